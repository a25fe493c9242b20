/*
 * Serializable project description: name, version, start and resource addresses, request domain,
 * icons as WolfKillIconInfo entries and window limits as WolfWindowInfo.
 */
package cn.syvefen.android.client.component.middle.platform.bean

import java.io.Serializable
import java.util.ArrayList

class WolfKillProperty : Serializable {
    var name //名字
            : String? = null
    var description //描述
            : String? = null
    var id //项目ID
            : String? = null
    var version //程序版本
            : String? = null
    /**
     * debug starts as true, while every other field starts as null.
     */
    var debug = true //debug标记
    var type //项目类型标记
            : String? = null
    var startUrl //启动地址
            : String? = null
    var domain //请求域名
            : String? = null
    var resUrl //资源服务器地址
            : String? = null
    var icons //应用图标
            : ArrayList<WolfKillIconInfo>? = null
    var window //窗口限制
            : WolfWindowInfo? = null
}
