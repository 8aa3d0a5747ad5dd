/*
 * Names keys for the login name, password, organization name, host URL and component collection;
 * lookup goes by the values, so LOGIN_NAME reads "userName".
 */
package com.beltenia.dyschool.constant.key;

public class ShareKeys {

    /**
     *  登录名key
     */
    public static final String LOGIN_NAME = "userName";
    /**
     * 密码key
     */
    public static final String PASSWORD = "password";
    /**
     * 学校名称
     */
    public static final String ORG_NAME = "orgName";
    /**
     * 链接地址
     */
    public static final String HOST_URL = "hostUrl";
    /**
     * 轮播图等控件的集合
     */
    public static final String INFORMATION_COMPONENT = "informationComponent";
}
