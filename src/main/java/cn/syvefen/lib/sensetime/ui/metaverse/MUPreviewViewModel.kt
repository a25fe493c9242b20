/*
 * Backs the avatar preview screen. It loads the user's owned avatars, chooses one as the default,
 * opens the video match or video party pages with analytics events, and resolves a local filter
 * file path. loadAvatarList filters the server list on the background side and then publishes both
 * the list and a default avatar on the main thread. The navigation methods read currentAvatar from
 * the parent view model. loadFilterFile turns the 3D service's filter URL into a path under the
 * filter LUT directory.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.service.NawaAvatarBundleService
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.planet.service.IPlanetService
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.MU3DAvatarService
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool
import cn.syvefen.lib.sensetime.utils.StoragePathTool
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subscribers.DisposableSubscriber
import app.schedulers.RxSchedulers2
import app.rx.MainThreadScheduler

/**
 * Desc:微宇宙形象预览
 */
class MUPreviewViewModel(app: Application) : NawaAvatarBundleViewModel(app) {

    companion object {
        const val TAG = "MUPreviewViewModel"
        const val KEY_AVATAR_ID = "avatarId"
    }

    /**
     * Receives the local path of the current filter file. It is never set when no filter URL or
     * file name is available.
     */
    var filterPathLiveData = MutableLiveData<String?>()


    /**
     * 根据ID加载用户形象
     * @param selectAvatarId 用户选中的形象
     */
    override fun loadAvatarList(selectAvatarId: Long?) {
        // Requests the avatar list with argument 1. The map step runs before observeOn, so the
        // bundle-status checks happen off the main thread.
        register(NawaApiService.getAvatarList(1)
            .map { baseResponse ->
                val list = baseResponse.data
                val avatarList: MutableList<NawaAvatarMo> = ArrayList()
                if (list != null && list.isNotEmpty()) {
                    for (avatarMo in list) {
                        // Keeps only avatars of type 2 that carry owned-avatar info with non-empty
                        // data. Everything else is dropped from the published list.
                        if (avatarMo.userOwnAvatarInfo != null && avatarMo.type == 2 && !ListUtils.isEmpty(
                                avatarMo.userOwnAvatarInfo!!.data
                            )
                        ) {

                            if (avatarMo.userOwnAvatarInfo != null) {
                                // Records whether this avatar's bundle is present locally, so the
                                // list already carries that flag when it is published.
                                avatarMo.userOwnAvatarInfo!!.isExist =
                                    NawaAvatarBundleService.checkBundleStatus(avatarMo.userOwnAvatarInfo!!)
                            }

                            avatarList.add(avatarMo)
                        }
                    }
                }
                avatarList
            }
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableObserver<List<NawaAvatarMo>>() {
                override fun onNext(t: List<NawaAvatarMo>) {
                    // The list is published before the default is chosen, so observers may see the
                    // list first.
                    avatarListLiveData.value = t

                    //用户选中的形象

                    var defaultAvatarMo: NawaAvatarMo? = null
                    // A null or non-positive selectAvatarId skips the lookup and falls back to the
                    // first entry.
                    if (selectAvatarId != null && selectAvatarId > 0) {
                        for (avatarMo in t) {
                            if (avatarMo.userOwnAvatarInfo != null && selectAvatarId == avatarMo.userOwnAvatarInfo!!.avatarId) {
                                //存在用户选中的形象
                                defaultAvatarMo = avatarMo
                                break
                            }

                        }
                    }

                    //默认选中第一个
                    if (defaultAvatarMo == null) {
                        // Every entry that passed the filter is type 2, so this picks the first
                        // element of the list. For an empty list nothing is picked and
                        // defaultAvatarLiveData is left unchanged.
                        for (avatarMo in t) {
                            if (avatarMo.type == 2) {
                                defaultAvatarMo = avatarMo
                                break
                            }
                        }
                        if (defaultAvatarMo != null) {
                            defaultAvatarLiveData.value = defaultAvatarMo
                        }

                    } else {
                        defaultAvatarLiveData.value = defaultAvatarMo
                    }
                }

                override fun onError(t: Throwable) {
                    // A request failure is published as a null list rather than an empty one.
                    avatarListLiveData.value = null
                }

                override fun onComplete() {}
            })
        )
    }

    /**
     * 加载视频速配页面
     */
    fun jumpVideoMatch() {
        // Stays -1 when there is no current avatar or it has no owned-avatar info. The target page
        // then receives avatarId=-1.
        var avatarId: Long = -1
        val currentAvatar = this.currentAvatar
        val avatarInfo = currentAvatar?.userOwnAvatarInfo

        if (currentAvatar != null && avatarInfo != null) {
            avatarId = avatarInfo.avatarId
        }

        val iPlanetService = RingRouter.instance().service(IPlanetService::class.java)
        if (iPlanetService != null) {
            // Passes the id as a query string, for example "?avatarId=12". The call is skipped if
            // the planet service cannot be resolved.
            iPlanetService.goVideoMatch("?$KEY_AVATAR_ID=$avatarId")
        }

        val params = LinkedHashMap<String, Any>()
        params["type"] = "videoMatch" //视频速配
        // The same click event is logged in both methods, with a page id that depends on whether
        // the AI camera is active.
        val pageId = if (MuCameraTool.isAICamera) "preview_Ai_act_click" else "preview_act_click" //是否为AI镜头
        RingAnalyticsV2.getInstance().onEvent("clk", pageId, params)
    }

    /**
     * 加载视频派对
     */
    fun jumpVideoParty() {
        // Hands the whole current avatar object, which may be null, to the video room list page
        // under the key "avatarData".
        RingRouter.instance()
            .build("/chat/videoRoomList")
            .withSerializable("avatarData", currentAvatar)
            .navigate()

        val params = LinkedHashMap<String, Any>()
        params["type"] = "videoParty" //视频派对
        val pageId = if (MuCameraTool.isAICamera) "preview_Ai_act_click" else "preview_act_click" //是否为AI镜头
        RingAnalyticsV2.getInstance().onEvent("clk", pageId, params)
    }

    /**
     * 加载滤镜文件
     */
    fun loadFilterFile() {
        // Runs on the background scheduler. It emits at most one path, built from the filter LUT
        // directory plus the file name taken from the filter URL.
        register(Flowable.create<String>({ emitter ->
            val filterUrl = MU3DAvatarService.getMUAvatarProp()?.filter
            // With no filter URL or an empty file name, the flowable neither emits nor completes,
            // so filterPathLiveData keeps its previous value.
            if (filterUrl != null) {
                val fileName = NawaResourceUtil.getFileName(filterUrl)
                if (fileName.isNotEmpty()) {
                    val filePath = StoragePathTool.getFilterLutPath() + fileName
                    emitter.onNext(filePath)
                    emitter.onComplete()
                }
            }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<String>() {
                override fun onNext(t: String) {
                    // Delivered on the main thread, so observers get the path directly.
                    filterPathLiveData.value = t
                }

                override fun onError(t: Throwable?) {
                }

                override fun onComplete() {
                }
            })
        )
    }
}
