/*
 * Serializable knowledge base entry. It holds a catalog link, title, keywords, description,
 * solution, creator and editor info, attachments, state, value, reference URL, root cause and
 * difficulty, all as plain strings with no logic.
 */
package com.beltenia.dyschool.bean;

import java.io.Serializable;

public class KnowledgeBean implements Serializable{
    public String kId;
    public String kOrgName;
    public String kNum;
    public String kCName;
    public String kCAllName;
    public String kCId;
    public String kTitle;
    public String kKeyword;
    public String kDescribe;
    public String kSolution;
    public String kRemark;
    public String kAddTime;
    public String kCreatorName;
    public String kEditTimre;
    public String kEditorName;
    public String kAttachment;
    public String kttachment;
    public String kStateName;
    public String kValue;
    public String kRefURL;
    public String kRootCause;
    public String kDiffculty;
}
