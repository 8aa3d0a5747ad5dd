/*
 * Service package record with a BigDecimal value, plus an isChosen flag, false by default, for
 * marking a selection.
 */
package com.beltenia.dyschool.bean;

import java.math.BigDecimal;

public class PackageBean {
    public String pId;
    public String pOrgName;
    public String pName;
    public String pDescribe;
    public Integer pUnit;
    public Integer pUseFlag;
    public BigDecimal pValue;
    public String pRemark;

    //选中
    public boolean isChosen;
}
