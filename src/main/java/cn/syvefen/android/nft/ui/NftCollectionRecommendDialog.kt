/*
 * Shows a bottom sheet of recommended collectible items for the user in userIdEcpt, backed by a
 * WishListViewModel. onCreate gets the view model and gives it the user id. onCreateContentView
 * builds the list adapter, wires row clicks and load more, and starts observing. onViewCreated
 * then asks for the first page. Pages arrive through superListLiveData and are appended to the
 * list, while collect toggles go through updateCollect and return on superCollectStatusLiveData to
 * refresh the row and show a toast.
 */
package cn.syvefen.android.nft.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.android.nft.ui.adapter.NftCollectionRecommendAdapter
import cn.syvefen.android.nft.ui.viewmodel.WishListViewModel
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmNftCollectionRecommendDialogBinding
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment
import cn.syvefen.lib.widget.toast.MateToast
import java.util.LinkedHashMap

/**
 * @description 超级限定数字藏品推荐弹窗
 */
class NftCollectionRecommendDialog(
    private val userIdEcpt: String,
    val gender: Int
) : MateBottomDialogFragment() {

    private var adapter: NftCollectionRecommendAdapter? = null

    /**
     * True when the dialog's user is the signed-in user; it is handed to the adapter and picks
     * which analytics event jumpToSuperMall sends.
     */
    val isHost
        get() = userIdEcpt == DataCenter.getUserIdEcpt()

    var wishListViewModel: WishListViewModel? = null

    override fun minHeight(): Int {
        // 618 dp converted to pixels for the current screen density.
        return MateScreenUtil.dp2px(618f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers were registered in onCreateContentView, which runs before this, so the
        // first page's result cannot be missed; only this first request passes true, while load
        // more passes false.
        wishListViewModel?.loadData(gender, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment; the user id is copied onto the view model before any loadData
        // call.
        wishListViewModel = ViewModelProvider(this).get(WishListViewModel::class.java).apply {
            userIdEcpt = this@NftCollectionRecommendDialog.userIdEcpt
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitle("超级限定")
        val binding = LCmNftCollectionRecommendDialogBinding.inflate(inflater, container, false)

        binding.rvRecommendList.layoutManager = LinearLayoutManager(context)
        // Only the views registered here (buy, more and collect) reach
        // setOnItemChildClickListener; taps elsewhere in a row go to the item click listener.
        adapter = NftCollectionRecommendAdapter(isHost).apply {
            addChildClickViewIds(R.id.tvNftBuy)
        }
        adapter?.addChildClickViewIds(R.id.tvNftRecommendMore)
        adapter?.addChildClickViewIds(R.id.tvCollect)
        // With this off, load more is not triggered just because the first page does not fill the
        // list.
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        binding.rvRecommendList.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            jumpToSuperMall()
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.tvNftBuy, R.id.tvNftRecommendMore -> {
                    jumpToSuperMall()
                }

                // Both branches pass the same item to updateCollect; only an item whose
                // userCollect is already true asks for confirmation first.
                R.id.tvCollect -> {
                    if (item is NftExhibitionCasherRModel) {
                        if (item.userPersonalizeItemDigitalLikeRModel?.userCollect == true) {
                            //已心动
                            val attributeConfig = RingDialog.AttributeConfig().apply {
                                dialogType = RingDialogType.P35
                                title = "移出心愿单？"
                                confirmText = "移出"
                                cancelText = "取消"
                                confirmListener = {
                                    //取消心动
                                    wishListViewModel?.updateCollect(item)
                                }
                                // Keeps the confirmation from closing on an outside tap, so
                                // removal needs an explicit choice.
                                cancelOnTouchOutside = false
                            }
                            val context = context
                            // When the context is not a FragmentActivity, no dialog is shown and
                            // the tap does nothing.
                            if (context is FragmentActivity) {
                                val ringDialog = RingDialog.build(attributeConfig)
                                ringDialog.showDialog(context.supportFragmentManager)
                            }
                        } else {
                            wishListViewModel?.updateCollect(item)
                        }
                    }
                }
            }

        }
        // Each scroll to the end requests the next page with false; the observer decides whether
        // paging stops.
        adapter?.loadMoreModule?.setOnLoadMoreListener { wishListViewModel?.loadData(gender, false) }

        initObserver()
        return binding.root
    }

    fun initObserver() {
        // A null value is treated as a failed page and marks load more as failed so it can be
        // retried.
        wishListViewModel?.superListLiveData?.observe(this) { cashierInfo ->
            if (cashierInfo != null) {
                // An empty page appends nothing, but loading is still completed.
                if (!cashierInfo.data.isNullOrEmpty()) {
                    adapter?.addData(cashierInfo.data!!)
                }
                adapter?.loadMoreModule?.loadMoreComplete()
                // A cursor of "-1" marks the last page and ends load more, so no further pages are
                // requested.
                if (cashierInfo.pageCursor == "-1") {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                }
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        }
        wishListViewModel?.superCollectStatusLiveData?.observe(this) { model ->
            if (model!=null){
                // getItemPosition yields -1 when the model is not in the adapter; the check is
                // position >= 0, so any matching row, including the first, is refreshed here.
                val position = adapter?.getItemPosition(model) ?: -1
                if (position >= 0) {
                    // Sent as a payload with notifyItemChanged, so the adapter can see the
                    // "refreshCollect" marker when it rebinds the row.
                    val requestDate = ArrayList<String>()
                    requestDate.add("refreshCollect")
                    adapter?.notifyItemChanged(
                        position,
                        requestDate
                    )
                }
                // The toast follows the collect state of the returned model, not the state before
                // the tap.
                if (model.userPersonalizeItemDigitalLikeRModel?.userCollect == true) {
                    MateToast.showToast("已加入心清单")
                } else {
                    MateToast.showToast("已移出心愿单")
                }
            }
        }
    }

    fun jumpToSuperMall() {
        // For gender 1 and a user gender of 2, the path ends in "gender=1&userGender=2" and is
        // appended to Const.BASE_H5_URL.
        val url =  String.format("avatar/#/market/limit?disableShare=true&gender=%d&userGender=%d", gender, DataCenter.getUser()?.gender?.toInt())
        RingRouter.instance().build(Const.BASE_H5_URL + url).navigate()
        // Each event is sent with an empty parameter map; the event name tells a purchase on one's
        // own page from a gift on someone else's.
        if (isHost) {
            RingAnalyticsV2.getInstance().onEvent("clk", "superlimited_buy", LinkedHashMap())
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "superlimited_gift", LinkedHashMap())
        }
    }

}
