/*
 * Shows a full-screen pager of zoomable PhotoView pages, one per BanderModel in the "img" extra,
 * with an "n/total" counter kept in step by a page-change listener. The list is read once in
 * onCreate and shared by the adapter and the listener, and the pager is moved to "position" only
 * after both are attached. Tapping a photo closes the screen.
 */
package com.daltalix.spellgroup.ui.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.base.BasicActivity;
import com.daltalix.spellgroup.model.base.BanderModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看大图：pages through the "img" extra (a list of BanderModel) starting at "position", each
 * image zoomable; a tap closes the viewer.
 */
public class PhotoViewViewPagerActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        // The caller must pass this extra, since the list is used below without a null check.
        final List<BanderModel> images = (List<BanderModel>) getIntent().getSerializableExtra("img");
        final TextView tvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                // Each page loads its image_url through GildeUtils into a new view; pages are
                // built as the pager needs them and removed again in destroyItem.
                GildeUtils.loadImage(images.get(position).getImage_url(), mContext, photoView);
                photoView.setOnPhotoTapListener((view, x, y) -> finish());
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
                // The counter is 1-based: page index 2 of 5 shows "3/5".
                tvIndex.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // Set here as well because a start at position 0 fires no onPageSelected, the pager
        // already being on that page.
        tvIndex.setText((position + 1) + "/" + images.size());
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListening() {

    }
}
