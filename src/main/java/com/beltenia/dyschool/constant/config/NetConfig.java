package com.beltenia.dyschool.constant.config;

/**
 * 网络地址配置
 */

public class NetConfig {


    /**
     * 链接地址
     */
    public static final String HOST_GET_ORG_URL_URL = "http://app-service.example:443/JsonService.svc/";

}
