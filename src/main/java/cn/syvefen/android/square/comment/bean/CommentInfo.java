/*
 * Holds one comment as the server returns it, together with flags the client sets for display. The
 * same class also represents that comment's own replies. subComments holds child CommentInfo
 * objects, while subCommentInfo holds a single child that initData appends to that list.
 * addNewSubComment is for a reply added afterwards, since it also raises subCommentCount. Because
 * the class is Serializable, Java serialization also needs every non-transient object it
 * references to be Serializable.
 */
package cn.syvefen.android.square.comment.bean;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.Entity;
import cn.syvefen.android.square.constant.ReviewState;
import cn.syvefen.android.square.post.bean.SuperVIPMedal;
import cn.syvefen.android.square.post.bean.WornMedal;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentInfo implements Serializable {

    /**
     * Possible values of tonalityType, the state that goes with tonalityUrl.
     */
    public static final int TONALITY_TYPE_AMAZING = 1;
    public static final int TONALITY_TYPE_WARM = 2;

    public long id;
    public long views;
    /**
     * 喜欢数量
     */
    public long likes;
    /**
     * 点赞状态
     */
    public boolean liked;

    public long dislikes;
    /**
     * 不喜欢状态
     */
    public boolean disliked;

    /**
     * 作者是否点赞
     */
    public boolean authorLiked;

    public long replies;

    public boolean reported;
    public boolean isBarrage = false;
    public int barrageType = 0;
    public long hits;
    public ReviewState reviewState;
    public String content = "";
    public String state = "";

    /**
     * 蓝V标识
     */
    public int officialTag;
    /**
     * 扩列楼层
     */
    public long floor;

    /**
     * 热评标识
     */
    public boolean hot;

    /**
     * 管理员标识
     */
    public boolean elite;
    /**
     * 是否推荐
     */
    public boolean recommended;
    public boolean isAdd = false;
    public String flag;

    public Entity ownerType;
    public Long ownerId;

    // 该评论是回复给谁的
    private Long replyToUserId;
    public long replyToId;
    public String replyToNickName;
    public String replyToAvatarName;
    public String replyToAvatarColor;
    public String replyToUserIdEcpt;
    // feed流楼中楼接口添加用户idEcpt字段
    public String replyToAuthorIdEcpt;
    public String authorAvatarName;
    public String authorAvatarColor;
    public String authorIdEcpt;

    private Long authorId;

    public String authorNickName;
    public boolean isDetailSubComment = false;
    public boolean isDetailFirstComment = false;
    public long createTime;
    public long rootDetailCommentId = -1;

    /**
     * Id of the root comment this one replies under (0 for a root comment itself), as the server
     * sends it.
     */
    public long rootCommentId;

    public boolean showBgAnimation = false;
    public boolean showSubComments = false;

    public String authorComeFrom;
    public String authorSchoolName;
    public String alias;
    public int topType;

    public String tonalityUrl;
    //上述url为 影音值状态 1是绚烂，2是暖光
    public int tonalityType;

    /**
     * 子评论的数目
     */
    public int subCommentCount;
    /**
     * 一次返回的子评论集合大小  非分页查询
     */
    public List<CommentInfo> subComments;
    public List<Tag> tags;


    // 当被分页查询的时候 子评论不为空 否则直接解析父评论中的子评论集合
    public CommentInfo subCommentInfo;

    public CommentUserInfo commentAuthor;

    public CommentUserInfo beReplyUser;

    public List<CommentFile> fileModels;

    public List<AtInfo> atInfoModels;


    public List<Attachment> attachments;
    public String commodityUrl;
    //目前只有超级会员 下面字段有值
    public SuperVIPMedal superVIPMedal;

    /**
     * 是否超级会员 true表示超级会员
     */
    public boolean superVIP;

    /**
     * 是否有隐藏超级会员标
     */
    public boolean showSuperVIP;
    public boolean userCard;

    public List<WornMedal> wornMedals;
    //分割线 默认展示，true表示隐藏
    public boolean hideDivide;
    /**
     * Private with only the isSsr reader, so outside code can test the flag but cannot change it.
     */
    private boolean ssr;

    /**
     * 是否刚添加的评论 只在添加，插入到列表时使用
     */
    public boolean alphaAnimator = false;

    /**
     * A null subCommentInfo leaves subComments untouched. Calling this twice appends the same
     * child twice, because addSubComment does not look for duplicates.
     */
    public void initData() {
        if (subCommentInfo == null) {
            return;
        }
        addSubComment(subCommentInfo);
    }

    /**
     * True only when a medal object exists and its icon URL is non-empty, so a medal without an
     * icon counts as none.
     */
    public boolean hasSuperMedal() {
        return superVIPMedal != null && !TextUtils.isEmpty(superVIPMedal.getIconUrl());
    }

    /**
     * Returns empty text for zero or negative counts and the plain number below 1000. Otherwise it
     * shows thousands truncated (not rounded) to one decimal: 1299 gives floor(12.99)=12,
     * formatted as 1.2k. A million shows as 1000.0k, since there is no larger unit.
     */
    public String getLikeNumbers() {
        if (likes <= 0) {
            return "";
        } else if (likes < 1000) {
            return String.valueOf(likes);
        } else {
            double result1 = Math.floor(1.0d * likes / 1000 * 10);
            return String.format("%.1fk", result1 / 10);
        }
    }

    /**
     * Unlike initData, this also raises subCommentCount, keeping the count in step with the list
     * for a reply added after the data was loaded.
     */
    public void addNewSubComment(CommentInfo comment) {
        addSubComment(comment);
        subCommentCount ++;
    }

    /**
     * Creates the list lazily, so subComments stays null until the first child is added.
     */
    private void addSubComment(CommentInfo comment) {
        if (subComments == null) {
            subComments = new ArrayList<>();
        }
        subComments.add(comment);
    }
    /**
     * Inserts at position and shifts later children. Like List.add(int, E), it throws
     * IndexOutOfBoundsException when position is negative or greater than the current size, so a
     * fresh list only accepts 0.
     */
    public void addSubComment(int position, CommentInfo comment) {
        if (subComments == null) {
            subComments = new ArrayList<>();
        }
        subComments.add(position, comment);
    }

    public boolean isSsr() {
        return ssr;
    }
}
