/*
 * Serializable wrapper whose nested Data reports group fullness, group status and user join
 * status, each as an Int code plus description text.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class CheckGroupStatusBean : Serializable {
    var data: Data? = null

    class Data : Serializable {
        var groupFullStatus: Int = 0
        var groupStatus: Int = 0
        var userJoinStatus: Int = 0
        var groupStatusDesc: String = ""
        var userJoinStatusDesc: String = ""
        var groupFullStatusDesc: String = ""
    }
}
