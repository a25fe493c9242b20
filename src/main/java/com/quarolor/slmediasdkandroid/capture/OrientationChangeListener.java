/*
 * Callback carrying an orientation and rotation pair; EffectCamera forwards both to its effect
 * manager.
 */
package com.quarolor.slmediasdkandroid.capture;

/**
 * ClassName: OrientationChangeListener
 */
public interface OrientationChangeListener {

    void onOrientationChanged(int orientation, int rotation);
}
