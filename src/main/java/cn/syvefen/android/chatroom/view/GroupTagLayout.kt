/*
 * Shows group tags as wrapping chips inside a RecyclerView: a flexbox layout manager places items
 * in rows that wrap left to right, and a lazily created GroupClassifyTagAdapter holds the strings.
 * Both updateTag overloads build a list that starts with a member-count label followed by each
 * label prefixed with "#". The styling setters change an adapter field and call
 * notifyDataSetChanged, so every chip is rebound. Releasing a touch anywhere on the list also
 * clicks its parent.
 */
package cn.syvefen.android.chatroom.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.adapter.GroupClassifyTagAdapter
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

@SuppressLint("ClickableViewAccessibility")
class GroupTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val groupClassifyTagAdapter by lazy {
        GroupClassifyTagAdapter()
    }

    init {
        setHasFixedSize(true)

        // On ACTION_UP the parent, which must be a View for the cast, gets a click; returning
        // false in every case leaves the normal RecyclerView touch handling in place.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    (parent as View).performClick()
                    false
                }
                else -> false
            }
        }

        layoutManager = TagFlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }

        adapter = groupClassifyTagAdapter
    }

    fun addBottomMargin(bottomMargin:Int){
        groupClassifyTagAdapter.bottomMargin = bottomMargin
        groupClassifyTagAdapter.notifyDataSetChanged()
    }
    fun changeTagBackground(bgResource: Int) {
        groupClassifyTagAdapter.bgResource = bgResource
        groupClassifyTagAdapter.notifyDataSetChanged()
    }

    fun changeTagTextColor(@ColorInt textColor: Int) {
        groupClassifyTagAdapter.textColor = textColor
        groupClassifyTagAdapter.notifyDataSetChanged()
    }
    fun updateTag(bean: GroupClassifyDetailBean?) {
        // A null bean or count becomes -1 and reads "<10人"; 12 reads "12人".
        val usrCnt = bean?.groupUsrCnt ?: -1
        val usrCntStr = if (usrCnt >= 10) "${usrCnt}人" else "<10人"

        // With no labels the list holds only the count label.
        if (bean?.labelList.isNullOrEmpty()) {
            groupClassifyTagAdapter.setNewInstance(mutableListOf(usrCntStr))
            return
        }
        val tagList = bean?.labelList?.map { "#$it" }?.toMutableList()
        tagList?.apply {
            // Every tag gets a "#" prefix and the count label has none, so the count label is put
            // at index 0, ahead of the tags.
            if (!tagList.contains(usrCntStr)) {
                tagList.add(0, usrCntStr)
            }
        }
        groupClassifyTagAdapter.setNewInstance(tagList)
    }

    /**
     * Same list as the bean overload; leaving usrCnt at its default 0 gives "<10人".
     */
    fun updateTag(usrCnt: Int = 0, tags: List<String>?) {
        val usrCntStr = if (usrCnt >= 10) "${usrCnt}人" else "<10人"

        if (tags.isNullOrEmpty()) {
            groupClassifyTagAdapter.setNewInstance(mutableListOf(usrCntStr))
            return
        }
        val tagList = tags.map { "#$it" }.toMutableList()

        tagList.apply {
            if (!this.contains(usrCntStr)) {
                this.add(0, usrCntStr)
            }
        }
        groupClassifyTagAdapter.setNewInstance(tagList)
    }

    private class TagFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {
        /**
         * The list never scrolls vertically on its own, so every row of chips is laid out in
         * place.
         */
        override fun canScrollVertically() = false
    }
}
