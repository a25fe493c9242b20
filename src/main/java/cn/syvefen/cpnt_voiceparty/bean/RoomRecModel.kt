/*
 * Serializable holder of a nullable room id list and a page id, both null until assigned.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.ArrayList

class RoomRecModel: Serializable {
    var roomIds: ArrayList<String>? = null
    var recPageId: String? = null
}
