/*
 * Sort bar with four items (default, news, sales, price) that highlights the tapped label and
 * tells the listener which item was picked. index records the last tapped item as 0 to 3. Sales
 * and price also carry a direction flag, which is set by the first tap on that item and flipped by
 * each repeat tap. The flag is shown as a pressed up or down arrow. onClick updates the state,
 * then initTitleColor recolours the labels and, for items 0 and 1, resets every arrow; for 2 and
 * 3, initTitlePrice redraws the arrows afterwards.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalix.spellgroup.R;

public class TitleView extends LinearLayout implements View.OnClickListener {
    private TextView mMTvDefault;
    private TextView mTv_sales;
    private TextView mTv_price_rank;
    private TextView mTv_news;
    private LinearLayout mLl_select_sales;
    private LinearLayout mLl_price;
    /**
     * Starts at 1 while the constructor highlights item 0. It only feeds the repeat-tap tests for
     * 2 and 3, so the first tap on sales or price still sets that item's flag to true.
     */
    private int index = 1;
    private OnItemCheckListen mOnItemCheckListen;
    private ImageView mIv_price_bot;
    private ImageView mIv_price_top;
    private ImageView mIv_sales_top;
    private ImageView mIv_sales_bot;
    /**
     * Each flag keeps its value while the other item is active, but it is reset to true when its
     * own item is tapped coming from elsewhere.
     */
    private boolean isCheckSales = false;
    private boolean isCheckPrice = false;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_title_buttom, this);
        mMTvDefault = (TextView) findViewById(R.id.tv_default);
        mTv_news = (TextView) findViewById(R.id.tv_news);
        mTv_sales = (TextView) findViewById(R.id.tv_sales);
        mTv_price_rank = (TextView) findViewById(R.id.tv_price_rank);
        mLl_select_sales = (LinearLayout) findViewById(R.id.ll_select_sales);
        mLl_price = (LinearLayout) findViewById(R.id.ll_price);

        mIv_sales_top = (ImageView) findViewById(R.id.iv_sales_top);
        mIv_sales_bot = (ImageView) findViewById(R.id.iv_sales_bot);
        mIv_price_bot = (ImageView) findViewById(R.id.iv_price_bot);
        mIv_price_top = (ImageView) findViewById(R.id.iv_price_top);
        // Highlights the default label and draws all four arrows unpressed.
        initTitleColor(0);

        mMTvDefault.setOnClickListener(this);
        mTv_news.setOnClickListener(this);
        // The sales and price labels get no listener of their own; taps land on their enclosing
        // layouts, whose ids onClick matches.
        mLl_select_sales.setOnClickListener(this);
        mLl_price.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_default:
                index = 0;
                initTitleColor(index);
                if (mOnItemCheckListen != null) {
                    // Items 0 and 1 have no direction, so the listener always gets false for them.
                    mOnItemCheckListen.checkIndex(index, false);
                }
                break;
            case R.id.tv_news:
                index = 1;
                initTitleColor(index);
                if (mOnItemCheckListen != null) {
                    mOnItemCheckListen.checkIndex(index, false);
                }
                break;
            case R.id.ll_select_sales:
                // A repeat tap flips the direction, and arriving from another item sets it to
                // true. Example: tapping sales gives true, sales again gives false, then price,
                // then sales gives true again.
                if (index == 2) {
                    isCheckSales = isCheckSales ? false : true;
                } else {
                    isCheckSales = true;
                }
                index = 2;
                initTitleColor(index);
                initTitlePrice(isCheckSales, index);
                if (mOnItemCheckListen != null) {
                    mOnItemCheckListen.checkIndex(index, isCheckSales);
                }
                break;
            case R.id.ll_price:
                if (index == 3) {
                    isCheckPrice = isCheckPrice ? false : true;
                } else {
                    isCheckPrice = true;
                }
                index = 3;
                initTitleColor(index);
                initTitlePrice(isCheckPrice, index);
                if (mOnItemCheckListen != null) {
                    mOnItemCheckListen.checkIndex(index, isCheckPrice);
                }
                break;
        }

    }

    /**
     * The parameter holds the flag of whichever item index names, and any index other than 2 is
     * treated as price. True shows the pressed top arrow with a normal bottom, and false shows the
     * reverse. The other item's arrows are reset to unpressed, so only one arrow pair ever shows a
     * direction.
     */
    private void initTitlePrice(boolean isCheckSales, int index) {
        if (index == 2) {
            mIv_sales_top.setImageResource(isCheckSales ? R.mipmap.icon_store_top_press : R.mipmap.icon_store_top);
            mIv_sales_bot.setImageResource(isCheckSales ? R.mipmap.icon_store_bottom : R.mipmap.icon_store_bottom_press);
            mIv_price_top.setImageResource(R.mipmap.icon_store_top);
            mIv_price_bot.setImageResource(R.mipmap.icon_store_bottom);
        } else {
            mIv_price_top.setImageResource(isCheckSales ? R.mipmap.icon_store_top_press : R.mipmap.icon_store_top);
            mIv_price_bot.setImageResource(isCheckSales ? R.mipmap.icon_store_bottom : R.mipmap.icon_store_bottom_press);
            mIv_sales_top.setImageResource(R.mipmap.icon_store_top);
            mIv_sales_bot.setImageResource(R.mipmap.icon_store_bottom);
        }
    }

    private void initTitleColor(int index) {
        // For 2 and 3 the arrows are left alone here, because onClick calls initTitlePrice right
        // after this to draw them.
        if (index < 2) {
            mIv_price_top.setImageResource(R.mipmap.icon_store_top);
            mIv_price_bot.setImageResource(R.mipmap.icon_store_bottom);
            mIv_sales_top.setImageResource(R.mipmap.icon_store_top);
            mIv_sales_bot.setImageResource(R.mipmap.icon_store_bottom);
        }
        // The active item's label gets the first colour, and every other label gets the second.
        mMTvDefault.setTextColor(Color.parseColor(index == 0 ? "#FF4862" : "#4C4C4C"));
        mTv_news.setTextColor(Color.parseColor(index == 1 ? "#FF4862" : "#4C4C4C"));
        mTv_sales.setTextColor(Color.parseColor(index == 2 ? "#FF4862" : "#4C4C4C"));
        mTv_price_rank.setTextColor(Color.parseColor(index == 3 ? "#FF4862" : "#4C4C4C"));
    }

    public void setitemCheckListening(OnItemCheckListen onItemCheckListen) {
        mOnItemCheckListen = onItemCheckListen;
    }

    public interface OnItemCheckListen {
        /**
         * index is 0 to 3 as set in onClick. isChecked is the sales or price direction flag, and
         * it is false for items 0 and 1.
         */
        void checkIndex(int index, boolean isChecked);
    }
}
