/*
 * Serializable tag recommendation; serializing it also serializes tagInfo, so TagUsedInfo must be
 * Serializable too.
 */
package cn.syvefen.android.square.post.bean

import cn.syvefen.android.square.api.tag.bean.TagUsedInfo
import java.io.Serializable

class RecTagModel : Serializable {
    var isFollowTag = false
    var randomAvatarList: List<String>? = null
    var tagInfo: TagUsedInfo? = null
    var recReason: String? = ""
    var tagImageUrl: String? = ""
}
