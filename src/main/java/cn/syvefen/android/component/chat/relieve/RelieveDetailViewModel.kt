/*
 * Runs the relieve pre-check and chat-letter requests for a question and reports their outcomes
 * through two one-shot SingleLiveEvent streams. Views observe dispatchPage for a passed check and
 * sendLetterSuccess for a sent letter. Both requests return at once on a null or empty qId and
 * pass the given owner on with the request.
 */
package cn.syvefen.android.component.chat.relieve

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.component.chat.api.RelieveApiService
import cn.syvefen.android.component.chat.bean.RelieveCheckedInfo
import cn.syvefen.android.component.chat.event.SingleLiveEvent
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class RelieveDetailViewModel(app: Application) : RxViewModel(app) {

    val sendLetterSuccess: MutableLiveData<Boolean> = SingleLiveEvent<Boolean>()

    val dispatchPage: MutableLiveData<RelieveCheckedInfo> = SingleLiveEvent<RelieveCheckedInfo>()

    private fun handleCheckResult(info: RelieveCheckedInfo?) {
        val resultCode = info?.resultCode
        // A code of -10 (NO_PERMISSION_CODE) or -20 (CONFLICT_AUDIO_CODE) is dropped here, as is a
        // null info or code, so observers see only results of 0 or above.
        if (info != null && resultCode != null && resultCode >= 0) {
            dispatchPage.postValue(info)
        }
    }

    fun checkCalling(owner: LifecycleOwner?, qId: String?) {
        if (qId.isNullOrEmpty()) return
        RelieveApiService.getRelievePreCheckResult(qId,
            owner,
            object : SimpleHttpCallback<RelieveCheckedInfo>() {
                override fun onNext(info: RelieveCheckedInfo?) {
                    handleCheckResult(info)
                }
            })
    }

    fun sendChatLetter(owner: LifecycleOwner?, qId: String?) {
        if (qId.isNullOrEmpty()) return
        RelieveApiService.sendChatLetter(qId, owner, object : IHttpCallback<Any> {
            // On failure the server message is shown as a toast and sendLetterSuccess is not
            // posted.
            override fun onError(code: Int, msg: String?) {
                MateToast.showToast(msg)
            }

            override fun onNext(any: Any?) {
                sendLetterSuccess.postValue(true)
            }
        })
    }

}
