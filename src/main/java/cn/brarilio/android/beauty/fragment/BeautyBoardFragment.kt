/*
 * Builds its view in code: a vertical LinearLayout with the effect layout above the bottom bar,
 * each inflated straight into it. The callbacks are read when an event fires, so setting them
 * after the view exists still works, and null ones make the controls do nothing.
 */
package cn.brarilio.android.beauty.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import cn.brarilio.android.beauty.BeautyManager
import cn.brarilio.android.lib_beauty.databinding.FragmentEffectBinding
import cn.brarilio.android.lib_beauty.databinding.ViewBoardBottomBinding

/**
 * The beauty board: the filter intensity slider, and the one-key beauty, default (no makeup)
 * and close buttons. Its choices go to [callback].
 */
class BeautyBoardFragment : Fragment() {

    var callback: BeautyManager.IBeautyCallback? = null
    var onClose: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val board = LinearLayout(inflater.context)
        board.orientation = LinearLayout.VERTICAL
        val effect = FragmentEffectBinding.inflate(inflater, board, true)
        val bottom = ViewBoardBottomBinding.inflate(inflater, board, true)

        // Progress 0 to 100 maps to intensity 0 to 1; 35 is sent as 0.35.
        effect.pb1.max = 100
        effect.pb1.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set from code is not forwarded.
                if (fromUser) {
                    callback?.onFilterValueChanged(progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        bottom.imgOneKeyBeauty.setOnClickListener { callback?.oneKeyBeauty() }
        // Null keys and node with 0 intensity mean no makeup.
        bottom.imgDefault.setOnClickListener { callback?.onMakeUpItemSelect(null, null, 0f) }
        // The fragment does not remove itself; closing is up to onClose.
        bottom.ivCloseBoard.setOnClickListener { onClose?.invoke() }
        return board
    }
}
