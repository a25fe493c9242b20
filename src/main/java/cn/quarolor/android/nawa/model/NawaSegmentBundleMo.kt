/*
 * Holds one segment background bundle with its preview and background URLs and its download state.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

class NawaSegmentBundleMo : Serializable {
    var id: Long? = null
    var name: String? = null
    var previewUrl: String? = null
    var backgroundUrl: String? = null

    // 已下载判断
    var isExist = false
    var percent = 0
}
