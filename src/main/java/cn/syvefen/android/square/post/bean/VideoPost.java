/*
 * Serializable video post from the feed. The getters choose between the raw numeric counts and the
 * server-formatted count strings. getVideoPreview derives a preview image URL from fileUrl. toPost
 * copies a subset of fields into a generic Post typed as video.
 */
package cn.syvefen.android.square.post.bean;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;

import java.io.Serializable;
import java.util.List;

public class VideoPost implements Serializable {
    // 帖子id
    public long id;
    public String fileUrl;
    // 发表内容
    public String content;
    public long createTime;
    public boolean liked;
    public long likes;
    public boolean ringmate;        //是否是同圈用户
    public boolean followed;        //是否关注
    public boolean relay;           //是否转发
    public String avatarName;       //圆形头像裁剪后地址（服务端输出）
    public String avatarColor;      //背景色（服务端输出）
    public long comments;           //评论总条数
    public long shares;             //	分享次数-总计
    public long follows;            //关注数
    public String authorIdEcpt;     //作者EcptId（客户端用来获取作者昵称）
    public String alias;            //作者圈子昵称
    public String signature;    //个性签名
    public int officialTag; //官方信息和身份
    public boolean collected;       //是否收藏
    public List<String> commentContent; //评论内容
    // 内容来源
    public String fileSource;
    //聊天开关
    public Integer chatOpt = 1;
    /**
     * Server-formatted like count text. It is shown instead of likes when likes exceeds 999, and
     * always for visitors.
     */
    public String likeNum;

    public String shareNum;

    public String commentNum;

    public String followNum;

    /**
     * 是否可以下载
     */
    public boolean download;

    /**
     * Counts above 999 use the preformatted commentNum, and zero or negative counts give an empty
     * string. For example, 42 gives "42", and 1500 gives whatever commentNum holds. Unlike the
     * like and share getters, visitors get the same result.
     */
    public String getCommonNumbers() {
        if(comments>999){
            return commentNum;
        }
        if(comments<=0){
            return "";
        }
        return String.valueOf(comments);
    }

    /**
     * For visitors, the server string is used as is and only an exact "0" is hidden. The numeric
     * likes field is ignored, and a null likeNum is returned as null.
     */
    public String getLikeNumbers() {
        if(DataCenter.isVisitor()){
            return !"0".equals(likeNum)?likeNum:"";
        }
        if(likes>999){
            return likeNum;
        }
        if(likes<=0){
            return "";
        }
        return String.valueOf(likes);
    }

    /**
     * Same rules as getLikeNumbers, applied to shares and shareNum.
     */
    public String getShareNumbers() {
        if(DataCenter.isVisitor()){
            return !"0".equals(shareNum)?shareNum:"";
        }
        if(shares>999){
            return shareNum;
        }
        if(shares<=0){
            return "";
        }
        return String.valueOf(shares);
    }

    /**
     * Preview image URL built by CDNSwitchUtils from fileUrl, with 0 passed as the second
     * argument.
     */
    public String getVideoPreview(){
       return CDNSwitchUtils.getVideoFrameUrl(fileUrl,0);
    }

    /**
     * Only identity, content, time, comment count, liked/collected and chatOpt are copied.
     * fileUrl, likes, shares and author display fields are not, so the resulting Post carries no
     * attachment.
     */
    public Post toPost() {
        Post post = new Post();
        post.id = id;
        post.collected = collected;
        post.liked = liked;
        post.createTime = createTime;
        post.authorIdEcpt = authorIdEcpt;
        post.comments = comments;
        post.content = content;
        post.chatOpt = chatOpt;
        post.type = Media.VIDEO;
        return post;
    }
}
