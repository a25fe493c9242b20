/*
 * Title and description text for a single link.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable

class SubLink : Serializable {
    /**
     * 链接标题
     */
    var linkTitle: String? = null

    /**
     * 链接描述
     */
    var linkDesc: String? = null
}
