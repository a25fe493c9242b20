/*
 * Builds a recommended-person card from an MpMediaMsgTuiRenDTO, all in the constructor. It
 * inflates a row layout, adds an avatar with a pendant and shows up to two capsules. It then sizes
 * the signature against the space those capsules leave and appends tag views and image tiles to
 * two horizontal rows. The capsules must be filled before showSignature runs, because their widths
 * feed the signature budget. Nothing is rebound after construction; only the click handler reads
 * tuiRenDTO again, at click time.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.MpMediaMsgTuiRenDTO
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform

/**
 * 推仁item view
 */
class PushPeopleItemView @JvmOverloads constructor(
    var tuiRenDTO: MpMediaMsgTuiRenDTO? = null,
    context: Context?,
    position: Int = 0,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context!!, attr, defStyleAttr) {

    /**
     * The pendant is drawn at 1.2 times a 54dp avatar; at density 3 that is 162 px * 1.2 = 194 px.
     */
    private val pendantSize = (ScreenUtils.dpToPx(54f) * 1.2f).toInt()
    init {
        LayoutInflater.from(context).inflate(R.layout.c_ct_layout_row_ring_mp_tuiren_item_list, this, true)

        val view = RingAvatarView(context!!)
        // The avatar is a 60dp square; at density 3 it is 180 x 180 px.
        val w = ScreenUtils.dpToPx(60f)
        var l1 = LinearLayout.LayoutParams(0, 0)
        l1.width = w.toInt()
        l1.height = l1.width
        view.layoutParams = l1
        view.scaleType = ImageView.ScaleType.FIT_XY
        view.layoutParams = l1
        Glide.with(context!!).load(tuiRenDTO?.avatarName).into(view)

        val avatarContainer = findViewById<FrameLayout>(R.id.fl_avatar)
        avatarContainer.addView(view)
        HeadHelper.setNewAvatar(view, tuiRenDTO?.avatarName, null)
        HeadKtHelper.loadAvatarPendant(
            tuiRenDTO?.avatarGift,
            view,
            pendantSize
        )
        val capsuleLayout = findViewById<LinearLayout>(R.id.high_light_capsule)
        // A null or blank interest label hides the capsule and takes 0 width. Otherwise the width
        // is the measured text plus 16dp, for example 120 px + 48 px = 168 px at density 3.
        var highCapsuleWith = if (tuiRenDTO?.extData?.lightLabel?.interestLabel.isNullOrBlank()) {
            capsuleLayout.visibility = GONE
            0
        } else {
            capsuleLayout.visibility = VISIBLE
            findViewById<TextView>(R.id.high_light_text).text = tuiRenDTO?.extData?.lightLabel?.interestLabel
            countTextViewWidth(
                findViewById(R.id.high_light_text),
                findViewById<TextView>(R.id.high_light_text).text.toString()
            ) + ScreenUtils.dpToPx(16f).toInt()
        }
        val statusCapsuleLayout = findViewById<LinearLayout>(R.id.status_capsule)
        // The capsule is shown when either the icon or the text is non-blank. Its width is the
        // text width plus a fixed 27dp.
        var statusWidth = if (!tuiRenDTO?.extData?.function?.functionIcon.isNullOrBlank() || !tuiRenDTO?.extData?.function?.functionText.isNullOrBlank()) {
            statusCapsuleLayout.visibility = VISIBLE
            findViewById<MateImageView>(R.id.status_icon).load(tuiRenDTO?.extData?.function?.functionIcon)
            findViewById<TextView>(R.id.status_text).text = tuiRenDTO?.extData?.function?.functionText
            // An alpha of 25 out of 255 leaves the capsule background about 10% opaque.
            statusCapsuleLayout.background.alpha = 25
            countTextViewWidth(
                findViewById(R.id.status_text),
                findViewById<TextView>(R.id.status_text).text.toString()
            ) + ScreenUtils.dpToPx(27f).toInt()
        } else {
            statusCapsuleLayout.visibility = GONE
            0
        }
        // The signature gets 249dp minus both capsule widths; at density 3 with only the 168 px
        // label shown, that is 747 - 168 - 0 = 579 px.
        var signWidth = ScreenUtils.dpToPx(249f).toInt() - highCapsuleWith - statusWidth
        showSignature(tuiRenDTO?.signature, signWidth)
        //逐个添加标签布局至要显示的标签布局中
        tuiRenDTO?.labelList?.forEachIndexed { index, tuiRenDTOLabel ->
            val labelView = LabelView(tuiRenDTOLabel.labelIcon,tuiRenDTOLabel.labelText,context)
            // Each label is followed by a 4dp x 1 px spacer, so the row also ends with one.
            val line = findViewById<LinearLayout>(R.id.tags_line)
            line.addView(labelView)
            val emptyView = View(context)
            emptyView.layoutParams = LinearLayout.LayoutParams(ScreenUtils.dpToPx(4f).toInt(), 1)
            line.addView(emptyView)
        }

        tuiRenDTO?.pushPostImageList?.forEachIndexed { index, item ->
            val view = LayoutInflater.from(context).inflate(R.layout.c_ct_layout_push_people_imageview_item, null, false)
            // Each tile is a quarter of the screen width after 54dp is taken off; on a 1080 px
            // screen at density 3 that is (1080 - 162) / 4 = 229 px wide and 240 px tall.
            val w = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(54f)) / 4
            val h = ScreenUtils.dpToPx(80f)
            val l1 = LinearLayout.LayoutParams(0, 0)
            l1.width = w.toInt()
            l1.height = h.toInt()
            view.layoutParams = l1
            val ivItemPushBg = view.findViewById<ImageView>(R.id.ivItemPushBg)
            val tvLabelName = view.findViewById<TextView>(R.id.tvLabelName)
            val viewBottomBg = view.findViewById<View>(R.id.viewBottomBg)
            tvLabelName.text = item.labelName ?: ""
            if (context != null) {
                when {
                    // The tiles at index 0 and 3 get GlideRoundTransform with opposite corner
                    // flags and left or right gradients. The other tiles load unrounded with the
                    // left gradient.
                    index == 0 -> {
                        Glide.with(context).load(item.imageUrl ?: "")
                            .transform(GlideRoundTransform(4, true, false, true, false))
                            .into(ivItemPushBg)
                        viewBottomBg.setBackgroundResource(R.drawable.c_ct_bg_black_linear_left)
                    }
                    index == 3 -> {
                        Glide.with(context).load(item.imageUrl ?: "")
                            .transform(GlideRoundTransform(4, false, true, false, true))
                            .into(ivItemPushBg)
                        viewBottomBg.setBackgroundResource(R.drawable.c_ct_bg_black_linear_right)
                    }
                    else -> {
                        Glide.with(context).load(item.imageUrl ?: "").into(ivItemPushBg)
                        viewBottomBg.setBackgroundResource(R.drawable.c_ct_bg_black_linear_left)
                    }
                }
            }
            var line = findViewById<LinearLayout>(R.id.image_line)
            line.addView(view)
            val emptyView = View(context)
            emptyView.layoutParams = LinearLayout.LayoutParams(ScreenUtils.dpToPx(1f).toInt(), 1)
            // A 1dp spacer follows every tile except index 3.
            if (index != 3) {
                line.addView(emptyView)
            }
        }
        setOnClickListener {
            // The user id is read when the click happens, not when the view is built. The
            // constructor position is sent to tracking as a string.
            RingRouter.instance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", tuiRenDTO?.userIdEcpt).navigate()
            ChatEventUtilsV2.trackClickRingjun_peoplerecommend_card_clickto_profile(tuiRenDTO?.userIdEcpt,position.toString())
        }
    }

    /**
     * getTextBounds returns the tight ink bounds of the string drawn with the view's own paint, in
     * pixels. These bounds can be slightly narrower than the advance width measureText gives.
     */
    private fun countTextViewWidth(textView: TextView, strings: String): Int {
        val textPaint: Paint = textView.paint
        val rect = Rect()
        textPaint.getTextBounds(strings, 0, strings.length, rect)
        return rect.width()
    }

    /**
     * 设置签名长度
     */
    private fun showSignature(sign: String?, tImWidth: Int) {
        // Only the user_name text size is copied into a fresh Paint, and a null sign is measured
        // as an empty string. If the text is wider than tImWidth, the copied layout params get
        // weight 1; otherwise the params are left alone. The text is set either way.
        val paint = Paint()
        paint.textSize = findViewById<TextView>(R.id.user_name).textSize
        var textWidth: Float = paint.measureText(sign ?: "")
        val layoutParams1 = LinearLayout.LayoutParams(findViewById<TextView>(R.id.user_name).layoutParams)
        if (textWidth > tImWidth) {
            layoutParams1.weight = 1f
            findViewById<TextView>(R.id.user_name).layoutParams = layoutParams1
        }
        findViewById<TextView>(R.id.user_name).text = sign
    }
}
