/*
 * Defines string keys that name event-bus messages, such as closing the main screen, refreshing
 * the information component, reloading the fault list and loading the avatar.
 */
package com.beltenia.dyschool.constant.key;

public class EventBusKeys {

    /**
     * 关闭主界面
     */
    public static final String CLOSE_MAIN_ACTIVITY = "closeMainActivity";
    /**
     * 刷新热门咨询组件
     */
    public static final String REFRESH_INFORMATION_COMPONENT = "refreshInformationComponent";
    /**
     * 评价时选中
     */
    public static final String EVALUATE_OPTION = "evaluateOption";
    /**
     * 刷新我的报障列表
     */
    public static final String LOAD_FAULT_WORK = "loadFaultWork";
    /**
     * 加载头像
     */
    public static final String LOAD_HEAD_PIC = "loadHeadPic";
}
