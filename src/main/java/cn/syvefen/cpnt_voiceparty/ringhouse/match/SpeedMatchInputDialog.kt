/*
 * A bottom dialog for typing a seat message, with a soft keyboard and an emoji panel that take
 * turns. createFragment stores the seat number and any prefilled text in the arguments, and
 * initView reads them back before it builds the UI. On each edit, the text watcher recomputes the
 * length, the limit state, the counter and the padding. Send hands the text to the parent
 * fragment's callback and then dismisses. EventBus subscribers insert emoji at the cursor, and the
 * isInput flag decides whether the keyboard hiding closes the dialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.addFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.android.square.publish.newemoji.RingEmojiEvent
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.bottom.emoji.EmojiContainer
import cn.syvefen.cpnt_voiceparty.widget.MentionEditText
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.utils.Tools
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import java.util.Locale
import org.greenrobot.eventbus.Subscribe

class SpeedMatchInputDialog : BaseKotlinDialogFragment() {
    /**
     * Length as counted by calculatorInputContent, where each entry of symbolList counts as one
     * character. canInputContent reads it as its default argument.
     */
    private var currentInputContentLength = 0
    // 需要调整输入框位置的特殊机型
    private val specialMobiles: List<String>
        get() = listOf(
            "COL-AL10",
            "OPPO A57",
            "NTN-AN20",
            "TFY-AN00",
            "JLH-AN00",
            "GIA-AN00",
            "CHL-AN00",
            "RNA-AN00"
        )

    /**
     * Actual top of inputContainer minus its expected top, as computed by isNormal.
     * adjustContainer applies it as bottom padding.
     */
    private var mDeltaY = 0    // 用于判定键盘作为和输入框位置变化
    /**
     * Set in onAttach only when the parent fragment implements ISpeedMatchInputCallback. When it
     * is null, send just dismisses.
     */
    private var callback: ISpeedMatchInputCallback? = null
    private val mKeyboardUtil: KeyboardUtil by lazy { KeyboardUtil() }
    /**
     * A value of 0 selects the 200-character multi-line mode. Any other value selects the
     * 50-character mode, in which newlines become spaces.
     */
    private var seatNo = 0
    /**
     * True while in keyboard mode. showEmoji clears it so that the keyboard hiding during a panel
     * switch does not dismiss the dialog.
     */
    private var isInput = true
    private var editContent = ""
    // 当前聊天输入框 是否能输入
    private var canInput = true

    /**
     * Lazy, so it is first built in bindListener after mRootView exists. onDismiss removes this
     * same instance.
     */
    private val textWatcher: SpeedMatchEmojiTextWatcher by lazy {
        val editText = mRootView.findViewById<MentionEditText>(R.id.etInputView)
        val minHeight = ScreenUtils.dpToPx(1f).toInt()
        object : SpeedMatchEmojiTextWatcher(editText, minHeight, 255) {

            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // The send button is shown only while the text is non-empty.
                mRootView.findViewById<TextView>(R.id.btnSend)?.visibleOrGone(s.isNotEmpty())
                calculatorContent(s, symbolList)
            }
        }
    }

    /**
     * Holds the last isNormal result. resetContainer clears padding only when this was false.
     */
    private var mIsNormal = true

    private fun initParams() {
        // Missing arguments fall back to seat 0 and empty text.
        seatNo = arguments?.getInt(PARAMS_SEAT_NO) ?: 0
        editContent = arguments?.getString(PARAMS_EDIT_CONTENT) ?: ""
        addFragment(
            this, EmojiContainer.newInstance(), R.id.flContainer
        )
    }

    private fun bindInputTagStatus(seatNo: Int) {

        // Seats 3001–3008 map to tag drawables. Any other seat, including 0, yields 0, which hides
        // the tag.
        val tagId = when (seatNo) {
            3001 -> R.drawable.c_vp_speed_match_vip_one
            3002 -> R.drawable.c_vp_speed_match_vip_two
            3003 -> R.drawable.c_vp_speed_match_mic_three
            3004 -> R.drawable.c_vp_speed_match_mic_four
            3005 -> R.drawable.c_vp_speed_match_mic_five
            3006 -> R.drawable.c_vp_speed_match_mic_six
            3007 -> R.drawable.c_vp_speed_match_mic_seven
            3008 -> R.drawable.c_vp_speed_match_mic_eight
            else -> 0
        }
        mRootView.findViewById<ImageView>(R.id.ivInputTag)
            ?.visibleOrGone(tagId != 0)

        mRootView.findViewById<ImageView>(R.id.ivInputTag)
            ?.setImageResource(tagId)

        // The left padding is 10dp without a tag and 39dp with one, to clear the icon.
        // calculatorContent repeats these values when it changes the bottom padding.
        if (tagId == 0) {
            mRootView.findViewById<MentionEditText>(R.id.etInputView).setPadding(
                10.dp, 5.dp, 44.dp, 5.dp
            )
        } else {
            mRootView.findViewById<MentionEditText>(R.id.etInputView).setPadding(
                39.dp, 5.dp, 44.dp, 5.dp
            )
        }
    }


    private fun bindListener() {
        // With no top activity this returns at once, so no listener, send handler or text watcher
        // gets bound.
        val window = AppListenerHelper.getTopActivity() ?: return
        mKeyboardUtil.setListener1(window, object : OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // On API 27 and lower, the panel is hidden when the keyboard shows. Above that,
                // the focus listener below does it instead.
                if (Build.VERSION.SDK_INT <= 27) {
                    hideEmoji()
                }
                // Only models in specialMobiles get their container measured and padded.
                if (isNeedToHandle()) {
                    // 获取Container和EditText的底部间距
                    val normal = isNormal(height)
                    adjustContainer(normal)
                }
            }

            override fun keyBoardHide(height: Int) {
                // The keyboard closing in input mode ends the dialog. In emoji mode, isInput is
                // false and the dialog stays open.
                if (isInput) {
                    dismiss()
                }
            }

            override fun onViewChanged() {
            }
        })

        if (Build.VERSION.SDK_INT > 27) { // 输入框获得焦点时收起表情面板
            mRootView.findViewById<MentionEditText>(R.id.etInputView)
                .setOnFocusChangeListener { _, bol ->
                    if (bol) {
                        hideEmoji()
                    }
                }
        }

        mRootView.findViewById<TextView>(R.id.btnSend)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // 500 ms debounce. The last click time is stored on every tap, even a rejected
                // one, so taps under 500 ms apart all keep being rejected.
                if (currentTime - v.getLastClickTime() >= 500) {
                    if (seatNo == 0) {
                        // For seat 0, more than 10 lines blocks sending before the length limit is
                        // even checked.
                        if (mRootView.findViewById<MentionEditText>(R.id.etInputView)?.lineCount ?: 0 > 10 && seatNo == 0) {
                            toast("已达到最大高度")
                        } else if (canInput) {
                            callback?.onSendContent(
                                seatNo,
                                mRootView.findViewById<MentionEditText>(R.id.etInputView)?.text.toString()
                            )
                            dismiss()
                        } else {
                            toast("已达字数上限")
                        }
                    } else {
                        if (canInput) {
                            callback?.onSendContent(
                                seatNo,
                                mRootView.findViewById<MentionEditText>(R.id.etInputView)?.text.toString()
                            )
                            dismiss()
                        } else {
                            toast("已达字数上限")
                        }
                    }
                }
                v.setLastClickTime(currentTime)
            }
        })

        mRootView.findViewById<ImageView>(R.id.ivEmoji)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - v.getLastClickTime() >= 500) {
                    showEmoji()
                }
                v.setLastClickTime(currentTime)
            }

        })

        mRootView.findViewById<MentionEditText>(R.id.etInputView)
            ?.addTextChangedListener(textWatcher)


    }

    /**
     * Recomputes canInput, then shows the counter only for multi-line text and adds 31dp of bottom
     * padding to make room for it.
     */
    private fun calculatorContent(s: Editable, symbolList: ArrayList<String>?) {
        canInput = true
        if (!calculatorInputContent(symbolList)) {
            canInput = false
        }
        val lineCount = mRootView.findViewById<MentionEditText>(R.id.etInputView)?.lineCount ?: 0
        val ivInputTagV = mRootView.findViewById<ImageView>(R.id.ivInputTag)?.isVisiable() ?: false
        if (lineCount > 1) {
            mRootView.findViewById<TextView>(R.id.tvInputCount)?.letVisible()
            mRootView.findViewById<MentionEditText>(R.id.etInputView)?.setPadding(
                if (ivInputTagV) 39.dp else 10.dp, 5.dp, 44.dp, 31.dp
            )
        } else {
            mRootView.findViewById<TextView>(R.id.tvInputCount)?.letGone()
            mRootView.findViewById<MentionEditText>(R.id.etInputView)?.setPadding(
                if (ivInputTagV) 39.dp else 10.dp, 5.dp, 44.dp, 5.dp
            )
        }

        // setText runs this watcher again. The second pass finds no newline, so the replacement
        // does not loop.
        if (seatNo != 0 && s.toString().contains("\n")) {
            mRootView.findViewById<MentionEditText>(R.id.etInputView)?.setText(s.toString().replace("\n", " "))
        }
    }

    /**
     * Each symbol is removed from the text and counted as one. Example: "hi[a]" with list ["[a]"]
     * gives "hi", length 2, plus 1, so 3. An entry counts once however many times it occurs.
     */
    private fun calculatorInputContent(symbolList: ArrayList<String>?): Boolean {
        val inputLength: Int
        if (symbolList.isNullOrEmpty()) {
            inputLength = mRootView.findViewById<MentionEditText>(R.id.etInputView).text.toString().length
        } else {
            var s = mRootView.findViewById<MentionEditText>(R.id.etInputView).text.toString()
            symbolList.forEach {
                s = s.replace(it, "")
            }
            inputLength = s.length + symbolList.size
        }
        currentInputContentLength = inputLength
        return canInputContent()
    }

    /**
     * A length exactly at the limit still passes. For example, at seat 3001, 50 gives 50 − 50 = 0,
     * which is allowed, while 51 fails.
     */
    private fun canInputContent(inputLength: Int = currentInputContentLength): Boolean {
        mRootView.findViewById<TextView>(R.id.tvInputCount)?.text =
            inputLength.toString() + "/" + if (seatNo == 0) "200" else "50"
        return if (seatNo == 0) 200 - inputLength >= 0 else 50 - inputLength >= 0
    }

    /**
     * Returning to keyboard mode, so a later keyboard hide dismisses the dialog again.
     */
    private fun hideEmoji() {
        isInput = true
        mRootView.findViewById<FrameLayout>(R.id.flContainer)?.visibleOrGone(false)
    }

    private fun hideInput() {
        // Delayed by 100 ms so the request runs after pending view work.
        mRootView.postDelayed({
            KeyboardUtil.hideKeyboard(mRootView.findViewById<MentionEditText>(R.id.etInputView))
        }, 100)
    }

    /**
     * The expected top is the real screen height − keyboard height − container height + status bar
     * height. For example, with 2400, 900, 120 and 80 the expected top is 1460; a container found
     * at 1500 gives mDeltaY = 40, which is not normal. Without a container it returns true and
     * leaves mIsNormal unchanged.
     */
    private fun isNormal(height: Int): Boolean {
        mRootView.findViewById<ConstraintLayout>(R.id.inputContainer)?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            mDeltaY = location[1] - (ScreenUtils.getScreenRealHeight() - height - it.height
                    + ScreenUtils.getStatusBarHeight())
            mIsNormal = mDeltaY == 0
            return mIsNormal
        }
        return true
    }

    private fun isNeedToHandle(): Boolean {
        // Locale.ROOT keeps the uppercasing independent of the device language before it is
        // compared with specialMobiles.
        val model = Build.MODEL.uppercase(Locale.ROOT)
        return specialMobiles.contains(model)
    }

    // 恢复Container的padding
    private fun resetContainer() {
        if (!mIsNormal) {
            mRootView.findViewById<ConstraintLayout>(R.id.inputContainer)?.let {
                it.setPadding(0, 0, 0, 0)
            }

        }
    }

    /**
     * Lifts the container by mDeltaY using bottom padding. When isNormal is true, nothing changes.
     */
    private fun adjustContainer(isNormal: Boolean) {
        if (!isNormal) {
            mRootView.findViewById<ConstraintLayout>(R.id.inputContainer)?.let {
                it.setPadding(0, 0, 0, mDeltaY)

            }
        }
    }

    private fun bindEditContent() {
        mRootView.findViewById<MentionEditText>(R.id.etInputView)?.setText(editContent)
        // Puts the cursor after the prefilled text.
        mRootView.findViewById<MentionEditText>(R.id.etInputView)?.setSelection(editContent.length)
    }

    internal fun showEmoji() {
        // Cleared first, so the keyboard hide that follows does not dismiss the dialog.
        isInput = false
        // Above API 27, the keyboard hide is queued at 100 ms and the panel appears at 150 ms.
        // Otherwise the panel shows first and the hide follows.
        if (Build.VERSION.SDK_INT > 27) { // 高版本不立即弹出 要给个缓冲时间收回软键盘
            hideInput()
            mRootView.postDelayed({
                mRootView.findViewById<FrameLayout>(R.id.flContainer).visibleOrGone(true)
            }, 150)
        } else {
            mRootView.findViewById<FrameLayout>(R.id.flContainer)?.visibleOrGone(true)
            hideInput()
        }
        // The padding added for listed models is cleared, because the panel replaces the keyboard.
        if (isNeedToHandle()) {
            resetContainer()
        }
    }

    private fun showInput() {
        hideEmoji()
        mRootView.postDelayed({
            KeyboardUtil.showKeyboard(mRootView.findViewById<MentionEditText>(R.id.etInputView))
        }, 100)
    }

    override fun dismiss() {
        // The keyboard is hidden before the dialog goes away.
        KeyboardUtil.hideKeyboard(context)
        super.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_speed_match_input
    }

    /**
     * initParams must run first because later steps read seatNo. bindListener adds the watcher
     * before bindEditContent, so the prefilled text updates the counter, the padding and the send
     * button.
     */
    override fun initView() {
        initParams()
        showInput()
        bindInputTagStatus(seatNo)
        bindListener()
        bindEditContent()
    }

    override fun windowMode(): Int = 1
    override fun gravity(): Int = Gravity.BOTTOM
    override fun dimAmount(): Float = 0.6f

    override fun needEventBus(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast after the is check just yields the typed reference.
        if (this.parentFragment is ISpeedMatchInputCallback) callback =
            this.parentFragment as? ISpeedMatchInputCallback
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Detaches the keyboard listener, empties the watcher's symbols and unhooks the watcher,
        // so a reused view keeps no stale state.
        this.mKeyboardUtil.removeGlobalListener()
        this.textWatcher.symbolList?.clear()
        mRootView.findViewById<MentionEditText>(R.id.etInputView)?.removeTextChangedListener(textWatcher)
    }

    @Subscribe
    fun handleEmojiEvent(emojiIcon: EaseEmojicon) {
        // Skips the delete token and custom expressions. Any other emoji becomes a span sized to
        // the text size and is inserted at the cursor.
        if (!Tools.equals(
                "em_delete_delete_expression", emojiIcon.getEmojiText()
            ) && emojiIcon.type !== EaseEmojicon.Type.CUSTOM_EXPRESSION
        ) {
            val spannableString: Spannable = RingSmileUtils.getSmiledText(
                context,
                emojiIcon.getEmojiText(),
                mRootView.findViewById<MentionEditText>(R.id.etInputView)?.textSize?.toInt() ?: 0
            )
            // 输入
            mRootView.findViewById<MentionEditText>(R.id.etInputView).editableText.insert(
                mRootView.findViewById<MentionEditText>(R.id.etInputView)?.selectionStart ?: 0, spannableString
            )
        }
    }

    @Subscribe
    fun handleRingEmojiEvent(event: RingEmojiEvent) {
        // Only events whose source is "RoomChat" are handled. The emoji name replaces the current
        // selection, or is inserted at the cursor when nothing is selected.
        if ("RoomChat" != event.mSource) {
            return
        }
        val emoji: EmojiDto4UserBean = event.emoji
        val start = mRootView.findViewById<MentionEditText>(R.id.etInputView).selectionStart
        val end = mRootView.findViewById<MentionEditText>(R.id.etInputView).selectionEnd

        mRootView.findViewById<MentionEditText>(R.id.etInputView)?.editableText?.replace(start, end, emoji.emojiName)
    }

    interface ISpeedMatchInputCallback {
        /**
         * Receives the seat number and the full text at the moment of sending.
         */
        fun onSendContent(seatNo: Int, content: String?)
    }

    companion object {

        private const val PARAMS_SEAT_NO = "seatNo"
        private const val PARAMS_EDIT_CONTENT = "editContent"

        /**
         * 构造方法
         */
        fun createFragment(
            seatNo: Int? = 0,
            editContent: String?
        ): SpeedMatchInputDialog {
            // A null seatNo is stored as 0. A null editContent is read back as "" by initParams.
            val bundle = Bundle().apply {
                this.putInt(PARAMS_SEAT_NO, seatNo ?: 0)
                this.putString(PARAMS_EDIT_CONTENT, editContent)
            }
            return SpeedMatchInputDialog().apply {
                this.arguments = bundle
            }
        }
    }
}
