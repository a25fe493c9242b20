/*
 * Gathers the video party's helper operations: deciding from the activity stack whether to open
 * the party list, showing one mask dialog at a time, warning about 2D avatar lag, and fetching or
 * checking avatar details. Avatar details pass through a key-value cache: getAvatarDetailV3
 * fetches them from the server and stores the raw response under "avatar_data_detail_v3_" plus the
 * avatar id. checkAvatarDownloadReturn and checkAvatarExist later read that entry and compare its
 * updateTime with the avatar's own before rebuilding the avatar data. The mask dialog reference is
 * the only mutable field, and the show and hide calls share it.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.model.StickerMo
import cn.quarolor.android.nawa.service.NawaAvatarBundleService
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.VideoPartyJoinType
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils
import cn.syvefen.android.lib.common.callback.RoomSoReadyCallBack
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.middle.FunctionCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.util.RoomResUtil
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAvatarDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyAvatarDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyListActivity
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyMaskDialog
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.storage.helper.PathHelper
import com.talnodor.rxretrofit.HttpSubscriber
import java.io.File
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * 视频party 工具类
 */
object RingVideoPartyManager {

    // lottie 资源目录
    val lottieDir by lazy { FileUtil.getSuitableFilesDir() + File.separator + "ring/video_party/lottie" }
    const val lottieBombBlastUrl =
        "https://img.cdn.example/android/res/video_party_bomb_blast.zip"
    const val lottieBombBreathLampUrl =
        "https://img.cdn.example/android/res/c_vp_video_party_bomb_breath_lamp.zip"

    // 显示用的视频派对名称
    val videoPartyName: String? by lazy { RingConfigCenter.getString("video_party_name", "视频派对") }

    /**
     * 判断是否能跳转至 [cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyListActivity]
     */
    private fun canFinishToRoomList(): Boolean {
        // 栈中第二个页面已是派对列表时不跳转
        val pageList = AppListenerHelper.getActivityStacks()
        // A missing stack, or one with fewer than two pages, never blocks navigation.
        if (pageList == null || pageList.size < 2) {
            return true
        }
        // Only the entry at index 1 is checked, so the list page sitting at any other position
        // does not stop navigation.
        val page = pageList[1]
        if (page == null) {
            return true
        }
        // A page without a Router annotation gives a null path here, which counts as allowed.
        val router = page.javaClass.getAnnotation(Router::class.java)
        if (router?.path == "/chat/videoRoomList") {
            return false
        }
        return true
    }

    /**
     * Only the BELL join type opens the list, so getSelectedTabIndex always yields tab 0 on this
     * path; other join types do nothing.
     */
    fun checkRoomListTarget(joinType: Int) {
        if (!canFinishToRoomList()) {
            return
        }
        if (joinType == VideoPartyJoinType.BELL) {
            gotoVoicePartyList(getSelectedTabIndex(joinType))
        }
    }

    fun gotoVoicePartyList(selectedTabIndex: Int) {
        val context = ChatRoomModule.getContext()
        val intent = Intent(ChatRoomModule.getContext(), RingVideoPartyListActivity::class.java)
        intent.putExtra("selectedTabIndex", selectedTabIndex)
        // The new-task flag lets the intent start from the module context, which need not be an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        RingVideoPartyListActivity.start(context, intent)
    }

    private fun getSelectedTabIndex(joinType: Int): Int {
        // BELL maps to tab 0; every other join type maps to tab 1.
        return if (joinType == VideoPartyJoinType.BELL) 0 else 1
    }

    fun showVideoPartyMask(activity: FragmentActivity?) {
        if (GlideUtils.isActivityFinished(activity)) {
            return
        }
        // Only the most recently shown dialog is kept, because a second call overwrites the
        // reference that hideVideoPartyMask dismisses.
        RingVideoPartyMaskDialog.newInstance().apply {
            show(activity?.supportFragmentManager)
            maskDialog = this
        }
    }

    private var maskDialog: RingVideoPartyMaskDialog? = null

    fun hideVideoPartyMask() {
        // Nothing happens when no mask is showing, and the reference is cleared so a later hide
        // call does nothing.
        maskDialog?.dismiss()
        maskDialog = null
    }

    fun showUse2dDialog(
        activity: MartianActivity?,
        showVoiceJoin: Boolean = false,
        block: ((voiceJoin: Boolean) -> Unit)? = null
    ) {
        if (GlideUtils.isActivityFinished(activity)) {
            return
        }
        activity?.supportFragmentManager?.also { fm ->
            val config = RingDialog.AttributeConfig()
            // With voice join offered, the dialog shows cancel and "voice join" buttons; otherwise
            // it shows a single acknowledge button.
            if (showVoiceJoin) {
                config.dialogType = RingDialogType.P35
                config.cancelText = "取消"
                config.confirmText = "语音加入"
            } else {
                config.dialogType = RingDialogType.P1
                config.confirmText = "我知道了"
            }
            config.title = "当前机型使用视频avatar进入派对可能会卡顿，建议可选择语音加入。"
            // The callback gets true from the confirm button in both layouts, including the plain
            // acknowledge button, and false from cancel.
            config.confirmListener = {
                block?.invoke(true)
            }
            config.cancelListener = {
                block?.invoke(false)
            }
            RingDialog.build(config).showDialog(fm)
        }
    }

    // 移除第一个 type 为 3 的形象
    fun sortNawaAvatarList(listModelParty: ArrayList<NawaAvatarMo>?): ArrayList<NawaAvatarMo>? {
        // The list is changed in place and returned as the same object; after the first type 3
        // entry is removed the loop stops, so any later type 3 entries stay, and a null list
        // returns null.
        listModelParty?.iterator()?.apply {
            while (hasNext()) {
                val next = next()
                if (next.type == 3) {
                    remove()
                    break
                }
            }
        }
        return listModelParty
    }

    fun checkoutVideoRoomSo(back: RoomSoReadyCallBack?) {
        SoGuardUtils.agoraCheck(object : FunctionCallback {
            override fun success() {
                back?.soLibReady()
            }

            // On failure only a report is sent; the callback is never called, so callers waiting
            // for soLibReady get no signal.
            override fun fail() {
                RoomResUtil.reportDownloadFailed("video party 下载声网so失败")
            }
        })
    }

    @SuppressLint("CheckResult")
    fun getAvatarDetailV3(mo: NawaAvatarMo?, function: ((download: Boolean) -> Unit)? = null) {
        if (mo == null) {
            return
        }
        // The callback gets true only when the response carries avatar details that are parsed
        // into the avatar; a request error, a null model or empty details all give false.
        RingVideoPartyApi.getAvatarResourceDetailV3(1, mo.type, mo.userOwnAvatarInfo?.avatarId)
            .subscribeWith(object : HttpSubscriber<VideoPartyAvatarDetailModel?>() {
                override fun error(errorCode: Int, errorMgs: String?) {
                    function?.invoke(false)
                }

                override fun success(model: VideoPartyAvatarDetailModel?) {
                    if (model == null) {
                        function?.invoke(false)
                        return
                    }
                    // The response is cached before its details are checked, keyed by the avatar
                    // id in the response, so even an entry with empty details is stored and read
                    // back by the check methods.
                    ChatMKVUtil.putString("avatar_data_detail_v3_" + model.avatarId, JsonUtils.toJson(model))
                    if (model.avatarDetails != null && model.avatarDetails!!.isNotEmpty()) {
                        // Type 93 avatars carry sticker metadata, while every other type gets its
                        // custom avatar data replaced and its bundle presence recorded in isExist.
                        if (mo.type == 93) {
                            mo.videoAvatarMetaData = GsonTool.jsonToEntity(model.avatarDetails, StickerMo::class.java)
                            function?.invoke(true)
                        } else {
                            mo.userOwnAvatarInfo =
                                GsonTool.jsonToEntity(model.avatarDetails, RingCustomAvatarData::class.java)
                            mo.userOwnAvatarInfo?.let {
                                it.isExist = NawaAvatarBundleService.checkBundleStatus(it)
                                function?.invoke(true)
                            } ?: function?.invoke(false)
                        }
                    } else {
                        function?.invoke(false)
                    }
                }
            })
    }

    /**
     * 读取本地缓存的形象详情，缓存过期时清除并返回 null
     */
    fun checkAvatarDownloadReturn(mo: NawaAvatarMo?): NawaAvatarMo? {
        // Nothing is read when the avatar or its own info is null, and the method then returns
        // null.
        mo?.userOwnAvatarInfo?.also { info ->
            val key = "avatar_data_detail_v3_${info.avatarId}"
            val jsonString = ChatMKVUtil.getString(key)
            if (jsonString.isNotEmpty()) {
                val detailModel = GsonTool.jsonToEntity(jsonString, VideoPartyAvatarDetailModel::class.java)
                // For example, a local updateTime of 5 against a cached 4 removes the entry and
                // returns null, while a local 0 or null skips the comparison and uses the cached
                // entry.
                val cacheTime = mo.userOwnAvatarInfo?.updateTime ?: 0
                if (cacheTime > 0 && cacheTime != detailModel.updateTime) {
                    ChatMKVUtil.remove(key)
                    return null
                }
                if (detailModel != null) {
                    val avatarDetails = detailModel.avatarDetails
                    if (!avatarDetails.isNullOrEmpty()) {
                        // A type 93 avatar returns with sticker metadata set; any other type has
                        // its custom avatar info replaced by the cached one.
                        if (mo.type == 93) {
                            mo.videoAvatarMetaData = GsonTool.jsonToEntity(avatarDetails, StickerMo::class.java)
                            return mo
                        }
                        mo.userOwnAvatarInfo = GsonTool.jsonToEntity(avatarDetails, RingCustomAvatarData::class.java)
                        mo.userOwnAvatarInfo?.let {
                            it.isExist = NawaAvatarBundleService.checkBundleStatus(it)
                            return mo
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Unlike checkAvatarDownloadReturn, this never removes the cache entry and always compares
     * update times, even when the local one is null.
     */
    fun checkAvatarExist(mo: NawaAvatarMo?): Boolean {
        if (mo == null) {
            return false
        }
        mo.userOwnAvatarInfo?.also { info ->
            // 读取本地缓存的形象详情
            val jsonString = ChatMKVUtil.getString("avatar_data_detail_v3_${info.avatarId}")
            if (jsonString.isNotEmpty()) {
                val videoPartyAvatarDetailModel =
                    GsonTool.jsonToEntity(jsonString, RingVideoAvatarDetailModel::class.java)
                val cacheTime = info.updateTime ?: 0
                // For example, a null local updateTime becomes 0, so it matches only a cached
                // updateTime of 0; any mismatch returns false.
                if (cacheTime != videoPartyAvatarDetailModel.updateTime) {
                    return false
                }
                if (!videoPartyAvatarDetailModel.avatarDetails.isNullOrEmpty()) {
                    mo.userOwnAvatarInfo =
                        GsonTool.jsonToEntity(videoPartyAvatarDetailModel.avatarDetails, RingCustomAvatarData::class.java)

                    mo.userOwnAvatarInfo?.let {
                        // The result is the bundle status of the avatar info rebuilt from the
                        // cache, not the cached entry alone.
                        return NawaAvatarBundleService.checkBundleStatus(it)
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap?, context: Context): String? {
        var path = ""
        //如果存在，则保存下来
        if (bitmap != null) {
            val filePath =
                PathHelper.getCacheDir(context, "/Temp").absolutePath + "/" + System.currentTimeMillis() + ".png"
            FileUtils.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.PNG)
            path = filePath
        }
        return if (path != null && path.isNotEmpty()) path else ""
    }

    fun getFileName(requestPath: String?): String {
        // A null path returns an empty string.
        if (requestPath != null) {
            // The substring keeps everything after the last "/", e.g. "a/b.zip" gives
            // "b.zip"; with no "/" at all, the whole string is kept.
            val fileName: String? = requestPath.substring(requestPath.lastIndexOf("/") + 1)
            if (fileName != null) {
                return fileName
            }
        }
        return ""
    }
}
