/*
 * Holds the group list reported by the CDN endpoint. It is null when absent.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
class CdnInfo {
    var groupInfos: List<CndGroupInfo>? = null

    override fun toString(): String {
        return "CdnInfo(groupInfo=$groupInfos)"
    }
}
