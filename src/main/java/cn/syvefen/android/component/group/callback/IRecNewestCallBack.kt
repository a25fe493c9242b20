package cn.syvefen.android.component.group.callback

/**
 * isAtLatestItem tells the listener whether it can scroll to the new message or should show an
 * indicator.
 */
interface IRecNewestCallBack {
    /**
     * 收到最新群消息回调
     *
     * @param isAtLatestItem 是否在最后一条
     */
    fun recNewestCallBack(isAtLatestItem: Boolean)
}
