/*
 * Drives a feedback popup and the reporting around it. loadSceneModule fetches scene results and
 * biz configs at once, zips them, and shows FeedbackDialog only when scene data exists and the
 * replies came within three seconds; other outcomes call the listener. reportScore saves the id
 * the server returns in scoreId, which reportContent needs before it sends any text. The track
 * methods send analytics events. startTime, the cached bizConfigs and scoreId are fields shared by
 * all callers.
 */
package cn.syvefen.android.component.feedback

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.feedback.api.FeedbackResult
import cn.syvefen.android.component.feedback.api.IFeedbackApi
import cn.syvefen.android.component.feedback.dialog.FeedbackDialog
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.middle.scene.BizConfig
import cn.syvefen.android.middle.scene.SceneApiService
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.replaceIfNull
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmStatic

object FeedbackHelper {

    /**
     * Set by each loadSceneModule call, so a newer call moves the three-second limit for one still
     * pending.
     */
    private var startTime: Long = 0
    /**
     * Cached after a successful load; only a non-empty list skips the network call.
     */
    private var bizConfigs: List<BizConfig>? = null
    /**
     * Id from the last successful reportScore; while it is null or blank, reportContent sends
     * nothing.
     */
    private var scoreId: String? = null

    /**
     * Emits one list and never completes: the cached configs, or else the server result, with a
     * failure turned into an empty list so the zip still emits.
     */
    private fun loadBizConfig(): Observable<List<BizConfig>> {
        return Observable.create { emitter ->
            if (bizConfigs.isNotEmpty()) {
                emitter.onNext(bizConfigs!!)
                return@create
            }
            SceneApiService.loadBizConfig(
                "RANDOM_AVATAR_URL",
                object : HttpSubscriber<List<BizConfig>>() {
                    override fun error(errorCode: Int, errorMsg: String?) {
                        emitter.onNext(emptyList())
                    }

                    override fun success(result: List<BizConfig>?) {
                        bizConfigs = result
                        emitter.onNext(result ?: emptyList())
                    }
                })
        }
    }

    /**
     * 加载场景模型, 只有模型返回值有数据时弹框
     *
     * @param sceneCode
     * @param listener
     */
    @JvmStatic
    fun loadSceneModule(sceneCode: String?, listener: (() -> Unit)?) {
        // A null or blank code returns at once without calling the listener.
        if (sceneCode.isNullOrBlank()) return
        startTime = System.currentTimeMillis()
        // The activity on top when the request starts, compared later to see whether the screen
        // has changed.
        val activity = AppListenerHelper.getTopActivity()
        // zip combines the first emission of each source, so the result arrives only after both
        // requests have answered.
        Observable.zip<List<SceneResult>, List<BizConfig>, FeedbackResult>(
            loadSceneModuleConfig(sceneCode),
            loadBizConfig(),
            { t1, t2 ->
                FeedbackResult().apply {
                    sceneResults = t1
                    bizConfigs = t2
                }
            }).compose(RxSchedulers.observableToMain())
            .subscribe(object : Observer<FeedbackResult> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(result: FeedbackResult) {
                    /**
                     * 模型无数据
                     */
                    if (!result.hasFeedbackSceneResult()) {
                        listener?.invoke()
                        return
                    }

                    /**
                     * 超过3秒
                     */
                    if (System.currentTimeMillis() - startTime > 3 * 1000) {
                        listener?.invoke()
                        return
                    }

                    var top = AppListenerHelper.getTopActivity()
                    // If the starting activity is still on top, the dialog goes to the second
                    // entry of the stack; a different top activity is used as it is.
                    if (top == activity) {
                        val activityStacks = AppListenerHelper.getActivityStacks()
                        if (activityStacks.size > 1) {
                            /**
                             * 取下层activity弹框
                             */
                            top = activityStacks[1]
                        }
                    }
                    (top as? androidx.fragment.app.FragmentActivity)?.let {
                        FeedbackDialog(result, listener).show(it.supportFragmentManager)
                    }
                }

                override fun onError(e: Throwable) {
                    listener?.invoke()
                }

                override fun onComplete() {}
            })
    }

    private fun loadSceneModuleConfig(
        sceneCode: String
    ): Observable<List<SceneResult>> {
        // Request errors become an empty list, which leads onNext to the no-data branch that calls
        // the listener.
        return Observable.create<List<SceneResult>> { emitter ->
            SceneApiService.loadFurionModuleConfig(
                sceneCode,
                object : HttpSubscriber<List<SceneResult>>() {
                    override fun error(errorCode: Int, errorMsg: String?) {
                        emitter.onNext(emptyList())
                    }

                    override fun success(result: List<SceneResult>?) {
                        emitter.onNext(result ?: emptyList())
                    }
                })
        }
    }

    @JvmStatic
    fun reportContent(content: String?) {
        // Text can only be sent after a score has been reported and an id returned.
        if (scoreId.isNullOrBlank() || content.isNullOrBlank()) return
        ApiConstants.USER.service(IFeedbackApi::class.java)
            .reportContent(scoreId!!, content!!)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<Any>() {
                override fun success(result: Any?) {
                    MateToast.showToast("感谢你耐心提供的建议~")
                }

                override fun error(errorCode: Int, errorMsg: String?) {}
            })
    }

    @JvmStatic
    fun reportScore(route: String?, score: String?, listener: ((Boolean) -> Unit)?) {
        if (route.isNullOrBlank() || score.isNullOrBlank()) {
            listener?.invoke(false)
            return
        }
        // Cleared before the request, so content sent while this score is pending, or after it
        // fails, cannot attach to an older score.
        scoreId = null
        ApiConstants.USER.service(IFeedbackApi::class.java)
            .reportScore(route, score)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<String>() {
                override fun success(result: String?) {
                    scoreId = result
                    listener?.invoke(true)

                    // Only the two highest scores, "4" and "5", get the thank-you toast; other
                    // scores still call the listener with true.
                    if (score == "4" || score == "5") {
                        MateToast.showToast("感谢你的反馈")
                    }
                }

                override fun error(errorCode: Int, errorMsg: String?) {
                    listener?.invoke(false)
                }
            })
    }

    @JvmStatic
    fun trackClickApp_FeedBackSubmit() {
        val params: MutableMap<String, Any> = HashMap()
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "App_FeedBackSubmit", params)
    }

    /**
     * The position events share the same two parameters, each passed through replaceIfNull; only
     * the event type and the event name differ.
     */
    @JvmStatic
    fun trackClickReach_Strategy_Position_Click(positionDetailCode: String?, strategy_id: String?) {
        val params: MutableMap<String, Any> = HashMap()
        params["positionDetailCode"] = positionDetailCode.replaceIfNull()
        params["reach_strategy_id"] = strategy_id.replaceIfNull()
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "Reach_Strategy_Position_Click", params)
    }

    @JvmStatic
    fun trackClickReach_Strategy_Position_Click_Close(positionDetailCode: String?, strategy_id: String?) {
        val params: MutableMap<String, Any> = HashMap()
        params["positionDetailCode"] = positionDetailCode.replaceIfNull()
        params["reach_strategy_id"] = strategy_id.replaceIfNull()
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "Reach_Guide_Close_click", params)
    }

    @JvmStatic
    fun trackExpoApp_FeedBackPopup() {
        val params: MutableMap<String, Any> = HashMap()
        RingAnalyticsV2.getInstance()
            .onEvent("exp", "App_FeedBackPopup", params)
    }

    @JvmStatic
    fun trackExpoReach_Strategy_Position_Expose(
        positionDetailCode: String?, strategy_id: String?
    ) {
        val params: MutableMap<String, Any> = HashMap()
        params["positionDetailCode"] = positionDetailCode.replaceIfNull()
        params["reach_strategy_id"] = strategy_id.replaceIfNull()
        RingAnalyticsV2.getInstance()
            .onEvent("exp", "Reach_Strategy_Position_Expose", params)
    }

}
