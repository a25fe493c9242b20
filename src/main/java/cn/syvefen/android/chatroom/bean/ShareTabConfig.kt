package cn.syvefen.android.chatroom.bean

import kotlin.annotation.AnnotationRetention

/**
 * Configuration about share tab
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ShareTabConfig {
    /**
     * The tab type values run from 1 to 5. The annotation has SOURCE retention, so it exists only
     * at compile time and is gone at runtime.
     */
    companion object {
        const val SHARE_TAB_OFFSITE = 1 //站外
        const val SHARE_TAB_CLOSE_FRIEND = 2 //密友
        const val SHARE_TAB_RECENT_CHAT = 3 //最近聊天
        const val SHARE_TAB_GROUP_CHAT = 4 //群聊
        const val SHARE_TAB_MY_PUBLISH = 5 //我的
    }
}
