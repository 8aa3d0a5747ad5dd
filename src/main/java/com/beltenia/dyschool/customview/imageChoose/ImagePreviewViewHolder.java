/*
 * Builds and fills one page of a convenientbanner image preview. createView inflates
 * layout_photoview and keeps its PhotoView, and UpdateUI then loads the bean's url into that view
 * with Glide.
 */
package com.beltenia.dyschool.customview.imageChoose;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.beltenia.dyschool.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewViewHolder implements Holder<ImageBean> {
    /**
     * Assigned in createView and used in UpdateUI, so createView must run first on the same holder
     * instance.
     */
    private PhotoView photoView;


    @Override
    public View createView(final Context context) {

        View mainView = LayoutInflater.from(context).inflate(R.layout.layout_photoview, null);
        photoView = (PhotoView) mainView.findViewById(R.id.photoView_photoView);

        // Tapping the image closes the hosting screen. The context must be an Activity, otherwise
        // the cast throws ClassCastException.
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((Activity)context).finish();
            }
        });

        return mainView;
    }

    @Override
    public void UpdateUI(Context context, int position, ImageBean data) {
        Glide.with(context).load(data.url).into(photoView);
    }




}
