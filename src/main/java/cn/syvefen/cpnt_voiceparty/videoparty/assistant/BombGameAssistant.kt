/*
 * Runs the bomb game's per-turn number input: a once-per-second countdown and the request that
 * sends the guessed number to the server. startInputNum always stops any running countdown before
 * starting a new one, so only one runs at a time. It also updates or closes the dialog set through
 * setInputNumDialog while it counts. When the count reaches zero, only the current player's client
 * sends an automatic guess through confirmNumber. confirmNumber retries a failed request once, and
 * clearOnExitRoom stops the countdown and drops the dialog when the user leaves the room.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.assistant

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.BaseAssistant
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bomb.BombGameInputNumDialog
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogI
import com.talnodor.rxretrofit.HttpSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class BombGameAssistant : BaseAssistant() {

    /**
     * Holds disposables added through register; clear disposes them but leaves the container
     * usable for later additions.
     */
    private val disposables = CompositeDisposable()
    private var bombGameInputNumDialog: BombGameInputNumDialog? = null
    private var bombGameDisposable: Disposable? = null
    /**
     * Seconds left in the input countdown. It starts at 8 and goes back to 8 whenever a countdown
     * is stopped or reaches zero.
     */
    private var countDownTimer = 5 + 3

    val currentCountDownTimer: Int
        get() = countDownTimer

    override fun clearOnExitRoom() {
        super.clearOnExitRoom()
        disposables.clear()
        // The countdown subscription is not in disposables, so it has to be stopped here
        // separately.
        stopWriteNum()
        bombGameInputNumDialog = null
    }

    fun confirmNumber(num: Int?, bombInfoModel: RingVideoPartyBombInfoModel, isRetry: Boolean = false) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["roundNo"] = bombInfoModel.roundNo
        params["seatNo"] = bombInfoModel.currentSeatNo
        params["guessCnt"] = bombInfoModel.guessCnt
        // A non-null num sends the player's own guess; null sends the auto-input request with the
        // same round, seat and guess-count params.
        num?.let {
            params["inputNum"] = it
            RingVideoPartyApi.bombGameInputNum(params).subscribe(
                HttpSubscriber.create(object : RingNetCallback<Any?>(true) {
                    override fun onNext(aLong: Any?) {
                    }

                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        // Retries only once: the retry passes isRetry true, so a second failure
                        // stops. It passes the same num, so it hits the same endpoint.
                        if (!isRetry) {
                            confirmNumber(num, bombInfoModel, true)
                        }
                    }
                })
            )
            videoPartyLogI("bombGame", "bombInputNum：roundNo${bombInfoModel.roundNo},inputNum:$it")
        } ?: run {
            RingVideoPartyApi.bombGameAutoInputNum(params).subscribe(
                HttpSubscriber.create(object : RingNetCallback<Any?>(true) {
                    override fun onNext(aLong: Any?) {
                    }

                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        if (!isRetry) {
                            confirmNumber(num, bombInfoModel, true)
                        }
                    }
                })
            )
            videoPartyLogI("bombGame", "bombAutoInput")
        }
    }

    fun register(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun setInputNumDialog(bombGameInputNumDialog: BombGameInputNumDialog?) {
        this.bombGameInputNumDialog = bombGameInputNumDialog
    }

    fun startInputNum(bombInfoModel: RingVideoPartyBombInfoModel) {
        // Stopping first keeps a single countdown running and resets the timer to 8 before
        // counting starts again.
        stopWriteNum()
        // This return comes after the stop, so a model with no current user still cancels any
        // running countdown.
        if (bombInfoModel.currentUserId.isNullOrEmpty()) return
        // Counts down once per second; at zero the current player's number is submitted automatically
        bombGameDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .subscribeOn(app.schedulers.RxSchedulers2.io())
            .observeOn(app.rx.MainThreadScheduler.mainThread())
            .subscribe {
                // Starting from 8, the eighth tick brings this to 0; ticks one to seven only
                // refresh an open dialog with 7 down to 1.
                countDownTimer--
                if (countDownTimer == 0) {
                    if (bombGameInputNumDialog?.dialog?.isShowing == true) {
                        bombGameInputNumDialog?.dismiss()
                    }
                    // Only the current player's client submits the automatic guess; other clients
                    // just close their dialog and reset.
                    if (bombInfoModel.currentUserId == DataCenter.getUserId()) {
                        confirmNumber(null, bombInfoModel)
                    }
                    stopWriteNum()
                    countDownTimer = 5 + 3
                } else {
                    if (bombGameInputNumDialog?.dialog?.isShowing == true) {
                        bombGameInputNumDialog?.updateTimer(countDownTimer)
                    }
                }
            }
    }

    fun stopWriteNum() {
        // When no countdown is running nothing happens, and the timer is left unchanged.
        bombGameDisposable?.let {
            it.dispose()
            countDownTimer = 5 + 3
            bombGameDisposable = null
        }
    }
}
