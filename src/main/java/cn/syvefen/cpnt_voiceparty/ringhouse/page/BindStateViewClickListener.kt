/*
 * Lets a click through only when the watched view's last recorded click is older than the given
 * number of milliseconds; when it does, it stores the new click time and makes the fragment's mask
 * view act as if its enter-room button were pressed.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

class BindStateViewClickListener(
    private val clickedView: View,
    private val time: Long,
    private val fragment: RingHouseFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val mills = System.currentTimeMillis()
        // Checkable views skip the time gate, so every click on them goes through.
        if (mills - clickedView.getLastClickTime() > time
            || clickedView is Checkable
        ) {
            clickedView.setLastClickTime(mills)
            fragment.view!!.findViewById<RingHouseJoinMaskView>(R.id.maskView)?.mockEnterRoomBtnClick()
        }
    }
}
