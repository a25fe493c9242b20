/*
 * Serializable version record holding version strings, two MD5 fields and two resource URLs, all
 * nullable.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RoomSoVersion : Serializable {
    var appVersion: String? = null
    var version: String? = null
    var md5: String? = null

    var v8md5: String? = null

    var resUrl: String? = null

    var resV8Url: String? = null
}
