/*
 * Collects a real name and ID number in a dialog fragment and submits them, with the app id from
 * the fragment arguments, through the open-platform submit call. The submit button stays disabled
 * until both fields have text, and a click is refused unless the ID number passes RegexUtils and
 * the agreement icon is ticked. A non-null response sets submitted, dismisses the dialog and
 * passes the returned state and pi to authManager. onDismiss reads submitted: any other dismissal
 * finishes the host activity. The companion shows notice dialogs that finish the activity on
 * confirm, close or dismiss.
 */
package cn.syvefen.android.miniprogram.auth

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.miniprogram.R
import cn.syvefen.android.miniprogram.api.AppletsNet
import cn.syvefen.android.miniprogram.api.IOpenPlatformApi
import cn.syvefen.android.miniprogram.utils.RegexUtils
import cn.syvefen.android.net.RingNet
import cn.quarolor.android.component.RingRouter
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.singleClick

class RealNameAuthenticationDialog(private val authManager: RealNameAuthManager) : BaseDialogFragment() {

    /**
     * Toggled by the agreement icon; a submit click shows a toast and stops while this is false.
     */
    private var agreed = false

    /**
     * Set only just before the dismiss that follows a non-null submit response, so onDismiss can
     * tell that dismissal apart from all others.
     */
    private var submitted = false

    /**
     * Optional callback run only from the close icon, after dismissAllowingStateLoss has been
     * called.
     */
    private var dismissByUserListener: (() -> Unit)? = null

    companion object {

        fun showAuthenticatingDialog(activity: AppCompatActivity) {
            showDialog(
                title = "实名认证中",
                content = "对不起，您的实名信息认证需要一些时间，请稍后重新登陆游戏",
                activity = activity
            )
        }

        fun showAuthenticationResultDialog(activity: AppCompatActivity) {
            showDialog(
                title = "实名认证未通过",
                content = "对不起，您提交的实名信息未通过国家统一网络游戏防沉迷实名验证系统的验证，请重新提交并完成认证。\"",
                activity = activity
            )
        }

        /**
         * Confirm, close and dismiss each finish the activity, so the notice cannot go away and
         * leave the activity running; outside touches are disabled so the notice cannot be skipped
         * by tapping outside it.
         */
        private fun showDialog(title: String, content: String, activity: AppCompatActivity) {
            val attributeConfig = RingDialog.AttributeConfig().apply {
                this.content = content
                dialogType = RingDialogType.P9
                cancelOnTouchOutside = false
                this.title = title
                confirmText = "确认"
                confirmListener =
                    {
                        activity.finish()
                    }
                closeListener =
                    {
                        activity.finish()
                    }
            }
            RingDialog.build(attributeConfig).apply {
                showDialog(activity.supportFragmentManager)
                dialog?.setOnDismissListener { activity.finish() }
            }
        }
    }

    /**
     * Rereads both fields on every edit and checks only that neither is empty. For example, a name
     * of "a" with an empty ID field keeps the button grey and unclickable. The ID format is
     * checked only on click.
     */
    private fun textWatch(v: View) {
        val trueName = v.findViewById<AppCompatEditText>(R.id.real_name_auth_editText)
            .text.toString() // 真实姓名
        val trueIdCard = v.findViewById<AppCompatEditText>(R.id.real_id_auth_editText)
            .text.toString() // 真实身份证号码
        if (trueIdCard.isNotEmpty() && trueName.isNotEmpty()) {
            v.findViewById<TextView>(R.id.completeToAuth).apply {
                isClickable = true
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                setBackgroundResource(R.drawable.shape_auth_complete_green)
            }
        } else {
            v.findViewById<TextView>(R.id.completeToAuth).apply {
                isClickable = false
                setTextColor(ContextCompat.getColor(requireContext(), R.color.complete_auth_text_color))
                setBackgroundResource(R.drawable.shape_auth_complete_grey)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_authentication
    }

    override fun initViews(rootView: View) {
        // Tapping outside must not close the dialog, because a dismissal other than after a
        // submit also finishes the activity.
        dialog?.setCanceledOnTouchOutside(false)
        rootView.findViewById<AppCompatEditText>(R.id.real_name_auth_editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // 监听姓名的变化
                textWatch(rootView)
            }
        })
        rootView.findViewById<AppCompatEditText>(R.id.real_id_auth_editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // 监听身份证的变化
                textWatch(rootView)
            }
        })
        //立即认证点击
        rootView.findViewById<TextView>(R.id.completeToAuth).apply {
            // Starts unclickable; only textWatch turns it on, once both fields have text.
            isClickable = false
            singleClick(500) {
                //身份证号码需符合规则
                if (!RegexUtils.isIDNumber(rootView.findViewById<AppCompatEditText>(R.id.real_id_auth_editText).text.toString())) {
                    ToastUtils.show("身份证不合规，请重新输入")
                    return@singleClick
                }

                if (!agreed) {
                    ToastUtils.show("请勾选同意后再进行认证")
                    return@singleClick
                }

                // Both values are read at click time, so they reflect whatever is in the fields
                // when the user taps.
                val userName =
                    view!!.findViewById<AppCompatEditText>(R.id.real_name_auth_editText)
                        .text.toString()

                val userCertId =
                    view!!.findViewById<AppCompatEditText>(R.id.real_id_auth_editText)
                        .text.toString()
                // The app id comes from the "appId" argument and falls back to an empty string
                // when arguments or the key are missing. It is sent under the key "apId" together
                // with the name and ID number.
                RingNet.obtain(IOpenPlatformApi::class.java).run {
                    val observable = this.submitAuth(
                        mapOf(
                            "apId" to arguments?.getString("appId").orEmpty(),
                            "userName" to userName,
                            "idNumber" to userCertId
                        )
                    )
                    // A null response returns here, so the dialog stays open with submitted still
                    // false and the user can tap again.
                    AppletsNet.request(observable) { response, _ ->
                        response ?: return@request
                        // After a submit onDismiss leaves the host activity running; the
                        // follow-up dialog is shown through authManager, so it does not depend on
                        // this fragment's views after this point.
                        submitted = true
                        dismissAllowingStateLoss()
                        // state is cast to Double and truncated to Int for AuthCode, for example
                        // 2.0 becomes 2. The cast throws if state is missing or not a Double. pi
                        // may be null.
                        authManager.showAuthDialog(AuthCode((response["state"] as Double).toInt()), response["pi"] as String?)
                    }
                }
            }

        }
        //实名制弹窗关闭点击
        rootView.findViewById<AppCompatImageView>(R.id.img_auth_close).apply {
            // The dismiss reaches onDismiss with submitted false, which finishes the activity; the
            // listener runs after that call.
            singleClick(500) {
                dismissAllowingStateLoss()
                dismissByUserListener?.invoke()
            }
        }
        //半屏打开网页
        rootView.findViewById<TextView>(R.id.auth_tool_text_part2).apply {
            singleClick(500) {
                // Opens the page through the half-screen web route, with height_ratio 0.5 so it
                // takes half the screen height.
                RingRouter.instance().build("/web/halfWeb")
                    .withString(
                        "url",
                        "https://w11.webapp.example/ashe1/?activityIdEcpt=cFVLdzFXVDB3bDQ9&pageIdEcpt=dUJucEZuRG1adkE9&pageType=4&off=1"
                    )
                    .withFloat(
                        "height_ratio",//半屏打开，按比例划分高度
                        0.5f
                    )
                    .navigate()
            }
        }
        //同意协议选中按钮
        rootView.findViewById<AppCompatImageView>(R.id.cb_auth_agreement).let {
            it.singleClick(500) {
                // Flips the flag and swaps the icon to match, so the icon always shows the current
                // agreed value.
                agreed = !agreed
                rootView.findViewById<AppCompatImageView>(R.id.cb_auth_agreement).setBackgroundResource(
                    if (agreed) R.drawable.icon_agreement_select else R.drawable.icon_agreement_unselect
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal other than the one after a submit, whether by the close icon or by the
        // system, finishes the host activity, so this dialog is never left without its screen.
        if (!submitted) activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sizing is done on every resume, so the window is set to 350 by 280 dp, converted to
        // pixels by dpToPx, each time the dialog comes back.
        dialog?.window?.setLayout(
            dpToPx(350),
            dpToPx(280)
        )
    }

    /**
     * Replaces any earlier listener. It only has an effect if set before the close icon is tapped.
     */
    fun setDismissByUserListener(action: () -> Unit) {
        this.dismissByUserListener = action
    }
}
