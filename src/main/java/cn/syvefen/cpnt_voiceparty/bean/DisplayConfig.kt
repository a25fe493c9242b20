package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class DisplayConfig : Serializable {
    var type = 0
    var goBuyingBtnUrl = ""// 去购买按钮 图片
    var sendMeBtnUrl = ""// 送给自己按钮 图片
    var sendOtherBtnUrl = ""// 送给别人按钮 图片
    /**
     * Empty strings by default, so unset fields are never null.
     */
    var jumpUrlOtherAppForAndroid = "" // （安卓）跳转链接
    var packageForAndroid = ""//（安卓）包名
}
