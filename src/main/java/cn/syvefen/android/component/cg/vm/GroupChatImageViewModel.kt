/*
 * Fetches group-chat image data and publishes each result to its own LiveData for observers. Each
 * of the three methods starts a GroupChatApi call, subscribes through HttpSubscriber with a
 * RingNetCallback and hands the subscription to register. Nothing here requires the calls to run
 * in any order.
 */
package cn.syvefen.android.component.cg.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.component.cg.bean.GroupChatImageBean
import cn.syvefen.android.component.group.api.GroupChatApi
import cn.syvefen.android.component.group.bean.HttpCommonResult
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import com.talnodor.rxretrofit.HttpSubscriber

class GroupChatImageViewModel(app: Application) : RxViewModel(app) {
    val mOfficialImageBeanLiveData = MutableLiveData<GroupChatImageBean>()
    val mCheckBean = MutableLiveData<HttpCommonResult>()
    val mUpLoadImageBean = MutableLiveData<HttpCommonResult>()
    val mOfficialSelectedPics = mutableListOf<String>()

    fun checkUserCanUpLoadImage(map: Map<String, Any>) {
        register(GroupChatApi.checkUserCanUpLoadImage(map)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<HttpCommonResult>() {
                override fun onNext(bean: HttpCommonResult?) {
                    // Only a success sets this; errors go to the RingNetCallback handling, which
                    // is not overridden here.
                    mCheckBean.value = bean
                }
            })))
    }

    fun getOfficialImages() {
        val observable = GroupChatApi.getOfficialImages()
        register(observable.subscribeWith(HttpSubscriber.create(object : RingNetCallback<GroupChatImageBean>() {
            override fun onNext(bean: GroupChatImageBean?) {
                mOfficialImageBeanLiveData.value = bean
            }
        })))
    }

    fun upLoadImage(map: Map<String, Any>) {
        register(GroupChatApi.upLoadGroupImage(map)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<HttpCommonResult>() {
                override fun onNext(bean: HttpCommonResult?) {
                    mUpLoadImageBean.value = bean
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // Unlike the other two calls, a failed upload posts null, so observers can
                    // tell a failure by a null value.
                    mUpLoadImageBean.value = null
                }
            })))
    }
}
