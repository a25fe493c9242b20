/*
 * loadData is the entry point: it stores the model, fetches the mode view from the play-mode
 * manager the first time, and binds that view's seat area to the two callback objects.
 * updateOfficialPanel and refreshMicWaveState work on that same proxy and model, so they do
 * nothing before the first loadData. Dialog actions open through parentBlock.showDialog, seat and
 * card actions go out as BlockMessage through parentBlock.sendMessage, and server actions go
 * through request. uninstall releases the area, removes the mode view and clears both fields, so a
 * later loadData loads the view again.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatUserModel
import cn.syvefen.cpnt_voiceparty.bean.OfficialModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.WeddingCandyModel
import cn.syvefen.cpnt_voiceparty.dialog.HeartBeatGrabWeddingCandyDialog
import cn.syvefen.cpnt_voiceparty.dialog.HeartBeatGrabWeddingCandySuccessDialog
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.getPlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.heart.HeartBeatGiftDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.heart.HeartBeatModeView
import cn.syvefen.cpnt_voiceparty.ringhouse.heart.HeartBeatOfficialView
import cn.syvefen.cpnt_voiceparty.ringhouse.heart.HeartBeatUserDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.HeartBeatProxy
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayMode
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import com.talnodor.rxretrofit.HttpSubscriber
import io.reactivex.Observable
import cn.syvefen.android.net.HttpResult

/**
 * 心动模式插件: loads the heart-beat mode view into the horizontal play-mode container, keeps the
 * mode data in the room driver (HEART_BEAT_MODE_BEAN, which the view and the IM channel read) and
 * turns the view's seat and official-panel actions into room messages, dialogs and
 * live/heartBeat requests.
 */
class HeartBeatModePlugin(
    private val dataBus: DataBus?,
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: RingHouseBlock,
) : HotPlugin() {

    /**
     * This is null until the first loadData and again after uninstall; in between it is fetched
     * once and reused.
     */
    private var heartBeatProxy: HeartBeatProxy? = null
    /**
     * The latest model passed to loadData; showOfficial and refreshMicWaveState read it.
     */
    private var heartBeatModel: HeartBeatModel? = null

    /**
     * This is read from the container on every use, so each request carries the current room id.
     */
    private val roomId: String
        get() = container.getRoomId()

    private val viewCallback = object : HeartBeatModeView.IHeartBeatViewCallback {
        override fun onOpenHeartBeatDialog(seatId: Int) {
            parentBlock.showDialog(HeartBeatUserDialog.newInstance(dataBus, seatId), tag = "HeartBeatUserDialog")
        }

        // seatId is not used; without a model master the message carries a new user model holding
        // only the current user's id.
        override fun openOffSeatDialog(seatId: Int) {
            // The owner's own seat before the mode starts: leaving goes through the seat block.
            parentBlock.sendMessage(BlockMessage.MSG_LEAVE_SEAT,
                heartBeatModel?.masterModel ?: HeartBeatUserModel().apply { userId = DataCenter.getUserId() })
        }

        override fun jumpToRulePage(isHostPage: Boolean) {
            // isHostPage is sent to the rule page as the query value "true" or "false".
            ChatRoomRouter.openH5(
                H5Helper.buildUrl(Const.H5URL.HEART_BEAT_RULE, mapOf("isHostPage" to isHostPage.toString()))
            )
        }

        override fun switchStage(seatId: Int) {
            // Like every server action here, failures show only a toast, and the view is not
            // updated from the reply.
            request(RingHouseApi.switchStage(mapOf("roomId" to roomId, "seatId" to seatId)))
        }

        override fun onRecordLike(userModel: HeartBeatUserModel?) {
            // recordLike and choseLike (below) both send the target's user id after it has been
            // through genUserIdEcpt.
            request(RingHouseApi.recordLike(roomId, DataCenter.genUserIdEcpt(userModel?.userId)))
        }

        override fun openUserCardDialog(userModel: HeartBeatUserModel?) {
            // A null user does nothing, and openUserCard in the official panel relies on this too.
            userModel ?: return
            parentBlock.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, userModel)
        }

        override fun onConfirmLike(userModel: HeartBeatUserModel?) {
            request(RingHouseApi.choseLike(roomId, DataCenter.genUserIdEcpt(userModel?.userId)))
        }

        override fun applySeatOn(seatId: Int) {
            // seatId is ignored and the message carries an empty payload; the seat block handles
            // the application.
            parentBlock.sendMessage(BlockMessage.MSG_APPLY_UP_SEAT, "")
        }

        override fun switchSeat(seatId: Int) {
            request(RingHouseApi.switchSeat(mapOf("roomId" to roomId, "seatId" to seatId)))
        }
    }

    private val officialCallback = object : HeartBeatOfficialView.IOfficialCallback {
        override fun startGrabWeddingCandy(typeId: String?) {
            request(RingHouseApi.heartBeatStartCandy(mapOf("roomId" to roomId, "typeId" to typeId)))
        }

        override fun openDrabWeddingCandyDialog(model: WeddingCandyModel?) {
            val dialog = HeartBeatGrabWeddingCandyDialog()
            dialog.lottieUrl = model?.lottieUrl
            dialog.candyId = model?.candyId
            // A successful grab opens the success dialog with the result data; any other result
            // only shows failedMsg.
            dialog.callBack = { result ->
                if (result.result) {
                    parentBlock.showDialog(HeartBeatGrabWeddingCandySuccessDialog.newInstance().apply {
                        setDataMap(result.data)
                    })
                } else {
                    toast(result.failedMsg)
                }
            }
            parentBlock.showDialog(dialog)
        }

        override fun openGiftDialog(model: OfficialModel?) {
            // Without a data bus no gift dialog opens; the right user's seat id, which may be
            // null, is passed to the dialog.
            val bus = dataBus ?: return
            parentBlock.showDialog(HeartBeatGiftDialog.newInstance(bus, model?.rightUser?.seatId), tag = HeartBeatGiftDialog.TAG)
        }

        override fun openUserCard(user: HeartBeatUserModel?) {
            viewCallback.openUserCardDialog(user)
        }
    }

    /**
     * Every server action goes through here; the subscription goes to register from HotPlugin.
     */
    private fun <T> request(observable: Observable<HttpResult<RequestResult<T>>>) {
        register(observable.subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<T>>() {
            override fun onNext(result: RequestResult<T>?) {
                // A null result is ignored; only a result whose flag is false shows failedMsg.
                if (result != null && !result.result) {
                    toast(result.failedMsg)
                }
            }

            override fun onError(code: Int, message: String?) {
                // super.onError runs before the toast; a null message shows an empty toast.
                super.onError(code, message)
                toast(message ?: "")
            }
        })))
    }

    /**
     * Keeps the model in the driver, then (re)binds the mode view: seats, select panel and which of
     * the official panel and the seat area shows.
     */
    fun loadData(model: HeartBeatModel?) {
        heartBeatModel = model
        // The model is stored before the view is bound, so the view's loadData(dataBus) reads this
        // same model from the driver.
        getRingHouseDriver(dataBus)?.provideX(ProviderKey.HEART_BEAT_MODE_BEAN, model)
        if (heartBeatProxy == null) {
            heartBeatProxy = container.getPlayModeManager()?.loadModeView<HeartBeatProxy>(PlayMode.HeartBeat)
        }
        // With no play-mode manager or proxy nothing is bound, although the model has already been
        // stored.
        heartBeatProxy?.heartBeatArea?.let {
            it.callback = viewCallback
            it.setIOfficialCallback(officialCallback)
            it.loadData(dataBus)
            it.bindSelectView(model)
            // Example: a model whose stage equals HEART_BEAT_OFFICIAL switches to the official
            // panel; any other stage, or a null model, shows the seats.
            it.switchOfficialView(showOfficial())
        }
    }

    /**
     * The official panel shows in stage 6 (官方认证); the seat area in every other stage.
     */
    fun showOfficial(): Boolean = heartBeatModel?.stage == HeartBeatModel.HEART_BEAT_OFFICIAL

    /**
     * The panel content is refreshed from the bus, then the panel switch is applied again with the
     * current stage.
     */
    fun updateOfficialPanel() {
        heartBeatProxy?.heartBeatArea?.updateOfficialPanel(dataBus)
        heartBeatProxy?.heartBeatArea?.switchOfficialView(showOfficial())
    }

    /**
     * A seat's wave plays only while its user speaks (the volume map holds true for that user id);
     * the view adds its own mic-switch check.
     */
    fun refreshMicWaveState(map: Map<String, Boolean>?) {
        // Without a model, for example before loadData or after uninstall, no wave changes.
        val model = heartBeatModel ?: return
        // The master, presenter and guest seats are skipped when null, and the common seats are
        // added after them.
        val users = listOfNotNull(model.masterModel, model.presenterModel, model.guestModel) +
            (model.commonUserModelList ?: emptyList())
        users.forEach { user ->
            val userId = user.userId ?: return@forEach
            // Example: with the map {"42": true}, user 42 gets their model passed to the view; a
            // false or missing entry passes null, which the view treats as not speaking.
            val speaking = map?.get(userId) == true
            heartBeatProxy?.heartBeatArea?.refreshMicWaveState(model.getSeatIdByUserId(userId), if (speaking) user else null)
        }
    }

    override fun uninstall() {
        // After the area is released and the mode view removed, clearing both fields makes the
        // next loadData fetch a new proxy.
        super.uninstall()
        heartBeatProxy?.heartBeatArea?.onRelease()
        container.getPlayModeManager()?.removeModeView(PlayMode.HeartBeat)
        heartBeatProxy = null
        heartBeatModel = null
    }
}
