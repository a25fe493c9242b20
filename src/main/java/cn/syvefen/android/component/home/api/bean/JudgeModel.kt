/*
 * Serializable show flag and jump URL, equal when both fields match.
 */
package cn.syvefen.android.component.home.api.bean

import java.io.Serializable

class JudgeModel(var show:Boolean, var jumpUrl:String?): Serializable {

    override fun equals(other: Any?): Boolean {
        if (other !is JudgeModel) {
            return false
        }
        if (other.show != show) {
            return false
        }
        if (other.jumpUrl != jumpUrl) {
            return false
        }
        return true
    }

    /**
     * Returns 31 * hash(show) + hash(jumpUrl), a null URL counting 0, so equal models hash alike.
     */
    override fun hashCode(): Int {
        return 31 * show.hashCode() + (jumpUrl?.hashCode() ?: 0)
    }
}
