/*
 * Shows a MelancholyMasterModel as a card with an avatar, signature, completion record and a row
 * of tag chips, and switches between a large and a small panel. The constructor runs initView,
 * which wires the up, down and root clicks and renders a fixed placeholder tag list until setData
 * replaces it with the model's tags. When the buttons change the panel, the new state goes out
 * through expandCallback. show sets the panel from the caller without calling it. Root clicks read
 * mModel, so a click before setData logs an error and sends the event with a null tuid.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewMelancholyBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.data.MelancholyMasterModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

class MelancholyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot is true, so the layout's views become direct children of this ConstraintLayout.
     */
    private val binding = CVpViewMelancholyBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Holds the last non-null model passed to setData and stays null until then.
     */
    private var mModel: MelancholyMasterModel? = null
    /**
     * Only the up and down button clicks notify this; show never does.
     */
    var expandCallback: ExpandCallback? = null
    init {
        initView(context)
    }

    @SuppressLint("SetTextI18n")
    private fun createFlexItem(tag: String,context: Context): TextView = TextView(context).apply {
        text = tag
        textSize = 10f
        gravity = Gravity.CENTER
        includeFontPadding = false
        setPadding(6.dp, 0, 6.dp, 0)
        setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 14.dp).apply {
            setMargins(0, 0, 4.dp, 0.dp)
        }
        background = ContextCompat.getDrawable(context, R.drawable.c_vp_bg_melancholy_tag)
        maxLines = 1
    }


    private fun initView(context: Context) {
        // Placeholder tags stay visible until setData runs. If the model's tagList is null or
        // empty, the container is hidden instead.
        renderTags(context, listOf("心里咨询","情感疏导","职场解惑","职场","呵呵哒"))
        binding.ivBtnUp.singleClick(500) {
            letGone(binding.clBigPanel)
            letVisible(binding.clSmallPanel)
            expandCallback?.onStateChange(false)
        }

        binding.ivBtnDown.singleClick(500) {
            letGone(binding.clSmallPanel)
            letVisible(binding.clBigPanel)
            expandCallback?.onStateChange(true)
        }

        // The analytics event is sent whether or not a homepage URL was available to open.
        binding.melancholyRoot.singleClick(500) {
            mModel?.homepageUrl?.let {
                ChatRoomRouter.openH5Router(it)
            } ?: run {
                vpLogE(this,"Melancholy","打开解忧师主页失败，homepageUrl = null")
            }
            val map = mutableMapOf<String,Any?>()
            map["tuid"] = mModel?.userId
            RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_OwnerBannerClk",map)
        }
    }

    private fun renderTags(context: Context,tagList: List<String>?) {
        // Null and empty lists are handled the same way: the container is hidden and any old chips
        // are left in it.
        if (tagList.isNullOrEmpty()) {
            letGone(binding.tagContainer)
            return
        } else {
            letVisible(binding.tagContainer)
            // renderTags runs once at init and again on every setData, so the old chips must be
            // cleared first or the tags would pile up.
            binding.tagContainer.removeAllViews()
            tagList.forEach { tag ->
                binding.tagContainer.addView(createFlexItem(tag, context))
            }
        }
    }

    fun setData(model: MelancholyMasterModel?) {
        // A null model is ignored, and the previously bound data stays on screen.
        model ?: return
        this.mModel = model
        HeadHelper.setNewAvatar(binding.head, model.avatarName ,model.avatarColor)
        binding.tvName.text = model.signature
        // A null count counts as 0 and hides the record line. For example, completeCount 12 and
        // positiveCommentRate 98 put 12 and 98% into the text.
        val completeCount = model.completeCount ?: 0
        if (completeCount == 0) {
            letGone(binding.tvRecord)
        } else {
            letVisible(binding.tvRecord)
            binding.tvRecord.text = "解忧${completeCount}次 | 好评${model.positiveCommentRate}%"
        }
        renderTags(this.context, model.tagList)
    }

    /**
     * A null argument counts as expanded, and only an explicit false shows the small panel.
     */
    fun show(isExpand:Boolean? = true) {
        letVisible(this)
        if (isExpand == false) {
            letGone(binding.clBigPanel)
            letVisible(binding.clSmallPanel)
        } else {
            letGone(binding.clSmallPanel)
            letVisible(binding.clBigPanel)
        }
    }

    interface ExpandCallback {
        fun onStateChange(isExpand: Boolean)
    }
}
