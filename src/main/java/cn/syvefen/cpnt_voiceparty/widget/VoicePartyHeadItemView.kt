/*
 * Shows one header row for a voice party: a band icon, a title and a content slot that holds
 * either an avatar ring board or a short text line, chosen by a title-source code. Background,
 * icon, title and title colour come from XML attributes during construction, and the same
 * properties can be set later; each applies only a value above 0 or a non-empty title. bindData
 * clears the slot and refills it on every call, reusing the avatar board, text view and layout
 * params cached in fields. destroy releases avatar images and drops those cached objects, so the
 * next bindData builds new ones.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.RingGiftItemModel
import cn.syvefen.android.chatroom.view.ChatRoomRingBoardLayout
import cn.syvefen.cpnt_voiceparty.R

import com.bumptech.glide.Glide

class VoicePartyHeadItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ivBand: ImageView? = null
    private var tvBandName: TextView? = null
    private var flContent: FrameLayout? = null

    /**
     * Resource id of the background; 0 or a negative id is stored but leaves the current
     * background untouched.
     */
    var powerBandItemBg = 0
        set(value) {
            if (value > 0) {
                setBackgroundResource(value)
            }
            field = value
        }

    var powerBandItemIcon = 0
        set(value) {
            if (value > 0) {
                ivBand?.setImageResource(value)
            }
            field = value
        }

    var powerBandItemTitle: String? = null
        set(value) {
            if (!value.isNullOrEmpty()) {
                tvBandName?.text = value
            }
            field = value
        }

    /**
     * Holds a colour resource id, not a colour value; the setter resolves it through resources
     * only when it is above 0.
     */
    var powerBandItemTitleColor = 0
        set(value) {
            if (value > 0) {
                tvBandName?.setTextColor(resources.getColor(value))
            }
            field = value
        }

    private var chatRoomRingBoardLayout: ChatRoomRingBoardLayout? = null
    private var tvDesc: TextView? = null
    private var contentLayoutParams: FrameLayout.LayoutParams? = null

    /**
     * Codes passed as titleSource to bindData; any other value leaves the content slot empty after
     * it is cleared.
     */
    companion object {
        const val TITLE_AVATAR_SOURCE_POWER_BAND = 1
        const val TITLE_AVATAR_SOURCE_HALL_OF_FAME = 2
        const val TITLE_AVATAR_SOURCE_PARTY_NOTICE = 3
    }

    /**
     * Order matters: the layout must be inflated and the views looked up before initAttrs runs,
     * because the property setters write into ivBand and tvBandName and skip them silently while
     * they are null.
     */
    init {
        View.inflate(context, R.layout.c_vp_layout_power_band_item_view, this)
        initViews()
        initAttrs(attrs)
    }


    /**
     * Creates the board once and keeps it in a field, so later calls return the same instance
     * until destroy clears it.
     */
    private fun buildAvatarView(): ChatRoomRingBoardLayout {
        return chatRoomRingBoardLayout ?: ChatRoomRingBoardLayout(context).apply {
            chatRoomRingBoardLayout = this
        }
    }

    private fun buildDescView(): TextView {
        return tvDesc ?: TextView(context).apply {
            tvDesc = this
        }
    }

    /**
     * One params object is shared by whichever view goes into the slot, since only one of them is
     * attached at a time.
     */
    private fun buildLayoutParams(): FrameLayout.LayoutParams {
        return contentLayoutParams ?: FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            contentLayoutParams = this
        }
    }

    private fun initAttrs(attributeSet: AttributeSet?) {
        attributeSet?.let {
            context.obtainStyledAttributes(it, R.styleable.VoicePartyHeadItemView).apply {
                powerBandItemBg = getResourceId(R.styleable.VoicePartyHeadItemView_power_band_item_background, 0)
                powerBandItemIcon = getResourceId(R.styleable.VoicePartyHeadItemView_power_band_item_icon, 0)
                powerBandItemTitle = getString(R.styleable.VoicePartyHeadItemView_power_band_item_title)
                // The colour is a colour resource id, read from its own attribute.
                powerBandItemTitleColor = getResourceId(R.styleable.VoicePartyHeadItemView_power_band_item_title_color, 0)
                recycle()
            }
        }
    }

    private fun initViews() {
        ivBand = findViewById(R.id.ivBand)
        tvBandName = findViewById(R.id.tvBandName)
        flContent = findViewById(R.id.flContent)
    }

    /**
     * A null or empty title keeps the title text that is already shown.
     */
    fun bindData(titleSource: Int, title: String?, list: List<RingGiftItemModel>?) {
        if (!title.isNullOrEmpty()) {
            tvBandName?.text = title
        }
        // Clearing first is required: the cached board or text view may still be attached from the
        // previous call, and adding a view that already has a parent throws.
        flContent?.removeAllViews()
        when (titleSource) {
            TITLE_AVATAR_SOURCE_POWER_BAND -> {
                if (!list.isNullOrEmpty()) {
                    buildAvatarView().apply {
                        setHeadDatas(list)
                        flContent?.addView(this, buildLayoutParams())
                    }
                }else{
                    buildDescView().apply {
                        text = "暂无群主上榜"
                        setTextColor(resources.getColor(R.color.white))
                        textSize = 12f
                        flContent?.addView(this, buildLayoutParams())
                    }
                }
            }

            // A hall-of-fame source with a null or empty list leaves the slot empty.
            TITLE_AVATAR_SOURCE_HALL_OF_FAME -> {
                if (!list.isNullOrEmpty()) {
                    buildAvatarView().apply {
                        setHeadDatas(list)
                        flContent?.addView(this, buildLayoutParams())
                    }
                }
            }

            TITLE_AVATAR_SOURCE_PARTY_NOTICE -> {
                buildDescView().apply {
                    text = "派对上新管理规范"
                    setTextColor(resources.getColor(R.color.color_s_15))
                    textSize = 12f
                    flContent?.addView(this, buildLayoutParams())
                }
            }
        }
    }

    /**
     * Clears Glide loads on every RingAvatarView that is a direct child of the board before
     * emptying it, so pending image requests are cancelled rather than landing on detached views.
     */
    fun destroy() {
        background = null
        flContent?.removeAllViews()
        chatRoomRingBoardLayout?.let { host ->
            for (i in 0 until host.childCount) {
                val child = host.getChildAt(i)
                if (child is RingAvatarView) {
                    Glide.with(child.context).clear(child)
                    child.setImageDrawable(null)
                }
            }
            host.removeAllViews()
            chatRoomRingBoardLayout = null
        }
        // Dropping the cached text view and params makes the next bindData create fresh ones.
        tvDesc = null
        contentLayoutParams = null
    }
}
