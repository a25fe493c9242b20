/*
 * Exposes match operations behind the "/service/match" route by forwarding to MatchFlowControl,
 * with auto-start gated on the auto-answer-match setting.
 */
package cn.brarilio.android.service

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.cons.SettingConstant
import cn.brarilio.android.lib.IMatchService
import cn.brarilio.android.match.logic.MatchFlowControl

@Router(path = "/service/match")
class MatchService : IMatchService {

    override fun autoMatch() {
        // When the setting is off, the call does nothing.
        if (SettingConstant.isAutoAnswerMatch()) MatchFlowControl.autoStartMatch()
    }

    override fun cancelAutoMatch() {
        MatchFlowControl.cancelAutoMatch()
    }


}
