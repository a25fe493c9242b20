/*
 * Shows a ShareSendView for a Post as a dialog 174dp tall, pinned to the bottom of the screen with
 * no dimming. Callers set post and onSendClick before the view is created, because onCreateView
 * reads both only once. onClose runs from onDestroy, and getContent reads the text typed in the
 * view.
 */
package cn.syvefen.android.chatroom.dialog

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.square.ShareSendView
import cn.syvefen.android.square.post.bean.Post

class ShareSendDialog : DialogFragment() {
    companion object {
        fun newInstance() = ShareSendDialog()
    }


    /**
     * Read only in onCreateView by loadImage, so setting it later does not change the image.
     */
    var post: Post? = null
    /**
     * The value is handed to the view in onCreateView, so setting a listener after that does not
     * reach the view.
     */
    private var sendClickListener: (() -> Unit)? = null
    private var closeListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        dialog?.window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                // A dimAmount of 0 leaves the screen behind the dialog undarkened.
                dimAmount = 0f
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The height converts 174dp with the system display metrics; at a density of 3.0 that
            // is 522 px.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    174f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            // Removing the window background lets the view's rounded-top drawable show as the
            // dialog's only background.
            setBackgroundDrawable(null)
            attributes = attributes
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no context no view is created, and getContent then returns null.
        return context?.let {
            ShareSendView(it).apply {
                setBackgroundResource(R.drawable.bg_s00_corner_12_top)
                onSendClick(sendClickListener)
                loadImage(post)
            }
        }
    }

    fun onSendClick(listener: () -> Unit) {
        sendClickListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whether the dialog was dismissed by the user or in code.
        closeListener?.invoke()
    }

    fun onClose(listener: () -> Unit) {
        closeListener = listener
    }

    fun getContent(): String? {
        // Returns null if there is no view or it is not a ShareSendView.
        return (view as? ShareSendView)?.etContent?.text?.toString()
    }

}
