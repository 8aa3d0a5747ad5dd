/*
 * Renders the business choices as a single-choice list. The chosen row shows its chosen icon and
 * white text on its own colour, and it slides in. Every other row shows its unchosen icon and
 * black text on white. A tap clears isChosen on every item in the adapter data, marks the tapped
 * row and redraws all rows. It then passes the position and bean to the listener registered
 * through setOnItemChildClickListener. If that listener was never set, the tap only shows a short
 * toast.
 */
package com.beltenia.dyschool.ui.main.business.networkBusiness;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.BusinessBean;
import com.beltenia.dyschool.util.T;

import java.util.List;

/**
 * 网络业务选择
 **/

public class BusinessAdapter extends BaseQuickAdapter<BusinessBean, BaseViewHolder> {

    public interface OnItemClickListener {
        void onClick(int position, BusinessBean bean);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemChildClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BusinessAdapter(List<BusinessBean> data) {
        super(R.layout.item_business, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final BusinessBean businessBean) {
        baseViewHolder.setText(R.id.tv_business, businessBean.businessName + "");
        // The look depends only on isChosen, so rebinding a row always restores its chosen or
        // unchosen style from the bean.
        if (businessBean.isChosen) {
            baseViewHolder.setImageResource(R.id.iv_business, businessBean.resIdChoose);
            baseViewHolder.setTextColor(R.id.tv_business, mContext.getResources().getColor(R.color.white));
            baseViewHolder.setBackgroundColor(R.id.ll_business, mContext.getResources().getColor(businessBean.resColor));
            // The animation starts on every bind of a chosen row, so it replays each time
            // notifyDataSetChanged below redraws the list.
            baseViewHolder.getView(R.id.ll_business).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in));
        } else {
            baseViewHolder.setImageResource(R.id.iv_business, businessBean.resIdUnChoose);
            baseViewHolder.setTextColor(R.id.tv_business, mContext.getResources().getColor(R.color.black_text));
            baseViewHolder.setBackgroundColor(R.id.ll_business, mContext.getResources().getColor(R.color.white));
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BusinessBean item : getData()) {
                    item.isChosen = false;
                }
                // The row is looked up by its layout position at tap time rather than at bind
                // time, so it matches the row that is on screen.
                getItem(baseViewHolder.getLayoutPosition()).isChosen = true;
                // A full redraw is needed because the row that was chosen before also has to
                // switch back to the unchosen style.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(baseViewHolder.getLayoutPosition(), businessBean);
                } else {
                    T.showShort(mContext, "onItemClickListener is null");
                }
            }
        });

    }

}
