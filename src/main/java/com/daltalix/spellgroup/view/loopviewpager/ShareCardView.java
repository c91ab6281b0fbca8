/*
 * Runs an auto-advancing image carousel with a row of indicator dots below it. setCardData builds
 * a CardAdapter over the list, and that adapter also creates one dot per item. The pager then
 * jumps to the middle item, and a daemon Timer starts sending MSG_NEXT every 3 seconds to a
 * handler on the thread that built the view, which moves one page forward. A touch pauses the
 * timer and lifting the finger restarts it. Attaching to and detaching from the window restart and
 * stop it the same way. Page selection drives the dot highlight, and the view hides itself when
 * the count is zero.
 */
package com.daltalix.spellgroup.view.loopviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltalix.spellgroup.R;
import com.daltalix.spellgroup.model.user.BaseAdPicModel;
import com.daltalix.spellgroup.util.GildeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShareCardView extends FrameLayout implements android.support.v4.view.ViewPager.OnPageChangeListener {

    private Context mContext;// 上下文

    private ViewPager mViewPager;// viewpage广告轮播

    private ViewGroup mViewGroup;// 下方点的容器

    private int mFocusImageId;// 轮播选中点

    private int mUnfocusImageId;// 轮播未选中点

    private TimerTask mTimerTask;// 定时器任务

    private Timer mTimer;// 定时器

    private static final int MSG_NEXT = 1;// 下一页

    private Handler mHandler;

    private CardAdapter mAdapter;

    /**
     * Index where a new data set starts, pageCount / 2: 5 items give 2, 4 items also give 2.
     */
    private int centerPos;

    /**
     * CardAdapter.getCount returns this value, not its own list size.
     */
    private int pageCount;

    public ShareCardView(Context context) {
        this(context, null);
    }

    public ShareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

        View containerView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_cardview, null);

        addView(containerView);

        mViewPager = (ViewPager) containerView.findViewById(R.id.slide_viewPager);

        mViewGroup = (ViewGroup) containerView.findViewById(R.id.slide_viewGroup);

        mFocusImageId = R.mipmap.shape_red_point;

        mUnfocusImageId = R.mipmap.shape_white_point;

        mViewPager.setPageTransformer(false, new ScaleTransformer());
        mViewPager.setPageMargin(30);
        mViewPager.setOnPageChangeListener(this);

        // Created on the constructing thread, so next() runs there even though timer ticks fire on
        // the Timer's own thread.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_NEXT:
                        next();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };

        mViewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startTimer();// 手指拿起开始计时
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        stopTimer();// 手指按下停止计时
                        break;
                }
                // Returning false lets the ViewPager still treat the same touch as a swipe; this
                // listener only pauses and resumes auto-advance.
                return false;
            }

        });
    }

    public void setCardData(List<BaseAdPicModel> cardItem) {
        // Detaches the old adapter first so the previous data set's pages are dropped before the
        // count changes.
        mViewPager.setAdapter(null);
        // Must be set before new CardAdapter, whose constructor builds the dots from pageCount.
        pageCount = cardItem.size();
        centerPos = (int) (pageCount / 2) ;
        mAdapter = new CardAdapter(cardItem);
        mViewPager.setAdapter(mAdapter);
        // Highlights the middle dot and, now that mAdapter is assigned, lets refresh see the real
        // count. While the adapter's constructor ran, mAdapter was still null, so its own refresh
        // hid the view. With an empty list the view stays hidden.
        mAdapter.select(centerPos);
        mViewPager.setCurrentItem(centerPos);
        // Keeps every page alive, so swiping back never re-inflates a page or reloads its image.
        mViewPager.setOffscreenPageLimit(pageCount);
        startTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-advance restarts on attach only once data has been set.
        if (mAdapter != null) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks while off screen so the handler does not keep paging a detached view.
        stopTimer();
        super.onDetachedFromWindow();
    }

    public void startTimer() {
        stopTimer();// 如果正在运行停止掉定时器
        // A new task and Timer on every start, because a cancelled Timer cannot schedule again.
        // The true flag makes it a daemon thread that does not keep the process alive.
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(ShareCardView.MSG_NEXT);
            }
        };
        mTimer = new Timer(true);
        mTimer.schedule(mTimerTask, 3 * 1000, 3 * 1000);// 设置广告每3秒轮播一次
    }

    public void stopTimer() {
        mHandler.removeMessages(ShareCardView.MSG_NEXT);// 移除上次发送的消息
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    public void next() {
        // Moves one page forward from the current item: at item 2 of 5 the next tick selects 3,
        // and onPageSelected then moves the dot highlight.
        int pos = mViewPager.getCurrentItem();
        pos++;
        mViewPager.setCurrentItem(pos);
    }

    public class CardAdapter extends PagerAdapter {

        private List<BaseAdPicModel> lrCardItems = new ArrayList<>();// 图片数据

        private LayoutInflater inflater;// 布局加载器

        public CardAdapter(List<BaseAdPicModel> cardItem) {
            inflater = LayoutInflater.from(mContext);
            lrCardItems = cardItem;
            setItems();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        private ArrayList<ImageView> mPoints = new ArrayList<>();// 存放底部产生点的数据
        public void setItems() {
            // Grows or shrinks the dot list to exactly pageCount, reusing existing dots and
            // dropping extras from the front.
            while (mPoints.size() < pageCount) {
                mPoints.add(newPoint());
            }
            while (mPoints.size() > pageCount) {
                mPoints.remove(0);
            }
            // Rebuilds the dot container in list order, so dot i matches item i.
            mViewGroup.removeAllViews();
            for (ImageView v : mPoints) {
                mViewGroup.addView(v);
            }
            // 重置
            mViewPager.setCurrentItem(0);
            select(0);
        }

        private ImageView newPoint() {
            ImageView iv = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 20;
            iv.setLayoutParams(params);
            iv.setBackgroundResource(mUnfocusImageId);
            return iv;
        }

        public void select(int pos) {
            if (mPoints.size() > 0) {
                // Folds pos onto the dots with a modulo, so pos 7 with 5 dots highlights dot 2.
                // With no dots nothing is highlighted, but refresh still runs.
                int realPos = pos % mPoints.size();
                for (int i = 0; i < mPoints.size(); i++) {
                    if (i == realPos) {
                        mPoints.get(i).setBackgroundResource(mFocusImageId);
                    } else {
                        mPoints.get(i).setBackgroundResource(mUnfocusImageId);
                    }
                }
            }
            refresh();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated unattached and added by hand below, because the returned object must be the
            // view placed in the container.
            View view = inflater.inflate(R.layout.layout_card_item, container, false);// 加载item布局

            ImageView iv = (ImageView) view.findViewById(R.id.iv_ad);// 获取item子布局控件
            GildeUtils.loadImage(lrCardItems.get(position).getAd_code(),mContext,iv, DiskCacheStrategy.RESULT);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured per page, so the callback gets the index of the tapped
                    // item; taps do nothing while no listener is set.
                    if(mOnPageClick != null){
                        mOnPageClick.click(position);
                    }
                }
            });
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view itself, so it can be removed directly.
            container.removeView((View) object);
        }

    }

    public void refresh() {
        // Hides the whole carousel when there are no items, for example after an empty list.
        if (getCount() <= 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public int getCount() {
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dot highlight in step with both manual swipes and timer-driven moves.
        mAdapter.select(position);
    }

    private OnPageClick mOnPageClick;

    public interface OnPageClick{
        void click(int position);
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns click reporting off.
     */
    public void setOnPageClickListen(OnPageClick onPageClick){
        this.mOnPageClick = onPageClick;
    }

}
