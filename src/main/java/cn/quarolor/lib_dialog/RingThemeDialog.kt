/*
 * Builds a full-screen dialog fragment from a flat set of display options. The companion `build`
 * turns an `AttributeConfig` into a `RingDialogConfig` through `configFromAttribute` and stores it
 * in `dialogConfig` before the fragment is shown. `onCreateInjector` wraps that config's data
 * list, `getContainerView` names the layout container, and `onViewFilled` wires the close icons.
 * `show` and `dismiss` log when called off the main thread but still go ahead.
 */
package cn.quarolor.lib_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.base.ClosePos
import cn.quarolor.lib_dialog.base.DialogConfig
import cn.quarolor.lib_dialog.base.DialogInjector
import cn.quarolor.lib_dialog.base.ElementsDialog

import kotlin.jvm.JvmStatic

open class RingThemeDialog : ElementsDialog() {

    /**
     * Stays null unless the dialog was created through `build`, which is the only place in this
     * class that assigns it.
     */
    override var dialogConfig: DialogConfig? = null
        protected set

    /** A confirm action that gets the dialog it was confirmed in. */
    interface ConfirmListener {
        fun onConfirm(dialog: RingThemeDialog?)
    }

    /**
     * Titles, texts and flags are read once, when `build` runs. The click lambdas built from them
     * read the dismiss flags and listeners from this same object at click time, so later changes
     * to those fields still take effect.
     */
    class AttributeConfig {
        /**
         * 标题
         * 在不隐藏的情况下，默认显示标题
         */
        var title = ""

        /**
         * 只展示一个标题
         */
        var onlyShowTitle = false

        /**
         * 内容
         */
        var content: CharSequence = ""

        /**
         * 内容是否是多行样式
         */
        var multiLineContent = false

        /**
         * 标记是否隐藏标题
         */
        var hideTitle = false

        /**
         * 标记是否隐藏内容
         */
        var hideContent = false

        /**
         * 只展示内容
         */
        var onlyShowContent = false

        /**
         * 取消按钮文本
         */
        var cancelText = ""

        /**
         * 取消按钮点击事件
         */
        var cancelListener: () -> Unit = {}

        /**
         * 取消按钮点击后是否消失
         */
        var dismissWhenCancel = false

        /**
         * 只展示取消按钮
         */
        var onlyShowCancel = false

        /**
         * 确定按键文本
         */
        var confirmText = ""

        /**
         * 确定按键点击事件
         */
        var confirmListener: () -> Unit = {}

        /**
         * 点击完按钮后，dialog是否要消失
         */
        var dismissWhenConfirm = false

        /**
         * 只展示确定按钮
         */
        var onlyShowConfirm = false

        /**
         * 是否在点击空白处时消失
         */
        var cancelOnTouchOutside = false

        /**
         * 是否显示关闭按钮
         */
        var showCloseIcon = false

        /**
         * 点击完关闭按钮后，dialog是否要消失
         */
        var dismissWhenClose = true

        /**
         * 关闭按键点击事件
         */
        var mCloseCustomListener: () -> Unit = {}

        /**
         * 结束监听
         */
        var dismissListener: () -> Unit = {}
    }

    /**
     * Body precedence is `onlyShowTitle`, then `onlyShowContent`, then `multiLineContent`, then
     * the default branch. `hideTitle` and `hideContent` are only read in the default branch.
     */
    private fun configFromAttribute(attr: AttributeConfig): RingDialogConfig {
        val dialogConfig = RingDialogConfig()
        if (attr.onlyShowTitle) {
            // 只展示标题
            dialogConfig.title(attr.title)
            dialogConfig.verticalMargin(24, 24)
        } else if (attr.onlyShowContent) {
            dialogConfig.text(attr.content)
            dialogConfig.verticalMargin(12, 24)
        } else if (attr.multiLineContent) {
            dialogConfig.title(attr.title)
            dialogConfig.verticalMargin(24, 12)

            dialogConfig.multiText(attr.content)
            dialogConfig.verticalMargin(0, 24)
        } else {
            if (!attr.hideTitle) {
                dialogConfig.title(attr.title)
                dialogConfig.verticalMargin(24, 0)
            }
            if (!attr.hideContent) {
                dialogConfig.text(attr.content)
                // With the title hidden and the content shown, this adds the text with
                // `verticalMargin(24, 24)`; with both shown it uses `(12, 24)` after the title's
                // `(24, 0)`.
                dialogConfig.verticalMargin(if (attr.hideTitle) 24 else 12, 24)
            }
        }
        // `onlyShowConfirm` wins if both single-button flags are set. Otherwise two table-item
        // buttons are added, cancel before confirm.
        if (attr.onlyShowConfirm) {
            dialogConfig.button(attr.confirmText) {
                // The dialog is dismissed before the user's listener runs, so the listener runs
                // after `dismiss` has been called.
                if (attr.dismissWhenConfirm) {
                    dismiss()
                }
                attr.confirmListener()
            }
            dialogConfig.verticalMargin(0, 24)

        } else if (attr.onlyShowCancel) {
            dialogConfig.button(attr.cancelText) {
                if (attr.dismissWhenCancel) {
                    dismiss()
                }
                attr.cancelListener()
            }
            dialogConfig.verticalMargin(0, 24)

        } else {
            dialogConfig.button(isTableItem = true,
                text = attr.cancelText,
                themeId = R.style.No_Button_1) {
                if (attr.dismissWhenCancel) {
                    dismiss()
                }
                attr.cancelListener()
            }
            dialogConfig.verticalMargin(0, 24)
            dialogConfig.button(isTableItem = true,
                text = attr.confirmText,
                themeId = R.style.Yes_Button_1) {
                if (attr.dismissWhenConfirm) {
                    dismiss()
                }

                attr.confirmListener()
            }
        }
        if (attr.showCloseIcon) {
            // This path always places the close icon at the bottom position.
            dialogConfig.close(ClosePos.BOTTOM){
                if (attr.dismissWhenClose) {
                    dismiss()
                }
                attr.mCloseCustomListener()
            }
        }
        if (attr.cancelOnTouchOutside) {
            dialogConfig.canceledOnTouchOutside()
        }
        // A dismiss listener is always installed; with the default empty lambda it does nothing.
        dialogConfig.setDismissListener {
            attr.dismissListener()
        }
        return dialogConfig
    }

    override fun dismiss() {
        // A wrong-thread call is only logged; the dismiss still runs.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogApi.writeClientError(100709001, "dialog ${javaClass.simpleName} dismiss on wrong thread ${Thread.currentThread().name}")
        }
        super.dismiss()
    }

    /**
     * Throws if called while the fragment has no view, that is, before `onCreateView` returns or
     * after the view is destroyed.
     */
    override fun getContainerView(): ViewGroup? = view!!.findViewById<LinearLayout>(R.id.dialogContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes. This matters because `dialogConfig`
        // and its lambdas live only in fields and are never written into the arguments Bundle.
        retainInstance = true
    }

    override fun onCreateInjector(dialogConfig: DialogConfig?): DialogInjector {
        // Copies the config's data into a new mutable list; a null config or null data gives an
        // empty list.
        val elementList = dialogConfig?.data?.toMutableList() ?: mutableListOf()
        return SampleInjector(elementList)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Makes the window fill the screen and sets the same fixed backdrop colour on both the
        // window background and the status bar.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
        dialog?.window?.statusBarColor = Color.parseColor("#99000000")

        return inflater.inflate(R.layout.dialog_ring, container, false)
    }

    override fun onViewFilled(config: DialogConfig?) {
        config?.let {
            // Only the icon that matches the config's close position is made visible; any other
            // value leaves both as laid out.
            when(it.close()) {
                ClosePos.BOTTOM -> view!!.findViewById<ImageView>(R.id.iv_close_bottom).visibility = View.VISIBLE
                ClosePos.TOP -> view!!.findViewById<ImageView>(R.id.iv_close_top_end).visibility = View.VISIBLE
                else -> {}
            }
        }
        // The top-end icon always dismisses when tapped, whether or not it was made visible.
        view!!.findViewById<ImageView>(R.id.iv_close_top_end).setOnClickListener {
            dismiss()
        }
        // The bottom icon uses the config's close listener when one exists. The elvis fallback to
        // a plain `dismiss` applies only when the config or its listener is null.
        config?.closeListener()?.let {
            view!!.findViewById<ImageView>(R.id.iv_close_bottom).setOnClickListener(it)
        } ?: view!!.findViewById<ImageView>(R.id.iv_close_bottom).setOnClickListener { dismiss() }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from adding the fragment is caught, logged with its message and printed.
        // The caller gets no signal that showing failed.
        runCatching {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(100709001, "dialog ${javaClass.simpleName} show on wrong thread ${Thread.currentThread().name}")
            }
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // Allows the commit even after the host has saved its state. Running pending
            // transactions right after makes the add happen before `show` returns.
            transaction.commitAllowingStateLoss()
            manager.executePendingTransactions()
        }.getOrElse { t ->
            SLogApi.e("RingDialog_Show", "dialog ${javaClass.simpleName} show exception:${t.message}")
            t.printStackTrace()
        }
    }

    open fun showDialog(manager: FragmentManager) {
        // Shows the dialog with an empty fragment tag.
        this.show(manager, "")
    }

    companion object {
        @JvmStatic
        fun build(attr: AttributeConfig): RingThemeDialog {
            // Attaches an empty arguments Bundle, so the fragment has non-null arguments from the
            // start.
            return RingThemeDialog().also { dialog ->
                dialog.dialogConfig = dialog.configFromAttribute(attr)
                dialog.arguments = Bundle()
            }
        }
    }
}
