/*
 * Formats an enter-room message after its TextView has been laid out. The content is split at its
 * first space into a front part and the remainder. When the whole string is wider than maxWidth,
 * the front is trimmed and given an ellipsis so the remainder still fits. The parts are appended
 * through SpanUtils, with the remainder in yellow when sourceId is 1. The listener then
 * unregisters itself, so it acts once per registration.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.listener

import android.graphics.Color
import android.view.ViewTreeObserver
import android.widget.TextView
import cn.syvefen.android.chatroom.utils.SpanUtils

class EnterMsgGlobalLayoutListener(
    val textView: TextView?,
    val content: String,
    val color: Int,
    val sourceId: Int
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (textView != null) {
            val textWidth = textView.paint.measureText(content)
            val maxWidth = textView.maxWidth
            val utils = SpanUtils.with(textView)
            // A leading space (index 0) or no space (-1) skips the split, and the whole content is
            // bound in one color.
            val contentStartSpace = content.indexOf(" ")
            if (contentStartSpace > 0 && contentStartSpace <= content.length) {
                var front = content.substring(0, contentStartSpace)
                val appendString = content.substring(contentStartSpace, content.length)
                var apppendChangedString = "..."+appendString
                var frontWidth = textView.paint.measureText(front)
                val apppendChangedWidth = textView.paint.measureText(apppendChangedString)
                // No trimming is needed when the full text is no wider than maxWidth.
                if (maxWidth.toFloat() >= textWidth) {
                    bindEnterContent(utils, front, appendString, color,sourceId)
                }else if(contentStartSpace == -1){ //无右侧富文本
                    bindEnterContent(utils, front, appendString, color,sourceId)
                }else if(apppendChangedWidth > maxWidth.toFloat()){ // 特殊氛围房等级名称超长兜底
                    bindEnterContent(utils, front, appendString, color,sourceId)
                }else {
                    // The width of "..." is already counted in apppendChangedWidth. For example,
                    // with maxWidth 200 and that width 150, front loses its last character until
                    // it measures at most 50, and then the ellipsis is appended.
                    while ((maxWidth.toFloat() - frontWidth) < apppendChangedWidth) {
                        front = front.substring(0, front.length - 1)
                        frontWidth = textView.paint.measureText(front)
                    }
                    front = "$front..."
                    bindEnterContent(utils, front, appendString, color,sourceId)
                }
            }else { // 无RoomHead
                bindEnterContent(utils, content, "", color,sourceId)
            }
            // The listener is removed once the content has been bound, in every branch.
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        }
    }

    /**
     * The first part always gets color, and the second part is appended only when it is non-empty.
     * create finishes the builder that SpanUtils.with bound to the TextView.
     */
    private fun bindEnterContent(
        utils: SpanUtils,
        content: String,
        content1: String,
        color: Int,
        sourceId: Int
    ) {
        utils.append(content)
        utils.setForegroundColor(color)
        if (content1.isNotEmpty()) {
            utils.append(content1)
            utils.setForegroundColor(if (sourceId == 1) Color.parseColor("#FFEF51") else color) // sourceId 为 1 时后半段用黄色
        }
        utils.create()
    }

}
