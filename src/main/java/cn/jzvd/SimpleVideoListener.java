/*
 * Gives every MyJzvdStd.VideoListener callback an empty body, so a caller can pass an anonymous
 * subclass that overrides only the playback, state and UI events it reacts to; any event not
 * overridden is ignored.
 */
package cn.jzvd;

/**
 * Empty MyJzvdStd.VideoListener: callers override only the callbacks they need.
 */
public class SimpleVideoListener implements MyJzvdStd.VideoListener {
    @Override
    public void onGoToFullScreen() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onMoreClick() {
    }

    @Override
    public void onAutoCompletion() {
    }

    /**
     * The what and extra codes reach this method, but the default drops them, so an error is
     * handled only where a subclass overrides it.
     */
    @Override
    public void onError(int what, int extra) {
    }

    @Override
    public void onRealStart() {
    }

    @Override
    public void onStateAutoComplete() {
    }

    @Override
    public void onStateError() {
    }

    @Override
    public void onNormal() {
    }

    @Override
    public void onUiPauseShow() {
    }

    @Override
    public void onUiPauseClear() {
    }

    @Override
    public void onUiPlayingShow() {
    }

    @Override
    public void onUiPlayingClear() {
    }

    @Override
    public void onUiError() {
    }

    @Override
    public void onStatePlaying() {
    }

    @Override
    public void onStatePause() {
    }

    @Override
    public void onStatePreparing() {
    }
}
