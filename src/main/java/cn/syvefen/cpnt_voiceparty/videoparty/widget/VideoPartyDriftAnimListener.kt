/*
 * Contract a drift notice uses to report that its drift finished, passing the notice's model.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.widget

import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyDriftNoticeModel

interface VideoPartyDriftAnimListener {
    fun onDriftEnd(model: VideoPartyDriftNoticeModel?)
}
