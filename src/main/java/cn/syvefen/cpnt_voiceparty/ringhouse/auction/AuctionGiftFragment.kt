/*
 * One page of the auction gift grid. It reads its gift list and a selectability flag from
 * arguments and shows the gifts four per row through AuctionGiftAdapter. When selection is
 * allowed, it handles taps on the plus, minus and cell views. Each tap changes the AuctionGiftInfo
 * in place, reports it to the parent fragment through IAuctionGiftCallback, then requests a
 * partial rebind with the matching payload. The callback is taken from the parent fragment in
 * onAttach, so without such a parent it stays null and taps change items without notifying anyone.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.auction

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AuctionGiftInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutAuctionGiftBinding

class AuctionGiftFragment : BaseBindingFragment<CVpLayoutAuctionGiftBinding>() {

    companion object {
        @JvmStatic
        fun createFragment(auctionGiftList: ArrayList<AuctionGiftInfo>?, canSelectItem: Boolean) = AuctionGiftFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(PARAM_AUCTION_GIFT, auctionGiftList)
                putBoolean(PARAM_CAN_SELECT_ITEM, canSelectItem)
            }
        }

        private const val PARAM_AUCTION_GIFT = "auctionGift"
        private const val PARAM_CAN_SELECT_ITEM = "canSelectItem"
    }

    private var adapter: AuctionGiftAdapter? = null
    private var auctionGiftList: ArrayList<AuctionGiftInfo>? = null
    private var canSelectItem = true
    private var callback: IAuctionGiftCallback? = null

    override fun initData() {
        auctionGiftList = arguments?.getParcelableArrayList(PARAM_AUCTION_GIFT)
        // When arguments exist but lack the key, getBoolean returns false; the true fallback
        // applies only when arguments itself is null.
        canSelectItem = arguments?.getBoolean(PARAM_CAN_SELECT_ITEM) ?: true
        adapter = AuctionGiftAdapter()
        binding.rvAuctionGift.setHasFixedSize(true)
        binding.rvAuctionGift.layoutManager = GridLayoutManager(context, 4)
        binding.rvAuctionGift.adapter = adapter
        auctionGiftList?.apply {
            adapter?.addData(this)
        }
        bindListener()
    }

    private fun bindListener() {
        // When canSelectItem is false, no child click ids or listener are registered, so the grid
        // is display-only.
        if (canSelectItem) {
            adapter?.addChildClickViewIds(R.id.tvGiftPlus, R.id.tvGiftReduce, R.id.giftContainer)
            adapter?.setOnItemChildClickListener { adp, view, position ->
                val info = adp.getItem(position) as? AuctionGiftInfo
                // A null amount or quantity defaults to 1.
                val count = info?.amount ?: 1
                val giftCount = info?.quantity ?: 1

                when (view.id) {
                    R.id.tvGiftPlus -> {
                        // A gift whose count may not change shows its mutexReason and stops. A
                        // null info skips this check.
                        if (info?.canUpdateGiftCount() == false) {
                            toast(info.mutexReason ?: "")
                            return@setOnItemChildClickListener
                        }

                        // Example with quantity 3: amount 2 becomes 3, which equals quantity, so
                        // countLimit 1 marks plus as limited. Amount 1 becomes 2 and gets
                        // countLimit 4, which restores reduce. At amount == quantity nothing
                        // happens.
                        if (count < giftCount) {
                            info?.amount = count + 1
                            when {
                                info?.amount == giftCount ->
                                    info.countLimit = 1

                                else ->
                                    info?.countLimit = 4
                            }

                            callback?.updateSelectGift(info)
                            // Payload 2 equals PAYLOADS_GIFT_COUNT_CHANGE.
                            adp.notifyItemChanged(position, 2)
                        }
                    }

                    R.id.tvGiftReduce -> {
                        if (info?.canUpdateGiftCount() == false) {
                            toast(info.mutexReason ?: "")
                            return@setOnItemChildClickListener
                        }

                        // Decrements only from 2 up to quantity. For example, 2 becomes 1 and sets
                        // countLimit 2 (reduce limited), while 3 becomes 2 and sets countLimit 3
                        // (plus normal).
                        if (count in 2..giftCount) {
                            info?.amount = count - 1
                            when {
                                info?.amount == 1 ->
                                    info.countLimit = 2

                                else ->
                                    info?.countLimit = 3
                            }

                            callback?.updateSelectGift(info)
                            adp.notifyItemChanged(position, 2)
                        }
                    }

                    R.id.giftContainer -> {
                        // A gift that conflicts with the current selection is refused unless it is
                        // itself in that list, so an already selected gift can still be
                        // deselected.
                        if (info?.containMutexTypeGift(callback?.getSelectGiftList()) == true &&
                            callback?.getSelectGiftList()?.contains(info) == false) {
                            //与有选择的礼物互斥，不可选择
                            toast(info.mutexReason ?: "")
                            return@setOnItemChildClickListener
                        }

                        // Checked after the conflict test, so a locked conflicting gift shows the
                        // mutex reason rather than prohibitToUseReason.
                        if (info?.prohibitToUse == true) {
                            toast(info.prohibitToUseReason ?: "")
                            return@setOnItemChildClickListener
                        }
                        // Deselecting resets amount to 1, so a later reselection starts counting
                        // from 1.
                        info?.isSelected = !(info?.isSelected ?: true)
                        if (info?.isSelected == false) {
                            info?.amount = 1
                        }
                        callback?.onSelectGift(info)
                        // Payload 1 equals PAYLOADS_GIFT_SELECT_STATUS.
                        adp.notifyItemChanged(position, 1)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment implementing the interface is used; the hosting activity is not
        // consulted.
        if (parentFragment is IAuctionGiftCallback) {
            callback = parentFragment as? IAuctionGiftCallback
        }
    }

    /**
     * Implemented by the parent. onSelectGift receives toggles, updateSelectGift receives amount
     * changes, and getSelectGiftList supplies the current selection used for the conflict check.
     */
    interface IAuctionGiftCallback {

        fun onSelectGift(giftInfo: AuctionGiftInfo?)

        fun updateSelectGift(giftInfo: AuctionGiftInfo?)

        fun getSelectGiftList(): ArrayList<AuctionGiftInfo>

    }
}
