/*
 * Renders each ComponentBean as one row of the list on the "me" page, choosing the label, optional
 * detail text and icon from the bean's componentId. Row taps are passed to a listener set through
 * setOnItemClickListener. MeFragment builds the adapter from the server's component list and
 * registers its listener before attaching it to the RecyclerView.
 */
package com.beltenia.dyschool.ui.main.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.ui.main.informationSearch.ComponentBean;

import java.util.List;

public class MeAdapter extends BaseQuickAdapter<ComponentBean,BaseViewHolder> {

    /**
     * Null until setOnItemClickListener is called; the click handler checks it when the tap
     * happens, so taps are ignored while it is unset and a listener set after binding still takes
     * effect.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MeAdapter(List<ComponentBean> data) {
        super(R.layout.item_me,data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ComponentBean componentBean) {
        TextView tvName = baseViewHolder.getView(R.id.tv_item_me);
        TextView tvDetails = baseViewHolder.getView(R.id.tv_item_me2);

        ImageView iv = baseViewHolder.getView(R.id.iv_item_me);

        String name = "";
        String details = "";
        int imgRes = 0;
        switch (componentBean.componentId) {
            case 10:
                name = "基本信息";
                imgRes = R.drawable.jbxx;
                break;
            case 12:
                name = "网络信息";
                imgRes = R.drawable.wlxx;
                break;
            case 11:
                name = "修改密码";
                imgRes = R.drawable.xgmm;
                details = "此客户端登录密码";
                break;
            case 13:
                name = "锐捷密码修改";
                imgRes = R.drawable.xgmm_rj;
                details = "锐捷上网登录密码";
                break;
            case 14:
                name = "积分专项";
                imgRes = R.drawable.jifen;
                break;
            case 15:
                name = "待付款";
                imgRes = R.drawable.daifukuan;
                break;
            case 16:
                name = "已付款";
                imgRes = R.drawable.bzyfk;
                break;
        }

        tvName.setText(name);
        // With imgRes 0 the ImageView is left as it is and no resource is set.
        if (imgRes!=0) {
            iv.setImageResource(imgRes);
        }
        // A fresh listener replaces the previous one on every bind; the position is read with
        // getLayoutPosition at tap time rather than captured here, so it reflects where the row
        // sits when clicked.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(baseViewHolder.getLayoutPosition(), componentBean);
                }
            }
        });
        tvDetails.setText(details);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ComponentBean componentBean);
    }
}
