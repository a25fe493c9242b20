/*
 * Group chat view model that adds nothing to RxViewModel.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import cn.syvefen.android.lib.common.bean.RxViewModel

class GroupChatViewModel(app: Application) : RxViewModel(app) {

}
