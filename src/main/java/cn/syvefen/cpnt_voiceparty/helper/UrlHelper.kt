/*
 * Converts between URL strings and query maps using android.net.Uri. One method appends map
 * entries as query parameters. The other two methods read every parameter name of a Uri or URL
 * into a new HashMap.
 */
package cn.syvefen.cpnt_voiceparty.helper

import android.net.Uri
import java.util.HashMap

object UrlHelper {

    fun buildParametersToUrl(url: String?, params: Map<String, String>?): String? {
        // A null url returns null, while a Uri that cannot be built upon returns an empty string.
        if (url == null) return url
        val uri = Uri.parse(url)
        val urlBuilder = uri?.buildUpon()
        return if (null != urlBuilder) {
            params?.entries?.forEach {
                // appendQueryParameter encodes each key and value and never replaces existing
                // ones, so a key already in the url appears twice.
                urlBuilder.appendQueryParameter(it.key, it.value)
            }
            urlBuilder.toString()
        } else {
            ""
        }
    }

    /**
     * Returns all query parameters of the uri.
     */
    fun getQueryParametersByUri(uri: Uri?): HashMap<String, String?> {
        val params = hashMapOf<String, String?>()
        uri?.queryParameterNames?.forEach {
            // For a repeated name, only the first decoded value is kept.
            params[it] = uri.getQueryParameter(it)
        }
        return params
    }

    /**
     * Returns all query parameters of the url.
     */
    fun getQueryParametersByUrl(url: String?): HashMap<String, String?> {
        val params = hashMapOf<String, String?>()
        // A null or empty url yields an empty map rather than null.
        if (url.isNullOrEmpty()) return params
        val uri: Uri? = Uri.parse(url)
        uri?.queryParameterNames?.forEach {
            params[it] = uri.getQueryParameter(it)
        }
        return params
    }
}
