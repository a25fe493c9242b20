/*
 * Inflates item_tag_publish into itself and exposes the tag text, the visibility of its delete
 * icon and a delete callback. Both child views are looked up once in init, so the layout must
 * contain pub_tag_text and pub_tag_del for the non-null fields to be filled.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.singleClick

class TagView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mTextContentView: TextView
    private val mDeleteView: ImageView

    init {
        inflate(context, R.layout.item_tag_publish, this)
        mTextContentView = findViewById(R.id.pub_tag_text)
        mDeleteView = findViewById(R.id.pub_tag_del)
    }

    fun setCanDelete(canDelete: Boolean) {
        mDeleteView.visibility = select(canDelete, View.VISIBLE, View.GONE)
    }

    fun setContent(content: String?) {
        // A null content shows empty text.
        mTextContentView.text = content
    }

    fun setOnDeleteListener(deleteListener: () -> Unit) {
        // The icon is handled as a plain View for singleClick.
        val deleteView: View = mDeleteView
        // Ignores clicks within 500 ms of the previous one
        deleteView.singleClick(500L) {
            deleteListener()
        }
    }
}
