/*
 * Pager over a list of images passed as a serialized ImageLisBean, opened at a chosen index with a
 * current/total indicator. onCreate reads the extras, falls back to an empty list and clamps the
 * start index. It then builds a PagerAdapter that creates one ImagePreviewViewHolder page in
 * instantiateItem and removes that page again in destroyItem. The page-change listener and the
 * initial call both go through showIndicator.
 */
package com.beltenia.dyschool.customview.imageChoose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.constant.key.IntentKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：左右滑动查看，点击图片关闭
 */
public class ImagesPreViewActivity extends BaseActivity {

    private List<ImageBean> imageBeanList;
    private TextView tvIndicator;

    /**
     * 启动静态方法
     * @param context 上下文
     * @param imageLisBean 图片列表
     * @param position 先显示的图片
     */
    public static void startActivity(Context context, ImageLisBean imageLisBean, int position) {
        Intent intent = new Intent(context, ImagesPreViewActivity.class);
        // The bean travels as a Serializable extra and is read back with getSerializableExtra in
        // onCreate.
        intent.putExtra(IntentKeys.IMAGE_LIST_BEAN, imageLisBean);
        intent.putExtra(IntentKeys.POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_preview);
        ImageLisBean imageLisBean = (ImageLisBean) getIntent().getSerializableExtra(IntentKeys.IMAGE_LIST_BEAN);
        // A missing bean or list becomes an empty list, so the adapter count is 0 and no code
        // below reads from null.
        imageBeanList = imageLisBean != null && imageLisBean.imageBeanList != null
                ? imageLisBean.imageBeanList : new ArrayList<ImageBean>();
        int position = getIntent().getIntExtra(IntentKeys.POSITION, 0);
        // An index outside the list opens the first page; for example, position 5 with 3 images
        // becomes 0, as does any position on an empty list.
        if (position < 0 || position >= imageBeanList.size()) {
            position = 0;
        }

        tvIndicator = (TextView) findViewById(R.id.tv_images_preview_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_images_preview);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageBeanList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                //每页一个 holder
                ImagePreviewViewHolder holder = new ImagePreviewViewHolder();
                View view = holder.createView(mActivity);
                // Binds the image for this index. The view is added to the container and returned
                // as the key that isViewFromObject compares against.
                holder.UpdateUI(mActivity, position, imageBeanList.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the view returned by instantiateItem, so removing it undoes that
                // add.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Jumps without animation. The explicit showIndicator call below sets the text even if no
        // page-selected event fires for the first page.
        viewPager.setCurrentItem(position, false);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // Shows a 1-based position over the count, so index 2 of 5 reads 3/5; an empty list shows
        // no text.
        tvIndicator.setText(imageBeanList.isEmpty() ? "" : (position + 1) + "/" + imageBeanList.size());
    }
}
