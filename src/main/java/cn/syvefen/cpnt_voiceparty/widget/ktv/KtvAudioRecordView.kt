/*
 * Drives a karaoke clip recorder button that records up to 30 seconds of the room's audio and
 * saves it as a clip. A tap first checks pause state, the remaining quota and a one-time guide
 * flag, then runs a 3-second countdown, starts engine recording into a cache file and ticks a
 * seconds label. Recording stops on a second tap, at 30 seconds, on playback completion or pause,
 * or on detach. The engine callback registered by initCallBack then uploads the file and posts its
 * metadata with song timing to RingHouseApi. recordStatus and the single disposeCountDown are
 * shared by all of these steps, and resetData returns the state to normal.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.upload.RingUploadHelper
import cn.quarolor.android.upload.model.UploadRequest
import cn.syvefen.android.chatroom.bean.KtvAudioRecordPrivilegeBean
import cn.syvefen.android.chatroom.bean.RoomUserPrivilegeBean
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.beans.AudioRecordingParams
import cn.syvefen.android.lib.media.zego.interfaces.IAudioRecordCallBack
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutKtvAudioRecordBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.KtvAudioRecordGuideDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KtvAudioRecordListDialog
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.PathHelper
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import app.rx.MainThreadScheduler
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

/**
 * 伴奏录制
 */
class KtvAudioRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * recordStatus moves NORMAL to WAITING (countdown), then RECORDING, then UPLOADING, and
     * returns to NORMAL through resetData.
     */
    companion object {
        const val STATUS_NORMAL = 0
        const val STATUS_UPLOADING = 1
        const val STATUS_WAITING = 2
        const val STATUS_RECORDING = 3
        const val KTV_AUDIO_RECORD_GUIDE = "ktv_audio_record_guide"
        /**
         * With 3, the countdown label shows 3, 2, 1 and recording starts on the fourth tick.
         */
        const val COUNTDOWN_TIME = 3L // 录制倒数时间

        const val EVENT_TRACK_START = "0"// 打点参数
        const val EVENT_TRACK_END = "1"// 同上
    }

    /**
     * One slot is shared by the countdown and the recording ticker, and the countdown disposes
     * itself before startRecord assigns the ticker. reset() disposes whichever one is active.
     */
    private var disposeCountDown: Disposable? = null
    private var dataBus: DataBus? = null
    /**
     * This is overwritten on every engine progress callback and forced to 30000 when the 30-second
     * limit ends the recording.
     */
    private var audioDuration: Long = 0L // 录制时长，毫秒
    private var binding: CVpLayoutKtvAudioRecordBinding? = null
    private var recordStatus: Int = 0
    private var overTimeFinish: Boolean = false
    private var isFinish: Boolean = false
    private var songId: String? = null
    private var roomId: String? = null
    private var pickId: String? = null
    private var songStartTime: Long = 0L
    private var songEndTime: Long = 0L
    /**
     * Holds the index of the last recording tick in seconds. Detach uses it to tell whether at
     * least one full second was recorded.
     */
    private var currentRecordTime: Long = 0L
    private var ktvAudioRecordListDialog: KtvAudioRecordListDialog? = null
    /**
     * Set from the player state in setDataBus and updatePlaying. While true, new recordings are
     * refused.
     */
    private var isStop: Boolean = false

    init {
        binding = CVpLayoutKtvAudioRecordBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.parentView?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Taps closer than 800 ms to the previous one are ignored unless the view is
                // Checkable.
                if (currentTimeMillis - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    // A tap while waiting or uploading reaches the else branch and sends the start
                    // event, but only NORMAL proceeds to recording.
                    if (recordStatus == STATUS_RECORDING) {
                        stopRecord()
                    } else {
                        eventTrackClick(EVENT_TRACK_START)
                        if (isStop) {
                            ToastUtils.show("歌曲已暂停，无法录制")
                            return@setOnClickListener
                        }
                        if (recordStatus == STATUS_NORMAL) {
                            val userPrivilege: RoomUserPrivilegeBean? =
                                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_JOIN_ROOM_BEAN)?.userPrivilege
                            // A missing join bean or privilege counts as zero remaining, so the
                            // tap is refused.
                            val remainNum = userPrivilege?.ktvRecordRemainNum ?: 0
                            if (remainNum <= 0) {
                                ToastUtils.show("录制数量达上限")
                                return@setOnClickListener
                            }
                            // The guide flag is stored per user id. It is written right after the
                            // dialog is shown, so later taps go straight to the countdown.
                            val value = ChatMKVUtil.getBoolean("${DataCenter.getUserId()}_${KTV_AUDIO_RECORD_GUIDE}")
                            if (value) {
                                resetData()
                                reset()
                                startRecordCountDown()
                            } else {
                                if (context is FragmentActivity) {
                                    KtvAudioRecordGuideDialog.newInstance().apply {
                                        // The guide dialog's callback starts the countdown once
                                        // the guide has been acknowledged.
                                        recordCallBack = {
                                            resetData()
                                            startRecordCountDown()
                                        }
                                        show(context.supportFragmentManager)
                                    }
                                }
                                ChatMKVUtil.putBoolean("${DataCenter.getUserId()}_${KTV_AUDIO_RECORD_GUIDE}", true)
                            }
                        }
                    }
                }
            }
        }
        binding?.iconMore?.let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    if (context is FragmentActivity) {
                        // Each tap creates a new dialog. The reference is cleared on dismiss, so
                        // resetKtvAudioRecord only dismisses a dialog that is still open.
                        ktvAudioRecordListDialog = KtvAudioRecordListDialog.newInstance(dataBus)
                        ktvAudioRecordListDialog?.dismissCallBack = {
                            ktvAudioRecordListDialog = null
                        }
                        ktvAudioRecordListDialog?.show(context.supportFragmentManager, "audioRecordList")
                    }
                }
            }
        }
        // Leftover recordings from earlier sessions are removed when the view is constructed.
        deleteFiles()
    }

    /**
     * 释放音频缓存文件
     */
    private fun deleteFile(path: String?) {
        LightExecutor.executeIO(object : MateRunnable("KtvAudioRes") {
            override fun execute() {
                // A null or empty path is a no-op, and the file is deleted off the main thread.
                if (path.isNullOrEmpty()) {
                    return
                }
                FileHelper.deleteFile(File(path))
            }
        })
    }

    /**
     * 清除缓存
     */
    private fun deleteFiles() {
        LightExecutor.executeIO(object : MateRunnable("KtvAudioRes") {
            override fun execute() {
                // Deletes the whole cache directory that startRecord writes into.
                FileUtil.deleteDir("${PathHelper.getCacheDir(CornerStone.getContext(), "KtvAudioRecord").absolutePath}/")
            }
        })
    }

    private fun eventTrackClick(status: String?) {
        RingAnalyticsV2.getInstance().onEvent("clk", "ktv_record_click", mapOf("status" to status))
    }

    /**
     * 录制回调
     */
    private fun initCallBack() {
        // Re-registered on every countdown start. The engine holds one callback, and it is removed
        // again in the detach paths.
        RoomChatEngineManager.getInstance().setAudioRecordCallBack(object : IAudioRecordCallBack {
            override fun onAudioRecordStateUpdate(audioFilePath: String?) {
                // After detach, the file is discarded unless ZoomOutManager.showLevitate is set.
                // In that case the upload continues without the view on screen.
                if (isFinish) {
                    RoomChatEngineManager.getInstance().removeAudioRecordCallBack()
                    if (!ZoomOutManager.showLevitate) {
                        deleteFile(audioFilePath)
                        return
                    }
                }
                eventTrackClick(EVENT_TRACK_END)
                // A recording cut by the 30-second tick is reported as exactly 30000 ms, whatever
                // the last progress callback said.
                if (overTimeFinish) {
                    audioDuration = 30 * 1000L
                }
                // For example, a stop after 800 ms of audio gives audioDuration 800, so the file
                // is not uploaded and the view returns to idle.
                if (audioFilePath.isNullOrEmpty() || audioDuration < 1_000) {
                    resetData()
                    reset()
                    ToastUtils.show("时长未超过1秒，录制无效")
                    return
                }
                uploadAudioFileToAli(audioFilePath)
            }

            override fun onRecordStateUpdate(audioFilePath: String?, recordDuration: Long, volume: Long) {
                audioDuration = recordDuration
            }
        })
    }

    /**
     * 重置录制时长等数据
     */
    private fun resetData() {
        // Clears only state, not widgets. Callers that also need the idle UI call reset().
        overTimeFinish = false
        songStartTime = 0
        songEndTime = 0
        audioDuration = 0
        recordStatus = STATUS_NORMAL
        isFinish = false
        currentRecordTime = 0
    }

    /**
     * 开始录制音频文件
     */
    @SuppressLint("SetTextI18n")
    private fun startRecord() {
        recordStatus = STATUS_RECORDING
        roomId = getRingHouseDriver(dataBus)?.getRoomId()
        pickId = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)?.curSong?.pickId
        binding?.iconRecord?.letVisible()
        binding?.tvCountDown?.letGone()
        binding?.iconRecording?.letVisible()
        binding?.iconRecord?.setImageResource(R.drawable.c_vp_bg_ktv_audio_recording)
        binding?.tvRecord?.text = "0秒"
        // The file name carries the current time in milliseconds, so every recording gets a new
        // .m4a file in the cache directory.
        val path = "${PathHelper.getCacheDir(CornerStone.getContext(), "/KtvAudioRecord").absolutePath}/KtvAudioRecord_${System.currentTimeMillis()}.m4a"
        val audioParam = AudioRecordingParams().apply {
            this.filePath = path
        }
        // The playback position is read just before recording starts and is sent as songStartTime.
        songStartTime = RoomChatEngineManager.getInstance().audioCurrentPosition
        RoomChatEngineManager.getInstance().startAudioRecord(audioParam)
        // The interval emits 0 at once and then every second. Ticks 0 to 29 show "0秒" to "29秒",
        // and tick 30 stops the recording.
        disposeCountDown = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe {
                it?.let { time ->
                    currentRecordTime = time
                    if (time >= 30) {
                        overTimeFinish = true
                        stopRecord()
                    } else {
                        binding?.tvRecord?.text = "${time}秒"
                    }
                }
            }
        startRecordingAnimation()
    }

    /**
     * 开始录制倒数
     */
    @SuppressLint("SetTextI18n")
    private fun startRecordCountDown() {
        initCallBack()
        recordStatus = STATUS_WAITING
        binding?.iconRecord?.letInvisible()
        binding?.tvCountDown?.letVisible()
        binding?.tvCountDown?.text = "${COUNTDOWN_TIME}"
        // At ticks 0, 1 and 2 the countdown is 3, 2 and 1 and the label updates. At tick 3 it
        // reaches 0, the countdown disposes itself and recording begins.
        disposeCountDown = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe {
                it?.let { time ->
                    val countDown = COUNTDOWN_TIME - time
                    if (countDown <= 0) {
                        disposeCountDown?.dispose()
                        disposeCountDown = null
                        startRecord()
                    } else {
                        binding?.tvCountDown?.text = "${countDown}"
                    }
                }
            }
    }

    /**
     * 启动录制按钮的闪烁动画
     */
    private fun startRecordingAnimation() {
        // The opacity goes from 0 to 1 in one second and then reverses, so the indicator blinks
        // with a two-second period until reset() clears it.
        val animation = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        binding?.iconRecording?.startAnimation(animation)
    }

    @SuppressLint("CheckResult")
    private fun uploadAudioFileToAli(path: String) {
        // UPLOADING blocks new taps until resetData runs on one of the outcome paths below.
        recordStatus = STATUS_UPLOADING
        val uploadRequest = UploadRequest(path, "AUDIO")
        uploadRequest.compress = false
        RingUploadHelper.upload(uploadRequest)
            .subscribe({
                // An empty file URL counts as a failure and the local file is kept. On success the
                // metadata is posted and the local file is deleted.
                if (it?.token?.fileUrl.isNullOrEmpty()) {
                    ToastUtils.show("保存失败")
                    resetData()
                } else {
                    uploadAudioRecord(it?.token?.fileUrl)
                    deleteFile(path)
                }
            }) {
                resetData()
                ToastUtils.show("保存失败")
                deleteFile(path)
            }
    }

    private fun uploadAudioRecord(url: String?) {
        // roomId and pickId are captured in startRecord. Without either one the metadata cannot be
        // posted, so the save fails.
        if (roomId.isNullOrEmpty() || pickId.isNullOrEmpty()) {
            resetData()
            ToastUtils.show("保存失败")
            return
        }
        val params = HashMap<String, Any?>()
        params["audioUrl"] = url
        params["audioDuration"] = audioDuration
        params["songId"] = songId
        // songStartTime and songEndTime are engine playback positions, read in startRecord and
        // stopRecord.
        params["songStartTime"] = songStartTime
        params["songEndTime"] = songEndTime
        params["pickId"] = pickId
        params["roomId"] = roomId
        RingHouseApi.uploadKtvAudioRecord(params).subscribe(
            HttpSubscriber.create(object : IHttpCallback<RequestResult<KtvAudioRecordPrivilegeBean>> {
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.show(msg)
                    resetData()
                }

                override fun onNext(t: RequestResult<KtvAudioRecordPrivilegeBean>?) {
                    if (t?.result == true) {
                        ToastUtils.show("片段已保存")
                        val userPrivilege: RoomUserPrivilegeBean? =
                            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_JOIN_ROOM_BEAN)?.userPrivilege
                        // The server's remaining count replaces the local quota, so the next tap's
                        // limit check uses it. A missing value becomes 0.
                        userPrivilege?.ktvRecordRemainNum = t.data?.remainRecordNum ?: 0
                    } else {
                        ToastUtils.show(t?.failedMsg)
                    }
                    // The state returns to NORMAL whether the server accepted the clip or not.
                    resetData()
                }
            })
        )
    }

    /**
     * Binds the song id sent with each upload and clears any recording state left from before.
     */
    fun initData(songId: String?) {
        this.songId = songId
        resetData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 界面销毁 或者最小化 停止录制
        isFinish = true
        // The engine callback is dropped when less than one second was recorded or when
        // showLevitate is off. Otherwise it stays registered so the stop triggered below can still
        // upload.
        if (currentRecordTime < 1 || !ZoomOutManager.showLevitate) {
            RoomChatEngineManager.getInstance().removeAudioRecordCallBack()
            if (recordStatus == STATUS_RECORDING && ZoomOutManager.showLevitate) {
                ToastUtils.show("时长未超过1秒，录制无效")
            }
        }
        // The recording is stopped in every case on detach.
        stopRecord()
    }

    /**
     * 播放完成时停止录制
     */
    fun playerComplete() {
        stopRecord()
    }

    fun reset() {
        if (disposeCountDown?.isDisposed == false) {
            disposeCountDown?.dispose()
        }
        binding?.iconRecording?.clearAnimation()
        binding?.tvRecord?.text = "录歌"
        binding?.iconRecord?.setImageResource(R.drawable.c_vp_icon_ktv_audio_record)
        binding?.iconRecord?.letVisible()
        binding?.iconRecording?.letGone()
    }

    fun resetKtvAudioRecord() {
        ktvAudioRecordListDialog?.dismiss()
    }

    fun setDataBus(dataBus: DataBus?) {
        this.dataBus = dataBus
        // With no driver or player manager the expression defaults to true, so isStop is false. A
        // player state of false gives isStop true.
        isStop = !(getRingHouseDriver(dataBus)?.ktvPlayerManager?.getPlayerState() ?: true)
    }

    fun stopRecord() {
        // The engine stops first. The result arrives later through onAudioRecordStateUpdate, which
        // reads the values set here.
        RoomChatEngineManager.getInstance().stopAudioRecord()
        val currentTime = RoomChatEngineManager.getInstance().audioCurrentPosition
        // The condition currentTime > songStartTime picks between the current playback position
        // and songStartTime plus the measured duration.
        songEndTime = (currentTime > songStartTime).select(currentTime, songStartTime + audioDuration)
        // Stopping during the countdown only cancels it. Its disposable is disposed by reset()
        // below.
        if (recordStatus == STATUS_WAITING) {
            recordStatus = STATUS_NORMAL
            binding?.tvCountDown?.letGone()
        }
        reset()
    }

    /**
     * A pause notification also ends any recording in progress.
     */
    fun updatePlaying(isStop: Boolean) {
        this.isStop = isStop
        if (isStop) {
            stopRecord()
        }
    }
}
