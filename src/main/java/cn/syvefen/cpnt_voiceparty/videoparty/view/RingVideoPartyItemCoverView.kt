/*
 * Builds a square collage of one to four avatar images inside a FrameLayout, sized from the screen
 * width. bindData replaces all children with ImageViews placed by margins in a layout chosen by
 * the list size, and loadImage fills each one through Glide, cropped and decoded at the tile size.
 * viewRecycled clears the images and their Glide requests, then removes the children. A list
 * longer than four removes the old children but adds none.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

class RingVideoPartyItemCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Side of the square, computed lazily once: screen width minus 44.dp(), halved; with a
     * 1080-pixel screen and 132 for 44.dp(), the side is 474.
     */
    val avatarWidth by lazy {
        (ScreenUtils.getScreenWidth() - 44.dp()) / 2
    }

    fun bindData(avatarList: MutableList<String>?) {
        // A null or empty list returns before removeAllViews, so the previous images stay in
        // place.
        if (avatarList.isNullOrEmpty()) return
        removeAllViews()
        when (avatarList.size) {
            1 -> {
                val imageView = ImageView(context)
                addView(imageView, LayoutParams(avatarWidth, avatarWidth))
                loadImage(imageView, avatarList[0], avatarWidth, avatarWidth)
            }
            2 -> {
                avatarList.forEachIndexed { index, s ->
                    val imageView = ImageView(context)
                    // Children are added without gravity, so each tile's placement
                    // rests on its margins within the FrameLayout.
                    addView(imageView, LayoutParams(avatarWidth/2, avatarWidth).apply {
                        // Two tiles are each half the width and full height, offset left by 0 and
                        // by half; at a side of 474 that is 0 and 237.
                        leftMargin = index * (avatarWidth/2)
                    })
                    loadImage(imageView, s, avatarWidth/2, avatarWidth)
                }
            }
            3 -> {
                avatarList.forEachIndexed { index, s ->
                    val imageView = ImageView(context)
                    // The first image fills the left half; the other two stack in the right
                    // column, with top margins of 0 and half the side.
                    if (index == 0) {
                        addView(imageView, LayoutParams(avatarWidth/2, avatarWidth))
                        loadImage(imageView, s, avatarWidth/2, avatarWidth)
                    } else {
                        addView(imageView, LayoutParams(avatarWidth/2, avatarWidth/2).apply {
                            leftMargin = avatarWidth/2
                            topMargin = (index - 1) * (avatarWidth/2)
                        })
                        loadImage(imageView, s, avatarWidth/2, avatarWidth/2)
                    }
                }
            }
            4 -> {
                avatarList.forEachIndexed { index, s ->
                    val imageView = ImageView(context)
                    addView(imageView, LayoutParams(avatarWidth/2, avatarWidth/2).apply {
                        // Four images form a 2×2 grid: index % 2 picks the column and index / 2
                        // the row, so index 3 lands at column 1, row 1.
                        leftMargin = (index % 2) * (avatarWidth/2)
                        topMargin = (index / 2) * (avatarWidth/2)
                    })
                    loadImage(imageView, s, avatarWidth/2, avatarWidth/2)
                }
            }
        }
    }


    private fun loadImage(imageView: ImageView, url: String?, width: Int, height: Int) {
        // The override decodes each image at tile size, and the memory cache is skipped.
        Glide.with(context).asDrawable().load(url).skipMemoryCache(true)
            .centerCrop().override(width, height)//压缩图片
            .into(imageView)
    }

    fun viewRecycled() {
        // Skipped when the activity is finished, because Glide.with rejects a destroyed activity.
        if (GlideUtils.isActivityFinished(context).not()) {
            val childCountLocal = childCount
            for (index in 0 until childCountLocal) {
                (getChildAt(index) as? ImageView)?.setImageDrawable(null)
                Glide.with(context).clear(getChildAt(index))
            }
            removeAllViews()
        }
    }
}
