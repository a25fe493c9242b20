/*
 * Binds group-chat game messages into one image view: dice rolls when groupMsg type is 10,
 * finger-guessing when it is 9. On a message's first bind, marked by an empty "looked" entry in
 * its dataMap, a looping frame animation plays. After 1.2 s a callback sets "looked" to "1", saves
 * the message through its conversation and swaps in the result frame. Later binds show that frame
 * at once, and frameFor picks it from the dataMap "number".
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.text.TextUtils
import android.widget.ImageView
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatGameProvider : BaseMsgProvider() {

    override val itemViewType: Int get() {
        return Companion.itemViewType
    }

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_item_chat_received_bigexpression
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_item_chat_sent_bigexpression
    }

    private val rollDiceIds = intArrayOf(
        R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3, R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6
    )
    /**
     * The order is cloth, scissor, stone, so numbers 1, 2 and 3 pick those frames; the animation
     * below cycles them in reverse order.
     */
    private val fingerIds = intArrayOf(R.drawable.finger_cloth, R.drawable.finger_scissor, R.drawable.finger_stone)
    private val handler = Handler()
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        // Without a non-empty dataMap there is no result to show, so the row keeps only what the
        // base provider bound; other types are left alone too.
        if (data?.groupMsg?.dataMap == null || data.groupMsg.dataMap.isEmpty()) return

        if (data.groupMsg.type == 10) {
            playRlldice(helper, data)
        } else if (data.groupMsg.type == 9) {
            playOtherGame(helper, data)
        }

    }

    // 玩掷骰子游戏，骰子动画播放分为两步，防重复动画播放
    private fun playRlldice(holder: BaseViewHolder, entity: ImMessage) {
        // Clears any foreground image so the background drawable set below is what shows.
        holder.getView<ImageView>(R.id.image).setImageResource(0)
        if (TextUtils.isEmpty(entity.groupMsg.dataMap["looked"])) {
            // Each first-time bind builds its own drawable, so items never share or pile up frames.
            val rlldiceDrawable = AnimationDrawable()
            rlldiceDrawable.addFrame(context.resources.getDrawable(R.drawable.dice_action_1), 100)
            rlldiceDrawable.addFrame(context.resources.getDrawable(R.drawable.dice_action_2), 100)
            rlldiceDrawable.addFrame(context.resources.getDrawable(R.drawable.dice_action_3), 100)
            rlldiceDrawable.addFrame(context.resources.getDrawable(R.drawable.dice_action_4), 100)
            // Four 100 ms frames loop, so the 1200 ms delay covers three full cycles.
            rlldiceDrawable.isOneShot = false
            holder.getView<ImageView>(R.id.image).setBackgroundDrawable(rlldiceDrawable)
            rlldiceDrawable.start()
            // The flag is written and the message saved inside the callback, so even if the row
            // has scrolled away, the next bind shows the result instead of replaying.
            handler.postDelayed({
                entity.groupMsg.dataMap["looked"] = "1"
                ImManager.getInstance().chatManager.getConversation(entity.to, 1)?.updateMessage(entity)
                val image = holder.getView<ImageView>(R.id.image)
                // If the holder was rebound to another message meanwhile, its background is no
                // longer this drawable, and the result frame stays off that row.
                if (image.background === rlldiceDrawable) image.setBackgroundResource(
                    frameFor(rollDiceIds, entity)
                )
            }, 1200)
        } else holder.getView<ImageView>(R.id.image).setBackgroundResource(frameFor(rollDiceIds, entity))
    }

    // 猜拳和石头剪刀布，动画播放分为两步，防重复动画播放
    private fun playOtherGame(holder: BaseViewHolder, entity: ImMessage) {
        holder.getView<ImageView>(R.id.image).setImageResource(0)
        if (TextUtils.isEmpty(entity.groupMsg.dataMap["looked"])) {
            // Like the dice drawable, this one is built afresh on each first-time bind.
            val fingerDrawable = AnimationDrawable()
            fingerDrawable.addFrame(context.resources.getDrawable(R.drawable.finger_stone), 100)
            fingerDrawable.addFrame(context.resources.getDrawable(R.drawable.finger_scissor), 100)
            fingerDrawable.addFrame(context.resources.getDrawable(R.drawable.finger_cloth), 100)
            // Three 100 ms frames loop; the 1200 ms delay spans four cycles.
            fingerDrawable.isOneShot = false
            holder.getView<ImageView>(R.id.image).setBackgroundDrawable(fingerDrawable)
            fingerDrawable.start()
            handler.postDelayed({
                entity.groupMsg.dataMap["looked"] = "1"
                ImManager.getInstance().chatManager.getConversation(entity.to, 1)?.updateMessage(entity)
                val image = holder.getView<ImageView>(R.id.image)
                if (image.background === fingerDrawable) image.setBackgroundResource(
                    frameFor(fingerIds, entity)
                )
            }, 1200)
        } else holder.getView<ImageView>(R.id.image).setBackgroundResource(frameFor(fingerIds, entity))
    }

    /**
     * A missing or non-numeric "number" counts as 1, and an index outside the array falls back to
     * the first id. For dice, "3" gives dice_3, while "0" or "7" gives dice_1.
     */
    private fun frameFor(ids: IntArray, entity: ImMessage): Int {
        val number = entity.groupMsg?.dataMap?.get("number")?.toIntOrNull() ?: 1
        return ids.getOrElse(number - 1) { ids[0] }
    }

    companion object {
        private val itemViewType = 9
    }
}
