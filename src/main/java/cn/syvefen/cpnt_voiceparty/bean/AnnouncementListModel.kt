/*
 * Serializable announcement list: a create-permission flag plus entries with content, sender
 * details and notice and follow flags; every field is nullable.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class AnnouncementListModel : Serializable {
    var canCreate: Boolean? = false
    /**
     * Null until assigned, not an empty list.
     */
    var groupPartyNoticeDetailModels: MutableList<AnnouncementInfo>? = null

    class AnnouncementInfo : Serializable {
        var targetUserId: String? = ""
        var content: String? = ""
        var icon: String? = ""
        var name: String? = ""
        var lastCreateTime: String? = ""
        var selfNotice: Boolean? = false
        var partyNoticed: Boolean? = false
        var followed: Boolean? = false
    }
}
