/*
 * Records, plays, pre-downloads and uploads short voice clips for a voice card shown in a Flutter
 * page, and reports every state change through one RecordPlayVoiceCallBack. Two repeating
 * ValueAnimators act as timers. The record timer adds 500 ms to mAudioDuration on each repeat
 * while recording. The play timer pushes position updates while audio plays. currentPlayUrl and
 * mAudioRemain hold the playback state that playAudio reads to choose between resuming and
 * starting over, and pause, stop and the play listener reset them. Recording passes checkStatus
 * and a microphone permission check before AudioCardUtil starts, and uploadAudio hands a file path
 * to UploadAudioUtil.
 */
package cn.syvefen.android.component.home.voiceintro.fluttervoicecard;

import android.Manifest;
import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.BasePermCallback;
import cn.syvefen.lib.widget.toast.MateToast;

import com.idlefish.flutterboost.FlutterBoost;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 录制相关操作
 */
public class RecordPlayVoiceControl {
    private AudioCardUtil mAudioUtil;
    private UploadAudioUtil mUploadAudioUtil;
    /**
     * Cache folder for pre-downloaded clips, each named by the MD5 of its source URL and carrying
     * the "preing" suffix while its download is unfinished.
     */
    public final String KEY_AUDIO_CARD = MartianApp.getInstance().getCacheDir().getAbsolutePath() + "/ring/audiocard/";
    /**
     * URL or local path of the clip last started; playAudio compares it with both of its url
     * arguments, and the play listener's stopPlay empties it.
     */
    private String currentPlayUrl = "";
    private RecordPlayVoiceCallBack callBack;
    /**
     * Grows in 500 ms steps from the record timer and is reset to 0 when a recording starts, ends,
     * fails or is deleted.
     */
    private float mAudioDuration = 0;//已录制时长
    /**
     * Holds the player position after a pause; a non-zero value makes playAudio for the same clip
     * resume instead of restarting.
     */
    private int mAudioRemain = 0;//播放剩余
    private ValueAnimator mGlobalTimer;//录制时长控制
    private ValueAnimator mGlobalPlayTimer;//播放时长控制
    public RecordPlayVoiceControl(RecordPlayVoiceCallBack callback) {
        mAudioUtil = new AudioCardUtil();
        this.mUploadAudioUtil = new UploadAudioUtil();
        // Both animators run 0 to 1 only to produce repeat events; their values are never read,
        // and the listeners act only on onAnimationRepeat.
        mGlobalTimer = ValueAnimator.ofInt(0, 1);
        mGlobalPlayTimer = ValueAnimator.ofInt(0, 1);
        this.callBack = callback;
        // Must run after both animators are created, since it configures them.
        initTimer();
    }

    /**
     * 计时器
     */
    private void initTimer() {
        mGlobalTimer.setRepeatCount(ValueAnimator.INFINITE);
        // Each repeat stands for 500 ms, the same step the record listener adds, so changing one
        // without the other skews the reported length.
        mGlobalTimer.setDuration(500);
        mGlobalPlayTimer.setRepeatCount(ValueAnimator.INFINITE);
        mGlobalPlayTimer.setDuration(1000);
        mGlobalTimer.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        mGlobalPlayTimer.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        mGlobalTimer.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Repeats while AudioCardUtil is not recording are ignored, so only recording time
                // is counted.
                if (!mAudioUtil.isRecording()) {
                    return;
                }
                // After four repeats the callback receives 2000 ms.
                mAudioDuration += 500;
                callBack.recording(mAudioUtil.getTempPath(), (int) mAudioDuration);
            }
        });
        mGlobalPlayTimer.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Updates are sent only while AudioCardUtil's current value has not passed its
                // total, and mAudioRemain follows that value.
                if (mAudioUtil.getCurrentDuration() <= mAudioUtil.getDuration()) {
                    mAudioRemain = mAudioUtil.getCurrentDuration();
                    callBack.playingAudio(currentPlayUrl, mAudioUtil.getPlayer().getDuration(), mAudioUtil.getPlayer().getCurrentPosition());
                }
            }
        });
    }

    /**
     * Asks for microphone permission on the current Flutter activity and answers "1" when granted
     * or "0" on either kind of denial, each denial also showing a toast; the Function1 result is
     * ignored.
     */
    public void checkPermission(Function1<String, String> callback) {
        Permissions.applyPermissions(FlutterBoost.instance().currentActivity(), new BasePermCallback() {
            @Override
            public String[] preparePermissions() {
                return new String[]{Manifest.permission.RECORD_AUDIO};
            }

            @Override
            public void onAlreadyDenied(@NotNull PermResult permissionResult) {
                callback.invoke("0");
                MateToast.showToast("你当前未开启录音权限，无法录制，可以去设置里开启哦");
            }

            @Override
            public void onDenied(@NotNull PermResult permissionResult) {
                callback.invoke("0");
                MateToast.showToast("请先开启录音权限");
            }

            @Override
            public void onGranted(@NotNull PermResult permissionResult) {
                callback.invoke("1");
            }
        });
    }

    /**
     * 检测当前状态
     */
    public boolean checkStatus() {
        // Recording is refused while a running audio service or a connected voice RTC session is
        // active; otherwise any playing music is stopped so it does not play during recording.
        IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
        if ((audioService != null && audioService.isRunning())
                || VoiceRtcEngine.getInstance().isConnect) {
            ToastUtils.showCenter("当前正在使用语音功能，无法录制");
            return false;
        }
        audioService = AudioServiceManager.findRunningAudioHolder();
        if (audioService != null && audioService.isRunning()) {
            ToastUtils.showCenter("当前正在使用语音功能，无法录制");
            return false;
        }
        if (RingMusicPlayer.instance().isPlaying()) {
            RingMusicPlayer.instance().stop();
        }
        return true;
    }

    /**
     * 删除录制语音，重新开始
     */
    public void deleteRecord() {
        // Counters are reset and both timers cancelled before playback stops and the temp file is
        // deleted.
        mAudioDuration = 0;
        mAudioRemain = 0;
        mGlobalTimer.cancel();
        mGlobalPlayTimer.cancel();
        mAudioUtil.stopPlay();
        mAudioUtil.deleteTempFile();
    }

    /**
     * 暂停当前播放的音频
     */
    public void pauseAudio() {
        // The timer is cancelled first, one final position update is sent, and the paused position
        // is kept in mAudioRemain for a later resume.
        mGlobalPlayTimer.cancel();
        callBack.playingAudio(currentPlayUrl, mAudioUtil.getPlayer().getDuration(), mAudioUtil.getPlayer().getCurrentPosition());
        mAudioUtil.pausePlay();
        mAudioRemain = mAudioUtil.getCurrentDuration();
        callBack.pauseAudio(currentPlayUrl);

    }

    /**
     * 播放url，与上一次播放的url一致且已暂停时继续播放，否则重新开始播放
     */
    public void playAudio(String url, String localUrl, boolean SupportMuteControl, boolean IsSoloAmbient) {
        // The flags are set before the resume check, so they apply both to a resume and to a fresh
        // start.
        mAudioUtil.setIsSoloAmbient(IsSoloAmbient);
        mAudioUtil.setSupportMuteControl(SupportMuteControl);
        // The same clip matched by url or localUrl resumes when mAudioRemain is non-zero; when it
        // is zero, control falls through to a fresh start.
        if (!TextUtils.isEmpty(currentPlayUrl) && (currentPlayUrl.equals(url) || currentPlayUrl.equals(localUrl))) {
            if (mAudioRemain == 0) {
                mAudioRemain = 0;
            } else {
                callBack.playingAudio(currentPlayUrl, mAudioUtil.getPlayer().getDuration(), mAudioUtil.getPlayer().getCurrentPosition());
                mGlobalPlayTimer.start();
                mAudioUtil.resumePlay();
                return;
            }
        } else {
            //播放新的URL
            mAudioRemain = 0;
        }
        // A non-empty localUrl becomes the key used in callbacks, while startPlay below always
        // receives url.
        if(TextUtils.isEmpty(localUrl)){
            currentPlayUrl = url;
        }else{
            currentPlayUrl = localUrl;
        }
        // The listener is replaced on each fresh start; its stopPlay clears mAudioRemain and
        // currentPlayUrl, so the next playAudio starts from the beginning.
        mAudioUtil.setOnPlayListener(new AudioCardUtil.OnPlayListener() {
            @Override
            public void startPlay() {

            }

            @Override
            public void pausePlay() {
                mGlobalPlayTimer.cancel();
                callBack.pauseAudio(currentPlayUrl);
            }

            @Override
            public void stopPlay() {
                mGlobalPlayTimer.cancel();
                mAudioRemain = 0;
                callBack.stopAudio(currentPlayUrl);
                currentPlayUrl = "";
            }
        });
        mAudioUtil.startPlay(url);
        // Reports the starting position at once; the play timer then repeats this once per second.
        callBack.playingAudio(currentPlayUrl, mAudioUtil.getPlayer().getDuration(), mAudioUtil.getPlayer().getCurrentPosition());
        mGlobalPlayTimer.start();
    }

    /**
     * 下载音频文件
     */
    public void preAudio(String url) {
        // A leftover "preing" file is deleted and the download runs again even if a finished copy
        // exists; a finished file alone returns its local path through audioLoaded.
        String filename = KEY_AUDIO_CARD + MD5Utils.md5String(url);
        if (FileUtils.isFileExist(filename + "preing")) {
            FileUtils.deleteFile(filename + "preing");
        } else if (FileUtils.isFileExist(filename)) {
            callBack.audioLoaded(KEY_AUDIO_CARD + MD5Utils.md5String(url));
            return;
        }
        NetWorkUtils.downloadFileWithState(url, KEY_AUDIO_CARD, MD5Utils.md5String(url) + "preing",
                new ProgressUIListener() {
                    @Override
                    public void onUIProgressFinish() {
                        super.onUIProgressFinish();
                        // The partial file gets its final name only after the download ends, so a
                        // file without the suffix counts as complete in the check above; this
                        // branch passes the source url to audioLoaded.
                        FileUtil.renameFileName(KEY_AUDIO_CARD + MD5Utils.md5String(url) + "preing",
                                KEY_AUDIO_CARD + MD5Utils.md5String(url));
                        callBack.audioLoaded(url);

                    }

                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                    }
                }, () -> {
                });
    }

    /**
     * 开始录音
     */
    public void startRecord(int audioTime) {
        // Stops here when another voice feature is active, without calling any callback.
        if (!checkStatus()) {
            return;
        }

        //录制状态回调
        AudioRecorder.RecordListener recordListener = new AudioRecorder.RecordListener() {
            @Override
            public void onSuccess(String fileName) {
            }

            @Override
            public void onError(int code, String message) {
                SLogKt.SLogApi.writeClientError(100901001, message);
                mGlobalTimer.cancel();
                callBack.stopRecord(mAudioUtil.getTempPath(), (int) mAudioDuration);
                mAudioDuration = 0;
            }

            @Override
            public void onStop() {
                if (TextUtils.isEmpty(mAudioUtil.getFileName())) {
                    callBack.stopRecord(mAudioUtil.getFileName(), 0);
                } else {
                    // Stopping after six repeats reports 3000 + 500 = 3500 ms.
                    callBack.stopRecord(mAudioUtil.getTempPath(), (int) mAudioDuration + 500);
                }
                mAudioDuration = 0;
            }
        };
        final String[] PERMISSION_STORAGE = {
                Manifest.permission.RECORD_AUDIO
        };
        // With permission granted, both this branch and onGranted run the same steps: pass
        // audioTime to AudioCardUtil, reset the counters, start the timer and the recorder, then
        // report 0 ms.
        if (Permissions.hasAllPermissions(FlutterBoost.instance().currentActivity(), PERMISSION_STORAGE)) {
            mAudioUtil.setDuration(audioTime);
            mAudioDuration = 0;
            mAudioRemain = 0;
            mGlobalTimer.start();
            mAudioUtil.startRecord(recordListener);
            callBack.recording(mAudioUtil.getTempPath(), (int) mAudioDuration);
        } else {
            // The current Flutter activity must be a FragmentActivity here, because it is cast to
            // get the dialog's fragment manager.
            PermissionDialog.Builder.Companion.instance()
                    .activity((FragmentActivity) FlutterBoost.instance().currentActivity())
                    .fragmentManager(((FragmentActivity) FlutterBoost.instance().currentActivity()).getSupportFragmentManager())
                    .title("聊有伴想访问你的麦克风")
                    .content("请点击“允许”以允许聊有伴访问你的麦克风权限，若点击“以后再说”，你将无法使用聊有伴的录制语音、语音通话、发送语音消息功能")
                    .dialogCancelCallBack(() -> {
                        // Cancelling the dialog reports a stop with an empty path and 0, the same
                        // result as a denial.
                        callBack.stopRecord("", 0);
                        return null;
                    })
                    .addPermCallback(new BasePermCallback() {
                        @NotNull
                        @Override
                        public String[] preparePermissions() {
                            return PERMISSION_STORAGE;
                        }

                        @Override
                        public void onGranted(@NotNull PermResult permissionResult) {
                            mAudioUtil.setDuration(audioTime);
                            mAudioDuration = 0;
                            mAudioRemain = 0;
                            mGlobalTimer.start();
                            mAudioUtil.startRecord(recordListener);
                            callBack.recording(mAudioUtil.getTempPath(), (int) mAudioDuration);
                        }

                        @Override
                        public void onDenied(@NotNull PermResult permissionResult) {
                            callBack.stopRecord("", 0);
                        }

                        @Override
                        public void onAlreadyDenied(@NotNull PermResult permissionResult) {
                            MateToast.showToast("你当前未开启麦克风权限，无法录制，可以去设置里开启哦");
                            callBack.stopRecord("", 0);
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * 停止当前播放的音频
     */
    public void stopAudio() {
        // Clears mAudioRemain but not currentPlayUrl, so playAudio for the same clip falls through
        // to a fresh start.
        mGlobalPlayTimer.cancel();
        mAudioRemain = 0;
        mAudioUtil.stopPlay();
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        // The timer is cancelled first so no repeat adds time after the stop; mAudioDuration is
        // left for the record listener to report and reset.
        mGlobalTimer.cancel();
        mAudioUtil.stopRecord();
    }


    // 上传音频文件到七牛云
    public void uploadAudio(String url){
        // A new listener is set on each call, so errors are reported with the url of the latest
        // call, while success forwards UploadAudioUtil's url and key unchanged.
        if(mUploadAudioUtil != null){
            mUploadAudioUtil.setUpLoadAudioListener(new UploadAudioUtil.UpLoadAudioListener() {
                @Override
                public void uploaded(String url, String key) {
                    callBack.uploaded(url, key);
                }

                @Override
                public void uploadError(String error) {
                    callBack.uploaderror(url, error);
                }
            });

            mUploadAudioUtil.processAndUploadAudio(url);
        }
    }


}
