/*
 * Custom compound view for one connection-type item, with a title, a description, an optional
 * recommend badge and a head image. It inflates its layout and fills it from styled attributes
 * once, during construction. No method here changes the content afterwards.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpItemViewConnectTypeBinding
import kotlin.jvm.JvmOverloads

class RingVideoPartyConnectTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var viewBinding: CVpItemViewConnectTypeBinding? = null
    private var mTitle: String? = null
    private var mDesc: String? = null
    /**
     * This stays null when no attributes are given, and initData treats null the same as false.
     */
    private var isShowRecommend: Boolean? = null
    private var iconImageDrawable: Drawable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_item_view_connect_type, this)
        viewBinding = CVpItemViewConnectTypeBinding.bind(this)

        if (attrs != null) {
            // apply scopes the reads to the typed array, and the array is recycled in the same
            // block once the reads are done.
            context.obtainStyledAttributes(attrs, R.styleable.VPConnectType).apply {
                mTitle = getString(R.styleable.VPConnectType_c_vp_title)
                mDesc = getString(R.styleable.VPConnectType_c_vp_desc)
                isShowRecommend = getBoolean(R.styleable.VPConnectType_c_vp_recommend_flag,false)
                iconImageDrawable = getDrawable(R.styleable.VPConnectType_c_vp_icon_image)
                recycle()
            }
        }
        initData()
    }

    private fun initData() {
        viewBinding?.tvTitle?.text = mTitle
        viewBinding?.tvDesc?.text = mDesc
        // Only switches the badge on, so when the flag is off the layout's own visibility is kept.
        if (isShowRecommend==true) {
            viewBinding?.tvRecommend?.visibility = View.VISIBLE
        }
        // The image is set only when a drawable was given, so the layout's default image stays
        // otherwise.
        iconImageDrawable?.let {
            viewBinding?.imgHead?.setImageDrawable(it)
        }

    }
}
