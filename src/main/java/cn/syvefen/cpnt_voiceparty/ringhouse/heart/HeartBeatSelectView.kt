/*
 * Renders a nine-seat picker where the viewer chooses one other user and then confirms that
 * choice. bindSelectView places the guest on seat nine and regular users on seats one to eight by
 * seatId, and keeps the viewer's own seat invisible. It also restores any selection the
 * HeartBeatModel already reports. Tapping a seat clears every seat label, marks the tapped seat
 * and stores its user in selectUser; the confirm button later hands that user to confirmCallback.
 * Confirming, or binding while nothing is selected, hides every seat and clears the selection.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.heart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatUserModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewHeartBeatModeChooseBinding
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

class HeartBeatSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the layout with this view as its parent and binds it. Every access goes through
     * binding?, so all seat updates do nothing if it is null.
     */
    private var binding: CVpViewHeartBeatModeChooseBinding? = CVpViewHeartBeatModeChooseBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.c_vp_view_heart_beat_mode_choose, this
        )
    )
    /**
     * Holds the seat chosen by a tap or restored from the model. Null means nothing is picked yet,
     * and then a confirm tap shows a toast instead of calling confirmCallback.
     */
    private var selectUser: HeartBeatUserModel? = null
    /**
     * Receives the chosen user when confirm is tapped. It is invoked with a null-safe call, so if
     * it is unset the confirmation is silently dropped.
     */
    var confirmCallback: ((user: HeartBeatUserModel) -> Unit)? = null
    /**
     * Fires on each tap that changes the chosen seat, before any confirmation.
     */
    var onSelectUserCallback: ((user: HeartBeatUserModel) -> Unit)? = null

    /**
     * 绑定选择view
     */
    fun bindSelectView(heartBeatModel: HeartBeatModel) {
        // A pending choice survives rebinding, because the full reset, which would hide every
        // container and clear selectUser, runs only while nothing is chosen.
        if (selectUser == null) {
            resetStatus()
        }
        // The guest occupies seat nine. Its container stays invisible when the guest is the
        // current user, so the viewer cannot pick themselves.
        heartBeatModel.guestModel?.let {
            binding?.nineContainer?.let { container ->
                visibleOrInvisible(container, it.userId != DataCenter.getUserId())
            }

            bindSeatViewBg(binding?.ivNine, binding?.tvNine, binding?.tvNineConfirm, getSelectUser(heartBeatModel, it))
            bindSeatViewListener(binding?.ivNine, binding?.tvNine, binding?.tvNineConfirm, it)
        }

        // Users whose seatId falls outside 1..8 match no branch and are skipped, so those seats
        // keep the state of the last reset.
        heartBeatModel.commonUserModelList?.forEach {
            when (it.seatId) {
                1 -> {
                    binding?.oneContainer?.let { container ->
                        visibleOrInvisible(container, !it.isMe(DataCenter.getUserId()))
                    }
                    bindSeatViewBg(binding?.ivOne, binding?.tvOne, binding?.tvOneConfirm, getSelectUser(heartBeatModel, it))
                    bindSeatViewListener(binding?.ivOne, binding?.tvOne, binding?.tvOneConfirm, it)
                }
                2 -> {
                    binding?.twoContainer?.let { container ->
                        visibleOrInvisible(container, !it.isMe(DataCenter.getUserId()))
                    }
                    bindSeatViewBg(binding?.ivTwo, binding?.tvTwo, binding?.tvTwoConfirm, getSelectUser(heartBeatModel, it))
                    bindSeatViewListener(binding?.ivTwo, binding?.tvTwo, binding?.tvTwoConfirm, it)
                }
                3 -> {
                    binding?.threeContainer?.let { container ->
                        visibleOrInvisible(container, !it.isMe(DataCenter.getUserId()))
                    }
                    bindSeatViewBg(binding?.ivThree, binding?.tvThree, binding?.tvThreeConfirm, getSelectUser(heartBeatModel, it))
                    bindSeatViewListener(binding?.ivThree, binding?.tvThree, binding?.tvThreeConfirm, it)
                }
                4 -> {
                    binding?.fourContainer?.let { container ->
                        visibleOrInvisible(container, !it.isMe(DataCenter.getUserId()))
                    }
                    bindSeatViewBg(binding?.ivFour, binding?.tvFour, binding?.tvFourConfirm, getSelectUser(heartBeatModel, it))
                    bindSeatViewListener(binding?.ivFour, binding?.tvFour, binding?.tvFourConfirm, it)
                }
                5 -> {
                    binding?.fiveContainer?.let { container ->
                        visibleOrInvisible(container, !it.isMe(DataCenter.getUserId()))
                    }
                    bindSeatViewBg(binding?.ivFive, binding?.tvFive, binding?.tvFiveConfirm, getSelectUser(heartBeatModel, it))
                    bindSeatViewListener(binding?.ivFive, binding?.tvFive, binding?.tvFiveConfirm, it)
                }
                6 -> {
                    binding?.sixContainer?.let { container ->
                        visibleOrInvisible(container, !it.isMe(DataCenter.getUserId()))
                    }
                    bindSeatViewBg(binding?.ivSix, binding?.tvSix, binding?.tvSixConfirm, getSelectUser(heartBeatModel, it))
                    bindSeatViewListener(binding?.ivSix, binding?.tvSix, binding?.tvSixConfirm, it)
                }
                7 -> {
                    binding?.sevenContainer?.let { container ->
                        visibleOrInvisible(container, !it.isMe(DataCenter.getUserId()))
                    }
                    bindSeatViewBg(binding?.ivSeven, binding?.tvSeven, binding?.tvSevenConfirm, getSelectUser(heartBeatModel, it))
                    bindSeatViewListener(binding?.ivSeven, binding?.tvSeven, binding?.tvSevenConfirm, it)
                }
                8 -> {
                    binding?.eightContainer?.let { container ->
                        visibleOrInvisible(container, !it.isMe(DataCenter.getUserId()))
                    }
                    bindSeatViewBg(binding?.ivEight, binding?.tvEight, binding?.tvEightConfirm, getSelectUser(heartBeatModel, it))
                    bindSeatViewListener(binding?.ivEight, binding?.tvEight, binding?.tvEightConfirm, it)
                }
            }
        }
    }

    private fun getSelectUser(
        heartBeatModel: HeartBeatModel,
        userModel: HeartBeatUserModel?,
    ): HeartBeatUserModel? {
        // The model is queried with the id as returned by genUserIdEcpt, not with the raw userId.
        // Example: if that check passes for the user on seat four, that user gets isSelected true
        // and becomes selectUser, while each other seat checked here is set false.
        if (heartBeatModel.hasSelected(DataCenter.genUserIdEcpt(userModel?.userId))) {
            userModel?.isSelected = true
            selectUser = userModel
        } else {
            userModel?.isSelected = false
        }
        return userModel
    }

    private fun onSelectUser() {
        // Uses plain let rather than ?.let, so the null branch can still run and show the toast.
        selectUser.let { u ->
            if (u == null) {
                "请选择心动用户".toast()
                return
            }
            confirmCallback?.invoke(u)
            // After confirming, every seat is hidden and selectUser is cleared, so seats reappear
            // only on the next bindSelectView call.
            resetStatus()
        }
    }

    private fun bindSeatViewListener(
        ivSeat: ImageView?,
        tvSeat: TextView?,
        tvConfirm: TextView?,
        model: HeartBeatUserModel,
    ) {
        ivSeat?.setOnClickListener { v ->
            // 800ms 内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            // Click timestamps are stored per view, so seat taps and confirm taps are throttled
            // separately. Example: taps at 1000 ms and 1700 ms on the same seat differ by 700, so
            // the second tap is dropped; a tap at 1900 ms would pass. Checkable views are never
            // throttled.
            if (currentTimeMillis - v.getLastClickTime() <= 800 && v !is Checkable) {
                return@setOnClickListener
            }
            v.setLastClickTime(currentTimeMillis)

            // Re-tapping the seat that is already chosen does nothing, so onSelectUserCallback
            // fires only when the choice changes. The comparison uses equals.
            if (selectUser != model) {
                // Clearing all nine labels first keeps at most one seat marked and at most one
                // confirm label visible.
                resetSeatViewSelectStatus()
                tvConfirm?.let { c ->
                    c.letVisible()
                }
                tvSeat?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
                tvSeat?.text = ""
                selectUser = model
                onSelectUserCallback?.invoke(model)
            }
        }

        tvConfirm?.setOnClickListener { v ->
            val currentTimeMillis = System.currentTimeMillis()
            // Uses the same per-view debounce as the seat, so a quick second tap on confirm cannot
            // fire confirmCallback again or hit the empty-selection toast.
            if (currentTimeMillis - v.getLastClickTime() <= 800 && v !is Checkable) {
                return@setOnClickListener
            }
            v.setLastClickTime(currentTimeMillis)

            onSelectUser()
        }
    }

    private fun bindSeatViewBg(
        ivSeat: ImageView?,
        tvSeat: TextView?,
        tvConfirm: TextView?,
        model: HeartBeatUserModel?,
    ) {
        // Gender 1 selects the female drawable and text color. Any other value, including a null
        // model, falls back to the male styling.
        ivSeat?.setBackgroundResource(
            if (model?.gender == 1) R.drawable.c_vp_heart_beat_choose_female else R.drawable.c_vp_heart_beat_choose_male
        )
        tvSeat?.setTextColor(
            Color.parseColor(if (model?.gender == 1) "#B12F56" else "#133896")
        )
        // The confirm label is shown only for a selected seat. For an unselected seat it stays
        // gone until the seat-click handler shows it when marking its own choice.
        tvConfirm?.let { txt ->
            visibleOrGone(txt, model?.isSelected == true)
        }
        // A selected seat shows the choose drawable with its number removed, which matches what a
        // tap produces. Unselected seats keep the label set by the last reset.
        if (model?.isSelected == true) {
            tvSeat?.setBackgroundResource(R.drawable.c_vp_heart_beat_choose)
            tvSeat?.text = ""
        }
    }

    /**
     * 重置view状态
     */
    private fun resetSeatViewContainerStatus() {
        // Hides all nine containers as invisible rather than gone, so the grid keeps its
        // positions. bindSelectView then reveals only the seats that have a user.
        binding?.oneContainer?.let {
            letInvisible(it)
        }
        binding?.twoContainer?.let {
            letInvisible(it)
        }
        binding?.threeContainer?.let {
            letInvisible(it)
        }

        binding?.fourContainer?.let {
            letInvisible(it)
        }
        binding?.fiveContainer?.let {
            letInvisible(it)
        }

        binding?.sixContainer?.let {
            letInvisible(it)
        }
        binding?.sevenContainer?.let {
            letInvisible(it)
        }

        binding?.eightContainer?.let {
            letInvisible(it)
        }

        binding?.nineContainer?.let {
            letInvisible(it)
        }
        // Clearing the selection here is what lets the next bindSelectView perform a full reset
        // again.
        selectUser = null
    }

    /**
     * 重置view的选择状态
     */
    private fun resetSeatViewSelectStatus() {
        // Restores each seat's digit label, which a selection replaces with an empty string, and
        // hides that seat's confirm label.
        binding?.tvOne?.background = null
        binding?.tvOne?.text = "1"
        letGone(binding?.tvOneConfirm)

        binding?.tvTwo?.background = null
        binding?.tvTwo?.text = "2"
        letGone(binding?.tvTwoConfirm)

        binding?.tvThree?.background = null
        binding?.tvThree?.text = "3"
        letGone(binding?.tvThreeConfirm)

        binding?.tvFour?.background = null
        binding?.tvFour?.text = "4"
        letGone(binding?.tvFourConfirm)

        binding?.tvFive?.background = null
        binding?.tvFive?.text = "5"
        letGone(binding?.tvFiveConfirm)

        binding?.tvSix?.background = null
        binding?.tvSix?.text = "6"
        letGone(binding?.tvSixConfirm)

        binding?.tvSeven?.background = null
        binding?.tvSeven?.text = "7"
        letGone(binding?.tvSevenConfirm)

        binding?.tvEight?.background = null
        binding?.tvEight?.text = "8"
        letGone(binding?.tvEightConfirm)

        binding?.tvNine?.background = null
        binding?.tvNine?.text = "9"
        letGone(binding?.tvNineConfirm)

    }

    /**
     * Public full reset. It hides every seat, drops the selection and restores all labels, and
     * bindSelectView must run afterwards to show any seat again.
     */
    fun resetStatus() {
        resetSeatViewContainerStatus()
        resetSeatViewSelectStatus()
    }
}
