/*
 * Shows a closable strip of image banners with a dot indicator that follows the selected page.
 * Tapping a banner opens that item's jump URL. The constructor inflates and binds the layout,
 * attaches the adapter and wires the listeners. setBannerData then removes nulls, sets the
 * visibility of the banner group and the indicator, and passes the list to the banner. The close
 * button hides the whole view and stores the close time under a per-user key.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.chatroom.banner.CommonBannerView
import cn.syvefen.android.chatroom.banner.adapter.BaseBannerAdapter
import cn.syvefen.android.chatroom.banner.listener.OnBannerListener
import cn.syvefen.android.chatroom.banner.listener.OnPageChangeListener
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HotBannerBean
import cn.syvefen.cpnt_voiceparty.databinding.CVpVideoPartyBannerViewBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

import java.util.ArrayList

class VideoPartyBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var binding: CVpVideoPartyBannerViewBinding? = null
    private var bannerView: CommonBannerView<HotBannerBean, BaseBannerAdapter<HotBannerBean>>? = null
    /**
     * The adapter is created lazily on its first access, which is the setAdapter call in init.
     */
    private val bannerAdapter by lazy {
        VideoPartyAdapter()
    }

    init {
        inflate(getContext(), R.layout.c_vp_video_party_banner_view, this)
        binding = CVpVideoPartyBannerViewBinding.bind(this)
        bannerView = binding?.bannerView as CommonBannerView<HotBannerBean, BaseBannerAdapter<HotBannerBean>>?
        bannerView?.setAdapter(bannerAdapter)
        binding?.bannerView?.setOnBannerListener(object : OnBannerListener<HotBannerBean> {
            override fun onBannerlick(data: HotBannerBean, position: Int) {
                // A banner with a null jumpUrl does nothing when tapped.
                data.jumpUrl?.let {
                    ChatRoomRouter.openH5Router(it)
                }
            }
        })
        binding?.bannerView?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Each page selection moves the indicator to the same index.
                binding?.bannerIndicator?.updatePosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding?.closeBtn?.let {
            it.singleClick(500) {
                // Closing hides this entire view, not only vgBanner, and records
                // System.currentTimeMillis() under BANNER_SHOW_TIME_STAMP.
                letGone(this@VideoPartyBannerView)
                SKVExt.putLongWithUser(BANNER_SHOW_TIME_STAMP, System.currentTimeMillis())
            }
        }
    }


    fun setBannerData(list: List<HotBannerBean?>?) {
        // Nulls are removed first, so every count below uses only real items. For example, [a,
        // null, b] becomes [a, b], which gives two dots.
        val bannerList = ArrayList<HotBannerBean>()
        list?.forEach {
            it?.let {
                bannerList.add(it)
            }
        }
        // For a null or all-null list, the group is hidden and setDatas is skipped, so the banner
        // keeps its earlier items.
        if (bannerList.isEmpty()) {
            letGone(binding?.vgBanner)
            return
        }
        letVisible(binding?.vgBanner)
        // A single banner leaves the indicator invisible, not gone, so it still takes up its
        // layout space.
        if (bannerList.size <= 1) {
            letInvisible(binding?.bannerIndicator)
        } else {
            letVisible(binding?.bannerIndicator)
            binding?.bannerIndicator?.inflateDot(bannerList.size)
        }
        bannerView?.setDatas(bannerList)
    }


    class VideoPartyAdapter : BaseBannerAdapter<HotBannerBean>() {
        /**
         * Every banner uses a fixed size of 70 by 89 dp, converted with the system display
         * metrics.
         */
        override fun getBannerWidth(): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, Resources.getSystem().displayMetrics).toInt()
        }

        override fun getBannerHeight(): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 89f, Resources.getSystem().displayMetrics).toInt()
        }

        override fun getImagePath(t: HotBannerBean): String {
            // A null showImage is passed on as an empty path.
            return t.showImage ?: ""
        }
    }

    companion object {
        /**
         * This is the per-user storage key under which the close time is written.
         */
        const val BANNER_SHOW_TIME_STAMP = "BANNER_SHOW_TIME_STAMP"
    }
}
