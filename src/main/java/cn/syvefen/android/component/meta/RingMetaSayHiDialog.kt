/*
 * A bottom-anchored dialog fragment with a text field, an emoji panel, a send button and an area
 * for caller-supplied tips. Callers set the hint and the two callbacks before the view is built,
 * because initView reads them there. initView wires the text watchers and click handlers and sizes
 * the panel container to the stored keyboard height. Keyboard open and close events from the
 * activity decor view keep that height current and can dismiss the dialog. Emoji input arrives
 * over EventBus between onCreate and onDestroy and is ignored while the fragment is paused.
 */
package cn.syvefen.android.component.meta

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.melvono.lib.ring_view.MyEditText
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.R
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.android.square.publish.BoardEmoji
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.square.publish.newemoji.RingEmojiEvent
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RingMetaSayHiDialog : BaseKotlinDialogFragment() {

    /**
     * Receives the edit text content when send is tapped; when null, tapping send only dismisses.
     */
    private var sendBlock: ((s: String) -> Unit)? = null
    /**
     * Gets the sendTipsListArea layout once in initView; whether that area then has children
     * decides whether a keyboard close dismisses the dialog and whether the first resume opens the
     * keyboard.
     */
    private var tipsRenderBlock: ((sendAreaView: LinearLayout) -> Unit)? = null

    /**
     * Height in px shared by the emoji container and BoardEmoji's top margin; it comes from
     * storage or a 277dp default and is replaced by the real height when the keyboard opens.
     */
    var keyboardHeight: Int = 0
    /**
     * Set by the keyboard open and close callbacks; resetInputInitStatus uses it to choose between
     * hiding the keyboard and dismissing.
     */
    var isKeyboardShowOverride = false
    var emojiStatus = false
    private var hint: String = ""
    private var boardEmoji: BoardEmoji? = null
    private var isNavigationBarShow = false
    /**
     * Cleared in onPause and set in onResume, so EventBus emoji events do not edit the text while
     * the dialog is paused.
     */
    private var active = true
    private var isFirst = true

    /**
     * The delete marker dispatches a synthetic DEL key-down, so the edit text deletes as a
     * soft-keyboard backspace would; any other emoji becomes a spannable sized to the current text
     * size and is inserted at selectionStart without replacing a selection.
     */
    private fun handleEmoji(emojicon: EaseEmojicon) {
        if ("em_delete_delete_expression" == emojicon.emojiText) {
            val event = KeyEvent(
                0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
            requireView().findViewById<MyEditText>(R.id.editText)
                .dispatchKeyEvent(event)
        } else {
            val ss = RingSmileUtils.getSmiledTextWithExtra(
                context,
                emojicon.emojiText, requireView().findViewById<MyEditText>(R.id.editText)
                    .textSize.toInt(), ScreenUtils.dpToPx(1f).toInt(), 0xFF
            )
            requireView().findViewById<MyEditText>(R.id.editText).editableText.insert(
                requireView().findViewById<MyEditText>(
                    R.id.editText
                ).selectionStart, ss
            )
        }
    }

    private fun handlerInput() {
        // The navigation bar counts as shown when the decor view is taller than the content view,
        // for example 2400 against 2274.
        val realSize = (context as Activity).window.decorView.height
        val showSize = (context as Activity).window.decorView.findViewById<View>(Window.ID_ANDROID_CONTENT).height
        isNavigationBarShow = realSize - showSize > 0
        // A stored value of 0 is treated as unset, so the 277dp default is used.
        keyboardHeight = if (SPUtils.getInt(R.string.sp_keyboard_height_meta) == 0) {
           Dp2pxUtils.dip2px(277f)
        } else {
            SPUtils.getInt(R.string.sp_keyboard_height_meta)
        }
        // The container is sized before any keyboard event so that it takes the same space the
        // keyboard will.
        requireView().findViewById<FrameLayout>(R.id.container).layoutParams?.let {
            it.height = keyboardHeight
        }
        listenKeyBoard();

        // The keyboard listener sits on the activity decor view, which outlives the dialog, so it
        // is removed on dismiss.
        dialog?.let { dialog ->
            dialog.setOnDismissListener {
                requireActivity().window?.let { window ->
                    window.decorView.removeKeyboardListener()
                }
            }
        }

    }

    private fun listenKeyBoard() {
        if (context == null) {
            return
        }
        // 监听键盘弹出显示及高度
        requireActivity().window?.let { window ->
            window.decorView.addKeyboardListener(100)
            window.decorView.onKeyboardOpen { height: Int? ->
                isKeyboardShowOverride = true
                // If stored is 800 and the keyboard reports 850, the container becomes 850, the
                // value is saved for later dialogs and the layout is redone. Every open also hides
                // the emoji area and resets the icon.
                if (height != keyboardHeight) {
                    requireView().findViewById<FrameLayout>(R.id.container).layoutParams?.let {
                        it.height = height!!
                    }
                    SPUtils.put(R.string.sp_keyboard_height_meta, height)
                    requireView().findViewById<FrameLayout>(R.id.container).requestLayout()
                    height?.let {
                        keyboardHeight = it
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.emojiArea).visibility = View.GONE
                updateKeyboardIcon(false)
            }
            // Switching to the emoji panel sets emojiStatus before it hides the keyboard, so this
            // close does not dismiss the dialog in that case.
            window.decorView.onKeyboardClose {
                isKeyboardShowOverride = false
                if (requireView().findViewById<LinearLayout>(R.id.sendTipsListArea).childCount <= 0 && !emojiStatus) {
                    dismiss()
                }
            }
        }

    }

    // 还原发送模式状态
    private fun resetInputInitStatus() {

        // Runs when the root layout is tapped. With the keyboard up it only hides it, and the
        // close callback then dismisses unless tips or the emoji panel are showing.
        if (isKeyboardShowOverride) {
            showKeyboard(false)
            updateKeyboardIcon(false)
        } else {
            dismiss()
        }
    }

    private fun scanForActivity(): Activity? = scanForActivity(context)

    /**
     * Walks ContextWrapper.baseContext recursively until an Activity is found; returns null if the
     * chain ends without one.
     */
    private fun scanForActivity(context: Context?): Activity? {
        if (context == null) return null
        if (context is Activity) return context
        else if (context is ContextWrapper) return scanForActivity(context.baseContext)
        return null
    }

    private fun showKeyboard(show: Boolean) {
        KeyboardHelper.showKeyboard(this, show)
    }


    /**
     * BoardEmoji is created and added to emojiArea in the child fragment manager only once; later
     * calls just show it again and refresh its tag and top margin. commitAllowingStateLoss keeps
     * the commit from throwing after state is saved.
     */
    private fun showPage() {
        val transaction = childFragmentManager.beginTransaction()
        if (boardEmoji == null) {
            boardEmoji = BoardEmoji(true, 1, "CommonShare")
            boardEmoji?.hideAddBtn()
            boardEmoji?.setPublish(false)
            transaction.add(R.id.emojiArea, boardEmoji!!)
            // The delete button starts enabled only when there is text; from then on the
            // TextWatcher in initView keeps it in sync.
            if (requireView().findViewById<MyEditText>(R.id.editText) != null && requireView().findViewById<MyEditText>(R.id.editText).text != null) {
                boardEmoji?.setEmojiDeleteEnable(requireView().findViewById<MyEditText>(R.id.editText).text!!.length > 0)
            }
        }
        boardEmoji?.setTag(1)
        boardEmoji?.setMarginTop(keyboardHeight)
        transaction.show(boardEmoji!!)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Both branches call showPage, so BoardEmoji is added even when the panel starts closed.
     */
    private fun switchEmojiPanel(show: Boolean) {
        if (show) {
            emojiStatus = true
            updateKeyboardIcon(true)
            showPage()
            showKeyboard(false)
            requireView().findViewById<LinearLayout>(R.id.emojiArea).visibility = View.VISIBLE
        } else {
            emojiStatus = false
            updateKeyboardIcon(false)
            showPage()
            requireView().findViewById<LinearLayout>(R.id.emojiArea).visibility = View.GONE
        }
    }

    // 切换表情显示icon
    private fun updateKeyboardIcon(show: Boolean) {
        // While the emoji panel is open the icon shows a keyboard, so tapping returns to typing;
        // otherwise it shows the emoji icon.
        requireView().findViewById<ImageView>(R.id.ivEmoji)?.setImageResource(if (show) R.drawable.c_sv_icon_comment_keyboard else R.drawable.c_sv_icon_comment_emoji)
    }

    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_say_hi_dialog
    }


    @Subscribe
    fun handleEmojiEvent(emojicon: EaseEmojicon) {
        if (!active) return
        handleEmoji(emojicon)
    }

    @Subscribe
    fun handleRingEmojiEvent(event: RingEmojiEvent) {
        // Events from the "RoomChat" source are skipped. The selection is replaced by the emoji
        // name, and with no selection start equals end, so the name is inserted at the cursor.
        if ("RoomChat" == event.mSource) return
        if (!active) return
        val emoji = event.emoji
        val start = requireView().findViewById<MyEditText>(R.id.editText).selectionStart
        val end = requireView().findViewById<MyEditText>(R.id.editText).selectionEnd
        requireView().findViewById<MyEditText>(R.id.editText).editableText.replace(
            start,
            end, emoji.emojiName
        )
    }

    override fun initView() {
        super.initView()
        if (hint.isNotEmpty()) {
            requireView().findViewById<MyEditText>(R.id.editText).setHint(hint)
        }

        requireView().findViewById<MyEditText>(R.id.editText).addTextChangedListener(
            EmojiTextWatcher(
                requireView().findViewById<MyEditText>(
                    R.id.editText
                ), ScreenUtils.dpToPx(1f).toInt(), 0xFF
            )
        )

        requireView().findViewById<MyEditText>(R.id.editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (boardEmoji != null) {
                    boardEmoji?.setEmojiDeleteEnable(s.isNotEmpty())
                }
            }

            override fun afterTextChanged(s: Editable) {
                requireView().findViewById<TextView>(R.id.tvSend)?.visibleOrGone(s.isNotEmpty())
                // Pasting up to 95 characters deletes 80..95 and shows a toast. The delete runs
                // the watchers again, but the length is then 80, so it does not loop.
                if (s.length > MAX_TEXT_NUM) {
                    s.delete(MAX_TEXT_NUM, s.length)
                    MateToast.showToast("字数超过限制啦")
                }
            }

        })

        // After the toggle, if the panel is now closed, focus returns to the edit text and the
        // keyboard is reopened.
        requireView().findViewById<ImageView>(R.id.ivEmoji)?.singleClick(500) {
            switchEmojiPanel(!emojiStatus)
            if (!emojiStatus) {
                requireView().findViewById<MyEditText>(R.id.editText).requestFocus()
                showKeyboard(true)
            }
        }
        // The send button is hidden while the text is empty, so it is normally tapped with text;
        // the dialog dismisses whether or not sendBlock is set.
        requireView().findViewById<TextView>(R.id.tvSend)?.singleClick(500) {
            sendBlock?.let {
                it(requireView().findViewById<MyEditText>(R.id.editText).text.toString())
            }
            dismiss()
        }
        requireView().findViewById<RelativeLayout>(R.id.metaGuestSquareSayHiDialog)?.singleClick(500) {
            resetInputInitStatus()
        }
        // The container is sized before the tips render and before switchEmojiPanel applies the
        // initial emojiStatus.
        handlerInput()
        tipsRenderBlock?.let {
            it(requireView().findViewById<LinearLayout>(R.id.sendTipsListArea))
        }
        switchEmojiPanel(emojiStatus)
    }

    /**
     * tipsRenderBlock is read only in initView, so it must be set before the view is built;
     * sendBlock is read at click time.
     */
    fun preRingMetaSayHiModel(tipsRenderBlock: ((sendAreaView: LinearLayout) -> Unit)?, sendBlock: ((s: String) -> Unit)?) {
        this.tipsRenderBlock = tipsRenderBlock
        this.sendBlock = sendBlock

    }

    /**
     * The hint is applied in initView, and only when it is non-empty.
     */
    fun setInputHint(hint: String) {
        this.hint = hint
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun dimAmount(): Float = 0.6f
    override fun windowMode(): Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogActivityTheme)
    }

    /**
     * The decor keyboard listener is removed again here in case the dismiss listener never ran;
     * any exception from that is swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().let {
            if (it.isRegistered(this)) {
                it.unregister(this)
            }
        }
        try {
            activity?.window?.let { window ->
                window.decorView.removeKeyboardListener()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Pausing hides the keyboard and stops EventBus emoji edits until the next resume.
     */
    override fun onPause() {
        super.onPause()
        active = false
        showKeyboard(false)
    }

    override fun onResume() {
        super.onResume()
        active = true
        // On the first resume only, and only when there are no tips and the emoji panel is closed,
        // the edit text takes focus and the keyboard is requested 100 ms later.
        if (isFirst) {
            if (requireView().findViewById<LinearLayout>(R.id.sendTipsListArea).childCount <= 0
                && !emojiStatus
            ) {
                requireView().findViewById<MyEditText>(R.id.editText).requestFocus()
                Handler().postDelayed({
                    showKeyboard(true)
                }, 100)
            }
            isFirst = false
        }
    }

    companion object {
        const val KEY_OLD_VIDEO_NAME = "old_video_name"
        const val KEY_RANDOM_VIDEO_PARTY_NAMES = "random_video_party_names"
        /**
         * The maximum text length enforced in afterTextChanged.
         */
        const val MAX_TEXT_NUM = 80

        /**
         * Always supplies an empty arguments Bundle.
         */
        fun newInstance(): RingMetaSayHiDialog {
            return RingMetaSayHiDialog().apply {
                arguments = Bundle()
            }
        }
    }
}
