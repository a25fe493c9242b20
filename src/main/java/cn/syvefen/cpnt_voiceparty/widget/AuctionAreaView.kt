/*
 * Renders one auction seat, its owner's avatar, pendant and medal, up to three bidder slots, an
 * action button, a blind-box animation and a gift progress bar. The host pushes data through the
 * update methods and resetData. Each update stores the given DataBus, which later serves
 * permission checks, the reset logic and the user-card message, so at least one update should run
 * before taps or resets rely on it. roomAuctionModel and boxTransitionPlay are shared by
 * updateAuctioneerData, the two Lottie loaders and the animator end listener, which together chain
 * a one-shot transition into a looping box. Taps on the action button go to AuctionCallback
 * according to the button's current text.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AuctionBidderModel
import cn.syvefen.cpnt_voiceparty.bean.AuctionPaiModel
import cn.syvefen.cpnt_voiceparty.bean.MedalModel
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionModel
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.jvm.JvmOverloads

/**
 * 拍拍区域：竞拍者、三位出价者、操作按钮及收礼进度条
 */
class AuctionAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each label is both what the action button shows and the key the click handler matches, so
     * text that equals none of these labels fires no callback at all.
     */
    companion object {
        private const val AUCTION_FAIL = "流拍"
        private const val AUCTION_SUCCESS = "定拍"
        private const val AUCTION_INVITE = "查看麦序"
        private const val AUCTION_JOIN = "参与拍拍" // 值改变，逻辑也要改变
    }

    /**
     * At a density of 3, dpToPx(56f) gives 168 px, and 168 × 1.2 = 201.6 truncates to 201 px.
     */
    private val avatarPendantSize: Int = (ScreenUtils.dpToPx(56f) * 1.2f).toInt()
    /**
     * Null means the seat is empty. It is set in updateAuctioneerData, cleared in resetAuctioneer,
     * and read by isAuctioneer and by the avatar tap.
     */
    private var auctioneer: RoomUser? = null
    private var dataBus: DataBus? = null
    private var auctionCallback: AuctionCallback? = null
    private var roomAuctionModel: RoomAuctionModel? = null
    /**
     * True while the one-shot box transition is playing. The animator end listener reads it to
     * decide whether to chain into the looping box animation.
     */
    private var boxTransitionPlay = false

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_auction_area, this)
        findViewById<TextView>(R.id.tvAuctionAct)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val curTime = System.currentTimeMillis()
                    // All four listeners here share the same getLastClickTime/setLastClickTime
                    // pair, so a tap on one control can throttle a tap on another within 500 ms.
                    if (curTime - getLastClickTime() >= 500) {
                        // The branch follows whatever label resetAuctioneer or updateBtnState last
                        // wrote, not any stored state.
                        when (findViewById<TextView>(R.id.tvAuctionAct)?.text) {
                            AUCTION_INVITE -> {
                                // 查看麦序
                                auctionCallback?.onAuctionInvite()
                            }
                            AUCTION_SUCCESS -> {
                                // 定拍
                                auctionCallback?.onAuctionSuccess()
                            }
                            AUCTION_FAIL -> {
                                // 流拍
                                auctionCallback?.onAuctionFail()
                            }
                            AUCTION_JOIN -> {
                                // 参与拍拍
                                auctionCallback?.onAuctionJoin()
                            }
                        }
                    }
                    // The time is saved even for ignored taps. With taps at 0, 300 and 600 ms, the
                    // second is dropped (300 < 500) and so is the third (600 − 300 = 300).
                    setLastClickTime(curTime)
                }
            })
        }
        findViewById<LottieAnimationView>(R.id.imgBlindBox)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val curTime = System.currentTimeMillis()
                    if (curTime - getLastClickTime() >= 500) {
                        // 盲盒
                        if (isAuctioneer()) {
                            auctionCallback?.onOpenBlindBox()
                        }
                    }
                    setLastClickTime(curTime)
                }
            })
        }

        // The add-gift label behaves like a box tap and routes to the same onOpenBlindBox
        // callback. showBlindBoxMsg shows it only to the auctioneer.
        findViewById<TextView>(R.id.tvAddGift)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val curTime = System.currentTimeMillis()
                    if (curTime - getLastClickTime() >= 500) {
                        if (isAuctioneer()) {
                            auctionCallback?.onOpenBlindBox()
                        }
                    }
                    setLastClickTime(curTime)
                }
            })
        }

        findViewById<RingAvatarView>(R.id.auctioneerAvatar)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val curTime = System.currentTimeMillis()
                    if (curTime - getLastClickTime() >= 500) {
                        // This only acts when the seat is occupied. It sends the seated user to
                        // the room driver as a show-user-card message, using the DataBus stored by
                        // the last update call.
                        auctioneer?.let {
                            dataBus.getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, it)
                        }
                    }
                    setLastClickTime(curTime)
                }
            })
        }

        // The transition sets repeatCount 0, so this fires once when it finishes. With the flag
        // still true, control passes to the infinite loop. playBlindBox clears the flag, so later
        // ends do not chain again.
        findViewById<LottieAnimationView>(R.id.imgBlindBox)?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (boxTransitionPlay) {
                    playBlindBox()
                }
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * This clears the auctioneer region and all three bidder slots, but leaves the callback, the
     * DataBus and roomAuctionModel as they were.
     */
    fun resetData() {
        resetAuctioneer()
        resetBidders()
    }

    fun setAuctionCallback(auctionCallback: AuctionCallback) {
        this.auctionCallback = auctionCallback
    }

    /**
     * An empty content string falls back to the default label. An empty URL restores the default
     * image. A finished activity skips the Glide load, and the early return is harmless because
     * the load is the last step.
     */
    fun updateAuctionContent(dataBus: DataBus, auctionContent: String?, contentUrl: String?) {
        this.dataBus = dataBus
        if (TextUtils.isEmpty(auctionContent)) {
            findViewById<TextView>(R.id.tvAuctionContent)?.setText("拍拍关系")
        } else {
            findViewById<TextView>(R.id.tvAuctionContent)?.setText(auctionContent)
        }

        if (!contentUrl.isNullOrEmpty()) {
            // 内容图片
            findViewById<ImageView>(R.id.imgAuctionContent)?.run {
                if (GlideUtils.isActivityFinished(this.context)) {
                    return
                }
                Glide.with(this)
                    .load(contentUrl)
                    .into(this)
            }
        } else {
            // 使用默认图片
            findViewById<ImageView>(R.id.imgAuctionContent)?.setImageResource(R.drawable.c_vp_icon_paipai_relation)

        }
    }

    /**
     * 更新竞拍者,总身价
     */
    fun updateAuctioneerData(dataBus: DataBus, roomAuction: RoomAuctionModel?) {
        // invisible is computed before roomAuctionModel is replaced. It is true only when an
        // earlier model existed and had no box. So a box appearing on a later update plays the
        // transition, while a first update that already has a box goes straight to the loop.
        this.dataBus = dataBus

        // 之前已有拍拍数据且没有盲盒
        val invisible = roomAuctionModel != null && roomAuctionModel?.hasBox != true

        findViewById<TextView>(R.id.tvAuctioneerValue)?.letVisible()
        // This must be stored before showBlindBoxMsg, because both Lottie loaders read their URLs
        // from roomAuctionModel, not from the argument.
        this.roomAuctionModel = roomAuction
        // This call is the gate for updateAuctioneerProgress, which returns early unless the bar
        // is already visible.
        findViewById<PaiProgressBar>(R.id.paiPb)?.visibleOrGone(roomAuction?.showProgressBar == true)
        // A null model or an empty auctionedUserId puts the seat back to its empty default state.
        if (roomAuction == null || TextUtils.isEmpty(roomAuction.auctionedUserId)) {
            resetAuctioneer()
        } else {
            auctioneer = DataConvertUtil.getAuctioneerForHouse(dataBus.getRingHouseDriver(), roomAuction)
            bindAuctioneerData(auctioneer)
            findViewById<TextView>(R.id.tvAuctioneerName)?.text = roomAuction.signature.toString()
            // An empty value leaves the previous total text in place rather than clearing it.
            if (roomAuction.roomAuctionValue.isNotEmpty()) {
                findViewById<TextView>(R.id.tvAuctioneerValue)?.text = "总身价: " + roomAuction.roomAuctionValue
            }
            showBlindBoxMsg(roomAuction, invisible)

            setLayoutBackground(roomAuction)
        }

    }

    /**
     * The gradient border is used only when all four colour strings are present. Each must be
     * accepted by Color.parseColor (for example "#RRGGBB"), which throws on unknown formats. If
     * any string is missing, the default shape is used.
     */
    private fun setLayoutBackground(roomAuction: RoomAuctionModel) {
        if (roomAuction.bgColorStart.isNullOrEmpty() || roomAuction.bgColorEnd.isNullOrEmpty() || roomAuction.bgFrameColorStart.isNullOrEmpty() || roomAuction.bgFrameColorEnd.isNullOrEmpty()) {
            findViewById<View>(R.id.bgView)?.setBackgroundResource(R.drawable.c_vp_shape_bg_aucion_area)
        } else {
            findViewById<View>(R.id.bgView)?.background =
                GradientBorderDrawable(
                    intArrayOf(
                        Color.parseColor(roomAuction.bgFrameColorStart),
                        Color.parseColor(roomAuction.bgFrameColorEnd)
                    ),
                    intArrayOf(Color.parseColor(roomAuction.bgColorStart), Color.parseColor(roomAuction.bgColorEnd)),
                    2.dp,
                    20.dp,
                    2,
                    2
                )
        }

        // The colours above are already applied. A finished activity only skips the frame GIF and
        // the background animation.
        if (GlideUtils.isActivityFinished(context)) {
            return
        }

        if (roomAuction.auctionFrameUrlV2.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.bgFrame)?.setImageDrawable(null)
        } else {
            // A CustomTarget is used so the GifDrawable can be started by hand once it is placed
            // in bgFrame. onLoadCleared leaves the current image untouched.
            Glide.with(this)
                .asGif()
                .priority(Priority.HIGH)
                .load(roomAuction.auctionFrameUrlV2)
                .into(object : CustomTarget<GifDrawable>() {
                    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                        findViewById<ImageView>(R.id.bgFrame)?.setImageDrawable(resource)
                        resource.start()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }

        // An empty animation URL clears the view. Otherwise the composition is fetched from the
        // URL and played.
        findViewById<LottieAnimationView>(R.id.bgGifView)?.run {
            if (roomAuction.bgAnimationUrl.isNullOrEmpty()) {
                clearAnimation()
                setImageDrawable(null)
            } else {
                setAnimationFromUrl(roomAuction.bgAnimationUrl)
                playAnimation()
            }


        }

    }


    /**
     * A null user returns before any view changes, so the avatar keeps whatever it showed before.
     */
    private fun bindAuctioneerData(auctioneer: RoomUser?) {
        if (auctioneer == null) {
            return
        }
        HeadHelper.setNewAvatar(findViewById(R.id.auctioneerAvatar), auctioneer.avatarName, auctioneer.avatarColor)
        findViewById<RingAvatarView>(R.id.auctioneerAvatar)?.setTag(R.id.avatar_id, "")
        // The pendant is looked up at a square size of AVATAR_FRAME_SIZE. Its result reaches the
        // avatar asynchronously through setGuardianPendant in the callback.
        HeadHelper.loadAvatarPendantByMMCache(
            auctioneer.commodityUrl,
            findViewById(R.id.auctioneerAvatar),
            Size(
                ChatRoomConstant.AVATAR_FRAME_SIZE,
                ChatRoomConstant.AVATAR_FRAME_SIZE
            )
        ) {
            findViewById<RingAvatarView>(R.id.auctioneerAvatar)?.setGuardianPendant(it)
        }

        //勋章
        val levelMedalId: Int = auctioneer.levelMedalId
        // The medal is hidden when levelMedalId maps to no config or to a config with an empty
        // image URL.
        val medalModel: MedalModel? = MedalHelper.findMedalModelFromConfig(levelMedalId)
        if (medalModel == null || TextUtils.isEmpty(medalModel.imgUrl)) {
            findViewById<ImageView>(R.id.auctioneerAvatarMedal)?.visibleOrGone(false)
        } else {
            val activityFinished = GlideUtils.isActivityFinished(findViewById<ImageView>(R.id.ivMedal)?.context)
            if (activityFinished) {
                findViewById<ImageView>(R.id.auctioneerAvatarMedal)?.visibleOrGone(false)
                return
            }
            findViewById<ImageView>(R.id.auctioneerAvatarMedal)?.visibleOrGone(true)
            Glide.with(findViewById<ImageView>(R.id.auctioneerAvatarMedal)!!)
                .load(medalModel.imgUrl)
                .into(findViewById<ImageView>(R.id.auctioneerAvatarMedal)!!)
        }
    }

    /**
     * The add-gift label is shown only to the auctioneer. With a box, either the transition or the
     * loop plays. Without one, boxImageUrl is loaded as a static image into the Lottie view.
     */
    private fun showBlindBoxMsg(roomAuction: RoomAuctionModel, invisible: Boolean) {
        if (isAuctioneer()) {
            findViewById<TextView>(R.id.tvAddGift)?.letVisible()
        } else {
            findViewById<TextView>(R.id.tvAddGift)?.letGone()
        }

        if (roomAuction.hasBox == true) {
            // Trace: the previous model has no box, the new one has a box, and the flag is false,
            // so the transition starts and the flag becomes true. On the next update the previous
            // model already has a box, so invisible is false. The else branch then clears the flag
            // and starts the loop at once, cutting the transition short.
            if (invisible && !boxTransitionPlay) {
                boxTransitionPlay = true
                playBlindBoxTransitionAnimation()
            } else {
                boxTransitionPlay = false
                playBlindBox()
            }
        } else {

            findViewById<LottieAnimationView>(R.id.imgBlindBox)?.run {
                if (GlideUtils.isActivityFinished(this.context)) {
                    return
                }
                Glide.with(this).load(roomAuction.boxImageUrl).into(this)
            }
        }
    }

    /**
     * The flag is cleared first, so the end listener cannot chain again. The composition is
     * fetched asynchronously from boxAnimationUrl and loops forever once set.
     */
    private fun playBlindBox() {
        boxTransitionPlay = false
        findViewById<LottieAnimationView>(R.id.imgBlindBox)?.repeatCount = LottieDrawable.INFINITE
        roomAuctionModel?.let {
            // A failed load or a null composition shows the default box image instead.
            LottieCompositionFactory.fromUrl(context, it.boxAnimationUrl)
                .addFailureListener(object : LottieListener<Throwable> {
                    override fun onResult(result: Throwable) {
                        findViewById<LottieAnimationView>(R.id.imgBlindBox)?.setImageResource(R.drawable.c_vp_icon_paipai_feedback_gift)
                    }
                })
                .addListener(object : LottieListener<LottieComposition> {
                    override fun onResult(result: LottieComposition?) {
                        result?.run {
                            findViewById<LottieAnimationView>(R.id.imgBlindBox)?.setComposition(this)
                            findViewById<LottieAnimationView>(R.id.imgBlindBox)?.playAnimation()
                        } ?: findViewById<LottieAnimationView>(R.id.imgBlindBox)?.setImageResource(R.drawable.c_vp_icon_paipai_feedback_gift)
                    }
                })
        }
    }

    private fun playBlindBoxTransitionAnimation() {
        // repeatCount 0 lets the animation end after one pass, which triggers the end listener
        // while boxTransitionPlay is still true. A failed load or a null composition skips
        // straight to playBlindBox.
        findViewById<LottieAnimationView>(R.id.imgBlindBox)?.repeatCount = 0
        roomAuctionModel?.let {
            LottieCompositionFactory.fromUrl(context, it.boxTransitionUrl)
                .addFailureListener(object : LottieListener<Throwable> {
                    override fun onResult(result: Throwable) {
                        playBlindBox()
                    }
                })
                .addListener(object : LottieListener<LottieComposition> {
                    override fun onResult(result: LottieComposition?) {
                        result?.run {
                            findViewById<LottieAnimationView>(R.id.imgBlindBox)?.setComposition(this)
                            findViewById<LottieAnimationView>(R.id.imgBlindBox)?.playAnimation()
                        } ?: playBlindBox()
                    }
                })

        }
    }

    private fun isAuctioneer(): Boolean {
        // This is false when there is no auctioneer, unless DataCenter.getUserId() is also null.
        return TextUtils.equals(auctioneer?.userId, DataCenter.getUserId())
    }

    /**
     * This is false when no room driver is reachable from the stored DataBus.
     */
    private fun canManageRoom(): Boolean {
        return dataBus.getRingHouseDriver()?.canManageRoom() ?: false
    }

    private fun canShowSetContentBtn(): Boolean {
        // 仅当自己是竞拍者且不是房主或管理员时展示
        return TextUtils.equals(auctioneer?.userId, DataCenter.getUserId())
                && dataBus.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner != true
                && dataBus.getRingHouseDriver()?.getMyInfoInRoom()?.isManager != true
    }


    /**
     * 重置竞拍者区域为默认状态
     */
    private fun resetAuctioneer() {
        // Clearing the flag stops a transition that is still running from chaining into the loop
        // when it ends.
        auctioneer = null
        boxTransitionPlay = false
        findViewById<View>(R.id.bgView)?.setBackgroundResource(R.drawable.c_vp_shape_bg_aucion_area)
        findViewById<TextView>(R.id.tvAuctioneerName)?.text = "虚位以待"
        findViewById<AppCompatImageView>(R.id.auctioneerAvatar)?.setImageResource(R.drawable.c_vp_icon_auction_seat_default)
        findViewById<RingAvatarView>(R.id.auctioneerAvatar)?.isOctagonStyle = false
        findViewById<RingAvatarView>(R.id.auctioneerAvatar)?.setGuardianPendant(null)
        findViewById<TextView>(R.id.tvAuctioneerValue)?.setText("总身价：0")
        findViewById<TextView>(R.id.tvAuctionContent)?.text = "拍拍关系"

        // The label follows the same rule as updateBtnState for an empty seat: managers get the
        // invite label, and everyone else gets the join label.
        if (canManageRoom()) {
            findViewById<TextView>(R.id.tvAuctionAct)?.setText(AUCTION_INVITE)
            vpLogE(this, "auction_invite_show", "拍拍查看序列Reset")
        } else {
            // 参与拍拍
            findViewById<TextView>(R.id.tvAuctionAct)?.setText(AUCTION_JOIN)
        }

        findViewById<PaiProgressBar>(R.id.paiPb)?.hideAndClear()
        findViewById<TextView>(R.id.tvAddGift)?.letGone()

        findViewById<ImageView>(R.id.bgFrame)?.setImageDrawable(null)
        findViewById<LottieAnimationView>(R.id.bgGifView)?.run {
            clearAnimation()
            setImageDrawable(null)
        }
        // The box animation is cancelled before the static default gift image is set.
        findViewById<LottieAnimationView>(R.id.imgBlindBox)?.cancelAnimation()
        findViewById<ImageView>(R.id.imgAuctionContent)?.setImageResource(R.drawable.c_vp_icon_paipai_relation)
        findViewById<LottieAnimationView>(R.id.imgBlindBox)?.setImageResource(R.drawable.c_vp_icon_paipai_feedback_gift)

        findViewById<ImageView>(R.id.auctioneerAvatarMedal)?.letGone()
    }

    /**
     * 重置竞拍者
     */
    private fun resetBidders() {
        // All three slots are reset, whatever data they held.
        findViewById<BidderView>(R.id.bidderOne)?.resetData()
        findViewById<BidderView>(R.id.bidderTwo)?.resetData()
        findViewById<BidderView>(R.id.bidderThree)?.resetData()
    }

    /**
     * 更新竞拍进度
     */
    fun updateAuctioneerProgress(
        dataBus: DataBus?,
        paiValue: Long,
        progressList: List<AuctionPaiModel>?
    ) {
        this.dataBus = dataBus
        // Visibility is set by updateAuctioneerData from showProgressBar, and by this method. A
        // hidden bar ignores progress until it is shown again.
        if (findViewById<PaiProgressBar>(R.id.paiPb)?.visibility != View.VISIBLE) {
            // 未展示 不更新
            return
        }
        if (progressList == null) {
            findViewById<PaiProgressBar>(R.id.paiPb)?.letGone()
        } else {
            // progressList is split into per-level lists by DataConvertUtil.groupList with 4. A
            // null or empty result leaves the bar unchanged.
            val paiPbLevelList = DataConvertUtil.groupList(progressList, 4)
            if (paiPbLevelList == null || paiPbLevelList.isEmpty()) {
                return
            }
            findViewById<PaiProgressBar>(R.id.paiPb)?.letVisible()
            // Once the bar reports its maximum, it stays in max state and the level is not
            // recomputed.
            if (findViewById<PaiProgressBar>(R.id.paiPb)?.isReachMaxValue == true) {
                findViewById<PaiProgressBar>(R.id.paiPb)?.setPbMaxState() // 已达到最大值
                return
            }
            val currentLevel = DataConvertUtil.getCurrentLevel(paiValue, paiPbLevelList)
            findViewById<PaiProgressBar>(R.id.paiPb)?.setCurrentValueList(paiValue, currentLevel, paiPbLevelList)
            findViewById<PaiProgressBar>(R.id.paiPb)?.updateLevelInfo(currentLevel, paiPbLevelList)
            // currentLevel, taken from getCurrentLevel, is used directly as an index, so it must
            // fall within paiPbLevelList.
            val currentLevelList = paiPbLevelList[currentLevel]
            if (currentLevelList != null && currentLevelList.isNotEmpty()) {
                val realProgress = DataConvertUtil.calRealProgress(paiValue, currentLevelList)
                findViewById<PaiProgressBar>(R.id.paiPb)?.updatePaiProgress(realProgress)
                // A real progress of exactly 100 switches the bar to its max state, which the
                // check above then keeps on later calls.
                if (realProgress == 100) {
                    findViewById<PaiProgressBar>(R.id.paiPb)?.setPbMaxState()
                } else {
                    findViewById<PaiProgressBar>(R.id.paiPb)?.updatePaiProgress(realProgress)
                }
            }
        }
    }

    /**
     * 更新三位竞拍者信息
     */
    fun updateBidderData(dataBus: DataBus, bidderData: List<AuctionBidderModel>?) {
        // Only the first three entries are shown. A shorter list does not reset the remaining
        // slots: going from three bidders to two leaves bidderThree with its old data.
        this.dataBus = dataBus
        if (bidderData == null || bidderData.isEmpty()) {
            resetBidders()
        } else {
            for ((index, bidder) in bidderData.withIndex()) {
                when (index) {
                    0 -> {
                        findViewById<BidderView>(R.id.bidderOne)?.setData(dataBus,bidder,index)
                    }
                    1 -> {
                        findViewById<BidderView>(R.id.bidderTwo)?.setData(dataBus,bidder,index)
                    }
                    2 -> {
                        findViewById<BidderView>(R.id.bidderThree)?.setData(dataBus,bidder,index)
                    }
                }
            }
        }
    }

    /**
     * 更新按钮状态
     */
    fun updateBtnState(dataBus: DataBus?, roomAuction: RoomAuctionModel?) {
        // Managers get the invite label for an empty seat. Otherwise auctionedValue (null treated
        // as "0") is parsed with cast2Int: above 0 gives the success label, and 0 or less gives
        // the fail label. Everyone else always gets the join label.
        this.dataBus = dataBus
        if (canManageRoom()) {
            // 房管
            if (roomAuction?.auctionedUserId.isNullOrEmpty()) {
                // 查看队列
                findViewById<TextView>(R.id.tvAuctionAct)?.text = AUCTION_INVITE
            } else {
                val fIncomeNum = roomAuction?.auctionedValue ?: "0"
                val income = fIncomeNum.cast2Int()
                if (income > 0) {
                    // 定拍
                    findViewById<TextView>(R.id.tvAuctionAct)?.text = AUCTION_SUCCESS
                } else {
                    // 流拍
                    findViewById<TextView>(R.id.tvAuctionAct)?.text = AUCTION_FAIL
                }
            }
        } else {
            // 参与拍拍
            findViewById<TextView>(R.id.tvAuctionAct)?.text = AUCTION_JOIN
        }
    }

    /**
     * The action button's label picks one of the first four methods. onOpenBlindBox comes only
     * from box or add-gift taps made by the seated auctioneer.
     */
    interface AuctionCallback {
        fun onAuctionFail()
        fun onAuctionInvite()
        fun onAuctionSuccess()
        fun onAuctionJoin()
        fun onOpenBlindBox()
    }
}
