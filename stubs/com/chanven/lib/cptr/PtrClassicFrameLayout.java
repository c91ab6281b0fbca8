/*
 * Stand-in for com.chanven.lib.cptr.PtrClassicFrameLayout: the real library is not served here. The
 * layouts' tag for PtrFrameLayout, which does all the work.
 */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
