package com.daltalix.spellgroup.util;

import android.content.Context;

/**
 * Screen metrics a screen measures once and later readers take from here.
 */
public class SystemConfig {
    private static int width;
    private static int hight;
    private static int top;

    public static int getWidth() {
        return width;
    }

    public static void setWidth(int width) {
        SystemConfig.width = width;
    }

    public static void setHight(int hight) {
        SystemConfig.hight = hight;
    }

    public static void setTop(int top) {
        SystemConfig.top = top;
    }

    /**
     * Height of the status bar in pixels, 0 when the system does not say.
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
