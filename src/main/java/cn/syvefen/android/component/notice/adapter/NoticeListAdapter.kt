/*
 * Drives the notice list as a multi-type adapter over untyped items. getItemType maps each item to
 * one of three type codes, and the provider registered with that code supplies the layout and
 * binding; load-more paging comes from LoadMoreModule.
 */
package cn.syvefen.android.component.notice.adapter

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class NoticeListAdapter : BaseProviderMultiAdapter<Any>(), LoadMoreModule {
    /**
     * Every code that getItemType can return needs a provider registered here with the same
     * itemViewType.
     */
    init {
        addItemProvider(NoProvider())
        addItemProvider(WarningProvider())
        addItemProvider(NoticeProvider())
    }

    /**
     * A Notice counts as TYPE_NOTICE only for the two system-notice types. For example, a Notice
     * of any other type, or a String, falls through to TYPE_NONE and is drawn by NoProvider.
     */
    override fun getItemType(data: List<Any>, position: Int): Int {
        val realData = data[position]
        if (realData is Notice) {
            if (realData.type == NoticeType.RING_SYSTEM_NOTICE || realData.type == NoticeType.LYB_SYSTEM_NOTICE) {
                return TYPE_NOTICE
            }
        }
        if (realData is WarningProvider.WarningData) {
            return TYPE_WARNING
        }
        return TYPE_NONE
    }

    companion object {
        //这个主要没有layout的时候使用的可以
        const val TYPE_NONE = 0

        //警告信息
        const val TYPE_WARNING = 1

        //通知消息
        const val TYPE_NOTICE = 2
    }
}
