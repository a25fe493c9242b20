/*
 * Coordinates the match lifecycle as a singleton: startMatch asks the server to match, and the
 * reply moves MatchStatusManager between its states. cancelMatch, matchTimeout and
 * goToConnectingStatus then stop the match, give up on it, or join the room through
 * VideoMatchEngine. All methods share curMatchType, the auto-match flags and the jobs, so
 * startMatch must set curMatchType before videoMode(), voiceMode(), stop, callStart or callEnd
 * read it. Network calls run as GlobalScope coroutines and are not awaited by the caller.
 * callStart and callEnd report the call to the server, and callEnd also sends matchRecord for
 * tracking.
 */
package cn.brarilio.android.match.logic

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.ringnet.SNet
import cn.syvefen.lib.widget.toast.MateToast
import cn.brarilio.android.match.MatchAudioService
import cn.brarilio.android.match.MatchTrack
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.commonView.dialog.AutoMatchResultDialog
import cn.brarilio.android.match.interface_.MatchInterface
import cn.brarilio.android.match.levitate.FloatingDisplayService
import cn.brarilio.android.match.levitate.MatchFloatHelper
import cn.brarilio.android.match.videoMatch.view.VideoMatchLevitate
import cn.brarilio.android.match.videoMatch.view.request

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object MatchFlowControl {

    const val TAG = "VideoMatch"

    val test = false

    // 语音匹配type
    val TYPE_VOICE_MATCH = "1"

    // 视频匹配type
    val TYPE_VODEO_MATCH = "2"

    // 视频和语音匹配type
    val TYPE_VODEO_AND_VOICE_MATCH = "${TYPE_VOICE_MATCH},${TYPE_VODEO_MATCH}"

    // 当前匹配type
    var curMatchType = "-1"

    /**
     * Set by startMatch. When true, error toasts are hidden and goToConnectingStatus shows the
     * result dialog instead of entering the room.
     */
    var maleAutoMatch = false

    /**
     * True only when startMatch got matchSource "2", as autoStartMatch passes. It is handed to
     * show1V1Float.
     */
    var femaleAutoMatch = false

    var startJob: Job? = null

    var getResultJob: Job? = null

    /**
     * Created once when the object is first used and reused for every show, leaveRoom and dismiss.
     */
    private val dialog = AutoMatchResultDialog.newInstance()

    /**
     * With matchSource "2", femaleAutoMatch becomes true while maleAutoMatch stays false. The
     * floating window is then requested.
     */
    fun autoStartMatch(matchType: String = TYPE_VODEO_AND_VOICE_MATCH) {
        startMatch(type = matchType, matchSource = "2")
        showSmallWindow()
    }

    /**
     * Shown only over an AppCompatActivity whose class name contains none of the listed names;
     * otherwise the dialog's leaveRoom runs instead.
     */
    private fun showAutoMatchDialog() {
        val topActivity = AppListenerHelper.getTopActivity()
        var showDialog = true
        (topActivity as? AppCompatActivity)?.let {
            var name = topActivity.javaClass.name
            if (name.contains("H5Activity")) {
                showDialog = false
            } else if (name.contains("VoiceMatchActivity")) {
                showDialog = false
            } else if (name.contains("VideoMatchActivity")) {
                showDialog = false
            } else if (name.contains("VideoChatActivity")) {
                showDialog = false
            }
        }
        // For example, a top VideoChatActivity, a plain Activity or no activity at all all lead to
        // leaveRoom.
        if (topActivity == null || topActivity !is AppCompatActivity || !showDialog) {
            dialog.leaveRoom()
        } else {
            dialog.show(topActivity.supportFragmentManager, "AutoMatchResultDialog")
        }

    }

    private fun showSmallWindow() {
        // Without a top activity nothing happens.
        val lastAct = AppListenerHelper.getTopActivity() ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An already running float service blocks a second window.
            if (FloatingDisplayService.isServiceRunning()) {
                return
            }
        }
        // This name check also matches VoiceMatchActivity and VideoMatchActivity.
        if (lastAct.javaClass.name.contains("MatchActivity")) {
            return
        }
        // Below API 23 this branch is skipped, so no window is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without overlay permission, the system settings page for this package opens with
            // request code 1, and no window is shown on this call.
            if (!Settings.canDrawOverlays(lastAct)) {
                MateToast.showToast("授权失败,当前无权限，请授权")
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:cn.brarilio.android")
                )
                lastAct.startActivityForResult(intent, 1)
            } else {
                if (!FloatingDisplayService.isServiceRunning()) {
                    MatchFloatHelper.show1V1Float(femaleAutoMatch)
                }
            }
        }
    }

    /**
     * The parameter maleAutoMatch shadows the field, hence this.maleAutoMatch. State is written
     * synchronously, before the coroutine starts.
     */
    fun startMatch(
        type: String,
        maleAutoMatch: Boolean = false,
        matchSource: String = "1"
    ) {
        VideoMatchEngine.getInstance()
        curMatchType = type
        this.maleAutoMatch = maleAutoMatch
        femaleAutoMatch = matchSource == "2"
        MatchTrack.voiceRequest(maleAutoMatch, femaleAutoMatch)
        // A stop request goes first, then the start. Both read curMatchType when the coroutine
        // runs, not when it was launched.
        startJob = GlobalScope.launch {
            SNet.request(
                RingNet.obtain(MatchInterface::class.java).stopMatch(curMatchType)
            )
            val result = SNet.request(
                RingNet.obtain(MatchInterface::class.java).starMatch(curMatchType, matchSource)
            )
            // Success only moves video modes to MATCHING. In voice mode the status stays unchanged
            // here.
            if (result.success()) {
                if (videoMode()) {
                    MatchStatusManager.updateStatus(Status.STATUS_MATCHING.value)
                }
            } else {
                // Code 10 sends video back to PRE_MATCH, and ends voice with the finish page plus
                // the voice audio service unregistered. Other failure codes leave the status as it
                // is.
                if (result.code == 10) {
                    if (videoMode()) {
                        MatchStatusManager.updateStatus(Status.STATUS_PRE_MATCH.value)
                    } else {
                        MatchStatusManager.updateStatus(Status.STATUS_FINISH_PAGE.value)
                        AudioServiceManager.unregister(MatchAudioService.voiceMatchAudioService)
                    }

                }
                // 自动化匹配时不提示
                if (!MatchFlowControl.maleAutoMatch) {
                    // This reads the field at failure time, so a later startMatch call can change
                    // whether the toast appears.
                    MateToast.showToast(result.msg)
                }
            }
        }
    }

    /**
     * Fire-and-forget and not stored in startJob, so cancelMatch cannot cancel it.
     */
    private fun stopMatch() {
        GlobalScope.launch {
            SNet.request(
                RingNet.obtain(MatchInterface::class.java).stopMatch(curMatchType)
            )
        }
    }


    private fun getMatchResult() {
    }

    private fun startCommunication(channelName: String?, targetUserIdEcpt: String?, targetAvatarName: String?, targetSignature: String?, follow: Boolean?=false) {
        val engine = VideoMatchEngine.getInstance()
        // The video flag is true only when curMatchType equals TYPE_VODEO_MATCH exactly. The
        // second argument is passed as null.
        engine.enterVoiceRoom(channelName, null, curMatchType== TYPE_VODEO_MATCH, targetUserIdEcpt, targetAvatarName, targetSignature, follow)

    }

    /**
     * Adds closing the match float on API 23 and above to cancelMatch.
     */
    fun cancelAutoMatch() {
        cancelMatch()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MatchFloatHelper.closeMatchFloat()

        }
    }

    /**
     * Tracks, asks the server to stop, cancels both local jobs and unregisters both audio
     * services, whatever the mode. MatchStatusManager is not updated here.
     */
    fun cancelMatch() {
        MatchTrack.voiceCancelRequest()
        stopMatch()
        startJob?.cancel()
        startJob = null
        getResultJob?.cancel()
        getResultJob = null
        AudioServiceManager.unregister(MatchAudioService.videoMatchAudioService)
        AudioServiceManager.unregister(MatchAudioService.voiceMatchAudioService)
    }

    /**
     * The combined type counts as video. For example, "1,2" gives true here and false from
     * voiceMode().
     */
    fun videoMode(): Boolean {
        return curMatchType == TYPE_VODEO_MATCH || curMatchType == TYPE_VODEO_AND_VOICE_MATCH
    }

    fun voiceMode(): Boolean {
        return curMatchType == TYPE_VOICE_MATCH
    }

    /**
     * Status becomes MATCHING in every mode, but only video modes send a new request. That request
     * uses the default matchSource "1", which resets femaleAutoMatch to false.
     */
    fun reMatching() {
        MatchStatusManager.updateStatus(Status.STATUS_MATCHING.value)
        if (videoMode()) {
            startMatch(curMatchType, maleAutoMatch)
        }
    }

    fun closeAutoMatchDialog() {
        dialog.leaveRoom()
        dialog.dismiss()
    }

    /**
     * Cancels everything, removes both small windows, then falls back to PRE_MATCH for video. For
     * voice it shows the finish page and releases the engine.
     */
    fun matchTimeout() {
        MatchTrack.voiceRequestTimeout()
        if (!maleAutoMatch) {
            MateToast.showToast("其他人在忙，稍后再来吧～")
        }

        cancelMatch()
        VideoMatchLevitate.removeSmallWindow(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MatchFloatHelper.closeMatchFloat()
        }
        if (videoMode()) {
            MatchStatusManager.updateStatus(Status.STATUS_PRE_MATCH.value)

        } else {
            MatchStatusManager.updateStatus(Status.STATUS_FINISH_PAGE.value)
            VideoMatchEngine.getInstance().release()
        }
    }

    /**
     * Starts the global connect countdown. A male auto-match only shows the result dialog, while
     * other matches join the room with the target data stored in the engine.
     */
    fun goToConnectingStatus() {
        MatchStatusManager.updateStatus(Status.STATUS_CONNECTING.value)
        ConnectingTimeHelper.getInstance()?.startGlobalCountDown()
        if (maleAutoMatch) {
            showAutoMatchDialog()
        } else {
            MatchTrack.voiceConnecting()
            startCommunication(VideoMatchEngine.getInstance().channelName, VideoMatchEngine.getInstance()?.targetUserIdEcpt, VideoMatchEngine.getInstance()?.targetAvatarName, VideoMatchEngine.getInstance()?.targetSignature, VideoMatchEngine.getInstance()?.hasFollowed)
        }
    }

    /**
     * Shown only when the top resumed activity is a FragmentActivity; otherwise it is silently
     * skipped.
     */
    fun showNoFaceDialog() {
        val config = RingDialog.AttributeConfig()
        config.dialogType = RingDialogType.P9
        config.title = "违规警告"
        config.content = "人脸捕捉失败，请您调整摄像头位置，以免通话挂断或收益扣除"
        config.confirmText = "知道了"
        config.showCloseIcon = false
        config.confirmListener = { null }
        (AppListenerHelper.getTopResumedActivity() as? FragmentActivity)?.let {
            RingDialog.build(config).showDialog(it.supportFragmentManager)
        }
    }

    @JvmStatic
    fun addMatchRecord(record: String) {
        // Each entry gets a trailing comma, so "a" then "b" gives "a,b,".
        matchRecord.append("$record,")
    }

    @JvmStatic
    var matchRecord: StringBuilder = StringBuilder()

    /**
     * Captures the caller's stack trace for the perf event before the server call-end request,
     * sent with source 2, the current type and the channel.
     */
    fun callEnd() {
        val stackTrace = Log.getStackTraceString(Throwable())

        LYBTrack.onPerfEvent(
            "match_connectedhangUp", "callEnd", "callEnd：",
            "strace", stackTrace,
            "record", matchRecord.toString(),
        )
        GlobalScope.launch {
            SNet.request(
                RingNet.obtain(MatchInterface::class.java).callEnd(
                    2,
                    curMatchType,
                    VideoMatchEngine.getInstance().channelName
                )
            )
        }

    }

    fun callStart() {
        // Without a channel name no call-start request is sent.
        if (VideoMatchEngine.getInstance().channelName == null) {
            return
        }
        GlobalScope.launch {
            SNet.request(
                RingNet.obtain(MatchInterface::class.java).callStart(
                    2,
                    VideoMatchEngine.getInstance().channelName,
                    curMatchType,
                    VideoMatchEngine.getInstance().targetUserIdEcpt,
                    DataCenter.getUserIdEcpt(),
                )
            )
        }

    }


}
