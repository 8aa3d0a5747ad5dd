/*
 * Wraps a VisitBean together with a success flag; the no-argument constructor leaves visit null
 * and sucFlag false.
 */
package com.beltenia.dyschool.bean.request;

import com.beltenia.dyschool.bean.VisitBean;

public class VisitRequestBean {
    /**
     * 访谈
     */
    public VisitBean visit;
    /**
     * 是否成功的标记
     */
    public boolean sucFlag;

    public VisitRequestBean() {
    }

    public VisitRequestBean(VisitBean visit, boolean sucFlag) {
        this.visit = visit;
        this.sucFlag = sucFlag;
    }
}
