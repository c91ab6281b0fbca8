/*
 * Converts dp to pixels, rounding to the nearest: 10dp at density 1.5 gives 15.
 */
package com.daltalix.spellgroup.util;

import android.content.Context;

public class NormalUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
