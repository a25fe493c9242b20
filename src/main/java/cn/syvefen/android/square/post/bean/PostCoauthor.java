/*
 * Serializable record for a co-created audio post. It converts into two other shapes. getCoauthor
 * fills the input library's Coauthor with the collaboration fields. toPost builds a feed Post
 * whose only attachment is the lead audio track, taken from url and duration.
 */
package cn.syvefen.android.square.post.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.lib_input.bean.Coauthor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostCoauthor implements Serializable {
    public int type;//类型 0:已做,1:待做
    public String title;//歌名
    public String authorIdEcpt;//用户idEcpt
    public String signature;//签名
    public long postId;//帖子id
    public String composer;//作曲者
    public int style;
    public int instrument;
    public int coauthorCount;//合作数量
    public int coauthorType;//了解合唱入口 0:不展示 1：被邀请上麦人的帖子 2：邀请上麦别人的帖子
    public int priv;//公开权限 0:公开 4:仅自己可见
    public String parentAuthorIdEcpt;//原帖用户id
    public long parentPostId; //母帖postId
    public  String url;  //主唱url
    public  long duration; //主唱时常
    public String avatarName;
    public String avatarColor;
    public List<Tag> tags;
    public int officialTag; //官方信息和身份
    public boolean postLiked;       //作品是否喜欢
    public boolean postFollowed;

    /**
     * coauthor.type is filled from coauthorType, not from this bean's own type field. The audio
     * url, duration, avatar, tags and like/follow flags are not copied.
     */
    public Coauthor getCoauthor() {
        Coauthor coauthor = new Coauthor();
        coauthor.type = coauthorType;
        coauthor.authorIdEcpt = authorIdEcpt;
        coauthor.postId = postId;
        coauthor.title = title;
        coauthor.composer = composer;
        coauthor.style = style;
        coauthor.instrument = instrument;
        coauthor.coauthorCount = coauthorCount;
        coauthor.parentAuthorIdEcpt = parentAuthorIdEcpt;
        coauthor.parentPostId = parentPostId;
        coauthor.priv = priv;
        coauthor.officialTag = officialTag;
        return coauthor;
    }

    /**
     * Reads coauthorType, not type. For example, coauthorType 1 gives true, and 0 or 2 gives
     * false.
     */
    public boolean isWaitMake() {
        return coauthorType == 1;
    }

    /**
     * Sets a single AUDIO attachment. duration is narrowed to int, so a value above
     * Integer.MAX_VALUE does not keep its value.
     */
    public Post toPost() {
        Post post = new Post();
        post.id = postId;
        post.liked = postLiked;
        post.authorIdEcpt=authorIdEcpt;
        post.avatarName=avatarName;
        post.avatarColor=avatarColor;
        Attachment attachment = new Attachment();
        attachment.type = Media.AUDIO;
        attachment.fileDuration = (int) duration;
        attachment.fileUrl = url;
        ArrayList<Attachment> list = new ArrayList<>();
        list.add(attachment);
        post.attachments = list;
        post.officialTag = officialTag;
        // tags must be null or an actual ArrayList. Any other List type makes this cast throw
        // ClassCastException.
        post.tags = (ArrayList<Tag>) tags;
        return post;
    }
}
