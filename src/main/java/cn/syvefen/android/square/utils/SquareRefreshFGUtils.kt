/*
 * Decides whether the square feed should refresh, based on the first scene through which the user
 * left and how long they stayed away. changeState records that scene once and start stamps the
 * time. needRefresh compares the elapsed gapTime in milliseconds with the scene's interval in
 * minutes, and resetState clears both for the next cycle. Nothing acts unless
 * SquareABUtils.squareRefresh() is f, g or x, and init registers a listener that records
 * SQUARE_LEAVE_APP when the app is left.
 */
package cn.syvefen.android.square.utils

import android.app.Activity
import android.text.TextUtils

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.component.square.bean.RecommendSquareRefreshTimeBean
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.abtest.Exp

import kotlin.jvm.JvmStatic

/**
 * 广场数据刷新逻辑
 * 记录离开广场的场景，停留时间超过该场景配置的刷新间隔时需要刷新
 */
object SquareRefreshFGUtils {
    private val SQUARE_NONE = -1
    const val SQUARE_OTHER = 0
    const val SQUARE_LEAVE_APP = 1 //切换到后台
    const val SQUARE_CHANGE_TAB_CHAT = 2 //切换到chat
    const val SQUARE_CHANGE_TAB_PLANT = 3 //切换到plant
    const val SQUARE_CHANGE_TAB_ME = 4 //切换到me

    const val SQUARE_CHANGE_FOCUS = 5  //切换关注or推荐
    const val SQUARE_CHANGE_POST_DETAIL = 6 //跳转详情页
    const val SQUARE_CHANGE_USER_HOME = 7 //跳转用户主页

    private const val SQUARE_COLD_START = 8 //冷启动

    private var startTime: Long = 0
    private var savedGapTime: Long = 0
    /**
     * SQUARE_NONE means no scene is recorded; changeState only overwrites this value.
     */
    private var state = SQUARE_NONE

    init {
        AppListenerHelper.addActivityLifeListener(object : AppListenerHelper.ActivityLifeListener{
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
     * 记录离开场景，已有记录时不覆盖
     */
    @JvmStatic
    fun changeState(s: Int) {
        if (inRefreshAB() && state == SQUARE_NONE)
            state = s
    }

    /**
     * 判断停留时间是否超过冷启动刷新间隔
     */
    @JvmStatic
    fun coldStart(stayTime: Long): Boolean {
        // Compares stayTime directly with the cold-start value, without the minute-to-millisecond
        // scaling that needRefresh uses.
        return inRefreshAB() && stayTime > getRefreshTime(SQUARE_COLD_START)
    }

    /**
     * 获取是否需要刷新 (单位毫秒)
     */
    @JvmStatic
    fun needRefresh(): Boolean {
        // With the default 15 minutes the limit is 900,000 ms, so 20 minutes away (1,200,000 ms)
        // triggers a refresh; an unrecorded state still gets the default or the g3 interval.
        return inRefreshAB() && gapTime > getRefreshTime(state) * 60 * 1000
    }

    /**
     * 获取各场景的刷新间隔（单位分钟）
     */
    @JvmStatic
    fun getRefreshTime(s: Int): Int {
        var time = 15
        val ab = Exp.getValue("210690", String::class, "a", false)
        // An empty or "a" experiment value, an unparsable config, or any group other than f, g or
        // x keeps the 15-minute default.
        if (!TextUtils.isEmpty(ab) && ab != "a") {
            val abJson = RingConfigCenter.getString("recommend_square_refresh_time")
            val validTimeBean = GsonTool.jsonToEntity(
                abJson,
                RecommendSquareRefreshTimeBean::class.java
            )
            if (validTimeBean != null) {
                if (ab == "f" || ab == "x") {
                    when (s) {
                        SQUARE_LEAVE_APP -> time = validTimeBean.f2
                        SQUARE_CHANGE_TAB_CHAT -> time = validTimeBean.f3
                        SQUARE_CHANGE_TAB_PLANT -> time = validTimeBean.f6
                        SQUARE_CHANGE_TAB_ME, SQUARE_OTHER -> time = validTimeBean.f8
                        SQUARE_CHANGE_FOCUS -> time = validTimeBean.f7
                        SQUARE_CHANGE_POST_DETAIL -> time = validTimeBean.f5
                        SQUARE_CHANGE_USER_HOME -> time = validTimeBean.f4
                        SQUARE_COLD_START -> time = validTimeBean.f1
                    }
                }
                if (ab == "g") {
                    when (s) {
                        // Group g uses one interval for leaving the app and switching bottom tabs,
                        // one for cold start, and g3 for every other scene, including an
                        // unrecorded one.
                        SQUARE_LEAVE_APP, SQUARE_CHANGE_TAB_CHAT, SQUARE_CHANGE_TAB_PLANT, SQUARE_CHANGE_TAB_ME -> time = validTimeBean.g2
                        SQUARE_COLD_START -> time = validTimeBean.g1
                        else -> time = validTimeBean.g3
                    }
                }
            }
        }
        return time
    }

    /**
     * 重置状态为其他状态
     */
    @JvmStatic
    fun resetState() {
        state = SQUARE_NONE
        startTime = 0
    }

    /**
     * 是否保留刷新场景
     */
    @JvmStatic
    fun retainScene(): Boolean {
        // True only in square space with refresh group x and a recorded scene other than cold
        // start.
        return if (!SquareABUtils.inSquareSpace || SquareABUtils.squareRefresh() != "x") false else (state != SQUARE_NONE && state != SQUARE_COLD_START)
    }

    /**
     * 开始当前页面停留时间计时
     */
    @JvmStatic
    fun start() {
        if (inRefreshAB())
            startTime = System.currentTimeMillis()
    }

    /**
     * Elapsed ms since start(), or 0 if start has not run since the last reset; assigning only
     * stores the value in savedGapTime and does not change what is read.
     */
    var gapTime: Long
        get() = if (startTime == 0L) 0 else System.currentTimeMillis() - startTime
        set(value) {
            savedGapTime = value
        }

    private fun inRefreshAB(): Boolean {
        return SquareABUtils.squareRefresh() == "f" || SquareABUtils.squareRefresh() == "g" || SquareABUtils.squareRefresh() == "x"
    }

}
