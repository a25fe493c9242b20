/*
 * Shows recommended KTV songs as horizontally paged groups of four and reports paging and "switch
 * list" clicks to a host through IKtvRecommendCallback. Set dataBus before calling initRecommend,
 * because bindViewPager reads the host fragment from it to build the pager adapter. If the
 * fragment is not found, no adapter exists and later data updates do nothing. loadRecommendSong
 * adds each server page to ktvSongList and pushes the regrouped list to the adapter. onRelease and
 * resetRecommendSong both clear the list and the adapter, but only onRelease also drops the
 * callback.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.bean.KtvSimpleSongModel
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpKtvRecommendSongLayoutBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseFragment
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.google.common.collect.Lists

class KtvRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Holds every song loaded so far across pages. A response with pageNum 1 empties it first.
     */
    private var ktvSongList = ArrayList<KtvSongModel>()
    private val binding = CVpKtvRecommendSongLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    var dataBus: DataBus? = null
    var callback: IKtvRecommendCallback? = null
    private var pagerAdapter: KtvRecommendPagerAdapter? = null

    /**
     * Spins the switch icon one full turn in 500 ms on each accepted click. cancelSwitchAnimation
     * can stop it early.
     */
    private val rotationXAnimator by lazy {
        ObjectAnimator.ofFloat(
            binding.ivSwitchSong,
            "rotation", 0f, 360f
        ).apply {
            duration = 500
        }
    }

    private fun bindViewPager() {
        binding.vpRecommendSong.apply {
            clipChildren = false
            isSaveEnabled = false
            // Keeps two pages on each side of the current one alive.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // ViewPager2's first child is its internal RecyclerView. An 86dp right padding with
            // clipToPadding off lets part of the next page show beside the current one.
            getChildAt(0).apply {
                if (this is RecyclerView) {
                    setPadding(0, 0, dp(86), 0)
                    clipToPadding = false
                }
            }
        }
        // The adapter is built only when dataBus holds the host fragment. Its child fragment
        // manager and lifecycle then own the pages.
        dataBus?.get(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE)?.let {
            pagerAdapter = KtvRecommendPagerAdapter(
                dataBus,
                it.childFragmentManager,
                it.lifecycle,
            )
        }
        binding.vpRecommendSong.adapter = pagerAdapter
    }

    fun bindListener() {
        binding.switchSongContainer.apply {
            setOnClickListener {
                val currentClickTime: Long = System.currentTimeMillis()
                // Ignores clicks within 500 ms of the last accepted one, using the time stored on
                // this view. Example: clicks at 1000 and 1300 give one call, and a click at 1600
                // gives a second.
                if (currentClickTime - this.getLastClickTime() > 500) {
                    this.setLastClickTime(currentClickTime)
                    callback?.switchSongList()
                    rotationXAnimator.start()
                }
            }
        }
        binding.vpRecommendSong.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Asks for more songs when the second-to-last item is selected. With itemCount
                    // 5, total is 3, so selecting position 3 loads the next page.
                    val total = (binding.vpRecommendSong.adapter?.itemCount ?: 0) - 2
                    if (position == total) {
                        callback?.loadKtvRecommendNextPage()
                    }
                }
            }
        )
    }

    fun cancelSwitchAnimation() {
        if (rotationXAnimator.isRunning) {
            rotationXAnimator.cancel()
        }
    }

    fun initRecommend() {
        bindViewPager()
        bindListener()
    }

    fun loadRecommendSong(model: KtvSimpleSongModel?) {
        val list = model?.data ?: arrayListOf()
        // A first page restarts the pager at item 0 and shows the empty view only if that page has
        // no songs. A null model skips this and re-sends the unchanged list.
        if (model != null && model.pageNum == 1) {
            binding.vpRecommendSong.currentItem = 0
            binding.emptyView.visibleOrGone(list.isEmpty())
            ktvSongList.clear()
        }
        ktvSongList.addAll(list)
        // Splits the songs into consecutive groups of four, and the last group may be smaller. For
        // example, 10 songs give groups of 4, 4 and 2.
        pagerAdapter?.updateData(Lists.partition(ktvSongList, 4))
    }

    fun onRelease() {
        ktvSongList.clear()
        callback = null
        pagerAdapter?.onRelease()
    }

    fun resetRecommendSong() {
        ktvSongList.clear()
        pagerAdapter?.onRelease()
    }

    interface IKtvRecommendCallback {
        fun loadKtvRecommendNextPage()
        fun switchSongList()
    }
}
