package com.example.administrator.xmy3.utils.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Picture loading with Glide.
 */
public class GlideUtil {

    /**
     * Only static helpers, so no instances.
     */
    private GlideUtil() {
    }

    /**
     * No placeholder, error picture or transformation. The load follows the lifecycle of the given
     * context.
     */
    public static void ShowImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads the picture centre-cropped, with corners rounded by radiusDp. */
    public static void ShowRoundCornerImg(Context context, String url, ImageView imageView, int radiusDp) {
        // CenterCrop runs first, so the rounding is drawn on the cropped bitmap. In the other
        // order the crop would cut the rounded corners away.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new RoundCornerTransform(context, radiusDp))
                .into(imageView);
    }

    /**
     * Rounds the corners of the whole bitmap. The radius is fixed in pixels when the transform is
     * made.
     */
    private static class RoundCornerTransform extends BitmapTransformation {
        private final float radius;

        RoundCornerTransform(Context context, int radiusDp) {
            super(context);
            // dp to px: 8 dp at density 3.0 gives a radius of 24 px.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The input's own size is used, not outWidth/outHeight. After CenterCrop the two are
            // the same.
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // A pooled bitmap is reused when one of this size and config is free. The pool returns
            // null otherwise, so a new one is made.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the input's pixels one to one, since the rectangle below is
            // exactly the bitmap's size. CLAMP only affects pixels outside it.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // Pixels outside the rounded rectangle are not drawn, which leaves the corners for the
            // transparent background.
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id is part of Glide's cache key. Adding the radius keeps results for different
            // radii apart, e.g. the class name followed by "24.0".
            return getClass().getName() + radius;
        }
    }
}
