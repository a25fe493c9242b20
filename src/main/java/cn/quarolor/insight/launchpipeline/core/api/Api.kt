/*
 * Declares the launch-tracing surface: milestone markers for application, splash, first frame and
 * interaction, ad and main-screen step markers, timing and task-list hooks, reporting and the boot
 * start. Every method has a default body that only evaluates notInited, so an implementer
 * overrides just the calls it supports; taskList alone has no default and must be provided.
 */
package cn.quarolor.insight.launchpipeline.core.api

import android.app.Application
import applaunch.SAppLaunchModel
import cn.quarolor.insight.launchpipeline.core.TaskManagerStartContext
import cn.quarolor.insight.launchpipeline.core.notInited

interface Api {
    val taskList: List<SAppLaunchModel.Task>?
    fun markApplicationStartTime() = notInited
    fun markSplashEndTimeForAndroid() = notInited
    fun markFirstFrameRenderEndTime() = notInited
    fun markFirstInteractiveTime() = notInited
    fun markApplicationEndTime() = notInited
    fun markExtAdHasShow() = notInited
    fun markExtTryShow() = notInited
    fun markExtAdApiSuccess() = notInited
    fun markExtAdLoadSuccess() = notInited
    fun markExtAdComplete() = notInited
    fun markExtAdFailed() = notInited
    fun markExtAdShowUIStart() = notInited
    fun markExtAdShowUIEnd() = notInited
    fun markExtLoadRenderSplash() = notInited
    fun markExtMainOnCreate() = notInited
    fun markExtMainInitViewsAndEvents() = notInited
    fun markExtMainDoHeavenInit() = notInited
    fun markExtMainDoHeavenRunning() = notInited
    fun markExtMainDoLogin() = notInited
    /**
     * The block receives a key with its start and end times, and null is accepted here.
     */
    fun setSingeTaskCompleteBlock(block: ((key: String, startTime: Long, endTime: Long) -> Unit)?) =
            notInited

    fun setLaunchOffsetTime(offsetTime: Long) = notInited
    fun addMethodCostTime(methodName: String, time: Long) = notInited
    fun addExtList(taskList: List<SAppLaunchModel.Task>) = notInited
    fun startReportAppLaunchMetrics(report: IAppLaunchReport?) = notInited
    /**
     * Only app, standbyLaunchExecutorEnabled and threadExtName lack defaults, so callers must pass
     * them; accurate and enablePendingLooperMonitor default to false.
     */
    fun bootTaskStart(
        app: Application,
        standbyLaunchExecutorEnabled: Boolean,
        accurate: Boolean = false,
        threadExtName: String,
        enablePendingLooperMonitor: Boolean = false,
        dispatchToOpt: ((TaskManagerStartContext) -> Unit)? = null
    ) = notInited
}
