/*
 * Holds Chinese label strings used both as screen titles and as lookup values;
 * SimpleWebViewActivity compares its title with NETWORK_GUIDE to choose between fetching a service
 * parameter and loading a URL.
 */
package com.beltenia.dyschool.constant;

/**
 * Callers compare these values with equals and send them to the server, so changing any text here
 * changes which branch runs and which key is requested, as NETWORK_GUIDE is passed as the
 * parameter name to GetServiceParameterList.
 */
public class StringConstant {

    /**
     * 个人中心
     */
    public static final String PERSONAL_CANTER = "个人中心";
    /**
     * 人工服务
     */
    public static final String PERSON_SERVICE  = "人工服务";
    /**
     * 后勤报障
     */
    public static final String LOGISTIC_RESPONSE  = "后勤报障";
    /**
     * 网络报障
     */
    public static final String NETWORK_RESPONSE  = "网络报障";
    /**
     * 一卡通
     */
    public static final String YI_KA_TONG  = "一卡通";
    /**
     * 热门活动
     */
    public static final String ARTICLE_ACTIVITY  = "热门活动";
    /**
     * 支付业务
     */
    public static final String PAY_BUSINESS  = "支付业务";
    /**
     * 暂未开通此业务
     */
    public static final String NO_BUSINESS = "暂未开通此业务";
    /**
     * 业务办理
     */
    public static final String BUSINESS_DO = "业务办理";
    /**
     * 信息查询
     */
    public static final String INFORMATION_SEARCH = "信息查询";
    /**
     * 入网协议
     */
    public static final String NETWORK_APPLY_PROTOCOL = "入网协议";
    /**
     * 入网指南
     */
    public static final String NETWORK_GUIDE = "入网指南";
    /**
     * 入网申请是否需要上传身份证
     */
    public static final String NETWORK_APPLY_NEED_ID = "入网申请是否需要上传身份证";
    /**
     * 入网申请默认端口
     */
    public static final String NETWORK_PORT = "入网申请默认端口";
    /**
     * 入网申请默认MAC地址
     */
    public static final String NETWORK_MAC = "入网申请默认MAC地址";
    /**
     * 网络到期是否显示
     */
    public static final String SHOW_NETWORK_DAYS = "网络到期是否显示";
}
