/*
 * Carries the four values for a password change request, the organization code, login name, old
 * password and new password, all set once through the constructor into public fields.
 */
package com.beltenia.dyschool.bean.request;

public class ChangePasswordBean {

    /**
     * 组织编码
     */
    public String orgName;
    /**
     * 登录名
     */
    public String loginName;
    /**
     * 原密码
     */
    public String oldPassword;
    /**
     * 新密码
     */
    public String newPassword;

    public ChangePasswordBean(String orgName, String loginName, String oldPassword, String newPassword) {
        this.orgName = orgName;
        this.loginName = loginName;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
