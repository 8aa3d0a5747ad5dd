package com.beltenia.dyschool.ui.main.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.PictureBean;

/**
 * 首页轮播图的一页：图片地址取 pSrc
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
    public void UpdateUI(Context context, int position, PictureBean data) {
        Glide.with(context).load(data.pSrc).placeholder(R.drawable.activity_noimage).into(imageView);
    }
}
