/*
 * Holds the state of a voice-recording board: one raw recording, a list of voice effects, and the
 * selected effect, and turns the selection into a playable file. init must run first, because it
 * creates the recorder helper that most methods call and fills the effect list; only stopPlay
 * checks for a missing helper. changeVoice either reuses an effect file already on disk or asks
 * SoundTouchHelper to render one from the temp recording. The rendered result comes back through
 * onSuccess, which stores the effect's duration and, if that effect is still selected, makes it
 * current and plays it. doConfirm records the MD5 of whichever file ends up current.
 */
package cn.syvefen.lib_input.presenter;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.FileUtils;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib_input.bean.Coauthor;
import cn.syvefen.lib_input.bean.SoundInfo;
import cn.syvefen.lib_input.event.AudioEditEvent;
import cn.syvefen.lib_input.event.VoiceCreateEvent;
import cn.syvefen.lib_input.fragment.BoardAudioFragment;
import cn.syvefen.lib_input.util.SoundTouchHelper;

import java.util.ArrayList;

public class BoardAudioPresenter extends MartianPresenter<BoardAudioFragment, IModel> implements SoundTouchHelper.SoundTouchCallBack {

    private AudioRecorderUtil audioUtil;
    /**
     * 当前选中的音频
     */
    private String currentPath;

    /**
     * Board position of the selected voice: 0–6, where 3 is the unprocessed recording and has no
     * entry in soundInfo (see getCurrentInfo).
     */
    private int currentSoundPosition;
    /**
     * Per-effect output path and duration, indexed by effect type minus one; handlerEvent may
     * replace the whole list.
     */
    ArrayList<SoundInfo> soundInfo = new ArrayList<>();
    private int uiStatus;
    public String audioMd5;
    /**
     * Length of the raw recording, used for position 3 and as the base for every effect's
     * duration.
     */
    private int recordSecond;

    public BoardAudioPresenter(BoardAudioFragment fragment) {
        super(fragment);
    }

    @Override
    protected IModel createModel() {
        return null;
    }


    public void init(){
        audioUtil = new AudioRecorderUtil();
        soundInfo.add(new SoundInfo("甜美"));
        soundInfo.add(new SoundInfo("浑厚"));
        soundInfo.add(new SoundInfo("快速"));
        soundInfo.add(new SoundInfo("原声"));
        soundInfo.add(new SoundInfo("慢吞吞"));
        soundInfo.add(new SoundInfo("机器人1"));
        soundInfo.add(new SoundInfo("机器人2"));
    }

    public void startPlay(String path) {
        audioUtil.startPlay(path);
    }

    public void stopPlay() {
        if (audioUtil != null) {
            audioUtil.stopPlay();
        }
    }

    public boolean isPlaying() {
        return audioUtil.isPlaying();
    }

    /**
     * Falls back to the recorder's temp file whenever no path is set, so after deleteFile clears
     * it, callers get the raw recording.
     */
    public String getCurrentPath() {
        if (TextUtils.isEmpty(currentPath)) {
            currentPath = audioUtil.getTempPath();
        }
        return currentPath;
    }

    public int getCurrentSoundPosition() {
        return currentSoundPosition;
    }

    public void setCurrentSoundPosition(int currentSoundPosition) {
        this.currentSoundPosition = currentSoundPosition;
    }

    public int getUiStatus() {
        return uiStatus;
    }

    public void setUiStatus(int uiStatus) {
        this.uiStatus = uiStatus;
    }

    public void setRecordSecond(int recordSecond) {
        this.recordSecond = recordSecond;
    }

    /**
     * Restores the board from a VoiceCreateEvent, including the temp path and effect list, so a
     * reopened board resumes where it was. It then builds a Coauthor with type 2 and priv 1,
     * copies the parent post's fields only when the event carries one, and broadcasts it as an
     * AudioEditEvent before returning it.
     */
    public Coauthor handlerEvent(VoiceCreateEvent e) {
        audioUtil.setTempPath(e.tempPath);
        this.currentPath = e.currentPath;
        this.currentSoundPosition = e.currentSoundPosition;
        this.soundInfo = e.soundInfos;
        this.uiStatus = e.uiStatus;
        this.recordSecond = e.recordSecond;
        Coauthor coauthor = new Coauthor();
        coauthor.type = 2;
        coauthor.priv = 1;
        coauthor.parentAuthorIdEcpt = e.parentAuthorIdEcpt;
        if (e.coauthor != null) {
            coauthor.parentPostId = e.coauthor.postId;
            coauthor.instrument = e.coauthor.instrument;
            coauthor.composer = e.coauthor.composer;
            coauthor.title = e.coauthor.title;
            coauthor.style = e.coauthor.style;
        }
        MartianEvent.post(new AudioEditEvent(coauthor, false));
        return coauthor;
    }

    public ArrayList<SoundInfo> getSoundInfos(){
        return soundInfo;
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    public AudioRecorderUtil getAudioUtil() {
        return audioUtil;
    }

    /**
     * Removes the temp recording and every rendered effect file, and zeroes each duration so no
     * effect looks ready to reuse.
     */
    public void deleteFile() {
        audioUtil.deleteTempFile();
        currentPath = "";
        for (SoundInfo info : soundInfo) {
            FileUtils.deleteFile(info.path);
            info.duration = 0;
        }
    }

    public int getCurrentDuration() {
        SoundInfo soundInfo = getCurrentInfo(currentSoundPosition);
        // Position 3 (or any position with no entry) falls back to recordSecond; a negative value
        // is clamped to 0.
        int postion = soundInfo == null ? recordSecond : soundInfo.duration;
        return postion < 0 ? 0 : postion;
    }

    /**
     * A missing output file triggers an asynchronous render from the temp recording, finished in
     * onSuccess. An existing file is reused at once, with no render.
     */
    private void doChangeVoice(String path, int type) {
        if (!FileUtils.isFileExist(path)) {
            SoundTouchHelper.getInstance().toChangeVoice(audioUtil.getTempPath(), path, this, type);
        } else {
            currentPath = path;
            doConfirm();
        }
    }


    private void doConfirm() {
        // Does nothing when no view is attached, leaving audioMd5 at its previous value.
        if (iView == null) return;
        audioMd5 = MD5Utils.getFileMD5(currentPath);
    }

    /**
     * Maps a board position to an output file and effect type. Positions 0–2 use effect 1–3 and
     * positions 4–6 use effect 4–6, and the output path is written into the list first so
     * onSuccess can match it. Position 3 skips rendering and selects the raw temp recording.
     */
    public void changeVoice(int position) {
        switch (position) {
            case 0:
                soundInfo.get(0).path = getSoundOutPath("_sweet");
                doChangeVoice(getSoundOutPath("_sweet"), 1);
                break;
            case 1:
                soundInfo.get(1).path = getSoundOutPath("_vigorous");
                doChangeVoice(getSoundOutPath("_vigorous"), 2);
                break;
            case 2:
                soundInfo.get(2).path = getSoundOutPath("_quicker");
                doChangeVoice(getSoundOutPath("_quicker"), 3);
                break;
            case 4:
                soundInfo.get(3).path = getSoundOutPath("_slow");
                doChangeVoice(getSoundOutPath("_slow"), 4);
                break;
            case 5:
                soundInfo.get(4).path = getSoundOutPath("_robot1");
                doChangeVoice(getSoundOutPath("_robot1"), 5);
                break;
            case 6:
                soundInfo.get(5).path = getSoundOutPath("_tobot2");
                doChangeVoice(getSoundOutPath("_tobot2"), 6);
                break;
            case 3:
                currentPath = audioUtil.getTempPath();
                doConfirm();
                break;
            default:
                break ;
        }
    }

    @Override
    public void onSuccess(String path, float tempo, int effect) {
        switch (effect) {
            case 1:
                // Rendered length is the recording length divided by tempo, rounded up; for
                // example, 10 seconds at tempo 1.5 gives ceil(6.67) = 7.
                soundInfo.get(0).duration = (int) Math.ceil(recordSecond / tempo);
                break;
            case 2:
                soundInfo.get(1).duration = (int) Math.ceil(recordSecond / tempo);
                break;
            case 3:
                soundInfo.get(2).duration = (int) Math.ceil(recordSecond / tempo);
                break;
            case 4:
                soundInfo.get(3).duration = (int) Math.ceil(recordSecond / tempo);
                break;
            case 5:
                soundInfo.get(4).duration = (int) Math.ceil(recordSecond / tempo);
                break;
            case 6:
                soundInfo.get(5).duration = (int) Math.ceil(recordSecond / tempo);
                break;
            default:
                break ;
        }
        SoundInfo currentInfo = getCurrentInfo(currentSoundPosition);
        // Only a render that matches the current selection is played; a late result for an effect
        // the user has since left just keeps its duration.
        if (currentInfo != null && currentInfo.path.equals(path)) {
            currentPath = path;
            doConfirm();
            if (iView != null) {
                iView.playVoice(path);
            }
        }
    }

    @Override
    public void onFailed(String s) {
    }


    /**
     * Converts a board position to a list index by skipping the raw-voice slot: 0–2 map directly,
     * 4 maps to index 3, and 3 or a negative value gives null.
     */
    private SoundInfo getCurrentInfo(int currentPosition) {
        if (currentPosition < 0) {
            return null;
        }
        if (currentPosition < 3) {
            return soundInfo.get(currentPosition);
        } else if (currentPosition > 3) {
            return soundInfo.get(currentPosition - 1);
        } else {
            return null;
        }
    }

    private String getSoundOutPath(String name) {
        // The effect file name is the recorder's file name plus the effect suffix and ".wav",
        // placed under FileUtils' soundtouch directory.
        String path = audioUtil.getFileName();
        return FileUtils.getSoundtouchFilePath(path + name + ".wav");
    }

    /**
     * Unlike deleteFile, this clears paths and durations but leaves the files on disk.
     */
    public void setInfoNormal() {
        for (SoundInfo info : soundInfo) {
            info.path = "";
            info.duration = 0;
        }
    }

}
