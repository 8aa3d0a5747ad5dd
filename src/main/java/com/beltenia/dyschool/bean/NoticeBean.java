/*
 * Serializable notice record with title, summary, type, author, content and a validity range.
 */
package com.beltenia.dyschool.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable{

    public String nId;
    public String nTitle;
    public String nSummary;
    public String nTypeName;
    public String nAuthor;
    public String nContent;
    public String nAddtime;
    public String nFromTime;
    public String nToTime;

    /**
     * Builds a notice with only its id set; every other field stays null.
     */
    public NoticeBean(String nId){
        this.nId = nId;
    }

    public NoticeBean() {
    }

}
