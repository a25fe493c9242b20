/*
 * Shows a fixed 300x441 dp activity pop-up. newInstance stores a parcelable model in the
 * arguments, and initView reads it back to fill the title, subtitle, price, picture and avatar.
 * Whether the buy button or the more-info button is shown depends on the remaining ticket count.
 * Both buttons open the model's jumpUrlH5 through ChatRoomRouter. Only the buy and close clicks
 * are reported to ActionListener. The dialog cannot be dismissed by tapping outside or with back,
 * so ivClose is the way this class closes it.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.os.Bundle
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogRingLiveHouseBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RingLiveHouseEntranceModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide

/**
 * 活动弹框-RingLiveHouse
 */
class RingLiveHouseDialog : BaseBindingDialogFragment<CVpDialogRingLiveHouseBinding>() {

    var mModel: RingLiveHouseEntranceModel? = null
    var actionListener: ActionListener? = null

    companion object {
        const val KEY_DATA = "ring_house_model"

        /**
         * @param model 活动的信息展示
         */
        fun newInstance(model: RingLiveHouseEntranceModel? = null): RingLiveHouseDialog {
            val args = Bundle()
            args.putParcelable(KEY_DATA, model)
            val fragment = RingLiveHouseDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getDialogWidth(): Int {
        return 300.dp
    }

    override fun getDialogHeight(): Int {
        return 441.dp
    }

    override fun getDialogTheme(): Int {
        return R.style.RingHouseDialogTheme
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun initView() {
        // This replaces any value assigned to mModel before the view is set up. It becomes null
        // when newInstance received no model.
        mModel = arguments?.getParcelable<RingLiveHouseEntranceModel>(KEY_DATA)
        mModel?.let {
            // A null remainTicketNum counts as 0. For example, null or 0 hides buy and shows
            // more-info, while 3 shows buy and hides more-info.
            if ((it.remainTicketNum?:0) <= 0) {
                // 已售罄
                letGone(binding.tvBuyTicket)
                letVisible(binding.tvFetchMoreInfo)
            } else {
                letVisible(binding.tvBuyTicket)
                letGone(binding.tvFetchMoreInfo)
            }
            binding.tvTitle.text = it.title
            binding.tvTicketTitle.text = it.subhead
            binding.tvTicketPrice.text = it.ticketPrice?.toString()

            // The picture and avatar load only while a context is attached; the texts above are
            // set either way.
            context?.let { ctx ->
                Glide.with(ctx).load(it.pictureUrl).into(binding.ivContent)
                HeadHelper.setNewAvatar(
                    ctx,
                    binding.head,
                    it.avatarName,
                    it.avatarColor
                )
            }
        }

        binding.tvBuyTicket.singleClick(500L) {
            val url = mModel?.jumpUrlH5
            if (url.isNullOrEmpty()) {
                vpLogE("RingLiveHouse", "onClickBuy，打开H5页面失败，jumpUrlH5 is empty")
            } else {
                // 打开H5页面
                ChatRoomRouter.openH5Router(url)
            }
            // The listener is called even when the URL is null or empty, and it receives that same
            // value.
            actionListener?.onClickBuy(url)
        }

        binding.ivClose.singleClick(500L) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
            // host's state is saved. The listener is told only after dismissal starts.
            dismissAllowingStateLoss()
            actionListener?.onClickClose()
        }

        binding.tvFetchMoreInfo.singleClick(500L) {
            val url = mModel?.jumpUrlH5
            if (!url.isNullOrEmpty()) {
                // 打开H5
                ChatRoomRouter.openH5Router(url)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // This blocks dismissal with the back key, which canceledOnTouchOutside alone does not
        // cover.
        dialog?.setCancelable(false)
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the events it cares
     * about.
     */
    interface ActionListener {
        fun onClickBuy(jumpUrl: String?) {}
        fun onClickClose() {}
    }

}
