/*
 * Base view model for voice party screens, holding a plain mutable count and a nullable LiveData
 * that observers watch for request counts.
 */
package cn.syvefen.android.chatroom.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel

open class BaseVoicePartyViewModel(app: Application) : BaseViewModel(app) {
    var count = 0
    /**
     * 申请数
     */
    var requestCountLiveData: MutableLiveData<Int>? = MutableLiveData()
}
