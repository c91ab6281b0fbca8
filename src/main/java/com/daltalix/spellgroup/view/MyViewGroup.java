/*
 * A FlowLayout with nothing added, so its tags wrap into rows exactly as FlowLayout places them.
 */
package com.daltalix.spellgroup.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Description: 标签组（规格选项、评价标签），按 FlowLayout 的方式自动换行
 */
public class MyViewGroup extends FlowLayout {

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
