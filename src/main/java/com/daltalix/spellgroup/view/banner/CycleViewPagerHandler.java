/*
 * A Handler subclass that only keeps a Context and adds no message handling of its own.
 */
package com.daltalix.spellgroup.view.banner;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
    Context context = null;
    public CycleViewPagerHandler(Context context){
        this.context = context;
    }
}
