/*
 * Shows each answer option of an evaluation question as a tile labelled with its score,
 * highlighted when chosen. A tap posts the option bean on the default EventBus under
 * EVALUATE_OPTION. Nothing here changes isOptionChosen, so the highlight only moves when the bean
 * is updated elsewhere and the row is bound again.
 */
package com.beltenia.dyschool.ui.faultwork.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.EventBusBean;
import com.beltenia.dyschool.bean.VqQoListBean;
import com.beltenia.dyschool.constant.key.EventBusKeys;

import org.greenrobot.eventbus.EventBus;

public class EvaluateOptionAdapter extends BaseQuickAdapter<VqQoListBean, BaseViewHolder> {
    public EvaluateOptionAdapter() {
        // Starts with no data; items arrive later through setNewData.
        super(R.layout.item_fault_work_evaluate_option, null);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final VqQoListBean vqQoListBean) {
        TextView tv = baseViewHolder.getView(R.id.tv_item_evaluate_option);
        // An option "Good" with score 5 reads "Good (5)".
        tv.setText(vqQoListBean.vqqoOption + " (" + vqQoListBean.vqqoScore + ")");//选项（分值）

        if (vqQoListBean.isOptionChosen) {
            tv.setBackgroundResource(R.drawable.hfpf_confirm_btn);
        } else {
            tv.setBackgroundResource(R.drawable.hfpf_un_btn);
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusBean(EventBusKeys.EVALUATE_OPTION, vqQoListBean));

            }
        });
    }
}
