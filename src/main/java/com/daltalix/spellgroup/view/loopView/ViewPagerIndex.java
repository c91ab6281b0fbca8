/*
 * A row of indicator dots built as ImageViews, one per page. One dot shows the checked image and
 * the others the unchecked image. Count, selected index and both images come from XML attributes
 * and can be changed later. Each change rebuilds all children, except setCheckIndex, which only
 * swaps images and tags on two existing children. The tags mark the checked dot so findViewWithTag
 * can find it.
 */
package com.daltalix.spellgroup.view.loopView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltalix.spellgroup.R;

/**
 * Description: ViewPager 指示点自定义控件
 */
public class ViewPagerIndex extends LinearLayout {
    //选中的标记
    private static final String TAG_CHECKED = "TAG_CHECKED";
    //未选中的标记
    private static final String TAG_UN_CHECKED = "TAG_UN_CHECKED";
    //指示点数量
    private int count;
    //当前选中哪个
    private int checkIndex;
    //选中的用的资源image
    @DrawableRes
    private int checkImg;
    //未选中
    @DrawableRes
    private int unCheckImg;
    public ViewPagerIndex(Context context) {
        this(context,null);
    }

    public ViewPagerIndex(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndex(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        // Attributes are read by position 0 to 3, so the styleable must keep that order. Missing
        // images default to the launcher icon, and a missing count defaults to zero, which gives
        // an empty row.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.viewPagerIndex);
        checkImg = typedArray.getResourceId(0, R.mipmap.ic_launcher);
        unCheckImg = typedArray.getResourceId(1, R.mipmap.ic_launcher);
        count = typedArray.getInt(2, 0);
        checkIndex = typedArray.getInt(3, 0);
        typedArray.recycle();
        LayoutInflater.from(getContext()).inflate(R.layout.view_viewpager_index_layout,this);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setLayoutDirection(LinearLayout.HORIZONTAL);
        setLayoutParams(layoutParams);
        setContent();
    }

    private void setContent(){
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            // Each dot after the first gets an 18 pixel left margin as spacing. The first dot
            // keeps its default parameters.
            if (i != 0){
                LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(18,0,0,0);
                imageView.setLayoutParams(layoutParams);
            }
            // A checkIndex outside 0 to count-1 leaves every dot unchecked.
            if (checkIndex == i){
                imageView.setImageResource(checkImg);
                imageView.setTag(TAG_CHECKED);
            }else {
                imageView.setImageResource(unCheckImg);
                imageView.setTag(TAG_UN_CHECKED);
            }
            addView(imageView);
        }
    }

    public void setCount(int count) {
        setCount(count,0);
    }

    public void setCount(int count, int checkIndex) {
        this.count = count;
        this.checkIndex = checkIndex;
        setContent();
    }

    public void setCheckImg(int checkImg) {
        this.checkImg = checkImg;
        setContent();
    }

    public void setUnCheckImg(int unCheckImg) {
        this.unCheckImg = unCheckImg;
        setContent();
    }

    /**
     * Returns early when the index has no child or that dot is already checked. Otherwise the
     * currently tagged dot is unchecked and the chosen one is checked. The new index is stored
     * even on the early return, and the next rebuild uses it.
     */
    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
        ImageView imageViewChoosed = (ImageView) getChildAt(checkIndex);
        if (imageViewChoosed == null || TAG_CHECKED.equals(imageViewChoosed.getTag())){
            return;
        }
        ImageView imageViewChecked = (ImageView) findViewWithTag(TAG_CHECKED);
        imageViewChecked.setImageResource(unCheckImg);
        imageViewChecked.setTag(TAG_UN_CHECKED);
        imageViewChoosed.setImageResource(checkImg);
        imageViewChoosed.setTag(TAG_CHECKED);
    }
}
