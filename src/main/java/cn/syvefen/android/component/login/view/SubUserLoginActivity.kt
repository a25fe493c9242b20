/*
 * Hosts the login fragment in sub-user mode. While this screen exists, the isFromSubUserLogin flag
 * is true in MMKV: it is set on create and removed on destroy. The reInitHeavenFragment flag is
 * set here but is not cleared.
 */
package cn.syvefen.android.component.login.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.component.login.R
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.mvp.MartianActivity

@Router(path = "/account/subUserLogin")
@StatusBar(show = false)
class SubUserLoginActivity : MartianActivity() {
    companion object {
        /**
         * MMKV key that marks a login started from this screen.
         */
        const val IS_FROM_SUBUSER_LOGIN = "isFromSubUserLogin"
    }

    /**
     * finish() runs first, then the default back handling.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun bindEvent() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c_lg_act_add_sub_user)
        setSwipeBackEnable(true)
        RingMMKV.getMmkv().putBoolean(IS_FROM_SUBUSER_LOGIN, true)
        RingMMKV.getMmkv().putBoolean("reInitHeavenFragment", true)
        val fragment = RingRouter.instance().build("/login/loginFragment").navigate() as Fragment
        val bundle = Bundle()
        bundle.putString("loginType", "subUser")
        // Arguments are set before the transaction adds the fragment, so loginType is available
        // when the fragment is created.
        fragment.setArguments(bundle)
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
        findViewById<View>(R.id.back_icon).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RingMMKV.getMmkv().remove(IS_FROM_SUBUSER_LOGIN)
    }
}
