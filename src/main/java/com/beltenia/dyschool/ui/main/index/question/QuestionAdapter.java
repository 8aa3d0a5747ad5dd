/*
 * Binds each KnowledgeBean to a one-line row showing its kTitle, and tapping a row opens
 * KnowledgeDetailsActivity with that bean.
 */
package com.beltenia.dyschool.ui.main.index.question;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.KnowledgeBean;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<KnowledgeBean,BaseViewHolder> {


    public QuestionAdapter(List<KnowledgeBean> data) {
        super(R.layout.item_simple_listview,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final KnowledgeBean knowledgeBean) {
        baseViewHolder.setText(R.id.tv_item_simple_listView,knowledgeBean.kTitle);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is final, so the listener captures the item bound in this call;
                // mContext comes from BaseQuickAdapter.
                KnowledgeDetailsActivity.startActivity(mContext,knowledgeBean);
            }
        });
    }
}
