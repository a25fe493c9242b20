/*
 * Shows a shared-link card in group chat and routes a tap to a game, a mini app, an H5 page or a
 * router path. bind reads the "link" entry of the message's dataMap as a JsonMsg and fills the
 * title, content, source label and background from its ext fields. It also hides the music
 * animation, cover and tag views. jump re-parses the same entry and stops during a chat-only voice
 * call or a conflicting media session. It then branches on the manifest ext, the content JSON's
 * game URL and the smpurl ext. In every branch, a non-empty ringUrl is routed directly instead.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_interface.h5.IWebService
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.user.api.bean.GameParamsBean
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * 聊天室分享信息
 */
class GroupShareLinkProvider : BaseMsgProvider() {

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bind(helper: BaseViewHolder, imMessage: ImMessage?) {
        val dataMap = imMessage?.groupMsg?.dataMap
        // Without a "link" entry, no view is updated and no click listener is set.
        val content1 = dataMap?.get("link")
        if (content1 != null) {
            val jsonMsg = GsonUtils.jsonToEntity(content1, JsonMsg::class.java)
            jsonMsg?.let {
                val title = it.getExt("title") as String?
                val content = it.getExt("content") as String?
                var image = it.getExt("thumb") as String?
                val source = it.getExt("platform") as String?
                if (TextUtils.isEmpty(image)) {
                    image = it.getExt("thumbImage") as String?
                }
                helper.setText(R.id.tv_invite, title)
                helper.setText(R.id.tv_content, content)
                val atmosphereView = helper.getView<TextView>(R.id.tv_room_atmosphere)
                // An empty platform shows the default label "Ring".
                if (TextUtils.isEmpty(source)) {
                    atmosphereView.text = "Ring"
                } else {
                    atmosphereView.text = source
                }
                val smpUrl = it.getExt("smpurl") as String?
                if (smpUrl != null && smpUrl.startsWith("app://ul.miniapp.example/smp")) {
                    helper.setText(R.id.tv_room_atmosphere, "Ring小程序")
                    atmosphereView.setCompoundDrawablesWithIntrinsicBounds(
                        context.resources.getDrawable(R.drawable.c_ct_icon_smp), null, null, null
                    )
                    atmosphereView.compoundDrawablePadding = 4
                } else {
                    atmosphereView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
                // The music animation is hidden and cancelled on every bind, since a recycled row
                // may still be animating.
                val musicView = helper.getView<LottieAnimationView>(R.id.iv_room_music)
                musicView.visibility = View.GONE
                if (musicView.isAnimating) {
                    musicView.cancelAnimation()
                }
                val bgView = helper.getView<ImageView>(R.id.iv_room_bg)
                Glide.with(context).load(image).centerCrop().into(bgView)
                helper.setGone(R.id.cover_bg, true)
                helper.setGone(R.id.tv_tag, true)
            }
            val container = helper.getView<ViewGroup>(R.id.container)
            // The listener is attached even if the JsonMsg failed to parse, because jump parses
            // the link again on its own.
            container.setOnClickListener { jump(imMessage) }
        }
    }

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_row_room_invite
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_row_room_invite
    }

    override val itemViewType: Int get() {
        return 16
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        bind(helper, item.data)
    }

    @SuppressLint("CheckResult")
    private fun jump(msg: ImMessage?) {
        val dataMap = msg?.groupMsg?.dataMap ?: return
        val content = dataMap["link"] ?: return
        // A tap is ignored while the user is in a chat-only voice call.
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
            return
        }
        // A tap is also ignored when a chat room, video party or werewolf session holds the media.
        if (MediaUtil.checkConflict(true, HolderType.ChatRoom, HolderType.VideoParty, HolderType.WereWolf)) {
            return
        }
        val ImMessage = GsonUtils.jsonToEntity(content, JsonMsg::class.java)
        if (ImMessage != null) {
            // A non-empty manifest marks a game link. Without a ringUrl, it launches game
            // "1000001" with the "params" JSON after setting source to 2.
            val manifest = ImMessage.getExt("manifest") as String?
            val ringUrl = ImMessage.getExt("ringUrl") as String?
            if (!StringUtils.isEmpty(manifest)) {
                val params = ImMessage.getExt("params") as String?
                if (TextUtils.isEmpty(ringUrl)) {
                    val gameParamsBean = GsonUtils.jsonToEntity(params, GameParamsBean::class.java)
                    gameParamsBean.source = 2
                    val service = RingRouter.instance().service(IWebService::class.java)
                    service?.launchH5Game(context, "1000001", service.gameName("1000001"), GsonUtils.entityToJson(gameParamsBean), null)
                } else {
                    RingRouter.instance().build(ringUrl).navigate()
                }
            } else {
                val content1 = ImMessage.content
                if (content1 != null) {
                    var gameUrl = ""
                    var gameId: String = "1000002"
                    // Without a manifest, the message content is read as a JSON object whose "url"
                    // and "isPetGame" fields decide the target.
                    val jsonObject = Gson().fromJson(content1, JsonObject::class.java)
                    val url = jsonObject.get("url")
                    // 宠物游戏保留默认 gameId
                    if (!isPetGame(jsonObject) || !isValidUrl(jsonObject)) {
                        gameId = getH5GameId(jsonObject) ?: ""
                        if (url != null) {
                            // A non-primitive url is taken as its JSON text. That text is
                            // non-empty, so the game branch can still be chosen.
                            gameUrl = if (url.isJsonPrimitive) url.asString else url.toString()
                        }
                    } else {
                        if (url != null) {
                            gameUrl = url.asString
                        }
                    }
                    // A game launches only when both the id and the url are non-empty. Otherwise
                    // the link is treated as a mini app or a web page.
                    if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(gameUrl)) {
                        if (TextUtils.isEmpty(ringUrl)) {
                            val service = RingRouter.instance().service(IWebService::class.java)!!
                            val query = service.createQuery(null, gameUrl)
                            service.launchH5Game(context, gameId, service.gameName(gameId), ImMessage.getExt("params") as String?, query)
                        } else {
                            RingRouter.instance().build(ringUrl).navigate()
                        }
                    } else {
                        if (TextUtils.isEmpty(ringUrl)) {
                            val url1 = ImMessage.getExt("url") as String?
                            val smpUrl = ImMessage.getExt("smpurl") as String?
                            if (smpUrl != null && smpUrl.startsWith("app://ul.miniapp.example/smp")) {
                                // The appid and route are read from the smpurl query. The route is
                                // URL-decoded only when non-empty, and a missing appid becomes 0.
                                val uri = Uri.parse(smpUrl)
                                val appId = uri.getQueryParameter("appid")
                                var route = uri.getQueryParameter("route")
                                route = if (StringUtils.isEmpty(route)) {
                                    route
                                }
                                else {
                                    Uri.decode(route)
                                }
                                SMPManager.getInstance().loadMiniApp(
                                    DataCenter.getUserId(),
                                    appId?.toInt() ?: 0,
                                    route,
                                    SPUtils.getBoolean(R.string.sp_night_mode),
                                    null
                                )
                            } else {
                                // Any other link opens its "url" ext in the H5 page with isShare
                                // set to false.
                                RingRouter.instance().route("/H5/H5Activity")
                                    .withString("url", H5Helper.buildUrl(url1, null))
                                    .withBoolean("isShare", false)
                                    .navigate()
                            }
                        } else {
                            RingRouter.instance().build(ringUrl).navigate()
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when isPetGame is a JSON primitive read as the integer 1.
     */
    private fun isPetGame(jsonObject: JsonObject) = jsonObject.get("isPetGame") != null
            && jsonObject.get("isPetGame").isJsonPrimitive()
            && jsonObject.get("isPetGame").asInt == 1

    /**
     * True when url exists and is a JSON primitive. Objects and arrays fail this test.
     */
    private fun isValidUrl(jsonObject: JsonObject) = jsonObject.get("url") != null
            && jsonObject.get("url").isJsonPrimitive()
            && jsonObject.get("url").asString != null

    /**
     * Returns null when the url is not a valid primitive. Otherwise it returns whatever
     * drawGameIdOfUrl maps the url to, which jump treats as "no game" when empty.
     */
    private fun getH5GameId(jsonObject: JsonObject): String? {
        var gameId: String? = null
        if (isValidUrl(jsonObject)) {
            val iWebService = RingRouter.instance().service(IWebService::class.java)!!
            gameId = iWebService.drawGameIdOfUrl(jsonObject.get("url").asString)
        }
        return gameId
    }
}
