/*
 * Fetches a user's square content and publishes each outcome to its own LiveData for observers.
 * Each method builds a request from SquareUserApiManager, subscribes with an HttpSubscriber,
 * writes the success or error into its LiveData, and binds the subscription to this view model.
 * Post results arrive wrapped with a code: 0 and a null message on success, or the server code and
 * message with a null payload on error.
 */
package cn.syvefen.android.component.square.mvvm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.base.vm.bindLifecycle
import cn.syvefen.android.component.square.post.SquareUserApiManager
import cn.syvefen.android.component.usercenter.bean.HomePagePostModel
import cn.syvefen.android.component.usercenter.bean.TopicList
import cn.syvefen.android.component.usercenter.bean.TopicListModel
import cn.syvefen.android.square.bean.HomePagePostInfo
import cn.syvefen.android.square.post.bean.UserSelectTags

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.disposables.Disposable

class UserSquareVM(app: Application) : BaseViewModel(app) {
    val topicPostListLiveData by lazy { MutableLiveData<TopicListModel>() }
    /**
     * Unlike the other two, this one carries no error details, because failures are posted as
     * null.
     */
    val topicListLiveData by lazy { MutableLiveData<UserSelectTags?>() }
    val allPostListLiveData by lazy { MutableLiveData<HomePagePostModel>() }

    /**
     * The query map goes to the API unchanged, and null is passed on as is.
     */
    fun getTopicPosts(data: Map<String, Any>?) {
        val disposable: Disposable = SquareUserApiManager.getInstance().newApiaApi
            .getTopicPosts(data)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(object : HttpSubscriber<TopicList?>() {
                // The payload is null here, so observers must check the code rather than the
                // payload, since a success may also carry a null TopicList.
                override fun error(code: Int, message: String?) {
                    topicPostListLiveData.value = TopicListModel(
                        null,
                        code,
                        message
                    )
                }

                override fun success(topicList: TopicList?) {
                    topicPostListLiveData.value =
                        TopicListModel(topicList, 0, null)
                }
            })
        // This binds the request to this view model's lifecycle. Each call starts an independent
        // request, and whichever finishes last sets the value.
        disposable.bindLifecycle(this)
    }

    fun getTopics(userId: String?) {
        val disposable = SquareUserApiManager.getInstance().newApiaApi
            .getUserTopics(userId)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(object : HttpSubscriber<UserSelectTags?>() {
                override fun error(code: Int, message: String?) {
                    // A failed request and a successful null response look the same to observers.
                    topicListLiveData.value = null
                }

                override fun success(userSelectTags: UserSelectTags?) {
                    topicListLiveData.value = userSelectTags
                }
            })
        disposable.bindLifecycle(this)
    }
    fun getUserHomeList(data: Map<String, Any>?){
        val disposable: Disposable = SquareUserApiManager.getInstance().newApiaApi
            .userSquarePost(data)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(object : HttpSubscriber<HomePagePostInfo?>() {
                override fun error(code: Int, message: String?) {
                    allPostListLiveData.value = HomePagePostModel(
                        null,
                        code,
                        message
                    )

                }

                override fun success(homePagePostInfo: HomePagePostInfo?) {
                    allPostListLiveData.value = HomePagePostModel(
                        homePagePostInfo,
                        0,
                        null
                    )
                }
            })
        disposable.bindLifecycle(this)
    }
}
