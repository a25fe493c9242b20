/*
 * Routed screen that fills its container with a fragment from the router and then opens another
 * routed destination. getLayoutId supplies the layout and initView does all the work.
 */
package cn.syvefen.android.component.startup.view

import androidx.fragment.app.Fragment

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.startup.R

@Router(path = "/place/container")
class ContainerActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_container
    }

    /**
     * Each navigate result is cast to Fragment, which throws if a path yields null or another
     * type. The replace uses commitAllowingStateLoss, so it does not throw after state is saved
     * but may be lost on restore.
     */
    override fun initView() {
            val artFragment = RingRouter.instance().build("/main/squareFragment").navigate() as Fragment

            val friendFragment = RingRouter.instance().build("/chat/ChatFragment").navigate() as Fragment
            val userFragment = RingRouter.instance().build("/user/MeFragment").navigate() as Fragment

            // Only the square fragment is placed in the container; the chat and me fragments are
            // built but never attached.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, artFragment).commitAllowingStateLoss()
        RingRouter.instance().build("/post/postMoment").navigate()
    }

}
