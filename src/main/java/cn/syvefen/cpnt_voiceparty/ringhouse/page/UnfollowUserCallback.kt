/*
 * On a successful unfollow request, marks the state view as not followed; nothing happens if the
 * fragment has no view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R

class UnfollowUserCallback(private val fragment: RingHouseFragment) : RingNetCallback<Any>() {
    override fun onNext(data: Any?) {
        fragment.view?.findViewById<RingHouseStateView>(R.id.ringHouseStateView)
            ?.updateFollowState(false)
    }

}
