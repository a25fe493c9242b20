// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// ended with Kotlin 1.7) made from res/layout/c_ct_activity_create_group.xml: each looks its view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.c_ct_activity_create_group

import cn.syvefen.android.component.chat.R

val android.app.Activity.fans_back: android.widget.ImageView get() = findViewById(R.id.fans_back)
val android.app.Activity.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tabLayout)
val android.app.Activity.viewpager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.viewpager)
