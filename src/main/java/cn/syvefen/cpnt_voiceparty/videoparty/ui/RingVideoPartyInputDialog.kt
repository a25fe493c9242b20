/*
 * A bottom-anchored dialog fragment where the user types chat text for a video party room, with an
 * emoji panel that swaps places with the soft keyboard. initView restores an unsent draft (text,
 * mention ranges and cursor) from the shared IProvider, optionally inserts an @mention, then shows
 * the keyboard. onDestroy writes the draft back, merging mention ranges by id, and onSendMsg
 * clears it after sending. The isInput flag ties the parts together: hiding the keyboard closes
 * the dialog only while in typing mode, so switching to the emoji panel keeps it open. On a short
 * list of device models, bottom padding offsets the layout by a measured amount.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.addFragment
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.input.bean.EaseEmojicon
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.square.publish.newemoji.RingEmojiEvent
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogVideoPartyInputBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ui.chatroom.InputDraft
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.bottom.emoji.EmojiContainer
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.widget.MentionEditText
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.utils.Tools
import org.greenrobot.eventbus.Subscribe

class RingVideoPartyInputDialog : BaseKotlinDialogFragment() {

    private var viewBinding: CVpDialogVideoPartyInputBinding? = null
    /**
     * Defaults to the driver's provider when the dialog is constructed; setIProvider can replace
     * it, but only calls made before initView affect the draft restore and room info lookup.
     */
    var provider: IProvider? = RingVideoPartyDriver.instance?.provider
    /**
     * Set through atUser() before the dialog is shown and read once in initView to insert a
     * mention.
     */
    private var atUser: RoomUser? = null
    /**
     * Build.MODEL values compared exactly in isNeedToHandle; only these models get the padding
     * adjustment.
     */
    private val specialMobiles = listOf("COL-AL10", "OPPO A57")
    private var roomInfo: RoomInfo? = null
    /**
     * True in keyboard mode, false while the emoji panel is shown; keyBoardHide dismisses the
     * dialog only when this is true.
     */
    private var isInput = true
    private var isOwner = false
    /**
     * Offset measured in isNormal and applied as bottom padding by adjustContainer.
     */
    private var mDeltaY = 0
    /**
     * Whether the last measurement found zero offset; resetContainer does nothing while this is
     * true.
     */
    private var mIsNormal = true

    /**
     * Released in onDismiss after its global listener is removed.
     */
    private var mKeyboardUtil: KeyboardUtil? = KeyboardUtil()

    internal var inputActionCallback: InputActionCallback? = null


    override fun initView() {
        super.initView()
        viewBinding = CVpDialogVideoPartyInputBinding.bind(mRootView)
        inputActionCallback?.onDialogShow(Dp2pxUtils.dip2px(270f))
        listenKeyboard()

        //android 8.1及以下版本不用处理软键盘切换动画
        if (Build.VERSION.SDK_INT > 27) {
            viewBinding?.etInputView?.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            hideEmoji()
                        }
                    }
        }

        roomInfo = provider?.getX(ProviderKey.KEY_ROOM_INFO)
        isOwner = RingVideoPartyDriver.instance?.isOwner() ?: false
        // With the default false this hides the send button, but only when roomInfo is non-null.
        changeSendStatus()
        // When roomInfo is null, changeSendStatus returns early, so the restore paths toggle
        // btnSend directly.
        provider?.get(InputDraft::class.java)?.let {
            mRootView.findViewById<MentionEditText>(R.id.etInputView).setText(it.spannableStringBuilder)
            val hasText = !it.spannableStringBuilder.isNullOrEmpty()
            if (roomInfo == null) {
                viewBinding?.btnSend?.visibleOrGone(hasText)
            } else {
                changeSendStatus(hasText)
            }
        }


        // Draft ranges are loaded first so isAlreadyHaveUser also sees mentions from the saved
        // draft. If the user is already mentioned, only the keyboard is shown.
        atUser?.let {

            provider?.get(InputDraft::class.java)?.let {
                mRootView.findViewById<MentionEditText>(R.id.etInputView).updateRangeArrayList(it.atUserList)
            }

            val alreadyHaveUser = viewBinding?.etInputView?.isAlreadyHaveUser(it.userId) == true
            if (alreadyHaveUser) {
                showInput()
            } else {
                // Example: a draft cursor of 5 puts "@" at index 5 and passes 6, the position just
                // after it, to mentionUser.
                val mSelectStart = provider?.get(InputDraft::class.java)?.selectStart ?: 0
                viewBinding?.etInputView?.editableText?.insert(mSelectStart, "@")
                viewBinding?.etInputView?.mentionUser(
                    it.userId,
                    it.nickName + " ",
                    mSelectStart + 1
                )

                // Saves the new ranges back into the draft, if one exists, so later sends and
                // onDestroy see this mention.
                provider?.get(InputDraft::class.java)?.atUserList =
                    mRootView.findViewById<MentionEditText>(R.id.etInputView).rangeArrayList

                val length = viewBinding?.etInputView?.text?.trim()?.length ?: 0
                val hasText = length > 0
                if (roomInfo == null) {
                    viewBinding?.btnSend?.visibleOrGone(hasText)
                } else {
                    changeSendStatus(hasText)
                }
            }

        }

        // The panel is hidden again straight away by hideEmoji inside showInput below.
        addFragment(EmojiContainer.newInstance(), R.id.flContainer)

        // Keeps the send button in step with the text. Unlike the restore paths, this checks
        // untrimmed text, so whitespace-only input shows the button.
        viewBinding?.etInputView?.addTextChangedListener(object : EmojiTextWatcher(viewBinding?.etInputView!!,ScreenUtils.dpToPx(1f).toInt(),255){
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                val hasText = s?.isNotEmpty() == true
                if (roomInfo == null) {
                    viewBinding?.btnSend?.visibleOrGone(hasText)
                } else {
                    changeSendStatus(hasText)
                }
            }
        })
        // Hides the panel and opens the keyboard after 100 ms.
        showInput()
        viewBinding?.btnSend?.let { sendButton ->
            sendButton.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // 500 ms debounce. lastClickTime is updated even for ignored taps.
                        // Example: if a tap at 0 sends, taps at 400 and 800 are both blocked,
                        // because each is compared with the tap just before it.
                        if (currentTimeMillis - sendButton.lastClickTime >= 500L) {
                            onSendMsg()
                        }
                        sendButton.lastClickTime = currentTimeMillis
                    }
                }
            )
        }
        viewBinding?.ivEmoji?.let { emoji ->
            emoji.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - emoji.lastClickTime >= 500L) {
                            showEmoji()
                        }
                        emoji.lastClickTime = currentTimeMillis
                    }
                }
            )
        }
    }


    fun setIProvider(provider: IProvider?) {
        this.provider = provider
    }

    fun atUser(roomUser: RoomUser) {
        this.atUser = roomUser
    }

    /**
     * Skips all work if the root view was never created. Non-empty trimmed text is saved into an
     * existing or new draft. Otherwise the draft is removed, so the next dialog opens empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isRootViewInit()) {
            return
        }
        inputActionCallback?.onDialogDismiss()
        val trim = viewBinding?.etInputView?.text?.trim()?.toString() ?: ""
        if (trim.isNotEmpty()) {
            var inputDraft = provider?.get(InputDraft::class.java)
            if (inputDraft == null) {
                inputDraft = InputDraft(null, arrayListOf(), 0)
            }

            viewBinding?.etInputView?.apply {
                inputDraft.spannableStringBuilder = this?.text as SpannableStringBuilder?
                if (inputDraft.atUserList?.isEmpty() == true) {
                    this.rangeArrayList?.let {
                        inputDraft.atUserList?.addAll(it)
                    }
                } else {
                    // Merges mention ranges by id and keeps the old Range when an id is in both.
                    // Example: old ids {a, b} and current {b, c} give {a, b, c}, with b's old
                    // range.
                    val oldAtAllArrayListMap: ArrayMap<String, MentionEditText.Range> =
                        convertListToMap(inputDraft.atUserList)
                    val newAtAllArrayListMap: ArrayMap<String, MentionEditText.Range> =
                        convertListToMap(this.rangeArrayList)
                    for (entry in newAtAllArrayListMap.entries) {
                        if (oldAtAllArrayListMap[entry.key] == null) {
                            oldAtAllArrayListMap[entry.key] = entry.value
                        }
                    }
                    inputDraft.atUserList = (convertMapToList(oldAtAllArrayListMap))

                }
                // Saves the cursor position so a later atUser mention is inserted at the same
                // place.
                inputDraft.selectStart = selectionStart
                this.updateRangeArrayList(inputDraft.atUserList)
            }

            // Stores the draft so the next dialog's initView can restore it.
            provider?.provide(inputDraft)
        } else {
            provider?.remove(InputDraft::class.java)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops listening for keyboard changes once the dialog is gone.
        mKeyboardUtil?.removeGlobalListener()
        mKeyboardUtil = null
    }

    /**
     * Does nothing for blank input. Otherwise it refreshes mention ranges from the draft so
     * dealSendTextContent includes them. The result goes both to the callback and to the driver's
     * container, and then the text and the draft are cleared.
     */
    internal fun onSendMsg() {
        val s = viewBinding?.etInputView?.text?.toString()?.trim() ?: ""
        if (s.isEmpty()) {
            return
        }
        provider?.get(InputDraft::class.java)?.let {
            mRootView.findViewById<MentionEditText>(R.id.etInputView).updateRangeArrayList(it.atUserList)
        }

        //构造ease文本
        val richRoomTextBean: RichRoomTextBean? = viewBinding?.etInputView?.dealSendTextContent()
        //常规api
        inputActionCallback?.sendText(richRoomTextBean)

        //房间api
        RingVideoPartyDriver.instance?.container?.sendMessage(
            RingVideoPartyBlockMessage.MSG_SEND_MSG,
            richRoomTextBean
        )

        //清空缓存
        viewBinding?.etInputView?.setText("")
        provider?.remove(InputDraft::class.java)
    }

    fun setInputActionCallback(callback: InputActionCallback) {
        this.inputActionCallback = callback
    }

    /**
     * Ignores the delete entry and custom expressions. Every other emoji becomes smiley text sized
     * to the field's font and is inserted at the cursor.
     */
    @Subscribe
    fun handleEmojiEvent(emojiIcon: EaseEmojicon) {
        if (!Tools.equals(
                "em_delete_delete_expression",
                emojiIcon.emojiText
            ) && emojiIcon.type != EaseEmojicon.Type.CUSTOM_EXPRESSION
        ) {
            viewBinding?.etInputView?.let { edt ->
                val smileText = RingSmileUtils.getSmiledText(
                    context,
                    emojiIcon.emojiText,
                    edt.textSize.toInt()
                )
                edt.editableText?.insert(edt.selectionStart, smileText)
            }
        }
    }

    /**
     * Handles only events whose source is "RoomChat", and replaces the current selection with the
     * emoji's name text.
     */
    @Subscribe
    fun handleRingEmojiEvent(event: RingEmojiEvent) {
        if ("RoomChat" != event.mSource) return

        //插入表情
        viewBinding?.etInputView?.let { edt ->
            val emojiBean = event.emoji
            val selectionStart = edt.selectionStart
            val selectionEnd = edt.selectionEnd
            edt.editableText?.replace(selectionStart, selectionEnd, emojiBean.emojiName)
        }
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_video_party_input
    }


    /**
     * Has no effect when roomInfo is null; otherwise it shows or hides the send button.
     */
    fun changeSendStatus(visible: Boolean = false) {
        if (roomInfo == null) return
        viewBinding?.btnSend?.visibleOrGone(visible)
    }

    /**
     * Returns to typing mode, so a later keyboard hide dismisses the dialog.
     */
    private fun hideEmoji() {
        isInput = true
        viewBinding?.flContainer?.visibleOrGone(false)
    }

    /**
     * isInput is cleared first so the coming keyboard hide does not dismiss the dialog. On API 28
     * and above, the panel appears 150 ms later, after the 100 ms delayed keyboard hide. On older
     * versions it appears at once.
     */
    internal fun showEmoji() {
        isInput = false
        if (Build.VERSION.SDK_INT > 27) {
            hideInput()
            mRootView.postDelayed({ viewBinding?.flContainer?.visibleOrGone(true) }, 150)
        } else {
            viewBinding?.flContainer?.visibleOrGone(true)
            hideInput()
        }

        if (isNeedToHandle()) {
            resetContainer()
        }
    }

    /**
     * The delay gives the panel time to hide before the keyboard is requested.
     */
    private fun showInput() {
        hideEmoji()
        mRootView.postDelayed(
            {
                KeyboardUtil.showKeyboard(
                    viewBinding?.etInputView
                )
            }, 100
        )
    }

    private fun hideInput() {
        mRootView.postDelayed({ KeyboardUtil.hideKeyboard(viewBinding?.etInputView) }, 100)
    }

    override fun dismiss() {
        // Hides the keyboard before the window goes away.
        KeyboardUtil.hideKeyboard(context)
        super.dismiss()
    }

    private fun listenKeyboard() {
        // Without a top activity, no listener is set up, and keyboard hiding never dismisses the
        // dialog.
        var rootActivity = AppListenerHelper.getTopActivity() ?: return
        mKeyboardUtil?.setListener1(
            rootActivity,
            object : OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(h: Int) {
                    //8.1及以下不需要做切换动画处理
                    if (Build.VERSION.SDK_INT <= 27) {
                        hideEmoji()
                    }

                    // On the listed models, each keyboard show re-measures the layout offset and
                    // pads the root if it is off.
                    if (isNeedToHandle()) {
                        adjustContainer(isNormal(h))
                    }
                }

                override fun keyBoardHide(h: Int) {
                    if (isInput) {
                        dismiss()
                    }
                }

                override fun onViewChanged() {}
            }
        )
    }

    /**
     * Clears the padding that adjustContainer added, unless the last measurement was already zero.
     */
    private fun resetContainer() {
        if (mIsNormal) {
            return
        }
        view!!.findViewById<ConstraintLayout>(R.id.clRoot)?.run {
            setPadding(0, 0, 0, 0)
        }
    }

    /**
     * A zero offset needs no padding; otherwise the measured mDeltaY becomes the bottom padding.
     */
    private fun adjustContainer(normal: Boolean) {
        if (normal) {
            return
        }
        view!!.findViewById<ConstraintLayout>(R.id.clRoot)?.run {
            setPadding(0, 0, 0, mDeltaY)
        }
    }

    /**
     * Compares clRoot's actual top with where it should sit above the keyboard: real screen height
     * minus keyboard height minus view height plus status bar height. Example: 2400 − 900 − 200 +
     * 80 = 1380; an actual top of 1400 gives mDeltaY 20. If the view is missing, it returns true
     * without updating anything.
     */
    private fun isNormal(h: Int): Boolean {
        view!!.findViewById<ConstraintLayout>(R.id.clRoot)?.let {
            val size = IntArray(2)
            it.getLocationOnScreen(size)
            mDeltaY = size[1] -
                    (ScreenUtils.getScreenRealHeight() - h - it.height + ScreenUtils.getStatusBarHeight())
            mIsNormal = mDeltaY == 0
            return mIsNormal
        }

        return true
    }

    private fun isNeedToHandle(): Boolean {
        val systemModel = Build.MODEL
        return specialMobiles.contains(systemModel)
    }

    /**
     * A null list gives an empty map. If two ranges share an id, the later one wins.
     */
    private fun convertListToMap(
        atUserList: List<MentionEditText.Range>?,
    ): ArrayMap<String, MentionEditText.Range> {
        val hashMap = ArrayMap<String, MentionEditText.Range>()
        atUserList?.let {
            for (range in it) {
                hashMap[range.id] = range
            }
        }
        return hashMap
    }

    /**
     * The list follows the map's iteration order rather than the order of the original list.
     */
    private fun convertMapToList(atUserMap: ArrayMap<String, MentionEditText.Range>)
            : MutableList<MentionEditText.Range> {
        val list = ArrayList<MentionEditText.Range>()
        for (range in atUserMap.entries) {
            list.add(range.value)
        }
        return list
    }

    /**
     * True while in keyboard mode, false while the emoji panel is shown.
     */
    fun getInputStatus(): Boolean {
        return isInput
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle.
         */
        fun newInstance(): RingVideoPartyInputDialog {
            return RingVideoPartyInputDialog().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * onDialogShow receives 270 dp in pixels from initView. onDialogDismiss comes from onDestroy,
     * only when the root view exists. sendText is called once for each non-blank send.
     */
    interface InputActionCallback {


        /**
         * Dialog 出来回调
         */
        fun onDialogShow(scrollHeight: Int? = Dp2pxUtils.dip2px(270f))

        /**
         * Dialog 消失回调
         */
        fun onDialogDismiss()

        /**
         * 发送文字
         */
        fun sendText(bean: RichRoomTextBean?)

    }

}
