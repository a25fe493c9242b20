/*
 * Empty implementation of the Zego live player callback. Unlike the other Simple adapters it is
 * not abstract, so new SimpleIZegoLivePlayerCallback() is already a listener whose every method
 * does nothing. Override only the methods a caller needs; the rest keep ignoring their events.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.entity.ZegoPlayStats;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

public class SimpleIZegoLivePlayerCallback implements IZegoLivePlayerCallback2 {
    
    /**
     * Every body in this class, this one included, is empty, so an override never needs a super
     * call.
     */
    @Override
    public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

    }

    @Override
    public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

    }

    @Override
    public void onPlayStateUpdate(int i, String s) {

    }

    @Override
    public void onPlayStatsUpdate(ZegoPlayStats zegoPlayStats) {

    }

    @Override
    public void onPlayVideoSuperResolutionUpdate(String s, int i, int i1) {

    }

    @Override
    public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

    }

    @Override
    public void onRecvRemoteAudioFirstFrame(String s) {

    }

    @Override
    public void onRecvRemoteVideoFirstFrame(String s) {

    }

    @Override
    public void onRemoteCameraStatusUpdate(String s, int i, int i1) {

    }

    @Override
    public void onRemoteMicStatusUpdate(String s, int i, int i1) {

    }

    @Override
    public void onRemoteSpeakerStatusUpdate(String s, int i, int i1) {

    }

    @Override
    public void onRenderRemoteVideoFirstFrame(String s) {

    }

    /**
     * Also empty, so a decoder error reported here is dropped unless a subclass overrides this
     * method.
     */
    @Override
    public void onVideoDecoderError(int i, int i1, String s) {

    }

    @Override
    public void onVideoSizeChangedTo(String s, int i, int i1) {

    }
}
