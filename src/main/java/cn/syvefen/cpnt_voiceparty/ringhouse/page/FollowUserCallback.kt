/*
 * On a successful follow request, marks the state view as followed; nothing happens if the
 * fragment has no view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R

class FollowUserCallback(private val fragment: RingHouseFragment) : RingNetCallback<Any>() {

    override fun onNext(data: Any?) {
        fragment.view?.findViewById<RingHouseStateView>(R.id.ringHouseStateView)
            ?.updateFollowState(true)
    }

}
