/*
 * Lets the GalleryFinal picker load local files through Glide. Each path becomes a File request
 * that uses the given drawable as both placeholder and error image, with the disk cache turned
 * off.
 */
package com.beltenia.dyschool.customview.imageChoose;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * 图片选择器用 Glide 加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        DrawableRequestBuilder<File> builder = Glide.with(activity)
                .load(new File(path))
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        //Glide 只接受大于 0 的尺寸
        if (width > 0 && height > 0) {
            // A width or height of 0 or less skips the resize, so Glide sizes the image itself.
            builder = builder.override(width, height);
        }
        builder.into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //Glide 自己管理内存缓存
    }
}
