/*
 * Shows the backgrounds of one classify group in a three-column grid and lets the user pick one or
 * buy a charged one. initView loads the model, either from the field set by newInstance or from
 * the arguments. It then reports any item already flagged selected to selectedListener, builds the
 * adapter and routes taps on the image, the preview and the use button. Selection lives in each
 * BackgroundDataModel's isSelected flag and in mLastSelectPosition, which selectedImage uses to
 * clear the previous pick, while onResume re-syncs the flags from the listener through
 * checkSelected. A charged item goes through a confirm dialog and purchase, and on success
 * updateItem writes the response into that row.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.BackgroundPreviewActivity
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.BackgroundPageAdapter
import cn.syvefen.cpnt_voiceparty.api.RoomPayApi
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundClassifyModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundDataModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PurchaseInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmStatic

/**
 * One page of background images for a single classify group, shown as a three-column grid. The
 * model is set directly by newInstance and also kept in the arguments, so a page recreated by the
 * system reads it back from there.
 */
class BackgroundPageFragment : BaseKotlinFragment() {

    /**
     * Null until newInstance assigns it or initView reads it back from the arguments.
     */
    private var classifyModel: BackgroundClassifyModel? = null

    private var rvBackgroundList: RecyclerView? = null

    private var mAdapter: BackgroundPageAdapter? = null

    /**
     * Adapter position of the item last marked selected on this page, or null if none.
     * selectedImage uses it to clear the old row without scanning the whole list.
     */
    private var mLastSelectPosition: Int? = null

    /**
     * Asks the listener which background id is selected for this classify group and sets every
     * item's isSelected to whether its id matches. It returns early when the adapter has not been
     * built yet. mLastSelectPosition is left as it is here.
     */
    private fun checkSelected() {
        val classifySelectedBackgroundId = selectedListener?.getClassifySelectedBackgroundId(classifyModel?.id)

        val data = mAdapter?.data ?: return
        for (model in data) {
            model.isSelected = classifySelectedBackgroundId == model.id

        }
        // A full refresh, since any row's flag may have flipped.
        mAdapter?.notifyDataSetChanged()
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_page_background
    }

    override fun initView() {
        // After the system recreates the fragment the field is empty, so the model is read from
        // the arguments saved by newInstance.
        if (classifyModel == null) {
            classifyModel = arguments?.getParcelable(KEY_MODEL)
        }
        // Every flagged item is reported with false as the third argument. If several items are
        // flagged, mLastSelectPosition ends at the last of them.
        classifyModel?.backgroundModelList?.forEachIndexed { index, it ->
            if (it.isSelected) {
                mLastSelectPosition = index
                selectedListener?.onBackgroundSelected(
                    classifyModel?.id ?: 0,
                    it,
                    false
                )
            }
        }

        rvBackgroundList = rootView.findViewById(R.id.rvBackgroundList)
        rvBackgroundList?.isNestedScrollingEnabled = true
        val itemAnimator = rvBackgroundList?.getItemAnimator()
        val simpleItemAnimator = (itemAnimator as? SimpleItemAnimator)
        // With change animations off, notifyItemChanged calls for selection toggles redraw rows in
        // place instead of cross-fading them.
        simpleItemAnimator?.setSupportsChangeAnimations(false)
        mAdapter = BackgroundPageAdapter()
        // Only these three views raise child clicks, and the listener below switches on their ids.
        mAdapter?.addChildClickViewIds(
            R.id.ivBgImage,
            R.id.rlPreview,
            R.id.tvUseAction
        )
        mAdapter?.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? BackgroundDataModel
            when (view.id) {
                // A charged item can be selected even when canUse is false. Otherwise canUse
                // decides, and a refused tap shows the item's disableToast.
                R.id.ivBgImage ->{
                    val item = adapter.getItem(position) as? BackgroundDataModel
                    if (item != null && item.isCharge) {
                        selectedImage(item, adapter, position)
                    }else if (item?.canUse == true) {
                        selectedImage(item, adapter, position)
                    } else {
                        MateToast.showToast(item?.disableToast)
                    }
                }
                R.id.rlPreview -> {
                    // When the item is null, the id and price are logged as the string "null".
                    BackgroundPreviewActivity.start(requireContext(), item?.previewBackgroundUrl)
                    RingAnalyticsV2.getInstance().onEvent(
                        "clk",
                        "CreateRoom_BGPreview",
                        "RoomList_CreateRoom",
                        null,
                        mapOf("id" to item?.id.toString(),"coin" to item?.price.toString())
                    )
                }

                R.id.tvUseAction ->{
                    // Charged items need a confirm dialog. Confirming calls purchase with quantity
                    // 1 and this row's position, then logs the completion event.
                    if (item != null && item.isCharge) {

                        RingAnalyticsV2.getInstance().onEvent(
                            "clk",
                            "CreateRoom_BGRingCoin",
                            "RoomList_CreateRoom",
                            null,
                            mapOf("id" to item?.id.toString(),"coin" to item?.price.toString())
                        )

                        RingDialog.build(
                            RingDialog.AttributeConfig().apply {
                                dialogType = RingDialogType.P35
                                title = "是否确定购买"
                                cancelText = "下次一定"
                                confirmText = "确定购买"
                                confirmListener = {
                                    purchase(item.itemIdentity, 1, position)


                                    RingAnalyticsV2.getInstance().onEvent(
                                        "clk",
                                        "CreateRoom_BGRingCoinEnd",
                                        "RoomList_CreateRoom",
                                        null,
                                        mapOf("id" to item?.id.toString(),"coin" to item?.price.toString())
                                    )
                                }
                            }
                        ).showDialog(childFragmentManager)
                    }else{
                        // For items that are not charged, selection is allowed only when canUse is
                        // true.
                        val item = adapter.getItem(position) as? BackgroundDataModel
                        if (item?.canUse == true) {
                            selectedImage(item, adapter, position)
                        } else {
                            MateToast.showToast(item?.disableToast)
                        }
                    }

                }
            }
        })
        rvBackgroundList?.layoutManager = GridLayoutManager(context, 3)

        rvBackgroundList?.addItemDecoration(BackgroundItemDecoration())
        rvBackgroundList?.adapter = mAdapter

        mAdapter?.apply {
            // toMutableList copies the list but not its elements, so isSelected changes made
            // through the adapter also show in classifyModel's list.
            setNewInstance(classifyModel?.backgroundModelList?.toMutableList())
        }
    }

    /**
     * Sends a purchase request for the given item. A null itemIdentity is sent as an empty string.
     * The subscription is bound to the fragment's lifecycle through AutoDispose, so callbacks stop
     * once that scope ends.
     */
    fun purchase(
        itemIdentity: String?, purchaseQuantity: Int, position: Int
    ) {
        val linkedHashMap = LinkedHashMap<String, Any>()
        linkedHashMap["itemIdentity"] = itemIdentity ?: ""
        linkedHashMap["purchaseQuantity"] = purchaseQuantity
        linkedHashMap["businessType"] = "GROUP_CHAT_BACKGROUND_IMAGE"
        linkedHashMap["sourceCode"] = "2010"
        RoomPayApi.purchase(linkedHashMap)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
            .subscribe(object : HttpSubscriber<PurchaseInfo>() {
                override fun success(info: PurchaseInfo?) {
                    SLogApi.iOnlyPrint("Background","purchase success : $info")
                    // A null response leaves the row unchanged.
                    info?.let {
                        updateItem(it, position)
                    }
                }

                override fun error(code: Int, message: String?) {
                    vpLogE(
                        "Background", "purchase exception,itemIdentity = $itemIdentity,purchaseQuantity=$purchaseQuantity ,code=$code,message=$message"
                    )
                    // Error code 119 opens the recharge page with source code "0000". Any other
                    // error shows its message only when the message is non-empty.
                    if (code == 119) {
                        openRechargePage("0000")
                    } else if (!message.isNullOrEmpty()) {
                        toast(message)
                    }
                }
            })
    }

    /**
     * Tapping an item that is already selected does nothing. The listener hears the attempt before
     * canSelectBackground is checked, so it is told even when selection is then refused. Example:
     * with mLastSelectPosition 2, tapping row 5 marks row 5, clears row 2 and stores 5.
     */
    private fun selectedImage(
        item: BackgroundDataModel?, adapter: BaseQuickAdapter<*, *>, position: Int
    ) {
        if (item != null && item.isSelected) {
            return
        }

        selectedListener?.onBackgroundSelected(classifyModel?.id, item)
        adapter.also {
            if (selectedListener?.canSelectBackground() == true) {
                item?.isSelected = true
                adapter.notifyItemChanged(position)

                // The range check skips clearing when the stored position no longer fits the
                // current data.
                if (mLastSelectPosition != null && mLastSelectPosition!! in 0 until adapter.data.size) {
                    mLastSelectPosition?.also { lastPosition ->
                        if (lastPosition != position) {
                            val lastItem = adapter.getItem(lastPosition) as? BackgroundDataModel
                            lastItem?.isSelected = false
                            adapter.notifyItemChanged(lastPosition)
                        }
                    }
                }
                mLastSelectPosition = position
            }
        }

    }

    /**
     * Positions outside the adapter's data are ignored. Otherwise the row gets personalRightsState
     * 1, the response's endTime and orderTime, and a redraw.
     */
    private fun updateItem(info : PurchaseInfo, position: Int) {
        if (position >= 0 && position < (mAdapter?.data?.size ?: 0)) {
            val model = mAdapter?.getItem(position)
            model?.let {
                it.personalRightsState = 1
                it.personalRightsExpireTime = info.endTime
                it.serverTime = info.orderTime
                mAdapter?.notifyItemChanged(position)
            }
        }
    }

    private fun openRechargePage(sourceCode: String?) {
        // "0503" and "1003" map to 3. Anything else, including the "0000" sent by purchase, maps
        // to 5.
        val source = when (sourceCode) {
            "0503", "1003" -> 3
            else -> 5
        }
        val paramMap = mapOf("sourceCode" to sourceCode, "paymentMode" to DataCenter.getPaymentMode().toString())
        // The H5 pay URL carries the source code and the current payment mode as query parameters.
        val url = H5Helper.buildUrl(Const.H5URL.NEW_PAY, paramMap)
        ChatRoomRouter.openH5WithPayStatus(url, source)
    }

    /**
     * Set by the host. While it is null, canSelectBackground never returns true, so taps never
     * mark an item selected.
     */
    var selectedListener: OnSelectedListener? = null

    private class BackgroundItemDecoration(
    ) : RecyclerView.ItemDecoration() {
        private val space = Dp2pxUtils.dip2px(8f)
        private val space2 = Dp2pxUtils.dip2px(16f)

        /**
         * The screen width is read once, when the decoration is constructed.
         */
        private val screenWidth = ScreenUtils.getScreenRealWidth()

        /**
         * The cell width is the screen width minus 16dp on each side and two 8dp gaps, divided by
         * three. Example: a 1080px screen at density 3 gives 1080 - 96 - 48 = 936, then 936 / 3 =
         * 312px.
         */
        private val width = (screenWidth - Dp2pxUtils.dip2px(16f) * 2 - space * 2) / 3
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each item's width is overwritten on every offset pass, and every item gets 24dp
            // below it.
            view.layoutParams.width = width
            outRect.bottom = Dp2pxUtils.dip2px(24f)
            // column index in the three-column grid
            val position = parent.getChildAdapterPosition(view) % 3

            // The first column gets 16dp on the left, the middle column 8dp on both sides, and the
            // last column 16dp on the right.
            when (position){
                0 ->{
                    outRect.left = space2
                    outRect.right = 0
                }
                2 ->{
                    outRect.right = space2
                    outRect.left = 0
                }
                else ->{
                    // This branch is also reached when the view has no adapter position, since -1
                    // % 3 is -1.
                    outRect.right = space
                    outRect.left = space
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        SLogApi.iOnlyPrint("Background","onPause : "+classifyModel?.name)
    }

    override fun onResume() {
        super.onResume()
        SLogApi.iOnlyPrint("Background","onResume : "+classifyModel?.name)
        // Re-syncs the flags whenever the page resumes, because the listener's selected id may
        // have changed while it was paused.
        checkSelected()
    }

    companion object {
        const val KEY_MODEL = "classify_model"

        @JvmStatic
        fun newInstance(classifyModel: BackgroundClassifyModel?): BackgroundPageFragment {
            // This bundle is set as the arguments so the model survives recreation; the field is
            // also assigned directly below.
            val args = Bundle().apply {
                putParcelable(KEY_MODEL, classifyModel)
            }
            val fragment = BackgroundPageFragment()
            fragment.arguments = args
            // Assigning the field directly means initView needs the arguments only after the
            // fragment has been recreated.
            fragment.classifyModel = classifyModel
            return fragment
        }
    }
}
