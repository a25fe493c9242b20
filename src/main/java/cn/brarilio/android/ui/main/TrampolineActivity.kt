/*
 * Acts as a launch entry point for shares, links, push notifications and the launcher: it routes
 * to the homepage, forwards the intent to a target handler, and then finishes itself. onCreate
 * computes needShowSplashAd first. It then runs process directly, or runs it only after the
 * privacy dialog when startup is neither complete nor agreed. process opens the homepage or brings
 * the task forward and, unless a splash ad is due, calls jump2Target. jump2Target waits 500 ms and
 * tries its handlers in a fixed order, stopping at the first that accepts the intent. Without a
 * splash ad, a 1000 ms delayed finish follows, so the target jump runs first.
 */
package cn.brarilio.android.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.component.facade.callback.NavCallback
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.chat.utils.PattenUtils
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.ThirdAppBackUtils
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.push.PushJumpHelper
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.client.component.middle.platform.utils.sp.StartUpSp
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.share.SystemShareUtils
import cn.syvefen.android.component.startup.utils.AppUserAnalyze
import cn.syvefen.android.component.startup.utils.ColdStartupTiming
import cn.syvefen.android.component.startup.utils.InitHelper
import cn.syvefen.android.component.startup.utils.StagePublisher
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.middle.deeplink.RingLinkManager
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.executors.LightExecutor
import org.json.JSONObject
import java.util.HashMap

/**
 * 启动中转页
 */
class TrampolineActivity : AppCompatActivity() {
    /**
     * Set once in onCreate before any routing. jump2Main sends it as the display_ad extra, and
     * process and onCreate read it to decide whether jump2Target runs and whether the activity
     * finishes itself.
     */
    private var needShowSplashAd = false

    /**
     * 判断启动来源类型
     */
    private fun checkSourceType(): Int {
        // Checks run in a fixed order and the first match wins: 0 no intent, 1 share extras, 2
        // ACTION_SEND with clip items, 5 a flutter-container or notice URL, 4 any other matching
        // URL, 6 push, 7 everything else. For example, an http URL containing "/flutter/container"
        // returns 5, not 4, because the inner test runs first.
        if (intent == null) {
            return 0
        }
        if (intent.hasExtra("systemShareChat") || intent.hasExtra("systemSharePublish")) {
            return 1
        }
        if (Intent.ACTION_SEND == intent.action && intent.type != null && intent.clipData != null) {
            val clipData = intent.clipData!!
            if (clipData.itemCount > 0) {
                return 2
            }
        }
        val url = intent.dataString
        if (!url.isNullOrEmpty()) {
            // The URL matches if it contains the short-link path, starts with "http" (which also
            // covers https), or starts with the app scheme prefix.
            if (url.contains("ul.sample.example/sl/") || url.startsWith("http") || url.startsWith("sample://ul.sample.example")) {
                if (url.contains("/flutter/container") || url.contains("/bell/flutterSystemNoticeActivity")) {
                    return 5
                }
                return 4
            }
        }
        // Push is checked only after links, so an intent carrying both a data URL and a push param
        // counts as a link launch.
        if (isPushJump()) {
            return 6
        }
        return 7
    }

    private fun currentTabRecommend(): Boolean {
        // A missing key falls back to "RECOMMEND", so the result is true when nothing is stored.
        return "RECOMMEND" == SKV.single().getString("square_tab_type", "RECOMMEND")
    }

    /**
     * 首页是否已在页面栈中
     */
    private fun hasMain(): Boolean {
        // Activities are matched by their Router annotation path. Activities without the
        // annotation give a null path and never match, and a null or empty stack returns false.
        val activityStacks = AppListenerHelper.getActivityStacks()
        if (activityStacks != null) {
            for (activity in activityStacks) {
                val router = activity?.javaClass?.getAnnotation(
                        Router::class.java
                )
                val path = router?.path
                if ("/common/homepage" == path) {
                    return true
                }
            }
        }
        return false
    }

    private fun initAppData() {
        val url = intent.dataString
        // Only a non-blank data URL triggers work. Open tracking and deep-link reporting are
        // skipped while SPFUtil.showAgreeDialog() is true, but the shortcut and source analytics
        // still run.
        if (!url.isNullOrBlank()) {
            ThirdAppBackUtils.handAppUri(Uri.parse(url))
            if (!SPFUtil.showAgreeDialog()) {
                RingLinkManager.trackAppOpen(url)
                RingLinkManager.deepLinkReport(url)
            }

            //统计
            trackShortCut(Uri.parse(url))
            processWidgetClick(Uri.parse(url))
            processSourceClick(Uri.parse(url))
        }
    }

    /**
     * 是否是外链
     */
    private fun isExternallink(): Boolean {
        if (intent != null) {
            val clipData = intent.clipData
            // Only ACTION_SEND intents with a type and clip data are considered, and only the
            // first clip item's text is read.
            if (clipData != null
                    && Intent.ACTION_SEND == intent.action
                    && intent.type != null) {
                if (clipData.itemCount > 0) {
                    val item = clipData.getItemAt(0)
                    if (item != null && !TextUtils.isEmpty(item.text)) {
                        //可能是短链
                        if (item.text.contains("http")
                                || item.text.contains("https")) {
                            val shortLink = PattenUtils.getLinkUrl(item.text.toString())
                            if (!TextUtils.isEmpty(shortLink)) {
                                val count =
                                        RingMMKV.getMmkv().getInt("start_count", 0)
                                // On first launch (start_count 0) the share page opens after 3000
                                // ms. Otherwise it opens after 500 ms.
                                val delay = if (count > 0) 500L else 3000L
                                LightExecutor.ui(delay) {
                                    RingRouter.instance().build("/message/shareChatActivity")
                                            .withString("share_link_url", shortLink).navigate()
                                }
                                // Returns true as soon as navigation is scheduled, so jump2Target
                                // stops here before the share page actually opens.
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 是否是push跳转
     *
     * @return true push跳转
     */
    private fun isPushJump(): Boolean {
        if (intent.extras == null) {
            return false
        }
        val extras = intent.extras
        // Only the presence of a non-null "param" entry is checked. Its type is handled later in
        // pushJump.
        return extras != null && extras["param"] != null
    }

    /**
     * The default opens the plain homepage. process passes the full data URL when its path is
     * "/common/homepage", so the link's query parameters reach that route.
     */
    private fun jump2Main(url: String = "/common/homepage") {
        // The value is "1" only for a push launch with no homepage in the stack and the recommend
        // tab selected. The same value goes into both fromPush and isOfflinePush.
        val param = if (needFormPush()) "1" else "0"
        RingRouter.instance()
                .build(url)
                .withBoolean("display_ad", needShowSplashAd)
                .withString("fromPush", param)
                .withString("isOfflinePush", param)
                .navigate(
                        AppListenerHelper.getBottomActivity(),
                        object : NavCallback {
                            override fun onArrival(routerNode: RouterNode) {
                                // On arrival, the default transition is replaced with the no-op
                                // animation for both directions.
                                overridePendingTransition(R.anim.anim_no, R.anim.anim_no)
                            }

                            override fun onLost(position: String) {}
                            override fun onFound(routerNode: RouterNode) {}
                            override fun onError(routerNode: RouterNode, e: Exception) {}
                        })
    }

    /**
     * 跳转到指定url页面
     */
    fun jump2Target() {
        // Runs 500 ms after process has issued the homepage navigation. Handlers are tried in this
        // order: system share, external link, Flutter link, short link, app link, push, then
        // webview/H5. The first one that returns true ends the attempt.
        Handler().postDelayed({
            val dataUrl = intent.dataString
            if (SystemShareUtils.systemShare(intent, true)) {
                return@postDelayed
            }
            if (isExternallink()) {
                return@postDelayed
            }
            if (!dataUrl.isNullOrEmpty() && SAFlutterKit.jump2FlutterForLink(AppListenerHelper.getBottomActivity(), dataUrl)) {
                return@postDelayed
            }
            if (!dataUrl.isNullOrEmpty() && RingLinkManager.jumpShortLink(dataUrl)) {
                return@postDelayed
            }
            if (!dataUrl.isNullOrEmpty() && RingLinkManager.jumpAppLink(dataUrl)) {
                return@postDelayed
            }
            if (pushJump()) {
                return@postDelayed
            }

            val uri = intent.data
            if (uri != null) {
                val path = uri.path
                var url: String? = null
                var checkResult = true
                // Only the /webview and /web/web paths extract a URL and check its host. Any other
                // path keeps checkResult true and url null, so H5Helper.handleH5 receives the raw
                // intent.
                if ("/webview" == path || "/web/web" == path) {
                    try {
                        if ("/webview" == path) {
                            val params = uri.getQueryParameter("params")
                            // For /webview, the target is read from the "params" query JSON. For
                            // example, params={"url":"x"} yields "x", and a missing key yields ""
                            // through optString.
                            val jsonObject = if (params == null) JSONObject() else JSONObject(params)
                            url = jsonObject.optString("url")
                            if (url == null) {
                                url = ""
                            }
                        } else {
                            url = uri.getQueryParameter("url")
                            if (url == null) {
                                url = ""
                            }
                        }
                        checkResult = RingLinkManager.checkHostUsable(url)
                    } catch (e: Exception) {
                        // Malformed params JSON lands here, so nothing opens for that link.
                        checkResult = false
                        e.printStackTrace()
                    }
                }
                if (checkResult) {
                    // A URL carrying adwebstate=1 opens the ad H5 page with a URL rebuilt by
                    // H5Helper.buildUrl. All other URLs go through handleH5.
                    if (url != null && url.contains("adwebstate=1")) {
                        RingRouter.instance().route("/H5/AdH5Activity").withString("url", H5Helper.buildUrl(url, null)).navigate()
                    } else {
                        H5Helper.handleH5(this, intent)
                    }
                }
            }
        }, 500)
    }

    private fun needFormPush(): Boolean {
        // Combines push launch, absence of the homepage, and the recommend tab. This makes
        // jump2Main mark the homepage as opened from push.
        return isPushJump() && !hasMain() && currentTabRecommend()
    }

    /**
     * 推送是否需要打开广告
     */
    private fun needPushAd(): Boolean {
        if (intent.extras == null) {
            return false
        }
        val extras = intent.extras
        val param = extras?.getString("param")
        // The ad is requested only when the push "param" string is non-empty JSON with openAd
        // equal to "1".
        if (!TextUtils.isEmpty(param)) {
            // 引导页由push引起，并且打开了广告
            val paramJson = JSONObject(param!!)
            if ("1" == paramJson.optString("openAd")) {
                return true
            }
        }
        return false
    }

    /**
     * 需要展示闪屏广告
     *
     * @return true 展示
     */
    private fun needShowSplashAd(): Boolean {
        // A splash ad is due only on a cold start (empty stage history) when the push asked for an
        // ad.
        return StagePublisher.getStageHistory().isEmpty() && needPushAd()
    }

    private fun process() {
        val type = intent.type
        // Audio shares pass the EXTRA_STREAM URI as a string and return early, so neither homepage
        // routing nor jump2Target runs.
        if (type != null && type.contains("audio/")) {
            //音频分享
            val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            RingRouter.instance().build("/audio/LocalAudioActivity").withString("uri", uri.toString()).navigate()
            return
        } else {
            val url = intent.dataString
            // A homepage link is routed with its own URL. A cold start opens the default homepage.
            // A warm start only brings the existing task to the front.
            if (!url.isNullOrEmpty() && "/common/homepage" == Uri.parse(url).path) {
                //应用打开协议跳转
                jump2Main(url)
            } else if (StagePublisher.getStageHistory().isEmpty()) {
                //路由到首页
                jump2Main()
            } else { //将应用任务移到前台
                RingLinkManager.moveAppTaskToFront()
            }
        }
        //不展示闪屏广告时直接跳转目标页
        if (!needShowSplashAd) {
            // When a splash ad is due, the target jump is not started here.
            jump2Target()
        }
    }

    /**
     * appLink_Source_Click 事件
     */
    private fun processSourceClick(uri: Uri) {
        val source = uri.getQueryParameter("source")
        // A missing or empty source logs nothing. The two known sources map to their own event
        // names, and any other value is logged under appLink_Source_Click with the source in
        // extInfo.
        if (TextUtils.isEmpty(source)) {
            return
        }
        if ("ringmatchAlive" == source) {
            RingAnalyticsV2.getInstance().onEvent("clk",
                    "RingMatch_Keepalive_Notice_Clk", null, null, emptyMap<String, Any>())

        } else if ("signAppwidgetClk" == source) {
            RingAnalyticsV2.getInstance().onEvent("clk",
                    "DesktopModule_Clk", null, null, emptyMap<String, Any>())

        } else {
            val extInfo: MutableMap<String, Any?> = HashMap()
            extInfo["source"] = source
            RingAnalyticsV2.getInstance().onEvent("clk",
                    "appLink_Source_Click", null, null, extInfo)
        }
    }

    private fun processWidgetClick(uri: Uri) {
        val source = uri.getQueryParameter("source")
        if ("silenceWidget" == source) {
        }
    }

    private fun pushJump(): Boolean {
        if (intent.extras == null) {
            return false
        }
        val extras = intent.extras!!
        // Returns true whenever "param" exists, even if parsing or handling throws. This stops
        // jump2Target at this step.
        val value = extras["param"] ?: return false
        try {
            val msg = "push jump param=" + value
            // The param must be a String holding JSON. A cast or parse failure is caught by the
            // handler below.
            PushJumpHelper.getInstance().handlerNotify(JSONObject(value as String), false)
        } catch (e: Exception) {
            val msg = "push jump exception, message=" + e.message
        }
        return true
    }

    /**
     * 快捷方式埋点
     */
    private fun trackShortCut(uri: Uri) {
        val shortLinkName = uri.getQueryParameter("shortcut")
        // Logs a ShortCut_Click event only when the "shortcut" query parameter is non-empty.
        if (!TextUtils.isEmpty(shortLinkName)) {
            val extInfo: MutableMap<String, Any?> = HashMap()
            extInfo["shortcut"] = shortLinkName
            RingAnalyticsV2.getInstance().onEvent("clk",
                    "ShortCut_Click", null, null, extInfo)
        }
    }

    /**
     * 打开app 统计
     *
     * @param sourceType 来源分类
     */
    private fun trackTrampolineSource(sourceType: Int) {
        val extInfo = JSONObject()
        try {
            extInfo.put("sourceType", sourceType)
            extInfo.put("isColdStart", if (StagePublisher.getStageHistory().isEmpty()) 1 else 0)
            extInfo.put("hasMain", if (hasMain()) 1 else 0)
            extInfo.put("needLogin", if (DataCenter.needLogin()) 1 else 0)
            extInfo.put("needShowSplashAd", if (needShowSplashAd) 1 else 0)
            // Only link launches (type 4) include the raw data string.
            if (sourceType == 4) {
                extInfo.put("appLink", intent.dataString)
            }
            val packageName = AppUserAnalyze.reRealPackage(this)
            if (packageName != null) {
                extInfo.put("callingPackage", packageName)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Push clicks are tracked before any routing, and needShowSplashAd is computed before
        // process and jump2Main read it.
        PushJumpHelper.trackPushClick(intent)
        isPushJump()
        needShowSplashAd = needShowSplashAd()
        //统计入口来源
        trackTrampolineSource(checkSourceType())
        // Routing proceeds immediately if startup is already complete or agreement is stored.
        // Otherwise the same process/initAppData/finish steps run in the privacy dialog callback.
        if (CornerStone.isStartAppCompete || StartUpSp.getBoolean("sp_key_agree_ring")) {
            // Both a login flag and a user object are required to take the full process path.
            if (DataCenter.isLogin() && DataCenter.getUser() != null) {
                process()
                initAppData()
                if (!needShowSplashAd) {
                    // The 1000 ms finish comes after the 500 ms target jump posted from process,
                    // so the target jump runs first.
                    Handler().postDelayed({ finish() }, 1000)
                }
            } else {
                // The "user_null_clear_tokey" config defaults to true. It logs out a session that
                // reports logged in but has no user object.
                if (SConfiger.getBoolean("user_null_clear_tokey", true)) {
                    if (DataCenter.isLogin() && DataCenter.getUser() == null) {
                        DataCenter.logout()
                    }
                }
                jump2Main()
                initAppData()
                // This path skips jump2Target and only forwards a system share, using the false
                // flag.
                SystemShareUtils.systemShare(intent, false)
                if (!needShowSplashAd) {
                    Handler().postDelayed({ finish() }, 1000)
                }
            }
        } else {
            InitHelper.showPrivacyDialog(this) {
                process()
                initAppData()
                if (!needShowSplashAd) {
                    Handler().postDelayed({ finish() }, 1000)
                }
            }
        }
        // Runs at the end of every onCreate path, including when the privacy dialog is still
        // pending.
        ColdStartupTiming.disable()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        try {
            // An IllegalArgumentException from super.onResume is caught and printed, so it does
            // not propagate.
            super.onResume()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
