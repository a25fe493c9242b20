/*
 * A bottom-anchored dialog for typing chat messages in a voice room, with an emoji panel that
 * takes the soft keyboard's place. On init it reads room info, owner status and any saved draft
 * through the room driver found via the DataBus, restores the text and mentions, can insert an
 * @mention for the user given to atUser, then attaches the emoji panel and a text watcher and
 * opens the keyboard. Sending passes the processed text to the driver's container and clears the
 * draft; on destroy, non-blank text and merged mention ranges are saved back as the draft. A
 * keyboard listener dismisses the dialog when the keyboard hides in input mode, and on listed
 * device models it shifts the root's bottom padding by a measured offset. atUser and
 * setInputActionCallback only take effect if called before initView runs.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.addFragment
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.square.publish.newemoji.RingEmojiEvent
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.InputDraft
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.bottom.emoji.EmojiContainer
import cn.syvefen.cpnt_voiceparty.widget.MentionEditText
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.utils.Tools
import org.greenrobot.eventbus.Subscribe

/**
 * 玩法与聊天室内的输入框
 */
class ChatRoomInputDialog : BaseKotlinDialogFragment() {

    /**
     * true 容器处于正常位置，false 容器相对正常位置偏移了一定距离
     */
    private var mIsNormal: Boolean = true

    override fun windowMode(): Int {
        return 1
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_chat_room_input
    }

    /**
     * true 在消息输入框，false 在表情界面
     */
    private var isInput = true

    /**
     * Read from the driver in initView. When null, the send button follows only whether text
     * exists, and tvSend and tvAskQuestion are left as laid out.
     */
    private var roomInfo: RoomInfo? = null

    /**
     * Stored by atUser and consumed once in initView to insert a mention.
     */
    private var atUser: RoomUser? = null

    /**
     * Gets onDialogShow with a 270dp scroll height in initView and onDialogDismiss in onDestroy.
     */
    private var inputActionCallback: InputActionCallback? = null

    /**
     * Assigned only in newInstance. Every driver lookup goes through it, so without it there is no
     * room info, draft or container, and sending returns early.
     */
    private var dataBus: DataBus? = null

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * Read once in initView from the user's own room info; it is false when the driver or that
     * info is absent.
     */
    private var isOwner = false

    /**
     * Set by isNormal as actual top minus expected top, so a positive value means the container
     * sits lower than expected; adjustContainer uses it as bottom padding.
     */
    private var mDeltaY = 0 // 容器实际位置与期望位置的偏移量（可正可负）

    /**
     * Its global listener is removed and the field nulled in onDismiss.
     */
    private var mKeyboardUtil: KeyboardUtil? = KeyboardUtil()

    override fun initView() {
        super.initView()
        inputActionCallback?.onDialogShow(Dp2pxUtils.dip2px(270f))
        listenKeyboard()
        // From API 28, focusing the field closes the emoji panel; older versions do this in
        // keyBoardShow instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            mRootView.findViewById<MentionEditText>(R.id.etInputView)
                .setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        hideEmoji()
                    }
                }
        }
        roomInfo = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ROOM_INFO)
        isOwner = getRingHouseDriver(dataBus)?.let {
            getMyInfoInRoom(it)
        }?.isOwner ?: false
        // Sets the initial button state before any draft is restored; with room info it hides
        // btnSend and sets tvSend and tvAskQuestion by mode and ownership.
        changeSendStatus(false)
        // 恢复草稿
        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_INPUT_DRAFT)?.let {
            this.mRootView.findViewById<MentionEditText>(R.id.etInputView)
                .setText(it.spannableStringBuilder)
            // Uses the raw draft length, so a draft of spaces counts as content here.
            val hasInputContent = !it.spannableStringBuilder.isNullOrEmpty()
            if (roomInfo == null) {
                this.mRootView.findViewById<ImageView>(R.id.btnSend)
                    .visibleOrGone(hasInputContent)
            } else {
                changeSendStatus(hasInputContent)
            }
        }

        // at某人
        atUser?.let { at ->
            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_INPUT_DRAFT)
                ?.let { this.mRootView.findViewById<MentionEditText>(R.id.etInputView).updateRangeArrayList(it.atUserList) }

            // If this user is already mentioned, the keyboard is only opened; otherwise "@" goes
            // at the saved cursor (selectStart, or 0 without a draft) and the name with a trailing
            // space is mentioned just after it. Example: draft "hi" with cursor 2 gets "@" at
            // index 2 and the mention starts at 3.
            if (this.mRootView.findViewById<MentionEditText>(R.id.etInputView)
                    .isAlreadyHaveUser(at.userId)
            ) {
                showInput()
            } else {
                val startIndex = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_INPUT_DRAFT)?.selectStart ?: 0
                this.mRootView.findViewById<MentionEditText>(R.id.etInputView)
                    .editableText.insert(startIndex, "@")
                val name = "${at.nickName} "
                this.mRootView.findViewById<MentionEditText>(R.id.etInputView)
                    .mentionUser(at.userId, name, startIndex + 1)
                // Copies the new ranges into the existing draft so later merges and restores see
                // the mention; with no draft nothing is stored.
                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_INPUT_DRAFT)
                    ?.also { d ->
                        d.atUserList = this.mRootView
                            .findViewById<MentionEditText>(R.id.etInputView).rangeArrayList
                    }
                // Unlike the watcher below, this check trims, so whitespace-only text counts as
                // empty.
                val hasInputContent = this.mRootView.findViewById<MentionEditText>(
                    R.id.etInputView
                ).text?.toString()?.trim()?.isNotEmpty() ?: false
                if (roomInfo == null) {
                    this.mRootView.findViewById<ImageView>(R.id.btnSend)
                        .visibleOrGone(hasInputContent)
                } else {
                    changeSendStatus(hasInputContent)
                }
            }
        }
        // The emoji panel lives in flContainer and stays hidden until showEmoji makes it visible.
        addFragment(this, EmojiContainer.newInstance(), R.id.flContainer)
        // The watcher is given the field, a 1dp size and the 255 character limit, and then
        // refreshes the send controls on every change.
        this.mRootView.findViewById<MentionEditText>(R.id.etInputView).addTextChangedListener(
            object : EmojiTextWatcher(
                this.mRootView.findViewById<View>(R.id.etInputView) as MentionEditText,
                ScreenUtils.dpToPx(1f).toInt(),
                MAX_MESSAGE_INPUT_COUNT
            ) {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    super.onTextChanged(s, start, before, count)
                    val hasInputContent1 = s != null && s.isNotEmpty()
                    if (roomInfo == null) {
                        this@ChatRoomInputDialog.mRootView.findViewById<ImageView>(R.id.btnSend)
                            .visibleOrGone(hasInputContent1)
                    } else {
                        changeSendStatus(hasInputContent1)
                    }
                }
            })
        // Hides the panel and opens the keyboard after 200ms.
        showInput()
        // 500ms debounce. The timestamp is updated on every tap, including ignored ones, so taps
        // at 0, 400 and 800 ms send only once, because each later tap is within 500 of the
        // previous.
        mRootView.findViewById<ImageView>(R.id.btnSend).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val curTime = System.currentTimeMillis()
                if (curTime - v.getLastClickTime() >= 500) {
                    onSendMsg()
                }
                v.setLastClickTime(curTime) // 更新最后一次点击的时间
            }
        })
        mRootView.findViewById<TextView>(R.id.tvSend).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val curTime = System.currentTimeMillis()
                if (curTime - v.getLastClickTime() >= 500) {
                    onSendMsg()
                }
                v.setLastClickTime(curTime) // 更新最后一次点击的时间
            }
        })
        // Same debounce, but the message goes out as a clue.
        mRootView.findViewById<TextView>(R.id.tvAskQuestion).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val curTime = System.currentTimeMillis()
                if (curTime - v.getLastClickTime() >= 500) {
                    onSendMsg(true)
                }
                v.setLastClickTime(curTime) // 更新最后一次点击的时间
            }
        })

        mRootView.findViewById<ImageView>(R.id.ivEmoji).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val curTime = System.currentTimeMillis()
                if (curTime - v.getLastClickTime() >= 500) {
                    showEmoji()
                }
                v.setLastClickTime(curTime) // 更新最后一次点击的时间
            }
        })
    }

    /**
     * 发送消息
     * [isClue]：true 海龟汤提问，false 聊天信息
     */
    fun onSendMsg(isClue : Boolean = false) {
        // The emptiness check trims, but dealSendTextContent below works on the untrimmed field.
        val content = this.mRootView.findViewById<MentionEditText>(R.id.etInputView).text?.toString()?.trim() ?: ""
        if (content.isEmpty()) return
        // Reloads the draft's mention ranges into the field before the content is built from it.
        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_INPUT_DRAFT)?.also {
            this.mRootView.findViewById<MentionEditText>(R.id.etInputView)
                .updateRangeArrayList(it.atUserList)
        }
        // With no container the method returns and the text is kept.
        val container = getRingHouseDriver(dataBus)?.container ?: return
        // select picks the clue type when isClue is true and the ordinary message type otherwise.
        container.sendMessage(select(isClue , BlockMessage.TURTLE_SOUP_CLUE_MSG , BlockMessage.MSG_SEND_MSG),
            this.mRootView.findViewById<MentionEditText>(R.id.etInputView).dealSendTextContent()
        )
        // Clearing the field and removing the draft means onDestroy finds no text and saves no
        // draft.
        this.mRootView.findViewById<MentionEditText>(R.id.etInputView).setText("")
        getRingHouseDriver(dataBus)?.removeX(ProviderKey.KEY_INPUT_DRAFT)
    }

    interface InputActionCallback {
        fun onDialogShow(scrollHeight: Int? = Dp2pxUtils.dip2px(270f))
        fun onDialogDismiss()
    }

    /**
     * 改变发送按钮状态
     * [isVisible] 是否有输入内容
     */
    fun changeSendStatus(isVisible: Boolean = false) {
        // Acts only with room info. Owner: btnSend follows content, and the text buttons are
        // hidden. Non-owner with the mode started: btnSend is hidden and tvSend and tvAskQuestion
        // are shown. Non-owner otherwise: btnSend follows content and the text buttons are hidden.
        this.roomInfo?.let {
            if (isOwner) {
                this.mRootView.findViewById<ImageView>(R.id.btnSend)
                    .visibleOrGone(isVisible)
            } else {
                this.mRootView.findViewById<ImageView>(R.id.btnSend)
                    .visibleOrGone(isVisible && !it.curModeStart)
            }
            this.mRootView.findViewById<TextView>(R.id.tvSend)
                .visibleOrGone(it.curModeStart && !isOwner)
            this.mRootView.findViewById<TextView>(R.id.tvAskQuestion)
                .visibleOrGone(it.curModeStart && !isOwner)
        }
    }

    fun setInputActionCallback(inputActionCallback: InputActionCallback) {
        this.inputActionCallback = inputActionCallback
    }

    fun atUser(atUser: RoomUser) {
        this.atUser = atUser
    }

    /**
     * 展示表情
     */
    fun showEmoji() {
        // Set first so the keyboard-hide callback does not dismiss the dialog while switching to
        // the panel.
        isInput = false

        // Android 9.0 键盘回弹
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            // From API 28 the keyboard hide is queued at 100ms and the panel shown at 150ms; older
            // versions show the panel first, then hide the keyboard.
            hideInput()
            mRootView.postDelayed({
                this.mRootView.findViewById<FrameLayout>(R.id.flContainer)
                    .visibleOrGone(true)
            }, 150)
        } else {
            this.mRootView.findViewById<FrameLayout>(R.id.flContainer)
                .visibleOrGone(true)
            hideInput()
        }
        // On listed models any offset padding is cleared, since the keyboard is going away.
        if (isNeedToHandle()) {
            resetContainer()
        }
    }

    override fun dismiss() {
        // Hides the keyboard before the dialog closes.
        KeyboardUtil.hideKeyboard(context)
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mKeyboardUtil?.removeGlobalListener()
        mKeyboardUtil = null
    }

    private fun hideEmoji() {
        // Restores input mode, so a keyboard hide dismisses the dialog again.
        isInput = true

        // 隐藏EmojiContainer
        this.mRootView.findViewById<FrameLayout>(R.id.flContainer)
            .visibleOrGone(false)
    }

    /**
     * 弹出软键盘
     */
    private fun showInput() {

        hideEmoji()
        // The keyboard request is posted 200ms later on the root view.
        mRootView.postDelayed({
            KeyboardUtil.showKeyboard(this.mRootView.findViewById<MentionEditText>(R.id.etInputView))
        }, 200)
    }

    /**
     * 隐藏软键盘
     */
    private fun hideInput() {
        // The keyboard hide is posted 100ms later.
        mRootView.postDelayed({
            KeyboardUtil.hideKeyboard(this.mRootView.findViewById<MentionEditText>(R.id.etInputView))
        }, 100)
    }

    /**
     * 监听表情选择事件
     */
    @Subscribe
    fun handleRingEmojiEvent(event: RingEmojiEvent) {
        // Handles only events whose source is "RoomChat".
        if ("RoomChat" != event.mSource) { // 如果事件不是来自于RoomChat，则不处理
            return
        }
        val emoji: EmojiDto4UserBean = event.emoji
        // 在光标所在位置插入表情代码
        val selectionStart: Int = this.mRootView.findViewById<MentionEditText>(R.id.etInputView)
            .getSelectionStart()
        val selectionEnd: Int = this.mRootView.findViewById<MentionEditText>(R.id.etInputView)
            .getSelectionEnd()
        // Replaces the selection with the emoji name; an empty selection turns this into an insert
        // at the cursor.
        this.mRootView.findViewById<MentionEditText>(R.id.etInputView)
            .getEditableText()
            .replace(selectionStart, selectionEnd, emoji.emojiName)
    }

    /**
     * 监听经典表情
     */
    @Subscribe
    fun handleEmojiEvent(emojiIcon: EaseEmojicon) {
        // The delete key text and custom expressions are ignored.
        if (Tools.equals("em_delete_delete_expression", emojiIcon.emojiText)
            || emojiIcon.type == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
            return
        } else {
            // The emoji text becomes a spannable sized to the field's text size and is inserted at
            // the cursor.
            val spannableString: Spannable = RingSmileUtils.getSmiledText(context,
                emojiIcon.emojiText, this.mRootView.findViewById<MentionEditText>(R.id.etInputView).textSize.toInt())
            this.mRootView.findViewById<MentionEditText>(R.id.etInputView).getEditableText()
                .insert(this.mRootView.findViewById<MentionEditText>(R.id.etInputView).getSelectionStart(),
                    spannableString)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Returns early when the view was never created, so there is no callback and no draft
        // handling.
        if (!isRootViewInit()) return

        inputActionCallback?.onDialogDismiss()

        this.mRootView.findViewById<MentionEditText>(R.id.etInputView).also {
            // 草稿信息
            val length = it?.text?.toString()?.trim()?.length ?: 0
            // Trimmed length decides between saving and removing the draft.
            if (length > 0) {
                // An existing draft is updated in place; otherwise a new empty one with cursor 0
                // is made.
                val draft = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_INPUT_DRAFT) ?: InputDraft(null, mutableListOf(), 0)
                draft.spannableStringBuilder = it.text as SpannableStringBuilder
                // An empty draft list takes all field ranges. Otherwise ranges are merged by id,
                // and the draft's entry wins on a clash. Example: draft {u1}, field {u1', u2}
                // gives {u1, u2}.
                if (draft.atUserList?.isEmpty() == true) {
                    draft.atUserList?.addAll(it.rangeArrayList)
                } else {
                    val map = convertListToMap(draft.atUserList)
                    convertListToMap(it.rangeArrayList).forEach { range ->
                        if (map[range.key] == null) {
                            map[range.key] = range.value
                        }
                    }
                    draft.atUserList = convertMapToList(map)
                }
                // The cursor is saved so the next @mention in initView is inserted here.
                draft.selectStart = it.selectionStart
                it.updateRangeArrayList(draft.atUserList)
                // Stores the draft under the input-draft key for the next dialog.
                getRingHouseDriver(dataBus)?.provideX(ProviderKey.KEY_INPUT_DRAFT, draft)
            } else {
                getRingHouseDriver(dataBus)?.removeX(ProviderKey.KEY_INPUT_DRAFT)
            }
        }
    }

    companion object {
        /**
         * Passed to EmojiTextWatcher as its input limit.
         */
        private const val MAX_MESSAGE_INPUT_COUNT = 255

        /**
         * The bundle stays empty; dataBus is set directly on the instance, not through arguments.
         */
        fun newInstance(dataBus: DataBus): ChatRoomInputDialog {
            val bundle = Bundle()
            val fragment = ChatRoomInputDialog()
            fragment.arguments = bundle
            fragment.dataBus = dataBus
            return fragment
        }
    }


    /**
     * 监听软键盘弹出和收起
     */
    private fun listenKeyboard() {
        // Without a top activity no listener is set, so a keyboard hide neither dismisses the
        // dialog nor adjusts the container.
        val activity = AppListenerHelper.getTopActivity()
        if (activity == null) return
        mKeyboardUtil?.setListener1(activity, object : OnSoftKeyBoardChangeListener {
            // Dismisses only in input mode; with the emoji panel showing, isInput is false and the
            // dialog stays.
            override fun keyBoardHide(height: Int) {
                if (this@ChatRoomInputDialog.isInput) {
                    dismiss()
                }
            }

            override fun keyBoardShow(height: Int) {
                //小于等于27的在展现前隐藏
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                    hideEmoji()
                }
                // Only listed models measure the offset and pad the container.
                if (isNeedToHandle()) {
                    adjustContainer(isNormal(height))
                }
            }

            override fun onViewChanged() {
            }
        })
    }

    /**
     * 需要处理页面上移的机型
     */
    private fun getSpecialMobiles()=
        listOf("COL-AL10", "OPPO A57", "NTN-AN20","TFY-AN00","JLH-AN00", "GIA-AN00", "CHL-AN00", "RNA-AN00")

    /**
     * 是否需要处理当前机型的特殊处理
     */
    private fun isNeedToHandle() : Boolean {
        // Matches Build.MODEL, uppercased, exactly against the list.
        return getSpecialMobiles().contains(Build.MODEL.uppercase())
    }

    /**
     * 调整容器
     * @param isNormal 是否是正常状态
     */
    private fun adjustContainer(isNormal : Boolean) {
        // Padding changes only when an offset was measured; in the normal case the existing
        // padding is left.
        if (!isNormal) {
             this@ChatRoomInputDialog.requireView().findViewById<ConstraintLayout>(R.id.clRoot)?.run {
                setPadding(0, 0, 0, mDeltaY)
            }
        }
    }

    /**
     * 重置容器
     */
    private fun resetContainer() {
        // Uses the state from the last isNormal call and does nothing when that was normal.
        if (!mIsNormal) {
            this@ChatRoomInputDialog.requireView().findViewById<ConstraintLayout>(R.id.clRoot)?.run {
                setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * 是否正常
     */
    private fun isNormal(keyboardHeight : Int) : Boolean {
        this@ChatRoomInputDialog.requireView().findViewById<ConstraintLayout>(R.id.clRoot)?.run {
            // Example: screen height 2400, keyboard 900, container height 300, status bar 80 gives
            // an expected top of 1280; an actual top of 1300 makes mDeltaY 20, so the container is
            // not normal and is padded by 20.
            val arr = IntArray(2)
            getLocationOnScreen(arr)
            mDeltaY = arr[1] - (ScreenUtils.getScreenRealHeight() - keyboardHeight - height + ScreenUtils.getStatusBarHeight())
            mIsNormal = mDeltaY == 0
            return mIsNormal
        }
        // Reached only when clRoot is not found.
        return true
    }

    /**
     * Keyed by range id, so a later range with the same id replaces the earlier one.
     */
    private fun convertListToMap(atUserList : MutableList<MentionEditText.Range>?) : ArrayMap<String, MentionEditText.Range> {
        val map = ArrayMap<String, MentionEditText.Range>()
        atUserList?.forEach {
            map[it.id] = it
        }
        return map
    }

    /**
     * Order follows ArrayMap iteration, which goes by key hash rather than the original list
     * order.
     */
    private fun convertMapToList(atUserMap : ArrayMap<String, MentionEditText.Range>) : MutableList<MentionEditText.Range> {
        val list = mutableListOf<MentionEditText.Range>()
        for (entry in atUserMap.entries) {
            list.add(entry.value)
        }
        return list
    }
}
