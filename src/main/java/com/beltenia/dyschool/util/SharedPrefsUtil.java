/*
 * Stores strings by key in one private preferences file.
 */
package com.beltenia.dyschool.util;

import android.content.Context;

/**
 * 保存字符串到 SharedPreferences
 */
public class SharedPrefsUtil {
    private static final String NAME = "dyschool";

    public static String getValue(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // getValue sees the new value right away.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
