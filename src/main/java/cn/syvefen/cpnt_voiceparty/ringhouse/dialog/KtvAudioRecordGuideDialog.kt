/*
 * Shows a centred, dimmed guide dialog that pages through two guide images in a ViewPager, picking
 * the night or day drawables from the saved night-mode flag. initView fills imageLists first, then
 * wires the buttons, the page listener and the adapter. The adapter's page count and the number of
 * indicator dots are both read from imageLists. The page listener resizes the dots so the current
 * page's dot uses maxWidth and the rest use minWidth. The record button dismisses the dialog and
 * then runs recordCallBack.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.graphics.drawable.Drawable
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.daldedex.android.utils.MateActivityUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 录音引导弹窗
 */
class KtvAudioRecordGuideDialog : BaseKotlinDialogFragment() {
    /**
     * Drawable resource ids for the pages, appended in initView; the adapter and inflateDot both
     * index into it, so it must be filled before either runs.
     */
    private var imageLists = arrayListOf<Int>()
    /**
     * Read once, on first access in initView, so a later change to the stored night flag does not
     * reach an open dialog.
     */
    private val isNight by lazy {
        SPUtils.getBoolean(R.string.sp_night_mode)
    }
    /**
     * Size in pixels of the current page's dot, using the system display density: 8dp at density 3
     * gives 24px.
     */
    private val maxWidth by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        ).toInt()
    }
    /**
     * Size in pixels of the other dots: 6dp at density 3 gives 18px.
     */
    private val minWidth by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            Resources.getSystem().displayMetrics
        ).toInt()
    }


    companion object {
        fun newInstance(): KtvAudioRecordGuideDialog {
            return KtvAudioRecordGuideDialog()
        }
    }

    override fun getLayoutId() = R.layout.c_vp_ktv_audio_record_guide

    override fun initView() {
        super.initView()
        // Stops before any views are bound if the hosting activity is already finishing, which
        // leaves imageLists empty.
        if(MateActivityUtil.isActivityFinished(mRootView.context)){
            return
        }
        if(isNight) {
            imageLists.add(R.drawable.c_vp_ktv_audio_record_alert_0_night)
            imageLists.add(R.drawable.c_vp_ktv_audio_record_alert_1_night)
        }else{
            imageLists.add(R.drawable.c_vp_ktv_audio_record_alert_0)
            imageLists.add(R.drawable.c_vp_ktv_audio_record_alert_1)
        }
        squareBanner = mRootView.findViewById<ViewPager>(R.id.vpView)
        llIndicator = mRootView.findViewById<LinearLayout>(R.id.llIndicator)
        mRootView.findViewById<ImageView>(R.id.imgClose)?.singleClick(500) {
            dismiss()
        }
        // Dismisses before invoking the callback, so the callback runs with the dialog already
        // closing.
        mRootView.findViewById<TextView>(R.id.tvRecord)?.singleClick(500) {
            dismiss()
            recordCallBack?.invoke()
        }
        // The page listener is attached before the adapter is set in bindData.
        initViewPager()
        bindData()
    }

    private fun getPageAdapter(): PagerAdapter {
        return object : PagerAdapter() {
            /**
             * instantiateItem returns the page view itself as its key, so identity comparison is
             * enough to match them.
             */
            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // A null convertView is passed, so each page inflates a fresh card.
                val inflate = getView(position, null, container)
                container.addView(inflate)
                return inflate
            }

            override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
                super.destroyItem(container, i, obj)
                container.removeView(obj as View)
            }

            override fun getCount(): Int {
                return imageLists.size
            }

            fun getView(position: Int, convertView: View?, container: ViewGroup): View {
                var view = convertView
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(
                        R.layout.c_vp_ktv_audio_record_guide_card,
                        FrameLayout(context!!),
                        false
                    )
                }
                val item = imageLists[position]
                view?.let {
                    // Glide loads the resource id asynchronously; the card's backGroundView is
                    // filled only when the drawable is ready.
                    Glide.with(view.context).asDrawable().load(item)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                view?.findViewById<ImageView>(R.id.backGroundView)?.setImageDrawable(resource)
                            }
                            // Nothing is released here because the drawable is only held by the
                            // ImageView.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
                return view!!
            }
        }
    }

    /**
     * Does nothing when the ViewPager was not found in the layout; otherwise sets the adapter and
     * then builds one dot per page.
     */
    fun bindData() {
        squareBanner?.let {
            it.adapter = getPageAdapter()
            inflateDot()
        }
    }


    /**
     * Set by the caller to react to the record button; when null, the button only dismisses.
     */
    var recordCallBack: (() -> Unit)? = null

    private fun inflateDot() {

        llIndicator?.letVisible()
        // Old dots are removed first so that the dot count always equals imageLists.size.
        llIndicator?.let { mIvLlIndicator ->
            mIvLlIndicator.removeAllViews()

            for (i in 0 until imageLists.size) {
                val dotView = View(context).apply {
                    // The first dot starts with the selected background, matching page 0, which is
                    // shown before any page change.
                    if (i == 0) {
                        setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
                    } else {
                        setBackgroundResource(R.drawable.c_vp_shape_s04_dot)
                    }
                    layoutParams = ViewGroup.MarginLayoutParams(
                        (i == 0).select(maxWidth, minWidth),
                        (i == 0).select(maxWidth, minWidth)
                    ).apply {
                        // Gap of 3dp on each side of every dot, for example 9px at density 3.
                        val margin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            3f,
                            Resources.getSystem().displayMetrics
                        )
                                .toInt()
                        leftMargin = margin
                        rightMargin = margin
                    }
                }
                mIvLlIndicator.addView(dotView)
            }
        }
    }

    private var llIndicator: LinearLayout? = null
    private var squareBanner: ViewPager? = null

    private fun initViewPager() {
        squareBanner?.let { banner ->
            banner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(i: Int) {
                    llIndicator?.let {
                        // Dot index j is matched against page index i, which relies on there being
                        // one dot per page in the same order.
                        for (j in 0 until it.childCount) {
                            val child = it.getChildAt(j)
                            if (j == i) {
                                child?.layoutParams?.width = maxWidth
                                child?.layoutParams?.height = maxWidth
                                child?.setBackgroundResource(R.drawable.c_vp_shape_s04_dot)
                                child?.setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
                            } else {
                                child?.layoutParams?.width = minWidth
                                child?.layoutParams?.height = minWidth
                                child?.setBackgroundResource(R.drawable.c_vp_shape_s04_dot)
                            }
                            // The layout params are changed in place, so a new layout is requested
                            // to apply the new size.
                            child?.requestLayout()
                        }
                    }
                }
            })
        }
    }

    override fun dimAmount(): Float {
        // Dims the content behind the dialog to 60%.
        return 0.6f
    }

    override fun canceledOnTouchOutside(): Boolean {
        // A touch outside the dialog does not close it.
        return false
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun windowMode(): Int {
        return 4
    }
}
