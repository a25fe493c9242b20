/*
 * Shows a configurable dialog fragment built from an AttributeConfig. build turns the attributes
 * into a DialogConfig through RingConfigUtil and copies the background color. onCreateInjector
 * wraps that config's data list in a SampleInjector for the base ElementsDialog. Setup runs in
 * this order: onCreateView reuses the base class's view or inflates one, onViewCreated captures
 * the container, onViewFilled sets up the close icons and text button, and onStart applies the
 * window colors and optional centering. show and dismiss log an error when called off the main
 * thread but carry on anyway.
 */
package cn.quarolor.lib_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.base.ClosePos
import cn.quarolor.lib_dialog.base.DialogConfig
import cn.quarolor.lib_dialog.base.DialogInjector
import cn.quarolor.lib_dialog.base.ElementsDialog
import cn.quarolor.lib_dialog.element.ElementLpConfig
import cn.quarolor.lib_dialog.util.RingConfigUtil
import cn.quarolor.lib_dialog.util.RingDialogType

open class RingDialog : ElementsDialog() {
    companion object {

        @JvmStatic
        fun build(attr: AttributeConfig): RingDialog {
            val bundle = Bundle()
            val dialog = RingDialog().apply {
                dialogConfig = RingConfigUtil.config(attr, this)
                arguments = bundle
                dialogBgType=attr.dialogBgType
            }
            return dialog
        }
    }

    /**
     * 生成标准的弹窗实例类[build]需要的数据模型
     * [title]弹窗标题展示的文本,支持拼接SpannableString()
     * [content]弹窗内容展示的文本,支持拼接SpannableString()
     * [cancelText]副弹窗取消按钮的文本
     * [cancelListener]副弹窗取消按钮的点击回调
     * [cancelText2]主弹窗取消按钮的文本
     * [cancelListener2]主弹窗取消按钮的点击回调
     * [confirmText]主弹窗确认按钮的文本
     * [confirmListener]主弹窗确认按钮的点击回调
     * [sourceId]图片资源的id，传本地图片时使用
     * [sourceUrl]图片资源的url，传网络图片时使用
     * [subText]弹窗下部文本，伴随着下面的[subListener]
     * [subListener]副弹窗确认按钮的点击回调
     * [rightText]文本按钮的文字文本
     * [rightTextBg]文本按钮的背景色
     * [rightTextColor]文本按钮的文本色
     * [rightTextClick]文本按钮的点击事件
     * [showCloseIcon]是否显示关闭按钮,默认false
     * [closeListener]关闭按钮的点击监听
     * [isContentLeft]是否将主体内容居左显示，默认false
     * [imgLpConfig]主体内容区的图样的布局定制
     * [cancelOnTouchOutside]点击外面是否关闭，默认false
     * [dialogBgType]弹窗透明背景颜色。
     */
    class AttributeConfig {
        var dialogType: RingDialogType = RingDialogType.P1
        var title: CharSequence = ""
        var content: CharSequence = ""
        var cancelText: String = ""
        var cancelListener: (() -> Unit) = {}
        var cancelText2: String = ""
        var cancelListener2: (() -> Unit) = {}
        var confirmText: String = ""
        var confirmListener: (() -> Unit) = {}
        var sourceId = R.drawable.empty_head_img_h168
        var sourceUrl: String = ""
        var subText: String = ""//下部文本
        var subListener: (() -> Unit) = {}
        var rightText: CharSequence? = null
        var rightTextBg: Int? = null
        var rightTextColor: Int? = null
        var rightTextClick: View.OnClickListener? = null
        var showCloseIcon: Boolean = false
        var closeListener: (() -> Unit) = {}
        var isContentLeft: Boolean = false
        var imgLpConfig: ElementLpConfig? = null
        var cancelOnTouchOutside: Boolean = false
        /**
         * Color.parseColor reads this in onStart as #AARRGGBB. The default has alpha 0x99 (153 of
         * 255) over black, and an empty string skips the window coloring.
         */
        var dialogBgType: String = "#99000000"
        var dismissListener: (() -> Unit) = {}
    }

    override var dialogConfig: DialogConfig? = null

    private var dialogView: View? = null

    var myContainer: ViewGroup? = null

    /**
     * Prefers the container captured in onViewCreated. Before that it looks up dialogContainer in
     * the fragment's view, and the !! throws if no view exists yet.
     */
    override fun getContainerView(): ViewGroup {
        return if (myContainer != null) {
            myContainer!!
        } else {
            view!!.findViewById<LinearLayout>(R.id.dialogContainer)
        }
    }

    /**
     * Only build overwrites this, so a dialog made with the plain constructor keeps the default
     * color.
     */
    private var dialogBgType:String="#99000000"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class may supply its own view, and dialog_ring is inflated only when it returns
        // null. Either way the result is kept for onViewCreated, onViewFilled and onStart.
        dialogView = super.onCreateView(inflater, container, savedInstanceState)
        if (dialogView == null) {
            dialogView = inflater.inflate(R.layout.dialog_ring, container, false)
        }
        return dialogView
    }

    override fun onCreateInjector(config: DialogConfig?): DialogInjector {
        // Needs a non-null config with non-null data, or the !! throws. toMutableList gives the
        // injector its own list, separate from the config's.
        return SampleInjector(config?.data!!.toMutableList())
    }

    override fun onStart() {
        super.onStart()
        if (dialogBgType.isNotEmpty()){
            // The window background and the status bar get the same color. A string that cannot be
            // parsed makes parseColor throw here.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor(dialogBgType)))
            dialog?.window?.setStatusBarColor(Color.parseColor(dialogBgType))
        }

        // dialogConfig must be a RingDialogConfig or null, and a null config means no adjustment.
        val needAdjustLayout = (dialogConfig as RingDialogConfig?)?.needAdjustLayout()
        if (needAdjustLayout != null && needAdjustLayout) {
            //build need adjust position layout params
            dialogView?.let {
                // When adjustment is asked for, the view fills the width, wraps its height and is
                // centered in its FrameLayout parent.
                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.CENTER
                it.layoutParams = layoutParams
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myContainer = dialogView?.findViewById<LinearLayout>(R.id.dialogContainer)

    }

    override fun onViewFilled(config: DialogConfig?) {
        // TOP and BOTTOM each reveal only their own icon. Any other value, or a null config,
        // leaves both icons as laid out.
        when (config?.close()) {
            ClosePos.TOP -> {
                view!!.findViewById<ImageView>(R.id.iv_close_top_end).visibility = View.VISIBLE
            }
            ClosePos.BOTTOM -> {
                view!!.findViewById<ImageView>(R.id.iv_close_bottom).visibility = View.VISIBLE
            }
            else -> {
                //do nothing
            }
        }
        // The same listener goes on both icons whichever one is visible, so the shown icon is
        // always wired.
        if (config?.closeListener() != null) {
            view!!.findViewById<ImageView>(R.id.iv_close_top_end).setOnClickListener(config!!.closeListener())
            view!!.findViewById<ImageView>(R.id.iv_close_bottom).setOnClickListener(config!!.closeListener())
        }
        // If dialogView is null, null is passed to setRightTextBtn.
        config?.setRightTextBtn(dialogView?.findViewById<TextView>(R.id.tv_text_btn))
    }

    open fun showDialog(manager: FragmentManager) {
        show(manager, "")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Off the main thread this only logs a client error, and the show still goes ahead.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(100709001,"dialog ${this.javaClass.simpleName} show on wrong thread ${Thread.currentThread().name}")
            }
            val ft: FragmentTransaction = manager.beginTransaction()
            // The code adds and commits the fragment directly, then executePendingTransactions
            // runs the transaction at once, so the views exist by the time show returns.
            ft.add(this, tag)
            ft.commit()
            //force execute
            manager.executePendingTransactions()
        } catch (e: Throwable) {
            // Any failure, such as committing after the host has saved its state, is logged and
            // swallowed, so the caller gets no sign that the dialog did not appear.
            SLogApi.e("RingDialog_Show","dialog ${this.javaClass.simpleName} show exception:${e.message}")
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        if (Looper.getMainLooper() != Looper.myLooper()){
            SLogApi.writeClientError(100709001,"dialog ${this.javaClass.simpleName} dismiss on wrong thread ${Thread.currentThread().name}")
        }
        // Dismissal goes ahead even after state has been saved, and dialogView is cleared
        // afterwards.
        dismissAllowingStateLoss()
        dialogView = null
    }
}
