package com.beltenia.dyschool.customview;

/**
 * Callback that passes the position of the clicked item.
 */
public interface OnItemClickListener {

    /**
     * 点击事件
     * @param position  第几个
     */
    void onItemClickListener(int position);
}
