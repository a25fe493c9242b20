/*
 * Guide bubble component that gives the guide framework fixed anchor, fit-position and offset
 * values. It inflates a layout whose image is loaded through Glide, picking the day or night image
 * from the current night-mode setting.
 */
package cn.syvefen.android.component.chat.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.guide.Component
import com.quarolor.ringglide.extension.GlideApp

/**
 找对方状态够用气泡
 */
class UserOnlineStateComponent : Component {
    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 90
    }

    /**
     * If the inflater is null or inflation yields null, an empty View on the application instance
     * is returned, so the caller still gets a view.
     */
    override fun getView(inflater: LayoutInflater?): View {
        inflater?.let {
            val view = it.inflate(R.layout.c_ct_chat_online_state_guide, null)
            view?.let {
                val imageView = view.findViewById<ImageView>(R.id.c_ct_chat_guide_img)
                val sourceURL = if (!RingSettings.isNightMode()) {
                    "https://img.cdn.example/app-source-prod/app-1/38/c_ct_online_state_guide.png"
                } else {
                    "https://img.cdn.example/app-source-prod/app-1/38/c_ct_online_state_guide_night.png"
                }
                // Glide loads asynchronously, so the inflated view is returned before the bitmap
                // arrives.
                GlideApp.with(imageView)
                        .asBitmap()
                        .load(sourceURL)
                        .into(imageView)
                return it
            }
        }
        return View(MartianApp.getInstance())
    }
}
