/*
 * Parcelable holder for one share item, with public fields for post, user, song, tag and link
 * details, plus text for outside share targets. The integer constants name codes for the share
 * type, the link type and the sub type. writeToParcel and the Parcel constructor are a matched
 * pair: each must handle the same fields in the same order. Fields outside that pair, namely
 * shareContentWeibo, audioUrl and random, do not survive a trip through a Parcel; a rebuilt copy
 * holds null, null and a fresh Random.
 */
package cn.syvefen.android.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.square.post.bean.Post;

import java.util.Random;

public class ChatShareInfo implements Parcelable {
    public static final String IMAGE = "IMAGE_LOCAL";
    public static final String VIDEO = "VIDEO";
    public static final String AUDIO = "AUDIO";
    public static final String APP = "APP";
    public static final int SHARE_TYPE_POST = 0;
    public static final int SHARE_TYPE_USER = 1;
    public static final int SHARE_TYPE_MEDIA = 2;
    public static final int SHARE_TYPE_TAG = 3;
    /**
     * 邀请有礼
     */
    public static final int SHARE_TYPE_INVITE_GIFT = 4;
    /**
     * Codes for linkType; that field defaults to 0, which equals LINK_TYPE_COMMON.
     */
    public static final int LINK_TYPE_COMMON = 0;
    public static final int LINK_TYPE_GAME = 1;// 游戏链接
    public static final String BNS_TYPE_SECRECT_CIRCLE = "SecretFriendsCircle";
    /**
     * 分享类型
     */
    public int shareType;

    /**
     * 是否是可阅读的闪动图
     */
    public boolean isFlash;
    public static final int SHARE_WEB_LINK_RECONGINZE = 5;
    /**
     * 分享类型
     */
    public int linkType = 0;
    /**
     * 支持分享的类型
     */
    public MediaType type;
    public String userAvatarColor;
    public String userAvatarName;
    public String content;
    public String url;
    public int postId;
    public int songId;
    public String userSignature;
    public String shareUrl;
    public String songMid;
    public String userIdEcpt;

    public int postCount;
    public int userDayTime;
    /**
     * 分享链接的缩略图
     */
    public String thumbUrl;
    /**
     * 分享链接的访问链接
     */
    public String linkUrl;
    /**
     * 分享链接的标题
     */
    public String title;
    /**
     * 分享链接的描述
     */
    public String desc;
    /**
     * 话题id
     */
    public String tagId;

    /**
     * 话题名
     */
    public String tagName;
    /**
     * 认证
     */
    public int officialTag;
    //如果是分享到微信，qq的标题
    public String shareTitle;
    public String shareContent;
    public String shareImgUrl;

    public Post post;
    public String icon;
    /**
     * getSubType returns this code as the literal 1 rather than through the constant, so both must
     * change together.
     */
    public static final int SUB_TYPE_COMMON_VIEW = 1;

    /**
     * Returns 1 only when a post is attached and that post has a globalViewModel; a null post or a
     * null view model gives 0.
     */
    public int getSubType() {
        if (post != null && post.globalViewModel != null) {
            return 1;
        }
        return 0;
    }

    /**
     * 系统分享context
     */
    public String shareContentWeibo;

    public String subTitle;
    public String businessType;
    public String shareOutContent;

    /**
     * 声音链接
     */
    public String audioUrl;

    @Override
    public String toString() {
        // The random entry prints as the Random object's default identity string, so two otherwise
        // equal instances still print differently.
        return "ChatShareInfo{" +
                "shareType=" + shareType +
                ", isFlash=" + isFlash +
                ", type=" + type +
                ", userAvatarColor='" + userAvatarColor + '\'' +
                ", userAvatarName='" + userAvatarName + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", postId=" + postId +
                ", songId=" + songId +
                ", userSignature='" + userSignature + '\'' +
                ", shareImgUrl='" + shareImgUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", songMid='" + songMid + '\'' +
                ", userIdEcpt='" + userIdEcpt + '\'' +
                ", postCount=" + postCount +
                ", userDayTime=" + userDayTime +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", linkType=" + linkType +
                ", tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", officialTag=" + officialTag +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", post=" + post +
                ", shareContentWeibo='" + shareContentWeibo + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", random=" + random +
                '}';
    }

    /**
     * Initialised on every construction, including unparcelling, so each instance, and each copy
     * rebuilt from a Parcel, gets its own generator.
     */
    public Random random = new Random();


    public ChatShareInfo() {
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 30 values in a fixed order that the Parcel constructor reads back one for one. Adding
     * a field means adding it at the same position in both places, or every later read gets the
     * wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1 and read back as null. Otherwise the ordinal is written, so
        // reordering MediaType's constants changes what an already written parcel decodes to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.userAvatarColor);
        dest.writeString(this.userAvatarName);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeInt(this.postId);
        dest.writeString(this.userSignature);
        dest.writeInt(this.shareType);
        dest.writeString(this.userIdEcpt);
        dest.writeInt(this.postCount);
        dest.writeInt(this.userDayTime);
        dest.writeInt(this.officialTag);
        // The boolean travels as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isFlash ? (byte) 1 : (byte) 0);
        dest.writeString(this.tagId);
        dest.writeString(this.tagName);
        // The post goes through Java serialization, so its whole object graph is copied into the
        // parcel, not just a reference.
        dest.writeSerializable(this.post);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.linkUrl);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeInt(this.linkType);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareImgUrl);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.songId);
        dest.writeString(this.songMid);
        dest.writeString(this.icon);
        dest.writeString(this.subTitle);
        dest.writeString(this.businessType);
        dest.writeString(this.shareOutContent);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, the int at slot seven becomes
     * shareType only because the writer put shareType seventh.
     */
    public ChatShareInfo(Parcel in) {
        int tmpType = in.readInt();
        // An ordinal outside MediaType.values() makes this index throw, which happens only if
        // writer and reader disagree on the enum.
        this.type = tmpType == -1 ? null : MediaType.values()[tmpType];
        this.userAvatarColor = in.readString();
        this.userAvatarName = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.postId = in.readInt();
        this.userSignature = in.readString();
        this.shareType = in.readInt();
        this.userIdEcpt = in.readString();
        this.postCount = in.readInt();
        this.userDayTime = in.readInt();
        this.officialTag = in.readInt();
        this.isFlash = in.readByte() != 0;
        this.tagId = in.readString();
        this.tagName = in.readString();
        this.post = (Post) in.readSerializable();
        this.thumbUrl = in.readString();
        this.linkUrl = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.linkType = in.readInt();
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.shareImgUrl = in.readString();
        this.shareUrl = in.readString();
        this.songId = in.readInt();
        this.songMid = in.readString();
        this.icon = in.readString();
        this.subTitle = in.readString();
        this.businessType = in.readString();
        this.shareOutContent = in.readString();
    }

    /**
     * Used by the Android framework to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ChatShareInfo> CREATOR = new Creator<ChatShareInfo>() {
        @Override
        public ChatShareInfo createFromParcel(Parcel source) {
            return new ChatShareInfo(source);
        }

        @Override
        public ChatShareInfo[] newArray(int size) {
            return new ChatShareInfo[size];
        }
    };
}
