/*
 * Profile of a user as kept in App.userInfoBean. It covers identity and account type, school and
 * location details, network settings such as MAC, IP, subnet, gateway and DNS, account state, and
 * freeze or leave-school information. All fields are public and the class has no logic.
 */
package com.beltenia.dyschool.bean;

public class UserInfoBean {
    /**
     * uXz, uState, uFlagFreeze and uFlagLeaveSchool are boxed Integers, so absent values are null
     * and must be checked before unboxing.
     */
    public Integer uXz;
    public String uId;
    public String uOsName;
    public String uYktNum;
    public String uAccountTypeName;
    public String uSex;
    public String uIdNum;
    public String uIdTypeName;
    public String uLoginName;
    public String uPassword;
    public String uSubAccount;
    public String uMac;
    public String uUrl;
    public String uGrade;   //年级
    public String uSpecialty;   //专业
    public String uClass;
    public String uUserName;
    public String uDepartmentName;  //部门名称
    public String uRoom;
    public String uInSchoolYear;    //在学年限
    public String uLeaveSchoolTime; //离校日期
    public String uUserTypeName;
    public String uTel;
    public String uQq;
    public String uEmail;
    public String uRemark;
    public String uIp;
    public Integer uState;
    public String uOrgName;
    public String uBuildingName;    //楼栋名称
    public String uCampusName;  //校区
    public String uAreaName;    //区域名称
    public String uFlagVip;
    public String uSubnet;
    public String uGateway; //网关
    public String uDNSa;
    public String uDNSb;
    public Integer uFlagFreeze;
    public Integer uFlagLeaveSchool;
    public String uAddTime;
    public String uAuditResult;   //验证结果
    public String uNetworkType;   //接入方式
    public String uPort;

    /**
     * The freeze details are plain strings, so start and end times are neither parsed nor checked
     * against each other here.
     */
    public String  uFreezeReason;
    public String  uFreezeStartTime;
    public String  uFreezeEndTime;
    public String  uUnFreezeReason;

}
