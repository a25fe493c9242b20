/*
 * A compound view that inflates a strip of four stage labels into itself and highlights the label
 * for the current numeric stage. updateStage first resets every label to the unselected background
 * and dim text colour. For status 1, 3, 4 or 6 it then switches the matching label to the selected
 * background and brighter text. Any other value, including null, leaves all four labels
 * unselected.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.heart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewHeartBeatStateBinding

class HeartBeatStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Assigned in init, so it is non-null for the life of the view despite its nullable type.
     */
    private var binding: CVpViewHeartBeatStateBinding? = null

    init {

        // inflate with this as root attaches the layout and returns this view, which bind then
        // searches for the labels.
        binding = CVpViewHeartBeatStateBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.c_vp_view_heart_beat_state,
                this
            )
        )
    }

    /**
     * Called with no argument, the default of 1 highlights tvPrepare. For example, updateStage(4)
     * resets all four labels and then highlights tvPublishResult, while 2 or 5 match no branch and
     * leave nothing highlighted.
     */
    fun updateStage(currentStatus:Int? = 1){
        // Resetting on every call keeps at most one label highlighted; without it the previous
        // stage would stay lit.
        binding?.tvPrepare?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state)
        binding?.tvPrepare?.setTextColor(Color.parseColor("#66FFFFFF"))
        binding?.tvChoose?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state)
        binding?.tvChoose?.setTextColor(Color.parseColor("#66FFFFFF"))
        binding?.tvPublishResult?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state)
        binding?.tvPublishResult?.setTextColor(Color.parseColor("#66FFFFFF"))
        binding?.tvOfficial?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state)
        binding?.tvOfficial?.setTextColor(Color.parseColor("#66FFFFFF"))
        when(currentStatus){
            //准备阶段
            1->{
                binding?.tvPrepare?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state_select)
                binding?.tvPrepare?.setTextColor(Color.parseColor("#CCFFFFFF"))
            }
            //用户选明星阶段
            3->{
                binding?.tvChoose?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state_select)
                binding?.tvChoose?.setTextColor(Color.parseColor("#CCFFFFFF"))
            }
            //明星发布调查结果阶段
            4->{
                binding?.tvPublishResult?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state_select)
                binding?.tvPublishResult?.setTextColor(Color.parseColor("#CCFFFFFF"))
            }
            //明星公布
            6->{
                binding?.tvOfficial?.setBackgroundResource(R.drawable.c_vp_bg_heart_beat_state_select)
                binding?.tvOfficial?.setTextColor(Color.parseColor("#CCFFFFFF"))
            }
        }
    }
}
