// Stand-in for the Zego LiveRoom player callback (com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2), part of the Zego SDK that no registry serves (its engine is native):
// the events the app's players listen to.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoPlayStats;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

public interface IZegoLivePlayerCallback2 {

    void onPlayStateUpdate(int state, String streamID);

    void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality);

    void onPlayStatsUpdate(ZegoPlayStats playStats);

    void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID);

    void onVideoSizeChangedTo(String streamID, int width, int height);

    void onRecvRemoteAudioFirstFrame(String streamID);

    void onRecvRemoteVideoFirstFrame(String streamID);

    void onRenderRemoteVideoFirstFrame(String streamID);

    void onRemoteCameraStatusUpdate(String streamID, int status, int reason);

    void onRemoteMicStatusUpdate(String streamID, int status, int reason);

    void onRemoteSpeakerStatusUpdate(String streamID, int status, int reason);

    void onVideoDecoderError(int codecID, int error, String streamID);

    void onPlayVideoSuperResolutionUpdate(String streamID, int state, int errorCode);
}
