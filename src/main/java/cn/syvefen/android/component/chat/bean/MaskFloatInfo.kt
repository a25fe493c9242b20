/*
 * Mutable Serializable holder for one masked chat's state: round id, partner, match result,
 * session objects, game invite, sync message id and topic data, all settable after construction.
 */
package cn.syvefen.android.component.chat.bean

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.base.state.mask.MaskSession
import com.syvefen.android.planet.bean.AnonChatResult
import java.io.Serializable

class MaskFloatInfo: Serializable {
    var roundId: String = ""
    var toUser: ImUserBean? = null
    var mAnonChatResult: AnonChatResult?=null
    var maskedMatchTime = 0L
    /**
     * Starts at -1, while maskedMatchTime starts at 0.
     */
    var sessionState = -1
    var sessionConnection: MaskSession? = null
    var mLastestMsg: MaskSession? = null
    /**
     * Also starts at -1 rather than 0.
     */
    var sessionCmdMsgSendTime: Long=-1
    var gameInviteBean: GameInviteBean? = null
    var synMsgId: String? = null
    var mMaskTopicDataBean: MaskTopicDataBean?=null
}
