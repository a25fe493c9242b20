// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// ended with Kotlin 1.7) made from res/layout/c_ct_group_square_head.xml: each looks its view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.c_ct_group_square_head.view

import cn.syvefen.android.component.chat.R

val android.view.View.groupBanner: android.view.View get() = findViewById(R.id.groupBanner)
val android.view.View.groupClassRecycleView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.groupClassRecycleView)
val android.view.View.llIndicator: android.widget.LinearLayout get() = findViewById(R.id.llIndicator)
val android.view.View.matchGroup: android.view.View get() = findViewById(R.id.matchGroup)
val android.view.View.matchRv: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.matchRv)
val android.view.View.squareBanner: cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner<*> get() = findViewById(R.id.squareBanner)
val android.view.View.tvNewest: android.widget.TextView get() = findViewById(R.id.tvNewest)
val android.view.View.tvRecommend: android.widget.TextView get() = findViewById(R.id.tvRecommend)
