/*
 * Bottom-sheet dialog that lists supply-station products at 70% of screen height. A
 * SupplyStationModel and a first-page flag arrive through the arguments bundle, and later pages
 * arrive through bindSupplyProductList. The first-page flag decides whether a list replaces or
 * extends the adapter data, and whether the empty view may show. Load-more requests go out only
 * through loadMoreCallback. Row taps send an analytics event and open an H5 route or an external
 * app; when the owner taps the second button, the server is asked to toggle the product's
 * displayed state. dataBus is held only in a field set by createFragment, not in the arguments
 * bundle.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.supply

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import android.content.DialogInterface

import androidx.recyclerview.widget.LinearLayoutManager

import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.SupplyProduct
import cn.syvefen.cpnt_voiceparty.bean.SupplyStationModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpSupplyStationFragmentBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.SupplyStationUtil
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.HttpSubscriber

/**
 * @Description 补给站商品列表页面
 */
class SupplyStationFragment : BaseBottomSheetBindingDialog<CVpSupplyStationFragmentBinding>() {

    private var dataBus: DataBus? = null
    private var supplyStationModel: SupplyStationModel? = null
    /**
     * Lazy, so the adapter takes whatever dataBus holds on first access; createFragment sets it
     * before initView touches the adapter.
     */
    private val mAdapter: SupplyStationAdapter by lazy { SupplyStationAdapter(dataBus) }
    private var isFirstPage = false
    /**
     * Holds the last non-empty purchase guide; while it is empty, tapping tvDesc shows no dialog.
     */
    private var guideContent: String = ""
    /**
     * Invoked when the list scrolls to its end; this fragment fetches nothing itself.
     */
    var loadMoreCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    companion object {

        const val PARAMS_SUPPLY_STATION_MODEL = "supplyStationModel"
        const val PARAMS_IS_FIRST_PAGE = "isFirstPage"

        /**
         * Only the model and the first-page flag go into the bundle; dataBus is stored straight on
         * the instance.
         */
        fun createFragment(
            dataBus: DataBus?,
            supplyStationModel: SupplyStationModel? = null,
            isFirstPage: Boolean = false
        ): SupplyStationFragment {
            val fragment = SupplyStationFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS_SUPPLY_STATION_MODEL, supplyStationModel)
            bundle.putBoolean(PARAMS_IS_FIRST_PAGE, isFirstPage)
            fragment.arguments = bundle
            fragment.dataBus = dataBus
            return fragment
        }
    }

    /**
     * 埋点：点击商品banner
     */
    private fun trackClickGoodsBanner(chatGoodsId: String?, goodsPosition: Int) {
        val map = hashMapOf<String, Any?>()
        map["chat_goods_id"] = chatGoodsId
        map["goods_position"] = goodsPosition
        // goods_position codes used in this file: 1 buy for me, 2 buy for another user, 3 row tap,
        // 4 go buy outside the station.
        RingAnalyticsV2.getInstance().onEvent("clk", "clk_goods", map)
    }

    /**
     * position is the adapter index captured at click time; display is the requested new state,
     * sent with the room id from the driver.
     */
    private fun updateProductDisplayStatus(productId: String?, display: Boolean?, position: Int) {
        val params = mutableMapOf<String, Any?>()
        params["id"] = productId
        params["display"] = display
        params["roomId"] = dataBus.getRingHouseDriver()?.getRoomId()
        register(RingHouseApi.updateProductDisplayStatus(params)
                .autoBindLifecycle(activity)
                .subscribeWith(object : HttpSubscriber<Any?>() {
                    override fun error(code: Int, message: String?) {
                        MateToast.showToast(message)
                    }

                    override fun success(data: Any?) {
                        // The local list changes only after the server succeeds: the tapped row
                        // flips and every other row is forced to false, so at most one row is
                        // displayed. For example, if row 2 is displaying and the owner taps row 0,
                        // row 0 becomes true and row 2 false.
                        mAdapter.data.forEachIndexed { index, product ->
                            if (index == position) {
                                product.displaying = !(product.displaying ?: false)
                            } else {
                                product.displaying = false
                            }
                        }
                        // Several rows may change label at once, so the whole list is rebound.
                        mAdapter.notifyDataSetChanged()
                        mAdapter.emptyLayout
                    }
                })
        )
    }

    /**
     * A null list leaves the data untouched. A null or empty list ends load-more for good; a
     * non-empty list only marks this page complete.
     */
    private fun loadSupplyProductList(list: MutableList<SupplyProduct>?) {
        list?.let {
            if (isFirstPage) {
                mAdapter.setNewInstance(it)
            } else {
                mAdapter.addData(it)
            }
        }
        if (list.isNullOrEmpty()) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * 绑定空布局显示隐藏状态
     */
    fun bindEmptyViewStatus(emptyDesc: String? = null) {
        // The empty view depends on the model last given to bindSupplyProductList. A first page
        // with no model or an empty list shows the empty view.
        val showEmptyView = isFirstPage && supplyStationModel?.list.isNullOrEmpty()
        binding.productEmptyView.visibleOrGone(showEmptyView)
        // When emptyDesc is null, the default text is used.
        binding.productEmptyView.emptyDesc = emptyDesc ?: "暂未添加商品"
        binding.rvProduct.visibleOrGone(!showEmptyView)
    }

    /**
     * Both fields are set before the other calls, because bindEmptyViewStatus and
     * loadSupplyProductList read them. A null or empty guide keeps the previous guideContent.
     */
    fun bindSupplyProductList(model: SupplyStationModel?, isFirstPage: Boolean) {
        this.isFirstPage = isFirstPage
        this.supplyStationModel = model
        bindEmptyViewStatus()
        model?.let {
            if (!model.guideContent.isNullOrEmpty()) {
                // 更新购买说明
                guideContent = model.guideContent ?: ""
            }
            // 更新商品数据
            loadSupplyProductList(it.list)
        }
    }

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * For example, a 2400 px tall screen gives a 1680 px sheet.
     */
    override fun getDialogHeight(): Int = (ScreenUtils.getScreenHeight() * 0.7).toInt()
    override fun dimAmount(): Float = 0.5f

    override fun getBackgroundColorResId(): Int {
        return R.color.color_s_00
    }

    override fun initView() {
        arguments?.getSerializable(PARAMS_SUPPLY_STATION_MODEL).let {
            // If the key is missing or holds another type, the model becomes null.
            supplyStationModel = it as? SupplyStationModel
        }
        arguments?.getBoolean(PARAMS_IS_FIRST_PAGE).let {
            // Missing arguments give null here, which counts as false.
            isFirstPage = it == true
        }

        val tvDesc = binding.tvDesc
        tvDesc.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                // Taps within 800 ms of the last accepted tap are ignored, unless the view is
                // Checkable. The time is stored on the view itself.
                if (currentTime - tvDesc.getLastClickTime() > 800 || tvDesc is Checkable) {
                    tvDesc.setLastClickTime(currentTime)
                    if (guideContent.isNotEmpty()) {
                        // 购买说明弹窗
                        val attrConfig = RingDialog.AttributeConfig().apply {
                            dialogType = RingDialogType.P1
                            title = "购买说明"
                            content = guideContent
                            confirmText = "我知道了"
                            isContentLeft = true
                            showCloseIcon = true
                        }
                        // The guide dialog is shown through childFragmentManager, so it belongs to
                        // this sheet.
                        RingDialog.build(attrConfig).showDialog(childFragmentManager)
                    }
                }
            }
        })

        // The child-click listener below fires only for the view ids registered here.
        mAdapter.addChildClickViewIds(
            R.id.tvBuyToMe, R.id.tvBuyToOther, R.id.productContainer
        )
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            val product = item as? SupplyProduct
            val isOutSideStationProduct = product?.isOutSideStationProduct() ?: false
            val roomInfo = dataBus.getRingHouseDriver()?.getMyInfoInRoom()
            // Ownership is read again on each tap, so it matches what the adapter bound most
            // recently.
            val isRoomCreator = roomInfo?.isOwner ?: false

            when (view.id) {
                R.id.productContainer -> {
                    //商品点击
                    trackClickGoodsBanner(product?.id, 3)
                    val config = product?.getDisplayConfigModel()
                    // An outside product whose display config has type 1 opens the external app;
                    // any other product opens jumpUrl, if it has one.
                    if (product?.isOutSideStationProduct() == true && config?.type == 1) {
                        SupplyStationUtil.goOutSideStationApp(product, config, context)
                    } else {
                        product?.jumpUrl?.let { ChatRoomRouter.openH5Router(it) }
                    }
                }
                R.id.tvBuyToMe -> {
                    //送给我点击
                    trackClickGoodsBanner(product?.id, 1)
                    // Each button reads its own URL key from the product; a missing URL means
                    // nothing opens.
                    product?.getProductBtnUrl("sendMeBtnUrl")?.let {
                        ChatRoomRouter.openH5Router(it)
                    }
                }
                R.id.tvBuyToOther -> {
                    if (isRoomCreator) {
                        //展出/收起链接
                        updateProductDisplayStatus(product?.id, !(product?.displaying ?: false), position)
                    } else {
                        if (isOutSideStationProduct) {
                            //同补给站，外站前往抢购
                            trackClickGoodsBanner(product?.id, 4)
                            val config = product?.getDisplayConfigModel()
                            if (config?.type == 1) {
                                SupplyStationUtil.goOutSideStationApp(product, config, context)
                            } else {
                                product?.getProductBtnUrl("goBuyingBtnUrl")?.let {
                                    ChatRoomRouter.openH5Router(it)
                                }
                            }
                        } else {
                            //购买送Ta
                            trackClickGoodsBanner(product?.id, 2)
                            product?.getProductBtnUrl("sendOtherBtnUrl")?.let {
                                ChatRoomRouter.openH5Router(it)
                            }
                        }
                    }
                }
            }
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadMoreCallback?.invoke()
        }
        binding.rvProduct.layoutManager = LinearLayoutManager(context)
        binding.rvProduct.adapter = mAdapter
        // The empty view's action button is hidden, so the empty state gives only the text.
        binding.productEmptyView.btnAction.letGone()

        // Binds the model and flag read from the arguments, which also sets the empty-view state.
        bindSupplyProductList(supplyStationModel, isFirstPage)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before super.onDismiss finishes the dismissal.
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }
}
