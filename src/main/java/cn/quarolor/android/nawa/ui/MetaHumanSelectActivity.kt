/*
 * All state comes from the ViewModel's two LiveData streams. The template list fills the adapter
 * and switches between the empty and core views. The save result closes the page or shows a toast.
 * Selection lives only in each template's isSelected flag inside the adapter's data; select()
 * keeps exactly one flag set, and the enter button reads it back. loadData runs once at the end of
 * initView and again from the empty view's button.
 */
package cn.quarolor.android.nawa.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.nawa.model.MetaHumanTemplateMo
import cn.quarolor.android.nawa.ui.adapter.MetaHumanSelectAdapter
import cn.quarolor.android.nawa.ui.viewmodel.MetaHumanSelectViewModel
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaHumanSelectActivityBinding
import android.view.View
import java.io.File
import java.util.HashMap

/**
 * Lets a new user start the meta world with a ready-made avatar: the templates load from the
 * server, a tap selects one (its animation plays), and "enter" saves it and opens the meta home
 * page. "Custom" goes to the avatar-making flow instead. A failed load shows the empty view, whose
 * button retries.
 */
@Router(path = "/meta/prefab")
@StatusBar(show = false, dark = false)
class MetaHumanSelectActivity : BaseKotlinActivity() {

    private lateinit var binding: LCmMetaHumanSelectActivityBinding
    private lateinit var viewModel: MetaHumanSelectViewModel
    private val adapter = MetaHumanSelectAdapter()

    override fun getLayoutId(): Int = R.layout.l_cm_meta_human_select_activity

    override fun initView() {
        // The binding wraps the view with id flContentView instead of inflating its own layout.
        binding = LCmMetaHumanSelectActivityBinding.bind(findViewById(R.id.flContentView))
        // Scoped to this activity, so the ViewModel and its LiveData outlive configuration
        // changes.
        viewModel = ViewModelProvider(this)[MetaHumanSelectViewModel::class.java]
        // Intent parameters are handed over before the first loadData call below.
        viewModel.initParams(intent)

        binding.rvHumanTemplate.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvHumanTemplate.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            select(position)
        }
        binding.tvEnter.setOnClickListener {
            // With no flagged template the tap does nothing.
            val selected = adapter.data.firstOrNull { it.isSelected } ?: return@setOnClickListener
            // Paired with dismissLoading in the saveLiveData observer, which runs on success and
            // on failure alike.
            showLoading()
            viewModel.saveHuman(selected.templateId)
        }
        binding.tvCustom.setOnClickListener {
            // Same entry as the plaza's: the CG file goes along only when it is already on disk.
            val filePath = NawaResourceUtil.getCGFile()
            // A null map opens the page without resPath.
            val paramMap = if (File(filePath).exists()) {
                HashMap<String, String>().apply { put("resPath", filePath) }
            } else {
                null
            }
            SAFlutterKit.openFlutterPage("page_ring_meta_startprocess_loading", paramMap)
            // This page closes whichever way the loading flow turns out.
            finish()
        }
        binding.tvEmptyBtn.setOnClickListener { viewModel.loadData() }

        viewModel.templateListLiveData.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.coreView.visibility = View.GONE
                return@observe
            }
            binding.emptyView.visibility = View.GONE
            binding.coreView.visibility = View.VISIBLE
            // Every new list starts with the first template selected, dropping any earlier choice.
            list.forEachIndexed { index, mo -> mo.isSelected = index == 0 }
            adapter.setList(list)
        }
        viewModel.saveLiveData.observe(this) { result ->
            dismissLoading()
            // A null result counts as failure; the page stays open so the user can try again.
            if (result == null) {
                MateToast.showToast("网络异常，请稍候重试")
                return@observe
            }
            SAFlutterKit.openFlutterPage("page_ring_meta_home_page", null)
            finish()
        }
        viewModel.loadData()
    }

    private fun select(position: Int) {
        val data: List<MetaHumanTemplateMo> = adapter.data
        // Taps out of range or on the already selected item are ignored.
        if (position !in data.indices || data[position].isSelected) return
        data.forEachIndexed { index, mo ->
            if (mo.isSelected || index == position) {
                mo.isSelected = index == position
                adapter.notifyItemChanged(index, MetaHumanSelectAdapter.KEY_PAYLOAD_REFRESH)
            }
        }
    }
}
