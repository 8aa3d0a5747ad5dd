/*
 * Renders each ComponentBean as a selectable tile: an icon and label chosen by componentId, and a
 * status text whose wording and colour follow isChosen. A tap flips isChosen on the bean itself,
 * so the change lands in the list passed to the constructor, then asks for that item to be rebound
 * so the status text updates.
 */
package com.beltenia.dyschool.ui.main.informationSearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;

import java.util.List;

public class InformationComponentChooseMoreAdapter extends BaseQuickAdapter<ComponentBean, BaseViewHolder> {

    public InformationComponentChooseMoreAdapter(List<ComponentBean> data) {
        super(R.layout.item_information_component_choose_more, data);
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ComponentBean componentBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_item_information_more);
        TextView textView = baseViewHolder.getView(R.id.tv_item_information_more);
        final TextView tvIsChosen = baseViewHolder.getView(R.id.tv_item_information_isChosen);
        int imageRes=0;
        String name="";
        // There is no case for id 0 here, so the id-0 tile, or any id outside 1 to 6, binds with
        // image resource 0 and an empty label.
        switch (componentBean.componentId){
            case 1:
                imageRes=R.drawable.xinwen;
                name="学校新闻";
                break;
            case 2:
                imageRes=R.drawable.jiangzuo;
                name="讲座信息";
                break;
            case 3:
                imageRes=R.drawable.xiaoli;
                name="学校校历";
                break;
            case 4:
                imageRes=R.drawable.xiaoche;
                name="校车信息";
                break;
            case 5:
                imageRes=R.drawable.tiyu;
                name="体育场馆";
                break;
            case 6:
                imageRes=R.drawable.zhaopin;
                name="招聘信息";
                break;
        }
        imageView.setImageResource(imageRes);
        textView.setText(name);
        // Both branches set the colour and the text, so a recycled view never keeps the other
        // state's styling.
        if (componentBean.isChosen) {
            tvIsChosen.setTextColor(mContext.getResources().getColor(R.color.blue));
            tvIsChosen.setText("已选择");
        }else {
            tvIsChosen.setTextColor(mContext.getResources().getColor(R.color.red));
            tvIsChosen.setText("未选择");
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is changed before the notify, so the rebind reads the new value.
                componentBean.isChosen =!componentBean.isChosen;
                // Notifying this position makes convert run again for the bean, redrawing its
                // status text.
                notifyItemChanged(baseViewHolder.getLayoutPosition(), false);
            }
        });
    }
}
