/*
 * Gson maps the quoted codes "0" to "5" onto these states through SerializedName; an unlisted code
 * yields null, not UNKNOWN.
 */
package cn.syvefen.android.component.chat.bean

import com.google.gson.annotations.SerializedName

enum class RelieveBillState {
    // 未知
    @SerializedName("0") UNKNOWN,

    // 审核失败
    @SerializedName("1") AUDIT_FAILED,

    // 待接单
    @SerializedName("2") TO_BE_RECEIVED,

    @SerializedName("3") SUSPEND,

    // 已取消
    @SerializedName("4") CANCELLED,

    // 已完成
    @SerializedName("5") COMPLETED
}
