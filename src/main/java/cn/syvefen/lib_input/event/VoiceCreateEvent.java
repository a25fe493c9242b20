/*
 * Serializable snapshot of voice-creation state. It holds recording time, a list of SoundInfo
 * clips with the current index and path, a Coauthor and a UI status code. The two argument
 * constructors differ only in setting isConfirm. Fields such as duration, url, effect, music sign
 * and avatar values are assigned directly after construction.
 */
package cn.syvefen.lib_input.event;

import cn.syvefen.lib_input.bean.Coauthor;
import cn.syvefen.lib_input.bean.SoundInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class VoiceCreateEvent implements Serializable {

    public int duration;
    public int recordSecond;
    /**
     * Stores the passed list reference, so later changes to that list are visible through this
     * event.
     */
    public ArrayList<SoundInfo> soundInfos;
    public int currentSoundPosition;
    public boolean isConfirm;
    public Coauthor coauthor;
    public String tempPath;
    public int uiStatus;
    public String currentPath;
    public String currentEffect;
    public Integer animojiId;
    public String url;
    public String musicSign;
    public String parentAuthorIdEcpt;
    public String avatarColor;
    public String avatarName;

    public VoiceCreateEvent(boolean isConfirm, Coauthor coauthor, int uiStatus, ArrayList<SoundInfo> soundList, int currentSoundPosition, String currentPath) {
        this.isConfirm = isConfirm;
        this.coauthor = coauthor;
        this.uiStatus = uiStatus;
        this.soundInfos = soundList;
        this.currentSoundPosition = currentSoundPosition;
        this.currentPath = currentPath;
    }

    /**
     * Leaves isConfirm false; otherwise it matches the constructor above.
     */
    public VoiceCreateEvent(Coauthor coauthor, int uiStatus, ArrayList<SoundInfo> soundList, int currentSoundPosition, String currentPath) {
        this.coauthor = coauthor;
        this.uiStatus = uiStatus;
        this.soundInfos = soundList;
        this.currentSoundPosition = currentSoundPosition;
        this.currentPath = currentPath;
    }

    /**
     * Leaves every field at its default, so all values come from direct assignment.
     */
    public VoiceCreateEvent() {

    }
}
