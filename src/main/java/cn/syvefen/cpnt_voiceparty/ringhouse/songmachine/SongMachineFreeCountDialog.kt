/*
 * Shows a centered, dimmed dialog that lists free-count detail entries in a RecyclerView and
 * closes from its confirm button, while touches outside it don't cancel it. The caller passes data
 * through the setter, and initView fills the list from it once.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongMachineFreeCountDataBean
import cn.syvefen.cpnt_voiceparty.util.singleClick

class SongMachineFreeCountDialog : BaseKotlinDialogFragment() {

    companion object {
        fun newInstance() = SongMachineFreeCountDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_song_machine_free_count
    }

    private var dataBean: SongMachineFreeCountDataBean? = null
    private val mAdapter: SongMachineFreeCountAdapter by lazy { SongMachineFreeCountAdapter() }

    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.btnConfirm).singleClick {
            dismiss()
        }
        requireView().findViewById<RecyclerView>(R.id.freeRv).adapter = mAdapter
        // If no bean was set, or its detailList is null, the adapter keeps no items and the list
        // shows empty.
        dataBean?.detailList?.let {
            mAdapter.setNewInstance(it)
        }
    }

    override fun windowMode(): Int {
        return 4
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    /**
     * Call this before the view is built, since a later call stores the bean but doesn't refresh
     * the already filled list.
     */
    fun setSongMachineFreeCountDataBean(dataBean: SongMachineFreeCountDataBean?) {
        this.dataBean = dataBean
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }
}
