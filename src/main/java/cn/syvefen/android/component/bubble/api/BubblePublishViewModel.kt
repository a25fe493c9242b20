/*
 * Holds the state of a two-step bubble publishing flow and loads its data from BubbleApi, exposing
 * each result through a MutableLiveData that screens observe. The daily, mood and clocked-in
 * loaders keep the first successful response and, on later calls, re-post it instead of requesting
 * again, while the skin loader requests on every call. addBubble turns a BubbleCreateRequest into
 * form fields and posts it. On success it runs the request's callback and publishes the created
 * bean. Every failure shows the server message as a toast and leaves the LiveData untouched.
 */
package cn.syvefen.android.component.bubble.api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.api.bean.BubbleCreateRequest
import cn.syvefen.android.component.bubble.api.bean.ClockedInConfig
import cn.syvefen.android.component.bubble.api.bean.DailyBean
import cn.syvefen.android.component.bubble.api.bean.MoodBean
import cn.syvefen.android.component.bubble.api.bean.SkinBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.replaceIfNull
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

class BubblePublishViewModel : ViewModel() {

    /**
     * 0 第一步 1 第二步
     */
    var stateLiveData = MutableLiveData<Int>()

    //用户每日共享
    var dailyLiveData = MutableLiveData<DailyBean>()

    //用户心情配置
    var moodLiveData = MutableLiveData<List<MoodBean>>()

    //用户打卡状态
    var clockInConfigLiveData = MutableLiveData<ClockedInConfig>()

    /**
     * Filled anew on every loadUserBubblingSkins call; unlike the other config fields it is never
     * used as a cache.
     */
    var skinsLiveData = MutableLiveData<List<SkinBean>>()

    /**
     * Receives the bean from a successful addBubble, with its bubblingType overwritten by the one
     * from the request.
     */
    var bubbleBeanLiveData = MutableLiveData<BubbleBean>()

    /**
     * Skips the write when the step is unchanged, so observers are not notified twice; e.g. at 0,
     * setStateValue(0) does nothing and setStateValue(1) posts 1. A null current value always
     * accepts the write.
     */
    fun setStateValue(step: Int) {
        stateLiveData.value?.let {
            if (it == step) return
        }
        stateLiveData.value = step
    }

    fun addBubble(request: BubbleCreateRequest) {
        // Each nullable request field goes through replaceIfNull so the map holds only String
        // values; note that the request's content is sent under the "desc" key.
        val queryMap = mutableMapOf<String, String>().apply {
            put("emoji", request.emoji.replaceIfNull())
            put("stateTip", request.stateTip.replaceIfNull())
            put("desc", request.content.replaceIfNull())
            put("skinId", request.skinId.replaceIfNull())
            put("bubblingType", request.bubblingType)
            put("reqVersion", request.reqVersion)
        }
        ApiConstants.USER.service(BubbleApi::class.java)
            .addBubble(queryMap)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<BubbleBean>() {
                override fun error(code: Int, message: String?) {
                    MateToast.showToast(message)
                }

                override fun success(bean: BubbleBean?) {
                    // The callback is cleared right after it runs, so it fires at most once for
                    // this request object.
                    request.callback?.invoke()
                    request.callback = null
                    // Non-blank content gets a notice that the bubble is under review before
                    // others can see it; blank content gets a plain success notice.
                    MateToast.showToast(if (request.content.isNotBlank()) "泡泡在审核中，审核通过后其他人才能看到哦" else "冒泡成功")
                    if (bean != null) {
                        bean.bubblingType = request.bubblingType
                        bubbleBeanLiveData.value = bean
                    }
                }
            })
    }

    fun loadClockedInConfig() {
        // A cached value is assigned to itself because LiveData dispatches on every set, so
        // observers get the data again without a network call. Only a completed response fills the
        // cache, so calls made before it arrives each send a request.
        if (clockInConfigLiveData.value != null) {
            clockInConfigLiveData.value = clockInConfigLiveData.value
            return
        }
        ApiConstants.USER.service(BubbleApi::class.java)
            .loadClockedInConfig()
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<ClockedInConfig>() {
                override fun error(code: Int, message: String?) {
                    MateToast.showToast(message)
                }

                override fun success(config: ClockedInConfig?) {
                    if (config != null) {
                        clockInConfigLiveData.value = config
                    }
                }
            })
    }

    fun loadDailyConfig() {
        // Same cache-and-re-post pattern as loadClockedInConfig, keyed on dailyLiveData.
        if (dailyLiveData.value != null) {
            dailyLiveData.value = dailyLiveData.value
            return
        }
        ApiConstants.USER.service(BubbleApi::class.java)
            .loadDailyConfig()
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<DailyBean>() {
                override fun error(code: Int, message: String?) {
                    MateToast.showToast(message)
                }

                override fun success(bean: DailyBean?) {
                    if (bean != null) {
                        dailyLiveData.value = bean
                    }
                }
            })
    }

    fun loadMoodConfig() {
        // Same cache-and-re-post pattern as loadClockedInConfig, keyed on moodLiveData.
        if (moodLiveData.value != null) {
            moodLiveData.value = moodLiveData.value
            return
        }
        ApiConstants.USER.service(BubbleApi::class.java)
            .loadMoodConfig()
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<List<MoodBean>>() {
                override fun error(code: Int, message: String?) {
                    MateToast.showToast(message)
                }

                override fun success(list: List<MoodBean>?) {
                    if (list != null) {
                        moodLiveData.value = list
                    }
                }
            })
    }

    /**
     * Always hits the network and replaces any earlier list; a null body leaves the old list in
     * place.
     */
    fun loadUserBubblingSkins() {
        ApiConstants.USER.service(BubbleApi::class.java)
            .loadUserBubblingSkins()
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<List<SkinBean>>() {
                override fun error(code: Int, message: String?) {
                    MateToast.showToast(message)
                }

                override fun success(list: List<SkinBean>?) {
                    if (list != null) {
                        skinsLiveData.value = list
                    }
                }
            })
    }


    /**
     * Values that stateLiveData carries and setStateValue receives for the first and second step.
     */
    companion object {
        const val STATUS_STEP_1 = 0 //第一步
        const val STATUS_STEP_2 = 1 //第二步
    }
}
