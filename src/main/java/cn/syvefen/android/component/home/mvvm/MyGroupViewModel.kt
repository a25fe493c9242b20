/*
 * Fetches one page of the user's group chats and publishes it for the home screen through two
 * LiveData fields, one for the model and one for an error flag. Cached data is shown only for the
 * first page, and network results replace it.
 */
package cn.syvefen.android.component.home.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chat.bean.MyGroupModel
import cn.syvefen.android.component.home.api.group.ChatGroupApiService
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback

/**
 * 首页，我的群聊列表
 *
 */
class MyGroupViewModel(var app: Application) : RxViewModel(app) {
    /**
     * Holds the latest page model, which may be null when the network returns no body.
     */
    val groupListLiveData = MutableLiveData<MyGroupModel?>()
    /**
     * True after a failed request; set back to false whenever a model is published.
     */
    val groupListErrorLiveData = MutableLiveData<Boolean>()

    fun loadGroupList(pageNum: Int, pageSize: Int, sortType: Int) {
        ChatGroupApiService.getMyGroupList(
            pageNum,
            pageSize,
            sortType,
            object : RingNetCallback<MyGroupModel?>() {
                // An error leaves groupListLiveData holding whatever it had before.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    groupListErrorLiveData.value = true
                }

                override fun onCache(model: MyGroupModel?) {
                    super.onCache(model)
                    // Cache is only used for page 1, so a later page's cache never replaces the
                    // list with a single stale page.
                    if (model != null && model.curPageNum == 1) {
                        groupListErrorLiveData.value = false
                        groupListLiveData.value = model
                    }
                }

                override fun onNext(model: MyGroupModel?) {
                    groupListErrorLiveData.value = false
                    // Setting value directly requires these callbacks to run on the main thread.
                    groupListLiveData.value = model
                }
            })
    }
}
