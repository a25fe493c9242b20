/*
 * Drives binding a phone number to the account by one of two paths: an SMS code (getVerifyCode,
 * then doValidPhone) or a one-tap carrier token (oneLoginBind, then getMobile). Both paths end in
 * bindPhone. Results reach the view through two LiveData fields: verifyCodeLiveData is set to true
 * once a code is sent, and bindResultLiveData is set to true once the bind request succeeds.
 * Errors are shown as toasts and are not posted to the LiveData, so observers only ever see true.
 * A successful bind also sends an upload request whose result is not observed.
 */
package cn.syvefen.android.component.login.bindphone

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.login.R
import cn.syvefen.android.component.login.account.api.IAccountApi
import cn.syvefen.android.component.login.account.bean.BindPhoneParam
import cn.syvefen.android.component.login.util.FastLoginHelper
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.square.AccountService
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.alibaba.fastjson.JSON
import com.mobile.auth.gatewayauth.model.TokenRet
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

class BindPhoneViewModel : ViewModel() {

    val verifyCodeLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val bindResultLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Exchanges the one-tap token for a phone number; an empty token returns at once, with no
     * toast and no request.
     */
    private fun getMobile(token: String?) {
        if (StringUtils.isEmpty(token)) return
        AccountService.getMobile(token, object : SimpleHttpCallback<String?>() {
            override fun onError(errorCode: Int, message: String) {
                super.onError(errorCode, message)
                ToastUtils.show(R.string.c_lg_service_error_to_code_login)
            }

            override fun onNext(result: String?) {
                if (!StringUtils.isEmpty(result)) {
                    // The result passes through DataCenter.getRealPhone, and the bind then uses
                    // the fixed area "86" and the PHONE_NUMBER channel.
                    var phoneNumber = DataCenter.getRealPhone(result)
                    bindPhone(1, "86", phoneNumber, "PHONE_NUMBER")
                } else {
                    ToastUtils.show(R.string.c_lg_service_error_to_code_login)
                }
            }
        })
    }

    /**
     * The type argument is not read, because BindPhoneParam is always built with 1. The phone
     * passes through DataCenter.getEcptPhone before it is sent.
     */
    fun bindPhone(type: Int = 1, area: String, phone: String?, validateChannel: String) {
        ApiConstants.ACCOUNT.service(IAccountApi::class.java).bindPhone(BindPhoneParam(1, DataCenter.getEcptPhone(phone), area, validateChannel))
                .compose(RxSchedulers.observableToMain())
                .subscribe(object : HttpSubscriber<Any?>() {
                    override fun error(errorCode: Int, message: String?) {
                        MateToast.showToast(message)
                    }

                    override fun success(data: Any?) {
                        // Set before the upload starts, so the upload's outcome does not change
                        // what observers see.
                        bindResultLiveData.value = true
                        uploadResult()
                    }
                })
    }

    private fun sendCode(mArea: String, mPhone: String) {
        // Uses the UPDATE_PHONE purpose, the same one doValidPhone passes to validateCode; the two
        // trailing empty strings fill the remaining parameters.
        AccountService.smsCode(mArea, mPhone, "UPDATE_PHONE", object : SimpleHttpCallback<Any?>() {
            override fun onError(errorCode: Int, message: String?) {
                MateToast.showToast(message)
            }

            override fun onNext(obj: Any?) {
                MateToast.showToast("验证码已发送")
                verifyCodeLiveData.setValue(true)
            }
        }, "", "")
    }

    private fun uploadResult() {
        // Subscribed with no observer callbacks, so nothing here reacts to the upload's result.
        ApiConstants.ACCOUNT.service(IAccountApi::class.java).bindPhoneUpload("true")
                .compose(RxSchedulers.observableToMain())
                .subscribe()
    }

    /**
     * The checks run in order: a missing area or phone first, then a missing code. Each failed
     * check shows a toast and returns before any network call.
     */
    fun doValidPhone(area: String, phone: String?, code: String) {
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(phone)) {
            MateToast.showToast(CornerStone.getContext().getString(R.string.c_lg_please_repeat_confirm_phone))
            return
        }

        if (TextUtils.isEmpty(code)) {
            MateToast.showToast(CornerStone.getContext().getString(R.string.c_lg_please_input_vercode))
            return
        }

        AccountService.validateCode(area, phone, code, "UPDATE_PHONE", object : SimpleHttpCallback<Boolean?>() {
            override fun onError(errorCode: Int, message: String?) {
                MateToast.showToast(message)
            }

            // Any onNext proceeds to the bind with the CODE channel; the aBoolean value itself is
            // not read.
            override fun onNext(aBoolean: Boolean?) {
                bindPhone(1, area, phone, "CODE")
            }
        })
    }

    fun getVerifyCode(area: String, phone: String) {
        sendCode(area, phone)
    }

    fun oneLoginBind() {
        FastLoginHelper.getInstance().getLoginToken(object : FastLoginHelper.OnTokenListener {
            override fun onFailed(msg: String) {
                MateToast.showToast(msg)
            }

            override fun onSuccess(jsonResult: String) {
                // fastjson maps the SDK's JSON result onto TokenRet, and only its token is used,
                // which getMobile ignores if it is empty.
                var token = JSON.parseObject(jsonResult, TokenRet::class.java).token
                getMobile(token)
            }

        })


    }
}
