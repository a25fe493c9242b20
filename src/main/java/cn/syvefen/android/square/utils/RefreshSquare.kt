/*
 * Contract through which outside code asks for the square list to refresh.
 */
package cn.syvefen.android.square.utils

import cn.quarolor.android.component.annotation.ClassExposed

/* 供外界刷新square列表
 */
@ClassExposed
interface RefreshSquare {
    fun doSquareRefresh()
}
