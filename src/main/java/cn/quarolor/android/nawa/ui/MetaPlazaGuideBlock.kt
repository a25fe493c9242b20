/*
 * Drives a guide panel through guide, download and plaza states using two view models shared
 * through the host activity. initView must run first, since it sets the lateinit viewBinding and
 * adds the observers: meta self data goes to showMetaPlaza, which either checks local resources or
 * shows the guide; a failed resource check opens the download view; a loaded avatar scene opens
 * plaza mode. Data loads three seconds after initView when preloading is allowed, or on the first
 * resume. Lifecycle callbacks pause, resume and stop the players and cancel pending posts, and
 * each state is reported to metaStatusListener.
 */
package cn.quarolor.android.nawa.ui

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.ui.listener.IMetaStatusListener
import cn.quarolor.android.nawa.util.MetaPlazaUtil
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.preload.ResPreloadAllocator
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.sensetime.databinding.LCmUserPageMetaGuideBinding
import cn.syvefen.lib.widget.toast.MateToast

class MetaPlazaGuideBlock(val activity: FragmentActivity) : LifecycleObserver {

    /**
     * Set to 1 for guide, 2 for download and 3 for plaza; status 4 (blocked) goes only to the
     * listener and is never stored here.
     */
    var currentStatus = 0

    private lateinit var viewBinding: LCmUserPageMetaGuideBinding
    private var loadingViewModel: MetaPlazaLoadingViewModel? = null
    private var metaPlazaViewModel: MetaPlazaViewModel? = null

    /**是否可以预加载*/
    private var canPreLoad: Boolean = false
    /**
     * Highest percent shown so far, so progress never moves backwards; the retry button resets it
     * to 0.
     */
    private var lastPercent: Int = 0

    /**
     * Makes the first-resume loading branch in onResume run only once.
     */
    private var isFirst: Boolean = true

    var metaStatusListener: IMetaStatusListener? = null

    /**
     * Preloading needs both the remote flag (read with true as the default) and the allocator's
     * permission for "metaPlaza".
     */
    fun canPreLoad(): Boolean {
        //支持预加载
        val preload = RingConfigCenter.getBoolean("meta_plaza_resource_pre_download", true)
        val canPreLoad: Boolean = ResPreloadAllocator.canPreload("metaPlaza")

        return preload && canPreLoad
    }

    /**
     * Results come back through LiveData; this block observes only metaSelfLiveData, which leads
     * on to showMetaPlaza.
     */
    private fun loadData() {

        //拉取CG+捏脸配置
        metaPlazaViewModel?.loadCg()
        metaPlazaViewModel?.loadMetaSelf()

        //加载朋友
        metaPlazaViewModel?.loadMetaFriends(false)
        metaPlazaViewModel?.getNewListing()
    }

    /**
     * Stops a second load when both the delayed post and the first onResume would fire.
     */
    private var isLoadData: Boolean = false
    private val handler = Handler(Looper.getMainLooper())

    fun initView(view: View) {
        loadingViewModel = ViewModelProvider(activity).get(MetaPlazaLoadingViewModel::class.java)
        metaPlazaViewModel = ViewModelProvider(activity).get(MetaPlazaViewModel::class.java)
        viewBinding = LCmUserPageMetaGuideBinding.bind(view)

        // A null or false load status hides the progress views and shows the download (retry)
        // button.
        loadingViewModel?.loadStatusLiveData?.observe(activity, Observer { res ->
            if (res==null || !res) {
                viewBinding.pbPercent.visibility = View.GONE
                viewBinding.tvPercent.visibility = View.GONE
                viewBinding.tvDownload.visibility = View.VISIBLE
            }
        })

        loadingViewModel?.loadingLiveData?.observe(activity, Observer { it ->
            if (lastPercent < it && it <= 99) {
                viewBinding.pbPercent.progress = it
                viewBinding.tvPercent.text = "$it" + "%"
                lastPercent = it
            }
        })
        // Only an explicit false switches to download mode; null is ignored.
        loadingViewModel?.checkStatusLiveData?.observe(activity) {
            if (it != null && !it) {
                //资源加载失败
                showLoadModel()
            }
        }

        metaPlazaViewModel?.metaSelfLiveData?.observe(activity, Observer { i ->
            showMetaPlaza(i)
        })

        metaPlazaViewModel?.avatarSceneLoadLiveData?.observe(activity, Observer {
            if (it) {
                showPlazaMode()
            }
        })

        canPreLoad = canPreLoad()
        // isLoadData is set inside the posted callback, so if onResume comes first it cancels this
        // post and loads at once.
        if (canPreLoad) {
            //延迟三秒拉接口
            handler.postDelayed(
                {
                    isLoadData = true
                    loadData()
                }, 3000
            )
        }


    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // viewBinding is lateinit, so this throws if initView was never called.
        viewBinding.tvPlayer.stop()
        viewBinding.tvGuidePlayer.stop()

        loadingViewModel?.reset()
        handler.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        viewBinding.tvGuidePlayer.pause()
        viewBinding.tvPlayer.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // First resume: without preload, load now; with preload not yet fired, cancel the delayed
        // post and load now; if it already fired, do nothing.
        if (isFirst) {
            if (!canPreLoad) {
                loadData()
            } else if (!isLoadData) {
                //进入onResume时，没有拉取数据，则立即拉取一次
                handler.removeCallbacksAndMessages(null)
                loadData()
                isLoadData = true
            }
            isFirst = false
        }

        //接口下发有值，直接展示
        val blockImage: Int = MetaPlazaUtil.getBlockImage()
        // A nonzero block image shows the overlay, reports status 4 and leaves the players paused.
        if (blockImage != 0) {
            viewBinding.mivBlockView.load(blockImage)
            viewBinding.mivBlockView.visibility = View.VISIBLE
            metaStatusListener?.onStatusChange(4)
        } else {
            //接口下发无限制，则正常模式
            viewBinding.mivBlockView.visibility = View.GONE
            viewBinding.tvGuidePlayer.resume()
            viewBinding.tvPlayer.resume()
        }
    }

    /**
     * 进入引导模式
     */
    fun showGuideModel() {
        currentStatus = 1
        viewBinding.tvPlayer.visibility = View.GONE
        viewBinding.tvGuidePlayer.start()
        viewBinding.tvGuidePlayer.visibility = View.VISIBLE

        // The checks run in order: a fast-click throttle, then a block toast, then a reload if the
        // meta self request failed, and only then the click event and the jump.
        viewBinding.root.setOnClickListener {

            if (!FastClickUtil.canClick()) return@setOnClickListener

            if (MetaPlazaUtil.showBlockToast()) return@setOnClickListener

            if (metaPlazaViewModel?.metaSelfError == true) {
                MateToast.showToast("网络异常,已重新请求")
                loadData()
                return@setOnClickListener
            }

            val param = HashMap<String, Any>()
            // type is 1 when experiment "211039" returns "a", otherwise 0; the same rule feeds the
            // exposure event below.
            param["type"] = if (Exp.getValue("211039", String::class, ExpUtils.default(String::class), false) == "a") {
                1
            }
            else {
                0
            }
            RingAnalyticsV2.getInstance().onEvent("clk", "Meta_new_click", param)
            MetaPlazaUtil.jumpToActive()
        }

        metaStatusListener?.onStatusChange(1)
        metaStatusListener?.onPlazaStatusChange(false)

        val param = HashMap<String,Any?>()
        param["type"] =
            if (Exp.getValue(
                    "211039",
                    String::class,
                    ExpUtils.default(String::class),
                    false
                ) == "a"
            ) 1 else 0
        // The exposure event fires every time guide mode is entered.
        RingAnalyticsV2.getInstance().onEvent("exp", "Meta_new_show", param as Map<String, Any>?)

    }

    /**
     * 进入"下载资源加载模式"
     */
    fun showLoadModel() {
        // The font is loaded from assets again on every call.
        currentStatus = 2
        //Helvetica-BoldOblique.ttf
        viewBinding.tvPercent.typeface = Typeface.createFromAsset(
            CornerStone.getContext().assets,
            "font/Helvetica-BoldOblique.ttf"
        )
        viewBinding.tvPlayer.visibility = View.VISIBLE
        viewBinding.tvGuidePlayer.visibility = View.GONE

        viewBinding.pbPercent.visibility = View.VISIBLE
        viewBinding.tvPercent.visibility = View.VISIBLE
        viewBinding.tvDownload.visibility = View.GONE

        // A retry resets progress to 0 and requests meta self again; the answer returns through
        // metaSelfLiveData to showMetaPlaza.
        viewBinding.tvDownload.setOnClickListener {
            //重试
            viewBinding.pbPercent.progress = 0
            lastPercent = 0
            viewBinding.pbPercent.visibility = View.VISIBLE
            viewBinding.tvPercent.text = "0%"
            viewBinding.tvPercent.visibility = View.VISIBLE
            viewBinding.tvDownload.visibility = View.GONE
            metaPlazaViewModel?.loadMetaSelf()
        }

        // The download starts only if meta self data is already held; otherwise the view shows 0%
        // until a retry.
        val metaSelf = metaPlazaViewModel?.metaSelf
        metaSelf?.let {
            //开始下载
            loadingViewModel?.loadRes(it)
        }
        metaStatusListener?.onPlazaStatusChange(false)
        metaStatusListener?.onStatusChange(2)
    }

    /**
     * 有捏脸数据
     */
    fun showMetaPlaza(metaPlazaUser: MetaPlazaUserMo?) {
        // Non-null data in a high-memory scene shows nothing; otherwise the resource check reports
        // through checkStatusLiveData. Null data opens the guide.
        metaPlazaUser?.apply {
            if (MetaPlazaUtil.isHighMemScene()) return

            //检测资源，并加载
            loadingViewModel?.checkLocalResource(this)
        } ?: run {
            //进入引导动画
            showGuideModel()
        }

    }

    fun showPlazaMode() {
        currentStatus = 3
        // Progress is set to 100 here, the one value the loading observer never writes.
        viewBinding.pbPercent.progress = 100
        viewBinding.tvPercent.text = "100%"

        viewBinding.metaPlazaGuideView.visibility = View.GONE

        metaStatusListener?.onStatusChange(3)
    }
}
