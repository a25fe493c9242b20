/*
 * Carries the recommended position as a nullable string that starts empty.
 */
package cn.syvefen.android.square.event

/**
 * 关闭推荐位置
 */
class RecPositionCloseEvent {
    var position: String? = ""
}
