/*
 * ExpandableListView that measures to the full height of all its rows, so it can sit inside a
 * scrolling parent.
 */
package com.beltenia.dyschool.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 在滚动布局中完整显示的 ExpandableListView
 */
public class CustomExpendListView extends ExpandableListView {

    public CustomExpendListView(Context context) {
        super(context);
    }

    public CustomExpendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpendListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's 30 size bits, and AT_MOST with that bound
        // lets every row count toward the height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
