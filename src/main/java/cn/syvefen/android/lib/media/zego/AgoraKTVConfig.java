/*
 * Holds the RTC engine, media player, engine config, chorus channel id and token, leader uid,
 * role, playback volume and stream id as public fields with no logic.
 */
package cn.syvefen.android.lib.media.zego;

import cn.syvefen.android.lib.media.agroa.AgroaEngineConfig;

import io.agora.mediaplayer.IMediaPlayer;
import io.agora.rtc2.RtcEngineEx;

class AgoraKTVConfig {
    public AgroaEngineConfig agroaEngineConfig;
    public String chorusChannelId;
    public String chorusToken;
    public int leaderUid;
    public IMediaPlayer mediaPlayer;
    public int playbackSignalVolume;
    public int role;
    public RtcEngineEx rtcEngine;
    public int syncSteamId;
}
