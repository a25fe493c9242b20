/*
 * Builds a GroupCardView for the common view factory contract, passing the source string through
 * and, only when a scene is supplied, sizing the view to the scene's width and height.
 */
package cn.syvefen.android.chatroom.view.factory

import android.content.Context
import android.view.ViewGroup
import cn.syvefen.android.chatroom.view.GroupCardView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Config

class GroupCarViewFactory : CommonViewFactory {
    override fun createView(
        context: Context,
        scene: Config.Scene?,
        source: String?
    ): CommonView {
        val view = GroupCardView(context)
        view.source = source
        // With a null scene, layoutParams is left unassigned here.
        scene?.let {
            view.layoutParams =
                ViewGroup.MarginLayoutParams(scene.size.width, scene.size.height)
        }
        return view
    }
}
