/*
 * Builds the chat module's standard confirmation dialogs on RingDialogConfig and
 * RingDialogFragment. Both getConfirmDialog variants return a two-button dialog for the caller to
 * show. showRestoreDBDialog builds a two-button dialog with a bottom close control and adds it to
 * the given FragmentManager itself. In every dialog, each button dismisses the dialog first and
 * then calls its listener, so a null listener only closes it.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.base.ClosePos

object ChatBasicDialog {
    fun getConfirmDialog(title: String, confirmClickListener: View.OnClickListener?, onDismiss: () -> Unit): RingDialogFragment {
        val configStyle1 = RingDialogConfig()
        // The dialog is created before its config is filled because the button lambdas capture it
        // in order to call dismiss.
        val dialog = RingDialogFragment.newInstance(configStyle1)
        configStyle1.title(title)
        configStyle1.verticalMargin(12, 24)
        configStyle1.button(
            true,
            "取消",
            R.style.No_Button_1,
            { dialog.dismiss() })

        configStyle1.verticalMargin(0, 24)
        configStyle1.button(
            true,
            "确认",
            R.style.Yes_Button_1,
            {
                dialog.dismiss()
                confirmClickListener?.onClick(it)
            }
        )

        // onDismiss runs from the config's dismiss listener; getConfirmDialogV1 takes no such
        // callback.
        configStyle1.setDismissListener {
            onDismiss()
        }
        return dialog
    }


    fun getConfirmDialogV1(title: String, conformTxt: String?,
                           cancelTxt: String?, confirmClickListener: View.OnClickListener?): RingDialogFragment {
        val configStyle1 = RingDialogConfig()
        val dialog = RingDialogFragment.newInstance(configStyle1)
        configStyle1.title(title)
        configStyle1.verticalMargin(12, 24)
        configStyle1.button(
            true,
            cancelTxt ?: "取消",
            R.style.No_Button_1,
            { dialog.dismiss() })

        configStyle1.verticalMargin(0, 24)
        configStyle1.button(
            true,
            conformTxt ?: "确认",
            R.style.Yes_Button_1,
            {
                dialog.dismiss()
                confirmClickListener?.onClick(it)
            }
        )
        return dialog
    }

    fun showRestoreDBDialog(title: String, text: String,
                            listener: View.OnClickListener?, listener1: View.OnClickListener?,
                            fragmentManager: FragmentManager) {
        val singleButtonConfig = RingDialogConfig()
        val dialog = RingDialogFragment.newInstance(singleButtonConfig)
        singleButtonConfig.title(title)
        singleButtonConfig.verticalMargin(24, 0)
        singleButtonConfig.text(text)
        singleButtonConfig.verticalMargin(12, 12)
        singleButtonConfig.button(
            true,
            "不再提示",
            R.style.No_Button_1,
            {
                dialog.dismiss()
                listener1?.onClick(it)
            }
        )
        singleButtonConfig.verticalMargin(0, 24)
        singleButtonConfig.canceledOnTouchOutside()
        singleButtonConfig.close(ClosePos.BOTTOM)
        singleButtonConfig.button(
            true,
            "恢复",
            R.style.Yes_Button_1,
            {
                dialog.dismiss()
                listener?.onClick(it)
            }
        )
        try {
            val transaction = fragmentManager.beginTransaction()
            // Added under the tag "getChatList". executePendingTransactions then runs the commit
            // at once instead of later on the main thread.
            transaction.add(dialog, "getChatList")
            transaction.commit()
            fragmentManager.executePendingTransactions()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
