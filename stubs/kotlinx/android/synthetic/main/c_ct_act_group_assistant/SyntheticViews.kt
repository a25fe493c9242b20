// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// ended with Kotlin 1.7) made from res/layout/c_ct_act_group_assistant.xml: each looks its view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.c_ct_act_group_assistant

import cn.syvefen.android.component.chat.R

val android.app.Activity.avatar: android.widget.ImageView get() = findViewById(R.id.avatar)
val android.app.Activity.name: android.widget.TextView get() = findViewById(R.id.name)
