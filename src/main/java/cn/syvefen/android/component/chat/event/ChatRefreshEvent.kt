/*
 * Carries a refresh mode: refreshStatus starts at REFRESH_ALL (0), or REFRESH_SINGLE (1).
 */
package cn.syvefen.android.component.chat.event

class ChatRefreshEvent {
    var refreshStatus = 0

    companion object {
        const val REFRESH_ALL = 0
        const val REFRESH_SINGLE = 1
    }
}
