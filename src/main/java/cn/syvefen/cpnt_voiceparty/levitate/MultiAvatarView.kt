/*
 * Shows a row of overlapping round avatars clipped to a three-avatar window, and keeps rotating
 * them with a scroll animation when there are four or more. setData loads the list into the
 * adapter and, for four or more items, starts a main-thread handler loop that alternates two
 * messages. Message 1 scrolls one step and copies the last item to the front, and message 2
 * removes the now-duplicated last item. The loop changes the adapter's data list in place, so its
 * size is the same after each cycle. release stops the loop by dropping all pending messages.
 */
package cn.syvefen.cpnt_voiceparty.levitate

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewMultiAvatarBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 邀约提示，头像信息
 */
class MultiAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CVpViewMultiAvatarBinding.inflate(LayoutInflater.from(context), this)
    private val headHeight = 24.dp //头像高度
    private val headWidth = 24.dp //头像宽度
    /**
     * Matches the -8dp offset in AvatarItemDecoration; one scroll step is headWidth -
     * overlapDistance = 24dp - 8dp = 16dp.
     */
    private val overlapDistance = 8.dp //头像重叠距离

    val mAdapter by lazy { AvatarAdapter() }
    /**
     * Drives the rotation: after the first 2000ms delay set in setData, message 1 posts message 2
     * after 200ms, and message 2 posts message 1 after 1000ms, so one cycle takes 1200ms.
     */
    private var mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // With three or fewer avatars nothing rotates; returning here also ends the
                    // loop, because no follow-up message is sent.
                    if (mAdapter.data.size < 4) return
                    /**
                     * 头像滚动，将要显示的头像，显示出来
                     */
                    if (mAdapter.data[mAdapter.data.size - 4].needHide) {
                        mAdapter.data[mAdapter.data.size - 4].needHide = false
                        mAdapter.notifyItemChanged(mAdapter.data.size - 4)
                    }
                    binding.rvAvatar.smoothScrollBy(headWidth - overlapDistance, 0)
                    // The same object is now in the list twice until message 2 removes the tail,
                    // e.g. [A,B,C,D,E] becomes [E,A,B,C,D,E], then [E,A,B,C,D].
                    mAdapter.data.add(0, mAdapter.data[mAdapter.data.size - 1])
                    mAdapter.notifyItemInserted(0)

                    val message = obtainMessage()
                    message.what = 2
                    sendMessageDelayed(message, 200)
                }
                2 -> {
                    val position = mAdapter.data.size - 1
                    mAdapter.data.removeAt(mAdapter.data.size - 1)
                    mAdapter.notifyItemRemoved(position)

                    val message2 = obtainMessage()
                    message2.what = 1
                    sendMessageDelayed(message2, 1000)
                }
            }
        }
    }

    init {
        binding.rvAvatar.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    // 56dp is exactly three overlapped avatars, 24 + 2 × (24 - 8) = 56, drawn as a
                    // pill whose corner radius is half the 24dp height.
                    outline?.setRoundRect(0, 0, 56.dp, headHeight, headHeight / 2.0f)
                }
            }
            clipToOutline = true
            /**
             * 重点!不允许滑动
             */
            setOnTouchListener { _, _ ->
                return@setOnTouchListener true
            }
            // reverseLayout = true lays items out from the end, so position 0, where message 1
            // inserts, sits at the right edge in a left-to-right layout; touches are consumed
            // above, so only smoothScrollBy moves the list.
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                true
            )
            adapter = mAdapter
            addItemDecoration(AvatarItemDecoration())
        }
    }


    inner class AvatarItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Position 0 keeps its normal offset, and every other item is pulled 8dp toward its
            // neighbour so the avatars overlap.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.right = -8.dp
            }
        }
    }

    /**
     * 释放资源
     */
    fun release(){
        // Removes both message kinds, so no further scroll or list change happens after this call
        // until setData starts a new loop.
        mHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * 设置头像数据
     */
    fun setData(list: MutableList<HeadModel>?) {
        vpLogI(this,"MultiAvatarView","setData size = ${list?.size}")
        // Null or empty input returns without clearing the adapter or stopping a running loop, so
        // the previous avatars stay on screen.
        if (list.isNullOrEmpty()) {
            return
        }
        // Up to three items fit the 56dp window; any loop left from earlier data is cancelled
        // before they are shown without motion.
        if (list.size <= 3) {
            /**
             * 头像<=3 直接将头像数据显示出来
             */
            mHandler.removeCallbacksAndMessages(null)
            mAdapter.setNewInstance(list)
            return
        }
        /**
         * 隐藏倒数第4个头像，展示滚动动画
         */
        list[list.size - 4].needHide = true
        mAdapter.setNewInstance(list)
        mHandler.removeCallbacksAndMessages(null)
        val message = mHandler.obtainMessage()
        message.what = 1
        // The first rotation starts 2000ms after the data is shown.
        mHandler.sendMessageDelayed(message, 2000)
        // Brings the last position into view before the first rotation.
        binding.rvAvatar.scrollToPosition(mAdapter.data.size - 1)
    }

    inner class AvatarAdapter : BaseQuickAdapter<HeadModel, BaseViewHolder>(R.layout.c_vp_item_multi_avatar) {
        override fun convert(holder: BaseViewHolder, item: HeadModel) {
            val ivHead = holder.getView<RoundImageView>(R.id.ivHead)
            ivHead?.run {
                Glide.with(ivHead).load(item.url).into(this)
                // Hidden rows are still bound and their image is loaded; only visibility changes,
                // and message 1 clears the flag and rebinds that row.
                if (item.needHide) {
                    letInvisible(this)
                } else {
                    letVisible(this)
                }
            }
        }

    }
}
