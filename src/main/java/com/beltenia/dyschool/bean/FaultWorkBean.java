/*
 * Serializable holder for one fault work order: who raised it and how to reach them, priority and
 * impact, state and timing values, location names, attachments and solution text. Every field is
 * public and mutable, and there is no logic, so readers must handle null values. The flag fields
 * are boxed Integers. An absent flag stays null rather than 0, and unboxing it into an int throws
 * NullPointerException.
 */
package com.beltenia.dyschool.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class FaultWorkBean implements Serializable{

    public String fwId;
    public String fwOrgName;
    public String fwCreatorName;
    public String fwTypeName;
    public String fwNum;
    public String fwTitle;
    public String fwDescription;

    public String fwLoginName;
    public String fwUserName;
    public String fwRoom;
    public String fwTel;
    public String fwTels;
    public String fwInterimTel;

    public String fwRequestSourceName;
    public String fwPriorityName;
    public String fwTechnicalDifficultyName;
    public String fwAffectArea;
    public String fwAffectingLevelName;
    public String fwPriorityDesc;

    public String fwUrgencyName;
    public String fwComplaints;

    public Integer fwFlagSelfVisit;
    public String fwSelfBackReason;
    public Integer fwIsRemoteSolve;
    public String fwDepartment;
    public String fwRemark;

    public String fwStateName;
    public Integer fwFlagVisit;
    public String fwAddTime;
    public String fwSloveTime;
    public String fwOverSloveTime;
    public String fwVisitTime;
    public String fwOverVisitTime;
    public String fwOverResponseTime;
    public String fwCurrentTName;
    public String fwCurrentCName;
    public String fwVId;
    public String fwSolutions;

    public String fwAttachment;
    public String fwAttachmentType;
    public String fwSoluAttachment;
    public String fwAttachmentNote;

    public String fwAreaName;
    public String fwStName;
    public String fwBuildingName;
    public String fwCampusName;
    public String fwSeName;
    public String fwTeName;
    public String fwTtName;
    public String fwSlaName;

    public String fwUrls;
    public String fwRepeatNum;
    public String fwLTechnicalName;
    /**
     * BigDecimal keeps the handle time exact. Compare values with compareTo, because equals also
     * checks scale: 2.0 and 2.00 are not equal under equals.
     */
    public BigDecimal fwLHandleTime;

    public String fwAppointDate;
    /**
     * Held as text, unlike the Integer fwIsRemoteSolve, so it must be compared as a string.
     */
    public String fwIsPhoneSolve;
    public String fwAppointTimeName;
    public String fwBZStyle;
    public String fwBZTime;

}
