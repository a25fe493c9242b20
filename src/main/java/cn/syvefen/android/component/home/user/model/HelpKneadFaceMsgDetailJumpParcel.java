/*
 * Carries the parameters that open the detail page for a "help knead face" message, so they can
 * pass between Android components in an Intent or Bundle. Callers either fill a fresh instance
 * through the setters or receive one rebuilt by CREATOR. writeToParcel writes the fields in one
 * fixed sequence, and the protected Parcel constructor reads them back in that same sequence.
 * Nothing is validated, so strings may be null and numbers may be zero.
 */
package cn.syvefen.android.component.home.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.quarolor.android.component.annotation.ClassExposed;

/**
 *
 * 帮捏脸消息详情页参数
 */
@ClassExposed
public class HelpKneadFaceMsgDetailJumpParcel implements Parcelable {
    
    private int userGender;
    private String targetUserIdEcpt;
    private long giftId;
    private String avatarName;
    private String oriAvatarName;
    private int giveType;
    private String gifterAutograph;
    private String imMessageId;
    private int kneadFaceImageUsedStatus;
    private String fromUserIdEcpt;
    private String commodityIdentity;
    private String userPrivilegeId;

    public String getAvatarName() {
        return avatarName;
    }

    public String getCommodityIdentity() {
        return commodityIdentity;
    }

    public String getFromUserIdEcpt() {
        return fromUserIdEcpt;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getGifterAutograph() {
        return gifterAutograph;
    }

    public int getGiveType() {
        return giveType;
    }

    public String getImMessageId() {
        return imMessageId;
    }

    public int getKneadFaceImageUsedStatus() {
        return kneadFaceImageUsedStatus;
    }

    public String getOriAvatarName() {
        return oriAvatarName;
    }

    public String getTargetUserIdEcpt() {
        return targetUserIdEcpt;
    }

    public int getUserGender() {
        return userGender;
    }

    public String getUserPrivilegeId() {
        return userPrivilegeId;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public void setCommodityIdentity(String commodityIdentity) {
        this.commodityIdentity = commodityIdentity;
    }

    public void setFromUserIdEcpt(String fromUserIdEcpt) {
        this.fromUserIdEcpt = fromUserIdEcpt;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGifterAutograph(String gifterAutograph) {
        this.gifterAutograph = gifterAutograph;
    }

    public void setGiveType(int giveType) {
        this.giveType = giveType;
    }

    public void setImMessageId(String imMessageId) {
        this.imMessageId = imMessageId;
    }

    public void setKneadFaceImageUsedStatus(int kneadFaceImageUsedStatus) {
        this.kneadFaceImageUsedStatus = kneadFaceImageUsedStatus;
    }

    public void setOriAvatarName(String oriAvatarName) {
        this.oriAvatarName = oriAvatarName;
    }

    public void setTargetUserIdEcpt(String targetUserIdEcpt) {
        this.targetUserIdEcpt = targetUserIdEcpt;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public void setUserPrivilegeId(String userPrivilegeId) {
        this.userPrivilegeId = userPrivilegeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here and the read order in the Parcel constructor must match field for
        // field, because a Parcel stores no field names. If one field is added, moved or retyped
        // on only one side, every later field is read from the wrong bytes.
        dest.writeInt(this.userGender);
        // Parcel.writeString accepts null, and readString returns null for it, so unset string
        // fields round-trip as null.
        dest.writeString(this.targetUserIdEcpt);
        dest.writeLong(this.giftId);
        dest.writeString(this.avatarName);
        dest.writeString(this.oriAvatarName);
        dest.writeInt(this.giveType);
        dest.writeString(this.gifterAutograph);
        dest.writeString(this.imMessageId);
        dest.writeInt(this.kneadFaceImageUsedStatus);
        dest.writeString(this.fromUserIdEcpt);
        dest.writeString(this.commodityIdentity);
        dest.writeString(this.userPrivilegeId);
    }

    /**
     * Used by callers that build the object through the setters. Until a setter runs, the int and
     * long fields stay 0 and the strings stay null.
     */
    public HelpKneadFaceMsgDetailJumpParcel() {
    }

    /**
     * Called only through CREATOR when Android unparcels the object. It consumes the values in
     * exactly the order writeToParcel produced them.
     */
    protected HelpKneadFaceMsgDetailJumpParcel(Parcel in) {
        this.userGender = in.readInt();
        this.targetUserIdEcpt = in.readString();
        this.giftId = in.readLong();
        this.avatarName = in.readString();
        this.oriAvatarName = in.readString();
        this.giveType = in.readInt();
        this.gifterAutograph = in.readString();
        this.imMessageId = in.readString();
        this.kneadFaceImageUsedStatus = in.readInt();
        this.fromUserIdEcpt = in.readString();
        this.commodityIdentity = in.readString();
        this.userPrivilegeId = in.readString();
    }

    /**
     * Android finds this field by reflection, so it must keep the name CREATOR and stay public
     * static final. Otherwise unparcelling the object fails at runtime.
     */
    public static final Parcelable.Creator<HelpKneadFaceMsgDetailJumpParcel> CREATOR = new Parcelable.Creator<HelpKneadFaceMsgDetailJumpParcel>() {
        @Override
        public HelpKneadFaceMsgDetailJumpParcel createFromParcel(Parcel source) {
            return new HelpKneadFaceMsgDetailJumpParcel(source);
        }

        @Override
        public HelpKneadFaceMsgDetailJumpParcel[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null. The platform
            // fills the slots afterwards.
            return new HelpKneadFaceMsgDetailJumpParcel[size];
        }
    };
}
