/*
 * Shows a floating notice built from the ext fields of a push message. The companion show copies
 * bgImgUrl, iconUrl, title and content into a LoveBellSpeedFailBean. It then loads this provider
 * through LevitateWindow, attaches the bean and the finish callback, and shows the window.
 * onCreate binds the views and two buttons, and onShow draws the stored bean, so setData must run
 * first. Both buttons hide and unregister the provider by class; one of them also opens a settings
 * dialog on the top activity.
 */
package cn.syvefen.android.component.popup

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_interface.planet.LoveBellService
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.model.api.match.LoveBellSpeedFailBean
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.imlib.msg.ImMessage

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.android.client.component.middle.platform.R

import kotlin.jvm.JvmStatic

class LoveBellSpeedFailLevitate : AbstractLevitateProvider() {
    override fun getLevitateLayoutId(): Int {
        return R.layout.c_mid_lovebell_speed_levitate
    }

    /**
     * Set in onCreate; until then every update through them is skipped by the null-safe calls.
     */
    private var item: ConstraintLayout? = null
    private var ivIcon: ImageView? = null
    private var tvContent: TextView? = null
    private var tvPosition: TextView? = null
    private var tvNavigate: TextView? = null

    override fun onCreate(view: View?) {
        if (view != null) {
            this.item = view.findViewById(R.id.item)
            this.ivIcon = view.findViewById(R.id.ivIcon)
            this.tvContent = view.findViewById(R.id.tvContent)
            this.tvPosition = view.findViewById(R.id.tvPosition)
            this.tvNavigate = view.findViewById(R.id.tvNavigate)

            // Closes first, then asks LoveBellService for its setting dialog. This happens only
            // when a top activity exists, and a missing service is skipped by ?.
            tvPosition?.setOnClickListener {
                LevitateWindow.instance2().dismiss(LoveBellSpeedFailLevitate::class.java)
                LevitateWindow.instance2().removeProvider(LoveBellSpeedFailLevitate::class.java)

                if (null != AppListenerHelper.getTopActivity()) {
                    RingRouter.instance().service(LoveBellService::class.java)?.showLoveBellSettingDialog(AppListenerHelper.getTopActivity())
                }

            }

            // Only closes and unregisters the provider.
            tvNavigate?.setOnClickListener {
                LevitateWindow.instance2().dismiss(LoveBellSpeedFailLevitate::class.java)
                LevitateWindow.instance2().removeProvider(LoveBellSpeedFailLevitate::class.java)
            }

        }
    }

    /**
     * Nothing is cleaned up on dismiss or hide.
     */
    override fun onDismiss() {
    }

    override fun onHide() {
    }

    /**
     * Assigned by setData; onShow does nothing while it is null.
     */
    private var result: LoveBellSpeedFailBean? = null
    override fun onShow() {
        val result = this.result ?: return
        // The background is set on the item container rather than an image view. A null URL is
        // passed as an empty string, and with no failure override the container keeps its existing
        // background.
        Glide.with(this.context).load(result.bgImgUrl ?: "").into(object: SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                item?.background = resource
            }
        })
        ivIcon?.let {
            Glide.with(this.context).load(result.iconUrl ?: "").into(it)
        }
        // Title and content go on separate lines with nulls shown as empty. For example, title "A"
        // with null content gives "A" followed by an empty second line.
        this.tvContent?.text = "${result.title ?: ""}\n${result.content ?: ""}"
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setData(result: LoveBellSpeedFailBean): LoveBellSpeedFailLevitate {
        this.result = result
        return this
    }

    companion object {

        @JvmStatic
        fun show(message: ImMessage, dismissBlock: GlobalWindowFinishCallback) {
            val pushMessage = message.pushMessage

            val bean = LoveBellSpeedFailBean()
            bean.bgImgUrl = pushMessage.getExt("bgImgUrl")
            bean.iconUrl = pushMessage.getExt("iconUrl")
            bean.title = pushMessage.getExt("title")
            bean.content = pushMessage.getExt("content")
            // The provider gets the bean and finish callback before the window's show is called.
            // Unlike the global popup, no trace logger or exposure event is involved.
            val levitateWindow = LevitateWindow.instance2().loadLevitateProvider(LoveBellSpeedFailLevitate::class.java)
            levitateWindow.setData(bean)
            levitateWindow
                .setFinishCallback(dismissBlock)
            LevitateWindow.instance2().show()
        }

        @JvmStatic
        fun detach() {
            // Hides by class only, without removeProvider.
            LevitateWindow.instance2().dismiss(LoveBellSpeedFailLevitate::class.java)
        }

    }
}
