/*
 * Holds a login name and a password for a password request, both set through the constructor.
 */
package com.beltenia.dyschool.bean.request;

public class ChangeRJPasswordBean {
    /**
     * 登录名
     */
    public String loginName;

    /**
     * 密码
     */
    public String password;

    public ChangeRJPasswordBean(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }
}
