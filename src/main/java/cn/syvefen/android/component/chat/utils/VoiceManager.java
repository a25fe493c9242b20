/*
 * Plays chat voice messages one after another through a single shared instance. The public
 * startPlay builds a queue on the UI thread from the adapter's list, starting at the tapped
 * position. Each queued message is resolved to a local file, downloaded if absent, and played
 * through AudioPlayManager. When a clip completes, VoiceTaskHandler stops it and advances to the
 * next message. playMsgId marks what is playing for the adapter, and systemPause/systemStart park
 * it in tempPlayMsgId and restore it. Music services are paused while a voice plays, and a
 * separate path plays an arbitrary URL flagged by isPlayOtherAudio.
 */
package cn.syvefen.android.component.chat.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.track.AppEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayManager;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil;
import cn.syvefen.android.component.chat.widget.RowAudio;
import cn.syvefen.android.component.planet.lovematch.service.LoveMatchService;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.DownloadUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.compoentservice.VoiceManagerService;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.TaskHandler;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.quadavan.android.starringpower.StarringPowerful;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is private and the only instance lives in SingletonHolder, so every caller and
 * the routed service share one playback state.
 */
@ClassExposed
public class VoiceManager {

    public static VoiceManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Id of the message currently marked as playing; the empty string means none, and
     * stopPlayVoice returns early on it.
     */
    public String playMsgId;
    /**
     * Adapter refreshed when playback state changes; a cleared WeakReference yields null from
     * get().
     */
    private WeakReference<BaseAdapter> weakAdapter;
    private ImMessage message;
    private boolean isPause;
    /**
     * Id saved by systemPause and restored by systemStart, which empties it again, so a second
     * systemStart returns false.
     */
    private String tempPlayMsgId;
    private VoiceTaskHandler taskHandler;
    /**
     * Index into voiceMessages of the current item; it is reset to 0 when a queue is built and
     * when playNext runs past the end.
     */
    private int playingPosition = 0;
    /**
     * Download attempts for a missing file; one counter is shared by all messages and reset only
     * when a file is found or attempts run out.
     */
    private int retryCount = 0;
    // voice messages queued for sequential playback
    private final List<ImMessage> voiceMessages = new ArrayList<>();
    /**
     * True while startPlayOtherAudio's sound is active, so the next queued playback stops that
     * sound first.
     */
    private boolean isPlayOtherAudio;

    /**
     * Told onPlayComplete both when a clip finishes and on every stopPlayVoice call.
     */
    private RowAudio.BubbleVoiceListener bubbleVoiceListener;

    public boolean isPause() {
        return isPause;
    }

    /**
     * Maps an audio name to a hidden ".audio" file. For example, "a/b/c.amr" becomes the external
     * files dir plus "/.c.amr.audio", and "xyz" becomes the "ring/Video" cache dir plus
     * "/.xyz.audio". The same url always gives the same path, which is how a prior download is
     * detected.
     */
    private String getLocalFilePath(String audioName) {
        if (audioName.contains("/")) {
            return PathHelper.getExternalFileDir(CornerStone.getContext(), null).getAbsolutePath() + "/." + audioName.substring(audioName.lastIndexOf("/") + 1) + ".audio";
        } else {
            return PathHelper.getExternalCacheDir(CornerStone.getContext(), "ring/Video").getAbsolutePath() + "/." + audioName + ".audio";
        }
    }

    /**
     * Resolves the message's AudioMsg and picks a source. For status other than 2, a non-empty
     * localUrl is played directly; every other case goes through the url lookup or download. If
     * the same msgId is loaded and a uri is playing, the call turns playback off instead.
     */
    private void startPlay(ImMessage message) {
        isPause = false;
        RingRouter.instance().service(OriMusicService.class).pauseWithStatus();
        if (this.message != null && this.message.getMsgId().equals(message.getMsgId()) && AudioPlayManager.getInstance().getPlayingUri() != null) {
            // the same message is already playing: stop it
            stopPlayVoice();
            return;
        }
        this.message = message;
        AudioMsg audioMsg = null;
        // Type 10 messages are converted through GroupBizUtil; all others carry the AudioMsg as
        // their chat content.
        if (message.getMsgType() == 10) {
            audioMsg = GroupBizUtil.converAudioMsgByImMessage(message);
        } else {
            audioMsg = (AudioMsg) message.getChatMessage().getMsgContent();
        }
        // By this point this.message has already been replaced, so a null AudioMsg leaves it
        // pointing at the new message.
        if (audioMsg == null) return;
        if (message.getMsgStatus() != 2) {
            if (!StringUtils.isEmpty(audioMsg.localUrl)) {
                playVoice(audioMsg.localUrl);
            } else {
                startPlayVoice(message, audioMsg);
            }
        } else {
            startPlayVoice(message, audioMsg);
        }
    }

    /**
     * Plays the cached file if it exists. Otherwise it downloads the file and re-enters startPlay
     * when the download finishes, so the now-existing file takes the cached branch, then checks
     * the file's signature. When attempts run out, the message is skipped through playNext.
     */
    private void startPlayVoice(ImMessage message, AudioMsg audioMsg) {
        if (!new File(getLocalFilePath(audioMsg.url)).exists()) {
            // download the file, giving up after two attempts
            if (retryCount >= 2) {
                // Example: after two failed downloads retryCount is 2, so the third call for a
                // still-missing file resets the counter and moves on.
                retryCount = 0;
                playNext();
            } else {
                retryCount++;
                DownloadUtils.download(audioMsg.url,
                        getLocalFilePath(audioMsg.url), new ProgressUIListener() {
                            @Override
                            public void onUIProgressChanged(long numBytes, long totalBytes, float speed, float progress) {

                            }

                            @Override
                            public void onUIProgressFinish() {
                                // Re-entering startPlay repeats the lookup; if the download left
                                // no file, that lookup counts as another attempt.
                                startPlay(message);
                                if (message.getMsgType() == 10) {
                                    vertifyAudioSign(message.getGroupMsg(), audioMsg);
                                } else {
                                    vertifyAudioSign(message.getChatMessage(), audioMsg);
                                }
                            }
                        });
            }
        } else {
            retryCount = 0;
            playVoice(getLocalFilePath(audioMsg.url));
        }
    }


    /**
     * Signs the downloaded bytes together with the message's audioMsgTime extension and reports
     * that sign, the url and the expected audioFileSign through tracking. An unreadable file gives
     * an empty sign, and a missing expected sign is sent as empty.
     */
    private void vertifyAudioSign(ChatMessage chatMessage, AudioMsg audioMsg) {
        byte[] data = FileUtil.fileConvertToByteArray(getLocalFilePath(audioMsg.url));
        long msgTime = chatMessage.getLongTransExt("audioMsgTime");
        String sign;
        if(data != null){
            sign = StarringPowerful.gen04Sign(data, msgTime);
        }else {
            sign = "";
        }
        String audioFileSign = chatMessage.getStringTransExt("audioFileSign");
        AppEventUtilsV2.trackChatDetailVoiceFileReplace(audioMsg.url, sign, audioFileSign != null ? audioFileSign : "");
    }

    /**
     * Starts the file through AudioPlayManager, refreshes the adapter and acknowledges the message
     * as read when needed. The third argument is true only when the SPEAKER notify state is 0. A
     * missing file returns without playing, and any exception is swallowed.
     */
    private void playVoice(String path) {
        isPause = false;
        RingRouter.instance().service(LoveMatchService.class).stopMusic();
        try {
            if (!new File(path).exists()) {
                return;
            }
            // Set before playback starts so the adapter refresh below already sees the new id.
            playMsgId = message.getMsgId();
            AudioPlayManager.getInstance().startPlay(MartianApp.getInstance(), Uri.fromFile(new File(path)), SpUtil.getNotifyOpenState("SPEAKER") == 0, new IAudioPlayListener() {
                @Override
                public void onComplete(MediaPlayer mediaPlayer) {
                    taskHandler.sendSuccessMessage(); // continue with the next queued message
                    RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    if (bubbleVoiceListener != null) {
                        bubbleVoiceListener.onPlayComplete();
                    }
                }

                @Override
                public void onStart(MediaPlayer mediaPlayer) {
                    RingRouter.instance().service(OriMusicService.class).pauseWithStatus();
                }

                @Override
                public void onStop(MediaPlayer mediaPlayer) {
                    RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                }
            });
            // The reference can already be cleared here, so a missing adapter is skipped.
            BaseAdapter adapter = weakAdapter != null ? weakAdapter.get() : null;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Only status 2 messages with isAck 0 are acknowledged, addressed to the message's
            // sender.
            if (message.getMsgStatus() == 2 && message.getIsAck() == 0) {
                ImManager.getInstance().getChatManager().ackMsgRead(message.getFrom(), message);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Advances the queue; running past the end resets the index and stops. Example: with 3 queued,
     * moving from index 2 to 3 triggers the stop branch.
     */
    private void playNext() {
        playingPosition++;
        if (voiceMessages.size() <= playingPosition) {
            playingPosition = 0;
            stopPlayVoice();
        } else {
            startPlay(voiceMessages.get(playingPosition));
        }
    }

    /**
     * Entry point for a row: it records the adapter and listener, then rebuilds the queue from
     * position and plays the given message as index 0.
     */
    public void startPlay(ImMessage message, int position, BaseAdapter adapter, RowAudio.BubbleVoiceListener bubbleVoiceListener) {
        weakAdapter = new WeakReference<>(adapter);
        this.bubbleVoiceListener = bubbleVoiceListener;
        if (isPlayOtherAudio) {
            isPlayOtherAudio = false;
            this.stopPlayVoice();
        }

        // The queue is built and playback started on the UI thread, so voiceMessages is only
        // touched there.
        RxUtils.runOnUiThread(b -> {
            getVoiceMessages(position);
            playingPosition = 0;
            startPlay(message);
        });
    }

    /**
     * Plays audioUrl as parsed, with no download or local cache and the third argument always
     * true, after stopping any current voice. isPlayOtherAudio is cleared on completion or stop,
     * and each event is forwarded to the caller's listener.
     */
    public void startPlayOtherAudio(ImMessage message, int position, String audioUrl, IAudioPlayListener audioPlayListener) {
        RingRouter.instance().service(OriMusicService.class).pauseWithStatus();
        isPlayOtherAudio = true;
        isPause = false;
        this.stopPlayVoice();
        this.message = message;
        RingRouter.instance().service(LoveMatchService.class).stopMusic();

        // Setting playMsgId means a later stopPlayVoice really stops this sound instead of
        // returning early.
        playMsgId = message.getMsgId();
        AudioPlayManager.getInstance().startPlay(MartianApp.getInstance(), Uri.parse(audioUrl), true, new IAudioPlayListener() {
            @Override
            public void onComplete(MediaPlayer mediaPlayer) {
                isPlayOtherAudio = false;
                RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                audioPlayListener.onComplete(mediaPlayer);
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                audioPlayListener.onStart(mediaPlayer);
                RingRouter.instance().service(OriMusicService.class).pauseWithStatus();
            }

            @Override
            public void onStop(MediaPlayer mediaPlayer) {
                isPlayOtherAudio = false;
                RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                audioPlayListener.onStop(mediaPlayer);
            }
        });
    }

    /**
     * Rebuilds voiceMessages from the adapter list starting at position. The item at position is
     * taken if it has ChatMessage type 5 or GroupMsg type 4; later items also need status 2 and
     * isAck 0. Example: [A at position, non-ImMessage, B status 2 unacked, C acked] gives [A, B].
     * A cleared adapter stops playback, and a position past the end leaves the queue empty.
     */
    private void getVoiceMessages(int position) {
        voiceMessages.clear();
        BaseAdapter adapter = weakAdapter == null ? null : weakAdapter.get();
        if (adapter == null) {
            stopPlayVoice();
            return;
        }
        if (position > adapter.getDataList().size() - 1) {
            return;
        }
        for (int i = position; i < adapter.getDataList().size(); i++) {
            Object msg = adapter.getDataList().get(i);
            if (msg instanceof ImMessage) {
                ImMessage message = (ImMessage) msg;
                if (message.getMsgStatus() == 2 || i == position) {
                    if (message.getIsAck() == 0 || i == position) {
                        if (message.getChatMessage() != null && message.getChatMessage().getMsgType() == 5) {
                            voiceMessages.add(message);
                        }
                        if (message.getGroupMsg() != null && message.getGroupMsg().type == 4) {
                            voiceMessages.add(message);
                        }
                    }
                }
            }
        }
    }

    /**
     * The listener is notified even when nothing is playing. Otherwise playMsgId is emptied before
     * stopping, the adapter is refreshed and an ACTION_REFRESH_VOICE event is posted.
     */
    public void stopPlayVoice() {
        if (bubbleVoiceListener != null) {
            bubbleVoiceListener.onPlayComplete();
        }
        if (StringUtils.isEmpty(playMsgId)) {
            return;
        }
        playMsgId = "";
        try {
            AudioPlayManager.getInstance().stopPlay();
            BaseAdapter adapter = weakAdapter != null ? weakAdapter.get() : null;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_VOICE));
        } catch (Exception ignored) {

        }
    }

    /**
     * Moves playMsgId into tempPlayMsgId, so the adapter shows nothing playing and stopPlayVoice
     * becomes a no-op while paused. Calling it twice before systemStart saves the empty id, and
     * systemStart then returns false.
     */
    public void systemPause() {
        tempPlayMsgId = playMsgId;
        playMsgId = "";
        isPause = true;
        try {
            AudioPlayManager.getInstance().pause();
            if (weakAdapter != null) {
                weakAdapter.get().notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns false when no id was saved. Otherwise it restores the id and resumes, returning true
     * even if the resume throws.
     */
    public boolean systemStart() {
        if (TextUtils.isEmpty(tempPlayMsgId)) {
            return false;
        }
        isPause = false;
        playMsgId = tempPlayMsgId;
        tempPlayMsgId = "";
        try {
            AudioPlayManager.getInstance().start();
            if (weakAdapter != null) {
                weakAdapter.get().notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }
        return true;
    }

    /**
     * The handler is created on the UI thread, so taskHandler stays null until that posted task
     * runs.
     */
    private VoiceManager() {
        RxUtils.runOnUiThread(b -> taskHandler = new VoiceTaskHandler(this));
    }

    /**
     * Reads audioMsgTime and audioFileSign from dataMap. A missing map or empty time reports
     * nothing, and a non-numeric time throws NumberFormatException, which is caught and printed.
     */
    private void vertifyAudioSign(GroupMsg groupMsg, AudioMsg audioMsg) {
        if (groupMsg.dataMap == null) return;
        try {
            byte[] data = FileUtil.fileConvertToByteArray(getLocalFilePath(audioMsg.url));
            String audioMsgTime = groupMsg.dataMap.get("audioMsgTime");
            if (TextUtils.isEmpty(audioMsgTime)) {
                return;
            }
            String sign;
            if (data != null) {
                sign = StarringPowerful.gen04Sign(data, Long.parseLong(audioMsgTime));
            } else {
                sign = "";
            }
            String audioFileSign = groupMsg.dataMap.get("audioFileSign");
            AppEventUtilsV2.trackChatDetailVoiceFileReplace(audioMsg.url, sign == null ? "" : sign, audioFileSign != null ? audioFileSign : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: the JVM initialises this class on first access to instance, so creation is
     * lazy and happens once.
     */
    private static class SingletonHolder {
        static VoiceManager instance = new VoiceManager();
    }

    /**
     * Registered under the "/service/voice" route; each call forwards to the singleton, and init
     * does nothing.
     */
    @Router(path = "/service/voice")
    public static class VoiceManagerServiceImpl implements VoiceManagerService {
        @Override
        public void stopPlayVoice() {
            VoiceManager.getInstance().stopPlayVoice();
        }

        @Override
        public void systemPause() {
            VoiceManager.getInstance().systemPause();
        }

        @Override
        public boolean systemStart() {
            return VoiceManager.getInstance().systemStart();
        }

        @Override
        public void init(Context context) {

        }
    }

    /**
     * onTaskOk stops first so playMsgId is cleared before playNext starts the next message and
     * sets it again.
     */
    static class VoiceTaskHandler extends TaskHandler<VoiceManager> {

        VoiceTaskHandler(VoiceManager voiceManager) {
            super(voiceManager);
        }

        @Override
        public void onTaskOk(VoiceManager voiceManager, Message msg) {
            super.onTaskOk(voiceManager, msg);
            // current message finished: stop it and move on to the next one
            voiceManager.stopPlayVoice();
            voiceManager.playNext();
        }
    }
}
