/*
 * Shows one room user as an avatar entry with pendant, level medal, prime-only decorations and a
 * speaking or label indicator. The constructor inflates and binds the layout and attaches a
 * debounced click handler to the avatar, and `bindData` later fills every part from a `RoomUser`.
 * The click handler reads the `dataBus` and `roomUser` fields that `bindData` stores. It sends
 * `MSG_SHOW_USER_CARD` through the driver's container, so a click before any `bindData` call sends
 * nothing.
 */
package cn.syvefen.cpnt_voiceparty.widget.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutRoomUserListAvatarBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp

class RoomUserListAvatarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set by `bindData` and read on click to reach the driver's container; may stay null, in which
     * case no card message is sent.
     */
    private var dataBus: DataBus? = null
    /**
     * Null until the first `bindData`; the click handler checks it with `let`, so a click on an
     * unbound view has no effect.
     */
    private var roomUser: RoomUser? = null
    private var viewBinding: CVpLayoutRoomUserListAvatarBinding? = null

    init {
        // Inflating with `this` as the root adds the layout's children directly to this view,
        // which is what `bind(this)` then looks up.
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_room_user_list_avatar, this)
        viewBinding = CVpLayoutRoomUserListAvatarBinding.bind(this)

        viewBinding?.meAvatar?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentClickTime = System.currentTimeMillis()
                    // Debounce: a click counts only if 500 ms or more have passed since the last
                    // recorded click on this view.
                    if (currentClickTime - this@apply.getLastClickTime() >= 500) {
                        KeyboardUtil.hideKeyboard(context) //隐藏键盘

                        getRingHouseDriver(dataBus)?.container?.let { container ->
                            roomUser?.let { container.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, it) }
                        }
                    }
                    // The time is recorded even for ignored clicks. So taps at 1000, 1300 and 1700
                    // ms send only one message: 1300 is 300 ms after 1000, and 1700 is 400 ms
                    // after 1300.
                    this@apply.setLastClickTime(currentClickTime)
                }

            })
        }
    }

    /**
     * 绑定数据
     */
    fun bindData(dataBus: DataBus?, roomUser: RoomUser) {
        // Stored before any loading so that a click right after rebinding opens the card of the
        // new user.
        this.roomUser = roomUser
        this.dataBus = dataBus
        HeadHelper.setNewAvatar(viewBinding?.meAvatar, roomUser.avatarName, roomUser.avatarColor)
        HeadHelper.loadAvatarPendantByMMCache(roomUser.commodityUrl, viewBinding?.meAvatar,
            Size(ChatRoomConstant.AVATAR_FRAME_SIZE, ChatRoomConstant.AVATAR_FRAME_SIZE)) {
            viewBinding?.meAvatar?.setGuardianPendant(it)
        }
        // Null when there is no driver or container, which hides the medal below.
        val levelRealModel = getRingHouseDriver(dataBus)?.container?.let { getLevelRealModel(it, roomUser.consumeLevel) }
        viewBinding?.ivMedal?.run {
            // `TextUtils.isEmpty` treats a null URL as empty, so a missing model or URL both hide
            // the medal.
            visibleOrGone(!TextUtils.isEmpty(levelRealModel?.roomUserListMedalUrl))
            // No load is started once the hosting activity is finished.
            if (!TextUtils.isEmpty(levelRealModel?.roomUserListMedalUrl) && !GlideUtils.isActivityFinished(context)) {
                Glide.with(this).load(levelRealModel?.roomUserListMedalUrl).into(this)
            }
        }
        // Bottom decoration, label background and the two-line label text are set only for users
        // who pass `isCanShowPrime`.
        if (roomUser.isCanShowPrime() && !GlideUtils.isActivityFinished(context)) {
            viewBinding?.iconBottom?.apply {
                // A custom target is used so the decoded drawable can be started by hand when it
                // is an animated WebP.
                GlideApp.with(this).asGif2().load(roomUser.seatStyle?.microBottomUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            this@apply.setImageDrawable(resource)
                            if (resource is WebpDrawable) {
                                resource.start()
                            }
                        }

                        // The placeholder replaces the drawable on the view when the load is cleared.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            this@apply.setImageDrawable(placeholder)
                        }

                    })

                // The icon becomes the label's background rather than an image source, so it also
                // goes through a custom target.
                GlideApp.with(this).asDrawable().load(roomUser.seatStyle?.microVerticalIcon)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            viewBinding?.label?.background = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            viewBinding?.label?.background = placeholder
                        }

                    })
            }
            viewBinding?.tvManagerLabel?.text = "尊\n享"
        }
        // Speaking means on a seat with `microSwitchState` "1". Prime users then show `iconGrade`;
        // others get a level-colored sound wave that takes the label's place.
        if (roomUser.userIsOnSeat() && roomUser.microSwitchState == "1") {
            if (roomUser.isCanShowPrime()) {
                viewBinding?.imgGrade?.letInvisible()
                viewBinding?.iconGrade?.letVisible()
            } else {
                CommonUtil.setSpeakingColor(viewBinding?.lottieSoundWave, roomUser.consumeLevel)
                viewBinding?.lottieSoundWave?.playAnimation()
                viewBinding?.label?.visibleOrInvisible(false)
                viewBinding?.lottieSoundWave?.visibleOrInvisible(true)
            }
        } else {
            // The chat status icon is hidden only in the not-speaking case.
            viewBinding?.ivChatStatus?.letGone()
            if (roomUser.isCanShowPrime()) {
                viewBinding?.imgGrade?.letInvisible()
                viewBinding?.iconGrade?.letVisible()
            } else {
                // The wave is cancelled only while it runs, then hidden while the label is shown
                // again.
                if (viewBinding?.lottieSoundWave?.isAnimating == true) {
                    viewBinding?.lottieSoundWave?.cancelAnimation()
                }
                viewBinding?.label?.visibleOrInvisible(true)
                viewBinding?.lottieSoundWave?.visibleOrInvisible(false)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
