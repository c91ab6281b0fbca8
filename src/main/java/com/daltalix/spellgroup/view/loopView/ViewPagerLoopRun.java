/*
 * Wraps a ViewPager and a ViewPagerIndex into a looping banner. The adapter is treated as having
 * one extra page at each end, so real pages are 1 to count-2 and dot i matches page i+1. Landing
 * on an end page makes the pager jump, without animation, to the matching real page. A background
 * thread posts a step every three seconds, and the handler then moves to the next page, pausing
 * after touches. Short touches are reported as taps.
 */
package com.daltalix.spellgroup.view.loopView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.daltalix.spellgroup.R;

/**
 * Description: viewpager循环滑动，动画效果；
 */
public class ViewPagerLoopRun extends RelativeLayout implements android.support.v4.view.ViewPager.OnPageChangeListener, View.OnTouchListener {
    private boolean borderTag = false;//是否运动到边界
    private int borderJumpIndex = 1;//到达边界后需要跳转到的位置，默认为1
    private RunHandler runHandler;//滚动相关
    private android.support.v4.view.ViewPager viewPager;//循环滚动的ViewPager
    private ViewPagerIndex viewPagerIndex;//ViewPager的标记点
    /**
     * Shared between the UI thread and the loop thread, hence volatile.
     */
    private volatile boolean viewPagerTouchTag = false;//ViewPager是否触摸标记
    private Thread loopThread;
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }
    // OnAddClickListener  用于监听轮播图的点击事件
      OnAddClickListener onItemAddClick ;

    public ViewPagerLoopRun(Context context) {
        this(context,null);
    }

    public ViewPagerLoopRun(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }
    private Context mContext;

    private void init(AttributeSet attrs){
        LayoutInflater.from(getContext()).inflate(R.layout.view_viewpager_loop_run_layout,this);
        viewPager = (android.support.v4.view.ViewPager) findViewById(R.id.viewPager);
        viewPagerIndex = (ViewPagerIndex) findViewById(R.id.viewPagerIndex);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnTouchListener(this);
        viewPager.setPageMargin(20);
        runHandler = new RunHandler();
        viewPager.setPageTransformer(false,new ScaleTransformer());
        viewPager.setOffscreenPageLimit(5);
    }

    /**
     * Starts on page 1, the first real page. The indicator is sized to the adapter count minus the
     * two end pages.
     */
    public void setAdapter(PagerAdapter pagerAdapter){
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);
        viewPagerIndex.setCount(pagerAdapter.getCount()-2,0);
    }

    /**
     * Interrupting the previous thread makes it return at its next sleep. A touch during a wait
     * skips the next step, so paging pauses for one more three-second cycle.
     */
    public void startLoop(){
        //每三秒移动一次
        if (loopThread != null){
            loopThread.interrupt();
        }
        loopThread = new Thread(){
            @Override
            public void run() {
                while (true){
                    try {
                        if (viewPagerTouchTag){
                            //如果触摸了重新设定状态
                            Thread.sleep(3000);
                            viewPagerTouchTag = false;
                        }else {
                            Thread.sleep(3000);
                            sendLoopMessage();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        //被中断时结束旧的循环线程
                        return;
                    }
                }
            }
        };
        loopThread.start();
    }

    private void sendLoopMessage(){
        runHandler.sendEmptyMessage(1);
    }

    /**
     * A loop started before detach is restarted when the view is attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //重新附加时恢复之前启动过的循环
        if (loopThread != null){
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        //移除时结束循环线程
        if (loopThread != null){
            loopThread.interrupt();
        }
        runHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    /**
     * Example with 5 adapter pages, 3 of them real. Page 0 marks a jump to page 3 and checks dot
     * 2. Page 4 marks a jump to page 1 and checks dot 0. Pages 1 to 3 check dots 0 to 2.
     */
    @Override
    public void onPageSelected(int i) {
        if (i == 0){
            borderTag = true;
            //滚动到倒数第二个的地方
            borderJumpIndex = viewPager.getAdapter().getCount() - 2;
            viewPagerIndex.setCheckIndex(borderJumpIndex - 1);
        }else if (i == viewPager.getAdapter().getCount() - 1){
            borderTag = true;
            //滚动到第二个的地方
            borderJumpIndex = 1;
            viewPagerIndex.setCheckIndex(borderJumpIndex - 1);
        }else if(i < viewPager.getAdapter().getCount() - 1 && i > 0){
            viewPagerIndex.setCheckIndex(i - 1);
            borderTag = false;
        }
    }

    /**
     * The jump runs on the next scroll state change after an end page is selected. The
     * non-animated move then selects a real page, which clears borderTag.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
        //如果边界滑动默认滚动到指定位置
        if (borderTag){
            viewPager.setCurrentItem(borderJumpIndex,false);
        }
    }


    /**
     * 循环点走动
     */
    class RunHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            //如果没有触摸
            if (viewPagerTouchTag == false){
                // From the last page the handler wraps to page 0, which onPageSelected then treats
                // as an end page.
                int index = viewPager.getCurrentItem();
                if (index < viewPager.getAdapter().getCount() - 1){
                    index ++;
                }else {
                    index = 0;
                }
                viewPager.setCurrentItem(index);
            }
        }
    }

    Long tempTime ;
    private float mSeletedItemX;

    /**
     * Every touch event sets the pause flag, and the loop thread clears it after its next wait.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        viewPagerTouchTag = true;
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                Log.i("devlog", "按下");
                tempTime = System.currentTimeMillis();
                mSeletedItemX = event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Log.i("devlog", "移动");
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.i("devlog", "提起");
                // 按下时间小于90毫秒且移动小于20像素，认为是点击事件
                if (System.currentTimeMillis() - tempTime < 90 && Math.abs(event.getX() - mSeletedItemX) < 20) {
                    Log.i("devlog", "log+"+ viewPager.getCurrentItem());
                    if (onItemAddClick != null) {
                        onItemAddClick.onItemClick(viewPager.getCurrentItem()) ;
                    }
                }
                break;
            }
        }

        // 没处理完事件一定要返回false
        return false;
    }

    public void setOnAddClickListener(OnAddClickListener onItemAddClick){
        this.onItemAddClick = onItemAddClick ;
    }

    public interface  OnAddClickListener{
        void onItemClick(int index) ;
    }
}
