/*
 * Labels one ratio: setAspectRatio copies the ratio's title and sides and sets the text, and
 * getAspectRatio later divides the same copied sides.
 */
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.yalantis.ucrop.model.AspectRatio;

import java.util.Locale;

/**
 * The label of one ratio in the ratio list: the ratio's title, or "x:y" when it has none.
 */
public class AspectRatioTextView extends AppCompatTextView {

    private String mAspectRatioTitle;
    private float mAspectRatioX;
    private float mAspectRatioY;

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(@NonNull AspectRatio aspectRatio) {
        mAspectRatioTitle = aspectRatio.getAspectRatioTitle();
        mAspectRatioX = aspectRatio.getAspectRatioX();
        mAspectRatioY = aspectRatio.getAspectRatioY();
        // TextUtils.isEmpty is true for both a null and an empty title, so either one falls back
        // to showing the sides.
        if (!TextUtils.isEmpty(mAspectRatioTitle)) {
            setText(mAspectRatioTitle);
        } else {
            // The casts truncate: sides 16 and 9 show "16:9", but a side of 1.5 shows as 1.
            setText(String.format(Locale.US, "%d:%d", (int) mAspectRatioX, (int) mAspectRatioY));
        }
    }

    /** The ratio width / height; 0 for free cropping. */
    public float getAspectRatio() {
        // A zero side gives 0 rather than dividing by zero; before setAspectRatio both sides are
        // 0, so it returns 0 too.
        return mAspectRatioX == 0 || mAspectRatioY == 0 ? 0f : mAspectRatioX / mAspectRatioY;
    }
}
