/*
 * Reads an AppProperty and launch parameters from the launching Intent, shows the app's icon, name
 * and version description, then downloads the app's zip package and shows progress as a percentage
 * after the name. init sets the order: dataInit fills appProperty, gameId, source, params and
 * query; checkParams may finish the activity; only an activity that is still running starts
 * downloadZip. On success, a background task checks the file with checkValidity and unpacks it
 * through h5Helper when it is valid; jumpToH5 then builds the start path, opens it and finishes.
 * On failure, retryDialog offers to download again or to leave.
 */
package cn.syvefen.android.miniprogram.activity

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.miniprogram.R
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.utils.Executor
import cn.syvefen.android.miniprogram.utils.log
import cn.syvefen.android.miniprogram.utils.runOnMain
import cn.syvefen.android.miniprogram.utils.trackPef
import cn.syvefen.android.miniprogram.utils.helper.AbstractHelper
import cn.syvefen.android.miniprogram.utils.helper.FullZipHelper
import cn.syvefen.android.miniprogram.utils.SmpDownloadListener
import cn.syvefen.android.user.api.bean.GameParamsBean
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.imlib.utils.ListUtils
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.subscribeWithCrash
import cn.syvefen.lib.utils.ext.throttleClicks
import cn.syvefen.lib.widget.toast.MateToast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.CompletableSource

import java.io.File

/**
 * 全量小程序
 */
open class ResourceLoaderActivity : BaseActivity<IPresenter>(), ScopeProvider, IPageParams {

    /**
     * Set only by dataInit when the Intent carries MODEL_DATA. downloadZip, updatePercent and
     * jumpToH5 read it, and reading it before dataInit has succeeded throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var appProperty: AppProperty
    /**
     * Set just before a download job is built, including on each retry. petStatistics subtracts it
     * from the current time to report elapsed milliseconds.
     */
    var downloadStartTime: Long = 0

    /**
     * Taken from the source field of the params JSON. It is 0 when the parsed bean or its field is
     * null.
     */
    var source: Int = 0
    /**
     * Derived from appProperty.id, or 0 when the id is null. The value 10 switches the page id in
     * id() and enables petStatistics.
     */
    var gameId: Int = 0

    /**
     * Raw QUERY extra. When it is null, checkParams finishes the activity; when it is non-empty,
     * jumpToH5 drops the ext map from the target path.
     */
    protected var query: String? = null
    var params: String? = null

    var load: Boolean = false

    /**
     * Intent extra keys read by dataInit.
     */
    companion object {
        const val MODEL_DATA = "MODEL_DATA"
        const val PARAMS = "params"
        const val QUERY = "query"
    }

    /**
     * Zip naming, the download directory, unzipping, the version cache and routing all go through
     * this helper. A subclass that overrides it changes where packages are stored and how they are
     * opened.
     */
    open val h5Helper: AbstractHelper
        get() = FullZipHelper

    /**
     * Ties AutoDispose subscriptions made against this activity to its Android lifecycle.
     */
    override fun requestScope(): CompletableSource {
        return AndroidLifecycleScopeProvider.from(this).requestScope()
    }

    /**
     * Returns an empty string when resUrl is null, and downloadZip treats that as an invalid link
     * and finishes.
     */
    open fun downloadUrl(appProperty: AppProperty): String {
        return appProperty.resUrl ?: ""
    }

    /**
     * Back-button clicks are throttled to one per 500 ms and finish the activity. The UNBOUND
     * scope means the lifecycle does not dispose the subscription.
     */
    override fun bindEvent() {
        vh.getView<View>(R.id.iv_back).throttleClicks(500)
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribeWithCrash {
                finish()
            }
    }

    /**
     * Returns false only when MODEL_DATA is missing or is not an AppProperty, after showing a
     * toast. init then skips tracking, checks and the download. Otherwise it fills the fields and
     * binds the icon, name and description views.
     */
    private fun dataInit(): Boolean {
        params = intent?.getStringExtra(PARAMS)
        query = intent?.getStringExtra(QUERY)
        val appProperty = intent?.getSerializableExtra(MODEL_DATA) as? AppProperty
        if (appProperty == null) {
            ToastUtils.show("核心数据为空，无法启动")
            return false
        }
        this.appProperty = appProperty
        gameId = appProperty.id?.toInt() ?: 0

        val gameParamsBean = GsonUtils.jsonToEntity(params, GameParamsBean::class.java)
        source = gameParamsBean?.source ?: 0

        if (!ListUtils.isEmpty(appProperty.icons)) {
            // Only the first icon is used. A .gif is loaded as an animated GifDrawable; any other
            // image is circle-cropped into a 60 dp tall view that is re-anchored to the horizontal
            // centre, 190 dp from the top.
            val src = appProperty.icons!![0].src!!
            if (src.endsWith(".gif")) {
                Glide.with(findViewById<ImageView>(R.id.img_icon))
                    .asGif()
                    .load(src)
                    .into(object : SimpleTarget<GifDrawable?>() {
                        // A custom SimpleTarget does not set the view itself, so the drawable is
                        // assigned here and the animation is started by hand.
                        override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable?>?) {
                            findViewById<ImageView>(R.id.img_icon).setImageDrawable(resource)
                            resource.start()
                        }
                    })
            } else {
                val imgIcon = findViewById<ImageView>(R.id.img_icon)
                val width: Float = ScreenUtils.dpToPx(60f)
                imgIcon.layoutParams.height = width.toInt()
                (imgIcon.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_BOTTOM)
                (imgIcon.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL)
                (imgIcon.layoutParams as RelativeLayout.LayoutParams).topMargin = ScreenUtils.dpToPx(190f).toInt()
                Glide.with(imgIcon)
                    .asDrawable()
                    .load(src)
                    .circleCrop()
                    .into(object : SimpleTarget<Drawable?>() {

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                            findViewById<ImageView>(R.id.img_icon).setImageDrawable(resource)
                        }
                    })
            }
        }
        findViewById<TextView>(R.id.tv_appName).text = appProperty.name
        findViewById<TextView>(R.id.tv_desc).text = appProperty.versionDesc
        // The description row is shown only when versionDesc has non-blank text; a description
        // made only of spaces hides it.
        if (!TextUtils.isEmpty(appProperty.versionDesc) && !TextUtils.isEmpty(appProperty.versionDesc?.trim())) {
            findViewById<RelativeLayout>(R.id.rl_desc).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_desc).visibility = View.GONE
        }
        return true
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * Page id reported for analytics. A gameId of 10 gets its own id.
     */
    override fun id(): String {
        return if (gameId == 10) {
            "MEpet_AppLoading"
        } else {
            "OpenPlatform_ResourceLoad"
        }
    }

    /**
     * The layout must be set before dataInit, because dataInit looks up views with findViewById.
     */
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_program_load)
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
        if (dataInit()) {
            trackPef("OP_APP_LOADING", mapOf("appid" to appProperty.id), true)
            checkParams()
            // checkParams may already have called finish; this check keeps a download from
            // starting for an activity that is closing.
            if (!isFinishing) {
                downloadZip()
            }
        }
    }

    /**
     * With no query, the activity closes and shows an error toast. Subclasses can override this to
     * accept other inputs.
     */
    protected open fun checkParams() {
        if (query == null) {
            finish()
            MateToast.showToast(R.string.h5_game_error_params)
        }
    }

    /**
     * Kept so that finish and onBackPressed can cancel the current download. Each retry replaces
     * it with a new job.
     */
    var downloadJob: SingleDownloadJob? = null

    /**
     * 下载zip包核心逻辑
     */
    private fun downloadZip() {
        // An empty URL ends the activity without creating a job; otherwise the start time is
        // recorded and a new job is built and started.
        var url = downloadUrl(appProperty)
        if (url.isEmpty()) {
            ToastUtils.show("无效的下载链接")
            log("无效的下载")
            finish()
        } else {
            downloadStartTime = System.currentTimeMillis()
            downloadJob = MateDownload.builder()
                .url(url)
                .listener(object : SmpDownloadListener(appProperty) {
                    // A failure reports status 0 and then shows the retry dialog on the UI thread.
                    override fun onDownloadFailed(errorCode: Int, errorMessage: String) {
                        super.onDownloadFailed(errorCode, errorMessage)
                        petStatistics(0)
                        runOnUiThread {
                            retryDialog()
                        }
                    }

                    // Progress is truncated to a whole number, so 42.7 is shown as 42%.
                    override fun onDownloading(progress: Float, total: Long) {
                        super.onDownloading(progress, total)
                        updatePercent(progress.toInt())
                    }

                    // The validity check, unzipping and the version-cache write run on Executor,
                    // away from the callback thread.
                    override fun onDownloadSuccess(filePath: File) {
                        super.onDownloadSuccess(filePath)
                        Executor.execute {
                            var checkValidity = checkValidity(filePath, appProperty)
                            // An invalid file is deleted, but startH5Game still runs with false,
                            // which skips unzipping and jumps straight to jumpToH5.
                            if (!checkValidity) {
                                log("文件MD5跟文件不匹配，走全量远程，下载地址为${appProperty.launchUrl} md5=${appProperty.launchMd5}")
                                filePath.deleteRecursively()
                            }
                            petStatistics(1)
                            startH5Game(appProperty, checkValidity)
                        }
                    }
                })
                .config(DownloadOption().apply {
                    breakpoint = true
                    userAgent = "smp"
                    // The file name comes from the app id and version, so each version gets its
                    // own zip name in the helper's directory.
                    fileName = h5Helper.getZipFileName(appProperty.id, appProperty.version)
                    saveDir(h5Helper.getDownloadDirPath())
                    callbackOnUIThread = true
                })
                .build().also {
                    it?.start()
                }
        }
    }

    /**
     * Sends a loading-status event only when gameId is 10. Status 1 marks success and 0 marks
     * failure. Any exception from building or sending the event is discarded.
     */
    fun petStatistics(status: Int) {
        if (gameId == 10) {
            try {
                val params: MutableMap<String, Any> = HashMap()
                params["Status"] = status
                params["Time"] = System.currentTimeMillis() - downloadStartTime
                RingAnalyticsV2.getInstance().onEvent("exp", "MEpet_AppLoadingStatus", params)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 开始加载
     */
    fun startH5Game(appProperty: AppProperty, checkValidity: Boolean) {
        // Runs on the Executor thread and deletes old data for the app first. After a successful
        // unzip, the version is written to the cache before jumpToH5 is posted to the UI thread;
        // if unzipping fails, a toast and the retry dialog are shown instead.
        var appid = appProperty.id
        h5Helper.deleteOldData(appid)
        if (!checkValidity) {
            log("走普通虚拟域")
            runOnUiThread {
                jumpToH5(appProperty)
            }
        } else {
            val version = appProperty.version
            if (h5Helper.unZipFile(appid, version)) {
                h5Helper.writeVersionToCache(appProperty.version, appProperty.id)
                runOnUiThread {
                    jumpToH5(appProperty)
                }
            } else {
                ToastUtils.show("资源校验异常，请重试")
                log("解压失败")
                retryDialog()
            }
        }
    }

    /**
     * Does nothing once the activity is destroyed or finishing. After the state has been saved,
     * showing the fragment would throw IllegalStateException, so the activity finishes instead.
     */
    protected open fun retryDialog() {
        runOnMain {
            if (isDestroyed || isFinishing) {
                return@runOnMain
            }
            if (supportFragmentManager.isStateSaved) {
                finish()
                return@runOnMain
            }
            trackPef("OP_APP_RETRY")
            val config = RingDialogConfig()
            val fragment = RingDialogFragment.newInstance(config)
            config.title(getString(R.string.h5_net_error_title))
                .verticalMargin(24, 0)
                .text(getString(R.string.h5_net_error_content))
                .verticalMargin(12, 24)
                .button(true, getString(R.string.h5_go_later), R.style.No_Button_2) {
                    fragment.dismiss()
                    finish()
                }.verticalMargin(0, 24)
                .button(true, getString(R.string.h5_go_now), R.style.Yes_Button_1) {
                    // Retry resets the shown progress to 0% and builds a new download job.
                    updatePercent(0)
                    downloadZip()
                    fragment.dismiss()
                }
            fragment.show(supportFragmentManager, "download_dialog")
        }
    }

    /**
     * 校验内容
     * @return true 通过
     */
    protected open fun checkValidity(
        file: File,
        appProperty: AppProperty
    ): Boolean {
        // The default accepts every file, so unzipping is always attempted unless a subclass
        // overrides this check.
        return true
    }

    @SuppressLint("SetTextI18n")
    fun updatePercent(progress: Int) {
        // Replaces the name text set by dataInit; for example, the name "Demo" at 42 becomes "Demo
        // 42%".
        findViewById<TextView>(R.id.tv_appName).text = "${appProperty.name} ${progress}%"
    }

    /**
     * Also cancels any running download, so closing from any path stops the job.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
        downloadJob?.cancel()
    }

    /**
     * 跳轉至webActivity
     */
    open fun jumpToH5(appProperty: AppProperty) {
        //1.加载本地html 2.打开
        val gameFullFilepath = h5Helper.gameStartFilePath(appProperty.id, appProperty.startUrl)
        log("gameFullFilepath=${gameFullFilepath}")
        // For a startUrl of "game/index.html?x=1", the text before ".html" is "game/index", which
        // gives "game/index.html". Without ".html" the file part is empty. This path is used only
        // to log the game version.
        val indexPath = h5Helper.gameStartFilePath(appProperty.id.toString(), if (appProperty.startUrl.contains(".html")) "${appProperty.startUrl?.split(".html")?.get(0)}.html" else "")
        log("indexPath=${indexPath}")
        if (gameFullFilepath.isEmpty()) {
            MateToast.showToast(R.string.h5_game_file_create_fail)
        } else {
            Executor.execute {
                SLogApi.d("smp", "当前游戏版本号是${h5Helper.getGameRealVersion(File(indexPath))}")
            }

            // These keys change appProperty.ext itself. showCapsule is set only when closeButton
            // is 1.
            appProperty.ext["openPlatformAppId"] = appProperty.id
            if (appProperty.closeButton == 1) {
                appProperty.ext["showCapsule"] = "true"
            }
            val h5_Router = h5Helper.getGameRouterPath(appProperty.id, appProperty.isVideo)
            // 有query时不再附带ext参数
            val ext = if (!query.isNullOrEmpty()) {
                emptyMap()
            } else {
                appProperty.ext
            }
            val createFilePathWithQuery = h5Helper.createFilePathWithQuery(gameFullFilepath, query, ext)
            log("targetUrl=${createFilePathWithQuery}")
            trackPef("OP_APP_START", mapOf("version" to appProperty.version))
            // Opens the built path through the helper's router. finish below runs either way,
            // including after the file-creation error toast.
            appProperty.jumpToWeb(h5_Router, createFilePathWithQuery)
        }
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        downloadJob?.cancel()
    }

    /**
     * The window flags are set before super.onCreate so they come before setContentView, because
     * requestWindowFeature throws once content has been added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
    }

    /**
     * Page parameters for analytics carry only gameId under "appid".
     */
    override fun params(): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["appid"] = gameId
        return params
    }
}
