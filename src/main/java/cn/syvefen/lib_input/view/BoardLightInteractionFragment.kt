/*
 * Shows the light-interaction emoji list as a four-column grid inside a fragment. The list arrives
 * through the constructor and goes straight into EmojiconLightInteractionAdapter. The base
 * fragment supplies the root layout, and the view setup runs once that root exists. No presenter
 * is created, and initData does nothing.
 */
package cn.syvefen.lib_input.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.view.UnNestedScrollRecyclerView
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib_input.R
import cn.syvefen.lib_input.adapter.EmojiconLightInteractionAdapter
import cn.syvefen.lib_input.bean.LightInteractionEmojicon

/**
 * dataList is handed to the adapter as it is, so the grid shows exactly these items in this order.
 */
class BoardLightInteractionFragment (val dataList: List<LightInteractionEmojicon>) : BaseFragment<IPresenter>() {
    private var recyclerView: RecyclerView? = null
    private var mQhdAdapter: EmojiconLightInteractionAdapter? = null


    override fun getRootLayoutRes(): Int {
        return R.layout.fragment_board_extend_light_interaction
    }

    override fun initViewsAndEvents(root: View?) {
        // With a null root the method returns early, and both recyclerView and mQhdAdapter stay
        // null.
        if (null == root) {
            return
        }
        // Each later findViewById call on R.id.gridview returns this same view, so the layout
        // manager and adapter end up on the stored recyclerView.
        recyclerView = root.findViewById<UnNestedScrollRecyclerView>(R.id.gridview)
        // The 4 is the column count, so the items wrap into rows of four.
        val gridLayoutManager = GridLayoutManager(root.context, 4)
        root.findViewById<UnNestedScrollRecyclerView>(R.id.gridview).layoutManager = gridLayoutManager
        gridLayoutManager.isAutoMeasureEnabled = true
        mQhdAdapter = EmojiconLightInteractionAdapter(activity, dataList)
        root.findViewById<UnNestedScrollRecyclerView>(R.id.gridview).adapter = mQhdAdapter
    }

    /**
     * The fragment has no presenter and returns null.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
