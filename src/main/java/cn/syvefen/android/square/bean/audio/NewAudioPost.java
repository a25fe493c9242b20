/*
 * Serializable audio post record whose public fields carry author, audio file, style, label, like
 * and follow state. The helper methods decide which tag text a card shows. A non-empty styleName
 * wins, and the label is shown only when there is no style and the label reports itself complete.
 * labelName falls back to an empty string so callers never receive null. toString prints most
 * fields for logging but leaves out algExt, createTime, followed, expose, label, postContent and
 * isPlaying.
 */
package cn.syvefen.android.square.bean.audio;

import android.text.TextUtils;

import androidx.annotation.Keep;

import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.AudioLabel;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import java.io.Serializable;

@Keep
public class NewAudioPost implements Serializable {

    public String authorIdEcpt;
    public long postId;
    public String authorId;
    public String authorName;
    public String avatarName;
    public String avatarColor;
    public String url;
    public int fileDuration;
    public String audioName;
    public boolean audioNameExist;
    public int styleId;
    public String styleName;
    public String algExt;
    public boolean liked;
    public SongInfoModel songInfoModel;
    public Media type;

    public long createTime;
    public boolean followed;
    public boolean expose;
    public AudioLabel label;
    public String postContent;

    /** 播放状态（播放/停止） */
    public boolean isPlaying;

    /**
     * A whitespace-only styleName still counts as present, because TextUtils.isEmpty only checks
     * for null and zero length.
     */
    public boolean hasStyle() {
        return !TextUtils.isEmpty(styleName);
    }

    public boolean hasLabel() {
        return label != null && label.complete();
    }

    /**
     * Returns "" when label is null or its name is empty, so the result can be bound to a text
     * view without a null check.
     */
    public String labelName() {
        return (label != null && !TextUtils.isEmpty(label.getLabelName())) ? label.getLabelName() : "";
    }

    public boolean showLabel() {
        //在没有style的情况下展示label
        return !hasStyle() && hasLabel();
    }


    @Override
    public String toString() {
        return "NewAudioPost{" +
                "authorIdEcpt='" + authorIdEcpt + '\'' +
                ", postId=" + postId +
                ", authorId='" + authorId + '\'' +
                ", authorName='" + authorName + '\'' +
                ", avatarName='" + avatarName + '\'' +
                ", avatarColor='" + avatarColor + '\'' +
                ", url='" + url + '\'' +
                ", fileDuration=" + fileDuration +
                ", audioName='" + audioName + '\'' +
                ", audioNameExist=" + audioNameExist +
                ", styleId=" + styleId +
                ", styleName='" + styleName + '\'' +
                ", liked=" + liked +
                ", songInfoModel=" +songInfoModel +
                ", type=" +type +
                '}';
    }
}
