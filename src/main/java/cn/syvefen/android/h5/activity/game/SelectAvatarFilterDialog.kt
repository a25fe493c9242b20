/*
 * Shows a bottom-anchored, undimmed dialog fragment holding one of two horizontal lists, beauty
 * filters or avatar masks, chosen by the "isFilter" argument that newInstance stores. In filter
 * mode it loads filters from CameraDataProvider, keeps those with filterType 1, preselects the one
 * matching the host's current filter and reports choices through SelectActionListener. In mask
 * mode it fetches or reuses the avatar list, restores the saved mask or picks a random usable one,
 * and sends taps through switchSticker. switchSticker hands 3D avatars to the host, starts a
 * bundle download, or downloads mask resources before calling onSelectAvatar. dismiss reports to
 * the JS callback, and onDestroy drops the listener and callback references.
 */
package cn.syvefen.android.h5.activity.game

import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.h5.R
import cn.syvefen.android.h5.utils.WerewolfVideoHelper
import cn.syvefen.android.lib.common.callback.CallBackObject
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.bean.FilterParams
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.VideoMatchFilterAdapter
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils
import cn.syvefen.lib.sensetime.utils.CameraDataProvider
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.jude.easyrecyclerview.EasyRecyclerView
import com.talnodor.jsbridge.IDispatchCallBack
import com.talnodor.jsbridge.factory.JSCallData
import io.github.lizhangqu.coreprogress.ProgressUIListener
import java.util.Random
import kotlin.jvm.JvmStatic

class SelectAvatarFilterDialog : BaseKotlinDialogFragment() {
    /**
     * Last mask passed to doSwitchStickerWork; switchSticker compares against it by identity to
     * ignore repeat taps.
     */
    var currentStickerItem: VideoChatAvatarBean? = null
    //跳转标识
    var isJump = false
    /**
     * Read from the arguments in initView; decides which list is built and which adapter stays
     * null.
     */
    var isFilter = false
    //当前选择的avator
    var currentAvatarPos = 0

    //待开通的avatar
    var currentPayStickerItem: VideoChatAvatarBean? = null
    /**
     * Set by switchSticker for every item that passes its data checks, and by doSelectMask for
     * type 1 items.
     */
    var currentPayStickerView: View? = null
    /**
     * JS bridge callback; dismiss invokes it with code 0 and "success" before the dialog closes.
     */
    var function: IDispatchCallBack? = null
    /**
     * Created only in filter mode, so it is null whenever the mask list is shown.
     */
    internal var mFilterAdapter: VideoMatchFilterAdapter? = null
    /**
     * Cached mask list; when it is already non-empty at initView, it is reused instead of fetched
     * again.
     */
    var mVideoAvatarMaskModels: List<VideoChatAvatarBean>? = null
    /**
     * Created only in mask mode; most mask helpers force-unwrap it, so they assume mask mode.
     */
    private var mMaskAdapter: VideoGameStickerAdapter? = null

    /**
     * Host callbacks; getAvatarKey and getCurrentFilter are read while the lists are first filled,
     * so the listener has to be set before the view is created for restore and preselection to
     * work.
     */
    interface SelectActionListener {
        fun doSet3DAvatar(bean: VideoChatAvatarBean?)

        /**
         * Key under which SPUtils holds the id of the last mask saved through onSaveLastAvatar.
         */
        fun getAvatarKey(): String?

        fun getCurrentFilter(): FilterParams?

        fun onSaveLastAvatar(id: String?, imageUrl: String?)

        /**
         * Called only after a mask resource download finishes, not at tap time.
         */
        fun onSelectAvatar(bean: VideoChatAvatarBean?)

        fun onSelectFilter(params: FilterParams?)
    }

    var selectListener: SelectActionListener? = null

    override fun getLayoutId(): Int {
        return R.layout.c_h5_dialog_select_avatar_filter
    }

    override fun initView() {
        super.initView()
        val window = dialog?.window
        // Hides the status bar while the dialog window is shown.
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        isFilter = arguments?.getBoolean("isFilter") ?: false

        //美颜列表
        if (isFilter) {
            // The adapter has to exist before loadFilters, because the load callback adds items to
            // mFilterAdapter and does nothing if it is null.
            initFilterRecycleView()
            requireView().findViewById<LinearLayout>(R.id.llFilter).letVisible()
            requireView().findViewById<LinearLayout>(R.id.llMask).letGone()
            // Once filters arrive, the preselected filter is reported again so the host applies
            // it; the range check skips the -1 that getCurrentFilterIndex returns for an empty
            // list.
            loadFilters {
                mFilterAdapter?.let { adapter ->
                    val currentPosition = adapter.currentPosition
                    if (currentPosition >= 0 && currentPosition < adapter.count) {
                        selectListener?.onSelectFilter(
                            adapter.getItem(
                                currentPosition
                            )
                        )
                    }
                }
            }
        } else {
            initAvatarRecycleView()
            requireView().findViewById<LinearLayout>(R.id.llFilter).letGone()
            requireView().findViewById<LinearLayout>(R.id.llMask).letVisible()
            if (mVideoAvatarMaskModels.isNullOrEmpty()) {
                // Fetch is tied to the view lifecycle; the result is cached even when empty, but
                // an empty list leaves the adapter and selection untouched.
                WerewolfVideoHelper.getAvatarList(viewLifecycleOwner) { videoChatAvatarBeanList ->
                    mVideoAvatarMaskModels = videoChatAvatarBeanList
                    if (videoChatAvatarBeanList.isEmpty()) return@getAvatarList
                    mMaskAdapter?.clear()
                    mMaskAdapter?.addAll(videoChatAvatarBeanList)
                    mMaskAdapter?.notifyDataSetChanged()
                    showLastAvailableMask()
                }
            } else {
                mMaskAdapter?.clear()
                mMaskAdapter?.addAll(mVideoAvatarMaskModels)
                mMaskAdapter?.notifyDataSetChanged()
                showLastAvailableMask()
            }
        }
        // Tapping the spare area closes the dialog, since outside touches do not cancel it; the
        // 500 ms argument limits repeated clicks.
        mRootView.findViewById<View>(R.id.spaceView)
            ?.singleClick(500) {
                dismiss()
            }
    }

    /**
     * 滤镜
     */
    private fun loadFilters(complete: (() -> Unit)? = null) {
        // The provider loads filters asynchronously; only the success path fills the list.
        val provider = CameraDataProvider()
        provider.initFilter(object : CallBackObject {
            override fun <T : Any?> callSuc(t: T) {

                val filterParams = ArrayList<FilterParams>(20)
                provider.filters.forEach { filter ->
                    if (filter.filterType == 1) {
                        filterParams.add(filter)
                    }
                }
                // The position is set before addAll so the index is already in place when the
                // items arrive.
                mFilterAdapter?.setCurrentPosition(getCurrentFilterIndex(filterParams))
                mFilterAdapter?.addAll(filterParams)
                complete?.invoke()
            }

            // Failure is ignored: complete never runs and the filter list stays empty.
            override fun <T : Any?> callFailure(t: T) {
            }
        })
    }

    private fun initAvatarRecycleView() {
        // 面具列表初始化
        mRootView.findViewById<EasyRecyclerView>(R.id.rvMask).apply {
            isHorizontalScrollBarEnabled = false
            setLayoutManager(
                LinearLayoutManager(
                    this@SelectAvatarFilterDialog.context,
                    LinearLayoutManager.HORIZONTAL, false
                )
            )
            // Taps from the list call switchSticker with isTipsCall true, which lets every item
            // type through that check.
            mMaskAdapter = VideoGameStickerAdapter(this@SelectAvatarFilterDialog.context).apply {
                setOnItemClick(object : VideoGameStickerAdapter.OnItemClick {
                    override fun onItemClick(itemView: View?, bean: VideoChatAvatarBean?) {
                        switchSticker(itemView, bean, true)
                    }
                })
            }
            adapter = mMaskAdapter
        }
    }

    private fun initFilterRecycleView() {
        // 滤镜列表初始化
        mRootView.findViewById<EasyRecyclerView>(R.id.rvFilter).apply {
            isHorizontalScrollBarEnabled = false
            setLayoutManager(
                LinearLayoutManager(
                    this@SelectAvatarFilterDialog.context,
                    LinearLayoutManager.HORIZONTAL, false
                )
            )
            mFilterAdapter = VideoMatchFilterAdapter(this@SelectAvatarFilterDialog.context).apply {
                setOnItemClick { _, params ->
                    selectListener?.onSelectFilter(params)
                }
            }
            adapter = mFilterAdapter
        }
    }

    /**
     * 切换滤镜时，获取列表上一次选择的下标位置
     */
    internal fun getCurrentFilterIndex(mFilterParamsList: List<FilterParams>?): Int {
        // Returns the index of the first filter whose resID matches the host's current filter.
        // Example: resIDs [7, 9, 12] and current resID 9 give 1; resID 4 gives 0. A null listener
        // or filter gives 0; a null or empty list with a current filter gives -1.
        val currentFilter = selectListener?.getCurrentFilter()
        currentFilter?.run {
            val filterId: Int = currentFilter.resID
            if (mFilterParamsList != null && mFilterParamsList.isNotEmpty()) {
                for ((pos, filterParam) in mFilterParamsList.withIndex()) {
                    if (filterParam.resID == filterId) {
                        return pos
                    }
                }
            } else {
                return -1
            }
        }
        return 0
    }

    private fun showLastAvailableMask() {
        // Nothing to restore when the mask list is empty.
        if (ListUtils.isEmpty(mMaskAdapter?.allData)) return
        // Off the main thread, the same selection logic is posted to the UI handler, because
        // doSelectMask touches views.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.UIHandler.post(object : Runnable {
                override fun run() {
                    var maskIndex: Int
                    // A stored id is mapped to its list index; getMaskById falls back to 0 when
                    // nothing matches, so that index is checked too.
                    if (SPUtils.getString(selectListener?.getAvatarKey()) != null) {
                        val lastSpId = SPUtils.getString(selectListener?.getAvatarKey())
                        //本地存储ID匹配列表并高亮
                        maskIndex = getMaskById(lastSpId)
                        // A saved or fallback index landing on a type 3 item is replaced by a
                        // random usable mask.
                        if (mMaskAdapter!!.allData[maskIndex].type == 3) {
                            maskIndex = randomAnAvailableMask(mMaskAdapter!!.allData)
                        }
                    } else {
                        //未读取到使用本地记录的
                        maskIndex = randomAnAvailableMask(mMaskAdapter!!.allData)
                    }
                    doSelectMask(maskIndex)
                }
            })
        } else {
            var maskIndex: Int
            if (SPUtils.getString(selectListener?.getAvatarKey()) != null) {
                val lastSpId = SPUtils.getString(selectListener?.getAvatarKey())
                //本地存储ID匹配列表并高亮
                maskIndex = getMaskById(lastSpId)
                if (mMaskAdapter!!.allData[maskIndex].type == 3) {
                    maskIndex = randomAnAvailableMask(mMaskAdapter!!.allData)
                }
            } else {
                //未读取到使用本地记录的
                maskIndex = randomAnAvailableMask(mMaskAdapter!!.allData)
            }
            doSelectMask(maskIndex)
        }
    }

    /**
     * No dimming behind the dialog, so the content beneath stays fully visible.
     */
    override fun dimAmount(): Float {
        return 0f
    }

    /**
     * Outside touches do not close the dialog; spaceView handles closing instead.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 0
    }

    override fun dismiss() {
        // The JS side is told before the base class dismisses.
        function?.onCallBack(JSCallData(0, "success", ""))
        super.dismiss()
    }
    /**
     * 随机出一个可以的面具
     * 需要排除  付费和过期的面具
     */
    private fun randomAnAvailableMask(maskData: MutableList<VideoChatAvatarBean>): Int {
        // Removes entries in place from the given list: type 3 items, items whose commodity exists
        // but cannot be used, and items whose metadata type is 0. The returned index counts
        // positions after removal. Example: 5 items with 2 removed gives nextInt(3), so 0 to 2.
        val it = maskData.iterator()
        while (it.hasNext()) {
            val maskInfoModel = it.next()
            if (maskInfoModel.type != 3 && (maskInfoModel.commodity == null || maskInfoModel.commodity.canUse) &&
                maskInfoModel.videoAvatarMetaData?.type != 0
            ) {
                //可以
            } else {
                it.remove()
            }
        }
        return if (maskData.size > 0) {
            //随机出一个可以的面具
            val random = Random()
            random.nextInt(maskData.size)
        } else {
            //没有可以的面具，返回 ：无效
            0
        }
    }

    /**
     * 面具点击操作
     *
     * @param position
     */
    private fun doSelectMask(position: Int) {
        // getChildAt looks up an attached child at that index; when none exists, a detached view
        // is bound for the same position.
        var itemView: View? =
            requireView().findViewById<EasyRecyclerView>(R.id.rvMask).recyclerView?.getChildAt(position)
        //即使没有子view,也要拿到view
        if (itemView == null) {
            itemView = getInVisibleItemView(
                requireView().findViewById<EasyRecyclerView>(R.id.rvMask).recyclerView,
                position
            )
        }
        // Both lookups failed, so nothing is highlighted.
        if (itemView == null) return
        // Selection here only highlights and records state; it does not call switchSticker or
        // download anything.
        focusStickerItem(position)

        // Types 2 and 3 record the position; type 1 records the view for later progress updates.
        when (mMaskAdapter!!.allData[position].type) {
            2, 3 -> {
                currentAvatarPos = position
            }
            1 -> {
                currentPayStickerView = itemView

            }
        }
    }

    private fun focusStickerItem(position: Int) {
        mMaskAdapter?.setCurrentPosition(position)
        mMaskAdapter?.notifyItemChanged(position)
        // Scrolling is posted so it runs after the item change has been handled by the list.
        requireView().findViewById<EasyRecyclerView>(R.id.rvMask)?.post {
            requireView().findViewById<EasyRecyclerView>(R.id.rvMask).scrollToPosition(position)
        }
    }

    /**
     * 获取不可见的itemView
     *
     * @param mRecyclerView 列表
     * @param position      下标
     */
    private fun getInVisibleItemView(mRecyclerView: RecyclerView?, position: Int): View? {
        if (mRecyclerView != null) {
            // Creates and binds a fresh ViewHolder outside the RecyclerView, measuring it at the
            // list's exact width and unbounded height; the view is never attached.
            val tempAdapter =
                mRecyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
            if (tempAdapter == null || mRecyclerView.layoutManager == null || position > tempAdapter.itemCount) {
                return null
            }
            //通过适配器获取一个ViewHolder对象
            val vh = tempAdapter.createViewHolder(
                mRecyclerView,
                tempAdapter.getItemViewType(position)
            )
            tempAdapter.onBindViewHolder(vh, position)
            //通过ViewHolder对象获得ItemView
            val itemView = vh.itemView
            //按RecyclerView的宽度测量itemView
            itemView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    mRecyclerView.width,
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            //返回itemView
            return itemView
        }
        return null
    }

    /**
     * 根据3D形象ID获取列表下标
     *
     * @param id
     */
    private fun get3dAvatarById(id: Int): Int {
        // Returns the first type 2 or 5 item whose vcAvatarModel id equals id, or 0 when none
        // matches or the adapter is null.
        mMaskAdapter?.run {
            for (i in 0 until mMaskAdapter!!.allData.size) {
                val model = allData[i] as VideoChatAvatarBean
                if ((model.type == 2 || model.type == 5) &&
                    model.vcAvatarModel != null && id.toLong() == model.vcAvatarModel.id
                ) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * 根据本地存储的ID获取列表下标
     *
     * @param id
     */
    private fun getMaskById(id: String): Int {
        // Type 1 items compare the metadata id string, types 2 and 5 compare the vcAvatarModel id
        // as text, and type 3 items are skipped. Example: "42" matches a type 2 item with
        // vcAvatarModel id 42. Any exception ends the search and yields 0.
        try {
            for (i in 0 until mMaskAdapter!!.allData.size) {
                val model: VideoChatAvatarBean = mMaskAdapter!!.allData[i] as VideoChatAvatarBean
                if (model.type == 3) {
                    continue
                }
                if (model.type == 1) {
                    if (id == model.videoAvatarMetaData.id) {
                        return i
                    }
                }
                if (model.type == 2 || model.type == 5) {
                    if (id == model.vcAvatarModel.id.toString()) {
                        return i
                    }
                }
            }
        } catch (e: Exception) {
        }
        return 0
    }

    /**
     * [video] 处理点击面具事件
     */
    fun switchSticker(
        itemView: View?,
        item: VideoChatAvatarBean?,
        isTipsCall: Boolean
    ) {
        // Guards run in order: null item, repeat tap, missing commodity, then type 1 items lacking
        // metadata or a resource URL.
        item ?: return
        // Re-tapping the current item is ignored, except for types 1 and 2, which are processed
        // again.
        if (item.type != 1 && item.type != 2 && currentStickerItem === item) {
            return
        }

        if (item.commodity == null) {
            return  //数据异常
        }

        if (item.type == 1 && item.videoAvatarMetaData == null) {
            return  //数据异常
        }
        if (item.type == 1 && TextUtils.isEmpty(item.videoAvatarMetaData.resourceUrl)) {
            return  //数据异常
        }
        // The view is recorded before the isTipsCall check, so even calls stopped below update it.
        currentPayStickerView = itemView
        // Calls with isTipsCall false continue only for type 1 items.
        if (!isTipsCall && item.type != 1) {
            return
        }

        when (item.type) {
            // Types 2 and 5 are handed to the host unchanged; no download or saving happens here.
            2, 5 -> {
                currentAvatarPos = get3dAvatarById(item.vcAvatarModel.id.toInt())
                selectListener?.doSet3DAvatar(item)
                return
            }
            3 -> {
                // isJump blocks overlapping bundle downloads; only the failure callback resets it,
                // so after a success further type 3 taps are ignored.
                if (isJump) return
                isJump = true
                // Type 3 looks up its position with the metadata id, unlike types 2 and 5, which
                // use vcAvatarModel.
                currentAvatarPos = get3dAvatarById(item.videoAvatarMetaData.id.toInt())
                //切换3d
                Avatar3DUtils.goDownLoadBundle(
                    item,
                    false,
                    object : CallBackObject {
                        override fun <T : Any?> callSuc(t: T) {
                        }

                        override fun <T : Any?> callFailure(t: T) {
                            isJump = false
                        }
                    })
                return
            }
        }

        // Items reaching here were not handled above; usable ones are saved as the last avatar and
        // clear any pending paid item.
        if (item.commodity.canUse) {
            currentPayStickerItem = null
            selectListener?.let {
                it.onSaveLastAvatar(
                    item.videoAvatarMetaData.id,
                    item.videoAvatarMetaData.imageUrl
                )
            }
        } else {
            //待付费
            currentPayStickerItem = item
        }

        doSwitchStickerWork(
            itemView,
            item, false
        )
    }

    /**
     * Description: 切换面具的操作
     */
    private fun doSwitchStickerWork(
        view: View?,
        item: VideoChatAvatarBean,
        isFeel: Boolean
    ) {
        // With isFeel false, the list position is recomputed from the item's metadata id;
        // switchSticker always passes false.
        if (!isFeel) {
            currentAvatarPos = setCurrentSticker(item)
        }
        currentStickerItem = item
        // Work starts after a 300 ms delay on the UI thread.
        LightExecutor.ui(300L) {
            // Without a hair resource, only the main resource is downloaded; otherwise the main
            // resource is fetched first and its finish callback starts the hair download, so
            // onSelectAvatar fires only after both.
            if (TextUtils.isEmpty(item.videoAvatarMetaData.hairResourceUrl)) {
                doDownLoadAvatarUrl(
                    view,
                    item,
                    item.videoAvatarMetaData.resourceUrl,
                    item.videoAvatarMetaData.md5,
                    isFeel
                )
            } else {
                NetWorkUtils.download(
                    item.videoAvatarMetaData.resourceUrl,
                    item.videoAvatarMetaData.md5,
                    object : ProgressUIListener() {
                        override fun onUIProgressChanged(
                            numBytes: Long,
                            totalBytes: Long,
                            percent: Float,
                            speed: Float
                        ) {
                            // This first stage only switches the icon to the progress view; the
                            // percentage is tracked by the later download.
                            view?.run {
                                val rlProgress: RelativeLayout? =
                                    findViewById(cn.syvefen.lib.sensetime.R.id.rlProgress)
                                val iconDownload: ImageView? =
                                    findViewById(cn.syvefen.lib.sensetime.R.id.iconDownload)

                                iconDownload?.visibility = View.GONE
                                rlProgress?.visibility = View.VISIBLE
                            }
                        }

                        override fun onUIProgressFinish() {
                            super.onUIProgressFinish()
                            doDownLoadAvatarUrl(
                                view,
                                item,
                                item.videoAvatarMetaData.hairResourceUrl,
                                item.videoAvatarMetaData.hairResourceMd5,
                                isFeel
                            )
                        }
                    })
            }
        }
    }

    /**
     * 设置当前面具信息
     *
     * @param item
     * @return
     */
    private fun setCurrentSticker(item: VideoChatAvatarBean): Int {
        // Returns the index of the first type 1 item with the same non-null metadata id, or 0 when
        // none matches.
        mMaskAdapter?.run {
            for (i in 0 until mMaskAdapter!!.allData.size) {
                val model: VideoChatAvatarBean = mMaskAdapter!!.allData[i] as VideoChatAvatarBean
                if (model.type == 1 && model.videoAvatarMetaData.id != null &&
                    model.videoAvatarMetaData.id == item.videoAvatarMetaData.id
                ) {
                    return i
                }
            }
        }
        return 0
    }

    override fun onDestroy() {
        // Drops host references so callbacks arriving after destruction do not reach the host.
        super.onDestroy()
        selectListener = null
        function = null
        mVideoAvatarMaskModels = null
    }

    /**
     * 资源下载成功后回调
     */
    fun resourcesDownloadSuccess(videoChatAvatarBean: VideoChatAvatarBean?) {
        if (videoChatAvatarBean?.vcAvatarModel == null || videoChatAvatarBean.vcAvatarModel.avatarData == null) {
            return
        }
        mMaskAdapter?.run {
            for (i in 0 until mMaskAdapter!!.allData.size) {
                val model: VideoChatAvatarBean =
                    mMaskAdapter!!.allData.get(i) as VideoChatAvatarBean
                if (model.vcAvatarModel != null && model.vcAvatarModel.avatarData === videoChatAvatarBean.vcAvatarModel.avatarData) {
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * 资源开始下载时回调
     */
    fun resourcesDownloadStart(videoChatAvatarBean: VideoChatAvatarBean?) {
        if (videoChatAvatarBean?.vcAvatarModel == null || videoChatAvatarBean.vcAvatarModel.avatarData == null) {
            return
        }
        mMaskAdapter?.run {
            for (i in 0 until mMaskAdapter!!.allData.size) {
                val model: VideoChatAvatarBean =
                    mMaskAdapter!!.allData.get(i) as VideoChatAvatarBean
                if (model.vcAvatarModel != null && model.vcAvatarModel.avatarData === videoChatAvatarBean.vcAvatarModel.avatarData) {
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * 资源下载失败后回调
     */
    fun resourcesDownloadFailed(videoChatAvatarBean: VideoChatAvatarBean?) {
        if (videoChatAvatarBean?.vcAvatarModel == null || videoChatAvatarBean.vcAvatarModel.avatarData == null) {
            return
        }
        mMaskAdapter?.run {
            for (i in 0 until mMaskAdapter!!.allData.size) {
                val model: VideoChatAvatarBean =
                    mMaskAdapter!!.allData.get(i) as VideoChatAvatarBean
                if (model.vcAvatarModel != null && model.vcAvatarModel.avatarData === videoChatAvatarBean.vcAvatarModel.avatarData) {
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * 下载面具资源
     *
     * @param item
     */
    internal fun doDownLoadAvatarUrl(
        view: View?,
        item: VideoChatAvatarBean,
        resUrl: String?,
        resMd5: String?,
        isFeel: Boolean
    ) {
        // Progress is stored on the item as a whole percent, so a later rebind sees it. Example:
        // 0.456 becomes 45 and keeps the progress view shown; at 100 it is hidden.
        NetWorkUtils.download(resUrl, resMd5, object : ProgressUIListener() {
            override fun onUIProgressChanged(
                numBytes: Long,
                totalBytes: Long,
                percent: Float,
                speed: Float
            ) {
                view?.run {
                    val rlProgress: RelativeLayout? =
                        findViewById(cn.syvefen.lib.sensetime.R.id.rlProgress)
                    val iconDownload: ImageView? =
                        findViewById(cn.syvefen.lib.sensetime.R.id.iconDownload)

                    iconDownload?.visibility = View.GONE
                    item.videoAvatarMetaData.percent = (percent * 100).toInt()
                    if (item.videoAvatarMetaData.percent < 100) {
                        rlProgress?.visibility = View.VISIBLE
                    } else {
                        rlProgress?.visibility = View.GONE
                    }
                }
            }

            // The host applies the avatar first; currentStickerItem was already set in
            // doSwitchStickerWork and is set again here unless isFeel.
            override fun onUIProgressFinish() {
                super.onUIProgressFinish()
                selectListener?.onSelectAvatar(item)
                if (!isFeel) {
                    currentStickerItem = item
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(isFilter: Boolean = false): SelectAvatarFilterDialog {
            val bundle = Bundle().apply {
                putBoolean("isFilter",isFilter)
            }
            val fragment = SelectAvatarFilterDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
