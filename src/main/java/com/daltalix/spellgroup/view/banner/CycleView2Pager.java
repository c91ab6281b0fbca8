/*
 * Banner fragment that pages through caller-made image views in a ViewPager, with a row of dots
 * along the bottom. setData uses the pager and indicator built in onCreateView, and setWheel the
 * handler made there, so both must come after it. With cycle on and more than two views, the first
 * and last positions are copies; the page listener jumps from them without animation to the real
 * page, and index subtracts one to turn a view position into a picture and dot number. The wheel
 * runnable reposts itself every time milliseconds until onDestroyView removes it.
 */
package com.daltalix.spellgroup.view.banner;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.bean.ImgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of the version-1 goods page (a framework Fragment in the layout): pages through the
 * image views it is given, with a dot per picture. In a cycle the views are the pictures with
 * the last one put in front and the first one after, and paging onto one of those two jumps to
 * the picture it repeats. With wheel on, it moves on by itself every "time" milliseconds. A tap
 * reports the picture and its index in the list.
 */
public class CycleView2Pager extends Fragment {

    private ViewPager viewPager;
    private LinearLayout indicator;
    private List<ImageView> views = new ArrayList<>();
    private List<ImgBean> infos = new ArrayList<>();
    private ImageCycleViewListener listener;
    private boolean isCycle;
    private boolean isWheel;
    private int time = 5000;
    private CycleViewPagerHandler handler;

    private final Runnable wheel = new Runnable() {
        @Override
        public void run() {
            // Steps one page on, wrapping to 0 after the last view; with cycle on, a step onto the
            // last copy is turned into position 1 by the page listener. It reposts even while
            // wheel is off, so it keeps polling until removed.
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
        FrameLayout root = new FrameLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(getActivity());
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        handler = new CycleViewPagerHandler(getActivity());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With pictures A, B, C given as views C, A, B, C, A, landing on 0 jumps to 3 (the
                // real C) and landing on 4 jumps to 1 (the real A); the dots are left alone for
                // the copy page.
                if (isCycle && views.size() > 2 && (position == 0 || position == views.size() - 1)) {
                    viewPager.setCurrentItem(position == 0 ? views.size() - 2 : 1, false);
                    return;
                }
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    // With cycle on, position 3 lights dot 2.
                    indicator.getChildAt(i).setBackgroundResource(i == index(position) ? R.mipmap.dot_red : R.mipmap.dot_black);
                }
            }
        });
        return root;
    }

    private int index(int position) {
        // With the two extra views a copy maps to -1 or to the number of pictures, which is why
        // callers range-check the result.
        return isCycle ? position - 1 : position;
    }

    public void setData(List<ImageView> views, List<ImgBean> list, ImageCycleViewListener listener) {
        this.views = views;
        this.infos = list;
        this.listener = listener;
        indicator.removeAllViews();
        // One dot per picture in list, not per view, so the copies get no dot.
        for (int i = 0; i < list.size(); i++) {
            View dot = new View(getActivity());
            // Each dot is 8 dp square, with 4 dp on either side and 8 dp above and below.
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, params);
        }
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = index(position);
                    // Taps on the copies fall outside the picture range and are dropped; the
                    // listener gets the picture's index rather than the view's position.
                    if (CycleView2Pager.this.listener != null && index >= 0 && index < infos.size()) {
                        CycleView2Pager.this.listener.onImageClick(infos.get(index), index, v);
                    }
                }
            });
        }
        // Pages are the given views themselves; destroyItem takes each out of the pager so
        // instantiateItem can add the same view again later.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CycleView2Pager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = CycleView2Pager.this.views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // In a cycle of more than two views the pager starts on position 1, the first real
        // picture; isCycle is read here, so setCycle must come before setData.
        viewPager.setCurrentItem(isCycle && views.size() > 2 ? 1 : 0);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Lights the first dot, which matches the start page in both modes.
            indicator.getChildAt(i).setBackgroundResource(i == 0 ? R.mipmap.dot_red : R.mipmap.dot_black);
        }
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        // Removing first keeps repeated calls from stacking runnables; a new time applies from the
        // next post.
        handler.removeCallbacks(wheel);
        if (isWheel) {
            handler.postDelayed(wheel, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Puts the dots at the bottom centre instead of the right.
     */
    public void setIndicatorCenter() {
        ((FrameLayout.LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The new gravity is only applied on the next layout pass.
        indicator.requestLayout();
    }

    @Override
    public void onDestroyView() {
        // Stops the runnable so it no longer moves the pager once the view is gone.
        handler.removeCallbacks(wheel);
        super.onDestroyView();
    }
}
