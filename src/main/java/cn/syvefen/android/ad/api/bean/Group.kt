/*
 * Holds an ad group's request mode, id, timeout, and a non-serialized slot queue.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable
import java.util.Queue

/**
 * 流量平台的广告组实体
 */
class Group : Serializable {
    // 1,平均 2顺序
    var reqMode = 0
    var groupId = 0
    var timeout = 0

    @Transient
    var slotInfos: Queue<PlSlotInfo>? = null
}
