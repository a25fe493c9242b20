/*
 * Derives the local user's on-seat state from the user info model captured at construction,
 * ignoring any previous state passed in.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_voiceparty.videoparty.OnlineTypeState
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel

/**
 * 自己上麦的状态
 *
 *
 */
class RingVideoPartyMySeatStateUpdater(private val userInfoModel: RingVideoPartyUserInfoModel) : IUpdate<OnlineTypeState> {
    override fun update(t: OnlineTypeState?): OnlineTypeState {
        // A null onlineType maps to 0, so the result is never built from null.
        return OnlineTypeState(userInfoModel.onlineType ?: 0)
    }
}
