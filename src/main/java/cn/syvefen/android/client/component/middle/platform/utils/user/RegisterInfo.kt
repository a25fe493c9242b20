/*
 * Registration progress record saved as JSON by RegisterControl. Its step checks read signature,
 * birthday, avatarName and sex; loginState and userId are not read there.
 */
package cn.syvefen.android.client.component.middle.platform.utils.user

class RegisterInfo (
        var loginState: Boolean? = false,
        var userId: String? = null,
        var signature: String? = null,//个性签名
        var birthday: String? = null,//生日
        var avatarName: String? = null,//头像文件地址
        var avatarParam: String? = null,
        var oriAvatarName: String? = null,//更新前的头像
        var sex: Int? = null
    )
