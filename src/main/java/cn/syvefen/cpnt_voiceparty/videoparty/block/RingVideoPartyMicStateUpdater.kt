/*
 * Produces the current microphone state by asking the driver singleton whether the mic is open,
 * without reading the previous state passed in.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.isOpenMic
import cn.syvefen.cpnt_voiceparty.videoparty.data.MicState

/**
 * 更新麦克风状态Updater
 *
 *
 */
class RingVideoPartyMicStateUpdater : IUpdate<MicState> {
    override fun update(t: MicState?): MicState {
        // The second MicState argument is always false here, and t is never read, so each update
        // reflects only the driver.
        return MicState(RingVideoPartyDriver.getInstance().isOpenMic(), false)
    }
}
