/*
 * Builds a CommonView for a context, with an optional size scene and source string.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

import android.content.Context

interface CommonViewFactory {
    fun createView(context: Context,scene: Config.Scene? = null,source: String? = null): CommonView
}
