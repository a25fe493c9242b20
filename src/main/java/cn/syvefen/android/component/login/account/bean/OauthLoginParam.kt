/*
 * Serializable OAuth login input; unless a value is passed in, sMDeviceId is read from
 * SmAntiFraud.getDeviceId() each time an instance is built.
 */
package cn.syvefen.android.component.login.account.bean

import com.ishumei.smantifraud.SmAntiFraud
import java.io.Serializable

data class OauthLoginParam(
        var channel: String? = null,
        var accessToken: String? = null,
        var sMDeviceId: String = SmAntiFraud.getDeviceId(),
        var weChatOauthParam:WeChatOauthParam? = null

): Serializable
