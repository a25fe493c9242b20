/*
 * Shows a two-person pairing card. loadUser loads a remote image into the background, writes a
 * two-line colored caption from both users' signatures, and sets both avatars with gender-colored
 * 1dp rings. The receiver comes first everywhere, in the first caption line and in the start
 * avatar, and the sender comes second. Every view comes from a binding inflated once in init, and
 * each later step reads it through safe calls.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.utils.MateActivityUtil
import cn.syvefen.android.chatroom.bean.CpUser
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.databinding.CVpCpDatingPlanViewBinding
import cn.syvefen.cpnt_voiceparty.util.CommonUtil

import com.bumptech.glide.Glide

import kotlin.jvm.JvmOverloads

class CPDatingPlanView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Set in init and never reset, so it stays non-null for the view's life; the nullable type
     * only forces the ?. calls below.
     */
    private var viewBinding: CVpCpDatingPlanViewBinding? = null

    init {
        viewBinding = CVpCpDatingPlanViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each color call follows the text it applies to, so names are yellow and the fixed suffixes
     * white. The start name is formatted with 6 and the end name with 7.
     */
    private fun bindCpName(startName: String?, endName: String?) {
        SpanUtils.with(viewBinding?.tvCpName)
            .append(CommonUtil.getFormatContent(startName, 6))
            .setForegroundColor(Color.parseColor("#FFF500"))
            .append("的CP").setForegroundColor(Color.parseColor("#FFFFFF"))
            .append("\n")
            .append(CommonUtil.getFormatContent(endName, 7))
            .setForegroundColor(Color.parseColor("#FFF500"))
            .append("驾到").setForegroundColor(Color.parseColor("#FFFFFF"))
            .create()
    }

    private fun bindUserAvatar(firstUser: CpUser, secondUser: CpUser) {
        HeadHelper.setNewAvatar(viewBinding?.startAvatar, firstUser.avatarName, firstUser.avatarColor)
        HeadHelper.setNewAvatar(viewBinding?.secondAvatar, secondUser.avatarName, secondUser.avatarColor)
        bindUserAvatarBorder(firstUser, secondUser)
    }

    private fun bindUserAvatarBorder(firstUser: CpUser, secondUser: CpUser) {
        viewBinding?.startAvatar?.borderWidth = 1.dp
        viewBinding?.secondAvatar?.borderWidth = 1.dp
        bindUserBorderByGender(viewBinding?.startAvatar, firstUser.gender)
        bindUserBorderByGender(viewBinding?.secondAvatar, secondUser.gender)
    }

    /**
     * Gender 1 gets #FF6682. Gender 0 and every other value get #6675FF, so an unknown gender
     * looks the same as 0.
     */
    private fun bindUserBorderByGender(avatarView: RingAvatarView?, gender: Int) {
        avatarView?.borderColor = when (gender) {
            1 -> Color.parseColor("#FF6682")
            0 -> Color.parseColor("#6675FF")
            else -> Color.parseColor("#6675FF")
        }
    }

    private fun bindViewBg(bubbleStyle: String) {
        viewBinding?.cpDatingPlaneBg?.let {
            // Glide.with throws on a destroyed Activity, so the load is skipped when the activity
            // is reported finished. The background then keeps whatever image it already had.
            if (!MateActivityUtil.isActivityFinished(context)) {
                Glide.with(context).load(bubbleStyle).into(it)
            }
        }
    }

    fun loadUser(senderUser: CpUser, receiverUser: CpUser, bubbleStyle: String) {
        bindViewBg(bubbleStyle)
        bindCpName(receiverUser.signature, senderUser.signature)
        bindUserAvatar(receiverUser, senderUser)
    }
}
