/*
 * Wraps school-related network requests for observers. Each public method subscribes to one
 * request through HttpSubscriber with a RingNetCallback, passes the subscription to register from
 * RxViewModel, and posts the outcome into one of the MutableLiveData fields. Failures toast the
 * server message when one is present and post null, or false for the limit check, so observers
 * must read null or false as failure. getSearchList uses the same callback style but bridges it
 * into a suspend function that returns a single-emission Flow. Repeated calls to one method share
 * a single LiveData, so the latest callback to arrive overwrites earlier results.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.chatroom.bean.UserSchoolInfo
import cn.syvefen.android.component.group.api.GroupChatApi
import cn.syvefen.android.component.group.bean.SetSchoolResult
import cn.syvefen.android.component.group.bean.UserEducationInfo
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.HttpSubscriber

import kotlin.coroutines.resume

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

class SchoolViewModel constructor(app: Application) : RxViewModel(app) {

    /**
     * Latest school info from getMySchoolInfo; it becomes null when that request fails.
     */
    var userSchoolInfo = MutableLiveData<UserSchoolInfo>()

    /**
     * True only when the server's limit check passes; false on request error or on a failed check.
     */
    var checkSchoolMateGroupResult = MutableLiveData<Boolean>()

    /**
     * Result of deleteUserSchool; null means the request failed.
     */
    var delUserSchoolResult = MutableLiveData<SetSchoolResult>()

    /**
     * Result of addUserSchool; null means the request failed.
     */
    var addUserSchoolResult = MutableLiveData<SetSchoolResult>()

    /**
     * Result of updateUserSchool; null means the request failed.
     */
    var updateUserSchoolResult = MutableLiveData<SetSchoolResult>()

    /**
     * Major and year info from getMajorAndYear; null means the request failed.
     */
    var majorYearResult = MutableLiveData<UserEducationInfo>()

    var updateTime = MutableLiveData<Boolean>()

    var updateMajor = MutableLiveData<Boolean>()

    var updateSchool = MutableLiveData<Boolean>()

    /**
     * The callbacks call setValue rather than postValue, so they are expected to run on the main
     * thread.
     */
    fun getMySchoolInfo() {
        register(
            GroupApi.getUserSchoolInfo()
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<UserSchoolInfo>() {
                    override fun onError(code: Int, msg: String?) {
                        // The base callback's own error handling runs before null is posted.
                        super.onError(code, msg)
                        userSchoolInfo.setValue(null)
                    }

                    override fun onNext(info: UserSchoolInfo?) {
                        userSchoolInfo.setValue(info)
                    }
                }))
        )
    }

    /**
     * The request is sent without any parameters, and the outcome is reported through
     * checkSchoolMateGroupResult.
     */
    fun checkSchoolMateGroup(map: Map<String, Any>?) {
        register(
            GroupApi.userLimitCheck()
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<LimitCheckModel>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        MateToast.showToast(msg ?: "")
                        checkSchoolMateGroupResult.setValue(false)
                    }

                    override fun onNext(model: LimitCheckModel?) {
                        // A null model posts nothing, so observers get no value in that case.
                        model?.apply {
                            checkSchoolMateGroupResult.setValue(model.checkPass)
                            // On a failed check the server's explanation is toasted, or an empty
                            // string if it sent none.
                            if (!model.checkPass) {
                                MateToast.showToast(model.content ?: "")
                            }
                        }
                    }
                }))
        )
    }

    /**
     * The caller builds the request parameters in the map, and they are forwarded unchanged.
     */
    fun addUserSchool(map: HashMap<String, Any>) {
        register(
            GroupChatApi.addUserSchool(map)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<SetSchoolResult>() {
                    // Unlike getMySchoolInfo, this handler skips super.onError; it toasts the
                    // message only when there is one, then posts null.
                    override fun onError(code: Int, msg: String?) {
                        msg?.let {
                            MateToast.showToast(msg)
                        }
                        addUserSchoolResult.setValue(null)
                    }

                    override fun onNext(result: SetSchoolResult?) {
                        // A null body posts nothing, so an observer waiting on addUserSchoolResult
                        // sees no change.
                        result?.let {
                            addUserSchoolResult.setValue(it)
                            MateToast.showToast(it.toast ?: "")
                        }
                    }
                }))
        )
    }

    /**
     * Same flow as addUserSchool, but it reports through updateUserSchoolResult.
     */
    fun updateUserSchool(map: HashMap<String, Any>) {
        register(
            GroupChatApi.updateUserSchool(map)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<SetSchoolResult>() {
                    override fun onError(code: Int, msg: String?) {
                        msg?.let {
                            MateToast.showToast(msg)
                        }
                        updateUserSchoolResult.setValue(null)
                    }

                    override fun onNext(result: SetSchoolResult?) {
                        result?.let {
                            updateUserSchoolResult.setValue(it)
                            MateToast.showToast(it.toast ?: "")
                        }
                    }
                }))
        )
    }

    /**
     * Deletes the entry with the given id and reports through delUserSchoolResult, with the same
     * null-on-error behaviour.
     */
    fun deleteUserSchool(id: String) {
        register(
            GroupChatApi.deleteUserSchool(id)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<SetSchoolResult>() {
                    override fun onError(code: Int, msg: String?) {
                        msg?.let {
                            MateToast.showToast(msg)
                        }
                        delUserSchoolResult.setValue(null)
                    }

                    override fun onNext(result: SetSchoolResult?) {
                        result?.let {
                            delUserSchoolResult.setValue(it)
                            MateToast.showToast(it.toast ?: "")
                        }
                    }
                }))
        )
    }

    /**
     * Only the error path shows a toast; a successful load is posted silently.
     */
    fun getMajorAndYear() {
        register(
            GroupChatApi.getMajorAndYear()
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<UserEducationInfo>() {
                    override fun onError(code: Int, msg: String?) {
                        msg?.let {
                            MateToast.showToast(msg)
                        }
                        majorYearResult.setValue(null)
                    }

                    override fun onNext(result: UserEducationInfo?) {
                        result?.let {
                            majorYearResult.setValue(it)
                        }
                    }
                }))
        )
    }

    /**
     * Suspends until the request answers, then hands back a one-shot flow holding that single
     * page. An error, a null body or an empty or null school list yields an empty list instead of
     * failing.
     */
    suspend fun getSearchList(
        key: String,
        pageSize: Int,
        pageIndex: Int
    ): Flow<List<SchoolInfoModel>> =
        suspendCancellableCoroutine { coroutine ->

            register(
                GroupChatApi.getSchoolList(
                    key,
                    pageSize,
                    pageIndex
                ).subscribeWith(
                    HttpSubscriber.create(object : RingNetCallback<UserEducationInfo>() {
                        override fun onError(code: Int, msg: String?) {
                            // Any request error becomes an empty page, so the caller collects one
                            // empty list instead of catching an exception.
                            coroutine.resume(flow {
                                emit(mutableListOf())
                            })
                        }

                        override fun onNext(info: UserEducationInfo?) {
                            info?.let {
                                // For example, schoolList null or [] resumes with a flow emitting
                                // an empty list, while a list of three schools resumes with a flow
                                // emitting those three.
                                if (it.schoolList.isNullOrEmpty()) {
                                    coroutine.resume(flow {
                                        emit(mutableListOf())
                                    })
                                } else {
                                    coroutine.resume(flow {
                                        // The flow builder is cold, so schoolList is read when the
                                        // returned flow is collected, not at resume time.
                                        emit(it.schoolList!!)
                                    })
                                }
                            } ?: coroutine.resume(flow {
                                emit(mutableListOf())
                            })
                        }

                    })
                )
            )
        }
}
