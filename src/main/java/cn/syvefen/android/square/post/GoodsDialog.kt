/*
 * Shows one brand's commodities as a paged two-column grid in a bottom sheet, lets the user pick
 * up to three with numbered badges, and binds the picked ids to a post. newInstance stores the
 * post and brand ids in the arguments and sets the Post as a field. onViewCreated wires the grid,
 * then fetches the first page. Each later page comes from the load-more listener and reuses the
 * shared params map, which keeps the cursor from the previous response. The selection order lives
 * in goodsId, and convert reads each wrapper's select number to choose its badge and its dimming.
 */
package cn.syvefen.android.square.post

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import cn.melvono.lib.ring_entity.square.Commodity
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.R
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.parcel.Parcelize
import androidx.recyclerview.widget.RecyclerView

class GoodsDialog : BottomSheetDialogFragment() {

    companion object {
        private const val POST_ID = "post_id"
        private const val BRAND_ID = "brand_id"

        fun newInstance(postId: Long, brandId: Int, post: Post?) = GoodsDialog().apply {
            arguments = Bundle().apply {
                putLong(POST_ID, postId)
                putInt(BRAND_ID, brandId)
            }
            this.post = post
        }
    }

    /**
     * Read lazily on first use, and 0 when the fragment has no arguments.
     */
    private val postId by lazy { arguments?.getLong(POST_ID) ?: 0L }

    private val brandId by lazy { arguments?.getInt(BRAND_ID) ?: 0 }

    var post: Post? = null

    // The views of dialog_goods, looked up in the fragment's view (they were synthetic properties).
    private val tvTitle: TextView get() = requireView().findViewById(R.id.tvTitle)

    private val rvGoods: RecyclerView get() = requireView().findViewById(R.id.rvGoods)

    private val tvComplete: TextView get() = requireView().findViewById(R.id.tvComplete)

    /**
     * The same list is handed to the adapter's constructor, so appending here and then calling
     * notifyItemRangeInserted updates the grid without replacing its data.
     */
    private val datas by lazy { arrayListOf<CommodityModelWrapper>() }

    private val adapter by lazy { Adapter() }

    /**
     * Holds the selected ids in tap order, so an id's index plus one is its badge number. Whether
     * the list is empty decides if tvComplete is enabled.
     */
    private val goodsId by lazy { arrayListOf<String>() }

    /**
     * brandId is fixed when the map is first built. getAllCommodity adds or overwrites pageCursor
     * after each response, so the next call asks for the following page.
     */
    private val params by lazy {
        HashMap<String, Any>().also {
            it["brandId"] = brandId
        }
    }

    /**
     * A null id is not added, but the button state is still recomputed.
     */
    private fun addGoodId(id: String?) {
        id?.let { goodsId.add(it) }
        tvComplete.isEnabled = goodsId.isNotEmpty()
    }

    private fun removeGoodId(id: String?) {
        id?.let { goodsId.remove(it) }
        tvComplete.isEnabled = goodsId.isNotEmpty()
    }

    /**
     * Only an empty, non-null model list ends paging. A null response or a null list completes the
     * load with nothing appended and leaves the cursor unchanged. For example, with 10 rows shown
     * and a page of 6, rows 10 to 15 are inserted.
     */
    private fun getAllCommodity() {
        PostApiService.getAllCommodity(params, object : RingNetCallback<Commodity?>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                adapter.loadMoreModule.loadMoreFail()
            }

            override fun onNext(commodity: Commodity?) {
                if (commodity?.commodityBaseModels?.isEmpty() == true) {
                    adapter.loadMoreModule.loadMoreEnd()
                    return
                }
                adapter.loadMoreModule.loadMoreComplete()

                commodity?.commodityBaseModels?.let {
                    val positionStart = datas.size
                    it.forEach { d -> datas.add(CommodityModelWrapper(d)) }
                    adapter.notifyItemRangeInserted(positionStart, it.size)
                }
                commodity?.pageCursor?.let { params["pageCursor"] = it }
            }
        })
    }

    private fun initView() {
        tvTitle.paint.isFakeBoldText = true
        rvGoods.layoutManager = GridLayoutManager(activity, 2)
        rvGoods.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { getAllCommodity() }
        tvComplete.setOnClickListener {
            PostApiService.boundGoods(goodsId, postId, object : RingNetCallback<Any?>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    ToastUtils.show("好物关联失败，请稍后重试")
                }

                // Creates the list if it is missing, then adds one default CommodityInfo however
                // many goods were bound, so callers that check whether the post has commodities
                // see it as linked.
                override fun onNext(t: Any?) {
                    if (post?.postCommodityInfos === null) {
                        post?.postCommodityInfos = ArrayList()
                    }
                    post?.postCommodityInfos?.add(Post.CommodityInfo())
                    dismiss()
                    ToastUtils.show("该瞬间已成功关联好物")
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why it happens in onCreate.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_goods, container, false)
    }


    /**
     * The dialog exists by onStart, so its sheet can be found here. The peek height equals the
     * sheet height, so collapsed and expanded show the same size, which is the screen height less
     * 60.dp().
     */
    override fun onStart() {
        super.onStart()

        val dialog = dialog
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        bottomSheet?.let { sheet ->

            val sheetHeight = ScreenUtils.getScreenHeight() - 60.dp()
            sheet.layoutParams?.height = sheetHeight


            // 获取 BottomSheetBehavior 并设置默认展开
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = sheetHeight

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and its load-more listener must be in place before the first response
        // arrives.
        initView()
        getAllCommodity()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * select is 0 when the item is not picked. Otherwise it is the item's 1-based position in
     * goodsId.
     */
    data class CommodityModelWrapper(
        val model: Commodity.CommodityBaseModel,
        var select: Int = 0
    )

    inner class Adapter :
        BaseQuickAdapter<CommodityModelWrapper, BaseViewHolder>(R.layout.item_me_goods, datas),
        LoadMoreModule {

        // 是否效果禁用禁用选中
        private var unSelectEnable = true

        init {
            setOnItemClickListener { adapter, view, position ->
                val item = data[position]
                // Deselecting renumbers the remaining picks from their new order. For example,
                // with A=1, B=2 and C=3, removing A leaves goodsId as [B, C], so B becomes 1 and C
                // becomes 2.
                if (item.select > 0) {
                    //取消选中
                    item.select = 0
                    removeGoodId(item.model.itemIdentity)
                    data.forEach {
                        val index = goodsId.indexOf(it.model.itemIdentity)
                        if (index >= 0) {
                            it.select = index + 1
                        }
                    }
                    unSelectEnable = true
                } else {
                    // With 0 or 1 picks, a tap appends the id. With 2 picks, the third is appended
                    // and dimming starts. With 3 picks, tapping an unpicked row changes nothing
                    // but the redraw.
                    if (goodsId.size < 2) {
                        //添加选中
                        addGoodId(item.model.itemIdentity)
                        item.select = goodsId.size

                    } else if (goodsId.size == 2) {
                        // 如果=3的话需要设置效果
                        addGoodId(item.model.itemIdentity)
                        item.select = goodsId.size
                        unSelectEnable = false
                    }
                }
                // A full refresh is needed because renumbering and the dimming switch can change
                // any row.
                notifyDataSetChanged()
            }
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            // The bold title is applied once per holder rather than on every bind.
            viewHolder.itemView.findViewById<TextView>(R.id.tvTitle).paint.isFakeBoldText = true
        }

        override fun convert(holder: BaseViewHolder, item: CommodityModelWrapper) {
            val model = item.model
            Glide.with(this@GoodsDialog)
                .load(model.commodityUrl)
                .placeholder(R.color.color_s_00)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivGoods))
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = model.commodityName
            holder.itemView.findViewById<TextView>(R.id.tvDesc).text = model.subtitle
            holder.itemView.findViewById<TextView>(R.id.tvPrice).text = model.price.toString()
            // Picked rows stay opaque. Unpicked rows fade only while three are picked.
            holder.itemView.alpha = if (item.select > 0 || unSelectEnable) 1f else 0.3f
            holder.itemView.findViewById<ImageView>(R.id.ivSelect).setImageResource(
                when (item.select) {
                    1 -> R.drawable.ic_goods_dialog_select_1
                    2 -> R.drawable.ic_goods_dialog_select_2
                    3 -> R.drawable.ic_goods_dialog_select_3
                    else -> R.drawable.ic_goods_dialog_select
                }
            )
        }
    }

    /**
     * Carries the same two values that boundGoods receives, as a Parcelable.
     */
    @Parcelize
    data class BoundGoodsReq(
        val goodsId: List<String>,
        val postId: Long
    ) : Parcelable
}
