package cn.quarolor.android.nawa.request

import java.io.Serializable

/**
 *  分享元形象请求类
 */
class MetaHumanShareRequest : Serializable {
    /**
     * 元形象所用部件的bundleID
     */
    var bundleIdList: Array<String>? = null

    /**
     * 分享来源
     */
    var source: Int = 0
}
