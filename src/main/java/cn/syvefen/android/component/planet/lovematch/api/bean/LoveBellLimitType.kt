/*
 * Kinds of limit, read by Gson from the string codes "0" and "1".
 */
package cn.syvefen.android.component.planet.lovematch.api.bean

import com.google.gson.annotations.SerializedName

enum class LoveBellLimitType {
    /** 不限制 */
    @SerializedName("0")
    UNRESTRICTED,

    /** 礼仪分 */
    @SerializedName("1")
    ETIQUETTE_SCORE;
}
