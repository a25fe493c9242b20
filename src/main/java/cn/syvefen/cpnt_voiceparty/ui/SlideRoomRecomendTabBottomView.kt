/*
 * Shows a full-width bar, 40 dp tall, whose refresh and create-room buttons forward clicks to an
 * optional callback. The constructor inflates the layout, binds it and wires both buttons. The
 * handlers read the callback only when a click happens, so it can be set at any time after
 * construction.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpSlideRoomRecTabBottomBinding
import cn.syvefen.cpnt_voiceparty.util.singleClick

class SlideRoomRecomendTabBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs
) {
    private var binding: CVpSlideRoomRecTabBottomBinding? = null
    private var actionCallBack: ActionCallBack? = null

    init {
        // The height is converted from dp using the system display metrics, not this view's
        // context resources.
        this.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt()
        )
        inflate(getContext(), R.layout.c_vp_slide_room_rec_tab_bottom, this)
        // The binding is bound to this view because inflate attached the layout's children here.
        binding = CVpSlideRoomRecTabBottomBinding.bind(this)
        binding?.refreshRoomContainer?.let {
            it.singleClick(500) {
                // If no callback has been set yet, the safe call drops the click.
                actionCallBack?.refresh()
            }
        }
        binding?.createRoomContainer?.let {
            // Create-room passes 2000 to singleClick, while refresh passes 500.
            it.singleClick(2000) {
                actionCallBack?.createRoom()
            }
        }
    }

    /**
     * Both methods have empty default bodies, so an implementer may override only the action it
     * cares about.
     */
    interface ActionCallBack {
        fun refresh() {}
        fun createRoom() {}
    }

    fun setActionCallBack(actionCallBack: ActionCallBack) {
        this.actionCallBack = actionCallBack
    }
}
