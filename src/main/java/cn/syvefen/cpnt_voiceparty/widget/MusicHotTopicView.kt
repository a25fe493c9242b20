/*
 * A horizontal row of five topic cards plus an optional image banner. setData fills the cards by
 * index. When the banner model has data, it also sets up the banner adapter, dot indicator and
 * click routing, then switches the third to fifth cards to the compact style. mBannerStarted links
 * startTurningBanner with initBanner: if turning was asked for before the banner data came in,
 * initBanner starts auto-looping at once; otherwise the banner stays still until
 * startTurningBanner is called.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.syvefen.android.chatroom.banner.CommonBannerView
import cn.syvefen.android.chatroom.banner.adapter.BaseBannerAdapter
import cn.syvefen.android.chatroom.banner.listener.OnBannerListener
import cn.syvefen.android.chatroom.banner.listener.OnPageChangeListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HotBannerBean
import cn.syvefen.cpnt_voiceparty.bean.KtvZoneInfo
import cn.syvefen.cpnt_voiceparty.bean.MusicPageBannerDataModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpMusicHotTopicViewBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import kotlin.jvm.JvmOverloads

/**
 * @description 推荐唱歌五个话题Item View
 */
class MusicHotTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until initViews binds it during init, so every access goes through safe calls.
     */
    private var mViewBinding: CVpMusicHotTopicViewBinding? = null

    /**
     * Set only by startTurningBanner. initBanner reads it to decide whether to start looping.
     */
    private var mBannerStarted: Boolean = false

    /**
     * Holds item1 to item5 in order. setData relies on these positions, and so does setMinStyle's
     * range 2..4.
     */
    private val mItemViewList = ArrayList<MusicHotTopicItemView>()
    init {
        orientation = HORIZONTAL
        // The layout has to be inflated into this view before initViews, because bind(this) looks
        // up the child views that were just added.
        inflate(context, R.layout.c_vp_music_hot_topic_view, this)
        initViews()
    }

    /**
     * 初始化banner
     */
    private fun initBanner(dataModel: MusicPageBannerDataModel) {
        // The cast can't check the generic arguments at runtime, so it throws only when the
        // binding is missing or the view is not a CommonBannerView.
        val view =
            mViewBinding?.bannerView as? CommonBannerView<HotBannerBean, LocalBannerAdapter>
                ?: throw  NullPointerException("null cannot be cast to non-null type cn.syvefen.android.chatroom.banner.CommonBannerView<cn.syvefen.cpnt_voiceparty.bean.HotBannerBean, cn.syvefen.cpnt_voiceparty.widget.MusicHotTopicView.LocalBannerAdapter>")
        view.setOrientation(LinearLayout.HORIZONTAL)
        // A new adapter is created on each call, so each call to setData that has banner data
        // replaces the previous adapter.
        val bannerAdapter = LocalBannerAdapter()
        view.setAdapter(bannerAdapter)
        if (!mBannerStarted) {
            view.setAutoLoop(false)
        } else {
            view.setAutoLoop(true)
            view.start()
        }

        if (dataModel.bannerData is MutableList<HotBannerBean>) {
            view.setDatas(dataModel.bannerData as MutableList<HotBannerBean>)
        }

        // Called after setDatas, so the count used for the dots is read once the data has been
        // given to the banner.
        initIndicator(bannerAdapter.getRealCount(), view)

        view.setOnBannerListener(object : OnBannerListener<HotBannerBean> {
            // Clicking a banner with a null jumpUrl does nothing.
            override fun onBannerlick(data: HotBannerBean, position: Int) {
                data.jumpUrl?.let {
                    ChatRoomRouter.openH5Router(it)
                }
            }
        })
        mViewBinding?.vgBanner?.setVisibility(View.VISIBLE)
    }

    private fun initIndicator(
        realCount: Int,
        view: CommonBannerView<HotBannerBean, LocalBannerAdapter>
    ) {
        mViewBinding?.bannerIndicator?.setDotDrawableRes(R.drawable.c_vp_music_hot_banner_indicator_normal, R.drawable.c_vp_music_hot_banner_indicator_selected)
        mViewBinding?.bannerIndicator?.inflateDot(realCount)
        view.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                mViewBinding?.bannerIndicator?.updatePosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun initViews() {
        val viewBinding = CVpMusicHotTopicViewBinding.bind(this)
        mViewBinding = viewBinding
        mItemViewList.add(viewBinding.item1)
        mItemViewList.add(viewBinding.item2)
        mItemViewList.add(viewBinding.item3)
        mItemViewList.add(viewBinding.item4)
        mItemViewList.add(viewBinding.item5)
    }

    private fun setMinStyle() {
        // Indices 2 to 4 are the third to fifth cards; the first two keep their full style.
        for (i in 2..4) {
            mItemViewList[i].setMinStyle()
        }
    }

    /**
     * Returns null when there is no banner view. The Rect takes the banner's screen position for
     * its first two values and the banner's width and height for the other two.
     */
    fun getBannerRect(): Rect? {
        val location = IntArray(2)
        mViewBinding?.bannerView?.getLocationOnScreen(location)
        return mViewBinding?.bannerView?.let { Rect(location[0], location[1], it.width, it.height) }
    }

    /**
     * Fills all five items by index; an item past the end of a non-null list gets null data.
     * A null list gives every item null data.
     */
    fun setData(list: List<KtvZoneInfo.PopularTopics>?, musicPageBannerDataModel: MusicPageBannerDataModel?) {
        mItemViewList.forEachIndexed { index, musicTopicView ->
            musicTopicView.setData(list?.getOrNull(index))
        }
        // The banner is set up only when the model is non-null and its list is non-empty.
        // Otherwise the banner, its visibility and the card styles stay as they were.
        musicPageBannerDataModel?.takeIf { !it.bannerData.isNullOrEmpty() }?.run {
            initBanner(this)
            setMinStyle()
        }
    }

    /**
     * Can be called before any data arrives. The flag makes a later initBanner start looping.
     */
    fun startTurningBanner() {
        mViewBinding?.bannerView?.setAutoLoop(true)
        mViewBinding?.bannerView?.start()
        mBannerStarted = true
    }

    class LocalBannerAdapter : BaseBannerAdapter<HotBannerBean>() {
        override fun getImagePath(t: HotBannerBean): String {
            // A null image path becomes an empty string.
            return t.showImage ?: ""
        }

        /**
         * Each banner page has a fixed size of 85 by 128 dp.
         */
        override fun getBannerWidth(): Int {
            return 85.dp
        }

        override fun getBannerHeight(): Int {
            return 128.dp
        }

    }
}
