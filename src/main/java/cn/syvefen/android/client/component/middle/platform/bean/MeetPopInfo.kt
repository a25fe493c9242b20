package cn.syvefen.android.client.component.middle.platform.bean

import cn.syvefen.android.middle.scene.SceneResult

/**
 * 相遇弹窗信息
 */
data class MeetPopInfo(
    val userAvatar1: String?,
    val userAvatar2: String?,
    val popContentPrefix: String?,
    val meetTime: Int,
    val superVip: Boolean,
    val superImage: String?,
    val sceneResult: SceneResult?,
)
