package cn.jzvd;

import logging.Logger;

/**
 * Listener that only logs each bottom progress callback and changes no state.
 */
public class SimpleProgressListener implements JzvdStd.BottomProgressListener {
    @Override
    public void onProgress(int progress) {
        Logger.log("SimpleProgressListener  onProgress");
    }

    @Override
    public void onTouch(int touch) {
        Logger.log("SimpleProgressListener  onTouch");

    }

    @Override
    public void onStateAutoComplete() {
        Logger.log("SimpleProgressListener  onStateAutoComplete");
    }

    @Override
    public void resetProgressAndTime() {
        Logger.log("SimpleProgressListener  resetProgressAndTime");

    }

    @Override
    public void setAllControlsVisiblity(int gone) {
        Logger.log("SimpleProgressListener  setAllControlsVisiblity");
    }

    @Override
    public void dissmissControlView() {
        Logger.log("SimpleProgressListener  dissmissControlView");
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        // Only this callback logs its value; the others log just their name.
        Logger.log("SimpleProgressListener  setBufferProgress == " + bufferProgress);

    }
}
