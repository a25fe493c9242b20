/*
 * Callback interface declaring a single method, onGoudanFollow.
 */
package cn.syvefen.android.component.chat.widget

interface ChatRowListener {

    fun onGoudanFollow()
}
