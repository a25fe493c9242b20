package cn.syvefen.android.miniprogram.core.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {
    /**
     * Colours as mini programs write them: "#rgb", "#rrggbb", "#aarrggbb", names Color knows, and
     * the text styles "white" and "black". Anything unreadable is transparent.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        String value = color.trim();
        if (value.startsWith("#") && value.length() == 4) {
            char r = value.charAt(1);
            char g = value.charAt(2);
            char b = value.charAt(3);
            value = "#" + r + r + g + g + b + b;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
