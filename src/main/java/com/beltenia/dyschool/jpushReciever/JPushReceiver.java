/*
 * Routes JPush broadcasts. When a notification is opened, its JSON extras are parsed into a
 * JPushBean and the matching details screen is started. A custom message's text is handed to
 * MainActivity.startActivity. Any other action is ignored.
 */
package com.beltenia.dyschool.jpushReciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.beltenia.dyschool.ui.faultwork.FaultWorkDetailsActivity;
import com.beltenia.dyschool.ui.main.MainActivity;
import com.beltenia.dyschool.ui.main.index.article.ArticleDetailsActivity;
import com.beltenia.dyschool.ui.main.index.notice.NoticeDetailsActivity;
import com.beltenia.dyschool.util.L;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 极光推送：点开通知时按附加字段打开报障单/文章/公告，自定义消息带到主界面显示
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            openNotification(context, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            // The message text is passed through as received, without parsing.
            MainActivity.startActivity(context, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        }
    }

    /**
     * The extras name one target, e.g. {"fwId":"12"}; the first id set wins: fault work, article,
     * notice.
     */
    private void openNotification(Context context, String extra) {
        JPushBean jPushBean;
        try {
            // Malformed JSON is logged and dropped. Gson returns null for a null or empty string,
            // which the check below handles.
            jPushBean = new Gson().fromJson(extra, JPushBean.class);
        } catch (JsonSyntaxException e) {
            L.e("JPush extra is not JSON: " + extra);
            return;
        }
        if (jPushBean == null) {
            return;
        }
        // An empty id counts as unset; a payload with none of the three ids opens nothing.
        if (!TextUtils.isEmpty(jPushBean.fwId)) {
            FaultWorkDetailsActivity.startActivity(context, jPushBean.fwId);
        } else if (!TextUtils.isEmpty(jPushBean.aId)) {
            ArticleDetailsActivity.startActivity(context, jPushBean.aId);
        } else if (!TextUtils.isEmpty(jPushBean.nId)) {
            NoticeDetailsActivity.startActivity(context, jPushBean.nId);
        }
    }
}
