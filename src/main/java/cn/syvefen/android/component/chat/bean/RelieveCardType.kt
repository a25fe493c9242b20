/*
 * Gson maps quoted codes "0" to "3" onto card kinds via SerializedName; an unlisted code yields
 * null.
 */
package cn.syvefen.android.component.chat.bean

import com.google.gson.annotations.SerializedName

enum class RelieveCardType {
    // 未知
    @SerializedName("0") UNKNOWN,

    @SerializedName("1") RELIEVE,

    @SerializedName("2") ORDER,

    // 电话连麦
    @SerializedName("3") CALL

}
