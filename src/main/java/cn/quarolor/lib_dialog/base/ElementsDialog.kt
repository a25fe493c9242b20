/*
 * A base DialogFragment that shows a fixed-width container of element views centred in its content
 * view. onCreate takes the subclass's config and dismisses if it is null. onViewCreated asks the
 * subclass for an injector, fills the container, then calls onViewFilled. onStart sizes the
 * container to 295 dp and hides the content until layout. It then pads the content so the
 * container sits centred, shifted 30 dp upward. A missing container in either step dismisses the
 * dialog, and the config's dismiss callback runs on each dismissal.
 */
package cn.quarolor.lib_dialog.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import cn.quarolor.lib_dialog.R

abstract class ElementsDialog : DialogFragment() {

    private var mDialogInjector: DialogInjector? = null
    private var mDialogConfig: DialogConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Animation_Dialog)
        mDialogConfig = dialogConfig
        // A null config ends the dialog at once; onViewCreated also returns early in that case.
        mDialogConfig ?: dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDialogConfig?.dismissListener()?.invoke()
    }

    override fun onStart() {
        super.onStart()
        getContainerView()?.let {
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
            it.layoutParams?.width = 295.dp
            if (mDialogConfig?.isTransform == true) {
                context?.let { ctx ->
                    it.background = ContextCompat.getDrawable(ctx, R.drawable.bg_ring_dialog_transparent)
                }
            }
            // The content stays invisible until the posted block has positioned the container, so
            // the container never shows in its unpadded position.
            view?.visibility = View.INVISIBLE
            view?.let { contentView ->
                // 测量完成后将容器居中显示
                contentView.post {
                    // Runs after layout so that sizes are known; a 1080×1920 px content view and
                    // an 885×600 px container give a left padding of 97 and a top padding of 660
                    // px minus 30 dp.
                    contentView.setPadding((contentView.width - it.measuredWidth) / 2, (contentView.height - it.measuredHeight) / 2 - 30.dp, 0, 0)
                    contentView.visibility = View.VISIBLE
                }
                contentView.setOnClickListener {
                    // Clicks on the content view dismiss the dialog only when
                    // isCanceledOnTouchOutside is true.
                    if (mDialogConfig?.isCanceledOnTouchOutside == true) {
                        dismiss()
                    }
                }
            }
        } ?: dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mDialogConfig == null) {
            return
        }
        if (mDialogConfig?.data == null) {
            return
        }
        getContainerView()?.let {
            mDialogInjector = onCreateInjector(mDialogConfig)
            mDialogInjector?.fillView(it)
            onViewFilled(mDialogConfig)
        } ?: dismissAllowingStateLoss()
    }

    abstract val dialogConfig: DialogConfig?

    abstract fun getContainerView(): ViewGroup?

    abstract fun onCreateInjector(dialogConfig: DialogConfig?): DialogInjector

    abstract fun onViewFilled(config: DialogConfig?)
}
