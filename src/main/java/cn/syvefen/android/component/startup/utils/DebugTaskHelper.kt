/*
 * Sets up debug tooling: initDebug registers DebugKit callbacks that route to account,
 * environment, scan and login screens or parse a typed route string, then, in debug pack
 * environments only, attaches an accelerometer listener. ThreeShakeListener keeps an anchor sample
 * and sums the per-axis absolute changes of samples that arrive within 250 ms of it. It evaluates
 * that sum once a sample comes 250 to 650 ms after the anchor. A gap above 650 ms or a weak change
 * resets everything, while enough strong segments in a row open the AB dev settings page.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener2
import android.hardware.SensorManager
import android.text.TextUtils
import cn.melvono.lib.ring_util.env.pack.AppPackEnv
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.debugkit.DebugKit
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

object DebugTaskHelper {

    private lateinit var listener: SensorEventListener2

    private fun listenABDev(context: Context) {
        if (!AppPackEnv.isDebug()) return
        listener = ThreeShakeListener(context)
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Samples at SENSOR_DELAY_NORMAL; the listener is stored in the lateinit field only after
        // the debug check passes.
        sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
    }

    private class ThreeShakeListener(val context: Context) : SensorEventListener2 {

        companion object {
            // 每三次摇晃时间不超过650毫秒,不低于250毫秒 检测结束
            private const val MAX_INTERVAL_THRESHOLD = 650
            private const val MIN_INTERVAL_THRESHOLD = 250

            private const val COUNT_THRESHOLD = 3
        }

        /**
         * Timestamp of the anchor sample in SensorEvent nanoseconds; 0 means there is no anchor,
         * which also keeps the first event from being rejected as a long gap.
         */
        private var lastTime: Long = 0
        private var count = 0
        private var softCount = 0

        private var isDefault = true
        private var lastAx = 0f
        private var lastAy = 0f
        private var lastAz = 0f
        private var dx = 0f
        private var dy = 0f
        private var dz = 0f

        override fun onSensorChanged(event: SensorEvent?) {
            if (null == event) {
                return
            }

            if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) {
                reset()
                return
            }

            val curTime = event.timestamp
            val timeInterval = TimeUnit.NANOSECONDS.toMillis(curTime - lastTime)

            event.values[0].also { ax ->
                event.values[1].also { ay ->
                    (event.values[2] - SensorManager.GRAVITY_EARTH).also { az ->
                        if (timeInterval < MIN_INTERVAL_THRESHOLD) {
                            if (isDefault) {
                                // 第一次触发，需要采集初始数据，后续才能计算距离上次TIME的震动幅度偏差
                                lastTime = curTime
                                isDefault = false
                                lastAx = ax
                                lastAy = ay
                                lastAz = az
                            } else {
                                dx += abs(ax - lastAx)
                                dy += abs(ay - lastAy)
                                dz += abs(az - lastAz)
                                lastAx = ax
                                lastAy = ay
                                lastAz = az
                            }

                            // Samples inside the 250 ms window only accumulate; evaluation waits
                            // for a later sample.
                            return@also
                        }

                        // 摇晃得慢，前一个点暂不判为摇晃事件
                        if (lastTime != 0L && timeInterval > MAX_INTERVAL_THRESHOLD) {
                            reset()
                            return
                        }

                        if (isDefault) {
                            // 第一次触发，需要采集初始数据，后续才能计算距离上次TIME的震动幅度偏差
                            lastTime = curTime
                            isDefault = false
                            lastAx = ax
                            lastAy = ay
                            lastAz = az
                        } else {
                            dx += abs(ax - lastAx)
                            dy += abs(ay - lastAy)
                            dz += abs(az - lastAz)

                            // Accumulated movement per millisecond since the anchor: dx 30 over a
                            // 300 ms interval gives 0.1, which counts as a shake, while dx 10
                            // gives about 0.033 and resets.
                            val delta = sqrt(dx.pow(2) + dy.pow(2) + dz.pow(2)) / timeInterval
                            if (delta < 0.04f) {
                                // 各个分量波动小，为重力微扰
                                reset()
                                return
                            }
                            // Soft samples leave the anchor, the sums and the last values
                            // untouched, so the next sample keeps accumulating against the same
                            // reference over a longer interval.
                            if (delta >= 0.04 && delta < 0.07) {
                                // 接近晃动，统计晃动确定阈值
                                softCount++
                                return
                            }

                            lastAx = ax
                            lastAy = ay
                            lastAz = az
                            lastTime = curTime
                            count++
                            // 为下一次采集数据复位
                            dx = 0f
                            dy = 0f
                            dz = 0f

                            // With no soft samples this needs 4 strong segments; every two soft
                            // samples raise the bar by one, so softCount 3 adds 3/2 = 1 and needs
                            // 5.
                            if (count >= COUNT_THRESHOLD + (softCount / 2) + 1) {
                                reset()
                                // 检测到三摇动作，跳转对应页面
                                RingRouter.instance().build("/setting/ABDevActivity").navigate(context)
                            }
                        }
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

        override fun onFlushCompleted(sensor: Sensor?) {
        }

        /**
         * Clears all detection state, including lastTime, so the next sample becomes a fresh
         * anchor.
         */
        private fun reset() {
            lastTime = 0
            count = 0
            softCount = 0

            isDefault = true
            lastAx = 0f
            lastAy = 0f
            lastAz = 0f
            dx = 0f
            dy = 0f
            dz = 0f
        }
    }

    fun initDebug(app: Application) {
        DebugKit.init(app, AppBuildConfig.DEBUG)
        DebugKit.logout {
            // If no ILoginService is found, the ?. call skips launchNewTask.
            RingRouter.instance().service(ILoginService::class.java)?.launchNewTask()
        }
        DebugKit.account {
            RingRouter.instance().build("/account/accountManager").navigate()
        }
        DebugKit.env {
            RingRouter.instance().build("/debug/envSwitch").navigate()
        }
        DebugKit.pathParse {
            // Decodes the route as UTF-8 URL encoding, then lets URI split the path and query:
            // "%2Fuser%2Fhome%3Fid%3D5" becomes "/user/home?id=5", which is built as route
            // /user/home with the string extra id=5.
            val uri = URI(null, URLDecoder.decode(it, "UTF-8"), null)
            val navigable = RingRouter.instance().build(uri.path)
            val paramList = uri.query?.split("&") ?: listOf()
            if (paramList.isNotEmpty()) {
                paramList.forEach {
                    // Pairs without '=' or with an empty key are dropped; for "a=b=c", only "b" is
                    // passed as the value of a.
                    val s = it.split("=")
                    if (s.size > 1) {
                        val key = s[0]
                        if (!TextUtils.isEmpty(key)) {
                            navigable.withString(key, s[1])
                        }
                    }
                }
            }
            navigable.navigate()
        }
        DebugKit.scan {
            RingRouter.instance().build("/setting/scan").navigate(it)
        }

        // The shake listener is attached last and returns at once outside debug pack environments.
        listenABDev(app)
    }
}
