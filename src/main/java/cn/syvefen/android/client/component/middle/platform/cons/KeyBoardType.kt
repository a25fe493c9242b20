/*
 * Declares a keyboard type enum with the single value SECRECT_FRIEND_MOMENT.
 */
package cn.syvefen.android.client.component.middle.platform.cons

enum class KeyBoardType {

    SECRECT_FRIEND_MOMENT,

}
