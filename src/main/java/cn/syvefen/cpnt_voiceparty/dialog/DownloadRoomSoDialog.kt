/*
 * Downloads the two native library archives (the zego one, then the agora one) and, unless only
 * the libraries are wanted, two resource archives, showing progress on a library bar and a
 * resource bar. Each download listener unzips its archive, sets a done flag and calls
 * checkDownloadSuccess, which acts as a gate: once every required flag is true it reports success,
 * then either fires the ready callback or joins the room, and dismisses. If
 * ChatroomDownloadManager already has a pre-download running, the dialog does not start its own
 * library download. Instead it copies the flags that are already done and follows progress through
 * a registered GlobalDownloadListener. onDismiss sets dismissed so that later callbacks stop at
 * the gate.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.RoomSoInfo
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.callback.RoomSoReadyCallBack
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.mvvm.DownLoadViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.ChatroomDownloadManager
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.GlobalDownloadListener
import cn.syvefen.cpnt_voiceparty.util.RoomResUtil
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.core.select
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.MateToast

import com.syvefen.android.client.component.middle.platform.R as PlatformR

import java.io.File

import format.formatPercent

class DownloadRoomSoDialog  : BaseKotlinDialogFragment(), IPageParams {
    private var zegoSoDownloadListener: DownloadListener? = null
    private var agoraSoDownloadListener: DownloadListener? = null
    private var resDownloadListener: DownloadListener? = null
    private var luckBagResDownloadListener: DownloadListener? = null
    /**
     * Used only when following a pre-download: the zego and agora halves are kept apart and summed
     * into mergeProgress, so each can update without losing the other's share.
     */
    private var zegoProgress :Float= 0f
    private var agoraProgress :Float= 0f
    private var callbcak: RoomSoReadyCallBack? = null
    /**
     * Progress of the library bar on a 0..100 scale, where zego fills 0..50 and agora fills
     * 50..100.
     */
    private var mergeProgress :Float= 0f
    private var resProgress :Float= 0f
    private var luckBagProgress :Float= 0f
    /**
     * Set in onDismiss; checkDownloadSuccess and downloadAgora return early while it is true, so
     * downloads that finish after closing neither navigate nor chain.
     */
    private var dismissed = false
    private var zegoSoDone = false
    private var agoraSoDone = false
    private var luckBagResDone = false
    private var resDone = false
    /**
     * Defaults to true, so the first newInstance overload always runs in library-only mode.
     */
    private var onlyDownloadSo = true
    private var roomId :String ?=null
    private var ownerIdEcpt :String ?=null
    private var roomSoInfo: RoomSoInfo?= null

    private val downloadViewModel: DownLoadViewModel by lazy {
        ViewModelProvider(this).get(DownLoadViewModel::class.java)
    }

    /**
     * The lazy value captures whatever listener the field holds when first read, so
     * initZegoDownloadListener must run before this task is first touched; downloadMultiRes keeps
     * that order.
     */
    private val zegoTask: CustomUrl by lazy {
        CustomUrl().apply {
            url = SoGuardUtils.ZEGO_ZIP
            listener = zegoSoDownloadListener
        }
    }

    /**
     * Like zegoTask, it takes resDownloadListener at first access; initResDownloadListener is
     * called before the task list is built.
     */
    private val resTask: CustomUrl by lazy {
        CustomUrl().apply {
            url = "https://img.cdn.example/android/res/icon_level_up_v5.zip"
            listener = resDownloadListener
        }
    }

    private val luckBagResTask: CustomUrl by lazy {
        CustomUrl().apply {
            url = "https://china-img.cdn.example/android/res/icon_luck_bag_level.zip"
            listener = luckBagResDownloadListener
        }
    }

    private var mGlobalDownloadListener: GlobalDownloadListener? = null


    companion object {
        /**
         * Parses jsonData into roomSoInfo and leaves onlyDownloadSo at its default, so only the
         * two libraries are fetched; the values are set directly on the fragment rather than put
         * in the empty Bundle.
         */
        fun newInstance(roomId: String?, jsonData: String?,callbcak: RoomSoReadyCallBack?): DownloadRoomSoDialog {
            val args = Bundle()
            val fragment = DownloadRoomSoDialog()
            fragment.arguments = args
            fragment.roomId = roomId
            fragment.callbcak = callbcak
            fragment.roomSoInfo = GsonTool.jsonToEntity(jsonData, RoomSoInfo::class.java)
            return fragment
        }

        /**
         * Passing false for onlyDownloadSo adds the two resource archives and shows the resource
         * bar; ownerIdEcpt, together with roomId, decides in checkDownloadSuccess whether to join
         * a room.
         */
        fun newInstance(roomId: String?, onlyDownloadSo: Boolean,callbcak: RoomSoReadyCallBack?,ownerIdEcpt: String?= ""): DownloadRoomSoDialog {
            val args = Bundle()
            val fragment = DownloadRoomSoDialog()
            fragment.arguments = args
            fragment.roomId = roomId
            fragment.ownerIdEcpt = ownerIdEcpt
            fragment.onlyDownloadSo = onlyDownloadSo
            fragment.callbcak = callbcak
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_download_room_res
    }

    override fun initView() {
        super.initView()
        // Cleared on each view setup so a dialog shown again after an earlier dismiss can reach
        // the gate.
        dismissed = false
        mRootView.findViewById<ImageView>(R.id.pic)?.setImageResource(R.drawable.room_so_loading_pic)
        // The mode picks both which downloads start and whether the resource progress row is
        // shown.
        if (onlyDownloadSo){
            downloadSo()
            mRootView.findViewById<ConstraintLayout>(R.id.layoutRes).visibleOrGone(false)
        }else{
            downloadMultiRes()
            mRootView.findViewById<ConstraintLayout>(R.id.layoutRes).visibleOrGone(true)
        }

        mRootView.findViewById<View>(R.id.iv_back)?.setOnClickListener{
            val currentTimeMillis = System.currentTimeMillis()
            // Debounces the back button: a second tap within 500 ms of the last accepted one is
            // ignored.
            if (currentTimeMillis - it.getLastClickTime()> 500){
                it.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }
        initViewModel()
    }

    private fun initViewModel() {
        // The resource bar is driven through LiveData, so the views are updated only while the
        // dialog's lifecycle is active.
        downloadViewModel.progressResult.observe(this) {
            // Clamps to 100 because the averaged value handed over by the listeners is not capped
            // here.
            if (it >= 100){
                mRootView.findViewById<TextView>(R.id.tvResPercent).text = "100%"
                mRootView.findViewById<ProgressBar>(R.id.pbRes).progress = 100
            }else{
                mRootView.findViewById<TextView>(R.id.tvResPercent).text = String.format("%d%%",it)
                mRootView.findViewById<ProgressBar>(R.id.pbRes).progress = it
            }
        }
    }

    /**
     * Called after every single success, so it must tolerate partial state. In library-only mode
     * it needs zegoSoDone and agoraSoDone. Otherwise it also needs resDone and luckBagResDone, and
     * returns with a log until all four are set.
     */
    private fun checkDownloadSuccess() {
        if (dismissed) return
        if (onlyDownloadSo){
            if (!zegoSoDone || !agoraSoDone){
                vpLogE(
                    this, "Download", "onlyDownloadSo return,zegoSoDone = $zegoSoDone, agoraSoDone=$agoraSoDone"
                )
                return
            }
        }else if (!zegoSoDone || !agoraSoDone || !resDone || !luckBagResDone){
            vpLogE(
                this, "Download", "return, zegoSoDone = $zegoSoDone, agoraSoDone=$agoraSoDone"
            )
            return
        }

        trackExpoRoomResDownloadStatus(true)
        // A supplied callback wins: the caller handles what happens next and no room is joined.
        if (callbcak!= null){
            callbcak?.soLibReady()
            dismiss()
            return
        }
        // Without a callback, a room is joined unless both roomId and ownerIdEcpt are missing. For
        // example, a blank roomId with a non-empty ownerIdEcpt still joins, passing an empty
        // string as the room id.
        if (roomId.isNullOrBlank() && ownerIdEcpt.isNullOrEmpty()){
            callbcak?.soLibReady()
            dismiss()
        }else{
            ChatRoomRouter.joinRoom(roomId ?: "", 0, ownerIdEcpt = ownerIdEcpt)
            dismiss()
        }
    }

    /**
     * Only moves the bar forward. If a listener reports a merged value at or below the current
     * bar, the call returns, so a late or smaller callback cannot make the percentage jump back.
     */
    private fun checkSoPercent(){
        if (mergeProgress <= mRootView.findViewById<ProgressBar>(R.id.pbSo).progress) return
        mRootView.findViewById<TextView>(R.id.tvSoPercent).text = formatPercent(mergeProgress)+"%"
        mRootView.findViewById<ProgressBar>(R.id.pbSo).progress = mergeProgress.toInt()
    }

    /**
     * Reached only from the zego success callback, so agora always starts after zego is unzipped
     * and checked on this path.
     */
    private fun downloadAgora() {
        if (dismissed) return
        initAgoraDownloadListener()

        MateDownload.builder()
            .url(SoGuardUtils.Agora_ZIP)
            .listener(agoraSoDownloadListener)
            .config(DownloadOption().apply {
                checkLocalSameFile = false
                // Callbacks are delivered on the UI thread, which the listeners depend on because
                // they touch views and set LiveData values directly.
                callbackOnUIThread = true
                pointDigit = 1
                // Resuming a partial download is switched on or off by the remote config key
                // downloadBreakPoint.
                breakpoint = RingConfigCenter.getBoolean("downloadBreakPoint")
                saveDir(SoGuardUtils.sSoDir)
           })
            .build().start()
    }

    /**
     * Starts res and luck bag downloads, plus zego when no pre-download is running, as one
     * parallel batch. Each CustomUrl carries its own listener, so progress and completion arrive
     * per task. Agora is not in the batch: it is chained from the zego success callback.
     */
    private fun downloadMultiRes() {

        initResDownloadListener()
        initLuckBagDownloadListener()

        val isDownloading = ChatroomDownloadManager.isDownloading()
        vpLogI(this,"Download","是否正在预下载:$isDownloading")
        val urlTask = if (isDownloading){
            vpLogI(this,"Download","有预下载正在进行，开始监听其进度")
            // Copies finished flags before registering the global listener, so parts the
            // pre-download has already completed count at the gate.
            syncStateForPreLoad()
            initGlobalListener()
            // Zego is left out here because the running pre-download is already fetching the
            // libraries.
            arrayListOf(resTask, luckBagResTask)
        }else{
            initZegoDownloadListener()
            arrayListOf(zegoTask, resTask, luckBagResTask)
        }

        MateDownload.builder()
            .urls(urlTask)
            .config(DownloadOption().apply {
                checkLocalSameFile = false
                callbackOnUIThread = true
                pointDigit = 1
                // PARALLEL runs the tasks at the same time, so the resource listeners and the zego
                // listener can fire in any order; the flag gate makes that order irrelevant.
                downloadMode = DownloadMode.PARALLEL
                breakpoint = RingConfigCenter.getBoolean("downloadBreakPoint")
                saveDir(SoGuardUtils.sSoDir)
            })
            .build().start()
    }

    /**
     * Only ever sets flags to true, so it cannot undo a completion recorded by a listener.
     */
    private fun syncStateForPreLoad() {
        if (ChatroomDownloadManager.agoraSoDone){
            agoraSoDone = true
        }
        if (ChatroomDownloadManager.zegoSoDone){
            zegoSoDone = true
        }
    }

    /**
     * In library-only mode, either starts the zego download itself, with agora chained after it,
     * or follows the running pre-download through the global listener.
     */
    private fun downloadSo(){
        val isDownloading = ChatroomDownloadManager.isDownloading()
        vpLogI(this,"Download","downloadSo 是否正在预下载:$isDownloading")
        if (!isDownloading){
            initZegoDownloadListener()
            MateDownload.builder()
                .url(SoGuardUtils.ZEGO_ZIP)
                .listener(zegoSoDownloadListener)
                .config(DownloadOption().apply {
                    checkLocalSameFile = false
                    callbackOnUIThread = true
                    pointDigit = 1
                    breakpoint = RingConfigCenter.getBoolean("downloadBreakPoint")
                    saveDir(SoGuardUtils.sSoDir)
                })
                .build().start()
        }else{
            vpLogI(this,"Download","有预下载正在进行，开始监听其进度")
            syncStateForPreLoad()
            initGlobalListener()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissed = true
        // Resets flags and progress so stale values do not carry over. luckBagResDone is not among
        // the flags reset here.
        zegoSoDone = false
        agoraSoDone = false
        resDone = false
        mergeProgress = 0f
        resProgress = 0f
        luckBagProgress = 0f
        // Setting the value makes the observer clear the resource bar to 0%.
        downloadViewModel.progressResult.value = 0
        zegoSoDownloadListener = null
        agoraSoDownloadListener = null
        resDownloadListener = null
        luckBagResDownloadListener = null
        // Unregistering stops the shared manager from calling back into this closed dialog; a null
        // listener is passed when the pre-download path was never used.
        ChatroomDownloadManager.unRegisterDownloadListener(mGlobalDownloadListener)
        mGlobalDownloadListener = null
    }

    private fun initZegoDownloadListener(){
        // Created at most once per dialog, so repeated setup reuses the same listener as the lazy
        // zegoTask.
        if (zegoSoDownloadListener ==null){
            zegoSoDownloadListener = object : SimpleDownloadListener(){
                override fun onDownloadFailed(code: Int, msg: String) {
                    super.onDownloadFailed(code, msg)
                    // Failures report status 0, log a client error code, report the failure and
                    // show a toast. The done flag stays false, so the gate never passes and the
                    // dialog waits until the user closes it.
                    trackExpoRoomResDownloadStatus(false)
                    SLogApi.writeClientError(
                        100701011,
                        "下载即构so失败 :$msg"
                    )
                    RoomResUtil.reportDownloadFailed("下载即构so失败")
                    MateToast.showToast(PlatformR.string.agora_so_fail_tip)
                }

                override fun onDownloadSuccess(file: File) {
                    super.onDownloadSuccess(file)
                    // Jumps the bar to the halfway mark, which is where agora progress starts.
                    mergeProgress = 50f
                    CommonUtil.unZipFileAndDelResFile(file,SoGuardUtils.sSoDir)
                    // The done flag comes from checkZego after unzipping, not from the download
                    // result alone, so a finished download whose files fail the check does not
                    // count as done.
                    zegoSoDone = SoGuardUtils.checkZego()
                    vpLogE(this, "download_zego_so", "zegoSoDone $zegoSoDone")
                    checkSoPercent()
                    // Normally the gate returns here because agora is not done yet. It passes only
                    // if agora was already marked done, for example through syncStateForPreLoad.
                    checkDownloadSuccess()
                    downloadAgora()

                }

                override fun onDownloading(progress: Float, curSize: Long) {
                    super.onDownloading(progress, curSize)
                    // the zego download fills the first half of the so progress bar
                    mergeProgress = progress * 0.5f
                    checkSoPercent()
                }

            }
        }
    }

    private fun initAgoraDownloadListener(){
        if (agoraSoDownloadListener ==null){
            agoraSoDownloadListener = object : SimpleDownloadListener(){
                override fun onDownloadFailed(code: Int, msg: String) {
                    super.onDownloadFailed(code, msg)
                    trackExpoRoomResDownloadStatus(false)
                    SLogApi.writeClientError(
                        100701010,
                        "下载声网so失败 :$msg"
                    )
                    RoomResUtil.reportDownloadFailed("下载声网so失败")
                    MateToast.showToast(PlatformR.string.agora_so_fail_tip)
                }

                override fun onDownloadSuccess(file: File) {
                    super.onDownloadSuccess(file)
                    // Full bar on success; agoraSoDone still depends on checkAgora after
                    // unzipping.
                    mergeProgress = 100f
                    CommonUtil.unZipFileAndDelResFile(file,SoGuardUtils.sSoDir)
                    agoraSoDone = SoGuardUtils.checkAgora()
                    checkDownloadSuccess()
                }

                override fun onDownloading(progress: Float, curSize: Long) {
                    super.onDownloading(progress, curSize)
                    // the agora download fills the second half of the so progress bar
                    mergeProgress = 50 + progress * 0.5f
                    checkSoPercent()
                }

            }
        }
    }

    /**
     * Registers on every call, but the listener object is built only once. Zego and agora progress
     * are each scaled to half and summed: for example, zego finished (50) plus agora at 40% (20)
     * gives a library bar of 70.
     */
    private fun initGlobalListener() {
        if (mGlobalDownloadListener == null) {
            mGlobalDownloadListener = object : GlobalDownloadListener {
                override fun zegoDownloadFailed(code: Int, msg: String) {
                    vpLogE(
                        this,
                        "Download",
                        "GlobalDownloadListener zegoDownloadFailed,code=$code ,msg=$msg"
                    )
                }

                override fun zegoDownloadStart(totalSize: Long) {
                }

                override fun zegoDownloading(progress: Float, curSize: Long) {
                    zegoProgress = progress * 0.5f
                    mergeProgress = zegoProgress + agoraProgress
                    checkSoPercent()
                }

                override fun zegoDownloadSuccess(file: File) {
                    // Fixes the zego share at 50 so that later agora updates add on top of a full
                    // first half.
                    zegoProgress = 50f
                    vpLogI(
                        this,
                        "Download",
                        "GlobalDownloadListener zegoDownloadSuccess:${file.absolutePath}"
                    )
                    // Success here only verifies the files with checkZego; unzipping is not done
                    // in this callback.
                    zegoSoDone = SoGuardUtils.checkZego()
                    checkDownloadSuccess()
                }

                override fun agoraDownloadFailed(code: Int, msg: String) {
                }

                override fun agoraDownloadStart(totalSize: Long) {
                }

                override fun agoraDownloading(progress: Float, curSize: Long) {
                    agoraProgress = progress * 0.5f
                    mergeProgress = zegoProgress + agoraProgress
                    checkSoPercent()
                }

                override fun agoraDownloadSuccess(file: File) {
                    agoraProgress = 50f
                    vpLogI(
                        this,
                        "Download",
                        "GlobalDownloadListener agoraDownloadSuccess:${file.absolutePath}"
                    )
                    // Like the zego branch, the flag depends on checkAgora, and the gate decides
                    // whether everything is ready.
                    agoraSoDone = SoGuardUtils.checkAgora()
                    checkDownloadSuccess()
                }
            }
        }
        ChatroomDownloadManager.registerDownloadListener(mGlobalDownloadListener)
    }

    private fun initResDownloadListener(){
        if (resDownloadListener ==null){
            resDownloadListener = object : SimpleDownloadListener(){
                override fun onDownloadFailed(code: Int, msg: String) {
                    super.onDownloadFailed(code, msg)
                    trackExpoRoomResDownloadStatus(false)
                    SLogApi.writeClientError(
                        100701013,
                        "下载升级动画资源失败 :$msg"
                    )
                    RoomResUtil.reportDownloadFailed("下载res失败")
                    MateToast.showToast(PlatformR.string.agora_so_fail_tip)
                }

                override fun onDownloadSuccess(file: File) {
                    super.onDownloadSuccess(file)
                    // The level-up archive is unpacked into the level-up folder, unlike the
                    // library archives.
                    CommonUtil.unZipFileAndDelResFile(file,ChatRoomConstant.LEVEL_UP_FOLDER_PATH)
                    resDone = true
                    checkDownloadSuccess()
                }

                override fun onDownloading(progress: Float, curSize: Long) {
                    super.onDownloading(progress, curSize)
                    resProgress = progress
                    // The resource bar shows the average of the two resource downloads: res at 80
                    // and luck bag at 40 gives (80 + 40) / 2 = 60.
                    downloadViewModel.progressResult.value  = ((resProgress + luckBagProgress)/2).toInt()
                }

            }
        }
    }

    private fun initLuckBagDownloadListener(){
        if (luckBagResDownloadListener ==null){
            luckBagResDownloadListener = object : SimpleDownloadListener(){
                override fun onDownloadFailed(code: Int, msg: String) {
                    super.onDownloadFailed(code, msg)
                    trackExpoRoomResDownloadStatus(false)
                    SLogApi.writeClientError(
                        100701012,
                        "下载福袋资源失败 :$msg"
                    )
                    RoomResUtil.reportDownloadFailed("下载res失败")
                    MateToast.showToast(PlatformR.string.agora_so_fail_tip)
                }

                override fun onDownloadSuccess(file: File) {
                    super.onDownloadSuccess(file)
                    // The luck bag archive is unpacked into the library directory, the same target
                    // as the native libraries.
                    CommonUtil.unZipFileAndDelResFile(file,SoGuardUtils.sSoDir)
                    luckBagResDone = true
                    checkDownloadSuccess()
                }

                override fun onDownloading(progress: Float, curSize: Long) {
                    super.onDownloading(progress, curSize)
                    luckBagProgress = progress
                    // Same averaging as the res listener, so both listeners write one combined
                    // value and whichever reports last sets the bar.
                    downloadViewModel.progressResult.value =
                        ((resProgress + luckBagProgress) / 2).toInt()
                }

            }
        }
    }

    /**
     * Sends an exposure event under the page id from id() with Status "1" for success and "0" for
     * failure; it is sent once on success from the gate and on each failed download.
     */
    private fun trackExpoRoomResDownloadStatus(status: Boolean) {
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "ChatRoom_LoadStatus",
            id(),
            params(),
            mapOf("Status" to status.select("1","0"))
        )
    }

    override fun windowMode(): Int {
        return 0
    }

    /**
     * Returns an empty map, so tracked events carry only the Status entry they add themselves.
     */
    override fun params(): MutableMap<String, Any> {
        return mutableMapOf()
    }

    /**
     * The page id under which ChatRoom_LoadStatus events are reported.
     */
    override fun id(): String {
        return "ChatRoom_Loading"
    }

}
