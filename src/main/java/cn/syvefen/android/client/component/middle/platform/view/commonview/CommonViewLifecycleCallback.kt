/*
 * Gets view lifecycle notifications as the integer codes listed in the companion. The default
 * handler does nothing, so implementers override it only to react to events.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

interface CommonViewLifecycleCallback {
    fun listenerCommonViewLifecycle(event: Int) {

    }
    companion object {
        /**
         * view 添加到window上
         */
        const val ON_VIEW_ATTACHED_TO_WINDOW = 1
        /**
         * view 从window上移除
         */
        const val ON_VIEW_DETACHED_FROM_WINDOW = 2
        /**
         * view 被回收
         */
        const val ON_VIEW_RECYCLED = 3
    }
}
