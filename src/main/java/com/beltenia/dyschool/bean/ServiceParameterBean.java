/*
 * Named service parameter; spParaValue starts empty and is parsed by BusinessBean.
 */
package com.beltenia.dyschool.bean;

public class ServiceParameterBean {

    public String spExplain;
    public String spOrg;
    public String spParaName;
    public String spParaValue = "";

}
