/*
 * Serializable operation bar entry: title, icon, jump type and URL, and popup picture.
 */
package cn.syvefen.android.square.bean

import java.io.Serializable

class OperationBarBean: Serializable {
    var id: Int = 0
    var title: String? = null
    var iconUrl: String? = null
    var jumpType: Int = 0
    var jumpUrl: String? = null
    var popupPicUrl: String? = null
}
