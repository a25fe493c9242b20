/*
 * A rounded, flat card that shows one popular singing topic: title, content text, icon, a
 * left-to-right gradient built from two colors with percentage transparencies, and a nine-patch
 * background loaded from a URL. Tapping the card asks the server for a recommended room for the
 * topic and, when one comes back, joins it through the chat room router, while a click analytics
 * event is sent right away. The binding is inflated when the card is built, so setData and
 * setMinStyle can be called at any time after that.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.chatroom.utils.NinePatchUtil
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.KtvZoneInfo
import cn.syvefen.cpnt_voiceparty.bean.MusicRecommendRoomBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpMusicHotTopicItemViewBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmOverloads

/**
 * @description 推荐唱歌话题内容
 */
class MusicHotTopicItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    /**
     * The binding is inflated with attachToParent set to true, so the layout's views become direct
     * children of this card.
     */
    private val mViewBinding = CVpMusicHotTopicItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    private fun initViews() {
        radius = 8.dp.toFloat()
        cardElevation = 0f
    }

    /**
     * Builds an ARGB int from an alpha percentage and a "#RRGGBB" string by putting a two-digit
     * alpha hex in front of the color digits. For example, alphaP 80 with "#FF0000" gives
     * 80*255/100 = 204, which is "cc", so the color is "#ccFF0000". If either argument is null or
     * the string is empty, it returns 0, which is fully transparent.
     */
    private fun translateColor(alphaP: Int?, startColor: String?): Int {
        return if (alphaP != null && startColor != null && startColor.length >= 1) {
            // Integer division truncates, so 50% gives 127, not 128. Below 7% the hex has a single
            // digit and is padded with a leading zero.
            val alphaValue = alphaP * 255 / 100
            val alpha = Integer.toHexString(alphaValue).padStart(2, '0')
            // Drops the first character, which is expected to be '#', so the alpha can go right
            // after the new '#'.
            val color = startColor.substring(1)
            Color.parseColor("#$alpha$color")
        } else {
            0
        }
    }

    /**
     * If data is null, the title and content are null, Glide loads null, and both gradient ends
     * are transparent. Each call sets a new click listener, so a click always uses the data from
     * the most recent call.
     */
    fun setData(data: KtvZoneInfo.PopularTopics?) {
        mViewBinding.tvTitle.text = data?.topicName
        mViewBinding.tvContent.text = data?.content
        Glide.with(this@MusicHotTopicItemView)
            .load(data?.iconUrl)
            .into(mViewBinding.imgIcon)

        // Each end of the gradient goes through translateColor on its own, so a missing color or
        // transparency makes only that end transparent.
        val colors = intArrayOf(
            translateColor(data?.startTransparency, data?.startColor),
            translateColor(data?.endTransparency, data?.endColor)
        )
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        gradientDrawable.cornerRadius = Dp2pxUtils.dip2px(8f).toFloat()
        mViewBinding.container.setBackgroundDrawable(gradientDrawable)
        NinePatchUtil.setNinepatchBackground(mViewBinding.bgView, data?.bgUrlForAndroid, 0)
        mViewBinding.container.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // ignore clicks within 500 ms of the previous one
            if (currentTime - it.lastClickTime >= 500) {
                // The topic id is sent inside a one-element array, serialized to JSON under "ext".
                // The array is built even when topicId is null.
                val ext = hashMapOf("topicIdList" to arrayOf(data?.topicId))
                val map = hashMapOf<String, Any?>(
                    "recId" to 9,
                    "ext" to JsonUtils.toJson(ext)
                )
                RingHouseApi.getRecommendRoomId(map).subscribe(object : HttpSubscriber<RequestResult<MusicRecommendRoomBean>>() {
                    override fun success(t: RequestResult<MusicRecommendRoomBean>?) {
                        // The response can arrive after the card has left the window. In that case
                        // it returns early so that no room is joined from a detached view.
                        if (!isAttachedToWindow) {
                            return
                        }

                        // Uses only the first recommended room. If roomIds is empty, roomId is
                        // null.
                        val roomId = t?.data?.roomIds?.firstOrNull()
                        // The toast is shown only when there is no room and the server sent a
                        // message. If there is no room and the message is empty, the code goes on
                        // to joinRoom with a null roomId.
                        if (roomId == null && !t?.failedMsg.isNullOrEmpty()) {
                            t?.failedMsg?.toast()
                            return
                        }
                        ChatRoomRouter.joinRoom(
                            roomId = roomId,
                            joinType = 28,
                            isSlideRoom = ChatRoomHelper.openSlideRoomPushToGlobal(),
                            scene = "CARD:MUSIC_HOT_TOPIC",
                            ext = getExtParams(data)
                        )

                    }

                    override fun error(code: Int, message: String?) {
                    }
                })
                // The analytics event fires when the click is handled, whatever the result of the
                // room request.
                val analyticsParams = HashMap<String, Any?>().apply {
                    this["topic"] = data?.topicId
                }
                RingAnalyticsV2.getInstance()
                    .onEvent("clk", "GroupChat_Music_Topic_Clk", analyticsParams)
            }
            // This runs on every click, including ignored ones, so fast tapping keeps pushing the
            // window forward. For taps at 0, 400 and 800 ms, only the first goes through, because
            // 800 - 400 is less than 500.
            it.lastClickTime = currentTime
        }
    }

    /**
     * Serializes a one-key map holding the topic id. The result is passed as the ext argument when
     * joining the room.
     */
    fun getExtParams(data: KtvZoneInfo.PopularTopics?): String? {
        val map = LinkedHashMap<String, String?>()
        map["topicId"] = data?.topicId
        return JsonUtils.toJson(map)
    }

    /**
     * A compact layout: hides the icon, centers the title group, and ties the title group's end to
     * the parent's end so it stretches across the card.
     */
    fun setMinStyle() {
        mViewBinding.imgIcon.visibleOrGone(false)
        mViewBinding.vgTitle.gravity = Gravity.CENTER
        val layoutParams = mViewBinding.vgTitle.layoutParams
        // endToEnd exists only on ConstraintLayout params. With other params, only the icon and
        // gravity change.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            mViewBinding.vgTitle.layoutParams = layoutParams
        }
    }
}
