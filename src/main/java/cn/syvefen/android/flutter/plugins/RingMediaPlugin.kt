/*
 * Bridges the Flutter method channel "ring_channel_media" to native avatar resource loading,
 * experiment flags and an avatar preview dialog. onAttachedToEngine installs a handler that
 * dispatches on the method name. Most branches answer at once, while the download, readiness-check
 * and avatar-select calls store their MethodChannel.Result in a field and answer it later from
 * LiveData observers or network callbacks. ViewModels are taken from the top FlutterBoost activity
 * and observed with that activity as lifecycle owner, and progress and dialog events go back to
 * Dart through channel.invokeMethod. Network subscriptions are collected in a CompositeDisposable,
 * which release disposes while also detaching the observers; release runs on "dispose" and on
 * detach.
 */
package cn.syvefen.android.flutter.plugins

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.ui.NawaAvatarResLoadViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.runDelay
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyAvatarPreViewDialog
import cn.syvefen.lib.abtest.ExpCompact
import cn.syvefen.lib.sensetime.ui.avatar.AvatarLoadViewModel
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils
import com.idlefish.flutterboost.FlutterBoost
import com.talnodor.rxretrofit.HttpSubscriber
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class RingMediaPlugin constructor(private val engine: FlutterEngine) : FlutterPlugin {

    /**
     * Created in onAttachedToEngine and cleared on detach; every callback into Dart uses a safe
     * call on it, so events after detach are dropped.
     */
    private var channel: MethodChannel? = null
    private var avatarLoadViewModel: AvatarLoadViewModel? = null

    // 检查资源是否已经下载ModelView
    private var checkResIsReadyModel: AvatarLoadViewModel? = null
    private var checkNawaAvatarIsReadModel: NawaAvatarResLoadViewModel? = null
    /**
     * Pending answer for the readiness check; the observer answers it once and then clears it, so
     * later LiveData emissions reply to nothing.
     */
    private var checkResIsReadyResult: MethodChannel.Result? = null
    /**
     * Set by both the download and the avatar-select calls, so a later call of either replaces the
     * Result that loadStatusObserve answers.
     */
    private var downLoadResult: MethodChannel.Result? = null

    /**
     * 返回下载结果
     */
    private val loadStatusObserve: Observer<Boolean> = Observer {
        // Replies with a JSON string, e.g. a status of true gives
        // {"success":true,"errorMessage":""}, and a null status is reported as success false.
        if (it != null) {
            val jsonObject = JSONObject()
            jsonObject.put("success", it)
            jsonObject.put("errorMessage", "")
            downLoadResult?.success(jsonObject.toString())
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("success", false)
            jsonObject.put("errorMessage", "")
            downLoadResult?.success(jsonObject.toString())
        }
    }

    /**
     * 上报下载进度
     */
    private val loadingObserve: Observer<Int> = Observer {
        // Progress arrives as an integer percentage and is scaled to a fraction, e.g. 45 is sent
        // as "process" 0.45.
        if (it != null) {
            val map = mapOf(
                "process" to it.toDouble() / 100
            )
            channel?.invokeMethod("ring_flutter_media_download_process", map)
        }
    }

    /**
     * Both readiness ViewModels feed this single observer, so whichever LiveData emits first
     * answers the stored Result.
     */
    private val checkResIsReadyObserve = Observer<Boolean> {
        try {
            if (it != null) {
                checkResIsReadyResult?.success(it)
            } else {
                checkResIsReadyResult?.success(false)
            }
        } catch (e: Exception) {
        }
        // Clearing after the first answer turns further emissions from either ViewModel into
        // no-ops until a new check call stores a Result.
        checkResIsReadyResult = null
    }


    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(
                binding.binaryMessenger,
                "ring_channel_media"
            )
        channel?.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->

            when (call.method) {
                "dispose" -> {
                    release()
                    result.success(null)
                }

                "ring_flutter_media_is_faceu_downloaded" -> {
                    // The Result is kept so the LiveData observer can answer it later. A newer
                    // call first answers a still pending earlier Result with false.
                    checkResIsReadyResult?.success(false)
                    checkResIsReadyResult = result
                    try {
                        checkResIsReady()
                    } catch (e: Exception) {
                    }
                }

                "ring_flutter_media_download_faceu_resource" -> {
                    // Not answered here: loadStatusObserve replies when the ViewModel reports a
                    // status, and a throwing loadRes leaves the call pending.
                    downLoadResult = result
                    try {
                        loadRes()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "ring_flutter_media_apply_faceu_resource" -> {
                    // Reports success without doing any native work.
                    val jsonObject = JSONObject()
                    jsonObject.put("success", true)
                    jsonObject.put("errorMessage", "")
                    result.success(jsonObject.toString())
                }

                "ring_flutter_media_select_avator" -> {
                    downLoadResult = result

                    try {
                        val arguments = call.arguments
                        // With no argument map, the list is fetched and its first entry is
                        // preselected.
                        if (arguments == null) {
                            getAvatarResourceList(null, null, null, null, null)
                            return@setMethodCallHandler
                        }
                        // Missing keys fall back to 0, "" or false, so any argument map yields a
                        // non-null avatarId; e.g. {"avatarId":7} gives avatarId 7 and updateTime
                        // 0, and matching against id 7 runs later.
                        val avatarId: Int = call.argument<Int?>("avatarId") ?: 0
                        val avatarUrl: String = call.argument<String?>("avatarUrl") ?: ""
                        val resType: Int = call.argument<Int?>("resType") ?: 0
                        val isRing: Boolean = call.argument<Boolean?>("isRing") ?: false
                        val updateTime: Int = call.argument<Int?>("updateTime") ?: 0
                        getAvatarResourceList(avatarId, avatarUrl, isRing, resType, updateTime)
                    } catch (e: Exception) {
                    }
                }

                "ring_flutter_media_is_avatar_loader_preview" -> {
                    // Which dialog is asked depends on Avatar3DUtils.isRing; in the ring case a
                    // missing dialog yields null, otherwise false.
                    var isLoad: Boolean? = false
                    if (Avatar3DUtils.isRing) {
                        isLoad = ringPreViewDialog?.isAvatarLoaded()
                    } else {
                        isLoad = preViewDialog?.isAvatarLoaded() ?: false
                    }
                    result.success(isLoad)
                }

                "ring_flutter_media_is_avatar_downloaded" -> {
                }

                "ring_flutter_media_is_faceu_engine" -> {
                    try {
                        // Answers true when the string value of experiment "210250" contains "a"
                        // in either case; any exception while reading it answers false.
                        if (ExpCompact.getValue("210250", String::class.java)
                                .contains("a", true)
                        ) {
                            result.success(true)
                        } else {
                            result.success(false)
                        }
                    } catch (e: Exception) {
                        result.success(false)
                    }
                }

                "ring_flutter_media_is_low_level_machine" -> {
                    try {
                        // The Result is answered asynchronously by getAppSystemList; this catch
                        // only covers a synchronous throw while starting the request.
                        getAppSystemList(result)
                    } catch (e: Exception) {
                        result.success(false)
                    }
                }

                "ring_flutter_media_show_replace_avatar_dialog" -> {
                    val avatarId = call.argument<String>("avatarId")
                    val close = call.argument<String>("close") ?: ""
                    if (close != "1") {
                        val activity =
                            FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
                                ?: return@setMethodCallHandler
                    }
                }

                "ring_flutter_media_custom_engine_ab" -> {
                    try {
                        // Experiment "210498" is read as a Boolean and passed straight through,
                        // with false on any exception.
                        val circlePublishType: Boolean = ExpCompact.getValue(
                            "210498",
                            Boolean::class.java
                        )
                        result.success(circlePublishType)
                    } catch (e: Exception) {
                        result.success(false)
                    }
                }

                else -> {
                    result.notImplemented()
                }
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Releasing before removing the handler stops pending subscriptions and observers from
        // calling into a channel that is about to be dropped.
        release()
        channel?.setMethodCallHandler(null)
        channel = null
    }


    /**
     * 检查faceu资源是否下载完成
     */
    private fun checkResIsReady() {
        // If the top container's activity is not a FragmentActivity nothing happens, and the
        // stored Result stays pending until the next check call answers it with false.
        val activity = FlutterBoost.instance().topContainer.contextActivity as FragmentActivity?
            ?: return

        // Both ViewModels come from the activity's store, so repeated calls reuse the same
        // instances as long as that activity lives.
        checkNawaAvatarIsReadModel =
            ViewModelProvider(activity).get(NawaAvatarResLoadViewModel::class.java)
        checkResIsReadyModel =
            ViewModelProvider(activity).get(AvatarLoadViewModel::class.java)
        // Only one load is started, but both LiveData are observed below; the idle model's
        // LiveData still delivers its last value, if it holds one, to the new observer.
        if (Avatar3DUtils.isRing) {
            checkNawaAvatarIsReadModel?.load()
        } else {
            checkResIsReadyModel?.loadFaceURes()
        }
        checkNawaAvatarIsReadModel?.loadStatusLiveData?.observe(activity, checkResIsReadyObserve)
        checkResIsReadyModel?.loadStatusLiveData?.observe(activity, checkResIsReadyObserve)
    }

    /**
     * 联网获取Avatar 图片列表
     */
    private fun getAvatarResourceList(
        avatarId: Int?, avatarUrl: String?,
        isRing: Boolean?, resType: Int?, updateTime: Int?
    ) {
        // Only the isRing path sends a request; otherwise the stored Result is left unanswered.
        if (Avatar3DUtils.isRing) {
            register(
                RingVideoPartyApi.getAvatarInfoList(1, 2)
                    .subscribeWith(object : HttpSubscriber<ArrayList<NawaAvatarMo>>() {
                        override fun error(code: Int, message: String?) {
                            // A null list makes openRingAvatarPreviewDialog do nothing, so a
                            // failed request shows no dialog.
                            openRingAvatarPreviewDialog(null, null)
                        }

                        override fun success(avatarlist: ArrayList<NawaAvatarMo>?) {
                            if (avatarId != null) {
                                // avatarId is non-null only on the argument path of the handler,
                                // where updateTime was defaulted to 0, so the !! holds for those
                                // calls.
                                val avatarMo = CommonUtil.toNawaAvatarMo(
                                    avatarId.toLong(),
                                    avatarUrl,
                                    resType,
                                    updateTime!!.toLong()
                                )
                                openRingAvatarPreviewDialog(avatarlist, avatarMo)
                            } else {
                                openRingAvatarPreviewDialog(avatarlist, null)
                            }
                        }
                    })
            )
        }
    }

    /**
     * 打开
     */
    fun openRingAvatarPreviewDialog(
        avatarlist: ArrayList<NawaAvatarMo>?,
        selectedAvatarMo: NawaAvatarMo?
    ) {
        // A null list ends here without showing anything.
        if (avatarlist != null) {
            var targetAvatarMo: NawaAvatarMo? = selectedAvatarMo
            if (selectedAvatarMo != null) {
                val currentAvatarInfo =
                    selectedAvatarMo.userOwnAvatarInfo
                // 标记列表中与传入形象相同的一项为选中
                for (mo in avatarlist) {
                    // Matching is by avatarId only; e.g. a passed avatar with id 7 marks the list
                    // entry with id 7, and if none matches nothing is marked but the passed avatar
                    // is still shown as target.
                    if (mo.userOwnAvatarInfo?.avatarId == currentAvatarInfo?.avatarId) {
                        mo.userOwnAvatarInfo?.selected = true
                        break
                    }
                }
            } else {
                // Without a passed selection the first entry becomes the target, so this branch
                // needs a non-empty list.
                targetAvatarMo = avatarlist[0]
                targetAvatarMo.userOwnAvatarInfo?.selected = true
            }

            selectRingConnectionAvatar(targetAvatarMo, avatarlist)
        }
    }


    private fun loadRes() {
        val activity =
            FlutterBoost.instance().topContainer.contextActivity as FragmentActivity? ?: return
        // Kept in a field so release can detach both observers from the same instance.
        avatarLoadViewModel = ViewModelProvider(activity).get(AvatarLoadViewModel::class.java)
        if (Avatar3DUtils.isRing) {
            avatarLoadViewModel?.loadRingRes()
        } else {
            avatarLoadViewModel?.loadFaceURes()
        }
        avatarLoadViewModel?.loadStatusLiveData?.observe(activity, loadStatusObserve)
        avatarLoadViewModel?.loadingLiveData?.observe(activity, loadingObserve)

    }

    private var preViewDialog: RingVideoPartyAvatarPreViewDialog? = null
    private var disposables: CompositeDisposable? = null

    /**
     * 记录订阅，在release时统一释放
     */
    private fun register(disposable: Disposable?) {
        // Created lazily, so a register after release starts a fresh container.
        if (disposables == null) disposables = CompositeDisposable()
        disposable?.let { disposables?.add(it) }
    }

    private var ringPreViewDialog: RingVideoPartyAvatarPreViewDialog? = null

    private fun release() {
        // Disposing cancels the pending requests, and the field is nulled because a disposed
        // CompositeDisposable disposes anything added to it later.
        disposables?.dispose()
        disposables?.clear()
        disposables = null

        // Detaching observers does not answer stored Results; any pending download or readiness
        // call is left without a reply.
        avatarLoadViewModel?.loadStatusLiveData?.removeObserver(loadStatusObserve)
        avatarLoadViewModel?.loadingLiveData?.removeObserver(loadingObserve)
        checkResIsReadyModel?.loadStatusLiveData?.removeObserver(checkResIsReadyObserve)
        checkNawaAvatarIsReadModel?.loadStatusLiveData?.removeObserver(checkResIsReadyObserve)
        avatarLoadViewModel = null
        checkResIsReadyModel = null
        checkNawaAvatarIsReadModel = null
    }

    /**
     * 展示选择自定义Nawa的弹窗
     */
    private fun selectRingConnectionAvatar(
        avatarMo: NawaAvatarMo?,
        avatarList: ArrayList<NawaAvatarMo>?
    ) {
        val activity =
            FlutterBoost.instance().topContainer.contextActivity as FragmentActivity? ?: return
        // Each call builds a new dialog and replaces the reference; an earlier dialog is not
        // dismissed here.
        ringPreViewDialog = RingVideoPartyAvatarPreViewDialog.newInstance(avatarMo, avatarList)
        ringPreViewDialog?.setActionCallBack(object :
            RingVideoPartyAvatarPreViewDialog.IRingVideoPartyAvatarActionCallback {
            override fun onDismiss() {
                // Clearing the reference makes the is_avatar_loader_preview query answer null
                // afterwards, and Dart is told the selection closed.
                ringPreViewDialog = null
                channel?.invokeMethod("ring_flutter_media_close_linkup", null)
            }

            override fun selectAvatar(avatarMo: NawaAvatarMo?) {
                // Dart decides whether the dialog closes: its reply is read as a map, and errors
                // or notImplemented leave the dialog open.
                channel?.invokeMethod("ring_flutter_media_select_video_linkup",
                    mutableMapOf("avatarId" to avatarMo?.userOwnAvatarInfo?.avatarId,
                        "type" to avatarMo?.type, "isRing" to true),
                    object : MethodChannel.Result {
                        override fun success(result: Any?) {
                            val map = result as? Map<String, Any?>
                            // E.g. a reply {"dismiss": true} closes the dialog; a missing key, a
                            // null value or a non-map reply keeps it open.
                            val isDismiss = map?.get("dismiss") as Boolean? ?: false
                            if (isDismiss) {
                                ringPreViewDialog?.dismiss()
                            }
                        }
                        override fun error(
                            errorCode: String,
                            errorMessage: String?,
                            errorDetails: Any?,
                        ) {
                        }

                        override fun notImplemented() {
                        }
                    })
            }

            override fun selectVoiceOnline() {
                // Choosing voice is only forwarded to Dart; the dialog stays under the control of
                // its own callbacks.
                channel?.invokeMethod("ring_flutter_media_select_audio_linkup", null)
            }
        })

        // Shown through runDelay with zero delay rather than directly, using the activity captured
        // above.
        runDelay(0L, true) {
            ringPreViewDialog?.show(activity.supportFragmentManager)
        }
    }

    /**
     * 获取系统list
     */
    private fun getAppSystemList(result: MethodChannel.Result) {
        // Registered so release cancels it; if cancelled before a reply, the Result is never
        // answered.
        register(
            RingVideoPartyApi.getAppSystemList()
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<ArrayList<String>>() {
                    override fun onNext(arrayList: ArrayList<String>?) {
                        // The server list names high-end CPUs, so the device counts as low-level
                        // when its CPU is not matched: the reply is the negation. A request error
                        // reports false.
                        val containsCpuName = CommonUtil.containsCpuName(arrayList)
                        result.success(!containsCpuName)
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        result.success(false)
                    }
                }))
        )
    }

}
