/*
 * Immutable width and height pair. Two sizes are equal only when both dimensions match, and sizes
 * are ordered by pixel area.
 */
package com.quarolor.slmediasdkandroid.capture.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Size implements Comparable<Size> {
    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size) {
            Size size = (Size) obj;
            return mWidth == size.mWidth && mHeight == size.mHeight;
        }
        return false;
    }


    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Width is rotated by 16 bits and xored with height: 1280x720 gives (1280 << 16) ^ 720 =
     * 83886080 ^ 720 = 83886800.
     */
    @Override
    public int hashCode() {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return mHeight ^ ((mWidth << (Integer.SIZE / 2)) | (mWidth >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }


    /**
     * Orders by area only, so 1280x720 and 720x1280 compare as 0 although equals is false, and
     * 720x720 sorts before 1280x720.
     */
    @Override
    public int compareTo(@NonNull Size o) {
        return mWidth * mHeight - o.mWidth * o.mHeight;
    }
}
