/*
 * A no-op BottomProgressListener that only logs, through Logger2, which callback ran;
 * setBufferProgress alone also logs its argument, so it can be passed wherever a listener is
 * required without adding any other effect.
 */
package cn.jzvd;

import logging.Logger2;

public class SimpleProgressListener implements JzvdStd.BottomProgressListener {
    @Override
    public void onProgress(int progress) {
        Logger2.log("SimpleProgressListener  onProgress");
    }

    @Override
    public void onTouch(int touch) {
        Logger2.log("SimpleProgressListener  onTouch");

    }

    @Override
    public void onStateAutoComplete() {
        Logger2.log("SimpleProgressListener  onStateAutoComplete");
    }

    @Override
    public void resetProgressAndTime() {
        Logger2.log("SimpleProgressListener  resetProgressAndTime");

    }

    @Override
    public void setAllControlsVisiblity(int gone) {
        Logger2.log("SimpleProgressListener  setAllControlsVisiblity");
    }

    @Override
    public void dissmissControlView() {
        Logger2.log("SimpleProgressListener  dissmissControlView");
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        Logger2.log("SimpleProgressListener  setBufferProgress == " + bufferProgress);

    }
}
