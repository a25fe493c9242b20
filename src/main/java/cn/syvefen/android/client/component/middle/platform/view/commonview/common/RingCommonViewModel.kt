/*
 * Serializable data that RingCommonView parses from JSON. A useSysPhoto of 1 selects random system
 * avatars instead of users, and the view stores them in localRandomAvatar.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview.common

import java.io.Serializable

class RingCommonViewModel : Serializable {
    var imageUrl: String? = ""

    var title: String? = ""

    var content: String? = ""

    var buttonText: String? = ""

    var flagText: String? = ""

    var jumpUrl: String? = ""
    var users: ArrayList<String>? = null
    var useSysPhoto = 0
    var localRandomAvatar: ArrayList<String>? = null
    var statusText: String? = ""
    var skinColorNo: String? = ""

    var photoStyle: String? = ""
}
