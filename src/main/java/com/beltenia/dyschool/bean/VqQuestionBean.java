package com.beltenia.dyschool.bean;

import java.util.List;

/**
 * Survey question holding its VqQoListBean options, which may be null.
 */
public class VqQuestionBean {
    public String vqqId;
    public String vqqVqId;
    public String vqqQuestion;

    public List<VqQoListBean> vqqoList;
}
