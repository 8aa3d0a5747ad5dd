/*
 * Converts dp and sp sizes to pixels from the given context's display metrics. Results are
 * unrounded floats, and the sp result also reflects the user's font-scale setting.
 */
package com.beltenia.dyschool.util;

import android.content.Context;
import android.util.TypedValue;

public class TransUnit
{

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static float dpTopx(int dp, Context mContext)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的字体缩放从 sp 的单位 转成为 px
     */
    public static float spTopx(int sp, Context mContext)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mContext.getResources().getDisplayMetrics());
    }
}
