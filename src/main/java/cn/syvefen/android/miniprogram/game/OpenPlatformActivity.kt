package cn.syvefen.android.miniprogram.game

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.miniprogram.R
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.api.model.COPY_RIGHT_GAME
import cn.syvefen.android.miniprogram.auth.RealNameAuthManager
import cn.syvefen.android.miniprogram.core.activity.BridgeWebViewBean
import cn.syvefen.android.miniprogram.core.constant.SharePlatform
import cn.syvefen.android.miniprogram.game.bridge.AppletsBridgeModule
import cn.syvefen.android.miniprogram.game.bridge.BaseModule
import cn.syvefen.android.miniprogram.game.bridge.UserModule
import cn.syvefen.android.miniprogram.game.bridge.device.DeviceModule
import cn.syvefen.lib.basic.utils.notchlib.NotchScreenManager
import cn.syvefen.lib.utils.ext.singleClick
import com.tencent.smtt.sdk.WebView
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class OpenPlatformActivity : BaseKotlinActivity() {
    /**
     * Deserialized in initView and read by nearly every other method, so nothing may touch it
     * before initView has run.
     */
    private lateinit var appProperty: AppProperty
    /**
     * Assigned inside initBridgeModule; onShareEvent and onDestroy call into it, so both depend on
     * initView having reached that call.
     */
    private lateinit var baseModule: BaseModule
    /**
     * Being a set, an instance added twice is registered once; every member is attached under its
     * nameSpace() and removed again in onDestroy's delayed task.
     */
    private val bridgeModuleSet = mutableSetOf<AppletsBridgeModule>()
    private var realNameAuthManager: RealNameAuthManager? = null

    private var opShareBoard: OpenPlatformShareBoard? = null

    override fun getLayoutId(): Int = R.layout.layout_op_game

    override fun initView() {
        appProperty = intent.getSerializableExtra("property") as AppProperty
        if (appProperty.copyrightType == COPY_RIGHT_GAME) {
            realNameAuthManager = RealNameAuthManager(appProperty, this)
        }
        realNameAuthManager?.checkAuthState()


        // One flag drives three things: hiding the title bar, hiding the notch stub and setting
        // the fullscreen window flag.
        val showFullScreen = appProperty.window.showFullScreen()

        findViewById<RelativeLayout>(R.id.op_titleBar)
            .visibility = if (showFullScreen) View.GONE else View.VISIBLE

        findViewById<View>(R.id.notch_stub)
            .visibility = if (showFullScreen) View.GONE else View.VISIBLE

        fillFullScreenInterface(showFullScreen)

        // Only closeButton == 1 shows the menu capsule; any other value hides it.
        findViewById<LinearLayout>(R.id.rl_menu).visibility =
            if (appProperty.closeButton == 1) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.rl_share).singleClick(500L) {
            showShareBoard()
        }

        findViewById<RelativeLayout>(R.id.rl_circle).singleClick(500L) {
            finish()
        }

        // Each dot inside the menu gets the white point drawable, whatever the number of children.
        findViewById<LinearLayout>(R.id.ly_menu).run {
            for (index in 0 until this.childCount) {
                val childView = this.getChildAt(index)
                childView.setBackgroundResource(R.drawable.shape_point_white)
            }
        }

        findViewById<FrameLayout>(R.id.fl_ring).run {
            this.setBackgroundResource(R.drawable.bg_ring_dark)
            val child = this.getChildAt(0)
            child.setBackgroundResource(R.drawable.shape_point_white)
        }

        findViewById<View>(R.id.view_line)
            .setBackgroundColor(Color.parseColor("#979797"))

        findViewById<LinearLayout>(R.id.rl_menu).run {
            this.setBackgroundResource(R.drawable.bg_navigation_menu_grey)


        }

        findViewById<RelativeLayout>(R.id.rl_share).run {
            this.setBackgroundResource(R.drawable.bg_navigation_menu_left_grey)
        }

        findViewById<RelativeLayout>(R.id.rl_circle).run {
            this.setBackgroundResource(R.drawable.bg_navigation_menu_right_grey)
        }

        findViewById<AppCompatImageView>(R.id.op_title_back).singleClick(500L) {
            finish()
        }

        // Runs before loadUrl below, so every module is already attached when the first page
        // loads.
        initBridgeModule()

        val op_titleTextView = findViewById<TextView>(R.id.op_title_text)
        op_titleTextView.text = appProperty.name

        // Web contents debugging is on in every environment except production.
        WebView.setWebContentsDebuggingEnabled(!ApiEnv.isProd())
        findViewById<GameWebView>(R.id.op_webView).webViewClient = OpenPlatformWebViewClient(appProperty)
        findViewById<GameWebView>(R.id.op_webView).loadUrl(appProperty.h5Url)
    }

    /**
     * 填充全面屏接口
     */
    private fun fillFullScreenInterface(showFullScreen: Boolean) {
        // Swipe-back is disabled in both modes, not only in full screen.
        setSwipeBackEnable(false)

        if (showFullScreen) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            NotchScreenManager.getInstance().setDisplayInNotch(this)
        }
    }

    /**
     * 添加桥接方法类
     */
    private fun initBridgeModule() {
        bridgeModuleSet.add(DeviceModule(applicationContext))
        bridgeModuleSet.add(UserModule(WeakReference(this), appProperty))
        baseModule = BaseModule(appProperty)
        bridgeModuleSet.add(baseModule)
        // The host may supply extra modules through an optional callback; if the callback or its
        // result is null, nothing is added.
        SMPManager.jsBridgeInjectCallback?.invoke()?.run {
            bridgeModuleSet.addAll(this)
        }
        bridgeModuleSet.forEach {
            findViewById<GameWebView>(R.id.op_webView).addBridge(it, it.nameSpace())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must come before any content is set, so both window changes precede
        // super.onCreate.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        showStatusBar(false)

        // Paired with the unregister in onDestroy's delayed task; onShareEvent only receives
        // events while registered.
        EventBus.getDefault().register(this)
    }

    private fun showShareBoard() {
        // Each tap builds a new board and overwrites opShareBoard, which is the reference
        // onDestroy later destroys.
        opShareBoard = OpenPlatformShareBoard(this, appProperty).apply {
            setPlatformClickListener { view, platform ->
                when (platform) {
                    SharePlatform.RINGER -> OpShareUtils.shareToRing(appProperty)
                    SharePlatform.SQUARE -> OpShareUtils.shareToSquare(appProperty)
                    else -> {}
                }
            }
        }

        opShareBoard?.run {
            show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        baseModule.finishActivity()

        // Bridge removal, auth cleanup, EventBus unregister and board teardown run 500 ms later on
        // the main looper, so events posted in that window still reach onShareEvent.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                bridgeModuleSet.forEach {
                    it.destory()
                    findViewById<GameWebView>(R.id.op_webView).removeBridge(it.nameSpace())
                }
                realNameAuthManager?.destroy()
                EventBus.getDefault().unregister(this)
                if (LevitateManager.getInstance(1401).status == 2) {
                    LevitateManager.getInstance(1401).show()
                }

                opShareBoard?.destroy()
            }, 500L
        )
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, including the first one right after creation.
        EventBus.getDefault().post(
            BridgeWebViewBean()
                .apply {
                    action = "action_op_page_resume"
                }
        )
    }

    /**
     * Receives every JSONObject posted to the default EventBus; only the two share actions lead to
     * a call, and anything else is ignored.
     */
    @Subscribe
    fun onShareEvent(jsonObj: JSONObject) {
        try {
            // optBoolean yields false when "result" is missing, so a missing result is reported as
            // a failed share.
            val resultBoolean = jsonObj.optBoolean("result")
            // opt returns Object?, and the string comparisons below use equals, so only a String
            // action with exactly these values matches.
            val action = jsonObj.opt("action")
            when {
                action == "action_share_to_ringer" -> {
                    baseModule.onShareResult("ringer", resultBoolean)
                }
                action == "action_share_to_square" -> {
                    baseModule.onShareResult("square", resultBoolean)
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed here, so they never reach the code that posted
            // the event.
            e.printStackTrace()
        }
    }
}
