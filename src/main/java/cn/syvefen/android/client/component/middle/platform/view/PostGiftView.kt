/*
 * Shows a compact summary of who sent gifts to a post: up to three stacked gifter avatars, a
 * formatted gifter count and, optionally, a formatted power total, and opens a gift web page when
 * tapped. A caller passes the post id, author id and gift data to updateUi. When there are no
 * gifters it hides the whole view. Otherwise it stores the two ids, fills the avatars through the
 * head helper service obtained from the router, and applies a dark or a normal color set. The
 * click listener set up in the constructor reads the stored ids later, so it sends the values from
 * the last updateUi call that got past the empty checks.
 */
package cn.syvefen.android.client.component.middle.platform.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.bean.gift.GiftMap
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.utils.ext.lastClickTime

import com.syvefen.android.client.component.middle.platform.R

open class PostGiftView : FrameLayout {
    /**
     * Resolved from the router on first use. When the service is not available the value is null,
     * every setNewAvatar call below is skipped by the safe call, and the avatars keep whatever
     * image they already showed.
     */
    private val headHelperService: HeadHelperService? by lazy {
        RingRouter.instance().service(HeadHelperService::class.java)
    }
    var giftMap: GiftMap? = null//礼物数据
    var postId: String? = null
    var authorIdEcpt: String? = null

    /**
     * The one-argument constructor delegates to the two-argument one, so an instance built either
     * way inflates view_post_gift into itself and gets the click handler.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_post_gift, this)
        setOnClickListener {
            val now = System.currentTimeMillis()
            // Drops taps that come within 500 ms of the last accepted one. lastClickTime is the
            // imported extension property, and it only advances when a tap is accepted. For
            // example, taps at 1000 and 1300 ms open one page, and a further tap at 1600 ms opens
            // another.
            if (now - lastClickTime > 500) {
                lastClickTime = now
                // The query carries the current user's avatar name, color and signature plus the
                // post and author ids. The values are URL-encoded, and a null value is sent
                // empty.
                RingRouter.instance()
                    .build(Const.H5URL.GIFT_POST + "?avatarName="
                            + encodeParam(DataCenter.getUser().avatarName)
                            + "&avatarColor=" + encodeParam(DataCenter.getUser().avatarBgColor)
                            + "&signature=" + encodeParam(DataCenter.getUser().signature)
                            + "&postId=" + encodeParam(postId)
                            + "&targetUserIdEcpt=" + encodeParam(authorIdEcpt))
                    .navigate()
            }
        }
    }

    /**
     * A null value becomes an empty string, and any other value is converted with toString. The
     * result is then percent-encoded so characters such as a space, & or = cannot break the query:
     * for instance "a b&c" becomes "a%20b%26c".
     */
    private fun encodeParam(value: Any?): String = Uri.encode(value?.toString() ?: "")

    @SuppressLint("SetTextI18n")
    fun updateUi(postId: String?, authorIdEcpt: String?, giftMap: GiftMap?, showPowerCount: Boolean = false, isDarkSkinBg: Boolean = false) {
        // Each of these three checks hides the view and returns before the ids are stored, so
        // postId and authorIdEcpt keep the values from an earlier call.
        if (giftMap == null) {
            visibility = View.GONE
            return
        }
        if (giftMap.giftUserList == null) {
            visibility = View.GONE
            return
        }
        if (giftMap.giftUserList.size <= 0) {
            visibility = View.GONE
            return
        }

        // Set visible explicitly because an earlier call with no gifters may have left the view
        // GONE.
        visibility = View.VISIBLE
        this.postId = postId
        this.authorIdEcpt = authorIdEcpt

        findViewById<TextView>(R.id.tvSendCount).text =
            NumberUtils.getUserhomeNumCount(giftMap.totalUser)
        // Avatars are placed in reverse order: the first list entry lands in the highest-numbered
        // visible slot, and later entries move toward ivGiftUser1, which gets the largest start
        // margin. A size of three or more takes the else branch, and only the first three entries
        // are shown.
        when (giftMap.giftUserList.size) {
            1 -> {
                findViewById<RingAvatarView>(R.id.ivGiftUser1).visibility = View.VISIBLE
                findViewById<RingAvatarView>(R.id.ivGiftUser2).visibility = View.GONE
                findViewById<RingAvatarView>(R.id.ivGiftUser3).visibility = View.GONE
                val avatarInfo1 = giftMap.giftUserList[0]
                headHelperService?.setNewAvatar(
                    findViewById<RingAvatarView>(R.id.ivGiftUser1),
                    avatarInfo1.avatarName,
                    avatarInfo1.avatarColor
                )

                // The cast requires the avatar's parent in the layout to be a RelativeLayout. The
                // margin is reset to 0 because an earlier two- or three-gifter call on this same
                // view may have set ivGiftUser1 to 18 or 36 dp.
                val layoutParams = findViewById<RingAvatarView>(R.id.ivGiftUser1).layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginStart = 0
                findViewById<RingAvatarView>(R.id.ivGiftUser1).layoutParams = layoutParams
            }
            2 -> {
                findViewById<RingAvatarView>(R.id.ivGiftUser1).visibility = View.VISIBLE
                findViewById<RingAvatarView>(R.id.ivGiftUser2).visibility = View.VISIBLE
                findViewById<RingAvatarView>(R.id.ivGiftUser3).visibility = View.GONE
                val avatarInfo1 = giftMap.giftUserList[0]
                val avatarInfo2 = giftMap.giftUserList[1]
                headHelperService?.setNewAvatar(
                    findViewById<RingAvatarView>(R.id.ivGiftUser2),
                    avatarInfo1.avatarName,
                    avatarInfo1.avatarColor
                )
                headHelperService?.setNewAvatar(
                    findViewById<RingAvatarView>(R.id.ivGiftUser1),
                    avatarInfo2.avatarName,
                    avatarInfo2.avatarColor
                )
                // With two gifters, ivGiftUser2 sits at margin 0 and ivGiftUser1 at 18 dp, so the
                // avatars step by 18 dp. Resetting ivGiftUser2 to 0 undoes the 18 dp that a
                // three-gifter call gives it.
                val layoutParams1 = findViewById<RingAvatarView>(R.id.ivGiftUser2).layoutParams as RelativeLayout.LayoutParams
                layoutParams1.marginStart = 0
                findViewById<RingAvatarView>(R.id.ivGiftUser2).layoutParams = layoutParams1

                val layoutParams2 =
                    findViewById<RingAvatarView>(R.id.ivGiftUser1).layoutParams as RelativeLayout.LayoutParams
                layoutParams2.marginStart = Dp2pxUtils.dip2px(18f)
                findViewById<RingAvatarView>(R.id.ivGiftUser1).layoutParams = layoutParams2
            }
            else -> {
                findViewById<RingAvatarView>(R.id.ivGiftUser1).visibility = View.VISIBLE
                findViewById<RingAvatarView>(R.id.ivGiftUser2).visibility = View.VISIBLE
                findViewById<RingAvatarView>(R.id.ivGiftUser3).visibility = View.VISIBLE
                val avatarInfo1 = giftMap.giftUserList[0]
                val avatarInfo2 = giftMap.giftUserList[1]
                val avatarInfo3 = giftMap.giftUserList[2]
                headHelperService?.setNewAvatar(
                    findViewById<RingAvatarView>(R.id.ivGiftUser3),
                    avatarInfo1.avatarName,
                    avatarInfo1.avatarColor
                )
                headHelperService?.setNewAvatar(
                    findViewById<RingAvatarView>(R.id.ivGiftUser2),
                    avatarInfo2.avatarName,
                    avatarInfo2.avatarColor
                )
                headHelperService?.setNewAvatar(
                    findViewById<RingAvatarView>(R.id.ivGiftUser1),
                    avatarInfo3.avatarName,
                    avatarInfo3.avatarColor
                )
                // ivGiftUser1 is pushed to 36 dp and ivGiftUser2 to 18 dp, giving 18 dp steps
                // between the stacked avatars. ivGiftUser3 keeps whatever start margin it already
                // has.
                val layoutParams1 = findViewById<RingAvatarView>(R.id.ivGiftUser1).layoutParams as RelativeLayout.LayoutParams
                layoutParams1.marginStart = Dp2pxUtils.dip2px(36f)
                findViewById<RingAvatarView>(R.id.ivGiftUser1).layoutParams = layoutParams1

                val layoutParams2 =
                    findViewById<RingAvatarView>(R.id.ivGiftUser2).layoutParams as RelativeLayout.LayoutParams
                layoutParams2.marginStart = Dp2pxUtils.dip2px(18f)
                findViewById<RingAvatarView>(R.id.ivGiftUser2).layoutParams = layoutParams2
            }
        }

        // The label and the number are shown or hidden together. When they are hidden, the old
        // power text is left in place rather than cleared.
        if (showPowerCount) {
            findViewById<TextView>(R.id.tvPowerCount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPower).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPowerCount).text =
                NumberUtils.getUserhomeNumCount(giftMap.totalPower)
        } else {
            findViewById<TextView>(R.id.tvPowerCount).visibility = View.GONE
            findViewById<TextView>(R.id.tvPower).visibility = View.GONE
        }

        // All three avatar borders are recolored, including the GONE ones, so a later call that
        // shows them again already has the matching border. The dark set uses hard-coded colors,
        // while the else branch reads color resources.
        if (isDarkSkinBg) {
            val borderColor = Color.parseColor("#111111")
            findViewById<RingAvatarView>(R.id.ivGiftUser1).borderColor = borderColor
            findViewById<RingAvatarView>(R.id.ivGiftUser2).borderColor = borderColor
            findViewById<RingAvatarView>(R.id.ivGiftUser3).borderColor = borderColor

            val textColor = Color.parseColor("#BABABA")
            findViewById<TextView>(R.id.tvPower).setTextColor(textColor)
            findViewById<TextView>(R.id.tvSend).setTextColor(textColor)
        } else {
            val borderColor = ContextCompat.getColor(context, R.color.color_s_00)
            findViewById<RingAvatarView>(R.id.ivGiftUser1).borderColor = borderColor
            findViewById<RingAvatarView>(R.id.ivGiftUser2).borderColor = borderColor
            findViewById<RingAvatarView>(R.id.ivGiftUser3).borderColor = borderColor

            val textColor = ContextCompat.getColor(context, R.color.color_s_03)
            findViewById<TextView>(R.id.tvPower).setTextColor(textColor)
            findViewById<TextView>(R.id.tvSend).setTextColor(textColor)
        }

    }
}
