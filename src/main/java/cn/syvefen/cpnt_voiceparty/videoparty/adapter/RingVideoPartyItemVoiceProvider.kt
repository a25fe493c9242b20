/*
 * Binds one user's seat cell in the video party grid. The full bind sizes the cell from the room's
 * connect type and passes the user to the RingVideoPartyItemVoiceView found by id voiceView. The
 * payload bind applies partial refreshes without a full rebind. A payload is either a bare Int
 * code, which posts a call to the voiceView child, or an AdapterNotifyBean whose actionType picks
 * a refresh method and whose data is cast to the type that method takes. The room model is read
 * from the RingVideoPartyDriver singleton on every full bind, so the cell height follows the
 * room's current connectTypeId.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.AdapterNotifyBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemVoiceView
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingVideoPartyItemVoiceProvider : BaseItemProvider<RingVideoPartyUserInfoModel>() {

    /**
     * Reported through itemViewType, so it has to equal the type the owning adapter's getItemType
     * returns for rows drawn by this provider.
     */
    private val itemViewTypeValue = 2
    private val layoutIdValue = R.layout.c_vp_layout_item_video_party_detail_voice


    /**
     * Sets only the cell height, not the width, and returns the connect type so convert can pass
     * it on to the voice view. If the driver instance, the detail model or the room model is
     * missing, connectTypeId falls back to 1. Example: on a 1080 px wide screen where dp(2) gives
     * 6 px, type 1 yields a height of 1074, and any other type yields 1074 / 2 = 537 by integer
     * division. If layoutParams is null, no height is set but the type is still returned.
     */
    private fun bindLayoutParams(viewHolder: BaseViewHolder): Int {
        val ringVideoPartyRoomInfoModel = RingVideoPartyDriver.getInstance()
            ?.get(RingVideoPartyDetailModel::class.java)
            ?.videoRoomModel
        val connectTypeId = ringVideoPartyRoomInfoModel?.connectTypeId ?: 1
        viewHolder.itemView.layoutParams?.apply {
            val screenWidth = ScreenUtils.getScreenWidth() - dp(2)
            if (connectTypeId != 1) {
                height = screenWidth / 2
            } else {
                height = screenWidth
            }
        }
        return connectTypeId
    }

    override val itemViewType: Int get() {
        return itemViewTypeValue
    }

    override val layoutId: Int get() {
        return layoutIdValue
    }

    /**
     * If the layout has no voiceView child, the safe call skips the bind, and bindLayoutParams is
     * not evaluated either, so the height stays unchanged.
     */
    override fun convert(helper: BaseViewHolder, item: RingVideoPartyUserInfoModel) {
        val itemView: RingVideoPartyItemVoiceView? = helper.itemView.findViewById(R.id.voiceView)
        itemView?.bindVoiceView(item, bindLayoutParams(helper))
    }

    override fun convert(
        helper: BaseViewHolder,
        item: RingVideoPartyUserInfoModel,
        payloads: List<Any>
    ) {
        super.convert(helper, item, payloads)
        // An empty list changes nothing here. Otherwise each payload is handled in list order, so
        // several codes can be applied in a single pass.
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                when (it) {
                    // Only seated users with the mic open get waves, so muted or unseated users
                    // show none.
                    10001 -> {
                        // Volume changed: play the sound and mic waves
                        if (item.userIsOnSeat() && item.userIsOpenMic()) {
                            // The wave calls run in a runnable posted to the view's message queue,
                            // and the view is looked up again by id when that runnable runs.
                            helper.itemView.findViewById<RingVideoPartyItemVoiceView>(R.id.voiceView)?.post {
                                helper.itemView.findViewById<RingVideoPartyItemVoiceView>(R.id.voiceView)
                                    ?.apply {
                                        playSoundWave()
                                        playMicWave()
                                    }
                            }
                        }
                    }
                    10002 -> {
                        // Mic state changed
                        helper.itemView.findViewById<RingVideoPartyItemVoiceView>(R.id.voiceView)?.post {
                            helper.itemView.findViewById<RingVideoPartyItemVoiceView>(R.id.voiceView)
                                ?.bindMicState(item.userIsOpenMic())
                        }
                    }
                    10004 -> {
                        // Start the bomb game view for the seated user
                        helper.itemView.findViewById<RingVideoPartyItemVoiceView>(R.id.voiceView)?.post {
                            helper.itemView.findViewById<RingVideoPartyItemVoiceView>(R.id.voiceView)
                                ?.startBombGame()
                        }
                    }
                    is AdapterNotifyBean -> {
                        val itemBean = it
                        when (itemBean.actionType) {
                            // Bomb game events
                            10006 -> {
                                val ringVideoPartyItemView = helper.itemView as? RingVideoPartyItemVoiceView
                                ringVideoPartyItemView?.showBombGameResult(itemBean.data as? RingVideoPartyBombInfoModel)
                            }
                            10008 -> {
                                val ringVideoPartyItemView = helper.itemView as? RingVideoPartyItemVoiceView
                                ringVideoPartyItemView?.showViewByData(itemBean.data as? RingVideoPartyBombModel)
                            }
                            // Update user info
                            10009 -> {
                                val ringVideoPartyItemView = helper.itemView as? RingVideoPartyItemVoiceView
                                ringVideoPartyItemView?.refreshUserInfo(itemBean.data as? RingVideoPartyUserInfoModel)
                            }
                            10010 -> {
                                val ringVideoPartyItemView = helper.itemView as? RingVideoPartyItemVoiceView
                                ringVideoPartyItemView?.refreshUserExtInfo(itemBean.data as? RingVideoPartyUserInfoModel)
                            }
                            10011 -> {
                                val ringVideoPartyItemView = helper.itemView as? RingVideoPartyItemVoiceView
                                ringVideoPartyItemView?.refreshUserTopValue(itemBean.data as? RingVideoPartyUserInfoModel)
                            }
                            10013 -> {
                                val ringVideoPartyItemView = helper.itemView as? RingVideoPartyItemVoiceView
                                // This action expects data as a String; any other type reaches
                                // clearTopAndVideoCount as null.
                                ringVideoPartyItemView?.clearTopAndVideoCount(itemBean.data as? String)
                            }
                        }
                    }
                }
            }
        }
    }
}
