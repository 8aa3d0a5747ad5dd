/*
 * Result of one return visit: type and way, the questionnaire id and content, result text and
 * score, target object id, handler name and add time.
 */
package com.beltenia.dyschool.bean;

// 回访调查
public class VisitBean {

    public String vId;
    public Integer vSelfFlag;
    public String vTypeName;
    public String vWayName;
    public String vReturningUser;
    public String vVQId;
    public String vVQContent;
    public String vResult;
    public Integer vScore;
    public String vObjectId;
    public String vCName;
    public String vAddTime;
    public String vOrgName;

    @Override
    public String toString() {
        return "VisitBean{" +
                "vId='" + vId + '\'' +
                ", vSelfFlag=" + vSelfFlag +
                ", vTypeName='" + vTypeName + '\'' +
                ", vWayName='" + vWayName + '\'' +
                ", vReturningUser='" + vReturningUser + '\'' +
                ", vVQId='" + vVQId + '\'' +
                ", vVQContent='" + vVQContent + '\'' +
                ", vResult='" + vResult + '\'' +
                ", vScore=" + vScore +
                ", vObjectId='" + vObjectId + '\'' +
                ", vCName='" + vCName + '\'' +
                ", vAddTime='" + vAddTime + '\'' +
                ", vOrgName='" + vOrgName + '\'' +
                '}';
    }
}
