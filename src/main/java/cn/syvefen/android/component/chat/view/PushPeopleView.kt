/*
 * Builds a chat card that recommends people from a news bean. It inflates a fixed layout, fills up
 * to three avatar slots with a highlight background, and draws a row of blurred extra avatars
 * ending in a two-line label. It then fills the content area through showContent for the person
 * currently selected. The local `showingIndex` starts at 0 and is shared by every click listener:
 * avatar clicks change it, while the card click and the label click read it at click time to pick
 * the person to open. The context must be a non-null Activity, because the constructor unwraps it
 * with `!!` and casts it to Activity.
 */
package cn.syvefen.android.component.chat.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.quarolor.android.widget.image.MateRequestOptions
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.MpMediaMsgTuiRenDTO
import cn.syvefen.android.component.chat.bean.RingMpNewsBean
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quarolor.ringglide.transform.BlurTransformation
import com.quarolor.ringglide.transform.GlideRoundTransform

import kotlin.jvm.JvmOverloads

/**
 * Every field of the bean is read through safe calls, so a null bean or null lists give an empty
 * card, but a null context throws on `context!!` before anything is inflated.
 */
@SuppressLint("SetTextI18n")
class PushPeopleView @JvmOverloads constructor(
    private var ringMpNewsBean: RingMpNewsBean?, context: Context?
) : FrameLayout(context!!) {

    /**
     * Pendant size is 54dp scaled by 1.2 and truncated; for example, if 54dp converts to 162px,
     * the result is 194px (from 194.4), and this value is handed to loadAvatarPendant.
     */
    private val mPendantSize = (ScreenUtils.dpToPx(54f) * 1.2f).toInt()

    /**
     * Stays null until the first showSignature call, which stores the layout's original weight
     * here so later calls can restore it after forcing weight 1.
     */
    private var mSignatureDefaultWeight: Float? = null

    /**
     * Returns the width of the tight glyph bounding box from the TextView's own Paint;
     * getTextBounds measures the ink, not the advance width that measureText gives.
     */
    private fun countTextViewWidth(textView: TextView, content: String): Int {
        val paint = textView.paint
        val rect = Rect()
        paint.getTextBounds(content, 0, content.length, rect)
        return rect.width()
    }

    init {
        // "1" only when the launching activity's intent has KEY_SOURCE equal to "NOTICE"; a
        // missing extra gives "2", and a context that is not an Activity throws
        // ClassCastException.
        val source =
            if ("NOTICE" == (this.context as Activity).intent.getStringExtra("KEY_SOURCE")) "1" else "2"
        // Index of the selected person; captured by the listeners below, so it persists for the
        // lifetime of the view.
        var showingIndex = 0
        // Attaches the layout as this view's child; every findViewById below depends on this
        // running first.
        LayoutInflater.from(context).inflate(R.layout.c_ct_layout_row_ring_mp_tuiren_item, this, true)
        // The exposure event reports the first person, because showingIndex is still 0 here;
        // getOrNull turns an empty or null list into a null id instead of throwing.
        PlatformUBTRecorder.onExposureEvent("ringjun_message_card_show",
            "source", source,
            "tuid",
            DataCenter.genUserIdFromEcpt(ringMpNewsBean?.tuiRenList?.getOrNull(showingIndex)?.userIdEcpt),
            "type", "card",
            "trackid", ringMpNewsBean?.trackId,
            "content", ringMpNewsBean?.title)

        // Indices 0 to 2 map to the three layout slots, which are made visible; any later index
        // gets fresh views that are never added to the hierarchy, so a five-person list shows only
        // three avatars.
        ringMpNewsBean?.tuiRenList?.forEachIndexed { index, item ->
            val headView: RingAvatarView
            val headBgView: ImageView
            when (index) {
                0 -> {
                    findViewById<ConstraintLayout>(R.id.cl_ringer_avatar_1).visibility = VISIBLE
                    headView = findViewById(R.id.ringer_avatar_1)
                    headBgView = findViewById(R.id.ringer_avatar_bg_1)
                }
                1 -> {
                    findViewById<ConstraintLayout>(R.id.cl_ringer_avatar_2).visibility = VISIBLE
                    headView = findViewById(R.id.ringer_avatar_2)
                    headBgView = findViewById(R.id.ringer_avatar_bg_2)
                }
                2 -> {
                    findViewById<ConstraintLayout>(R.id.cl_ringer_avatar_3).visibility = VISIBLE
                    headView = findViewById(R.id.ringer_avatar_3)
                    headBgView = findViewById(R.id.ringer_avatar_bg_3)
                }
                else -> {
                    headView = RingAvatarView(context!!)
                    headBgView = ImageView(context)
                }
            }
            HeadHelper.setNewAvatar(headView, item.avatarName, null)
            // Only the slot matching the initial selection (index 0) starts with its background
            // visible.
            if (index == showingIndex) {
                headBgView.visibility = VISIBLE
            } else {
                headBgView.visibility = GONE
            }
            // On click, the selection moves to this index, the highlight is redrawn, a
            // people-click event is recorded, and the content area is rebuilt for this person.
            headView.setOnClickListener {
                showingIndex = index
                // The background views are looked up again by id, so all three slots are reset and
                // not just the clicked one; indices past 2 map to null and are skipped by the safe
                // call.
                ringMpNewsBean?.tuiRenList?.forEachIndexed { i, item2 ->
                    val headBgViewInner: ImageView? = when (i) {
                        0 -> {
                            findViewById(R.id.ringer_avatar_bg_1)
                        }
                        1 -> {
                            findViewById(R.id.ringer_avatar_bg_2)
                        }
                        2 -> {
                            findViewById(R.id.ringer_avatar_bg_3)
                        }
                        else -> {
                            null
                        }
                    }
                    if (i == index) {
                        headBgViewInner?.visibility = VISIBLE
                    } else {
                        headBgViewInner?.visibility = GONE
                    }
                }
                PlatformUBTRecorder.onClickEvent(
                    "ringjun_message_people_click",
                    "tuid",
                    DataCenter.genUserIdFromEcpt(ringMpNewsBean?.tuiRenList?.get(index)?.userIdEcpt)
                )
                showContent(ringMpNewsBean?.tuiRenList?.get(index))
            }
        }
        // Clears any children already in the container before the blurred avatars are added, so
        // the row holds only views created here.
        findViewById<ConstraintLayout>(R.id.blurred_avatars).removeAllViews()
        ringMpNewsBean?.tuiRenExt?.moreAvatarNames?.forEachIndexed { index, item ->
            //取尾缀，加载不同格式资源
            var suffix = "png"
            if (item.contains("_gif")) {
                suffix = "gif"
            }
            val imageView = ImageView(context)
            // The full URL is the CDN image domain plus "heads/", the name and the suffix, passed
            // to QiNiuImageUtils together with the suffix and the width 40.
            val url = QiNiuImageUtils.getUrlByWidth(
                CDNSwitchUtils.getImgDomainHttp() + "heads/" + item + "." + suffix, suffix, 40)
            // MultiTransformation applies its steps in the listed order: blur with 10f first, then
            // the circle crop.
            val multi = MultiTransformation(BlurTransformation(context, 10f), CircleCrop())
            // Both branches apply the same blur-and-crop transformation; the flag only chooses
            // between MateRequestOptions and plain RequestOptions.
            val options: RequestOptions = if (CDNSwitchUtils.isCutTestA()) {
                MateRequestOptions()
                    .transform(multi)
            } else {
                RequestOptions.bitmapTransform(multi)
            }
            Glide.with(this)
                .load(url)
                .apply(options)
                .into(imageView)
            // Each avatar is a 40dp square whose start margin grows by 24dp per index; for
            // example, index 2 gets 48dp.
            val size = ScreenUtils.dpToPx(40f)
            val params = ConstraintLayout.LayoutParams(0, 0)
            params.width = size.toInt()
            params.height = size.toInt()
            params.marginStart = (index * ScreenUtils.dpToPx(24f)).toInt()
            params.startToStart = R.id.blurred_avatars
            params.endToEnd = R.id.blurred_avatars
            imageView.layoutParams = params

            findViewById<ConstraintLayout>(R.id.blurred_avatars).addView(imageView)
            //最后一个头像之后追加“查看更多”入口
            if (index == (ringMpNewsBean?.tuiRenExt?.moreAvatarNames?.size?.minus(1)
                    ?: 0)
            ) {
                val headView = TextView(context)
                headView.text = "查看\n更多"
                headView.textSize = 10f
                headView.setTextColor(resources.getColor(R.color.color_s_01))
                headView.background = resources.getDrawable(R.drawable.c_ct_bg_s14_circle)
                headView.gravity = Gravity.CENTER
                val size = ScreenUtils.dpToPx(40f)
                val params = ConstraintLayout.LayoutParams(0, 0)
                params.width = size.toInt()
                params.height = size.toInt()
                params.marginStart = ((index + 1) * ScreenUtils.dpToPx(24f)).toInt()
                params.startToStart = R.id.blurred_avatars
                params.endToEnd = R.id.blurred_avatars
                findViewById<ConstraintLayout>(R.id.blurred_avatars).addView(headView, params)

                // The label consumes its own clicks. It opens the day-ringers page for the person
                // selected at click time and records a card click with position "2".
                headView.setOnClickListener {
                    RingRouter.instance().build("/privateChat/dayRingers")
                        .withString(
                            "KEY_USER_ID_ECPT",
                            ringMpNewsBean?.tuiRenList?.getOrNull(showingIndex)?.userIdEcpt
                        ).navigate()
                    PlatformUBTRecorder.onClickEvent("ringjun_message_card_click",
                        "source", source,
                        "tuid",
                        DataCenter.genUserIdFromEcpt(ringMpNewsBean?.tuiRenList?.getOrNull(showingIndex)?.userIdEcpt),
                        "type", "card",
                        "trackid", ringMpNewsBean?.trackId,
                        "content", ringMpNewsBean?.title,
                        "position", "2")
                }
            }
        }
        // The first person is shown and reported on construction, which matches the initial value
        // of showingIndex.
        PlatformUBTRecorder.onClickEvent(
            "ringjun_message_people_click",
            "tuid",
            DataCenter.genUserIdFromEcpt(ringMpNewsBean?.tuiRenList?.getOrNull(0)?.userIdEcpt)
        )
        showContent(ringMpNewsBean?.tuiRenList?.getOrNull(0))
        // A click on the rest of the card records position "1" and opens the selected person's
        // home page, again reading showingIndex at click time.
        setOnClickListener {
            PlatformUBTRecorder.onClickEvent("ringjun_message_card_click",
                "source", source,
                "tuid",
                DataCenter.genUserIdFromEcpt(ringMpNewsBean?.tuiRenList?.getOrNull(showingIndex)?.userIdEcpt),
                "type", "card",
                "content", ringMpNewsBean?.title,
                "position", "1",
                "trackid", ringMpNewsBean?.trackId)
            RingRouter.instance().build("/user/userHomeActivity").withString(
                "KEY_USER_ID_ECPT",
                ringMpNewsBean?.tuiRenList?.getOrNull(showingIndex)?.userIdEcpt
            ).navigate()
        }
    }

    /**
     * Each call overwrites the content area for one person. The background image is only replaced
     * when the new URL is non-empty, so a person without one keeps the previous person's
     * background.
     */
    private fun showContent(tuiRenDTO: MpMediaMsgTuiRenDTO?) {
        val imgUrl = tuiRenDTO?.extData?.cardBaseInfo?.cardBackground
        if (imgUrl.isNotEmpty()) {
            Glide.with(context)
                .load(imgUrl)
                .into(findViewById<ImageView>(R.id.ringer_content_background))
        }

        context?.let {
            val headView: RingAvatarView = findViewById(R.id.ringer_content_avatar)
            HeadHelper.setNewAvatar(headView, tuiRenDTO?.avatarName, null)
            // The pendant is drawn on the same avatar view, sized by mPendantSize.
            HeadKtHelper.loadAvatarPendant(tuiRenDTO?.avatarGift,headView,mPendantSize,null)
        }
        // The signature is written here and again in showSignature after the weight is adjusted.
        findViewById<TextView>(R.id.ringer_content_nickname).text = tuiRenDTO?.signature
                // 在签名后面添加两个标签：兴趣标签与状态胶囊

            val lightLabel = findViewById<LinearLayout>(R.id.light_label)
            val labelText = tuiRenDTO?.extData?.lightLabel?.interestLabel
        //兴趣标签及状态胶囊状态赋值
            if (labelText.isNullOrBlank()) {
                lightLabel.visibility = View.GONE
            } else {
                lightLabel.visibility = View.VISIBLE
                //文本赋值
                findViewById<TextView>(R.id.light_label_text).text = tuiRenDTO?.extData?.lightLabel?.interestLabel
                val labelTextWidth = countTextViewWidth(findViewById<TextView>(R.id.light_label_text),
                    findViewById<TextView>(R.id.light_label_text).text.toString())
                val minLightLabelWidth = ScreenUtils.dpToPx(16f) //为一个标签的最小宽度
            }
            val statusCapsuleCard = findViewById<LinearLayout>(R.id.status_capsule_card)
            val statusIcon = tuiRenDTO?.extData?.function?.functionIcon
            // The capsule is hidden only when both the icon and the text are blank; either one
            // alone shows it, and a missing text leaves the TextView empty.
            if (statusIcon.isNullOrBlank() && (tuiRenDTO?.extData?.function?.functionText.isNullOrBlank())) {
                statusCapsuleCard.visibility = View.GONE
            } else {
                statusCapsuleCard.visibility = View.VISIBLE
                //资源赋值
                findViewById<MateImageView>(R.id.status_icon_card).load(statusIcon)
                //文本赋值
                findViewById<TextView>(R.id.status_text_card).text = tuiRenDTO?.extData?.function?.functionText
                val statusTextWidth = countTextViewWidth(findViewById<TextView>(R.id.status_text_card),
                    findViewById<TextView>(R.id.status_text_card).text.toString())
                //22f为状态胶囊两侧的边距
                val statusMargin = ScreenUtils.dpToPx(22f)
            }

        //显示签名
        val maxWidth = ScreenUtils.dpToPx(221f).toInt()
        // 221dp is the width limit at which showSignature switches the nickname view to weight 1.
        showSignature(tuiRenDTO?.signature, maxWidth)
        //自我介绍标签
        val sb = StringBuilder()
        // Labels are joined with "·", so ["a","b","c"] becomes "a·b·c"; a null or empty list gives
        // an empty description.
        tuiRenDTO?.labelList?.forEachIndexed { index, itemL ->
            if (index > 0) {
                sb.append("·")
                sb.append(itemL.labelText)
            } else {
                sb.append(itemL.labelText)
            }
        }
        findViewById<TextView>(R.id.ringer_content_description).text = sb.toString()
        val postImageList = tuiRenDTO?.postImageList
        val size = postImageList?.size ?: 0
        // With at least one picture, the picture row replaces the text; INVISIBLE keeps the hidden
        // view's space, so the card height does not jump.
        if (size > 0) {
            findViewById<TextView>(R.id.moment_text).visibility = INVISIBLE
            findViewById<LinearLayout>(R.id.moment_pictures).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.moment_pictures).removeAllViews()
            val momentLayoutParams = findViewById<LinearLayout>(R.id.moment_pictures).layoutParams
            // The row width is the screen width minus 80dp; for example, on a 1080px screen at
            // density 3 the row is 840px.
            momentLayoutParams.width =
                ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(80f).toInt()
            findViewById<LinearLayout>(R.id.moment_pictures).layoutParams = momentLayoutParams
            // 3dp covers the three 1dp spacers between four tiles. Continuing the example, (840 −
            // 9) / 4 = 207 with remainder 3, so each tile becomes 208px.
            var width = (momentLayoutParams.width - ScreenUtils.dpToPx(3f)
                .toInt()) / 4 //除去间隔后按4张图片等分宽度
            if ((momentLayoutParams.width - ScreenUtils.dpToPx(3f)
                    .toInt()) % 4 == 0
            ) { // 如果整除则不需要加1
                width += 0
            } else { //如果图片总宽度不能完全整除，则需要1px的误差
                width += 1
            }
            // One params object is shared by every tile, so all tiles are square with the same
            // side.
            val params = LinearLayout.LayoutParams(0, 0)
            params.width = width
            params.height = width

            // Index 0 and index 3 get GlideRoundTransform with 4 and mirrored flag patterns,
            // indices 1 and 2 load plainly, and indices from 4 on load nothing but are still added
            // as empty tiles.
            tuiRenDTO?.postImageList?.forEachIndexed { index, item ->
                val detailImg = ImageView(context)
                detailImg.layoutParams = params
                detailImg.scaleType = ImageView.ScaleType.FIT_XY
                context?.let {
                    when (index) {
                        0 -> {
                            Glide.with(context)
                                .load(item)
                                .transform(GlideRoundTransform(4,true,false,true,false))
                                .into(detailImg)
                        }
                        1,2 -> Glide.with(context).load(item).into(detailImg)
                        3 -> {
                            Glide.with(context)
                                .load(item)
                                .transform(GlideRoundTransform(4,false,true,false,true))
                                .into(detailImg)
                        }
                        else -> {}
                    }
                }
                findViewById<LinearLayout>(R.id.moment_pictures).addView(detailImg)
                // The spacer is 1dp wide and 1px tall and is added after every tile except index
                // 3. With four pictures this gives tile, spacer, tile, spacer, tile, spacer, tile;
                // with fewer pictures a trailing spacer remains.
                val rightDecoration = View(context)
                rightDecoration.layoutParams =
                    LinearLayout.LayoutParams(ScreenUtils.dpToPx(1f).toInt(), 1)
                if (index != 3) {
                    findViewById<LinearLayout>(R.id.moment_pictures).addView(rightDecoration)
                }
            }

        } else {
            // Without pictures the post text is shown instead; a null postText leaves the view
            // empty.
            findViewById<TextView>(R.id.moment_text).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.moment_pictures).visibility = INVISIBLE
                findViewById<TextView>(R.id.moment_text).text =
                    tuiRenDTO?.extData?.cardBaseInfo?.postText

        }

    }

    /**
     * Measures the signature and switches the nickname view's weight so that long text shares the
     * row.
     */
    private fun showSignature(signature: String?, maxWidth: Int) {
        val paint = Paint()
        paint.textSize = findViewById<TextView>(R.id.ringer_content_nickname).textSize

        // Only the text size is copied from the TextView; the new Paint keeps its default
        // typeface, and a null signature measures as 0.
        val textWidth = paint.measureText(signature ?: "")
        // The cast requires the nickname view's parent to be a LinearLayout; any other parent
        // throws ClassCastException.
        val param = findViewById<TextView>(R.id.ringer_content_nickname).layoutParams as LinearLayout.LayoutParams
        // Captured once, on the first call, before any change to the weight. For example, a
        // default weight of 0 becomes 1 for a 700px text over a 663px limit, and a later shorter
        // text gets 0 back.
        if (mSignatureDefaultWeight == null) {
            mSignatureDefaultWeight = param.weight
        }
        // Weight 1 is set only when the text would exceed maxWidth, so the view shares the row
        // instead of pushing its neighbours out. Shorter text gets the layout's own weight back.
        if (textWidth > maxWidth) {
            // 文字宽度大于最大宽度，权重为1
            param.weight = 1f
        } else {
            param.weight = mSignatureDefaultWeight ?: param.weight
        }
        // Reassigning the layout params requests a new layout so the weight change takes effect.
        findViewById<TextView>(R.id.ringer_content_nickname).layoutParams = param
        findViewById<TextView>(R.id.ringer_content_nickname).text = signature
    }
}
