/*
 * Receives a chosen BGM with its index, and pause clicks.
 */
package cn.syvefen.android.mediaedit.views;

import cn.syvefen.android.mediaedit.entity.Bgm;

public interface BgmLibListener {
    void onBgmUseClick(Bgm bgm, int index);
    void onBgmPauseClick();
}
