/*
 * Puts an anti-fraud tip into a TextView and turns the part of the text equal to jumpText into an
 * underlined, recoloured link that opens jumpUrl through RingRouter. setAntiFraudText first sets
 * the plain text. It replaces that with a spannable only when both link fields are non-empty and
 * the text contains jumpText; otherwise the plain text stays. When isFromMatchRoom is true, a
 * coloured title is put before the text and the link range is shifted by the title's length.
 */
package cn.syvefen.android.client.component.middle.platform.utils.perform

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import cn.quarolor.android.component.RingRouter

class AntiFraudTextviewHelper {

    companion object {

        const val AntiFraudBean = "AntiFraudBean"

        @SuppressLint("ResourceAsColor")
        fun setAntiFraudText(tvAntiFraudTip1: TextView, antiFraudBean: cn.syvefen.android.client.component.middle.platform.api.follow.bean.AntiFraudBean?, isFromMatchRoom: Boolean? = false) {
            // A null bean leaves the view untouched, including any text it already shows.
            antiFraudBean ?: return
            tvAntiFraudTip1.text = antiFraudBean.text
            if (!TextUtils.isEmpty(antiFraudBean.jumpText) && !TextUtils.isEmpty(antiFraudBean.jumpUrl) && antiFraudBean.text!!.contains(antiFraudBean.jumpText!!)) {
                var spannableStringBuilder = SpannableString(antiFraudBean.text)
                // Only the first occurrence is linked: for text "Stay safe, read more" and
                // jumpText "read more", start is 11 and end is 20.
                var startPoint = antiFraudBean.text!!.indexOf(antiFraudBean.jumpText!!, 0)
                var endPoint = startPoint + antiFraudBean.jumpText!!.length
                if(isFromMatchRoom == true) {
                    val AntiFraudReminderColor = "#FFE59F"
                    val titleStr = "温馨提示: "
                    spannableStringBuilder = SpannableString(titleStr + antiFraudBean.text)
                    spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor(AntiFraudReminderColor)),0, titleStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The title is six characters long, so the same example moves to 17..26 in the
                    // prefixed string.
                    startPoint = titleStr.length + antiFraudBean.text!!.indexOf(antiFraudBean.jumpText!!, 0)
                    endPoint = startPoint + antiFraudBean.jumpText!!.length
                }
                spannableStringBuilder.setSpan(
                    UnderlineSpan(),
                    startPoint,
                    endPoint,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        RingRouter.instance().build(antiFraudBean.jumpUrl).navigate()
                    }
                }, startPoint, endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val AntiFraudJumpTextColor = "#FFFFFF"

                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor(
                            AntiFraudJumpTextColor
                        )
                    ),
                    startPoint,
                    endPoint,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvAntiFraudTip1.text = spannableStringBuilder
                // LinkMovementMethod is what sends taps to the ClickableSpan, and without it the
                // link would not react. The view itself is then made non-focusable, non-clickable
                // and non-long-clickable.
                tvAntiFraudTip1.movementMethod = LinkMovementMethod.getInstance()
                tvAntiFraudTip1.isFocusable = false
                tvAntiFraudTip1.isClickable = false
                tvAntiFraudTip1.isLongClickable = false
            }
        }
    }
}
