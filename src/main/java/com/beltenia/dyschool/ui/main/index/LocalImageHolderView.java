/*
 * One page of the home banner. createView makes an ImageView and keeps it in a field, and UpdateUI
 * fills that view from a PictureBean. UpdateUI therefore must run after createView on the same
 * holder.
 */
package com.beltenia.dyschool.ui.main.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.PictureBean;
import com.beltenia.dyschool.customview.SimpleWebViewActivity;

/**
 * 首页轮播图的一页：图片地址取 pSrc；有链接 pUrl 的一页点击后在 SimpleWebViewActivity 中打开
 */
public class LocalImageHolderView implements Holder<PictureBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // The banner keeps the picture's width/height ratio, so stretching fills it without gaps.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final PictureBean data) {
        // Pages with an empty pUrl get no click handler; for the others, pName is passed along
        // with the link.
        if (!TextUtils.isEmpty(data.pUrl)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleWebViewActivity.startActivity(context, data.pName, data.pUrl);
                }
            });
        }
        // activity_noimage shows while pSrc loads.
        Glide.with(context).load(data.pSrc).placeholder(R.drawable.activity_noimage).into(imageView);
    }
}
