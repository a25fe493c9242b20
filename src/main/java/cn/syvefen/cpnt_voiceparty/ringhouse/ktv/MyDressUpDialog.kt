/*
 * Shows a bottom-sheet dialog that previews the user's in-use KTV room dress-up for three numeric
 * types (19, 20, 21), each shown as a tab over a ViewPager2 page. initViews binds the views, then
 * sets up the listener, adapter, observer and tabs, and only then requests the in-use items. The
 * result fills tabMap by type and paints the three preview layers. Later preview requests arrive
 * through onDressUpPreview, which falls back to the tabMap entry when no URL is given.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpTheMallTypeBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.MyDressUpProduceDataBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.MyKtvDressUpProductBean
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvDressUpPreView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Passes itself to the pager adapter, and onDressUpPreview, from KtvDressUpInterface, routes each
 * preview by type to one layer of preView.
 */
class MyDressUpDialog : BottomTouchSlideDialogFragment(), KtvDressUpInterface {
    private var mAdapter: MyDressUpTypePagerAdapter? = null
    private var mTabLayout: TabLayout? = null
    private var mViewpager: ViewPager2? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private val mTypeList = ArrayList<KtvDressUpTheMallTypeBean>()
    /**
     * Keyed by the item's type string parsed to Int; a later item of the same type overwrites an
     * earlier one, and the map is never cleared.
     */
    private val tabMap = HashMap<Int, MyKtvDressUpProductBean?>()
    private var ivBack: ImageView? = null
    private var preView: KtvDressUpPreView? = null
    private var myRoomUser: RoomUser? = null
    private var dataBus: DataBus? = null
    /**
     * Run after dismiss when the back icon is tapped; when null, tapping only closes the dialog.
     */
    var openDressUpTheMall:(()->Unit)?=null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_my_dress_up
    }

    override fun initViews(view: View?) {
        if (view == null) return
        mTabLayout = view.findViewById(R.id.tabLayout)
        mViewpager = view.findViewById(R.id.viewPager)
        ivBack = view.findViewById(R.id.ivBack)
        preView = view.findViewById(R.id.preView)
        initView()
    }

    private fun initView() {
        // Clears any tabs left in the layout before the mediator builds one tab per page.
        mTabLayout?.removeAllTabs()
        initListener()
        initAdapter()
        initData()
        initDressUp()
    }

    private fun initDressUp() {
        // Requested after initData, so the observer is already registered when the result arrives.
        mViewModel.getMyUseDressUp()
        preView?.initUserUI(myRoomUser)
    }

    private fun initListener() {
        ivBack?.singleClick {
            dismiss()
            openDressUpTheMall?.invoke()
        }
    }

    private fun initAdapter() {
        mAdapter = MyDressUpTypePagerAdapter(this, mTypeList, this, dataBus = dataBus)
        mViewpager?.adapter = mAdapter
        // 设置ViewPager预加载页面数量
        mViewpager?.offscreenPageLimit = 2
    }

    private val mViewModel by lazy { ViewModelProvider(this).get(DressUpTheMallViewModel::class.java) }
    private fun initData() {
        // Only a successful result with a non-empty asset list paints the preview; failure, null
        // data or an empty list falls through to clear all three layers.
        mViewModel.myUseProductListResult?.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                if (it.data?.userDecorationAssets?.isNotEmpty() == true) {
                    it.data?.userDecorationAssets?.forEach {  bean->
                        bean.type?.toInt()?.let { key->
                            tabMap[key] = bean
                        }
                    }
                    // A missing entry or a non-String "commodityPreviewUrl" gives null through
                    // as?, which clears that layer.
                    preView?.preViewPlatform(tabMap[19]?.attributes?.get("commodityPreviewUrl") as? String)
                    preView?.preViewLight(tabMap[20]?.attributes?.get("commodityPreviewUrl") as? String)
                    preView?.preViewBackground(tabMap[21]?.attributes?.get("commodityPreviewUrl") as? String)
                    return@observe
                }
            }
            preView?.preViewBackground(null)
            preView?.preViewLight(null)
            preView?.preViewPlatform(null)
        }
        // The list is filled after it is handed to the adapter, and loadTypeDataList then notifies
        // the adapter; the order here sets the tab order, with position 0 for type 19.
        mTypeList.add(KtvDressUpTheMallTypeBean("K歌舞台", 19))
        mTypeList.add(KtvDressUpTheMallTypeBean("环境灯光", 20))
        mTypeList.add(KtvDressUpTheMallTypeBean("环境背景", 21))
        loadTypeDataList(mTypeList)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadTypeDataList(list: ArrayList<KtvDressUpTheMallTypeBean>?) {
        if (list == null) return
        val tab = mTabLayout ?: return
        val pager = mViewpager ?: return
        // Inflates the custom tab view only once per tab and labels it from mTypeList at the same
        // position, so tabs and pages line up.
        tabLayoutMediator = TabLayoutMediator(tab, pager) { tab, position ->
            if (tab.customView == null) {
                tab.setCustomView(R.layout.c_vp_item_dress_up_the_mall_type)
            }
            val textView = tab.customView as? TextView
            textView?.text = mTypeList[position].className
        }
        tabLayoutMediator?.attach()
        mAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached and dropped with the view, so a recreated view attaches a fresh mediator to its
        // new TabLayout and ViewPager2.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }

    override fun onDressUpPreview(url: String?, type: Int) {
        // Ignores requests once the host activity is finishing.
        if (MateActivityUtil.isActivityFinished(context)) return
        // Without a preview url, fall back to the item currently in use for this type
        when (type) {
            // For example, a type-19 request with url "" or null previews tabMap[19]'s
            // "commodityPreviewUrl" instead; any type other than 19, 20 or 21 is ignored.
            19 -> {
                preView?.preViewPlatform((url.takeIf { !it.isNullOrEmpty() } ?: tabMap[19]?.attributes?.get("commodityPreviewUrl")) as? String)
            }

            20 -> {
                preView?.preViewLight((url.takeIf { !it.isNullOrEmpty() } ?: tabMap[20]?.attributes?.get("commodityPreviewUrl")) as? String)
            }

            21 -> {
                preView?.preViewBackground((url.takeIf { !it.isNullOrEmpty() } ?: tabMap[21]?.attributes?.get("commodityPreviewUrl")) as? String)
            }
        }
    }
    companion object {
        /**
         * Sets dataBus and the room user on the new instance before it is shown; initAdapter reads
         * dataBus and initDressUp reads myRoomUser while the views are built.
         */
        fun newInstance(dataBus: DataBus?,user: RoomUser?): MyDressUpDialog {
            return MyDressUpDialog().apply {
                this.dataBus = dataBus
                myRoomUser=user
            }
        }
    }
}
