/*
 * Holds the custom push-message permission name as a constant that code can reference.
 */
package com.beltenia.dyschool;

public final class Manifest {
     public static final class permission {
        public static final String JPUSH_MESSAGE = "com.beltenia.dyschool.permission.JPUSH_MESSAGE";
    }
}
