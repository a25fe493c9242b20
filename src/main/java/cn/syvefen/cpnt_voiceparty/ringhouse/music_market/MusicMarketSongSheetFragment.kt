/*
 * Shows a horizontal strip of singers above a ViewPager2 holding one page per singer, and keeps
 * the two selections in step. On startup the fragment observes the view model's singer-list
 * LiveData, then asks for that list using the room id found through the DataBus. Each result moves
 * the fragment into one of three states: content, empty or failed, with the loading view hidden in
 * every case. Tapping a singer turns the pager to that page, and turning the pager highlights that
 * singer and scrolls it into view. Double-tapping a singer opens a report dialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.content.res.Resources
import android.util.TypedValue
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragmentMusicMarketSongSheetBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSingerBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

class MusicMarketSongSheetFragment : BaseBindingFragment<CVpFragmentMusicMarketSongSheetBinding>() {

    /**
     * Set only by newInstance as plain fields, not as fragment arguments. dataBus supplies the
     * room id for loading and is handed to the tab adapter. userId, when present, picks the page
     * to show first.
     */
    private var dataBus: DataBus? = null
    private var userId: String? = null
    private val mViewModel: MusicMarketChooseSongViewModel? by lazy {
        ViewModelProvider(this).get(MusicMarketChooseSongViewModel::class.java)
    }
    /**
     * Reused buffer for getLocationOnScreen. Index 0 receives the view's x position on screen.
     */
    private val locations: IntArray by lazy {
        IntArray(2)
    }
    private val singerAdapter: MusicMarketSingerAdapter? by lazy {
        MusicMarketSingerAdapter()
    }
    /**
     * Rebuilt every time a non-empty list arrives, so each reload gets a fresh page adapter.
     */
    private var singerTabAdapter: MusicMarketSingerTabAdapter? = null

    companion object {
        fun newInstance(dataBus: DataBus?, userId: String?): MusicMarketSongSheetFragment {
            val musicMarketSongSheetFragment = MusicMarketSongSheetFragment()
            musicMarketSongSheetFragment.dataBus = dataBus
            musicMarketSongSheetFragment.userId = userId
            return musicMarketSongSheetFragment
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun dealSingerData(list: ArrayList<MusicMarketSingerBean>?) {
        if (list.isNullOrEmpty()) {
            binding.linView.letGone()
            binding.loadingView.letGone()
            binding.emptyView.letVisible()

            if (list == null) {
                binding.emptyView.emptyActionText = "重新加载"
                binding.emptyView.emptyDesc = "网络异常，加载失败"
            } else {
                binding.emptyView.emptyActionText = ""
                binding.emptyView.emptyDesc = "暂无歌手"
            }
        } else {
            binding.emptyView.letGone()
            binding.linView.letVisible()
            binding.loadingView.letGone()

            // The old data is cleared before the new list is installed, so the strip shows only
            // the latest result.
            singerAdapter?.data?.clear()
            singerAdapter?.setNewInstance(list)

            initSingerViewPager(list)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun initSingerViewPager(list: ArrayList<MusicMarketSingerBean>?) {
        if (list != null) {
            singerTabAdapter = MusicMarketSingerTabAdapter(this, list, dataBus)
            // A new page callback is registered on each call. It only acts when the page differs
            // from the strip's selectItem, which stops it from repeating work that a strip tap has
            // already done.
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (singerAdapter?.selectItem != position) {
                        val view: View? = binding.singerView.layoutManager?.findViewByPosition(position)
                        if (view != null) {
                            view.getLocationOnScreen(locations)
                            val left = locations[0]
                            // The cell counts as out of view if its left edge is off the left
                            // side, or further right than the screen width minus 80dp. For
                            // example, on a 1080px screen at density 3, 80dp is 240px, so maxRight
                            // is 840, and a cell starting at x=900 makes the strip scroll.
                            val maxRight = MateScreenUtil.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, Resources.getSystem().displayMetrics).toInt()
                            if (left < 0 || left > maxRight) {
                                binding.singerView.scrollToPosition(position)
                            }
                        } else {
                            // A null view means the cell is not laid out, usually because it is
                            // scrolled away, so the strip scrolls to it directly.
                            binding.singerView.scrollToPosition(position)
                        }

                        // If there was no previous selection, position 0 is redrawn. Both the old
                        // and new cells are notified so that only the highlight changes.
                        val oldPos = singerAdapter?.selectItem ?: 0
                        singerAdapter?.selectItem = position
                        singerAdapter?.notifyItemChanged(oldPos)
                        singerAdapter?.notifyItemChanged(position)
                    }
                }

            })
            binding.viewPager.adapter = singerTabAdapter
            // This runs after the pager adapter is set, so setCurrentItem inside showItemByUserId
            // has pages to move to.
            if (!userId.isNullOrEmpty()) {
                showItemByUserId(userId)
            }
        }
    }

    private fun initViewModel() {
        // The fragment itself is the lifecycle owner, so results are delivered only while it is
        // active.
        mViewModel?.musicMarketSingerListLiveData?.observe(this) {
            dealSingerData(it)
        }
    }

    private fun loadSingerData() {
        binding.loadingView.letVisible()
        binding.linView.letGone()
        binding.emptyView.letGone()

        // The room id may be null and is passed on unchanged. The answer arrives through the
        // observer in initViewModel.
        mViewModel?.getMusicMarketSingerList(dataBus.getRingHouseDriver()?.getRoomId())
    }

    override fun initData() {
        super.initData()
        initViewModel()
        loadSingerData()
    }

    override fun initViewsAndEvents(rootView: View?) {
        super.initViewsAndEvents(rootView)
        // The reload action runs the same load as startup, which resets the views to the loading
        // state first.
        binding.emptyView.onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
            override fun onActionClick(view: View) {
                loadSingerData()
            }
        })

        singerAdapter?.viewClick = object : MusicMarketSingerAdapter.OnViewClick {
            // The strip selection is updated here, before the pager turns. The page callback then
            // finds selectItem equal to the new page and skips its own update.
            override fun singleClick(position: Int, view: View?) {
                if (singerAdapter?.selectItem != position) {
                    val oldPos = singerAdapter?.selectItem ?: 0
                    singerAdapter?.selectItem = position
                    singerAdapter?.notifyItemChanged(oldPos)
                    singerAdapter?.notifyItemChanged(position)
                    binding.viewPager.setCurrentItem(position, false)
                }
            }

            override fun doubleClick(position: Int, view: View?) {
                // Bounds check: the position must lie inside the adapter data before the singer is
                // read.
                if (singerAdapter?.data?.size ?: 0 > position) {
                    val bean = singerAdapter?.data?.get(position)
                    if (bean != null) {
                        val reportDialog = MusicMarketLeaveMsgReportDialog()
                        reportDialog.reportCallBack = {
                            val url = Const.BASE_H5_URL + "webview/#/complaints?source=1200&targetUserIdEcpt=" + DataCenter.genUserIdEcpt(bean.userId)
                            ChatRoomRouter.openH5Router(url)
                        }
                        reportDialog.show(childFragmentManager)
                    }
                }
            }
        }

        binding.singerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.singerView.adapter = singerAdapter
    }

    /**
     * Scans every singer. On each match that is not already selected, the highlight moves and the
     * pager jumps there without animation. If several entries share the userId, the last one wins.
     */
    fun showItemByUserId(userId: String?) {
        if (userId != null) {
            singerAdapter?.data?.forEachIndexed { index, musicMarketSingerBean ->
                if (musicMarketSingerBean.userId == userId && singerAdapter?.selectItem != index) {
                    val oldPos = singerAdapter?.selectItem ?: 0
                    singerAdapter?.selectItem = index
                    singerAdapter?.notifyItemChanged(oldPos)
                    singerAdapter?.notifyItemChanged(index)
                    binding.viewPager.setCurrentItem(index, false)
                }
            }
        }
    }

}
