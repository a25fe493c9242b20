/*
 * Holds one vote option while it is edited: its kind code, text, attachment, and the local image
 * path it came from. It is Parcelable so option lists can travel inside AddPostVoteInfoBody, and
 * VoteOptionShowItem extends it with display state.
 */
package cn.syvefen.android.square.publish.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;

public class VoteOptionEditItem extends BaseApiBean implements Parcelable {
    /**
     * Kind code; PostVoteInfo.getVoteOptionType adopts the first option's value as the vote's type
     * when none is set.
     */
    private int type;
    private String content;
    private Attachment attachment;
    /**
     * 原始图片位置
     */
    private String originImagePath;

    public Attachment getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public String getOriginImagePath() {
        return originImagePath;
    }

    public int getType() {
        return type;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOriginImagePath(String originImagePath) {
        this.originImagePath = originImagePath;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.content);
        // Attachment goes through Java serialization, so it must remain Serializable, and the read
        // side casts it back.
        dest.writeSerializable(this.attachment);
        dest.writeString(this.originImagePath);
    }

    /**
     * Public no-arg constructor used by AddPostVoteInfoBody.convert and, implicitly, by every
     * VoteOptionShowItem.
     */
    public VoteOptionEditItem() {
    }

    /**
     * Reads int, string, serializable and string in the same order writeToParcel wrote them.
     */
    private VoteOptionEditItem(Parcel in) {
        this.type = in.readInt();
        this.content = in.readString();
        this.attachment = (Attachment) in.readSerializable();
        this.originImagePath = in.readString();
    }

    /**
     * Always recreates a VoteOptionEditItem. A VoteOptionShowItem written through the inherited
     * writeToParcel therefore comes back as a plain edit item holding only these four fields.
     */
    public static final Parcelable.Creator<VoteOptionEditItem> CREATOR = new Parcelable.Creator<VoteOptionEditItem>() {
        @Override
        public VoteOptionEditItem createFromParcel(Parcel source) {
            return new VoteOptionEditItem(source);
        }

        @Override
        public VoteOptionEditItem[] newArray(int size) {
            return new VoteOptionEditItem[size];
        }
    };
}
