package com.quarolor.slmediasdkandroid.capture.widget;

import android.graphics.Rect;

/**
 * Touches on the camera preview (TouchedTextureView): a tap with the focus area around it,
 * a double tap, and flings in the four directions.
 */
public interface OnPreviewTouchEvent {

    void onClick(Rect rect);

    void onDoubleClick();

    void onSlideLeft();

    void onSlideRight();

    void onSlideTop();

    void onSlideBottom();
}
