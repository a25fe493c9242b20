/*
 * Shows a horizontal list of PK cards for a PVP round, lets the user pick one card and submits
 * that choice to the server. Tapping a card whose status is not 1 stores its id as the adapter's
 * selectedItemId, where -1 means nothing is selected, and enables the confirm button. Confirming
 * sends the room, round and card ids; on success the card is marked used, given the player's seat
 * number and sent out through the container as a refresh message. setCardList must run first,
 * because it stores the dataBus that every driver lookup uses, resets the selection and installs
 * the list. refreshPkCard later applies an outside status change to one card.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.PkCardInfo
import cn.syvefen.cpnt_voiceparty.bean.PvpInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewPvpPkCardSelectionBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.adapter.PvpPkCardSelectionAdapter
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ToastUtils

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import kotlin.jvm.JvmOverloads

class PvpPkCardSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel spacing for the card list: 15dp per side when there are two or fewer cards, 2.5dp per
     * side otherwise.
     */
    private val dp15 by lazy { Dp2pxUtils.dip2px(15f) }
    private val dp2half by lazy { Dp2pxUtils.dip2px(2.5f) }
    private val binding: CVpViewPvpPkCardSelectionBinding

    private val mAdapter by lazy { PvpPkCardSelectionAdapter() }
    /**
     * Replaced on each setCardList call; all driver lookups and tracking calls read it.
     */
    var dataBus: DataBus? = null

    init {
        binding = CVpViewPvpPkCardSelectionBinding.inflate(LayoutInflater.from(context), this)

        mAdapter.setOnItemClickListener { _, _, position ->
            val cardInfo = mAdapter.getItem(position) as? PkCardInfo
            // Cards with status 1 count as already taken and are ignored, and tapping the card
            // that is already selected does nothing.
            if (cardInfo != null && cardInfo.status != 1 && mAdapter.selectedItemId != cardInfo.cardId) {
                // The old row is redrawn without its selection before the new id is stored, so
                // only one row ever shows as selected.
                clearSelectedItemStatus(mAdapter.selectedItemId)
                mAdapter.selectedItemId = cardInfo.cardId
                mAdapter.notifyItemChanged(position)
                notifyClickBtn()
            }
        }

        binding.tvBtn.singleClick {
            choosePkCard()
            PvpTrack.trackClickPvp(dataBus, "kapaixuanze_queren")
        }
    }

    /**
     * Returns without a request if no card is selected, the room or round id is missing, or the
     * context is not a LifecycleOwner; the request is then bound to that owner's lifecycle.
     */
    private fun choosePkCard() {
        val pkCardInfo = getChoosePkCard() ?: return
        val cardId = pkCardInfo.cardId
        val roomId = getRingHouseDriver(dataBus)?.getRoomId() ?: return
        val roundId = getRingHouseDriver(dataBus)?.getSlice<PvpSlice>(SliceManager.PVP_SLICE)?.roundId ?: return
        val context = context as? LifecycleOwner ?: return
        RingHouseApi.pvpChoosePkCard(
            mapOf(
                "roomId" to roomId,
                "roundId" to roundId,
                "cardId" to cardId
            )
        ).autoBindLifecycle(context).subscribe(
            HttpSubscriber.create(object :
                SimpleHttpCallback<RequestResult<Any>>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    ToastUtils.show(msg)
                }

                override fun onNext(t: RequestResult<Any>?) {
                    if (t?.result == true) { // 选卡成功
                        val pvpInfo =
                            getRingHouseDriver(dataBus)?.getSlice<PvpSlice>(SliceManager.PVP_SLICE)?.pvpInfo
                                ?: return
                        val myPkInfo =
                            PvpHelper.findMyPKInfo(pvpInfo)
                        // If findMyPKInfo returns null, the card is left unchanged and no message
                        // is sent.
                        if (myPkInfo != null) {
                            // pkCardInfo is the adapter's own list item, so this changes it in
                            // place; this code does not redraw the row.
                            pkCardInfo.status = 1
                            pkCardInfo.seatNo = myPkInfo.seatNo
                            getRingHouseDriver(dataBus)?.container?.sendMessage(
                                BlockMessage.PVP_REFRESH_PK_CARD,
                                pkCardInfo
                            )
                        }
                    } else {
                        if (t?.resCode == "CHAT_PVP_CARD_CHOOSE_NOT_ON_SEAT") {
                            // 不在麦位上无法选卡，刷新数据
                            getRingHouseDriver(dataBus)?.getSlice<PvpSlice>(SliceManager.PVP_SLICE)?.refreshData()
                        }
                        // Shown for every failed result, including the not-on-seat case that also
                        // refreshes the slice.
                        ToastUtils.show(t?.resMsg)
                    }
                }
            })
        )
    }

    /**
     * Clears the selection to -1 and redraws the row whose id matches; if no card matches, nothing
     * changes.
     */
    private fun clearSelectedItemStatus(selectedItemId: Int) {
        mAdapter.data.forEachIndexed { index, cardInfo ->
            if (selectedItemId == cardInfo.cardId) {
                mAdapter.selectedItemId = -1
                mAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Linear search by id; returns null when the selection is -1 or matches no card.
     */
    private fun getChoosePkCard(): PkCardInfo? {
        for (info in mAdapter.data) {
            if (mAdapter.selectedItemId == info.cardId) {
                return info
            }
        }
        return null
    }

    private fun notifyClickBtn() {
        // Only ids above zero count as a selection, so a card with id 0 would be selected but
        // leave the button disabled.
        binding.tvBtn.isEnabled = mAdapter.selectedItemId > 0
    }

    /**
     * Matches by cardId and copies only the status. If the selected card becomes status 1, the
     * selection is dropped, but the button state is not changed here.
     */
    fun refreshPkCard(pkCardInfo: PkCardInfo?) {
        if (pkCardInfo == null) return
        mAdapter.data.forEachIndexed { index, cardInfo ->
            if (pkCardInfo.cardId == cardInfo.cardId) {
                cardInfo.status = pkCardInfo.status
                if (cardInfo.cardId == mAdapter.selectedItemId) {
                    if (pkCardInfo.status == 1) {
                        mAdapter.selectedItemId = -1
                    }
                }
                mAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Resets the selection and disables the button before checking the list, so a call with no
     * cards still clears the previous choice. A missing price text becomes an empty string.
     */
    @SuppressLint("SetTextI18n")
    fun setCardList(pvpInfo: PvpInfo?, dataBus: DataBus?) {
        this.dataBus = dataBus
        mAdapter.selectedItemId = -1
        binding.tvBtn.isEnabled = false
        binding.tvCardPrice.text = pvpInfo?.pkRoundInfo?.chooseCardContent ?: ""
        // 卡列表
        val cardInfoList = pvpInfo?.cardInfoList ?: return
        binding.cardView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Removes the first decoration so that repeated calls do not stack spacing on top of the
        // spacing added below.
        if (binding.cardView.itemDecorationCount > 0) {
            binding.cardView.removeItemDecorationAt(0)
        }
        binding.cardView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // With 3 cards, each side gets 2.5dp, so adjacent cards are 5dp apart; with 2
                // cards, each side gets 15dp, a 30dp gap.
                if (cardInfoList.size > 2) {
                    outRect.left = dp2half
                    outRect.right = dp2half
                } else {
                    outRect.left = dp15
                    outRect.right = dp15
                }
            }
        })
        binding.cardView.adapter = mAdapter
        mAdapter.setNewInstance(cardInfoList)
    }
}
