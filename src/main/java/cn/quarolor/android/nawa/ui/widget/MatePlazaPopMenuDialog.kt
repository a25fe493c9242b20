/*
 * Shows a bottom sheet, which the user cannot drag, with a list of two fixed text options, thin
 * lines between the rows and a cancel button that closes it. onCreateContentView builds the
 * content: it hides the base dialog's title and indicator and clears the content padding, then
 * inflates a RecyclerView layout and fills it. The click listener is kept in a field and given to
 * the adapter only while that view is being built, so setOnItemClickListener must be called before
 * the content view is created. An item decoration leaves a gap below each row and draws a line in
 * the middle of that gap.
 */
package cn.quarolor.android.nawa.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.daldedex.android.Mate
import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaPlazaPopMenuBinding
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment

class MatePlazaPopMenuDialog : MateBottomDialogFragment() {
 
    /**
     * Read only in onCreateContentView, so a listener set after the content view exists never
     * reaches the adapter.
     */
    private var onItemClickListener: BaseAdapter.OnItemClickListener<String>? = null
 
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitleViewVisibility(View.GONE)
        bindingView?.flContent?.setPadding(0, 0, 0, 0)
        bindingView?.vIndicate?.visibility = View.GONE
        val binding = LCmMetaPlazaPopMenuBinding.inflate(inflater, container, false)
        val list = mutableListOf<String>()
        list.add("发布新POP")
        list.add("修改POP")
        val adapter = object : BaseViewHolderAdapter<String>(context, R.layout.l_cm_meta_plaza_pop_menu_item, list) {
 
            override fun bindView(viewHolder: EasyViewHolder, data: String, position: Int, payloads: List<Any>) {
                // This cast needs the item layout's root to be a TextView, or binding throws
                // ClassCastException.
                val textView: TextView = viewHolder.itemView as TextView
                textView.text = data
            }
 
        }
        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = LinearLayoutManager(context)
        // One value in pixels serves as both the gap below each item and the stroke width, so the
        // line fills the gap exactly.
        val dividerHeight = MateScreenUtil.dp2px(0.5f)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(Mate.appContext, R.color.color_s_04)
        paint.strokeWidth = dividerHeight.toFloat()
        adapter.setOnItemClickListener(this.onItemClickListener)
        val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            // Draws a divider below every item except the last one
            private fun drawVertical(c: Canvas, parent: RecyclerView) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    // childCount counts only attached views, so this skips the last laid-out row,
                    // which is the last item only when every row fits.
                    if (i != childCount - 1) {
                        val view = parent.getChildAt(i)
                        val params = view.layoutParams as RecyclerView.LayoutParams
                        // The Y value is the centre of the gap. For example, with dividerHeight 2
                        // and a view bottom at 100 and no margin, the line is drawn at 101 and the
                        // stroke covers 100 to 102.
                        val top = (view.bottom + params.bottomMargin
                                + dividerHeight / 2f)
                        c.drawLine(left.toFloat(), top, right.toFloat(), top, paint)
                    }
                }
            }
 
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every row gets this gap, the last one included, even though no line is drawn
                // below the last row.
                outRect.set(0, 0, 0, dividerHeight)
            }
 
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                drawVertical(c, parent)
            }
        }
        binding.rvList.addItemDecoration(itemDecoration)
        binding.cancel.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
 
    override fun isDraggable(): Boolean {
        return false
    }
 
    fun setOnItemClickListener(onItemClickListener: BaseAdapter.OnItemClickListener<String>?) {
        this.onItemClickListener = onItemClickListener
    }
 
    fun getOnItemClickListener(): BaseAdapter.OnItemClickListener<String>? {
        return onItemClickListener;
    }
}
