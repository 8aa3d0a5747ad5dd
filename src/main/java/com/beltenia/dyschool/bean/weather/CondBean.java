package com.beltenia.dyschool.bean.weather;

/**
 * Weather condition as a numeric code plus its Chinese text.
 */
public class CondBean {
    /**
     * code : 100
     * txt : 晴
     */

    public int code;
    /**
     * 中文天气
     */
    public String txt;
}
