/*
 * A fixed 24dp-high strip that inflates view_location and exposes its location icon, location
 * name, head area and more button. Styled XML attributes set the head area's visibility and the
 * icon's start margin through the property setters, so the child views must be looked up before
 * those attributes are read. Taps on the icon, the name and the more button go to listener
 * interfaces that are read at tap time, so callbacks can be registered after construction.
 */
package cn.syvefen.android.client.component.middle.platform.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.client.component.middle.platform.bean.gift.GiftMap
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.syvefen.android.client.component.middle.platform.R

class CommonLocationView : FrameLayout {

    var ivLocation: ImageView? = null
    var tvLocationName: TextView? = null
    var headLayout: PostGiftView? = null
    var ivMore: ImageView? = null

    // 头像是否可以展示
    var showHeadLayout = false
        set(value) {
            if (value) {
                headLayout.letVisible()
            } else {
                headLayout.letGone()
            }
            field = value
        }

    //控制左侧定位view的起始位置
    var startPadding: Float = 0f
        set(value) {
            // Zero leaves the existing margin as it is, so setting 0 after a nonzero value does
            // not reset it; the cast needs ivLocation's params to be ConstraintLayout params and
            // throws otherwise.
            if (value != 0f) {
                (ivLocation?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    marginStart = value.toInt()
                    // Assigning the params back is what makes the new margin take effect.
                    ivLocation?.layoutParams = this
                }
            }
            field = value
        }
    private var headClick: IHeadClick? = null
    private var ivLocClick: ILocationClick? = null
    private var ivMoreClick: IivMoreClick? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflation and lookups come before the attribute block because the showHeadLayout and
        // startPadding setters dereference these views.
        inflate(context, R.layout.view_location, this)
        ivLocation = findViewById(R.id.ivLocation)
        tvLocationName = findViewById(R.id.tvLocationName)
        headLayout = findViewById(R.id.headLayout)
        ivMore = findViewById(R.id.ivMore)
        if (attrs != null) {
            val obtainStyledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.LocationView
            )
            showHeadLayout =
                obtainStyledAttributes.getBoolean(R.styleable.LocationView_showHeadLayout, false)
            // getDimension returns pixels, e.g. 12dp at density 3 gives 36f, which the setter
            // truncates to an int margin.
            startPadding =
                obtainStyledAttributes.getDimension(R.styleable.LocationView_startDistance, 0f)

            obtainStyledAttributes.recycle()
        }
        // The lambdas read the callback fields only when tapped, so listeners set later still
        // fire; the icon and the name share one location callback.
        ivMore?.singleClick(500L) {
            ivMoreClick?.moreClick()
        }
        ivLocation?.singleClick(500L) {
            ivLocClick?.locationClick()
        }
        tvLocationName?.singleClick(500L) {
            ivLocClick?.locationClick()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is always 24dp from the system display metrics, whatever heightMeasureSpec says,
        // e.g. 72px at density 3; width is the spec size whatever its mode.
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            Resources.getSystem().displayMetrics
        ).toInt()
        setMeasuredDimension(width, height)
    }


    fun setHeadClickCallBack(headClick: IHeadClick?) {
        // Passing null clears the field but leaves any listener bound earlier, which then finds no
        // callback and does nothing.
        this.headClick = headClick
        // A registered callback takes the head tap over from the gift page that PostGiftView opens.
        if (headClick != null) headLayout?.singleClick(500L) { this.headClick?.headClick() }
    }

    fun setHeadDates(
        action: String?,
        headPic: String?,
        giftMap: GiftMap?,
        isSelf: Boolean = false,
        isCommonBg: Boolean = false
    ) {
        // Forwards to PostGiftView; the defaults let callers omit both flags.
        headLayout?.updateUi(action, headPic, giftMap, isSelf, isCommonBg)
    }

    fun setIvMoreClickCallBack(ivMoreClick: IivMoreClick?) {
        this.ivMoreClick = ivMoreClick
    }

    fun setLocationClickCallBack(ivLocClick: ILocationClick?) {
        this.ivLocClick = ivLocClick
    }

    interface IHeadClick {
        fun headClick()
    }

    interface IivMoreClick {
        fun moreClick()
    }

    interface ILocationClick {
        fun locationClick()
    }
}
