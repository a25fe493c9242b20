/*
 * Binds each ChatAPI endpoint to a host and subscribes to it. Inside ApiConstants.X.run,
 * service(ChatAPI::class.java) is called with that host constant as the receiver, the interface
 * method builds the Observable, and toSubscribe delivers the result to the given callback. Beyond
 * that, the methods only fix constant arguments (source 1 for callCheck and callEnd), skip a null
 * channelName in callStart, and work out the location fields in getInfoInChat. @JvmStatic lets
 * Java code call them as static methods.
 */
package cn.syvefen.android.component.chat.api

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.CallCheckData
import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.bean.ChatChannel
import cn.syvefen.android.component.chat.bean.ChatDefaultWordBean
import cn.syvefen.android.component.chat.bean.FileData
import cn.syvefen.android.component.chat.bean.OthersVideosBean
import cn.syvefen.android.component.chat.bean.PushMatchUserListBean
import cn.syvefen.android.component.chat.bean.RandomEmojiBean
import cn.syvefen.android.component.chat.bean.RecognizeMusic
import cn.syvefen.android.component.chat.bean.RelieveStatusResult
import cn.syvefen.android.component.chat.bean.SuperLikeInfoBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.location.ILocationService
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.callback.LocationCallback
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlin.jvm.JvmStatic

/**
 * Static entry points for ChatAPI. Each one binds its request to an ApiConstants host and hands
 * the result to the callback. The host differs per endpoint (BRARILIO, CHAT, APIA, INCREASE), so
 * keep the same host when moving a call.
 */
object ChatApiService {

    @JvmStatic
    fun callCheck(channelName: String, callback: IHttpCallback<CallCheckData>?) {
        // Call endpoints go through the BRARILIO host.
        ApiConstants.BRARILIO.run {
            // source is fixed at 1 here and in callEnd, whereas callStart and preCheck take source
            // from their caller.
            toSubscribe(service(ChatAPI::class.java).callCheck(channelName,1),callback)
        }
    }

    @JvmStatic
    fun callEnd(type: String, channelName: String?, callback: IHttpCallback<PreCheckData>?) {
        ApiConstants.BRARILIO.run {
            // ChatAPI.callEnd takes (type, source, channelName), so the constant 1 goes in the
            // middle as source, even though this method's own signature has no source.
            toSubscribe(service(ChatAPI::class.java).callEnd(type, 1,channelName),callback)
        }
    }

    @JvmStatic
    fun callStart(
        source: Int,
        channelName: String?,
        type: String,
        uidEcpt: String,
        targetUidEcpt: String,
        callback: IHttpCallback<PreCheckData>?
    ) {
        // A null channelName ends the method here: no request is sent and the callback is never
        // invoked, because ChatAPI.callStart needs a non-null channelName.
        if (channelName == null) return
        ApiConstants.BRARILIO.run {
            toSubscribe(service(ChatAPI::class.java).callStart(source,channelName,type, uidEcpt, targetUidEcpt),callback)
        }
    }

    @JvmStatic
    fun chatPush(callback: IHttpCallback<Any>?) {
        ApiConstants.CHAT.run {
            toSubscribe(service(ChatAPI::class.java).chatPush(), callback)
        }
    }

    @JvmStatic
    fun files(callback: IHttpCallback<ArrayList<FileData>>?) {
        ApiConstants.CHAT.run {
            toSubscribe(service(ChatAPI::class.java).files(), callback)
        }
    }

    @JvmStatic
    fun getChatDefaultWordList(callback: IHttpCallback<ChatDefaultWordBean>?) {
        ApiConstants.CHAT.run {
            toSubscribe(service(ChatAPI::class.java).getChatDefaultWordList(), callback)
        }
    }

    @JvmStatic
    fun getInfoInChat(targetUserIdEcpt: String?, callback: SimpleHttpCallback<TargetChatInfo?>?) {
        // The RingRouter lookup may yield null. locationData is then null too, and with status 1
        // the coordinates are passed as null, which Retrofit leaves out of the query.
        val location = RingRouter.instance().service(ILocationService::class.java)
        // The status is 1 only when every permission in LocationCallback.PERMISSIONS is granted
        // for the top resumed activity. If even one is missing, it is 2.
        val authLocationStatus =
            if (Permissions.hasAllPermissions(AppListenerHelper.getTopResumedActivity(),
                    LocationCallback.PERMISSIONS)
            ) 1 else 2
        val locationData = location?.getLastLocation()
        // With status 2, both coordinates are sent as the string "0" even when a last location
        // exists. With status 1, they come from getLastLocation.
        ApiConstants.APIA.run {
            toSubscribe(
                service(ChatAPI::class.java).getInfoInChat(
                    targetUserIdEcpt,
                    if (authLocationStatus == 2) "0" else locationData?.longitude,
                    if (authLocationStatus == 2) "0" else locationData?.latitude,
                    authLocationStatus
                ), callback, false
            )
        }
    }

    /**
     * Uses the BRARILIO host like the call endpoints, not CHAT.
     */
    @JvmStatic
    fun getOthersVideos(targetUserIdEcpt: String, callback: SimpleHttpCallback<OthersVideosBean?>?) {
        ApiConstants.BRARILIO.run {
            toSubscribe(service(ChatAPI::class.java).getOthersVideos(targetUserIdEcpt), callback)
        }
    }

    @JvmStatic
    fun getPokeItNick(callback: IHttpCallback<Any?>?) {
        ApiConstants.CHAT.run {
            toSubscribe(service(ChatAPI::class.java).getPokeItNick(), callback)
        }
    }

    @JvmStatic
    fun getRandomEmotions(
        size: Int,
        callback: SimpleHttpCallback<ArrayList<RandomEmojiBean>>?
    ) {
        ApiConstants.CHAT.run {
            toSubscribe(service(ChatAPI::class.java).getRandomEmotions(size), callback)
        }
    }

    /**
     * Only fetches a ChatChannel for the target and type through GET /chat/channel. No call is
     * started by this method.
     */
    @JvmStatic
    fun makeMediaCall(targetIdEcpt: String, type: String, callback: IHttpCallback<ChatChannel?>?) {
        ApiConstants.CHAT.run {
            toSubscribe(service(ChatAPI::class.java).getChatChannel(targetIdEcpt, type), callback)
        }
    }

    @JvmStatic
    fun matchUserList(callback: IHttpCallback<List<PushMatchUserListBean>>?) {
        // matchUserList is the only method in this object on the INCREASE host.
        ApiConstants.INCREASE.run {
            toSubscribe(service(ChatAPI::class.java).matchUserList(), callback)
        }
    }

    @JvmStatic
    fun musicAnalysis(url: String?, callback: IHttpCallback<RecognizeMusic?>?) {
        ApiConstants.APIA.run {
            toSubscribe(service(ChatAPI::class.java).musicAnalysis(url), callback)
        }
    }

    @JvmStatic
    fun openGuideStartChat(targetUserIdEcpt: String, callback: IHttpCallback<Any>?) {
        ApiConstants.APIA.run {
            toSubscribe(service(ChatAPI::class.java).openGuideStartChat(targetUserIdEcpt), callback)
        }
    }

    @JvmStatic
    fun preCheck(
        type: Int,
        targetUserIdEcpt: String,
        source: Int,
        callback: IHttpCallback<PreCheckData>?
    ) {
        ApiConstants.BRARILIO.run {
            toSubscribe(service(ChatAPI::class.java).preCheck(type, targetUserIdEcpt, source),callback)
        }
    }

    @JvmStatic
    fun savePokeItNick(content: String, callback: IHttpCallback<Any>?) {
        ApiConstants.CHAT.run {
            toSubscribe(service(ChatAPI::class.java).savePokeItNick(content), callback)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun sendPoktItDesc(targetUserIdEcpt: String, type: Int = 1, callback: IHttpCallback<Any>?) {
        ApiConstants.CHAT.run {
            toSubscribe(service(ChatAPI::class.java).sendPoktItDesc(targetUserIdEcpt, type), callback)
        }
    }

    @JvmStatic
    fun sendRelieveStateUpdate(
        qId: String,
        state: String,
        callback: IHttpCallback<RelieveStatusResult?>?
    ) {
        ApiConstants.APIA.run {
            toSubscribe(service(ChatAPI::class.java).sendRelieveStateUpdate(qId, state), callback)
        }
    }

    @JvmStatic
    fun sendSuperLike(
        targetUserIdEcpt: String,
        msgId: String,
        callback: IHttpCallback<String?>?
    ) {
        ApiConstants.CHAT.run {
            toSubscribe(service(ChatAPI::class.java).sendSuperLike(targetUserIdEcpt, msgId), callback)
        }
    }

    /**
     * The value is sent unchanged as the isMatch form field.
     */
    @JvmStatic
    fun setCloseMatch(isMathc: String, callback: IHttpCallback<String?>?) {
        ApiConstants.APIA.run {
            toSubscribe(service(ChatAPI::class.java).setCloseMatch(isMathc), callback)
        }
    }

    @JvmStatic
    fun superLikeDialogInfo(
        targetUserIdEcpt: String,
        callback: IHttpCallback<SuperLikeInfoBean?>?
    ) {
        ApiConstants.CHAT.run {
            toSubscribe(service(ChatAPI::class.java).superLikeDialogInfo(targetUserIdEcpt), callback)
        }
    }

    /**
     * locationStatus may be null. Retrofit then omits it from the query string of this POST.
     */
    @JvmStatic
    fun updateConfigV2(locationStatus: String?, callback: SimpleHttpCallback<Any>?) {
        ApiConstants.APIA.run {
            toSubscribe(service(ChatAPI::class.java).updateConfigV2(locationStatus), callback)
        }
    }
}
