/*
 * Runs the New Year greeting screen: it shows the avatar in a 3D scene, fetches a greeting text
 * for the user to edit, and then starts the video-merge activity. Pressing confirm sends the text
 * for review through NewYearResultViewModel. A passing review plays a random snapshot action and
 * asks for audio. When the video resource arrives, the avatar view is captured as a PNG, its path
 * is saved on the resource, and the merge screen is launched. The isGetNet flag is shared by the
 * fetch calls and the text watcher, so that fetched text is not cut to the length limit.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.nawa.ui.MetaHumanBundleViewModel
import cn.quarolor.android.nawa.ui.NawaNewYearVideoMergeActivity
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.ActNewYearResultBinding
import cn.syvefen.lib.sensetime.event.NewYearRetryEvent
import cn.syvefen.lib.sensetime.event.NewYearVideoMergeFailedEvent
import cn.syvefen.lib.sensetime.ui.avatar.AvatarScene
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearTextReview
import cn.syvefen.lib.sensetime.utils.Tools
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.media.EngineDataCenter
import com.quarolor.pta.entity.AvatarAnimation
import org.apache.commons.lang3.RandomUtils
import org.greenrobot.eventbus.Subscribe
import razerdp.util.KeyboardUtils
import java.util.LinkedHashMap

@RegisterEventBus
@StatusBar(show = false)
class NewYearResultActivity : BaseKotlinActivity(), IPageParams {

    private lateinit var viewBinding: ActNewYearResultBinding
    /**
     * Nullable and assigned in initView. Every later use goes through safe calls, so nothing
     * happens before initView has run.
     */
    private var newYearResultViewModel: NewYearResultViewModel? = null

    private var avatarScene: AvatarScene? = null

    private var metaHumanBundleViewModel: MetaHumanBundleViewModel? = null
    /**
     * 是否是获取网络
     */
    private var isGetNet: Boolean = true
    companion object {
        const val MAX_TEXT_NUM = 30
        const val  KEY_NEW_YEAR_DATA = "videoResource"
        const val BG = "https://img.cdn.example/app-source-prod/app-1/19/img_nawa_newyear_bg.webp"
    }
    /***
     *  获取截屏
     * @return 截图保存路径，失败时为空串
     */
    private fun getBitmap():String {
        // Returns an empty string when the view has no bitmap. The observer at 197 treats an empty
        // string as a failure.
        val bitmap = viewBinding.glvAvatar.bitmap?:return ""
        return Tools.saveBitmap(bitmap,NawaResourceUtil.getTempFile(),"${System.currentTimeMillis()}.png")
    }

    override fun getLayoutId(): Int =R.layout.act_new_year_result

    /**
     * Closes this screen when a NewYearRetryEvent is posted, so a retry starts again from the
     * earlier screen.
     */
    @Subscribe
    fun  handleEvent(retryEvent: NewYearRetryEvent) {
        finish()
    }

    override fun initView() {
        // Binds to the existing flContentView rather than inflating, so the layout from
        // getLayoutId must already be set.
        viewBinding = ActNewYearResultBinding.bind(findViewById(R.id.flContentView))
        // Moves the title bar below the status bar, which is hidden by the StatusBar annotation.
        // The cast assumes a FrameLayout parent.
        viewBinding.cnbTitle.layoutParams?.let {
            it as FrameLayout.LayoutParams
            it.topMargin = ScreenUtils.getStatusBarHeight()
            viewBinding.cnbTitle.layoutParams = it
        }
        viewBinding.cnbTitle.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBinding.flContentView.setOnClickListener {
            KeyboardUtils.close(viewBinding.flContentView)
        }
        viewBinding.mivBg.layoutParams?.let {
            it as FrameLayout.LayoutParams
            it.width = MateScreenUtil.getScreenRealWidth()
            // The background keeps a fixed ratio: a 1080 px screen gives a height of 1753 px.
            it.height = (it.width * 1.624).toInt()
            viewBinding.mivBg.layoutParams = it
        }

        viewBinding.glvAvatar.layoutParams?.let {
            it as FrameLayout.LayoutParams
            it.width = MateScreenUtil.getScreenRealWidth() -MateScreenUtil.dp2px(130F)
            // Integer division runs first: a width of 700 gives 700 / 3 = 233, then 233 × 4 = 932.
            it.height = it.width / 3 * 4
            viewBinding.glvAvatar.layoutParams = it
        }
        viewBinding.mivBg.load(BG)


        viewBinding.tvConfirm.setOnClickListener {
            val map = LinkedHashMap<String, Any>()
            // The click is logged before the length check, so rejected taps are counted too.
            RingAnalyticsV2.getInstance().onEvent("clk", "makevideo_clk", map)
            // Texts shorter than 3 characters never reach the review. The result of a longer text
            // arrives later through textReviewLiveData.
            if (viewBinding.etGreetWord.text!!.length < 3) {
                MateToast.showToast("祝福语太短了，再多加点吧")
                return@setOnClickListener
            }
            newYearResultViewModel?.textAutoAudit(
                NewYearTextReview(
                    viewBinding.etGreetWord.text.toString()
                )
            )
        }
        viewBinding.tvRetry.setOnClickListener {
            finish()
        }
        viewBinding.glvAvatar.setOpaque(false)
        avatarScene = AvatarScene(viewBinding.glvAvatar, false)
        newYearResultViewModel = ViewModelProvider(this)[NewYearResultViewModel::class.java]
        newYearResultViewModel?.initParam(intent)
        avatarScene?.setBaseScenePath(EngineDataCenter.getRingBaseBodyPath())
        avatarScene?.addModel(newYearResultViewModel?.videoResource?.avatarPTA)

        metaHumanBundleViewModel= ViewModelProvider(this)[MetaHumanBundleViewModel::class.java]
        metaHumanBundleViewModel?.source=2

        viewBinding.rlGreetChange.setOnClickListener {
            // The greeting that comes back must not be trimmed by the watcher, so the flag is set
            // before the request.
            isGetNet=true
            newYearResultViewModel?.queryGreetings()
            viewBinding.lottieGreetChange.playAnimation()
        }

        viewBinding.flGreetWord.setOnClickListener {
            val map = LinkedHashMap<String, Any>()
            RingAnalyticsV2.getInstance().onEvent("clk", "text_clk", map)
            // The field is made focusable before requestFocus, or the focus request and the soft
            // keyboard would have no effect.
            viewBinding.etGreetWord.isFocusable = true
            viewBinding.etGreetWord.isFocusableInTouchMode = true
            viewBinding.etGreetWord.requestFocus()
            val inputManager: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as
                    InputMethodManager
            inputManager.showSoftInput(viewBinding.etGreetWord, 0)

            // Puts the cursor after the last character so the user keeps typing at the end.
            viewBinding.etGreetWord.setSelection(viewBinding.etGreetWord.text!!.length)
        }

        viewBinding.etGreetWord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (!isGetNet && s.length > MAX_TEXT_NUM) {
                    // Keeps the first 30 characters; a 35-character paste becomes 30. Deleting
                    // calls this watcher again, and that second pass sees 30 characters and
                    // changes nothing.
                    s.delete(MAX_TEXT_NUM, s.length)
                    MateToast.showToast("字数不能超过30个哦")
                }
                isGetNet=false
            }
        })
        // This replaces the whole filter array, so the only length limit is the check in the
        // watcher above.
        viewBinding.etGreetWord.filters = arrayOf<InputFilter>(EmojiInputFilter())

        //获取祝福内容
        isGetNet=true
        // This runs before observeData, but LiveData gives an observer the latest value when it
        // attaches, so an early result is still shown.
        newYearResultViewModel?.queryGreetings()
        observeData()
    }

    private fun observeData() {
        newYearResultViewModel?.textReviewLiveData?.observe(this) {
            it?.let {
                if (it) {
                    showLoading()
                    // Picks a random index from 0 up to, but not including, the size of
                    // snapshotActionPaths, so each action has the same chance.
                    val nextInt = RandomUtils.nextInt(0, newYearResultViewModel?.videoResource?.snapshotActionPaths!!.size)
                    avatarScene?.updateAnimation(
                        AvatarAnimation(
                            newYearResultViewModel?.videoResource?.snapshotActionPaths!![nextInt], 1
                        )
                    )
                    //重新请求音频
                    newYearResultViewModel?.getAudioAndBsBundle(viewBinding.etGreetWord.text.toString())
                } else {
                    MateToast.showToast("你的文案出现小问题，请修改后尝试")
                }
            }
        }

        newYearResultViewModel?.greetMoLiveData?.observe(this){
            // Goes through the watcher with isGetNet still true, so a fetched greeting longer than
            // 30 characters is kept whole.
            viewBinding.etGreetWord.setText(it.greetingText)

        }

        newYearResultViewModel?.videoResourcesLiveData?.observe(this) {
            // Closes the loading indicator opened at 171, whether the request worked or failed.
            dismissLoading()
            if (it == null) {
                MateToast.showToast("获取音频失败，请重试")
            } else {
                val bitmap = getBitmap()
                if (bitmap.isNotEmpty()){
                    // The screenshot path is stored on the view model's resource before the merge
                    // activity starts.
                    newYearResultViewModel?.videoResource?.renderSnapshot=bitmap
                    val intent = Intent(this, NawaNewYearVideoMergeActivity::class.java)
                    intent.putExtra(KEY_NEW_YEAR_DATA, it)
                    startActivity(intent)
                }else {
                    MateToast.showToast("获取音频失败，请重试")
                }
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaves the 3D scene while the screen is hidden. onResume enters it again.
        avatarScene?.exitScene()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        // Each resume enters the scene again and sets the actionUrl animation, which replaces any
        // snapshot action set at 173.
        avatarScene?.enterScene()
        avatarScene?.enterNewYearResult(false)
        avatarScene?.updateAnimation(
            AvatarAnimation(
                newYearResultViewModel?.videoResource?.actionUrl, 1
            )
        )
    }

    override fun id(): String {
        // Analytics page hooks: the page id is an empty string and there are no extra parameters.
        return ""
    }

    override fun params(): MutableMap<String, Any> {
        return LinkedHashMap()
    }

    @Subscribe
    fun  handleEvent(it: NewYearVideoMergeFailedEvent) {
        finish()
    }
}
