/*
 * Reacts to room messages by playing the reward-top-one and hot-band animations, running the
 * gift-storm overlay, and opening dialogs for picture-screen events. canReceiveMessage accepts six
 * message types, and onReceiveMessage posts each one's work to the UI thread, finding views by id
 * in rootView every time instead of caching them. When a gift storm ends with a nonzero click
 * count, the count is added to the payload map and sent through handleGiftStormClick, whose reply
 * opens a receive dialog on the fragment taken from the container's data bus. onDestroy releases
 * the top-one view and stops the storm.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import android.annotation.SuppressLint
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.bean.ScreenCardPushModel
import cn.syvefen.cpnt_voiceparty.bean.ScreenPicCompletedModel
import cn.syvefen.cpnt_voiceparty.dialog.PicScreenGiftDialog
import cn.syvefen.cpnt_voiceparty.dialog.SyntheticPicScreenDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.GiftStormLayout
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.GiftStormReceiveGiftDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftStormBenefit
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.HotBand
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RewardTopOne
import cn.syvefen.cpnt_voiceparty.widget.HotBandView
import cn.syvefen.cpnt_voiceparty.widget.RewardTopOneView
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 通用动画消息处理：打赏榜一、热度条、礼物风暴、晒图弹框
 */
class AnimCommonBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    private var mGiftStorm: GiftStormLayout? = null

    /**
     * Lists the same six types that onReceiveMessage handles; any other type would fall to its
     * empty else branch, so a new case belongs in both places.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_PLAY_REWARD_TOP_ONE_ANIM
                || msgType == BlockMessage.MSG_PLAY_HOT_BAND_ANIM
                || msgType == BlockMessage.SHOW_GIFT_STORM
                || msgType == BlockMessage.HANDLE_GIFT_RECEIVE
                || msgType == BlockMessage.PIC_SCREEN_SUCCESS
                || msgType == BlockMessage.PIC_SCREEN_RECEIVED

    }

    @SuppressLint("CheckResult")
    fun handleGiftStormClick(map: HashMap<String, Any>) {
        vpLogI(this, "giftStorm", "请求服务端giftStorm/benefit/v2接口")
        val fragment = blockContainer.dataBus
            .get<RingHouseFragment>(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE)
        GiftActivityApi.giftStormBenefit(map)
            .autoBindLifecycle(fragment)
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<GiftStormBenefit?>() {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    // 请求失败时，展示空奖励的领取弹框
                    val fragment = blockContainer.dataBus
                        .get<RingHouseFragment>(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE)
                    if (fragment != null) {
                        GiftStormReceiveGiftDialog.newInstance(GiftStormBenefit())
                            .apply {
                                // The `?: return` leaves onError without showing a dialog when the
                                // child fragment manager is null.
                                this.show(fragment.childFragmentManager ?: return, "giftStorm")
                            }

                    }

                }

                override fun onNext(benefit: GiftStormBenefit?) {
                    if (benefit == null || !benefit.success) {
                        ToastUtils.show(benefit?.desc)
                    } else {
                        val fragment = blockContainer.dataBus
                            .get<RingHouseFragment>(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE)
                        if (fragment != null) {
                            GiftStormReceiveGiftDialog.newInstance(benefit)
                                .apply {
                                    // Same early return as in onError, so a missing child fragment
                                    // manager means no dialog and no toast.
                                    this.show(fragment.childFragmentManager ?: return, "giftStorm")
                                }

                        }
                    }
                }
            }))
    }

    override fun onDestroy() {
        super.onDestroy()

        // The safe calls make each cleanup step do nothing when the layout has no view with that
        // id.
        rootView.findViewById<RewardTopOneView?>(R.id.rewardTopOneView)?.clearAnimation()

        rootView.findViewById<RewardTopOneView?>(R.id.rewardTopOneView)?.onRelease()
        //礼物风暴释放资源
        rootView.findViewById<GiftStormLayout?>(R.id.giftStormLayout)?.stopGiftStorm()

    }


    override fun onReceiveMessage(msgType: BlockMessage, any: Any?) {
        when (msgType) {
            BlockMessage.MSG_PLAY_REWARD_TOP_ONE_ANIM -> {
                (any as? RewardTopOne)?.let {
                    runOnUIThread {
                        rootView.findViewById<RewardTopOneView?>(R.id.rewardTopOneView)
                            ?.startAnim(it)
                    }
                }
            }

            BlockMessage.MSG_PLAY_HOT_BAND_ANIM -> {
                (any as HotBand?)?.let {
                    // This branch passes a delay of 1000 to runOnUIThread, so the hot band starts
                    // later than the other animations, which are posted with no delay.
                    runOnUIThread({
                        rootView.findViewById<HotBandView?>(R.id.hotBandView)?.startAnim(it)
                    }, 1000)
                }
            }

            BlockMessage.SHOW_GIFT_STORM -> {
                // Order matters here: the 16 gift views are generated first, then the layout is
                // made visible and the rain is started with the data bus.
                runOnUIThread {
                    //生成收集看的礼物布局
                    rootView.findViewById<GiftStormLayout?>(R.id.giftStormLayout)
                        ?.generateGiftView(16)
                    rootView.findViewById<GiftStormLayout?>(R.id.giftStormLayout)
                        ?.apply {
                            this.letVisible()
                            startGiftRain(blockContainer.dataBus)
                            SLogApi.d("giftStorm", "旧版本礼物风暴")
                        }
                }
            }

            BlockMessage.HANDLE_GIFT_RECEIVE -> {
                //礼物风暴收礼物动画
                runOnUIThread {
                    // The click count is read before stopGiftStorm and letGone run, so the value
                    // sent to the server is the count at the moment the storm ends.
                    val clickCount =
                        rootView.findViewById<GiftStormLayout?>(R.id.giftStormLayout)?.mClickCount
                    //礼物风暴结束，计算收到的礼物
                    rootView.findViewById<GiftStormLayout?>(R.id.giftStormLayout)?.apply {
                        SLogApi.d(
                            "giftStorm",
                            "动画结束 stopGiftStorm 用户id->${DataCenter.getUserId()}"
                        )
                        stopGiftStorm()
                        letGone()
                    }
                    SLogApi.d(
                        "giftStorm",
                        "礼物风暴结束 HANDLE_GIFT_RECEIVE " + "用户id->${DataCenter.getUserId()}"
                                + "clickCount--> $clickCount"
                    )
                    // A null count (no storm layout found) or zero clicks skips the request, so no
                    // dialog appears. For example, 5 clicks put "counts" = 5 into the payload and
                    // then call handleGiftStormClick.
                    if (clickCount != null && clickCount != 0) {
                        // The payload map is changed in place. A payload that is not a HashMap is
                        // ignored, and only the outer type is checked, not the key or value types.
                        val map = any as? HashMap<String, Any>
                        if (map != null) {
                            map.put("counts", clickCount)
                            handleGiftStormClick(map)
                        }
                    }
                }
            }

            // 晒图-生图完成-弹框提示用户图生成完成
            BlockMessage.PIC_SCREEN_SUCCESS -> {
                runOnUIThread {
                    val map = any as? HashMap<String, Any?>
                    map?.let { ma ->
                        val model = ScreenPicCompletedModel()
                        // A missing or null key becomes an empty string. A value of another type
                        // throws a ClassCastException at the `as String?` cast.
                        model.cardId = ma["cardId"] as String? ?: ""
                        model.cardUrl = ma["cardUrl"] as String? ?: ""
                        model.cardName = ma["cardName"] as String? ?: ""
                        model.expireTimeDesc = ma["expireTimeDesc"] as String? ?: ""
                        model.ruleId = ma["ruleId"] as String? ?: ""
                        val fragment = blockContainer.dataBus
                            .get<RingHouseFragment>(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE)
                        fragment?.let {
                            SyntheticPicScreenDialog.newInstance(
                                blockContainer.dataBus,
                                model
                            ).apply {
                                // `return@runOnUIThread` leaves the whole posted block when the
                                // child fragment manager is null, so no dialog is shown.
                                this.show(it.childFragmentManager ?: return@runOnUIThread, "picScreenReceive")
                            }
                        }
                    }
                }
            }

            // 晒图-领取礼物卡成功-弹框提示用户领取成功
            BlockMessage.PIC_SCREEN_RECEIVED -> {
                runOnUIThread {
                    val map = any as? HashMap<String, Any?>
                    map?.let { ma ->
                        val model = ScreenCardPushModel()
                        // count arrives as a String and is converted with cast2Int. The other
                        // fields stay nullable here, unlike the empty-string defaults in
                        // PIC_SCREEN_SUCCESS. The "imgUrl" key fills imageUrl.
                        model.count = (ma["count"] as String?).cast2Int()
                        model.identityName = ma["identityName"] as String?
                        model.price = ma["price"] as String?
                        model.imageUrl = ma["imgUrl"] as String?
                        model.targetName = ma["targetName"] as String?
                        model.ruleId = ma["ruleId"] as String?
                        model.content = ma["content"] as String?

                        val fragment = blockContainer.dataBus
                            .get<RingHouseFragment>(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE)
                        fragment?.let {
                            PicScreenGiftDialog.newInstance(
                                blockContainer.dataBus,
                                model
                            ).apply {
                                // Same early return as the previous branch: without a child
                                // fragment manager, the dialog is silently skipped.
                                this.show(it.childFragmentManager ?: return@runOnUIThread, "picScreenSuccess")
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }






}
