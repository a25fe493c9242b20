/*
 * One Serializable icon entry with link, format and size strings, all null by default.
 */
package cn.syvefen.android.client.component.middle.platform.bean

import java.io.Serializable

class WolfKillIconInfo : Serializable {
    var src: String? = null //链接
    var type //格式
            : String? = null
    var sizes //尺寸
            : String? = null
}
