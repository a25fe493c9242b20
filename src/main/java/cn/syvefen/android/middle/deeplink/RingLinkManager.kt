/*
 * Turns incoming deep links into in-app navigation and reports them. jumpAppLink handles full
 * links: it clears the shared link state, rewrites https to the brarilio scheme, checks embedded
 * web URLs through checkWeb and checkHostUsable, and then routes through RingRouter. jumpShortLink
 * resolves short links through SmsShortLinkApiService and routes later, inside the callback,
 * logging each outcome with trackShortDeepLink. The public fields syveFenLink, path and
 * queryParams are shared state that startRouter uses and restLink clears, so whatever is written
 * to them is used once. deepLinkReport posts a link to the server on an IO thread.
 */
package cn.syvefen.android.middle.deeplink

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.net.RingNetListener
import cn.syvefen.android.net.utils.LogUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable

import kotlin.jvm.JvmStatic

object RingLinkManager {

    private val TAG_RING_LINK = "RingLinkManager"
    /**
     * The pending route used by startRouter; a blank value means there is nowhere to navigate.
     */
    var syveFenLink : String = ""
    var path : String = ""
    /**
     * Extras copied into the next Intent passed to startRouter, then cleared.
     */
    var queryParams:Bundle = Bundle()

    /**
     * 判断域名白名单
     */
    @JvmStatic
    fun checkHostUsable(url: String?): Boolean {
        if (TextUtils.isEmpty(url)){
            return false
        }
        val host = Uri.parse(url).host
        if (host != null) {
            // Hosts under the three fixed suffixes pass without reading config. Only subdomains
            // match, because a bare domain lacks the leading dot.
            if (host.endsWith(".mainhost.example") || host.endsWith(".innerhost.example") || host.endsWith(".chathost.example")) {
                return true
            } else {
                // Any other host must equal an entry of the remote config array exactly; a missing
                // or empty array rejects it.
                val arrays = RingConfigCenter.getStringArray("deeplink_host_whitelist")
                if (arrays != null && arrays.isNotEmpty()) {
                    return arrays.contains(host)
                }
            }
        }
        return  false
    }
    /**
     * For the /web/web path, returns the embedded url query parameter, with the outer link's
     * fragment re-attached, but only if its host passes checkHostUsable; otherwise it returns
     * null. For an allowed url and a fragment of tab2, the result is url#tab2. Any other path
     * yields the whole URI unchecked.
     */
    @JvmStatic
    private fun checkWeb(uri: Uri): String? {
        val path = uri.path
        if ("/web/web" == path) {
            // A missing parameter becomes an empty string, which checkHostUsable rejects.
            val url = uri.getQueryParameter("url") ?: ""
            val fragment = uri.fragment
            if (checkHostUsable(url)) {
                return if (!fragment.isNullOrBlank()) {
                    "$url#$fragment"
                } else url
            }
            return null
        } else {
            return uri.toString()
        }
    }
    /**
     * Asks the system to bring the task of each tracked activity to the front; an exception is
     * only printed.
     */
    @JvmStatic
    fun moveAppTaskToFront(): Boolean {
        val stacks = AppListenerHelper.getActivityStacks()
        val activityManager: ActivityManager = CornerStone.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            for (activity in stacks) {
                activityManager.moveTaskToFront(activity.taskId, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * reset 链接
     */
    private fun restLink(){
        syveFenLink = ""
        path = ""
        queryParams.clear()
    }

    @JvmStatic
    fun startRouter(intent: Intent) {
        // Extras are merged before the route check, so the Intent receives them even when no
        // navigation happens.
        intent.putExtras(queryParams)
        if ("/common/homepage" != this.path) {
            if (syveFenLink.isNotBlank()) {
                RingRouter.instance().build(syveFenLink).navigate()
            }
        }
        // State is cleared on every call, so a stored link is used at most once.
        restLink()
    }

     /**
      * Reports a link to the server off the main thread; the response is ignored.
      */
     fun deepLinkReport(deepLink:String?){
        LightExecutor.executeIO(object : MateRunnable("deeplink_report") {
            override fun execute() {
                val getService = RingNet.obtain(IDeepLinkApi::class.java)
                    .deepLinkReport(Uri.encode(deepLink), DeviceUtils.getWebUa(CornerStone.getContext()))
                RingNet.request(getService, object : RingNetListener<HttpResult<Any>>() {
                    override fun onNext(o: HttpResult<Any>?) {

                    }
                })
            }
        })
    }

    /**
     * 拉端内 app
     *
     * @param appLink 路由地址与参数
     */
    fun jumpAppLink(appLink: String): Boolean {
        // State from any earlier link is cleared first, and the request is flagged as coming from
        // H5.
        restLink()
        ApiConstants.isFromH5 = true
        var uri: Uri = Uri.parse(appLink)
        if ("https" == uri.scheme) {
            // An https universal link is rewritten to the brarilio scheme so both forms take the
            // same path.
            uri = uri.buildUpon().scheme("brarilio").build()
        }
        var isBrarilio = "brarilio" == uri.scheme
        // Only the brarilio scheme with the fixed link host and a non-empty path is routed;
        // everything else returns false.
        if (isBrarilio && "ul.linkhost.example" == uri.host && !uri.path.isNullOrEmpty()) {
            val uris = uri.path!!.split("/")
            // A /web/web link whose target host fails the allow-list stops here and returns false.
            val link = checkWeb(uri)?: return false
            // Any path containing a slash splits into at least two parts; for example, /a/b gives
            // an empty string, a and b. In practice this excludes only the homepage path, which
            // returns false.
            if (uris.size  >= 2 && "/common/homepage" != uri.path) {
                // Links that carry adwebstate=1 open in the ad H5 screen with a URL built from the
                // link; other links route directly.
                if (link.contains("adwebstate=1")) {
                    RingRouter.instance()
                        .route("/H5/AdH5Activity")
                        .withString("url", H5Helper.buildUrl(link, null))
                        .navigate()
                } else {
                    RingRouter.instance().build(link).navigate()
                }
                return true
            }
        }
        return false
    }


    /**
     * 拉端内 app
     * 短链换长链
     * @param appLink 路由地址与参数
     */
    fun jumpShortLink(appLink: String): Boolean {
        // Only links containing the fixed short-link marker are handled; others return false
        // without a request.
        if ("ul.linkhost.example/sl/" in appLink) {
            var result = Uri.parse(appLink)
            val host = result.host +  result.path
            SmsShortLinkApiService.getLink(host, object : RingNetCallback<String?>() {
                override fun onError(code: Int, message: String?) {
                    val shortERROR = "短链换长链失败："

                    val msg = "code=${code}, message=${message}"
                    LogUtil.log("${shortERROR}$msg")
                    trackShortDeepLink(false, msg)
                }

                override fun onNext(data: String?) {
                    // A null or empty long link counts as a failure and is tracked as one.
                    if (!data.isNullOrEmpty()) {
                        result = Uri.parse(data)
                        // A resolved homepage link is opened from the top activity with the
                        // clear-top and single-top flags, which reuses an existing instance
                        // instead of stacking a new one.
                        if ("/common/homepage" == result.path) {
                            RingRouter.instance()
                                .build(data)
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigate(AppListenerHelper.getTopActivity())
                        } else {
                            RingRouter.instance().build(data).navigate()
                        }
                        trackShortDeepLink(true, data)
                    } else {
                        val shortERROR = "短链换长链失败："
                        val msg = "long link is empty"
                        LogUtil.log("${shortERROR}长链为空")
                        trackShortDeepLink(false, msg)
                    }

                }
            })
            // True means the link was recognised, not that it resolved; navigation happens later,
            // in the callback.
            return true
        }
        return false
    }

    fun trackAppOpen(appLink: String) {
        // Records that a deep link was loaded, passing the raw link in the param field.
        RingAnalyticsV2.getInstance().onEvent("exp", "App_Ad_DeeplinkLoad", null,null, mapOf("param" to appLink))

    }

    fun trackShortDeepLink(success:Boolean, message: String) {
        // Success and failure go to different event names, carrying the long link or the error
        // text as the message.
        val event = if (success) "Deeplink_Switch_Success" else "Deeplink_Switch_Faild"
        RingAnalyticsV2.getInstance().onEvent("exp", event, null, null,mapOf("message" to message))

    }
}
