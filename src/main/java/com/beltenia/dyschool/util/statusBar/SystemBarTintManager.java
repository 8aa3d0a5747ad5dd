/*
 * Adds nothing to the systembartint class: its one constructor hands the activity straight to the
 * library's.
 */
package com.beltenia.dyschool.util.statusBar;

import android.app.Activity;

/**
 * 沉浸式状态栏，即 systembartint 的 SystemBarTintManager
 */
public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

    public SystemBarTintManager(Activity activity) {
        super(activity);
    }
}
