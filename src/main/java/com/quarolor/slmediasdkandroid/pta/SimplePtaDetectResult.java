/*
 * OnPtaDetectResult whose callbacks do nothing; a subclass can override just the one it needs.
 */
package com.quarolor.slmediasdkandroid.pta;

public  class SimplePtaDetectResult implements OnPtaDetectResult {
    @Override
    public void onSuccess(FaceAttribute faceAttribute) {

    }

    @Override
    public void onFailed(int status_code, String error_message) {

    }
}
