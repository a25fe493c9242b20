/*
 * Receives record events as an int code with a Bundle of extra data.
 */
package com.quarolor.slmediasdkandroid.interfaces;

import android.os.Bundle;

/**
 * 拍摄/录制的时候捡拾事件
 */
public interface ISLMediaRecordListener {
    void onRecordEvent(int evenCode, Bundle bundle);
}
