/*
 * Builds a GameShareCardView for the common-view system. It tags the view with the publish source
 * and, when a scene is given, sizes the view to that scene's width and height.
 */
package cn.syvefen.android.h5.game

import android.content.Context
import android.view.ViewGroup
import cn.syvefen.android.chatroom.view.GameShareCardView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Config

class GameCarViewFactory : CommonViewFactory {
    override fun createView(context: Context, scene: Config.Scene?, source: String?): CommonView {
        val gameShareCardView = GameShareCardView(context)

        gameShareCardView.publishSource = source
        // When the scene is null, no layout params are set here, and the view keeps whatever it
        // had.
        if (scene != null) {
            val params = ViewGroup.MarginLayoutParams(scene.size.width, scene.size.height)
            gameShareCardView.layoutParams = params
        }
        return gameShareCardView
    }
}
