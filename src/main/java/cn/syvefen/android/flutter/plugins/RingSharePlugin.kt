/*
 * Opens an invite-to-party share dialog when Flutter asks for one. A share request first reads
 * cached share tabs from MMKV, and if they are absent it fetches and caches them before going on.
 * It then fetches the room's share info and, with both results, shows InviteUserDialogFragment
 * over the top FlutterBoost activity. The Flutter call is answered with null at once, before any
 * network result. Every subscription goes into one CompositeDisposable, which "release" disposes
 * and discards, and a later request creates a new one.
 */
package cn.syvefen.android.flutter.plugins

import androidx.fragment.app.FragmentActivity

import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chatroom.bean.RingVideoShareTabsModel
import cn.syvefen.android.chatroom.fragment.InviteUserDialogFragment
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyShareInfoModel

import com.idlefish.flutterboost.FlutterBoost
import com.talnodor.rxretrofit.HttpSubscriber

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class RingSharePlugin : FlutterPlugin {

    /**
     * Created lazily by register and set back to null by release.
     */
    private var disposables: CompositeDisposable? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger, "ring_channel_share")
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "ring_flutter_share" -> {
                        val action = call.argument<String>("action")
                        // A roomId of 123 becomes "123", and an absent one becomes the text
                        // "null", since toString is defined on a null receiver.
                        val roomId = call.argument<Any>("roomId").toString()

                        val videoShareKey =
                            if (action == "videoparty") {
                                "video_party_share_tabs"
                            } else {
                                ""
                            }
                        // If decoding gives no tabs, they are fetched from the server first.
                        // Otherwise the cached tabs go straight to the share-info request.
                        var videoShareTabs: RingVideoShareTabsModel? = GsonTool.jsonToEntity(
                            ChatMKVUtil.mmkv.getString(videoShareKey, ""),
                            RingVideoShareTabsModel::class.java
                        )
                        if (videoShareTabs == null) {
                            getShareTabs(roomId)
                        } else {
                            getVideoPartyShareInfo(roomId, videoShareTabs)
                        }
                        // Sent before either request finishes, so the Dart side learns nothing
                        // about whether the dialog appeared.
                        result.success(null)

                    }
                    "release" -> {
                        // Cancels any share requests still in flight.
                        release()
                    }
                    else -> {
                        result.notImplemented()
                    }
                }
            }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }

    private fun getShareTabs(roomId: String) {
        // Errors are ignored here, so a failed tabs fetch ends the flow without a dialog or toast.
        val disposable = RingVideoPartyApi.getShareTabs().subscribeWith(object :
            HttpSubscriber<RingVideoShareTabsModel?>() {
            override fun error(code: Int, message: String?) {
            }

            override fun success(ringVideoShareTabsModel: RingVideoShareTabsModel?) {
                if (ringVideoShareTabsModel != null) {
                    getVideoPartyShareInfo(roomId, ringVideoShareTabsModel)
                    // Caching under the key read above lets later videoparty requests skip this
                    // fetch.
                    ChatMKVUtil.putModelObject(
                        "video_party_share_tabs",
                        ringVideoShareTabsModel
                    )
                }
            }
        })
        register(disposable)
    }

    private fun getVideoPartyShareInfo(
        roomId: String?,
        shareTabs: RingVideoShareTabsModel
    ) {
        roomId?.let { it ->
            register(RingVideoPartyApi.getShareInfo(it)
                .subscribeWith(object : HttpSubscriber<RingVideoPartyShareInfoModel?>() {
                    override fun error(code: Int, message: String?) {
                        // A failure shows the server's message as a toast, and when there is no
                        // message nothing is shown.
                        message?.let { it -> toast(it) }
                    }

                    override fun success(model: RingVideoPartyShareInfoModel?) {
                        // A null model is passed along as well, and showInviteUserDialog then
                        // shows nothing.
                        showInviteUserDialog(model, shareTabs)
                    }
                })
            )
        }
    }

    private fun showInviteUserDialog(
        model: RingVideoPartyShareInfoModel?,
        model1: RingVideoShareTabsModel?
    ) {
        if (model != null) {
            // Without an activity on top no dialog is shown, and a non-FragmentActivity makes the
            // cast throw.
            FlutterBoost.instance().topContainer.contextActivity?.let { it as FragmentActivity
                InviteUserDialogFragment.newInstance(buildInviteUserInfo(model), shareTabsInfo = model1)
                    .show(it.supportFragmentManager, "")
            }
        }
    }

    /** 封装成实体  */
    private fun buildInviteUserInfo(model: RingVideoPartyShareInfoModel?): InviteUserInfo {
        // A missing roomInfo leaves the room id, name, background and avatar null and sets roomNum
        // to 0.
        model?.let {
            val info = InviteUserInfo()
            info.shareSource = 11
            info.roomId = model.roomInfo?.roomId
            info.roomName = model.roomInfo?.topic
            info.shareBg = model.roomInfo?.backgroundUrl
            info.roomNum = model.roomInfo?.userCnt ?: 0
            info.userAvatar = model.roomInfo?.coverUrl
            info.shareUrl = model.shareH5Url
            info.caption = "邀请加入派对"
            info.shareContent = model.shareText
            return info
        }
        // Reached only for a null model, and the caller already filters that case out.
        return InviteUserInfo()
    }

    private fun register(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        // A null disposable from the caller is not added.
        if (disposable != null && disposables != null) {
            disposables?.add(disposable)
        }
    }

    private fun release() {
        // Setting the field to null matters because an RxJava CompositeDisposable that has been
        // disposed disposes anything added to it later, which would cancel new requests straight
        // away.
        disposables?.dispose()
        disposables?.clear()
        disposables = null
    }
}
