/*
 * Serializable draft state for creating a voice post. It holds the recording and its timing,
 * avatar, text, image and draft paths, tags, sound options, mentions, a coauthor and a UI status.
 * Serializing it works only if every referenced type is serializable at runtime.
 */
package cn.syvefen.android.square.bean;

import cn.melvono.lib.ring_entity.OfficialTags;
import cn.syvefen.android.square.publish.bean.InnerTag;
import cn.syvefen.lib_input.bean.Coauthor;
import cn.syvefen.lib_input.bean.SoundInfo;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoiceCreateInfo implements Serializable {
    public  String url;//录音地址
    public int duration;
    public int currentSoundPosition; // 当前可见音色位置
    public  String avatarName;
    public  String avatarColor;
    public  String content;
    public  String imagePath;
    public  String currentPath;
    public String tempPath;//拍摄的草稿
    public String musicSign;
    public  int recordSecond;
    public int officialTag;//标签
    public List<Tag> tags;
    public OfficialTags officialTags;
    /**
     * The lists are declared as concrete ArrayList or as List; either kind must hold serializable
     * elements for the draft to serialize.
     */
    public ArrayList<SoundInfo> soundInfos;
    public ArrayList<AtInfo> atList;
    public List<InnerTag> innerTags;
    public String parentAuthorIdEcpt;
    public int from;

    public Coauthor coauthor;

    public int uiStatus;
}
