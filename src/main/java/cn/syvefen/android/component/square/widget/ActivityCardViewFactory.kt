/*
 * Builds an ActivityCardView for the common-view framework and passes the caller's source through
 * as publishSource, so "publish" turns off the card's click navigation.
 */
package cn.syvefen.android.component.square.widget

import android.content.Context
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Config

class ActivityCardViewFactory : CommonViewFactory {
    override fun createView(context: Context, scene: Config.Scene?, source: String?): CommonView {
        val activityCardView = ActivityCardView(context)
        activityCardView.publishSource = source
        // Without a scene, no layout params are set and the parent's defaults apply.
        if (scene != null) {
            activityCardView.layoutParams = ViewGroup.MarginLayoutParams(scene.size.width, scene.size.height)
        }
        return activityCardView
    }
}
