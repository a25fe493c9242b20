/*
 * Serializable result with a nullable message and a nullable status, both null until assigned.
 */
package cn.syvefen.android.component.setting.bean

import java.io.Serializable

class SendSecretSms  :Serializable{
    var sendMsg: String? = null
    var sendStatus:Boolean? = null
}
