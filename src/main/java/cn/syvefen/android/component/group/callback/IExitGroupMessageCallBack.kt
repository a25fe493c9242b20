/*
 * Single no-argument success notification; it carries no data and has no failure path.
 */
package cn.syvefen.android.component.group.callback

/**
 * <p>
 * description:退出群回调
 */
interface IExitGroupMessageCallBack {
    fun exitGroupMessageSuccess()
}
