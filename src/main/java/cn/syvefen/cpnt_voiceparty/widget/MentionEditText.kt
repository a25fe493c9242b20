package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import java.io.Serializable

/**
 * Input box of the room chat that keeps track of the users mentioned with "@".
 *
 * Each mention is a [Range] over the text "@name " (from the "@" up to the end of the name). The
 * ranges follow the edits of the text: an edit before a mention moves it, an edit inside it drops
 * it. [dealSendTextContent] turns the text into what the room sends: every mention wrapped in
 * `<chatRoomAt>...</chatRoomAt>` and the ids of the mentioned users, in text order, in userIdList.
 */
class MentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** A mention: user [id], the [name] shown, and its span [from] (the "@") until [to] (exclusive). */
    data class Range(var id: String, var name: String, var from: Int, var to: Int) : Serializable

    /** The mentions now in the text, in the order they were added. */
    var rangeArrayList: MutableList<Range> = ArrayList()
        private set

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (rangeArrayList.isEmpty()) return
                val end = start + before
                val delta = count - before
                val iterator = rangeArrayList.iterator()
                while (iterator.hasNext()) {
                    val range = iterator.next()
                    when {
                        end <= range.from -> {
                            range.from += delta
                            range.to += delta
                        }
                        start >= range.to -> Unit
                        else -> iterator.remove()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Puts back the mentions of a saved draft; those that no longer match the text (out of bounds,
     * or another text at their place) are dropped.
     */
    fun updateRangeArrayList(list: List<Range>?) {
        val text = text?.toString() ?: ""
        rangeArrayList = list.orEmpty()
            .filter { it.from >= 0 && it.to <= text.length && it.from < it.to && text.substring(it.from, it.to).startsWith("@") }
            .map { it.copy() }
            .toMutableList()
    }

    fun isAlreadyHaveUser(userId: String?): Boolean = rangeArrayList.any { it.id == userId }

    /**
     * Inserts [name] at [start], right after the "@" the caller has put at start - 1, and records
     * the mention of [userId] over "@name".
     */
    fun mentionUser(userId: String?, name: String, start: Int) {
        val editable = editableText ?: return
        val at = (start - 1).coerceAtLeast(0)
        val insertAt = start.coerceIn(0, editable.length)
        editable.insert(insertAt, name)
        if (userId.isNullOrEmpty()) return
        rangeArrayList.add(Range(userId, name, at, insertAt + name.length))
        setSelection((insertAt + name.length).coerceAtMost(editable.length))
    }

    /** The text to send, with the mentions tagged, and the ids of the mentioned users. */
    fun dealSendTextContent(): RichRoomTextBean {
        val text = text?.toString() ?: ""
        val ranges = rangeArrayList
            .filter { it.from >= 0 && it.to <= text.length && it.from < it.to }
            .sortedBy { it.from }
        val content = StringBuilder()
        val userIds = ArrayList<String>()
        var index = 0
        for (range in ranges) {
            if (range.from < index) continue
            content.append(text, index, range.from)
            content.append("<chatRoomAt>").append(text, range.from, range.to).append("</chatRoomAt>")
            userIds.add(range.id)
            index = range.to
        }
        content.append(text.substring(index))
        return RichRoomTextBean().apply {
            this.content = content.toString().trim()
            this.userIdList = userIds
        }
    }
}
