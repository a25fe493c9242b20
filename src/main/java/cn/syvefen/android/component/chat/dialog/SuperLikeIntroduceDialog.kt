/*
 * Shows a full-screen introduction dialog for the super-like feature with a preview image. Tapping
 * the image logs a click event tagged with the user's membership tier and opens a full-screen
 * video player. newInstance stores the image and video URLs in the arguments bundle, and initViews
 * reads them back. The callback is kept in a plain field and runs after the dialog is dismissed in
 * any way.
 */
package cn.syvefen.android.component.chat.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.window.FullScreenVideoPlayerPopWindow
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseDialogFragment

import com.bumptech.glide.Glide

class SuperLikeIntroduceDialog : BaseDialogFragment() {
    var callback: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.c_ct_fragment_super_like_introduce

    override fun initViews(view: View?) {
        // The keys "imageUrl" and "loadData" must match the ones newInstance writes, or both
        // values come back null.
        val image = arguments?.getString("imageUrl")

        val videoUrl = arguments?.getString("loadData")

        view?.findViewById<ImageView>(R.id.c_ct_super_like_play_display)?.let {
            Glide.with(it).load(image).centerCrop().into(it)
            it.setOnClickListener { v ->
                val act = AppListenerHelper.getTopResumedActivity() as? FragmentActivity
                    ?: return@setOnClickListener
                val map = hashMapOf<String, Any>()
                // The tier is 1 for VIP and 2 for a fly package holder. Otherwise it is 0. VIP
                // wins when both are true.
                var member = 0
                if (DataCenter.getVIP()) member = 1
                else if (DataCenter.getHasFlyPackage()) member = 2
                map["Member"] = member
                RingAnalyticsV2.getInstance()
                    .onEvent(
                        "clk", "Superlike_VideoPlay",
                        map
                    )
                // With a null video URL the click is still logged, but no player is shown.
                if (videoUrl != null) {
                    FullScreenVideoPlayerPopWindow(act).apply {
                        setVideoData(videoUrl)
                    }.show(v)
                }
            }
        }

        view?.findViewById<TextView>(R.id.c_ct_super_like_dialog_submit)?.setOnClickListener {
            // dismissAllowingStateLoss lets the dismissal go through even after the activity has
            // saved its state.
            dismissAllowingStateLoss()
        }
        view?.findViewById<ImageView>(R.id.c_ct_super_like_dialog_close)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss covers the submit button, the close icon and any other dismissal, so the
        // callback runs once for each close.
        callback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // The window is resized in onStart, once the dialog's window exists, so the dialog fills
        // the whole screen.
        getDialog()?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(imageUrl: String?,loadData: String?,callback:(() ->Unit)?=null): SuperLikeIntroduceDialog {
            val args = Bundle()
            args.putString("imageUrl", imageUrl)
            args.putString("loadData", loadData)
            return SuperLikeIntroduceDialog().apply {
                arguments = args
                this.callback = callback
            }
        }
    }
}
