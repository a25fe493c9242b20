/*
 * Shows a lucky-star card read from the JSON message's "data" extra, which is parsed into a
 * LuckyUser. The card shows an avatar and two texts, and when a jump URL is present, tapping it
 * logs an event and navigates there. The card also counts down to the user's end time in HH:MM:SS
 * and switches from the timer to a tag view when that time is past or the countdown ends. Each
 * ViewHolder owns its CountDownTimer, and bind cancels it first, so a recycled holder never keeps
 * ticking for an earlier message.
 */
package cn.syvefen.android.component.chat.widget

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.LuckyUser
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visiable
import cn.syvefen.lib_input.view.AbsScreenshotItem
import java.util.HashMap

class RowLuckyStar : AbsChatSingleItem<RowLuckyStar.ViewHolder>() {
    var mCountDownTimer: CountDownTimer? = null

    @SuppressLint("CheckResult")
    private fun bind(message: ImMessage, holder: ViewHolder) {
        // The timer is cancelled before any early return, so even a message that binds nothing
        // further stops the old countdown from writing into these views.
        holder.countDownTimer?.cancel()
        holder.countDownTimer = null
        if (message.chatMessage == null) return

        val content = message.chatMessage.msgContent as JsonMsg
        // If the body text is empty, the ext data is never read and the rest of the card is left
        // unchanged.
        if (TextUtils.isEmpty(content.content)) return

        // luckyUser may come back null, and the checks below handle that case.
        val data = content.getExt("data") as String?
        val luckyUser = GsonUtils.jsonToEntity(data, LuckyUser::class.java)

        luckyUser?.let {
            it.targetUserUrl?.let { avatarName ->
                HeadHelper.setNewAvatar(holder.avatar, avatarName, null)
            }
            holder.tv_content.text = it.imContent
            holder.tv_star_tag.text = it.targetUserTag
        }

        // When the jump URL is null, any listener from an earlier bind on a recycled container
        // is cleared.
        if (luckyUser != null && luckyUser.luckyStarJumpUrl != null) {
            holder.rl_container.setOnClickListener {
                RingAnalyticsV2.getInstance().onEvent("clk", "Luckystar_Card_clk", HashMap())
                RingRouter.instance().build(luckyUser.luckyStarJumpUrl).navigate()
            }
        } else {
            holder.rl_container.setOnClickListener(null)
        }

        // With no LuckyUser, the timer and tag visibility stay as they were.
        if (luckyUser == null) return

        // Remaining milliseconds until the end time, for example an end time 90 s from now gives
        // 90000.
        val time = luckyUser.endTime - System.currentTimeMillis()
        if (time <= 0) {
            holder.tv_timer.gone()
            holder.tv_tag.visiable()
            return
        }

        // Each holder keeps its own timer; a countdown from a previous bind of this holder was
        // cancelled at the start of bind.
        holder.tv_tag.gone()
        holder.countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 3,725,000 ms left gives s = 3725, second = 5 and minute = 62, so hour =
                // 1 and minute = 2, which shows "01:02:05". Hours are not wrapped at 24 and are
                // only zero-padded below 10.
                var s = millisUntilFinished / 1000
                var second = s % 60
                var minute = s / 60

                val hour = minute / 60
                minute %= 60
                val sHour =  if (hour < 10) "0$hour" else hour.toString()
                val sMinute = if (minute < 10) "0$minute" else minute.toString()
                val sSecond = if (second < 10) "0$second" else second.toString()
                holder.tv_timer.text = "$sHour:$sMinute:$sSecond"
                holder.tv_timer.visiable()
            }
            // When the countdown ends, the card shows the same tag-only state as an
            // already-expired card, and the holder drops its timer reference.
            override fun onFinish() {
                holder.tv_timer.gone()
                holder.tv_tag.visiable()
                holder.countDownTimer?.cancel()
                holder.countDownTimer = null
            }
        }
        holder.countDownTimer?.start()
    }

    override fun bindView1(
        viewHolder: ViewHolder,
        data: ImMessage,
        i: Int,
        payloads: MutableList<Any>
    ) {
        bind(data, viewHolder)
    }

    override fun getSingleItemLayout() = R.layout.c_ct_view_lucky_star

    override fun onCreateViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : AbsScreenshotItem.ViewHolder(itemView) {
        var avatar: RingAvatarView = obtainView(R.id.avatar)
        var tv_title: TextView = obtainView(R.id.tv_title)
        var tv_tag: TextView = obtainView(R.id.tv_tag)
        var tv_timer: TextView = obtainView(R.id.tv_timer)
        var tv_content: TextView = obtainView(R.id.tv_content)
        var tv_star_tag: TextView = obtainView(R.id.tv_star_tag)
        var rl_container: View = obtainView(R.id.rl_container)
        /**
         * The timer for this holder's current bind. bind cancels and replaces it, and onFinish
         * clears it.
         */
        var countDownTimer: CountDownTimer? = null
    }
}
