/*
 * Enum whose constants each carry a type string equal to their own name.
 */
package cn.syvefen.android.component.chat.business

enum class GoudanMsgType(val type: String) {
    FOLLOWED("FOLLOWED"),
    UNFOLLOW("UNFOLLOW"),
    TOPPED("TOPPED")
}
