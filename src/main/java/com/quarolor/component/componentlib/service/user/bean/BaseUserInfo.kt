/*
 * Parcelable user summary that the visibility beans hold in lists: avatar colour and name,
 * signature and user id, each null until assigned.
 */
package com.quarolor.component.componentlib.service.user.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 公共用户信息
 */
@Parcelize
class BaseUserInfo : Parcelable {
    //头像背景色
    var avatarColor: String? = null

    var avatarName: String? = null

    //签名
    var signature: String? = null

    //用户Id
    var userIdEcpt: String? = null
}
