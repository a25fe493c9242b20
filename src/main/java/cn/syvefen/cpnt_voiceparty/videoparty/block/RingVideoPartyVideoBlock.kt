package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.annotation.SuppressLint
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.videoparty.OnlineTypeState
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyDetailAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.AdapterNotifyBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.PlanetNightActivityBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.PlanetNightBillBoardBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RankUserBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombAvatarModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombPunishModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyReceiverMessageData
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUploadPicBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserExtInfo
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.data.MicState
import cn.syvefen.cpnt_voiceparty.videoparty.getOnSeatUsersWithoutMe
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.im.RingVideoPartyMessagePool
import cn.syvefen.cpnt_voiceparty.videoparty.isOnSeat
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.cpnt_voiceparty.videoparty.util.VideoPartyTimeUtil
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogI
import cn.syvefen.cpnt_voiceparty.videoparty.view.BombGameView
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemBottomView
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemVideoView
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.utils.ext.cast2Long
import com.talnodor.rxretrofit.HttpSubscriber
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.rx.MainThreadScheduler
import top.zibin.luban.Luban
import app.schedulers.RxSchedulers2

/**
 * Receives only the message types listed in canReceiveMessage. Handlers that touch adapter rows
 * switch to the UI thread with runOnUIThread or recyclerView.post before notifying.
 */
class RingVideoPartyVideoBlock(private val blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {

    /**
     * Created lazily and shared with the seat-update task through the internal members. Its data
     * list holds one RingVideoPartyUserInfoModel per grid cell.
     */
    internal val videoAdapter: RingVideoPartyDetailAdapter by lazy {
        RingVideoPartyDetailAdapter()
    }
    /**
     * Set in initView from a per-user persisted flag. It is cleared the first time the guide
     * message is queued, so the guide is queued at most once per block instance.
     */
    private var isCanShowBombGameGuide = false//是否可以显示数字炸弹游戏引导

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, value: Any?) {
        when (msgType) {
            // The cast cannot check the element type; any ArrayList value is accepted.
            RingVideoPartyBlockMessage.MSG_LOAD_VIDEO_PARTY_LIST -> {
                (value as? ArrayList<RingVideoPartyUserInfoModel>)?.let {
                    updateSeatListState(it)
                    // Re-checked after every seat change, because the guide depends on how many
                    // users are on seat.
                    checkAndAddGameGuideMsg()
                }
            }
            RingVideoPartyBlockMessage.MSG_UPDATE_VIDEO_SEAT_STATE -> {
                (value as? RingVideoPartyUserInfoModel)?.let {
                    updateSeatState(it)
                    checkAndAddGameGuideMsg()
                }
            }
            RingVideoPartyBlockMessage.MSG_SWITCH_PARTY_MODE -> {
                // If the update is for the current user, the detail model's roomUserModel is
                // replaced before the row is touched, so code reading that model sees the new
                // mode.
                val model = value as RingVideoPartyUserInfoModel?
                model?.let {
                    if (it.userId == DataCenter.getUserId()) {
                        val detailModel = RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)
                        detailModel?.roomUserModel = it
                    }
                    // A model without a seat number is treated as seat 0. For example, seatNo null
                    // gives 0 and refreshes the first row.
                    val seatNo: Int = it.seatNo?.toInt() ?: 0
                    if (seatNo >= 0 && videoAdapter.data.size > seatNo) {
                        notifyData(videoAdapter.data[seatNo], it, seatNo)
                    }
                }

            }
            RingVideoPartyBlockMessage.MSG_UPDATE_PARTY_CONNECTION_TYPE -> {
                // A value that is not an Int becomes -1, and 0 is also ignored, so only positive
                // types change the list.
                val connectionType = value as? Int? ?: -1
                if (connectionType > 0) {
                    runOnUIThread {
                        // Type 1 keeps only the first row. For example, four rows become one. Any
                        // other positive type rebuilds the list through
                        // CommonUtil.getVideoPartyUserData.
                        if (connectionType == 1) {
                            if (videoAdapter.data.isEmpty()) return@runOnUIThread
                            val listOfOwner = arrayListOf(videoAdapter.data[0])
                            videoAdapter.setList(listOfOwner)
                        } else {
                            videoAdapter.setList(CommonUtil.getVideoPartyUserData(videoAdapter.data))
                        }
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_SOUND_LEVEL_CHANGE -> {
                runOnUIThread {
                    val volumeMap = blockContainer.get(UserVolumeMap::class.java)
                    // The volume map is keyed by userId. Only users flagged true and with
                    // onlineType 1 or 2 get payload 10001, sent at the position given by their
                    // seatNo.
                    volumeMap?.map?.let { userVolume ->
                        for (item in videoAdapter.data) {
                            if (userVolume[item.userId] == true) {
                                if (item.onlineType == 2 || item.onlineType == 1) {
                                    item.seatNo?.let {
                                        videoAdapter.notifyItemChanged(it.toInt(), 10001)
                                    }
                                }

                            }
                        }
                    }

                }
            }
            RingVideoPartyBlockMessage.MSG_UPDATE_USER_MIC_STATE -> {
                (value as RingVideoPartyUserInfoModel?)?.let {
                    updateMicState(it)
                }

            }
            RingVideoPartyBlockMessage.MSG_SWITCH_FG_BG -> {
                runOnUIThread {
                    val reMsg = value as? RingVideoPartyReceiverMessageData
                    if (reMsg != null) {
                        updateOfflineState(reMsg.userId, reMsg.backgroundStatus)
                    } else {
                        val userId = value as? String
                        if (userId != null) {
                            updateOfflineState(userId, 1)
                        }
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_GAME_BOMB_START -> {

                runOnUIThread {
                    val model = value as? RingVideoPartyBombModel
                    model?.dataDTO?.let { bombInfoData ->
                        if (videoAdapter.data.size > bombInfoData.currentSeatNo) {//开始游戏显示炸弹动画
                            val userInfo = videoAdapter.data[bombInfoData.currentSeatNo]
                            if (userInfo.userId == bombInfoData.currentUserId) {
                                videoAdapter.notifyItemChanged(
                                    bombInfoData.currentSeatNo, AdapterNotifyBean(10008, model)
                                )
                            }
                        }
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_GAME_BOMB_RESET_VIEW -> {
                runOnUIThread {
                    (value as? MutableMap<String, Any?>)?.let { map ->
                        val seatNo = map["seatNo"] as? Int? ?: 0
                        val userId = map["userId"] as? String
                        // AdapterNotifyBean(10008, null) is sent only when the stored occupant of
                        // that seat matches the given userId.
                        if (videoAdapter.data.size > seatNo) {//使指定位置的炸弹消失
                            val userInfo = videoAdapter.data[seatNo]
                            if (userInfo.userId == userId) {
                                videoAdapter.notifyItemChanged(
                                    seatNo, AdapterNotifyBean(10008, null)
                                )
                            }
                        }
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_GAME_BOMB_CONFIRM_NUM -> {
                runOnUIThread {
                    val model = value as? RingVideoPartyBombInfoModel
                    model?.let { model ->
                        if (videoAdapter.data.size > model.currentSeatNo) {//通过点中人更新对应位置数字状态
                            val userInfo = videoAdapter.data[model.currentSeatNo]
                            if (userInfo.userId == model.currentUserId) {
                                videoAdapter.notifyItemChanged(
                                    model.currentSeatNo,
                                    AdapterNotifyBean(10006, model)
                                )
                            }
                        }
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_RESET_GAME_STATE -> {

                runOnUIThread {
                    // Every row with onlineType 1 or 2 gets payload 10008 with this model. The
                    // model may be null when the value is not a RingVideoPartyBombModel.
                    val model = value as? RingVideoPartyBombModel
                    videoAdapter.data.forEach { userInfo ->
                        if (userInfo.onlineType == 1 || userInfo.onlineType == 2) {
                            userInfo.seatNo?.let { seatNo ->
                                videoAdapter.notifyItemChanged(
                                    seatNo.toInt(), AdapterNotifyBean(10008, model)
                                )
                            }
                        }

                    }
                }
            }
            RingVideoPartyBlockMessage.VIDEO_PARTY_USER_INFO_EXT_UPDATE -> {
                // Does nothing unless the driver already holds an ext-info map to merge into.
                val userExt = RingVideoPartyDriver.instance?.userExtInfo
                if (userExt != null) {
                    val extMap = value as? MutableMap<String, RingVideoPartyUserExtInfo?>
                    if (extMap != null) {
                        extMap.forEach { (userId, info) ->
                            val orgExt = userExt[userId]
                            // A missing incoming timestamp counts as 1 and a missing stored one as
                            // 0. For example, both null gives 1 > 0 and the entry is replaced; 5
                            // against a stored 5 is not replaced.
                            if (info != null && (orgExt == null || (info.timestamp
                                    ?: 1) > (orgExt.timestamp ?: 0))
                            ) {//时间戳大于org 才替换
                                userExt[userId] = info
                            }
                        }
                        runOnUIThread {
                            // Every row whose user appears in the incoming map is refreshed with
                            // the merged entry, even when the older stored value was kept.
                            videoAdapter.data.forEachIndexed { index, userInfo ->
                                if (extMap[userInfo.userId] != null) {
                                    userInfo.extInfo = userExt[userInfo.userId]
                                    videoAdapter.notifyItemChanged(
                                        index,
                                        AdapterNotifyBean(10010, userInfo)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            RingVideoPartyBlockMessage.VIDEO_PARTY_PLANET_NIGHT_TOP_VALUE -> runOnUIThread { updateTopValue() }//更新星球活动值

            RingVideoPartyBlockMessage.CLEAR_TOP_VALUE_AND_VIDEO_COUNT -> runOnUIThread { //清除活动值及面板数字
                (value as? Map<String, Any?>)?.let {
                    // Only the userId entry of the map is used. A value that is not a Map is
                    // ignored.
                    clearTopValueAndVideoCount(it["userId"] as String?)
                }
            }
            RingVideoPartyBlockMessage.VIDEO_PARTY_PLANET_NIGHT_BILLBOARD -> {//更新面板
                runOnUIThread {
                    (value as? Map<String, Any?>)?.let {
                        // A Map value shows the billboard. Any other value, including null, falls
                        // to hideBillBoard.
                        showBillBoard(
                            it["avatarId"] as String?,
                            it["userId"] as String?,
                            it["expireTime"] as String?
                        )
                    } ?: hideBillBoard()
                }
            }

            RingVideoPartyBlockMessage.MSG_BOMB_PUNISH -> {
                runOnUIThread {
                    val model = value as? RingVideoPartyBombPunishModel
                    if (model != null) {
                        // The shared bomb model is updated before any UI work: status set to 2,
                        // current seat set to the punished seat (0 if missing), and current user
                        // set to the punished user.
                        RingVideoPartyDriver.instance?.container?.run {
                            get(RingVideoPartyBombModel::class.java)?.apply {
                                statusDTO?.status = 2
                                dataDTO?.currentSeatNo = model.punishSeatNo?.toInt() ?: 0
                                dataDTO?.currentUserId = model.punishUserId
                            }
                        }
                        // The rest of the handling happens only on the punished user's own device,
                        // driven by that user's roomUserModel and its seat.
                        if (model.punishUserId == DataCenter.getUserId()) {
                            blockContainer.get(RingVideoPartyDetailModel::class.java)?.roomUserModel?.let { userInfo ->
                                val data = GsonTool.jsonToEntity(
                                    model.punishData, RingVideoPartyBombAvatarModel::class.java
                                )
                                data?.let {
                                    userInfo.seatNo?.toInt()?.let { seatNo ->
                                        when (userInfo.onlineType) {
                                            2 -> {//广播中不显示惩罚
                                                // onlineType 2 only persists the avatar punish data
                                                // and leaves the row unchanged.
                                                ChatMKVUtil.putModelObject("bomb_punish_avatar_data",
                                                    data)
                                            }
                                            1 -> {//房主
                                                // onlineType 1 both refreshes its row with payload
                                                // 10007 and persists the same data.
                                                videoAdapter.notifyItemChanged(
                                                    seatNo, AdapterNotifyBean(10007, data)
                                                )
                                                ChatMKVUtil.putModelObject("bomb_punish_avatar_data",
                                                    data)
                                            }
                                            else -> {//未上续的移除游戏ui
                                                // Any other onlineType closes the bomb game view, if
                                                // the layout contains one.
                                                val bombGameView =
                                                    rootView.findViewById<BombGameView>(R.id.bombGameView)
                                                if (bombGameView != null) {
                                                    bombGameView.closeBombGame()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        model.videoPartyLogI(
                            tag = "bombGame",
                            msg = "bombPunish：${JsonUtils.toJson(model)}"
                        )
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_UPDATE_BOMB_STATE -> {
                runOnUIThread {
                    val model = value as? RingVideoPartyBombModel
                    model?.let {//当我点灭炸弹发送取消
                        // Acts only when actionType is 4, the status is 3 and the current bomb
                        // holder is this user; the bomb on the user's own seat is then cleared.
                        if (it.statusDTO != null && it.actionType == 4 && it.statusDTO!!.status.toInt() == 3) {
                            if (it.dataDTO?.currentUserId == DataCenter.getUserId()) {
                                blockContainer.get(RingVideoPartyDetailModel::class.java)?.roomUserModel?.let { userInfo ->
                                    userInfo.seatNo?.toInt()?.let { seatNo ->
                                        videoAdapter.notifyItemChanged(
                                            seatNo, AdapterNotifyBean(10008, null)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_USER_REFRESH -> {
                runOnUIThread {
                    val model = value as? RingVideoPartyUserInfoModel
                    model?.let {
                        // Returns without refreshing when no row holds this user. The row is then
                        // refreshed at its seatNo, not at its list index.
                        val userInfo =
                            videoAdapter.data.firstOrNull { item -> item.userId == it.userId } ?: return@runOnUIThread
                        userInfo.seatNo?.let { seatNo ->
                            videoAdapter.notifyItemChanged(
                                seatNo.toInt(), AdapterNotifyBean(10009, it)
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Acts as the filter for onReceiveMessage. A type added there must also be added here, or it
     * never arrives.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_LOAD_VIDEO_PARTY_LIST || msgType == RingVideoPartyBlockMessage.MSG_UPDATE_VIDEO_SEAT_STATE || msgType == RingVideoPartyBlockMessage.MSG_UPDATE_PARTY_CONNECTION_TYPE || msgType == RingVideoPartyBlockMessage.MSG_SWITCH_PARTY_MODE || msgType == RingVideoPartyBlockMessage.MSG_SOUND_LEVEL_CHANGE || msgType == RingVideoPartyBlockMessage.MSG_UPDATE_USER_MIC_STATE || msgType == RingVideoPartyBlockMessage.MSG_SWITCH_FG_BG || msgType == RingVideoPartyBlockMessage.MSG_GAME_BOMB_START || msgType == RingVideoPartyBlockMessage.MSG_GAME_BOMB_CONFIRM_NUM
                || msgType == RingVideoPartyBlockMessage.MSG_BOMB_PUNISH || msgType == RingVideoPartyBlockMessage.MSG_GAME_BOMB_RESET_VIEW
                || msgType == RingVideoPartyBlockMessage.MSG_RESET_GAME_STATE
                || msgType == RingVideoPartyBlockMessage.MSG_UPDATE_BOMB_STATE
                || msgType == RingVideoPartyBlockMessage.MSG_USER_REFRESH
                || msgType == RingVideoPartyBlockMessage.VIDEO_PARTY_USER_INFO_EXT_UPDATE
                || msgType == RingVideoPartyBlockMessage.VIDEO_PARTY_PLANET_NIGHT_TOP_VALUE
                || msgType == RingVideoPartyBlockMessage.VIDEO_PARTY_PLANET_NIGHT_BILLBOARD
                || msgType == RingVideoPartyBlockMessage.CLEAR_TOP_VALUE_AND_VIDEO_COUNT
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // The grid is set up only if the layout contains videoContainer. Params, layout manager,
        // decoration and adapter are applied in that order.
        val videoContainer = rootView.findViewById<RecyclerView>(R.id.videoContainer)
        videoContainer?.apply {
            initRvParams(videoContainer)
            bindRvLayoutManager(videoContainer)
            bindRvDecoration(videoContainer)
            bindRvAdapter(videoContainer)
        }
        // Starts the periodic cover upload; it returns at once for non-owners.
        uploadPlayPic()
        // The stored flag is keyed by the encrypted user id. It is true once the guide has been
        // queued, so the local flag is true only while nothing is stored yet.
        isCanShowBombGameGuide = !ChatMKVUtil.getBoolean("vp_bomb_game_guide" + DataCenter.getUserIdEcpt())
    }

    /**
     * 检查 添加引导消息
     */
    private fun checkAndAddGameGuideMsg() {
        // Only the owner queues the guide, and only when more than one other user is on seat.
        if (RingVideoPartyDriver.instance.isOwner()) {
            val onSeatListSize =
                RingVideoPartyDriver.instance?.getOnSeatUsersWithoutMe()?.size ?: 0 //如果房间有2个人以上在麦位
            if (onSeatListSize > 1 && isCanShowBombGameGuide) {
                // Cleared before queuing, and the persisted flag is written afterwards, so later
                // seat updates skip this block.
                isCanShowBombGameGuide = false
                val params = HashMap<String, String>()
                params["content"] = "数字炸弹上线啦！点击右上角的省略号就可以看到游戏开关哦，快来体验一下吧！"
                params["playCode"] = "1001"
                val msg = IMUtil.createPushMessage(10002, params)
                RingVideoPartyMessagePool.addMessage(msg)
                ChatMKVUtil.putBoolean("vp_bomb_game_guide" + DataCenter.getUserIdEcpt(), true)
            }
        }
    }

    /**
     * When no row has this userId, firstOrNull gives null and indexOf gives -1, so nothing is
     * posted. A match posts payload 10012 with the id.
     */
    private fun clearTopValueAndVideoCount(id: String?) {
        val find = videoAdapter.data.firstOrNull { it.userId == id }
        val index = videoAdapter.data.indexOf(find)
        if (index != -1) {
            videoAdapter.recyclerView.post {
                videoAdapter.notifyItemChanged(index, AdapterNotifyBean(10012, id))
            }
        }
    }

    private fun showBillBoard(avatarId: String?, userId: String?, expireTime: String? = "0") {
        // An expiry less than one second from now, or already past, drops any stored billboard and
        // shows nothing.
        if (expireTime.cast2Long() - System.currentTimeMillis() < 1000) {
            RingVideoPartyDriver.instance?.remove(PlanetNightBillBoardBean::class.java)
            return
        }
        // The billboard bean is stored in the driver even when the adapter is empty. A later
        // hideBillBoard reads its userId to find the row to clear.
        RingVideoPartyDriver.instance?.provide(
            PlanetNightBillBoardBean().apply {
                this.avatarId = avatarId
                this.expireTime = expireTime
                this.userId = userId.toString()
            })
        if(videoAdapter.data.isEmpty()){
            return
        }
        // The billboard row is found by userId and refreshed with payload 10012 carrying the
        // avatarId.
        val find = videoAdapter.data.firstOrNull { it.userId == userId }
        val index = videoAdapter.data.indexOf(find)
        if (index != -1) {
            videoAdapter.recyclerView.post {
                videoAdapter.notifyItemChanged(index, AdapterNotifyBean(10012, avatarId))
            }
        }
    }

    /**
     * With no rows, only the stored bean is dropped. Otherwise the bean is read first to find its
     * user's row, which gets payload 10012 with an empty string, and only then is the bean
     * removed.
     */
    private fun hideBillBoard() {
        if (videoAdapter.data.isEmpty()) {
            RingVideoPartyDriver.instance?.remove(PlanetNightBillBoardBean::class.java)
            return
        }
        val billBoardBean = RingVideoPartyDriver.instance?.get(PlanetNightBillBoardBean::class.java)
        val find = videoAdapter.data.firstOrNull { it.userId == billBoardBean?.userId }
        val index = videoAdapter.data.indexOf(find)
        if (index != -1) {
            videoAdapter.recyclerView.post {
                videoAdapter.notifyItemChanged(index, AdapterNotifyBean(10012, ""))
            }
        }
        RingVideoPartyDriver.instance?.remove(PlanetNightBillBoardBean::class.java)
    }

    @SuppressLint("CheckResult")
    private fun updateTopValue() {
        val serverData = RingVideoPartyDriver.instance?.get(PlanetNightActivityBean::class.java)
        if (serverData == null || !serverData.activityStatus || serverData.getEndHour().isNullOrEmpty()) return
        val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        val startTime = sdf.parse(serverData.getStartHour()) ?: return
        val endTime = sdf.parse(serverData.getEndHour()) ?: return
        if (!VideoPartyTimeUtil.isEffectiveDate(Date(), startTime, endTime)) return
        // The request is tied to the activity lifecycle through autoBindLifecycle. Errors are
        // ignored and leave the rows unchanged.
        GiftActivityApi.getRankModelList(0, 30)
            .autoBindLifecycle(activity).subscribeWith(object : HttpSubscriber<List<RankUserBean>>() {

                override fun success(data: List<RankUserBean>?) {
                    updateTopValueView(data)
                }

                override fun error(code: Int, message: String?) {}

            })
    }

    /**
     * Ranking entries are matched only against rows with onlineType 1 or 2, keyed by userId. If
     * two rows share an id, the later row wins.
     */
    private fun updateTopValueView(data: List<RankUserBean>?) {
        val videoPartyUserData = videoAdapter.data.toMutableList()
        val activeUserList = mutableListOf<RingVideoPartyUserInfoModel>()//剔除掉未上麦的
        videoPartyUserData.forEach {
            if (it.onlineType == 1 || it.onlineType == 2) {
                activeUserList.add(it)
            }
        }
        val uidKeyMap = LinkedHashMap<String?, RingVideoPartyUserInfoModel?>()
        activeUserList.forEach {
            uidKeyMap[it.userId] = it
        }
        data?.forEach outside@{ it ->
            val userInfo = uidKeyMap[it.acceptUid] ?: return@outside
            val index = videoAdapter.data.indexOf(userInfo)

            videoAdapter.recyclerView.post {
                // Each refresh carries a new model with only userId and topValue (the entry's
                // rank) set, sent as payload 10011, so the row's own model is not changed.
                val ui = RingVideoPartyUserInfoModel().apply {
                    userId = it.acceptUid
                    extInfo = RingVideoPartyUserExtInfo().apply {
                        topValue = it.rank
                    }
                }
                videoAdapter.notifyItemChanged(index, AdapterNotifyBean(10011, ui))
            }
        }
        // Run after the refreshes are posted, so the flipper restart waits for the next layout
        // pass.
        syncViewFlipperAnimation()
    }

    /**
     * Runs only when the first row has onlineType 1 or 2. It registers a one-shot global layout
     * listener that removes itself on first call.
     */
    private fun syncViewFlipperAnimation() {
        if (videoAdapter.data.isEmpty()) return
        val onlineType = videoAdapter.data.first().onlineType
        if (onlineType != 1 && onlineType != 2) return
        val videoContainer = rootView.findViewById<RecyclerView>(R.id.videoContainer) ?: return
        videoContainer.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                rootView.findViewById<RecyclerView>(R.id.videoContainer)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // 1500 ms after that layout, every attached child's bottom view is stopped and
                // restarted, so all flippers begin together. The container is looked up again
                // because the view may be gone by then.
                LightExecutor.ui(1500) {
                    rootView.findViewById<RecyclerView>(R.id.videoContainer)?.run {
                        layoutManager?.run {
                            for (index in 0 until childCount) {
                                getChildAt(index)?.findViewById<View>(R.id.bottomView)?.takeIf { it is RingVideoPartyItemBottomView }?.run {
                                    this as RingVideoPartyItemBottomView
                                    stopFlipperAnimation()
                                    realStartAnimation()
                                }
                            }
                        }
                    }
                }
            }
        })

    }

    private fun updateSeatListState(userList: ArrayList<RingVideoPartyUserInfoModel>) {

        // The first load, while the adapter is empty, replaces the whole list.
        if (videoAdapter.data.size == 0) {//第一次上送走全埋，
            //更新么位
            val videoPartyUserData =
                if (RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.videoRoomModel?.connectTypeId
                        ?: 1 == 1) {
                    if (userList.size > 0) {
                        RingVideoPartyDriver.instance?.userExtInfo?.get(userList[0].userId)?.let {
                            userList[0].extInfo = it
                        }
                        userList[0].offlineState =
                            RingVideoPartyDriver.instance?.userOfflineStatus?.get(userList[0].userId) ?: false
                    }
                    userList
                } else {
                    CommonUtil.getVideoPartyUserData(userList)
                }

            runOnUIThread {
                videoAdapter.setList(videoPartyUserData)
            }
        } else {
            // Later loads are keyed by seatNo. Entries without a seat, or with a seat beyond the
            // adapter size, are dropped.
            val seatNoMap = HashMap<Int, RingVideoPartyUserInfoModel>()
            userList.forEach {
                val seatNo = it.seatNo?.toInt()
                if (seatNo != null) {
                    seatNoMap[seatNo] = it
                }
            }
            // Each row with a listed seat is updated from the list. A row missing from the list
            // that still has online == 1 is reset with a model built from its index.
            videoAdapter.data.forEachIndexed { index, item ->
                if (seatNoMap[index] != null) {
                    updateSeatState(seatNoMap[index]!!)
                } else {
                    if (item.online == 1) {
                        updateSeatState(RingVideoPartyUserInfoModel(index))
                    }
                }
            }

        }

    }

    /**
     *
     * 更新麦位状态
     */
    private fun updateSeatState(model: RingVideoPartyUserInfoModel) {
        // The model and this block are handed to a task on the background executor, so this method
        // returns before any row changes.
        LightExecutor.execute(RingVideoPartyUpdateSeatStateTask(model, this))
    }

    /**
     * Copies voNew into the adapter's existing row object, vo, so other holders of that object see
     * the new values. Runs on the UI thread.
     */
    internal fun notifyData(vo: RingVideoPartyUserInfoModel, voNew: RingVideoPartyUserInfoModel, index: Int) {
        runOnUIThread {
            // When the two compare equal, only a changed microState is copied and refreshed with
            // payload 10002. Otherwise nothing is refreshed.
            if (vo == voNew) {
                if (vo.microState != voNew.microState) {
                    vo.microState = voNew.microState
                    videoAdapter.notifyItemChanged(index, 10002)
                }
                return@runOnUIThread
            }
            // Runs before the copy, so updateMySeatState sees the new model while this user is
            // joining or leaving the seat.
            if (vo.userId == DataCenter.getUserId() || voNew.userId == DataCenter.getUserId()) {
                updateMySeatState(voNew)
            }
            vo.userId = voNew.userId
            vo.signature = voNew.signature
            vo.avatarName = voNew.avatarName
            vo.avatarColor = voNew.avatarColor
            vo.roomId = voNew.roomId
            vo.onlineType = voNew.onlineType
            vo.seatNo = voNew.seatNo
            vo.role = voNew.role
            vo.online = voNew.online
            vo.microState = voNew.microState
            vo.defendUrl = voNew.defendUrl
            vo.microStyleType = voNew.microStyleType
            // Offline state and ext info are read from the driver maps under the new userId. A
            // missing ext entry keeps the row's previous value.
            vo.offlineState = RingVideoPartyDriver.instance?.userOfflineStatus?.get(vo.userId) ?: false
            vo.onlineShowMedal = voNew.onlineShowMedal
            vo.extInfo = RingVideoPartyDriver.instance?.userExtInfo?.get(vo.userId) ?: vo.extInfo
            // No payload here, so the whole row is rebound.
            videoAdapter.notifyItemChanged(index)
        }
    }

    internal fun removeOfflineStatus(userId: String?) {
        userId?.let {
            RingVideoPartyDriver.instance?.userOfflineStatus?.remove(it)
        }
    }

    /**
     * The map stores true only for status 0. For example, status 1 stores false. Only a row with
     * onlineType 1 for this user is refreshed, with payload 10003 carrying the raw status.
     */
    private fun updateOfflineState(userId: String?, status: Int) {
        userId?.let {
            RingVideoPartyDriver.instance?.userOfflineStatus?.set(userId, status == 0)
        }
        videoAdapter.data.firstOrNull {
            userId != null && userId.isNotEmpty() && userId == it.userId && it.onlineType == 1
        }?.run {
            seatNo?.let { videoAdapter.notifyItemChanged(it.toInt(), AdapterNotifyBean(10003, status)) }
        }
    }

    /**
     * Makes the detail model's roomUserModel point at the new seat model and pushes the change
     * into OnlineTypeState.
     */
    private fun updateMySeatState(it: RingVideoPartyUserInfoModel) {
        val info = it
        val detailModel = get(RingVideoPartyDetailModel::class.java)
        detailModel?.roomUserModel = it
        observe(OnlineTypeState::class.java)?.update(RingVideoPartyMySeatStateUpdater(info))
        // Every empty row (online == 0) is rebound in full, since the same empty seat can show
        // different content after this user's seat state changes.
        videoAdapter.data.forEachIndexed { index, item ->
            if (item.online != null && item.online == 0) {
                videoAdapter.notifyItemChanged(index)
            }
        }
        // This block also accepts MSG_UPDATE_USER_MIC_STATE, so the mic state is refreshed from
        // the same model.
        sendMessage(
            RingVideoPartyBlockMessage.MSG_UPDATE_USER_MIC_STATE, it
        )
    }

    /**
     * 更新用户麦克风状态
     */
    private fun updateMicState(micStateInfo: RingVideoPartyUserInfoModel) {
        // The row data is changed on the calling thread, and only the refresh is moved to the UI
        // thread. For the current user, the detail model's mic state and MicState are also
        // updated.
        videoAdapter.data.forEachIndexed { index, item ->
            if (item.userId == micStateInfo.userId) {
                item.microState = micStateInfo.microState
                if (item.userId == DataCenter.getUserId()) {
                    get(RingVideoPartyDetailModel::class.java)?.roomUserModel?.microState =
                        micStateInfo.microState
                    observe(MicState::class.java)?.update(RingVideoPartyMicStateUpdater())
                }
                runOnUIThread {
                    videoAdapter.notifyItemChanged(index, 10002)
                }
            }
        }
    }

    private fun bindRvAdapter(videoContainer: RecyclerView) {
        videoAdapter.addChildClickViewIds(R.id.clickView, R.id.tvCount, R.id.tvTop)
        // Clicks outside the adapter's range are ignored.
        videoAdapter.setOnItemChildClickListener { _, view, position ->
            if (position >= 0 && videoAdapter.data.size > position) {
                val userInfo = videoAdapter.data[position]
                // On an empty seat the owner gets the user list to invite from. A user who is
                // neither owner nor on seat applies to connect. A non-owner already on seat gets
                // nothing.
                if (userInfo.online == 0) {//上线功能
                    if (RingVideoPartyDriver.instance.isOwner()) {
                        sendMessage(RingVideoPartyBlockMessage.MSG_SHOW_USER_LIST)
                        RingVideoPartyEventUtils.trackInviteOnlineClickClick()
                    } else if (!RingVideoPartyDriver.instance.isOnSeat()) {//非房主非连麦
                        sendMessage(RingVideoPartyBlockMessage.MSG_APPLY_CONNECTION)
                    }
                } else {
                    // On an occupied seat, tvCount and tvTop each open a half-screen web page for
                    // that user's received billboard, tvTop with type=popular. Any other child
                    // opens the user info card.
                    if (view.id == R.id.tvCount) {
                        val url = H5Helper.buildUrl(
                            Const.BASE_H5_URL + "chatroom/#/billboard/received",
                            hashMapOf("targetUidEcpt" to DataCenter.genUserIdEcpt(userInfo.userId))
                        )
                        RingRouter.instance().build("/web/halfWeb").withString("url", url)
                            .navigate()
                        return@setOnItemChildClickListener
                    } else if (view.id == R.id.tvTop) {
                        val url = H5Helper.buildUrl(
                            Const.BASE_H5_URL + "chatroom/#/billboard/received?type=popular",
                            hashMapOf("targetUidEcpt" to DataCenter.genUserIdEcpt(userInfo.userId))
                        )
                        RingRouter.instance().build("/web/halfWeb").withString("url", url)
                            .navigate()
                        return@setOnItemChildClickListener
                    }
                    sendMessage(
                        RingVideoPartyBlockMessage.MSG_SHOW_USER_INFO_CARD, userInfo
                    )
                }
            }

        }
        videoContainer.adapter = videoAdapter
    }

    private fun bindRvDecoration(videoContainer: RecyclerView) {
        videoContainer.addItemDecoration(RingVideoPartyRvDecoration())
    }

    private fun bindRvLayoutManager(videoContainer: RecyclerView) {
        // Two spans per row. RingVideoPartyRvLayoutSpanSizeLookup decides how many spans each item
        // takes.
        val layoutManager = GridLayoutManager(videoContainer.context, 2)
        layoutManager.spanSizeLookup = RingVideoPartyRvLayoutSpanSizeLookup()
        videoContainer.layoutManager = layoutManager
    }

    private fun initRvParams(videoContainer: RecyclerView) {
        // Height is set to the screen width, so the grid area is square.
        videoContainer.layoutParams.height = ScreenUtils.getScreenWidth()
        // With no item animator, notifyItemChanged rebinds rows without change animations.
        videoContainer.itemAnimator = null
        videoContainer.isVerticalScrollBarEnabled = false
        videoContainer.overScrollMode = View.OVER_SCROLL_NEVER
        videoContainer.setHasFixedSize(true)
        // View type 1 is kept out of the recycled pool; that is the type
        // getUploadPicBeanByVideoAdapter reads as a video frame.
        videoContainer.recycledViewPool.setMaxRecycledViews(1, 0)
    }

    /**
     * Returns null for an out-of-range index or a view type other than 1 or 2. Type 1 gives a
     * bitmap (path still null), and type 2 gives an avatar URL with no bitmap.
     */
    private fun getUploadPicBeanByVideoAdapter(index: Int): RingVideoPartyUploadPicBean? {
        if (index >= 0 && videoAdapter.data.size > index) {
            val userInfo = videoAdapter.data[index]
            when (videoAdapter.getItemViewType(index)) {
                1 -> {//视频流
                    if (userInfo.userId == DataCenter.getUserId()) {//主流 使用最后一帧
                        // The current user's own cell is captured from its recorder texture. Other
                        // users' cells are read from the interactVideo TextureView at 300 by 300.
                        return (videoAdapter.getViewByPosition(index, R.id.videoItem) as? RingVideoPartyItemVideoView)?.let {
                            RingVideoPartyUploadPicBean(type = 1, pathUrl = null, bitmap = it.mediaRecorder?.takePhotoFromTexture())
                        }
                    } else {//副流使用最后一帧

                        return (videoAdapter.getViewByPosition(index, R.id.interactVideo) as? TextureView)?.let {
                            RingVideoPartyUploadPicBean(type = 1, pathUrl = null, bitmap = it.getBitmap(300, 300))
                        }
                    }
                }
                2 -> {//头像
                    return RingVideoPartyUploadPicBean(type = 2, bitmap = null, pathUrl = HeadHelper.getAvatarUrl(userInfo.avatarName ?: ""))
                }
                else -> {
                    return null
                }
            }
        } else {
            return null
        }
    }


    /**
     * 定时更新截图至服务端
     */
    private fun uploadPlayPic() {
        // Only the room owner uploads covers.
        if (!RingVideoPartyDriver.instance.isOwner()) return
        // First tick after 4 seconds, then every 600 seconds. The ticks are moved to the main
        // thread because the capture reads views.
        val d = Observable.interval(4, 600, TimeUnit.SECONDS).subscribeOn(RxSchedulers2.timerScheduler())
            .observeOn(MainThreadScheduler.mainThread()).map {//[RingVideoPartyUploadPicBean]
                return@map ArrayList<RingVideoPartyUploadPicBean>().apply {
                    for (i in 0 until videoAdapter.data.size) {
                        // A bitmap that fails to save leaves pathUrl null, and such a bean is
                        // still added to the list.
                        getUploadPicBeanByVideoAdapter(i)?.let { bean ->
                            if (bean.type == 1) {
                                bean.bitmap?.let { bitmap ->
                                    bean.pathUrl = runCatching { RingVideoPartyManager.saveBitmapToFile(bitmap, context) }.getOrNull()
                                }
                            }
                            add(bean)
                        }
                    }
                }
            }.map {//[RingVideoPartyUploadPicBean]
                for (item in it) {
                    if (item.type == 1) {
                        item.pathUrl?.let { path ->
                            val f = runCatching { Luban.with(context).setFocusAlpha(true).ignoreBy(5).load(path).get(path) }.getOrNull()
                            if (f != null) {
                                FileHelper.deleteFile(File(path))
                                item.pathUrl = f.path
                            }
                        }
                    }
                }
                return@map it
            }.flatMap {
                // A failed upload becomes an empty stream, so an error ends this tick only and the
                // interval keeps running.
                multiUploadAction(it).onErrorResumeNext(Observable.empty<ArrayList<RingVideoPartyUploadPicBean>>())
            }.subscribe({ list ->
                val urlList = ArrayList<String>()
                // Only non-null paths are sent: uploaded URLs for frames and avatar URLs as they
                // are. If none remain, no request is made.
                for (item in list) {
                    item.pathUrl?.let {
                        urlList.add(it)
                    }
                }
                if (urlList.isEmpty()) return@subscribe
                register(
                    RingVideoPartyApi.updateRoomConfig(
                        mutableMapOf(
                            "type" to 2,
                            "roomId" to RingVideoPartyDriver.instance?.getRoomId(),
                            "coverUrlList" to urlList
                        )
                    ).subscribeWith(HttpSubscriber.create(object :
                        RingNetCallback<Any>() {

                        override fun onError(code: Int, error: String?) {
                            super.onError(code, error)
                        }

                        override fun onNext(result: Any?) {
                        }

                    }))
                )
            }, {})
        // Registered so the timer is disposed together with the block.
        register(d)
    }

    @SuppressLint("CheckResult")
    private fun multiUploadAction(uploadPicList: ArrayList<RingVideoPartyUploadPicBean>): Observable<ArrayList<RingVideoPartyUploadPicBean>> {
        // Builds one source per bean. zipIterable waits for each source to emit once and then
        // combines them, keeping the input order.
        return Observable.zipIterable(ArrayList<Observable<RingVideoPartyUploadPicBean>>().apply {
            for (item in uploadPicList) {
                val upload = Observable.create<RingVideoPartyUploadPicBean> { subscriber ->
                    if (item.type == 1) {//flv canvas file
                        item.pathUrl?.let {
                            // On success the callback's message replaces the local path. On
                            // failure the path becomes null. The local file is deleted either way.
                            QiNiuHelper.getUploadTokenNoLogin(it, Media.IMAGE.name) { isSuccess, msg, _ ->
                                if (isSuccess) {
                                    item.pathUrl = msg
                                    subscriber.onNext(item)
                                } else {
                                    item.pathUrl = null
                                    subscriber.onNext(item)
                                }
                                FileHelper.deleteFile(File(it))
                            }
                        }
                    } else {//url
                        // Avatar beans already hold a URL and are passed through at once.
                        subscriber.onNext(item)
                    }
                }
                add(upload)
            }
        }, Function {
            return@Function ArrayList<RingVideoPartyUploadPicBean>().apply {
                for (item in it) {
                    if (item is RingVideoPartyUploadPicBean) {
                        add(item)
                    }
                }
            }
        }, true, Observable.bufferSize()).subscribeOn(RxSchedulers2.uploadScheduler()).observeOn(MainThreadScheduler.mainThread())
    }

    /**
     * Clears every row held by this user. Their offline status is dropped and the passed model,
     * with its userId set to null, is copied into each matching row as an empty seat.
     */
    internal fun foreachUpdateSeatState(it: RingVideoPartyUserInfoModel) {
        videoAdapter.data.forEachIndexed { index, item ->
            if (item.userId == it.userId) {
                removeOfflineStatus(it.userId)
                it.userId = null//空位
                notifyData(item, it, index)
            }
        }
    }

}
