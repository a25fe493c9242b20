/*
 * Container view for the video party content that inflates its layout into itself when
 * constructed. initViews runs right after inflation, and updateVideoPartyState takes a
 * RingVideoPartyCreateState; at present neither one changes the views.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyCreateState
import kotlin.jvm.JvmOverloads

/**
 * @Description  视频派对内容布局
 */
class RingVideoPartyContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        // Passing this as the root attaches the layout's views as children before initViews runs.
        View.inflate(context,R.layout.c_vp_layout_video_party_content_view, this)
        initViews()
    }

    private fun initViews() {

    }

    fun updateVideoPartyState(videoPartyState: RingVideoPartyCreateState) {

    }


}
