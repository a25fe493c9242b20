/*
 * Creates a KTVShareCardView for the common view factory contract, handing the source to
 * setPublishSource and applying the scene's width and height as margin layout params when a scene
 * is present.
 */
package cn.syvefen.android.chatroom.view.factory

import android.content.Context
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewFactory
import cn.syvefen.android.client.component.middle.platform.view.commonview.Config
import cn.syvefen.cpnt_voiceparty.widget.KTVShareCardView

class KTVShareViewFactory : CommonViewFactory {
    override fun createView(
        context: Context,
        scene: Config.Scene?,
        source: String?
    ): CommonView {
        val view = KTVShareCardView(context)
        view.setPublishSource(source)
        // A null scene skips sizing, so no layoutParams are assigned here.
        scene?.also {
            view.layoutParams =
                ViewGroup.MarginLayoutParams(scene.size.width, scene.size.height)
        }
        return view
    }
}
