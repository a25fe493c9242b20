package cn.syvefen.android.lib.common.utils

/**
 * 小米Bug适配工具类
 */
object MiUiShareUtils {
    /**
     * 判断图片路径是否小米内置相册
     * @param path 路径
     * @return true 是看做自定义分享   false 系统分享链接
     */
    @JvmStatic
    fun isMiUiSafeShareFromSystem(path: String?)=  path?.contains("com.miui.gallery") ?: false
}
