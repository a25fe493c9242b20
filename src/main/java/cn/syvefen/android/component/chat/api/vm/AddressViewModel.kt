/*
 * Holds state for the chat address-list tab as MutableLiveData: the bubble entrance result and a
 * red-dot flag. loadBubbleEnter fetches the entrance through the chat user domain and switches to
 * the main thread before publishing it. loadRedMind reads the entrance config and publishes a
 * TabRedBean of type 1; hideRedMindView posts the same type with isShow false. Errors from either
 * request are ignored and leave the LiveData unchanged.
 */
package cn.syvefen.android.component.chat.api.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.syvefen.android.component.bubble.api.BubbleApi
import cn.syvefen.android.component.bubble.api.bean.BubblingEnter
import cn.syvefen.android.component.bubble.ubt.BubbleUbt
import cn.syvefen.android.component.chat.api.FollowService
import cn.syvefen.android.component.chat.bean.ChatEntranceConfig
import cn.syvefen.android.component.chat.bean.TabRedBean
import cn.syvefen.android.component.chat.utils.ChatDomainUtils
import cn.syvefen.android.net.utils.NetUtils
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

class AddressViewModel: ViewModel() {
    var bubbleEnterLiveData: MutableLiveData<BubblingEnter> = MutableLiveData()
    var redMindLiveData: MutableLiveData<TabRedBean> = MutableLiveData()

    /**
     * Computed once, on first access, from experiment "210091" with the library's Boolean default
     * as fallback. Later changes to the experiment are not seen by this instance.
     */
    val bubbleABTest: Boolean by lazy {
        Exp.getValue(
            "210091",
            Boolean::class,
            ExpUtils.default(Boolean::class),
            false
        )
    }
    fun hideRedMindView(){
        redMindLiveData.value = TabRedBean(type = 1, isShow = false)
    }

    fun loadBubbleEnter(){
        ChatDomainUtils.getChatUserDomain().service(BubbleApi::class.java)
            .loadBubbleEnter()
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<BubblingEnter>() {
                override fun success(result: BubblingEnter?) {
                    // A null result is dropped, and the exposure event is tracked only when
                    // showEnter is true.
                    result?.let {
                        bubbleEnterLiveData.value = result
                        if (result.showEnter) BubbleUbt.trackExpoChatMailList_PaoPaoExp()
                    }
                }

                override fun error(code: Int, msg: String?) {}
            })
    }

    fun loadRedMind(){
        // Without a network connection nothing is requested, so redMindLiveData keeps its previous
        // value.
        if (!NetUtils.isNetworkConnected()) return
        FollowService.getEntranceConfigInfo("", object : IHttpCallback<ChatEntranceConfig> {
            override fun onNext(officialEntranceInfo: ChatEntranceConfig) {
                try {
                    // If redMindPreview or showRed is null, run is skipped and the LiveData is set
                    // to null rather than left unchanged, so observers must handle a null value.
                    redMindLiveData.value = officialEntranceInfo.redMindPreview?.showRed?.run {
                        TabRedBean(type = 1, isShow = this)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: Int, message: String) {
            }
        })
    }
}
