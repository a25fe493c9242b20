/*
 * Runs the auction play mode of a voice room. It loads or removes the auction area view through
 * the container's play-mode manager, shows or hides the auction buttons in rootView, and passes
 * the area's callbacks on to dialogs, the gift-dialog message and AuctionAssistant.
 * updateAuctionAreaView and updateUserRole refresh the view from server info or from the
 * RoomAuctionModel stored under KEY_ROOM_AUCTION_INFO. Two pieces of state are shared between
 * calls: curAuctioneer and auctionAreaView, which is set when the mode view is loaded and nulled
 * by hideAuctionAreaView. Callbacks are attached only in showAuctionArea.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.sa.common.kit.subkit.SALogKit
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.AuctionGiftModel
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomAuctionModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AuctionAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.auction.AuctionBottomDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.AuctioneerDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getPlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.AuctionProxy
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayMode
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.widget.AuctionAreaView
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.letGone
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * dataBus leads to the room driver. The container supplies the play-mode manager, manage rights
 * and stored auction data. parentBlock supplies the fragment manager, the activity and block
 * messages.
 */
class AuctionPlugin(
    val dataBus: DataBus,
    val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: RingHouseBlock
) : HotPlugin() {

    /**
     * Set only by updateAuctionAreaView when its info is non-null. Cleared by hideAuctionAreaView
     * and uninstall. It is passed as is, possibly null, to the gift message and to
     * AuctioneerDialog.
     */
    private var curAuctioneer: RoomUser? = null
    var auctionAreaView: AuctionAreaView? = null

    /**
     * Requests box info for the current room. On success it opens AuctionBottomDialog with
     * argument 3 and the returned model. The room id is null when no driver is found. If the API
     * returns no observable, nothing is subscribed or registered.
     */
    private fun openBlindBox(){
        val provider = getRingHouseDriver(dataBus)
        val disposable = RingHouseApi.queryBoxInfo(provider?.getRoomId())?.subscribeWith(
            HttpSubscriber.create(object : RingNetCallback<AuctionGiftModel>() {

                // A toast appears only when the error text is non-empty, so a bare code shows
                // nothing.
                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    if (!error.isNullOrEmpty()) {
                        ToastUtils.show(error)
                    }
                }

                override fun onNext(value: AuctionGiftModel?) {
                    AuctionBottomDialog.newInstance(
                        dataBus,
                        3,
                        null,
                        value
                    ).show(parentBlock.getFragmentManager(),"AuctionBottomDialog")
                }

            })
        )
        // Hands the subscription to the plugin's register so it is kept with the plugin.
        disposable?.let { register(it) }
    }

    /**
     * Managers always get true. Anyone else gets true if they are curAuctioneer, otherwise only
     * when auctionStatus equals 2. Example: a plain member who is not the auctioneer gets false
     * with status 1 and true with status 2.
     */
    private fun showAuctionAct(auctionStatus: Int): Boolean {
        if (!container.canManageRoom()) {
            return if (curAuctioneer?.userId == DataCenter.getUserId()) {
                true
            } else auctionStatus == 2
        }
        return true
    }

    /**
     * Loads the auction mode view and keeps its widget. The room-change button is always gone in
     * slide rooms. Otherwise it shows only when the user cannot manage the room and
     * partySupplyDepot is false. The auctioneer value label is always hidden here.
     */
    private fun showAuctionAreaView(auctionStatus: Int) {
        val manager = container.getPlayModeManager()
        val proxy = manager?.loadModeView(PlayMode.Auction) as AuctionProxy?
        auctionAreaView = proxy?.auctionView
        if (getRingHouseDriver(dataBus)?.isSlideRoom == true) {
            rootView.findViewById<TextView>(R.id.tvChangeRoom)?.letGone()
        } else {
            rootView.findViewById<TextView>(R.id.tvChangeRoom)?.visibleOrGone(
                (container.canManageRoom()
                        || container.getJoinRoomBean().partySupplyDepot).not()
            )
        }
        rootView.findViewById<TextView>(R.id.tvAuctionAct)?.visibleOrGone(
            showAuctionAct(
                auctionStatus
            )
        )
        rootView.findViewById<TextView>(R.id.tvAuctioneerValue)?.visibleOrGone(false)
    }

    fun ctrlAuctionRankIcon(show: Boolean?) {
        // A null show counts as false.
        rootView.findViewById<LinearLayout>(R.id.llAuctionRank)?.visibleOrGone(show ?: false)
        if (show == true) {
            val data = container.getX<RoomAuctionModel>(ProviderKey.KEY_ROOM_AUCTION_INFO)
            // The rank text is overwritten only when topRankContent is non-empty, so an empty
            // value keeps the old text on screen.
            if (TextUtils.isEmpty(data?.topRankContent).not()) {
                rootView.findViewById<TextView>(R.id.tvAuctionRank)?.text =
                    data?.topRankContent.toString()
            }
        }
    }

    /**
     * The view's data is reset while the reference still exists, before removeModeView. The field
     * is then nulled, so later calls that only touch auctionAreaView do nothing until the mode
     * view is loaded again.
     */
    fun hideAuctionAreaView() {
        curAuctioneer = null
        auctionAreaView?.resetData()
        if (getRingHouseDriver(dataBus)?.isSlideRoom == true) {
            rootView.findViewById<TextView>(R.id.tvChangeRoom)?.letGone()
        } else {
            rootView.findViewById<TextView>(R.id.tvChangeRoom)?.visibleOrGone(
                (container.canManageRoom()
                        || container.getJoinRoomBean().partySupplyDepot
                        || container.getJoinRoomBean().partySupplyDepot).not()
            )
        }
        val manager = container.getPlayModeManager()
        manager?.removeModeView(PlayMode.Auction)
        auctionAreaView = null
        ctrlAuctionRankIcon(false)
        // Switches the scene type reported through SALogKit back to the chat label, mirroring
        // showAuctionArea.
        SALogKit.updateSceneType("聊天模式")
    }

    fun showAuctionArea() {
        SALogKit.updateSceneType("拍拍模式")
        // Asks AuctionAssistant to load auction info for this room before the view is shown.
        AssistantManager.get(AuctionAssistant::class.java)?.loadAuctionInfo(getRingHouseDriver(dataBus))
        val manager = container.getPlayModeManager()
        val proxy = manager?.loadModeView(PlayMode.Auction) as AuctionProxy?
        auctionAreaView = proxy?.auctionView
        auctionAreaView?.setAuctionCallback(object : AuctionAreaView.AuctionCallback {
            override fun onAuctionInvite() {
                showAuctioneerDialog()
            }

            override fun onAuctionJoin() {
                // Sends curAuctioneer with the open-gift message. It is still null if no update
                // has set it.
                parentBlock.sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG, curAuctioneer)
            }

            override fun onOpenBlindBox() {
                openBlindBox()
            }

            // Success goes through a confirm dialog, and only the confirm listener calls
            // completeAuction with "0". onAuctionFail calls it with "1" at once, without asking.
            override fun onAuctionSuccess() {
                val attributeConfig = RingThemeDialog.AttributeConfig()
                attributeConfig.title = "确定定拍吗？"
                attributeConfig.cancelText = "取消"
                attributeConfig.onlyShowTitle = true
                attributeConfig.dismissWhenCancel = true
                attributeConfig.dismissWhenConfirm = true
                attributeConfig.confirmText = "确定"
                attributeConfig.confirmListener = {
                    AssistantManager.get(AuctionAssistant::class.java)?.completeAuction(getRingHouseDriver(dataBus),"0")
                }
                RingThemeDialog.build(attributeConfig).showDialog(parentBlock.getFragmentManager())
            }

            override fun onAuctionFail() {
                AssistantManager.get(AuctionAssistant::class.java)?.completeAuction(getRingHouseDriver(dataBus),"1")
            }
        })
    }

    /**
     * A null or empty ownerId counts as not the owner. Otherwise the title picks its first wording
     * when ownerId matches the room owner's user id, and the second one if not.
     */
    fun showAuctionInviteDialog(ownerId: String?) {
        val isOwner =
            if (TextUtils.isEmpty(ownerId)) false else TextUtils.equals(
                container.getRoomOwner()?.owner?.userId,
                ownerId
            )
        val attributeConfig = RingThemeDialog.AttributeConfig()
        attributeConfig.title = "${select(isOwner,"群主","管理员")}邀请您上拍，是否确认上拍？"
        attributeConfig.onlyShowTitle = true
        attributeConfig.cancelText = "暂不上拍"
        attributeConfig.confirmText = "确认"
        attributeConfig.dismissWhenCancel = true
        attributeConfig.dismissWhenConfirm = true
        // On confirm the assistant opens the content dialog. The chosen description goes to
        // tvAuctionContent, and the description and image go to the area view.
        attributeConfig.confirmListener = {
            AssistantManager.get(AuctionAssistant::class.java)?.showAuctionContentDialog(dataBus,
                parentBlock.activity
            ) { content ->
                rootView.findViewById<TextView>(R.id.tvAuctionContent)?.text =
                    content.talentDesc
                // If no area view is loaded, only the rootView label changes.
                auctionAreaView?.updateAuctionContent(
                    dataBus,
                    content.talentDesc,
                    content.talentImage
                )
            }
        }
        RingThemeDialog.build(attributeConfig).showDialog(parentBlock.getFragmentManager())
    }

    fun showAuctioneerDialog() {
        AuctioneerDialog.newInstance(dataBus, curAuctioneer)
            .show(parentBlock.getFragmentManager(), "")
    }

    override fun uninstall() {
        // The superclass cleanup runs first, then the auctioneer is forgotten.
        super.uninstall()
        curAuctioneer = null
    }

    fun updateAuctionAreaView(info: RoomAuctionInfo?) {
        // A missing info or model gives status 0.
        val auctionStatus: Int = info?.groupRoomAuctionModel?.auctionStatus ?: 0
        if (info != null) {
            // A null info leaves the previous curAuctioneer in place.
            curAuctioneer = DataConvertUtil
                .getAuctioneerForHouse(
                    getRingHouseDriver(dataBus),
                    info.groupRoomAuctionModel
                )
        }
        updateAuctionContent()
        // This loads the mode view and assigns auctionAreaView, so the four update calls below
        // reach the view it returned. updateAuctionContent above runs against the earlier field
        // value.
        showAuctionAreaView(auctionStatus)
        auctionAreaView?.updateAuctioneerData(dataBus, info?.groupRoomAuctionModel)
        auctionAreaView?.updateBidderData(dataBus, info?.groupAuctionApplyUserModels)
        auctionAreaView?.updateBtnState(dataBus, info?.groupRoomAuctionModel)
        // A missing total is sent as 0.
        auctionAreaView?.updateAuctioneerProgress(
            dataBus,
            info?.groupRoomAuctionModel?.amountTotal ?: 0,
            info?.groupRoomAuctionModel?.relationMappingModelList
        )
    }

    fun updateAuctionContent() {
        val data =
            container.getX<RoomAuctionModel>(ProviderKey.KEY_ROOM_AUCTION_INFO)
        if (data != null) {
            // Content is pushed only when an auctioned user id is present, using that user's name
            // and image.
            if (data.auctionedUserId.isNullOrEmpty().not()) {
                auctionAreaView?.updateAuctionContent(
                    dataBus,
                    data.auctionedName,
                    data.auctionedImage
                )
            }
        }
    }

    fun updateUserRole() {
        // Reads the stored model through the driver, not the container.
        val info = getRingHouseDriver(dataBus)?.getX<RoomAuctionModel>(ProviderKey.KEY_ROOM_AUCTION_INFO)
        if (info != null) {
            val auctionStatus: Int = info.auctionStatus
            // Only a status above 0 touches the view, so status 0 leaves the area as it is.
            if (auctionStatus > 0) {
                showAuctionAreaView(auctionStatus)
                val auctionAreaView = auctionAreaView
                auctionAreaView?.updateBtnState(dataBus, info)
            }
        }
    }

}
