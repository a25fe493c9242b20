/*
 * Shows a two-step questionnaire popup. Step one has score buttons, a title and subtitle, a
 * participant count, and overlapping avatars taken from the FeedbackResult. A score tap is
 * reported through FeedbackHelper. On success, a score of 4 or 5 dismisses the dialog, while a
 * lower score hides step one no sooner than 500 ms after the tap is handled and inflates a text
 * box from a stub. Submitting the text reports it and dismisses 100 ms later. On the close, score
 * and submit views, a tap within 500 ms of that view's last accepted tap is ignored, and every
 * dismissal runs the callback.
 */
package cn.syvefen.android.component.feedback.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.feedback.FeedbackHelper
import cn.syvefen.android.component.feedback.api.FeedbackResult
import cn.syvefen.android.middle.scene.BizConfig
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.visiable
import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideCircleTransform
import com.syvefen.android.client.component.middle.platform.R

/**
 * Every parameter has a default, so the framework can recreate the dialog without arguments. It
 * then starts with an empty result, refilled in onCreate, and no callback.
 */
class FeedbackDialog (val result: FeedbackResult = FeedbackResult(),
                      val callback:(() -> Unit)? = null
        ) : BaseKotlinDialogFragment() {

    private lateinit var titleTv:TextView
    private lateinit var step1Ll:LinearLayout
    private lateinit var subTitleTv:TextView
    private lateinit var avatarContainerFl:FrameLayout
    private lateinit var countTv:TextView
    private lateinit var scoreContainerLl:LinearLayout
    /**
     * The step-two views stay null until initViewStub inflates the stub, and a non-null
     * inputContainerLL marks that this has happened.
     */
    private var step2ViewStub:ViewStub ?= null
    private  var inputContainerLL:View ?= null
    private  var contentEdt:EditText ?= null
    private  var limitTv:TextView ?= null
    private  var submitTv:TextView ?= null
    private var width = ScreenUtils.dpToPx(22F).toInt()
    /**
     * A negative spacing: each avatar starts 16 dp after the previous one while being 22 dp wide,
     * so neighbours overlap by 6 dp.
     */
    private var marginLeft = ScreenUtils.dpToPx(-6F).toInt()

    /**
     * Highlight drawables indexed by the tapped button's position, so position 0 (score 1) uses
     * the first one.
     */
    private val scoreBgs = intArrayOf(R.drawable.icon_feedback_score1,
        R.drawable.icon_feedback_score2,
        R.drawable.icon_feedback_score3,
        R.drawable.icon_feedback_score4,
        R.drawable.icon_feedback_score5,)
    override fun getLayoutId(): Int {
        return R.layout.dialog_feedback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system rebuilds after recreation gets back the scene and avatars it showed.
        savedInstanceState?.let {
            result.sceneResults = it.getSerializable("sceneResults") as? List<SceneResult>
            result.bizConfigs = it.getSerializable("bizConfigs") as? List<BizConfig>
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // as? yields null for a list that is not Serializable; onCreate then restores null for
        // that field.
        outState.putSerializable("sceneResults", result.sceneResults as? java.io.Serializable)
        outState.putSerializable("bizConfigs", result.bizConfigs as? java.io.Serializable)
    }

    override fun initView() {
        super.initView()
        val closeIv: ImageView? = mRootView.findViewById(R.id.closeIv)
        closeIv?.setOnClickListener {
            val now = System.currentTimeMillis()
            // Debounce: lastClickTime is kept per view, and a tap within 500 ms of the last
            // accepted one is dropped.
            if (now - it.lastClickTime > 500) {
                it.lastClickTime = now
                dismiss()
            }
        }
        titleTv = mRootView.findViewById(R.id.titleTv)
        step1Ll = mRootView.findViewById(R.id.step1Ll)
        subTitleTv = mRootView.findViewById(R.id.subTitleTv)
        avatarContainerFl = mRootView.findViewById(R.id.avatarFl)
        countTv = mRootView.findViewById(R.id.countTv)
        scoreContainerLl = mRootView.findViewById(R.id.scoreContainerLl)
        step2ViewStub = mRootView.findViewById(R.id.step2ViewStub)

        result.getSceneResult()?.let {
            titleTv.text = it.title
            subTitleTv.text = it.content
        }
        // Shows a random figure from 1.0 to 9.9; for example, a draw of 47 becomes "4.7K".
        countTv.text = "${((10..99).random()/10F).toString()}K位Ringer参与"

        displayScoreViews()
        displayAvatarViews(result.safeBizConfig)

        // Exposure is tracked with the popup scene's position code and id, and either may be null
        // when no scene matched.
        FeedbackHelper.trackExpoReach_Strategy_Position_Expose(
            result.getSceneResult()?.positionDetailCode,
            result.getSceneResult()?.id?.toString()
        )
    }

    private fun displayAvatarViews(infos:List<BizConfig>) {
        // Cleared first so that a repeated call does not stack avatars on top of the old ones.
        avatarContainerFl.removeAllViews()
        val total = infos.size
        val placeholderResId = R.drawable.avatar
        val strokeColor = ContextCompat.getColor(avatarContainerFl.context, R.color.color_s_00)
        infos.forEachIndexed { index, bizConfig ->
            val imgView = renderAvatarView(index, total)
            // The load is tied to this fragment, and the placeholder is shown until the image
            // arrives.
            Glide.with(this)
                .load(bizConfig.configValue)
                .transform(GlideCircleTransform(imgView.context, 1, strokeColor))
                .placeholder(placeholderResId)
                .into(imgView)
            avatarContainerFl.addView(imgView)
        }
    }

    private fun renderAvatarView(index:Int, total:Int) :ImageView{
        val imgView = ImageView(context).apply {
            this.layoutParams = (FrameLayout.LayoutParams(this@FeedbackDialog.width, this@FeedbackDialog.width)
                .apply {
                    // The first avatar gets the largest margin. With three avatars, index 0 starts
                    // at 2 × 16 = 32 dp, index 1 at 16 dp and index 2 at 0, and later children are
                    // drawn over earlier ones.
                    leftMargin = (total - 1 - index) * (this@FeedbackDialog.width + marginLeft)
                })
        }
        return imgView
    }

    private fun displayScoreViews() {
        (0..scoreContainerLl.childCount).forEach {
            scoreContainerLl.getChildAt(it)?.apply {
                // The tag stores the child's position, which the click handler reads back to get
                // the score as position + 1.
                this.tag = it
                this.setOnClickListener { dlgCloseView->
                    val now = System.currentTimeMillis()
                    if (now - dlgCloseView.lastClickTime > 500) {
                        dlgCloseView.lastClickTime = now
                        val tagIndex = dlgCloseView.tag as? Int
                        // Highlights the tapped button straight away, before the report returns.
                        updateScoreViewBg(tagIndex)
                        tagIndex?.let {
                            val score = it +1
                            val position = result.getSceneResult()?.positionDetailCode
                            val sceneId = result.getSceneResult()?.id?.toString()
                            FeedbackHelper.trackClickReach_Strategy_Position_Click(position, sceneId)
                            // The start time lets the switch to step two be held back until 500 ms
                            // after this point.
                            val start = System.currentTimeMillis()
                            FeedbackHelper.reportScore(result.sceneStrategyId, score.toString()) { success->
                                if (success) {
                                    // Scores 1 to 3 ask for written feedback.
                                    if (score < 4) {
                                        val end = System.currentTimeMillis()
                                        // 至少等待500ms再切换到输入步骤
                                        val delay = if (end - start >= 500) 0L else 500 - (end - start)
                                        // For example, a report answered after 200 ms waits 300 ms
                                        // more, while one that takes 600 ms switches at once.
                                        LightExecutor.ui(delay) {
                                            step1Ll.gone()
                                            initViewStub()
                                        }
                                    } else dismiss()
                                } else updateScoreViewBg(-1)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initViewStub() {
        // The stub is inflated only once, so a second call does nothing.
        if (inputContainerLL != null) {
            //...do nothing
        } else {
            FeedbackHelper.trackExpoApp_FeedBackPopup()
            // inflate() swaps the stub for its layout and returns that layout's root, in which the
            // step-two views are looked up.
            inputContainerLL = step2ViewStub?.inflate()!!.apply {
                contentEdt = findViewById(R.id.contentEdt)
                limitTv = findViewById(R.id.limitTv)
                submitTv = findViewById(R.id.submitTv)
                contentEdt?.apply {
                    addTextChangedListener(object : TextWatcher{
                        override fun afterTextChanged(s: Editable?) {
                            // Blank text disables the submit button; the counter always shows the
                            // current length.
                            val length = s?.length ?: 0
                            // The counter only reports the length; nothing here cuts the text at
                            // 200.
                            submitTv?.isEnabled = !s.isNullOrBlank()
                            limitTv?.visiable()
                            limitTv?.text = "$length/200"
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {}

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {}

                    })
                }

                submitTv?.setOnClickListener { dlgOkView ->
                    val now = System.currentTimeMillis()
                    if (now - dlgOkView.lastClickTime > 500) {
                        dlgOkView.lastClickTime = now
                        FeedbackHelper.trackClickApp_FeedBackSubmit()
                        // The content is sent without waiting for the outcome, and the dialog
                        // closes 100 ms later regardless.
                        FeedbackHelper.reportContent(contentEdt?.text.toString())
                        LightExecutor.ui(100) { dismiss() }
                    }
                }
                // Raises the keyboard for the new edit box after a 100 ms delay.
                LightExecutor.ui(100) {
                    KeyboardUtil.autoShowKeyboard(contentEdt)
                }
            }
        }
    }

    private fun updateScoreViewBg(index:Int?) {
        index?.let {
            (0..scoreContainerLl.childCount).forEach {indicator->
                scoreContainerLl.getChildAt(indicator)?.apply {
                    // The tapped position shows its score drawable with no number, and every other
                    // button shows its number on the plain background, so index -1 restores every
                    // number.
                    if (indicator == index) {
                        (this as TextView).text = ""
                        this.setBackgroundResource(scoreBgs[it])
                    }
                    else {
                        (this as TextView).text = (indicator+1).toString()
                        this.setBackgroundResource(R.drawable.shape_feedback_score_bg)
                    }
                }
            }
        }
    }

    /**
     * 是否可点击外部消失
     */
    override fun canceledOnTouchOutside(): Boolean = false

    /**
     * 设置背景透明度
     */
    override fun dimAmount(): Float = 0.6f

    /**
     * Runs the callback on each dismissal: after close, after a high score, or after submit.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.invoke()
    }
}
