/*
 * Provides the view for an offline video party item. When constructed, it inflates its fixed
 * layout resource into itself, and it does nothing else.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.R
import kotlin.jvm.JvmOverloads

class RingVideoPartyItemOfflineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.c_vp_layout_video_party_item_offline_view, this)
    }

}
