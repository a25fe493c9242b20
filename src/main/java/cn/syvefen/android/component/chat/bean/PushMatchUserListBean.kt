/*
 * Serializable record of nullable strings, two mutable lists and nested extra data, each null when
 * unset.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class PushMatchUserListBean : Serializable {
    var avatarGift: String? = null
    var avatarName: String? = null
    var userIdEcpt: String? = null
    /**
     * Assigning a list stores the reference, so later edits by the caller show up here.
     */
    var labelList: MutableList<PushPeopleLabel>? = null
    var postImageList: MutableList<PushPostImageList>? = null
    var signature: String? = null
    var extData: PushExtData? = null
}
