/*
 * A top navigation bar built on ConstraintLayout. Image or text buttons are stacked inward from
 * its left and right edges, and it also holds a lazily built vertical title and subtitle block, an
 * optional custom center view and a one-pixel bottom divider. Each side remembers the id of the
 * view added last, and each new view is chained to it, so views must be added from the outer edge
 * inward. onMeasure gives the title container the width left over by the side views, and onLayout
 * then places it by hand after the constraint pass. The bar height falls back to 44dp unless the
 * parent supplies an exact, non-zero height.
 */
package cn.melvono.lib.ring_view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import kotlin.math.max

open class CommonNavigateBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, efStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, efStyleAttr) {

    /**
     * Sentinel meaning no view has been added on a side yet; the add methods compare against it to
     * choose between anchoring to the parent edge and chaining to the previous view.
     */
    private val DEFAULT_VIEW_ID = -1
    /**
     * Id of the most recently added left view; the next left view's start is constrained to this
     * view's end.
     */
    private var mLeftLastViewId = DEFAULT_VIEW_ID
    private var mRightLastViewId: Int = DEFAULT_VIEW_ID
    /**
     * -1 means no custom width, so addLeftBackImageButton uses the default image-button size
     * instead.
     */
    private var mLeftBackViewWidth = -1
    /**
     * Title size in px that updateTitleViewStyle applies while the subtitle holds non-empty text.
     */
    private var mTitleTextSizeWithSubTitle = ScreenUtils.sp2px(context, 15f)
    private var mCenterView: View? = null
    /**
     * The measured widths and margins of these views are summed in onMeasure to find the room left
     * for the title container.
     */
    private val mLeftViewList: MutableList<View> = ArrayList()
    private val mRightViewList: MutableList<View> = ArrayList()

    /**
     * Fallback size used by generateTopBarImageButtonLayoutParams whenever a requested width or
     * height is zero or negative.
     */
    private var mTopBarImageBtnWidth = Dp2pxUtils.dip2px(30f)
    private var mTopBarImageBtnHeight = Dp2pxUtils.dip2px(30f)

    /**
     * Height in px reported by onMeasure when the parent's height mode is UNSPECIFIED or AT_MOST.
     */
    private var mNavigateBarHeight = Dp2pxUtils.dip2px(44f)
    private var mTitleView: TextView? = null
    private var mSubTitleView: TextView? = null
    /**
     * This is a val set to CENTER, so its horizontal part is always CENTER_HORIZONTAL and the
     * centered branches in onMeasure and onLayout are the ones that run.
     */
    private val mTitleGravity = Gravity.CENTER
    private var mTitleTextSize = Dp2pxUtils.sp2px(context, 16f)
    private var mSubTitleTextSize = ScreenUtils.sp2px(context, 16f)
    private var mLeftBackDrawableRes = 0
    private var mTitleTextColor = resources.getColor(R.color.color_s_02)
    private var mSubTitleTextColor = resources.getColor(R.color.color_s_02)
    /**
     * Null leaves title and subtitle views with no truncation mode set.
     */
    private var mEllipsize: TextUtils.TruncateAt? = null
    private var mTitleContainerView: LinearLayout? = null
    private var lineView: View? = null
    /**
     * These margins are applied only to the first view on each side, between that view and the
     * parent edge.
     */
    private var defaultPaddingLeft = 0
    private var defaultPaddingRight = 0

    init {
        // Without attrs, this whole block is skipped. Text sizes and colors keep their field
        // defaults, padding and the back drawable are not set, and no bottom line view exists.
        attrs?.let {
            // All attributes are read from this array, which is recycled only after setTitle has
            // run.
            val array = context.obtainStyledAttributes(attrs, R.styleable.CommonNavigateBar)

            mTitleTextSize = array.getDimensionPixelSize(
                R.styleable.CommonNavigateBar_title_text_size,
                Dp2pxUtils.sp2px(context, 16f)
            )
            // The -1 default keeps the back button at the default width.
            mLeftBackViewWidth = array.getDimensionPixelSize(
                R.styleable.CommonNavigateBar_left_back_width, -1
            )
            mSubTitleTextSize = array.getDimensionPixelSize(
                R.styleable.CommonNavigateBar_subtitle_text_size,
                ScreenUtils.sp2px(context, 16f)
            )
            mTitleTextSizeWithSubTitle = array.getDimensionPixelSize(
                R.styleable.CommonNavigateBar_title_text_with_sub_size,
                ScreenUtils.sp2px(context, 15f)
            )
            // The back icon used by addLeftBackImageButton; without the attribute it falls back to
            // R.drawable.icon_back.
            mLeftBackDrawableRes = array.getResourceId(
                R.styleable.CommonNavigateBar_left_back_drawable_id,
                R.drawable.icon_back
            )
            // The -1 default marks the attribute as absent.
            val ellipsize = array.getInteger(
                R.styleable.CommonNavigateBar_android_ellipsize, -1
            )
            mTitleTextColor = array.getColor(
                R.styleable.CommonNavigateBar_title_text_color,
                resources.getColor(R.color.color_s_02)
            )
            mSubTitleTextColor = array.getColor(
                R.styleable.CommonNavigateBar_subtitle_text_color,
                resources.getColor(R.color.color_s_02)
            )
            // Maps the android:ellipsize enum onto TruncateAt; any other value, including the -1
            // default, leaves mEllipsize null.
            mEllipsize = when (ellipsize) {
                0x1 -> TextUtils.TruncateAt.START
                0x2 -> TextUtils.TruncateAt.MIDDLE
                0x3 -> TextUtils.TruncateAt.END
                else -> null
            }

            // Defaults to 10dp when the attribute is absent; the same applies to the right
            // padding.
            defaultPaddingLeft = array.getDimensionPixelSize(
                R.styleable.CommonNavigateBar_default_left_padding,
                Dp2pxUtils.dip2px(10f)
            )
            defaultPaddingRight = array.getDimensionPixelSize(
                R.styleable.CommonNavigateBar_default_right_padding,
                Dp2pxUtils.dip2px(10f)
            )

            val isShowBottomLine = array.getBoolean(
                R.styleable.CommonNavigateBar_is_show_bottom_line, false
            )
            //添加bottom 分割线
            lineView = View(context)
            // The divider is one pixel tall and full width, pinned to the parent bottom. It is
            // created even when hidden, so setBottomLineViewIsShow can toggle it later.
            val lineParams = LayoutParams(
                LayoutParams.MATCH_PARENT, 1
            )
            lineParams.bottomToBottom = LayoutParams.PARENT_ID
            lineView?.layoutParams = lineParams
            lineView?.setBackgroundColor(resources.getColor(R.color.color_s_04))
            addView(lineView)
            if (isShowBottomLine) {
                lineView?.visibility = View.VISIBLE
            } else {
                lineView?.visibility = View.GONE
            }
            // 0 means no title resource was given.
            val title = array.getResourceId(
                R.styleable.CommonNavigateBar_title_text, 0
            )
            // This must come after the size, color and ellipsize reads above, because
            // ensureTitleView copies those fields into the new TextView when it creates it.
            if (title != 0) {
                setTitle(title)
            }
            array.recycle()
        }
    }

    /**
     * Creates the subtitle TextView once, from the current size, color and ellipsize fields, and
     * appends it to the vertical container with a 1dp top margin. Because views are appended,
     * calling setSubTitle before setTitle puts the subtitle above the title. Later changes to the
     * fields do not restyle a view that already exists.
     */
    private fun ensureSubTitleView(): TextView {
        if (mSubTitleView == null) {
            mSubTitleView = TextView(context)
            mSubTitleView?.gravity = Gravity.CENTER
            mSubTitleView?.isSingleLine = true
            mSubTitleView?.ellipsize = mEllipsize
            mSubTitleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSubTitleTextSize.toFloat())
            mSubTitleView?.setTextColor(mSubTitleTextColor)
            val params = generateTitleViewLp()
            params.topMargin = ScreenUtils.dpToPx(1f).toInt()
            makeSureTitleContainerView().addView(mSubTitleView, params)
        }
        return mSubTitleView!!
    }

    fun setSubTitle(resId: Int): TextView {
        val s = getResources().getString(resId)
        return setSubTitle(s)
    }

    /**
     * Null or empty text hides the view with GONE but keeps it in the container.
     * updateTitleViewStyle then switches the title between the two sizes to match.
     */
    private fun setSubTitle(subTitle: CharSequence?): TextView {
        val subTitleView = ensureSubTitleView()
        subTitleView.text = subTitle
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.visibility = View.GONE
        } else {
            subTitleView.visibility = View.VISIBLE
        }
        updateTitleViewStyle()
        return subTitleView
    }

    /**
     * updateTitleViewStyle runs once mTitleView is assigned, so a title created after a non-empty
     * subtitle starts at the with-subtitle size; otherwise it gets mTitleTextSize.
     */
    private fun ensureTitleView(): TextView {
        if (mTitleView == null) {
            mTitleView = TextView(context)
            mTitleView?.gravity = Gravity.CENTER
            mTitleView?.isSingleLine = true
            mTitleView?.ellipsize = mEllipsize
            mTitleView?.setTextColor(mTitleTextColor)
            mTitleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize.toFloat())
            updateTitleViewStyle()
            makeSureTitleContainerView().addView(mTitleView, generateTitleViewLp())
        }
        return mTitleView!!
    }

    fun setTitle(resId: Int): TextView {
        val s = context.getString(resId)
        return setTitle(s)
    }

    /**
     * Null or empty text hides the title with GONE. Unlike setSubTitle, this does not recompute
     * the title size.
     */
    private fun setTitle(title: String?): TextView {
        val titleView = ensureTitleView()
        titleView.text = title
        if (TextUtils.isEmpty(title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
        }
        return titleView
    }

    /**
     * Created on first use and added to the bar with no constraints; onLayout positions it by hand
     * instead.
     */
    private fun makeSureTitleContainerView(): LinearLayout {
        if (mTitleContainerView == null) {
            mTitleContainerView = LinearLayout(context)
            mTitleContainerView?.setOrientation(LinearLayout.VERTICAL)
            mTitleContainerView?.gravity = Gravity.CENTER
            addView(mTitleContainerView, generateTitleContainerViewLp())
        }
        return mTitleContainerView!!
    }

    /**
     * The height is a fixed 44dp and does not read mNavigateBarHeight.
     */
    private fun generateTitleContainerViewLp(): LayoutParams {
        return LayoutParams(
            LayoutParams.MATCH_PARENT, Dp2pxUtils.dip2px(44f)
        )
    }

    private fun generateTitleViewLp(): LinearLayout.LayoutParams {
        val lp = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER
        return lp
    }

    /**
     * Picks the title size from the subtitle state. For example, subtitle text "a" gives
     * mTitleTextSizeWithSubTitle (15sp by default), while an empty or never-created subtitle gives
     * mTitleTextSize (16sp by default). While mTitleView is null, both calls do nothing through
     * the safe call.
     */
    private fun updateTitleViewStyle() {
        if (mTitleView == null || (mSubTitleView != null && !TextUtils.isEmpty(
                mSubTitleView?.getText().toString()
            ))
        ) {
            mTitleView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, mTitleTextSizeWithSubTitle.toFloat()
            )
        } else {
            mTitleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize.toFloat())
        }
    }

    private val navigateBarHeight: Int
        get() = mNavigateBarHeight

    /**
     * The transparent background leaves only the icon visible.
     */
    private fun generateTopBarImageButton(imageResourceId: Int): ImageButton {
        val imageButton = ImageButton(getContext())
        imageButton.setBackgroundColor(Color.TRANSPARENT)
        imageButton.setImageResource(imageResourceId)
        return imageButton
    }

    /**
     * Builds a text button with 12dp horizontal padding and 14sp text. All minimum sizes are
     * zeroed so it wraps its text, and a resource of 0 passed to setBackgroundResource clears the
     * background.
     */
    private fun generateTopBarTextButton(
        text: String, resource: Int = 0, colorRes: Int = R.color.color_s_00
    ): TextView {
        val textView = TextView(getContext())
        textView.setBackgroundResource(resource)
        textView.setPadding(
            Dp2pxUtils.dip2px(12f), Dp2pxUtils.dip2px(0f), Dp2pxUtils.dip2px(12f),
            Dp2pxUtils.dip2px(0f)
        )
        textView.minWidth = 0
        textView.minHeight = 0
        textView.setMinimumWidth(0)
        textView.setMinimumHeight(0)
        textView.setEnabled(true)
        textView.setTextColor(resources.getColor(colorRes))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dp2pxUtils.sp2px(context, 14f).toFloat())
        textView.gravity = Gravity.CENTER
        textView.text = text
        return textView
    }

    /**
     * Each non-positive dimension falls back to 30dp on its own. For example, (-1, 48) gives a
     * button 30dp wide and 48px high.
     */
    private fun generateTopBarImageButtonLayoutParams(
        iconWidth: Int, iconHeight: Int
    ): LayoutParams {
        return LayoutParams(
            if (iconWidth <= 0) mTopBarImageBtnWidth else iconWidth,
            if (iconHeight <= 0) mTopBarImageBtnHeight else iconHeight
        )
    }

    /**
     * Open so subclasses can resize text buttons. The width wraps the content and the height is
     * btnHeight in px.
     */
    open fun generateTopBarTextButtonLayoutParams(btnHeight: Int): LayoutParams {
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT, btnHeight
        )
        return lp
    }

    /**
     * 获取中间的视图，未设置时返回一个新的空视图
     */
    fun getCenterView(): View {
        // When unset, the returned view is neither stored nor attached, so changes to it do not
        // reach the bar.
        return mCenterView ?: View(context)
    }

    /**
     * No constraints are added here, so the given params must supply them.
     */
    fun addCustomView(view: View, layoutParams: LayoutParams) {
        addView(view, layoutParams)
    }

    /**
     * The button gets the id R.id.item_left_back. A positive custom width is used with height -1,
     * which falls back to 30dp.
     */
    fun addLeftBackImageButton(): ImageButton {
        return if (mLeftBackViewWidth > 0) {
            addLeftImageButton(mLeftBackDrawableRes, R.id.item_left_back, mLeftBackViewWidth, -1)
        } else addLeftImageButton(mLeftBackDrawableRes, R.id.item_left_back)
    }

    fun addLeftImageButton(drawableResId: Int, viewId: Int): ImageButton {
        return addLeftImageButton(drawableResId, viewId, -1, -1)
    }

    fun addLeftImageButton(
        drawableResId: Int, viewId: Int, iconWidth: Int, iconHeight: Int
    ): ImageButton {
        val button = generateTopBarImageButton(drawableResId)
        addLeftView(
            button, viewId, generateTopBarImageButtonLayoutParams(iconWidth, iconHeight)
        )
        return button
    }

    /**
     * 根据id 添加左面的view
     *
     * @param view
     * @param viewId
     */
    fun addLeftView(view: View, viewId: Int) {
        // Reuses the view's own ConstraintLayout params, which are then changed in place. Any
        // other params type is replaced by wrap_content.
        val layoutParams = view.layoutParams
        addLeftView(
            view, viewId, if (layoutParams != null && layoutParams is LayoutParams) {
                layoutParams
            } else {
                LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    fun addLeftView(
        view: View, viewId: Int, layoutParams: LayoutParams
    ): View {
        // For example, adding back button A and then view B gives A startToStart parent with a
        // 10dp margin and B startToEnd A.
        if (mLeftLastViewId == DEFAULT_VIEW_ID) {
            layoutParams.startToStart = LayoutParams.PARENT_ID
            layoutParams.marginStart = defaultPaddingLeft
        } else {
            layoutParams.startToEnd = mLeftLastViewId
        }
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        // The id is used exactly as given, so every left view needs a distinct id for the chain to
        // resolve.
        mLeftLastViewId = viewId
        view.id = viewId
        mLeftViewList.add(view)
        addView(view, layoutParams)
        return view
    }

    /**
     * 添加右边imageButton
     *
     * @param drawableResId R.drawable.[XXXX]
     * @return
     */
    fun addRightImageButton(drawableResId: Int): ImageButton {
        // A viewId of 0 makes addRightView generate a fresh id.
        return addRightImageButton(drawableResId, 0, -1, -1)
    }

    fun addRightImageButton(drawableResId: Int, viewId: Int): ImageButton {
        return addRightImageButton(drawableResId, viewId, -1, -1)
    }

    fun addRightImageButton(
        drawableResId: Int, viewId: Int, iconWidth: Int, iconHeight: Int
    ): ImageButton {
        val button = generateTopBarImageButton(drawableResId)
        addRightView(
            button, viewId, generateTopBarImageButtonLayoutParams(iconWidth, iconHeight)
        )
        return button
    }

    /**
     * 根据id 添加右边view
     *
     * @param view
     * @param viewId 若viewId 为 0,则自动生成一个id
     */
    fun addRightView(view: View, viewId: Int) {
        // Uses the same params fallback as addLeftView: existing ConstraintLayout params are
        // reused, others are replaced by wrap_content.
        val layoutParams = view.layoutParams
        addRightView(
            view, viewId, if (layoutParams != null && layoutParams is LayoutParams) {
                layoutParams
            } else {
                LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    /**
     * @param viewId 若viewId 为 0,则自动生成一个id
     */
    fun addRightView(view: View, viewId: Int, layoutParams: LayoutParams) {
        // This mirrors the left side. The first right view sits at the parent end with
        // defaultPaddingRight, and each later view ends at the previous one's start, so right
        // views grow leftward.
        if (mRightLastViewId == DEFAULT_VIEW_ID) {
            layoutParams.endToEnd = LayoutParams.PARENT_ID
            layoutParams.marginEnd = defaultPaddingRight
        } else {
            layoutParams.endToStart = mRightLastViewId
        }
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        // generateViewId gives an id unique within the app, so repeated calls with 0 still chain
        // correctly.
        mRightLastViewId = if (viewId == 0) {
            generateViewId()
        } else {
            viewId
        }
        view.id = mRightLastViewId
        mRightViewList.add(view)
        addView(view, layoutParams)
    }

    /**
     * @param buttonText
     * @param viewId
     * @param resource      R.drawable._drawableId_
     * @param colorRes      R.color._colorId_
     * @param btnHeight     px
     * @return
     */
    open fun addRightTextButton(
        buttonText: String, viewId: Int, resource: Int = 0, colorRes: Int = R.color.color_s_00,
        btnHeight: Int = Dp2pxUtils.dip2px(24f)
    ): TextView {
        // The default btnHeight is 24dp in px, passed to the open layout-params factory.
        val button = generateTopBarTextButton(buttonText, resource, colorRes)
        addRightView(button, viewId, generateTopBarTextButtonLayoutParams(btnHeight))
        return button
    }

    /**
     * @param stringResId   string.xml id
     * @param viewId        自定义的view id
     * @param resource      R.drawable._drawableId_
     * @param colorRes      R.color._colorId_
     * @return
     */
    open fun addRightTextButton(
        stringResId: Int, viewId: Int, resource: Int = 0, colorRes: Int = R.color.color_s_00
    ): TextView {
        // Resolves the string and delegates, keeping the 24dp default height.
        val s = getResources().getString(stringResId)
        return addRightTextButton(s, viewId, resource, colorRes)
    }

    /**
     * After ConstraintLayout has placed the children, the title container is placed again by hand,
     * centered vertically in the bar. For example, a bar 132px tall with a container measured at
     * 88px gives top1 = 22. Centered horizontally, width 1080 with a 760px container gives left1 =
     * 160.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Nothing to place until a title or subtitle has been set.
        if (mTitleContainerView == null) {
            return
        }
        val width = mTitleContainerView!!.measuredWidth
        val height = mTitleContainerView!!.measuredHeight
        val top1 = (bottom - top - mTitleContainerView!!.measuredHeight) / 2
        var left1 = this.paddingLeft
        if (mTitleGravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) {
            left1 = (right - left - mTitleContainerView!!.measuredWidth) / 2
        } else {
            // Starting from paddingLeft, adds the widths of the visible left views so the title
            // begins after them.
            for (i in mLeftViewList.indices) {
                val view = mLeftViewList[i]
                if (view.visibility != GONE) {
                    left1 += view.measuredWidth
                }
            }
        }
        mTitleContainerView?.layout(left1, top1, left1 + width, top1 + height)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The container is measured again with an EXACTLY width, so single-line text ellipsizes
        // within the free space instead of running under the buttons.
        if (mTitleContainerView != null) {
            var paddingLeft = this.paddingLeft
            for (v in mLeftViewList) {
                if (v.visibility != GONE) {
                    // Both margins are counted, so the first view's defaultPaddingLeft counts as
                    // used width.
                    paddingLeft += v.measuredWidth + ((v.layoutParams as? LayoutParams)?.marginStart
                        ?: 0) + ((v.layoutParams as? LayoutParams)?.marginEnd ?: 0)
                }
            }
            var paddingRight = this.paddingRight
            for (v in mRightViewList) {
                if (v.visibility != GONE) {
                    paddingRight += v.measuredWidth + ((v.layoutParams as? LayoutParams)?.marginStart
                        ?: 0) + ((v.layoutParams as? LayoutParams)?.marginEnd ?: 0)
                }
            }
            var widthSpec: Int
            if (mTitleGravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) {
                // Subtracts the wider side twice so the centered title keeps equal room on both
                // sides. Example: width 1080, left views 100, right views 160 gives 1080 - 320 =
                // 760. This is clamped at zero when the side views are wider than half the bar.
                val w = MeasureSpec.getSize(widthMeasureSpec) - max(
                    paddingLeft, paddingRight
                ) * 2
                widthSpec = MeasureSpec.makeMeasureSpec(max(w, 0), MeasureSpec.EXACTLY)
            } else {
                // The non-centered path subtracts each side only once.
                val w = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
                widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
            }
            // The parent's height spec is passed through unchanged.
            mTitleContainerView?.measure(widthSpec, heightMeasureSpec)
        }
        // For example, EXACTLY 150 gives 150 and EXACTLY 0 gives the 44dp default, while AT_MOST
        // 2000 or UNSPECIFIED also gives 44dp, because those modes ignore the size.
        val parentHeightMesureMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = if (MeasureSpec.getSize(heightMeasureSpec) > 0) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            navigateBarHeight
        }
        val finalHeight = if (parentHeightMesureMode == MeasureSpec.UNSPECIFIED || parentHeightMesureMode == MeasureSpec.AT_MOST) {
            navigateBarHeight
        } else {
            height
        }
        // The width is always the parent's spec size, whatever its mode.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec), finalHeight
        )
    }

    /**
     * 设置是否展示底部线
     */
    fun setBottomLineViewIsShow(isShow: Boolean) {
        // Does nothing when the bar was built without attrs, because lineView is then null.
        if (isShow) {
            lineView?.visibility = View.VISIBLE
        } else {
            lineView?.visibility = View.GONE
        }
    }


    /**
     * 设置中间的视图
     */
    fun setCenterView(view: View) {
        // Passing the same instance again is a no-op, so its params are not rewritten.
        if (mCenterView == view) {
            return
        }
        val oldView = mCenterView
        if (oldView != null) {
            // The previous center view is detached before the new one takes its place.
            removeView(oldView)
        }
        mCenterView = view
        var params: LayoutParams? = null
        if (view.layoutParams != null) {
            // Params that are not ConstraintLayout params are dropped and replaced by wrap_content.
            params = mCenterView?.layoutParams as? LayoutParams
        }
        if (params == null) {
            params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
        }
        // Constraints on all four sides center the view in the whole bar, whatever the side views
        // and title container occupy, with 8dp start and end margins.
        params.startToStart = LayoutParams.PARENT_ID
        params.endToEnd = LayoutParams.PARENT_ID
        params.topToTop = LayoutParams.PARENT_ID
        params.bottomToBottom = LayoutParams.PARENT_ID
        params.marginStart = Dp2pxUtils.dip2px(8f)
        params.marginEnd = Dp2pxUtils.dip2px(8f)
        addView(view, params)

    }

}
