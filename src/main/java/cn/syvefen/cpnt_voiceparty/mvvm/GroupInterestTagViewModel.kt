/*
 * Loads the group interest tag catalogue and saves the user's chosen topics, publishing each
 * outcome through LiveData. Both requests are registered with the view model. The load posts the
 * received info, or null on error, and the save posts true on success or false on error.
 */
package cn.syvefen.cpnt_voiceparty.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.GroupInterestTagInfo
import cn.syvefen.cpnt_voiceparty.bean.TopicInfoModel
import com.talnodor.rxretrofit.HttpSubscriber
import java.util.ArrayList

class GroupInterestTagViewModel(app: Application) : RxViewModel(app) {
    val interestTagInfoLiveData: MutableLiveData<GroupInterestTagInfo?> = MutableLiveData()
    /**
     * Set to true after any successful save response, whatever its payload, and to false after an
     * error.
     */
    val saveInterestTagStateLiveData: MutableLiveData<Boolean?> = MutableLiveData()

    fun loadGroupInterestTag() {
        register(RingHouseApi.getGroupInterestTagList()
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<GroupInterestTagInfo>() {
                override fun onNext(info: GroupInterestTagInfo?) {
                    interestTagInfoLiveData.value = info
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // An error publishes null, the same value a successful but empty response
                    // would publish, so observers cannot tell the two apart.
                    interestTagInfoLiveData.value = null
                }
            })))
    }

    fun onSaveInterestTag(selectTopicInfoList: ArrayList<TopicInfoModel>) {
        val allId = StringBuilder()
        // Joins topic ids with commas and no trailing separator. For example, ids 3, 7 and 9 give
        // "3,7,9", and an empty list gives an empty string, which is still sent.
        selectTopicInfoList.forEachIndexed { i, it ->
            allId.append(it.topicId)
            if (i != (selectTopicInfoList.size - 1)) {
                allId.append(",")
            }
        }
        register(RingHouseApi.onSaveInterestTag(allId.toString())
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any>() {
                override fun onNext(o: Any?) {
                    saveInterestTagStateLiveData.value = true
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    saveInterestTagStateLiveData.value = false
                }
            })))
    }
}
