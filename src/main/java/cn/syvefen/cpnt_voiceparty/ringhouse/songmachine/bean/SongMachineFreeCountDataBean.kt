/*
 * Wraps a nullable list of SongMachineFreeCountBean entries, null until assigned.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean

import java.io.Serializable

class SongMachineFreeCountDataBean : Serializable {
    var detailList: ArrayList<SongMachineFreeCountBean>? = null
}
