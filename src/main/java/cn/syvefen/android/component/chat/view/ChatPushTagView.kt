/*
 * Lays out a list of push tags as rows inside the ll_tv container. Each tag gets a font size and
 * space padding by its length, and the padding alternates between the right and left side. The
 * first two short tags (up to five characters) share one row, and every other tag gets a row of
 * its own.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import cn.syvefen.android.component.chat.R

import java.util.ArrayList

class ChatPushTagView @JvmOverloads constructor(
    val tagList: ArrayList<String>,
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context!!, attrs, defStyle) {

    /**
     * Padding of 2, 4, 6 and 8 spaces. A merged tag gets 2, tags over six characters get 4, four
     * to six characters get 6, and up to three get 8.
     */
    val blank = "  "
    val blank1 = "    "
    val blank2 = "      "
    val blank3 = "        "

    init {
        LayoutInflater.from(this.context)
            .inflate(R.layout.c_ct_layout_row_chat_push_tag, this, true)
        // Clears the container so it holds only the rows built from tagList.
        findViewById<LinearLayout>(R.id.ll_tv).removeAllViews()
        processTag()
    }

    /**
     * Trace for ["ab","cdef","ghijklm"]: "ab" becomes "ab"+8 spaces in a new row. "cdef" is the
     * second short tag, so it becomes "  cdef" and joins the row of "ab". "ghijklm" becomes 4
     * spaces+"ghijklm" in its own row.
     */
    private fun processTag() {
        var i = 0
        var outLeft = true
        val leftllList = arrayListOf<LinearLayout>()
        var currentIndex = -1
        var hasChangedLeft = false
        var choose3 = false
        tagList.forEach {
            val textView = TextView(context)
            textView.setTextColor(Color.parseColor("#282828"))
            textView.gravity = Gravity.CENTER_HORIZONTAL
            // A short tag that follows an earlier short tag, before any merge, gets the two-space
            // prefix instead of side padding.
            if (it.length <= 3) {
                textView.textSize = 13f
                textView.setTypeface(Typeface.DEFAULT_BOLD)
                if (choose3 && !hasChangedLeft) {
                    textView.text = blank + it
                } else {
                    if (outLeft) {
                        textView.text = it + blank3
                    } else {
                        textView.text = blank3 + it
                    }
                }
            } else if (it.length in 4..6) {
                textView.setTypeface(Typeface.DEFAULT_BOLD)
                textView.textSize = 11f
                if (choose3 && !hasChangedLeft && it.length <= 5) {
                    textView.text = blank + it
                } else {
                    if (outLeft) {
                        textView.text = it + blank2
                    } else {
                        textView.text = blank2 + it
                    }
                }
            } else if (it.length > 6) {
                textView.textSize = 10f
                if (outLeft) {
                    textView.text = it + blank1
                } else {
                    textView.text = blank1 + it
                }
            }
            // Alternates the padding side for the next tag.
            outLeft = !outLeft

            val linearLayout = LinearLayout(context)
            linearLayout.gravity = Gravity.CENTER_HORIZONTAL
            linearLayout.addView(textView)
            if (it.length <= 5) {
                if (choose3 && !hasChangedLeft) {
                    leftllList[currentIndex].addView(linearLayout)
                    outLeft = !outLeft
                    hasChangedLeft = true
                } else {
                    findViewById<LinearLayout>(R.id.ll_tv).addView(linearLayout)
                }
                currentIndex = i
                choose3 = true
            } else {
                findViewById<LinearLayout>(R.id.ll_tv).addView(linearLayout)
            }
            // Every row is added, nested ones too, so a row's index in leftllList equals its tag's
            // index i. That is what currentIndex relies on.
            leftllList.add(linearLayout)
            i++
        }
    }
}
