/*
 * Runs a video party room screen. On creation it reads the room id, source code and join type from
 * the intent and paints a decoded default background. It then builds a RingVideoPartyContainer
 * over the layout container, listens to its RoomAction stream and handles an optional function
 * code. A "join_other_room" action exits the server, tears down the container and driver state,
 * then reloads and re-renders the new room. Lifecycle callbacks are forwarded to the container;
 * resuming hides floating windows, while destroying may show a VideoPartyFloatProvider float
 * window built from the driver singleton.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.quarolor.android.lib.floatwindow.annotation.FloatBlacklist
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.VideoPartyJoinType
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseVmActivity
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomError
import cn.syvefen.cpnt_voiceparty.databinding.CVpActivityVideoPartyDetailLayoutBinding
import cn.syvefen.cpnt_voiceparty.interceptor.VideoPartyInterceptor
import cn.syvefen.cpnt_voiceparty.ui.chatroom.FullAnimState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomAction
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyContainer
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyJoinManager
import cn.syvefen.cpnt_voiceparty.videoparty.VideoPartyFloatProvider
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAvatarDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyAvatarVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyDetailVM
import cn.syvefen.cpnt_voiceparty.videoparty.roomId
import cn.syvefen.cpnt_voiceparty.videoparty.roomUserModel
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogE
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogI
import cn.syvefen.cpnt_voiceparty.videoparty.videoRoomModel
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.KeyboardUtil
import com.talnodor.rxretrofit.HttpSubscriber

@Router(path = "/chat/videoRoomDetail", interceptors = [VideoPartyInterceptor::class])
@FloatBlacklist(alias = "RingVideoPartyDetailActivity")
@StatusBar(show = false)
@Unrecoverable
class RingVideoPartyDetailActivity : BaseVmActivity<CVpActivityVideoPartyDetailLayoutBinding, RingVideoPartyDetailVM>(), IPageParams {
    /**
     * Kept so onDestroy can detach it from the container background and recycle it.
     */
    private var bgBitmap: Bitmap? = null
    /**
     * Filled in onDestroy from the driver and handed to the float window provider as its bomb
     * info.
     */
    private var mBombModel: RingVideoPartyBombModel? = null

    /**
     * Limits the first-entry mask to once per activity instance; the room id stored in ChatMKVUtil
     * also limits it to once per room.
     */
    private var showMask = false
    /**
     * Null between the start of a room switch and the next renderView, and after onDestroy, so
     * every use goes through a safe call.
     */
    var videoPartyContainer: RingVideoPartyContainer? = null
    /**
     * Overwritten by a "join_other_room" action, so joinHouse reloads the new room rather than the
     * launching one.
     */
    private var roomId: String = ""
    /**
     * Passed to the driver, to the float window provider and to checkRoomListTarget on every
     * finish.
     */
    private var joinType: Int = VideoPartyJoinType.NORMAL
    private var sourceCode: String = "-100"
    private var source = 1
    private val avatarVM: RingVideoPartyAvatarVM by lazy { ViewModelProvider(this).get(RingVideoPartyAvatarVM::class.java) }
    private val dataBus: DataBus = DataBus()

    companion object {
        const val KEY_ROOM_ID = "roomId"
        const val KEY_JOIN_TYPE = "joinType"
        const val KEY_SOURCE_CODE = "sourceCode"
        const val KEY_FUNCTION_CODE = "functionCode"

        // Starts the caller-built intent unchanged; a null context makes this a no-op.
        fun start(context: Context?, intent: Intent) {
            context?.startActivity(intent)
        }
    }

    /**
     * Order matters: renderView creates the container before the driver's joinType is set on it,
     * and the function code is handled last, once the container exists.
     */
    override fun initView() {
        KeyboardUtil.hideKeyboard(this)
        roomId = intent?.getStringExtra(KEY_ROOM_ID) ?: ""
        sourceCode = intent?.getStringExtra(KEY_SOURCE_CODE) ?: "-100"
        // The elvis fallback only applies when the intent itself is null, because getIntExtra
        // already returns the default for a missing key.
        joinType = intent?.getIntExtra(KEY_JOIN_TYPE, VideoPartyJoinType.NORMAL)
            ?: VideoPartyJoinType.NORMAL
        setDefaultBg()
        renderView()
        videoPartyContainer?.videoPartyDriver?.joinType = joinType
        observeViewModel()
        handleFunctionCodeIntent(intent)
    }

    /**
     * Acts only on function code 1: it opens the game dialog for game "1001" unless that game is
     * already current. The owner opens it directly, a seated user sends an apply request, and
     * anyone else gets nothing. Missing, zero or negative codes stop at the takeIf.
     */
    private fun handleFunctionCodeIntent(intent: Intent?) {
        intent?.run {
            val functionCode: Int = getIntExtra(KEY_FUNCTION_CODE, -1).takeIf { code ->
                code > 0
            } ?: return
            when (functionCode) {
                1 -> {
                    RingVideoPartyDriver.instance?.run {
                        videoRoomModel.curGameId?.takeIf { gameId ->
                            gameId == 1001
                        }?.let {
                            // A non-local return that leaves handleFunctionCodeIntent entirely,
                            // e.g. when curGameId is 1001.
                            return
                        }
                        if (isOwner()) {
                            container?.sendMessage(RingVideoPartyBlockMessage.MSG_OPEN_GAME_DIALOG, "1001")
                        } else {
                            if (roomUserModel.userIsOnSeat()) {
                                container?.sendMessage(RingVideoPartyBlockMessage.MSG_APPLY_OPEN_GAME_DIALOG, "1001")
                            } else {}
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Caches each non-null avatar detail as JSON, keyed by prefix plus avatar id; avatarId 7 gives
     * "avatar_data_detail_v3_7".
     */
    private fun observeViewModel() {
        avatarVM.partyAvatarDetailLiveData.observe(this) { detailModel: RingVideoAvatarDetailModel? ->
            detailModel?.let {
                ChatMKVUtil.putString("avatar_data_detail_v3_" + "${it.avatarId}", JsonUtils.toJson(it))
            }
        }
    }

    /**
     * 渲染View
     */
    private fun renderView() {
        // Runs again after a successful room switch, building a fresh container on the emptied
        // flContainer.
        videoPartyContainer = RingVideoPartyContainer(this@RingVideoPartyDetailActivity, binding.flContainer)
        videoPartyContainer?.onCreate()
        videoPartyContainer?.observe(RoomAction::class.java)?.addObserver(roomActionObserver)
    }

    /**
     * Every action first closes both invite dialogs. Only "join_other_room" switches rooms, and a
     * null params value returns before roomId changes.
     */
    private val roomActionObserver: IObserver<RoomAction> = object : IObserver<RoomAction> {
        @SuppressLint("AutoDispose")
        override fun onChanged(value: RoomAction?) {
            videoPartyContainer?.sendMessage(RingVideoPartyBlockMessage.MSG_CLOSE_INVITED_MANAGER_DIALOG)
            videoPartyContainer?.sendMessage(RingVideoPartyBlockMessage.MSG_CLOSE_INVITED_SEAT_DIALOG)
            if (value?.action == "join_other_room") {
                roomId = value.params as String? ?: return
                videoPartyLogI("exit", "加入别的房间，退出当前房间,currentRoomId = " + RingVideoPartyDriver.instance?.roomId)
                //切换房间流程，也要先退出当前房间
                RingVideoPartyDriver.instance?.exitServer()?.subscribe(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                    override fun onNext(t: Any?) {
                        videoPartyContainer?.sendMessage(RingVideoPartyBlockMessage.MSG_CLOSE_LISTEN_TOGETHER_MUSIC)
                        videoPartyContainer?.onDestroy()
                        binding.flContainer.removeAllViews()
                        videoPartyContainer = null
                        RingVideoPartyDriver.instance?.resetDriver()
                        RingVideoPartyDriver.instance?.clearAllProvider()
                        joinHouse()
                    }

                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        //退出当前房间请求失败，也直接切换房间
                        videoPartyContainer?.sendMessage(RingVideoPartyBlockMessage.MSG_CLOSE_LISTEN_TOGETHER_MUSIC)
                        videoPartyContainer?.onDestroy()
                        binding.flContainer.removeAllViews()
                        videoPartyContainer = null
                        RingVideoPartyDriver.instance?.resetDriver()
                        RingVideoPartyDriver.instance?.clearAllProvider()
                        joinHouse()
                    }
                }))
            }
        }
    }

    /**
     * 加入房间
     */
    private fun joinHouse() {
        // Reloads whatever roomId holds now. On success renderView is posted to the UI thread
        // because it builds views. On failure the error message is toasted, the loading dialog is
        // closed, driver data and UI are cleared and the screen finishes.
        RingVideoPartyJoinManager().reloadRoom(roomId, -1, object : RingVideoPartyDriver.RoomJoinCallBack {
            override fun onJoinResult(videoPartyDriver: RingVideoPartyDriver?, success: Boolean, error: ChatRoomError?) {
                if (success) {
                    runOnUiThread { renderView() }
                } else {
                    error?.run {
                        toast("$msg")
                    }
                    //关闭loading弹窗
                    LoadingDialog.getInstance().dismiss()
                    //退出房间
                    RingVideoPartyDriver.instance?.clearDataAndUI()
                    videoPartyLogE("QuitRoom", "joinHouse()joinRoom请求返回success为false退出房间，错误原因为：${error?.msg}")
                    finish()
                }
            }
        })
    }

    /**
     * Exits the server, then finishes and resets the driver whether the request succeeds or fails.
     */
    @SuppressLint("AutoDispose")
    private fun leaveRoom() {
        // With no driver it finishes at once, and the next line's safe call does nothing.
        RingVideoPartyDriver.instance ?: finish()
        RingVideoPartyDriver.instance?.exitServer()?.subscribe(HttpSubscriber.create(object : RingNetCallback<Any>() {
            override fun onNext(response: Any?) {
                finish()
                RingVideoPartyDriver.instance?.resetDriver()
                RingVideoPartyDriver.instance?.clearAllProvider()
            }

            override fun onError(code: Int, error: String?) {
                super.onError(code, error)
                //即使退出房间异常，也需要关闭Activity的方法
                finish()
                RingVideoPartyDriver.instance?.resetDriver()
                RingVideoPartyDriver.instance?.clearAllProvider()
            }
        }))
    }

    /**
     * Decodes twice: the first pass with inJustDecodeBounds only reads the image size and returns
     * null, and the second decodes in RGB_565 at two bytes per pixel. If the second decode throws,
     * bgBitmap keeps the null from the first pass.
     */
    private fun setDefaultBg() {
        val option = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        bgBitmap = BitmapFactory.decodeResource(resources, R.drawable.c_vp_chat_room_bg_default, option)
        option.inPreferredConfig = Bitmap.Config.RGB_565
        option.inJustDecodeBounds = false
        try {
            bgBitmap = BitmapFactory.decodeResource(resources, R.drawable.c_vp_chat_room_bg_default, option)
        } catch (ex: Exception) {
            SLogApi.e("VideoParty", "video party default bg decode OOM")
        }
        binding.flContainer.background = BitmapDrawable(resources, bgBitmap)
    }

    /**
     * 将房间内容缩小至后台
     */
    private fun shrinkIntoSmallWindow() {
        // Avoids calling finish again while the screen is already closing.
        if (isDestroyed || isFinishing) return
        finish()
    }

    /**
     * While the room is visible, the levitate window and the video party float window are hidden
     * and the levitate slot 1102 is released.
     */
    override fun onResume() {
        super.onResume()
        videoPartyContainer?.onResume()
        videoPartyLogI("videoFloatWindow", "视频派对房间显示，关闭悬浮窗")
        LevitateWindow.instance().hide()
        FloatWindow.instance.dismiss(VideoPartyFloatProvider::class.java)
        LevitateManager.release(1102)
        // Swipe-back is off, so leaving goes through onKeyDown.
        setSwipeBackEnable(false)
        // The mask shows only for the owner and only when the stored room id differs. Entering
        // room "A" with nothing stored shows it and stores "A"; entering "A" again later skips it.
        if (!showMask && RingVideoPartyDriver.instance.isOwner() && ChatMKVUtil.getString("SHOW_MASK_ROOM_ID") != roomId) {
            showMask = true
            RingVideoPartyManager.showVideoPartyMask(this)
            ChatMKVUtil.putString("SHOW_MASK_ROOM_ID", roomId)
        }
    }

    override fun onPause() {
        super.onPause()
        videoPartyContainer?.onPause()
    }

    override fun onStart() {
        super.onStart()
        videoPartyContainer?.onStart()
        // Keeps the screen on while the activity is started.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        videoPartyContainer?.onStop()
    }

    /**
     * Every exit path calls finish, so each one notifies checkRoomListTarget with the join type.
     */
    override fun finish() {
        super.finish()
        RingVideoPartyManager.checkRoomListTarget(joinType)
    }

    /**
     * The bomb model is read before teardown so it can go into the float window. The background is
     * cleared before recycle so the view never draws a recycled bitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBombModel = RingVideoPartyDriver.instance?.get(RingVideoPartyBombModel::class.java)
        videoPartyContainer?.observe(RoomAction::class.java)?.removeObserver(roomActionObserver)
        videoPartyContainer?.onDestroy()
        videoPartyContainer = null
        binding.flContainer.background = null
        if (bgBitmap?.isRecycled == false) bgBitmap?.recycle()
        bgBitmap = null
        // A float window appears only if the driver singleton still exists and slot 1102 has no
        // levitate conflict. It then marks the driver as no longer on its first entry.
        runOnUiThread {
            val driver = RingVideoPartyDriver.instance

            if (driver != null && !LevitateManager.checkLevitateConflict(1102)) {
                LevitateManager.setCurrentLevitate(1102)
                val floatWindow = FloatWindow.instance
                val provider = VideoPartyFloatProvider(joinType).apply {
                    roomOwnerInfo = driver.roomOwner
                    bgUrl = driver.videoRoomModel.backgroundUrl
                    bombInfo = mBombModel
                }
                floatWindow.show(provider)
                //设置是否第一次进房间
                driver.isFirstEnter = false
            }
        }
    }

    /**
     * Fixed page id reported through IPageParams.
     */
    override fun id(): String {
        return "GroupChat_RoomDetail"
    }

    /**
     * Values come straight from the activity's intent and may be null; room_type falls back to "0"
     * here, not to the NORMAL default used for joinType.
     */
    override fun params(): Map<String, Any?> {
        return mapOf(
                "room_id" to intent.getStringExtra(KEY_ROOM_ID),
                "room_type" to intent.getIntExtra(KEY_JOIN_TYPE, 0).toString(),
                "source_code" to intent.getStringExtra(KEY_SOURCE_CODE)
        )
    }

    /**
     * Back never reaches super: if a full animation is running it is cleared, otherwise the screen
     * shrinks by finishing. Both paths return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val fullAnimation = RingVideoPartyDriver.instance?.get(FullAnimState::class.java)?.isRunning ?: false
            if (fullAnimation) {
                videoPartyContainer?.sendMessage(RingVideoPartyBlockMessage.MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK)
                return false
            }
            shrinkIntoSmallWindow()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only the function code is re-handled; room id, join type and source code keep their values
     * from the first intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleFunctionCodeIntent(intent)
    }
}
