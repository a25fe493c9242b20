/*
 * Binds a throttled click stream to a view and runs the callback for each emitted click. Any
 * failures are routed through subscribeWithCrash.
 */
package cn.syvefen.android.lib.common.utils

import android.annotation.SuppressLint
import android.view.View
import cn.syvefen.lib.utils.ext.subscribeWithCrash
import cn.syvefen.lib.utils.ext.throttleClicks
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import kotlin.jvm.JvmStatic

object ViewUtils {
    @SuppressLint("CheckResult")
    @JvmStatic
    fun throttleClicks(
        view: View?,
        call: (() -> Unit)
    ) {
        // A null view does nothing. ScopeProvider.UNBOUND gives AutoDispose no lifecycle scope, so
        // this subscription is not disposed automatically.
        view?.throttleClicks(500)
            ?.`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))?.subscribeWithCrash { call() }
    }
}
