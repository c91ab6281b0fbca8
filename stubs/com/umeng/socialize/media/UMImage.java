/*
 * Stand-in for com.umeng.socialize.media.UMImage (Umeng share): the real SDK is not served here and
 * share and third-party sign-in are not available. Nothing is ever sent, so the image is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }
}
