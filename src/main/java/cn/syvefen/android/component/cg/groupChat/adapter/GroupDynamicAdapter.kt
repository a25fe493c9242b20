/*
 * Binds a list of group party cards into rows, and the rows repeat endlessly when there are two or
 * more cards, with each adapter position mapped back onto the list by remainder. Each bind sets
 * the label, and partyType decides which of two animation views shows. It then fills the title,
 * avatar, online count and owner badge, and attaches a debounced tap that opens the party and logs
 * a click event. Tapping goes through enterChatRoom, which picks one of two navigation targets by
 * partyType. setNightMode then repaints the row background when the night-mode preference is on.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.CommonUtil
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupUserPartyCard
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The list is read on every bind and never changed here; an empty list gives zero items, so the
 * modulo in onBindViewHolder is never reached with a zero size.
 */
class GroupDynamicAdapter(private val list: List<GroupUserPartyCard>) : RecyclerView.Adapter<BaseViewHolder>() {
    // More than one card: scroll endlessly
    override fun getItemCount() = if (list.size > 1) Int.MAX_VALUE else list.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.c_ct_group_item_dynamic_party, parent,false)
    )

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Folds the very large virtual position onto a real card: with 3 cards, position 7 binds
        // card 7 % 3 = 1.
        val card = list[position % list.size]
        val climate = holder.getView<TextView>(R.id.tvClimate)
        val animationView = holder.getView<View>(R.id.lottieView)
        val gifView = holder.getView<View>(R.id.gifView)

        // Type 2 shows the gif view and hides the animation view; type 1 and any other or null
        // type show the animation view instead, and differ only in their label.
        when (card.partyType) {
            1 -> {
                climate.text = "群聊派对"
                animationView.letVisible()
                gifView.letGone()
            }
            2 -> {
                climate.text = "Ring狼人"
                gifView.letVisible()
                animationView.letGone()
            }
            else -> {
                climate.text = "闲聊"
                animationView.letVisible()
                gifView.letGone()
            }
        }
        holder.getView<TextView>(R.id.tvTitle).text = card.roomTopic
        HeadHelper.setNewAvatar(holder.getView<RingAvatarView>(R.id.avatarView), card.avatarName, card.avatarColor)
        val people = CommonUtil.handleLongStr(card.signature, 4)
        // A null roomSize counts as 0; with roomSize 5 the text is the shortened signature
        // followed by 等5人在线, while 0 or 1 gives just the signature plus 在线.
        holder.getView<TextView>(R.id.tvOnline).text = if ((card.roomSize ?: 0L) > 1L) "${people}等${card.roomSize}人在线" else "${people}在线"
        holder.getView<ImageView>(R.id.ivSign).apply {
            if(card.textGroupOwner){
                letVisible()
            }else{
                letGone()
            }
        }
        holder.itemView.setOnClickListener {
            val now = System.currentTimeMillis()
            // Taps within 500 ms of the last accepted tap are dropped; the timestamp is stored on
            // the view only when a tap gets through.
            if (now - it.getLastClickTime() > 500L) {
                it.setLastClickTime(now)
                enterChatRoom(card)
                GroupChatEventUtils.trackChatGroup_Statuses_Rotation_Clk(card)
            }
        }
        setNightMode(holder)
    }

    private fun enterChatRoom(item: GroupUserPartyCard):Boolean{
        // Returns false without navigating when the voice engine reports checkInChatOnly;
        // otherwise it returns true after navigating.
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
            return false
        }
        val go2ChatRoom = {
            RingRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", "${item.roomId}")
                .withInt("joinType", 45)
                .withString("joinCode", "CHATGROUP:TOP_STATE")
                .navigate()
        }
        val partyType = item.partyType
        // Null or any type other than 2 opens the chat-room detail route with the room id, join
        // type 45 and a fixed join code; type 2 navigates by a URI that carries the room id
        // instead.
        if (partyType == null || partyType != 2) {
            go2ChatRoom.invoke()
        } else {
            RingRouter.instance().build(Uri.parse("myapp://ul.app.example/smp?appId=13&roomId=${item.roomId}")).navigate()

        }
        return true
    }


    private fun setNightMode(holder: BaseViewHolder) {
        // Only the night-mode case sets a background; with the preference off, the row keeps
        // whatever background it already has.
        if (SPUtils.getBoolean(R.string.sp_night_mode)) {
            val r1 = dp(16).toFloat()
            val r2 = dp(16).toFloat()
            val itemView = holder.itemView
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TR_BL,
                intArrayOf(Color.parseColor("#212529"), Color.parseColor("#222F48"))
            )
            // Corner radii are x/y pairs for top-left, top-right, bottom-right and bottom-left; r1
            // and r2 are both 16 dp, so every corner is rounded equally.
            drawable.cornerRadii = floatArrayOf(r1, r1, r2, r2, r1, r1, r1, r1)
            itemView.background = drawable
        }
    }
}
