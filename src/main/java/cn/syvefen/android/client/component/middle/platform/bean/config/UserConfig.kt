/*
 * Per-user switches for screenshots and Flutter chat, each null by default.
 */
package cn.syvefen.android.client.component.middle.platform.bean.config

data class UserConfig(
    val canScreenshot: Boolean? = null, // true可以截屏
    val flutterChat: Boolean? = null, // true-接入flutter聊天
)
