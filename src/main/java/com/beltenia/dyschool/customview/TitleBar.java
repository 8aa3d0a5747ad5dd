/*
 * Builds a title bar in code with three children in a row. A 48 dp back button finishes the host
 * activity, and a single-line title takes the leftover width. An empty 48 dp block on the right
 * balances the back button so the title sits in the middle. The title text is set later through
 * setTitle.
 */
package com.beltenia.dyschool.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltenia.dyschool.R;

/**
 * 标题栏：左边返回（关闭所在界面），中间标题
 */
public class TitleBar extends LinearLayout {
    private TextView tvTitle;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int side = dp(48);
        setMinimumHeight(side);
        // A background set in XML is kept; the deep blue color is used only when none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.color.blue_deep);
        }

        //返回
        TextView tvBack = new TextView(context);
        tvBack.setText("<");
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvBack.setTextColor(getResources().getColor(R.color.white));
        tvBack.setGravity(Gravity.CENTER);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the context is not an Activity, for example a wrapping context, the tap
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(tvBack, new LayoutParams(side, side));

        //标题
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        // Width 0 with weight 1 gives the title all the space left after the two 48 dp side
        // blocks.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        //右边留空，让标题居中
        addView(new View(context), new LayoutParams(side, side));
    }

    private int dp(int value) {
        // Converts dp to whole pixels by truncating the result; for example, 48 dp at density 1.5
        // gives 72.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
