package com.beltenia.dyschool.constant.key;

/**
 * intent 传递数据时的key值
 */

public class IntentKeys {

    /**
     * 文章id
     */
    public static final String ARTICLE_ID = "articleId";
    /**
     * webView显示的string
     */
    public static final String WEB_VIEW_STRING = "webViewString";
    /**
     * webView加载的url
     */
    public static final String WEB_VIEW_URL = "webViewUrl";
    /**
     * 公共通知id
     */
    public static final String NOTICE_ID = "noticeId";
    /**
     * 控件的id
     */
    public static final String COMPONENT_ID = "componentId";
    /**
     * 控件的id集合
     */
    public static final String COMPONENT_IDS = "componentIds";
    /**
     * 类别id
     */
    public static final String CID = "cId";
    /**
     * 知识库
     */
    public static final String KNOWLEDGE_BEAN = "knowledgeBean";
    /**
     * 目录bean
     */
    public static final String CATALOG_BEAN = "catalogBean";
    /**
     * 报障单id
     */
    public static final String FAULT_WORK_ID = "faultWorkId";
    /**
     * 图片地址
     */
    public static final String IMAGE_URL = "imageUrl";
    /**
     * 报障单界面类型
     */
    public static final String FAULT_WORK_TYPE = "faultWorkType";
    /**
     * 报障单bean
     */
    public static final String FAULT_WORK_BEAN = "faultWorkBean";
    /**
     * 报障单故障类型
     */
    public static final String FAULT_TYPE = "faultType";
    /**
     * 图片列表bean
     */
    public static final String IMAGE_LIST_BEAN = "imageListBean";
    /**
     * 一个通用的intent name
     */
    public static final String MESSAGE = "message";
    /**
     * 一个通用的intent name
     */
    public static final String POSITION = "position";
}
