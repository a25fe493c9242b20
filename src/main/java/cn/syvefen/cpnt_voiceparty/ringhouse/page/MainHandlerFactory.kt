/*
 * Each call returns a new Handler bound to the main thread's looper.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import android.os.Handler
import android.os.Looper

object MainHandlerFactory: Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
