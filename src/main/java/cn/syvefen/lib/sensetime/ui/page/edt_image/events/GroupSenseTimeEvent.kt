package cn.syvefen.lib.sensetime.ui.page.edt_image.events

/**
 * 发送到群聊的事件
 */
class GroupSenseTimeEvent(
    var type: String,
    var path: String?,
    var isFlash: Boolean,
    var to: Int,
    var isRingCamera: Boolean,
)
