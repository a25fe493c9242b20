/*
 * Implements two room helpers that both reach the room through driver.getRingHouseDriver().
 * getRoomHotTopic fetches the current room's hot topic, stores its name in the chat room model,
 * and then signals the UI with MSG_GET_TOPIC_UPDATE. preLoadLotteryUrl pulls the nested "url"
 * parameter out of a lottery link, adds it to the web cache interceptor's preload whitelist, and
 * records it under KEY_PRE_LOAD_H5URL. That stored record makes later calls on the same driver
 * return early.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.assistant

import android.annotation.SuppressLint
import cn.syvefen.android.cache.WebViewCacheInterceptor
import cn.syvefen.android.cache.WebViewCacheInterceptorInst
import cn.syvefen.android.chatroom.bean.RoomTopicBean
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.PreLoadH5Url
import com.talnodor.rxretrofit.HttpSubscriber
import java.net.URI
import java.net.URLDecoder

class CommonAssistant : BaseAssistant() {

    /**
     * 获取房间热门话题
     */
    @SuppressLint("CheckResult")
    fun getRoomHotTopic(driver: RingHouseDriver?) {
        // No request is made when the driver or its room id is null; the returned disposable is
        // dropped, which is why CheckResult is suppressed.
        driver.getRingHouseDriver()?.getRoomId()?.let { it ->
            RingHouseApi.getRoomHotTopic(it).subscribeWith(HttpSubscriber.create(object : RingNetCallback<RoomTopicBean>() {
                override fun onNext(bean: RoomTopicBean?) {
                    driver.getRingHouseDriver()?.getChatRoomModel()?.apply {
                        // A null bean or topicExist == false resets hotTopicTitle to null rather
                        // than keeping an older value.
                        hotTopicTitle = if (bean == null || !bean.topicExist) null else bean.topicName
                        updateUI(driver, BlockMessage.MSG_GET_TOPIC_UPDATE)
                    }
                }
            }))
        }
    }

    /**
     * 预加载抽奖页 URL
     */
    fun preLoadLotteryUrl(driver: RingHouseDriver?, url: String?) {
        if (url == null) {
            return
        }
        // A non-empty stored PreLoadH5Url means this driver already preloaded a page, so the
        // whitelist is not extended again.
        if (driver.getRingHouseDriver()?.getX<PreLoadH5Url>(ProviderKey.KEY_PRE_LOAD_H5URL)?.urls?.isNotEmpty() == true) {
            return
        }
        vpLogI(this, "PreLoadLottery", "准备预加载")
        // A link with no query string, or a "url" key with no '=', throws inside this block; the
        // catch swallows it silently and nothing is preloaded.
        try {
            // The raw query is split first and each value is decoded afterwards, so the nested
            // "url" parameter keeps its own query string intact.
            val queryParams = URI(url).rawQuery
            val params = queryParams.split("&")
            for (param in params) {
                // limit = 2 keeps any further '=' in the value, for example "url=a=b" gives
                // ["url", "a=b"].
                val p = param.split("=", limit = 2)
                if (p[0] == "url") {
                    WebViewCacheInterceptorInst.getInstance().init(WebViewCacheInterceptor.Builder(ChatRoomModule.context))
                    WebViewCacheInterceptorInst.getInstance().enableForce(true)
                    val urls = arrayListOf(URLDecoder.decode(p[1], "UTF-8") + "&preload=true")
                    WebViewCacheInterceptorInst.getInstance().addPreWhiteList(urls)
                    driver.getRingHouseDriver()?.provideX(ProviderKey.KEY_PRE_LOAD_H5URL, PreLoadH5Url(urls))
                    vpLogI(this, "PreLoadLottery", "预加载成功")
                }
            }
        } catch (e: Throwable) {
        }
    }
}
