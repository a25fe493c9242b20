/*
 * Recommendation content: user icon and nameplate URL lists, initialized as empty mutable lists,
 * plus start and end text.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable
import java.util.ArrayList

class Recommendation : Serializable {
    /**
     * 用户icon Urls
     */
    val userIcons: MutableList<String>? = ArrayList()

    /**
     * 起始文字
     */
    var startContent: String? = null

    /**
     * 结束文字
     */
    var endContent: String? = null

    /**
     * 铭牌url
     */
    val nameplateUrls: MutableList<String>? = ArrayList()
}
