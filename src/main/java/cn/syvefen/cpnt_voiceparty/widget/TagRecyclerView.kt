/*
 * A RecyclerView that lays tags out in wrapping flexbox rows and keeps a single selection in each
 * item's hasSelect flag. A tap selects only the tapped item, refreshes the adapter and reports
 * index and item through tagCallback. updateTagStateByType selects by type instead, getSelectTag
 * reads the selection back, and bindTagText restyles the selected and unselected states.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.cpnt_voiceparty.adapter.SelectTagAdapter
import cn.syvefen.cpnt_voiceparty.bean.TagItemBean

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

@SuppressLint("ClickableViewAccessibility")
class TagRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Receives the tapped index and item after the selection has changed; while it is null, taps
     * only change the selection.
     */
    var tagCallback: ((index: Int, item: TagItemBean?) -> Unit)? = null
    private val tagAdapter: SelectTagAdapter by lazy {
        SelectTagAdapter()
    }

    init {
        setHasFixedSize(true)
        // On ACTION_UP it calls performClick, and returning false lets the event go on to normal
        // touch handling such as scrolling and item clicks.
        setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                performClick()
            }
            false
        }
        val layoutManager = FlexboxLayoutManager(getContext())
        /*这里注意这个方向*/
        layoutManager.setFlexDirection(FlexDirection.ROW)
        // With ROW direction, WRAP and FLEX_START, tags flow left to right, break onto new lines
        // and pack toward the start.
        layoutManager.setFlexWrap(FlexWrap.WRAP)
        layoutManager.setJustifyContent(JustifyContent.FLEX_START)
        setLayoutManager(layoutManager)
        adapter = tagAdapter
        tagAdapter.setOnItemClickListener { _, _, position ->
            //更新点击状态
            updateTagSelectState(position)
            // A full refresh is used because a tap can change the selected state of any item.
            tagAdapter.notifyDataSetChanged()
            // The item is read after the selection update, so it is passed with hasSelect already
            // true.
            tagCallback?.invoke(position, tagAdapter.data[position])
        }
    }

    /**
     *我的标签支持绑定选择或未选中样式
     */
    fun bindTagText(
        selectColor: Int = 0,
        unSelectColor: Int = 0,
        selectResource: Int = 0,
        unSelectResource: Int = 0
    ) {
        // 0 means "leave unchanged", so 0 itself cannot be set; bindTagText(selectColor = c)
        // changes only the selected color, then refreshes.
        if (unSelectColor != 0) {
            tagAdapter.unSelectColor = unSelectColor
        }
        if (selectColor != 0) {
            tagAdapter.selectColor = selectColor
        }

        if (selectResource != 0) {
            tagAdapter.selectResource = selectResource
        }

        if (unSelectResource != 0) {
            tagAdapter.unSelectResource = unSelectResource
        }
        tagAdapter.notifyDataSetChanged()
    }

    /**
     * Leaves at most one item selected; a position outside the list clears every selection.
     */
    private fun updateTagSelectState(position: Int) {
        tagAdapter.data.forEachIndexed { index, tagItemBean ->
            tagItemBean.hasSelect = index == position
        }
    }

    fun getSelectTag(): TagItemBean? {
        // Returns the first selected item, or null if nothing is selected.
        return tagAdapter.data.firstOrNull { it.hasSelect == true }
    }

    fun setData(tagItemList: MutableList<TagItemBean>) {
        tagAdapter.setNewInstance(tagItemList)
    }

    /**
     * Every item whose type matches is selected, so repeated types give several selections, and a
     * type that no item has clears them all.
     */
    fun updateTagStateByType(targetType: Int) {
        tagAdapter.data.forEach {
            it.hasSelect = it.type == targetType
        }
        tagAdapter.notifyDataSetChanged()
    }
}
