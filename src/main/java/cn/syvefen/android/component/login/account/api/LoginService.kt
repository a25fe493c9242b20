/*
 * Calls account endpoints through IAccountApi, with ApiConstants.BRARILIO or ApiConstants.ACCOUNT
 * as the receiver. Each public method builds one call and passes it, with the caller's callback,
 * to toSubscribe. phoneRegister first checks its input and reports local failures through that
 * same callback, so callers handle local and server errors in one place.
 */
package cn.syvefen.android.component.login.account.api

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.login.R
import cn.syvefen.android.lib.common.api.ApiConstants
import com.ishumei.smantifraud.SmAntiFraud
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import java.util.ArrayList

object LoginService {

    /**
     * 注册页获取随机昵称
     */
    @JvmStatic
    fun getNickNames(gender:String,listener: IHttpCallback<ArrayList<String>>) {
        ApiConstants.BRARILIO.run {
            toSubscribe(service(IAccountApi::class.java).getNickNames(gender), listener)
        }
    }

    /**
     * 手机号注册
     *
     * @param area       国际区号
     * @param phone      手机号
     * @param verifyCode 验证码
     * @param listener   回调
     */
    @JvmStatic
    fun phoneRegister(area: String?, phone: String?, verifyCode: String?, listener: IHttpCallback<LoginResp>) {
        // A null or empty area or phone ends the call with code -1 and a localized message, and no
        // request is sent; verifyCode is not checked.
        if (TextUtils.isEmpty(area)) {
            listener.onError(-1, CornerStone.getContext().getString(R.string.c_lg_area_empty))
            return
        }
        if (TextUtils.isEmpty(phone)) {
            listener.onError(-1, CornerStone.getContext().getString(R.string.c_lg_phone_empty))
            return
        }
        ApiConstants.ACCOUNT.run {
            // Only the phone value returned by DataCenter.getEcptPhone is sent, together with the
            // SmAntiFraud device id.
            val targetPhone = DataCenter.getEcptPhone(phone)
            toSubscribe(service(IAccountApi::class.java).phoneRegister(
                    area, targetPhone, SmAntiFraud.getDeviceId(), verifyCode), listener)
        }

    }


}
