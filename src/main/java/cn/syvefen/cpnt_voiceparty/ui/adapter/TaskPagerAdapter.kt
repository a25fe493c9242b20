/*
 * Pages through active tasks, showing each task's gift image and name, a background image and a
 * completed/total progress bar. With two or more tasks the item count is Int.MAX_VALUE and every
 * position wraps back onto the list, so the pager appears to loop without end.
 */
package cn.syvefen.cpnt_voiceparty.ui.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.bean.ActiveTaskModel
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.cpnt_voiceparty.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TaskPagerAdapter(private val taskModels: List<ActiveTaskModel>) :
    RecyclerView.Adapter<BaseViewHolder>() {
    override fun getItemCount(): Int {
        // An empty or single-item list reports its real size, so it does not loop and
        // onBindViewHolder never takes a modulo by zero.
        return if (taskModels.size <= 1) taskModels.size else Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        // Wraps the virtual position onto the list: with 3 tasks, position 7 binds task 1.
        val position = i % taskModels.size
        val taskModel = taskModels[position]
        val ivGift: ImageView = holder.getView(R.id.ivGift)
        val tvGiftName = holder.getView<TextView>(R.id.tvGiftName)
        val pbTask = holder.getView<ProgressBar>(R.id.pbTask)
        val tvPbValue = holder.getView<TextView>(R.id.tvPbValue)
        val rlGiftBg = holder.getView<ConstraintLayout>(R.id.rlGiftBg)
        val ivBackground = holder.getView<RoundImageView>(R.id.ivBackground)
        Glide.with(ivGift).load(
            taskModel.giftInfo?.giftPicUrl
        ).into(ivGift)
        tvGiftName.text = taskModel.giftInfo?.giftName
        Glide.with(ivBackground).load(
            taskModel.backgroundInfo?.giftPicUrl
        ).into(ivBackground)
        // Null counts become 0. For 3 done out of 5, the label reads "3/5", max is 5 and progress
        // is 3; on API 24 and up the change is animated.
        val totalCount = taskModel.taskCount ?: 0
        val completeCount = taskModel.completeCount ?: 0
        tvPbValue.text = completeCount.toString() + "/" + totalCount
        pbTask.max = totalCount
        if (Build.VERSION.SDK_INT >= 24) {
            pbTask.setProgress(completeCount, true)
        } else {
            pbTask.progress = completeCount
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.c_vp_inner_item_pager_gift_task, viewGroup, false)
        return BaseViewHolder(view)
    }
}
