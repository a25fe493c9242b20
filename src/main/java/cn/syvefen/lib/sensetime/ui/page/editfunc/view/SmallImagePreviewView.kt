/*
 * Shows a horizontal strip of image paths as small previews and keeps track of which path is
 * selected. bindData sets the selection and the list together. A tap on a different non-empty path
 * makes that path the selection and redraws every row.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.SmallImagePreviewAdapter
import cn.syvefen.lib.utils.ext.isNotEmpty

/**
 * 小图预览
 */
class SmallImagePreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private val previewAdapter: SmallImagePreviewAdapter by lazy { SmallImagePreviewAdapter() }
    /**
     * Holds the path last given to setSelectedPath, so a tap can be checked against the current
     * selection.
     */
    private var currentSelectedImage: String? = null

    init {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        itemAnimator = null
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        setHasFixedSize(true)
        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = previewAdapter
        previewAdapter.setOnItemClickListener { adapter, _, position ->
            val path = adapter.getItem(position) as? String
            // A tap on the path that is already selected, or on an empty or non-String item,
            // changes nothing and triggers no redraw.
            if (!path.isNullOrEmpty() && path != currentSelectedImage) {
                currentSelectedImage = path
                previewAdapter.setSelectedPath(currentSelectedImage)
                // All rows are redrawn, so the row that was selected before loses its old highlight.
                previewAdapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }

    /**
     * 绑定数据
     */
    fun bindData(currentSelectedImage: String?, list: List<String>?) {
        // If this check fails, the earlier selection and list stay as they were.
        if (list.isNotEmpty()) {
            this.currentSelectedImage = currentSelectedImage
            previewAdapter.setSelectedPath(currentSelectedImage)
            previewAdapter.setList(list)
        }
    }
}
