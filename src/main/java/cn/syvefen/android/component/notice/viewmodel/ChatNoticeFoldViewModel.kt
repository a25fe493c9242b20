/*
 * Reads every notice of one NoticeType from the notice database on a worker thread, sorts them
 * newest first and cuts out the requested page, posting it as (page == 0, rows). refresh resets
 * the page and bumps generation under the same lock that each load takes when it finishes. A load
 * that started before the latest refresh therefore drops its result. The loading flag keeps a
 * second loadMoreNotice from starting while one is in flight.
 */
package cn.syvefen.android.component.notice.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import cn.syvefen.lib.executors.LightExecutor

/**
 * The notices folded into one row of the chat notice list (all notices of its type), newest
 * first, in pages posted as (isRefresh, rows).
 */
class ChatNoticeFoldViewModel : ViewModel() {

    val noticeListLiveData = MutableLiveData<Pair<Boolean, List<Any>>>()

    @Volatile
    private var pageIndex = 0

    @Volatile
    private var loading = false

    @Volatile
    private var generation = 0

    fun refresh(foldType: String?, foldKey: Long) {
        synchronized(this) {
            generation++
            pageIndex = 0
            loading = false
        }
        loadMoreNotice(foldType, foldKey)
    }

    fun loadMoreNotice(foldType: String?, foldKey: Long) {
        if (loading) return
        loading = true
        // A null foldType, or one that matches no NoticeType name, gives an empty page and skips
        // the query.
        val type = NoticeType.values().firstOrNull { it.name == foldType }
        val page = pageIndex
        val gen = generation
        LightExecutor.work {
            val all = if (type == null) emptyList()
            else NoticeDbManager.getInstance().noticeDataBase.noticeDao().queryNoticeByType(type) ?: emptyList()
            // The whole type is read and sorted for each page; page 2, for example, skips the 40
            // newest and keeps the next 20.
            val rows: List<Any> = all.sortedByDescending { it.createTime }
                .drop(page * PAGE_SIZE).take(PAGE_SIZE)
            synchronized(this@ChatNoticeFoldViewModel) {
                if (gen != generation) return@work
                // The page advances only when a result is kept, even if that page came back empty.
                pageIndex = page + 1
                loading = false
                noticeListLiveData.postValue(Pair(page == 0, rows))
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
