/*
 * Shows one seat in the square assistance layout. It mirrors the rectangle card and differs only
 * in the generated binding it inflates. Binding a non-null SeatInfo fills the card image, avatar,
 * name, support, rate and seat number, and it also records the seat so that later taps and
 * getSeatInfo use it. The avatar and assistance taps forward the stored seat to seatCallback, and
 * the ISeatCard mic and wave updates go to the embedded avatar view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SeatInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpItemPvpAssistanceBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.callback.SeatCallback
import cn.syvefen.lib.utils.ext.singleClick

import com.quarolor.ringglide.extension.GlideApp

import kotlin.jvm.JvmOverloads

/**
 * describe：正方助力布局
 */
@SuppressLint("ViewConstructor")
class AssistanceSquareSeatView @JvmOverloads constructor(
    context: Context,
    var dataBus: DataBus?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ISeatCard {

    private val binding: CVpItemPvpAssistanceBinding =
        CVpItemPvpAssistanceBinding.inflate(LayoutInflater.from(context), this)

    var seatCallback: SeatCallback? = null
    private var mSeatInfo: SeatInfo? = null
    var role: Int? = RoomUser.ROLE_GUEST

    init {
        initView()
    }

    @SuppressLint("ResourceAsColor")
    private fun initView() {
        setBackgroundResource(R.color.c_vp_color_33FFFFFF)
        // Neither handler acts before a non-null seat has been bound, because mSeatInfo is still
        // null until then.
        binding.tvAssistance.singleClick(500) {
            it.run {
                mSeatInfo?.run { seatCallback?.onAssistance(this) }
            }
        }
        binding.seatAvatarView.avatarView.singleClick(500) {
            it.run {
                mSeatInfo?.run { seatCallback?.onClickUserHead(this) }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(mSeatInfo: SeatInfo?) {
        // Passing null leaves the previous seat and texts in place rather than clearing them.
        mSeatInfo?.let {
            this.mSeatInfo = it
            // The stored seat is already updated at this point, so an early return only skips the
            // Glide load and the text updates.
            if (MateActivityUtil.isActivityFinished(context)) {
                return
            }
            GlideApp.with(binding.cardView)
                .load(it.cardUrl)
                .into(binding.cardView)
            binding.seatAvatarView.bindData(it)
            binding.tvName.text = it.signature
            binding.tvSupport.text = it.userSupportStr + ""
            // When feedbackRateStr is null the label reads "回赠 0.0".
            binding.tvRate.text = "回赠 ${it.feedbackRateStr ?: "0.0"}"
            binding.tvMySupport.text = it.mySupportStr
            binding.tvNum.text = it.seatNo.toString() + ""
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getSeatInfo(): SeatInfo? {
        return mSeatInfo
    }

    override fun updateData(info: SeatInfo?) {
        bindData(info)
    }

    override fun updateMicState(info: SeatInfo?) {
        binding.seatAvatarView.updateMicState(info)
    }

    override fun refreshMicWaveState(info: SeatInfo?) {
        binding.seatAvatarView.refreshMicWaveState(info)
    }

    override fun getType(): Int {
        // Returns the same fixed value as the rectangle card, so getType does not tell the two
        // layouts apart.
        return 20
    }

    /**
     * Writes over the seatNo text from bindData and is itself replaced by the next bindData call.
     */
    fun setOrderNum(num: Int) {
        binding.tvNum.text = num.toString()
    }
}
