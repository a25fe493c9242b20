package cn.syvefen.android.component.login.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const

/**
 * Slider captcha asked for by the server (error 10100 when a code is requested): shows the
 * captcha page of the app's H5 in a dialog and hands the token it gives back to the caller,
 * which then repeats its request with it.
 */
object CaptchaManager {

    /** The page calls window.captcha.onVerified(token) once the slider is solved. */
    private const val JS_NAME = "captcha"

    @JvmStatic
    @SuppressLint("SetJavaScriptEnabled")
    fun startVerify(activity: Activity, sliderType: String?, callback: (String) -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val dialog = Dialog(activity)
        val webView = WebView(activity)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun onVerified(token: String?) {
                activity.runOnUiThread {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    if (!token.isNullOrEmpty()) {
                        callback(token)
                    }
                }
            }

            @JavascriptInterface
            fun onClose() {
                activity.runOnUiThread { dialog.dismiss() }
            }
        }, JS_NAME)
        dialog.setContentView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnDismissListener { webView.destroy() }
        webView.loadUrl(Const.BASE_H5_URL + "account/#/captcha?sliderType=" + Uri.encode(sliderType ?: ""))
        dialog.show()
    }
}
