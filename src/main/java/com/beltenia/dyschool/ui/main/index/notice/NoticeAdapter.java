/*
 * Binds each NoticeBean into an item_notice row with its title, type name and a validity range
 * built from two dates, and opens NoticeDetailsActivity for that notice's id when the row is
 * tapped.
 */
package com.beltenia.dyschool.ui.main.index.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.NoticeBean;
import com.beltenia.dyschool.util.Utils;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    public NoticeAdapter() {
        // The adapter starts with no data; NoticeFragment fills it later through setNewData and
        // addData.
        super(R.layout.item_notice, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final NoticeBean noticeBean) {
        // Concatenating with an empty string shows a null field as the text "null" instead of
        // passing null to setText.
        baseViewHolder.setText(R.id.tv_item_notice_title, "" + noticeBean.nTitle);
        baseViewHolder.setText(R.id.tv_item_notice_type, "" +noticeBean.nTypeName);
        baseViewHolder.setText(R.id.tv_item_notice_date, "有效期：" +
                Utils.getWCFDateString(noticeBean.nFromTime) + "~" +
                Utils.getWCFDateString(noticeBean.nToTime));
        // A fresh listener is set on each bind, so a recycled row always opens the notice it
        // currently shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeDetailsActivity.startActivity(mContext, noticeBean.nId);
            }
        });
    }
}
