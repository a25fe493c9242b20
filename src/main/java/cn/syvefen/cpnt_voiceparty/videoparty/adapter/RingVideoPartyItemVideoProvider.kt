/*
 * Supplies the video row for view type 1 in the same multi-type list and keeps each row's
 * RingVideoPartyItemVideoView in step with party state. A full bind sizes the row from the room's
 * connect type and then calls bindVideoView with the user model. Partial binds carry payloads that
 * trigger single updates instead. Integer payloads are posted to the view's queue to update mic
 * state, start the bomb game or play the mic wave. AdapterNotifyBean payloads pass their data,
 * cast to the expected type, straight to the matching view method.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import androidx.lifecycle.LifecycleOwner

import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.AdapterNotifyBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombAvatarModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemVideoView
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingVideoPartyItemVideoProvider : BaseItemProvider<RingVideoPartyUserInfoModel>() {
    private val itemViewTypeValue = 1
    private val layoutIdValue = R.layout.c_vp_layout_item_video_party_detail_video

    override val itemViewType: Int get() {
        return itemViewTypeValue
    }

    override val layoutId: Int get() {
        return layoutIdValue
    }

    /**
     * Registers the item view as an observer of its host's lifecycle only when the view is a
     * RingVideoPartyItemVideoView and its context is a LifecycleOwner; otherwise no observer is
     * added.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        (viewHolder.itemView as? RingVideoPartyItemVideoView)?.apply {
            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        }
    }

    private fun bindLayoutParams(holder: BaseViewHolder) {
        // connectTypeId falls back to 1 whenever the driver, the detail model, the video room
        // model or the id itself is null.
        val connectType = RingVideoPartyDriver.getInstance()
            ?.get(RingVideoPartyDetailModel::class.java)?.videoRoomModel?.connectTypeId ?: 1
        holder.itemView.layoutParams?.let {
            val width = ScreenUtils.getScreenWidth() - dp(2)
            // Type 1 gives a square row as tall as it is wide; any other type halves the height,
            // e.g. a width of 1074 px yields 1074 px or 537 px.
            if (connectType != 1) {
                it.height = width / 2
            } else {
                it.height = width
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyUserInfoModel) {
        // Layout params are recomputed on each full bind, so the height follows the connect type
        // read at that moment.
        bindLayoutParams(helper)
        helper.itemView.findViewById<RingVideoPartyItemVideoView>(R.id.videoItem)
            .bindVideoView(item)
    }

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyUserInfoModel, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        // Each payload in the list is handled in order; codes and payload types not matched below
        // are ignored.
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                if(payload is Int) {
                    // Integer payloads run inside post, so the update waits for work already
                    // queued on the view, and the view is looked up again inside the runnable.
                    when(payload) {
                        10002 -> {
                            helper.itemView.findViewById<RingVideoPartyItemVideoView>(R.id.videoItem)
                                ?.post {
                                    helper.itemView.findViewById<RingVideoPartyItemVideoView>(
                                        R.id.videoItem
                                    )
                                        ?.bindMicState(item.userIsOpenMic())
                                }
                        }
                        10004 -> {
                            helper.itemView.findViewById<RingVideoPartyItemVideoView>(R.id.videoItem)
                                ?.post {
                                    helper.itemView.findViewById<RingVideoPartyItemVideoView>(
                                        R.id.videoItem
                                    )
                                        ?.startBombGame()
                                }
                        }
                        10001 -> {
                            // The mic wave plays only for a user who is both on a seat and has the
                            // mic open; otherwise this payload is dropped.
                            if (item.userIsOnSeat() && item.userIsOpenMic()) {
                                helper.itemView.findViewById<RingVideoPartyItemVideoView>(R.id.videoItem)
                                    ?.post {
                                        helper.itemView.findViewById<RingVideoPartyItemVideoView>(
                                            R.id.videoItem
                                        )
                                            ?.playMicWave()
                                    }
                            }
                        }
                    }
                } else if(payload is AdapterNotifyBean) {
                    // Each data value is cast with as?, so data of the wrong type reaches the view
                    // method as null rather than throwing.
                    when(payload.actionType) {
                        10008 -> {
                            (helper.itemView as? RingVideoPartyItemVideoView)?.showViewByData(payload.data as? RingVideoPartyBombModel)
                        }
                        10007 -> {
                            (helper.itemView as? RingVideoPartyItemVideoView)?.showBombPunishView(payload.data as? RingVideoPartyBombAvatarModel)
                        }
                        10006 -> {
                            (helper.itemView as? RingVideoPartyItemVideoView)?.showBombGameResult(payload.data as? RingVideoPartyBombInfoModel)
                        }
                        10009 -> {
                            (helper.itemView as? RingVideoPartyItemVideoView)?.refreshUserInfo(payload.data as? RingVideoPartyUserInfoModel)
                        }
                        10010 -> {
                            (helper.itemView as? RingVideoPartyItemVideoView)?.refreshUserExtInfo(payload.data as? RingVideoPartyUserInfoModel)
                        }
                        10012 -> {
                            (helper.itemView as? RingVideoPartyItemVideoView)?.showBillBoard(payload.data as? String)
                        }
                        10013 -> {
                            (helper.itemView as? RingVideoPartyItemVideoView)?.clearTopAndVideoCount(payload.data as? String)
                        }
                        10011 -> {
                            (helper.itemView as? RingVideoPartyItemVideoView)?.refreshUserTopValue(payload.data as? RingVideoPartyUserInfoModel)
                        }
                        // The offline view gets true only when data equals 0; any other value,
                        // including null, passes false.
                        10003 -> {
                            (helper.itemView as? RingVideoPartyItemVideoView)?.showOfflineView(payload.data == 0)
                        }
                    }
                }
            }
        }
    }
}
