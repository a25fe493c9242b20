/*
 * Shows a horizontal list of the user's avatars for a video party, keeps track of which one is
 * selected, and asks a shared NawaAvatarBundleViewModel to switch to that avatar. bindData stores
 * the list and the starting selection, checks on an IO thread which avatars are already on disk,
 * then on the main thread fills the adapter and requests the selected avatar. Taps and deletions
 * go through checkAvatarByPosition and updateSelectAvatar. These swap the selected flags and
 * request the avatar, either from a local download or by fetching its details from the server.
 * Call initViewModel before any of this, because avatarBundleViewModel stays null until then;
 * destroy cancels pending requests and drops the callbacks.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.ui.NawaAvatarBundleViewModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.VideoPartyAvatarAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyAvatarDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.listener.AvatarOperationCallback
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnodor.rxretrofit.HttpSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 视频派对形象列表
 */
class RingVideoPartyAvatarRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Created on first access, which happens in initAdapter during init.
     */
    private val avatarAdapter by lazy { VideoPartyAvatarAdapter() }
    /**
     * Created on demand by register. destroy disposes it and sets it to null, so a later register
     * builds a fresh one.
     */
    private var disposables: CompositeDisposable? = null

    //回调
    var mOnVideoPartyAvatarClickListener: RingVideoPartyInfoUpdateListener? = null
    private var operationCallback: AvatarOperationCallback? = null

    /**
     * Set by bindData. getLastSelectAvatar searches this list, not the adapter, so items removed
     * by deleteAvatar are still found here.
     */
    private var partyAvatarList: List<NawaAvatarMo>? = null
    /**
     * Id of the avatar last marked selected. updateSelectAvatar compares against it to skip
     * reselecting the same avatar.
     */
    private var lastSelectedId: Long? = null

    /**
     * Set by bindData and by taps. It becomes 0 when the tapped avatar has no userOwnAvatarInfo.
     */
    var currentAvatarId = 0L
        private set

    /**
     * Stays null until initViewModel runs. Until then, switch and make calls are skipped by the
     * safe calls.
     */
    internal var avatarBundleViewModel: NawaAvatarBundleViewModel? = null


    init {
        initView()
    }

    private fun initView() {
        initAdapter()
    }

    private fun initAdapter() {
        // Without an item animator, the whole-list "updateState" refreshes redraw items with no
        // change animation.
        itemAnimator = null
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        setHasFixedSize(true)
        addItemDecoration(
            RingVideoPartyAvatarItemDecoration(0, 8.dp)
        )
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = avatarAdapter
        // Clicks pass the adapter position straight to checkAvatarByPosition.
        avatarAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, i: Int ->
            checkAvatarByPosition(i)
        }
    }

    /**
     * check avatar
     */
    private fun checkAvatarByPosition(i: Int) {
        // Drops stale or out-of-range positions, for example one that deleteAvatar computed after
        // a removal.
        if (i < 0 || i >= avatarAdapter.itemCount) return
        avatarAdapter.getItem(i)
            ?.let {
                if (it is NawaAvatarMo) {
                    // type 3 items are not selectable
                    if (it.type == 3) return
                    // The callback fires before currentAvatarId changes, so a callback that reads
                    // it still sees the previous id.
                    operationCallback?.onAvatarSelected(it)
                    currentAvatarId = it.userOwnAvatarInfo?.avatarId ?: 0
                    updateSelectAvatar(it)
                }
            }
    }


    /**
     * 更新选中形象
     */
    fun updateSelectAvatar(newAvatarPage: NawaAvatarMo?) {
        // Example: lastSelectedId is 5 and avatar 5 is tapped again, so nothing is requested. A
        // null page while lastSelectedId is null also returns here.
        if (lastSelectedId == newAvatarPage?.userOwnAvatarInfo?.avatarId) {
            return
        }
        requestAvatar(newAvatarPage)
        newAvatarPage?.userOwnAvatarInfo?.selected = true
        getLastSelectAvatar(lastSelectedId)?.userOwnAvatarInfo?.selected = false
        lastSelectedId = newAvatarPage?.userOwnAvatarInfo?.avatarId
        updateAvatarState()
    }


    /**
     * 获得上一次选中的形象
     */
    private fun getLastSelectAvatar(avatarId: Long?): NawaAvatarMo? {
        // Linear scan that returns the first avatar with a matching id. It returns null when the
        // id is null or the list is missing or empty.
        avatarId?.let { id ->
            partyAvatarList?.takeIf { it.isNotEmpty() }
                ?.let { avatarList ->
                    for (avatar in avatarList) {
                        if (avatar.userOwnAvatarInfo?.avatarId == id) {
                            return avatar
                        }
                    }
                }
        }
        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel(owner: LifecycleOwner) {
        // On each loading emission, the whole list is redrawn if the avatar is in the adapter. The
        // listener is told only when the avatar exists locally.
        avatarBundleViewModel?.loadingLiveData
            ?.observe(owner, Observer {
                it?.let { avatarPage ->
                    val position = avatarAdapter.getItemPosition(avatarPage)
                    if (position >= 0) {
                        avatarAdapter.notifyDataSetChanged()
                    }
                    if (avatarPage.userOwnAvatarInfo?.isExist == true) {
                        mOnVideoPartyAvatarClickListener?.onVideoPartyInfoUpdate(avatarPage)
                    }
                }
            })
    }

    /**
     * A null disposable is ignored.
     */
    private fun register(disposable: Disposable?) {
        disposable?.let {
            if (disposables == null) {
                disposables = CompositeDisposable()
            }
            disposables?.add(it)
        }
    }

    /**
     * Nothing happens for a null page or an avatarId of 0 or less. If avatarBundleViewModel is
     * null, the let block yields null, so the detail request runs even when a local copy was
     * found.
     */
    internal fun requestAvatar(avatarPage: NawaAvatarMo?) {
        avatarPage?.let { page ->
            val avatarId = page.userOwnAvatarInfo?.avatarId ?: 0
            if (avatarId > 0) {
                RingVideoPartyManager.checkAvatarDownloadReturn(avatarPage)?.let {
                    avatarBundleViewModel?.switchAvatar(it)
                } ?: request3DAvatarDetail(avatarPage)
            }
        }
    }

    //获取最新的神形象数据
    private fun request3DAvatarDetail(mo: NawaAvatarMo?) {
        mo?.let { avatarMo ->
            updateAvatarState()
            // The request is registered so that destroy cancels it.
            register(
                RingVideoPartyApi.getAvatarResourceDetailV3(
                    1,
                    avatarMo.type,
                    avatarMo.userOwnAvatarInfo?.avatarId
                )
                    .subscribeWith(object : HttpSubscriber<VideoPartyAvatarDetailModel>() {
                        override fun success(videoPartyAvatarDetailModel: VideoPartyAvatarDetailModel?) {
                            videoPartyAvatarDetailModel?.let {
                                ChatMKVUtil.putString(
                                    "${KEY_AVATAR_DATA_DETAIL}_${avatarMo.userOwnAvatarInfo?.avatarId}",
                                    JsonUtils.toJson(it)
                                )
                                // When the details parse, the whole userOwnAvatarInfo is replaced
                                // by them, so flags such as selected and isExist set earlier on
                                // this object are lost unless the details carry them.
                                val parsedInfo: RingCustomAvatarData? =
                                    GsonTool.jsonToEntity(
                                        videoPartyAvatarDetailModel.avatarDetails,
                                        RingCustomAvatarData::class.java
                                    )
                                if (parsedInfo != null) {
                                    avatarMo.userOwnAvatarInfo = parsedInfo
                                }
                                // The switch happens only when the details string is non-empty and
                                // parsed. Otherwise the server result is cached but nothing is
                                // shown.
                                if (!videoPartyAvatarDetailModel.avatarDetails.isNullOrEmpty()
                                    && parsedInfo != null) {
                                    avatarBundleViewModel?.switchAvatar(avatarMo)
                                }
                            }
                        }

                        // On failure, the list is only refreshed. lastSelectedId and the selected
                        // flags keep the new choice.
                        override fun error(errorCode: Int, message: String?) {
                            updateAvatarState()
                        }
                    }))
        }
    }

    // 更新整个列表
    internal fun updateAvatarState() {
        // The "updateState" payload lets the adapter do a partial rebind. With 0 items this
        // changes nothing.
        avatarAdapter.notifyItemRangeChanged(
            0,
            avatarAdapter.itemCount,
            "updateState"
        )
    }

    /**
     * 初始化数据
     * @param partyAvatarList 形象列表
     * @param currentAvatarId 当前选中的形象ID
     */
    fun bindData(partyAvatarList: List<NawaAvatarMo>?, currentAvatarId: Long, function: ((Boolean) -> Unit)? = null) {
        // A null or empty list is ignored completely. The callback is not invoked and the earlier
        // state stays.
        if (partyAvatarList.isNullOrEmpty()) {
            return
        }
        //检测是否已下载到本地
        this.partyAvatarList = partyAvatarList
        // Setting lastSelectedId now means a later tap on the same avatar is skipped by
        // updateSelectAvatar.
        lastSelectedId = currentAvatarId
        this.currentAvatarId = currentAvatarId
        LightExecutor.executeIO(object : MateRunnable("check_ring_avatar_download") {
            override fun execute() {
                var selectAvatarPage: NawaAvatarMo? = null
                partyAvatarList.forEach {
                    // The disk check runs on the IO thread and sets isExist flags before the list
                    // reaches the adapter.
                    if (RingVideoPartyManager.checkAvatarExist(it)) {//判断本地是否已下载
                        it.userOwnAvatarInfo?.isExist = true
                    }
                    // If several items match, either by the selected flag or by id, the last one
                    // in the list wins.
                    if (it.userOwnAvatarInfo?.selected == true
                        || it.userOwnAvatarInfo?.avatarId == currentAvatarId) {
                        //获取当前选中的形象 - 本地获取
                        selectAvatarPage = it
                    }
                }
                val runnable = Runnable {
                    // The callback gets true before the adapter receives the list.
                    function?.invoke(true)
                    avatarAdapter.setList(partyAvatarList)
                    requestAvatar(selectAvatarPage)
                }
                // Despite its name, mainLooper is true when the code is off the main thread. In
                // that case the work is posted to the UI handler; otherwise it runs inline.
                val mainLooper = Looper.getMainLooper() != Looper.myLooper()
                if (mainLooper) {
                    LightExecutor.getUIHandler().post(runnable)
                } else {
                    runnable.run()
                }
            }
        })
    }

    /**
     * Selects a neighbour after removing the item. With 3 items, deleting index 2 leaves 2, so
     * index 1 is selected. Deleting index 0 selects the item that moved into index 0. Deleting the
     * only item selects nothing.
     */
    fun deleteAvatar(avatarMo: NawaAvatarMo?) {
        avatarMo?.let {
            val index = avatarAdapter.getItemPosition(it)
            if (index >= 0) {
                avatarAdapter.removeAt(index)
                when {
                    index < avatarAdapter.itemCount -> {
                        checkAvatarByPosition(index)
                    }
                    else -> {
                        val newIndex = index - 1
                        if (newIndex < avatarAdapter.itemCount && newIndex >= 0) {
                            checkAvatarByPosition(newIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * 资源释放
     */
    fun destroy() {
        // The data is cleared without a notify, and the adapter is detached right after.
        avatarAdapter.data.clear()
        avatarAdapter.setOnItemClickListener(null)
        adapter = null
        // dispose cancels in-flight requests, so their success and error callbacks no longer run.
        disposables?.apply {
            dispose()
            clear()
            disposables = null
        }
        mOnVideoPartyAvatarClickListener = null
        operationCallback = null
    }

    fun goCreateAvatarPage() {
        // Nothing happens when there is no top activity or no view model.
        val topActivity = AppListenerHelper.getTopActivity()
        topActivity?.let { ac ->
            avatarBundleViewModel?.makeAvatar(ac, null)
        }
    }

    /**
     * The view model is scoped to viewModelStoreOwner, so views that share that owner share one
     * instance and its loading LiveData.
     */
    fun initViewModel(viewModelStoreOwner: ViewModelStoreOwner, owner: LifecycleOwner) {
        avatarBundleViewModel =
            ViewModelProvider(viewModelStoreOwner)[NawaAvatarBundleViewModel::class.java]
        observeViewModel(owner)
    }

    fun setAvatarOperationCallback(operationCallback: AvatarOperationCallback?) {
        this.operationCallback = operationCallback
    }


    companion object {
        /**
         * Prefix for the cached detail key written in request3DAvatarDetail.
         */
        const val KEY_AVATAR_DATA_DETAIL = "avatar_data_detail_v3"
        const val KEY_AVATAR_DETAIL = "avatar_detail_v3"

    }

}
