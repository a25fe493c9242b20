/*
 * Shows a full-screen nobility guide overlay with a Glide-loaded background and reports itself to
 * RingAnalyticsV2 as a page. Tapping clickView dismisses the dialog and then runs the callback
 * stored by setStartCallBack, while the close icon only dismisses. The back key and outside
 * touches are blocked. The dialog is built without a title bar. Once its view exists,
 * onViewCreated starts the analytics page, which gets its page id and params from this same object
 * through IPageParams.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.databinding.CVpVideoPartyDialogNobilityGuideBinding
import cn.syvefen.lib.utils.ext.singleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class RingVideoPartyNobilityGuideDialog : BaseVmDialogFragment<CVpVideoPartyDialogNobilityGuideBinding, BaseViewModel>(), IPageParams {


    /**
     * Stays null unless setStartCallBack is called; until then, tapping clickView only dismisses
     * the dialog.
     */
    private var callback: (() -> Unit)? = null

    override fun initView() {
        Glide.with(binding.mainBg).asDrawable()
            .load("https://img.media.example/android/res/c_vp_img_nobility_guide.png")
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.mainBg.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        // The dialog is dismissed first, and the callback runs afterwards within the same click
        // handler.
        binding.clickView.singleClick(500) {
            dismiss()
            callback?.invoke()
        }

        binding.iconClose.singleClick(500) {
            dismiss()
        }

        // Swallow the back key so the guide cannot be dismissed with it
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun gravity(): Int = Gravity.CENTER

    override fun canceledOnTouchOutside(): Boolean = false

    override fun dimAmount(): Float = 0.9f

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    fun setStartCallBack(callback: (() -> Unit)?) {
        this.callback = callback
    }

    companion object {
        fun newInstance() = RingVideoPartyNobilityGuideDialog()
    }

    /**
     * At this point the fragment's dialog is not yet created, so the feature request is made on
     * the new dialog before its content is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val newDialog = super.onCreateDialog(savedInstanceState)
        newDialog.window?.requestFeature(Window.FEATURE_NO_TITLE) //无title
        return newDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this object makes id() and params() the source of the page name and its
        // properties.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun id(): String {
       // Fixed page id under which this dialog is reported; params() adds no extra properties and
       // returns a new empty map on each call.
       return "noble_popup"
    }

    override fun params(): MutableMap<String, Any?> {
        return mutableMapOf()
    }


}
