/*
 * Builds a VersionCompactView and copies the caller's source onto it so later clicks can be
 * suppressed for "publish"; the scene argument is ignored.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview.compact

import android.content.Context

import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Config

class VersionCompactViewFactory : CommonViewFactory {
    override fun createView(context: Context, scene: Config.Scene?, source: String?): CommonView {
        val v = VersionCompactView(context)
        v.source = source
        return v
    }
}
