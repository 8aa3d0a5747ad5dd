/*
 * Questionnaire header with id, name, question count and description; vqCount defaults to 0.
 */
package com.beltenia.dyschool.bean;

//调查问卷
public class VisitQuestionnaire {
    public String vqId;
    public String vqName;
    public int vqCount;
    public String vqDescription;
}
