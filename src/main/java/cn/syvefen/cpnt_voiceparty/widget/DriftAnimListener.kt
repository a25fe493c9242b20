/*
 * Reports that a drift notice's animation finished or was cancelled.
 */
package cn.syvefen.cpnt_voiceparty.widget

import cn.syvefen.cpnt_voiceparty.bean.DriftNoticeModel

interface DriftAnimListener {
    fun onDriftEnd(driftNoticeModel: DriftNoticeModel?)
}
