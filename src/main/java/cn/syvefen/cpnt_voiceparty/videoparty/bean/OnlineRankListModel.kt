/*
 * Serializable holder for an optional list of online rank entries, null until set.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable
import java.util.ArrayList

class OnlineRankListModel : Serializable {

    var onlineRankList: ArrayList<OnlineRankModel>? = null

}
