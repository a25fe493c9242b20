/*
 * Prepares a meta human for sharing by loading a user's action, building a renderable AvatarPTA
 * for a plaza user, and requesting share data for a set of avatar bundles. Each method passes an
 * Rx chain to register and posts its result, or null on error, on the mainThread() scheduler.
 * loadAndRenderPlazaSelf runs the avatar, body and scene loaders in sequence, then maps the user
 * into an AvatarPTA with bundle and bubble paths. Along the way it writes to the shared
 * MetaPlazaSceneService.loadStatus.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.schedulers.RxSchedulers2
import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.MetaHumanShareMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.quarolor.android.nawa.request.MetaHumanShareRequest
import cn.quarolor.android.nawa.service.MetaPlazaSceneService
import cn.quarolor.android.nawa.service.NawaActionService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.quarolor.android.nawa.service.NawaBodyPropService
import cn.quarolor.android.nawa.util.MetaHumanUtil
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.quarolor.pta.entity.AvatarPTA
import com.quarolor.pta.entity.AvatarUserInfo
import com.quarolor.pta.entity.SubSceneModel
import com.talnodor.rxretrofit.HttpSubscriber
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit
import app.rx.MainThreadScheduler

class MuHumanShareViewModel(app: Application) : RxViewModel(app) {
    val metaHumanShareLiveData = MutableLiveData<MetaHumanShareMo>()
    val metaPlazaUserShareLiveData = MutableLiveData<AvatarPTA>()
    val actionLiveData = MutableLiveData<AvatarActionMo>()

    fun loadAction(actionMo: AvatarActionMo) {
        // The action load runs on the background scheduler, and the action or null is posted once
        // back on the mainThread() scheduler.
        register(NawaActionService.loadAvatarAction(actionMo)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<AvatarActionMo>() {

                    override fun onError(e: Throwable) {
                        actionLiveData.value = null
                    }

                    override fun onNext(t: AvatarActionMo) {
                        actionLiveData.value = t
                    }

                    override fun onComplete() {}
                }))
    }

    fun loadAndRenderPlazaSelf(plazaUserMo: MetaPlazaUserMo) {
        val observable = Flowable.just(plazaUserMo)
        register(observable.doOnNext {
            // The check result is written to the shared loadStatus before the three loaders below
            // run, because doOnNext fires ahead of the flatMap steps for the item.
            MetaPlazaSceneService.loadStatus = MetaPlazaSceneService.check(it)
        }.flatMap {
            // Each flatMap starts from the previous loader's emission, so avatar props, body props
            // and scene load one after another, and the map also runs on the background scheduler
            // set by subscribeOn.
            NawaAvatarPropService.load(it)
        }.flatMap {
            NawaBodyPropService.load(it)
        }.flatMap {
            MetaPlazaSceneService.load(it)
        }.map {
            val avatarBundleDir = NawaResourceUtil.getAvatarBundleDir()
            // With a bundle dir of "/a/", these become "/a/mainUserInfo/", "/a/bubbleTextView/"
            // and "/a/otherBubbleTextView/".
            var bundlePath = avatarBundleDir + "mainUserInfo/"
            var bubbleBundlePath = avatarBundleDir + "bubbleTextView/"
            var otherBubbleBundlePath = avatarBundleDir + "otherBubbleTextView/"

            // If getAvatarPTA returns null, the apply blocks are skipped and the map emits null,
            // which RxJava 2 reports as an error, so onError posts null.
            val avatarDataMo = MetaHumanUtil.getAvatarPTA(it.userMeta)
            avatarDataMo?.apply {

                id = it.userIdEcpt
                userInfo = AvatarUserInfo().apply {
                    signature = "我"
                    relation = it.relation
                    userOnline = it.userOnline
                    this.bundlePath = bundlePath

                    bubbleContent = it.userBubble?.content
                    // An effective bubble with text uses the other-bubble dir, and an effective
                    // bubble with empty or null text gets an empty path. No bubble, or a
                    // non-effective one, uses the plain bubble dir; the comparison with true also
                    // covers a null userBubble.
                    if (it.userBubble?.effectiveFlag == true) {
                        // 如果气泡文字不为空，用气泡文字
                        if (it.userBubble?.content.isNullOrEmpty()) {
                            this.bubbleBundlePath = ""
                        } else {
                            this.bubbleBundlePath = otherBubbleBundlePath
                        }
                    } else {
                        this.bubbleBundlePath = bubbleBundlePath
                    }
                    effectiveFlag = it.userBubble != null && it.userBubble!!.effectiveFlag
                }
            }

            // 气泡中有主模型动作时，用其解压路径作为动作文件
            if (it.userBubble?.actionStatus != null && !TextUtils.isEmpty(it.userBubble?.actionStatus!!.mainModelActionUrl)) {
                // The unzip path is stored back on the bubble's action status, which changes the
                // input user model, and also becomes the avatar's action file.
                it.userBubble?.actionStatus!!.mainModelActionPath = NawaResourceUtil.getUnzipDir(avatarBundleDir, it.userBubble?.actionStatus!!.mainModelActionUrl)
                avatarDataMo?.apply {
                    actionFile = it.userBubble?.actionStatus!!.mainModelActionPath
                }
            }

            // 文字气泡挂件
            if (it.userBubble?.actionStatus != null) {
                if (it.userBubble?.actionStatus!!.subModelList != null) {
                    //气泡挂件
                    avatarDataMo?.apply {
                        // A fresh list replaces any earlier subModel, so the result holds only
                        // this bubble's entries, and an empty subModelList leaves it empty.
                        subModel = ArrayList<SubSceneModel>()
                    }
                    for (subModelActionMo in it.userBubble?.actionStatus!!.subModelList!!) {
                        val subSceneModel = SubSceneModel()
                        subSceneModel.subModelName = subModelActionMo.modelName
                        // Model and action paths are set only when their URL is non-empty, so a
                        // sub scene model may carry a name without paths. Each path is also
                        // written back onto the source entry.
                        if (!TextUtils.isEmpty(subModelActionMo.modelUrl)) {
                            subModelActionMo.modelPath = NawaResourceUtil.getUnzipDir(avatarBundleDir, subModelActionMo.modelUrl)
                            subSceneModel.modelPath = subModelActionMo.modelPath
                        }
                        if (!TextUtils.isEmpty(subModelActionMo.modelActionUrl)) {
                            subModelActionMo.modelActionPath = NawaResourceUtil.getUnzipDir(avatarBundleDir, subModelActionMo.modelActionUrl)
                            subSceneModel.actionPath = subModelActionMo.modelActionPath
                        }
                        avatarDataMo?.apply {
                            subModel?.add(subSceneModel)
                        }
                    }
                }
            }
            avatarDataMo
        }.subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<AvatarPTA?>() {
                    override fun onComplete() {
                    }

                    override fun onNext(info: AvatarPTA?) {
                        metaPlazaUserShareLiveData.value = info
                    }

                    override fun onError(t: Throwable) {
                        metaPlazaUserShareLiveData.value = null
                        // After null is posted, the full stack trace is logged as a warning.
                        SLogApi.w("MetaPlazaViewModel", "load meta self:" + Log.getStackTraceString(t))
                    }
                }))
    }

    fun loadData(metaHumanMo: MetaHumanMo, source: Int) {
        // Bundle IDs are gathered from body entries first, then head entries, keeping only
        // dataType 0 entries with a non-null bundle ID. Both models and their data lists must be
        // non-null, or the !! throws.
        val bundleIdList = mutableListOf<String>()
        metaHumanMo.bodyAvatarModel?.data!!.forEach {
            if (it.dataType == 0) {
                it.bundleInfo?.bundleID?.let { id ->
                    bundleIdList.add(id)
                }
            }
        }
        metaHumanMo.headAvatarModel?.data!!.forEach {
            if (it.dataType == 0) {
                it.bundleInfo?.bundleID?.let { id ->
                    bundleIdList.add(id)
                }
            }
        }
        val metaHumanShareRequest = MetaHumanShareRequest()
        metaHumanShareRequest.bundleIdList = bundleIdList.toTypedArray()
        metaHumanShareRequest.source = source
        register(MetaPlazaApiService.metaHumanShare(metaHumanShareRequest)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : HttpSubscriber<MetaHumanShareMo>() {
                    override fun error(code: Int, msg: String?) {
                        metaHumanShareLiveData.value = null
                    }

                    override fun success(mo: MetaHumanShareMo?) {
                        mo?.apply {
                            // popFrame is divided by 100 in place before posting, so 250 becomes
                            // 2.5.
                            popFrame = this.popFrame / 100f
                        }
                        metaHumanShareLiveData.value = mo
                    }
                }))
    }

}
