/*
 * Lets the banner library load each slide through Glide; the path object it is handed is turned
 * into a string with String.valueOf before loading.
 */
package com.mellarex.zhongheper.widget.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 内容：轮播图(Banner)用Glide加载图片
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(String.valueOf(path)).into(imageView);
    }
}
