/*
 * Carries one avatar entry, with its display, membership, online and room fields, between Android
 * components as a Parcelable. The Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them, which differs from the declaration order. CREATOR rebuilds each
 * instance through that constructor.
 */
package cn.syvefen.android.component.chat.bean

import android.os.Parcel
import android.os.Parcelable
import cn.syvefen.android.client.component.middle.platform.model.api.user.VipMedal

class MeetingBean() : Parcelable{
    var avatarColor : String? = null  //选中时头像影响颜色
    var type : Int = 0    //（0:司仪，1：用户）
    var avatarName: String? = null  //头像
    var remark : String? = null  // 用户昵称
    var signature : String? = null  //签名
    var userId : Long = 0L
    var ringmateState : Int = 0 //ringmate 状态 0:普通  1:远征 2:溯光（移动状态）  3:溯光（缩气泡）
    var defendUrl : String? = null   //消除广告
    var superVIP : Boolean = false   //超级会员头像预览框
    var showSuperVIP : Boolean = false   //超级会员头像预览框
    var authorOnline : Boolean = false   //是否在线
    var medal : VipMedal? = null  //会员勋章
    var context : String? = null
    var pokeMsg : String? = null  //戳一下，打光消息
    var roomId: String? = null  //房间id
    var ext : String? = null  //语音、文字
    var backgroundUrl : String? = null  //背景图

    /**
     * The read order must match writeToParcel one-for-one. If a field is added or moved on only
     * one side, every later value lands in the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        avatarColor = parcel.readString()
        avatarName = parcel.readString()
        remark = parcel.readString()
        signature = parcel.readString()
        type = parcel.readInt()
        userId = parcel.readLong()
        ringmateState = parcel.readInt()
        defendUrl = parcel.readString()
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
        superVIP = parcel.readByte() != 0.toByte()
        showSuperVIP = parcel.readByte() != 0.toByte()
        authorOnline = parcel.readByte() != 0.toByte()
        // medal travels through Java serialization, so VipMedal must be Serializable. A written
        // null reads back as null, and the nullable cast accepts it.
        medal = parcel.readSerializable() as VipMedal?
        context = parcel.readString()
        pokeMsg = parcel.readString()
        roomId = parcel.readString()
        ext = parcel.readString()
        backgroundUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarColor)
        parcel.writeString(avatarName)
        parcel.writeString(remark)
        parcel.writeString(signature)
        parcel.writeInt(type)
        parcel.writeLong(userId)
        parcel.writeInt(ringmateState)
        parcel.writeString(defendUrl)
        parcel.writeByte(if (superVIP) 1 else 0)
        parcel.writeByte(if (showSuperVIP) 1 else 0)
        parcel.writeByte(if (authorOnline) 1 else 0)
        parcel.writeSerializable(medal)
        parcel.writeString(context)
        parcel.writeString(pokeMsg)
        parcel.writeString(roomId)
        parcel.writeString(ext)
        parcel.writeString(backgroundUrl)
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that static field by name when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<MeetingBean> {
        override fun createFromParcel(parcel: Parcel): MeetingBean {
            return MeetingBean(parcel)
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<MeetingBean?> {
            return arrayOfNulls(size)
        }
    }
}
