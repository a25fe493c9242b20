/*
 * Response holder whose updateResult flag stays false until it is set.
 */
package cn.syvefen.android.component.bell.bean

import java.io.Serializable

class PushNoticeResponse : Serializable {
    var updateResult = false
}
