/*
 * Sends game requests for the current video party room: opening a game, closing one, and asking
 * the room owner to play. Each method returns silently when playCode is null, when no
 * RingVideoPartyDriver instance exists, or when the driver yields no room ID. Otherwise it calls
 * the matching RingVideoPartyApi endpoint. Every outcome lands in the single openGameResult
 * LiveData: true on success, or false on error together with a toast of the error message.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber

internal class RingVideoPartyGameVM(app: Application) : RxViewModel(app) {

    /**
     * All three requests share this holder, so an observer cannot tell which call produced a
     * value. It is never written when a guard returns early.
     */
    val openGameResult = MutableLiveData<Boolean>()

    fun openGame(playCode: Int?) {
        if (playCode == null) return
        val driver = RingVideoPartyDriver.getInstance() ?: return
        val roomId = driver.getRoomId() ?: return
        RingVideoPartyApi.openGame(roomId, playCode)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<Any>(true) {
                override fun onNext(data: Any?) {
                    openGameResult.value = true
                    // The click tracking event fires only for this play code, and only after the
                    // server accepts the open request.
                    if (playCode == 1001) {
                        RingVideoPartyEventUtils.trackClickDigitalbomb_click()
                    }
                }

                override fun onError(code: Int, message: String?) {
                    // The base callback handles the error first; the toast and the false result
                    // follow it.
                    super.onError(code, message)
                    MateToast.showToast(message ?: "")
                    openGameResult.value = false
                }
            }))
    }

    fun closeGame(playCode: Int?) {
        if (playCode == null) return
        val driver = RingVideoPartyDriver.getInstance() ?: return
        val roomId = driver.getRoomId() ?: return
        RingVideoPartyApi.closeGame(roomId, playCode)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<Any>(true) {
                override fun onNext(data: Any?) {
                    // A successful close also posts true, the same value a successful open posts.
                    openGameResult.value = true
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    MateToast.showToast(message ?: "")
                    openGameResult.value = false
                }
            }))
    }


    /**
     * 向群主发送游戏邀请
     */
    fun applyPlayGame(playCode: Int?) {
        if (playCode == null) return
        val driver = RingVideoPartyDriver.getInstance() ?: return
        val roomId = driver.getRoomId() ?: return
        RingVideoPartyApi.applyPlayGame(roomId, playCode).subscribe(HttpSubscriber.create(
            object : RingNetCallback<Any>(true) {
                override fun onNext(data: Any?) {
                    openGameResult.value = true
                    MateToast.showToast("已向群主发出游戏邀请")
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    MateToast.showToast(message ?: "")
                    openGameResult.value = false
                }
            }
        ))
    }

}
