/*
 * Runs the bomb game display in a video party room by keeping the game model in the driver
 * container, showing the top bar and game view, and sending block messages that start the input
 * countdown, confirm a number or reset the game state. When the current user is the one who must
 * choose, a number dialog opens and its confirmation goes to BombGameAssistant. openBomb has to
 * run first, because it fetches the assistant that later calls read. The isPause flag, set by
 * onPause and cleared by onResume, blocks most message sends, and onResume sends the stored model
 * again.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.plugin

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.HotPlugin
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.assistant.BombGameAssistant
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombGameAnimationBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.block.RingVideoPartyBaseBlock
import cn.syvefen.cpnt_voiceparty.videoparty.bomb.BombGameInputNumDialog
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.view.BombGameView
import cn.syvefen.cpnt_voiceparty.videoparty.view.BombTopView
import cn.syvefen.lib.utils.ext.letVisible

class BombGamePlugin(
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: RingVideoPartyBaseBlock
) : HotPlugin() {
    /**
     * Created only on the client whose user is choosing, and set back to null when the dialog is
     * dismissed.
     */
    private var bombGameInputNumDialog: BombGameInputNumDialog? = null
    private var bombGameAssistant: BombGameAssistant? = null
    /**
     * While true, startInputNum, resetBombGameItemView, resetAdapterItemView and the confirm
     * message in playInputNumAnimation do nothing.
     */
    private var isPause = false

    fun openBomb(model: RingVideoPartyBombModel?) {
        model ?: return
        bombGameAssistant = AssistantManager.get(BombGameAssistant::class.java)
        // The stored model is read back later with get by resumeRefresh and resetAdapterItemView.
        RingVideoPartyDriver.instance?.container?.provide(model)
        showBombArea(model)
        showInputStatus(model)
    }

    fun updateBombTopState(status: Int, seatNo: Long = 0L) {
        rootView.findViewById<BombTopView>(R.id.bombTopView)?.bindData(status, seatNo)
    }

    fun showInputStatus(model: RingVideoPartyBombModel?) {
        model ?: return
        resetAnimation()
        // Only status 1 moves on to the input countdown; for any other status the only effect is
        // resetAnimation.
        if (model.statusDTO?.status == 1) {
            val dto = model.dataDTO
            // With an empty current user no one can choose, so no countdown starts.
            if (dto?.currentUserId.isNullOrEmpty()) {
                return
            }
            startInputNum(model)
            // Every client starts the countdown, but only the client whose user id equals
            // currentUserId opens the number dialog.
            if (dto?.currentUserId == DataCenter.getUserId()) {
                showBombNumDialog(dto ?: return)
            }
        }
    }

    private fun showBombArea(model: RingVideoPartyBombModel?) {
        model ?: return
        updateBombTopState(1)
        rootView.findViewById<BombTopView>(R.id.bombTopView)?.bindData(1)
        rootView.findViewById<BombGameView>(R.id.bombGameView)?.letVisible()
        rootView.findViewById<BombGameView>(R.id.bombGameView)?.initBombInfoView(model)
    }

    fun playInputNumAnimation(model: RingVideoPartyBombModel?) {
        // Writing stops and the animation is reset even while paused; only the confirm message is
        // skipped.
        bombGameAssistant?.stopWriteNum()

        resetAnimation()
        if (isPause) {
            return
        }
        val dataDTO = model?.dataDTO ?: return

        RingVideoPartyDriver.instance?.container?.sendMessage(
            RingVideoPartyBlockMessage.MSG_GAME_BOMB_CONFIRM_NUM,
            dataDTO
        )
    }

    fun resetBombGameItemView(
        newModel: RingVideoPartyBombModel,
        oldModel: RingVideoPartyBombModel
    ) {
        if (isPause) {
            return
        }
        val userId = oldModel.dataDTO?.currentUserId
        if (userId.isNullOrEmpty()) {
            return
        }
        // A change of current user between the old and new model means the turn has passed on, so
        // the view is redrawn from the old model and the game state is reset.
        if (userId != newModel.dataDTO?.currentUserId) {
            rootView.findViewById<BombGameView>(R.id.bombGameView)?.initBombInfoView(bombGameInfo = oldModel)
            RingVideoPartyDriver.instance?.container?.sendMessage(
                RingVideoPartyBlockMessage.MSG_RESET_GAME_STATE,
                null
            )
        }
    }

    fun showGameBombResult(bombGameAnimationBean: RingVideoPartyBombGameAnimationBean) {
        // A hit shows the end of the game, and a miss shows only the result of that round.
        if (bombGameAnimationBean.isHit) {
            rootView.findViewById<BombGameView>(R.id.bombGameView)?.showBombGameEnd(bombGameAnimationBean)
        } else {
            rootView.findViewById<BombGameView>(R.id.bombGameView)?.showBombGameResult(bombGameAnimationBean)
        }
    }

    private fun closeBombGame() {
        // This must run first because it reads the stored model before removing it; after that the
        // top bar is set to state 3 and the game view is closed.
        resetAdapterItemView()
        rootView.findViewById<BombTopView>(R.id.bombTopView)?.bindData(3)
        hideBottomRange()
    }

    private fun hideBottomRange() {
        rootView.findViewById<BombGameView>(R.id.bombGameView)?.closeBombGame()
    }

    private fun startInputNum(model: RingVideoPartyBombModel) {
        if (isPause) {
            return
        }

        // The countdown comes from the assistant and falls back to 7 when the assistant or its
        // timer is null, so with no assistant the model goes out with 7.
        model.dataDTO?.currentCountDown = bombGameAssistant?.currentCountDownTimer ?: 7

        RingVideoPartyDriver.instance?.container?.sendMessage(
            RingVideoPartyBlockMessage.MSG_GAME_BOMB_START,
            model
        )
    }

    private fun showBombNumDialog(
        bombInfoModel: RingVideoPartyBombInfoModel
    ) {
        // The dialog only accepts numbers in the current range, from currentMin to currentMax.
        bombGameInputNumDialog = BombGameInputNumDialog.newInstance(
            bombInfoModel.currentMin,
            bombInfoModel.currentMax
        )
        // Confirming also dismisses the dialog, so every close, confirmed or cancelled, clears the
        // field and stops the assistant's writing.
        bombGameInputNumDialog?.setOnDismissListener {
            bombGameInputNumDialog = null
            bombGameAssistant?.stopWriteNum()
        }
        bombGameInputNumDialog?.setOnBombNumConfirmNumListener(object :
            BombGameInputNumDialog.OnBombGameConfirmNumListener {
            override fun confirmNum(num: Int?) {
                bombGameAssistant?.confirmNumber(num, bombInfoModel)
                bombGameInputNumDialog?.dismiss()
            }
        })
        // The assistant keeps a reference to the dialog so that it can work with the open input.
        bombGameAssistant?.setInputNumDialog(bombGameInputNumDialog)
        bombGameInputNumDialog?.show(parentBlock.getFragmentManager(), "bombGameInputDialog")
    }

    private fun resumeRefresh() {
        val model =
            RingVideoPartyDriver.instance?.container?.get(RingVideoPartyBombModel::class.java)
        // A countdown of 8 is reported as 0 when refreshing
        model?.dataDTO?.currentCountDown =
            (bombGameAssistant?.currentCountDownTimer == 8).select(0, bombGameAssistant?.currentCountDownTimer ?: 0)

        // The stored model, which may be null, is sent again so that blocks redraw after the
        // pause; if it is missing or its status is not 1, the game view is closed.
        RingVideoPartyDriver.instance?.container?.sendMessage(
            RingVideoPartyBlockMessage.MSG_RESET_GAME_STATE, model
        )
        if (model?.statusDTO?.status != 1) {
            hideBottomRange()
        }
    }

    private fun resetAnimation() {
        bombGameInputNumDialog?.dismiss()
        rootView.findViewById<BombGameView>(R.id.bombGameView)?.resetAnimationView()
    }

    private fun resetAdapterItemView() {
        if (isPause) {
            return
        }
        // Sends the seat number and user id of the current turn so that the blocks can reset that
        // seat's item, then removes the model so that a later resume finds none.
        RingVideoPartyDriver.instance?.container?.let {
            it.get(RingVideoPartyBombModel::class.java)?.let { bombModel ->

                RingVideoPartyDriver.instance?.container?.sendMessage(
                    RingVideoPartyBlockMessage.MSG_GAME_BOMB_RESET_VIEW,
                    mapOf(
                        Pair("seatNo", bombModel.dataDTO?.currentSeatNo),
                        Pair("userId", bombModel.dataDTO?.currentUserId)
                    )
                )
                RingVideoPartyDriver.instance?.container?.remove(RingVideoPartyBombModel::class.java)
            }
        }
    }

    override fun uninstall() {
        super.uninstall()
        // The dialog is dismissed before closeBombGame runs; if the plugin is paused at this
        // point, resetAdapterItemView does nothing and the model stays in the container.
        bombGameInputNumDialog?.dismiss()
        bombGameInputNumDialog = null
        closeBombGame()
    }

    override fun onPause() {
        isPause = true
    }

    override fun onResume() {
        isPause = false
        resumeRefresh()
    }

}
