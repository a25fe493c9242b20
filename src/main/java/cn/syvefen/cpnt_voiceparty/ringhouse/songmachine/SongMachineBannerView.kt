/*
 * Banner strip that shows KTV song-list banners in a ScaleConvenientBanner, with a row of dot
 * indicators. Construction inflates the layout, looks up both views and installs the click and
 * page listeners. bindData stores the list that those listeners read, sets the pages, and turns on
 * looping and auto-turning when there is more than one banner. It then rebuilds the dots. A click
 * routes to the bean's jumpUrl through RingRouter, and a page change moves the highlighted dot.
 * destroy releases the banner and clears the dots and the list.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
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

class SongMachineBannerView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Nullable because it is assigned only in initViews, after the layout has been inflated.
     */
    private var squareBanner: ScaleConvenientBanner<KtvSongListBannerBean>? = null
    private var llIndicator: LinearLayout? = null
    /**
     * Shared with the click and page listeners; replaced by bindData and cleared by destroy.
     */
    private var hotBannerListBean: List<KtvSongListBannerBean>? = null

    // 初始化视图
    init {
        View.inflate(context, R.layout.c_vp_song_machine_banner_view, this)
        initViews()
    }

    private fun inflateDot(beans: List<KtvSongListBannerBean>?) {
        //广告为1时不显示指示器
        if(beans?.size?:0 < 2){
            llIndicator?.letInvisible()
            return
        }
        llIndicator?.letVisible()
        beans?.apply {
            llIndicator?.run {
                // Clears dots from an earlier bind so that repeated bindData calls do not stack
                // them.
                removeAllViews()
                visibility = if (size > 1) View.VISIBLE else View.INVISIBLE
                // One dot per bean. Only the first starts as checked, which matches the banner
                // starting on page 0.
                for (i in indices) {
                    val imageView = View(context)
                    if (i == 0) {
                        imageView.setBackgroundResource(R.drawable.c_vp_hot_checked_white)
                    } else {
                        imageView.setBackgroundResource(R.drawable.c_vp_hot_unchecked_33white)
                    }
                    // Each dot is a 6dp square with 3dp margins on each side, so dot centres are
                    // 12dp apart. Sizes use the system display metrics, not the view's context.
                    val layoutParams = MarginLayoutParams(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            6f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            6f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                    layoutParams.leftMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        3f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    layoutParams.rightMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        3f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    imageView.layoutParams = layoutParams
                    addView(imageView)
                }
            }
        }
    }

    private fun initViewPager() {
        squareBanner?.run {
            setNestedScrollWithViewPager2(true)
            // -1 is MATCH_PARENT for the width; the height is fixed at 110dp.
            val lp = RelativeLayout.LayoutParams(-1,
                TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 110f, Resources.getSystem().displayMetrics
            ).toInt())
            viewPager.layoutParams = lp
            setOnItemClickListener { position ->
                //点击事件
                if (hotBannerListBean.isNotEmpty() && hotBannerListBean?.size?:0 > position) {
                    hotBannerListBean?.get(position)?.jumpUrl?.let {
                        RingRouter.instance().build(it).navigate()
                    }
                }
            }
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
                override fun onPageSelected(i: Int) {
                    if (hotBannerListBean.isNotEmpty()){
                        val bean = hotBannerListBean!![i]
                    }
                    // With fewer than two banners there are no dots to update.
                    if(hotBannerListBean?.size?:0 < 2){
                        return
                    }
                    val count = llIndicator?.let {
                        it.childCount
                    }?:0
                    // Every dot is reset first so that only one stays checked. For example, with 3
                    // banners and page 2 selected, only the third dot ends up checked.
                    for (j in 0 until count) {
                        llIndicator?.getChildAt(j)?.setBackgroundResource(R.drawable.c_vp_hot_unchecked_33white)
                    }
                    // getChildAt returns null for an index past the last dot, and then nothing is
                    // highlighted.
                    llIndicator?.getChildAt(i)?.setBackgroundResource(R.drawable.c_vp_hot_checked_white)
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
        }
    }

    // 初始化视图控件
    private fun initViews() {
        squareBanner = findViewById(R.id.squareBanner)
        llIndicator = findViewById(R.id.llIndicator)
        initViewPager()
    }

    // 绑定数据到 ViewPager
    fun bindData(hotBannerListBean: List<KtvSongListBannerBean>?) {
        this.hotBannerListBean = hotBannerListBean
        // A null or empty list is stored, but the pages and dots keep whatever they showed before.
        if (hotBannerListBean.isNotEmpty()) {
            this.hotBannerListBean?.let { list ->
                squareBanner?.run {
                    setPages({ KtvBannerHolder() }, list)
                    // A single banner shows no point view, does not loop and does not auto-turn.
                    val isNeedTurning: Boolean = list.size > 1
                    setPointViewVisible(isNeedTurning)
                    setCanLoop(isNeedTurning)
                    // 如果之前没有滚动，且需要滚动则开始滚动
                    if (!isTurning && isNeedTurning) {
                        startTurning(4000)
                        setManualPageable(isNeedTurning)
                        scrollDuration = 1000
                    }
                    val beans = list.size
                    inflateDot(list)
                }
            }
        }
    }

    /**
     * Call this when the owner is done with the view; the listeners then see a null list and do
     * nothing.
     */
    fun destroy() {
        squareBanner?.destroy()
        llIndicator?.removeAllViews()
        hotBannerListBean = null
    }
}
