/*
 * Sends debug and error messages to logcat under one shared tag.
 */
package com.beltenia.dyschool.util;

import android.util.Log;

/**
 * 日志
 */
public class L {
    private static final String TAG = "dyschool";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
