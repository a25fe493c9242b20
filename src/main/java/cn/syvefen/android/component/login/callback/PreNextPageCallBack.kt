/*
 * Declares one callback that moves to a page position; the direction flag defaults to false.
 */
package cn.syvefen.android.component.login.callback

/**
 * @desc 上一页下一页回调
 */
interface PreNextPageCallBack {
    fun goToPage(position: Int, isPreOrNext: Boolean = false)
}
