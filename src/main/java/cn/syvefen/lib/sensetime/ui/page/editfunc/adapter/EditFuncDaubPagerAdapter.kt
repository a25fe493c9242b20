/*
 * Supplies a two-page pager for the daub tool: page 0 lists mosaic buttons and page 1 lists paint
 * colors, each as a horizontal RecyclerView built on demand. The selected mosaic id and color live
 * here, so they survive page rebuilds. Taps update that selection, redraw the list and report
 * through mOnFuncItemClickListener, which must be set before pages are built to receive their
 * initial callbacks.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import cn.syvefen.android.mediaedit.utils.MosaicUtil
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncItemDecoration

class EditFuncDaubPagerAdapter : PagerAdapter() {
    /**
     * Created once and reused, so a page destroyed and rebuilt by the pager gets the same adapter
     * with its click listener replaced.
     */
    private val classicAdapter by lazy { EditFuncPaintColorAdapter() }
    private val mosaicAdapter by lazy { EditFuncMosaicAdapter() }

    // 马赛克资源id
    private val mosaicIds = arrayOf(
        R.drawable.mosaic_btn_1,
        R.drawable.mosaic_btn_2,
        R.drawable.mosaic_btn_3,
        R.drawable.mosaic_btn_4,
        R.drawable.mosaic_btn_5,
        R.drawable.mosaic_btn_6
    ).toList()
    // 马赛克style的集合
    private val mosaicStyles by lazy {
        // Kept index-aligned with mosaicIds: a tap at list position 2 selects mosaic_btn_3 and
        // reports MosaicStyle.NORMAL1, so both lists must keep the same order and length.
        arrayOf(
            MosaicUtil.MosaicStyle.NORMAL,
            MosaicUtil.MosaicStyle.NORMAL0,
            MosaicUtil.MosaicStyle.NORMAL1,
            MosaicUtil.MosaicStyle.NORMAL2,
            MosaicUtil.MosaicStyle.NORMAL3,
            MosaicUtil.MosaicStyle.NORMAL4
        ).toList()
    }
    // 涂鸦笔颜色集合
    var colors = arrayOf(
        -0x1,
        -0x1000000,
        -0x2d2e,
        -34687,
        -56780,
        -2024448,
        -105983,
        -615423,
        -471552,
        -0x216b,
        -0xac,
        -3684607,
        -6705919,
        -4784383,
        -9452799,
        -16659692,
        -16656720,
        -8733493,
        -14510337,
        -13872652,
        -7835137,
        -3971329,
        -6870089,
        -12381383,
        -6462975,
        -9948927,
        -11992818
    ).toList()
    // 涂鸦当前选中的颜色
    private var currentSelectColor: Int? = -0x1
    // 当前选中的马赛克
    private var currentSelectedMosaic: Int? = R.drawable.mosaic_btn_1
    /**
     * Every call goes through a safe call, so events fired while this is null are dropped.
     */
    var mOnFuncItemClickListener: OnFuncItemClickListener? = null
    /**
     * Position 0 builds the mosaic page and any other position the paint page, so raising this
     * count would add more paint pages.
     */
    override fun getCount(): Int {
        return 2
    }

    private fun initRecyclerView(context: Context,position: Int): RecyclerView {
        return RecyclerView(context).apply {
            itemAnimator = null
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Spacing is given in dp, converted with the system display metrics and truncated; at
            // density 2.0 the 16dp and 8dp here become 32px and 16px.
            if (position == 0) {
                // 马赛克
                addItemDecoration(
                    EditFuncItemDecoration(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                )
                adapter = mosaicAdapter
                mosaicAdapter.setCurrentSelectedId(currentSelectedMosaic)
                mosaicAdapter.setList(mosaicIds)
                mosaicAdapter.setOnItemClickListener { adapter, _, position ->
                    (adapter.getItem(position) as? Int)?.let {
                        // A tap on the mosaic that is already selected returns early, so the
                        // listener is not called twice for the same choice.
                        if (currentSelectedMosaic != null && it == currentSelectedMosaic) {
                            return@setOnItemClickListener
                        }
                        currentSelectedMosaic = it
                        mosaicAdapter.setCurrentSelectedId(currentSelectedMosaic)
                        mosaicAdapter.notifyItemRangeChanged(0, adapter.itemCount)
                        mOnFuncItemClickListener?.onFuncItemClick(mosaicStyles[position],position)
                    }

                }
                // Reports the first style each time this page is built, whatever mosaic is
                // currently stored.
                mOnFuncItemClickListener?.onFuncItemClick(mosaicStyles[0],0)
            } else {
                addItemDecoration(
                    EditFuncItemDecoration(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                )
                adapter = classicAdapter
                classicAdapter.setCurrentSelectColor(currentSelectColor)
                classicAdapter.setList(colors)
                classicAdapter.setOnItemClickListener { adapter, _, position ->
                    (adapter.getItem(position) as? Int)?.let { colorRes ->
                        if (currentSelectColor != null && colorRes == currentSelectColor) {
                            return@setOnItemClickListener
                        }
                        currentSelectColor = colorRes
                        classicAdapter.setCurrentSelectColor(currentSelectColor)
                        classicAdapter.notifyItemRangeChanged(0, adapter.itemCount)
                        // Passes the color value itself from colors, together with its list
                        // position.
                        mOnFuncItemClickListener?.onFuncItemClick(colorRes,position)
                    }
                }
                // After resetPaintState this reports 0 rather than a listed color.
                mOnFuncItemClickListener?.onFuncItemClick(currentSelectColor,0)
            }
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page's key is the RecyclerView itself, so comparing it with the view is enough.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val rlv = initRecyclerView(context,position)
        container.addView(rlv)
        return rlv
    }

    /**
     * 重置马赛克
     */
    fun resetMosaicState() {
        // Zero matches no mosaicIds entry, since Android resource ids are nonzero, so no row shows
        // as selected and the next tap on any row, even the former one, passes the repeat check;
        // the listener is not called here.
        currentSelectedMosaic = 0
        mosaicAdapter.setCurrentSelectedId(currentSelectedMosaic)
        mosaicAdapter.notifyItemRangeChanged(0, mosaicAdapter.itemCount)
    }

    fun resetPaintState(){
        // Zero is not in colors, so likewise no color stays selected and the next tap on any color
        // is reported.
        currentSelectColor = 0
        classicAdapter.setCurrentSelectColor(currentSelectColor)
        classicAdapter.notifyItemRangeChanged(0,classicAdapter.itemCount)
    }
}
