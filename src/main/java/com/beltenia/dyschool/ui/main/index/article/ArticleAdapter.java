/*
 * Binds ArticleBean items into item_artical rows: convert sets the title and summary, loads the
 * picture with Glide and makes the row open ArticleDetailsActivity for that article's aId.
 */
package com.beltenia.dyschool.ui.main.index.article;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.ArticleBean;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {


    public ArticleAdapter() {
        // Starts with no items; callers supply data later.
        super(R.layout.item_artical, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArticleBean articleBean) {
        baseViewHolder.setText(R.id.tv_popular_activity_title, articleBean.aTitle);
        baseViewHolder.setText(R.id.tv_popular_activity_content, articleBean.aSummary);
        // The listener is set again on each bind so a recycled row opens the article it now shows,
        // not one it showed earlier.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailsActivity.startActivity(mContext, articleBean.aId);
            }
        });
        // The image is center-cropped, and activity_noimage is shown until aPicture has loaded.
        Glide.with(mContext)
                .load(articleBean.aPicture)
                .centerCrop()
                .placeholder(R.drawable.activity_noimage)
                .into((ImageView) baseViewHolder.getView(R.id.iv_popular_activity_image));

    }
}
