/*
 * Serializable data class for one medal: icon, ID, level, H5 link, name and business type.
 */
package cn.syvefen.android.component.home.api.bean

import java.io.Serializable

data class Medal(
    var iconUrl: String,
    var id: String,
    var level: String?,
    var linkUrl: String, //点击跳转的H5地址
    var name: String,
    var bizType: String?
) : Serializable {

    /**
     * Compares all six properties, as the generated equals would; hashCode is still the generated
     * one over the same fields, so the two agree.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Medal) {
            return false
        }
        if (other.iconUrl != iconUrl) {
            return false
        }
        if (other.id != id) {
            return false
        }
        if (other.level != level) {
            return false
        }
        if (other.linkUrl != linkUrl) {
            return false
        }
        if (other.name != name) {
            return false
        }
        if (other.bizType != bizType) {
            return false
        }
        return true
    }
}
