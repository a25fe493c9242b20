/*
 * A floating ball for the open platform, built from a layout with an image, a close button and a
 * background. onCreate finds these three views and gives each a click handler. The close button
 * and the background dismiss the window held in levitateWindow. The image hides that window and
 * launches the mini program again from the fields of appConfig. loadImage fills the image through
 * Glide, but only after onCreate has found the image view.
 */
package cn.syvefen.android.miniprogram.game.provider

import android.net.Uri
import android.view.View
import android.widget.ImageView
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.android.miniprogram.R
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.bumptech.glide.Glide

/**
 * 开放平台悬浮球，点击图片回到游戏界面，点击关闭按钮或背景关闭悬浮球
 *
 */
class OpenPlatformLevitateWindowProvider : AbstractLevitateProvider() {

    /**
     * Stays null until onCreate finds the view, so loadImage does nothing if it runs before
     * onCreate.
     */
    var imageView: RoundImageView? = null
    /**
     * One window handle, fetched once when the provider is built and shared by all three click
     * handlers.
     */
    var levitateWindow = LevitateManager.getInstance(1401)
    /**
     * Must be assigned before the image is clicked, because the launch reads it and an unassigned
     * lateinit property throws.
     */
    lateinit var appConfig: AppProperty

    override fun getLevitateLayoutId(): Int {
        return R.layout.provider_levi_window_layout
    }

    /**
     * The string goes through Uri.parse and is then loaded into the current image view.
     */
    fun loadImage(url: String) {
        imageView?.let {
            Glide.with(it.context).load(Uri.parse(url)).into(it)
        }
    }

    override fun onShow() {
    }

    override fun onCreate(contentView: View?) {
        imageView = contentView?.findViewById(R.id.levi_window_image)
        contentView?.findViewById<ImageView>(R.id.op_levi_window_close)?.apply {
            setOnClickListener {
                val current = System.currentTimeMillis()
                // The last-click time is kept per view, so a second click on the same view within
                // 500 ms is ignored; for example, clicks at 1000 and 1300 ms dismiss only once.
                if (current - this.getLastClickTime() > 500
                ) {
                    this.setLastClickTime(current)
                    levitateWindow.dismiss()
                }
            }
        }

        contentView?.findViewById<View>(R.id.op_levi_bg_layout)?.apply {
            setOnClickListener {
                val current = System.currentTimeMillis()
                if (current - this.getLastClickTime() > 500
                ) {
                    this.setLastClickTime(current)
                    levitateWindow.dismiss()
                }
            }
        }

        imageView?.apply {
            setOnClickListener {
                val current = System.currentTimeMillis()
                if (current - this.getLastClickTime() > 500
                ) {
                    this.setLastClickTime(current)
                    // This path calls hide, while the close button and the background call
                    // dismiss.
                    levitateWindow.hide()
                    // The first argument is always an empty string; the rest come straight from
                    // appConfig.
                    SMPManager.launch(
                        "",
                        appConfig.startUrl,
                        appConfig.id.toInt(),
                        appConfig.publishId,
                        appConfig.ext,
                        appConfig.groupId
                    )
                }
            }
        }
    }


    override fun onDismiss() {
    }

    override fun onHide() {
    }

}
