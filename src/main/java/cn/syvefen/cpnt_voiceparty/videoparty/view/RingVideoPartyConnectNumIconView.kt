/*
 * Custom compound view that shows an icon image with a name label and switches between three
 * looks: disabled, selected and normal. The drawables and name are read once from styled
 * attributes in the constructor, and then the initial look is applied. reset() restores the name
 * and picks the look from the view's own isEnabled and isSelected flags, with disabled taking
 * precedence. setEnable(true) and setSelect(false) don't set a look themselves; they fall back to
 * reset(), so the result depends on those flags.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpItemViewConnectNumBinding
import kotlin.jvm.JvmOverloads

class RingVideoPartyConnectNumIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound in init right after inflation; each later access goes through it null-safely.
     */
    private var viewBinding: CVpItemViewConnectNumBinding? = null
    /**
     * These attribute values stay null when the view is created without an AttributeSet.
     */
    private var mIconBackgroundSelected: Drawable? = null
    private var mIconBackgroundEnable: Drawable? = null
    private var mIconDrawable: Drawable? = null
    private var mIconBackground: Drawable? = null
    private var mIconName: String? = null

    init {
        // Inflation must come first: bind() looks up child views that exist only once the layout
        // is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.c_vp_item_view_connect_num, this)
        viewBinding = CVpItemViewConnectNumBinding.bind(this)
        if (attrs != null) {
            val array =
                context.obtainStyledAttributes(attrs, R.styleable.VPConnectIcon)

            mIconBackgroundSelected =
                array.getDrawable(R.styleable.VPConnectIcon_c_vp_background_selected)
            mIconBackgroundEnable =
                array.getDrawable(R.styleable.VPConnectIcon_c_vp_background_enable)
            mIconDrawable = array.getDrawable(R.styleable.VPConnectIcon_c_vp_image)
            mIconBackground = array.getDrawable(R.styleable.VPConnectIcon_c_vp_background)
            mIconName = array.getString(R.styleable.VPConnectIcon_c_vp_icon_name)
            // The typed array is recycled once all values are read and must not be used after
            // this.
            array.recycle()
        }
        // Runs after the attributes are read, so the image, name and first look use those values.
        initData()
    }

    private fun initData() {
        viewBinding?.iconImage?.setImageDrawable(mIconDrawable)
        viewBinding?.iconName?.text = mIconName
        reset()
    }

    /**
     * Rewriting the name first clears any suffix added by setEnable(false). For example, an
     * enabled view whose isSelected is true ends in setSelect(true).
     */
    fun reset() {
        viewBinding?.iconName?.text = mIconName
        if (!isEnabled) {
            setEnable(false)
        } else if (isSelected) {
            setSelect(true)
        } else {
            setNormal()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setEnable(enable: Boolean) {
        // This changes only the child views and not the view's own isEnabled, so a later reset()
        // still chooses the look from that flag.
        if (!enable) {
            viewBinding?.iconImage?.alpha = 0.4f
            viewBinding?.iconImage?.background = mIconBackgroundEnable
            viewBinding?.iconName?.alpha = 0.4f
            viewBinding?.iconName?.text = "$mIconName（不可用）"
        } else {
            reset()
        }
    }

    /**
     * Leaves the name text and the label's selected flag as they are.
     */
    fun setNormal() {
        viewBinding?.iconImage?.alpha = 1.0f
        viewBinding?.iconImage?.background = mIconBackground
        viewBinding?.iconName?.alpha = 1.0f
    }

    fun setSelect(select: Boolean) {
        // The label's selected flag is set in both branches, before the look is chosen.
        viewBinding?.iconName?.isSelected = select
        if (select) {
            viewBinding?.iconImage?.alpha = 1.0f
            viewBinding?.iconImage?.background = mIconBackgroundSelected
            viewBinding?.iconName?.alpha = 1.0f
        } else {
            // If the view's own isSelected is still true, reset() applies the selected look again.
            reset()
        }
    }
}
