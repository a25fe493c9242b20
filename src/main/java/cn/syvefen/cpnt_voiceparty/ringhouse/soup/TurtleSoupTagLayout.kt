/*
 * A RecyclerView that lays out string tags left to right and wraps them onto new rows using a
 * flexbox layout manager. bindTag hands the list to the lazily created adapter, which the init
 * block attaches.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.soup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

@SuppressLint("ClickableViewAccessibility")
class TurtleSoupTagLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attributeSet, defStyle) {

    private val turtleSoupTagAdapter by lazy { TurtleSoupTagAdapter() }

    init {
        setHasFixedSize(true)
        // Returning false leaves the touch unconsumed, so the list and its children still handle
        // it; ACTION_UP also calls performClick, which is what the suppressed lint check asks for.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                performClick()
            }
            false
        }
        // Items run in rows, wrap to a new line when a row is full, and pack toward the start
        // edge.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager = flexboxLayoutManager
        adapter = turtleSoupTagAdapter
    }

    /**
     * Replaces the shown tags with list; what a null list does is decided by the adapter.
     */
    fun bindTag(list: ArrayList<String>?) {
        turtleSoupTagAdapter.setNewInstance(list)
    }
}
