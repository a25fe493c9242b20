/*
 * Fetches server-configured scene entries for the Me page through
 * SceneApiService.loadFurionModuleConfig and routes each one to the popup window queue, a red-dot
 * event, or a caller callback. Each loader requests one SceneType's sceneCode, drops null items,
 * and acts only on entries whose positionDetailCode matches the expected position, so one response
 * can trigger zero or several actions. Three loaders record an exposure event for a matched entry
 * before using it. All error handlers are empty, so a failed request produces no callback, event,
 * or popup.
 */
package cn.syvefen.android.component.home.util

import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueueUtils
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.event.MeRedDotChangeEvent
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.home.config.SceneType
import cn.syvefen.android.component.home.user.meet.MeetingBannerBean
import cn.syvefen.android.component.home.user.meet.toMeetingBanner
import cn.syvefen.android.component.home.user.meet.toMeetingRedDot
import cn.syvefen.android.component.popup.GlobalPopupWindowTask
import cn.syvefen.android.component.popup.MeMeetingWindowTask
import cn.syvefen.android.middle.scene.SceneApiService
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.talnodor.rxretrofit.HttpSubscriber

import kotlin.jvm.JvmStatic

object MeSceneUtils {

    /**
     * 配置化：弹窗配置
     */
    @JvmStatic
    fun add2WindowQueue(result: SceneResult?) {
        // Both codes must be non-empty; a null result fails because isNullOrEmpty is true for
        // null.
        if (result?.sceneCode.isNullOrEmpty().not() && result?.positionDetailCode.isNullOrEmpty().not()) {
            // When no window message can be built from the result, nothing is queued.
            val im = WindowQueueUtils.getGlobalWindowMsg(result) ?: return
            // Only the meeting popup position gets MeMeetingWindowTask; every other position falls
            // back to GlobalPopupWindowTask.
            if (result?.positionDetailCode == SceneType.MEETING_POPUP.positionCode) {
                WindowQueue.addWindowInQueue(MeMeetingWindowTask(im))
            } else {
                WindowQueue.addWindowInQueue(GlobalPopupWindowTask(im))
            }
        }
    }

    /**
     * 配置化：定制我
     * 四个场景 banner \ reddot \ popup（add2WindowQueue） \ 拜访活动
     */
    @JvmStatic
    fun loadMeetingBannerScene(onGetBanner: (MeetingBannerBean) -> Unit) {
        SceneApiService.loadFurionModuleConfig(
            SceneType.MEETING_BUBBLE.sceneCode,
            object : HttpSubscriber<List<SceneResult>>() {
                override fun success(t: List<SceneResult>?) {
                    // onGetBanner runs once per matching entry in list order, and both the plain
                    // and the VIP bubble positions qualify, so it may run twice or more.
                    t?.filterNotNull()?.forEach {
                        if (it.positionDetailCode == SceneType.MEETING_BUBBLE.positionCode ||
                            it.positionDetailCode == SceneType.MEETING_BUBBLE_VIP.positionCode
                        ) {
                            onGetBanner(it.toMeetingBanner())
                        }
                    }
                }

                // Failures are swallowed, so the caller's callback simply never runs.
                override fun error(code: Int, message: String?) {

                }
            }
        )
    }

    @JvmStatic
    fun loadMeetingRedDotScene() {
        SceneApiService.loadFurionModuleConfig(
            SceneType.MEETING_REDDOT.sceneCode,
            object : HttpSubscriber<List<SceneResult>>() {
                override fun success(t: List<SceneResult>?) {
                    t?.filterNotNull()?.forEach { scene ->
                        if (scene.positionDetailCode == SceneType.MEETING_REDDOT.positionCode) {
                            // The exposure is recorded before the event is posted; a missing
                            // position code or id is sent as an empty string.
                            PlatformUBTRecorder.onExposureEvent(
                                "Reach_Strategy_Position_Expose",
                                mapOf(
                                    "positionDetailCode" to (scene.positionDetailCode ?: ""),
                                    "reach_strategy_id" to (scene.id?.toString() ?: "")
                                )
                            )
                            val dotInfo = scene.toMeetingRedDot()
                            // The event carries showMeetButton from the red dot's biz data, and
                            // posts false when that data or field is absent.
                            MartianEvent.post(
                                MeRedDotChangeEvent(
                                    dotInfo.bizData?.showMeetButton ?: false
                                )
                            )
                        }
                    }
                }

                override fun error(code: Int, message: String?) {
                }
            }
        )
    }

    @JvmStatic
    fun loadMeetingVisitActScene(onShow:(SceneResult)->Unit) {
        SceneApiService.loadFurionModuleConfig(
            SceneType.MEETING_VISIT_ACT.sceneCode,
            object : HttpSubscriber<List<SceneResult>>() {
                override fun success(t: List<SceneResult>?) {
                    t?.filterNotNull()?.forEach {
                        if (it.positionDetailCode == SceneType.MEETING_VISIT_ACT.positionCode) {
                            // Same exposure record as the red-dot loader, sent before the caller
                            // is notified.
                            PlatformUBTRecorder.onExposureEvent(
                                "Reach_Strategy_Position_Expose",
                                mapOf(
                                    "positionDetailCode" to (it.positionDetailCode ?: ""),
                                    "reach_strategy_id" to (it.id?.toString() ?: "")
                                )
                            )
                            // The caller gets the raw SceneResult and decides how to display it.
                            onShow(it)
                        }
                    }
                }

                override fun error(code: Int, message: String?) {
                }
            }
        )
    }

    /**
     * 定制我
     * 弹窗场景数据获取
     * @see [add2WindowQueue]
     */
    @JvmStatic
    fun loadSceneMeClickData() {
        SceneApiService.loadFurionModuleConfig(
            SceneType.MEETING_POPUP.sceneCode,
            object : HttpSubscriber<List<SceneResult>>() {
                override fun success(t: List<SceneResult>?) {
                    t?.filterNotNull()?.forEach {
                        // Matching entries go through add2WindowQueue, which rechecks both codes
                        // and, since the position equals MEETING_POPUP's, queues a
                        // MeMeetingWindowTask.
                        if (it.positionDetailCode == SceneType.MEETING_POPUP.positionCode) add2WindowQueue(it)
                    }
                }

                override fun error(code: Int, message: String?) {
                }
            }
        )
    }

    @JvmStatic
    fun loadSuperMemberScene(onShow: (SceneResult) -> Unit) {
        SceneApiService.loadFurionModuleConfig(
            SceneType.SUPER_MEMBER.sceneCode,
            object : HttpSubscriber<List<SceneResult>>() {
                override fun success(t: List<SceneResult>?) {
                    t?.filterNotNull()?.forEach {
                        // Same flow as the visit activity loader, applied to the super member
                        // scene.
                        if (it.positionDetailCode == SceneType.SUPER_MEMBER.positionCode) {
                            PlatformUBTRecorder.onExposureEvent(
                                "Reach_Strategy_Position_Expose",
                                mapOf(
                                    "positionDetailCode" to (it.positionDetailCode ?: ""),
                                    "reach_strategy_id" to (it.id?.toString() ?: "")
                                )
                            )
                            onShow(it)
                        }
                    }
                }

                override fun error(code: Int, message: String?) {
                }
            }
        )
    }
}
