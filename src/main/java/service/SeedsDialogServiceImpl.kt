package service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.melvono.lib.ring_interface.square.ISeedsDialogService
import cn.syvefen.android.square.BaseSeedsDialogFragment
import cn.syvefen.android.square.utils.SeedsDialogHelper

/**
 * The ad feedback dialogs as a router service ("/service/seedsDialog"): shows the square's seeds
 * dialog for an ad and reports the chosen operate's id with the reason's code and text.
 * Without an activity nothing is shown.
 */
class SeedsDialogServiceImpl : ISeedsDialogService {

    private var dialog: BaseSeedsDialogFragment? = null

    override fun init(context: Context) {
    }

    override fun newAdSeedsDialog(
        activity: FragmentActivity?,
        flag: Boolean,
        listener: ISeedsDialogService.onSubmitListener?
    ) {
        show(activity, SeedsDialogHelper.newAdSeedsDialog(flag), listener)
    }

    override fun newAdSeedsSingleDialog(
        activity: FragmentActivity?,
        flag: Boolean,
        listener: ISeedsDialogService.onSubmitListener?
    ) {
        show(activity, SeedsDialogHelper.newAdSeedsSingleDialog(flag), listener)
    }

    override fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    private fun show(
        activity: FragmentActivity?,
        seedsDialog: BaseSeedsDialogFragment,
        listener: ISeedsDialogService.onSubmitListener?
    ) {
        if (activity == null) return
        seedsDialog.setOnSubmitListener { operate, reason ->
            listener?.onSubmit(operate.id, reason?.code, reason?.content)
        }
        seedsDialog.show(activity.supportFragmentManager, "SeedsDialog")
        dialog = seedsDialog
    }
}
