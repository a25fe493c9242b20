/*
 * Serializable holder of mutable link fields: type, title, description, external link, picture
 * details and a switch flag.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class WebLinkModel : Serializable {
    var linkType = 0
    var title: String? = null
    var desc: String? = null
    var externalLink: String? = null
    var picture: String? = null
    var picturePassword: String? = null
    var functionSwitch = false
}
