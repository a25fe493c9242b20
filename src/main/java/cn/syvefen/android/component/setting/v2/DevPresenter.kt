/*
 * Implements the IPresenter lifecycle with no behavior. Every lifecycle and result callback is
 * empty, and getHandler returns null, so callers get no handler and no callback has any effect.
 */
package cn.syvefen.android.component.setting.v2

import android.content.Intent
import android.os.Handler
import cn.syvefen.lib.basic.mvp.IPresenter

class DevPresenter : IPresenter {
    override fun getHandler(): Handler? {
        return null
    }

    override fun detachView() {

    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){

    }

    override fun onNewIntent(intent: Intent?){

    }
}
