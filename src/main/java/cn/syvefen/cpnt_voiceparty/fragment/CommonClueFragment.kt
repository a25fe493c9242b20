/*
 * Shows a soup's clue list and lets the room owner publish a clue from its row. newInstance puts
 * the soup id and clue list in the arguments Bundle but assigns the data bus straight to the
 * field. initView reads the arguments back, builds the adapter and then starts observing the view
 * model. A tap on a row's publish button goes through TurtleSoupViewModel.publishClue. The
 * published item returned through publishClueLiveData is flagged and its row redrawn.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ClueItem
import cn.syvefen.cpnt_voiceparty.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.soup.SoupClueAdapter

class CommonClueFragment : BaseKotlinFragment() {

    companion object {
        /**
         * 海龟汤id
         */
        const val SOUP_ID = "soupId"

        /**
         * 线索列表
         */
        const val CLUE_LIST = "clueList"

        /**
         * A null soupId is stored as 0, and a null clueList is put into the Bundle as is.
         */
        fun newInstance(dataBus: DataBus?, soupId: Long?, clueList: ArrayList<ClueItem>?): CommonClueFragment {
            val clueFragment = CommonClueFragment()
            val bundle = Bundle()
            bundle.putLong(SOUP_ID, soupId ?: 0)
            bundle.putSerializable(CLUE_LIST, clueList)
            clueFragment.arguments = bundle
            clueFragment.dataBus = dataBus
            return clueFragment
        }
    }

    /**
     * Scoped to this fragment, so the publish call and the observer share one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[TurtleSoupViewModel::class.java]
    }


    var clueList: ArrayList<ClueItem>? = null

    var soupId: Long? = 0

    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyImage = R.drawable.img_empty_chat
            emptyDesc = "此处空空如也，请稍后再来～"
        }
    }

    private val adapter by lazy {
        SoupClueAdapter(arrayListOf())
    }

    /**
     * Does nothing once detached from a context. The owner flag is read only here, so the adapter
     * keeps the role the user had when the view was built.
     */
    private fun initAdapter() {
        if (context == null) {
            return
        }
        adapter.isOwner = isOwner()
        rootView.findViewById<RecyclerView>(R.id.recycleView).apply {
            setHasFixedSize(true)
            layoutManager = WrapContentLinearLayoutManager(requireContext())
        }
        // The empty view shows whenever the adapter has no items, for example when the clue list
        // from the arguments is empty.
        adapter.setEmptyView(commonEmptyView)

        rootView.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
        adapter.setNewInstance(clueList)
        adapter.addChildClickViewIds(R.id.tvPublishClue)
        // Only taps on R.id.tvPublishClue, registered on the line above, reach this listener.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val clueItem = adapter.getItem(position) as ClueItem
            val ringHouseDriver = getRingHouseDriver(this@CommonClueFragment.dataBus)
            val roomId = ringHouseDriver?.let {
                it.getRoomId()
            }
            val clueId = clueItem.clueId
            // Stops without a request when the room driver gives no room id or the clue id is
            // empty. Only after this check is clueId taken as non-null.
            if (roomId == null || !clueId.isNotEmpty()) {
                return@setOnItemChildClickListener
            }
            viewModel.publishClue(soupId, clueId!!, roomId, clueItem)
        }
    }

    private fun isOwner(): Boolean {
        val ringHouseDriver = getRingHouseDriver(dataBus)
        // Gives false when there is no driver, no room info for the current user, or no owner
        // flag.
        return ringHouseDriver?.let { it.getMyInfoInRoom()?.isOwner } ?: false
    }


    private var dataBus: DataBus? = null

    private fun observerViewModel() {
        // Tied to the fragment's lifecycle. Only a non-null result is handled, and the row is
        // found by getItemPosition among the adapter's current data.
        viewModel.publishClueLiveData.observe(this) {
            it?.let {
                it.published = true
                adapter.notifyItemChanged(adapter.getItemPosition(it))
            }
        }
    }


    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fra_common_clue
    }

    override fun initView() {
        if (arguments == null) {
            return
        }
        // With no clue list in the arguments, this returns before any adapter or observer is set
        // up, so the list stays blank.
        val clueArrayList = requireArguments().get(CommonClueFragment.CLUE_LIST)
                ?: return
        this.clueList = clueArrayList as ArrayList<ClueItem>
        // Gives 0L when the soup id key is missing.
        soupId = requireArguments().get(CommonClueFragment.SOUP_ID) as Long? ?: 0L
        initAdapter()
        observerViewModel()
    }
}
