/*
 * Carries gift and avatar details as an Android Parcelable so they can be handed between
 * components. writeToParcel writes twelve fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR rebuilds instances through that constructor.
 */
package cn.syvefen.android.user.bean

import android.os.Parcel
import android.os.Parcelable

class HelpKneadFaceMsgJumpParcel() : Parcelable {
    var userGender: Int = 0                          // 用户性别
    var targetUserIdEcpt: String? = null
    var giftId: Long = 0
    var avatarName: String? = null
    var oriAvatarName: String? = null
    var giveType: Int = 0
    var gifterAutograph: String? = null
    var imMessageId: String? = null
    var kneadFaceImageUsedStatus: Int = 0
    var fromUserIdEcpt: String? = null
    var commodityIdentity: String? = null
    var userPrivilegeId: String? = null

    /**
     * Nullable strings go through writeString, which also records null, so absent values come back
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userGender)
        parcel.writeString(targetUserIdEcpt)
        parcel.writeLong(giftId)
        parcel.writeString(avatarName)
        parcel.writeString(oriAvatarName)
        parcel.writeInt(giveType)
        parcel.writeString(gifterAutograph)
        parcel.writeString(imMessageId)
        parcel.writeInt(kneadFaceImageUsedStatus)
        parcel.writeString(fromUserIdEcpt)
        parcel.writeString(commodityIdentity)
        parcel.writeString(userPrivilegeId)
    }

    /**
     * Zero means no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this object up by the name CREATOR, so the companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<HelpKneadFaceMsgJumpParcel> {
        override fun createFromParcel(parcel: Parcel): HelpKneadFaceMsgJumpParcel {
            return HelpKneadFaceMsgJumpParcel(parcel)
        }

        /**
         * Slots start as null until the framework fills them.
         */
        override fun newArray(size: Int): Array<HelpKneadFaceMsgJumpParcel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must match writeToParcel in order and type; one swap shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        userGender = parcel.readInt()
        targetUserIdEcpt = parcel.readString()
        giftId = parcel.readLong()
        avatarName = parcel.readString()
        oriAvatarName = parcel.readString()
        giveType = parcel.readInt()
        gifterAutograph = parcel.readString()
        imMessageId = parcel.readString()
        kneadFaceImageUsedStatus = parcel.readInt()
        fromUserIdEcpt = parcel.readString()
        commodityIdentity = parcel.readString()
        userPrivilegeId = parcel.readString()
    }
}
