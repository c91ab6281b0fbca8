package com.daltalix.spellgroup.view.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;

/**
 * Makes the page views of the banners: an image filling the page, loaded from its address.
 */
public class ViewFactory {

    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(url).placeholder(R.mipmap.icon_place).error(R.mipmap.icon_place).into(imageView);
        return imageView;
    }
}
