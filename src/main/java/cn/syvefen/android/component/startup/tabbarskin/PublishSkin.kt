/*
 * Publish tab skin data: an icon value and an optional animation, given by a remote zip address
 * and a local file.
 */
package cn.syvefen.android.component.startup.tabbarskin

import java.io.File

data class PublishSkin(
    var icon: Int = 0,                  // 图标
    var animator: Animator? = null      // 动画资源
) {
    /**
     * 动画资源
     */
    data class Animator(
        var zipAnim: String? = null,    // 动画远程地址
        var file: File? = null          // 动画本地资源
    )
}
