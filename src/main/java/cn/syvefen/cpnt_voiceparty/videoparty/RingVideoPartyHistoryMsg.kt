/*
 * Data holder that wraps a list of video-party message entities.
 */
package cn.syvefen.cpnt_voiceparty.videoparty

import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity

data class RingVideoPartyHistoryMsg(val msgs: List<RingVideoPartyMsgEntity>)
