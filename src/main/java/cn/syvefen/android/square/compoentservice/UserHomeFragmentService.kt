/*
 * Component service contract that creates a user home page fragment from an encrypted user id, a
 * source tag and a recommendation flag.
 */
package cn.syvefen.android.square.compoentservice

import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.lib.basic.mvp.IPresenter

interface UserHomeFragmentService : IComponentService {
    fun newInstance(userIdEcpt: String, source: String, fromRecommend: Boolean): LazyFragment<out IPresenter>
}
