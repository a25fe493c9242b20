/*
 * Each queryAccessUser call starts one request to PostApiService and writes its outcome to one
 * shared LiveData, so an observer gets each page and each failure in turn through the same field.
 * The subscription is handed to bindLifecycle together with this view model.
 */
package cn.syvefen.android.square.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.android.square.post.api.PostApiService
import com.quarolor.component.componentlib.service.user.bean.AccessUserBean
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * Pages through the users a post is shown to (or hidden from). Each page goes to
 * postAccessUserLiveData; null means the request failed.
 */
class PostAccessUserVM(app: Application) : BaseViewModel(app) {

    /**
     * Created on first access. It holds only the latest outcome: a new page replaces the previous
     * one rather than being appended to it.
     */
    val postAccessUserLiveData by lazy { MutableLiveData<AccessUserBean?>() }

    /**
     * pageSize defaults to 20. The parameters after it have no defaults, so a caller that leaves
     * pageSize out must pass accessType, postId and authorIdEcpt by name.
     */
    fun queryAccessUser(
        pageIndex: Int,
        pageSize: Int = 20,
        accessType: Int,
        postId: Long,
        authorIdEcpt: String?
    ) {
        val disposable = PostApiService.queryAccessUser(pageIndex, pageSize, accessType, postId, authorIdEcpt)
            .subscribeWith(object : HttpSubscriber<AccessUserBean?>() {
                override fun error(code: Int, message: String?) {
                    // setValue must run on the main thread. A failure posts null, which is the
                    // same value that a success carrying a null bean posts.
                    postAccessUserLiveData.value = null
                }

                override fun success(bean: AccessUserBean?) {
                    postAccessUserLiveData.value = bean
                }
            })
        disposable.bindLifecycle(this)
    }
}
