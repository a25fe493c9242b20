/*
 * A bottom-anchored dialog fragment shows one text field and reports the field's final text
 * through InputActionCallback. newInstance puts the starting text and length cap into the
 * arguments, and initView reads them back. initView then fires onDialogShow, registers a
 * soft-keyboard listener on the top activity and requests the keyboard after a 100 ms delay. When
 * the keyboard hides, the dialog dismisses itself, and onDismiss passes the text to
 * onDialogDismiss and releases the listener. On the device models in specialMobiles, the root
 * container is padded by its measured offset from the keyboard's top edge.
 */
package cn.syvefen.android.miniprogram.utils.input

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.miniprogram.R
import cn.syvefen.android.miniprogram.databinding.CVpDialogAppletsInputBinding
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils

/**
 * 弹出输入框
 */
class RingAppletsInputDialog : BaseKotlinDialogFragment() {

    /**
     * Bound in initView from mRootView, and every access goes through a safe call.
     */
    private var viewBinding: CVpDialogAppletsInputBinding? = null

    private var inputActionCallback: InputActionCallback? = null
    /**
     * Set to null in onDismiss after its global listener is removed, so no keyboard callback
     * reaches a dismissed dialog through it.
     */
    private var mKeyboardUtil: AppletsSoftKeyBoardListener? = AppletsSoftKeyBoardListener()
    /**
     * Pixel offset computed by isNormal and reused by adjustContainer as bottom padding, where 0
     * means the container already sits directly on the keyboard.
     */
    private var mDeltaY = 0
    /**
     * Result of the last isNormal measurement, and resetContainer clears the padding only when it
     * is false.
     */
    private var mIsNormal = true

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_applets_input
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun initView() {
        super.initView()
        viewBinding = CVpDialogAppletsInputBinding.bind(mRootView)
        viewBinding?.etInputView?.setText(arguments?.getString("content"))
        // Bundle.getInt yields 0 for a missing key, so a length filter is added only for a
        // positive maxLength, and 0 or a negative value leaves the text unbounded.
        val maxLength = arguments?.getInt("maxLength") ?: -1
        if (maxLength > 0) {
            viewBinding?.etInputView?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        // Always reports 270 dp converted to pixels, whatever the real dialog height is.
        inputActionCallback?.onDialogShow(Dp2pxUtils.dip2px(270f))
        listenKeyboard()

        // On API 28 and above, flContainer is hidden when the field gains focus, while at 27 and
        // below it is hidden in keyBoardShow instead.
        if (Build.VERSION.SDK_INT > 27) {
            viewBinding?.etInputView?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) return@setOnFocusChangeListener
                hideEmoji()
                val inputStr = viewBinding?.etInputView?.text
                val length = inputStr?.length ?: 0
                if (length > 0) {
                    // For example, with prefilled text "hello" of length 5, the cursor goes after
                    // the last character, and empty text is left alone.
                    viewBinding?.etInputView?.setSelection(length)
                }
            }
        }

        viewBinding?.etInputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {}
        })
        showInput()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        inputActionCallback?.onDialogDismiss(viewBinding?.etInputView?.text.toString())
        mKeyboardUtil?.removeGlobalListener()
        mKeyboardUtil = null
    }

    private fun listenKeyboard() {
        // If there is no top activity, no listener is registered, so hiding the keyboard will not
        // dismiss the dialog.
        val currentActivity = AppListenerHelper.getTopActivity() ?: return
        mKeyboardUtil?.setListener(currentActivity,
            object : AppletsSoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    if (Build.VERSION.SDK_INT <= 27) {
                        viewBinding?.flContainer?.visibleOrGone(false)
                    }
                    // The padding adjustment runs only on the models listed in specialMobiles.
                    if (isNeedToHandle) {
                        adjustContainer(isNormal(height))
                    }
                }

                override fun keyBoardHide(height: Int) {
                    // Hiding the keyboard closes the dialog, which leads to onDismiss and the text
                    // being reported.
                    dismiss()
                }
            })
    }

    /**
     * 已知的需要额外处理的手机
     */
    private val specialMobiles: List<String>
        get() = listOf("COL-AL10", "OPPO A57")

    /**
     * Matches Build.MODEL exactly against the listed names.
     */
    private val isNeedToHandle: Boolean
        get() = specialMobiles.contains(Build.MODEL)

    private fun adjustContainer(isNormal: Boolean) {
        // Pads only when the last measurement found a nonzero offset, using the mDeltaY stored by
        // isNormal.
        if (!isNormal) {
            val container = requireView().findViewById<ConstraintLayout>(R.id.clRoot)
            container?.setPadding(0, 0, 0, mDeltaY)
        }
    }

    /**
     * Worked example with a real screen height of 2340, a keyboard of 900, a container of 300 and
     * a status bar of 80: the expected top is 2340 - 900 - 300 + 80 = 1220, so a measured y of
     * 1260 gives mDeltaY 40 and the result false.
     */
    private fun isNormal(height: Int): Boolean {
        val container = requireView().findViewById<ConstraintLayout>(R.id.clRoot)
        var normal = true
        // If clRoot is not found, this returns true and leaves mDeltaY and mIsNormal unchanged.
        if (container != null) {
            val location = IntArray(2)
            container.getLocationOnScreen(location)
            // mDeltaY 为容器实际位置与刚好贴在软键盘上方时位置的差值
            mDeltaY =
                location[1] - (ScreenUtils.getScreenRealHeight() - height - container.height + ScreenUtils.getStatusBarHeight())
            normal = mDeltaY == 0
            mIsNormal = normal
        }
        return normal
    }

    private fun showInput() {
        hideEmoji()
        // The keyboard request is posted to the root view with a 100 ms delay instead of being
        // made directly.
        mRootView.postDelayed({
            val etView = viewBinding?.etInputView
            AppletsSoftKeyBoardListener.showKeyboard(etView)
        }, 100)
    }


    /**
     * 隐藏键盘
     */
    private fun hideInput() {
        mRootView.postDelayed({
            val etView = viewBinding?.etInputView
            AppletsSoftKeyBoardListener.hideKeyboard(etView)
        }, 100)
    }

    /**
     * 隐藏表情
     */
    private fun hideEmoji() {
        viewBinding?.flContainer?.visibleOrGone(false)
    }

    override fun needEventBus(): Boolean {
        return false
    }

    /**
     * This must be set before initView runs, because onDialogShow fires there, and a callback set
     * later only receives onDialogDismiss.
     */
    fun setInputActionCallback(callback: InputActionCallback) {
        this.inputActionCallback = callback
    }

    override fun dismiss() {
        // Hides the keyboard before the fragment is dismissed.
        AppletsSoftKeyBoardListener.hideKeyboard(viewBinding?.etInputView)
        super.dismiss()
    }

    private fun resetContainer() {
        if (!mIsNormal) {
            val container = requireView().findViewById<ConstraintLayout>(R.id.clRoot)
            container?.setPadding(0, 0, 0, 0)
        }
    }

    interface InputActionCallback {
        /**
         * Defaults to 270 dp in pixels, the same value initView passes.
         */
        fun onDialogShow(scrollHeight: Int? = Dp2pxUtils.dip2px(270f))
        fun onDialogDismiss(content: String?)
    }

    companion object {

        fun newInstance(
            inputId: String,
            content: String,
            maxLength: Int
        ): RingAppletsInputDialog {
            // initView reads back "content" and "maxLength" under these keys.
            val bundle = Bundle()
            bundle.putString("inputId", inputId)
            bundle.putString("content", content)
            bundle.putInt("maxLength", maxLength)
            val dialog = RingAppletsInputDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
