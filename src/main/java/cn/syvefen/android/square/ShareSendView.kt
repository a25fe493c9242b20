/*
 * Builds a share-and-send panel entirely in code, with no layout file. It places a 60dp cover box
 * at the top right, a text input to the left of that box, and a full-width send button along the
 * bottom. The child views are created lazily, and the init block forces them into existence and
 * adds them. loadImage refills the cover box with a preview that depends on the post and its first
 * attachment. onSendClick stores a callback, and each tap on the send button invokes it.
 */
package cn.syvefen.android.square

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.square.post.bean.Post

import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.syvefen.android.share.R

class ShareSendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds the callback that tvSend's click handler invokes. It stays null until onSendClick is
     * called, and a tap does nothing while it is null.
     */
    private var sendClickListener: (() -> Unit)? = null

    /**
     * The cover slot that loadImage clears and refills. Its id fl_cover must be set before
     * etContent is laid out, because etContent positions itself with LEFT_OF that id.
     */
    val flCover: FrameLayout by lazy {
        FrameLayout(context).also {
            it.id = R.id.fl_cover
            // Sizes in dp are converted with the system display metrics, not the context's, and
            // then truncated. At density 2.75, 60dp becomes 165px.
            it.layoutParams =
                LayoutParams(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics).toInt()
                ).also { lp ->
                    lp.addRule(ALIGN_PARENT_RIGHT)
                    // The margins are 29dp left, 16dp top, 16dp right and none at the bottom, so
                    // the box sits 16dp in from the top-right corner.
                    lp.setMargins(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
                        0
                    )
                }
        }
    }

    val tvSend: TextView by lazy {
        TextView(context).also { textView ->
            textView.id = R.id.tv_send
            // Fake bold makes the paint draw thicker strokes, so the label looks bold without
            // needing a bold typeface.
            textView.paint.isFakeBoldText = true
            textView.setBackgroundResource(R.drawable.shape_s01_corner_full)
            textView.gravity = Gravity.CENTER
            textView.textSize = 16f
            // Colors are resolved through getResColor, so they follow the context's theme.
            textView.setTextColor(getResColor(R.color.color_s_00))
            textView.text = "发送"
            textView.layoutParams =
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt()
                ).also {
                    // The button is pinned to the bottom edge, and its 8dp top and bottom margins
                    // keep it apart from whatever sits above it.
                    it.addRule(ALIGN_PARENT_BOTTOM)
                    it.setMargins(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
                    )
                }
            // The handler reads sendClickListener at tap time, so a callback set after
            // construction still takes effect.
            textView.setOnClickListener {
                sendClickListener?.invoke()
            }
        }
    }

    /**
     * The multi-line input area is 100dp high. Its MATCH_PARENT width is cut back by the LEFT_OF
     * rule, so it ends where flCover begins.
     */
    val etContent: EditText by lazy {
        EditText(context).also {
            // A null background removes the default EditText underline and padding drawable.
            it.background = null
            it.gravity = Gravity.TOP
            it.setHintTextColor(getResColor(R.color.color_s_06))
            it.setTextColor(getResColor(R.color.color_s_02))
            it.textSize = 15f
            it.hint = "和Ta说点什么"
            // The rule depends only on flCover's id. RelativeLayout resolves it by id, so the
            // order in which the views were added does not matter here.
            it.layoutParams =
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics).toInt()
                ).also { lp ->
                    lp.addRule(LEFT_OF, R.id.fl_cover)
                    lp.setMargins(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                        0,
                        0
                    )
                }
        }
    }

    /**
     * This is a 1dp-high, full-width strip tinted color_s_04. Because it is lazy, it is only built
     * the first time it is accessed.
     */
    val viewLine: View by lazy {
        View(context).also {
            it.setBackgroundColor(getResColor(R.color.color_s_04))
            it.layoutParams =
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).toInt()
                )
        }
    }

    /**
     * Reading each lazy property here creates the view. The add order also sets the drawing order,
     * so etContent is drawn above tvSend and flCover wherever they overlap.
     */
    init {
        addView(flCover)
        addView(tvSend)
        addView(etContent)
    }

    /**
     * Resolves a color resource against this view's context, so theme-dependent colors come out
     * right.
     */
    private fun getResColor(@ColorRes res: Int) = ContextCompat.getColor(context, res)


    /**
     * Replaces the cover content according to what the post contains. A null post shows the
     * generic icon. A post with no attachment shows a text background with up to three lines of
     * its content. Image and video attachments load a rounded thumbnail, and audio or any other
     * type shows a fixed icon.
     */
    fun loadImage(post: Post?) {
        // Clearing first means repeated calls swap the preview instead of stacking views inside
        // flCover.
        flCover.removeAllViews()
        // The icon ImageViews get no explicit params, so FrameLayout gives them its MATCH_PARENT
        // defaults, and they keep ImageView's default FIT_CENTER scaling.
        if (post == null) {
            ImageView(context).also {
                it.setImageResource(R.drawable.ic_share_send_other)
                flCover.addView(it)
            }
        } else {
            // Only the first attachment decides the preview, whatever else the post carries.
            val attachment = post.firstAttachment
            if (attachment == null) {
                ImageView(context).also { imageView ->
                    imageView.layoutParams =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.setImageResource(R.drawable.bg_share_send_text)
                    flCover.addView(imageView)
                }

                // The text is inset 5dp on every side, so in the 60dp box it has a 50dp square to
                // draw in, over the background image added just before it.
                TextView(context).also { textView ->
                    textView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ).also {
                        it.setMargins(
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
                        )
                    }
                    textView.textSize = 12f
                    textView.setTextColor(getResColor(R.color.color_s_15))
                    // Long content is cut at three lines and ends in an ellipsis instead of
                    // overflowing the box.
                    textView.maxLines = 3
                    textView.ellipsize = TextUtils.TruncateAt.END
                    textView.text = post.content
                    flCover.addView(textView)
                }
            } else {
                // Any type other than IMAGE, VIDEO or AUDIO falls through to the generic icon.
                when (attachment.type) {
                    Media.IMAGE -> {
                        ImageView(context).also { imageView ->
                            imageView.layoutParams =
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            // Glide loads the file URL asynchronously, crops it to fill the box,
                            // and applies GlideRoundTransform with the argument 8. The view is
                            // added right away, before the image arrives.
                            Glide.with(imageView).load(attachment.fileUrl)
                                .transform(GlideRoundTransform(8))
                                .into(imageView)
                            flCover.addView(imageView)
                        }
                    }

                    Media.VIDEO -> {
                        ImageView(context).also { imageView ->
                            imageView.layoutParams =
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            // The video cover URL is used unless it is null or empty, and in that
                            // case videoPreviewImg is loaded instead. For example, a cover of ""
                            // falls back to the preview image.
                            Glide.with(imageView)
                                .load(attachment.videoCoverUrl.takeUnless { TextUtils.isEmpty(it) }
                                    ?: attachment.videoPreviewImg)
                                .transform(GlideRoundTransform(8))
                                .into(imageView)
                            flCover.addView(imageView)
                        }
                    }

                    // Audio has no thumbnail, so a fixed drawable stands in for it.
                    Media.AUDIO -> {
                        ImageView(context).also {
                            it.setImageResource(R.drawable.ic_share_send_audio)
                            flCover.addView(it)
                        }
                    }

                    else -> {
                        ImageView(context).also {
                            it.setImageResource(R.drawable.ic_share_send_other)
                            flCover.addView(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier callback, and passing null disables the send action.
     */
    fun onSendClick(sendClickListener: (() -> Unit)?) {
        this.sendClickListener = sendClickListener
    }
}
