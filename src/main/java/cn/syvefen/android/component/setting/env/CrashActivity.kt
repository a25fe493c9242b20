/*
 * Shows a crash report passed as the "ring_crash" intent extra. The text is split at the marker
 * "phoneInfo" into a leading OS part and a trailing part, and the marker is removed before
 * display. Some lines of the trailing part are styled in bold italic with the color_card_tag
 * color, and the result is placed in crash_log_tv. Pressing back finishes the task's activities
 * and asks RestartAPPTool to restart the app.
 */
package cn.syvefen.android.component.setting.env

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.syvefen.android.component.setting.R

class CrashActivity : AppCompatActivity() {

    /**
     * index and length carry over from one line to the next. A line that matches neither test
     * reapplies the previous range. Before any match, index equals the OS part's length and length
     * is 0, so for an OS part of 120 characters the check 0 >= 120 fails and nothing is spanned.
     */
    private fun initData() {
        val intent = intent
        val stack = getStackTraceFromIntent(intent)
        // Without "phoneInfo" in the text, split gives one part and the phone info is empty.
        val oSInfo = stack.split("phoneInfo")[0]
        val phoneInfo = stack.split("phoneInfo").getOrElse(1) { "" }
        // Span offsets are taken in this marker-free text because that is the text displayed. The
        // OS part keeps the same length here, because the marker comes after it.
        val textSpannable = stack.replace("phoneInfo", "")
        var index = oSInfo.length
        var stringBuilder = SpannableString(textSpannable)
        var length = 0
        phoneInfo.split("\n").forEach {
            if (it.contains("exception", true)) {
                // Exception lines are spanned from the char before the line over the line's
                // length, the line being searched after the OS part.
                index = (textSpannable.indexOf(it, oSInfo.length) - 1).coerceAtLeast(0)
                length = textSpannable.indexOf(it, oSInfo.length) + it.length
            }
            // A line containing the package name without its last segment is spanned exactly from
            // its first occurrence in the whole text. For example, packageName a.b.c tests for
            // a.b.
            if (it.contains(packageName.substring(0, packageName.lastIndexOf(".")))) {
                index = textSpannable.indexOf(it)
                length = index + it.length
            }
            if (length >= index) {
                stringBuilder.setSpan(StyleSpan(Typeface.BOLD_ITALIC), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                stringBuilder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_card_tag)),
                    index,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        findViewById<TextView>(R.id.crash_log_tv).text = stringBuilder
    }

    private fun getStackTraceFromIntent(intent: Intent) =
        intent.getStringExtra("ring_crash") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)
        initData()
    }

    override fun onBackPressed() {
        // Closes this activity and those below it in the same task before the restart is
        // requested.
        finishAffinity()
        RestartAPPTool.restartAPP(applicationContext)
    }
}
