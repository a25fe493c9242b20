/*
 * Implements the routed web service that callers use for H5 games, JS-bridge callbacks and bridge
 * setup. Game launches branch on the id: "1000001" loads a mini program through SMPManager, and
 * every other id hands a game config to H5GameHelper. The publish and cartoon handlers read a
 * callback stored on EventModule, answer it, and then set it to null, so each stored callback gets
 * one reply. The setup methods register the JS-bridge modules and the card view factories under
 * fixed keys.
 */
package cn.syvefen.android.h5.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.jsbridge.BridgeModule
import app.jsbridge.BridgeRegistry
import cn.melvono.lib.ring_interface.h5.IWebService
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager
import cn.syvefen.android.component.square.widget.ActivityCardViewFactory
import cn.syvefen.android.h5.H5GameService
import cn.syvefen.android.h5.R
import cn.syvefen.android.h5.bean.ElectronicPetGameConfig
import cn.syvefen.android.h5.bean.OtherGameConfig
import cn.syvefen.android.h5.bean.VirtualPetGameConfig
import cn.syvefen.android.h5.game.GameCarViewFactory
import cn.syvefen.android.h5.module.AppModule
import cn.syvefen.android.h5.module.AudioModule
import cn.syvefen.android.h5.module.DeviceModule
import cn.syvefen.android.h5.module.EventModule
import cn.syvefen.android.h5.module.GameModule
import cn.syvefen.android.h5.module.MediaModule
import cn.syvefen.android.h5.module.NetworkModule
import cn.syvefen.android.h5.module.PageModule
import cn.syvefen.android.h5.module.RouterModule
import cn.syvefen.android.h5.module.ShareModule
import cn.syvefen.android.h5.module.UserModule
import cn.syvefen.android.h5.module.helper.GameModuleHelper
import cn.syvefen.android.h5.utils.AvatarUtil
import cn.syvefen.android.h5.utils.H5GameHelper
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.net.RingNetStorages
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.jsbridge.factory.JSCallData
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

@Router(path = "/service/IWebService")
class WebServiceImp : IWebService {
    override fun init(context: Context?) {

    }

    override fun launchH5Game(
        context: Context?,
        gameId: String,
        gameName: String,
        param: String?,
        query: String?
    ) {
        // This check runs before the id is looked at, so a blank name blocks every id, even
        // "1000001", whose branch never uses the name.
        if (gameName.isBlank()) {
            MateToast.showToast(R.string.c_h5_invalid_game_name)
            return
        }

        when (gameId) {
            "1000001" -> {
                // This local map shadows the query parameter, so on this branch the caller's query
                // is ignored and only these defaults plus the param entries are sent.
                val query = HashMap<String, String>()
                query["fullScreen"] = "true"

                query["source"] = "3"
                query["loveshield"] = "1"

                // The timestamp is the local clock minus the stored time difference. For example,
                // a local time of 1000 with a difference of 200 gives "200"... wait, it gives
                // "800".
                query["ts"] = (System.currentTimeMillis() - RingNetStorages.getTimeDiff()).toString()

                // Maps the API environment to the mini-program environment code: 0 gives 13, 1
                // gives 23, 3 gives 34, and any other value, 2 included, falls back to 13.
                val env = when (ApiEnv.getEnv()) {
                    0 -> 13
                    1 -> 23
                    3 -> 34
                    else -> 13
                }

                // Entries from param are copied last, so they override the defaults. For example,
                // a param of {"source":"5"} replaces "3" with "5". If parsing throws, the
                // exception is swallowed and the defaults are sent unchanged.
                try {
                    //params自定义的参数
                    val paramsMap = GsonUtils.stringToMap(param)
                    for ((key: String, value: String) in paramsMap) {
                        query[key] = value
                    }
                } catch (e: Exception) {

                }


                val userId = DataCenter.getUserId()
                SMPManager.getInstance().loadMiniProgram(userId, env, null, query)
            }

            "1000002" -> H5GameHelper.handleTarget(
                context,
                param,
                ElectronicPetGameConfig.getPetGameConfig(query)
            )
            "1000003" -> H5GameHelper.handleTarget(
                context,
                param,
                VirtualPetGameConfig.getPetGameConfig(query)
            )
            else -> H5GameHelper.handleTarget(context, param, OtherGameConfig.createGameConfig(gameId, gameName))
        }
    }

    /**
     * Every id, the pet ids included, goes through OtherGameConfig here with a null param, using
     * the quiet variant that reports through an Observable<Boolean>.
     */
    override fun prepareH5Game(context: Context?, gameId: String, gameName: String): Observable<Boolean> {
        return H5GameHelper.handleTargetQuiet(context, null, OtherGameConfig.createGameConfig(gameId, gameName))
    }

    /**
     * Ids "1000002" and "1000003" both map to "pet". Any unknown id yields an empty string.
     */
    override fun gameName(gameId: String): String {
        return when (gameId) {
            "1000001" -> "wpk"
            "1000002" -> "pet" //电子宠物
            "1000003" -> "pet" //虚拟宠物
            else -> return ""
        }
    }

    override fun drawGameIdOfUrl(url: String?): String? {
        if (url.isNullOrBlank()) {
            return null
        }
        val uri = Uri.parse(url)
        // Opaque URIs such as "mailto:a@b" are rejected first, because Android's Uri throws when
        // you ask such a URI for its query parameter names.
        if (uri.isOpaque) {
            return null
        }
        val parameterNames = uri.queryParameterNames
        if (parameterNames.isNullOrEmpty()) {
            return null
        }
        if (!parameterNames.contains("h5Game") || !parameterNames.contains("gameId")) {
            return null
        }
        val h5Game = uri.getQueryParameter("h5Game") ?: return null
        val gameId = uri.getQueryParameter("gameId") ?: return null
        if (h5Game != "6400001") {
            return null
        }
        return gameId
    }

    /**
     * Builds a URL from the given url, or a fixed pet host when url is null. It adds targetUidEcpt
     * as the only extra entry when that value is non-null, then returns just the query part. A
     * blank build result gives null.
     */
    override fun createQuery(targetUidEcpt: String?, url: String?): String? {
        val uri = H5Helper.buildUrl(
            url ?: "https://pet.socialapp.example/",
            targetUidEcpt?.let { mapOf("targetUidEcpt" to it) }
        )
        if (uri.isNullOrBlank()) {
            return null
        }
        return Uri.parse(uri).query
    }

    /**
     * The extras are stored under the keys "gameId", "param" and "query". Note that the params
     * argument goes under the singular key "param". The caller must start the returned intent.
     */
    override fun createH5GameIntent(context: Context?, gameId: String, params: String?, query: String?): Intent {
        val intent = Intent(context, H5GameService::class.java)
        intent.putExtra("gameId", gameId)
        intent.putExtra("param", params)
        intent.putExtra("query", query)
        return intent
    }

    override fun handleIsInWolfGame(context: Context?) {
        H5GameHelper.handleIsInWolfGame(context)
    }

    override fun handlePublishing() {
        // The safe call skips the dispatch when no webview is stored. Clearing it afterwards makes
        // any later call a no-op until EventModule stores another one.
        EventModule.firstPublishWebView?.dispatch("action_event_postPublishing", "0", null)
        EventModule.firstPublishWebView = null
    }

    /**
     * Returns false when no callback is registered under callKey. On success it replies with code
     * 1 and the url but leaves the entry in place; only recycleTuyaCallback removes it.
     */
    override fun callbackTuyaH5(callKey: Int, url: String): Boolean {
        val iDispatchCallBack = EventModule.tuyaCallbackSparse[callKey] ?: return false
        iDispatchCallBack.onCallBack(JSCallData(1, "成功", url))
        return true
    }

    override fun recycleTuyaCallback(callBackId: Int) {
        EventModule.tuyaCallbackSparse.remove(callBackId)
    }

    override fun handleCartoonUrl(
        id: Long,
        originImageUrl: String,
        cartoonImageUrl: String,
        mateCartoonImageUrl: String,
        gender: String
    ) {
        // When a JS callback is pending, it is answered with JSON; otherwise the cartoon page
        // opens in H5Activity with the values passed in the URL.
        if (EventModule.cartoonFunction != null) {
            try {
                val `object` = JSONObject()
                `object`.put("originImageUrl", originImageUrl)
                `object`.put("cartoonImageUrl", cartoonImageUrl)
                `object`.put("gender", gender)
                // In the JSON reply, mateCartoonImageUrl is included only when it is non-empty.
                // The fallback URL below always includes it, even when it is empty.
                if (!TextUtils.isEmpty(mateCartoonImageUrl)) {
                    `object`.put("mateCartoonImageUrl", mateCartoonImageUrl)
                }
                EventModule.cartoonFunction.onCallBack(JSCallData(0, "ok", `object`.toString()))
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                //用过就置为空
                EventModule.cartoonFunction = null
            }
        } else {
            // Each value is URI-encoded so that characters such as "&" or "#" inside an image URL
            // cannot break the hash-route query.
            val redirectUrl = "https://app.socialapp.example/webview/#/cartoon?id=" + id + "&originImageUrl=" +
                    Uri.encode(originImageUrl) + "&cartoonImageUrl=" + Uri.encode(cartoonImageUrl) + "&mateCartoonImageUrl=" +
                    Uri.encode(mateCartoonImageUrl) + "&gender=" + Uri.encode(gender)
            RingRouter.instance().route("/H5/H5Activity")
                .withString("url", redirectUrl)
                .navigate()
        }
    }

    override fun handleGameInvite(ids: List<String>) {
       GameModuleHelper.handleGameInvite(ids)
    }

    override fun handlePublishResult(pId: String) {
        // A pId of "-100" is answered as a failure with code -1, and any other non-empty pId as
        // success with code 0. An empty pId skips the reply, yet the callback is still cleared
        // below, so it is dropped unanswered.
        if (EventModule.firstPublishFunction != null && !TextUtils.isEmpty(pId)) {
            val `object` = JSONObject()
            try {
                `object`.put("pId", pId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if ("-100" == pId) {
                EventModule.firstPublishFunction.onCallBack(JSCallData(-1, "发布失败", `object`.toString()))
            } else {
                EventModule.firstPublishFunction.onCallBack(JSCallData(0, "ok", `object`.toString()))
            }
        }
        EventModule.firstPublishFunction = null
    }

    override fun setAvatarSource(source: Int) {
        AvatarUtil.source = source
    }

    override fun initJsBridge() {
        // Registers eleven bridge modules, each a new instance, so calling this again scans fresh
        // instances.
        BridgeRegistry.scanMethods<BridgeModule>(NetworkModule())
        BridgeRegistry.scanMethods<BridgeModule>(ShareModule())
        BridgeRegistry.scanMethods<BridgeModule>(EventModule())
        BridgeRegistry.scanMethods<BridgeModule>(PageModule())
        BridgeRegistry.scanMethods<BridgeModule>(UserModule())
        BridgeRegistry.scanMethods<BridgeModule>(GameModule())
        BridgeRegistry.scanMethods<BridgeModule>(MediaModule())
        BridgeRegistry.scanMethods<BridgeModule>(AppModule())
        BridgeRegistry.scanMethods<BridgeModule>(RouterModule())
        BridgeRegistry.scanMethods<BridgeModule>(DeviceModule())
        BridgeRegistry.scanMethods<BridgeModule>(AudioModule())
    }

    override fun initGameCardModule() {

        // Key 3 maps to the game share card factory and key 4 to the activity card factory;
        // CommonViewManager looks them up by these keys.
        CommonViewManager.instance.register(3, GameCarViewFactory())

        CommonViewManager.instance.register(
            4,
            ActivityCardViewFactory()
        )

    }
}
