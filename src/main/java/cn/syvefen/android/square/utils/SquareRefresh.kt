/*
 * Callback that SquareRefreshUtils.refreshSquare invokes with an operation type.
 */
package cn.syvefen.android.square.utils

interface SquareRefresh {
    fun refresh(operationType :String);
}
