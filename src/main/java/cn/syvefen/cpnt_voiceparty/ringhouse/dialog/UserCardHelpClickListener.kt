/*
 * On a debounced tap, shows a new UserCardHelpDialog through the hosting activity's support
 * fragment manager.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.cpnt_voiceparty.ui.usercard.UserCardHelpDialog

class UserCardHelpClickListener(private val clickedView: View,
                                private val delayTime: Long,
                                private val dialog: UserInfoDialog) : View.OnClickListener{
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            // Nothing is shown when the dialog has no activity or its activity is finishing or
            // destroyed; the tap is still stamped below either way.
            dialog.activity?.let {
                if (!it.isDestroyed && !it.isFinishing) {
                    UserCardHelpDialog.newInstance().show(it.supportFragmentManager)
                }
            }
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }

}
