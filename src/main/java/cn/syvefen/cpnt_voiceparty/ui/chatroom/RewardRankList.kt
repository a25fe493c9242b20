/*
 * Wraps a read-only list of GiftSendItemModel entries in a reassignable property.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.cpnt_voiceparty.bean.GiftSendItemModel

data class RewardRankList(var list: List<GiftSendItemModel>)
