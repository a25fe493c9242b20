/*
 * One avatar group: its type, sort key and description, plus a list whose entries may themselves
 * be null.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable
import java.util.ArrayList

class RingVideoPartyAvatarListModel : Serializable {
    var type: Int? = null
    var sort: Int? = null
    var desc: String? = null
    var avatarResourceList: ArrayList<RingVideoPartyAvatarResourceModel?>? = null
}
