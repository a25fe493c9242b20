/*
 * Holds the shared token and header values that GlideHeaderInterceptor adds to image requests.
 */
package com.quarolor.ringglide.config

object RingGlideConfig {

    var token: String = ""
    var av: String = ""
    var ua: String = ""

}
