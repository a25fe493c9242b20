// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// ended with Kotlin 1.7) made from res/layout/c_ct_activity_group_info_edit.xml: each looks its view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.c_ct_activity_group_info_edit

import cn.syvefen.android.component.chat.R

val android.app.Activity.auditStatus: android.widget.TextView get() = findViewById(R.id.auditStatus)
val android.app.Activity.flTagContainer: com.google.android.flexbox.FlexboxLayout get() = findViewById(R.id.flTagContainer)
val android.app.Activity.rlClassify: android.widget.RelativeLayout get() = findViewById(R.id.rlClassify)
val android.app.Activity.rlIntroduction: android.widget.RelativeLayout get() = findViewById(R.id.rlIntroduction)
val android.app.Activity.rlTag: android.widget.RelativeLayout get() = findViewById(R.id.rlTag)
val android.app.Activity.tvClassify: android.widget.TextView get() = findViewById(R.id.tvClassify)
val android.app.Activity.tvIntroduction: android.widget.TextView get() = findViewById(R.id.tvIntroduction)
val android.app.Activity.tvNoTag: android.widget.TextView get() = findViewById(R.id.tvNoTag)
