/*
 * Builds a row of up to three overlapping avatar views in code and fills it from a list of
 * AvatarInfo. init adds three hidden 22dp square RingAvatarViews at left margins of 36dp, 18dp and
 * 0dp. setHeadDates then reveals and fills as many of them as the list has items, drawing each
 * avatar through a HeadHelperService obtained from RingRouter.
 */
package cn.syvefen.android.client.component.middle.platform.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import cn.melvono.lib.ring_view.R
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.bean.gift.AvatarInfo
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService

class HeadsLayout : RelativeLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }


    // 单个礼物底部展示的view头像
    private fun obtainHeadView(context: Context, width: Float, leftMargin: Int): View {
        // Inflating with this as parent but attachToRoot false gives the item
        // RelativeLayout.LayoutParams, which the cast below relies on, without adding it yet.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_member_head, this, false) as RingAvatarView
        val layoutParams = view.layoutParams as LayoutParams
        layoutParams.width = width.toInt()
        layoutParams.height = width.toInt()
        layoutParams.addRule(CENTER_VERTICAL)
        layoutParams.leftMargin = leftMargin
        view.layoutParams = layoutParams
        // Each head starts hidden; only setHeadDates makes one visible.
        view.visibility = View.GONE
        return view
    }


    fun init(context: Context) {
        // Child order matters: index 0 sits at 36dp, index 1 at 18dp, index 2 at 0dp. With 22dp
        // heads spaced 18dp apart, neighbours overlap by 4dp, and later children draw on top.
        addView(
            obtainHeadView(
                context,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    22f,
                    Resources.getSystem().displayMetrics
                ),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    36f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        )
        addView(
            obtainHeadView(
                context,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    22f,
                    Resources.getSystem().displayMetrics
                ),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    18f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        )
        addView(
            obtainHeadView(
                context,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    22f,
                    Resources.getSystem().displayMetrics
                ),
                0
            )
        )

    }

    fun setHeadDates(dates: List<AvatarInfo>?) {
        // Null leaves the current heads unchanged; an empty list touches nothing, and heads shown
        // earlier are not hidden again.
        dates ?: return
        val dates = if (dates.size > 3) {
            // subList is a view onto the first three items of the caller's list.
            dates.subList(0, 3)
        } else dates
        // For n items, children 0 through n-1 become visible and child i shows item n-1-i; e.g.
        // with three items, child 0 at 36dp shows the last item and child 2 at 0dp shows the
        // first.
        dates.forEachIndexed { index, avatarInfo ->
            if (getChildAt(dates.size - 1 - index) != null) {
                getChildAt(dates.size - 1 - index).visibility = View.VISIBLE
                // If the router returns no HeadHelperService, the ?. call skips drawing but the
                // head stays visible.
                RingRouter.instance().service(HeadHelperService::class.java)?.setNewAvatar(
                    getChildAt(index) as RingAvatarView,
                    dates[dates.size - 1 - index].avatarName,
                    dates[dates.size - 1 - index].avatarColor
                )
            }
        }
    }
}
