/*
 * Renders each PackageBean as a tile showing price and duration and highlights the tile whose
 * isChosen flag is set. Taps go to an optional onChosenPkgListener, which decides what selection
 * means.
 */
package com.beltenia.dyschool.ui.main.index.pkg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.PackageBean;

import java.util.List;

public class PackageAdapter extends BaseQuickAdapter<PackageBean, BaseViewHolder> {
    /**
     * This listener may stay null, and taps are then ignored.
     */
    private onChosenPkgListener onChosenPkgListener;

    public void setOnChosenPkgListener(PackageAdapter.onChosenPkgListener onChosenPkgListener) {
        this.onChosenPkgListener = onChosenPkgListener;
    }

    public PackageAdapter(List<PackageBean> data) {
        super(R.layout.item_package, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final PackageBean p) {

        LinearLayout ll = baseViewHolder.getView(R.id.ll_pkg);
        // Both branches set a background, so a recycled tile never keeps the highlight of the bean
        // it showed before.
        if (p.isChosen) {
            ll.setBackgroundResource(R.drawable.selected);
        }else {
            ll.setBackgroundResource(R.drawable.bule);
        }
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChosenPkgListener != null) {
                    // getLayoutPosition is read at tap time rather than captured at bind time, so
                    // the position matches the tile's current place in the list.
                    onChosenPkgListener.chosenPkg(baseViewHolder.getLayoutPosition(), p);
                }
            }
        });

        TextView tvMoney = baseViewHolder.getView(R.id.tv_pkg_money);
        TextView tvName = baseViewHolder.getView(R.id.tv_pkg_name);
        // intValue drops any fraction, so a value of 29.9 is shown as 29 followed by 元.
        int value = p.pValue.intValue();
        tvMoney.setText(value + "元");
        int vTime = p.pUnit;
        String time;
        // pUnit is read as a count of months. 6 and 12 get fixed labels; any other value, such as
        // 3, shows as the number followed by 个月.
        if (vTime == 6) {
            time = "半年";
        }else if (vTime == 12) {
            time = "一年";
        }else {
            time = vTime + "个月";
        }
        tvName.setText(time);
    }

    public interface onChosenPkgListener {
        void chosenPkg(int position, PackageBean packageBean);
    }
}
