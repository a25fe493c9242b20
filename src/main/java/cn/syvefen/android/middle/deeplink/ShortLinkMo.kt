/*
 * A serializable holder for a short URL, kept from shrinking by @Keep.
 */
package cn.syvefen.android.middle.deeplink

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class ShortLinkMo:Serializable{
    var shortUrl: String = ""
}
