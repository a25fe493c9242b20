/*
 * Pages the chat page's notices through a database query on a worker thread and posts each page as
 * (page == 0, rows) to noticeListLiveData. refresh and the worker's completion share a lock and a
 * generation counter. A result from a load that began before the latest refresh is discarded,
 * leaving pageIndex and loading as the refresh set them. systemWarning is built lazily, once per
 * view model, from two config-center strings.
 */
package cn.syvefen.android.component.notice.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.im.ChatCommonUtils
import cn.syvefen.android.component.notice.adapter.WarningProvider
import cn.syvefen.android.component.notice.utils.NoticeManager
import cn.syvefen.lib.executors.LightExecutor

/**
 * Pages of the notices of the chat page, newest first. Each page is posted as (isRefresh, rows):
 * a refresh replaces the list, a later page is appended.
 */
class ChatNoticeViewModel : ViewModel() {

    val noticeListLiveData = MutableLiveData<Pair<Boolean, List<Any>>>()

    /** Warning shown above the notices when the config center sets one (title and content). */
    val systemWarning: WarningProvider.WarningData? by lazy {
        val title = RingConfigCenter.getString("chat_notice_warning_title", "")
        val content = RingConfigCenter.getString("chat_notice_warning_content", "")
        // No warning when both strings are null or empty; if only one is set, the other becomes an
        // empty string.
        if (title.isNullOrEmpty() && content.isNullOrEmpty()) null
        else WarningProvider.WarningData(title ?: "", content ?: "")
    }

    @Volatile
    private var pageIndex = 0

    @Volatile
    private var loading = false

    @Volatile
    private var generation = 0

    fun refresh() {
        synchronized(this) {
            generation++
            pageIndex = 0
            loading = false
        }
        loadMoreNotice()
    }

    fun loadMoreNotice() {
        // Only one load runs at a time; loading is cleared when a kept result is posted, or by
        // refresh.
        if (loading) return
        loading = true
        val page = pageIndex
        val gen = generation
        LightExecutor.work {
            // Paging is left to the query, which gets the page index and PAGE_SIZE; a null result
            // becomes an empty page.
            val rows: List<Any> = NoticeDbManager.getInstance().noticeDataBase.noticeDao()
                .queryNoticeByTypeAndChannelListRead(ChatCommonUtils.types, NoticeManager.CHAT_NOTICE_LOCATION, page, PAGE_SIZE)
                ?: emptyList()
            synchronized(this@ChatNoticeViewModel) {
                if (gen != generation) return@work
                // The page counter moves on only here, so a repeated call while loading cannot
                // skip a page.
                pageIndex = page + 1
                loading = false
                noticeListLiveData.postValue(Pair(page == 0, rows))
            }
        }
    }

    fun clearAllUnreadCount() {
        // Marks the chat notices read without reloading the list; the shown rows change only on
        // the next refresh.
        NoticeManager.readAllChatNotice()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
