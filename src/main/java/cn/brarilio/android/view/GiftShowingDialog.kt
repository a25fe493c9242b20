/*
 * Wraps the gift effect dialog for one IM message and shows it only when the top activity is one
 * of three screens. newInstance stores the message. show parses the message's JSON content into a
 * GiftInfo, creates a GiftDynamicEffectDialog, hooks its dismiss callback to the caller's listener
 * and to clearing isShowing, and shows it through the activity's support fragment manager.
 */
package cn.brarilio.android.view

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.utils.GsonUtils
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.dialog.GiftDynamicEffectDialog

class GiftShowingDialog {

    // 区别于是否显示了，显示了没有消失，也会一直置为true
    var isShowing = false
        private set

    companion object {
        fun newInstance(imMessage: ImMessage): GiftShowingDialog {
            val view = GiftShowingDialog()
            view.imMessage = imMessage
            return view
        }
    }
    var imMessage:ImMessage? = null

    // 动效挂上去之后的dialog
    var dialogFragment: GiftDynamicEffectDialog? = null
    private var onDismissListener:(() -> Unit)? = null

    /**
     * Only resets the flag; it does not close dialogFragment.
     */
    fun dismiss(){
        isShowing = false
    }

    fun setOnDismissListener(
        onDismissListener:() -> Unit
    ){
        this.onDismissListener = onDismissListener
    }

    fun show(){
        // Only shown on the video match, voice match and video chat screens
        val activity: Activity? = AppListenerHelper.getTopActivity()
        // Matched by simple class name, and a null top activity also returns early.
        if (activity?.javaClass?.simpleName != "VideoMatchActivity"
            && activity?.javaClass?.simpleName != "VoiceMatchActivity"
            && activity?.javaClass?.simpleName != "VideoChatActivity"
        ) {
            return
        }
        // Each call creates a new dialog and replaces the previous reference.
        dialogFragment = GiftDynamicEffectDialog.newInstance(
            GsonUtils.jsonToEntity((imMessage?.chatMessage?.getMsgContent<JsonMsg>())?.content, GiftInfo::class.java),
            false, true
        )
        // Runs the caller's listener first and then clears isShowing.
        dialogFragment?.setDismissCallback() {
            onDismissListener?.invoke()
            isShowing = false
        }
        // On an activity that is not an AppCompatActivity the dialog is created but not shown, and
        // isShowing stays false.
        if (activity is AppCompatActivity) {
            dialogFragment?.apply {
                val fragmentManager = activity.supportFragmentManager
                show(fragmentManager, "GiftDynamicEffectDialog")
            }
            isShowing = true
        }
    }
}
