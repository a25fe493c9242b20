package cn.syvefen.android.client.component.middle.platform.model.api.user

import java.io.Serializable
import java.util.Objects

// 用户vip勋章信息
class VipMedal(
    // 勋章id
    var id: String,
    // 业务类型
    var bizType: String?,
    // 勋章等级
    var level: String?,
    // 勋章名称
    var name: String,
    // 勋章url
    var iconUrl: String,
    // 勋章跳转地址
    var onOnclickUrl: String
) : Serializable {

    /**
     * Compares all six fields, with id and name included.
     */
    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is VipMedal) return false
        if (other.id != id) return false
        if (other.bizType != bizType) return false
        if (other.level != level) return false
        if (other.name != name) return false
        if (other.iconUrl != iconUrl) return false
        if (other.onOnclickUrl != onOnclickUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // Null-safe: Gson can leave the non-null fields null when the JSON lacks them.
        return Objects.hash(id, bizType, level, name, iconUrl, onOnclickUrl)
    }
}
