package com.daltalix.spellgroup.view.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltalix.spellgroup.bean.ImgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of the version-1 home (a support Fragment in its layout, found through the home's child
 * fragment manager): pages through the image views it is given. In a cycle the views are the
 * pictures with the last one put in front and the first one after, and paging onto one of those
 * two jumps to the picture it repeats. With wheel on, it moves on by itself every "time"
 * milliseconds. A tap reports the picture and the position of its view.
 */
public class CycleViewPager extends Fragment {

    private ViewPager viewPager;
    private List<ImageView> views = new ArrayList<>();
    private boolean isCycle;
    private boolean isWheel;
    private int time = 5000;
    private CycleViewPagerHandler handler;

    private final Runnable wheel = new Runnable() {
        @Override
        public void run() {
            if (isWheel && views.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1 < views.size() ? viewPager.getCurrentItem() + 1 : 0);
            }
            handler.postDelayed(this, time);
        }
    };

    public interface ImageCycleViewListener {
        void onImageClick(ImgBean info, int position, View imageView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(getContext());
        handler = new CycleViewPagerHandler(getContext());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (isCycle && views.size() > 2 && (position == 0 || position == views.size() - 1)) {
                    viewPager.setCurrentItem(position == 0 ? views.size() - 2 : 1, false);
                }
            }
        });
        return viewPager;
    }

    public void setData(List<ImageView> views, final List<ImgBean> list, final ImageCycleViewListener listener) {
        this.views = views;
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = isCycle ? position - 1 : position;
                    if (listener != null && index >= 0 && index < list.size()) {
                        listener.onImageClick(list.get(index), position, v);
                    }
                }
            });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CycleViewPager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = CycleViewPager.this.views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(isCycle && views.size() > 2 ? 1 : 0);
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        handler.removeCallbacks(wheel);
        if (isWheel) {
            handler.postDelayed(wheel, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(wheel);
        super.onDestroyView();
    }
}
