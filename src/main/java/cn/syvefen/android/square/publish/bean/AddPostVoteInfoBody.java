/*
 * Holds the vote a user is composing for an advanced post and carries it between screens as a
 * Parcelable. The constructors are private, so instances come only from the static build factories
 * or from convert, which turns a displayed PostVoteInfo back into editable options. writeToParcel
 * and the Parcel constructor must keep the same field order: canSelect, option list, options type,
 * title.
 */
package cn.syvefen.android.square.publish.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

import java.util.ArrayList;

/**
 * 用于高级发帖 发布投票信息数据载体
 */
public class AddPostVoteInfoBody extends BaseApiBean implements Parcelable {
    /**
     * Number of options a voter may pick; the two-argument build sets it from
     * VoteConsts.DEFAULT_VOTE_OPTIONS_CAN_SELECT_COUNT, which is 1.
     */
    private int canSelect;
    private ArrayList<VoteOptionEditItem> voteItemModels;
    private int voteOptionsType;
    private String voteTitleContent;

    /**
     * Delegates to the three-argument build with a count of 1. The option list stays null until
     * setVoteItemModels is called.
     */
    public static AddPostVoteInfoBody build(int voteOptionsType, String voteTitleContent) {
        return build(VoteConsts.DEFAULT_VOTE_OPTIONS_CAN_SELECT_COUNT, voteOptionsType, voteTitleContent);
    }

    /**
     * 由展示 转换为编辑
     */
    public static AddPostVoteInfoBody convert(PostVoteInfo info) {
        // A null input yields null, so callers must check the result before using it.
        if (info == null) {
            return null;
        }
        AddPostVoteInfoBody addPostVoteInfoBody = new AddPostVoteInfoBody();
        addPostVoteInfoBody.setCanSelect(info.getCanSelect());
        addPostVoteInfoBody.setVoteOptionsType(info.getVoteOptionType());
        ArrayList<VoteOptionEditItem> voteItemModels = new ArrayList<>();
        // Each displayed option becomes a new edit item with only its type, content and
        // attachment. originImagePath, the option id and tallies are not copied, and the title
        // stays unset because PostVoteInfo has no title field.
        for (VoteOptionShowItem voteOptionShowItem : info.getVoteItemModels()) {
            VoteOptionEditItem voteOptionEditItem = new VoteOptionEditItem();
            voteOptionEditItem.setType(voteOptionShowItem.getType());
            voteOptionEditItem.setContent(voteOptionShowItem.getContent());
            voteOptionEditItem.setAttachment(voteOptionShowItem.getAttachment());
            voteItemModels.add(voteOptionEditItem);
        }
        addPostVoteInfoBody.setVoteItemModels(voteItemModels);
        return addPostVoteInfoBody;
    }

    public int getCanSelect() {
        return canSelect;
    }

    public ArrayList<VoteOptionEditItem> getVoteItemModels() {
        return voteItemModels;
    }

    public int getVoteOptionsType() {
        return voteOptionsType;
    }

    public String getVoteTitleContent() {
        return voteTitleContent;
    }

    public void setCanSelect(int canSelect) {
        this.canSelect = canSelect;
    }

    public void setVoteItemModels(ArrayList<VoteOptionEditItem> voteItemModels) {
        this.voteItemModels = voteItemModels;
    }

    public void setVoteOptionsType(int voteOptionsType) {
        this.voteOptionsType = voteOptionsType;
    }

    public void setVoteTitleContent(String voteTitleContent) {
        this.voteTitleContent = voteTitleContent;
    }

    private AddPostVoteInfoBody() {

    }

    /**
     * Returns an empty body: canSelect and the options type are 0, and the list and title are
     * null.
     */
    public static AddPostVoteInfoBody build() {
        return new AddPostVoteInfoBody();
    }

    private AddPostVoteInfoBody(int canSelect) {
        this.canSelect = canSelect;
    }

    public static AddPostVoteInfoBody build(int canSelect, int voteOptionsType, String voteTitleContent) {
        AddPostVoteInfoBody addPostVoteInfoBody = new AddPostVoteInfoBody(canSelect);
        addPostVoteInfoBody.setVoteOptionsType(voteOptionsType);
        addPostVoteInfoBody.setVoteTitleContent(voteTitleContent);
        return addPostVoteInfoBody;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.canSelect);
        // writeTypedList accepts a null list, and createTypedArrayList then reads it back as null,
        // so an unset option list survives the round trip.
        dest.writeTypedList(this.voteItemModels);
        dest.writeInt(this.voteOptionsType);
        dest.writeString(this.voteTitleContent);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * garbles every field after the change.
     */
    private AddPostVoteInfoBody(Parcel in) {
        this.canSelect = in.readInt();
        this.voteItemModels = in.createTypedArrayList(VoteOptionEditItem.CREATOR);
        this.voteOptionsType = in.readInt();
        this.voteTitleContent = in.readString();
    }

    public static final Creator<AddPostVoteInfoBody> CREATOR = new Creator<AddPostVoteInfoBody>() {
        @Override
        public AddPostVoteInfoBody createFromParcel(Parcel source) {
            return new AddPostVoteInfoBody(source);
        }

        @Override
        public AddPostVoteInfoBody[] newArray(int size) {
            return new AddPostVoteInfoBody[size];
        }
    };
}
