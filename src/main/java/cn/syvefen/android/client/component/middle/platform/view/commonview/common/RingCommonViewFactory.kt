/*
 * Creates RingCommonView instances for the CommonViewFactory contract. It passes source through so
 * the view can suppress navigation for "publish", and it ignores the scene argument.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview.common

import android.content.Context

import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Config

class RingCommonViewFactory : CommonViewFactory {
    override fun createView(context: Context, scene: Config.Scene?, source: String?): CommonView {
        val commonView = RingCommonView(context)
        commonView.source = source
        return commonView
    }
}
