/*
 * Declares the seeds dialog service. Two methods open a dialog for a nullable FragmentActivity and
 * report submission through onSubmitListener, and dismiss closes it.
 */
package cn.melvono.lib.ring_interface.square

import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.IComponentService

interface ISeedsDialogService : IComponentService {
    fun newAdSeedsDialog(
        activity: FragmentActivity?,
        flag: Boolean,
        listener: onSubmitListener?)

    fun newAdSeedsSingleDialog(
        activity: FragmentActivity?,
        flag: Boolean,
        listener: onSubmitListener?)


    fun dismiss()

    interface onSubmitListener {
        // Receives a type code with image and text responses, either of which may be null.
        fun onSubmit(type: Int, imgRsp: String?, textRsp: String?)
    }
}
