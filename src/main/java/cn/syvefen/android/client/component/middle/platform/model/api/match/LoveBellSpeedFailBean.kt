/*
 * Serializable holder for a full-screen popup's icon URL, title, background image and description
 * text. All fields are nullable and start as null.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.match

import java.io.Serializable

class LoveBellSpeedFailBean : Serializable{
    // 全屏弹窗ICON地址
    var iconUrl: String? = null

    // 全屏弹窗主标题
    var title: String? = null

    // 全屏弹窗背景图
    var bgImgUrl: String? = null

    // 全屏弹窗说明文案
    var content: String? = null


}
