/*
 * Receives confirm and exit taps from the music-cutting panel.
 */
package cn.syvefen.android.mediaedit.views;

public interface BgmCuttingCallback {
    void onConfirm();
    void onExit();
}
