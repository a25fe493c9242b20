/*
 * Shows a bottom-anchored list of turtle soup games with tag filter groups, cursor paging, single
 * selection and a start button. onViewCreated wires the views, registers the LiveData observers
 * and asks the view model for the label config. When that config arrives, bindSoupTag builds one
 * tag row per group, seeds the played, label and difficulty filters from each group's first tag,
 * collapses the rows and requests the first page. Every list request sends the three filters plus
 * pageCursor, and the list observer replaces the data when the cursor is empty and appends it
 * otherwise. Picking an item enables the start button, and a true start result closes the dialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.soup

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SoupLabelResult
import cn.syvefen.cpnt_voiceparty.bean.TagItemBean
import cn.syvefen.cpnt_voiceparty.dialog.CustomSoupDialog
import cn.syvefen.cpnt_voiceparty.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.widget.TagChooseView
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.letVisible

class TurtleSoupDialog : BaseKotlinDialogFragment() {

    /**
     * Set only by newInstance and may be null; it is handed on unchanged to CustomSoupDialog and
     * to startTurtleSoupGame.
     */
    private var dataBus: DataBus? = null

    // 是否玩过
    private var played: Int = 0

    // 分类标签
    private var label: Int = 0

    // 游戏难度
    private var difficulty: Int = 0

    // 是否展开标签筛选区域
    private var expand: Boolean = true

    // 游标
    private var pageCursor: String = ""

    private val soupAdapter: TurtleSoupAdapter by lazy {
        TurtleSoupAdapter()
    }

    /**
     * Scoped to this fragment, so the label, list and start LiveData observed below all come from
     * the same view model instance.
     */
    private val viewModel: TurtleSoupViewModel by lazy {
        ViewModelProvider(this).get(TurtleSoupViewModel::class.java)
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_turtle_soup_dialog
    }

    private fun scrollToTop() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_soup)
        val layoutManager: LinearLayoutManager =
            rv.layoutManager as LinearLayoutManager
        // The scroll runs later through LightExecutor.ui with a delay argument of 200 rather than
        // at once, after the list observer has already swapped in the new data; position 0 with
        // offset 0 puts the first row flush at the top.
        LightExecutor.ui(200) { layoutManager.scrollToPositionWithOffset(0, 0) }
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true

        dialog?.window?.let {
            val layoutParams = it.attributes
            // Height is the real screen height minus 171dp; for example, a 2400px screen at
            // density 3 gives 2400 - 513 = 1887px.
            layoutParams.height = ScreenUtils.getScreenRealHeight() - Dp2pxUtils.dip2px(171f)
            it.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTopContent()
        bindSoupList()
        bindListener()
        observeSoupTagLiveData()
        observeSoupListLiveData()
        observeStartTurtleSoupLiveData()
        // The observers are registered before this request, so the config response reaches
        // bindSoupTag, which makes the first list request.
        viewModel.getSoupLabelConfig()
    }

    /**
     * 顶部：标题，创建海龟汤
     */
    private fun bindTopContent() {
        view?.let {
            it.findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.c_vp_turtle_soup_dialog_title)
            //创建入口
            it.findViewById<TextView>(R.id.tv_right).run {
                text = getString(R.string.c_vp_turtle_soup_dialog_id)
                letVisible()
            }
        }
    }

    /**
     * 底部：海龟汤列表
     */
    private fun bindSoupList() {
        view?.let {
            val rvSoup = it.findViewById<RecyclerView>(R.id.rv_soup)
            rvSoup.adapter = soupAdapter
            // 接管事件，避免滑动冲突
            rvSoup.parent.requestDisallowInterceptTouchEvent(true)

            // add empty view
            soupAdapter.setEmptyView(R.layout.c_vp_turtle_soup_list_empty)
        }
    }

    /**
     * 底部：标签筛选
     *
     * @param soupLabel 标签
     */
    private fun bindSoupTag(soupLabel: ArrayList<SoupLabelResult>?) {
        // A null label list adds no rows, but the collapse and the first list request below still
        // run.
        soupLabel?.forEachIndexed { index, itemData ->
            val context = requireContext()
            val tagChoose = TagChooseView(context)
            tagChoose.setTitle(itemData.name ?: "")
            itemData.labels?.let {
                // Seeds this group's filter from its first tag before any list request, so the
                // request at the end of this method carries a default for each of the first three
                // groups.
                initRequestSoupListParams(index, it)
                tagChoose.updateTagList(it)
            }
            tagChoose.setOnTagClick { view, position, data ->
                pageCursor = ""
                // The group index is the clicked view's position among tag_container's children,
                // which updateSoupTag maps to a filter. Clearing pageCursor first makes the
                // response replace the list rather than append to it.
                val soupTagContainer =
                    requireView().findViewById<LinearLayout>(R.id.tag_container).indexOfChild(view)
                updateSoupTag(soupTagContainer, data?.type)
            }
            requireView().findViewById<LinearLayout>(R.id.tag_container)?.run {
                // The last group gets a 12dp bottom margin and the others get 16dp.
                val params = getTagParams(index == soupLabel.size - 1)
                addView(tagChoose, params)
            }
        }
        // expand starts true, so this first toggle collapses the rows and switches the arrow to
        // the down icon.
        expandTagContainer()
        viewModel.getSoupList(played, label, difficulty, pageCursor)
    }

    /**
     * Reads the layout params object of tag_container itself and sets match-parent width,
     * wrap-content height and the bottom margin on it before returning it.
     */
    private fun getTagParams(isLast: Boolean): RelativeLayout.LayoutParams {
        val params = requireView().findViewById<LinearLayout>(R.id.tag_container).layoutParams as RelativeLayout.LayoutParams
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        val margin = if (isLast) 12f else 16f
        params.bottomMargin = Dp2pxUtils.dip2px(margin)
        return params
    }

    /**
     * 收起展开
     */
    private fun expandTagContainer() {
        // 点击后取反
        expand = !expand
        // 修改 icon
        requireView().findViewById<View>(R.id.tag_arrow).setBackgroundResource(
            if (expand) {
                R.drawable.c_vp_tag_arrow_up
            } else {
                R.drawable.c_vp_tag_arrow_down
            }
        )

        // 收起
        requireView().findViewById<LinearLayout>(R.id.tag_container)?.let {
            // When collapsed, only the first row stays visible; rows from index 1 on follow
            // expand.
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                // 0 表示已选不隐藏
                if (i > 0) {
                    child.visibleOrGone(expand)
                }
            }
        }
    }

    /**
     * 初始化海龟汤请求参数，用于筛选过滤
     *
     * @param index 标签域的index
     * @param labels 标签域列表
     */
    private fun initRequestSoupListParams(index: Int, labels: ArrayList<TagItemBean>) {
        // labels must be non-empty, since first() throws on an empty list. The first tag is marked
        // selected so the row shows the default the filter now holds; groups past index 2 get only
        // that mark and set no filter.
        labels.first().run {
            when (index) {
                0 -> {
                    played = type ?: 0
                    hasSelect = true
                }
                1 -> {
                    label = type ?: 0
                    hasSelect = true
                }
                2 -> {
                    difficulty = type ?: 0
                    hasSelect = true
                }
            }
        }
    }

    /**
     * 切换标签后按新的筛选条件重新请求列表
     */
    private fun updateSoupTag(index: Int, type: Int?) {
        // Index 0 is played, 1 is label and 2 is difficulty, and a null type becomes 0. Any other
        // index leaves the filters as they are but still requests the list.
        when (index) {
            0 -> played = type ?: 0
            1 -> label = type ?: 0
            2 -> difficulty = type ?: 0
        }
        viewModel.getSoupList(played, label, difficulty, pageCursor)
    }

    /**
     * 监听更新海龟汤列表数据
     */
    private fun observeSoupListLiveData() {
        this.viewModel.soupListLiveData.observe(viewLifecycleOwner, Observer {
            // An empty cursor means this response answers a first-page request, from the initial
            // load or a tag change, so the list is replaced; otherwise it is a load-more page and
            // is appended.
            if (pageCursor.isNullOrEmpty()) {
                if (!it?.soupList.isNullOrEmpty()) {
                    soupAdapter.setNewInstance(it?.soupList)
                    //更新已选按钮的可选状态
                    requireView().findViewById<TextView>(R.id.tv_choose).run {
                        // The start button is enabled only if some item in the new page already
                        // arrives marked hasSelect.
                        isEnabled = soupAdapter.data.any { item ->
                            item.hasSelect
                        }
                    }
                } else {
                    // An empty or null page clears the list so the empty view set in bindSoupList
                    // shows.
                    soupAdapter.setNewInstance(ArrayList())
                }
                scrollToTop()
            } else {
                if (!it?.soupList.isNullOrEmpty()) {
                    soupAdapter.addData(it?.soupList ?: ArrayList())
                    requireView().findViewById<TextView>(R.id.tv_choose).run {
                        isEnabled = soupAdapter.data.any { item ->
                            item.hasSelect
                        }
                    }
                    soupAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    soupAdapter.loadMoreModule.loadMoreComplete()
                    // An empty load-more page ends paging; passing false keeps the end footer
                    // visible rather than hiding it.
                    soupAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }
            // The next request sends this cursor; a null or empty cursor makes the following
            // load-more response replace the list as if it were a first page.
            pageCursor = it?.pageCursor ?: ""
        })
    }

    /**
     * 底部：标签筛选配置
     */
    private fun observeSoupTagLiveData() {
        this.viewModel.soupLabelLiveData.observe(viewLifecycleOwner, Observer {
            this.bindSoupTag(it)
        })
    }

    private fun observeStartTurtleSoupLiveData() {
        this.viewModel.startTurtleSoupLiveData.observe(viewLifecycleOwner, Observer {
            // Only a true value closes the dialog; false or null leave it open.
            if (it == true) {
                this.dismiss()
            }
        })
    }

    private fun bindListener() {
        // 顶部点击展开收起
        view?.let {
            it.findViewById<View>(R.id.tag_arrow).singleClick {
                expandTagContainer()
            }
            // close
            it.findViewById<ImageView>(R.id.iv_close).singleClick {
                dismiss()
            }
            //创建海龟汤
            it.findViewById<TextView>(R.id.tv_right).singleClick {
                // Custom soup creation opens as a child dialog, and on success its callback closes
                // this dialog too.
                val customSoupDialog = CustomSoupDialog.newInstance(dataBus)
                customSoupDialog.setCreateCallBack(object : CustomSoupDialog.ICreateCallBack {
                    override fun createSuc() {
                        this@TurtleSoupDialog.dismiss()
                    }
                })
                customSoupDialog.show(childFragmentManager, "CustomSoupDialog")
            }

            // 点击已选
            soupAdapter.setOnItemClickListener { _, _, position ->
                soupAdapter.data.forEachIndexed { index, soupInfo ->
                    soupInfo.hasSelect = index == position
                }
                // Selection is single: after the loop only the clicked position has hasSelect set,
                // so this always enables the start button.
                requireView().findViewById<TextView>(R.id.tv_choose)?.run {
                    isEnabled = soupAdapter.data.any {
                        it.hasSelect
                    }
                }
                // A full refresh is needed because the previously selected row can be anywhere in
                // the list.
                soupAdapter.notifyDataSetChanged()
            }

            // 开始游戏
            it.findViewById<TextView>(R.id.tv_choose).singleClick {
                // 获取参数
                viewModel.startTurtleSoupGame(dataBus, soupAdapter.data.firstOrNull {
                    // Sends the soupId of the first selected item, or 0 when nothing is selected.
                    it.hasSelect
                }?.soupId ?: 0)
            }

            // 加载更多
            soupAdapter.loadMoreModule.setOnLoadMoreListener {
                // Load-more reuses the current filters with the cursor saved by the list observer.
                viewModel.getSoupList(played, label, difficulty, pageCursor)
            }
            // 上下滑动
            it.findViewById<RecyclerView>(R.id.rv_soup).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                // 向上滑动列表时收起标签区域
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A positive dy means the list content moved up; this only collapses the tag
                    // rows, and reopening them is left to the arrow.
                    if (dy > 0 && expand) {
                        expandTagContainer()
                    }
                }
            })
        }
    }

    companion object {

        /**
         * dataBus is kept in a field, not in the arguments Bundle, which is set empty.
         */
        fun newInstance(dataBus: DataBus?): TurtleSoupDialog =
            TurtleSoupDialog().apply {
                arguments = Bundle()
                this.dataBus = dataBus
            }
    }
}
