package com.daltalix.spellgroup.util;

import android.content.res.Resources;
import android.graphics.Point;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    private static final Pattern SIZE = Pattern.compile("(\\d{1,5})[xX*](\\d{1,5})");

    /**
     * Size to show a single review photo at: the photo's own size when its address carries one
     * ("..._640x480.jpg"), scaled so the longer side is at most half the screen width; a square of
     * that size otherwise.
     */
    public static Point getThumbSize(String url) {
        int max = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
        Matcher m = SIZE.matcher(url == null ? "" : url);
        if (!m.find()) {
            return new Point(max, max);
        }
        int w = Integer.parseInt(m.group(1));
        int h = Integer.parseInt(m.group(2));
        if (w <= 0 || h <= 0) {
            return new Point(max, max);
        }
        float scale = Math.min(1f, (float) max / Math.max(w, h));
        return new Point((int) (w * scale), (int) (h * scale));
    }
}
