/*
 * Plain two-field record; both fields start null and nothing checks the address.
 */
package com.beltenia.dyschool.bean;

public class ServiceUrlBean {

    //学校名称
    public String suOrg;
    //服务地址
    public String suUrl;
}
