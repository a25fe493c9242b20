package cn.syvefen.android.lib.media.agroa;

import android.content.Context;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;

/**
 * The process-wide Agora session: one {@link WorkerThread} (made by initWorkerThread, ended by
 * deInitWorkerThread) that owns the engine, its event handler and the channel options, plus the
 * chosen voice changer and the token given at init.
 */
public class SAaoraInstance {

    private static final SAaoraInstance INSTANCE = new SAaoraInstance();

    private WorkerThread workerThread;
    private String token;
    private int voiceChangeType;
    private boolean pushSteam;

    private SAaoraInstance() {
    }

    public static SAaoraInstance getInstance() {
        return INSTANCE;
    }

    /** Starts the worker thread (once) and waits until its engine is ready. */
    public synchronized void initWorkerThread(Context context, int voiceChangeType, String appId, String token) {
        this.token = token;
        this.voiceChangeType = voiceChangeType;
        if (workerThread == null) {
            workerThread = new WorkerThread(context, Const.UID, appId, null);
            workerThread.start();
            workerThread.waitForReady();
        }
        changeVoice(voiceChangeType);
    }

    public synchronized void deInitWorkerThread() {
        if (workerThread != null) {
            workerThread.exit();
            workerThread = null;
        }
        pushSteam = false;
    }

    /** Joins with the given token, or the one given at init when it is null. */
    public int joinChannel(String channelName, String token, String clientRoleType) {
        WorkerThread worker = workerThread;
        if (worker == null) {
            return -1;
        }
        return worker.joinChannel(channelName, token == null ? this.token : token, clientRoleType, Const.UID);
    }

    public void leaveChannel(String channel) {
        WorkerThread worker = workerThread;
        if (worker != null) {
            worker.leaveChannel(channel);
        }
    }

    public RtcEngine rtcEngine() {
        WorkerThread worker = workerThread;
        return worker == null ? null : worker.getRtcEngine();
    }

    public AgroaEngineEventHandler getEventHandler() {
        WorkerThread worker = workerThread;
        return worker == null ? null : worker.eventHandler();
    }

    public ChannelMediaOptions getOptions() {
        WorkerThread worker = workerThread;
        return worker == null ? new ChannelMediaOptions() : worker.getOptions();
    }

    /** Applies changed channel options to the joined channel. */
    public void updateOption(ChannelMediaOptions options) {
        RtcEngine engine = rtcEngine();
        if (engine != null) {
            engine.updateChannelMediaOptions(options);
        }
    }

    /** Sets the voice changer for a {@link Const.Role} value; any other value turns it off. */
    public void changeVoice(int voiceChangeType) {
        this.voiceChangeType = voiceChangeType;
        RtcEngine engine = rtcEngine();
        if (engine == null) {
            return;
        }
        int preset;
        switch (voiceChangeType) {
            case Const.Role.UNCLE:
                preset = Constants.VOICE_CHANGER_EFFECT_UNCLE;
                break;
            case Const.Role.BOY:
                preset = Constants.VOICE_CHANGER_EFFECT_BOY;
                break;
            case Const.Role.BAJIE:
                preset = Constants.VOICE_CHANGER_EFFECT_PIGKING;
                break;
            case Const.Role.VACANT:
                preset = Constants.ROOM_ACOUSTICS_ETHEREAL;
                break;
            case Const.Role.GIANT:
                preset = Constants.VOICE_CHANGER_EFFECT_HULK;
                break;
            case Const.Role.LOLITA:
                preset = Constants.VOICE_CHANGER_EFFECT_GIRL;
                break;
            default:
                preset = Constants.AUDIO_EFFECT_OFF;
                break;
        }
        engine.setAudioEffectPreset(preset);
    }

    /** Whether camera frames are being pushed to the channel. */
    public boolean isPushSteam() {
        return pushSteam;
    }

    public void setPushSteam(boolean pushSteam) {
        this.pushSteam = pushSteam;
    }
}
