/*
 * Shows the elements of a `DialogConfig` inside a full-screen dialog fragment. The config is held
 * in a field, not in the arguments bundle. `retainInstance` keeps this instance across
 * configuration changes so that the field survives. The view comes from the base class or from
 * `dialog_ring`, and its container is cached in `onViewCreated`. `onViewFilled` then wires the
 * close button chosen by the config. `show` and `dismiss` log a client error when called off the
 * main thread, but they still go ahead.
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

import androidx.fragment.app.FragmentManager

import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.base.ClosePos
import cn.quarolor.lib_dialog.base.DialogConfig
import cn.quarolor.lib_dialog.base.DialogInjector
import cn.quarolor.lib_dialog.base.ElementsDialog

/**
 * @Description 元素配置化dialog
 *
 */
private const val DIALOG_CONFIG = "DIALOG_CONFIG"

open class RingDialogFragment : ElementsDialog() {


    override var dialogConfig: DialogConfig? = null

    companion object {
        @JvmStatic
        fun newInstance(config: DialogConfig): RingDialogFragment {
            val args = Bundle()
            val fragment = RingDialogFragment()
            fragment.dialogConfig = config
            fragment.arguments = args
            return fragment
        }
    }

    override fun dismiss() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogApi.writeClientError(
                100709001,
                "dialog ${this::class.java.simpleName} dismiss on wrong thread " + Thread.currentThread().name
            )
        }
        super.dismiss()
        // Drops the reference to the inflated view after dismissing.
        dialogView = null

    }

    private var dialogView: View?=null

    var myContainer: ViewGroup? = null

    override fun getContainerView(): ViewGroup {
        // Before `onViewCreated` sets `myContainer`, this falls back to a lookup in `view`, which
        // throws if the view does not exist yet.
        return myContainer ?: view!!.findViewById<LinearLayout>(R.id.dialogContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true

    }

    override fun onCreateInjector(config: DialogConfig?): DialogInjector {
        // `toList` copies the elements, so builder calls made afterwards do not change what the
        // injector received.
        return SampleInjector(config?.data!!.toList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window fill the screen, and gives its background and status bar the same
        // color.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
        dialog?.window?.statusBarColor = Color.parseColor("#99000000")
        dialogView = super.onCreateView(inflater, container, savedInstanceState)
            ?: inflater.inflate(R.layout.dialog_ring, container, false)
        return dialogView
    }


    override fun onStart() {
        super.onStart()
        // The layout params are replaced here, after `super.onStart`. When the config has a URL
        // image, the view becomes full width and wraps its height, centered in a `FrameLayout`.
        if ((dialogConfig as RingDialogConfig?)?.needAdjustLayout() == true) {
            dialogView?.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myContainer = dialogView?.findViewById<LinearLayout>(R.id.dialogContainer)
    }

    override fun onViewFilled(config: DialogConfig?) {
        if (config == null) return
        when (config.close()) {
            ClosePos.BOTTOM -> {
                view!!.findViewById<ImageView>(R.id.iv_close_bottom).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_close_bottom).setOnClickListener {
                    // The custom listener runs before `dismiss`, while the dialog is still
                    // showing.
                    config.closeCustomListener()?.invoke(ClosePos.BOTTOM)
                    dismiss()
                }
            }

            ClosePos.TOP -> {
                view!!.findViewById<ImageView>(R.id.iv_close_top_end).visibility =
                    View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_close_top_end).setOnClickListener {
                    config.closeCustomListener()?.invoke(ClosePos.TOP)
                    dismiss()
                }
            }
            else -> {}
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) SLogApi.writeClientError(
                100709001,
                "dialog ${this::class.java.simpleName} show on wrong thread " + Thread.currentThread().name
            )
            // Committing and then executing pending transactions adds the dialog synchronously.
            // Any exception is logged and swallowed, never rethrown.
            val transcation = manager.beginTransaction()
            transcation.add(this, tag)
            transcation.commit()
            manager.executePendingTransactions()
        } catch (e: Throwable) {
            SLogApi.e(
                "RingDialog_Show",
                "dialog ${this::class.java.simpleName} show exception:" + e.message
            )
            e.printStackTrace()
        }
    }

    open fun showDialog(manager: FragmentManager) {
        // Shows the dialog with an empty tag.
        show(manager, "")
    }


}
