/*
 * Shows one category's products from a dress-up shop as a paged three-column grid, and handles
 * preview selection and purchase. Page loads and purchases go through DressUpTheMallViewModel, and
 * the results come back through two LiveData observers. The pageCursor field carries the paging
 * position between calls: null starts from the first page, and each successful response replaces
 * it with the cursor the server returned. Selection and purchase results are reported to the
 * KtvDressUpInterface callback as a preview URL plus the fragment's type value.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.android.libpay.pay.event.ReChargeEvent
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragmentDressUpMallPageBinding
import cn.syvefen.cpnt_voiceparty.fragment.BaseLazyBindingFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.roomId
import cn.syvefen.cpnt_voiceparty.ringhouse.roomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpTheMallProduceBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpTheMallProduceDataBean
import cn.syvefen.cpnt_voiceparty.widget.DressUpTheMallLoadMoreView
import cn.syvefen.lib.basic.utils.ToastUtils

class DressUpTheMallPageFragment : BaseLazyBindingFragment<CVpFragmentDressUpMallPageBinding>() {
    private var dataBus: DataBus? = null
    /**
     * A null or empty value means the next response is handled as the first page. The value only
     * changes when a response succeeds in dealProduceList, or when a refresh or reload resets it.
     */
    private var pageCursor: String? = null
    private var classId: Long? = null
    private var type   = 21
    private var ktvDressUpInterface: KtvDressUpInterface? = null
    private val mViewModel: DressUpTheMallViewModel  by lazy { ViewModelProvider(this)[DressUpTheMallViewModel::class.java] }
    /**
     * The adapter is created lazily, so it captures the dataBus and classId that exist at first
     * use. newInstance sets both fields right after construction, before any view code touches the
     * adapter.
     */
    private val mAdapter by lazy { KtvDressUpTheMallProductAdapter(dataBus, classId) }
    private val commonEmptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).also {
            it.emptyDesc = ""
            it.emptyMarginTop = 40.dp()
            it.emptyImageAlpha = 0.7f
            it.emptyDescColor = ContextCompat.getColor(it.context, R.color.color_888888)
            it.emptyImage = R.drawable.c_vp_chat_img_empty_no_music_dark
            it.btnAction?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // The action button reloads the first page
            it.onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    pageCursor = null
                    loadData()
                }
            })
        }
    }


    companion object {
        /**
         * Sets the fields directly on the new instance instead of through an arguments bundle.
         */
        fun newInstance(dataBus: DataBus?, classId: Long?, type: Int, ktvDressUpInterface: KtvDressUpInterface?): DressUpTheMallPageFragment {
            return  DressUpTheMallPageFragment().apply {
                this.classId =classId
                this.dataBus = dataBus
                this.type = type
                this.ktvDressUpInterface =ktvDressUpInterface
            }

        }
    }

    /**
     * The order matters: the adapter is attached to the grid first, then the result observers are
     * registered, then the refresh, load-more and click listeners are wired.
     */
    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)
        initAdapter()
        initViewModel()
        initListener()
    }



    private fun initAdapter() {
        binding.tvProduct.layoutManager = GridLayoutManager(context,3)
        binding.tvProduct.adapter = mAdapter
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            pageCursor = null
            loadData()
        }
        mAdapter.loadMoreModule.loadMoreView = DressUpTheMallLoadMoreView()
        // Load-more keeps the current pageCursor, so it asks for the page after the last one that
        // succeeded.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }

        mAdapter.addChildClickViewIds(R.id.tvBuy, R.id.ivIcon)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItemOrNull(position) ?: return@setOnItemChildClickListener
            if (view.id == R.id.tvBuy) {
                // Ignores a buy tap on a position that is no longer in the data list.
                if (mAdapter.data.size > position) {
                    buyDressUpProduct(item)
                }
            } else if (view.id == R.id.ivIcon) {
                val currentSelectedItem = mAdapter.currentSelectedItem
                // Tapping a different item moves the selection and sends that item's preview URL.
                // The URL is null if the extMap entry is missing or is not a String.
                if (position != currentSelectedItem) {
                    mAdapter.selectIndex(position)
                    val previewUrl: String? = item.extMap?.get("commodityPreviewUrl") as? String
                    ktvDressUpInterface?.onDressUpPreview(previewUrl,type)
                } else {
                    // Tapping the selected item again clears the selection and the preview
                    if (currentSelectedItem >= 0) {
                        mAdapter.currentSelectedItem = -1
                        // The payload 1 asks the adapter for a partial rebind of the old row
                        // instead of a full rebind.
                        mAdapter.notifyItemChanged(currentSelectedItem, 1)
                        ktvDressUpInterface?.onDressUpPreview(null,type)
                    }
                }
            }
        }
    }


    /**
     * Requests the page at the current pageCursor. The result arrives later through the
     * productListResult observer, not as a return value.
     */
    fun loadData() {
        mViewModel?.getDressUpTheMallProductListByClassId(classId, pageCursor)
    }

    /**
     * Resets to the first page and shows the full-screen loading view. Refresh and load-more call
     * loadData directly, so they do not show this view.
     */
    override fun requestData() {
        pageCursor = null
        showLoading()
        loadData()
    }


    private fun initViewModel() {
        // Every result hides the loading view and stops the refresh spinner, whether it succeeded
        // or failed. On failure the empty view appears only if the list has no rows. A failed
        // load-more, where pageCursor is non-empty, also switches the footer to its failed state.
        // For example, if page two fails while 30 items are showing, only the footer changes.
        mViewModel?.productListResult?.observe(this) {
            hideLoading()
            binding.refreshLayout.isRefreshing = false
            if (it.status == DataStatus.SUCCESS) {
                dealProduceList(it.data)
            } else {
                showEmpty(true)
                if (!pageCursor.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }

        // Runs after the confirm button in buyDressUpProduct sends a purchase. The ViewModel
        // returns the purchased itemIdentity in ext, and that value is used to find the row again.
        mViewModel?.buyProductResult?.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                if (it.data?.result == true) {
                    ToastUtils.show("购买成功")
                    // Select and preview the purchased item
                    val itemIdentity = it.ext?.get("itemIdentity") as? String

                    if (itemIdentity != null) {
                        // Scans every row without stopping at the first match. If several rows
                        // share the identity, the last one ends up selected, and a preview is sent
                        // once per match.
                        mAdapter.data.forEachIndexed { index, bean: KtvDressUpTheMallProduceBean ->
                            if (bean.itemIdentity == itemIdentity) {
                                mAdapter.selectIndex(index)
                                val previewUrl: String? = bean.extMap?.get("commodityPreviewUrl") as? String
                                ktvDressUpInterface?.onDressUpPreview(previewUrl,type)
                            }

                        }
                    }

                } else {
                    ToastUtils.show(it.data?.failedMsg)
                    // Result code 190 opens the recharge page
                    if (it.data?.code == 190L) {
                        PayKit.openRechargePage(ReChargeEvent().apply {
                            sourceCode = "CZ_KTV_DRESSUP"
                            // The room owner's user id and the room id come from the driver looked
                            // up through dataBus. If no driver is found, the room id falls back to
                            // an empty string.
                            roomUserIdEcpt =DataCenter.genUserIdEcpt(getRingHouseDriver(dataBus)?.container?.roomOwner?.owner?.userId)
                            roomId = getRingHouseDriver(dataBus)?.roomId ?: ""
                            payStatus = 3
                        })
                    }
                }

            }
        }
    }

    /**
     * Shows the empty view when the adapter has no data.
     * @param isError true after a failed load, false for an empty result
     */
    private fun showEmpty(isError: Boolean) {
        // Does nothing while rows are present. This keeps a failed refresh or load-more from
        // covering existing data.
        if (mAdapter.data.isEmpty()) {
            if (isError) {
                commonEmptyView.emptyImage = R.drawable.img_empty_list_default
                commonEmptyView.emptyDesc = "网络异常"
                // Only the error variant sets action text, so only it shows the reload button. The
                // empty variant clears that text.
                commonEmptyView.emptyActionText = "重新加载"
            } else {
                commonEmptyView.emptyImage = R.drawable.c_vp_gift_lucky_bag_empty
                commonEmptyView.emptyDesc = "暂无装扮"
                commonEmptyView.emptyActionText = ""
            }
            mAdapter.setEmptyView(commonEmptyView)
        }
    }

    private fun buyDressUpProduct(bean: KtvDressUpTheMallProduceBean?) {
        bean?.let {
            // Joins the number and the unit with no separator. For example, a salesUnitValue of 7
            // and a salesUnit of "d" give "7d".
            val priceUnit = (it.salesUnitValue.toString() + it.salesUnit)
            RingThemeDialog.build(
                RingThemeDialog.AttributeConfig().apply {
                    title = "购买确认"
                    content = "购买【${it.commodityName}*${priceUnit}】（如已拥有此装扮，则延长有效期$priceUnit）"
                    confirmText = "立即购买"
                    cancelText = "暂不购买"
                    // The captured product's itemIdentity is sent with the current room id.
                    confirmListener = {
                        mViewModel?.buyDressUpProduct(it.itemIdentity,
                            getRingHouseDriver(dataBus)?.roomId)
                    }
                    dismissWhenCancel = true
                    dismissWhenConfirm = true
                }
            ).showDialog(childFragmentManager)
        }
    }

    /**
     * Replaces the list on the first page and appends on later pages.
     * @param bean
     */
    private fun dealProduceList(bean: KtvDressUpTheMallProduceDataBean?) {

        val produceList: ArrayList<KtvDressUpTheMallProduceBean> =
            bean?.productList ?: ArrayList()

        // The cursor is still the one that was requested, so null or empty here means this
        // response is the first page. The cursor is only advanced further down.
        if (pageCursor.isNullOrEmpty()) {
            // A new first page clears the selection and the preview, because the old indices no
            // longer match the new rows.
            mAdapter.currentSelectedItem = -1
            mAdapter.setNewInstance(produceList)
            if (produceList.isEmpty()) {
                showEmpty(false)
            }
            ktvDressUpInterface?.onDressUpPreview(null,type)
        } else {
            mAdapter.addData(produceList)
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        // The new cursor is stored after the data is applied. For example, a first response with
        // cursor "abc" replaces the list, and the next load-more sends "abc" and appends its rows.
        pageCursor = bean?.pageCursor

        if (pageCursor == "-1") {
            // A cursor of "-1" marks the last page
            mAdapter.loadMoreModule.loadMoreComplete()
            // Passing true to loadMoreEnd is the library's flag to hide the end-of-list footer
            // view.
            mAdapter.loadMoreModule.loadMoreEnd(true)
        }
    }

     fun showLoading() {
        binding.loadingView.startLoading()
    }

    fun hideLoading() {
        binding.loadingView.stopLoading()
    }


}
