/*
 * A PopupWindow that draws a vertical list of menu rows from MenuItem data and reports taps
 * through OnMenuItemClickListener. The list constructor inflates one row per item, tags each row
 * with its list index and wires it to the single onClickListener built in init. Rows whose check
 * box is visible toggle their title in the shared checkList and leave the popup open. Other rows
 * dismiss the popup and report their item and position. show works out a vertical position from
 * the anchor and places the window a fixed distance from the right edge of the screen.
 */
package cn.brarilio.android.view

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.brarilio.android.lib_brarilio.R
import logging.Logger2

class ExitReportView : PopupWindow {
    private var rootView: LinearLayout? = null
    private val onClickListener: View.OnClickListener
    private var menuItems: List<MenuItem>? = null

    /**
     * Holds the titles of checked rows, keyed by text, so two rows with the same title share one
     * entry; it starts empty even when an item was built with isCheck true, so the first tap on
     * such a row adds it and leaves it selected.
     */
    private val checkList: MutableList<String> = ArrayList<String>()
    private var onMenuItemClickListener: OnMenuItemClickListener? = null
    private var isConversation = false
    private var isRightTop = false

    /**
     * One callback per row kind: a plain pick with item and index, or the current check list after
     * a check-box toggle.
     */
    interface OnMenuItemClickListener {
        fun onMenuItemClick(v: View?, item: MenuItem?, position: Int)

        fun onMenuItemClick(v: View?, checkList: List<String>?)
    }


    /**
     * 更改当前Activity的透明度
     *
     * @param activity Activity
     * @param alpha    all is [0.0f,1.0f]
     */
    fun backgroundAlpha(activity: Activity, alpha: Float) {
        val window = activity.window ?: return
        val layoutParams = window.attributes
        layoutParams.alpha = alpha
        if (alpha == 1.0f) { //when it's 1f, not dark
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        window.attributes = layoutParams
    }

    fun setIsRightTop(isRightTop: Boolean) {
        this.isRightTop = isRightTop
    }

    /**
     * Creates an empty popup with no content view; the list constructor delegates here first.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, items: List<MenuItem>, menuItemClickListener: OnMenuItemClickListener?) : this(context) {
        onMenuItemClickListener = menuItemClickListener
        menuItems = items
        // Inflated with a null parent, so the container's own layout params are not applied.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.c_wn_exit_menu_container, null) as LinearLayout
        this.rootView!!.setOrientation(LinearLayout.VERTICAL)
        val len: Int = items.size
        // Covers indexes 0 to len-1; an empty list gives a popup whose container has no rows.
        for (i in 0..<len) {
            val item: MenuItem? = items.get(i)
            val itemView: ViewGroup?
            itemView = LayoutInflater.from(context).inflate(R.layout.c_wn_menu_item, rootView, false) as ViewGroup?
            itemView!!.setTag(i)
            itemView.setOnClickListener(onClickListener)
            // An icon of 0 means no icon, and then the head frame, red point, beta badge and 0.5
            // alpha are all skipped; for example, MenuItem("x") is never dimmed even if friendly
            // is set.
            if (item!!.icon != 0) {
                val imageView: ImageView = itemView.findViewById<ImageView>(R.id.menu_item_icon)
                itemView.findViewById<FrameLayout>(R.id.fl_head).setVisibility(View.VISIBLE)
                imageView.setImageResource(item.icon)
                if (item.showRedPoint) {
                    itemView.findViewById<View>(R.id.red_point).setVisibility(View.VISIBLE)
                }
                if (item.isShowBeta) {
                    itemView.findViewById<View>(R.id.tv_beta).setVisibility(View.VISIBLE)
                }
                itemView.setAlpha(if (item.friendly) 0.5f else 1f)
            }
            // A null title leaves the layout's default text, which the click listener then uses as
            // the check-list key.
            if (item.title != null) {
                (itemView.findViewById<View>(R.id.menu_item_title) as TextView).setText(item.title)
            }
            val checkBox: ImageView = itemView.findViewById<ImageView>(R.id.checkBox)
            // Only the (title, isCheck) constructor sets showCheckBox; this visibility later
            // decides whether a tap toggles or dismisses.
            if (item.showCheckBox) {
                checkBox.setVisibility(View.VISIBLE)
                checkBox.setSelected(item.isCheck)
            } else {
                checkBox.setVisibility(View.GONE)
            }
            if (item.showLine) {
                val llContainer: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_container)
                llContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_END)
            }
            rootView!!.addView(itemView)
        }
        setContentView(this.rootView)
        // A focusable popup receives key input such as back, and the background set next lets
        // touches outside it dismiss it.
        setFocusable(true)
        setBackgroundDrawable(ColorDrawable(context.getResources().getColor(R.color.transparent)))
    }

    /**
     * For TOP the y value is the anchor's bottom edge; for example, an anchor at y 200 with height
     * 100 gives 300, and the final y is 300 plus y plus 5dp. For BOTTOM it is the distance from
     * the anchor's top to the bottom of the screen, and any other gravity throws.
     */
    fun show(anchor: View, gravity: Int, x:Int, y: Int) {
        val anchorXY = IntArray(2)
        anchor.getLocationOnScreen(anchorXY)
        val screenWidth: Int = ScreenUtils.getScreenWidth()
        var screenHeight: Int = ScreenUtils.getScreenRealHeight()
        Logger2.log("location screen : " + anchorXY[0] + " , " + anchorXY[1])

        anchorXY[1] = if (gravity == Gravity.TOP) {
            anchorXY[1] + anchor.height
        } else if (gravity == Gravity.BOTTOM) {
            screenHeight - anchorXY[1]
        } else {
            throw RuntimeException("gravity must be one of Gravity.TOP || Gravity.BOTTOM")
        }

        // Padding is added to the current values each call, so showing the same instance twice
        // grows the padding again.
        if (gravity == Gravity.TOP) {
            // TOP adds 3dp of top padding and 11dp of bottom padding in total.
            val view = getContentView()
            val v = Dp2pxUtils.dip2px(3f)
            view.setPadding(view.paddingLeft, view.paddingTop + v, view.paddingRight, view.paddingBottom + v + Dp2pxUtils.dip2px(8f))
        }

        Logger2.log("height = " + anchorXY[1])

        // With START or TOP gravity both values are screen coordinates from the top-left; the left
        // edge sits 102dp from the right edge, for example 1080 minus 306 gives 774 at density 3.
        showAtLocation(anchor, Gravity.START or Gravity.TOP, MateScreenUtil.getScreenRealWidth() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            102f,
            Resources.getSystem().getDisplayMetrics()
        ).toInt(), anchorXY[1] + y  + TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            Resources.getSystem().getDisplayMetrics()
        ).toInt())
    }

    /**
     * Runs during the delegation to the single-argument constructor, so onClickListener is set
     * before the list constructor's body attaches it to rows.
     */
    init {
        onClickListener = View.OnClickListener { v ->
            val position = v.tag as Int
            // With no listener, taps do nothing, and the popup is not dismissed either.
            if (onMenuItemClickListener != null) {
                if (v.findViewById<View>(R.id.checkBox).getVisibility() == View.VISIBLE) {
                    val str: String = v.findViewById<TextView>(R.id.menu_item_title).getText().toString()
                    if (checkList.contains(str)) {
                        checkList.remove(str)
                        v.findViewById<View>(R.id.checkBox).setSelected(false)
                    } else {
                        checkList.add(str)
                        v.findViewById<View>(R.id.checkBox).setSelected(true)
                    }
                    // Passes the same mutable list on every toggle, so a receiver that keeps it
                    // will see later toggles.
                    onMenuItemClickListener!!.onMenuItemClick(v, checkList)
                } else {
                    // Dismisses before reporting, so the callback runs with the popup already
                    // closed.
                    this@ExitReportView.dismiss()
                    onMenuItemClickListener!!.onMenuItemClick(v, menuItems!!.get(position), position)
                }
            }
        }
    }

    /**
     * A plain holder in which each constructor sets a subset of fields and the rest keep their
     * defaults of null, 0 or false.
     */
    class MenuItem {
        constructor(title: String?, @DrawableRes icon: Int, id: Int) {
            this.title = title
            this.icon = icon
            this.id = id
        }

        constructor(title: String?, isCheck: Boolean, showCheckColor: Boolean) {
            this.title = title
            this.isCheck = isCheck
            this.showCheckColor = showCheckColor
        }

        constructor(title: String?, isCheck: Boolean, showCheckColor: Boolean, showLine: Boolean) {
            this.title = title
            this.isCheck = isCheck
            this.showCheckColor = showCheckColor
            this.showLine = showLine
        }

        constructor(title: String?, @DrawableRes icon: Int) {
            this.title = title
            this.icon = icon
        }

        constructor(title: String?, isCheck: Boolean) {
            this.title = title
            this.isCheck = isCheck
            this.showCheckBox = true
        }

        constructor(title: String?, icon: Int, isCheck: Boolean, showCheckColor: Boolean, checkColor: Int) {
            this.title = title
            this.isCheck = isCheck
            this.showCheckColor = showCheckColor
            this.icon = icon
            this.checkColor = checkColor
        }

        constructor(title: String?) {
            this.title = title
        }

        var title: String? = null
        @DrawableRes
        var icon: Int = 0
        var id: Int = 0
        var isCheck: Boolean = false
        var showCheckColor: Boolean = false
        var checkColor: Int = 0
        var showCheckBox: Boolean = false
        var isShowBeta: Boolean = false
        var showRedPoint: Boolean = false
        var showLine: Boolean = false
        var friendly: Boolean = false
    }
}
