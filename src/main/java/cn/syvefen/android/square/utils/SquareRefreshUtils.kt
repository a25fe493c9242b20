/*
 * Tracks when the user left the app so the recommended square can decide whether to refresh, and
 * passes refresh requests to the registered SquareRefresh. Leaving the app calls changeState,
 * which records the scene and starts the timer only when nothing is recorded yet. resetState
 * clears both.
 */
package cn.syvefen.android.square.utils

import android.app.Activity

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper

import kotlin.jvm.JvmStatic

/**
 * 推荐广场刷新逻辑:
 * 离开 App 时记录状态并开始计时
 */
object SquareRefreshUtils {
    private const val SQUARE_OTHER = 0
    const val SQUARE_LEAVE_APP = 1 //切换到后台
    const val SQUARE_CHANGE_TAB = 2 //切换到推荐
    const val OPERATION_TYPE_BACK = "BACK"

    private var startTime: Long = 0
    private var savedGapTime: Long = 0
    var state = SQUARE_OTHER

    //只有推荐广场才走刷新逻辑
    var recommendSquareShow = false

    //刷新广场tab
    var squareRefresh: SquareRefresh? = null

    init {
        AppListenerHelper.addActivityLifeListener(object :
            AppListenerHelper.ActivityLifeListener {
            override fun leaveApp(activity: Activity?) {
                changeState(SQUARE_LEAVE_APP)
            }

            override fun back2App(activity: Activity?) {
            }

            override fun onAllActivityDestory(activity: Activity?) {
            }

        })
    }

    /**
     * 未记录状态时记录状态并开始计时
     */
    @JvmStatic
    fun changeState(s: Int) {
        if (state == SQUARE_OTHER){
            state = s
            start()
        }
    }

    /**
     * 通知广场刷新
     */
    @JvmStatic
    fun refreshSquare(operationType: String = "") {
        // Requests are dropped unless the recommended square is showing; a null squareRefresh also
        // makes the call do nothing.
        if (!recommendSquareShow) {
            return
        }
        squareRefresh?.refresh(operationType)
    }

    /**
     * 重置状态为其他状态
     */
    @JvmStatic
    fun resetState() {
        state = SQUARE_OTHER
        startTime = 0
    }

    /**
     * 开始当前页面停留时间计时
     */
    private fun start() {
        // changeState sets state before calling this, so the timer starts unless the recorded
        // scene is SQUARE_OTHER itself.
        startTime = if (state == SQUARE_OTHER) {
            0
        } else {
            System.currentTimeMillis()
        }
    }

    /**
     * Returns 0 when no timer is running.
     */
    fun getGapTime(): Long = if (startTime == 0L) 0 else System.currentTimeMillis() - startTime

    fun setGapTime(gapTime: Long) {
        savedGapTime = gapTime
    }

}
