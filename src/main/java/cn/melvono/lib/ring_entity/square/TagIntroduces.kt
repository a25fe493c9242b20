package cn.melvono.lib.ring_entity.square

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 标签介绍
 * {
 * "postTagIntros": [标签介绍],
 * "titleIntro": 标题介绍
 * }
 */
@Parcelize
data class TagIntroduces(
    var postTagIntros: MutableList<TagIntro> = mutableListOf(),
    var titleIntro: TagIntro? = null,
) : Parcelable {

    /*{
        "id": 标签介绍id，
        "tagId": 标签id
        "content": 介绍介绍内容,
        "state": 状态：0 禁用 1：启用,
        "selectedTime": 上一次选中的时间戳,
        "userInfoDTO" 发布标签介绍的用户的信息,
    }*/
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class TagIntro(
        var id: Long = 0,
        var tagId: Long = 0,
        var content: String? = null,
        var state: Int = 0,
        var selectedTime: Long = 0,
        var userInfoDTO: UserInfoDTO? = null,
    ) : Parcelable

    /**
     * 用户信息:
     * "userId": 用户id,
     * "signature": 用户个人签名信息,
     * "avatarName": 头像名称,
     * "avatarColor": 头像颜色,
     * "commodityUrl": 装饰Url,
     * "createTime": 创建时间,
     * "userIdEcpt": 加密后的userId
     * */
    @SuppressLint("ParcelCreator")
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
}
