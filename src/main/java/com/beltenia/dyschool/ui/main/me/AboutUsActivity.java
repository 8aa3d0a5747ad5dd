/*
 * Reuses the help-center screen and changes only the parameter name it asks for, through
 * getParaName; startActivity opens this subclass.
 */
package com.beltenia.dyschool.ui.main.me;

import android.content.Context;
import android.content.Intent;

/**
 * 关于我们：与帮助中心相同，显示服务参数“关于我们”
 */
public class AboutUsActivity extends HelpCenterActivity {

    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getParaName() {
        return "关于我们";
    }
}
