/*
 * Renders each ComponentBean as an icon-and-label tile and reports taps to one listener. convert
 * picks the drawable and label from componentId, with id 0 drawn as the extra tile, and the click
 * handler passes the listener whether that tile was tapped plus the tile's layout position, which
 * the owner uses to index its own list.
 */
package com.beltenia.dyschool.ui.main.informationSearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;

import java.util.List;

public class InformationComponentChooseAdapter extends BaseQuickAdapter<ComponentBean, BaseViewHolder> {
    /**
     * Must be set before any tile is tapped, since the click handler calls it with no null check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public InformationComponentChooseAdapter(List<ComponentBean> data) {
        super(R.layout.item_information_component, data);
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ComponentBean componentBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_item_information);
        TextView textView = baseViewHolder.getView(R.id.tv_item_information);
        int imageRes=0;
        String name="";
        // An id outside 0 to 6 leaves imageRes at 0 and the label empty, so the tile shows no
        // image and no text.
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
            case 0:
                imageRes=R.drawable.more;
                name="更多";
                break;
        }
        imageView.setImageResource(imageRes);
        textView.setText(name);
        // The listener is replaced on every bind, so a recycled holder reports the bean it was
        // bound to most recently.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time.
                if (componentBean.componentId==0){
                    onItemClickListener.onClick(true,baseViewHolder.getLayoutPosition());
                }else {
                    onItemClickListener.onClick(false,baseViewHolder.getLayoutPosition());
                }
            }
        });
    }
    /**
     * isMore is true only for the id-0 tile; position is the tapped tile's layout position.
     */
    public interface OnItemClickListener {
        void onClick(boolean isMore,int position);
    }
}
