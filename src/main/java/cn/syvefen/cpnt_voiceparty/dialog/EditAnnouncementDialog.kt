/*
 * Shows a bottom dialog for editing the user's announcement, optionally pre-filled with text
 * passed to `setContent` before the view is built. The submit button is enabled only while the
 * field holds text. A click, debounced to 500 ms, sends the trimmed text through
 * `ChatRoomApi.operateMyAnnouncement`. On a true result, the dialog shows a toast, reports the
 * text to `editActionCallback` and dismisses. Dismissing clears the stored content, so reusing the
 * dialog without calling `setContent` again starts empty.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

class EditAnnouncementDialog: BaseKotlinDialogFragment() {

    /**
     * Holds the pre-fill text first and, after a submit, the trimmed text that was sent.
     */
    private var content: String? = ""

    companion object {
        fun newInstance(): EditAnnouncementDialog {
            val args = Bundle()
            val fragment = EditAnnouncementDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_edit_announcement
    }

    override fun initView() {
        super.initView()

        // Showing the keyboard is deferred by 50 ms rather than called directly while `initView`
        // is still running.
        mRootView.postDelayed({
            KeyboardUtil.showKeyboard(mRootView.findViewById(R.id.etContent))
        }, 50)

        // Pre-fills only non-empty content and places the cursor at its end. Otherwise the button
        // keeps its layout state until text is typed.
        if (!TextUtils.isEmpty(this.content)) {
            mRootView.findViewById<EditText>(R.id.etContent)?.setText(this.content)
            mRootView.findViewById<EditText>(R.id.etContent)?.setSelection(this.content?.length ?: 0)
            mRootView.findViewById<TextView>(R.id.btnSure)?.isEnabled = true
        }

        mRootView.findViewById<EditText>(R.id.etContent)?.apply {
            addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // Any non-empty text enables the button, including spaces; `commitContent`
                    // trims and drops such input.
                    mRootView.findViewById<TextView>(R.id.btnSure)?.isEnabled = !p0.isNullOrEmpty()
                }

            })
        }
        mRootView.findViewById<TextView>(R.id.btnSure)?.apply {
            setOnClickListener {
                // Ignore clicks within 500 ms of the last one
                val currentTimeMillis = System.currentTimeMillis()
                if(currentTimeMillis - it.getLastClickTime() > 500){
                    it.setLastClickTime(currentTimeMillis)
                    commitContent()
                }
            }
        }
    }



    /**
     * The trimmed text overwrites `content`. Blank input returns without a request or a toast. The
     * request is bound to the activity lifecycle through AutoDispose and also passed to
     * `register`.
     */
    private fun commitContent() {
        content = mRootView.findViewById<EditText>(R.id.etContent).text.trim().toString()
        if(TextUtils.isEmpty(content)){
            return
        }

        register(
            ChatRoomApi.operateMyAnnouncement(content)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribeWith(HttpSubscriber.create(
                    object : RingNetCallback<OperationResult>() {
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            // Shows the server message as given; a null message appears as the
                            // text "null".
                            toast("$message")
                        }
                        override fun onNext(result: OperationResult?) {
                            // A null result is ignored. A false result shows `failedDesc` and
                            // keeps the dialog open for another try.
                            result?.let {
                                if(result.result){
                                    toast("提交成功，审核后就会展示了哦～")
                                    editActionCallback?.onSubmitContent(content)
                                    dismiss()
                                }else {
                                    toast("${result.failedDesc}")
                                }
                            }
                        }
                    }
                ))
        )
    }

    /**
     * Clears the stored text so a later show of the same instance does not pre-fill old content.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        content = ""
    }

    private var editActionCallback: EditActionCallback?=null

    fun setEditActionCallback(editActionCallback: EditActionCallback?) {
        this.editActionCallback = editActionCallback
    }

    interface EditActionCallback {
        fun onSubmitContent(content: String?)
    }

    /**
     * Has an effect only when called before `initView` runs, since that is where the field is
     * pre-filled.
     */
    fun setContent(content: String?){
        this.content = content
    }
}
