/*
 * Shows one photo whose URL comes from the launching intent. onCreate asks addTransitionListener
 * whether the window has a shared-element enter transition. If it does, the image is loaded once
 * right away, and the registered listener loads it again when the transition ends. If it does not,
 * the image is loaded immediately and only once. The ImageView gets the name SHARED_ELEMENT_PHOTO
 * so a shared-element transition can match it.
 */
package com.daltalix.spellgroup.ui.common;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.transition.Transition;
import android.widget.ImageView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.util.GildeUtils;

/**
 * 图片显示界面
 */

public class PhotoActivity extends BaseActivity {

    private ImageView mPhotoTo;
    private String photoUrl;
    private int[] thumbnailSizes;
    /**
     * Intent extra keys read in onCreate, plus the transition name given to the ImageView.
     */
    public static final String ECTRA_PHOTO_URL = "extra_photo_url";
    public static final String ECTRA_PHOTO_THUMBNAIL_SIZE = "extra_photo_thumbnail_size";
    public static final String SHARED_ELEMENT_PHOTO = "shared:element:photo";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        photoUrl = getIntent().getStringExtra(ECTRA_PHOTO_URL);
        thumbnailSizes = getIntent().getIntArrayExtra(ECTRA_PHOTO_THUMBNAIL_SIZE);

        mPhotoTo = (ImageView) findViewById(R.id.iamge_iv);

        // addTransitionListener must run first, because its return value decides whether the
        // deferred load path is used.
        if (addTransitionListener()) {
            loadThumbnailImage();
            ViewCompat.setTransitionName(mPhotoTo, SHARED_ELEMENT_PHOTO);
        } else {
            loadFullSizeImage();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean addTransitionListener(){
        // Stays false when getSharedElementEnterTransition returns null, so onCreate falls back to
        // an immediate load.
        boolean b = false;
        Transition transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Removing the listener first makes it fire once, even if the transition
                    // object is reused.
                    transition.removeListener(this);
                    loadFullSizeImage();
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // On cancel the listener is only removed and no second load happens, so the
                    // image from onCreate stays.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
            b = true;
        }
        return b;
    }

    private void loadFullSizeImage(){
        GildeUtils.loadImage(photoUrl, mContext, mPhotoTo);
    }

    private void loadThumbnailImage(){
        GildeUtils.loadImage(photoUrl, mContext, mPhotoTo);
    }
    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityCompat.finishAfterTransition(PhotoActivity.this);
    }
}
