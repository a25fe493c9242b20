/*
 * Hosts the Flutter square page in this tab fragment. It creates the embedded Flutter fragment the
 * first time the tab resumes and afterwards passes resume and pause on to it after a 100 ms delay
 * on the main looper. These calls are skipped while SAFlutterKit reports the app as running in the
 * background.
 */
package cn.syvefen.android.component.startup.main

import android.os.Handler
import android.os.Looper

import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.RingFragmentFlutterFragment
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.startup.R

@Router(path = "/main/squareFragment")
class SquareFragment : BaseKotlinFragment() {
    var flutterFragment:RingFragmentFlutterFragment? = null

    /* 判断fragment是否首次显示 */
    private var isFirst = true;
    /**
     * This method is public but guarded by isFirst, so every call after the first does nothing. If
     * no activity is attached at the first call, flutterFragment stays null and creation is not
     * tried again.
     */
    fun addFlutter() {
        if (isFirst){
            isFirst = false;
            flutterFragment = activity?.let {
                RingFragmentFlutterFragment.initFlutterFragment(this,R.id.fragment_container_square,"page_square_main", "{}")
            }
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_sp_tab_fragment_square
    }
    override fun onDetach() {
        super.onDetach()
    }
    override fun initView() {
    }

    override fun onPause() {
        super.onPause()
        if (SAFlutterKit.isRunInBackground) return
        //Note：这里延时执行
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            flutterFragment?.onPause()
        }, 100)
    }

    override fun onResume() {
        super.onResume()
        //注意:这里用flag来保证这里只调用一次,而addFlutter()内部有isFirst的判断
        if (isFirst){
            addFlutter()
            isFirst = false
        }else{
            if (SAFlutterKit.isRunInBackground) return
            //Note：这里延时执行
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                flutterFragment?.onResume()}, 100)
        }
    }
}
