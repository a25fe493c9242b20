/*
 * Binds each integer item to the label of a mic-tip row: 3 and 4 each get a fixed application
 * text, and any other value leaves the TextView's existing text untouched.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.widget.TextView

import cn.syvefen.cpnt_voiceparty.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SpeedMatchMicAdapter(items: MutableList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.c_vp_item_window_tip_mic, items) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        val tvTip = holder.getView<TextView>(R.id.tvMicApply)
        when(item){
            3->{
                tvTip.text = "申请嘉宾位"
            }
            4->{
                tvTip.text = "申请冲人位"
            }
            else->{}
        }
    }
}
