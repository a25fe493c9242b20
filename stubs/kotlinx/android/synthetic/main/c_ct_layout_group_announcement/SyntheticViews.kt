// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// ended with Kotlin 1.7) made from res/layout/c_ct_layout_group_announcement.xml: each looks its view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.c_ct_layout_group_announcement

import cn.syvefen.android.component.chat.R

val android.app.Activity.fans_back: android.widget.ImageView get() = findViewById(R.id.fans_back)
val android.app.Activity.iv_check: android.widget.ImageView get() = findViewById(R.id.iv_check)
val android.app.Activity.menu_layout: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.menu_layout)
val android.app.Activity.text_content: android.widget.EditText get() = findViewById(R.id.text_content)
val android.app.Activity.text_length: android.widget.TextView get() = findViewById(R.id.text_length)
val android.app.Activity.text_msg_title: android.widget.TextView get() = findViewById(R.id.text_msg_title)
val android.app.Activity.tv_confirm: android.widget.TextView get() = findViewById(R.id.tv_confirm)
