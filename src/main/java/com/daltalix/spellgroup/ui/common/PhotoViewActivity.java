/*
 * Shows a large image, read from the "url" intent extra, in a PhotoView that can be zoomed.
 * onCreate sets the layout, binds views and enables the back control. initView finds the
 * PhotoView, wraps it in a PhotoViewAttacher and loads the image into it.
 */
package com.daltalix.spellgroup.ui.common;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BaseActivity;
import com.daltalix.spellgroup.util.GildeUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 显示大图
 */

public class PhotoViewActivity extends BaseActivity {

    PhotoView mPhotoView;
    private PhotoViewAttacher mAttacher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        ButterKnife.bind(mContentView);
        initVisibilityBack(View.VISIBLE);
        initBack();
    }

    @Override public void initView() {
        String url = getIntent().getStringExtra("url");
        setTitle("查看大图");
        initBack();
        mPhotoView =(PhotoView) findViewById(R.id.photoView);
        // The attacher adds pinch-zoom and panning to the view, and update() refreshes its state
        // after the load call.
        mAttacher = new PhotoViewAttacher(mPhotoView);
        GildeUtils.loadImage(url,mContext,mPhotoView);
        mAttacher.update();

    }

    @Override public void initListening() {

    }
}
