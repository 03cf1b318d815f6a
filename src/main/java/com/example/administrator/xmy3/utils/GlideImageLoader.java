package com.example.administrator.xmy3.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * Draws the picker's pictures (local files) with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
                             int width, int height) {
        // The pictures are already local files, so nothing is written to Glide's disk cache. The
        // default drawable shows while loading and on error.
        DrawableRequestBuilder<String> request = Glide.with(activity).load(path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Only positive sizes are passed to override. Otherwise Glide sizes the picture to the
        // view.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Clears only the memory cache; the disk cache is left as it is. Nothing is cleared while
        // MyApplication.context is null.
        if (MyApplication.context != null) {
            Glide.get(MyApplication.context).clearMemory();
        }
    }
}
