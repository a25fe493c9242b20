/*
 * A fragment that lists the user's own dress-up items for one class id in a grid and lets them
 * preview items and put them on or take them off. newInstance stores the data bus, class id and
 * preview callback. requestData shows loading and asks the view model for the list. Two view model
 * observers handle the results: the list result fills the adapter or shows an empty or error view,
 * and the use result updates use states in the adapter and sends the item's preview URL to the
 * callback. The empty view's action button reloads through the same loadData path.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragmentMyDressUpPageBinding
import cn.syvefen.cpnt_voiceparty.fragment.BaseLazyBindingFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.MyDressUpProduceDataBean
import cn.syvefen.lib.basic.utils.ToastUtils
import android.view.View

class MyDressUpPageFragment : BaseLazyBindingFragment<CVpFragmentMyDressUpPageBinding>() {

    /**
     * Scoped to this fragment and created on first access.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this)[DressUpTheMallViewModel::class.java]
    }

    /**
     * Built on first access from dataBus and classId, so newInstance must set both before the
     * views are initialized.
     */
    private val mAdapter by lazy {
        MyDressUpProductAdapter(dataBus, classId)
    }

    /**
     * One empty view serves both the no-items and the network-error cases; showEmpty overwrites
     * its image, text and action label each time. Its action button clears the cursor and reloads.
     */
    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyDesc = ""
            emptyMarginTop = 40.dp()
            emptyImageAlpha = 0.7f
            emptyDescColor = ContextCompat.getColor(context, R.color.color_888888)
            emptyImage = R.drawable.c_vp_chat_img_empty_no_music_dark
            btnAction?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    pageCursor = null
                    loadData()
                }
            })
        }
    }
    private var ktvDressUpInterface: KtvDressUpInterface? = null
    private var classId:Long? = null
    private var dataBus: DataBus?= null
    /**
     * Reset to null before each full reload in requestData and in the empty view's action.
     */
    internal var pageCursor: String? = null
    fun loadData() {
        // classId is passed even when null; the reply arrives through myProductListResult.
        mViewModel?.getMyDressUpProductListByClassId(classId)
    }
    companion object {
        fun newInstance(
            dataBus: DataBus?,
            classId: Long?,
            ktvDressUpInterface: KtvDressUpInterface?
        ): MyDressUpPageFragment {
            // Values are set directly as fields on the new instance, not through a Bundle.
            return MyDressUpPageFragment().also {
                it.classId = classId
                it.dataBus = dataBus
                it.ktvDressUpInterface = ktvDressUpInterface
            }
        }
    }

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)
        // Attaches the adapter first, then registers the observers, then the click handlers.
        initAdapter()
        initViewModel()
        initListener()
    }

    override fun requestData() {
        super.requestData()
        pageCursor = null
        showLoading()
        loadData()
    }


    /**
     * 刷新列表
     */
    private fun dealProduceList(bean: MyDressUpProduceDataBean?) {
        // A null bean or a null list is treated as an empty list. setNewInstance then replaces the
        // adapter's contents.
        val userDecorationAssets = bean?.userDecorationAssets ?: ArrayList()
        if(userDecorationAssets.isEmpty()){
            showEmpty(false)
        }
        mAdapter.setNewInstance(userDecorationAssets)
    }

    /**
     * viewmodel结果监听
     */
    private fun initViewModel() {
        mViewModel?.useProductResult?.observe(this) { state ->
            if (state.status == DataStatus.SUCCESS) {
                //更新使用状态
                val targetState = state.ext?.get("targetState") as? Int
                val id = state.ext?.get("id") as? String
                val position = state.ext?.get("position") as? Int
                updateUseState(targetState, id, position)
                // 使用到演唱中，toast提示。
                val ringHouseDriver = dataBus.getRingHouseDriver()
                ringHouseDriver?.let {
                    val songInfo = it.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
                    if (songInfo != null && songInfo.curSong != null) {
                        if (songInfo.role != 2) {
                            ToastUtils.show("正在演唱中，当前歌曲结束后生效")
                        }
                    }

                }
            }
        }
        mViewModel?.myProductListResult?.observe(this) { state ->
            hideLoading()
            if (state.status == DataStatus.SUCCESS) {
                dealProduceList(state.data)
            }else{
                showEmpty(true)
            }
        }
    }

    private fun showEmpty(networkError: Boolean){
        // Does nothing while the adapter still holds items, so a failed reload leaves the current
        // list on screen. The error case offers a retry label, while the no-items case has a blank
        // action label.
        if(mAdapter.data.isEmpty()){
            if (networkError) {
                commonEmptyView.emptyImage = R.drawable.img_empty_list_default
                commonEmptyView.emptyDesc = "网络异常"
                commonEmptyView.emptyActionText = "重新加载"
            }else{
                commonEmptyView.emptyImage = R.drawable.c_vp_gift_lucky_bag_empty
                commonEmptyView.emptyDesc = "暂无装扮"
                commonEmptyView.emptyActionText = ""
            }
            mAdapter.setEmptyView(commonEmptyView)
        }
    }

    private fun updateUseState(targetState: Int?, id: String?, position: Int?) {
        // All three ext values are required.
        if (targetState == null || id == null || position == null) return
        // Equipping clears every other item marked 1 first, so afterwards only the target item can
        // be in use.
        if (targetState == 1) {
            mAdapter.data.forEachIndexed { index, ktvProductBean ->
                if (ktvProductBean.useState == 1) {
                    ktvProductBean.useState = 0
                    mAdapter.notifyItemChanged(index) // 通知适配器数据更新
                }
            }
        }

        // Skips positions past the end of the list, for example position 5 when only 4 items are
        // loaded.
        if (mAdapter.data.size > position) {
            mAdapter.selectIndex(position)
            mAdapter.data[position].useState = targetState
            mAdapter.notifyItemChanged(position)
            // The preview URL comes from the item's attributes map. When classId is null, 21 is
            // sent instead.
            ktvDressUpInterface?.onDressUpPreview(
                mAdapter.data[position].attributes?.get("commodityPreviewUrl") as? String,
                classId?.toInt() ?: 21
            )
        }
    }

    private fun initListener() {
        mAdapter.addChildClickViewIds(R.id.ivIcon, R.id.tvUse)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val productBean = mAdapter.getItem(position)
            when (view.id) {
                R.id.ivIcon -> {
                    // Tapping a different icon selects it and previews it. Tapping the selected
                    // icon again resets the selection to -1 and sends a null preview.
                    if (position != mAdapter.currentSelectedItem) {
                        mAdapter.selectIndex(position)
                        ktvDressUpInterface?.onDressUpPreview(productBean.attributes?.get("commodityPreviewUrl") as? String, classId?.toInt() ?: 21)
                    } else {
                        //取消选中态
                        val currentSelectedItem = mAdapter.currentSelectedItem
                        if (currentSelectedItem >= 0) {
                            mAdapter.currentSelectedItem = -1
                            // Payload 1 asks for a partial rebind of the previously selected cell.
                            mAdapter.notifyItemChanged(currentSelectedItem, 1)
                            ktvDressUpInterface?.onDressUpPreview(null, classId?.toInt() ?: 21)
                        }
                    }
                }
                R.id.tvUse -> {
                    // Toggles the state: an item in use (1) sends 0 to take it off, and any other
                    // item sends 1. The position is returned later through ext.
                    mViewModel?.useDressUpProduct(
                        productBean.id,
                        (productBean.useState == 1).select(0, 1),
                        position,
                    )
                }
            }
        }
    }

    private fun initAdapter() {
        // Three items per row.
        binding.tvProduct.layoutManager = GridLayoutManager(context, 3)
        binding.tvProduct.adapter = mAdapter
    }

    fun hideLoading() {
        binding.loadingView.stopLoading()
    }

    fun showLoading() {
        binding.loadingView.startLoading()
    }
}
