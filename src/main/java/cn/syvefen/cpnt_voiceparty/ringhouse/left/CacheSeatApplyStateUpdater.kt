/*
 * Clears the seat-apply red-dot flag on the given room red-dot info, if there is one, and returns
 * that same object.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_voiceparty.bean.RoomRedDotInfo

class CacheSeatApplyStateUpdater : IUpdate<RoomRedDotInfo> {

    override fun update(t: RoomRedDotInfo?): RoomRedDotInfo? {
        t?.showSeatApply = false
        return t
    }
}
