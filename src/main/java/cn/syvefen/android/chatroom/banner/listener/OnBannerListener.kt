package cn.syvefen.android.chatroom.banner.listener

/**
 * Contravariant in T, so a listener for a supertype can be attached to an adapter of a subtype.
 */
interface OnBannerListener<in T> {
    /**
     * item click
     *
     * @param data     model
     * @param position pos
     */
    fun onBannerlick(data: T, position: Int)
}
