/*
 * Draws one square seat in a voice room and turns taps on its avatar into seat actions. An empty
 * seat shows an invite or apply label chosen by the role stored in the room driver on the DataBus.
 * A seat with a user shows the avatar, the signature and an optional card image. Clearing goes
 * through showEmptyUI and filling goes through updateData. A tap on an empty seat reads the seat
 * number back from tvOrderNum, so setOrderNum or updateData must have set it first.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.bean.SeatInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewSquareSeatBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.joinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.callback.SeatCallback
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide

class SquareSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val dataBus: DataBus? = null
) : ConstraintLayout(context, attrs, defStyleAttr), ISeatCard {

    /**
     * Attaches the inflated layout to this view, and is declared above the init block because
     * initView already uses binding.
     */
    private val binding = CVpViewSquareSeatBinding.inflate(LayoutInflater.from(context), this, true)
    private var mSeatInfo: SeatInfo? = null
    var seatCallback: SeatCallback? = null

    init {
        initView()
    }

    private fun initView() {
        showEmptyUI()
        binding.avatarHead.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignores taps within 500 ms of the last accepted one, using the time kept on the
            // avatar view itself.
            if (currentTimeMillis - binding.avatarHead.lastClickTime > 500) {
                binding.avatarHead.lastClickTime = currentTimeMillis
                // Counts the seat as empty when no seat info is stored, as after showEmptyUI, or
                // when the stored info has no userIdEcpt.
                if (mSeatInfo?.userIdEcpt == null) {
                    // 1.房主可以直接邀请进座位
                    val role = dataBus?.get<RingHouseDriver>(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER)?.joinRoomBean?.roomerModel?.role // 获取是否为管理员
                    if (role == RoomUser.ROLE_MANAGER || role == RoomUser.ROLE_OWNER) {
                        // The seat number comes from the label text rather than from mSeatInfo,
                        // which is null for an empty seat.
                        seatCallback?.onInvite(binding.tvOrderNum.text.toString().cast2Int())
                    } else {
                        // 2.非房主需要发送申请进座
                        seatCallback?.onApply(binding.tvOrderNum.text.toString().cast2Int())
                    }
                } else {
                    // 有人的情况
                    seatCallback?.onClickUserHead(mSeatInfo)
                }
            }
        }
    }

    override fun getSeatInfo(): SeatInfo? {
        return mSeatInfo
    }

    override fun refreshMicWaveState(info: SeatInfo?) {
        binding.avatarHead.refreshMicWaveState(info)
    }

    fun setOrderNum(orderNum: Int) {
        binding.tvOrderNum.text = orderNum.toString()
    }

    override fun showEmptyUI() {
        super<ISeatCard>.showEmptyUI()
        // Clearing mSeatInfo here is what sends the next avatar tap down the invite or apply path.
        mSeatInfo = null
        binding.ivCard.letGone()
        binding.tvPredicted.letGone()
        binding.avatarHead.showEmptyAvatar()
        // 1.房主可以直接邀请进座位
        val role = dataBus?.get<RingHouseDriver>(DataBusKey.KEY_PAGE_RING_HOUSE_DRIVER)?.joinRoomBean?.roomerModel?.role // 获取是否为管理员
        // The label reflects the role at the time of this call and is not refreshed if the role
        // changes later.
        if (role == RoomUser.ROLE_MANAGER || role == RoomUser.ROLE_OWNER) {
            binding.tvName.text = "邀请"
        } else {
            binding.tvName.text = "申请加入"
        }
    }

    override fun updateData(seatInfo: SeatInfo?) {
        // A null argument leaves the current seat as it is, so clearing a seat has to go through
        // showEmptyUI.
        if (seatInfo == null) {
            return
        }
        mSeatInfo = seatInfo
        binding.avatarHead.bindData(seatInfo)
        // The card and its predicted label show only when cardId is set, and the image is then
        // loaded from cardUrl.
        if (seatInfo.cardId == null) {
            binding.ivCard.letGone()
            binding.tvPredicted.letGone()
        } else {
            binding.ivCard.letVisible()
            binding.tvPredicted.letVisible()
            Glide.with(binding.ivCard).load(seatInfo.cardUrl).into(binding.ivCard)
        }
        binding.tvOrderNum.text = seatInfo.seatNo.toString()
        binding.tvName.text = seatInfo.signature
    }

    override fun updateMicState(info: SeatInfo?) {
        binding.avatarHead.updateMicState(info)
    }

    override fun getType(): Int =
            10
    /**
     * Returns the view itself so the caller can place the card in its own layout.
     */
    override fun getView(): View =
            this
}
