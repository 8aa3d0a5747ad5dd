/*
 * Parses WCF-style date strings into Date objects and formatted text, and reads screen
 * measurements. Each string formatter returns null for null input, otherwise parses with
 * getWCFDate and formats in the default locale and time zone.
 */
package com.beltenia.dyschool.util;

import android.content.Context;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * 从 WCF 日期字符串中取出第一段数字作为毫秒数，取不到时返回当前时间
     */
    public static Date getWCFDate(String dateString) {
        // Group 1 takes the first run of digits anywhere in the string. For
        // "/Date(1400000000000+0800)/" it yields 1400000000000, read as epoch milliseconds.
        String pattern = "(\\d+)\\+?(\\d+)?";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(dateString);

        Date dt = null;

        if (m.find()) {
            // A digit run too long for a long makes Long.parseLong throw NumberFormatException.
            String val = m.group(1);
            // the offset in group 2 is ignored
            dt = new Date(Long.parseLong(val));
        } else {
            // Input without digits, including an empty string, gets the current time, so this
            // method never returns null.
            Calendar calendar = Calendar.getInstance();
            dt = calendar.getTime();
        }
        return dt;
    }

    public static String getWCFDateString(String dateString) {
        String date = null;
        // The guard matters because Pattern.matcher throws on null input.
        if (dateString != null) {
            Date dt = getWCFDate(dateString);
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            date = dateformat.format(dt);
        }
        return date;
    }

    public static String getWCFDateDetailsString(String dateString) {
        String date = null;
        if (dateString != null) {
            Date dt = getWCFDate(dateString);
            // These colons are full-width characters, not ASCII colons, and appear so in the
            // output.
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH：mm：ss", Locale.getDefault());
            date = dateformat.format(dt);
        }
        return date;
    }
    public static String getWCFDateInt(String dateString) {
        String date = null;
        if (dateString != null) {
            Date dt = getWCFDate(dateString);
            // There are no separators, which gives a fixed 14-digit string.
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            date = dateformat.format(dt);
        }
        return date;
    }

    /**
     * @return screen width(pixel)
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        L.e("screenWidth:" + width);
        return width;
    }

    /**
     * 通过系统资源获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度的像素值
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, leaving the result at 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
