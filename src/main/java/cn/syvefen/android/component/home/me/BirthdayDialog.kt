/*
 * A dialog asking whether to use a birthday hat. Each button sends updateUserPrivate with key
 * "17": accepting sends 1 and refusing sends 0. The callback fires and the dialog dismisses only
 * when the response code is exactly 10001. On any other code or a null result the dialog stays
 * open and nothing is reported.
 */
package cn.syvefen.android.component.home.me

import android.os.Bundle
import android.view.View
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.setting.api.ISettingApi as IUserSettingApi
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener

open class BirthdayDialog : BaseKotlinDialogFragment() {

    /**
     * A plain field that is not saved in arguments, so every call goes through ?. and is skipped
     * while it is null.
     */
    var callback: ((showHat: Boolean) -> kotlin.Unit)? = null

    companion object {
        /**
         * Attaches an empty arguments Bundle and the callback before the dialog is shown.
         */
        fun newInstance(callback: (showHat: Boolean) -> kotlin.Unit): BirthdayDialog {
            val dialog = BirthdayDialog()
            dialog.arguments = Bundle()
            dialog.callback = callback
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_usr_dialog_birthday
    }

    override fun initView() {
        mRootView.findViewById<View>(R.id.tv_confirm_use_birthday_hat).setOnClickListener {
            // Sends 1 under key "17". Only result code 10001 passes true to the callback and
            // closes the dialog.
            RingNet.request(RingNet.obtain(IUserSettingApi::class.java).updateUserPrivate("17", 1), object : RingNetListener<HttpResult<Boolean>>() {
                override fun onNext(result: HttpResult<Boolean>?) {
                    if (result?.code == 10001) {
                        callback?.invoke(true)
                        dismiss()
                    }
                }
            })
        }
        mRootView.findViewById<View>(R.id.tv_refuse_use_birthday_hat).setOnClickListener {
            // Sends 0 under key "17". On code 10001 the callback gets false.
            RingNet.request(RingNet.obtain(IUserSettingApi::class.java).updateUserPrivate("17", 0), object : RingNetListener<HttpResult<Boolean>>() {
                override fun onNext(result: HttpResult<Boolean>?) {
                    if (result?.code == 10001) {
                        callback?.invoke(false)
                        dismiss()
                    }
                }
            })
        }
    }
}
