/*
 * Shows a bottom sheet shop of KTV dress-up items, with tabbed category pages above a preview of
 * the user's stage platform, light and background. The category list and the user's own items come
 * from DressUpTheMallViewModel through LiveData observed here. Owned items are kept by type in
 * tabMap. Pages report previews back through onDressUpPreview, which falls back to those owned
 * items. Types 19, 20 and 21 map to platform, light and background.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpTheMallTypeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.MyKtvDressUpProductBean
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvDressUpPreView
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DressUpTheMallDialog : BottomTouchSlideDialogFragment(), KtvDressUpInterface {
    private var mTabLayout: TabLayout? = null
    private var mViewpager: ViewPager2? = null
    private var mAdapter: DressUpTheMallTypePagerAdapter? = null
    /**
     * Tab titles read this list by position, so it needs an entry for every page; loaded lists are
     * appended and never cleared here.
     */
    private val mTypeList = ArrayList<KtvDressUpTheMallTypeBean>()

    private var dataBus: DataBus? = null
    private var myRoomUser: RoomUser? = null
    private var tvMyDressUp: TextView? = null
    private var preView: KtvDressUpPreView? = null
    private var emptyView: CommonEmptyView? = null

    /**
     * 我的装扮数据
     */
    private val tabMap = HashMap<Int, MyKtvDressUpProductBean>()

    private val mViewModel by lazy {
        ViewModelProvider(this).get(DressUpTheMallViewModel::class.java)
    }

    private var tabLayoutMediator: TabLayoutMediator? = null
    private fun initAdapter() {
        mAdapter = DressUpTheMallTypePagerAdapter(this, mTypeList, this, dataBus)
        mViewpager?.adapter = mAdapter
        // Keeps two pages on each side of the current one alive, so nearby category pages are not
        // rebuilt on every swipe.
        mViewpager?.offscreenPageLimit = 2
    }

    private fun initDressUp() {
        mViewModel.getMyUseDressUp()
        preView?.initUserUI(myRoomUser)

    }

    private fun initListener() {
        // Dismisses first, then runs openMyDressUpDialog if the caller set it; without a callback,
        // the click only closes this dialog.
        tvMyDressUp?.singleClick {
            dismiss()
            openMyDressUpDialog?.invoke()
        }
        emptyView?.onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
            override fun onActionClick(view: View) {
                loadData()
            }
        })
    }

    private fun initView() {
        // The adapter and observers are set up before loadData and initDressUp send their
        // requests, so results have a pager and handlers to go to.
        mTabLayout?.removeAllTabs()
        initListener()
        initAdapter()
        initViewModel()
        loadData()
        initDressUp()
    }

    var openMyDressUpDialog: (() -> Unit)? = null

    private fun initViewModel() {
        mViewModel.tabListResult?.observe(this, Observer { dataState ->
            if (dataState.status == DataStatus.SUCCESS) {
                emptyView?.letGone()
                loadTypeDataList(dataState.data)
            } else {
                emptyView?.letVisible()
            }
        })
        mViewModel.myUseProductListResult?.observe(this, Observer {
            // Only a successful, non-empty result fills tabMap; otherwise all three previews are
            // cleared. Example: an item whose type converts to 20 lands in tabMap[20], and its
            // commodityPreviewUrl attribute goes to preViewLight.
            if (it.status == DataStatus.SUCCESS && it.data?.userDecorationAssets?.isNotEmpty() == true) {
                it.data?.userDecorationAssets?.forEach {
                    it.type?.toInt()?.apply { tabMap[this] = it }
                }
                preView?.preViewPlatform(tabMap[19]?.attributes?.get("commodityPreviewUrl") as? String?)
                preView?.preViewLight(tabMap[20]?.attributes?.get("commodityPreviewUrl") as? String?)
                preView?.preViewBackground(tabMap[21]?.attributes?.get("commodityPreviewUrl") as? String?)
            } else {
                preView?.preViewBackground(null)
                preView?.preViewLight(null)
                preView?.preViewPlatform(null)
            }
        })
    }

    private fun loadData() {
        mViewModel.getDressUpTheMallTab()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadTypeDataList(dataList: ArrayList<KtvDressUpTheMallTypeBean>?) {
        dataList?.let { list ->
            mTabLayout?.let { tabLayout ->
                mViewpager?.let { viewPager ->
                    tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager
                    ) { tab, position ->
                        if (tab.customView == null) {
                            // Inflates the tab layout once per tab; the title is set only when
                            // that layout's root is a TextView.
                            tab.setCustomView(R.layout.c_vp_item_dress_up_the_mall_type)
                        }
                        val customView = tab.customView
                        if (customView is TextView) {
                            customView.text = mTypeList[position].className
                        }
                    }
                    tabLayoutMediator?.attach()

                    mTypeList.addAll(list)
                    mAdapter?.notifyDataSetChanged()

                }
            }
        }


    }


    override fun getLayoutId(): Int = R.layout.c_vp_dialog_dress_up_mall

    override fun initViews(rootView: View?) {
        rootView?.apply {
            mTabLayout = findViewById(R.id.tabLayout)
            mViewpager = findViewById(R.id.viewPager)
            tvMyDressUp = findViewById(R.id.tvMyDressUp)
            preView = findViewById(R.id.preView)
            emptyView = findViewById(R.id.emptyView)
            initView()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }


    companion object {
        /**
         * Fields are assigned directly, with no arguments Bundle, so the bus and user reach the
         * dialog only when it is created here.
         */
        fun newInstance(
            dataBus: DataBus?,
            myRoomUser: RoomUser?,
        ): DressUpTheMallDialog {
            val fragment = DressUpTheMallDialog()
            fragment.dataBus = dataBus
            fragment.myRoomUser = myRoomUser
            return fragment
        }


    }

    override fun onDressUpPreview(previewUrl: String?, type: Int) {
        // Ignores previews that arrive after the hosting activity is finished.
        if (MateActivityUtil.isActivityFinished(context)) return
        when(type){
            19->{
                preView?.preViewPlatform(
                    if (previewUrl.isNullOrEmpty()) {
                        tabMap[19]?.attributes?.get("commodityPreviewUrl") as? String?
                    } else previewUrl)
            }
            20->{
                preView?.preViewLight(
                    if (previewUrl.isNullOrEmpty()) {
                        tabMap[20]?.attributes?.get("commodityPreviewUrl") as? String?
                    } else previewUrl)
            }
            21->{
                preView?.preViewBackground(
                    if (previewUrl.isNullOrEmpty()) {
                        tabMap[21]?.attributes?.get("commodityPreviewUrl") as? String?
                    } else previewUrl)
            }
        }
    }


}
