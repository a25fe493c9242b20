/*
 * Shows a popup image described by a WindowConfig that arrives through the arguments, with a close
 * button and a tappable main image. When the popup is set up it reports the config id through
 * configurablePopup. Tapping the image opens refreshToUrl, reports configurableClick and
 * dismisses, while the close button only dismisses.
 */
package cn.syvefen.android.component.home.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import cn.syvefen.android.component.home.quickJumpH5
import cn.syvefen.android.component.home.R
import cn.syvefen.lib.basic.dialog.BaseDialogFragment
import com.bumptech.glide.Glide
import com.quarolor.component.componentlib.service.user.bean.WindowConfig

class WindowConfigDialog : BaseDialogFragment() {

    /**
     * Read from the arguments on first use, so it is null if the dialog was built without
     * newInstance.
     */
    private val windowConfig by lazy {
        arguments?.getParcelable<WindowConfig>(WINDOW_CONFIG)
    }

    companion object {
        private const val WINDOW_CONFIG = "window_config"

        fun newInstance(windowConfig: WindowConfig): WindowConfigDialog {
            return WindowConfigDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(WINDOW_CONFIG, windowConfig)
                }
                setClickSpaceDismiss(true)
            }
        }
    }

    override fun getContentView() = R.layout.c_usr_dialog_window_config

    override fun init(view: View?) {
        // Reported each time init runs, and only when a config is present.
        windowConfig?.let {
            WindowConfigUtils.configurablePopup(it.id)
        }
        this.view!!.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }

        this.view!!.findViewById<ImageView>(R.id.ivMain)?.setOnClickListener {
            windowConfig?.let {
                quickJumpH5(it.refreshToUrl, null, false)
            }
            windowConfig?.let {
                WindowConfigUtils.configurableClick(it.id)
            }
            dismiss()
        }

        // The same ivMain view that opens the link also shows the image loaded from
        // windowConfig.url.
        Glide.with(this)
            .load(windowConfig?.url)
            .into(this.view!!.findViewById<ImageView>(R.id.ivMain))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
