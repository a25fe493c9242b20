/*
 * Adapts an RTC SDK built around RTCVideo and RTCRoom to the IChatRoomEngine interface for voice
 * and video chat rooms. initEngine loads native libraries through VolcSoUtils and, once they are
 * ready, creates the engine with the engine-level event handler. enterRoom then creates a room,
 * attaches the room-level handler, configures audio reporting and encoding, and joins. The two
 * anonymous handlers built in the constructor turn SDK events into calls on the registered room,
 * live-status, music and extension callbacks, sometimes posting to the main thread. Many methods
 * check mRTCVideo, and often mRTCRoom, before calling the SDK, so the expected order is
 * initEngine, then enterRoom, with leaveRoom destroying both.
 */
package cn.syvefen.android.lib.media.volcengine;

import android.app.Application;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.daldedex.android.config.SConfiger;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.media.IAudioPlayerCallBack;
import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.zego.RingRTCSimulcastStreamModel;
import cn.syvefen.android.lib.media.zego.SLExternalVideoSourceType;
import cn.syvefen.android.lib.media.zego.SVideoDimension;
import cn.syvefen.android.lib.media.zego.beans.AudioRecordingParams;
import cn.syvefen.android.lib.media.zego.beans.PlayKTVParams;
import cn.syvefen.android.lib.media.zego.interfaces.IAudioRecordCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IChatRoomEngine;
import cn.syvefen.android.lib.media.zego.interfaces.IEffectPlayCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IEngineInitCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IMediaPlayerDecryptBlock;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicMediaPlayerCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IVideoStateCallBack;

import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCRoomConfig;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.VideoCanvas;
import com.ss.bytertc.engine.VideoEncoderConfig;
import com.ss.bytertc.engine.data.AudioMixingConfig;
import com.ss.bytertc.engine.data.AudioMixingError;
import com.ss.bytertc.engine.data.AudioMixingState;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.data.AudioPropertiesMode;
import com.ss.bytertc.engine.data.AudioReportMode;
import com.ss.bytertc.engine.data.AudioRoute;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioState;
import com.ss.bytertc.engine.data.RemoteAudioStateChangeReason;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.data.VideoOrientation;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.loader.RTCNativeLibraryLoader;
import com.ss.bytertc.engine.type.AudioScenarioType;
import com.ss.bytertc.engine.type.ChannelProfile;
import com.ss.bytertc.engine.type.ConnectionState;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.NetworkDetectionLinkType;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RemoteStreamStats;
import com.ss.bytertc.engine.type.RemoteVideoState;
import com.ss.bytertc.engine.type.RemoteVideoStateChangeReason;
import com.ss.bytertc.engine.type.StreamRemoveReason;
import com.ss.bytertc.engine.type.VideoDeviceType;
import com.ss.bytertc.engine.video.builder.GLTextureVideoFrameBuilder;
import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import io.agora.base.VideoFrame;

import java.nio.ByteBuffer;
import java.util.Locale;

import org.json.JSONObject;
import io.agora.base.internal.video.RendererCommon;

public class VolcEngineChatRoomEngine implements IChatRoomEngine {
    private static final String TAG = "VolcEngine";
    private String appID;
    private boolean enableDualStreamMode;
    /**
     * Last value applied by enableMic; it is updated only when both engine and room exist, so
     * calls made before joining leave it unchanged.
     */
    private boolean enableMic;
    /**
     * Set by an accepted joinRoom call and again when the room reports state 0, cleared in exit;
     * isLogin() also reports false whenever mRTCVideo is null, whatever this flag holds.
     */
    private boolean isLogin;
    /**
     * True only between a PAUSED mixing event and the next mixing event; it lets the PLAYING
     * branch tell a resume from a fresh start.
     */
    private boolean isMusicPaused;
    /**
     * Mirrors whether the last mixing state was PLAYING; any other state, PAUSED included, makes
     * it false.
     */
    private boolean isMusicPlaying;
    /**
     * Set to true by both takeSeat overloads; volatile, so a write on one thread is visible to
     * readers on another.
     */
    private volatile boolean isPublishing;
    private long mEglHandler;
    /**
     * Room-level handler created once in the constructor and attached to each room that enterRoom
     * creates.
     */
    private IRTCRoomEventHandler mRTCRoomEventHandler;
    private RTCRoom mRTCRoom;
    private RTCVideo mRTCVideo;
    /**
     * Engine-level handler passed to RTCVideo.createRTCVideo whenever the engine is built.
     */
    private IRTCVideoEventHandler mRTCVideoEventHandler;
    private Application context;
    private String soPath;
    private IMusicPlayCallback iMusicPlayCallback;
    private IVideoStateCallBack iVideoStateCallBack;
    private IMusicMediaPlayerCallBack iMusicMediaPlayerCallBack;
    private IRoomCallback iRoomCallback;
    private IRoomLiveStatusCallback iRoomLiveStatusCallback;
    private IEngineInitCallback initCallback;
    /**
     * Receives connection, network-quality and remote-audio-recovery details; it is assigned only
     * in the private initEngine, and each use sits behind a null check.
     */
    private IVolcExtCallback iVolcExtCallback;
    /**
     * Package-private; holds the callback given to the latest playEffect call from either
     * overload.
     */
    IZegoAudioPlayerCallback iZegoAudioPlayerCallback;

    /**
     * Set when remote audio freezes because of network congestion and cleared when remote audio
     * reaches a state below frozen; while set, remote users are not reported through
     * onNetWorkGood.
     */
    private boolean remoteLost;
    /**
     * Last requested speaker state, kept even without an engine so it can be re-applied when the
     * engine is created and after each successful join.
     */
    private boolean speakerMute;
    /**
     * Login token read only by enterRoom; a token change inside a joined room goes through
     * renewToken, takeSeat(String) or stopLive(String).
     */
    private String token;
    private String uidRemote;
    /**
     * True once the main stream has been switched to an external video source; both stop paths
     * reset it so the next pushed frame switches and publishes again.
     */
    private boolean setSource;
    /**
     * Either "TYPE_BROADCAST" (the default) or "TYPE_COMMUNICATION"; it decides whether enterRoom
     * requests a token, which encoder settings it uses, and whether a successful join takes a seat
     * automatically.
     */
    private String chatType;
    private RingRTCSimulcastStreamModel ringRTCSimulcastStreamModel;
    /**
     * Stored by enterRoom before any engine check; setupRemoteVideoView builds its RemoteStreamKey
     * from it.
     */
    private String roomId;
    private String roomName;
    /**
     * Encoder width and height used outside communication mode; default 640x480, changed only by
     * setVideoDimension when an engine exists.
     */
    private int width;
    private int height;
    /**
     * Local user ID from initEngine; local sound-level reports are attributed to it.
     */
    private String userId;

    /**
     * Builds both event handlers before any engine exists, so the same handler objects serve every
     * engine and room this instance creates, then sets the defaults.
     */
    public VolcEngineChatRoomEngine() {
        this.mRTCVideoEventHandler = new IRTCVideoEventHandler() {
            // Turns mixing state into music callbacks. Both IMusicPlayCallback and
            // IMusicMediaPlayerCallBack receive start, resume, pause and end events when
            // registered, while only the media-player callback hears failures. mixId is not
            // consulted, so mixes started by playEffect drive the same callbacks as music.
            @Override
            public void onAudioMixingStateChanged(int mixId, AudioMixingState state, AudioMixingError error) {
                super.onAudioMixingStateChanged(mixId, state, error);
                SLogKt.SLogApi.e("VolcEngine", "onAudioMixingStateChanged state = " + state + " isMusicPaused = " + VolcEngineChatRoomEngine.this.isMusicPaused);
                // A PLAYING event right after a PAUSED event counts as a resume, any other PLAYING
                // event as a start. Example: the sequence PLAYING, PAUSED, PLAYING yields
                // onPlayStart, onPlayPaused, onPlayResumed.
                if (state == AudioMixingState.AUDIO_MIXING_STATE_PLAYING) {
                    if (VolcEngineChatRoomEngine.this.isMusicPaused) {
                        if (VolcEngineChatRoomEngine.this.iMusicPlayCallback != null) {
                            VolcEngineChatRoomEngine.this.iMusicPlayCallback.onPlayResumed();
                        }
                        if (VolcEngineChatRoomEngine.this.iMusicMediaPlayerCallBack != null) {
                            VolcEngineChatRoomEngine.this.iMusicMediaPlayerCallBack.onPlayResumed();
                        }
                    } else {
                        if (VolcEngineChatRoomEngine.this.iMusicPlayCallback != null) {
                            VolcEngineChatRoomEngine.this.iMusicPlayCallback.onPlayStart();
                        }
                        if (VolcEngineChatRoomEngine.this.iMusicMediaPlayerCallBack != null) {
                            VolcEngineChatRoomEngine.this.iMusicMediaPlayerCallBack.onPlayStart();
                        }
                    }
                    VolcEngineChatRoomEngine.this.isMusicPlaying = true;
                } else {
                    VolcEngineChatRoomEngine.this.isMusicPlaying = false;
                }
                // Cleared on every event and set again only by the PAUSED branch below, so the
                // paused flag never outlives the next state change.
                VolcEngineChatRoomEngine.this.isMusicPaused = false;
                // FINISHED notifies both callbacks and returns in each case, so it never reaches
                // the PAUSED or FAILED checks.
                if (state == AudioMixingState.AUDIO_MIXING_STATE_FINISHED) {
                    if (VolcEngineChatRoomEngine.this.iMusicPlayCallback != null) {
                        VolcEngineChatRoomEngine.this.iMusicPlayCallback.onPlayEnd();
                    }
                    if (VolcEngineChatRoomEngine.this.iMusicMediaPlayerCallBack != null) {
                        VolcEngineChatRoomEngine.this.iMusicMediaPlayerCallBack.onPlayEnd();
                        return;
                    }
                    return;
                }
                if (state == AudioMixingState.AUDIO_MIXING_STATE_PAUSED) {
                    VolcEngineChatRoomEngine.this.isMusicPaused = true;
                    if (VolcEngineChatRoomEngine.this.iMusicPlayCallback != null) {
                        VolcEngineChatRoomEngine.this.iMusicPlayCallback.onPlayPaused();
                    }
                    if (VolcEngineChatRoomEngine.this.iMusicMediaPlayerCallBack != null) {
                        VolcEngineChatRoomEngine.this.iMusicMediaPlayerCallBack.onPlayPaused();
                    }
                } else {
                    // Every state other than PAUSED and FAILED, PLAYING included, returns here;
                    // FAILED passes the state and error enum values to the media-player callback
                    // only.
                    if (state != AudioMixingState.AUDIO_MIXING_STATE_FAILED || VolcEngineChatRoomEngine.this.iMusicMediaPlayerCallBack == null) {
                        return;
                    }
                    VolcEngineChatRoomEngine.this.iMusicMediaPlayerCallBack.onPlayError(state.value(), error.value());
                }
            }

            // Only a lost connection reaches IRoomCallback; of the other states, only the raw
            // values 4 and 3 are forwarded to the extension callback, and the rest are dropped.
            @Override
            public void onConnectionStateChanged(int state, int reason) {
                super.onConnectionStateChanged(state, reason);
                if (state != ConnectionState.CONNECTION_STATE_LOST.getValue()) {
                    if (VolcEngineChatRoomEngine.this.iVolcExtCallback != null && state == 4) {
                        VolcEngineChatRoomEngine.this.iVolcExtCallback.onConnectionStateChanged(state);
                        return;
                    } else {
                        if (VolcEngineChatRoomEngine.this.iVolcExtCallback == null || state != 3) {
                            return;
                        }
                        VolcEngineChatRoomEngine.this.iVolcExtCallback.onConnectionStateChanged(state);
                        return;
                    }
                }
                if (VolcEngineChatRoomEngine.this.iRoomCallback != null) {
                    VolcEngineChatRoomEngine.this.iRoomCallback.onConnectionLost();
                    SLogKt.SLogApi.e("VolcEngine", "onConnectionLost ok");
                }
            }

            // SDK errors reach the room callback as raw codes; without a room callback they are
            // not logged either.
            @Override
            public void onError(int errorCode) {
                super.onError(errorCode);
                if (VolcEngineChatRoomEngine.this.iRoomCallback != null) {
                    VolcEngineChatRoomEngine.this.iRoomCallback.onError(errorCode);
                    SLogKt.SLogApi.e("VolcEngine", "errorCode errorCode = " + errorCode);
                }
            }

            @Override
            public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey streamKey, VideoFrameInfo frameInfo) {
                super.onFirstRemoteVideoFrameDecoded(streamKey, frameInfo);
                SLogKt.SLogApi.e("VolcEngine", "onFirstRemoteVideoFrameDecoded");
            }

            // Each local report entry posts its own main-thread task, so the live-status callback
            // runs on the main thread and is looked up when the task runs, not when it is posted.
            @Override
            public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] infos) {
                super.onLocalAudioPropertiesReport(infos);
                if (infos == null) {
                    return;
                }
                for (LocalAudioPropertiesInfo info : infos) {
                    // linearVolume is copied into a final local before posting, so the task
                    // reports the value from this report even if later reports arrive first.
                    final int volume = info.audioPropertiesInfo.linearVolume;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (VolcEngineChatRoomEngine.this.iRoomLiveStatusCallback != null) {
                                // Local levels are attributed to the userId given to initEngine,
                                // with an empty stream ID.
                                VolcEngineChatRoomEngine.this.iRoomLiveStatusCallback.onGetSoundLevel(VolcEngineChatRoomEngine.this.userId, "", volume);
                            }
                        }
                    });
                }
            }

            // Only the quality value of a network detection result is passed on; link type, rtt,
            // loss rate, bitrate and jitter are not forwarded.
            @Override
            public void onNetworkDetectionResult(NetworkDetectionLinkType linkType, int quality, int rtt, double lostRate, int bitrate, int jitter) {
                super.onNetworkDetectionResult(linkType, quality, rtt, lostRate, bitrate, jitter);
                if (VolcEngineChatRoomEngine.this.iVolcExtCallback != null) {
                    VolcEngineChatRoomEngine.this.iVolcExtCallback.onLastmileQuality(quality);
                }
            }

            // Remote entries use the same per-entry main-thread posting as local ones, but each
            // level is attributed to the user ID in its stream key; totalVolume is not forwarded.
            @Override
            public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] infos, int totalVolume) {
                super.onRemoteAudioPropertiesReport(infos, totalVolume);
                if (infos == null) {
                    return;
                }
                for (final RemoteAudioPropertiesInfo info : infos) {
                    final int volume = info.audioPropertiesInfo.linearVolume;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (VolcEngineChatRoomEngine.this.iRoomLiveStatusCallback != null) {
                                VolcEngineChatRoomEngine.this.iRoomLiveStatusCallback.onGetSoundLevel(info.streamKey.getUserId(), "", volume);
                            }
                        }
                    });
                }
            }

            // Does nothing without a room callback, even though the recovery path reports to the
            // extension callback.
            @Override
            public void onRemoteAudioStateChanged(RemoteStreamKey streamKey, RemoteAudioState state, RemoteAudioStateChangeReason reason) {
                super.onRemoteAudioStateChanged(streamKey, state, reason);
                if (VolcEngineChatRoomEngine.this.iRoomCallback != null) {
                    RemoteAudioState frozenState = RemoteAudioState.REMOTE_AUDIO_STATE_FROZEN;
                    // Only a freeze caused by network congestion counts as bad remote audio; a
                    // freeze for any other reason leaves remoteLost unchanged.
                    if (state == frozenState && reason == RemoteAudioStateChangeReason.REMOTE_AUDIO_STATE_CHANGE_REASON_NETWORK_CONGESTION) {
                        VolcEngineChatRoomEngine.this.remoteLost = true;
                        VolcEngineChatRoomEngine.this.iRoomCallback.onRemoteAudioBad();
                    } else if (state.value() < frozenState.value()) {
                        VolcEngineChatRoomEngine.this.remoteLost = false;
                        if (VolcEngineChatRoomEngine.this.iVolcExtCallback != null) {
                            VolcEngineChatRoomEngine.this.iVolcExtCallback.onRemoteAudioGood(Integer.parseInt(streamKey.getUserId()));
                        }
                    }
                }
            }

            @Override
            public void onRemoteVideoStateChanged(RemoteStreamKey streamKey, RemoteVideoState state, RemoteVideoStateChangeReason reason) {
                super.onRemoteVideoStateChanged(streamKey, state, reason);
                SLogKt.SLogApi.e("VolcEngine", "onRemoteVideoStateChanged state = " + state.value());
                // Only a transition to STARTING is reported, as the first decoded remote video for
                // that user.
                if (VolcEngineChatRoomEngine.this.iVideoStateCallBack != null && state.value() == RemoteVideoState.REMOTE_VIDEO_STATE_STARTING.value()) {
                    VolcEngineChatRoomEngine.this.iVideoStateCallBack.onFirstRemoteVideoDecoded(String.valueOf(streamKey.getUserId()));
                    SLogKt.SLogApi.e("VolcEngine", "onRemoteVideoStateChanged");
                }
            }

            @Override
            public void onSEIMessageReceived(RemoteStreamKey streamKey, ByteBuffer message) {
                super.onSEIMessageReceived(streamKey, message);
                if (VolcEngineChatRoomEngine.this.iRoomCallback != null) {
                    // ByteBuffer.array() returns the whole backing array regardless of position
                    // and limit, and throws if the buffer has no accessible array, so the payload
                    // must be heap-backed.
                    VolcEngineChatRoomEngine.this.iRoomCallback.onMessageReceived(message.array());
                }
            }

            @Override
            public void onVideoDeviceStateChanged(String deviceId, VideoDeviceType deviceType, int deviceState, int deviceError) {
                SLogKt.SLogApi.e("VolcEngine", "onVideoDeviceStateChanged");
                VideoDeviceType unknownType = VideoDeviceType.VIDEO_DEVICE_TYPE_UNKNOWN;
            }

            @Override
            public void onWarning(int warn) {
                super.onWarning(warn);
                SLogKt.SLogApi.e("VolcEngine", "onWarning , warn = " + warn);
            }
        };
        // Room events arrive only after enterRoom attaches this handler to the room it creates.
        this.mRTCRoomEventHandler = new IRTCRoomEventHandler() {
            // Classifies each link by txQuality alone: 4 goes to IRoomCallback.onNetWorkBad, 5 to
            // onNetWorkTerrible, values below 4 to onNetWorkGood, and higher values to none of
            // them. Nothing is reported, not even to the extension callback, unless a room
            // callback is registered.
            @Override
            public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
                super.onNetworkQuality(localQuality, remoteQualities);
                if (VolcEngineChatRoomEngine.this.iRoomCallback != null) {
                    // The local user is reported with the ID "0". Example: txQuality 2 and
                    // rxQuality 5 give onNetWorkGood(0) and then onNetworkQuality("0", 2, 5);
                    // rxQuality never affects the classification.
                    if (localQuality != null) {
                        int txQuality = localQuality.txQuality;
                        if (txQuality == 4) {
                            VolcEngineChatRoomEngine.this.iRoomCallback.onNetWorkBad("0");
                        } else if (txQuality == 5) {
                            if (VolcEngineChatRoomEngine.this.iVolcExtCallback != null) {
                                VolcEngineChatRoomEngine.this.iVolcExtCallback.onNetWorkTerrible("0");
                            }
                        } else if (txQuality < 4) {
                            if (VolcEngineChatRoomEngine.this.iVolcExtCallback != null) {
                                VolcEngineChatRoomEngine.this.iVolcExtCallback.onNetWorkGood(0);
                            }
                        }
                        if (VolcEngineChatRoomEngine.this.iVolcExtCallback != null) {
                            VolcEngineChatRoomEngine.this.iVolcExtCallback.onNetworkQuality("0", localQuality.txQuality, localQuality.rxQuality);
                        }
                    }
                    if (remoteQualities != null) {
                        for (NetworkQualityStats remoteQuality : remoteQualities) {
                            int txQuality = remoteQuality.txQuality;
                            if (txQuality == 4) {
                                VolcEngineChatRoomEngine.this.iRoomCallback.onNetWorkBad(remoteQuality.uid);
                            } else if (txQuality == 5) {
                                if (VolcEngineChatRoomEngine.this.iVolcExtCallback != null) {
                                    VolcEngineChatRoomEngine.this.iVolcExtCallback.onNetWorkTerrible(remoteQuality.uid);
                                }
                            } else if (txQuality < 4 && !VolcEngineChatRoomEngine.this.remoteLost && VolcEngineChatRoomEngine.this.iVolcExtCallback != null) {
                                VolcEngineChatRoomEngine.this.iVolcExtCallback.onNetWorkGood(Integer.parseInt(remoteQuality.uid));
                            }
                            if (VolcEngineChatRoomEngine.this.iVolcExtCallback != null) {
                                VolcEngineChatRoomEngine.this.iVolcExtCallback.onNetworkQuality(remoteQuality.uid, remoteQuality.txQuality, remoteQuality.rxQuality);
                            }
                        }
                    }
                }
            }

            // Forwards per-user audio quality; delay and loss rate are cast to int, which
            // truncates any fraction, then to short, which keeps only the low 16 bits, so values
            // above 32767 wrap.
            @Override
            public void onRemoteStreamStats(RemoteStreamStats stats) {
                super.onRemoteStreamStats(stats);
                if (VolcEngineChatRoomEngine.this.iRoomCallback != null) {
                    VolcEngineChatRoomEngine.this.iRoomCallback.onAudioQuality(String.valueOf(stats.uid), stats.audioStats.quality, (short) (int) stats.audioStats.e2eDelay, (short) (int) stats.audioStats.audioLossRate);
                }
            }

            @Override
            public void onRoomBinaryMessageReceived(String uid, ByteBuffer message) {
                super.onRoomBinaryMessageReceived(uid, message);
            }

            @Override
            public void onRoomError(int error) {
                super.onRoomError(error);
                SLogKt.SLogApi.d("VolcEngine", "onRoomError: " + error);
            }

            @Override
            public void onRoomMessageReceived(String uid, String message) {
                super.onRoomMessageReceived(uid, message);
            }

            // Only state 0 is handled; it marks the user logged in and then either reports a
            // rejoin or completes a first join.
            @Override
            public void onRoomStateChanged(final String room, final String uid, int state, final String extraInfo) {
                super.onRoomStateChanged(room, uid, state, extraInfo);
                if (state == 0) {
                    SLogKt.SLogApi.e("VolcEngine", "onRejoinChannelSuccess ok, roomId : " + room + " , uid : " + uid);
                    VolcEngineChatRoomEngine.this.isLogin = true;
                    try {
                        if (!TextUtils.isEmpty(extraInfo)) {
                            JSONObject extraJson = new JSONObject(extraInfo);
                            // join_type 1 is treated as a rejoin: the rejoin callback gets the
                            // room, the numeric uid and the elapsed value, and the method returns
                            // before the seat, login-event and speaker steps, which run only for
                            // other join types or missing extraInfo.
                            if (extraJson.optInt("join_type", -1) == 1) {
                                if (VolcEngineChatRoomEngine.this.iRoomCallback != null) {
                                    VolcEngineChatRoomEngine.this.iRoomCallback.onRejoinChannelSuccess(room, Integer.parseInt(uid), extraJson.getInt("elapsed"));
                                    return;
                                }
                                return;
                            }
                        }
                        SLogKt.SLogApi.e("VolcEngine", "onJoinChannelSuccess initWorkerThread, channel is = " + room);
                        // Communication rooms take a seat as soon as the join succeeds, which
                        // makes the user visible and starts audio capture.
                        if ("TYPE_COMMUNICATION".equals(VolcEngineChatRoomEngine.this.chatType)) {
                            SLogKt.SLogApi.e("VolcEngine", "onJoinChannelSuccess takeSeat");
                            VolcEngineChatRoomEngine.this.takeSeat();
                        }
                        ResultCode resultCode = new ResultCode(0, "");
                        if (VolcEngineChatRoomEngine.this.iRoomCallback != null) {
                            // Success is reported as event 1 with code 0; enterRoom reports
                            // failures as event 2 with -1.
                            VolcEngineChatRoomEngine.this.iRoomCallback.onLoginEventOccur(1, 0, resultCode);
                        }
                        SLogKt.SLogApi.e("VolcEngine", "onJoinChannelSuccess onLoginEventOccur");
                        // Re-applies the stored speaker route now that the user is in the room.
                        VolcEngineChatRoomEngine.this.muteSpeaker(VolcEngineChatRoomEngine.this.speakerMute);
                    } catch (Exception e) {
                        e.printStackTrace();
                        SLogKt.SLogApi.e("VolcEngine", "onRoomStateChanged exception -> " + Log.getStackTraceString(e));
                    }
                }
            }

            @Override
            public void onRoomWarning(int warn) {
                super.onRoomWarning(warn);
            }

            @Override
            public void onUserBinaryMessageReceived(String uid, ByteBuffer message) {
                super.onUserBinaryMessageReceived(uid, message);
            }

            // Joins and leaves are forwarded with an empty stream ID.
            @Override
            public void onUserJoined(UserInfo userInfo, int elapsed) {
                super.onUserJoined(userInfo, elapsed);
                if (VolcEngineChatRoomEngine.this.iRoomCallback != null) {
                    VolcEngineChatRoomEngine.this.iRoomCallback.onLiveUserJoin(String.valueOf(userInfo.getUid()), "");
                    SLogKt.SLogApi.e("VolcEngine", "onUserJoined uid = " + userInfo.getUid());
                }
            }

            @Override
            public void onUserLeave(String uid, int reason) {
                super.onUserLeave(uid, reason);
                SLogKt.SLogApi.d("VolcEngine", "onUserLeave: " + uid);
                if (VolcEngineChatRoomEngine.this.iRoomCallback != null) {
                    VolcEngineChatRoomEngine.this.iRoomCallback.onLiveUserLeave(String.valueOf(uid), "");
                    SLogKt.SLogApi.e("VolcEngine", "onUserOffline uid = " + uid);
                }
            }

            @Override
            public void onUserMessageReceived(String uid, String message) {
                super.onUserMessageReceived(uid, message);
            }

            @Override
            public void onUserMessageSendResult(long msgId, int error) {
                super.onUserMessageSendResult(msgId, error);
                if (error != 0) {
                    String.format(Locale.US, "点对点消息发送失败(%d)", Integer.valueOf(error));
                }
            }

            @Override
            public void onUserPublishScreen(String uid, MediaStreamType type) {
                SLogKt.SLogApi.d("VolcEngine", "onUserPublishScreen: " + uid);
            }

            @Override
            public void onUserPublishStream(String uid, MediaStreamType type) {
                SLogKt.SLogApi.e("VolcEngine", "onUserPublishStream: " + uid);
                if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
                }
            }

            @Override
            public void onUserUnpublishScreen(String uid, MediaStreamType type, StreamRemoveReason reason) {
                SLogKt.SLogApi.d("VolcEngine", "onUserUnPublishScreen: " + uid);
                if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
                }
            }

            @Override
            public void onUserUnpublishStream(String uid, MediaStreamType type, StreamRemoveReason reason) {
                SLogKt.SLogApi.e("VolcEngine", "onUserUnPublishStream: " + uid);
                if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
                }
            }
        };
        // 640x480 matches the SVD_640x480 case of setVideoDimension, and broadcast stays the chat
        // type until setChatType changes it.
        this.mEglHandler = -1L;
        this.width = 640;
        this.height = 480;
        this.chatType = "TYPE_BROADCAST";
    }

    /**
     * Tears down only when both engine and room exist: leave, destroy the room, then destroy the
     * engine through the static RTCVideo.destroyRTCVideo. If no room was ever created, the engine
     * is left alive.
     */
    private void exit() {
        if (this.mRTCVideo != null && this.mRTCRoom != null) {
            SLogKt.SLogApi.i("VolcEngine", "leaveRoom start");
            // Cleared before leaving so isLogin() reports false from the moment teardown starts.
            this.isLogin = false;
            this.mRTCRoom.leaveRoom();
            this.mRTCRoom.destroy();
            this.mRTCRoom = null;
            RTCVideo.destroyRTCVideo();
            this.mRTCVideo = null;
        }
    }

    /**
     * Stores the context, library path, user, app ID and extension callback before starting the
     * library load, so the completion callback sees them.
     */
    private void initEngine(boolean flag, Application application, String soPath, String userId, String extra, final String appId, byte[] data, boolean enable, IVolcExtCallback iVolcExtCallback) {
        this.context = application;
        this.soPath = soPath;
        this.userId = userId;
        this.appID = appId;
        this.iVolcExtCallback = iVolcExtCallback;
        // Engine creation happens inside the load callback; nothing is built unless VolcSoUtils
        // calls done().
        VolcSoUtils.loadSo(application, soPath, new VolcSoUtils.ISoCallBack() {
            @Override
            public void done() {
                // native libraries are already loaded by VolcSoUtils
                RTCEngine.setRtcNativeLibraryLoader(new RTCNativeLibraryLoader() {
                    @Override
                    public boolean load(String libName) {
                        return true;
                    }
                });
                // Each replaced loader returns true for every library name, so neither RTCEngine
                // nor RTCVideo attempts a load of its own.
                RTCVideo.setRtcNativeLibraryLoader(new RTCNativeLibraryLoader() {
                    @Override
                    public boolean load(String libName) {
                        return true;
                    }
                });
                // A null engine returns early without calling initCallback, so the caller gets no
                // signal that creation failed.
                VolcEngineChatRoomEngine.this.mRTCVideo = RTCVideo.createRTCVideo(VolcEngineChatRoomEngine.this.context, appId, VolcEngineChatRoomEngine.this.mRTCVideoEventHandler, null, null);
                if (VolcEngineChatRoomEngine.this.mRTCVideo == null) {
                    return;
                }
                // setInitCallback must be called before the load completes, since the callback is
                // read only here.
                if (VolcEngineChatRoomEngine.this.initCallback != null) {
                    VolcEngineChatRoomEngine.this.initCallback.onEngineInit();
                }
                // The stored speaker route is applied whenever a new engine is built.
                VolcEngineChatRoomEngine.this.muteSpeaker(VolcEngineChatRoomEngine.this.speakerMute);
                // The audio scenario is set after onEngineInit has run, so work done inside that
                // callback sees the engine before this setting.
                VolcEngineChatRoomEngine.this.mRTCVideo.setAudioScenario(AudioScenarioType.AUDIO_SCENARIO_HIGHQUALITY_COMMUNICATION);
            }
        });
    }

    /**
     * true routes audio to the speakerphone and false to the earpiece. muteSpeaker passes the
     * inverse of its flag, so muteSpeaker(true) selects the earpiece rather than silencing output.
     */
    private void setDefaultAudioRoutetoSpeakerphoneWapper(boolean enable) {
        SLogKt.SLogApi.d("VolcEngine", "setDefaultAudioRoutetoSpeakerphoneWapper isLogin =" + this.isLogin + ", isEnable = " + enable);
        if (this.mRTCVideo == null) {
            return;
        }
        this.mRTCVideo.setDefaultAudioRoute(enable ? AudioRoute.AUDIO_ROUTE_SPEAKERPHONE : AudioRoute.AUDIO_ROUTE_EARPIECE);
    }

    /**
     * Replaces any earlier callback; only one room callback is kept.
     */
    @Override
    public void addRoomCallBack(IRoomCallback iRoomCallback) {
        this.iRoomCallback = iRoomCallback;
    }

    @Override
    public void addRoomLiveStatusCallBack(IRoomLiveStatusCallback iRoomLiveStatusCallback) {
        this.iRoomLiveStatusCallback = iRoomLiveStatusCallback;
    }

    @Override
    public void addVideoStateCallBack(IVideoStateCallBack iVideoStateCallBack) {
    }

    @Override
    public void audioSeekTo(long time) {
    }

    /**
     * interval is the report period. smooth is divided by 10 before use, so 5 becomes 0.5 and 3
     * becomes 0.3.
     */
    @Override
    public void enableAudioVolumeIndication(int interval, int smooth) {
        // Without an engine the call is dropped; enterRoom also installs its own report config
        // with a 1500 ms interval and smoothing 0.3, replacing one set here earlier.
        if (this.mRTCVideo == null) {
            return;
        }
        AudioPropertiesConfig audioPropertiesConfig = new AudioPropertiesConfig(interval, false, true, AudioReportMode.AUDIO_REPORT_MODE_NORMAL, smooth / 10.0f);
        // After construction the audio_report_mode field is set to the audio-mixing properties
        // mode.
        audioPropertiesConfig.audio_report_mode = AudioPropertiesMode.AUDIO_PROPERTIES_MODE_AUDIOMIXING;
        this.mRTCVideo.enableAudioPropertiesReport(audioPropertiesConfig);
    }

    @Override
    public void enableDTX(boolean enable) {
    }

    @Override
    public void enableDualStreamMode(boolean enableDualStreamMode, RingRTCSimulcastStreamModel ringRTCSimulcastStreamModel) {
        try {
            this.enableDualStreamMode = enableDualStreamMode;
            this.ringRTCSimulcastStreamModel = ringRTCSimulcastStreamModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableEarAudioEffect(boolean enable) {
    }

    @Override
    public void enableInEarMonitoring(boolean enable) {
    }

    @Override
    public void enableKtv(boolean enable) {
    }

    @Override
    public void enableMic(boolean enable) {
        // Publishing audio needs an existing room; calls before that are ignored and not
        // remembered.
        if (this.mRTCVideo != null && this.mRTCRoom != null) {
            SLogKt.SLogApi.d("VolcEngine", "--enableMic--enable : " + enable);
            this.enableMic = enable;
            if (enable) {
                // Publishes or unpublishes only the audio stream; capture is started and stopped
                // separately by enterRoom, takeSeat and stopLive.
                this.mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            } else {
                this.mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
            }
        }
    }

    @Override
    public void enableMusicRepeat(boolean enable) {
    }

    @Override
    public void enablePublishAuth(boolean enable) {
    }

    @Override
    public void enterRoom(String roomId, String roomName, String uid, String extra) {
        // Stored before the engine check, so even a call that returns early updates the IDs used
        // for remote video views.
        this.roomId = roomId;
        this.roomName = roomName;
        SLogKt.SLogApi.e("VolcEngine", "enterRoom userId = " + uid);
        SLogKt.SLogApi.e("VolcEngine", "enterRoom roomId = " + roomId);
        SLogKt.SLogApi.e("VolcEngine", "enterRoom chatType = " + this.chatType);
        if (this.mRTCVideo == null) {
            SLogKt.SLogApi.e("VolcEngine", "enterRoom mRTCVideo is null");
            return;
        }
        String currentChatType = this.chatType;
        // Broadcast rooms ask the room callback for a token first; a token supplied through
        // setLoginToken during that callback is used, because token is read only after this call
        // returns.
        if (currentChatType != null && currentChatType.equals("TYPE_BROADCAST") && this.iRoomCallback != null) {
            SLogKt.SLogApi.e("VolcEngine", "enterRoom onRequestLoginToken");
            this.iRoomCallback.onRequestLoginToken();
        }
        // The new room replaces mRTCRoom; a null room is reported as login event 2 with -1 and
        // code -10999.
        this.mRTCRoom = this.mRTCVideo.createRTCRoom(roomId);
        if (this.mRTCRoom == null) {
            SLogKt.SLogApi.e("VolcEngine", "enterRoom mRTCRoom is null");
            ResultCode resultCode = new ResultCode(-10999, "mRTCRoom is null");
            IRoomCallback iRoomCallback = this.iRoomCallback;
            if (iRoomCallback != null) {
                iRoomCallback.onLoginEventOccur(2, -1, resultCode);
            }
            return;
        }
        // The handler is attached before joining so the join state change is delivered to it.
        this.mRTCRoom.setRTCRoomEventHandler(this.mRTCRoomEventHandler);
        // The user joins invisible; takeSeat makes the user visible and stopLive hides them again.
        this.mRTCRoom.setUserVisibility(false);
        // Room entry resets audio reporting to a 1500 ms interval with smoothing 0.3, replacing
        // any enableAudioVolumeIndication setting.
        AudioPropertiesConfig audioPropertiesConfig = new AudioPropertiesConfig(1500, false, true, AudioReportMode.AUDIO_REPORT_MODE_NORMAL, 0.3f);
        audioPropertiesConfig.audio_report_mode = AudioPropertiesMode.AUDIO_PROPERTIES_MODE_AUDIOMIXING;
        this.mRTCVideo.enableAudioPropertiesReport(audioPropertiesConfig);
        RTCRoomConfig roomConfig = new RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_COMMUNICATION, true, true, true);
        String encoderChatType = this.chatType;
        // Communication rooms use a fixed encoder config at 15 fps whatever setVideoDimension
        // chose; other rooms use the stored width and height at 15 fps.
        if (encoderChatType != null && encoderChatType.equals("TYPE_COMMUNICATION")) {
            this.mRTCVideo.setVideoEncoderConfig(new VideoEncoderConfig(352, 628, 15, 800, 300));
        } else {
            this.mRTCVideo.setVideoEncoderConfig(new VideoEncoderConfig(this.width, this.height, 15, -1, 0));
        }
        this.mRTCVideo.setVideoOrientation(VideoOrientation.Portrait);
        RTCRoom room = this.mRTCRoom;
        String loginToken = this.token;
        // A null token or the literal text "null" is sent as an empty string.
        if (loginToken == null || "null".equals(loginToken)) {
            loginToken = "";
        }
        // The code treats a return of 0 as an accepted request; the join outcome itself still
        // arrives through onRoomStateChanged.
        int joinRoom = room.joinRoom(loginToken, UserInfo.create(uid, ""), roomConfig);
        // Audio capture starts right after the join call, before its result is checked.
        this.mRTCVideo.startAudioCapture();
        SLogKt.SLogApi.i(TAG, "initEngineAndJoinRoom: " + joinRoom);
        // A non-zero result is reported as login event 2 with -1 and that code, and isLogin keeps
        // its previous value.
        if (joinRoom != 0) {
            ResultCode resultCode = new ResultCode(joinRoom, "");
            IRoomCallback iRoomCallback = this.iRoomCallback;
            if (iRoomCallback != null) {
                iRoomCallback.onLoginEventOccur(2, -1, resultCode);
            }
            return;
        }
        // isLogin becomes true as soon as the request is accepted, before the room confirms the
        // join.
        this.isLogin = true;
    }

    /**
     * The second argument is not forwarded; extra2 takes the extra slot of the eight-argument
     * boolean overload, which in turn passes a null extension callback.
     */
    @Override
    public void initEngine(Application application, String extra, String soPath, String userId, String extra2, String appId, byte[] data, boolean enable) {
        initEngine(false, application, soPath, userId, extra2, appId, data, enable);
    }

    @Override
    public boolean isAudioPlaying() {
        return false;
    }

    @Override
    public boolean isLogin() {
        // Without an engine the user is never reported as logged in, even if the flag was left
        // set.
        if (this.mRTCVideo == null) {
            return false;
        }
        return this.isLogin;
    }

    @Override
    public boolean isPlaying() {
        // Reflects the last mixing event, so it stays false until the SDK reports PLAYING, even
        // right after playMusic.
        return this.isMusicPlaying;
    }

    @Override
    public boolean isVideoPlaying() {
        return false;
    }

    @Override
    public boolean isVideoPlaying(String url) {
        return false;
    }

    @Override
    public void leaveRoom() {
        SLogKt.SLogApi.i("VolcEngine", "leaveRoom first new");
        // The SConfiger switch, default true, decides whether teardown is posted to the main
        // thread or runs on the calling thread. In the posted case this method returns before exit
        // runs, so isLogin() can still report true briefly.
        if (!SConfiger.getBoolean("config_rtc_volcengine_leaveroom_swich", true)) {
            exit();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    VolcEngineChatRoomEngine.this.exit();
                }
            });
        }
    }

    @Override
    public void muteSpeaker(boolean mute) {
        // The flag is saved before the engine check, so a call made before initEngine completes
        // takes effect when the engine is created.
        this.speakerMute = mute;
        if (this.mRTCVideo == null) {
            return;
        }
        SLogKt.SLogApi.e("VolcEngine", "muteSpeaker setDefaultAudioRoutetoSpeakerphoneWapper isMute = " + mute);
        setDefaultAudioRoutetoSpeakerphoneWapper(!mute);
    }

    @Override
    public void pauseAudio() {
    }

    @Override
    public void pauseMusic() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void playAudio(String url, String extra) {
    }

    /**
     * Stops every active mix first, so an effect also cuts off any playing music; the effect uses
     * soundId as its mix ID.
     */
    @Override
    public void playEffect(String path, int soundId, int cycle, boolean publish, IZegoAudioPlayerCallback iZegoAudioPlayerCallback) {
        if (this.mRTCVideo == null) {
            return;
        }
        try {
            this.mRTCVideo.getAudioMixingManager().stopAllAudioMixing();
            this.mRTCVideo.getAudioMixingManager().preloadAudioMixing(soundId, path);
            this.iZegoAudioPlayerCallback = iZegoAudioPlayerCallback;
            // publish true sends the effect to the room as well as playing it locally. This
            // overload passes a fixed 1 in the slot where the IEffectPlayCallBack overload passes
            // cycle.
            this.mRTCVideo.getAudioMixingManager().startAudioMixing(soundId, path, new AudioMixingConfig(publish ? AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH : AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT, 1));
            // onPlayEffect is called with 0 right after mixing is requested, not when the effect
            // finishes.
            iZegoAudioPlayerCallback.onPlayEffect(soundId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playEncryptAudio(String url, IMediaPlayerDecryptBlock iMediaPlayerDecryptBlock) {
    }

    @Override
    public void playKTVEncryptAudio(PlayKTVParams playKTVParams) {
    }

    @Override
    public void playMusic(IMusicPlayCallback iMusicPlayCallback, String path) {
        // The callback is stored before the engine check, so it is kept even when no music starts;
        // a media-player callback registered earlier stays in place and also receives the mixing
        // events.
        this.iMusicPlayCallback = iMusicPlayCallback;
        if (this.mRTCVideo == null) {
            return;
        }
        if (this.mRTCVideo.getAudioMixingManager() != null) {
            // Each call derives a mix ID from the current time and plays locally only, without
            // publishing; start and end are reported through onAudioMixingStateChanged.
            this.mRTCVideo.getAudioMixingManager().startAudioMixing((int) System.currentTimeMillis() / 1000, path, new AudioMixingConfig(AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT, 1));
        }
    }

    @Override
    public void playMusic(IMusicPlayCallback iMusicPlayCallback, String path, int position) {
        this.iMusicPlayCallback = iMusicPlayCallback;
        if (this.mRTCVideo == null) {
            return;
        }
        if (this.mRTCVideo.getAudioMixingManager() != null) {
            this.mRTCVideo.getAudioMixingManager().startAudioMixing((int) System.currentTimeMillis() / 1000, path, new AudioMixingConfig(AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT, 1));
        }
    }

    @Override
    public void playVideo(String url, SurfaceView surfaceView) {
    }

    @Override
    public void playVideo(String url, TextureView textureView) {
    }

    @Override
    public int getAudioBitrate() {
        return 0;
    }

    @Override
    public long getAudioCurrentPosition() {
        return 0L;
    }

    @Override
    public long getAudioDuration() {
        return 0L;
    }

    @Override
    public SLMediaPlayerState getAudioPlayerState() {
        return null;
    }

    @Override
    public String getCurrentVideoUrl() {
        return null;
    }

    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public String getStreamIDForUser(String uid) {
        return null;
    }

    @Override
    public void pushExternalVideoFrame(VideoFrame videoFrame) {
        // Pushes one frame, but only while both engine and room exist; otherwise the frame is
        // dropped silently.
        RTCVideo rtcVideo = this.mRTCVideo;
        if (rtcVideo != null && this.mRTCRoom != null) {
            // The first frame after a stop switches the main stream to an external source;
            // setSource keeps that from repeating on every frame.
            if (!this.setSource) {
                this.setSource = true;
                rtcVideo.setVideoSourceType(StreamIndex.STREAM_INDEX_MAIN, VideoSourceType.VIDEO_SOURCE_TYPE_EXTERNAL);
            }
            // Every frame also subscribes to all remote video and publishes local video.
            this.mRTCRoom.subscribeAllStreams(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            this.mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            try {
                GLTextureVideoFrameBuilder frameBuilder = new GLTextureVideoFrameBuilder(VideoPixelFormat.kVideoPixelFormatTexture2D);
                // Only texture buffers supply an EGL context, texture ID and transform matrix,
                // with the android.graphics.Matrix converted to the float array the builder takes.
                // Other buffer types get only size, rotation and timestamp.
                if (videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer) {
                    frameBuilder.setEGLContext((EGLContext) ((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getEglBaseContext());
                    frameBuilder.setTextureID(((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTextureId());
                    frameBuilder.setTextureMatrix(RendererCommon.convertMatrixFromAndroidGraphicsMatrix(((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTransformMatrix()));
                }
                // Timestamps go from nanoseconds to microseconds by dividing by 1000, so
                // 33,366,000 ns becomes 33,366 us; rotation is mapped through
                // VideoRotation.fromId.
                frameBuilder.setWidth(videoFrame.getBuffer().getWidth()).setHeight(videoFrame.getBuffer().getHeight()).setRotation(VideoRotation.fromId(videoFrame.getRotation())).setTimeStampUs(videoFrame.getTimestampNs() / 1000);
                this.mRTCVideo.pushExternalVideoFrame(frameBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
                SLogKt.SLogApi.d("VolcEngine", "pushExternalVideoFrame exception -> " + Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void pushExternalVideoFrameV2(EGLContext eglContext, int textureId, int frameWidth, int frameHeight) {
        RTCRoom room;
        // Unlike the VideoFrame variant, this one also requires isLogin(), so frames pushed before
        // the join is accepted are dropped.
        if (this.mRTCVideo == null || (room = this.mRTCRoom) == null) {
            return;
        }
        if (!isLogin()) {
            return;
        }
        // Publishing and switching to an external source happen once per setSource cycle, not per
        // frame.
        if (!this.setSource) {
            this.setSource = true;
            room.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            this.mRTCVideo.setVideoSourceType(StreamIndex.STREAM_INDEX_MAIN, VideoSourceType.VIDEO_SOURCE_TYPE_EXTERNAL);
        }
        try {
            GLTextureVideoFrameBuilder frameBuilder = new GLTextureVideoFrameBuilder(VideoPixelFormat.kVideoPixelFormatTexture2D);
            frameBuilder.setEGLContext(eglContext);
            frameBuilder.setTextureID(textureId);
            // identity texture matrix
            frameBuilder.setTextureMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            // Frames are always sent unrotated and stamped with System.nanoTime() in microseconds,
            // a monotonic clock unrelated to wall time.
            frameBuilder.setWidth(frameWidth).setHeight(frameHeight).setRotation(VideoRotation.fromId(0)).setTimeStampUs(System.nanoTime() / 1000);
            this.mRTCVideo.pushExternalVideoFrame(frameBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
            SLogKt.SLogApi.d("VolcEngine", "pushExternalVideoFrame exception -> " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void removeAudioRecordCallBack() {
    }

    @Override
    public void removeMusicCallback(IMusicPlayCallback iMusicPlayCallback) {
    }

    @Override
    public void renewToken(String newToken) {
        // A new token reaches the SDK only when a room exists; otherwise it is discarded, and
        // setLoginToken is the way to provide one before entering.
        if (this.mRTCVideo != null) {
            RTCRoom room = this.mRTCRoom;
            if (room != null) {
                room.updateToken(newToken);
            }
        }
    }

    @Override
    public void resumeAudio() {
    }

    @Override
    public void resumeMusic() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void selectAudioTrack(int index) {
    }

    @Override
    public void sendMessage(byte[] message) {
    }

    @Override
    public void setAudioBitrate(int bitrate) {
    }

    @Override
    public void setAudioEffectPreset(int preset) {
    }

    @Override
    public void setAudioPlayerCallBack(IAudioPlayerCallBack iAudioPlayerCallBack) {
    }

    @Override
    public void setAudioRecordCallBack(IAudioRecordCallBack iAudioRecordCallBack) {
    }

    @Override
    public void setChatType(String chatType) {
        // Read by enterRoom and by the join handler, so it must be set before enterRoom to affect
        // the token request, encoder choice and automatic seat.
        this.chatType = chatType;
    }

    @Override
    public void setEffectVolume(int soundId, int volume) {
    }

    @Override
    public void setExternalVideoSource() {
    }

    @Override
    public void setExternalVideoSourceType(SLExternalVideoSourceType sourceType) {
    }

    @Override
    public void setInitCallback(IEngineInitCallback iEngineInitCallback) {
        // Must be set before the library load completes, since initEngine reads it only in that
        // callback.
        this.initCallback = iEngineInitCallback;
    }

    @Override
    public void setKTVUserRole(int role) {
    }

    @Override
    public void setLocalVolume(int volume) {
    }

    @Override
    public void setLocalVolume(int volume, int type) {
    }

    @Override
    public void setLoginToken(String token) {
        // Used only by the next enterRoom; a room already joined needs renewToken instead.
        this.token = token;
    }

    @Override
    public void setMusicVolume(int volume) {
    }

    @Override
    public void setPlaybackSignalVolume(int volume) {
    }

    @Override
    public void setRemoteVideoStreamType(int uid, int streamType) {
    }

    @Override
    public void setSoundCycle(int cycle) {
    }

    @Override
    public void setVideoDimension(SVideoDimension dimension) {
        // Returns before updating width and height when there is no engine, so a dimension chosen
        // before initEngine completes is lost.
        if (this.mRTCVideo == null) {
            return;
        }
        switch (dimension) {
            case SVD_180x180:
                this.width = 180;
                this.height = 180;
                break;
            case SVD_640x480:
                this.width = 640;
                this.height = 480;
                break;
            case SVD_360x360:
                this.width = 360;
                this.height = 360;
                break;
            case SVD_480x480:
                this.width = 480;
                this.height = 480;
                break;
            case SVD_320x180:
                this.width = 320;
                this.height = 180;
                break;
            // Unlisted dimensions keep the previous size, which is still re-applied below.
            default:
                break;
        }
        // Applies immediately, replacing the encoder config set by enterRoom, including the fixed
        // one used in communication rooms; enterRoom re-applies its own choice on the next entry.
        this.mRTCVideo.setVideoEncoderConfig(new VideoEncoderConfig(this.width, this.height, 15, -1, 0));
    }

    @Override
    public void setVideoVolume(int volume) {
    }

    @Override
    public void setVideoVolume(int volume, int type) {
    }

    @Override
    public void setVolume(int volume) {
        if (this.mRTCVideo == null) {
            return;
        }
        // Sets the volume of every active mix for the play-out-and-publish type.
        if (this.mRTCVideo.getAudioMixingManager() != null) {
            this.mRTCVideo.getAudioMixingManager().setAllAudioMixingVolume(volume, AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH);
        }
    }

    @Override
    public void setVolumeForUser(String uid, String streamId, int volume) {
    }

    @Override
    public void setupRemoteVideoView(String uidRemote, SurfaceView surfaceView) {
        // Subscribes to all remote video even when uidRemote is empty; a canvas is bound only for
        // a non-empty ID, keyed by the room ID stored in enterRoom and the main stream.
        if (this.mRTCVideo != null && this.mRTCRoom != null) {
            SLogKt.SLogApi.d("VolcEngine", " setupRemoteVideoView SurfaceView ");
            this.uidRemote = uidRemote;
            this.mRTCRoom.subscribeAllStreams(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            if (!TextUtils.isEmpty(uidRemote)) {
                this.mRTCVideo.setRemoteVideoCanvas(new RemoteStreamKey(this.roomId, this.uidRemote, StreamIndex.STREAM_INDEX_MAIN), new VideoCanvas(surfaceView, 1));
            }
        }
    }

    @Override
    public void setupRemoteVideoView(String uidRemote, TextureView textureView) {
        // Same steps as the SurfaceView overload, rendering into a TextureView instead.
        if (this.mRTCVideo != null && this.mRTCRoom != null) {
            SLogKt.SLogApi.d("VolcEngine", " setupRemoteVideoView TextureView ");
            this.uidRemote = uidRemote;
            this.mRTCRoom.subscribeAllStreams(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            if (!TextUtils.isEmpty(uidRemote)) {
                this.mRTCVideo.setRemoteVideoCanvas(new RemoteStreamKey(this.roomId, this.uidRemote, StreamIndex.STREAM_INDEX_MAIN), new VideoCanvas(textureView, 1));
            }
        }
    }

    @Override
    public void startAudioRecord(AudioRecordingParams audioRecordingParams) {
    }

    @Override
    public void startPushVideoFrame() {
    }

    @Override
    public void stopAudio() {
    }

    @Override
    public void stopAudioRecord() {
    }

    @Override
    public void stopEffect(int soundId) {
    }

    @Override
    public void stopLive(String newToken) {
        // Leaving the seat hides the user, unpublishes video, renews the token and stops audio
        // capture; resetting setSource makes the next pushed frame set the source and publish
        // again.
        if (this.mRTCVideo != null && this.mRTCRoom != null) {
            // The log shows only whether a token was given, masking its value.
            SLogKt.SLogApi.d("VolcEngine", "--leaveSeat--token : " + (TextUtils.isEmpty(newToken) ? "" : "***"));
            this.setSource = false;
            this.mRTCRoom.setUserVisibility(false);
            this.mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            this.mRTCRoom.updateToken(newToken);
            this.mRTCVideo.stopAudioCapture();
        }
    }

    @Override
    public void stopLive() {
        // Same steps as stopLive(String) without touching the token.
        if (this.mRTCVideo != null && this.mRTCRoom != null) {
            SLogKt.SLogApi.d("VolcEngine", "--leaveSeatWithoutToken---");
            this.setSource = false;
            this.mRTCRoom.setUserVisibility(false);
            this.mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
            this.mRTCVideo.stopAudioCapture();
        }
    }

    @Override
    public void stopMusic() {
        // Stops every mix, so effects started by playEffect end along with music.
        if (this.mRTCVideo == null) {
            return;
        }
        if (this.mRTCVideo.getAudioMixingManager() != null) {
            this.mRTCVideo.getAudioMixingManager().stopAllAudioMixing();
        }
    }

    /**
     * The video stream is unpublished only when a room exists.
     */
    @Override
    public void stopPushExternalVideoFrame() {
        if (this.mRTCVideo == null) {
            return;
        }
        // Reset even without a room, so the next pushed frame selects the external source again.
        this.setSource = false;
        if (this.mRTCRoom != null) {
            this.mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
        }
    }

    @Override
    public void stopPushVideoFrame() {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void subscribeRemoteStream(boolean subscribe) {
    }

    @Override
    public void switchRoom(String roomId, String roomName, String uid, String extra, String newToken, ZegoLoginRoomCallback zegoLoginRoomCallback) {
    }

    @Override
    public void takeSeat(String newToken) {
        // Taking a seat makes the user visible, updates the token and starts audio capture;
        // publishing audio is left to enableMic.
        if (this.mRTCVideo != null && this.mRTCRoom != null) {
            SLogKt.SLogApi.d("VolcEngine", "--takeSeat--token : token = " + (TextUtils.isEmpty(newToken) ? "" : "***"));
            this.isPublishing = true;
            this.mRTCRoom.setUserVisibility(true);
            this.mRTCRoom.updateToken(newToken);
            this.mRTCVideo.startAudioCapture();
        }
    }

    @Override
    public void uploadLog(Application application, String userId, String extra, String extra2) {
    }

    @Override
    public void initEngine(boolean flag, Application application, String soPath, String userId, String extra, String appId, byte[] data, boolean enable) {
        // The boolean argument is replaced by false and no extension callback is passed.
        initEngine(false, application, soPath, userId, extra, appId, data, enable, null);
    }

    @Override
    public void takeSeat() {
        // Also invoked from the join handler for communication rooms, where no token change is
        // needed.
        if (this.mRTCVideo != null && this.mRTCRoom != null) {
            SLogKt.SLogApi.d("VolcEngine", "--takeSeatWithoutToken---");
            this.isPublishing = true;
            this.mRTCRoom.setUserVisibility(true);
            this.mRTCVideo.startAudioCapture();
        }
    }

    @Override
    public void playMusic(IMusicMediaPlayerCallBack iMusicMediaPlayerCallBack, String path, boolean repeat) {
        // Registers the media-player callback, the only one that receives onPlayError, then starts
        // play-out-only mixing with a time-derived mix ID like the other playMusic overloads.
        this.iMusicMediaPlayerCallBack = iMusicMediaPlayerCallBack;
        if (this.mRTCVideo == null) {
            return;
        }
        if (this.mRTCVideo.getAudioMixingManager() != null) {
            this.mRTCVideo.getAudioMixingManager().startAudioMixing((int) System.currentTimeMillis() / 1000, path, new AudioMixingConfig(AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT, 1));
        }
    }

    @Override
    public void playEffect(String path, int soundId, int cycle, boolean publish, IEffectPlayCallBack iEffectPlayCallBack) {
        // Same sequence as the IZegoAudioPlayerCallback overload, but cycle is passed through to
        // the mixing config.
        try {
            this.mRTCVideo.getAudioMixingManager().stopAllAudioMixing();
            this.mRTCVideo.getAudioMixingManager().preloadAudioMixing(soundId, path);
            // Storing it in this field requires IEffectPlayCallBack to be a subtype of
            // IZegoAudioPlayerCallback; both overloads share the field.
            this.iZegoAudioPlayerCallback = iEffectPlayCallBack;
            this.mRTCVideo.getAudioMixingManager().startAudioMixing(soundId, path, new AudioMixingConfig(publish ? AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH : AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT, cycle));
            iEffectPlayCallBack.onPlayEffect(soundId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
