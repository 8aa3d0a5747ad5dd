/*
 * Test-side system class loader. RxJava 1 asks the system class loader for android.os.Build to
 * decide whether it runs on Android; under Robolectric that loader sees the plain android-all jar,
 * whose Build cannot initialise outside the sandbox. Hiding android.os.Build* here lets RxJava take
 * its JVM path; everything else is delegated.
 */
package com.beltenia.dyschool;

public class NoBuildClassLoader extends ClassLoader {

    public NoBuildClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
