// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// ended with Kotlin 1.7) made from res/layout/c_ct_group_history_activity.xml: each looks its view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.c_ct_group_history_activity

import cn.syvefen.android.component.chat.R

val android.app.Activity.cancelView: android.widget.TextView get() = findViewById(R.id.cancelView)
val android.app.Activity.emptyView: cn.melvono.lib.ring_view.CommonEmptyView get() = findViewById(R.id.emptyView)
val android.app.Activity.historyRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.historyRecyclerView)
val android.app.Activity.searchView: cn.melvono.lib.ring_view.search.CommonSearchView get() = findViewById(R.id.searchView)
