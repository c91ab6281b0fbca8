/*
 * Loads pictures from a URL into an ImageView with Glide in plain, disk-cache-strategy,
 * thumbnail-first, circular, round-cornered and greyscale forms. The circle and corner forms share
 * loadRounded, which decodes a centre-cropped bitmap and wraps it in a RoundedBitmapDrawable,
 * reading the sign of the radius to choose between circle and corners. Every load starts from
 * Glide.with(context), so the request is tied to that context's lifecycle.
 */
package com.daltalix.spellgroup.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.daltalix.spellgroup.MyApplication;

/**
 * Image loading through Glide.
 */
public class GildeUtils {

    public static void loadImage(String url, Context context, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(String url, Context context, ImageView imageView, DiskCacheStrategy strategy) {
        Glide.with(context).load(url).diskCacheStrategy(strategy).into(imageView);
    }

    /**
     * For large pictures: a tenth-size preview shows first, then the full picture.
     */
    public static void loadImages(String url, Context context, ImageView imageView, DiskCacheStrategy strategy) {
        // thumbnail(0.1f) starts a second request at a tenth of the target size and shows it until
        // the full picture is ready; for a 1000-pixel-wide view the preview decodes at about 100
        // pixels.
        Glide.with(context).load(url).diskCacheStrategy(strategy).thumbnail(0.1f).into(imageView);
    }

    public static void loadCircleImage(String url, Context context, ImageView imageView) {
        // -1 is the negative radius that loadRounded reads as a circle.
        loadRounded(url, context, imageView, -1);
    }

    public static void loadCornersImage(String url, Context context, ImageView imageView) {
        // Default corner radius of 10 pixels.
        loadCornersImage(url, context, imageView, 10);
    }

    /**
     * Rounds the picture's corners by radius pixels.
     */
    public static void loadCornersImage(String url, Context context, ImageView imageView, int radius) {
        loadRounded(url, context, imageView, radius);
    }

    /**
     * The picture without colour; placeholder shows while it loads or when url has none.
     */
    public static void loadGrayImage(String url, Context context, ImageView imageView, int placeholder) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        // The filter is set on the view itself, so it stays on for whatever the view shows later,
        // not just this picture.
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Empties Glide's disk cache off the main thread.
     */
    public static void clearCacheDiskSelf() {
        // Glide.get takes the application instance, so the call needs no screen.
        new Thread(() -> Glide.get(MyApplication.getInstance()).clearDiskCache()).start();
    }

    /**
     * radius < 0 makes the picture a circle.
     */
    private static void loadRounded(String url, final Context context, ImageView imageView, final int radius) {
        // asBitmap makes Glide hand over a Bitmap, which RoundedBitmapDrawableFactory needs;
        // centerCrop fills the view before the rounding is applied.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                if (radius < 0) {
                    drawable.setCircular(true);
                } else {
                    // A radius of 0 gives square corners.
                    drawable.setCornerRadius(radius);
                }
                view.setImageDrawable(drawable);
            }
        });
    }
}
