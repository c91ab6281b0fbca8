/*
 * Shows the goods pictures from the "image_urls" string list in a full-screen pager of zoomable
 * PhotoView pages, with an "n/total" counter updated by a page-change listener. The list is read
 * once and shared by the adapter and the listener, and the starting page is applied only after
 * both are attached.
 */
package com.daltalix.spellgroup.ui.detail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.ui.common.BaseActivity;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The pictures of a goods, large and zoomable: pages through the "image_urls" extra starting at
 * "image_index"; a tap closes it.
 */
public class GalleryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        // The caller must pass this list, since it is used below without a null check.
        final List<String> urls = getIntent().getStringArrayListExtra("image_urls");
        final TextView tvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                // Glide loads each URL into its page as the pager creates it; destroyItem removes
                // pages that leave the pager's range.
                Glide.with(GalleryActivity.this).load(urls.get(position)).into(photoView);
                // A single tap on the picture closes the gallery, returning to the screen that
                // opened it.
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        // Set directly because starting on index 0 fires no onPageSelected; for index 2 of 5 it
        // shows "3/5".
        tvIndex.setText((index + 1) + "/" + urls.size());
        viewPager.setCurrentItem(index);
    }
}
