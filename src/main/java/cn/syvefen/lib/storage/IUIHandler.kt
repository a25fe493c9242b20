package cn.syvefen.lib.storage

import android.content.Context

/**
 * 类描述: UI提示接口，支持业务自定义UI提示样式
 *
 */
interface IUIHandler {

    /**
     * UI提示，默认是用Toast的
     */
    fun showToast(context: Context, msg: String?)

    /**
     * 一些错误信息的打印，无性能要求，可以都放到这个方法里面
     * 默认没有实现，需要可以在自己的UIHandler里面实现
     */
    fun logE(tag: String, msg: String?)
}
