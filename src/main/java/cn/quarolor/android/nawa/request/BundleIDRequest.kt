package cn.quarolor.android.nawa.request

import java.io.Serializable

/**
 *  按bundleID查询部件信息的请求类
 */
class BundleIDRequest : Serializable {
    /**
     * 要查询的部件bundleID
     */
    @JvmField
    var bundleIdList: Array<String>? = null
}
