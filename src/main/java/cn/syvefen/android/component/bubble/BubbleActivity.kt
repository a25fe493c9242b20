/*
 * Runs a full-screen bubble page whose bubble views are owned by StatusHelper, which is attached
 * to the two frame layouts and given the BubbleViewModel in init. The ViewModel loads the list,
 * and its LiveData pushes the list and the skin count back into the helper and the count label.
 * The menu popup changes the list type and reloads, while the publish button starts
 * BubblePublishedActivity for a result that is added to the helper as a new bubble. Lifecycle
 * callbacks pause and resume scrolling, and onDestroy releases the helper and stops both Lottie
 * loops.
 */
package cn.syvefen.android.component.bubble

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.bubble.api.BubbleViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.helper.StatusHelper
import cn.syvefen.android.component.bubble.interceptor.BubbleInterceptor
import cn.syvefen.android.component.bubble.pop.BubbleMenuPop
import cn.syvefen.android.component.bubble.ubt.BubbleUbt
import cn.syvefen.android.component.bubble.vh.BubbleCallback
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.utils.ext.show
import com.airbnb.lottie.LottieDrawable
import razerdp.basepopup.BasePopupWindow

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val BubbleActivity.backIv: android.widget.ImageView
    get() = findViewById(R.id.backIv)
/**
 * Each getter calls findViewById on every access with no caching, so they only work after
 * setContentView in init.
 */
private val BubbleActivity.bgLottieView: com.airbnb.lottie.LottieAnimationView
    get() = findViewById(R.id.bgLottieView)
private val BubbleActivity.bottomBubbleFl: android.widget.FrameLayout
    get() = findViewById(R.id.bottomBubbleFl)
private val BubbleActivity.containerFl: android.widget.FrameLayout
    get() = findViewById(R.id.containerFl)
private val BubbleActivity.historyRecordTv: android.widget.TextView
    get() = findViewById(R.id.historyRecordTv)
private val BubbleActivity.menuTv: android.widget.TextView
    get() = findViewById(R.id.menuTv)
private val BubbleActivity.publishLottieView: com.airbnb.lottie.LottieAnimationView
    get() = findViewById(R.id.publishLottieView)
private val BubbleActivity.skipCountTv: android.widget.TextView
    get() = findViewById(R.id.skipCountTv)

/**
 * Navigation to this router path goes through BubbleInterceptor.
 */
@Router(path = "/chat/bubbling", interceptors = [BubbleInterceptor::class])
@StatusBar(show = false)
class BubbleActivity : BaseActivity<IPresenter>(), BubbleCallback, IPageParams {
    companion object {
        /**
         * Matched in onActivityResult to pick out results from the publish screen.
         */
        private const val REQUEST_CODE_PUBLISH = 2000
        @JvmStatic
        fun openActivity(context: Context?) {
            // A null or non-Activity context does nothing; otherwise a Flutter page is opened with
            // null arguments rather than starting this activity.
            if(context  is Activity){
                SAFlutterKit.openFlutterPage("page_ring_bubbling", null)
            }
        }
    }


    // Null means no popup is open; it is cleared on both selection and dismiss, so the next menu
    // tap builds a fresh popup.
    private var bubbleMenuPop: BubbleMenuPop? = null
    // Read from the "source" extra and only reported through params().
    private var mSource: String? = null

    private val mStatusHelper: StatusHelper by lazy { // 初始化
        StatusHelper(this)
    }
    // Scoped to this activity through ViewModelProvider, so it survives configuration changes.
    private val mBubbleViewModel: BubbleViewModel by lazy { // 初始化 ViewModel
        ViewModelProvider(this)[BubbleViewModel::class.java]
    }

    /**
     * 初始化数据观察
     */
    private fun initViewModelObserver() {
        // Loading starts before the observers attach; LiveData still delivers its latest value
        // once the observer becomes active.
        mBubbleViewModel.loadBubbleList()
        // 气泡列表数据
        mBubbleViewModel.bubbleListLiveData.observe(this) { bean ->
            mStatusHelper.setViewHolderData(bean)
        }
        // 泡泡皮肤数量
        mBubbleViewModel.skipCountLiveData.observe(this) { count ->
            skipCountTv.show(count == null || count != 0)
            // A count of 0 hides the label, 5 shows "5个泡泡皮肤", and 150 is capped to "99+个泡泡皮肤".
            if (count != 0) {
                skipCountTv.text = "${if (count > 99) "99+" else count}个泡泡皮肤"
            }
        }
    }

    /**
     * 菜单弹窗
     */
    private fun showMenuPop() {
        // Tapping the menu while the popup is showing only closes it, which makes the menu a
        // toggle.
        if (bubbleMenuPop != null && bubbleMenuPop!!.isShowing) {
            bubbleMenuPop!!.dismiss()
            return
        }
        if (bubbleMenuPop == null) { // 菜单弹窗
            menuTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.c_ct_bubble_menu_arrow_up, 0)
            val pop = BubbleMenuPop(this@BubbleActivity, mBubbleViewModel.getBubbleListType())
            // Type 2 labels the menu "泡泡池塘" and any other type "关注的人"; scrolling bubbles are
            // removed before the type changes and the list reloads, so old bubbles don't stay on
            // screen.
            pop.callback = { type ->
                bubbleMenuPop = null
                menuTv.text = if (type == 2) "泡泡池塘" else "关注的人"

                mStatusHelper.removeScrollVHBubble()
                mBubbleViewModel.setBubbleListType(type)
                mBubbleViewModel.loadBubbleList()
            }
            // Dismissing restores the down arrow that was swapped to up when the popup was
            // created.
            pop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    menuTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.c_ct_bubble_menu_arrow_down, 0)
                    bubbleMenuPop = null
                }
            })
            pop.showPopupWindow(menuTv)
            bubbleMenuPop = pop
        }
    }

    // The slide-out animation is applied after finish so it pairs with the entry transition set in
    // init.
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.c_ct_slide_out_from_bottom)
    }

    // Page id reported to the analytics page tracking.
    override fun id(): String {
        return "ChatList_PaoPao"
    }

    // No presenter is used; data comes from the ViewModel and views are driven by StatusHelper.
    override fun createPresenter(): IPresenter? = null

    override fun bindEvent() {}

    // Order matters: the layout must be set before any view getter runs, and the helper is
    // attached before the observers start, so arriving data has views to fill.
    override fun init(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.c_ct_slide_in_from_bottom, R.anim.c_ct_alpha_out_from_bottom)
        setContentView(R.layout.c_ct_activity_bubble)
        setImmersiveStatusBar(false, R.color.color_s_05)
        mSource = intent.getStringExtra("source")
        // 初始化根布局
        mStatusHelper.initAttachView(containerFl, bottomBubbleFl, mBubbleViewModel)
        mStatusHelper.bubbleCallback = this
        // 返回
        backIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A 500 ms per-view debounce: after a tap at 1000 ms, a tap at 1300 ms is ignored (300
            // ≤ 500) and one at 1600 ms is accepted (600 > 500); the other buttons use the same
            // check.
            if (currentTimeMillis - backIv.getLastClickTime() > 500) {
                backIv.setLastClickTime(currentTimeMillis)
                finish()
            }
        }
        menuTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - menuTv.getLastClickTime() > 500) {
                menuTv.setLastClickTime(currentTimeMillis)
                showMenuPop()
            }
        }
        historyRecordTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - historyRecordTv.getLastClickTime() > 500) {
                historyRecordTv.setLastClickTime(currentTimeMillis)
                BubbleUbt.trackClickChatListPaoPao_ListClk() // 埋点统计
                // A linked map keeps the query parameters in insertion order when the URL is
                // built.
                val params = linkedMapOf<String, String>()
                params["viewport"] = "cover"
                params["fullScreen"] = "true"
                params["disableShare"] = "true"
                val url = H5Helper.buildUrl(Const.BASE_H5_URL + "webview/#/bubble/record", params)
                // Opens the built history URL in the H5 page with sharing turned off.
                RingRouter.instance()
                    .build("/H5/H5Activity")
                    .withString("url", url)
                    .withBoolean("isShare", false)
                    .navigate()
            }
        }
        // 发射气泡 lottie
        publishLottieView.setAnimation("ct_bubble_send_lottie.json")
        // The publish animation loops forever from the start until onDestroy cancels it.
        publishLottieView.repeatMode = LottieDrawable.RESTART
        publishLottieView.repeatCount = LottieDrawable.INFINITE
        publishLottieView.playAnimation()
        publishLottieView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - publishLottieView.getLastClickTime() > 500) {
                publishLottieView.setLastClickTime(currentTimeMillis)
                // 埋点统计
                BubbleUbt.trackClickChatListPaoPao_IShowClk()
                // Started for a result so that a successful publish comes back to
                // onActivityResult.
                BubblePublishedActivity.openActivity(this, REQUEST_CODE_PUBLISH)
            }
        }
        //背景动画
        bgLottieView.setImageAssetsFolder("ct_bubble_bg/")
        // The background animation takes its images from the ct_bubble_bg/ assets folder.
        bgLottieView.setAnimation("ct_bubble_bg_lottie.json")
        bgLottieView.repeatMode = LottieDrawable.RESTART
        bgLottieView.repeatCount = LottieDrawable.INFINITE
        bgLottieView.playAnimation()
        // 初始化数据观察
        initViewModelObserver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful publish results are handled; a null intent gives null from the safe
        // call, so the type check fails and nothing is added.
        if (requestCode == REQUEST_CODE_PUBLISH && resultCode == RESULT_OK) {
            val bean = data?.getSerializableExtra("KEY_BUBBLE")
            if (bean is BubbleBean) {
                // 添加一个气泡
                mStatusHelper.addBubbleView(bean)
                // 恢复滚动
                mStatusHelper.switchScrollStatus(true)
                // 带皮肤的气泡刷新皮肤数量
                if (bean.skinUrl.isNotBlank()) {
                    // Only bubbles with a non-blank skin URL trigger the skin-count update.
                    mBubbleViewModel.updateSkipCount(false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mStatusHelper.destroy()
        // Each animation is cancelled only if it is still running.
        if (bgLottieView.isAnimating) {
            bgLottieView.cancelAnimation()
            bgLottieView.tag = null
        }
        if (publishLottieView.isAnimating) {
            publishLottieView.cancelAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        // Scrolling stops while the page is hidden and restarts in onResume and after a publish
        // result.
        mStatusHelper.switchScrollStatus(false)
    }

    override fun onResume() {
        super.onResume()
        // Page start is reported on every resume, not just the first.
        RingAnalyticsV2.getInstance().onPageStart(this)
        mStatusHelper.switchScrollStatus(true)
    }

    // Returns an empty map when no source extra was given.
    override fun params(): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        mSource?.let {
            params["source"] = it
        }
        return params
    }

    // Called back by the view holders through BubbleCallback; the status switch is handed to the
    // helper.
    override fun switchVH(status: Int) {
        mStatusHelper.switchViewHolderByStatus(status)
    }

}
