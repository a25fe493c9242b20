/*
 * Shows a looping banner of KTV song list items with a row of dots under it, and opens an item's
 * jump link when it is tapped. On construction it inflates its layout, finds the banner and the
 * dot row, and installs the click and page listeners once. bindData later supplies the list, which
 * both listeners read through the shared hotBannerListBean field. destroy calls the banner's
 * destroy, removes the dots and drops the list.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.binder.KtvBannerHolder
import cn.syvefen.cpnt_voiceparty.bean.KtvSongListBannerBean
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

class KtvBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var squareBanner: ScaleConvenientBanner<KtvSongListBannerBean>? = null
    private var llIndicator: LinearLayout? = null
    /**
     * Read by the click and page listeners at event time; null until bindData runs and again after
     * destroy.
     */
    private var hotBannerListBean: List<KtvSongListBannerBean>? = null

    init {
        inflate(context, R.layout.c_vp_ktv_banner_view, this)
        initViews()
    }


    /**
     * Builds one dot per item, with the first marked checked. For a null list or fewer than two
     * items it only hides the row and returns, so any dots from an earlier call stay in place,
     * hidden.
     */
    private fun inflateDot(data: List<KtvSongListBannerBean>?) {
        if ((data?.size ?: 0) < 2) {
            llIndicator?.letInvisible()
            return
        } else {
            llIndicator?.letVisible()
        }
        if (data == null || llIndicator == null) {
            return
        }
        llIndicator?.apply {
            removeAllViews()
            if (data.size <= 1) {
                visibility = INVISIBLE
            } else {
                visibility = VISIBLE
            }
            for (i in 0 until data.size) {
                val view = View(context)
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.c_vp_hot_checked_white)
                } else {
                    view.setBackgroundResource(R.drawable.c_vp_hot_unchecked_33white)
                }
                // Each dot is 6dp square with 3dp on both sides, so three items make a row 36dp
                // wide; dp is converted with the system display metrics, so at density 3 each dot
                // is 18px.
                val params = ViewGroup.MarginLayoutParams(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        6f,
                        Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        6f,
                        Resources.getSystem().displayMetrics).toInt()
                )
                params.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    Resources.getSystem().displayMetrics).toInt()
                params.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    Resources.getSystem().displayMetrics).toInt()
                view.layoutParams = params
                addView(view)
            }
        }
    }

    private fun initViewPager() {
        squareBanner?.let {
            it.setNestedScrollWithViewPager2(true)
            val viewPager = it.viewPager
            // Replaces the pager's layout params with a RelativeLayout one that is full width and
            // a fixed 110dp tall.
            viewPager.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 110f, Resources.getSystem().displayMetrics
                ).toInt(),
            )
            
            // 设置点击事件
            it.setOnItemClickListener { position ->
                if (hotBannerListBean.isNotEmpty() && hotBannerListBean?.size ?: 0 > position) {
                    // The size check above keeps a position past the end of the list from being
                    // read; an item with no jumpUrl does nothing when tapped.
                    hotBannerListBean?.get(position)?.jumpUrl?.let {
                        RingRouter.instance().build(it).navigate()
                    }
                }
            }
            
            it.setOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                    }

                    // Marks every dot unchecked and then checks the dot at position, so with three
                    // items, selecting position 2 checks the third dot.
                    override fun onPageSelected(position: Int) {
                        if (hotBannerListBean.isNotEmpty()) {
                            hotBannerListBean!!.get(position)
                        }

                        // With fewer than two items no dots were built, so there is nothing to
                        // update.
                        if ((hotBannerListBean?.size ?: 0) < 2) return

                        llIndicator?.let { view ->
                            val childCount = view.childCount
                            for (i in 0 until childCount) {
                                val imageView = view.getChildAt(i)
                                imageView?.setBackgroundResource(R.drawable.c_vp_hot_unchecked_33white)
                            }
                            // For a position past the child count getChildAt returns null, and the
                            // safe call below then skips it.
                            val imageView = view.getChildAt(position)
                            imageView?.setBackgroundResource(R.drawable.c_vp_hot_checked_white)
                        }
                    }
                },
            )
        }
    }

    private fun initViews() {
        squareBanner = findViewById(R.id.squareBanner)
        llIndicator = findViewById(R.id.llIndicator)
        initViewPager()
    }

    /**
     * A null or empty list is stored but leaves the banner's pages untouched.
     */
    fun bindData(hotBannerListBean: List<KtvSongListBannerBean>?) {
        this.hotBannerListBean = hotBannerListBean
        if (hotBannerListBean.isNotEmpty()) {
            squareBanner?.let {
                it.setPages(
                    { KtvBannerHolder() }, hotBannerListBean as MutableList<Any>
                )
                val count = hotBannerListBean.size
                // With a single item the banner neither loops nor shows its own pointers, and auto
                // turning is not started.
                val isMoreThanOne = count > 1
                it.setPointViewVisible(isMoreThanOne)
                it.setCanLoop(isMoreThanOne)
                // Auto turning every 4000 ms starts only when the banner is not already turning,
                // so manual paging and the 1000 ms scroll duration are set only when turning
                // starts, not on later binds.
                if (!it.isTurning && isMoreThanOne) {
                    it.startTurning(4000L)
                    it.setManualPageable(isMoreThanOne)
                    it.setScrollDuration(1000)
                }
                inflateDot(hotBannerListBean)
            }
        }
    }
    
    /**
     * The listeners installed in init stay attached, so bindData can be called again after this.
     */
    fun destroy() {
        squareBanner?.destroy()
        llIndicator?.removeAllViews()
        hotBannerListBean = null
    }
}
