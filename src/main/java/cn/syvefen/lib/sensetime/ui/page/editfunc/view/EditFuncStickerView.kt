/*
 * A vertical sticker panel made of a RingTabLayout linked to stickerViewPager, with tab icons
 * loaded from URLs, and a NewBottomSheetBehavior on flContent. The sheet starts in state 4 with a
 * 188 dp peek height. bindData must be called to fill the pager: it builds an UltraPagerAdapter
 * from the given lists and callbacks and styles the tabs. When the sheet reaches state 3, the
 * RecyclerView of the adapter's primary item becomes the behavior's scroll view, and state 4
 * clears it again.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.tablayout.RingTabLayout
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter
import cn.syvefen.android.mediaedit.entity.EditStickerType
import cn.syvefen.android.mediaedit.entity.EmoticonBag
import cn.syvefen.android.mediaedit.entity.Expression
import cn.syvefen.android.lib.photopicker.view.NewBottomSheetBehavior
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmEditFuncStickerViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import kotlin.jvm.JvmOverloads

class EditFuncStickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Null until bindData runs, so the state-3 branch of the sheet callback does nothing before
     * then.
     */
    private var stickerPageAdapter: UltraPagerAdapter? = null
    private val binding by lazy {
        LCmEditFuncStickerViewBinding.bind(View.inflate(context, R.layout.l_cm_edit_func_sticker_view, this))
    }

    /**
     * Created on first use, which is initBottomSheetBehavior during init, from the behavior of
     * flContent.
     */
    private val bottomSheetBehavior: NewBottomSheetBehavior<*> by lazy {
        NewBottomSheetBehavior.from(binding.flContent)
    }

    /**
     * Gives each existing tab a custom view with a rounded icon loaded from the matching URL, so
     * index i of stickerIcons styles tab i. When getTabAt returns null, that index is skipped.
     * Only tab 0 gets its viewLine shown, which marks it as the first selection.
     */
    private fun buildStickerTab(stickerIcons: List<String>?) {
        stickerIcons?.forEachIndexed { index, iconUrl ->
            binding.tabLayout.getTabAt(index)?.apply {
                setCustomView(R.layout.l_cm_item_sticker_tab_view)
                customView?.findViewById<MateImageView>(R.id.ivTabIcon)
                    ?.setRadius(6)
                    ?.load(iconUrl)
                if (index == 0) {
                    customView?.findViewById<View>(R.id.viewLine)?.letVisible()
                }
            }
        }
    }

    init {
        orientation = VERTICAL
        // Passes 5 to funcNameView, where the daub panel passes 3.
        binding.funcNameView.bindData(5)
        initTabLayout()
        initBottomSheetBehavior()
    }

    var mOnFuncNameActionListener: OnFuncNameActionListener?
        get() {
            return null
        }
        set(value) {
            binding.funcNameView.mOnFuncNameActionListener = value
        }

    private fun initBottomSheetBehavior() {
        bottomSheetBehavior.state = 4
        // Converts 188 dp with the system display metrics rather than this view's context. At
        // density 3.0 this gives 564 px.
        bottomSheetBehavior.peekHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            188f,
            Resources.getSystem().displayMetrics
        ).toInt()

        bottomSheetBehavior.setBottomSheetCallback(object : NewBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // 展开时让当前页的列表参与滑动
                    3 -> {
                        (stickerPageAdapter?.primaryItem as? RecyclerView)?.let {
                            bottomSheetBehavior.setScrollView(it)
                        }
                    }
                    4 -> {
                        bottomSheetBehavior.setScrollView(null)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun initTabLayout() {
        // The listener below keeps viewLine visible only on the selected tab by showing it on
        // select and hiding it on unselect.
        binding.tabLayout.setupWithViewPager(binding.stickerViewPager)
        binding.tabLayout.addOnTabSelectedListener(object : RingTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: RingTabLayout.Tab?) {

            }

            override fun onTabSelected(tab: RingTabLayout.Tab?) {
                tab?.apply {
                    customView?.findViewById<View>(R.id.viewLine)?.letVisible()
                }
            }

            override fun onTabUnselected(tab: RingTabLayout.Tab?) {
                tab?.apply {
                    customView?.findViewById<View>(R.id.viewLine)?.letInvisible()
                }
            }
        })
    }

    fun bindData(
        iPasterClick: UltraPagerAdapter.IPasterClick?,
        stickerUrls: MutableList<EmoticonBag>?,
        defaultStickerUrls: MutableList<Expression>?,
        gifTextExpressions: MutableList<EditStickerType>?,
        stickerIcons: List<String>?,
        onGetExpressionById: UltraPagerAdapter.OnGetExpressionById?,
        onGetExpressionUrl: UltraPagerAdapter.OnGetExpressionUrl?,
        onGetEditStickersByType: UltraPagerAdapter.OnGetEditStickersByType?
    ) {
        buildStickerTab(stickerIcons)
        stickerPageAdapter = UltraPagerAdapter(
            context,
            iPasterClick,
            stickerUrls,
            defaultStickerUrls,
            gifTextExpressions,
            stickerIcons,
        )
        // The lookup callbacks are set on the adapter before it is attached to the pager.
        stickerPageAdapter?.setOnGetExpressionById(onGetExpressionById)
        stickerPageAdapter?.setOnGetExpressionUrl(onGetExpressionUrl)
        stickerPageAdapter?.setOnGetEditStickersByType(onGetEditStickersByType)
        binding.stickerViewPager.adapter = stickerPageAdapter
        // Repeated after the adapter is attached, so any tab that exists only from this point also
        // gets its icon view.
        buildStickerTab(stickerIcons)
    }


    /**
     * Sets the sheet state directly to the raw value given, using the same codes that the sheet
     * callback handles.
     */
    fun setBottomBehaviorState(stateHidden: Int) {
        bottomSheetBehavior.state = stateHidden
    }

}
