/*
 * Backs a guest view of another user's meta-plaza space. It reads launch flags from the Intent,
 * asks the server about activity status and the user's home page, and turns that user's data into
 * a SceneModel for rendering. Results reach the UI only through the LiveData fields, each set on
 * the main thread. A typical path is loadMetaUser, which stores the user, then load with that
 * user, which fills sceneRenderLiveData; sceneLoadFinish then marks rendering as done.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.nawa.model.ActiveResultMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.quarolor.android.nawa.service.MetaPlazaSceneService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.quarolor.android.nawa.service.NawaBodyPropService
import cn.quarolor.android.nawa.util.MetaHumanUtil
import cn.quarolor.android.nawa.util.MetaPlazaUtil
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.widget.toast.MateToast

import com.quarolor.pta.entity.AvatarUserInfo
import com.quarolor.pta.entity.SceneModel
import com.quarolor.pta.entity.SubSceneModel
import com.talnodor.rxretrofit.HttpSubscriber

import app.rx.MainThreadScheduler

import io.reactivex.Flowable

import app.schedulers.RxSchedulers2

class MetaGuestViewModel(app: Application) : RxViewModel(app) {

    /**
     * Launch flag read by initParams from the ENTER_META extra; it is false when the extra is
     * absent.
     */
    var needEnterMeta = false

    var needEnterMsgBoard = false

    /**
     * Set by initParams from an int extra turned into text, so it holds "-1" rather than null when
     * BOARD_MSG_ID was not passed.
     */
    var boardMsgId: String? = null

    /**
     * Receives the built SceneModel on success, or null after any failure in load.
     */
    var sceneRenderLiveData = MutableLiveData<SceneModel>()
    val metaPlazaUserLiveData = MutableLiveData<MetaPlazaUserMo?>()
    val avatarSceneLoadLiveData = MutableLiveData<Boolean>()
    val isActiveLiveData = MutableLiveData<Boolean>()

    /**
     * Last user returned by loadMetaUser; an error response leaves the previous value in place.
     */
    var metaPlazaUserMo: MetaPlazaUserMo? = null

    fun initParams(intent: Intent) {
        needEnterMeta = intent.getBooleanExtra(ENTER_META,false)
        needEnterMsgBoard = intent.getBooleanExtra(ENTER_MSG_BOARD,false)
        boardMsgId = intent.getIntExtra(BOARD_MSG_ID,-1).toString()
    }

    // Asks the server whether the user counts as active
    fun isActive() {
        // Setting value directly is allowed here because observeOn moves the callbacks to the main
        // thread.
        register(
            MetaPlazaApiService.metaIsActive()
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : HttpSubscriber<ActiveResultMo>() {
                    override fun error(code: Int, msg: String?) {
                        isActiveLiveData.value = false
                    }

                    // A success with no body counts as not active, the same as an error.
                    override fun success(p0: ActiveResultMo?) {
                        if (p0 != null) {
                            isActiveLiveData.value = p0.active
                        } else {
                            isActiveLiveData.value = false
                        }
                    }

                })
        )
    }

    /**
     * Null input returns at once, so nothing is posted. Each flatMap stage runs on the io
     * scheduler and hands its result to the next, so avatar props load before body props, and both
     * load before the scene data.
     */
    fun load(metaPlazaUserMo: MetaPlazaUserMo?) {
        metaPlazaUserMo ?: return
        register(Flowable.just(metaPlazaUserMo)
            .subscribeOn(RxSchedulers2.io())
            .flatMap {
                NawaAvatarPropService.load(it)
            }
            .flatMap {
                NawaBodyPropService.load(it)
            }
            .flatMap {
                MetaPlazaSceneService.load(it)
            }
            .map {
                val sceneModel = SceneModel()

                // The sub-paths below are appended with no separator, so this directory is
                // expected to end with one; for "/a/avatar/" the scene path becomes
                // "/a/avatar/scene/".
                val avatarUnzippedPath = NawaResourceUtil.getAvatarBundleDir()
                val userInfoTextPath = "${avatarUnzippedPath}userInfoTextView/"

                sceneModel.mainCharacter = MetaHumanUtil.getAvatarPTA(it.userMeta)

                // User info is attached only when an avatar could be built from userMeta. The
                // later action and sub-model steps use safe calls and do nothing when it is null.
                if(sceneModel.mainCharacter != null) {

                    sceneModel.mainCharacter.id = it.userIdEcpt

                    sceneModel.mainCharacter.userInfo = AvatarUserInfo()

                    sceneModel.mainCharacter.userInfo.signature = MetaPlazaUtil.nickNameUtil(it)
                    sceneModel.mainCharacter.userInfo.relation = it.relation
                    sceneModel.mainCharacter.userInfo.userOnline = it.userOnline
                    sceneModel.mainCharacter.userInfo.bundlePath = userInfoTextPath
                    sceneModel.mainCharacter.userInfo.effectiveFlag = it.userBubble?.effectiveFlag == true
                }

                it.userBubble?.actionStatus?.apply {
                    if (TextUtils.isEmpty(this.mainModelActionUrl).not()) {
                        // The resolved path is written back onto the action status as well as onto
                        // the scene character.
                        this.mainModelActionPath = NawaResourceUtil.getUnzipDir(
                            avatarUnzippedPath,
                            this.mainModelActionUrl
                        )
                        sceneModel.mainCharacter?.actionFile = this.mainModelActionPath
                    }
                }
                it.userBubble?.actionStatus?.subModelList?.apply {
                    // A fresh list is made whenever a sub-model list exists, so an empty list from
                    // the server gives the character an empty, not null, sub-model list.
                    sceneModel.mainCharacter?.subModel = ArrayList<SubSceneModel>()
                    for (actionMo in this) {
                        val subSceneModel = SubSceneModel()
                        subSceneModel.subModelName = actionMo.modelName

                        // Model and action paths are each set only when their URL is non-empty;
                        // otherwise the sub-model keeps just its name.
                        if (TextUtils.isEmpty(actionMo.modelUrl).not()) {
                            actionMo.modelPath =
                                NawaResourceUtil.getUnzipDir(avatarUnzippedPath, actionMo.modelUrl)
                            subSceneModel.modelPath = actionMo.modelPath
                        }

                        if (TextUtils.isEmpty(actionMo.modelActionUrl).not()) {
                            actionMo.modelActionPath = NawaResourceUtil.getUnzipDir(
                                avatarUnzippedPath,
                                actionMo.modelActionUrl
                            )
                            subSceneModel.actionPath = actionMo.modelActionPath
                        }
                        sceneModel.mainCharacter?.subModel?.add(subSceneModel)
                    }
                }
                sceneModel.scenePath = "${avatarUnzippedPath}scene/"
                sceneModel.sceneBackgroundPath = "${avatarUnzippedPath}skybox/"
                sceneModel.sceneLightPath = "${avatarUnzippedPath}sceneLight/"
                return@map sceneModel
            }
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : io.reactivex.subscribers.DisposableSubscriber<SceneModel>() {
                override fun onNext(t: SceneModel) {
                    sceneRenderLiveData.value = t
                }

                // Any failure in the chain, from a service load or the map step, lands here:
                // observers get null, a toast is shown and the stack trace is logged.
                override fun onError(t: Throwable) {
                    sceneRenderLiveData.value = null
                    MateToast.showToast("加载失败，请检查网络后重试")
                    SLogApi.w(TAG, "load meta plaza:" + Log.getStackTraceString(t))
                }

                override fun onComplete() {
                }
            })
        )
    }

    fun loadMetaUser(userId: String?) {
        register(
            MetaPlazaApiService.metaHomePage(userId)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : HttpSubscriber<MetaPlazaUserMo>() {
                    override fun error(code: Int, msg: String?) {
                        metaPlazaUserLiveData.value = null
                    }

                    // A successful call with no body still stores and posts null.
                    override fun success(mo: MetaPlazaUserMo?) {
                        metaPlazaUserMo = mo
                        metaPlazaUserLiveData.value = mo
                    }

                })
        )
    }

    /**
     * Runs the ViewModel's clearing step at once instead of waiting for the framework to call
     * onCleared.
     */
    fun releaseContext() {
        onCleared()
    }

    companion object {
        const val TAG = "MetaGuestViewModel"
        const val SOURCE = "MetaGuest"

        const val ENTER_META = "enterMeta"

        const val ENTER_MSG_BOARD = "enterMsgBoard"

        const val BOARD_MSG_ID = "boardMsgId"
    }

    /**
     * Called from outside once rendering ends. It only posts true, and it must run on the main
     * thread because it sets value directly.
     */
    fun sceneLoadFinish() {
        avatarSceneLoadLiveData.value = true
    }

}
