package cn.syvefen.android.mediaedit.editfunc.utils;

import android.graphics.Point;

/**
 * Geometry helpers for the stickers of the text poster editor.
 */
public class RectUtil {

    /**
     * Rotates the point in place about (centerX, centerY) by the given angle in degrees; the hit
     * test turns a touch point back by the sticker's rotation before checking its help box.
     */
    public static void rotatePoint(Point point, float centerX, float centerY, float degrees) {
        double radians = Math.toRadians(degrees);
        double sin = Math.sin(radians);
        double cos = Math.cos(radians);
        float dx = point.x - centerX;
        float dy = point.y - centerY;
        point.set((int) (centerX + dx * cos - dy * sin), (int) (centerY + dx * sin + dy * cos));
    }
}
