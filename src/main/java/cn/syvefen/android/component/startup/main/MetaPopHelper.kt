/*
 * Shows a popup bubble over a given anchor view when the local counter allows it, the user check
 * passes and the server says the feature is not yet active. showMetaPop runs these gates in order:
 * MetaPopNumUtil.canShow, then the user service's isMetaUserFragment callback, then the
 * metaIsActive request. Only the last step, on the main thread, creates and shows the window, and
 * it stores that window in a field so metaPopDismiss can close it later.
 */
package cn.syvefen.android.component.startup.main

import android.content.Context
import android.view.View

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.nawa.model.ActiveResultMo
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.quarolor.android.nawa.util.MetaPlazaUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.user.service.IUserService
import cn.syvefen.lib.sensetime.ui.MetaPopNumUtil
import cn.syvefen.lib.sensetime.ui.MetaPopWindow

import com.talnodor.rxretrofit.HttpSubscriber

import app.rx.MainThreadScheduler

class MetaPopHelper(var context: Context, var anchor: View, var navigationHeight: Int) {
    /**
     * Holds only the most recently shown popup; it is null until a popup is shown, so calling
     * metaPopDismiss before then does nothing.
     */
    private  var metaPopWindow: MetaPopWindow?= null
    fun metaPopDismiss() {
        metaPopWindow?.dismiss()
    }

    fun showMetaPop(callback: () -> Unit, clickCallback: () -> Unit) {
        if (MetaPopNumUtil.canShow()) {
            RingRouter.instance().service(IUserService::class.java)?.apply {
                isMetaUserFragment(DataCenter.getUserIdEcpt()) {
                    if (it) {
                        // The result is observed on the main thread because the success branch
                        // builds and shows a view-based window.
                        MetaPlazaApiService.metaIsActive().observeOn(MainThreadScheduler.mainThread())
                                .subscribe(object : HttpSubscriber<ActiveResultMo>() {
                                    override fun success(mo: ActiveResultMo?) {
                                        // A null response is stored as inactive, but because of
                                        // the check below it shows no popup. Request errors are
                                        // ignored.
                                        MetaPlazaUtil.setActive(mo?.active ?: false)
                                        if (mo != null && !mo.active) {
                                            metaPopWindow = MetaPopWindow(context, clickCallback)
                                            metaPopWindow?.show(anchor, navigationHeight)
                                            RingAnalyticsV2.getInstance().onEvent(
                                                    "exp", "meta_bubble_show", HashMap<String, Any>()
                                            )
                                            // Increments the count kept by the same utility whose
                                            // canShow gates this method, then tells the caller the
                                            // bubble was shown.
                                            MetaPopNumUtil.increaseMetaPopNum()
                                            callback.invoke()
                                        }
                                    }

                                    override fun error(code: Int, message: String?) {
                                    }
                                })
                    }
                }
            }
        }
    }
}
