package com.quarolor.slmediasdkandroid.capture.config;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * A width:height ratio kept in lowest terms, so 16:9 and 1920:1080 are the same ratio. Instances
 * are shared: of(x, y) returns the one already made for that ratio.
 */
public class AspectRatio implements Comparable<AspectRatio> {

    private static final Map<Integer, Map<Integer, AspectRatio>> CACHE = new HashMap<>();

    private final int mX;
    private final int mY;

    public static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        if (gcd != 0) {
            x /= gcd;
            y /= gcd;
        }
        synchronized (CACHE) {
            Map<Integer, AspectRatio> row = CACHE.get(x);
            if (row == null) {
                row = new HashMap<>();
                CACHE.put(x, row);
            }
            AspectRatio ratio = row.get(y);
            if (ratio == null) {
                ratio = new AspectRatio(x, y);
                row.put(y, ratio);
            }
            return ratio;
        }
    }

    private AspectRatio(int x, int y) {
        mX = x;
        mY = y;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    /** Whether the size has this ratio. */
    public boolean matches(Size size) {
        int gcd = gcd(size.getWidth(), size.getHeight());
        if (gcd == 0) {
            return false;
        }
        int x = size.getWidth() / gcd;
        int y = size.getHeight() / gcd;
        return mX == x && mY == y;
    }

    public AspectRatio inverse() {
        return AspectRatio.of(mY, mX);
    }

    public float toFloat() {
        return (float) mX / mY;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof AspectRatio) {
            AspectRatio ratio = (AspectRatio) o;
            return mX == ratio.mX && mY == ratio.mY;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // x is small, so shifting y past it keeps the two apart
        return mY ^ ((mX << (Integer.SIZE / 2)) | (mX >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mX + ":" + mY;
    }

    /** Orders by the value of the ratio: 4:3 is less than 16:9. */
    @Override
    public int compareTo(@NonNull AspectRatio another) {
        if (equals(another)) {
            return 0;
        } else if (toFloat() - another.toFloat() > 0) {
            return 1;
        }
        return -1;
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }
}
