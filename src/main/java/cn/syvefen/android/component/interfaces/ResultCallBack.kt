/*
 * Generic callback that delivers one result of type T to its implementer.
 */
package cn.syvefen.android.component.interfaces

interface ResultCallBack<T> {
    /**
     * 接收结果
     *
     * @param result
     */
    fun onReceiveResult(result: T)
}
