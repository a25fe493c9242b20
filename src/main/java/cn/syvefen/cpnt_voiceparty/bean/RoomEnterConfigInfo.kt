/*
 * Serializable entry configuration that says whether to show an entry text, with its colour and
 * content, plus a newStyle flag.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 进入房间入场配置
 */
class RoomEnterConfigInfo : Serializable {

    /**
     * 是否展示
     */
    var needShow: Boolean ? = false

    /**
     * 文案颜色
     */
    var color: String ? = ""

    /**
     * 展示文案内容
     */
    var content: String ? = ""

    var newStyle: Boolean? = false


}
