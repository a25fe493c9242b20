/*
 * Renders a tip offering to enable a room play mode, with a button styled from the extMap flag
 * "isButtonClick". A tap is accepted at most once per 800 ms and acts only while the flag is
 * unset. It sets the flag in the extMap, restyles the button and sends a tracking event. It then
 * calls openKtv, openPK or openAuction according to the extMap "type" ("1", "2", "3"). Because the
 * flag lives in the message itself, a rebound row shows the enabled style again. openKtv and
 * openAuction both call openGameMode, while openPK calls optCompetitionGameStyle.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.graphics.Color
import android.widget.Checkable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PkModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.widget.toast.MateToast
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * 开启PK
 */
class OpenPkTipsMsgProvider(private val dataBus: DataBus) : MsgProvider(dataBus) {

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_open_pk

    override val itemViewType: Int
        get() = 24

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        // The try covers only binding and installing the listener; the listener body runs later,
        // at tap time, outside it.
        try {
            helper.setText(R.id.tvContent, "${message?.extMap?.get("content")}")
            val type = message?.extMap?.get("type")
            val isButtonClick = "true" == message?.extMap?.get("isButtonClick")
            @DrawableRes val resId =
                if (isButtonClick) R.drawable.c_vp_bg_color_white_corner_18_alpha_01 else R.drawable.c_vp_shape_rect_blue_no_night_radius_18
            val textColor =
                if (isButtonClick) ContextCompat.getColor(context, R.color.c_vp_color_4D_EDEDED) else Color.WHITE
            val buttonText = if (isButtonClick) "已开启" else "开启"
            val tvUpdate = helper.getView<TextView>(R.id.tvUpdate)
            tvUpdate.setTextColor(textColor)
            tvUpdate.setBackgroundResource(resId)
            tvUpdate.text = buttonText
            tvUpdate.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    // A tap counts only if more than 800 ms passed since the last one recorded on
                    // this view, so taps at 1000 and 1500 ms leave the second ignored. A Checkable
                    // view skips the interval check.
                    if (currentTime - tvUpdate.getLastClickTime() > 800L || tvUpdate is Checkable) {
                        tvUpdate.setLastClickTime(currentTime)
                        // The flag is re-read at tap time rather than using the bind-time value,
                        // because an earlier tap in the same binding may already have set it.
                        val isButtonClick1 = "true" == message?.extMap?.get("isButtonClick")
                        if (!isButtonClick1) {
                            // The flag is set before any request is sent and is not cleared in the
                            // shown callbacks, so the row stays "enabled" whatever the request
                            // returns.
                            message?.extMap?.put("isButtonClick", "true")

                            tvUpdate.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night)
                            tvUpdate.setTextColor(Color.parseColor("#BABABA"))
                            tvUpdate.text = "已开启"
                            ChatRoomEventUtil.trackClickGroupChatDetail_OpenPK(
                                type!!,
                                context as? IPageParams
                            )
                            // Any other type value sends no request, even though the flag, styling
                            // and tracking are already applied.
                            when (type) {
                                "1" -> openKtv()
                                "2" -> openPK()
                                "3" -> openAuction()
                            }
                        }
                    }
                }
            })
        } catch (e: Throwable) {
        }
    }

    @SuppressLint("AutoDispose")
    private fun openAuction() {
        // A non-empty hot topic title blocks the auction: a toast asks the user to close the topic
        // first, and no request is sent. A null or empty title lets it proceed.
        val topicTitle = dataBus.getRingHouseDriver()?.getChatRoomModel()?.hotTopicTitle
        if (!TextUtils.isEmpty(topicTitle)) {
            toast("当前正在畅聊话题哦～先关闭话题在开启试试吧～")
            return
        }
        // The room id comes from the driver and may be null; playType "3" and operateType "1" are
        // sent as given.
        RingHouseApi.openGameMode(
            hashMapOf(
                "roomId" to dataBus.getRingHouseDriver()?.getRoomId(),
                "playType" to "3",
                "operateType" to "1"
            )
        ).subscribe(HttpSubscriber.create(object :
            RingNetCallback<RequestResult<Any>>(true) {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }

            // On a true result, the RoomAuctionModel stored under KEY_ROOM_AUCTION_INFO gets
            // auctionStatus 1 locally. Otherwise failedMsg is toasted, and a null result does
            // nothing.
            override fun onNext(result: RequestResult<Any>?) {
                result?.let {
                    if (it.result) {
                        dataBus.getRingHouseDriver()
                            ?.getX<RoomAuctionModel>(ProviderKey.KEY_ROOM_AUCTION_INFO)?.auctionStatus = 1
                    } else {
                        toast(it.failedMsg)
                    }
                }
            }
        }))
    }


    /**
     * Unlike openAuction, this does not check for an active topic before sending playType "1".
     */
    private fun openKtv() {
        RingHouseApi.openGameMode(
            hashMapOf(
                "roomId" to dataBus.getRingHouseDriver()?.getRoomId(),
                "playType" to "1",
                "operateType" to "1"
            )
        ).subscribe(HttpSubscriber.create(object :
            RingNetCallback<RequestResult<Any>>(true) {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }

            // Only failures are shown: a null result or a false result toasts failedMsg, or an
            // empty text when that is null.
            override fun onNext(result: RequestResult<Any>?) {
                if (result?.result != true) {
                    MateToast.showToast(result?.failedMsg ?: "")
                }
            }
        }))
    }

    private fun openPK() {
        // AutoDispose ties the subscription to the lifecycle of the context as a FragmentActivity,
        // so the callback is dropped once that lifecycle ends.
        RingHouseApi.optCompetitionGameStyle(dataBus.getRingHouseDriver()?.getRoomId(), 1)
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(context as? FragmentActivity)))
            .subscribe(object : HttpSubscriber<OperationResult>() {
                // Only a true result updates the PkModel under KEY_PK_MODEL to status 1. Errors
                // leave the state untouched.
                override fun success(result: OperationResult?) {
                    if (result?.result == true) {
                        dataBus.getRingHouseDriver()
                            ?.getX<PkModel>(ProviderKey.KEY_PK_MODEL)?.status = 1
                    }
                }

                override fun error(code: Int, msg: String?) {

                }

            })
    }
}
