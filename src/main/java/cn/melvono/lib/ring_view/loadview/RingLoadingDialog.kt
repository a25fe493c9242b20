/*
 * Builds a loading dialog. Chained Builder setters record the message, sub message, cancel flags
 * and background flag. create then inflates a new layout, fills the two text views, shows each one
 * only when its text is non-empty, applies the background and cancel behaviour, and returns the
 * dialog without showing it. msgText and msgSubText are assigned only inside create, so setTitle
 * and setSubTitle do nothing before create is called. Each create call overwrites those fields, so
 * these setters update only the most recently created dialog.
 */
package cn.melvono.lib.ring_view.loadview

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.R
import cn.syvefen.lib.utils.ext.letVisible

/**
 * 自定义加载dialog
 */
class RingLoadingDialog : Dialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)


    /**
     * 正在加载中、静默的情况下
     */
    class Builder(private val context: Context) {
        private var message: String? = null

        var msgText: TextView? = null

        var msgSubText: TextView? = null

        private var subMessage: String? = null

        private var loadWidth = 0

        // By default the dialog cannot be dismissed with back or by touching outside it until
        // these are enabled.
        private var isCancelable = false
        private var isCancelOutside = false
        private var withBg = true //默认带背景

        /**
         * Set the Dialog message from String
         */
        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        /**
         * Set the Dialog sub message from String
         */
        fun setSubMessage(message: String?): Builder {
            subMessage = message
            return this
        }

        fun setTitle(title: String?) {
            // orEmpty turns null into empty text. Visibility is not changed, so a view left hidden
            // by create stays hidden after a new title is set.
            msgText?.text = title.orEmpty()
        }

        fun setSubTitle(subTitle: String?) {
            msgSubText?.text = subTitle.orEmpty()
        }

        fun setCancelable(isCancelable: Boolean): Builder {
            this.isCancelable = isCancelable
            return this
        }

        fun setCancelOutside(isCancelOutside: Boolean): Builder {
            this.isCancelOutside = isCancelOutside
            return this
        }

        fun setWithBg(withBg: Boolean): Builder {
            this.withBg = withBg
            return this
        }

        /**
         * Create the custom dialog
         */
        @SuppressLint("InflateParams")
        fun create(): RingLoadingDialog {
            val inflater = LayoutInflater.from(context)
            val layout: View = inflater.inflate(R.layout.ring_view_dialog_loading, null)
            // instantiate the dialog with the custom Theme
            val dialog = RingLoadingDialog(context, R.style.MyDialogStyle)

            // These are hard casts, so a missing id or a view of another type throws at runtime.
            val contentLayout = layout.findViewById<View>(R.id.dialog_loading_view) as LinearLayout
            msgText =
                layout.findViewById<View>(R.id.tvTipTitle) as TextView
            msgSubText = layout.findViewById<View>(R.id.tvTipSubTitle) as TextView
            msgText?.text = message
            msgSubText?.text = subMessage
            if (withBg) { //为true的时候
                contentLayout.setBackgroundResource(R.drawable.shape_ring_loading_bg)
            }
            // When a message is null or empty, the view keeps the visibility defined in the
            // layout.
            if (!message.isNullOrEmpty()) {
                msgText.letVisible()
            }

            if (!subMessage.isNullOrEmpty()) {
                msgSubText.letVisible()
            }

            // The cancel flags are applied here, and the caller must still call show on the
            // returned dialog.
            dialog.setContentView(layout)
            dialog.setCancelable(isCancelable)
            dialog.setCanceledOnTouchOutside(isCancelOutside)
            return dialog
        }
    }
}
