/*
 * Inflates the subclass layout and calls initView during create, and sends loading-indicator calls
 * to the shared LoadingDialog instance. Each loading method works directly on the main thread and
 * otherwise posts the same work to the UI handler, so it can be called from any thread.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegate

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.syvefen.lib.executors.LightExecutor

abstract class BaseKotlinActivity : MartianActivity() {

    companion object {
        /**
         * Runs once, when the class is first loaded and before any subclass inflates layouts,
         * turning on AppCompat's support for vector drawables loaded from resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        // initView runs right after the layout is set, so views can be looked up there.
        setContentView(getLayoutId())
        initView()
    }

    /**
     * The frame that setContentView(getLayoutId()) inflates the layout into (android.R.id.content).
     */
    val flContent: FrameLayout
        get() = findViewById(android.R.id.content)

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun dismissLoading() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // When posted, the dismissal happens after this method has returned.
            LightExecutor.getUIHandler().post { LoadingDialog.getInstance().dismiss() }
        } else {
            LoadingDialog.getInstance().dismiss()
        }
    }

    open fun loadingIsShowing(): Boolean {
        return LoadingDialog.getInstance().isShowing()
    }

    open fun showLoading() {
        showLoading("")
    }

    open fun showLoading(content: String?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                // Every show resets the shared dialog to cancelable and dismissable by an outside
                // touch, overriding whatever another caller set on it.
                LoadingDialog.getInstance().setCancelable(true)
                LoadingDialog.getInstance().setTouchOutSideDismiss(true)
                LoadingDialog.getInstance().show(content)
            }
        } else {
            LoadingDialog.getInstance().setCancelable(true)
            LoadingDialog.getInstance().setTouchOutSideDismiss(true)
            LoadingDialog.getInstance().show(content)
        }
    }

    open fun showLoading(context: Activity) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                LoadingDialog.getInstance().setCancelable(true)
                LoadingDialog.getInstance().setTouchOutSideDismiss(true)
                LoadingDialog.getInstance().show(context)
            }
        } else {
            LoadingDialog.getInstance().setCancelable(true)
            LoadingDialog.getInstance().setTouchOutSideDismiss(true)
            LoadingDialog.getInstance().show(context)
        }
    }

    override fun bindEvent() {}

}
