/*
 * Serializable button data with a text or image, a jump target and toast texts.
 */
package cn.syvefen.android.middle.scene

import java.io.Serializable

/*
 * 按钮信息
 * */
class ButtonVO : Serializable {
    /**
     * May be null, like every string field here.
     */
    var buttonMessage: String? = null
    /**
     * jumpType defaults to -1 when the server omits it.
     */
    var buttonImage: String? = null

    /**
     * 跳转类型
     */
    var jumpType: Int = -1

    /*
     * 跳转到功能的标识
     * */
    var jumpObject: String? = null

    /*
     * 跳转到H5的标识
     * */
    var jumpUrl: String? = null

    /*
     * 多长时间之后才能点击
     * */
    var clickableTime: String? = null
    /*
     * 按钮点击后Toast
     * */
    var successToast: String? = null

    /*
     * 按钮点击失败后Toast
     * */
    var failureToast: String? = null
}
