/*
 * Builds a two-page pager whose pages are horizontal RecyclerViews: page 0 shows a color palette
 * through the classic adapter, and page 1 shows TitleStyleResource entries through the font
 * adapter. The selection for each page (currentSelectColor, currentSelectedTemplateId) lives in
 * this class and is copied into the matching child adapter. On a change, every row is redrawn and
 * the picked item is forwarded to mOnFuncItemClickListener. setColors and setFontResources only
 * store their lists, so they take effect when a page is next instantiated. setTextBgColor and
 * setTextStyleId change the selection without calling the listener.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncItemDecoration

class EditFuncWordPagerAdapter : PagerAdapter() {
    /**
     * Both child adapters are lazy and held by the pager, so a page that is destroyed and rebuilt
     * reuses the same adapter and its selection. Calling setTextBgColor or setTextStyleId before
     * any page exists creates the adapter early.
     */
    private val classicAdapter by lazy { EditFuncWordClassicAdapter() }
    private val signatureAdapter by lazy { EditFuncFontWordAdapter() }

    /**
     * These are the ARGB ints for page 0, handed to the classic adapter by setList only inside
     * initRecyclerView.
     */
    private var colors: List<Int> = listOf(
        Color.WHITE,
        Color.BLACK,
        0xffffd2d2.toInt(),
        0xffff7881.toInt(),
        0xffff2234.toInt(),
        0xffe11c00.toInt(),
        0xfffe6201.toInt(),
        0xfff69c01.toInt(),
        0xfff8ce00.toInt(),
        0xffffde95.toInt(),
        0xffffff54.toInt(),
        0xffc7c701.toInt(),
        0xff99ad01.toInt(),
        0xffb6ff01.toInt(),
        0xff6fc301.toInt(),
        0xff01cb14.toInt(),
        0xff01d6b0.toInt(),
        0xff7abccb.toInt(),
        0xff2296ff.toInt(),
        0xff2c51f4.toInt(),
        0xff8871ff.toInt(),
        0xffc366ff.toInt(),
        0xff972bb7.toInt(),
        0xff431339.toInt(),
        0xff9d6201.toInt(),
        0xff683101.toInt(),
        0xff49010e.toInt()
    )
    /**
     * The click handler treats null as "nothing selected", so any clicked color then counts as a
     * change.
     */
    private var currentSelectColor: Int? = Color.WHITE
    private var fontResources: List<TitleStyleResource>? = null
    /**
     * This is compared with each clicked resource's templateId, so clicking the template that is
     * already selected does nothing.
     */
    private var currentSelectedTemplateId: String? = "none"

    internal var mOnFuncItemClickListener: OnFuncItemClickListener? = null

    override fun getCount(): Int {
        return 2
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    private fun initRecyclerView(context: Context, position: Int): RecyclerView {
        val mRecyclerView = RecyclerView(context)
        mRecyclerView.itemAnimator = null
        mRecyclerView.isHorizontalScrollBarEnabled = false
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Position 0 builds the color page and any other position builds the font page; getCount
        // limits positions to 0 and 1.
        if (position == 0) {
            // The dp values are turned into pixels with the system density, e.g. 16dp at density
            // 2.0 gives 32 px.
            mRecyclerView.addItemDecoration(
                EditFuncItemDecoration(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        Resources.getSystem().displayMetrics
                    )
                        .toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)
                        .toInt()
                )
            )
            mRecyclerView.adapter = classicAdapter
            classicAdapter.currentSelectColor = currentSelectColor
            classicAdapter.setList(colors)
            // Items that are not Int are ignored, and clicking the current color again is a no-op,
            // so the listener fires only on real changes.
            classicAdapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position)
                val color = if (item is Int) item else null

                color?.let {
                    if (currentSelectColor == null || it != currentSelectColor) {
                        currentSelectColor = it
                        classicAdapter.currentSelectColor = currentSelectColor
                        // The whole range is redrawn because the row of the old selection is not
                        // tracked.
                        classicAdapter.notifyItemRangeChanged(0, adapter.itemCount)
                        mOnFuncItemClickListener?.onFuncItemClick(it, position)
                    }
                }
            }
            // The current color is reported with position 0 each time page 0 is instantiated, so
            // the listener receives it without any click.
            mOnFuncItemClickListener?.onFuncItemClick(currentSelectColor, 0)
        } else {
            mRecyclerView.addItemDecoration(
                EditFuncItemDecoration(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)
                        .toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)
                        .toInt()
                )
            )
            mRecyclerView.adapter = signatureAdapter
            signatureAdapter.setList(fontResources)
            signatureAdapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position)
                // This local shadows the fontResources field and only holds the clicked item.
                val fontResources = if (item is TitleStyleResource) item else null

                fontResources?.let {
                    if (it.templateId != currentSelectedTemplateId) {
                        currentSelectedTemplateId = it.templateId
                        signatureAdapter.setCurrentSelectedId(currentSelectedTemplateId)
                        signatureAdapter.notifyItemRangeChanged(0, adapter.itemCount)
                        mOnFuncItemClickListener?.onFuncItemClick(it, position)
                    }
                }
            }
        }
        return mRecyclerView
    }

    /**
     * The returned RecyclerView is the key object that isViewFromObject later compares with the
     * page view.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val recyclerView = initRecyclerView(context, position)
        container.addView(recyclerView)
        return recyclerView
    }

    /**
     * Only the view is removed; the shared adapters and their selection state remain.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun setColors(colors: List<Int>) {
        this.colors = colors
    }

    fun getColors(): List<Int> {
        return colors
    }

    fun setMOnFuncItemClickListener(mOnFuncItemClickListener: OnFuncItemClickListener?) {
        this.mOnFuncItemClickListener = mOnFuncItemClickListener
    }

    fun getMOnFuncItemClickListener(): OnFuncItemClickListener? {
        return mOnFuncItemClickListener
    }

    /**
     * The selection is updated and redrawn without calling mOnFuncItemClickListener.
     */
    fun setTextBgColor(color: Int) {
        currentSelectColor = color
        classicAdapter.currentSelectColor = currentSelectColor
        classicAdapter.notifyItemRangeChanged(0, classicAdapter.itemCount)
    }

    fun setTextStyleId(id: String?) {
        currentSelectedTemplateId = id
        signatureAdapter.setCurrentSelectedId(currentSelectedTemplateId)
        signatureAdapter.notifyItemRangeChanged(0, signatureAdapter.itemCount)
    }

    fun setFontResources(t: List<TitleStyleResource>?) {
        fontResources = t
    }

    /**
     * This forwards only to the font adapter, so a position here is a row on page 1.
     */
    fun notifyItemChanged(pos: Int){
        signatureAdapter.notifyItemChanged(pos)
    }
}
