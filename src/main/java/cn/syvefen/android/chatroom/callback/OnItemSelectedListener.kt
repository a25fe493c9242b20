package cn.syvefen.android.chatroom.callback

/**
 * 多选回调
 */
interface OnItemSelectedListener {
    /**
     * 是否已被选中
     */
    fun hasSelected(userId: String): Boolean

    /**
     * 选中后的回调
     */
    fun onSelected(userId: String, userName: String, type: Int)
}
