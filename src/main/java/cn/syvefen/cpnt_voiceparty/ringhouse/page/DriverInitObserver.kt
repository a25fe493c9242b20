/*
 * Data bus observer that, when a driver is published without an activity view model, fills it with
 * the ActivityCenterVM that ViewModelProvider returns for the fragment.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.mvvm.ActivityCenterVM
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver

class DriverInitObserver(val fragment: RingHouseFragment): DataBus.IChanged<RingHouseDriver> {
    override fun onChanged(
        oldValue: RingHouseDriver?,
        newValue: RingHouseDriver?,
        isEmpty: Boolean
    ) {
        // A driver that already has a view model is left unchanged.
        if (newValue?.activityViewModel == null) {
            val localActivityViewModel = ViewModelProvider(fragment).get(ActivityCenterVM::class.java)
            newValue?.activityViewModel = localActivityViewModel
        }
    }
}
