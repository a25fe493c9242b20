/*
 * A fragment base on MartianFragment: it stores the root view passed to initViewsAndEvents and
 * then calls the subclass's initView. isRootViewInit lets callers check whether that lateinit
 * field is set before they read it.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.view.View
import cn.syvefen.lib.basic.mvp.MartianFragment
import kotlin.math.roundToInt

/**
 * @Description: 基类
 */
abstract class BaseKotlinFragment : MartianFragment() {

    protected lateinit var mRootView: View

    fun isRootViewInit(): Boolean {
        return ::mRootView.isInitialized
    }

    override fun initViewsAndEvents(rootView: View) {
        mRootView = rootView
        initView()
    }

    override fun initData() {
        //开放给子类重写
    }

    protected abstract override fun getRootLayoutRes(): Int

    abstract fun initView()

    /**
     * dp to px by this fragment's display density.
     */
    open fun dpToPx(dps: Int): Int {
        // Multiplies by the screen density and rounds, so 10 dp at density 2.75 gives 27.5, which
        // becomes 28.
        return (dps * resources.displayMetrics.density).roundToInt()
    }
}
