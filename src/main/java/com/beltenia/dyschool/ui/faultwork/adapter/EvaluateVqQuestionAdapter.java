/*
 * Lists evaluation questions. Each row shows the question text above a nested RecyclerView of that
 * question's options, driven by its own EvaluateOptionAdapter.
 */
package com.beltenia.dyschool.ui.faultwork.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.VqQuestionBean;
import com.beltenia.dyschool.customview.OnItemClickListener;

public class EvaluateVqQuestionAdapter extends BaseQuickAdapter<VqQuestionBean, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    public EvaluateVqQuestionAdapter() {
        super(R.layout.item_fault_work_evaluate_question, null);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VqQuestionBean vqQuestionBean) {
        RecyclerView rv = baseViewHolder.getView(R.id.rv_item_evaluate);
        // A fresh option adapter is built on every bind. Rebinding a question row, as after a data
        // refresh, therefore redraws its options with their current isOptionChosen values.
        EvaluateOptionAdapter adapter = new EvaluateOptionAdapter();
        adapter.setNewData(vqQuestionBean.vqqoList);
        // Three columns: a question with five options fills one row of three and one of two.
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.setAdapter(adapter);
        TextView tvQuestion = baseViewHolder.getView(R.id.tv_item_evaluate_question);
        tvQuestion.setText(vqQuestionBean.vqqQuestion);
    }
}
