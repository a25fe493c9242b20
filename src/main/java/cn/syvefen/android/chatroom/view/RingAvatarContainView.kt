/*
 * Lays out up to avatarCount ring avatars as overlapping children of this FrameLayout, each later
 * one shifted further toward the end by avatarLeftMargin. Size, count and offset come from XML
 * attributes when given, otherwise 20dp, 2 and 14dp. bindAvatars throws away and rebuilds the
 * children on every call and passes each one to HeadHelper.setNewAvatar, while recyclerResource
 * walks whatever children exist and releases their Glide loads and drawables.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

class RingAvatarContainView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Converted with the system display metrics rather than this view's context, so on density 3.0
     * the 20dp default becomes 60px.
     */
    var avatarSize: Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
    var avatarCount: Int = 2
    /**
     * At density 2.0 this is 28px while avatars are 40px wide, so neighbours overlap by 12px.
     */
    var avatarLeftMargin: Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt()

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.RingAvatarContainView)
            // The fallback equals the field default, so a missing attribute leaves the size
            // unchanged; the float pixel value is truncated to Int.
            avatarSize = ta.getDimension(R.styleable.RingAvatarContainView_avatar_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt().toFloat()).toInt()
            // A count of zero or less makes bindAvatars add nothing, because its index range is
            // then empty.
            avatarCount = ta.getInt(R.styleable.RingAvatarContainView_avatar_count, 2)
            avatarLeftMargin = ta.getDimension(R.styleable.RingAvatarContainView_avatar_leftMargin, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt().toFloat()).toInt()
            // TypedArray must be recycled after obtainStyledAttributes.
            ta.recycle()
        }
    }

    private fun buildAvatarView(index: Int): RingAvatarView {
        return RingAvatarView(context).apply {
            val params = MarginLayoutParams(avatarSize, avatarSize)
            if (index != 0) {
                // The start margin grows with the index: with a 28px offset, avatars start at 0,
                // 28 and 56px, and later children draw on top of earlier ones.
                params.marginStart = index * avatarLeftMargin
            }
            layoutParams = params
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    fun bindAvatars(avatarListBean: List<RingAvatarModel>?) {
        // Clearing first keeps repeated binds from stacking old avatars; a null or empty list
        // leaves the view empty.
        removeAllViews()
        if (avatarListBean.isNullOrEmpty()) return
        // With 5 models and avatarCount 2 only indices 0 and 1 are built; with 1 model only index
        // 0.
        for (index in 0 until avatarListBean.size.coerceAtMost(avatarCount)) {
            val ringAvatarView = buildAvatarView(index)
            addView(ringAvatarView)
            HeadHelper.setNewAvatar(ringAvatarView, avatarListBean[index].avatarName, avatarListBean[index].avatarColor, avatarSize, true)
        }
    }

    fun recyclerResource() {
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            if (childView is RingAvatarView) {
                // Skipped when GlideUtils.isActivityFinished reports true for the child's context,
                // since Glide rejects requests tied to a destroyed activity.
                if (!GlideUtils.isActivityFinished(childView.context)) {
                    // Cancels any pending load for the child; the drawable is then dropped so the
                    // view holds no bitmap.
                    Glide.with(childView).clear(childView)
                    childView.setImageDrawable(null)
                }
            }
        }
    }
}
