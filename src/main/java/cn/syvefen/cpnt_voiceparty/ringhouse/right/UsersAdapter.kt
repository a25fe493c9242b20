/*
 * Drives a RecyclerView of room users who hold seats, one avatar row per RoomUser in lists. A full
 * bind sets the avatar, pendant, CP mic effect, seat styling, corner label, medal, crown and row
 * size. The refresh methods change fields on the matching RoomUser and send one of the REFRESH_*
 * payloads, so the payload bind only redraws that part. The three-argument bind sets
 * speedMatchType from the chat room model before any drawing. lastMicStateMap and
 * currentMicStateSet are set from outside; they decide whether the CP start effect plays. Each
 * ContentViewHolder owns a timer that hides the ten-grade speaking image.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_voiceparty.callback.RoomHeadClickListener
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp

import app.rx.MainThreadScheduler

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 用户列表adapter
 */
class UsersAdapter(
    private val dataBus: DataBus?,
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 麦上用户列表
     */
    var lists: MutableList<RoomUser> = arrayListOf()
        set(lists) {
            // Each new list is also published to the ring house driver under
            // KEY_USER_LIST_OF_USER_LIST_BLOCK, so other blocks read the same list object this
            // adapter binds.
            field = lists
            getRingHouseDriver(dataBus)?.provideX(
                key = ProviderKey.KEY_USER_LIST_OF_USER_LIST_BLOCK,
                value = lists
            )
        }

    /**
     * Set through setRoomHeadClickListener; an avatar click does nothing while this is null.
     */
    private var roomHeadClickListener: RoomHeadClickListener? = null
    /**
     * Compared with both microState and microSwitchState; a value of "1" counts as open.
     */
    private val OPEN_MIC_STATE = "1" // 开麦的标志
    /**
     * Written on every call of the three-argument onBindViewHolder, from the chat room model's
     * playType, before that call delegates to the full bind, so the full bind always sees the
     * current value.
     */
    var speedMatchType = false

    /**
     * Mic state per userId from before the latest change, read by checkAndPlayCpMicEffect; while
     * null, every lookup gives null, which counts as not open.
     */
    var lastMicStateMap: Map<String, String>? = null

    // 头像光圈尺寸在原有基础上扩大 20%
    private var avatarPendantSize = (ScreenUtils.dpToPx(54f) * 1.2f).toInt()
    private var avatarPendantSizeSM = (ScreenUtils.dpToPx(44f) * 1.2f).toInt()

    init {
        // 高像素密度下使用固定的光圈尺寸
        val densityScale = ChatRoomModule.context.resources.displayMetrics.density
        // At density 2 or above the pendant size becomes a fixed 129 px instead of the scaled 54
        // dp value; only avatarPendantSize changes here.
        if (densityScale >= 2) {
            avatarPendantSize = 129
        }
    }

    // 连麦特效是否已播放过
    val cpMicStartedMap: MutableMap<String, Boolean> = mutableMapOf()

    fun setRoomHeadClickListener(roomHeadClickListener: RoomHeadClickListener?) {
        this.roomHeadClickListener = roomHeadClickListener
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    /**
     * Full redraw of one row, used when no payload is given; RecyclerView's three-argument bind
     * reaches it through the overload below. Steps run in order and later steps may overwrite
     * earlier ones: updateManagerLabel can replace the label and status backgrounds set in the
     * seat styling block.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val roomUser = lists[i]
        val viewHolder = holder as ContentViewHolder
        HeadHelper.setNewAvatar(
            viewHolder.meAvatar,
            roomUser.avatarName,
            roomUser.avatarColor
        )
        // The pendant is requested as a square of avatarPendantSize on each side, and the callback
        // hands it to the avatar as a guardian pendant.
        HeadHelper.loadAvatarPendantByMMCache(roomUser.commodityUrl, viewHolder.meAvatar, avatarPendantSize.let { Size(it, it) }) {
            viewHolder.meAvatar.setGuardianPendant(it)
        }

        // 处理cp语音麦的特效
        checkAndPlayCpMicEffect(viewHolder, roomUser, i)

        // In speed match mode, seat 7 gets guest styling. The priority flag shows when top is 1,
        // or else when giveGiftAmount is above 99, with null counted as 0. For example, 100 shows
        // the flag and 99 hides it. A user that is not a SpeedMatchUserModel never shows the flag.
        if (speedMatchType && roomUser.speedMatchSeatId == 7) {
            viewHolder.ivChatStatus.setBackgroundResource(R.drawable.c_vp_speedmatch_guest_icon)
            viewHolder.label.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue_real_50)
            viewHolder.label.visibility = View.VISIBLE
            viewHolder.ivChatStatus.visibility = View.VISIBLE
            if (roomUser is SpeedMatchUserModel) {
                if (roomUser.top != 1) {
                    if ((roomUser.giveGiftAmount ?: 0L) <= 99) {
                        viewHolder.ivFlagPrority.letGone()
                    } else {
                        viewHolder.ivFlagPrority.letVisible()
                    }
                } else {
                    viewHolder.ivFlagPrority.letVisible()
                }
            } else {
                viewHolder.ivFlagPrority.letGone()
            }
        } else {
            viewHolder.ivFlagPrority.letGone()
            // Role 3 gets the orange admin backgrounds; every other role gets the dark ones.
            if (roomUser.role == 3) {
                // 管理员
                viewHolder.ivChatStatus.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_admin_bg)
                viewHolder.label.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
            } else {
                viewHolder.ivChatStatus.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
                viewHolder.label.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_dark)
            }
        }
        if (speedMatchType && roomUser.speedMatchSeatId == 7) {
            viewHolder.label.setVisibility(View.VISIBLE)
            viewHolder.ivChatStatus.setVisibility(View.VISIBLE)
        } else {
            viewHolder.label.setVisibility(View.VISIBLE)
            viewHolder.lottieSoundWave.setVisibility(View.INVISIBLE)
            if (roomUser.isCanShowPrime) {
                viewHolder.bgGrade.setVisibility(View.INVISIBLE)
            }
            // With the mic open, the status icon is visible and selected only when
            // microSwitchState is also "1"; otherwise the icon is hidden and any sound-wave
            // animation is stopped.
            if (OPEN_MIC_STATE == roomUser.microState) {
                CommonUtil.setSpeakingColor(viewHolder.lottieSoundWave, roomUser.consumeLevel)
                viewHolder.ivChatStatus.setVisibility(View.VISIBLE)
                viewHolder.ivChatStatus.setSelected(
                    OPEN_MIC_STATE == roomUser.microSwitchState
                )
            } else {
                viewHolder.ivChatStatus.setVisibility(View.GONE)
                viewHolder.ivChatStatus.setSelected(false)
                viewHolder.lottieSoundWave.pauseAnimation()
                viewHolder.lottieSoundWave.cancelAnimation()
            }
        }

        // The last argument is true only when microSwitchState is "2"; updateManagerLabel shows
        // its two-line mic label only if microState is also open.
        updateManagerLabel(
            viewHolder,
            roomUser,
            i,
            TextUtils.equals("2", roomUser.microSwitchState)
        )
        viewHolder.meAvatar.singleClick {
            roomHeadClickListener?.onRoomHeadClick(roomUser)
        }
        val rhd = getRingHouseDriver(dataBus)
        val levelRealModel = rhd?.getLevelRealModel(roomUser.consumeLevel)
        // The medal comes from the level model for consumeLevel, and memory caching is skipped for
        // it. It is hidden when there is no driver, no model or an empty URL.
        if (levelRealModel != null && !TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl)) {
            Glide.with(viewHolder.ivMedal)
                .load(levelRealModel.roomUserListMedalUrl)
                .skipMemoryCache(true)
                .into(viewHolder.ivMedal)
            viewHolder.ivMedal.setVisibility(View.VISIBLE)
        } else {
            viewHolder.ivMedal.setVisibility(View.GONE)
        }

        // 处理礼物榜皇冠
        if (roomUser.giftRank != 0) {
            viewHolder.ivCrown.setVisibility(View.VISIBLE)
            // Ranks 1 to 3 pick a crown image. Any other non-zero rank keeps the crown visible
            // with whatever image the view already holds.
            when (roomUser.giftRank) {
                1 -> viewHolder.ivCrown.setImageResource(R.drawable.c_vp_grchat_icon_gift_top1)
                2 -> viewHolder.ivCrown.setImageResource(R.drawable.c_vp_grchat_icon_gift_top2)
                3 -> viewHolder.ivCrown.setImageResource(R.drawable.c_vp_grchat_icon_gift_top3)
                else -> {}
            }
            // The crown sits 3 dp from the top when the user has a pendant URL and 5 dp when not;
            // this changes the existing params object in place.
            val lp = viewHolder.ivCrown.layoutParams as ViewGroup.MarginLayoutParams
            if (!TextUtils.isEmpty(roomUser.commodityUrl)) {
                lp.topMargin = ScreenUtils.dpToPx(3f).toInt()
            } else {
                lp.topMargin = ScreenUtils.dpToPx(5f).toInt()
            }
        } else {
            viewHolder.ivCrown.setVisibility(View.GONE)
        }
        // Row size depends on whether the user has the prime seat style. dp7, dp18 and dp24 hold
        // -9, -18 and -20 dp, so those margins are negative and rows overlap.
        val lp = viewHolder.itemAll.layoutParams as ViewGroup.MarginLayoutParams
        //10格音乐待加载位置
        if (roomUser.isCanShowPrime) {
            // The first prime row uses -8 dp on top instead of dp18.
            if (i == 0) {
                lp.topMargin = Dp2pxUtils.dip2px(-8f)
            } else {
                lp.topMargin = dp18
            }
            lp.bottomMargin = dp24
            lp.height = MateScreenUtil.dp2px(108f)
            viewHolder.lottieSoundWave.visibility = View.INVISIBLE
            viewHolder.lottieSoundWave.pauseAnimation()
            viewHolder.lottieSoundWave.cancelAnimation()
            // Prime rows stop the lottie wave, because their speaking animation is bgGrade, driven
            // from the REFRESH_WAVE payload.
            loadTenGrade(viewHolder, roomUser)
        } else {
            lp.topMargin = dp7
            lp.bottomMargin = dp7
            lp.height = MateScreenUtil.dp2px(70f)
            viewHolder.bgGrade.visibility = View.GONE
            viewHolder.iconGrade.visibility = View.GONE
        }
        // Params are assigned back so the changed margins and height take effect.
        viewHolder.itemAll.layoutParams = lp
    }

    /**
     * The start effect plays only when the user, or their CP partner, was not open in
     * lastMicStateMap but is now in currentMicStateSet. Example: lastMicStateMap[u] is "0" and
     * currentMicStateSet contains u, so the start animation plays. If neither side changed, only
     * the connect animation shows. A user with no effect model, or whose mic is not open, has both
     * animations cancelled and the container hidden.
     */
    private fun checkAndPlayCpMicEffect(
        viewHolder: ContentViewHolder,
        roomUser: RoomUser,
        position: Int,
    ) {
        if (roomUser.cpMicEffectModel != null && roomUser.microState == OPEN_MIC_STATE) {
            viewHolder.flCpMicLottieContainer.letVisible()
            val lastMic = lastMicStateMap?.get(roomUser.userId)
            val currentMic = currentMicStateSet.contains(roomUser.userId)
            val lastCpMic = lastMicStateMap?.get(roomUser.cpMicEffectModel.cpUserId)
            val currentCpMic = currentMicStateSet.contains(roomUser.cpMicEffectModel.cpUserId)
            vpLogI(this, "ringHouse","position = $position,lastMic=$lastMic currentMic = $currentMic, lastCpMic = $lastCpMic currentCpMic=$currentCpMic")
            if ((lastMic != OPEN_MIC_STATE && currentMic) || (lastCpMic != OPEN_MIC_STATE && currentCpMic)) {
                //播放连麦特效
                vpLogI(this, "ringHouse","checkAndPlayCpMicEffect  position = $position 是否播放过:${cpMicStartedMap[roomUser.userId].toString()}")
                // A row whose start or connect animation is already running is left alone, so
                // rebinding during playback does not restart it.
                if (!(viewHolder.lottieCpConnect.isAnimating || viewHolder.lottieCpStart.isAnimating)) {
                    // cpMicStartedMap is keyed by userId and never cleared here, so the start
                    // effect runs at most once per user for the adapter's lifetime. The flag is
                    // set before playback so a quick rebind sees it.
                    if (cpMicStartedMap[roomUser.userId] != true) {
                        cpMicStartedMap[roomUser.userId] = true
                        viewHolder.lottieCpStart.letVisible()
                        viewHolder.lottieCpConnect.letGone()
                        viewHolder.lottieCpStart.setAnimationFromUrl("https://static.example/app-source-prod/app-1/19/chatroom_cp_mic_start.zip")
                        viewHolder.lottieCpStart.addAnimatorListener(object :
                            AnimatorListenerAdapter() {
                            // When the start animation ends, it hands over to the connect
                            // animation in the same container.
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                vpLogI(this, "ringHouse"," 连麦特效结束，展示循环特效 position = $position")
                                viewHolder.lottieCpStart.letGone()
                                viewHolder.lottieCpConnect.letVisible()
                                viewHolder.lottieCpConnect.setAnimationFromUrl("https://static.example/app-source-prod/app-1/19/chatroom_cp_mic.zip")
                                viewHolder.lottieCpConnect.playAnimation()
                                vpLogI(this, "ringHouse"," 移除监听 position = $position")
                                // All listeners are removed after the handover, so a later start
                                // on this reused view does not run this handler twice.
                                viewHolder.lottieCpStart.removeAllAnimatorListeners()
                            }
                        })
                        vpLogI(this, "ringHouse","播放连麦特效  position = $position")
                        viewHolder.lottieCpStart.playAnimation()
                    } else {
                        vpLogI(this, "ringHouse", "特效正在展示或者已经展示过 无需重复执行  position = $position")
                    }
                } else {
                    vpLogI(this, "ringHouse","特效正在展示或者已经展示过 无需重复执行  position = $position")
                }
            } else {
                //循环播放连麦特效
                vpLogI(this, "ringHouse","checkAndPlayCpMicEffect 只播放循环特效 position = $position")
                viewHolder.lottieCpStart.letGone()
                viewHolder.lottieCpConnect.letVisible()
                // The connect animation is only loaded and started when idle, so repeated binds
                // keep the running animation going instead of resetting it.
                if (!viewHolder.lottieCpConnect.isAnimating) {
                    viewHolder.lottieCpConnect.setAnimationFromUrl("https://static.example/app-source-prod/app-1/19/chatroom_cp_mic.zip")
                    viewHolder.lottieCpConnect.playAnimation()
                }
            }
        } else {
            // Both animations are cancelled before the container is hidden so nothing keeps
            // running in a recycled row.
            if (viewHolder.lottieCpStart.isAnimating) {
                viewHolder.lottieCpStart.cancelAnimation()
            }
            if (viewHolder.lottieCpConnect.isAnimating) {
                viewHolder.lottieCpConnect.cancelAnimation()
            }
            //隐藏lottie
            viewHolder.flCpMicLottieContainer.letGone()
        }
    }

    /**
     * 加载10级语音动画
     */
    private fun loadTenGrade(viewHolder: ContentViewHolder, roomUser: RoomUser) {
        // Shows the iconGrade group and loads seatStyle.microBottomUrl into iconBottomGrade
        // through a custom target. bgGrade stays invisible until a wave refresh shows it.
        viewHolder.bgGrade.visibility = View.INVISIBLE
        viewHolder.iconGrade.visibility = View.VISIBLE
        GlideApp.with(viewHolder.iconBottomGrade).asGif2().load(roomUser.seatStyle?.microBottomUrl).into(object : CustomTarget<Drawable?>() {
            // The drawable is set by hand, so an animated WebP has to be started here to play.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                viewHolder.iconBottomGrade.setImageDrawable(resource)
                if (resource is WebpDrawable) {
                    resource.start()
                }
            }

            // Nothing is cleared here, so the last image stays on the view when Glide releases the
            // request.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * 加载10格下方音乐动画
     */
    private fun loadTenGradeMicAnim(viewHolder: ContentViewHolder, roomUser: RoomUser) {
        // Shows bgGrade with seatStyle.microSpeakUrl. The REFRESH_WAVE branch pairs this with
        // addAnimDisposable, which hides the image again a few seconds later.
        viewHolder.bgGrade.visibility = View.VISIBLE
        GlideApp
            .with(viewHolder.bgGrade)
            .asGif2()
            .load(roomUser.seatStyle?.microSpeakUrl)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    viewHolder.bgGrade.setImageDrawable(resource)
                    if (resource is WebpDrawable) {
                        resource.start()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * 更新角标
     */
    private fun updateManagerLabel(
        viewHolder: RecyclerView.ViewHolder,
        roomUser: RoomUser,
        position: Int,
        isShowMic: Boolean,
    ) {
        // Precedence runs from top to bottom: a mic label when the switch state is "2" and the mic
        // is open, then the prime label with a remote background, then the admin text for role 3,
        // then a seat number.
        val tempViewHolder = viewHolder as ContentViewHolder
        if (isShowMic && roomUser.microState == OPEN_MIC_STATE) {
            tempViewHolder.tvManagerLabel.text = "封\n麦"
            tempViewHolder.tvManagerLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        } else if (roomUser.isCanShowPrime) {
            tempViewHolder.ivChatStatus.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
            // The remote background is only requested while the label's activity is not finished;
            // otherwise the label keeps its current background.
            if (!GlideUtils.isActivityFinished(tempViewHolder.label.context)) {
                Glide.with(tempViewHolder.label.context)
                    .asDrawable()
                    .load(
                        roomUser.seatStyle?.run {
                            microVerticalIcon
                        }
                    )
                    .into(object : CustomTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?,
                        ) {
                            tempViewHolder.label.background = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}

                    })
            }
            tempViewHolder.tvManagerLabel.text = "尊\n享"
            tempViewHolder.tvManagerLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
        } else if (3 == roomUser.role) {
            tempViewHolder.tvManagerLabel.text =
                ChatRoomModule.context.resources.getString(R.string.c_vp_manage)
            tempViewHolder.tvManagerLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
            tempViewHolder.ivChatStatus.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_admin_bg)
            tempViewHolder.label.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
        } else {
            // 房主有CP时序号从3开始，否则从2开始
            if (speedMatchType) {
                // Seat numbers differ by mode. Speed match counts from 1. Otherwise position 0
                // shows "3" when the driver holds KEY_OWNER_CP and "2" when it does not.
                tempViewHolder.tvManagerLabel.text = "" + (position + 1)
            } else {
                tempViewHolder.ivChatStatus.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
                tempViewHolder.label.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_dark)
                if (getRingHouseDriver(dataBus)?.getX<RoomUser?>(ProviderKey.KEY_OWNER_CP) != null) {
                    tempViewHolder.tvManagerLabel.text = "" + (position + 3)
                } else {
                    tempViewHolder.tvManagerLabel.text = "" + (position + 1 + 1)
                }
            }

            // The threshold always uses position + 2, whatever number was shown. Position 98 gives
            // 100 and the 10 dp size; position 97 gives 99 and 12 dp.
            if (position + 1 + 1 >= 100) {
                tempViewHolder.tvManagerLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
            } else {
                tempViewHolder.tvManagerLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            }
        }
    }

    /**
     * 设置麦上用户列表并刷新; myInfoInRoom is the current user's room info that goes with the list.
     */
    fun setData(myInfoInRoom: MyInfoInRoom, users: List<RoomUser>) {
        // A copy is stored, so later changes to the caller's list do not reach the adapter.
        // Assigning lists also fires the setter's provideX. The whole list is then rebound.
        lists = users.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * 刷新声浪状态
     */
    fun refreshMicWaveState(eventWaveMap: Map<String, Boolean>?) {
        if (eventWaveMap == null) {
            return
        }
        // Only the first 12 rows are checked, and only users present in the map change. Each match
        // gets a REFRESH_WAVE payload, and voiceStreamCount goes up by one for each user turned
        // on. Example: {a: true} with a at index 2 sets a's wave flag, refreshes row 2 and adds 1.
        lists.take(12).forEachIndexed { index, roomUser ->
            if (eventWaveMap.containsKey(roomUser.userId)) {
                roomUser.isShowSoundWave = eventWaveMap[roomUser.userId] ?: false
                notifyItemChanged(index, REFRESH_WAVE)
                if (roomUser.isShowSoundWave) {
                    getRingHouseDriver(dataBus)?.run {
                        voiceStreamCount += 1
                    }
                }
            }
        }
    }

    /**
     * 刷新麦位状态
     */
    fun refreshSeatState(target: RoomUser) {
        // Every row for which isSameUser matches gets the target's mic state and switch state,
        // followed by a REFRESH_MIC payload.
        lists.forEachIndexed { index, roomUser ->
            if (roomUser.isSameUser(target)) {
                roomUser.microState = target.microState
                roomUser.microSwitchState = target.microSwitchState
                notifyItemChanged(index, REFRESH_MIC)
            }
        }
    }

    /**
     * Searches from the end and updates only the last row whose userId matches. microState is
     * forced open whatever the target holds; only the switch state is copied.
     */
    fun refreshMicState(target: RoomUser) {
        var index = lists.size - 1
        while (index >= 0) {
            if (lists[index].userId == target.userId) {
                lists[index].microState = OPEN_MIC_STATE
                lists[index].microSwitchState = target.microSwitchState
                notifyItemChanged(index, REFRESH_SWITCH_MIC)
                break
            }
            index--
        }
    }

    /**
     * Same search from the end as refreshMicState; only the role is copied and the label is
     * redrawn through REFRESH_ROOM_MANAGER.
     */
    fun refreshUserRole(target: RoomUser) {
        var index = lists.size - 1
        while (index >= 0) {
            if (lists[index].userId == target.userId) {
                lists[index].role = target.role
                notifyItemChanged(index, REFRESH_ROOM_MANAGER)
                break
            }
            index--
        }
    }

    /**
     * RecyclerView calls this overload for every bind. It recomputes speedMatchType by comparing
     * the room's playType with "5".cast2Int() before drawing, so both bind paths see the current
     * mode.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int,
        payloads: MutableList<Any>,
    ) {
        // Holders of any other type are left untouched.
        if (holder !is ContentViewHolder) return
        val viewHolder = holder
        val rhd = getRingHouseDriver(dataBus)
        speedMatchType =
            rhd != null && rhd.getChatRoomModel()?.playType == "5".cast2Int()
        val user = lists[i]
        // An empty payload list means a full bind; otherwise only the parts named by the payloads
        // are redrawn.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, i)
        } else {
            //闪烁优先卡片
            if (speedMatchType && user.speedMatchSeatId == 7) {
                // The speed-match priority flag is recomputed on every partial refresh, using the
                // same rule as the full bind.
                viewHolder.ivChatStatus.setBackgroundResource(R.drawable.c_vp_speedmatch_guest_icon)
                viewHolder.label.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue_real_50)
                viewHolder.ivChatStatus.letVisible()
                viewHolder.label.letVisible()
                (user as? SpeedMatchUserModel)?.let {
                    // top = = 1的话一直显示闪烁动画 top = = 0的话依据giftAmount判定是否显示闪烁动画
                    if (it.top != 1) {
                        if ((it.giveGiftAmount ?: 0L) <= 99) {
                            viewHolder.ivFlagPrority.letGone()
                        } else {
                            viewHolder.ivFlagPrority.letVisible()
                        }
                    } else {
                        viewHolder.ivFlagPrority.letVisible()
                    }
                } ?: viewHolder.ivFlagPrority.letGone()
            } else {
                viewHolder.ivFlagPrority.letGone()
            }
            // RecyclerView can merge several notifyItemChanged calls into one bind, so each flag
            // in the list is handled in turn.
            for (flag in payloads) {
                when (flag) {
                    // This path always clears the selected state, even when the mic is open.
                    REFRESH_MIC -> if (OPEN_MIC_STATE == user.microState) {
                        viewHolder.ivChatStatus.visibility = View.VISIBLE
                        viewHolder.ivChatStatus.setSelected(false)
                    } else {
                        viewHolder.ivChatStatus.visibility = View.GONE
                        viewHolder.ivChatStatus.setSelected(false)
                    }
                    // Redraws the label first, then resets the wave and status views; the status
                    // icon is selected only when microSwitchState is "1".
                    REFRESH_SWITCH_MIC -> {
                        updateManagerLabel(
                            viewHolder,
                            user,
                            i,
                            TextUtils.equals("2", user.microSwitchState)
                        )
                        viewHolder.lottieSoundWave.visibility = View.INVISIBLE
                        viewHolder.ivChatStatus.visibility = View.VISIBLE
                        if (user.isCanShowPrime) {
                            viewHolder.bgGrade.visibility = View.INVISIBLE
                        }
                        if (OPEN_MIC_STATE == user.microSwitchState) {
                            viewHolder.label.visibility = View.VISIBLE
                            viewHolder.ivChatStatus.setSelected(true)
                        } else {
                            viewHolder.label.visibility = View.VISIBLE
                            viewHolder.ivChatStatus.setSelected(false)
                        }
                    }
                    // Prime rows use the bgGrade image and timer instead of lottie. `continue`
                    // skips to the next payload while a timer is still live, so an active speaking
                    // image is not restarted.
                    REFRESH_WAVE ->
                        if (user.isCanShowPrime) {
                            if (viewHolder.disposable != null && viewHolder.disposable?.isDisposed != true) {
                                continue
                            }
                            if (user.isShowSoundWave) {
                                loadTenGradeMicAnim(viewHolder, user)
                                viewHolder.addAnimDisposable()
                            } else {
                                viewHolder.hiddenGrade()
                            }
                        } else {
                            // A wave already playing is left to finish. The wave plays only when
                            // isShowSoundWave is set, userIsOnSeat() returns true and the switch
                            // state is "1". In every other case the wave is stopped and the label
                            // restored.
                            if (!viewHolder.lottieSoundWave.isAnimating) {
                                if (user.isShowSoundWave) {
                                    viewHolder.label.visibility = View.INVISIBLE
                                    if (user.userIsOnSeat()) {
                                        if (user.microSwitchState == "1") {
                                            viewHolder.lottieSoundWave.visibility = View.VISIBLE
                                            CommonUtil.setSpeakingColor(
                                                viewHolder.lottieSoundWave, user.consumeLevel
                                            )
                                            // The end listener puts the label back and hides the
                                            // wave once a single run finishes.
                                            viewHolder.lottieSoundWave.playAnimation()
                                            // Earlier listeners are removed before one is added,
                                            // so a reused row keeps a single end listener.
                                            viewHolder.lottieSoundWave.removeAllAnimatorListeners()
                                            viewHolder.lottieSoundWave.addAnimatorListener(
                                                object : AnimatorListenerAdapter() {
                                                    override fun onAnimationEnd(animation: Animator) {
                                                        viewHolder.label.visibility =
                                                            View.VISIBLE
                                                        viewHolder.lottieSoundWave.visibility =
                                                            View.INVISIBLE
                                                    }
                                                }
                                            )
                                        } else {
                                            viewHolder.lottieSoundWave.visibility = View.INVISIBLE
                                            viewHolder.lottieSoundWave.pauseAnimation()
                                            viewHolder.lottieSoundWave.cancelAnimation()
                                            viewHolder.label.visibility = View.VISIBLE
                                        }
                                    } else {
                                        viewHolder.lottieSoundWave.visibility = View.INVISIBLE
                                        viewHolder.lottieSoundWave.pauseAnimation()
                                        viewHolder.lottieSoundWave.cancelAnimation()
                                        viewHolder.label.visibility = View.VISIBLE
                                    }
                                } else {
                                    viewHolder.lottieSoundWave.visibility = View.INVISIBLE
                                    viewHolder.lottieSoundWave.pauseAnimation()
                                    viewHolder.lottieSoundWave.cancelAnimation()
                                    viewHolder.label.visibility = View.VISIBLE
                                }
                            }
                        }
                    // A role change only redraws the label, using the same mic-switch check as the
                    // full bind.
                    REFRESH_ROOM_MANAGER -> {
                        updateManagerLabel(
                            viewHolder,
                            user,
                            i,
                            TextUtils.equals("2", user.microSwitchState)
                        )
                    }
                }
            }
        }
    }

    /**
     * Every row uses the same layout, whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
                .inflate(R.layout.c_vp_item_room_user_head_pro, parent, false)
        return ContentViewHolder(inflate)
    }

    /**
     * The id is just the position, so a row's id changes whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Resumes the avatar, sound wave and CP connect animations when the row becomes visible again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder as ContentViewHolder
        // 解除头像动画暂停
        holder.meAvatar.resumeAnim()
        holder.lottieSoundWave.resumeAnimation()

        holder.lottieCpConnect.resumeAnimation()
    }

    /**
     * Stops the row's animations and, through hiddenGrade, disposes the bgGrade timer, so nothing
     * runs for a row that is off screen.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // 暂停头像动画
        holder as ContentViewHolder
        holder.meAvatar.stopAnim()
        holder.lottieSoundWave.cancelAnimation()

        holder.lottieCpConnect.cancelAnimation()

        // 释放10格动画
        holder.hiddenGrade()
    }

    /**
     * 麦上用户条目的控件集合
     */
    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 头像
        val meAvatar: RingAvatarView = itemView.findViewById(R.id.me_avatar)

        // 上下麦状态
        val ivChatStatus: ImageView = itemView.findViewById(R.id.iv_chat_status)

        // 勋章展示
        val ivMedal: ImageView = itemView.findViewById(R.id.ivMedal)

        // 皇冠
        val ivCrown: ImageView = itemView.findViewById(R.id.iv_crown)

        // 麦上角标
        val tvManagerLabel: TextView = itemView.findViewById(R.id.tv_manager_label)

        // 播放语音动画
        val lottieSoundWave: LottieAnimationView = itemView.findViewById(R.id.lottie_sound_wave)

        // 角标
        val label: ConstraintLayout = itemView.findViewById(R.id.label)

        /**
         * Root of the row; the full bind sets its margins and height.
         */
        val itemAll: ConstraintLayout = itemView.findViewById(R.id.item_all)

        /**
         * Speaking image for prime rows, shown by loadTenGradeMicAnim and hidden by the timer or
         * hiddenGrade.
         */
        val bgGrade: ImageView = itemView.findViewById(R.id.imgGrade)

        /**
         * Bottom image for prime rows, loaded by loadTenGrade.
         */
        val iconBottomGrade: ImageView = itemView.findViewById(R.id.iconBottom)

        /**
         * Group of views shown for prime rows and hidden otherwise.
         */
        val iconGrade: Group = itemView.findViewById(R.id.iconGrade)

        // 快速配对颜值闪烁卡
        val ivFlagPrority: ImageView = itemView.findViewById(R.id.ivFlagPrority)
        //cp麦：待加载位置
        val flCpMicLottieContainer: FrameLayout = itemView.findViewById(R.id.flCpMicLottieContainer)

        //连麦开始特效
        val lottieCpStart: LottieAnimationView = itemView.findViewById(R.id.lottieCpStart)

        //cp麦循环特效
        val lottieCpConnect: LottieAnimationView = itemView.findViewById(R.id.lottieCpConnect)

        /**
         * Handle of the bgGrade hide timer; null or disposed means no timer is running.
         */
        var disposable: Disposable? = null
        /**
         * Disposes only a timer that is still live.
         */
        private fun removeAnimDisposable() {
            if (disposable != null && disposable?.isDisposed == false) {
                disposable?.dispose()
            }
        }

        /**
         * Ticks every second on the main thread. Tick values start at 0 after one second, so value
         * 3 arrives about four seconds after the start; the timer then stops itself and clears
         * bgGrade. The REFRESH_WAVE branch only calls this when no live timer exists.
         */
        fun addAnimDisposable() {
            disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe { aLong ->
                    if (aLong >= 3) {
                        disposable?.dispose()
                        bgGrade.visibility = View.INVISIBLE
                        bgGrade.setImageDrawable(null)
                        disposable = null
                    }
                }
        }

        /**
         * 释放动画
         */
        fun hiddenGrade() {
            // Stops the timer first so it cannot clear the image later, hides bgGrade and drops
            // its drawable if it was visible, then clears the handle.
            removeAnimDisposable()
            if (bgGrade.visibility == View.VISIBLE) {
                bgGrade.visibility = View.INVISIBLE
                bgGrade.setImageDrawable(null)
            }
            disposable = null
        }
    }

    /**
     * The REFRESH_* values are Int payloads; the payload bind matches them by value in its when.
     */
    val REFRESH_MIC = 1 // 刷新麦位状态

    val REFRESH_WAVE = 2 // 刷新声浪

    val REFRESH_SWITCH_MIC = 3 // 刷新开关麦

    val REFRESH_ROOM_MANAGER = 4 // 刷新管理

    /**
     * User ids whose mic is open now, set from outside and compared with lastMicStateMap to decide
     * whether the CP start effect plays.
     */
    var currentMicStateSet: MutableSet<String> = mutableSetOf()


    /**
     * The value is -9 dp in pixels, computed on first use; it is used for both margins of
     * non-prime rows.
     */
    private val dp7 by lazy {
        ScreenUtils.dpToPx(-9f).toInt()
    }
    /**
     * The value is -20 dp, used as the bottom margin of prime rows.
     */
    private val dp24 by lazy {
        ScreenUtils.dpToPx(-20f).toInt()
    }
    /**
     * The value is -18 dp, used as the top margin of prime rows after the first.
     */
    private val dp18 by lazy {
        ScreenUtils.dpToPx(-18f).toInt()
    }
}
