package com.beltenia.dyschool.base;

/**
 * 界面基类：与 BaseActivity2 相同（mActivity、加载对话框、EventBus）
 */
public class BaseActivity extends BaseActivity2 {
}
