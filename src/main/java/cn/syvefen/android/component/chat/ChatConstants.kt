/*
 * Shared string keys for the followed, follow and name values.
 */
package cn.syvefen.android.component.chat

object ChatConstants {
    const val KEY_FOLLOWED = "followed" // 是否被关注
    const val KEY_FOLLOW = "follow" // 是否关注
    const val KEY_NAME = "name"
}
