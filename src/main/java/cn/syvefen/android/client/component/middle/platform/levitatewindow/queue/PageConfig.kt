/*
 * Serializable value holding a nullable pid string and a nullable sf list of integers.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

import java.io.Serializable
import java.util.ArrayList

data class PageConfig(
        val pid: String?,
        val sf: ArrayList<Int>?) : Serializable {
    /**
     * Null fields appear as the word null in this text.
     */
    override fun toString(): String {
        return "PageConfig(pid=$pid, sf=$sf)"
    }
}
