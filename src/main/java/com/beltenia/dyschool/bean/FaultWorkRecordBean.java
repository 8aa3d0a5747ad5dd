/*
 * Record of one step in a fault work order's history, with visit, questionnaire, score and result
 * fields. A static filter picks out records by their style value.
 */
package com.beltenia.dyschool.bean;

import java.util.ArrayList;
import java.util.List;

public class FaultWorkRecordBean {

    public String fwrId;
    public String fwrFwId;
    public String fwrTitle;
    public String fwrContent;
    //状态名称
    public String fwrStateName;
    public String fwrAttachmentType;
    public String fwrAttachment;
    //跟单人
    public String fwrCName;
    public String fwrTime;
    public String fwrVisitWay;
    public String fwrVisitType;
    public String fwrVisitResult;
    public String fwrReason;
    public String fwrSolve;
    public String fwrCooperationName;
    public String fwrReturningUser;
    public String fwrFeedback;
    public String fwrVqId; //调查问卷id
    public String fwrVqContent;
    public Integer fwrScore;
    public String fwrVId;
    public String fwrType;//工单记录操作类型
    /**
     * This is a primitive int, so a missing value becomes 0 and never passes the style-2 filter.
     * fwrFlagSuccess and fwrScore are boxed and can be null.
     */
    public int fwrFlagStyle;
    //是否成功
    public Integer fwrFlagSuccess;
    public String fwrUrls;

    //故障单记录处理过程提取（fwrFlagStyle 为 2 的记录）
    static public List<FaultWorkRecordBean> getDealProcess(List<FaultWorkRecordBean> fwrBeanList) {
        List<FaultWorkRecordBean> listResord = new ArrayList<>();
        // Keeps input order and returns a new list, leaving the argument unchanged. A null list
        // throws, and so does a null element when its style is read.
        for(int i=0; i<fwrBeanList.size(); i++) {
            if(fwrBeanList.get(i).fwrFlagStyle == 2) {
                listResord.add(fwrBeanList.get(i));
            }
        }
        return listResord;
    }
}
