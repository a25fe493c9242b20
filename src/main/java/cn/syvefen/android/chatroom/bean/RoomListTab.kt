/*
 * Singleton with mutable tab ids 1 and 2 and a shared Int-keyed map.
 */
package cn.syvefen.android.chatroom.bean

import android.util.SparseArray

object RoomListTab {
    /**
     * 推荐
     */
    var recommendTab = 1

    /**
     * 最新上架
     */
    var newestTab = 2

    var tabMap = SparseArray<Int>()
}
