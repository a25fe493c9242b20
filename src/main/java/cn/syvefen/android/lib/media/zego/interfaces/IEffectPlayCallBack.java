/*
 * Concrete no-op adapter over the Zego audio player callback, accepted by
 * IChatRoomEngine.playEffect. Subclass it and override only the effect events needed.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

/************************************************
 * <p>
 * 音效文件播放回调
 ************************************************/

public class IEffectPlayCallBack implements IZegoAudioPlayerCallback {
    
    @Override
    public void onPlayEffect(int effectID, int errorCode) {

    }

    @Override
    public void onPreloadEffect(int effectID, int errorCode) {

    }

    @Override
    public void onPreloadComplete(int effectID) {

    }

    @Override
    public void onPlayEnd(int effectID) {

    }

    /**
     * Not part of IZegoAudioPlayerCallback, so only code holding this class type can reach it.
     */
    public void onPlayError() {

    }
}
