/*
 * Runs the video panes of a one-to-one RTC call: a local camera preview and a remote TextureView,
 * each held in a FrameLayout wrapper, with one wrapper filling this layout and the other shown as
 * a small draggable window. Public entry points check the native libraries on an IO thread, then
 * start the shared RTC engine, register one forwarding callback, join the room and lay out the
 * panes. The mRemoteEnlarge flag decides which wrapper is big; setPreview rebuilds the view tree
 * from it, and clicks, drags and the remote-join event flip or reset it on the UI thread.
 * destroyPreview leaves the channel, destroys the recorder and finishes the audio stream state
 * that init opened.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.melvono.lib.ring_entity.NoResChatEvent;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.NewViewActionListener;
import cn.syvefen.android.client.component.middle.platform.utils.audio.AudioStreamManager;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.RtcUtil;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.lib.media.rtc.RingRtcEngine;
import cn.syvefen.android.lib.media.rtc.RtcResultCode;
import cn.syvefen.android.lib.media.rtc.SimpleRtcCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IFetchTokenResultBlock;
import cn.syvefen.android.middle.FunctionCallback;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.conts.RunType;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import com.quarolor.slmediasdkandroid.SLMediaRecorder;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecordListener;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams;
import com.quarolor.slmediasdkandroid.ui.IRenderViewUserCallback;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.syvefen.android.client.component.middle.platform.R;

import java.util.HashMap;

import kotlin.Unit;

import project.android.fastimage.output.interfaces.OnRendererStatusListener;
import project.android.fastimage.utils.thread.IExec;
import logging.Logger2;


import project.android.fastimage.output.interfaces.FpsCallback;

/**
 * Takes touches from the local render view through IRenderViewUserCallback.onViewTouched and from
 * the wrappers through OnTouchListener, so both paths share the same drag and swipe state below.
 */
public class NewSACallView extends RelativeLayout implements IRenderViewUserCallback, View.OnTouchListener {
    public static String TAG = "rtc";
    private FrameLayout customLocalView;
    private FrameLayout customRemoteView;
    /**
     * Created lazily by initSLMediaRecorder and set back to null by stopPreview and
     * destroyPreview; every method that uses it checks for null first, so camera calls become
     * no-ops once it is released.
     */
    private ISLMediaRecorder emCameraRecord;
    /**
     * Outer listener that receives the engine events relayed by mGlobalCallback; it may be null,
     * in which case those events are only handled here.
     */
    private SimpleRtcCallBack iChatCall;
    private ITouch iTouch;
    /**
     * Set true when a remote user joins and false on leave or destroy; click handlers and
     * onLocalScreenTouch ignore input while it is false, and reSetVideoPreview uses it to pick the
     * big pane.
     */
    private boolean isConnect;
    private boolean isFst;
    /**
     * True once the engine has been initialised by startVideoChat or startMediaChat; speaker and
     * mic toggles are ignored until then, and destroyPreview uses it to decide whether to leave
     * the channel.
     */
    private boolean isInit;
    /**
     * Public hook that gets each camera frame and face rectangle after the frame has been pushed
     * to the engine.
     */
    public OnRendererStatusListener listener;
    private SLMediaVideoView localView;
    /**
     * Fired on release when the finger moved left by more than a third of the screen width since
     * the down event.
     */
    private LargeViewScrollListener mLargeViewScrollListener;
    /**
     * Fired on release of a full-screen local touch when the finger moved up by more than 50
     * pixels.
     */
    private LargeViewScrollListener mLargeViewScrollListenerY;
    private OnActionListener onActionListener;
    private Bitmap remoteBitmap;
    private TextureView remoteView;
    /**
     * smallWidth and smallHeight size the floating window (100 x 150 dp, set in init) and also
     * bound how far it can be dragged.
     */
    public int smallHeight;
    public int smallWidth;
    /**
     * Opened with onStart in init and closed with onFinish in destroyPreview.
     */
    private AudioStreamManager.AudioStreamState streamState;
    /**
     * When set, this delegate replaces several default layout steps: showing and sizing the remote
     * view, the inviting layout, the post-join layout and requesting layout.
     */
    private NewViewActionListener viewActionListener;
    private FrameLayout wrapLocalView;
    private FrameLayout wrapRemoteView;
    /**
     * xPosition and yPosition are where the small window is placed by addBigLocal and
     * addBigRemote; a drag release overwrites them with the touched view's position.
     */
    public float xPosition;
    public float yPosition;
    /**
     * True means the remote wrapper fills the layout and the local one floats; false means the
     * reverse.
     */
    private boolean mRemoteEnlarge = false;
    /**
     * Chosen per call; selects the app id passed to the engine and what sign() returns.
     */
    public int channelType = 0;
    /**
     * When true, reSetVideoPreview keeps the local pane big even after the remote user has
     * connected.
     */
    public boolean matchMode = false;
    /**
     * Read once per instance and passed to the SLMediaRecorder constructor; it is true unless the
     * experiment value equals "a", case ignored.
     */
    private final boolean isExperiment3D = !ExpCompact.getValue("210250", String.class).equalsIgnoreCase("a");
    /**
     * localVisible and remoteVisible are remembered so each layout rebuild restores the visibility
     * set by setLocalVisibility and setRemoteVisibility.
     */
    private boolean localVisible = true;
    private boolean remoteVisible = true;
    /**
     * Last raw screen point per touched view, used by onTouch to compute the drag delta between
     * move events.
     */
    private HashMap<View, int[]> touchPointMap = new HashMap<>();
    /**
     * Drag threshold in raw pixels, not dp; onTouch uses it as is and onLocalScreenTouch doubles
     * it.
     */
    private int mSLop = 10;
    /**
     * Cleared when a drag passes the threshold so the following release does not also count as a
     * click; reset to true on every release.
     */
    private boolean isLocalViewClick = true;
    private HashMap<View, int[]> touchLocakPointMap = new HashMap<>();
    private boolean isLocalScreenClick = true;
    /**
     * X of the last down event in the view's own coordinates; compared with the release X to
     * detect a leftward swipe.
     */
    private float maxWindowDownX = 0.0f;
    private float startY = 0.0f;
    /**
     * Registered with the engine on each call start. Each override calls super and relays the
     * event to iChatCall when one is set; the join and login-token handlers do their own work
     * first.
     */
    private SimpleRtcCallBack mGlobalCallback = new SimpleRtcCallBack() {
        @Override
        public void onAudioQuality(String userId, int quality, short delay, short lost) {
            super.onAudioQuality(userId, quality, delay, lost);
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onAudioQuality(userId, quality, delay, lost);
            }
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onConnectionLost();
            }
        }

        @Override
        public void onError(int errorCode) {
            super.onError(errorCode);
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onError(errorCode);
            }
        }

        @Override
        public void onGetSoundLevel(String userId, String streamId, float level) {
            super.onGetSoundLevel(userId, streamId, level);
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onGetSoundLevel(userId, streamId, level);
            }
        }

        @Override
        public void onLiveUserJoin(final String userId, final String info) {
            super.onLiveUserJoin(userId, info);
            // The engine reports our own join too; it is ignored so only the other party drives
            // the remote layout.
            if (String.valueOf(DataCenter.getVoiceRtcUserId()).equals(userId)) {
                return;
            }
            // Binds the joining user's video stream to the remote TextureView before any layout
            // change.
            RingRtcEngine.getInstance().setupRemoteVideoView(userId, NewSACallView.this.remoteView);
            new StringBuilder().append("SACallView onUserJoined ，有用户加入房间  uid = ").append(userId).append(",i=").append(info);
            // Set before the UI work so clicks on the panes are accepted as soon as the remote
            // pane becomes visible.
            NewSACallView.this.isConnect = true;
            AppEventUtilsV2.trackVoiceCallStartRecord(DataCenter.genUserIdEcpt(String.valueOf(userId)));
            // View changes go through LightExecutor.ui; the delegate may take over showing the
            // remote wrapper, otherwise it is made VISIBLE (0).
            LightExecutor.ui(() -> {
                if (NewSACallView.this.viewActionListener != null) {
                    NewSACallView.this.viewActionListener.setRemoteViewVisible(NewSACallView.this.wrapRemoteView);
                } else {
                    NewSACallView.this.wrapRemoteView.setVisibility(0);
                }
                return null;
            });
            // give the remote stream a moment before laying out the previews
            LightExecutor.ui(500L, () -> {
                // Without a delegate, reSetVideoPreview now sees isConnect true and, unless
                // matchMode is on, makes the remote pane big; iChatCall learns of the join only
                // after this layout, about 500 ms after the event.
                if (NewSACallView.this.viewActionListener != null) {
                    NewSACallView.this.viewActionListener.actionSuccess(NewSACallView.this.emCameraRecord, NewSACallView.this, NewSACallView.this.onActionListener);
                } else {
                    NewSACallView.this.reSetVideoPreview();
                }
                if (NewSACallView.this.iChatCall != null) {
                    NewSACallView.this.iChatCall.onLiveUserJoin(userId, info);
                }
            });
        }

        @Override
        public void onLiveUserLeave(String userId, String reason) {
            super.onLiveUserLeave(userId, reason);
            // Clearing the flag makes later clicks on the panes do nothing; the layout itself is
            // left as it is.
            NewSACallView.this.isConnect = false;
            String tag = NewSACallView.TAG;
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onLiveUserLeave(userId, reason);
            }
        }

        @Override
        public void onLiveUserUnusual(String userId, String reason) {
            super.onLiveUserUnusual(userId, reason);
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onLiveUserUnusual(userId, reason);
            }
        }

        @Override
        public void onLoginEventOccur(int event, RtcResultCode rtcResultCode) {
            super.onLoginEventOccur(event, rtcResultCode);
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onLoginEventOccur(event, rtcResultCode);
            }
        }

        @Override
        public void onNetWorkBad(String userId) {
            super.onNetWorkBad(userId);
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onNetWorkBad(userId);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, String userId) {
            super.onRejoinChannelSuccess(channel, userId);
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onRejoinChannelSuccess(channel, userId);
            }
        }

        @Override
        public void onRemoteAudioBad() {
            super.onRemoteAudioBad();
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onRemoteAudioBad();
            }
        }

        @Override
        public void onRequestLoginToken() {
            super.onRequestLoginToken();
            // The stored login token is reset to an empty string before iChatCall is asked to
            // supply a new one.
            RingRtcEngine.getInstance().setLoginToken("");
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onRequestLoginToken();
            }
        }

        @Override
        public void onRequestPublishToken(String streamId, IFetchTokenResultBlock iFetchTokenResultBlock) {
            super.onRequestPublishToken(streamId, iFetchTokenResultBlock);
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onRequestPublishToken(streamId, iFetchTokenResultBlock);
            }
        }

        @Override
        public void onTokenWillExpired() {
            super.onTokenWillExpired();
            if (NewSACallView.this.iChatCall != null) {
                NewSACallView.this.iChatCall.onTokenWillExpired();
            }
        }
    };

    /**
     * Receives raw touches on the local render view before this class applies its own drag or
     * swipe handling.
     */
    public interface ITouch {
        void onViewTouched(MotionEvent motionEvent);
    }

    /**
     * Single callback used for both the horizontal and the vertical swipe listeners.
     */
    public interface LargeViewScrollListener {
        void onScrolled();
    }

    /**
     * Actions reported to the host screen: a tap on the big pane, a pane swap, and a library-ready
     * signal.
     */
    public interface OnActionListener {
        void onScreenClick();

        void onSoFileReadySuccess();

        void onSwitchClick();
    }

    public NewSACallView(Context context) {
        super(context);
        init();
    }

    /**
     * Tracks the call entry, then checks the native RTC libraries on an IO thread; on success it
     * starts the call through startVideoChat, on failure it shows a toast and posts NoResChatEvent
     * so the call can be abandoned.
     */
    public void videoChatConnect(final int uid, final String room, final boolean ennableVideo, final int channelType) {
        AppEventUtilsV2.trackVoiceCallStartEnter(DataCenter.genUserIdEcpt(String.valueOf(uid)));
        FunctionCallback functionCallback = new FunctionCallback() {
            @Override
            public void success() {
                NewSACallView.this.startVideoChat(uid, room, ennableVideo, channelType);
            }

            @Override
            public void fail() {
                ToastUtils.show(R.string.agora_so_fail_tip);
                MartianEvent.post(new NoResChatEvent());
            }
        };
        LightExecutor.execute(new MateRunnable("CheckAgrSo") {
            @Override
            public void execute() {
                SoGuardUtils.rtcSoCheckAll(functionCallback);
            }
        }, RunType.IO);
    }

    /**
     * Lighter start path than startMediaChat: it neither clears the layout nor creates a recorder,
     * so the camera starts only if a recorder already exists.
     */
    private void startVideoChat(int uid, String room, boolean enableVideo, int channelType) {
        this.channelType = channelType;
        RingRtcEngine.getInstance().init(CornerStone.getApplication(), this.channelType, "TYPE_COMMUNICATION", SoGuardUtils.sSoDir, String.valueOf(DataCenter.getVoiceRtcUserId()), DataCenter.getUser().signature, RtcUtil.getAppId(this.channelType), sign(), false);
        this.isInit = true;
        RingRtcEngine.getInstance().addRtcCallback(this.mGlobalCallback);
        RingRtcEngine.getInstance().joinChannel(room, String.valueOf(DataCenter.getVoiceRtcUserId()));
        RingRtcEngine.getInstance().enableMic(true);
        // The TextureView is detached from any old parent first, because Android throws
        // IllegalStateException when adding a view that already has a parent.
        TextureView textureView = this.remoteView;
        textureView.setClickable(true);
        if (textureView.getParent() != null) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        addView(textureView);
        textureView.getParent().requestLayout();
        // Listeners are bound before reSetVideoPreview, which posts its rebuild to the UI thread
        // and binds them again there.
        initClickView();
        reSetVideoPreview();
        if (enableVideo && this.emCameraRecord != null) {
            startEmCameraRecordPreview();
        }
        // The speaker follows the video flag: a video call plays through the speakerphone, an
        // audio-only call does not.
        if (!enableVideo) {
            RingRtcEngine.getInstance().enableSpeaker(false);
        } else {
            RingRtcEngine.getInstance().enableSpeaker(true);
        }
    }

    /**
     * Same library check as videoChatConnect but leads to startMediaChat; soCallback hears only
     * about failure, while the success path starts the call directly.
     */
    public void initPreviewWithType(final long uid, final String room, final float xPosition, final float yPosition, final SimpleRtcCallBack iChatCall, final boolean enableVideo, final int channelType, final FunctionCallback soCallback) {
        FunctionCallback functionCallback = new FunctionCallback() {
            @Override
            public void success() {
                NewSACallView.this.startMediaChat(uid, room, xPosition, yPosition, iChatCall, enableVideo, channelType);
            }

            @Override
            public void fail() {
                ToastUtils.show(R.string.agora_so_fail_tip);
                SLogKt.SLogApi.e("SACallView", "initPreview");
                MartianEvent.post(new NoResChatEvent());
                if (soCallback != null) {
                    soCallback.fail();
                }
            }
        };
        LightExecutor.execute(new MateRunnable("CheckAgrSo") {
            @Override
            public void execute() {
                SoGuardUtils.rtcSoCheckAll(functionCallback);
            }
        }, RunType.IO);
    }

    /**
     * Returns the sign bytes handed to the engine: a new 32-byte array for channel type 0 and null
     * for every other type, including 1 and 2.
     */
    private byte[] sign() {
        int channelType = this.channelType;
        if (channelType == 1) {
            return null;
        }
        if (channelType == 2) {
            return null;
        }
        // placeholder for the 32-byte RTC sign key
        return channelType == 0 ? new byte[32] : null;
    }

    /**
     * Full caller-side setup: resets the layout, creates the recorder, starts and joins the
     * engine, then shows the inviting layout with only the local preview until the remote user
     * joins.
     */
    private void startMediaChat(final long uid, final String room, final float xPosition, final float yPosition, final SimpleRtcCallBack iChatCall, final boolean enableVideo, final int channelType) {
        this.channelType = channelType;
        // Clears this layout so the wrappers can be added again below without an existing parent.
        removeAllViews();
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.iChatCall = iChatCall;
        // Creates the recorder only when none exists and without a record listener; it also routes
        // localView touches back to onViewTouched.
        initSLMediaRecorder(null);
        this.localView.setRenderMode(1);
        this.wrapLocalView.setClickable(true);
        AppEventUtilsV2.trackVoiceCallStartEnter(DataCenter.genUserIdEcpt(String.valueOf(uid)));
        // Uses the channelType argument, which matches the field set above, so sign() and the app
        // id agree.
        RingRtcEngine.getInstance().init(CornerStone.getApplication(), channelType, "TYPE_COMMUNICATION", SoGuardUtils.sSoDir, String.valueOf(DataCenter.getVoiceRtcUserId()), DataCenter.getUser().signature, RtcUtil.getAppId(channelType), sign(), false);
        this.isInit = true;
        RingRtcEngine.getInstance().addRtcCallback(this.mGlobalCallback);
        LYBTrack.onPerfEvent("加入房间 joinChannel", "room", room, "tuid", String.valueOf(uid));
        RingRtcEngine.getInstance().joinChannel(room, String.valueOf(DataCenter.getVoiceRtcUserId()));
        RingRtcEngine.getInstance().enableMic(true);
        // Without a delegate, the remote TextureView becomes the first child of its wrapper and
        // the wrapper is added hidden (GONE, 8); onLiveUserJoin makes it visible later.
        NewViewActionListener actionListener = this.viewActionListener;
        if (actionListener != null) {
            actionListener.muteAudio(this.emCameraRecord, this.wrapRemoteView, this.remoteView, this);
        } else {
            if (this.remoteView != null && this.remoteView.getParent() != null) {
                ((ViewGroup) this.remoteView.getParent()).removeView(this.remoteView);
            }
            if (this.wrapRemoteView != null && this.wrapRemoteView.getParent() != null) {
                ((ViewGroup) this.wrapRemoteView.getParent()).removeView(this.wrapRemoteView);
            }
            // Drops a TextureView left at index 0 from an earlier call so the wrapper holds a
            // single video surface.
            if (this.wrapRemoteView.getChildCount() > 0 && (this.wrapRemoteView.getChildAt(0) instanceof TextureView)) {
                this.wrapRemoteView.removeViewAt(0);
            }
            this.wrapRemoteView.addView(this.remoteView, 0);
            addView(this.wrapRemoteView);
            this.wrapRemoteView.setOnTouchListener(this);
            this.wrapRemoteView.setVisibility(8);
        }
        // The local wrapper is added after the remote one, so a RelativeLayout draws it on top.
        addView(this.wrapLocalView);
        initClickView();
        // Posts the inviting layout: local pane big and the remote wrapper detached until the
        // remote user joins.
        setVideoInviting();
        if (enableVideo && this.emCameraRecord != null) {
            startEmCameraRecordPreview();
        }
        if (!enableVideo) {
            RingRtcEngine.getInstance().enableSpeaker(false);
        } else {
            RingRtcEngine.getInstance().enableSpeaker(true);
        }
    }

    /**
     * Leaving the channel and clearing isInit/isConnect happen when a recorder exists or the engine
     * was initialised. The
     * audio stream state is finished in every case, pairing with onStart in init.
     */
    public void destroyPreview() {
        // A recorder on its own is enough to trigger leaving the channel, even if the engine was
        // never initialised by this view.
        if (this.emCameraRecord != null || this.isInit) {
            RingRtcEngine.getInstance().leaveChannel();
            this.isInit = false;
            this.isConnect = false;
        }
        if (this.emCameraRecord != null) {
            // Camera preview stops and the record listener is removed before destroy; the destroy
            // callback only logs, and nulling the field makes later camera calls no-ops.
            this.emCameraRecord.stopCameraPreview(true);
            this.emCameraRecord.setRecordListener(null);
            this.emCameraRecord.destroy(() -> Logger2.info("destroy success~"));
            this.emCameraRecord = null;
        }
        AudioStreamManager.AudioStreamState audioStreamState = this.streamState;
        if (audioStreamState != null) {
            audioStreamState.onFinish();
        }
    }

    /**
     * Custom views replace the default inner view of their wrapper on every rebuild; setPreview
     * runs at once so the change shows immediately and receives a click listener.
     */
    public void setupCustomRemoteView(FrameLayout customRemoteView) {
        this.customRemoteView = customRemoteView;
        setPreview();
    }

    public void setupCustomLocalView(FrameLayout customLocalView) {
        this.customLocalView = customLocalView;
        setPreview();
    }

    public TextureView getRemoteView() {
        return this.remoteView;
    }

    /**
     * Starts the camera only when both CAMERA and RECORD_AUDIO are granted; otherwise it does
     * nothing and reports nothing.
     */
    public void startEmCameraRecordPreview(Activity activity) {
        if (checkSelfPermission(activity)) {
            startEmCameraRecordPreview();
        }
    }

    /**
     * True when the remote pane is full size.
     */
    public boolean isRemoteEnlarge() {
        return this.mRemoteEnlarge;
    }

    /**
     * Binds the recorder to localView, opens its stream and hooks every rendered frame so it is
     * also sent to the engine as external video.
     */
    private void startEmCameraRecordPreview() {
        ISLMediaRecorder recorder = this.emCameraRecord;
        if (recorder != null) {
            recorder.startCameraPreview(this.localView);
            this.emCameraRecord.openStream(true);
            // forward each camera frame to the RTC engine
            this.emCameraRecord.captureVideoFrame(new FpsCallback() {
                @Override
                public int onDrawFrame(EGLContext eglContext, int textureId, int width, int height, int format) {
                    // The camera texture goes to the engine first, then to the optional renderer
                    // listener; the super result is returned unchanged.
                    RingRtcEngine.getInstance().pushExternalVideoFrame(eglContext, textureId, width, height);
                    OnRendererStatusListener rendererListener = NewSACallView.this.listener;
                    if (rendererListener != null) {
                        rendererListener.onDrawFrame(eglContext, textureId, width, height, format);
                    }
                    return super.onDrawFrame(eglContext, textureId, width, height, format);
                }

                @Override
                public void onFaceRect(int left, int top, int right, int bottom) {
                    super.onFaceRect(left, top, right, bottom);
                    OnRendererStatusListener rendererListener = NewSACallView.this.listener;
                    if (rendererListener != null) {
                        rendererListener.onFaceRect(left, top, right, bottom);
                    }
                }
            });
            // The local preview is shown unclipped here; addBigRemote turns outline clipping on
            // when it becomes the small window.
            this.emCameraRecord.setFuncMode(1);
            this.localView.setClipToOutline(false);
        }
    }

    public NewSACallView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public NewSACallView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    /**
     * Builds the four views, with localView nested in its wrapper at once; remoteView gets a
     * parent only in a later layout step. startPreview calls this again when no recorder exists,
     * which creates new views and opens another stream state.
     */
    private void init() {
        Context context = getContext();
        this.wrapLocalView = new FrameLayout(context);
        this.wrapRemoteView = new FrameLayout(context);
        this.localView = new SLMediaVideoView(context);
        this.remoteView = new TextureView(context);
        this.wrapLocalView.addView(this.localView, 0);
        // Floating window size in pixels; at density 3 this is 300 x 450.
        this.smallWidth = (int) ScreenUtils.dpToPx(100.0f);
        this.smallHeight = (int) ScreenUtils.dpToPx(150.0f);
        AudioStreamManager.AudioStreamState state = AudioStreamManager.newInstanceAudioStreamState("ChatCall");
        this.streamState = state;
        if (state != null) {
            state.onStart();
        }
    }

    /**
     * Receiving side: no engine start here, only the recorder and a full-screen local preview,
     * with the camera started when video is on and both permissions are granted.
     */
    public void initPreviewReceive(Activity activity, float xPosition, float yPosition, boolean enableVideo, SimpleRtcCallBack iChatCall) {
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.iChatCall = iChatCall;
        initSLMediaRecorder(null);
        initWrapLocalView();
        if (enableVideo && checkSelfPermission(activity)) {
            startEmCameraRecordPreview();
        }
    }

    private boolean checkSelfPermission(Activity activity) {
        // 0 is PackageManager.PERMISSION_GRANTED; both permissions must be granted.
        return ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0;
    }

    /**
     * Does nothing when a recorder already exists, so the listener argument is then ignored.
     */
    private void initSLMediaRecorder(ISLMediaRecordListener recordListener) {
        if (this.emCameraRecord == null) {
            this.emCameraRecord = new SLMediaRecorder(getContext(), this.isExperiment3D);
            this.localView.setSLMediaViewUserCallback(this);
            this.emCameraRecord.setRecordParams(getRecordParams());
            this.emCameraRecord.setRecordListener(recordListener);
        }
    }

    /**
     * Puts the local preview alone and full screen: clears this layout and any overlay views,
     * re-parents localView into its wrapper and adds the wrapper at the origin.
     */
    private void initWrapLocalView() {
        if (this.wrapLocalView == null || this.localView == null) {
            return;
        }
        removeAllViews();
        removeVagueView();
        this.wrapLocalView.removeAllViews();
        this.localView.setRenderMode(1);
        this.localView.setClickable(true);
        // Any exception here, such as a null parent after the clearing steps above, is caught so
        // the setup continues.
        try {
            ((ViewGroup) this.localView.getParent()).removeView(this.localView);
            ((ViewGroup) this.wrapLocalView.getParent()).removeView(this.wrapLocalView);
        } catch (Exception e) {
            new StringBuilder().append("移除local异常").append(e.getMessage());
        }
        this.wrapLocalView.addView(this.localView, 0);
        addView(this.wrapLocalView);
        // The cast holds because addView into a RelativeLayout gives the child
        // RelativeLayout.LayoutParams; -1 is MATCH_PARENT.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.wrapLocalView.getLayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        this.wrapLocalView.setLayoutParams(layoutParams);
        this.wrapLocalView.requestLayout();
        this.wrapLocalView.setX(0.0f);
        this.wrapLocalView.setY(0.0f);
        this.wrapLocalView.setOnTouchListener(this);
        initClickView();
    }

    /**
     * Encoding settings for the local recorder: audio bitrate 64, video bitrate 1200, 15 fps, a
     * GOP of 10, front camera, no touch focus and no face points.
     */
    private RecordParams getRecordParams() {
        RecordParams recordParams = new RecordParams();
        AudioParams audioParams = new AudioParams();
        audioParams.setBitrate(64);
        VideoParams videoParams = new VideoParams();
        videoParams.setBitrate(1200);
        videoParams.setFps(15);
        videoParams.setGop(10);
        recordParams.setAudioParams(audioParams);
        recordParams.setVideoParams(videoParams);
        recordParams.setVideoResolution(2);
        recordParams.setFrontCamera(true);
        recordParams.setTouchFocus(false);
        recordParams.setShowFacePoints(false);
        return recordParams;
    }

    /**
     * Rebinds listeners on whichever views exist now, since rebuilds and custom views change the
     * set; each handler is ignored until connected.
     */
    private void initClickView() {
        FrameLayout frameLayout = this.wrapRemoteView;
        if (frameLayout != null) {
            frameLayout.setOnClickListener(view -> onWrapRemoteViewClick(view));
        }
        TextureView textureView = this.remoteView;
        if (textureView != null) {
            textureView.setOnClickListener(view -> onRemoteViewClick(view));
        }
        FrameLayout frameLayout2 = this.customRemoteView;
        if (frameLayout2 != null) {
            frameLayout2.setOnClickListener(view -> onCustomRemoteViewClick(view));
        }
        FrameLayout frameLayout3 = this.wrapLocalView;
        if (frameLayout3 != null) {
            frameLayout3.setOnClickListener(view -> onWrapLocalViewClick(view));
        }
        SLMediaVideoView videoView = this.localView;
        if (videoView != null) {
            videoView.setOnClickListener(view -> onLocalViewClick(view));
        }
        FrameLayout frameLayout4 = this.customLocalView;
        if (frameLayout4 != null) {
            frameLayout4.setOnClickListener(view -> onCustomLocalViewClick(view));
        }
    }

    /**
     * On the remote side a tap on the big pane reports a screen click, and a tap on the small one
     * swaps the panes; without onActionListener every tap swaps.
     */
    private void onWrapRemoteViewClick(View view) {
        if (!this.isConnect) {
            return;
        }
        if (this.mRemoteEnlarge && this.onActionListener != null) {
            this.onActionListener.onScreenClick();
        } else {
            switchPreview();
        }
    }

    private void onRemoteViewClick(View view) {
        if (!this.isConnect) {
            return;
        }
        if (this.mRemoteEnlarge && this.onActionListener != null) {
            this.onActionListener.onScreenClick();
        } else {
            switchPreview();
        }
    }

    private void onCustomRemoteViewClick(View view) {
        if (!this.isConnect) {
            return;
        }
        if (this.mRemoteEnlarge && this.onActionListener != null) {
            this.onActionListener.onScreenClick();
        } else {
            switchPreview();
        }
    }

    /**
     * The local side is the mirror image: with the local pane big (mRemoteEnlarge false) a tap
     * reports a screen click, otherwise it swaps.
     */
    private void onWrapLocalViewClick(View view) {
        if (!this.isConnect) {
            return;
        }
        if (!this.mRemoteEnlarge && this.onActionListener != null) {
            this.onActionListener.onScreenClick();
        } else {
            switchPreview();
        }
    }

    private void onLocalViewClick(View view) {
        if (!this.isConnect) {
            return;
        }
        if (!this.mRemoteEnlarge && this.onActionListener != null) {
            this.onActionListener.onScreenClick();
        } else {
            switchPreview();
        }
    }

    private void onCustomLocalViewClick(View view) {
        if (!this.isConnect) {
            return;
        }
        if (!this.mRemoteEnlarge && this.onActionListener != null) {
            this.onActionListener.onScreenClick();
        } else {
            switchPreview();
        }
    }

    /**
     * Rebuilds the layout from mRemoteEnlarge: both inner views are made full size inside their
     * wrappers, then addBigLocal or addBigRemote places the wrappers, then layout is requested and
     * clicks are rebound.
     */
    private void setPreview() {
        new StringBuilder().append("SACallView setPreview mRemoteEnlarge = ").append(this.mRemoteEnlarge);
        if (this.remoteView == null) {
            return;
        }
        // localView already has layout params because init nests it in its wrapper, so these
        // writes are safe from the first call.
        this.localView.getLayoutParams().height = -1;
        this.localView.getLayoutParams().width = -1;
        NewViewActionListener actionListener = this.viewActionListener;
        if (actionListener != null) {
            actionListener.setRemoteViewSize(this.remoteView);
        } else {
            View view = this.remoteView;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                if (layoutParams2 != null) {
                    layoutParams2.height = -1;
                    layoutParams2.width = -1;
                    this.remoteView.setLayoutParams(layoutParams2);
                }
            }
        }
        if (!this.mRemoteEnlarge) {
            addBigLocal();
        } else {
            addBigRemote();
        }
        NewViewActionListener actionListener2 = this.viewActionListener;
        if (actionListener2 != null) {
            actionListener2.requestLayout(this.wrapRemoteView);
        } else if (this.wrapRemoteView != null) {
            // addBigLocal and addBigRemote have just added wrapRemoteView to this layout, so its
            // parent is set here.
            this.wrapRemoteView.getParent().requestLayout();
        }
        initClickView();
    }

    /**
     * Every candidate view is detached from its old parent first because a view can have only one
     * parent; the remote wrapper then fills the layout at (0,0) and the local wrapper is added
     * last as the small window on top.
     */
    private void addBigRemote() {
        if (this.wrapRemoteView != null && this.wrapRemoteView.getParent() != null) {
            ((ViewGroup) this.wrapRemoteView.getParent()).removeView(this.wrapRemoteView);
        }
        if (this.remoteView != null && this.remoteView.getParent() != null) {
            ((ViewGroup) this.remoteView.getParent()).removeView(this.remoteView);
        }
        if (this.customRemoteView != null && this.customRemoteView.getParent() != null) {
            ((ViewGroup) this.customRemoteView.getParent()).removeView(this.customRemoteView);
        }
        // Visibility is restored from remoteVisible on each rebuild so a hidden pane stays hidden
        // after a swap.
        this.wrapRemoteView.setVisibility(this.remoteVisible ? 0 : 8);
        if (this.wrapRemoteView.getChildCount() > 0) {
            this.wrapRemoteView.removeAllViews();
        }
        // A custom remote view, when set, takes the place of the TextureView inside the wrapper.
        if (this.customRemoteView != null) {
            new StringBuilder().append("SACallView setPreview, addView 自定义RemoteView").append(this.customRemoteView.getVisibility());
            this.wrapRemoteView.addView(this.customRemoteView, 0);
        } else {
            new StringBuilder().append("SACallView setPreview, addView wrapRemoteView").append(this.remoteView.getVisibility());
            this.wrapRemoteView.addView(this.remoteView, 0);
        }
        addView(this.wrapRemoteView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.wrapRemoteView.getLayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        this.wrapRemoteView.setOnTouchListener(this);
        this.wrapRemoteView.setX(0.0f);
        this.wrapRemoteView.setY(0.0f);
        this.remoteView.setClipToOutline(false);
        this.wrapLocalView.setVisibility(this.localVisible ? 0 : 8);
        if (this.wrapLocalView != null && this.wrapLocalView.getParent() != null) {
            ((ViewGroup) this.wrapLocalView.getParent()).removeView(this.wrapLocalView);
        }
        if (this.localView != null && this.localView.getParent() != null) {
            ((ViewGroup) this.localView.getParent()).removeView(this.localView);
        }
        if (this.customLocalView != null && this.customLocalView.getParent() != null) {
            ((ViewGroup) this.customLocalView.getParent()).removeView(this.customLocalView);
        }
        this.wrapLocalView.removeAllViews();
        FrameLayout frameLayout3 = this.customLocalView;
        if (frameLayout3 != null) {
            this.wrapLocalView.addView(frameLayout3, 0);
            new StringBuilder().append("SACallView setPreview, addView 自定义wrapLocalView").append(this.customLocalView.getVisibility());
        } else {
            this.wrapLocalView.addView(this.localView, 0);
            new StringBuilder().append("SACallView setPreview, addView wrapLocalView").append(this.localView.getVisibility());
        }
        addView(this.wrapLocalView);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.wrapLocalView.getLayoutParams();
        layoutParams3.height = this.smallHeight;
        layoutParams3.width = this.smallWidth;
        this.wrapLocalView.requestLayout();
        // Example: with xPosition 40 and yPosition 120 the 100 x 150 dp local window sits at those
        // pixel offsets over the remote video.
        this.wrapLocalView.setX(this.xPosition);
        this.wrapLocalView.setY(this.yPosition);
        // The small local window clips to its outline while floating; addBigLocal turns this off
        // again.
        this.localView.setClipToOutline(true);
    }

    /**
     * Mirror of addBigRemote: the local wrapper fills the layout at (0,0) without a touch
     * listener, and the remote wrapper becomes the small, draggable window.
     */
    private void addBigLocal() {
        View view = this.wrapLocalView;
        boolean visible = this.localVisible;
        int i = 8;
        view.setVisibility(visible ? 0 : 8);
        if (this.wrapLocalView != null && this.wrapLocalView.getParent() != null) {
            ((ViewGroup) this.wrapLocalView.getParent()).removeView(this.wrapLocalView);
        }
        if (this.localView != null && this.localView.getParent() != null) {
            ((ViewGroup) this.localView.getParent()).removeView(this.localView);
        }
        if (this.customLocalView != null && this.customLocalView.getParent() != null) {
            ((ViewGroup) this.customLocalView.getParent()).removeView(this.customLocalView);
        }
        this.wrapLocalView.removeAllViews();
        if (this.customLocalView != null) {
            this.wrapLocalView.addView(this.customLocalView, 0);
        } else {
            this.localView.setClipToOutline(false);
            this.wrapLocalView.addView(this.localView, 0);
        }
        addView(this.wrapLocalView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.wrapLocalView.getLayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        this.wrapLocalView.setLayoutParams(layoutParams);
        this.wrapLocalView.setX(0.0f);
        // The full-size local wrapper gets no touch listener; touches on the local preview still
        // arrive through onViewTouched.
        this.wrapLocalView.setOnTouchListener(null);
        this.wrapLocalView.setY(0.0f);
        this.wrapRemoteView.setVisibility(this.remoteVisible ? 0 : i);
        if (this.wrapRemoteView != null && this.wrapRemoteView.getParent() != null) {
            ((ViewGroup) this.wrapRemoteView.getParent()).removeView(this.wrapRemoteView);
        }
        if (this.remoteView != null && this.remoteView.getParent() != null) {
            ((ViewGroup) this.remoteView.getParent()).removeView(this.remoteView);
        }
        if (this.customRemoteView != null && this.customRemoteView.getParent() != null) {
            ((ViewGroup) this.customRemoteView.getParent()).removeView(this.customRemoteView);
        }
        this.wrapRemoteView.setVisibility(this.remoteVisible ? 0 : i);
        if (this.customRemoteView != null) {
            this.wrapRemoteView.removeAllViews();
            this.wrapRemoteView.addView(this.customRemoteView, 0);
        } else {
            this.wrapRemoteView.removeAllViews();
            this.wrapRemoteView.addView(this.remoteView, 0);
            // The small remote TextureView clips to its outline; addBigRemote turns this off when
            // it becomes big.
            this.remoteView.setClipToOutline(true);
        }
        addView(this.wrapRemoteView);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.wrapRemoteView.getLayoutParams();
        layoutParams3.height = this.smallHeight;
        layoutParams3.width = this.smallWidth;
        this.wrapRemoteView.setLayoutParams(layoutParams3);
        // This view handles drags of the small remote window through onTouch.
        this.wrapRemoteView.setOnTouchListener(this);
        this.wrapRemoteView.setX(this.xPosition);
        this.wrapRemoteView.setY(this.yPosition);
    }

    /**
     * Releases only the camera recorder and reports completion through exec; unlike destroyPreview
     * it stays in the channel and keeps the stream state open.
     */
    public void stopPreview(IExec exec) {
        if (this.emCameraRecord != null) {
            this.emCameraRecord.stopCameraPreview(true);
            this.emCameraRecord.setRecordListener(null);
            this.emCameraRecord.destroy(exec);
            this.emCameraRecord = null;
        }
    }

    public void stopPreview() {
        if (this.emCameraRecord != null) {
            this.emCameraRecord.stopCameraPreview(true);
            this.emCameraRecord.setRecordListener(null);
            this.emCameraRecord.destroy(() -> Logger2.debug("exec~~~"));
            this.emCameraRecord = null;
        }
    }

    /**
     * Stored so later layout rebuilds keep the chosen visibility; 8 is GONE and 0 is VISIBLE.
     */
    public void setRemoteVisibility(boolean remoteVisible) {
        this.remoteVisible = remoteVisible;
        this.wrapRemoteView.setVisibility(this.remoteVisible ? 0 : 8);
    }

    public void setLocalVisibility(boolean localVisible) {
        this.localVisible = localVisible;
        this.wrapLocalView.setVisibility(this.localVisible ? 0 : 8);
    }

    /**
     * Reports whether the remote wrapper holds a RoundImageView overlay; any exception while
     * scanning gives false.
     */
    public boolean haveVagueView() {
        try {
            for (int i = 0; i < this.wrapRemoteView.getChildCount(); i++) {
                if (this.wrapRemoteView.getChildAt(i) instanceof RoundImageView) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public boolean haveLocalVagueView() {
        try {
            for (int i = 0; i < this.wrapLocalView.getChildCount(); i++) {
                if (this.wrapLocalView.getChildAt(i) instanceof RoundImageView) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void setRemoteEnlarge(boolean mRemoteEnlarge) {
        this.mRemoteEnlarge = mRemoteEnlarge;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Picks the big pane on the UI thread: matchMode keeps the local pane big; otherwise it is the
     * remote pane once connected and the local pane before that.
     */
    public void reSetVideoPreview() {
        LightExecutor.ui(() -> {
            if (!this.matchMode) {
                if (this.isConnect) {
                    this.mRemoteEnlarge = true;
                } else {
                    this.mRemoteEnlarge = false;
                }
            } else {
                this.mRemoteEnlarge = false;
            }
            setPreview();
            return null;
        });
    }

    /**
     * Returns mRemoteEnlarge, the same flag as isRemoteEnlarge; true means the remote pane is big.
     */
    public boolean isLocalIsBig() {
        return this.mRemoteEnlarge;
    }

    public void setLocalIsBig(boolean mRemoteEnlarge) {
        this.mRemoteEnlarge = mRemoteEnlarge;
    }

    public void setiTouch(ITouch iTouch) {
        this.iTouch = iTouch;
    }

    /**
     * Called for touches on the local render view and only acts when iTouch is set; it always
     * returns false. When the local pane is the small window, touches go to the drag logic; when
     * it fills the screen, they go to swipe detection.
     */
    @Override
    public boolean onViewTouched(MotionEvent motionEvent) {
        if (this.iTouch == null) {
            return false;
        }
        this.iTouch.onViewTouched(motionEvent);
        if (this.mRemoteEnlarge) {
            onTouch(this.wrapLocalView, motionEvent);
            return false;
        }
        onLocalScreenTouch(this.wrapLocalView, motionEvent);
        return false;
    }

    /**
     * Actions 0, 1 and 2 are MotionEvent DOWN, UP and MOVE; returning true consumes every event,
     * so clicks happen only through the performClick on release.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.maxWindowDownX = motionEvent.getX();
                this.touchPointMap.put(view, new int[]{(int) motionEvent.getRawX(), (int) motionEvent.getRawY()});
                break;
            case 1:
                // The touched view's position becomes the stored window position used by the next
                // rebuild.
                this.xPosition = view.getX();
                this.yPosition = view.getY();
                // Example: on a 1080 px wide screen, a release more than 360 px left of the down
                // point fires the horizontal listener.
                if (this.maxWindowDownX - motionEvent.getX() > ScreenUtils.getScreenWidth() / 3 && this.mLargeViewScrollListener != null) {
                    this.mLargeViewScrollListener.onScrolled();
                }
                if (this.isLocalViewClick) {
                    view.performClick();
                }
                this.isLocalViewClick = true;
                break;
            case 2:
                // only the small floating view can be dragged
                boolean remoteEnlarge = this.mRemoteEnlarge;
                if ((!remoteEnlarge || view != this.wrapRemoteView) && (remoteEnlarge || view != this.wrapLocalView)) {
                    int[] point = this.touchPointMap.get(view);
                    if (point != null) {
                        int dx = ((int) motionEvent.getRawX()) - point[0];
                        int dy = ((int) motionEvent.getRawY()) - point[1];
                        // The threshold is checked on each axis separately, so moving 11 px along
                        // either axis starts a drag.
                        if (Math.abs(dx) > this.mSLop || Math.abs(dy) > this.mSLop) {
                            this.isLocalViewClick = false;
                            int newX = ((int) view.getX()) + dx;
                            int newY = ((int) view.getY()) + dy;
                            // The move is applied only if the window stays fully on screen, using
                            // smallWidth x smallHeight as its size. For example, at density 3 on a
                            // 1080x1920 screen, x must stay within 0..780 and y within 0..1470.
                            // Otherwise the view stays put, but the reference point still advances.
                            if (newX >= 0 && !(this.smallWidth + newX > ScreenUtils.getScreenWidth()) && newY >= 0 && !(this.smallHeight + newY > ScreenUtils.getScreenHeight())) {
                                view.setX(newX);
                                view.setY(newY);
                            }
                            point[0] = (int) motionEvent.getRawX();
                            point[1] = (int) motionEvent.getRawY();
                            this.touchPointMap.put(view, point);
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Touch handling for a full-screen local preview: no drag, only swipe detection and clicks,
     * and nothing happens before the remote user connects.
     */
    public boolean onLocalScreenTouch(View view, MotionEvent motionEvent) {
        if (!this.isConnect) {
            return true;
        }
        switch (motionEvent.getAction()) {
            case 0:
                this.maxWindowDownX = motionEvent.getX();
                this.startY = motionEvent.getY();
                this.touchLocakPointMap.put(view, new int[]{(int) motionEvent.getRawX(), (int) motionEvent.getRawY()});
                break;
            case 1:
                if (this.maxWindowDownX - motionEvent.getX() > ScreenUtils.getScreenWidth() / 3 && this.mLargeViewScrollListener != null) {
                    this.mLargeViewScrollListener.onScrolled();
                }
                // Example: a down at y 800 and a release at y 700 moves 100 px up, which is over
                // 50, so the vertical listener fires.
                if (this.startY - motionEvent.getY() > 50.0f && this.mLargeViewScrollListenerY != null) {
                    this.mLargeViewScrollListenerY.onScrolled();
                }
                if (this.isLocalScreenClick) {
                    view.performClick();
                }
                this.isLocalScreenClick = true;
                break;
            case 2:
                int[] point = this.touchLocakPointMap.get(view);
                if (point != null) {
                    int dx = ((int) motionEvent.getRawX()) - point[0];
                    int dy = ((int) motionEvent.getRawY()) - point[1];
                    // Both axes must pass 20 px in the same move to count as a drag, so a purely
                    // horizontal swipe (dx 400, dy 5) still performs a click on release.
                    if (Math.abs(dx) > this.mSLop * 2 && Math.abs(dy) > this.mSLop * 2) {
                        this.isLocalScreenClick = false;
                        point[0] = (int) motionEvent.getRawX();
                        point[1] = (int) motionEvent.getRawY();
                        this.touchLocakPointMap.put(view, point);
                    }
                }
                break;
        }
        return true;
    }

    public void setLargeViewScrollListener(LargeViewScrollListener largeViewScrollListener) {
        this.mLargeViewScrollListener = largeViewScrollListener;
    }

    public void setLargeViewScrollListenerY(LargeViewScrollListener largeViewScrollListener) {
        this.mLargeViewScrollListenerY = largeViewScrollListener;
    }

    /**
     * Posted to the UI thread: the local pane is made big and then the remote wrapper that
     * setPreview re-added is detached, so only the local preview shows while the call is ringing.
     */
    public void setVideoInviting() {
        LightExecutor.ui(() -> {
            this.mRemoteEnlarge = false;
            setPreview();
            if (this.wrapRemoteView != null && this.wrapRemoteView.getParent() != null) {
                ((ViewGroup) this.wrapRemoteView.getParent()).removeView(this.wrapRemoteView);
            }
            return null;
        });
    }

    /**
     * Ignored before the engine has been started by this view.
     */
    public void setEnableSpeaker(boolean enable) {
        if (this.isInit) {
            RingRtcEngine.getInstance().enableSpeaker(enable);
        }
    }

    /**
     * Must be set before the start and layout methods run for the delegate to take over their
     * steps.
     */
    public void setViewActionListener(NewViewActionListener viewActionListener) {
        this.viewActionListener = viewActionListener;
    }

    /**
     * Flips the big pane, tells onActionListener before the rebuild, then rebuilds; all of it runs
     * on the UI thread.
     */
    public void switchPreview() {
        LightExecutor.ui(() -> {
            this.mRemoteEnlarge = !this.mRemoteEnlarge;
            if (this.onActionListener != null) {
                this.onActionListener.onSwitchClick();
            }
            setPreview();
            return null;
        });
    }

    /**
     * Mutes or unmutes the mic through the engine; ignored before the engine has been started by
     * this view.
     */
    public void setVoiceState(boolean enable) {
        if (this.isInit) {
            RingRtcEngine.getInstance().enableMic(enable);
        }
    }

    public ISLMediaRecorder getEMCameraRecord() {
        return this.emCameraRecord;
    }

    /**
     * Null when no recorder exists.
     */
    public Bitmap getLocalScreenShoot() {
        if (this.emCameraRecord != null) {
            return this.emCameraRecord.takePhoto();
        }
        return null;
    }

    /**
     * With a recorder it restarts the camera into localView; without one it reruns init, which
     * rebuilds the views but does not create a recorder.
     */
    public void startPreview() {
        ISLMediaRecorder recorder = this.emCameraRecord;
        if (recorder != null) {
            recorder.startCameraPreview(this.localView);
        } else {
            init();
        }
    }

    /**
     * Stops the camera and, on the UI thread, stops sending external frames to the engine; with no
     * recorder it does nothing.
     */
    public void disableVideo() {
        if (this.emCameraRecord != null) {
            this.emCameraRecord.stopCameraPreview(true);
            LightExecutor.ui(() -> {
                RingRtcEngine.getInstance().stopPushExternalVideoFrame();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Records perf events and restarts the camera preview into localView when a recorder exists.
     */
    public void enableVideo() {
        LYBTrack.onPerfEvent("camera_unShow", "enableVideo()", "room");
        if (this.emCameraRecord != null) {
            this.emCameraRecord.startCameraPreview(this.localView);
            LYBTrack.onPerfEvent("camera_unShow", "startCameraPreview", this.localView.toString());
        }
    }

    /**
     * Only stores the position; it is applied on the next setPreview.
     */
    public void resetPos(float xPosition, float yPosition) {
        this.xPosition = xPosition;
        this.yPosition = yPosition;
    }

    public FrameLayout getWrapLocalView() {
        return this.wrapLocalView;
    }

    public FrameLayout getWrapRemoteView() {
        return this.wrapRemoteView;
    }

    /**
     * Grabs the current remote frame, which is null when the TextureView has no surface, and
     * scales it to a sixth per side with integer division, for example 720 x 1280 to 120 x 213.
     * The full-size bitmap is recycled and the small one is kept and returned.
     */
    public Bitmap getScreenShoot() {
        Bitmap bitmap = this.remoteView.getBitmap();
        if (bitmap == null) {
            return null;
        }
        Bitmap zoomed = BitmapUtils.zoomBitmap(bitmap, bitmap.getWidth() / 6, bitmap.getHeight() / 6);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        this.remoteBitmap = zoomed;
        return zoomed;
    }

    /**
     * Removes at most one RoundImageView from each wrapper, the first one found, then requests
     * layout; exceptions are logged and otherwise ignored.
     */
    public void removeVagueView() {
        try {
            if (this.wrapRemoteView != null) {
                for (int i = 0; i < this.wrapRemoteView.getChildCount(); i++) {
                    if (this.wrapRemoteView.getChildAt(i) instanceof RoundImageView) {
                        this.wrapRemoteView.removeViewAt(i);
                        Logger2.debug("---VIDEO MATCH---远端清除模糊");
                        break;
                    }
                }
                this.wrapRemoteView.requestLayout();
            }
            if (this.wrapLocalView != null) {
                for (int i2 = 0; i2 < this.wrapLocalView.getChildCount(); i2++) {
                    if (this.wrapLocalView.getChildAt(i2) instanceof RoundImageView) {
                        this.wrapLocalView.removeViewAt(i2);
                        Logger2.debug("---VIDEO MATCH---本地清除模糊");
                        break;
                    }
                }
                this.wrapLocalView.requestLayout();
            }
        } catch (Exception e) {
            Logger2.debug("---VIDEO MATCH---清除模糊异常");
            e.printStackTrace();
        }
    }
}
