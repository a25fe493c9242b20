/*
 * Shows a bottom dialog listing a room's previous voice parties. newInstance stores the room id in
 * the arguments, and initParams reads it back. initViews sizes the window, wires the back button
 * and sets up the list. It then registers an observer on the fragment-scoped view model's
 * historyNameListLiveData before calling getLastVoiceParty with the room id. Each delivered list
 * replaces the adapter contents, switches the empty view on or off, and closes paging.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chatroom.view.CustomLoadMoreView
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.RingHouseLastPartyAdapter
import cn.syvefen.cpnt_voiceparty.mvvm.RingHouseDetailViewModel
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ListUtils

class RingHouseLastPartyDialog : BaseBottomDialogFragment() {

    private var roomId: String? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Created lazily so that initRecyclerView and the LiveData observer share one adapter
     * instance.
     */
    private val partyAdapter: RingHouseLastPartyAdapter by lazy {
        RingHouseLastPartyAdapter()
    }
    /**
     * ViewModelProvider(this) scopes the view model to this dialog, not to the host activity.
     */
    private val viewModel: RingHouseDetailViewModel by lazy {
        ViewModelProvider(this).get(RingHouseDetailViewModel::class.java)
    }

    private val commonEmptyView: CommonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyCenter = true
            emptyDesc = "还没有更多内容哦"
            emptyImage = R.drawable.img_empty_chat
        }
    }

    companion object {
        fun newInstance(roomId: String?) = RingHouseLastPartyDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_ROOM_ID, roomId)
            }
        }

        const val KEY_ROOM_ID = "room_id"
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_ring_house_last_party
    }

    override fun initParams(bundle: Bundle?) {
        super.initParams(bundle)
        roomId = bundle?.getString(KEY_ROOM_ID)
    }

    override fun initViews(view: View?) {
        // The width fills the parent and the height is fixed at 493 dp, converted to pixels.
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(493))
        view?.apply {
            val backView = findViewById<View>(R.id.iv_back)
            recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            initRecyclerView()
            // Clicks less than 800 ms apart are ignored, so rapid taps cannot call dismiss twice.
            backView.singleClick(800L) {
                dismiss()
            }
        }

        // The observer is attached before the request is made, so a value posted in response is
        // delivered to it.
        observeRingHouseDetailViewModel()
        viewModel.getLastVoiceParty(roomId)
    }

    private fun initRecyclerView() {
        recyclerView?.let {
            // With no item animator, replacing the whole list in setList runs no change
            // animations.
            it.itemAnimator = null
            partyAdapter.setEmptyView(commonEmptyView)
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = partyAdapter
        }
        partyAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        partyAdapter.loadMoreModule.setOnLoadMoreListener {

        }
    }

    private fun observeRingHouseDetailViewModel() {
        viewModel.historyNameListLiveData.observe(this) {
            // The empty view is allowed only when the delivered list is empty, so it never
            // overlays real items.
            partyAdapter.isUseEmpty = ListUtils.isEmpty(it)
            partyAdapter.setList(it)
            // Paging is marked finished after every delivery, so the whole history arrives in one
            // response.
            partyAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The dialog cannot be closed by touching outside or by the system back action, so the
        // back view is the only way out.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window?.attributes?.run {
            windowAnimations = R.style.left_right_animation
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
