/*
 * Callbacks for BGM editing: an untouched-state query, item choice with a source code, cutting
 * clicks and volume changes.
 */
package cn.syvefen.android.mediaedit.views;

import cn.syvefen.android.mediaedit.entity.Bgm;

public interface BgmOperationCallback {

    /**
     * 是否还没进行过任何操作
     */
    boolean isDefault();

    /**
     * item点击事件
     */
    void onItemSelect(int source, Bgm bgm);

    void onCuttingClick();

    void onBgmVolumeChanged(int progress);

    void onVideoVolumeChanged(int progress);
}
