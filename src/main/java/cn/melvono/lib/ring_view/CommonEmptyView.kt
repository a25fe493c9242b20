/*
 * A RelativeLayout that shows an empty-state block: an image, a title, a subtitle and an action
 * button stacked in an inflated LinearLayout container. Each property setter writes its value into
 * the matching child view through a safe call and then stores the field, so a setter run before
 * inflation only records the value. The init block inflates the layout, looks up the children,
 * wires the button to onActionClickListener and, only when XML attributes are present, pushes each
 * styled attribute through the same setters. The block is placed either by a top margin or by
 * vertical centering, chosen by emptyCenter.
 */
package cn.melvono.lib.ring_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.quarolor.lib_dialog.base.getDp
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class CommonEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Receives the action button itself as the clicked view.
     */
    interface OnActionClickListener {
        fun onActionClick(view: View)
    }

    /**
     * While this is null, taps on the action button do nothing.
     */
    var onActionClickListener: OnActionClickListener? = null

    /**
     * A drawable resource id, not a Drawable; 0 until set.
     */
    var emptyImage: Int = 0
        set(value) {
            emptyImageView?.setImageResource(value)
            field = value
        }
    /**
     * Passed straight to View.alpha, where 0 is fully transparent and 1 is opaque.
     */
    var emptyImageAlpha: Float = 1f
        set(value) {
            emptyImageView?.alpha = value
            field = value
        }
    /**
     * A null or empty value hides the title with GONE, so it takes no space in the container; a
     * missing XML attribute gives null and therefore hides it.
     */
    var emptyDesc: String? = ""
        set(value) {
            if (value.isNullOrEmpty()) {
                emptyDescTextView?.visibility = View.GONE
            } else {
                emptyDescTextView?.visibility = View.VISIBLE

                emptyDescTextView?.text = value
            }
            field = value
        }
    /**
     * A resolved color int, not a color resource id.
     */
    var emptyDescColor: Int = 0
        set(value) {
            emptyDescTextView?.setTextColor(value)
            field = value
        }
    /**
     * Taken as sp by TextView.textSize.
     */
    var emptyDescSize: Float = 0f
        set(value) {
            emptyDescTextView?.textSize = value
            field = value
        }

    /**
     * Follows the same hide-or-show rule as emptyDesc.
     */
    var emptySubDesc: String? = ""               //副标题的文案
        set(value) {
            if (value.isNullOrEmpty()) {
                emptySubDescTextView?.visibility = View.GONE
            } else {
                emptySubDescTextView?.visibility = View.VISIBLE
                emptySubDescTextView?.text = value
            }
            field = value
        }

    var emptySubDescColor: Int = 0
        set(value) {
            emptySubDescTextView?.setTextColor(value)
            field = value
        }
    var emptySubDescSize: Float = 0f
        set(value) {
            emptySubDescTextView?.textSize = value
            field = value
        }
    var emptyMarginTop: Int = 0
        set(value) {
            // Mutates the existing layout params and requests a layout, so a change after the
            // first layout shows at once.
            val layoutParams: ViewGroup.MarginLayoutParams? =
                llContainer?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = value
            llContainer?.requestLayout()
            field = value
        }

    /**
     * Centering zeroes the top margin so the block sits in the true middle; turning it off removes
     * the rule and restores the stored emptyMarginTop, so that value survives a round trip through
     * centering.
     */
    var emptyCenter: Boolean = false
        set(value) {
            if (value) {
                var layoutParams: ViewGroup.MarginLayoutParams? =
                    llContainer?.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParams?.topMargin = 0
                var layoutParams1: LayoutParams? =
                    llContainer?.layoutParams as? LayoutParams
                layoutParams1?.addRule(CENTER_VERTICAL)
            } else {
                var layoutParams: LayoutParams? =
                    llContainer?.layoutParams as? LayoutParams
                layoutParams?.removeRule(CENTER_VERTICAL)
                var layoutParams1: ViewGroup.MarginLayoutParams? =
                    llContainer?.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParams1?.topMargin = emptyMarginTop
            }
            llContainer?.requestLayout()
            field = value
        }

    /**
     * Non-null, so an empty string is the only way to hide the button.
     */
    var emptyActionText: String = ""
        set(value) {
            if (value.isEmpty()) {
                btnAction?.visibility = View.GONE
            } else {
                btnAction?.visibility = View.VISIBLE
                btnAction?.text = value
            }
            field = value
        }
    private var llContainer: LinearLayout? = null
    private var emptyImageView: ImageView? = null
    /**
     * Public so callers can restyle the text views and the button directly beyond what the
     * properties cover.
     */
    var emptyDescTextView: TextView? = null
     var emptySubDescTextView: TextView? = null
    var btnAction: TextView? = null

    init {
        // llContainer is still null here, so this only stores the field; without XML attributes
        // the value never reaches the container and the layout file's own margin stays.
        emptyMarginTop = 152.getDp()
        // Inflating with this as the root attaches the layout's views as children of this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.widget_view_common_empty, this)
        llContainer = findViewById(R.id.llContainer)
        emptyImageView = findViewById(R.id.ivImage)
        emptyDescTextView = findViewById(R.id.tvDesc)
        emptySubDescTextView=findViewById(R.id.tvSubDesc)
        btnAction = findViewById(R.id.btnAction)
        btnAction?.setOnClickListener {
            onActionClickListener?.onActionClick(it)
        }
        // The setters below only reach the views because they run after the findViewById lookups.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyView)
            // With the attribute unset the default list image is used; when attrs is null no image
            // is set at all.
            emptyImage = typedArray.getResourceId(R.styleable.CommonEmptyView_emptyImage, R.drawable.img_empty_list_default)
            emptyImageAlpha = typedArray.getFloat(R.styleable.CommonEmptyView_emptyImageAlpah, emptyImageAlpha)
            emptyDesc = typedArray.getString(R.styleable.CommonEmptyView_emptyDesc)
            emptyDescColor = typedArray.getColor(R.styleable.CommonEmptyView_emptyDescColor, ContextCompat.getColor(context, R.color.color_s_06))
            // textSize reads its value as sp, while a dimension from XML comes back in pixels, so
            // it is turned back into sp; the fallback is 15sp.
            emptyDescSize = typedArray.getDimension(R.styleable.CommonEmptyView_emptyDescSize, 15f * resources.displayMetrics.scaledDensity) / resources.displayMetrics.scaledDensity
            emptySubDesc = typedArray.getString(R.styleable.CommonEmptyView_emptySubDesc)
            emptySubDescColor = typedArray.getColor(R.styleable.CommonEmptyView_emptySubDescColor, ContextCompat.getColor(context, R.color.color_s_19))
            // Same pixel-to-sp round trip as the title, with a 13sp fallback: at scaledDensity 2.5
            // the fallback is 32.5px, divided back to 13.
            emptySubDescSize = typedArray.getDimension(R.styleable.CommonEmptyView_emptySubDescSize, 13f * resources.displayMetrics.scaledDensity) / resources.displayMetrics.scaledDensity
            // Read before emptyCenter so the non-centered branch below restores the XML margin
            // rather than the init value.
            emptyMarginTop = typedArray.getDimensionPixelSize(R.styleable.CommonEmptyView_emptyMarginTop, emptyMarginTop)
            emptyCenter = typedArray.getBoolean(R.styleable.CommonEmptyView_emptyCenter, emptyCenter)
            emptyActionText = typedArray.getString(R.styleable.CommonEmptyView_emptyActionText) ?: ""
            // Applies the final placement once every attribute has been read, using the margin and
            // centering values now stored.
            if (emptyCenter) {
                var layoutParams: ViewGroup.MarginLayoutParams? =
                    llContainer?.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParams?.topMargin = 0
                var layoutParams1: LayoutParams? =
                    llContainer?.layoutParams as? LayoutParams
                layoutParams1?.addRule(CENTER_VERTICAL)
            } else {
                var layoutParams: LayoutParams? =
                    llContainer?.layoutParams as? LayoutParams
                layoutParams?.removeRule(CENTER_VERTICAL)
                var layoutParams1: ViewGroup.MarginLayoutParams? =
                    llContainer?.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParams1?.topMargin = emptyMarginTop
            }
            // Recycled last, since every getter above reads from the typed array.
            typedArray.recycle()
        }
    }
}
