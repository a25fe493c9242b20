/*
 * Destination for the custom container path whose navigation first passes through
 * CustomActivityInterceptor; initView calls finish, so the screen closes as soon as its view is
 * set up.
 */
package cn.syvefen.android.component.startup.view

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.interceptor.CustomActivityInterceptor

@Router(path = "/custom/container", interceptors = [CustomActivityInterceptor::class])
class InterceptActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_intercepter
    }

    override fun initView() {
        finish()
    }
}
