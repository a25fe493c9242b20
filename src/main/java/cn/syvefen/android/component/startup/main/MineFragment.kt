/*
 * Hosts the Flutter home page inside this tab fragment. It creates the embedded Flutter fragment
 * the first time the tab resumes and after that passes resume and pause on to it. These calls are
 * posted to the main looper with a 100 ms delay and are skipped while SAFlutterKit reports the app
 * as running in the background.
 */
package cn.syvefen.android.component.startup.main

import android.os.Handler
import android.os.Looper

import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.RingFragmentFlutterFragment
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.startup.R

@Router(path = "/main/mineFragment")
class MineFragment : BaseKotlinFragment() {
    var flutterFragment:RingFragmentFlutterFragment? = null

    private var isFirst = true;
    private fun addFlutter() {
        if (isFirst){
            isFirst = false;
            // If the fragment has no activity at this point, flutterFragment stays null while
            // isFirst is already cleared, so creation is not tried again and later resume and
            // pause calls do nothing.
            flutterFragment = activity?.let { RingFragmentFlutterFragment.initFlutterFragment(this,R.id.fragment_container_mine,"page_home_page", "{}") }
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_sp_tab_fragment_mine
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

    fun click() {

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
                flutterFragment?.onResume()
            }, 100)
        }
    }
}
