/*
 * Checks that the voice room's native libraries and key resource files are on disk before entry,
 * and opens a download dialog when something is missing. checkNecessaryRes checks both libraries
 * through SoGuardUtils and the resource folders through FileHelper. It tracks each missing item,
 * then either calls soLibReady or hands off to goToDownload, while checkSo checks one library
 * only. goToDownload shows DownloadRoomSoDialog on the top FragmentActivity and moves to the UI
 * thread when needed.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.content.Context
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import cn.melvono.lib.ring_util.track.PerformHopperTracker
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils
import cn.syvefen.android.lib.common.callback.RoomSoReadyCallBack
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.dialog.DownloadRoomSoDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomPreLoader
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.helper.FileHelper

import java.io.File

/**
 * 语音房资源下载工具类
 */
object RoomResUtil {

    /**
     * Folders that checkImportantLottie requires in addition to the level-up check.
     */
    private val importantResPaths = arrayListOf(
            ChatRoomConstant.LUCK_BAG_LEVEL_FOLDER_PATH
    )

    fun reportDownloadFailed(msg: String) {
        vpLogE(this, "download_room_res", msg)
    }

    fun checkNecessaryRes(roomId: String, ownerIdEcpt: String,  back: RoomSoReadyCallBack?) {
        // Preloads the field config when its file is missing; this does not change the readiness
        // result below.
        reloadFieldConfig()
        PerformHopperTracker.trackPerformHopper("VoiceParty_PreEnter", "ReadyRes_VoicePartyMoniter")
        val zegoReady = SoGuardUtils.checkZego()
        val agoraReady = SoGuardUtils.checkAgora()
        if (!zegoReady) {
            PerformHopperTracker.trackPerformHopper("SoZegoVoiceParty_PreDownloadFail", "ReadyRes_VoicePartyMoniter")
        }
        if (!agoraReady) {
            PerformHopperTracker.trackPerformHopper("SoAgoraVoiceParty_PreDownloadFail", "ReadyRes_VoicePartyMoniter")
        }
        // All three checks run before the decision, so each missing item gets its own tracking
        // event.
        val lottieReady = checkImportantLottie()
        if (!lottieReady) {
            PerformHopperTracker.trackPerformHopper("ResVoiceParty_PreDownloadFail", "ReadyRes_VoicePartyMoniter")
        }
        if (!zegoReady || !agoraReady || !lottieReady) {
            // Passes onlyDownloadSo as false, whereas checkSo passes true.
            goToDownload(roomId, ownerIdEcpt,false, back)
        } else {
            back?.soLibReady()
        }
    }

    fun checkSo(context: Context, roomId: String, back: RoomSoReadyCallBack?) {
        vpLogI(this, "RoomResUtil","start check")
        when {
            // Only checkZego decides here, and the owner id passed on is empty.
            SoGuardUtils.checkZego() -> {
                vpLogI(this, "RoomResUtil","zego so ready")
                back?.soLibReady()
            }
            else -> {
                goToDownload(roomId,"",true, back)
            }
        }
    }

    private fun goToDownload(roomId: String, ownerIdEcpt:String = "", onlyDownloadSo: Boolean, back: RoomSoReadyCallBack?) {
        val activity = AppListenerHelper.getTopActivity()
        // When the top activity is null or not a FragmentActivity, the user only sees a toast. The
        // callback is then never called, so the caller gets neither a ready nor a failure signal.
        if (activity is FragmentActivity) {
            // The dialog is shown through the fragment manager, so a call off the main thread
            // posts the work to the UI handler.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    vpLogI(this, "RoomResUtil","start to show download dialog, onlyDownloadSo = $onlyDownloadSo")
                    DownloadRoomSoDialog.newInstance(roomId, onlyDownloadSo, back, ownerIdEcpt)
                        .show(activity.supportFragmentManager)
                }
            }
            else {
                vpLogI(this, "RoomResUtil","start to show download dialog, onlyDownloadSo = $onlyDownloadSo")
                DownloadRoomSoDialog.newInstance(roomId, onlyDownloadSo, back, ownerIdEcpt)
                    .show(activity.supportFragmentManager)
            }
        } else {
            toast("咦？网络开小差了请点击重试")
        }
    }

    /**
     * isZego is not used; both overloads return SoGuardUtils.sSoDir.
     */
    fun getRoomSoPath(isZego: Boolean): String? {
        return SoGuardUtils.sSoDir
    }

    private fun checkImportantLottie(): Boolean {
        // The entries only mark failures; the result depends only on whether the list is empty.
        val failedList: MutableList<Any> = arrayListOf<Any>()
        // checkLevelUpRes may delete the level-up folder, so this check is not read-only.
        if (!checkLevelUpRes()) {
            failedList.add(false)
        }
        for (path in importantResPaths) {
            if (!FileHelper.isFileExists(ChatRoomModule.context, path)) {
                failedList.add(path)
            }
        }
        return failedList.isEmpty()
    }

    private fun reloadFieldConfig() {
        val fieldConfigPath = ChatRoomConstant.ROOM_DEFAULT_LEVEL_CONFIG_PATH
        val file = File(fieldConfigPath)
        if (!file.exists()) {
            ChatRoomPreLoader.preloadFieldConfig()
        }
    }


    fun checkLevelUpRes(): Boolean {
        val path = ChatRoomConstant.LEVEL_UP_FOLDER_PATH + File.separator + "level_up_v5"
        if (FileHelper.isFileExists(ChatRoomModule.context, path)) {
            return true
        } else {
            //若不存在则每次都删除所有的文件
            val folder = File(ChatRoomConstant.LEVEL_UP_FOLDER_PATH)
            // When the level_up_v5 entry is missing, the whole folder is deleted on every call, so
            // partial contents never remain; the method still returns false.
            folder.deleteRecursively()
        }
        return false
    }

    /***
     * 检查福袋宝箱资源
     */
    fun checkLuckBagLevelRes(): Boolean{
        return FileHelper.isFileExists(ChatRoomModule.context, ChatRoomConstant.LUCK_BAG_LEVEL_FOLDER_PATH)
    }

    fun getRoomSoPath(): String? = SoGuardUtils.sSoDir
}
