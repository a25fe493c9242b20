/*
 * Shows an auction level as a number label beside an optional level image, in a relative layout
 * that inflates its own content. Callers fill it with setPaiNodeInfo, show or hide the image with
 * setPaiNode1State, and dim or restore the whole node with reachGoal. All three act on the views
 * that initViews looks up once during construction.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AuctionPaiModel
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

class PaiPaiNodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var ivPaiNode1: ImageView? = null
    private var tvPaiNode: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_view_paipai_node, this)
        initViews()
    }

    private fun initViews() {
        ivPaiNode1 = findViewById(R.id.ivPaiNode1)
        tvPaiNode = findViewById(R.id.tvPaiNode)
    }

    /**
     * 是否达成目标
     */
    fun reachGoal(enable: Boolean) {
        // A reached goal draws fully opaque; otherwise the node and all its children fade to 40
        // percent.
        alpha = if (enable) 1f else 0.4F
    }

    fun setPaiNode1State(visible: Boolean) {
        ivPaiNode1?.visibleOrInvisible(visible)
    }

    @SuppressLint("SetTextI18n")
    fun setPaiNodeInfo(info: AuctionPaiModel) {
        // The label is set before the image step, so a null or empty levelUrl still updates the
        // text; the count is divided by 10000 and shown with the ten-thousand character.
        tvPaiNode?.text = (info.levelNum / 10000).toString() + "万"
        ivPaiNode1?.let { iv ->
            info.levelUrl?.let {
                if (it.isNullOrEmpty()) return
                // Skips the Glide load when the image view's activity has finished.
                if (!GlideUtils.isActivityFinished(iv.context)) {
                    Glide.with(iv).load(info.levelUrl).into(iv)
                }
            }
        }
    }
}
