/*
 * Shows a post's tags as wrapping rows of bold "#name" chips. The view wraps an inflated
 * RecyclerView laid out by FlexboxLayoutManager, so chips flow onto new lines. Each call to set()
 * hides the view when the post has no tags and installs a fresh adapter over that post's tags.
 */
package cn.syvefen.android.square.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.square.R
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.basic.utils.ListUtils
import com.google.android.flexbox.FlexboxLayoutManager

@SuppressLint("ViewConstructor")
class TagView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    init {
        clipToPadding = false
        // Inflated without a parent, so the layout root's own size attributes are dropped and
        // FrameLayout's default params apply.
        addView((View.inflate(context, R.layout.view_tag, null) as FrameLayout).apply {
            findViewById<RecyclerView>(R.id.rvTag)
                .layoutManager = FlexboxLayoutManager(context)
        })
    }

    fun set(post: Post?) {
        visibility = if (ListUtils.isEmpty(post?.tags)) {
            GONE
        } else {
            VISIBLE
        }

        // Replaced on every call rather than notified, so the list always reflects the post given
        // last.
        findViewById<RecyclerView>(R.id.rvTag)
            .adapter = Adapter(post)
    }

    private class Adapter(
        val post: Post?,
    ) : RecyclerView.Adapter<TagViewHolder>() {
        override fun getItemCount(): Int {
            // A null post or null tag list gives zero items.
            return post?.tags?.size ?: 0
        }

        /**
         * Chips are built in code. Dp sizes use the system display metrics, e.g. 22 dp at density
         * 2.0 gives a 44 px height.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            return TagViewHolder(TextView(parent.context).apply {
                paint.isFakeBoldText = true
                textSize = 12F
                setTextColor(ContextCompat.getColor(parent.context, R.color.color_s_03))
                layoutParams = FlexboxLayoutManager.LayoutParams(
                    FlexboxLayoutManager.LayoutParams.WRAP_CONTENT,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        22F,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                ).apply {
                    // 4 dp on every side leaves 8 dp between neighbouring chips.
                    val margin =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4F,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    setMargins(margin, margin, margin, margin)
                }
                setBackgroundResource(R.drawable.bg_square_tag_for_recommend)
                gravity = Gravity.CENTER
                // Horizontal padding only; the fixed height plus centred gravity places text
                // vertically.
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8F,
                    Resources.getSystem().displayMetrics
                ).toInt()
                setPadding(padding, 0, padding, 0)
            })
        }

        /**
         * The name is HTML-escaped before being wrapped in tags, so < or & show literally; a null
         * name renders as "#null".
         */
        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            (holder.itemView as? TextView)?.text = Html.fromHtml("<b><tt>#${TextUtils.htmlEncode(post?.tags?.get(position)?.name.toString())}</tt></b>")
        }
    }

    /**
     * The TextView is the item view itself, which onBindViewHolder casts back.
     */
    private class TagViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView)
}
