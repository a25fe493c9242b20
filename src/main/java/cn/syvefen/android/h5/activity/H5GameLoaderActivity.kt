/*
 * Downloads and unpacks an H5 game's resource package, then routes to the game page and closes
 * itself. Intent extras are read first, then the download starts, after the progress view is laid
 * out when one is given. On success the version is stored in MMKV, old data is deleted and the
 * archive is unzipped on a background thread. A query map is built from params and the game's
 * window settings, and the router gets the local start file's path with the queries appended. On
 * failure a retry dialog either restarts the download or finishes; subclasses supply the layout,
 * name, progress and result hooks.
 */
package cn.syvefen.android.h5.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.schedulers.RxSchedulers2
import cn.melvono.lib.ring_entity.GameProperty
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.h5.R
import cn.syvefen.android.h5.utils.H5GameHelper
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.RingProgressUIListener
import cn.syvefen.android.user.api.bean.GameParamsBean
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.subscribeWithCrash
import cn.syvefen.lib.utils.ext.throttleClicks
import cn.syvefen.lib.widget.toast.MateToast
import com.google.common.base.Optional
import com.tencent.mmkv.MMKV
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.CompletableSource
import io.reactivex.Observable
import java.io.File
import app.rx.MainThreadScheduler

/**
 * 下载并解压H5游戏资源后启动游戏页面
 */
abstract class H5GameLoaderActivity : BaseActivity<IPresenter>(), ScopeProvider {
    /**
     * Comes from the QUERY extra; when it is null, downloadZip finishes the activity before any
     * download starts.
     */
    private var query: String? = null
    /**
     * A raw JSON string from the PARAMS extra. It is read for source and merged into the query map
     * handed to the game page.
     */
    var params: String? = null
    var gameId: Int = 0
    @StringRes
    protected open fun retryTitle(): Int {
        return R.string.c_h5_net_error_title
    }

    @StringRes
    protected open fun retryContent(): Int {
        return R.string.c_h5_net_error_content
    }

    /**
     * Set in dataInit, and true only for one specific gameId; when true, downloadZip records
     * startDownTime.
     */
    var needUpload = false

    var source = 0
    /**
     * Taken from MODEL_DATA only if that extra is a GameProperty. Its id, resUrl, version, window
     * and startUrl drive the download, unzip and route steps.
     */
    private var gameProperty: GameProperty? = null

    @LayoutRes
    protected abstract fun layout(): Int

    // 进度view
    protected open fun progressView(): View? {
        return null
    }

    @SuppressLint("CheckResult")
    override fun init(savedInstanceState: Bundle?) {
        setContentView(layout())
        overridePendingTransition(cn.syvefen.lib.sensetime.R.anim.anim_alpha_in, cn.syvefen.lib.sensetime.R.anim.anim_alpha_out)
        dataInit()
        // The subscription is disposed through requestScope, so the callbacks do not run after the
        // lifecycle scope ends; an error only shows the load-error toast.
        Observable.just(progressView())
            .subscribeOn(MainThreadScheduler.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it != null) {
                    // Posting to the view delays the download and UI setup until the view's queue
                    // runs, so early progress updates reach a view that is attached.
                    it.post {
                        downloadZip()
                        uiInit()
                    }
                } else {
                    downloadZip()
                    uiInit()
                }
            }, {
                MateToast.showToast(R.string.c_h5_game_load_error)
            }, {

            })
    }

    protected abstract fun gameName(): String

    protected open fun uiInit() {
        //需要子类实现，不是必须
    }

    /**
     * 更新下载进度
     *
     * @param percent 进度百分比
     */
    protected abstract fun updatePercent(percent: Int)

    private fun dataInit() {
        params = intent?.getStringExtra(PARAMS)
        query = intent?.getStringExtra(QUERY)
        gameId = intent?.getIntExtra(GAME_ID, 0) ?: 0
        val data = intent?.getSerializableExtra(MODEL_DATA)
        if (data is GameProperty) {
            this.gameProperty = data
        }
        // Only source is taken from params; if parsing gives null, source keeps its value.
        GsonUtils.jsonToEntity(params, GameParamsBean::class.java)?.also {
            source = it.source
        }
        needUpload = gameId == 1000001
    }

    /**
     * Runs on start and again from the retry dialog's confirm button.
     */
    private fun downloadZip() {
        if (query == null) {
            finish()
            MateToast.showToast(R.string.c_h5_game_error_params)
            return
        }
        if (needUpload) {
            startDownTime = System.currentTimeMillis()
        }
        H5GameHelper.downloadRes(
            gameProperty?.id,
            gameProperty?.resUrl,
            gameName(),
            this,
            object : RingProgressUIListener() {
                override fun onSuccess() {
                    val gameId = gameProperty?.id
                    val version = gameProperty?.version
                    if (gameId.isNotBlank() && version.isNotBlank()) {
                        // Stores the downloaded version under the game id, and only when both are
                        // non-blank.
                        MMKV.defaultMMKV().putString(gameId, version)
                    }
                    // The unzip and routing step is started before the subclass's downloadSuc hook
                    // runs.
                    startH5Game(gameProperty?.id)
                    downloadSuc()
                }

                override fun onFail(msg: String) {
                    retryDialog()
                }

                override fun onProgress(progress: Int) {
                    updatePercent(progress)
                }
            })
    }

    private fun retryDialog() {
        // No dialog is shown on an activity that is going away.
        if (isDestroyed || isFinishing) {
            return
        }
        // Committing a DialogFragment after the state is saved throws IllegalStateException, so
        // the activity finishes instead.
        if (supportFragmentManager.isStateSaved) {
            finish()
            return
        }
        downloadFail()
        val config = RingDialogConfig()
        val dialog = RingDialogFragment.newInstance(config)
        config.apply {
            title(getString(retryTitle()))
            verticalMargin(24, 0)
            text(getString(retryContent()))
            verticalMargin(12, 24)
            button(
                true,
                getString(R.string.c_h5_go_later),
                R.style.No_Button_2
            ) {
                dialog.dismiss()
                finish()
            }
            verticalMargin(0, 24)
            button(
                true,
                getString(R.string.c_h5_go_now),
                R.style.Yes_Button_1
            ) {
                // The progress display is reset to 0 before the download restarts, so the old
                // percentage does not stay.
                updatePercent(0)
                downloadZip()
                dialog.dismiss()
            }
        }
        dialog.show(supportFragmentManager, "download_dialog")

    }

    protected abstract fun downloadSuc()
    protected abstract fun downloadFail()

    @SuppressLint("CheckResult")
    private fun startH5Game(gameId: String?) {
        // Optional wraps the possibly null id, because RxJava 2 does not allow null items.
        Observable.just(Optional.fromNullable(gameId))
            .observeOn(RxSchedulers2.background())
            .doOnNext {
                // Old data is deleted before the unzip, both off the main thread.
                H5GameHelper.deleteOldData(it.orNull(), gameName())
                H5GameHelper.unZipFile(it.orNull(), gameName())
            }
            .map {
                val window = gameProperty?.window
                if (window == null) {
                    // An empty string, a quoted empty string and the literal null all count as no
                    // params. Without window settings, the map is just the parsed params.
                    if (TextUtils.isEmpty(params) || "\"\"" == params || "null" == params) {
                        LinkedHashMap<String, String>()
                    } else {
                        GsonUtils.stringToMap(params)
                    }
                } else {
                    val map = LinkedHashMap<String, String>()
                    if (!TextUtils.isEmpty(params) && "\"\"" != params && "null" != params) {
                        GsonUtils.stringToMap(params)?.apply {
                            map.putAll(this)
                        }
                    }
                    // Window fields go in last, so they override params with the same key: params
                    // {"a":"1","w":"x"} with window {"w":"y"} gives {"a":"1","w":"y"}.
                    map.putAll(GsonUtils.stringToMap(GsonTool.entityToJson(window)))
                    map
                }
            }
            .observeOn(MainThreadScheduler.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { query ->
                val startPagePath = H5GameHelper.gameStartFilePath(
                    gameProperty?.id, gameProperty?.startUrl,
                    gameName()
                )
                // A blank path and a missing file get separate toasts; in neither case does any
                // routing happen.
                if (startPagePath.isNullOrBlank()) {
                    MateToast.showToast(R.string.c_h5_game_file_create_fail)
                } else if (File(startPagePath).exists().not()) {
                    MateToast.showToast(R.string.c_h5_res_start_fail)
                } else {
                    RingRouter.instance().route(H5GameHelper.getGameRouterPath(gameProperty?.id))
                        .withString(
                            "url",
                            H5GameHelper.createFilePathWithQuery(startPagePath, this@H5GameLoaderActivity.query, query)
                        ).navigate()
                }
                // The loader finishes whatever the outcome, so pressing back does not return to
                // it.
                finish()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature and fullscreen flags are set before super.onCreate, because
        // requestWindowFeature must come before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * Stays 0 unless needUpload is true when downloadZip runs.
     */
    var startDownTime = 0L

    @SuppressLint("CheckResult")
    override fun bindEvent() {
        // The back button is throttled to 500 ms. Its UNBOUND scope means the lifecycle does not
        // dispose it, and it reports a failure before finishing.
        vh.getView<View>(R.id.iv_back).throttleClicks(500L)
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribeWithCrash {
                downloadFail()
                finish()
            }
    }

    /**
     * This scope is the one used by the autoDisposable(this) calls in init and startH5Game.
     */
    override fun requestScope(): CompletableSource {
        return AndroidLifecycleScopeProvider.from(this).requestScope()
    }

    companion object {
        const val MODEL_DATA = "MODEL_DATA"
        const val GAME_ID = "gameId"
        const val PARAMS = "params"
        const val QUERY = "query"
    }

    override fun finish() {
        super.finish()
        // The same fade animations are used on exit as on entry in init.
        overridePendingTransition(cn.syvefen.lib.sensetime.R.anim.anim_alpha_in, cn.syvefen.lib.sensetime.R.anim.anim_alpha_out)

    }
}
