/*
 * Handles the result of the record-audio permission request started by
 * AudioPermissionClickListener: a denial is logged, and a grant starts accompaniment playback
 * through the panel.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback

internal class AccompanyPermissionCallback(
    private val panel: KtvPanelView
) : RecordAudioCallback() {
    override fun onDenied(result: PermResult) {
        super.onDenied(result)
        vpLogE(this, "KtvPanelView", "checkAudioPermission onDenied $result")
    }

    /**
     * super is not called here, and nothing plays when the panel has no operate listener.
     */
    override fun onGranted(result: PermResult) {
        //播放伴奏
        panel.operateListener?.onAccompanyPlay()
    }
}
