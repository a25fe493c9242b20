/*
 * Loads the group square screen: the hot group list, ad images and classify/icon lists. Each of
 * the three requests is wrapped as an Observable<Boolean> that emits whether it produced data.
 * Each source is built on access and sends its request only when subscribed. getAll zips the three
 * sources. The ad and classify sources write their LiveData as soon as they succeed. The list
 * source only stores its result in groupClassifyDetailResult, and getAll publishes that to
 * groupDates after the zip. getGroupSquareData refreshes only the list and writes groupDates
 * directly.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.chatroom.bean.GroupMatchCardInfo
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupClassifyDetailResult
import cn.syvefen.android.component.group.bean.GroupSquareClassInfos
import cn.syvefen.android.component.group.bean.GroupSquareClassItem
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver

import io.reactivex.Observable
import io.reactivex.functions.Function3

class GroupSquareViewModel(app: Application) : RxViewModel(app) {
    /**
     * 当前界面的数据
     */
    @JvmField
    var groupClassifyDetailResult: GroupClassifyDetailResult? = null

    /**
     * 广告图片
     */
    var headImages = MutableLiveData<ArrayList<OperationModel>?>()

    /**
     * 分类列表
     */
    var groupClassDates = MutableLiveData<ArrayList<GroupSquareClassItem>?>()

    /**
     * 图标卡片列表
     */
    var groupCardDates = MutableLiveData<ArrayList<GroupMatchCardInfo>?>()

    /**
     * 当前界面数据
     */
    var groupDates = MutableLiveData<GroupClassifyDetailResult?>()

    /**
     * 是否显示空状态, true显示
     */
    var showEmpty = MutableLiveData<Boolean?>()

    /**
     * 广告图片
     */
    private val adObserver: Observable<Boolean>
        get() = Observable.create { emitter ->
            GroupChatApiService.getSceneModuleConfig(38, object : RingNetCallback<ArrayList<OperationModel>?>() {
                // On error this emits false but leaves headImages unchanged, so earlier images
                // stay visible.
                public override fun onError(code: Int, message: String?) {
                    emitter.onNext(false)
                }

                // Any non-null list counts as success, including an empty one.
                public override fun onNext(headImageList: ArrayList<OperationModel>?) {
                    if (headImageList != null) {
                        headImages.setValue(headImageList)
                        emitter.onNext(true)
                    } else {
                        emitter.onNext(false)
                    }
                }
            })
        }

    /**
     * 分类及图标列表
     * isNight 0  白天１　夜间
     */
    private val classItemObserver: Observable<Boolean>
        get() = Observable.create { emitter ->
            GroupChatApiService.getIconList(if (SPUtils.getBoolean(R.string.sp_night_mode)) 1 else 0, object : RingNetCallback<GroupSquareClassInfos?>() {
                // Unlike the ad source, a failure here clears both the class and card lists to
                // null.
                public override fun onError(code: Int, message: String?) {
                    groupClassDates.setValue(null)
                    groupCardDates.setValue(null)
                    emitter.onNext(false)
                }

                // This counts as success even when both inner lists are null. Each list is
                // replaced only when it is non-null.
                public override fun onNext(infos: GroupSquareClassInfos?) {
                    if (infos != null) {
                        val classifyDTOList = infos.classifyDTOList
                        if (classifyDTOList != null) {
                            groupClassDates.setValue(classifyDTOList)
                        }
                        val iconDTOList = infos.iconDTOList
                        if (iconDTOList != null) {
                            groupCardDates.setValue(iconDTOList)
                        }
                        emitter.onNext(true)
                    } else {
                        emitter.onNext(false)
                    }
                }
            })
        }

    /**
     * 当前界面数据
     */
    private fun getGroupListDataObserver(map: HashMap<String, Any?>): Observable<Boolean> {
        // Calling this function creates a new request each time the returned Observable is
        // subscribed.
        return Observable.create { emitter ->
            GroupChatApiService.getHotGroupList(map, object : RingNetCallback<GroupClassifyDetailResult?>() {
                // On failure groupDates is cleared right away, while a success waits for getAll to
                // publish.
                public override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    groupDates.setValue(null)
                    emitter.onNext(false)
                }

                public override fun onNext(result: GroupClassifyDetailResult?) {
                    if (result != null) {
                        // The result goes into the field, not into LiveData. Because it persists
                        // across calls, a later getAll can publish a value from an earlier
                        // request.
                        groupClassifyDetailResult = result
                        emitter.onNext(true)
                    } else {
                        emitter.onNext(false)
                    }
                }
            })
        }
    }

    /**
     * 全部请求，任一接口成功即显示
     */
    fun getAll(map: HashMap<String, Any?>) {
        // The subscription is passed to register like the other requests. If any source
        // never calls back, the zip never emits.
        register(Observable.zip<Boolean, Boolean, Boolean, Boolean>(getGroupListDataObserver(map), adObserver, classItemObserver, Function3<Boolean, Boolean, Boolean, Boolean> { b1, b2, b3 -> b1 || b2 || b3 }).doOnError { throwable -> }.subscribe({ aBoolean ->
                if (aBoolean) {
                    // zip emits once, after each source has emitted once, and the OR makes any
                    // single success count. For example, false, true, false gives true. groupDates
                    // then gets whatever groupClassifyDetailResult holds, which is null if no list
                    // request has ever succeeded.
                    groupDates.setValue(groupClassifyDetailResult)
                    showEmpty.setValue(false)
                } else {
                    // This is reached only when all three sources emitted false.
                    showEmpty.setValue(true)
                }
        }, { }))
    }

    /**
     * 获取热门群列表数据
     */
    fun getGroupSquareData(map: HashMap<String, Any?>) {
        // This skips the zip and showEmpty entirely and does not update groupClassifyDetailResult.
        GroupChatApiService.getHotGroupList(map, object : RingNetCallback<GroupClassifyDetailResult?>() {
            public override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                groupDates.setValue(null)
            }

            public override fun onNext(result: GroupClassifyDetailResult?) {
                // A null result is published as null.
                groupDates.setValue(result)
            }
        })
    }
}
