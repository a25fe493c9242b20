/*
 * Checks, as one link of an Interceptor chain, that the stored token of an account is still
 * accepted by the account service before the chain goes on. handle posts checkToken to the main
 * looper. checkToken reads the token from DataCenter and calls IAccountApi.getToken. On success it
 * hands the callback to the next interceptor, or completes with a success Response when it is the
 * last link. An error code equal to INVALID_TOKEN_CODE, or a missing or empty token, leads to
 * showInvalidTokenDialog, which offers re-login and removes the account's local records. Any other
 * error only shows a toast and does not call the callback.
 */
package cn.syvefen.android.component.home.user.account.handler

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushDbHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.home.user.account.AccountSwitchHelper
import cn.syvefen.android.component.home.user.account.api.IAccountApi
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.utils.ext.Interceptor
import cn.syvefen.lib.utils.ext.Response
import cn.syvefen.lib.widget.toast.MateToast
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

/**
 * mine supplies the userIdEcpt used for the token lookup, the dialog's signature and the rows that
 * are deleted. When mine or its id is null, checkToken returns at once.
 */
class TokenHandler(
    val mine: Mine?,
    /**
     * 当token失效时，弹出的弹窗的回调
     */
    val dialogCallBackWhenTokenInvalidated: AccountSwitchHelper.TokenInvalidateDialogCallBack?
) : Interceptor() {
    /**
     * Because the check is posted to the main looper, checkToken runs on the main thread, so the
     * looper test in checkToken holds when it is reached through here.
     */
    override fun handle(callback: ((Response) -> Unit)?) {
        Handler(Looper.getMainLooper()).post {
            checkToken(mine?.userIdEcpt, callback)
        }
    }

    private fun checkToken(userId: String?, responseCompletionHandle: ((Response) -> Unit)?) {
        // A null or empty id ends the check without calling the callback, so the chain stops here.
        if (TextUtils.isEmpty(userId)) return
        // With no top activity the check returns silently, and no request or dialog follows.
        AppListenerHelper.getTopActivity()?.let { top ->
            DataCenter.getToken(userId)?.takeIf { it.isNotEmpty() }?.let { token ->
                val observable = ApiConstants.ACCOUNT
                    .service(IAccountApi::class.java)
                    .getToken(token).compose(RxSchedulers.observableToMain())
                // A FragmentActivity has its request bound to its lifecycle, so it is disposed at
                // the matching end event and neither subscriber method runs after that.
                if (top is FragmentActivity && Looper.myLooper() == Looper.getMainLooper()) {
                    val provider = AndroidLifecycleScopeProvider.from(top)
                    observable.`as`(AutoDispose.autoDisposable(provider))
                        .subscribe(object : HttpSubscriber<String>() {
                            override fun error(errCode: Int, errorMsg: String?) {
                                // Only this code counts as an expired token. It shows the dialog
                                // and completes the chain with a Response carrying the error
                                // message and code.
                                if (errCode == INVALID_TOKEN_CODE) {
                                    showInvalidTokenDialog(mine, dialogCallBackWhenTokenInvalidated)
                                    responseCompletionHandle?.invoke(Response(1, errorMsg, errCode))
                                } else {
                                    // Other failures show a toast ("switching account failed" plus
                                    // the message), and the callback is never called.
                                    MateToast.showToast("切换账号失败 $errorMsg")
                                }
                            }

                            override fun success(s: String?) {
                                // mInterceptor is the next link in the chain. When it is null this
                                // handler is last and reports success itself.
                                if (mInterceptor == null) {
                                    responseCompletionHandle?.invoke(Response.buildSuccess())
                                } else {
                                    mInterceptor?.handle(responseCompletionHandle)
                                }
                            }

                        })
                } else {
                    // The handling is the same as in the lifecycle-bound branch, but this
                    // subscription is not disposed with any activity.
                    observable.subscribe(object : HttpSubscriber<String>() {
                        override fun error(errCode: Int, errorMsg: String?) {
                            if (errCode == INVALID_TOKEN_CODE) {
                                showInvalidTokenDialog(mine, dialogCallBackWhenTokenInvalidated)
                                responseCompletionHandle?.invoke(Response(1, errorMsg, errCode))
                            } else {
                                MateToast.showToast("切换账号失败 $errorMsg")
                            }
                        }
                        override fun success(s: String?) {
                            if (mInterceptor == null) {
                                responseCompletionHandle?.invoke(Response.buildSuccess())
                            } else {
                                mInterceptor?.handle(responseCompletionHandle)
                            }
                        }
                    })
                }
            } ?: showInvalidTokenDialog(mine, dialogCallBackWhenTokenInvalidated)
        } ?: return
    }


    private fun showInvalidTokenDialog(
        mine: Mine?,
        back: AccountSwitchHelper.TokenInvalidateDialogCallBack?
    ) {
        var signature: String? =
            AccountDbHelper.getUserSignature(mine?.userIdEcpt) //当前账号的签名，失效时有提示，最多显示5个汉字，超出后面显示省略号

        // With the signature "abcdefgh" (8 chars) the title gets "abcde..."; a 5-char signature is
        // kept whole.
        if (!TextUtils.isEmpty(signature)) {
            signature?.let {
                if (it.length > 5) {
                    signature = it.substring(0, 5) + "..."
                }
            }
        }
        val title = if (!TextUtils.isEmpty(signature)) {
            "账号${signature}登录过期，是否需要重新登录"
        } else {
            "登录过期，是否需要重新登录"
        }

        // The dialog is declared before the config so the listeners can dismiss it. It is assigned
        // before it is shown, so it is set by the time a button fires.
        var dialog: RingDialog? = null
        val attr = RingDialog.AttributeConfig().apply {

            this.title = title

            dialogType = RingDialogType.P35

            confirmText = "确定"

            cancelText = "取消"

            // Both buttons drop the account and its unread push messages. The callback gets the
            // account's index in the database list (-1 when it has no row), before the delete
            // runs. Confirm also opens sub-account login.
            cancelListener = {
                back?.cancelClick(mine, AccountDbHelper.getAllUsersList().indexOf(mine))
                val pushHelper = AccountPushDbHelper()
                pushHelper.deleteSubUserUnReadMsg(mine?.userIdEcpt)
                AccountDbHelper.deleteUser(mine?.userIdEcpt)

                dialog?.dismiss()
            }
            // Confirm deletes the user row before the push messages, the reverse of cancel. Both
            // listeners compute the index before either delete.
            confirmListener = {
                back?.confirmClick(mine, AccountDbHelper.getAllUsersList().indexOf(mine))
                AccountDbHelper.deleteUser(mine?.userIdEcpt)

                val pushHelper = AccountPushDbHelper()
                pushHelper.deleteSubUserUnReadMsg(mine?.userIdEcpt)

                dialog?.dismiss()
                RingRouter.instance().build("/account/subUserLogin")
                    .navigate()
            }
        }

        dialog = RingDialog.build(attr)
        // A top activity that is null or not a FragmentActivity gets no dialog.
        val top = AppListenerHelper.getTopActivity() as? FragmentActivity
        if (top != null) dialog.showDialog(top.supportFragmentManager)

    }

    companion object {
        @JvmStatic
        val INVALID_TOKEN_CODE = 20001
    }
}
