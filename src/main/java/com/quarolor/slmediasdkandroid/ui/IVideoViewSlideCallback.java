/*
 * Callbacks for four swipe directions, a touch given as a type and position ratios, and a double
 * tap.
 */
package com.quarolor.slmediasdkandroid.ui;

public interface IVideoViewSlideCallback {

    void top();

    void bottom();

    void right();

    void left();

    boolean onViewTouched(int touchType,float xRatio, float yRatio);

    void onDoubleClick();
}
