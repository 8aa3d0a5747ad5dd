/*
 * Holds a user's account and billing details. A new instance starts unpaid, with zero days and a
 * zero fee.
 */
package com.beltenia.dyschool.bean;

public class AccountBean {
    //登录名称
    public String aLoginName;
    //是否付费
    public boolean aHasPay = false;
    //使用套餐名称
    public String aUsePackageName;
    //订购套餐名称
    public String aBuyPackage;
    public String aPeriodDate;
    //使用期限
    public int aPeriodDays = 0;
    //费用
    public double aFee = 0;
    //使用运营商
    public String aUseOperator;
}
