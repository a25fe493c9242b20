/*
 * Serializable token response; its strings start empty rather than null, and its code starts at
 * zero.
 */
package cn.syvefen.android.h5.bean

import java.io.Serializable

class AuthToken : Serializable {
    var token: String? = ""
    var errorMsg: String? = ""
    var videoSdkCode: Int = 0
}
