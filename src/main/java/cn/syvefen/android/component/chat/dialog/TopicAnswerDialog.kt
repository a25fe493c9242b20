/*
 * Shows a bottom dialog where the user types an answer to one topic question, then hands the
 * trimmed text, or null on cancel, to the caller through a ResultCallBack. newInstance packs the
 * question bean and the encrypted target user id into the arguments, and initView reads them back,
 * fills the views, wires the listeners and raises the soft keyboard. A live counter and the
 * completion button's selected state follow the text length as the user types. Submitting checks
 * the trimmed text, dismisses, delivers the answer and logs a click event carrying the target user
 * id.
 */
package cn.syvefen.android.component.chat.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionBean
import cn.syvefen.android.component.interfaces.ResultCallBack
import cn.syvefen.android.component.tracks.ChatAnalyticsV2Const
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.MateToast
import kotlin.jvm.JvmStatic

class TopicAnswerDialog : BaseKotlinDialogFragment(), IPageParams {
    private var resultCallBack: ResultCallBack<String?>? = null

    private var topicAnswerQuestion: TopicAnswerQuestionBean? = null

    /**
     * Target user id as passed to newInstance, later run through DataCenter.genUserIdEcpt for the
     * analytics event.
     */
    private var toUserIdEcpt: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_topic_answer
    }

    override fun initView() {
        super.initView()
        // The keys "topic" and "toUserIdEcpt" must match the ones written in newInstance.
        topicAnswerQuestion = arguments?.getParcelable("topic")
        toUserIdEcpt = arguments?.getString("toUserIdEcpt")
        // All view setup, listeners and the keyboard depend on the question being present, so a
        // null bean leaves the dialog without any click, text or back-key handling.
        topicAnswerQuestion?.run {
            mRootView.findViewById<TextView>(R.id.tv_question).text = questionName
            mRootView.findViewById<EditText>(R.id.edt_answer).setText(userAnswer)
            mRootView.findViewById<TextView>(R.id.tv_size).text =
                mRootView.findViewById<EditText>(R.id.edt_answer).length().toString()
            // Sets the button state for the prefilled answer, since the text watcher is only
            // attached afterwards and did not see this setText.
            setSelectedStatues(mRootView.findViewById<EditText>(R.id.edt_answer).text.length)
            initListener()
            showKeyBoard()
        }
    }

    private fun initListener() {
        mRootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            KeyboardUtil.hideKeyboard(mRootView.findViewById<EditText>(R.id.edt_answer))
            dismiss()
            // Cancel dismisses first and then reports null, the same result the back key gives.
            resultCallBack?.onReceiveResult(null)
        }
        mRootView.findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            val answer = mRootView.findViewById<EditText>(R.id.edt_answer).text.toString().trim()
            // Limits are checked on the trimmed text, while the live counter counts raw text, so
            // 48 letters plus 3 trailing spaces shows 51 in the warning colour yet still submits
            // as 48.
            if (answer.isEmpty()) {
                MateToast.showToast("你还没有回答呢")
                return@setOnClickListener
            }
            if (answer.length > 50) {
                MateToast.showToast("最多50个字哦")
                return@setOnClickListener
            }
            KeyboardUtil.hideKeyboard(mRootView.findViewById<EditText>(R.id.edt_answer))
            dismiss()
            // The callback runs after dismiss, and the analytics event is sent only after it
            // returns.
            resultCallBack?.onReceiveResult(answer)

            val submitAnswerMap = HashMap<String, Any>()
            val tUidEcpt = DataCenter.genUserIdEcpt(toUserIdEcpt)
            submitAnswerMap["tUid"] = tUidEcpt
            RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "ChatDetail_SubmitAnswer",
                ChatAnalyticsV2Const.ChatDetail_Main,
                submitAnswerMap, null
            )
        }
        mRootView.findViewById<EditText>(R.id.edt_answer).addTextChangedListener(object : SimpleTextWatcher() {
            // Updates the counter and picks its colour from the untrimmed length: 51 or more uses
            // color_s_16 on both count views, 50 or less uses color_s_06.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                charSequence?.run {
                    setSelectedStatues(length)
                    mRootView.findViewById<TextView>(R.id.tv_size).text = length.toString()
                    if (length > 50) {
                        mRootView.findViewById<TextView>(R.id.tv_size)
                            .setTextColor(ContextCompat.getColor(CornerStone.getContext(), R.color.color_s_16))
                        mRootView.findViewById<TextView>(R.id.tv_all_count)
                            .setTextColor(ContextCompat.getColor(CornerStone.getContext(), R.color.color_s_16))
                    } else {
                        mRootView.findViewById<TextView>(R.id.tv_size)
                            .setTextColor(ContextCompat.getColor(CornerStone.getContext(), R.color.color_s_06))
                        mRootView.findViewById<TextView>(R.id.tv_all_count)
                            .setTextColor(ContextCompat.getColor(CornerStone.getContext(), R.color.color_s_06))
                    }
                } ?: setSelectedStatues(0)
            }
        })
        // Handles only ACTION_DOWN of the back key, consuming it by returning true; the matching
        // ACTION_UP and all other keys fall through with false.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                event?.let {
                    if (it.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss()
                        resultCallBack?.onReceiveResult(null)
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * The completion button is selected while the length is below 5, so 0 to 4 characters give
     * true and 5 gives false; this changes only its state and does not block submission.
     */
    private fun setSelectedStatues(size: Int) {
        mRootView.findViewById<TextView>(R.id.tv_complete).isSelected =
            size < 5
    }

    private fun showKeyBoard() {
        dialog?.run {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window take input from the soft
            // keyboard, which the focus request and showSoftInput below rely on.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            mRootView.findViewById<EditText>(R.id.edt_answer).isFocusableInTouchMode = true
            mRootView.findViewById<EditText>(R.id.edt_answer).requestFocus()
            // The soft keyboard is requested 100 ms later, and only if the hosting activity has
            // not finished by then.
            LightExecutor.ui(100L) {
                if (!GlideUtils.isActivityFinished(this@TopicAnswerDialog.context)) {
                    val imm = this@TopicAnswerDialog.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(mRootView.findViewById<EditText>(R.id.edt_answer), 0)
                }
            }
        }
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    fun setResultCallBack(resultCallBack: ResultCallBack<String?>) {
        this.resultCallBack = resultCallBack
    }

    override fun onStart() {
        super.onStart()
        // Reassigning the window attributes, even unchanged, pushes them to the window once it
        // exists in onStart.
        retainInstance = true
        dialog?.window?.run {
            val params = this.attributes
            this.attributes = params
        }
    }

    /**
     * Empty page id and parameter map returned for IPageParams.
     */
    override fun id(): String {
        return ""
    }

    override fun params(): Map<String, Any> {
        return HashMap<String, Any>()
    }

    companion object {
        @JvmStatic
        fun newInstance(data: TopicAnswerQuestionBean, toUserIdEcpt: String): TopicAnswerDialog {
            val bundle = Bundle()
            bundle.putParcelable("topic", data)
            bundle.putString("toUserIdEcpt", toUserIdEcpt)
            val topicAnswerDialog = TopicAnswerDialog()
            topicAnswerDialog.arguments = bundle
            return topicAnswerDialog
        }
    }
}
