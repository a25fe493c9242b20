/*
 * Holds one tag intro entry together with its author details as Parcelable data, so whole
 * instances can be written to and read back from a Parcel. Every property has a default, so the
 * classes can also be built with no arguments.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parceling code from the primary-constructor properties only, so a field
 * declared in the class body would not be carried across.
 */
@Parcelize
data class PostTagIntro(
    var id: Long = 0,
    var tagId: Long = 0,
    var content: String? = null,
    var state: Int = 0,
    var selectedTime: Long = 0,
    var createdTime: Long = 0,
    var likeNum: Long? = 0,
    var likeNumStr: String? = null,
    var sharesNum: Long? = 0,
    var sharesNumStr: String? = null,
    var liked: Boolean? = false,
    var official: Boolean? = false,
    var userInfoDTO: UserInfoDTO? = null,
    var systemUserDto: SystemUserDto? = null,
    var itemType: Int = 0,
    var tagName: String? = null,//标签名称
    var isCurrentEntry: Boolean? = false
) : Parcelable {
    /**
     * This must stay Parcelable because the outer class writes it as its userInfoDTO field.
     */
    @Parcelize
    data class UserInfoDTO(
        var userId: Long = 0,
        var signature: String? = null,
        var avatarName: String? = null,
        var avatarColor: String? = null,
        var commodityUrl: String? = null,
        var createTime: Long = 0,
        var userIdEcpt: String? = null
    ) : Parcelable

    /**
     * This is Parcelable for the same reason, because it is written as the systemUserDto field.
     */
    @Parcelize
    data class SystemUserDto(
        var userName: String? = null,
        var avatarUrl: String? = null
    ) : Parcelable
}
