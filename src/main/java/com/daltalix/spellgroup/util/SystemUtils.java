package com.daltalix.spellgroup.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SystemUtils {

    /**
     * Time left until endTime (epoch seconds), as two-digit "str_day", "str_hour", "str_minute"
     * and "str_second" (hours within the day); "is_end" is "1" once the time has passed (all
     * parts "00"), else "0".
     */
    public static Map<String, String> updateTextView(long endTime) {
        long left = endTime - System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("is_end", left > 0 ? "0" : "1");
        left = Math.max(left, 0);
        map.put("str_day", String.format(Locale.US, "%02d", left / 86400));
        map.put("str_hour", String.format(Locale.US, "%02d", left % 86400 / 3600));
        map.put("str_minute", String.format(Locale.US, "%02d", left % 3600 / 60));
        map.put("str_second", String.format(Locale.US, "%02d", left % 60));
        return map;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
