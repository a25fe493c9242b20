/*
 * Holds a worn medal's id, name, icon, business type, level and optional sub-type and click link,
 * next to three medal type string constants; it is serializable and compares by every field.
 */
package cn.syvefen.android.square.post.bean

import java.io.Serializable

const val MEDAL_TYPE_BASIC = "basic"
const val MEDAL_TYPE_VERTICAL = "vertical"
const val MEDAL_TYPE_ACTIVITY = "activity"

data class WornMedal(
    var id: Int,
    var name: String,
    var iconUrl: String,
    var bizType: String,
    var level:Int,
    var subBizType : String? = "",
    var onClickUrl : String? = "" //跳转链接
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WornMedal) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (iconUrl != other.iconUrl) return false
        if (bizType != other.bizType) return false
        if (level != other.level) return false
        if (subBizType != other.subBizType) return false
        if (onClickUrl != other.onClickUrl) return false
        return true
    }

    /**
     * Starts from id and folds each later field in as 31 * result + hash, adding level as its raw
     * value and 0 for a null subBizType or onClickUrl; Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + bizType.hashCode()
        result = 31 * result + level
        result = 31 * result + (subBizType?.hashCode() ?: 0)
        result = 31 * result + (onClickUrl?.hashCode() ?: 0)
        return result
    }
}
