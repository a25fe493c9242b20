/*
 * Shows a bottom-anchored list of past room names in a vertical RecyclerView. The caller pushes
 * names in with setData and receives item selections and the delete-all tap through callback. The
 * dialog itself never edits or clears the list. The show method adds the fragment and runs the
 * transaction right away rather than waiting for the next main-loop pass.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.RoomHistoryNameAdapter
import cn.syvefen.lib.basic.utils.ScreenUtils

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val androidx.fragment.app.Fragment.iv_delete_all: android.widget.ImageView
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.iv_delete_all)
/**
 * Both lookups go through requireView, which throws unless the fragment's view currently exists.
 * They are read only from onViewCreated.
 */
private val androidx.fragment.app.Fragment.rv_name_list: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.rv_name_list)
class RoomHistoryNameDialog : BaseKotlinDialogFragment() {
    // Lazy creation lets setData run before the view exists; the adapter keeps the names until it
    // is attached to the list.
    private val adapter: RoomHistoryNameAdapter by lazy { RoomHistoryNameAdapter() }

    override fun dimAmount(): Float = 0.6F

    override fun getLayoutId(): Int = R.layout.c_vp_room_history_dialog

    override fun gravity(): Int = Gravity.BOTTOM

    override fun windowMode(): Int = 1

    var callback: IRoomHistoryCallback? = null

    override fun onStart() {
        super.onStart()
        retainInstance = true
        val window = dialog?.window
        if (window != null) {
            val lp = window.attributes
            // The height is the real screen height minus 271 dp. For example, a 2400 px screen at
            // density 3 gives 2400 - 813 = 1587 px.
            lp.height = ScreenUtils.getScreenRealHeight() - Dp2pxUtils.dip2px(271f)
            window.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv_name_list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rv_name_list.adapter = adapter
        // Selecting an item passes data[position].toString() to the callback but does not dismiss
        // the dialog.
        adapter.setOnItemClickListener { adapter, _, position ->
            callback?.onNameSelect(adapter.data[position].toString())
        }

        iv_delete_all.setOnClickListener {
            // Only the callback is notified here; the shown list stays unchanged until setData is
            // called again.
            callback?.onDeleteHistoryName()
        }
    }

    interface IRoomHistoryCallback {
        fun onNameSelect(jumpName: String)
        fun onDeleteHistoryName()
    }

    fun setData(data: MutableList<String>?) {
        adapter.setNewInstance(data)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commit()
        manager.executePendingTransactions()
    }

    companion object {
        @JvmStatic
        fun newInstance(): RoomHistoryNameDialog = RoomHistoryNameDialog()
    }
}
