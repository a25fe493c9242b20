/*
 * Hosts a screen for composing and publishing a bubble, switching between two UI states held in
 * the view model's stateLiveData: 0 shows the status list with the input reset, and 1 hides the
 * list and shows the skin bar and confirm button for editing. One mutable BubbleCreateRequest is
 * shared by every handler: list taps, the mood and clock-in popups and the skin picker result each
 * write fields into it, and the confirm button adds the content and sends it through addBubble.
 * View-model LiveData drive the UI: the daily config fills the adapter, the mood and clock-in
 * configs open popups, and a returned bubble is handed to BubbleFlutterHelper before the screen
 * closes. init wires all listeners and observers first, then loads the daily config and sets state
 * 0, so both results reach the observers.
 */
package cn.syvefen.android.component.bubble

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.bubble.adapter.PublishStatusAdapter
import cn.syvefen.android.component.bubble.api.BubblePublishViewModel
import cn.syvefen.android.component.bubble.api.bean.BubbleCreateRequest
import cn.syvefen.android.component.bubble.api.bean.ClockedInConfig
import cn.syvefen.android.component.bubble.api.bean.MoodBean
import cn.syvefen.android.component.bubble.api.bean.SkinBean
import cn.syvefen.android.component.bubble.helper.BubbleFlutterHelper
import cn.syvefen.android.component.bubble.pop.BubbleClockInPop
import cn.syvefen.android.component.bubble.pop.BubbleMoodPop
import cn.syvefen.android.component.bubble.ubt.BubbleUbt
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.invisiable
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.visiable
import com.bumptech.glide.Glide
import kotlin.jvm.JvmStatic

@StatusBar(show = false)
@Router(path = "/chat/bubblingRelease")
class BubblePublishedActivity : BaseActivity<IPresenter>(), IPageParams {
    /**
     * Mutated in place by every selection path rather than rebuilt; entering state 0 calls its
     * clear().
     */
    private var request: BubbleCreateRequest = BubbleCreateRequest()
    private val keyboardUtil by lazy {
        KeyboardUtil()
    }
    /**
     * Obtained through ViewModelProvider scoped to this activity, so the same instance and its
     * LiveData outlive configuration changes.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this)[BubblePublishViewModel::class.java]
    }
    private var statusAdapter: PublishStatusAdapter? = null
    /**
     * Loaded from assets the first time showStateView sets the done-count font.
     */
    private val typeface by lazy {
        Typeface.createFromAsset(assets, "roboto-condensed.bold-italic.ttf")
    }

    // Debounces clicks on the same view within 500 ms; records the click time when it passes.
    private fun Long.isFastClick(view: View): Boolean {
        if (this - view.lastClickTime > 500L) {
            view.lastClickTime = this
            return false
        }
        return true
    }

    private fun initBackground() {
        // Any touch on the root hides the keyboard; returning false leaves the touch unconsumed,
        // so the normal touch handling still runs.
        findViewById<RelativeLayout>(R.id.rootView).setOnTouchListener { _, _ ->
            KeyboardUtil.hideKeyboard(findViewById<EditText>(R.id.inputEdt))
            false
        }
    }

    private fun initEditView() {
        // Focusing the input switches to editing state 1; the check avoids re-posting the value
        // when already in state 1.
        findViewById<EditText>(R.id.inputEdt).onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && mViewModel.stateLiveData.value != 1) {
                    mViewModel.setStateValue(1)
                }
            }
        findViewById<EditText>(R.id.inputEdt).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the current length against 12, e.g. five characters gives "5/12"; no limit
                // is enforced here.
                findViewById<TextView>(R.id.countTv).text = "${s.length}/12"
                // While no status is chosen, confirm is enabled only by non-blank text; once a
                // status is picked, the state-1 observer enables it regardless of the text.
                if (request.stateTip.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.confirmTv).isEnabled = !s.isBlank()
                }
            }
        })
    }

    private fun initRecyclerView() {
        // Header with the signature and mood entries, placed above the status items in the same
        // list.
        val headView = layoutInflater.inflate(R.layout.c_ct_layout_bubble_publish_state_header, null, false)
        headView.findViewById<View>(R.id.signatureFl).setOnClickListener {
            if (System.currentTimeMillis().isFastClick(it)) return@setOnClickListener
            // Alpha exactly 1f means the list is fully shown in state 0; clicks during a fade, or
            // after the list has faded out, are ignored.
            if (findViewById<RecyclerView>(R.id.statusRv).alpha == 1f) {
                mViewModel.loadClockedInConfig()
            }
        }
        headView.findViewById<View>(R.id.moodFl).setOnClickListener {
            if (System.currentTimeMillis().isFastClick(it)) return@setOnClickListener
            if (findViewById<RecyclerView>(R.id.statusRv).alpha == 1f) {
                mViewModel.loadMoodConfig()
            }
        }
        statusAdapter = PublishStatusAdapter()
        statusAdapter!!.addHeaderView(headView)
        findViewById<RecyclerView>(R.id.statusRv).apply {
            // Four-column vertical staggered grid.
            layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
            adapter = statusAdapter
        }
        // Picking a status copies its tip and emoji into the request, then setEditTextFocus
        // switches to state 1, whose observer shows the status row because stateTip is now set.
        statusAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (findViewById<RecyclerView>(R.id.statusRv).alpha == 1f) {
                val item = statusAdapter!!.getItem(position)
                request.stateTip = item.stateTip
                request.emoji = item.emoji
                setEditTextFocus()
            }
        }
    }

    private fun initSkinView() {
        // Opens the skin picker for a result, passing the current skinId; the choice comes back in
        // onActivityResult under REQUEST_CODE_SKIN.
        findViewById<LinearLayout>(R.id.skinViewLl).setOnClickListener {
            if (System.currentTimeMillis().isFastClick(it)) return@setOnClickListener
            KeyboardUtil.hideKeyboard(findViewById<EditText>(R.id.inputEdt))
            BubbleSkinActivity.openActivity(this, request.skinId, REQUEST_CODE_SKIN)
        }
        // Reports soft-keyboard height changes so the bottom skin bar can sit above the keyboard.
        keyboardUtil.setListener1(this, object : OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(oldht: Int) {
                val params = findViewById<FrameLayout>(R.id.skinBottomFl).layoutParams as RelativeLayout.LayoutParams
                // The bottom margin is the keyboard height minus the gap between the real and
                // usable screen heights; e.g. oldht 900, real 2400, usable 2280 gives 900 − 120 =
                // 780 px.
                params.setMargins(
                    0,
                    0,
                    0,
                    oldht - (ScreenUtils.getScreenRealHeight() - ScreenUtils.getScreenHeight())
                )
                findViewById<FrameLayout>(R.id.skinBottomFl).layoutParams = params
            }

            override fun keyBoardHide(oldht: Int) {
                val params = findViewById<FrameLayout>(R.id.skinBottomFl).layoutParams as RelativeLayout.LayoutParams
                // With the keyboard hidden the bar returns to the bottom edge.
                params.setMargins(0, 0, 0, 0)
                findViewById<FrameLayout>(R.id.skinBottomFl).layoutParams = params
            }

            override fun onViewChanged() {

            }
        })
    }

    private fun initStateView() {
        findViewById<LinearLayout>(R.id.selectStatusLl).setOnClickListener {
            if (System.currentTimeMillis().isFastClick(it)) return@setOnClickListener
            // Tapping the chosen status acts by type: "1" returns to the list, while "2" and "3"
            // reload the mood or clock-in options, whose observers open the matching popup; any
            // other value does nothing.
            when (request.bubblingType) {
                "1" -> {
                    mViewModel.setStateValue(0)
                }
                "2" -> {
                    mViewModel.loadMoodConfig()
                }
                "3" -> {
                    mViewModel.loadClockedInConfig()
                }
            }
        }

    }

    private fun initToolBar() {
        findViewById<ImageView>(R.id.backIv).setOnClickListener {
            if (System.currentTimeMillis().isFastClick(it)) return@setOnClickListener
            // Back first steps from editing to the list; only in state 0 does it close the screen.
            if (mViewModel.stateLiveData.value != 0) {
                mViewModel.setStateValue(0)
            } else {
                finish()
            }
        }

        findViewById<TextView>(R.id.confirmTv).setOnClickListener {
            if (System.currentTimeMillis().isFastClick(it)) return@setOnClickListener
            request.content = findViewById<EditText>(R.id.inputEdt).text.toString()
            request.reqVersion = "1"
            //日常气泡没有选择任何内容，发布默认气泡
            if (request.bubblingType == "1" && request.stateTip.isNullOrBlank()) {
                // The fallback reads the daily config's default state; if that config has not
                // arrived, the request is sent without a status.
                val defaultState = mViewModel.dailyLiveData.value?.defaultState
                defaultState?.let {
                    request.stateTip = it.stateTip
                    request.emoji = it.emoji
                }
            }
            // The click is tracked with the request's status and content and the shown skin name
            // before sending.
            BubbleUbt.trackClickChatListPaoPao_IssueClk(
                request.stateTip,
                request.stateTip,
                findViewById<TextView>(R.id.skinNameTv).text.toString(),
                request.content
            )
            // The created bubble arrives through bubbleBeanLiveData, whose observer publishes it
            // and finishes.
            mViewModel.addBubble(request)
        }
    }

    private fun initViewModelObserver() {
        mViewModel.stateLiveData.observe(this) {
            // State 0: close icon, default label shown, selected-status row and skin bar hidden,
            // list faded in, input emptied, confirm hidden and the request cleared.
            if (it == 0) {
                findViewById<ImageView>(R.id.backIv).setImageResource(R.drawable.c_ct_bubble_publish_close)
                findViewById<TextView>(R.id.defaultStatusTv).visiable()
                findViewById<LinearLayout>(R.id.selectStatusLl).gone()
                findViewById<FrameLayout>(R.id.skinBottomFl).gone()
                findViewById<LinearLayout>(R.id.inputLl).isFocusable = true
                findViewById<LinearLayout>(R.id.inputLl).isFocusableInTouchMode = true
                KeyboardUtil.hideKeyboard(findViewById<EditText>(R.id.inputEdt))
                startAlphaAnimation(findViewById<RecyclerView>(R.id.statusRv), 0f, 1f)
                findViewById<EditText>(R.id.inputEdt).hint =
                    "\u5feb\u901f\u8868\u8fbe\uff0c\u4f60\u73b0\u5728\u6b63\u5728\u505a\u4ec0\u4e48..."
                findViewById<EditText>(R.id.inputEdt).setText("")
                findViewById<TextView>(R.id.confirmTv).invisiable()
                request.clear()
            } else if (it == 1) {
                findViewById<ImageView>(R.id.backIv).setImageResource(R.drawable.c_ct_bubble_publish_back)
                findViewById<FrameLayout>(R.id.skinBottomFl).visiable()
                startAlphaAnimation(findViewById<RecyclerView>(R.id.statusRv), 1f, 0f)
                val showConfirm = request.stateTip.isNotBlank()
                if (showConfirm) {
                    findViewById<EditText>(R.id.inputEdt).hint = "\u518d\u8bf4\u70b9\u4ec0\u4e48\u5427..."
                    showStateView()
                }
                findViewById<TextView>(R.id.confirmTv).isEnabled = showConfirm
                findViewById<TextView>(R.id.confirmTv).visiable()
            }
        }
        mViewModel.dailyLiveData.observe(this) { data ->
            data.list?.let {
                // Items are appended, so each emission adds to what the adapter already holds.
                statusAdapter?.addData(it)
            }
        }
        mViewModel.moodLiveData.observe(this) {
            showBubbleMoodPop(it)
        }
        mViewModel.clockInConfigLiveData.observe(this) {
            showBubbleClockInPop(it)
        }
        mViewModel.bubbleBeanLiveData.observe(this) {
            BubbleFlutterHelper.publishBubble(it)
            finish()
        }
    }

    private fun setEditTextFocus() {
        // The state switch happens at once, while the keyboard opens 500 ms later on the UI
        // thread.
        LightExecutor.ui(500L) {
            KeyboardUtil.showKeyboard(findViewById<EditText>(R.id.inputEdt))
        }
        mViewModel.setStateValue(1)
    }

    private fun showBubbleClockInPop(data: ClockedInConfig) {
        // Passes the current stateTip to the popup; a pick sets type "3", stores the
        // consecutive-count text as doneCount, refreshes the status row and moves to editing.
        BubbleClockInPop(this).setData(data, request.stateTip).setCallback {
            request.emoji = it.emoji
            request.stateTip = it.stateTip
            request.bubblingType = "3"
            request.doneCount = it.getConsecutiveTimesStr()
            showStateView()
            setEditTextFocus()
        }.showPopupWindow()
    }

    private fun showBubbleMoodPop(data: List<MoodBean>) {
        // Same flow as the clock-in popup, but sets type "2" and leaves doneCount as it was.
        BubbleMoodPop(this).setMoodData(data, request.stateTip).setCallback {
            request.emoji = it.emoji
            request.stateTip = it.tip
            request.bubblingType = "2"
            showStateView()
            setEditTextFocus()
        }.showPopupWindow()
    }

    private fun showStateView() {
        findViewById<TextView>(R.id.defaultStatusTv).gone()
        findViewById<LinearLayout>(R.id.selectStatusLl).visiable()
        findViewById<TextView>(R.id.doneCountTv).typeface = typeface
        findViewById<TextView>(R.id.doneCountTv).text = request.doneCount
        findViewById<TextView>(R.id.statusTv).text = request.stateTip
        // Glide loads whatever emoji the request holds into the mood icon.
        Glide.with(this).load(request.emoji).into(findViewById<ImageView>(R.id.moodIv))
    }


    private fun startAlphaAnimation(view: View, alphaStart: Float, alphaEnd: Float) {
        view.clearAnimation()
        ObjectAnimator.ofFloat(view, "alpha", alphaStart, alphaEnd).apply {
            addUpdateListener {
                // Visibility follows every frame: the view is gone only on a frame whose value is
                // exactly 0f, so a fade-out ends GONE and a fade-in turns visible from its first
                // nonzero frame.
                if (it.animatedValue == 0f) {
                    view.gone()
                } else {
                    view.visiable()
                }
            }
            start()
        }
    }

    override fun finish() {
        // The slide-out-to-bottom transition is set after super.finish, so it replaces the default
        // exit animation.
        super.finish()
        overridePendingTransition(0, R.anim.c_ct_slide_out_from_bottom)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Entry transition is set before the content view is laid out.
        overridePendingTransition(R.anim.c_ct_slide_in_from_bottom, R.anim.c_ct_alpha_out_from_bottom)
        setContentView(R.layout.c_ct_activity_bubble_published)
        setImmersiveStatusBar(false, R.color.color_s_05)
        initToolBar()
        initBackground()
        initStateView()
        initEditView()
        initRecyclerView()
        initSkinView()
        initViewModelObserver()
        // The observers are already registered above, so the daily config and the initial state 0
        // both pass through them.
        mViewModel.loadDailyConfig()
        mViewModel.setStateValue(0)
    }

    override fun bindEvent() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the skin picker is handled; a missing extra, or one that
        // is not a SkinBean, leaves the skin unchanged.
        if (requestCode == REQUEST_CODE_SKIN && resultCode == Activity.RESULT_OK) {
            val selectSkin = data?.getSerializableExtra("KEY_SKIN_SELECTED") as? SkinBean
            if (selectSkin != null) {
                request.skinId = selectSkin.skinId
                // A null skinId stands for the default skin and is shown with a fixed label
                // instead of a name.
                findViewById<TextView>(R.id.skinNameTv).text = if (selectSkin.skinId != null) selectSkin.skinName else "默认"
            }
        }
    }

    override fun id(): String {
        // Page id reported for analytics; params returns no extra values.
        return "ChatListPaoPao_Defined"
    }

    override fun params(): MutableMap<String, Any>? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard listener registered in initSkinView.
        keyboardUtil.removeGlobalListener()
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    companion object {
        const val KEY_BUBBLE = "KEY_BUBBLE"
        const val REQUEST_CODE_SKIN = 1000
        @JvmStatic
        fun openActivity(context: Context?, requestCode: Int) {
            // Starts the screen only from an Activity context, because startActivityForResult
            // needs one; a null or non-Activity context does nothing.
            if (context is Activity) {
                val intent = Intent(context, BubblePublishedActivity::class.java)
                context.startActivityForResult(intent, requestCode)
            }
        }
    }
}
