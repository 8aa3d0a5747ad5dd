package com.beltenia.dyschool.bean.weather;

/**
 * Current weather; every number arrives as a string, so it must be parsed before any arithmetic.
 */
public class NowBean {
    /**
     * tmp : 21
     * vis : 10
     * fl : 22
     * cond : {"code":100,"txt":"晴"}
     * hum : 82
     * pres : 989
     * pcpn : 0
     */

    /**
     * 温度
     */
    public String tmp;
    /** 能见度 */
    public String vis;
    /** 体感温度 */
    public String fl;
    /**
     * condBean
     */
    public CondBean cond;
    /** 湿度 */
    public String hum;
    /** 气压 */
    public String pres;
    /** 降水量 */
    public String pcpn;

}
