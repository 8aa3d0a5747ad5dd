/*
 * Binds a list of ImageBean to item_image_choose cells for picking images. A bean with a URL is
 * loaded with Glide and can show a delete button; a bean with an empty URL shows the add_img
 * placeholder. Taps on the image and on the delete button go to the onChooseImage listener, which
 * does the real choosing or removing. The adapter itself never changes its list.
 */
package com.beltenia.dyschool.customview.imageChoose;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltenia.dyschool.R;
import com.beltenia.dyschool.customview.RoundAngleImageView;

import java.util.List;

public class ImageChooseAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    /**
     * 点击事件监听处理
     */
    public interface onChooseImage {
        /**
         * Called for a tap on any cell, including the add placeholder, with the bean bound to that
         * cell.
         */
        void chooseImage(BaseViewHolder baseViewHolder,ImageBean imageBean);
        /**
         * position is the holder's layout position read at the moment of the tap.
         */
        void deleteImage(BaseViewHolder baseViewHolder,int position);
    }

    private ImageChooseAdapter.onChooseImage onChooseImage;


    public ImageChooseAdapter.onChooseImage getOnChooseImage() {
        return onChooseImage;
    }

    public void setOnChooseImage(ImageChooseAdapter.onChooseImage onChooseImage) {
        this.onChooseImage = onChooseImage;
    }

    /**
     * When noDelete is true, initImage never sets the delete button to VISIBLE.
     */
    private boolean noDelete; //为true时不显示删除按钮

    public ImageChooseAdapter(List<ImageBean> imageBeanList) {
        super(R.layout.item_image_choose, imageBeanList);
    }

    public ImageChooseAdapter(List<ImageBean> imageBeanList,boolean noDelete) {
        super(R.layout.item_image_choose, imageBeanList);
        this.noDelete=noDelete;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ImageBean imageBean) {

        initImage(baseViewHolder, imageBean);
    }

    private void initImage(final BaseViewHolder baseViewHolder, final ImageBean imageBean) {
        RoundAngleImageView roundAngleImageView = baseViewHolder.getView(R.id.image_choose_iv);
        final ImageView imageView_delete = baseViewHolder.getView(R.id.image_choose_delete);
        // A null or empty url marks the add slot: it gets the placeholder image and the delete
        // button is hidden.
        if (!TextUtils.isEmpty(imageBean.url)) {
            Glide.with(mContext).load(imageBean.url).into(roundAngleImageView);
            if (!noDelete){
                imageView_delete.setVisibility(View.VISIBLE);
            }
        } else {
            roundAngleImageView.setImageResource(R.drawable.add_img);
            imageView_delete.setVisibility(View.INVISIBLE);
        }


        // Listeners are set again on every bind so they capture the holder and bean of the current
        // binding. If no listener is set, taps do nothing.
        roundAngleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImageChooseAdapter.this.onChooseImage!=null){
                    ImageChooseAdapter.this.onChooseImage.chooseImage(baseViewHolder,imageBean);
                }
            }
        });

        imageView_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImageChooseAdapter.this.onChooseImage!=null){
                    // The position is read when the click happens rather than captured at bind
                    // time, so it follows items that have moved since binding.
                    ImageChooseAdapter.this.onChooseImage.deleteImage(baseViewHolder,baseViewHolder.getLayoutPosition());
                }
            }
        });


    }
}
