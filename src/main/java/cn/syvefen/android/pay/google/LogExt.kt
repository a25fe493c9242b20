package cn.syvefen.android.pay.google

import android.util.Log

/**
 * Writes this message to the debug log under [tag]; the Google Play classes log their billing
 * responses with it.
 */
internal fun String.log(tag: String) {
    Log.d(tag, this)
}
