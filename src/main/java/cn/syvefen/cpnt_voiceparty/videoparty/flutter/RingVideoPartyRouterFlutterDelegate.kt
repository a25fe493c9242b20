/*
 * Bridges native code and the video party Flutter page through the FlutterBoost engine in
 * FlutterEngineCache. Each action looks up that engine by ENGINE_ID, takes RingGiftPlugin or
 * RingVideoPartyPlugin from its plugin registry and calls the matching method; when no engine is
 * cached it does nothing, and tryClearAnimation returns false. It also opens the detail route
 * through SAFlutterKit, finishes the top FlutterBoost container when that container is the detail
 * activity, and decides once per process, using an experiment value, whether the Flutter page is
 * used. isFirst and isUserFlutter hold that cached decision.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.flutter

import android.os.Build

import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.videoparty.flutter.plugins.RingGiftPlugin
import cn.syvefen.cpnt_voiceparty.videoparty.flutter.plugins.RingVideoPartyPlugin
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils

import com.idlefish.flutterboost.FlutterBoost

import io.flutter.embedding.engine.FlutterEngineCache

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.HashMap

/**
 * 视频轰趴 Flutter 中介代理
 */
object RingVideoPartyRouterFlutterDelegate {

    /**
     * True until the first isVideoPartyFlutter call; after that isUserFlutter keeps the result.
     */
    var isFirst = true
    var isUserFlutter = false
    /**
     * 游戏信息
     */
    var gameInfoJson = ""

    fun openDetailFlutterPage(flutterPageId: String, dataMap: HashMap<String, String>?) {
        // This route matches the @Router path of RingVideoPartyDetailFlutterActivity.
        SAFlutterKit.openFlutterPage("/flutter/videoPartyDetail", flutterPageId, dataMap)
    }

    /**
     * 尝试关闭 礼物动画
     */
    fun tryClearAnimation(): Boolean {
        // With no cached engine this falls through to false, and the activity then lets the back
        // key proceed.
        val flutterEngine = FlutterEngineCache.getInstance().get(FlutterBoost.ENGINE_ID)
        flutterEngine?.let {
            val videoPartyPlugin = it.plugins.get(RingGiftPlugin::class.java)
            return (videoPartyPlugin as RingGiftPlugin).tryClearAnimation()
        }
        return false
    }

    /**
     * 打开游戏弹窗
     */
    fun openGameDialog() {
        val flutterEngine = FlutterEngineCache.getInstance().get(FlutterBoost.ENGINE_ID)
        flutterEngine?.let {
            val videoPartyPlugin = it.plugins.get(RingVideoPartyPlugin::class.java)
            (videoPartyPlugin as RingVideoPartyPlugin).openGameDialog()
        }
    }

    /**
     * 通知 Flutter 退出房间
     */
    fun notifyFlutterExitRoom() {
        val flutterEngine = FlutterEngineCache.getInstance().get(FlutterBoost.ENGINE_ID)
        flutterEngine?.let {
            val videoPartyPlugin = it.plugins.get(RingVideoPartyPlugin::class.java)
            (videoPartyPlugin as RingVideoPartyPlugin).notifyFlutterExitRoom()
        }
    }

    /**
     * 打开礼物弹窗
     */
    fun openVideoPartyGiftDialog() {
        val flutterEngine = FlutterEngineCache.getInstance().get(FlutterBoost.ENGINE_ID)
        flutterEngine?.let {
            val videoPartyPlugin = it.plugins.get(RingVideoPartyPlugin::class.java)
            (videoPartyPlugin as RingVideoPartyPlugin).openVideoPartyGiftDialog()
        }
    }

    /**
     * 根据 userId 打开名片弹窗
     */
    fun openVideoPartyUserCardBoard(userId: String) {
        val flutterEngine = FlutterEngineCache.getInstance().get(FlutterBoost.ENGINE_ID)
        flutterEngine?.let {
            val videoPartyPlugin = it.plugins.get(RingVideoPartyPlugin::class.java)
            (videoPartyPlugin as RingVideoPartyPlugin).openVideoPartyUserCardBoard(userId)
        }
    }

    /**
     * 尝试 关闭顶部 Flutter 页面 （即 Flutter 页面路由栈的栈顶）
     */
    fun tryFinishTopFlutterActivity() {
        // Only a RingVideoPartyDetailFlutterActivity on top is finished; any other Flutter page on
        // top is left open.
        val topFlutterContainer = FlutterBoost.instance().topContainer
        topFlutterContainer?.let {
            val topFlutterActivity = it.contextActivity
            topFlutterActivity?.let {
                if (it is RingVideoPartyDetailFlutterActivity) {
                    it.finish()
                }
            }
        }
    }

    /**
     * 应用 切后台 生命状态
     */
    fun notifyForeOrBackground(type: Int = 0) {
        // The default 0 means the app left the foreground; the activity's listener passes 1 on
        // return.
        val flutterEngine = FlutterEngineCache.getInstance().get(FlutterBoost.ENGINE_ID)
        flutterEngine?.let {
            val videoPartyPlugin = it.plugins.get(RingVideoPartyPlugin::class.java)
            (videoPartyPlugin as RingVideoPartyPlugin).notifyForeOrBackground(type)
        }
    }

    /**
     * 获取CPU信息
     */
    private fun getCPUName(): String {
        try {
            val fileReader = FileReader("/proc/cpuinfo")
            val bufferedReader = BufferedReader(fileReader)
            var text: String?
            var cpuModel = ""
            // Keeps only the last line of the file, so only a trailing Hardware line is used.
            while (bufferedReader.readLine().also { text = it } != null) {
                cpuModel = text.toString()
            }
            if (cpuModel.contains("Hardware")) {
                val regex = ":\\s+".toRegex()
                // Splits once on the colon and following whitespace and returns the value, for
                // example "Hardware\t: foo" gives "foo".
                return cpuModel.split(regex, 2).toTypedArray()[1]
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Used when the file cannot be read or the last line has no Hardware entry.
        return Build.HARDWARE
    }

    fun isVideoPartyFlutter(): Boolean {
        // The experiment is read only on the first call; any value other than "a" selects the
        // Flutter page.
        if (isFirst) {
            isFirst = false
            val result =
                Exp.getValue("210809", String::class, ExpUtils.default(String::class), false)
            isUserFlutter = "a" != result
        }
        // Logging and the analytics event run on every call, including cached ones.
        SLogApi.e("RingVideoPartyRouter", "is flutter = $isUserFlutter")

        val map = HashMap<String, Any>()
        map.put("isFlutter", isUserFlutter)
        // The event carries isFlutter so each check records which page type was chosen.
        RingAnalyticsV2.getInstance().onEvent("clk", "clk_videoparty_flutter_or_origin", map)

        return isUserFlutter
    }
}
