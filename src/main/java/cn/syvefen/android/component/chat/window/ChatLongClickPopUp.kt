/*
 * Shows a floating menu above a long-pressed chat element. The init block installs the menu
 * layout, onViewCreated finds the row container and the arrow and places the popup above its
 * anchor, centered horizontally, and bindData then inflates one row per MenuItem into that
 * container. A row click reports the item and its index to the listener set by
 * setOnItemClickListener, then closes the menu. On each layout pass onPopupLayout slides the arrow
 * under the anchor's center unless the keyboard callback has cleared mCanFitArrow. Show and
 * dismiss each run a 150 ms fade combined with a scale.
 */
package cn.syvefen.android.component.chat.window

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.ScaleConfig
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class ChatLongClickPopUp(context: Context) : BasePopupWindow(context) {
    /**
     * Set in onViewCreated; until then it is null and bindData's addView is skipped, so rows
     * appear only once the content view exists.
     */
    private var mContainer: LinearLayout? = null
    private var mArrow: ImageView? = null
    /**
     * Holds the last keyboard visibility reported to the keyboard listener; arrow placement is
     * skipped only when it is false.
     */
    private var mCanFitArrow: Boolean? = true

    private var onMenuItemClickListener: OnMenuItemClickListener? = null

    /**
     * title and icon fill a row's text and image resource; id is not read here and reaches the
     * listener inside the item.
     */
    class MenuItem(var title: String?, var icon: Int, val id: Int)

    interface OnMenuItemClickListener {
        fun onMenuItemClick(view: View?, menuItem: MenuItem?, index: Int)
    }

    /**
     * Each call appends rows after any existing ones, and a null list adds nothing; returns this
     * so it can be chained with setOnItemClickListener.
     */
    fun bindData(listMenuItems: List<MenuItem>?): ChatLongClickPopUp {
        listMenuItems?.forEachIndexed { i, item ->
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.c_ct_long_click_menu_item_single, null)
            view.findViewById<TextView>(R.id.textview).text = item.title
            view.findViewById<ImageView>(R.id.c_ct_long_click_icon).setImageResource(item.icon)
            // Ignores repeated clicks within 500 ms
            view.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis.minus(view.getLastClickTime()) >= 500) {
                        // The listener runs before dismissal and gets the row view, the item and
                        // its position in the list.
                        onMenuItemClickListener?.onMenuItemClick(view, item, i)

                        this@ChatLongClickPopUp.dismiss(true)
                    }
                    // Stored after every click, accepted or not, so each tap restarts the window:
                    // taps at t, t+400 and t+800 ms fire only the first, since each later tap is
                    // 400 ms after the one before.
                    view.setLastClickTime(currentTimeMillis)
                }
            })
            mContainer?.addView(view)
        }
        return this
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.c_ct_long_click_menu_single)
    }

    /**
     * Fades out while scaling with dismissAnimation, over 150 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .withScale(dismissAnimation)
            .toDismiss().apply {
                this.duration = 150
            }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN)
            .withScale(showAnimation)
            .toShow().apply {
                this.duration = 150
            }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Passes null to linkTo so a dismissed popup keeps no anchor link.
        linkTo(null)
    }

    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        super.onPopupLayout(popupRect, anchorRect)
        // The vertical gravity below is only logged; only the horizontal part moves the arrow.
        val gravity = computeGravity(popupRect, anchorRect)
        if (mCanFitArrow == false) return

        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> {
                SLogApi.dOnlyPrint("dev_tag", "Gravity.TOP")
            }
            Gravity.CENTER_VERTICAL -> {
                SLogApi.dOnlyPrint("dev_tag","Gravity.CENTER_VERTICAL")
            }
            Gravity.BOTTOM -> {
                SLogApi.dOnlyPrint("dev_tag","Gravity.BOTTOM")
            }
        }

        // Shift the arrow so it points at the horizontal center of the anchor
        when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> {
                IntArray(2).also {
                    mArrow?.getLocationOnScreen(it)
                }.also {
                    val arrowLeft = it[0]
                    mArrow?.let {
                        // Example: anchor left 100 and width 80 (center 140), arrow at screen x 20
                        // and width 16; 100 - 20 + 40 - 8 = 112, so the arrow's left moves to 132
                        // and its center to 140.
                        var translationX = anchorRect.left - arrowLeft + anchorRect.width() / 2
                        translationX -= mArrow?.width?.div(2) ?: 1
                        it.translationX = translationX.toFloat()
                    }
                }
                SLogApi.dOnlyPrint("dev_tag","Gravity.LEFT")
            }
            Gravity.RIGHT -> {
                IntArray(2).also {
                    mArrow?.getLocationOnScreen(it)
                }.also {
                    val arrowLeft = it[0]
                    mArrow?.let {
                        // Example: arrow at x 300 and width 16, anchor right 280 and width 80
                        // (center 240); 300 - 280 + 40 + 8 = 68, negated to -68, so the arrow's
                        // left moves to 232 and its center to 240.
                        var translationX = arrowLeft - anchorRect.right + anchorRect.width() / 2
                        translationX += mArrow?.width?.div(2) ?: 1
                        it.translationX = -translationX.toFloat()
                    }
                }
                SLogApi.dOnlyPrint("dev_tag","Gravity.RIGHT")
            }
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Puts the menu above the anchor and centered on it horizontally, the layout the arrow
        // adjustment starts from.
        setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        setBackgroundColor(Color.TRANSPARENT)

        mContainer = contentView.findViewById(R.id.container)
        mArrow = contentView.findViewById(R.id.triangle)

        // A non-focusable popup leaves input focus with the window below, so the chat keyboard can
        // stay open while the menu shows.
        popupWindow.isFocusable = false

        setOnKeyboardChangeListener { keyboardBounds, visible ->
            mCanFitArrow = visible
            // When the keyboard closes, the menu closes with it.
            if (!visible) {
                this.dismiss()
            }
        }
    }

    fun setOnItemClickListener(listener: OnMenuItemClickListener?): ChatLongClickPopUp {
        this.onMenuItemClickListener = listener
        return this
    }

    /**
     * Grows from nothing to full size around the bottom-center point (0.5, 1).
     */
    private val showAnimation = ScaleConfig().apply {
         scaleX(0f, 1f)
             .sclaeY(0f, 1f)
             .pivot(0.5f, 1f)
    }

    // Sets the end pivot fields of the superclass through reflection
    private val dismissAnimation = ScaleConfig().apply {
        // getDeclaredField throws when the field is missing rather than returning null, so these
        // null checks only cover a missing superclass.
        val declaredPivotX2 = this.javaClass.superclass?.getDeclaredField("pivotX2")
        declaredPivotX2?.let { px ->
            val declaredPivotY2 = this.javaClass.superclass?.getDeclaredField("pivotY2")
            declaredPivotY2?.let { py ->
                px.isAccessible = true
                py.isAccessible = true
                scaleX(0f, 1f)
                    .sclaeY(0f, 1f)
                // End pivots of 0.5 and 1 match showAnimation's pivot, so the menu shrinks toward
                // the same bottom-center point it grew from.
                px.set(this, 0.5f)
                py.set(this, 1f)
            }
        }
    }

    // BasePopup 3.x takes the content through setContentView once the popup is built.
    init {
        // Runs during construction, so the menu layout is in place before callers chain bindData
        // on the new instance.
        setContentView(onCreateContentView())
    }
}
