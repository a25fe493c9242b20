/*
 * Shows a bottom sheet where the user edits a poke-it nickname, seeded from the server. initViews
 * starts the fetch through getPokeIt and wires the views. The fetch callback stores the server
 * text in originTxt, fills the field and disables the finish button. From then on, the text
 * watcher enables finish whenever the text differs from originTxt. Tapping finish runs
 * updatePokeIt, which posts the text and closes the sheet on a success code. getPokeIt and
 * updatePokeIt each create a new loadingDialog, and every response and close path hides it again
 * if it is visible.
 */
package cn.syvefen.android.component.chat.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatApiService
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.MateToast

import com.google.gson.internal.LinkedTreeMap
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import kotlin.jvm.JvmStatic

class ChatModifyPokeItDialog : BottomTouchSlideDialogFragment() {
    var imgClose: ImageView? = null
    var tvFinish: TextView? = null
    var mEditText: EditText? = null
    var txtNum: TextView? = null
    /**
     * Holds only the most recently created loading dialog, so a later request replaces the
     * reference to an earlier one.
     */
    var loadingDialog: ChatLoadingDialog? = null
    /**
     * Stays empty until the fetch succeeds; while it is empty, any text, including empty text,
     * enables finish.
     */
    var originTxt = ""
    /**
     * Set from the arguments in onCreate, which runs before initViews; if it is null, the desc
     * view keeps its layout text.
     */
    var actionDesc: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_chat_modify_pokeit
    }

    override fun initViews(view: View?) {
        // Starts the fetch first, and the views below are looked up afterwards; the callback
        // reaches them only through nullable fields.
        getPokeIt()
        imgClose = view?.findViewById(R.id.close_icon)
        tvFinish = view?.findViewById(R.id.tvFinish)
        mEditText = view?.findViewById(R.id.et_content)
        txtNum = view?.findViewById(R.id.tv_count)
        imgClose?.setOnClickListener {
            loadingDialog?.apply {
                if (isVisible) {
                    dismiss()
                }
            }
            dismiss()
        }
        mEditText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(charSequence, start, before, count)
                // With originTxt "abc", typing "abcd" enables finish, and deleting back to "abc"
                // disables it again; the counter updates in both cases.
                if (!TextUtils.isEmpty(originTxt) && originTxt == charSequence.toString()) {
                    tvFinish?.isEnabled = false
                    setState(charSequence!!.length)
                } else {
                    tvFinish?.isEnabled = true
                    setState(charSequence!!.length)
                }
            }
        })
        // Shows the keyboard after a 100 ms delay through LightExecutor.ui; getPokeIt calls this
        // again after filling the field.
        showKeyBoard()
        tvFinish?.setOnClickListener { updatePokeIt() }
        if (SPUtils.getBoolean(R.string.sp_night_mode)) {
            imgClose?.setColorFilter(Color.parseColor("#686881"))
        }

        descTv = view?.findViewById(R.id.desc)
        descTv?.also { descTv ->
            actionDesc?.also {
                descTv.text = getString(R.string.c_ct_friend_pok_tip, it)
            }
        }
    }

    private fun showKeyBoard() {
        LightExecutor.ui(100) {
            KeyboardUtil.autoShowKeyboard(mEditText!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionDesc = arguments?.getString("actionDesc")
    }

    private fun updatePokeIt() {
        val description = mEditText?.text.toString()
        // Applies the same rule as the watcher, so tapping finish with unchanged text sends
        // nothing.
        if (!TextUtils.isEmpty(originTxt) && originTxt == description) return
        loadingDialog = ChatLoadingDialog.newInstance("审核中")
        loadingDialog?.show(childFragmentManager, "loading")
        ChatApiService.savePokeItNick(description, object : SimpleHttpCallback<Any>() {

            override fun onError(errCode: Int, errMsg: String?) {
                loadingDialog?.apply {
                    if (isVisible) {
                        dismiss()
                    }
                }
                super.onError(errCode, errMsg)
            }

            override fun onNext(data: Any?) {
                loadingDialog?.apply {
                    if (isVisible) {
                        dismiss()
                    }
                }
                (data as? LinkedTreeMap<*, *>)?.let { result ->
                    val respCode = (result["respCode"] as Double).toInt()
                    // A missing "respMsg" becomes an empty string, so no toast is shown for it.
                    val respMsg = result["respMsg"]?.toString() ?: ""
                    // Only respCode 10001 closes the sheet; for any other code it stays open. A
                    // non-empty respMsg is toasted in both cases.
                    if (respCode == 10001) {
                        dismiss()
                    }
                    if (!TextUtils.isEmpty(respMsg)) {
                        MateToast.showToast(respMsg)
                    }
                }
            }
        })
    }

    fun getPokeIt() {
        loadingDialog = ChatLoadingDialog.newInstance("加载中")
        loadingDialog?.show(childFragmentManager, "loading")
        ChatApiService.getPokeItNick(object : SimpleHttpCallback<Any>() {
            override fun onError(errCode: Int, errMsg: String?) {
                loadingDialog?.apply {
                    if (isVisible) {
                        dismiss()
                    }
                }
                super.onError(errCode, errMsg)
            }

            override fun onNext(data: Any?) {
                loadingDialog?.apply {
                    if (isVisible) {
                        dismiss()
                    }
                }
                // When data is null, the original text and the field content are empty.
                originTxt = data?.toString() ?: ""
                mEditText?.setText(originTxt)
                val len = originTxt.length
                // Forces finish off even when originTxt is empty, which the watcher would
                // otherwise have enabled. It must come before setState so the counter colour
                // matches.
                tvFinish?.isEnabled = false
                setState(len)
                mEditText?.setSelection(len)
                showKeyBoard()
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        loadingDialog?.apply {
            if (isVisible) {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets retainInstance each time the dialog starts, then sizes the window to 227 dp high
        // with a 0.7 dim.
        retainInstance = true
        val dialog: Dialog? = dialog
        if (null != dialog) {
            dialog.window?.also {
                val layoutParams = it.attributes
                layoutParams.height = Dp2pxUtils.dip2px(227f)
                layoutParams.dimAmount = .7f
                it.attributes = layoutParams
            }
        }
    }

    /**
     * Shows the length against 12, so 5 characters read "5/12". Picks the colour from the current
     * enabled state, so callers change isEnabled first.
     */
    fun setState(num: Int) {
        txtNum?.text = String.format("%d/12", num)
        if (tvFinish != null && tvFinish!!.isEnabled) {
            tvFinish!!.setTextColor(context!!.resources.getColor(R.color.color_s_01))
        } else if (tvFinish != null && !tvFinish!!.isEnabled) {
            tvFinish!!.setTextColor(context!!.resources.getColor(R.color.color_s_15))
        }

    }

    var descTv: TextView? = null


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(actionDesc: String?): ChatModifyPokeItDialog {
            val dialog = ChatModifyPokeItDialog()
            dialog.arguments = android.os.Bundle().apply {
                putString("actionDesc", actionDesc)
            }
            return dialog
        }
    }
}
