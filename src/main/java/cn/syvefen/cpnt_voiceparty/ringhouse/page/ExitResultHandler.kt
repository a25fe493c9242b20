/*
 * Cleans up after a room exit and reloads a room: it destroys the fragment's current chat room
 * container, empties the container layout and drops the reference, resets the shared ring house
 * driver, records curId as the last room and asks the fragment to reload using joinCode. Because
 * it is a function of ExitResultModel, an instance can be passed directly where a result callback
 * is expected. Success and failure run the same steps.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import android.widget.FrameLayout

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitResultModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil

internal class ExitResultHandler(
    private val fragment: RingHouseFragment,
    private val curId: String?,
    private val joinCode: String?
): (ExitResultModel) -> Unit {

    override fun invoke(resultModel: ExitResultModel) {
        if (resultModel.isSuccess) {
            //退出房间完成，再加入新的房间
            fragment.chatRoomContainer?.onDestroy()
            fragment.requireView().findViewById<FrameLayout>(R.id.flContainer)?.removeAllViews()
            fragment.chatRoomContainer = null
            // The switch chooses between resetData and resetDriver, and only one of them runs; if
            // the data bus holds no driver, neither runs.
            if (SwitchUtil.openOptimizeClearForExit()) {
                fragment.dataBus.getRingHouseDriver()?.resetData()
            } else {
                fragment.dataBus.getRingHouseDriver()?.resetDriver()
            }
            // curId is saved before the reload is requested.
            CommonUtil.updateLastRoomInfo(curId)
            fragment.requestReloadRoom(joinCode)
        } else {
            fragment.chatRoomContainer?.onDestroy()
            fragment.requireView().findViewById<FrameLayout>(R.id.flContainer)?.removeAllViews()
            fragment.chatRoomContainer = null
            if (SwitchUtil.openOptimizeClearForExit()) {
                fragment.dataBus.getRingHouseDriver()?.resetData()
            } else {
                fragment.dataBus.getRingHouseDriver()?.resetDriver()
            }
            CommonUtil.updateLastRoomInfo(curId)
            fragment.requestReloadRoom(joinCode)
        }
    }
}
