// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// ended with Kotlin 1.7) made from res/layout/c_ct_chat_ai_hello.xml: each looks its view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.c_ct_chat_ai_hello.view

import cn.syvefen.android.component.chat.R

val android.view.View.rvItems: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvItems)
val android.view.View.tvTitle: android.widget.TextView get() = findViewById(R.id.tvTitle)
val android.view.View.tv_more: android.widget.TextView get() = findViewById(R.id.tv_more)
