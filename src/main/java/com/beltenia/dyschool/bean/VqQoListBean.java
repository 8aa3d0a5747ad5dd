package com.beltenia.dyschool.bean;

/**
 * One answer option with its score and opinion flag, plus isOptionChosen for the selection.
 */
public class VqQoListBean {
    public String vqqoId;
    public String vqqoQId;
    public String vqqoOption;
    public int vqqoScore;
    public int vqqoFlagOpinion;

    public boolean isOptionChosen;
}
