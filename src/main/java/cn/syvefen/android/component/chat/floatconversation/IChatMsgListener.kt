/*
 * Merges the listener interfaces of eight row widgets into one type. A single implementing object
 * can then serve as the click and callback listener for all of those rows. It declares nothing of
 * its own, so implementers must supply every inherited method.
 */
package cn.syvefen.android.component.chat.floatconversation

import cn.syvefen.android.component.chat.widget.AbsChatDualItem
import cn.syvefen.android.component.chat.widget.PromptText
import cn.syvefen.android.component.chat.widget.RowAudio
import cn.syvefen.android.component.chat.widget.RowImage
import cn.syvefen.android.component.chat.widget.RowPokeIt
import cn.syvefen.android.component.chat.widget.RowRingmateInvite
import cn.syvefen.android.component.chat.widget.RowTextLink
import cn.syvefen.android.component.chat.widget.RowToastGiftGivingTips

interface IChatMsgListener: RowAudio.BubbleVoiceListener, RowImage.OnBubbleClickListener, PromptText.BubbleClickListener, RowRingmateInvite.OnButtonClickListener, RowTextLink.onBuzzLicitGuideListener, RowToastGiftGivingTips.Callback, RowPokeIt.OnLightInteractionCallBack, AbsChatDualItem.OnRowChatItemClickListener {
}
