/*
 * Shows a room user's avatar, guardian pendant and level medal, and opens that user's card when
 * the avatar is tapped. setData stores the DataBus and RoomUser that the click listener reads
 * later. Before setData, or after reset, a tap sends no card because roomUser is null. reset
 * cancels Glide loads, puts the avatar back to a default seat icon and hides the medal, so the
 * view can be reused for another user.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.FrameLayout

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.bumptech.glide.Glide

import kotlin.jvm.JvmOverloads

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val android.view.View.ivAvatar: cn.melvono.lib.ring_view.userheader.RingAvatarView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivAvatar)
private val android.view.View.ivMedal: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivMedal)

/**
 * 头像和等级组合View
 */
class LevelAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Set by setData, cleared by reset and read by the click listener, where null turns a tap into
    // a no-op.
    private var roomUser: RoomUser? = null
    // Not cleared by reset, so after a reset it still points at the last bus that setData gave.
    private var dataBus: DataBus? = null

    /**
     * 头像挂件尺寸
     */
    private val avatarPendantSize = (ScreenUtils.dpToPx(56f) * 1.2f).toInt()

    // Inflating into this view with this as parent is what lets the ivAvatar and ivMedal lookups
    // find the children.
    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_level_avatar, this)

        // 防重复点击，间隔500ms
        ivAvatar.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // The stamp is rewritten on every tap, rejected ones too, so after a tap at 0 ms, taps
            // at 400 and 800 are both rejected (each gap is 400 ms).
            if (nowTime - ivAvatar.lastClickTime >= 500) {
                val user = roomUser
                // A card is sent only for a non-null user that passes isValidUser.
                if (user != null && user.isValidUser()) {
                    val ringHouseDriver = dataBus.getRingHouseDriver()
                    // Safe calls: with no driver or no container, the tap does nothing.
                    ringHouseDriver?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
                }
            }
            ivAvatar.lastClickTime = nowTime
        }
    }

    /**
     * 设置等级
     */
    private fun setLevel(levelMedalId: Int?) {
        // A null medal id hides ivMedal and returns early.
        val levelMedalId = levelMedalId ?: run {
            ivMedal?.visibleOrGone(false)
            return
        }

        // A missing medal model and an empty imgUrl both fall through to the hide at the end.
        val medalModel = MedalHelper.findMedalModelFromConfig(levelMedalId)

        if (medalModel != null && !medalModel.imgUrl.isNullOrEmpty()) {
            // If the activity is finished, Glide is not started and the medal is hidden instead.
            if (!GlideUtils.isActivityFinished(ivMedal?.context)) {
                ivMedal.visibleOrGone(true)
                Glide.with(ivMedal)
                    .load(medalModel.imgUrl)
                    .into(ivMedal)
                // Returning here keeps the medal visible, skipping the hide below.
                return
            }
        }

        ivMedal?.visibleOrGone(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    // Clearing the Glide targets cancels pending loads, so a late result cannot land on a view
    // that now shows someone else.
    fun reset() {
        roomUser = null

        // Only the Glide clear depends on the activity state; the resets after it always run.
        if (!GlideUtils.isActivityFinished(ivAvatar.context)) {
            Glide.with(ivAvatar.context)
                .clear(ivAvatar)
        }
        ivAvatar.clearState()
        ivAvatar.setGuardianPendant(pendant = null)
        ivAvatar.setOctagonStyle(isOctagon = false)
        ivAvatar.background = null
        ivAvatar.setImageResource(R.drawable.c_vp_icon_auction_seat_default)

        if (!GlideUtils.isActivityFinished(ivMedal.context)) {
            Glide.with(ivMedal.context)
                .clear(ivMedal)
        }
        ivMedal.background = null
        ivMedal.visibleOrGone(false)
    }

    // A null roomData returns before anything is stored, so the previous user, bus and images stay
    // as they were.
    fun setData(dataBus: DataBus, roomData: RoomUser?) {
        if (roomData == null) {
            return
        }
        this.dataBus = dataBus
        roomUser = roomData

        HeadHelper.setNewAvatar(ivAvatar, roomData.avatarName, roomData.avatarColor)
        ivAvatar.setTag(R.id.avatar_id, "")

        // The pendant arrives through the callback, sized as a square of AVATAR_FRAME_SIZE, and is
        // applied only when it is delivered.
        HeadHelper.loadAvatarPendantByMMCache(roomData.commodityUrl, ivAvatar, Size(ChatRoomConstant.AVATAR_FRAME_SIZE, ChatRoomConstant.AVATAR_FRAME_SIZE)) { drawable ->
            ivAvatar.setGuardianPendant(drawable)
        }
        // The medal is set last, from the same roomData.
        setLevel(roomData.levelMedalId)
    }
}
