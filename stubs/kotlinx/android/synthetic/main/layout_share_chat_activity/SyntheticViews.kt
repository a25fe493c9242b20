// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// ended with Kotlin 1.7) made from res/layout/layout_share_chat_activity.xml: each looks its view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_share_chat_activity

import cn.syvefen.android.chatroom.R

val android.app.Activity.tab_layout: cn.syvefen.android.platform.view.IndicatorTabLayout get() = findViewById(R.id.tab_layout)
val android.app.Activity.tv_search: android.widget.EditText get() = findViewById(R.id.tv_search)
val android.app.Activity.view_pager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.view_pager)
