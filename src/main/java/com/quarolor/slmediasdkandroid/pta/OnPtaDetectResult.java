/*
 * Callback that receives either the detected FaceAttribute or a failure status code and message.
 */
package com.quarolor.slmediasdkandroid.pta;

/**
 * 人脸属性识别回调
 */

public interface OnPtaDetectResult {


    void onSuccess(FaceAttribute faceAttribute);

    void onFailed(int status_code, String error_message);
}
