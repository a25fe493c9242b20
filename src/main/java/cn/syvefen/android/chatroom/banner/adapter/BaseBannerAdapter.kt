/*
 * Feeds a looping image banner from a RecyclerView: with more than one item, the item count is
 * padded by mIncreaseCount, and each bound adapter position is mapped back to a data index before
 * binding. Each holder is a full-size, center-cropped ImageView. Binding loads the subclass's
 * image path through Glide at the subclass's width and height. It also attaches a click listener,
 * throttled to 500 ms, that passes the data and its real index to the OnBannerListener.
 */
package cn.syvefen.android.chatroom.banner.adapter

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.banner.listener.OnBannerListener
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.isNotEmpty
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {
    private val mDatas: MutableList<T> = ArrayList()

    /**
     * 前后增加的个数，默认2个
     */
    private var mIncreaseCount = 2

    /**
     * 轮播图可以传任意类型自己处理
     *
     * @return 获取数据源
     */
    fun getItem(realPosition: Int): T? {
        return if (mDatas.isNotEmpty()) {
            mDatas[realPosition]
        } else {
            null
        }
    }


    /**
     * 无限轮播的关键，真实数量加上前后增加的个数
     */
    override fun getItemCount(): Int {
        // Three items give 5 positions; a single item gives 1, so there is no padding and no
        // looping.
        return if (getRealCount() > 1) getRealCount() + mIncreaseCount else getRealCount()
    }

    /**
     * @return 真实的数量
     */
    fun getRealCount(): Int {
        return mDatas.size
    }

    /**
     * @param position 位置
     * @return 真实的位置，对应[mIncreaseCount]
     */
    fun getRealPosition(position: Int): Int {
        // The mapping applies only when mIncreaseCount is exactly 2; any other value returns the
        // position unchanged.
        return getRealPosition(mIncreaseCount == 2, position, getRealCount())
    }

    private var mOnBannerListener: OnBannerListener<T>? = null
    fun setDatas(datas: List<T>?) {
        // A null or empty list is ignored and the current data stays.
        if (datas != null && datas.size > 0) {
            mDatas.clear()
            mDatas.addAll(datas)
            notifyItemRangeInserted(0, datas.size)
        }
    }

    fun setIncreaseCount(mIncreaseCount: Int) {
        this.mIncreaseCount = mIncreaseCount
    }

    fun setOnBannerListener(onBannerListener: OnBannerListener<T>?) {
        this.mOnBannerListener = onBannerListener
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val realPosition: Int = getRealPosition(position)
        val data = mDatas[realPosition]
        val imageView = holder.itemView as? ImageView ?: return
        // Uses the context directly when it is an Activity, otherwise unwraps a
        // ContextThemeWrapper, and skips the load when GlideUtils reports that context as
        // finished.
        if (!GlideUtils.isActivityFinished(if (imageView.context is Activity) imageView.context else (imageView.context as? ContextThemeWrapper)?.baseContext)) {
            Glide.with(imageView.context).load(getImagePath(data)).override(getBannerWidth(), getBannerHeight()).into(imageView)
        }

        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val clickTime = System.currentTimeMillis()
                // With taps at 1000 and 1300 ms, 300 < 500 so the second tap is dropped, yet
                // lastClickTime still moves to 1300, so steady rapid tapping stays suppressed.
                if (clickTime - imageView.lastClickTime >= 500) {
                    //防止快速点击重复跳转
                    mOnBannerListener?.onBannerlick(data, realPosition)
                }
                imageView.lastClickTime = clickTime
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BaseViewHolder(imageView)
    }

    /**
     * 离开窗口时清除Glide的加载
     *
     * @param holder 包含View
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val imageView = holder.itemView as? ImageView ?: return
        // The Glide load is cleared here only when isActivityFinished reports true.
        if (GlideUtils.isActivityFinished(imageView.context)) {
            Glide.with(imageView.context).clear(imageView)
        }
    }

    abstract fun getBannerWidth(): Int
    abstract fun getBannerHeight(): Int
    abstract fun getImagePath(data: T): String

    /**
     * 把带前后增加项的位置换算成真实的位置
     */
    fun getRealPosition(isIncrease: Boolean, position: Int, realCount: Int): Int {
        if (!isIncrease) {
            return position
        }
        // With 3 items, position 0 maps to 2, position 4 maps to 0, and positions 1 to 3 map to 0
        // to 2.
        return if (position == 0) realCount - 1 else if (position == realCount + 1) 0 else position - 1
    }


}
