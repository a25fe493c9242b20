/*
 * Makes a span of text clickable; tapping it shows a toast with a fixed label.
 */
package cn.quarolor.lib_dialog.sample

import android.text.style.ClickableSpan
import android.view.View

class DialogP36ClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        DialogSample.toast("《用户协议》")
    }
}
