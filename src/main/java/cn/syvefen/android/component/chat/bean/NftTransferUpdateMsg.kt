/*
 * Serializable holder of the status and list texts for a transfer update.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 子月卡片-转增-消息更新
 */
class NftTransferUpdateMsg: Serializable {
    var statusText: String? = ""
    var listText: String? = ""
}
