/*
 * Renders a shared-game card, filled from JSON or from a GameShareModel, showing a name, a
 * description and a rounded thumbnail. The JSON path parses the model and keeps it, and the click
 * handler reads that model to route to its ringUrl through RingRouter. Clicks are debounced, and
 * they are ignored while MediaUtil reports a conflict or when publishSource is "publish".
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.GameShareModel
import cn.syvefen.android.chatroom.databinding.CCtLayoutGameShareCardViewBinding
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.quarolor.android.component.RingRouter
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform

import kotlin.jvm.JvmOverloads

class GameShareCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    CommonView {
    private val glideRoundTransform by lazy { GlideRoundTransform(8) }
    private var gameShareModel: GameShareModel? = null
    private var binding: CCtLayoutGameShareCardViewBinding?=null
    var publishSource: String? = ""

    init {
        binding = CCtLayoutGameShareCardViewBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_s14_corner_12)
        setPadding(0, 0, 0, dp(16))
        setOnClickListener {
            val now = System.currentTimeMillis()
            // The last-click time is stamped on every tap, even ignored ones, so rapid taps keep
            // pushing the window forward. With taps at t, t+400 and t+800, only the first one can
            // navigate.
            if (now - this.getLastClickTime() >= 500) {
                if (!MediaUtil.checkConflict() && "publish" != publishSource) {
                    gameShareModel?.ringUrl.takeIf { !it.isNullOrEmpty() }?.let {
                        RingRouter.instance().build(it).navigate()
                    }
                }
            }
            this.setLastClickTime(now)
        }
    }

    private fun loadThumb(url: String?) {
        // Skips loading once GlideUtils reports the host activity as finished. The same default
        // drawable serves as both the placeholder and the error image.
        if (GlideUtils.isActivityFinished(context)) return
        binding?.ivGameAvatar?.let {
            val resId = R.drawable.c_ct_icon_common_default_img
            Glide.with(this)
                .run { asDrawable().load(url) }
                .placeholder(resId)
                .error(resId)
                .transform(glideRoundTransform)
                .into(it)
        }
    }

    override fun bindData(json: String?) {
        if (json.isNullOrEmpty()) return
        gameShareModel = GsonTool.jsonToEntity(json, GameShareModel::class.java)
        bindData(gameShareModel)
    }

    /**
     * This overload does not store the model, unlike the JSON one, so clicks still use whatever
     * the JSON path last parsed. A null model leaves the previous text in place.
     */
    fun bindData(model: GameShareModel?) {
        model ?: return
        binding?.run {
            tvGameName.text = model.appName
            tvGameDesc.text = model.desc
            loadThumb(model.thumb)
        }
    }
}
