/*
 * Formats today's weekday and date from the device clock; each call reads the time anew.
 */
package com.beltenia.dyschool.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * 今天星期几：一..日
     */
    public static String getWeek() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one indexes WEEKS: Wednesday is 4, index
        // 3, giving 三.
        return WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 今天的日期：yyyy-MM-dd
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
