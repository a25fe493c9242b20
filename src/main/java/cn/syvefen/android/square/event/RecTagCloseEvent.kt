/*
 * Carries a layout position fixed at construction and a tag id defaulting to -1.
 */
package cn.syvefen.android.square.event

/**
 * 推荐话题关闭
 */
data class RecTagCloseEvent(val layoutPosition: Int) {
    /**
     * Declared in the body, so the generated equals, hashCode, toString and copy ignore it.
     */
    var tagId: Long = -1
}
