/*
 * Hosts a Flutter page that reports to RingAnalyticsV2 under a fixed page id with no extra params.
 * Each resume signals page start and records the start time, and each pause adds the elapsed span
 * to stayTime, so stayTime sums every visible interval.
 */
package cn.syvefen.android.flutter

import android.os.Bundle
import android.os.SystemClock
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

/**
 * 系统通知页面
 *
 */
@Router(path = "/bell/flutterSystemNoticeActivity")
class FlutterSystemNoticeActivity : RingFlutterActivity(), IPageParams {

    var startTime: Long = 0
    var stayTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        startTime = SystemClock.elapsedRealtime()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the span; for example, a
        // resume at 1000 ms and a pause at 4000 ms add 3000.
        stayTime += SystemClock.elapsedRealtime() - startTime
    }

    override fun id(): String {
       return "RingOfficial_Main"
    }

    override fun params(): MutableMap<String, Any>? {
        return null
    }
}
