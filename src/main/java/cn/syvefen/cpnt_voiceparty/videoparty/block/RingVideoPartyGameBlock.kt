/*
 * Drives the number-bomb game inside a video party room by reacting to block messages and posting
 * each reaction to the UI thread. A BombGamePlugin is created lazily when bomb data first arrives,
 * receives every later state change, and is uninstalled and nulled when the game closes or the
 * block is destroyed. Bomb state updates are compared against the RingVideoPartyBombModel fetched
 * from the container, and provide is called with the newer model. Owner-only dialogs start a game
 * or chain the next one, while seated users can only send an open request.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.assistant.GameAssistant
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombGameAnimationBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombPunishModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGameMetaData
import cn.syvefen.cpnt_voiceparty.videoparty.bomb.BombGamePlayRulesDialog
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomUserModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyGameVM
import cn.syvefen.cpnt_voiceparty.videoparty.plugin.BombGamePlugin
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogI
import cn.syvefen.cpnt_voiceparty.videoparty.view.BombGameView
import cn.syvefen.cpnt_voiceparty.widget.ButtonWithRedTip
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyGameBlock(private val blockContainer: Container) :
    RingVideoPartyBaseBlock(blockContainer) {

    /**
     * Null until initGameBombPlugin runs and set back to null by closeBombGame and onDestroy;
     * every use goes through a safe call, so bomb messages that arrive while it is null are
     * dropped without any error.
     */
    private var bombPlugin: BombGamePlugin? = null

    /**
     * Resolved on first access only, so if activity is null at that moment the lazy value stays
     * null for the block's lifetime and showNextGameDialog then never reopens a game.
     */
    private val gameViewModel: RingVideoPartyGameVM? by lazy {
        activity?.let {
            ViewModelProvider(it).get(RingVideoPartyGameVM::class.java)
        }
    }

    /**
     * Sends an open-game request for a user who is on a seat and does nothing for anyone else;
     * playCode must be a numeric string because toInt throws NumberFormatException otherwise.
     */
    private fun applyOpenGameDialog(playCode: String) {
        val driver = RingVideoPartyDriver.instance
        val userInfoModel = driver?.getRoomUserModel()
        // Returns silently when there is no driver instance or no user model for the room.
        if (driver == null || userInfoModel == null) return
        if (userInfoModel.userIsOnSeat()) {
            val applyOpenGame = RingVideoPartyApi.applyPlayGame(blockContainer.getRoomId(),
                playCode.toInt())
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>(true) {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)

                        // A null server message shows an empty toast rather than skipping the
                        // toast.
                        MateToast.showToast(msg ?: "")
                    }

                    override fun onNext(t: Any?) {
                        MateToast.showToast("已向群主发出游戏邀请")
                    }
                }))
            // The subscription is handed to register together with the block's other requests.
            register(applyOpenGame)
        }
    }

    /**
     * Same teardown as onDestroy; a later MSG_UPDATE_BOMB_STATE with nothing stored in the
     * container builds a new plugin through initBombGameData.
     */
    private fun closeBombGame() {
        bombPlugin?.uninstall()
        bombPlugin = null
    }

    /**
     * Ensures the plugin exists before opening it, then handles a game restored mid-punishment:
     * status 2 with endTime 1500 closes the bomb view and sets top state 2 with that end time,
     * while status 2 with endTime 0 only opens the bomb.
     */
    private fun initBombGameData(model: RingVideoPartyBombModel) {
        initGameBombPlugin()
        bombPlugin?.openBomb(model)
        val status = model.statusDTO
        if (status != null && status.status == 2 && status.endTime > 0) {
            if (status.status == 2) {
                rootView.findViewById<BombGameView>(R.id.bombGameView)
                    ?.closeBombGame()
            }
            bombPlugin?.updateBombTopState(2, status.endTime)
        }
    }

    /**
     * Idempotent: a second call keeps the existing plugin and its views.
     */
    private fun initGameBombPlugin() {
        if (bombPlugin == null) {
            bombPlugin = BombGamePlugin(rootView, blockContainer, this)
        }
    }

    /**
     * Only the room owner gets the confirmation dialog, and nothing is shown when there is no
     * activity or fragment manager. roomId is read before the dialog opens, so the request uses
     * the room of that moment. The success callback is empty here.
     */
    private fun openGameDialog(playCode: String) {
        val isOwner = blockContainer.isOwner()
        if (!isOwner) return
        val roomId = blockContainer.getRoomId()
        val supportFragmentManager = activity?.supportFragmentManager
        supportFragmentManager?.let {
            RingDialog.build(
                RingDialog.AttributeConfig().apply {
                    dialogType = RingDialogType.P35
                    title = "是否开启数字炸弹游戏"
                    cancelText = "取消"
                    confirmText = "确定"
                    confirmListener = {
                        val openGame = RingVideoPartyApi.openGame(roomId, playCode.toInt())
                            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                                override fun onError(code: Int, msg: String?) {
                                    super.onError(code, msg)

                                    (msg ?: "").toast()
                                }

                                override fun onNext(t: Any?) {
                                }
                            }))
                        register(openGame)
                    }
                }
            )
                .showDialog(it)
        }
    }

    /**
     * Owner-only; on confirmation the top bar is set to state 3 before the view model is asked to
     * open the game again with the finished game's id.
     */
    private fun showNextGameDialog(curGameId: Int?) {
        val driver = RingVideoPartyDriver.instance
        if (driver != null && driver.isOwner()) {
            AssistantManager.get(GameAssistant::class.java)?.closeGameConfirmDialog(activity) {
                bombPlugin?.updateBombTopState(3)
                gameViewModel?.openGame(curGameId)
            }
        }
    }

    /**
     * MSG_RESET_GAME_STATE is not in this list, so this block only sends that message and never
     * handles it.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean {
        return msgType == RingVideoPartyBlockMessage.MSG_OPEN_GAME_BOMB
                || msgType == RingVideoPartyBlockMessage.MSG_GAME_BOMB_SHOW_RESULT
                || msgType == RingVideoPartyBlockMessage.MSG_OPEN_GAME
                || msgType == RingVideoPartyBlockMessage.MSG_CLOSE_GAME
                || msgType == RingVideoPartyBlockMessage.MSG_OPEN_GAME_DATA
                || msgType == RingVideoPartyBlockMessage.MSG_BOMB_PUNISH
                || msgType == RingVideoPartyBlockMessage.MSG_OPEN_GAME_DIALOG
                || msgType == RingVideoPartyBlockMessage.MSG_APPLY_OPEN_GAME_DIALOG
                || msgType == RingVideoPartyBlockMessage.MSG_UPDATE_BOMB_STATE
    }

    /**
     * Uninstalls the plugin after the base teardown so it cannot outlive the block.
     */
    override fun onDestroy() {
        super.onDestroy()
        bombPlugin?.uninstall()
        bombPlugin = null
    }

    /**
     * Forwards pause to the plugin only if a game is open.
     */
    override fun onPause() {
        super.onPause()
        bombPlugin?.onPause()
    }

    /**
     * Payloads are checked with as?, so a payload of the wrong type makes its branch a no-op
     * instead of throwing.
     */
    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, `object`: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_GAME_BOMB_SHOW_RESULT -> {
                runOnUIThread {
                    (`object` as? RingVideoPartyBombGameAnimationBean)?.let {
                        bombPlugin?.showGameBombResult(it)
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_OPEN_GAME_DIALOG -> {
                runOnUIThread {
                    (`object` as? String)?.let(this::openGameDialog)
                }
            }
            RingVideoPartyBlockMessage.MSG_APPLY_OPEN_GAME_DIALOG -> {
                runOnUIThread {
                    (`object` as? String)?.let(this::applyOpenGameDialog)
                }
            }
            RingVideoPartyBlockMessage.MSG_OPEN_GAME -> {
                runOnUIThread {
                    (`object` as? String)?.let {
                        AssistantManager.get(GameAssistant::class.java)?.getGameMetaData(it.toInt())
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_OPEN_GAME_DATA -> {
                runOnUIThread {
                    (`object` as? RingVideoPartyGameMetaData)?.let { data ->
                        if (data.playCode == 1001) {
                            activity?.let { act ->
                                rootView.findViewById<ButtonWithRedTip>(R.id.tvPlayType)?.letVisible()
                                rootView.findViewById<ButtonWithRedTip>(R.id.tvPlayType)
                                    ?.setOnClickListener {
                                        // With a null playRule the button is still shown but
                                        // clicking it does nothing.
                                        data.playRule?.let {
                                            BombGamePlayRulesDialog.newInstance(it)
                                                .show(act.supportFragmentManager)
                                        }
                                    }
                            }
                        }
                    }
                }
            }
            RingVideoPartyBlockMessage.MSG_CLOSE_GAME -> {
                runOnUIThread {
                    // Undoes what MSG_OPEN_GAME_DATA set up: the button is hidden and its click
                    // listener cleared.
                    rootView.findViewById<ButtonWithRedTip>(R.id.tvPlayType)?.letGone()
                    rootView.findViewById<ButtonWithRedTip>(R.id.tvPlayType)?.setOnClickListener(null)
                    closeBombGame()
                    // The reset is sent only after the plugin is gone.
                    RingVideoPartyDriver.instance?.container?.sendMessage(RingVideoPartyBlockMessage.MSG_RESET_GAME_STATE)

                }
            }
            RingVideoPartyBlockMessage.MSG_BOMB_PUNISH -> {
                runOnUIThread {
                    (`object` as? RingVideoPartyBombPunishModel)?.let {
                        // A punishment moves the top bar to state 2 with the punishment's end
                        // time.
                        bombPlugin?.updateBombTopState(2, it.endTime)
                    }
                }
            }
            // The type check runs before posting, so a non-bomb payload never reaches the UI
            // thread.
            RingVideoPartyBlockMessage.MSG_UPDATE_BOMB_STATE -> (`object` as? RingVideoPartyBombModel)?.let { model ->
                runOnUIThread {
                    // A null result means no model is stored in the container yet, which is
                    // handled after the when block by starting the game from this update.
                    val bombGameViewModel = blockContainer.get(RingVideoPartyBombModel::class.java)
                    bombGameViewModel?.also {
                        when (model.actionType) {
                            1 -> {
                                // A start update redraws the item view only when its data or
                                // status differs from the stored model by equals, but it always
                                // reinitialises the plugin.
                                if (it.dataDTO != model.dataDTO || it.statusDTO != model.statusDTO) {
                                    bombPlugin?.resetBombGameItemView(model, it)
                                }
                                initBombGameData(model)
                                model.videoPartyLogI(
                                    "bombGame",
                                    "bombStart：${JsonUtils.toJson(model)}"
                                )
                            }
                            4 -> {
                                val gameEndState = model.statusDTO
                                // An end update acts only on status 3: the reset is broadcast, the
                                // plugin is torn down, and only the actionTypes punish_end or
                                // punish_escape_end offer the owner the next game.
                                if (gameEndState != null && gameEndState.status == 3) {
                                    RingVideoPartyDriver.instance?.container?.sendMessage(
                                        RingVideoPartyBlockMessage.MSG_RESET_GAME_STATE)
                                    closeBombGame()
                                    if (gameEndState.actionType != "punish_end" && gameEndState.actionType != "punish_escape_end") {
                                        gameEndState.videoPartyLogI(
                                            "bombGame",
                                            "bombEnd：${JsonUtils.toJson(gameEndState)}"
                                        )
                                    } else {
                                        showNextGameDialog(model.curGameId)
                                        gameEndState.videoPartyLogI(
                                            "bombGame",
                                            "bombNormalEnd：${JsonUtils.toJson(gameEndState)}"
                                        )
                                    }
                                }
                            }
                            3 -> {
                                // An input update changes the views only when the current player
                                // changes; if the stored and incoming currentUserId are equal, the
                                // update is only logged.
                                if (model.dataDTO?.currentUserId != it.dataDTO?.currentUserId) {
                                    bombPlugin?.resetBombGameItemView(model, it)
                                    provide(model)
                                    bombPlugin?.showInputStatus(model)
                                }
                                model.videoPartyLogI(
                                    "bombGame",
                                    "bombInputDialog：${JsonUtils.toJson(model)}"
                                )
                            }
                            // An animation update always redraws and calls provide with the new
                            // model before playing the input animation.
                            2 -> {
                                bombPlugin?.resetBombGameItemView(model, it)
                                provide(model)
                                if (it.statusDTO?.status == 2) {
                                    blockContainer.get(RingVideoPartyBombModel::class.java)?.statusDTO?.status =
                                        2
                                }
                                // Marks the entered number as a hit exactly when the new status is
                                // 2, before the animation reads it.
                                model.dataDTO?.isHit = model.statusDTO?.status == 2
                                bombPlugin?.playInputNumAnimation(model)
                                model.videoPartyLogI(
                                    "bombGame",
                                    "bombAnimation：${JsonUtils.toJson(model)}"
                                )
                            }
                            else -> {}
                        }
                    }
                    // With nothing stored, any actionType, including an end update, goes through
                    // initBombGameData as if the game were starting.
                    if (bombGameViewModel == null) {
                        initBombGameData(model)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Resumes the plugin only if a game is open.
     */
    override fun onResume() {
        super.onResume()
        bombPlugin?.onResume()
    }
}
