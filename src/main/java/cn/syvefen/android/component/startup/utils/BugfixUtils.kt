package cn.syvefen.android.component.startup.utils

import android.os.BaseBundle

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.msg.ImMessage

import kotlin.jvm.JvmStatic

object BugfixUtils {
    @JvmStatic
    fun fixImMessageInBundleCrash(bundle: BaseBundle?) {
            bundle ?: return
            // The keys are copied first: removing while iterating keySet itself could throw
            // ConcurrentModificationException once an ImMessage is found and more keys follow.
            for (key in bundle.keySet().toList()) {
                val value = bundle.get(key)
                if (value is ImMessage) {
                    bundle.remove(key)
                    // Each removed ImMessage is reported with its key, text and bundle class.
                    RingAnalyticsV2.getInstance().onEvent(
                        "pef", "BugfixBundleHasImMessage", hashMapOf<String, Any>(
                            "key" to key,
                            "value" to value.toString(),
                            "type" to bundle.javaClass.toString()
                        )
                    )
                }
            }
    }
}
