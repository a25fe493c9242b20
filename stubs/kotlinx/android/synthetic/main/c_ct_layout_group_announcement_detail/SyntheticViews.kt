// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// ended with Kotlin 1.7) made from res/layout/c_ct_layout_group_announcement_detail.xml: each looks its view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.c_ct_layout_group_announcement_detail

import cn.syvefen.android.component.chat.R

val android.app.Activity.avatar: cn.melvono.lib.ring_view.userheader.RingAvatarView get() = findViewById(R.id.avatar)
val android.app.Activity.fans_back: android.widget.ImageView get() = findViewById(R.id.fans_back)
val android.app.Activity.notice_content: android.widget.TextView get() = findViewById(R.id.notice_content)
val android.app.Activity.text_msg_title: android.widget.TextView get() = findViewById(R.id.text_msg_title)
val android.app.Activity.tv_confirm: android.widget.TextView get() = findViewById(R.id.tv_confirm)
val android.app.Activity.tv_join_group_need_read: android.widget.TextView get() = findViewById(R.id.tv_join_group_need_read)
val android.app.Activity.tv_limit_info: android.widget.TextView get() = findViewById(R.id.tv_limit_info)
val android.app.Activity.tv_publisher_time: android.widget.TextView get() = findViewById(R.id.tv_publisher_time)
