/*
 * Contract for a view that can be refreshed from a string payload. The default `view` casts the
 * implementer itself, so implementers must be View subclasses.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

import android.view.View

interface CommonView : CommonViewLifecycleCallback {
    val view: View
        get() = this as View

    /**
     * 刷新用
     */
    fun bindData(data: String?)

    companion object {
        const val MODEL = "common_view_model"
        const val MODEL_FLUTTER = "commonBusinessJson"
    }
}
