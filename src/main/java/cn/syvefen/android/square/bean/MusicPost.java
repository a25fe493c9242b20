/*
 * Serializable audio post that converts into two other shapes: toPost gives a generic Post and
 * toAudioPost gives a NewAudioPost. Each conversion builds a new object and copies a different
 * subset of fields. Object fields are copied by reference.
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.post.bean.Post;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import java.io.Serializable;

/**
 * 音频 帖
 */
public class MusicPost implements Serializable {

    public long postId;
    public String authorIdEcpt;
    public String audthorId;
    public String avatarName;
    public String avatarColor;
    public String url;
    /**
     * An int count of seconds is not stated here; the value is passed unchanged to the audio post.
     */
    public int fileDuration;

    public boolean liked;
    public boolean followed = false;
    public boolean collected;
    public boolean audioNameExsit;
    public int officialTag;

    public String audioName;
    //算法标识
    public String algExt;
    //发布时间
    public long creatTime;

    /**
     * 风格
     */
    public int styleId;
    public String styleName;

    /**
     * 音视频类型
     */
    public Media type;

    /**
     * 音乐信息
     */
    public SongInfoModel songInfoModel;

    //作者名
    public String authorName;

    //内容标签，可能为空
    public AudioLabel label;
    //是否是发布后的帖子
    public boolean isSend;

    //记录跟chat相关动作，0：不可私聊 1：可私聊 2：粉丝可聊
    public Integer chatOpt = 1;

    /**
     * Copies only id, like and collect flags, author id, avatar fields, officialTag and chatOpt.
     * Audio fields such as url, duration and song info are not carried, so a Post from here cannot
     * play the audio.
     */
    public Post toPost(){
        Post post = new Post();
        post.id = postId;
        post.liked = liked;
        post.collected = collected;
        post.authorIdEcpt = authorIdEcpt;
        post.avatarName = avatarName;
        post.avatarColor = avatarColor;
        post.officialTag = officialTag;
        post.chatOpt = chatOpt;
        return post;
    }

    /**
     * Carries the audio details but not collected, officialTag, chatOpt, algExt or isSend.
     * songInfoModel and label are shared with the new object, not copied.
     */
    public NewAudioPost toAudioPost(){
        NewAudioPost post = new NewAudioPost();
        post.avatarColor = avatarColor;
        post.postId = postId;
        post.authorIdEcpt = authorIdEcpt;
        // Fields whose names differ are mapped here: audthorId to authorId, audioNameExsit to
        // audioNameExist and creatTime to createTime.
        post.authorId = audthorId;
        post.audioName = audioName;
        post.avatarName = avatarName;
        post.url = url;
        post.fileDuration = fileDuration;
        post.audioNameExist = audioNameExsit;
        post.styleId = styleId;
        post.styleName = styleName;
        post.liked = liked;
        post.songInfoModel = songInfoModel;
        post.type = type;
        post.followed = followed;
        post.authorName = authorName;
        post.createTime = creatTime;
        post.label = label;
        return post;
    }

    /**
     * Prints only a subset of fields; audio name, style, song, label and the times are left out.
     */
    @Override
    public String toString() {
        return "MusicPost{" +
                "postId=" + postId +
                ", authorIdEcpt='" + authorIdEcpt + '\'' +
                ", audthorId='" + audthorId + '\'' +
                ", avatarName='" + avatarName + '\'' +
                ", avatarColor='" + avatarColor + '\'' +
                ", url='" + url + '\'' +
                ", fileDuration=" + fileDuration +
                ", liked=" + liked +
                ", collected=" + collected +
                ", officialTag=" + officialTag +
                ", isSend=" + isSend +
                ", chatOpt=" + chatOpt +
                '}';
    }
}
