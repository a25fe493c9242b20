/*
 * Join-group response extending HttpNormalResult; code starts at -1, desc empty.
 */
package cn.syvefen.android.chatroom.bean

class JoinGroupV2Bean : HttpNormalResult() {
    var code: Int = -1
    var desc: String = ""
}
