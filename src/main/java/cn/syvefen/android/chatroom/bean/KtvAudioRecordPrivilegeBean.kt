/*
 * Serializable flag and counter for free KTV recordings, defaulting to false and 0.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class KtvAudioRecordPrivilegeBean : Serializable {
    //是否可以免费录制
    var usePrivilege = false

    //剩余免费录制次数
    var remainRecordNum = 0
}
