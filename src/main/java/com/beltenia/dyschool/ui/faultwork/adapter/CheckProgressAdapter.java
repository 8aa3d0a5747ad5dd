/*
 * Binds each record of a fault work order's progress to one row of a vertical timeline. The row at
 * layout position 0 gets the orange marker for the latest state and no connector above it. Every
 * other row gets a gray circle and a top connector. Each row shows the record type, its formatted
 * time and its cleaned-up content text.
 */
package com.beltenia.dyschool.ui.faultwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.FaultWorkRecordBean;
import com.beltenia.dyschool.util.Utils;

import java.util.List;

public class CheckProgressAdapter extends BaseQuickAdapter<FaultWorkRecordBean, BaseViewHolder> {
    public CheckProgressAdapter(List<FaultWorkRecordBean> data) {
        super(R.layout.item_faultwork_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FaultWorkRecordBean faultWorkRecordBean) {
        ImageView ivTop = baseViewHolder.getView(R.id.iv_line_top);
        ImageView ivBottom = baseViewHolder.getView(R.id.iv_line_bottom);
        ImageView ivGray = baseViewHolder.getView(R.id.iv_gray_circle);
        ImageView ivOrange = baseViewHolder.getView(R.id.iv_orange);//最新状态的图标
        TextView tvType = baseViewHolder.getView(R.id.tv_item_fault_progress_stateName);
        TextView tvTime = baseViewHolder.getView(R.id.tv_item_fault_progress_date);
        TextView tvContent = baseViewHolder.getView(R.id.wb_item_fault_progress_content);
        // Both branches set all three views because recycled holders may still carry the other
        // branch's visibility. INVISIBLE, unlike GONE, keeps the top connector's space in the
        // layout.
        if (baseViewHolder.getLayoutPosition() == 0) {
            ivGray.setVisibility(View.GONE);
            ivOrange.setVisibility(View.VISIBLE);
            ivTop.setVisibility(View.INVISIBLE);
        } else {
            ivGray.setVisibility(View.VISIBLE);
            ivOrange.setVisibility(View.GONE);
            ivTop.setVisibility(View.VISIBLE);
        }
        tvType.setText(faultWorkRecordBean.fwrType);
        tvTime.setText(Utils.getWCFDateDetailsString(faultWorkRecordBean.fwrTime));
        // Eight &nbsp; entities in a row become a blank line, then all plain spaces are removed; a
        // null fwrContent shows as empty.
        String content = faultWorkRecordBean.fwrContent == null ? "" : faultWorkRecordBean.fwrContent.replace("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;", "\n\n").replace(" ", "");
        tvContent.setText(content);
    }
}
