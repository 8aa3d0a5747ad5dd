/*
 * Feeds a list widget from a list of strings, each row showing one string with an arrow image
 * shown or hidden by the flag given at construction. The list must not be null, since getCount
 * calls size on it.
 */
package com.beltenia.dyschool.customview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenia.dyschool.R;

import java.util.List;

/**
 * 左边文字、右边可选箭头的列表适配器
 */

public class SimpleAdapter extends BaseAdapter {

    /**
     *  字符串列表
     */
    private List<String> stringList;
    /**
     * 是否显示箭头
     */
    private boolean isShowNext;

    /**
     * The one-argument form leaves isShowNext false, so every arrow is hidden.
     */
    public SimpleAdapter(List<String> stringList) {
        this.stringList = stringList;
    }

    public SimpleAdapter(List<String> stringList, boolean isShowNext) {
        this.stringList = stringList;
        this.isShowNext = isShowNext;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row from item_simple_listview, so no text or arrow state
        // carries over between rows.
        View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_listview, null);
        TextView textView = (TextView) mainView.findViewById(R.id.tv_item_simple_listView);
        textView.setText(stringList.get(position));
        ImageView ivNext = (ImageView) mainView.findViewById(R.id.iv_item_next);
        // GONE rather than INVISIBLE also frees the arrow's space in the row.
        if (isShowNext) {
            ivNext.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.GONE);
        }
        return mainView;
    }
}
