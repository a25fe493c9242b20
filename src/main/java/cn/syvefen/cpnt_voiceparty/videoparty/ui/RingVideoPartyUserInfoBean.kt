/*
 * Serializable holder for one flag marking the user as new.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import java.io.Serializable

class RingVideoPartyUserInfoBean : Serializable {
    //是否是新用户
    var newUser = false
}
