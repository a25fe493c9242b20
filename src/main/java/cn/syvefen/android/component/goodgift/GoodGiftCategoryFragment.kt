/*
 * Shows the gift commodities of one category in a two-column grid with automatic load-more. Items
 * are fetched through GoodGiftPresenter, which reports back through the IGoodGiftView callbacks. A
 * category with id -1 is the backpack: tapping an item opens a giving dialog, and the list reloads
 * from the first page on resume and when the page becomes visible. In any other category a tap
 * posts the item through MartianEvent. Paging state is pageCursor plus isLoading, which blocks
 * overlapping requests until a result callback clears it.
 */
package cn.syvefen.android.component.goodgift

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.bean.GiftMojiCategoriesBean
import cn.syvefen.android.square.giftmoji.model.bean.Commodity
import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiCateInfo
import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiPackageGivingResult
import cn.syvefen.android.square.giftmoji.view.GiftmojiGivingDialog
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

class GoodGiftCategoryFragment : BaseKotlinFragment(), IGoodGiftView {

    private val presenter: GoodGiftPresenter by lazy { GoodGiftPresenter(this) }

    /**
     * Read from the arguments, defaulting to 0, and passed on to the giving dialog.
     */
    private var gender = 0

    /**
     * 单前分类
     */
    private var categoryInfo: GiftmojiCateInfo? = null

    /**
     * 查询游标，如果是第一页则为空字符串""，有更多数据则为另一页数据的游标，没有更多数据为-1
     */
    private var pageCursor = ""

    /**
     * Created in initAdapter. getGoodGiftCommodity reads adapter.data, so initAdapter must run
     * before the first request.
     */
    private lateinit var adapter: GoodGiftCommodityLoadAdapter
    /**
     * 是否是背包中的
     */
    private var isPackage = false

    /**
     * ToUserIdEcpt
     */
    private lateinit var toUserIdEcpt: String

    /**
     * Set when a request starts and cleared by the success and error callbacks.
     */
    private var isLoading = false

    /**
     * Not stored in the arguments. initView copies it onto the root view's tag.
     */
    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    override fun getRootLayoutRes(): Int {
        return cn.syvefen.android.component.chat.R.layout.c_ct_fragment_good_gift_category
    }

    override fun initView() {
        // A missing key gives null, and then getGoodGiftCommodity sends no request.
        categoryInfo = arguments?.getSerializable(KEY) as GiftmojiCateInfo?
        gender = arguments?.getInt(KEY_GENDER) ?: 0
        toUserIdEcpt = arguments?.getString(KEY_USER_ID) ?: ""
        mRootView.findViewById<TextView>(cn.syvefen.android.component.chat.R.id.btn_error).setOnClickListener {
            // Retry starts again from the first page.
            pageCursor = ""
            getGoodGiftCommodity()
        }
        if (SPUtils.getBoolean(cn.syvefen.android.component.chat.R.string.sp_night_mode)) {
            mRootView.findViewById<ImageView>(cn.syvefen.android.component.chat.R.id.img_error).alpha = 0.7f
        }
        // initAdapter must come before getGoodGiftCommodity, which reads the adapter.
        mRootView.tag = position
        initAdapter()
        getGoodGiftCommodity()
    }

    /**
     * 获取分类下商品
     */
    private fun getGoodGiftCommodity() {
        // Drops the call while a request is still pending, for example when load-more fires during
        // a reload.
        if (isLoading) {
            return
        }
        isLoading = true
        // Tells setUserVisibleHint that a load has just started, so the next visible hint clears
        // the flag instead of reloading again.
        firstLoad = true
        mRootView.findViewById<Group>(cn.syvefen.android.component.chat.R.id.errorLayout).visibility = View.GONE
        // The full-page spinner appears only for an empty list. Later pages rely on the adapter's
        // load-more footer.
        if (adapter.data.size <= 0) {
            mRootView.findViewById<LoadingView>(cn.syvefen.android.component.chat.R.id.loadingView).visibility = View.VISIBLE
        }
        categoryInfo?.let {
            presenter.getCommodityByCategory(it, pageCursor, PAGE_SIZE)
        }
    }

    private fun initAdapter() {
        mRootView.findViewById<RecyclerView>(cn.syvefen.android.component.chat.R.id.recyclerView).layoutManager = GridLayoutManager(context, 2)
        adapter = GoodGiftCommodityLoadAdapter(context!!, cn.syvefen.android.component.chat.R.layout.c_ct_item_good_gift)
        adapter.loadMoreModule.isAutoLoadMore = true
        //背包中的商品
        if (categoryInfo != null && categoryInfo!!.id == -1) {
            isPackage = true
            adapter.setPackage(true)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            getGoodGiftCommodity()
        }
        // The lambda's adapter parameter shadows the field of the same name.
        adapter.setOnItemClickListener { adapter, _, position ->
            if (!isPackage) {
                //商城中一键送出
                MartianEvent.post(adapter.data[position])
            } else givingPackage(adapter as GoodGiftCommodityLoadAdapter, position)
        }
        mRootView.findViewById<RecyclerView>(cn.syvefen.android.component.chat.R.id.recyclerView).adapter = adapter
    }

    /**
     * 打开送出背包Dialog
     */
    private fun givingPackage(adapter: GoodGiftCommodityLoadAdapter, position: Int) {
        val commodity = adapter.data[position] as Commodity
        val dialog = GiftmojiGivingDialog.newInstance(commodity, gender, toUserIdEcpt)
        dialog.setOnGiftmojiPackageGivingResult(object : GiftmojiGivingDialog.OnGiftmojiPackageGivingResult {
            override fun onGiftmojiPackageGivingSuccess(giftmojiPackageGivingResult: GiftmojiPackageGivingResult) {
                // List updates happen only while the fragment is attached. The commodity is still
                // marked and posted below either way.
                if (null != context && !isDetached && isAdded) {
                    // A remaining balance of 3 updates the count and redraws that row. A balance
                    // of 0 removes the row and shows the empty text once no rows remain.
                    if (giftmojiPackageGivingResult.backpackBalance > 0) {
                        commodity.backpackBalance = giftmojiPackageGivingResult.backpackBalance
                        adapter.notifyItemChanged(position)
                    } else {
                        adapter.removeAt(position)
                        if (adapter.itemCount <= 0) {
                            mRootView.findViewById<TextView>(cn.syvefen.android.component.chat.R.id.tvEmpty).visibility = View.VISIBLE
                        }
                    }
                }
                commodity.isFromPackageGiving = true
                commodity.realPicUrlList = commodity.displayImages
                commodity.orderNo = giftmojiPackageGivingResult.orderNo
                MartianEvent.post(commodity)
            }

        })
        // Requires the host activity to be an AppCompatActivity, otherwise the cast throws.
        dialog.show((activity as AppCompatActivity).supportFragmentManager)

        clickPackageGoodesEvent(commodity.itemIdentity)
    }

    private fun clickPackageGoodesEvent(s: String?) {
        // Records the click with the target user id as tUid and the item identity under goodsID.
        PlatformUBTRecorder.onEvent("clk", "ChatDetail_BagGoodsClick", object : IPageParams {
            override fun params(): Map<String, Any> {
                val map = HashMap<String, Any>()
                map["tUid"] = toUserIdEcpt
                return map
            }

            override fun id(): String {
                return "ChatDetail_Main"
            }
        }, "goodsID", s)
    }

    override fun getGoodGiftCategorySuccess(category: GiftMojiCategoriesBean) {

    }

    override fun getGoodGiftCategoryError() {

    }

    override fun getGoodGiftCommoditySuccess(goodGiftCommodity: GoodGiftCommodity?) {
        // Results that arrive after the fragment has left its host are ignored.
        if (null == context || isDetached || !isAdded) {
            return
        }
        isLoading = false
        goodGiftCommodity?.let {
            mRootView.findViewById<TextView>(cn.syvefen.android.component.chat.R.id.tvEmpty).visibility = View.GONE
            mRootView.findViewById<LoadingView>(cn.syvefen.android.component.chat.R.id.loadingView).visibility = View.GONE
            adapter.loadMoreModule.loadMoreComplete()
            if (null != it.data) {
                // An empty cursor means this response is the first page, so it replaces the list.
                // Any other cursor appends to it.
                if (pageCursor == "") {
                    adapter.setList(it.data)
                } else {
                    adapter.addData(it.data!!)
                }
            }
            // A null cursor becomes "", which the next request treats as the first page.
            pageCursor = it.pageCursor ?: ""
            if (pageCursor == "-1") {
                adapter.loadMoreModule.run {
                    isLoadEndMoreGone
                    // "-1" means there are no more pages. The end footer is hidden when fewer than
                    // 8 items are shown: 5 items pass true and hide it, while 20 pass false and
                    // show it.
                    loadMoreEnd(adapter.itemCount < 8)
                }
            }
            if (isPackage) {
                // An empty backpack shows the empty text.
                if (adapter.data.size == 0) mRootView.findViewById<TextView>(cn.syvefen.android.component.chat.R.id.tvEmpty).visibility = View.VISIBLE
            }
        }
    }


    override fun getGoodGiftCommodityError(s: String?) {
        isLoading = false
        mRootView.findViewById<LoadingView>(cn.syvefen.android.component.chat.R.id.loadingView).visibility = View.GONE
        // With nothing listed, the full error layout with its retry button is shown. Otherwise
        // only the load-more footer switches to its failed state.
        if (adapter.data.size <= 0) {
            mRootView.findViewById<Group>(cn.syvefen.android.component.chat.R.id.errorLayout).visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreFail()
        }
        // The toast appears only when the error comes with a message.
        s?.let {
            ToastUtils.show(it)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A backpack page that becomes visible reloads from the first page, unless a load started
        // just before.
        if (isVisibleToUser && isPackage && !firstLoad) {
            pageCursor = ""
            getGoodGiftCommodity()
        } else {
            firstLoad = false
        }
    }

    /**
     * Set by getGoodGiftCommodity and cleared by the next setUserVisibleHint that does not reload.
     */
    private var firstLoad = false
    override fun onResume() {
        super.onResume()
        // Reloads the backpack from the first page on every resume unless a request is already
        // pending, so balances changed elsewhere are shown again.
        if (isPackage && !isLoading) {
            pageCursor = ""
            getGoodGiftCommodity()
        }
    }

    companion object {
        const val KEY = "key_params"
        const val KEY_GENDER = "key_gender"
        const val KEY_USER_ID = "key_userId"
        /**
         * Number of items requested for each page.
         */
        const val PAGE_SIZE = 15

        fun newInstance(category: GiftmojiCateInfo?, gender: Int, toUserIdEcpt: String, position: Int): GoodGiftCategoryFragment {
            val bundle = Bundle()
            val fragment = GoodGiftCategoryFragment()
            // A null category is left out of the bundle, so initView reads it back as null.
            if (null != category) {
                bundle.putSerializable(KEY, category)
            }
            bundle.putInt(KEY_GENDER, gender)
            bundle.putString(KEY_USER_ID, toUserIdEcpt)
            fragment.arguments = bundle
            fragment.setPosition(position)
            return fragment
        }

    }
}
