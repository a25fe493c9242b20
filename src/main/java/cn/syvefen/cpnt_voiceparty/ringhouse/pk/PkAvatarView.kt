/*
 * Shows one PK participant from c_vp_layout_pk_avatar, with an avatar, a guardian pendant, a level
 * medal and a result badge. setData binds a RoomUser and DataBus, and falls back to the
 * empty-chair placeholder when the user is null. setResult shows a badge only while a user is
 * bound, and reset drops the user and releases the Glide images. Tapping the view with a bound,
 * valid user sends MSG_SHOW_USER_CARD through the ring house driver's container, throttled to 500
 * ms.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pk

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val android.view.View.ivAvatar: cn.melvono.lib.ring_view.userheader.RingAvatarView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivAvatar)
private val android.view.View.ivMedal: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivMedal)
private val android.view.View.ivResult: android.widget.ImageView
    get() = findViewById(cn.syvefen.cpnt_voiceparty.R.id.ivResult)
class PkAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Pendant side length is 56 dp times 1.2. For example, if dpToPx gives 168 px, then 168 × 1.2
    // = 201.6, which truncates to 201.
    private val avatarPendantSize = (ScreenUtils.dpToPx(56f) * 1.2f).toInt()
    internal var dataBus: DataBus? = null
    internal var roomUser: RoomUser? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_pk_avatar, this)
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is saved on every tap, including dropped ones, so rapid tapping keeps
            // pushing the window forward. With taps at 0, 300 and 700 ms, only the first can open
            // the card, because each gap after it is under 500.
            if (currentTimeMillis - this.getLastClickTime() >= 500) {
                roomUser?.let {
                    if (it.isValidUser()) {
                        // If the driver or its container is null, the message is skipped.
                        dataBus.getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, it)
                    }
                }
            }
            this.setLastClickTime(currentTimeMillis)
        }
    }

    // Skips the clear once the view's activity is finished, because Glide.with cannot be used
    // then.
    private fun clearImageMemory(view: ImageView) {
        if (!GlideUtils.isActivityFinished(view.context)) {
            Glide.with(view.context).clear(view)
        }
    }

    private fun setLevel(levelMedalId: Int?) {
        // A null levelMedalId leaves ivMedal untouched, and setData has already made it visible at
        // that point.
        levelMedalId?.let {
            val levelImage: String? = MedalHelper.findMedalModelFromConfig(levelMedalId)?.imgUrl
            // The medal shows only when the config yields a non-empty image URL and the activity
            // is alive; otherwise it is hidden.
            if (!levelImage.isNullOrEmpty() && !GlideUtils.isActivityFinished(ivMedal?.context)) {
                ivMedal.letVisible()
                Glide.with(ivMedal).load(levelImage).into(ivMedal)
                return
            }
            ivMedal.letGone()
        }
    }

    // Unlike setData(null), this also releases Glide requests and backgrounds. It leaves ivResult,
    // the octagon style and dataBus as they are.
    fun reset() {
        this.roomUser = null
        clearImageMemory(ivAvatar)
        ivAvatar.clearState()
        ivAvatar.setGuardianPendant(null)
        ivAvatar.setImageResource(R.drawable.c_vp_big_chair_placeholder)
        ivAvatar.background = null
        clearImageMemory(ivMedal)
        ivMedal.background = null
        ivMedal.visibleOrGone(false)
    }

    fun setData(dataBus: DataBus?, roomUser: RoomUser?) {
        this.roomUser = roomUser
        this.dataBus = dataBus
        roomUser?.let {
            ivMedal.letVisible()
            HeadHelper.setNewAvatar(ivAvatar, it.avatarName, it.avatarColor)
            ivAvatar.setTag(R.id.avatar_id, "")
            HeadHelper.loadAvatarPendant(
                it.commodityUrl,
                ivAvatar,
                Size(avatarPendantSize, avatarPendantSize)
            ) { drawable ->
                if(drawable != null) {
                    ivAvatar.setGuardianPendant(drawable)
                }
            }
            setLevel(it.levelMedalId)
        } ?: run {
            // The null-user path returns to the empty-chair look and hides both the badge and the
            // medal.
            ivAvatar.clearState()
            ivAvatar.setGuardianPendant(null)
            ivAvatar.setOctagonStyle(false)
            ivAvatar.setImageResource(R.drawable.c_vp_big_chair_placeholder)
            ivResult.letGone()
            ivMedal.letGone()
        }
    }

    // With no bound user, the badge hides whatever the result. A code other than the three RESULT_
    // values leaves the badge visible with its previous image.
    fun setResult(result: Int) {
        if (roomUser != null) {
            ivResult.letVisible()
            when (result) {
                PKConstants.RESULT_WIN -> {
                    ivResult.setImageResource(R.drawable.c_vp_pk_winner)
                }
                PKConstants.RESULT_LOSE -> {
                    ivResult.setImageResource(R.drawable.c_vp_pk_loser)
                }
                PKConstants.RESULT_TIE -> {
                    ivResult.setImageResource(R.drawable.c_vp_pk_tie)
                }
            }
        } else {
            ivResult.letGone()
        }
    }

}
