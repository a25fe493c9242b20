/*
 * A chat input bar that switches between the soft keyboard and an emoji panel, restyles itself for
 * each state and passes sent text to a SimpleKeyBoardCallBack. Keyboard show and hide events from
 * KeyboardUtil, and clicks on the two emoji buttons, all end in switchInputBarUi, which swaps
 * colours and the visibility of flKeyboardEmojiArea. The isToShowEmoji flag stops a keyboard-hide
 * event from collapsing the bar while the emoji panel is opening. Emoji picks arrive as
 * EaseEmojicon events on the default EventBus while the view is attached, and are inserted at the
 * cursor or turned into a backspace.
 */
package cn.syvefen.android.square.view.simpleInput

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.lib_dialog.base.dp
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.square.R
import cn.syvefen.android.square.databinding.CMidLayoutInputBarBinding
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.android.square.publish.BoardEmoji
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import logging.Logger2

/**
 * Subscribes on the default EventBus when attached to the window and unsubscribes when detached
 * from it, so an instance that is never attached is never registered.
 */
@RegisterEventBus
class SimpleInputBar : LinearLayout {
    /**
     * Set when the emoji panel was last requested; keyBoardHide checks it so that hiding the
     * keyboard to show emojis leaves the panel area open.
     */
    private var isToShowEmoji: Boolean = false
    private var emojiStatus = true
    var binding: CMidLayoutInputBarBinding? = null
    var simpleKeyBoardCallBack: SimpleKeyBoardCallBack? = null
    var boardEmoji: BoardEmoji? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Runs only while the bar is registered, which is between onAttachedToWindow and
     * onDetachedFromWindow.
     */
    @Subscribe
    fun handleEmojiEvent(emojicon: EaseEmojicon) {
        handleEmoji(emojicon)
        Logger2.log("handleEmojiEvent")
    }

    private fun handleEmoji(item: EaseEmojicon) {
        // The delete entry becomes a synthetic DEL key-down, so the field removes text before the
        // cursor just as a soft-keyboard backspace would.
        if ("em_delete_delete_expression" == item.emojiText) {
            val keyEvent = KeyEvent(
                0,
                0,
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL,
                0,
                0,
                0,
                0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
            binding?.etSendMessage?.dispatchKeyEvent(keyEvent)
        } else {
            var smiledText: Spannable? = null
            binding?.etSendMessage?.let {
                // Sized from the field's current text size, so the emoji image matches the
                // surrounding glyphs.
                smiledText = RingSmileUtils.getSmiledTextWithExtra(
                    context,
                    item.emojiText,
                    it.textSize.toInt(),
                    ScreenUtils.dpToPx(1f).toInt(),
                    255
                )
            }
            // Inserts at the selection start and replaces nothing.
            val insertPosition = binding?.etSendMessage?.selectionStart ?: 0
            binding?.etSendMessage?.editableText?.insert(insertPosition, smiledText)
        }
    }

    private fun init() {
        // attachToParent is true, so the inflated layout is already a child of this LinearLayout
        // before any listeners are wired.
        binding = CMidLayoutInputBarBinding.inflate(LayoutInflater.from(context), this, true)
        initKeyBoardView()
    }

    private fun initKeyBoardView() {
        // The listener is bound to whichever activity is top resumed when the view is constructed.
        KeyboardUtil().setListener1(
			AppListenerHelper.getTopResumedActivity(),
			object : OnSoftKeyBoardChangeListener {
				override fun onViewChanged() {
				}

				override fun keyBoardHide(i: Int) {
					if (!isToShowEmoji) {
						binding?.mivSimpleInputBarEmoji?.visibility = View.GONE
						binding?.mivSimpleInputBarEmojiWhite?.visibility = View.VISIBLE
						switchInputBarUi(false)
					}
				}

				override fun keyBoardShow(keyboardHeight: Int) {
					binding?.mivSimpleInputBarEmoji?.visibility = View.VISIBLE
					binding?.mivSimpleInputBarEmojiWhite?.visibility = View.GONE
					// Resizes the emoji area to match the keyboard, so switching between them
					// keeps the same height; this is skipped when the heights already match.
					if (binding!!.flKeyboardEmojiArea.height != keyboardHeight) {
						MateScreenUtil.getNavigationBarHeight(context)
						val heightActionBar = MateScreenUtil.getStatusBarHeight(context)
						// Example: keyboard 900px and status bar 60px give 840; if the real screen
						// is 2400px and the content view 2200px, the posted step subtracts 200 and
						// the area becomes 640px.
						var defheight = keyboardHeight - heightActionBar
						AppListenerHelper.getTopResumedActivity()?.let { activity ->
							activity.window.decorView.post {
								val frameLayout =
									activity.window.decorView
										.findViewById<View>(android.R.id.content)
								frameLayout?.let {
									if (it.height > 0) {
										// Subtract the part of the screen not covered by the content view
										val contentHeight = it.height
										val defaultDis =
											ScreenUtils.getScreenRealHeight() - contentHeight
										if (defaultDis > 0) {
											defheight -= defaultDis
										}
										binding!!.flKeyboardEmojiArea.layoutParams?.height =
											defheight
										binding!!.flKeyboardEmojiArea.requestLayout()
									}
								}
							}
						}
					}
					// Status 1 means keyboard shown; switchEmojiPanel reports 2 for the emoji
					// panel, and switchInputBarUi reports 0 on collapse.
					simpleKeyBoardCallBack?.isKeyBoardEmojiShow(1)
					// Keeps the emoji board's offset in step with the latest keyboard height.
					boardEmoji?.setMarginTop(keyboardHeight)
					switchInputBarUi(true)
				}
			},
		)
        binding?.mivSimpleInputBarEmoji?.setOnClickListener {
            // Both buttons toggle from the selected state of mivSimpleInputBarEmoji, so the white
            // button acts as the same toggle.
            isToShowEmoji = !binding?.mivSimpleInputBarEmoji?.isSelected!!
            binding?.mivSimpleInputBarEmoji?.isSelected = isToShowEmoji
            switchEmojiPanel(isToShowEmoji)
        }
        binding?.mivSimpleInputBarEmojiWhite?.setOnClickListener {
            isToShowEmoji = !binding?.mivSimpleInputBarEmoji?.isSelected!!
            binding?.mivSimpleInputBarEmoji?.isSelected = isToShowEmoji
            switchEmojiPanel(isToShowEmoji)
        }


        binding?.etSendMessage?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
				// The send button shows whenever the field has any text, including text that is
				// only whitespace.
				if (sequence.isNullOrEmpty()) {
					binding?.btnSend?.visibility = View.GONE
				} else {
					binding?.btnSend?.visibility = View.VISIBLE
				}
            }
        })
        binding?.btnSend?.setOnClickListener {
            val content = binding?.etSendMessage?.text.toString()
            // Blank text leaves the field as it is, but the content is still passed to sendMsg and
            // the UI is still reset.
            if (content.isNotBlank()) {
                binding?.etSendMessage?.setText("")
            }
            resetUIStatus()
            simpleKeyBoardCallBack?.sendMsg(content)
        }

    }

    /**
     * Builds the board once and reuses it; each call applies the setup and the ready listener
     * again.
     */
    private fun showEmojiPage(): Fragment {
        if (boardEmoji == null) {
            boardEmoji = BoardEmoji(false, 1, "CommonShare")
        }

        boardEmoji?.run {
            hideAddBtn()
            setPublish(false)
            setTag(1)
            setOnFragmentReadyListener {
                hideBottomLayout(true)
                disablePageSlide(true)
            }
        }
        // A stored keyboard height gives the board's first offset; 0, meaning nothing is stored,
        // falls back to 230dp.
        val defaultKeyboardHeight = SPUtils.getInt(R.string.sp_keyboard_height)
        if (defaultKeyboardHeight == 0) {
            boardEmoji?.setMarginTop(230.dp)
        } else {
            boardEmoji?.setMarginTop(defaultKeyboardHeight)
        }
        return boardEmoji!!
    }

    /**
     * 普通表情页面
     */
    private fun switchEmojiPanel(isToShowEmoji: Boolean) {

        //键盘和表情的切换  (按表情键隐藏键盘  弹出表情 ，按键盘键弹出键盘)
        updateEmojiState(emojiStatus)
        binding?.mivSimpleInputBarEmoji?.visibility = View.VISIBLE
        binding?.mivSimpleInputBarEmojiWhite?.visibility = View.GONE
        // Showing emojis reports 2, expands the bar, hides the keyboard and reveals the panel
        // area; otherwise only the keyboard is requested, and keyBoardShow does the restyling.
        if (isToShowEmoji) {
            simpleKeyBoardCallBack?.isKeyBoardEmojiShow(2)
            switchInputBarUi(true)
            KeyboardUtil.hideKeyboard(binding?.root!!)
            binding?.flKeyboardEmojiArea?.visibility = View.VISIBLE
        } else {
            KeyboardUtil.showKeyboard(binding?.root!!)
        }
    }

    /**
     * The true branch is the expanded style: white background, dark text and a visible panel area.
     * The false branch hides the area, clears the background, uses white text and reports status
     * 0.
     */
    private fun switchInputBarUi(isKeyboardShow: Boolean){
        if (isKeyboardShow) {
            background = ResUtils.getDrawable(R.color.white)
            binding?.llInputBar?.background = ResUtils.getDrawable(R.drawable.c_wn_bg_s04_corner_18)
            binding?.etSendMessage?.let {
                it.setTextColor(it.resources.getColor(R.color.color_s_02))
                it.setHintTextColor(it.resources.getColor(R.color.color_s_06))
            }
            binding!!.flKeyboardEmojiArea.visibility = VISIBLE
        }else{
            simpleKeyBoardCallBack?.isKeyBoardEmojiShow(0)
            binding!!.flKeyboardEmojiArea.visibility = GONE
            background = null
            binding?.llInputBar?.background =ResUtils.getDrawable(R.drawable.c_wn_bg_cc000000_corner_18)
            binding?.etSendMessage?.let {
                it.setTextColor(it.resources.getColor(R.color.white))
                it.setHintTextColor(it.resources.getColor(R.color.white))
            }
        }
    }

    private fun updateEmojiState(isEmojiState: Boolean) {
        emojiStatus = isEmojiState
    }

    /**
     * simpleKeyBoardCallBack must be set before this call, or the fragment is built but never
     * handed to add.
     */
    fun initEmojiPage() {
        val fragment = showEmojiPage()
        simpleKeyBoardCallBack?.add(fragment)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check avoids registering twice on reattach, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Deselects the emoji toggle, shows only the white button, hides the keyboard and collapses
     * the bar; isToShowEmoji keeps its value.
     */
    fun resetUIStatus() {
        binding?.mivSimpleInputBarEmoji?.isSelected = false
        binding?.mivSimpleInputBarEmoji?.visibility = View.GONE
        binding?.mivSimpleInputBarEmojiWhite?.visibility = View.VISIBLE
        KeyboardUtil.hideKeyboard(binding?.root!!)
        switchInputBarUi(false)
    }
}
