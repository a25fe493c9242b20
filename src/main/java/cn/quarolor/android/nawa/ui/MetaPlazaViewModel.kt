/*
 * Builds the render models for a 3D plaza screen. It fetches the current user and the friend list
 * over the network, then loads the prop and body resources on the IO scheduler. It turns each
 * result into avatar, scene or group models whose bundle paths point into the local avatar bundle
 * directory, and posts them to LiveData on the main thread. A successful load caches the user in
 * metaSelf and the friends in metaFriends; the lookup helpers read only these caches, so they
 * return null or -1 until the matching load has succeeded. Self and scene streams go to register,
 * while friend and chat-room streams live in friendDisposables, which loadMetaFriends rebuilds and
 * releaseFriendTask disposes. The remaining methods download or unzip media files to fixed local
 * paths and open the chat-room or bubble-editing pages.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.nawa.model.MetaGroupChatMo
import cn.quarolor.android.nawa.model.MetaPlazaFriendsMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.model.StarTaskResultMo
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.quarolor.android.nawa.net.MetaUserApiService
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.response.NewListingResponse
import cn.quarolor.android.nawa.service.MetaPlazaPropService
import cn.quarolor.android.nawa.service.MetaPlazaSceneService
import cn.quarolor.android.nawa.service.NawaAvatarPropService
import cn.quarolor.android.nawa.service.NawaBodyPropService
import cn.quarolor.android.nawa.ui.event.CgDownloadFinishEvent
import cn.quarolor.android.nawa.ui.model.PlazaChatRoomDrawModel
import cn.quarolor.android.nawa.ui.model.PlazaUserDrawModel
import cn.quarolor.android.nawa.util.MetaHumanUtil
import cn.quarolor.android.nawa.util.MetaPlazaUtil
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.pta.entity.AvatarAnimation
import com.quarolor.pta.entity.AvatarGroupModel
import com.quarolor.pta.entity.AvatarPTA
import com.quarolor.pta.entity.AvatarUserInfo
import com.quarolor.pta.entity.SceneModel
import com.quarolor.pta.entity.SceneRingIP
import com.quarolor.pta.entity.SubSceneModel
import com.talnodor.rxretrofit.HttpSubscriber
import io.github.lizhangqu.coreprogress.ProgressListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

/**
 * Every LiveData write below happens in a subscriber that runs after
 * observeOn(AndroidSchedulers.mainThread()), so setValue is used rather than postValue; the
 * download callbacks are handed straight to the caller and touch no LiveData.
 */
open class MetaPlazaViewModel(app: Application) : RxViewModel(app) {

    /**
     * Holds the friend-list request and every per-friend and chat-room render task. It is a var
     * because a disposed CompositeDisposable disposes anything added to it later, so
     * loadMetaFriends swaps in a fresh container after releasing the old one.
     */
    private var friendDisposables = CompositeDisposable()

    /**
     * 加载plaza
     */
    var sceneRenderLiveData: MutableLiveData<SceneModel?> = MutableLiveData()

    /**
     * 加载自己
     */
    val metaPlazaSelfRenderLiveData = MutableLiveData<AvatarPTA?>()

    /**
     * meta道具new状态
     */
    val metaPropNewLiveData = MutableLiveData<Long?>()

    /**
     * 加载plazaAvatar
     */
    val avatarSceneLoadLiveData = MutableLiveData<Boolean>()

    /**
     * 获取我的形象数据
     */
    val metaSelfLiveData = MutableLiveData<MetaPlazaUserMo?>()

    /**
     * 获取部分好友数据 用来头像回显
     */
    val halfFriendsAvatarLiveData = MutableLiveData<MetaPlazaFriendsMo?>()

    /**
     * 获取好友数据
     */
    val metaFriendsLiveData = MutableLiveData<MetaPlazaFriendsMo?>()

    /**
     * 渲染好友
     */
    val metaPlazaFriendRenderLiveData = MutableLiveData<PlazaUserDrawModel?>()

    /**
     * 渲染群聊房间
     */
    val metaPlazaChatRoomRenderLiveData = MutableLiveData<PlazaChatRoomDrawModel?>()

    /**
     * 解压的livedata
     */
    val unzipLiveData = MutableLiveData<Boolean>()

    /**
     * 获取plaza好友数据请求是否结束
     */
    var metaRequestFinish = true

    /**
     * 获取Meta直达探索位置
     */
    val starTaskLiveData = MutableLiveData<StarTaskResultMo?>()


    /**
     * 获取我的数据是否出错
     */
    var metaSelfError = false

    /**
     * 我的形象数据
     */
    var metaSelf: MetaPlazaUserMo? = null

    /**
     * 好友数据
     */
    var metaFriends: MetaPlazaFriendsMo? = null

    /**
     * 未读数
     */
    var unreadCount = 0

    /**
     * 获取我的数据并渲染我的形象
     */
    fun loadAndRenderPlazaSelf() {
        // Fetches the user's home page, then chains the avatar-prop, body-prop and scene loads.
        // Each load emits the model it received, so the final map gets the same fully loaded user
        // object. If the response has no data, the null returned by map makes RxJava 2 fail the
        // stream, and the subscriber posts null.
        register(MetaPlazaApiService.metaHomePage(null)
            .map { result ->
                MetaPlazaUtil.setActive(result.data != null)
                // The active flag is recorded from the raw response before any resource loading,
                // so it reflects whether data came back even if a later load fails.
                result.data
            }
            .toFlowable(BackpressureStrategy.BUFFER)
            .flatMap { m -> NawaAvatarPropService.load(m) }
            .flatMap { m -> NawaBodyPropService.load(m) }
            .flatMap { m -> MetaPlazaSceneService.load(m) }
            .map { m ->
                metaSelf = m
                // Every resource path below is this bundle root plus a fixed sub-folder name
                // ending in "/", e.g. root "/x/bundle/" gives "/x/bundle/mainUserInfo/".
                val bundleDir = NawaResourceUtil.getAvatarBundleDir()
                // 用户基础信息 取动画驱动文件路径
                val mainUserInfo = bundleDir + "mainUserInfo/"
                val bubbleTextView = bundleDir + "bubbleTextView/"
                val otherBubbleTextView = bundleDir + "otherBubbleTextView/"

                // 主角色
                val mainCharacter = MetaHumanUtil.getAvatarPTA(m.userMeta)

                // Identity and label data are attached only when an avatar could be built from
                // userMeta; the label text for oneself is fixed rather than taken from a nickname.
                mainCharacter?.let {
                    it.id = m.userIdEcpt
                    it.userInfo = AvatarUserInfo()
                    it.userInfo?.signature = "我"
                    it.userInfo?.relation = m.relation
                    it.userInfo?.userOnline = m.userOnline

                    it.userInfo?.bundlePath = mainUserInfo

                    // 设置气泡bundle
                    it.userInfo?.bubbleContent = m.userBubble?.content
                    // Bubble bundle choice: effective bubble with empty or null content gives ""
                    // (no bundle), effective bubble with text gives otherBubbleTextView, and a
                    // non-effective or missing bubble gives bubbleTextView. Example: effectiveFlag
                    // true and content "hi" selects otherBubbleTextView.
                    if (m.userBubble?.effectiveFlag == true) {
                        if (m.userBubble?.content.isNullOrEmpty()) {
                            it.userInfo?.bubbleBundlePath = ""
                        } else {
                            it.userInfo?.bubbleBundlePath = otherBubbleTextView
                        }
                    } else {
                        it.userInfo?.bubbleBundlePath = bubbleTextView
                    }

                    // A missing bubble or a null flag counts as not effective here.
                    it.userInfo?.effectiveFlag = (m.userBubble?.effectiveFlag == true)
                }

                // The action URL is mapped to its unzip folder under the bundle root. The path is
                // written back onto the bubble's action status, which is also the object cached in
                // metaSelf, and onto the avatar's actionFile.
                m.userBubble?.let {
                    // actionUrl本地路径
                    it.actionStatus?.let { actionStatus->
                        if (!TextUtils.isEmpty(actionStatus.mainModelActionUrl)) {
                            actionStatus.mainModelActionPath = NawaResourceUtil.getUnzipDir(bundleDir,actionStatus.mainModelActionUrl)
                            mainCharacter?.let { mc->
                                mc.actionFile = actionStatus.mainModelActionPath
                            }
                        }
                    }
                }

                // Each sub-model item becomes one SubSceneModel, and the avatar's list is replaced
                // with a fresh one first, so repeated loads do not append duplicates.
                m.userBubble?.let {
                    it.actionStatus?.let { actionStatus->
                        // 设置子模型路径
                        actionStatus.subModelList?.let { subList ->
                            mainCharacter?.subModel = ArrayList()
                            subList.forEach { subItem->
                                val subSceneModel = SubSceneModel()
                                subSceneModel.subModelName = subItem.modelName

                                // An item with an empty model or action URL is still added, with
                                // that path left unset.
                                if (!TextUtils.isEmpty(subItem.modelUrl)) {
                                    subItem.modelPath = NawaResourceUtil.getUnzipDir(bundleDir,subItem.modelUrl)
                                    subSceneModel.modelPath = subItem.modelPath
                                }

                                if (!TextUtils.isEmpty(subItem.modelActionUrl)) {
                                    subItem.modelActionPath = NawaResourceUtil.getUnzipDir(bundleDir,subItem.modelActionUrl)
                                    subSceneModel.actionPath = subItem.modelActionPath
                                }
                                mainCharacter?.let { mc->
                                    mc.subModel?.add(subSceneModel)
                                }
                            }
                        }
                    }

                }

                // A null avatar here fails the stream in the same way as a null response, so
                // observers see null.
                mainCharacter
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<AvatarPTA>() {
                override fun onComplete() {}
                // Posting null lets observers tell a failed self load apart from one that is still
                // pending; the error is only logged, with no toast.
                override fun onError(e: Throwable) {
                    metaPlazaSelfRenderLiveData.value = null
                    SLogApi.w(TAG, "load meta self:" + Log.getStackTraceString(e))
                }

                override fun onNext(t: AvatarPTA) {
                    metaPlazaSelfRenderLiveData.value = t
                }
            }))
    }

    /**
     * 渲染我的形象场景(自己+广场+星环+光照+背景板)
     */
    fun renderPlazaAndSelf(meta: MetaPlazaUserMo?) {
        // A null user ends the call without posting anything, so observers of sceneRenderLiveData
        // are not notified.
        if (meta == null) {
            return
        }
        // Starts from an already fetched user instead of the network and runs the same three
        // resource loads. Unlike loadAndRenderPlazaSelf it does not update metaSelf, and it wraps
        // the avatar in a full SceneModel.
        register(Flowable.just(meta)
            .subscribeOn(Schedulers.io())
            .flatMap { m -> NawaAvatarPropService.load(m) }
            .flatMap { m -> NawaBodyPropService.load(m) }
            .flatMap { m -> MetaPlazaSceneService.load(m) }
            .map { m ->
                val sceneModel = SceneModel()
                val bundleDir = NawaResourceUtil.getAvatarBundleDir()
                // 用户基础信息 取动画驱动文件路径
                val mainUserInfo = bundleDir + "mainUserInfo/"
                val bubbleTextView = bundleDir + "bubbleTextView/"
                val otherBubbleTextView = bundleDir + "otherBubbleTextView/"

                // 主角色
                val mainCharacter = MetaHumanUtil.getAvatarPTA(m.userMeta)
                // The avatar is placed on the scene before it is configured; later steps reach it
                // through sceneModel.mainCharacter, which is the same instance.
                sceneModel.mainCharacter = mainCharacter

                mainCharacter?.let {
                    it.id = m.userIdEcpt
                    it.userInfo = AvatarUserInfo()
                    it.userInfo?.signature = "我"
                    it.userInfo?.relation = m.relation
                    it.userInfo?.userOnline = m.userOnline

                    it.userInfo?.bundlePath = mainUserInfo

                    // 设置气泡bundle
                    it.userInfo?.bubbleContent = m.userBubble?.content
                    // Same bubble bundle rule as in loadAndRenderPlazaSelf: effective with no text
                    // gives "", effective with text gives otherBubbleTextView, otherwise
                    // bubbleTextView. The effectiveFlag field is not set on this path.
                    if (m.userBubble?.effectiveFlag == true) {
                        if (m.userBubble?.content.isNullOrEmpty()) {
                            it.userInfo?.bubbleBundlePath = ""
                        } else {
                            it.userInfo?.bubbleBundlePath = otherBubbleTextView
                        }
                    } else {
                        it.userInfo?.bubbleBundlePath = bubbleTextView
                    }
                }

                m.userBubble?.let {
                    // actionUrl本地路径
                    it.actionStatus?.let { actionStatus->
                        if (!TextUtils.isEmpty(actionStatus.mainModelActionUrl)) {
                            // The resolved path is stored on the bubble's action status and used
                            // as the avatar's action file.
                            actionStatus.mainModelActionPath = NawaResourceUtil.getUnzipDir(bundleDir,actionStatus.mainModelActionUrl)
                            sceneModel.mainCharacter?.actionFile = actionStatus.mainModelActionPath
                        }
                    }
                }

                m.userBubble?.let {
                    it.actionStatus?.let { actionStatus->
                        // 设置子模型路径
                        actionStatus.subModelList?.let { subList ->
                            sceneModel.mainCharacter?.subModel = ArrayList()
                            subList.forEach { subItem->
                                val subSceneModel = SubSceneModel()
                                subSceneModel.subModelName = subItem.modelName

                                if (!TextUtils.isEmpty(subItem.modelUrl)) {
                                    subItem.modelPath = NawaResourceUtil.getUnzipDir(bundleDir,subItem.modelUrl)
                                    subSceneModel.modelPath = subItem.modelPath
                                }

                                if (!TextUtils.isEmpty(subItem.modelActionUrl)) {
                                    subItem.modelActionPath = NawaResourceUtil.getUnzipDir(bundleDir,subItem.modelActionUrl)
                                    subSceneModel.actionPath = subItem.modelActionPath
                                }
                                sceneModel.mainCharacter?.let { mc->
                                    mc.subModel?.add(subSceneModel)
                                }
                            }
                        }
                    }
                }

                // 广告牌
                m.sceneBillboard?.metaResourceBundle?.let {
                    // The billboard path is set only when the bundle exists; otherwise it stays at
                    // the SceneModel default.
                    sceneModel.sceneBillboardPath = NawaResourceUtil.getUnzipDir(bundleDir, it.url)
                }

                // 有未读消息时使用带消息的形象和动画
                val sceneRingIP = SceneRingIP()
                // unreadCount is read on the IO thread at the moment the scene is built, so it
                // must be updated before this call to take effect. Example: unreadCount 3 picks
                // the ring_message scene and the message pop animation; 0 picks the plain ring and
                // pop animation.
                if (unreadCount > 0) {
                    sceneRingIP.sceneRingIPPath = bundleDir + "scene/ring_message"
                    sceneRingIP.sceneRingAnimation = AvatarAnimation(bundleDir + "hundanjun_pop_message_v3/", 0)
                } else {
                    sceneRingIP.sceneRingIPPath = bundleDir + "scene/ring"
                    sceneRingIP.sceneRingAnimation = AvatarAnimation(bundleDir + "hundanjun_pop_v3/", 0)
                }
                sceneModel.sceneRingIP = sceneRingIP
                // Scene, sky box and light come from fixed sub-folders of the bundle root,
                // independent of the user data.
                sceneModel.scenePath = bundleDir + "scene/"
                sceneModel.sceneBackgroundPath = bundleDir + "skybox/"
                sceneModel.sceneLightPath = bundleDir + "sceneLight/"
                sceneModel
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<SceneModel>() {
                override fun onComplete() {}
                // Unlike the self load, a failed scene build also shows a network-error toast
                // besides posting null and logging.
                override fun onError(t: Throwable) {
                    sceneRenderLiveData.value = null
                    MateToast.showToast("加载失败，请检查网络后重试")
                    SLogApi.w(TAG, "load meta plaza:" + Log.getStackTraceString(t))
                }

                override fun onNext(sceneModel: SceneModel) {
                    sceneRenderLiveData.value = sceneModel
                }
            }))
    }

    /**
     * 渲染广场上其他人员
     */
    fun renderPlazaFriend(drawModel: PlazaUserDrawModel) {
        // loadStatus follows a fixed sequence in this method: 1 while loading, then 2 on error or
        // 3 on success. Observers receive the same drawModel instance in both outcomes.
        drawModel.loadStatus = 1
        // The prop and body loads run on the draw model. loadUserMetaUrl then fills
        // plazaUserMo.userMeta, fetching it by URL when needed, and the plaza-specific props are
        // loaded last. The task goes into friendDisposables, so loadMetaFriends or
        // releaseFriendTask cancel it.
        val task = Flowable.just(drawModel)
            .subscribeOn(Schedulers.io())
            .flatMap { m -> NawaAvatarPropService.load(m) }
            .flatMap { m -> NawaBodyPropService.load(m) }
            .flatMap { m -> loadUserMetaUrl(m.plazaUserMo) }
            .flatMap { Flowable.just(drawModel) }
            .flatMap { m -> MetaPlazaPropService.loadPlazaUser(m.plazaUserMo) }
            .map {
                val bundleDir = NawaResourceUtil.getAvatarBundleDir()
                // 道具 用户基础信息 取动画驱动文件路径
                val userInfoTextView = bundleDir + "userInfoTextView/"
                val otherBubbleTextView = bundleDir + "otherBubbleTextView/"
                val momentBubble = bundleDir + "momentbubble/"


                // 填充信息
                var avatarPTA: AvatarPTA? = null
                drawModel.plazaUserMo.let {  userMo->
                    avatarPTA = MetaHumanUtil.getAvatarPTA(userMo.userMeta)
                    avatarPTA?.let { pta->
                        pta.id = userMo.userIdEcpt
                        pta.userInfo = AvatarUserInfo()
                        // Friends get their label from nickNameUtil, unlike the fixed label used
                        // for oneself.
                        pta.userInfo?.signature = MetaPlazaUtil.nickNameUtil(userMo)
                        pta.userInfo?.relation = userMo.relation
                        pta.userInfo?.userOnline = userMo.userOnline
                        pta.userInfo?.bubbleContent = userMo.userBubble?.content
                        pta.userInfo?.bundlePath = userInfoTextView
                        pta.userInfo?.bubbleBundlePath = select(userMo.userBubble?.showState == 2,momentBubble,otherBubbleTextView)
                        // -1 marks a user with no bubble.
                        pta.userInfo?.showState = userMo.userBubble?.showState ?: -1
                        // An empty or null bubble text forces effectiveFlag to false even when the
                        // server flag is true. Example: flag true with content "" gives false, and
                        // flag true with "hello" gives true.
                        if (userMo.userBubble?.content.isNullOrEmpty()) {
                            pta.userInfo?.effectiveFlag = false
                        } else {
                            pta.userInfo?.effectiveFlag = (userMo.userBubble?.effectiveFlag == true)
                        }
                    }

                    // actionUrl解压放在本地
                    userMo.userBubble?.let { bubble->
                        bubble.actionStatus?.let { actionStatus->
                            // actionUrl本地路径
                            if (!TextUtils.isEmpty(actionStatus.mainModelActionUrl)) {
                                // The local action path is kept on the user's action status and
                                // mirrored into the avatar's action file.
                                actionStatus.mainModelActionPath = NawaResourceUtil.getUnzipDir(bundleDir,actionStatus.mainModelActionUrl)
                                avatarPTA?.let { pta->
                                    pta.actionFile = actionStatus.mainModelActionPath
                                }
                            }
                        }
                    }
                    // 设置子模型路径
                    userMo.userBubble?.let { user_bubble->
                        user_bubble.actionStatus?.let { status->
                            status.subModelList?.let { subList->
                                avatarPTA?.let { pta->
                                    pta.subModel = ArrayList<SubSceneModel>()
                                }
                                // Sub-models are built for every item, but they are added only
                                // when an avatar exists, because the list was created only in that
                                // case.
                                subList.forEach { it->
                                    val subSceneModel = SubSceneModel()
                                    subSceneModel.subModelName = it.modelName

                                    if (!TextUtils.isEmpty(it.modelUrl)) {
                                        it.modelPath = NawaResourceUtil.getUnzipDir(bundleDir,it.modelUrl)
                                        subSceneModel.modelPath = it.modelPath
                                    }

                                    if (!TextUtils.isEmpty(it.modelActionUrl)) {
                                        it.modelActionPath = NawaResourceUtil.getUnzipDir(bundleDir,it.modelActionUrl)
                                        subSceneModel.actionPath = it.modelActionPath
                                    }
                                    avatarPTA?.let { pta->
                                        pta.subModel?.add(subSceneModel)
                                    }

                                }
                            }
                        }
                    }
                }

                // avatarPTA may be null when no avatar could be built from userMeta; the draw
                // model is still emitted and marked 3 by onNext.
                drawModel.avatarPTA = avatarPTA
                drawModel
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<PlazaUserDrawModel>() {
                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    drawModel.loadStatus = 2
                    metaPlazaFriendRenderLiveData.value = drawModel
                    SLogApi.w(TAG, "load meta plaza:" + Log.getStackTraceString(e))
                }

                override fun onNext(t: PlazaUserDrawModel) {
                    t.loadStatus = 3
                    metaPlazaFriendRenderLiveData.value = t
                }
            })
        friendDisposables.add(task)
    }

    /**
     *  获取聊天室
     */
    fun getChatRoom(userId: String?): MetaGroupChatMo? {
        // Returns the active group chat when the id belongs to one of its members; it returns null
        // while metaFriends is unset or has no active group chat.
        metaFriends?.activeGroupChat?.friendsMetaList?.forEach {groupFriends->
            if (TextUtils.equals(userId,groupFriends.userIdEcpt)) {
                return metaFriends?.activeGroupChat
            }
        }
        // These two fixed ids also resolve to the active group chat.
        if (TextUtils.equals(userId, "ChatRoom_Title") ||
            TextUtils.equals(userId, "ChatRoom_SubTitle")) {
            return metaFriends?.activeGroupChat
        }
        return null
    }

    /**
     *  渲染聊天室
     */
    fun renderPlazaChatRoom(drawModel: PlazaChatRoomDrawModel) {
        // Uses the same loadStatus sequence as renderPlazaFriend: 1 while loading, then 2 or 3.
        drawModel.loadStatus = 1
        // After the prop and body loads, the pipeline fans out over every chat member and fills
        // each member's userMeta with loadUserMetaUrl. toList waits for all members, so one member
        // that fails to load fails the whole room. flatMapPublisher then goes back to the single
        // draw model for the chat-room prop load.
        val task = Flowable.just(drawModel)
            .subscribeOn(Schedulers.io())
            .flatMap { m -> NawaAvatarPropService.load(m) }
            .flatMap { m -> NawaBodyPropService.load(m) }
            .flatMap { Flowable.fromIterable(drawModel.groupChatMo.friendsMetaList) }
            .flatMap { m -> loadUserMetaUrl(m) }
            .toList()
            .flatMapPublisher { Flowable.just(drawModel) }
            .flatMap { m -> MetaPlazaPropService.loadPlazaChatRoom(m.groupChatMo) }
            .map { m ->
                val resBundleDir = NawaResourceUtil.getAvatarBundleDir()
                // 道具 聊天室房间
                val groupInfoTextView = resBundleDir + "groupInfoTextView/"
                // 道具 聊天室成员
                val groupUserInfoTextView = resBundleDir + "groupUserInfoTextView/"

                val avatarGroupModel = AvatarGroupModel()

                // Only members whose avatar could be built end up in memberList, in the order of
                // friendsMetaList; skipped members still get their action and sub-model paths
                // resolved on the user object.
                val memberList = ArrayList<AvatarPTA>()
                m.friendsMetaList?.let { friendsMetaList ->
                    val size = friendsMetaList.size
                    for (index in 0 until size) {
                        val plazaUserMo = friendsMetaList.get(index)
                        val pta = MetaHumanUtil.getAvatarPTA(plazaUserMo.userMeta)
                        pta?.let { avatarPTA ->
                            avatarPTA.id = plazaUserMo.userIdEcpt
                            avatarPTA.userInfo = AvatarUserInfo()
                            avatarPTA.userInfo?.signature = MetaPlazaUtil.nickNameUtil(plazaUserMo)
                            avatarPTA.userInfo?.relation = plazaUserMo.relation
                            avatarPTA.userInfo?.userOnline = plazaUserMo.userOnline

                            avatarPTA.userInfo?.bubbleContent = plazaUserMo.userBubble?.content
                            // Members use the group-member label bundle. No bubble bundle path is
                            // set for them, unlike the single-friend render.
                            avatarPTA.userInfo?.bundlePath = groupUserInfoTextView
                            avatarPTA.userInfo?.effectiveFlag = (plazaUserMo.userBubble?.effectiveFlag == true)
                            memberList.add(avatarPTA)
                        }
                        // actionUrl解压放在本地
                        plazaUserMo.userBubble?.let { bubble->
                            bubble.actionStatus?.let { actionStatus->
                                // actionUrl本地路径
                                if (!TextUtils.isEmpty(actionStatus.mainModelActionUrl)) {
                                    actionStatus.mainModelActionPath = NawaResourceUtil.getUnzipDir(resBundleDir,actionStatus.mainModelActionUrl)
                                    pta?.let { pta->
                                        pta.actionFile = actionStatus.mainModelActionPath
                                    }
                                }
                            }
                        }

                        // 设置子模型路径
                        plazaUserMo.userBubble?.let { user_bubble->
                            user_bubble.actionStatus?.let { actionStatus->
                                actionStatus.subModelList?.let { subList ->
                                    pta?.let { pta->
                                        pta.subModel = ArrayList<SubSceneModel>()
                                    }
                                    subList.forEach {subItem->

                                        val subSceneModel = SubSceneModel()
                                        subSceneModel.subModelName = subItem.modelName

                                        if (!TextUtils.isEmpty(subItem.modelUrl)) {
                                            subItem.modelPath = NawaResourceUtil.getUnzipDir(resBundleDir,subItem.modelUrl)
                                            subSceneModel.modelPath = subItem.modelPath
                                        }

                                        if (!TextUtils.isEmpty(subItem.modelActionUrl)) {
                                            subItem.modelActionPath = NawaResourceUtil.getUnzipDir(resBundleDir,subItem.modelActionUrl)
                                            subSceneModel.actionPath = subItem.modelActionPath
                                        }

                                        pta?.let { pta->
                                            pta.subModel?.add(subSceneModel)
                                        }

                                    }
                                }
                            }
                        }

                    }
                    // groupMembers is left unset when the room has no member list at all.
                    avatarGroupModel.groupMembers = memberList
                }

                // The room name goes through chatRoomNameUtil; the type label is a fixed string.
                avatarGroupModel.groupName = MetaPlazaUtil.chatRoomNameUtil(m.roomName)
                avatarGroupModel.groupTypeName = "群聊派对"
                // 聊天室道具
                avatarGroupModel.textViewBundlePath = groupInfoTextView
                // 聊天室氛围道具
                avatarGroupModel.atmosphereBundlePath = resBundleDir + "partyLight/"

                // The group model is attached to the incoming draw model, which map returns, so
                // the subscriber receives that same instance.
                drawModel.avatarGroupModel = avatarGroupModel
                drawModel
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<PlazaChatRoomDrawModel>() {
                override fun onComplete() {}

                override fun onError(t: Throwable) {
                    // Status is set before posting here, so observers see 2, as in
                    // renderPlazaFriend.
                    drawModel.loadStatus = 2
                    metaPlazaChatRoomRenderLiveData.value = drawModel
                    SLogApi.w(TAG, "load meta plaza:" + Log.getStackTraceString(t))

                }

                // roomDrawModel is the same object as drawModel, because map returns the captured
                // draw model.
                override fun onNext(roomDrawModel: PlazaChatRoomDrawModel) {
                    drawModel.loadStatus = 3
                    metaPlazaChatRoomRenderLiveData.value = roomDrawModel
                }
            })
        friendDisposables.add(task)

    }

    /**
     * 获取我的数据
     */
    fun loadMetaSelf() {
        // Fetches the user data without loading resources or building an avatar; use
        // loadAndRenderPlazaSelf for the render path.
        register(MetaPlazaApiService.metaHomePage(null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<MetaPlazaUserMo>() {
                override fun success(mo: MetaPlazaUserMo?) {
                    // A success with a null body marks the user inactive, stores null in metaSelf
                    // and posts null.
                    MetaPlazaUtil.setActive(mo != null)
                    metaSelf = mo
                    metaSelfLiveData.value = mo
                }

                override fun error(code: Int, msg: String?) {
                    metaSelfLiveData.value = null
                    // This class only ever sets metaSelfError to true; it is never reset here.
                    metaSelfError = true
                }
            }))

    }

    /**
     * 获取好友
     */
    fun loadMetaFriends(needToast: Boolean) {
        // Marks the request as in flight, cancels the previous friend request and every pending
        // friend and chat-room render, then installs a fresh container. The order matters because
        // tasks added to a disposed CompositeDisposable are disposed at once.
        metaRequestFinish = false
        releaseFriendTask()
        friendDisposables = CompositeDisposable()
        friendDisposables.add(MetaPlazaApiService.metaPlazaFriend()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<MetaPlazaFriendsMo>() {
                override fun success(mo: MetaPlazaFriendsMo?) {
                    // needToast marks a user-triggered refresh. It counts users that have either
                    // userMeta or a non-empty userMetaUrl across the friend list and the active
                    // group chat. If fewer than 7 qualify, the new data is discarded, the cached
                    // data and LiveData stay unchanged, and a toast tells the user there is no one
                    // new. Example: 4 friends plus 2 members gives 6, which is rejected.
                    if (needToast) {
                        var hasMetaNum = 0
                        mo?.friendsMetaList?.forEach {
                            if (it.userMeta != null || !it.userMetaUrl.isNullOrEmpty()) {
                                ++hasMetaNum
                            }
                        }
                        mo?.activeGroupChat?.friendsMetaList?.forEach {
                            if (it.userMeta != null || !it.userMetaUrl.isNullOrEmpty()) {
                                ++hasMetaNum
                            }
                        }
                        if (hasMetaNum < 7) {
                            metaRequestFinish = true
                            MateToast.showToast("暂时没有更多人了哦～")
                            return
                        }
                    }
                    // metaFriends is updated before posting, so observers that call getChatRoom or
                    // getMetaPlazaUser already see the new list.
                    metaFriends = mo
                    halfFriendsAvatarLiveData.value = mo
                    metaFriendsLiveData.value = mo
                    // The flag is cleared on every outcome: early return, success and error.
                    metaRequestFinish = true
                }

                // A failed load posts null to both friend LiveData fields but keeps the previous
                // metaFriends cache.
                override fun error(code: Int, msg: String?) {
                    halfFriendsAvatarLiveData.value = null
                    metaFriendsLiveData.value = null
                    metaRequestFinish = true
                    if(needToast){
                        // The network toast appears only for user-triggered refreshes; background
                        // loads fail silently.
                        MateToast.showToast("网络异常，请稍候再试")
                    }

                }
            }))
    }

    /**
     * 载入用户形象 json
     */
    fun loadUserMetaUrl(userMo: MetaPlazaUserMo): Flowable<MetaPlazaUserMo> {
        // Emits the same user object with userMeta filled in. An existing userMeta is used as is;
        // otherwise the meta JSON is fetched from userMetaUrl. A user with both fields null gets
        // an IllegalArgumentException thrown inside flatMap, which reaches subscribers as onError.
        // An empty but non-null URL is still requested.
        val flowable =  Flowable.just(userMo)
            .flatMap {
                if (it.userMeta == null) {
                    if (it.userMetaUrl == null) {
                        throw IllegalArgumentException("userMeta和userMetaUrl都为空")
                    }
                    MetaUserApiService.userMeta(it.userMetaUrl!!).toFlowable(BackpressureStrategy.BUFFER)
                } else {
                    Flowable.just(it.userMeta)
                }
            }
            .map {
                // Writes the fetched meta onto the original object, which the friend and chat-room
                // renders depend on when they later read plazaUserMo.userMeta.
                userMo.userMeta = it
                userMo
            }
            .doOnError { e ->
                SLogApi.w("loadUserMeta", Log.getStackTraceString(e))
            }
        // doOnError only logs; the error still propagates to the caller's pipeline.
        return flowable
    }

    /**
     * 渲染后的回调
     */
    fun sceneLoadFinish() {
        // Called from outside once rendering has finished, so observers can react to the scene
        // being ready.
        avatarSceneLoadLiveData.value = true
    }

    override fun onCleared() {
        super.onCleared()
        // Friend tasks are kept outside the register path, so they need their own release when the
        // view model is cleared.
        releaseFriendTask()
    }

    fun releaseContext() {
        // Runs the full cleanup on demand. Afterwards friendDisposables stays disposed until
        // loadMetaFriends installs a new one, so render tasks started in between are cancelled as
        // soon as they are added.
        onCleared()
    }

    /**
     * 清理好友的task
     */
    fun releaseFriendTask() {
        // dispose cancels every task in the container and leaves it in the disposed state.
        friendDisposables.dispose()
        friendDisposables.clear()
    }

    /**
     * 获取meta广场道具new的状态
     */
    fun getNewListing() {
        // Posts the latest dress-change time parsed as a Long, which observers compare to decide
        // the "new" badge.
        register(NawaApiService.isNewListing()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<NewListingResponse?>() {
                override fun success(mo: NewListingResponse?) {
                    // A value that is not a valid number throws NumberFormatException; it is
                    // caught and printed, and the LiveData keeps its old value. An empty or null
                    // value posts nothing, and request errors are ignored.
                    try {
                        if (!TextUtils.isEmpty(mo?.changeDressLatestTime)) {
                            metaPropNewLiveData.value = mo?.changeDressLatestTime!!.toLong()
                        }
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }

                }

                override fun error(code: Int, msg: String?) {}
            }))
    }

    fun showAvatarDressDialog(
        activity: FragmentActivity?,
        ok: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null
    ) {

    }

    fun jumpChatRoom(roomId: String) {
        // Opens the chat-room detail route and passes the room id as the "roomId" extra.
        RingRouter.instance().build("/chat/chatRoomDetail").withString("roomId", roomId).navigate()
    }

    fun jumpToBubblePublish() {
        jumpToBubblePublish(false)
    }

    /**
     * Does nothing until metaSelf is loaded. The avatar JSON is always sent. The action status id
     * and bubble text are added only when isRight is true, and the bubble's position is added
     * whenever it exists.
     */
    fun jumpToBubblePublish(isRight: Boolean) {
        metaSelf?.let {
            val para = HashMap<String, String>()
            para.put("avatarPerson", JsonUtils.toJson(it.userMeta))
            if (isRight) {
                it.userBubble?.actionStatus?.let {
                    para.put(
                        "actionStatusId", ""+it.statusId
                    )
                }
                it.userBubble?.content?.let {
                    para.put(
                        "actionStatusMsg", it
                    )
                }
            }

            it.userBubble?.geoPosition?.let {
                val position = GsonTool.entityToJson(it)
                para.put("position", position)
            }
            // The page opens in a fragment container with the parameter map built above.
            SAFlutterKit.openFlutterPage(
                "/flutter/metaBubble",
                "page_ring_meta_edit_bubbling",
                para,
                SAFlutterKit.FlutterContainerType.FRAGMENT
            )
        }
    }

    /**
     * 获取 meta 直达探索地址
     */
    fun getExploreEntrance() {
        // The result, which may be null, is posted as is; request errors are ignored and the
        // LiveData is left unchanged.
        register(MetaPlazaApiService.getExploreEntrance()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpSubscriber<StarTaskResultMo>() {
                override fun success(mo: StarTaskResultMo?) {
                    starTaskLiveData.value = mo
                }

                override fun error(code: Int, msg: String?) {

                }
            }))
    }

    fun newBubble(): Boolean {
        // True only when the experiment value for this key equals "a"; any other value, including
        // the default, gives false.
        return Exp.getValue("211142", String::class, ExpUtils.default_(String::class), false) == "a"
    }

    /**
     * 加载meta资源
     */
    fun loadMetaResource(url: String, callback: ((String?)-> Unit)? = null) {
        // The cache key is only the last path segment of the URL, so two URLs ending in the same
        // file name share one local file. An empty URL, or one ending in "/", gives an empty name
        // and the callback gets null straight away.
        val fileName = getFileName(url)
        if (url.isEmpty() || fileName.isEmpty()) {
            callback?.invoke(null)
            return
        }
        val loadUrl = url
        val filePath = NawaResourceUtil.getMetaResourceFile() + fileName
        val file = File(filePath)
        // Any existing file with that name is returned as is, without downloading again.
        if (file.exists()) {
            callback?.invoke(filePath)
            return
        }
        // Progress updates are ignored; the callback fires once, when the download finishes or
        // fails.
        CameraDownloadUtils().asyncDownload(loadUrl, filePath, object : ProgressListener() {
            override fun onProgressChanged(
                bytesWritten: Long,
                contentLength: Long,
                progress: Float,
                networkSpeedInKbps: Float
            ) {

            }
        }, object : CameraDownloadUtils.OnAsyncDownloadCallback {
            override fun onFinish() {
                callback?.invoke(filePath)
            }

            // On download error the callback receives null.
            override fun onError(e: IOException) {
                callback?.invoke(null)
            }
        })
    }

    /**
     * Downloads the intro video once. When the file already exists the method returns without
     * posting an event, so callers must check the file themselves in that case.
     */
    fun loadCg() {
        val saveFile = NawaResourceUtil.getCGFile()
        if (File(saveFile).exists()) {
            return
        }
        // One of two fixed video URLs is chosen, depending on whether the experiment value equals
        // "a"; both are saved to the same local file.
        val url = if (Exp.getValue("211039", String::class, ExpUtils.default_(String::class), false) == "a") {
            "https://img.syvefen.cn/app-source-prod/app-1/72/Set_new_00.mp4"
        } else {
            "https://img.syvefen.cn/app-source-prod/app-1/72/PtoA_new_00.mp4"
        }
        CameraDownloadUtils().asyncDownload(url, saveFile, object : ProgressListener() {
            override fun onProgressChanged(
                bytesWritten: Long,
                contentLength: Long,
                progress: Float,
                networkSpeedInKbps: Float
            ) {

            }
        }, object : CameraDownloadUtils.OnAsyncDownloadCallback {
            override fun onFinish() {
                // Completion is announced on the default EventBus with the saved path; failures
                // post nothing.
                EventBus.getDefault().post(CgDownloadFinishEvent(saveFile))
            }

            override fun onError(e: IOException) {

            }
        })
    }

    /**
     * Like loadCg but callback-based: an existing file is returned immediately, a finished
     * download returns the path, and an error returns null.
     */
    fun loadThirdScreenCg(callback: ((String?) -> Unit)? = null) {
        val saveFile = NawaResourceUtil.getThirdScreenCGFile()
        if (File(saveFile).exists()) {
            callback?.invoke(saveFile)
            return
        }
        val url = "https://img.syvefen.cn/app-source-prod/app-1/72/guangchang1111.mp4"
        CameraDownloadUtils().asyncDownload(url, saveFile, object : ProgressListener() {
            override fun onProgressChanged(
                bytesWritten: Long,
                contentLength: Long,
                progress: Float,
                networkSpeedInKbps: Float
            ) {

            }
        }, object : CameraDownloadUtils.OnAsyncDownloadCallback {
            override fun onFinish() {
                callback?.invoke(saveFile)
            }

            override fun onError(e: IOException) {
                callback?.invoke(null)
            }
        })
    }

    /**
     * Returns the text after the last "/". Examples: "a/b/c.mp4" gives "c.mp4"; "c.mp4" has no
     * slash, so lastIndexOf gives -1, the substring starts at 0 and the whole string is returned;
     * "a/b/" gives "". Null input gives "".
     */
    fun getFileName(url: String?): String {
        return if (url != null && isNotEmpty(url)) {
            url.substring(url.lastIndexOf("/") + 1)
        } else {
            ""
        }
    }

    /**
     * Returns the local path when the file exists, otherwise ""; it uses the same naming as
     * loadMetaResource, so a non-empty result means loadMetaResource would answer without
     * downloading.
     */
    fun isMetaResourceExists(url: String?): String {
        val fileName = getFileName(url)
        return if (url?.isNotEmpty() == true && fileName.isNotEmpty()) {
            val filePath = NawaResourceUtil.getMetaResourceFile() + fileName
            val file = File(filePath)
            return if (file.exists()) {
                filePath
            } else {
                ""
            }
        } else {
            ""
        }
    }

    /**
     * Returns the video path when the file exists, otherwise "", matching the cache check in
     * loadThirdScreenCg.
     */
    fun isThirdScreenCgVideoExists(): String {
        val filePath = NawaResourceUtil.getThirdScreenCGFile()
        val file = File(filePath)
        return if (file.exists()) {
            filePath
        } else {
            ""
        }
    }

    /**
     * Searches the cached self first, then the cached friend list. Group-chat members are not
     * searched, and null or empty ids return null.
     */
    fun getMetaPlazaUser(userId: String?): MetaPlazaUserMo? {
        if (userId == null || userId.isEmpty()) {
            return null
        }
        if (TextUtils.equals(userId, metaSelf?.userIdEcpt)) {
            return metaSelf
        }
        metaFriends?.friendsMetaList?.forEach {user->
            if (TextUtils.equals(userId, user.userIdEcpt)) {
                return user
            }
        }
        return null
    }

    /**
     * Gives the position in the cached friend list, which is the order the server returned. It
     * returns -1 for a null or empty id, an unloaded list, or no match.
     */
    fun getPlazaUserIndex(userIdEcpt: String?): Int {
        if (userIdEcpt == null || userIdEcpt.isEmpty()) {
            return -1
        }
        metaFriends?.friendsMetaList?.also {
            for (index in 0 until it.size) {
                if (TextUtils.equals(userIdEcpt, it.get(index).userIdEcpt)) {
                    return index
                }
            }

        }
        return -1
    }

    fun initParams(intent: Intent) {}

    fun unzipLocalResource(zipPath: String?, zipDic: String?) {
        // The unzip runs on the IO scheduler and its Boolean result is posted on the main thread.
        // An exception becomes false, so observers see a single success flag.
        register(Flowable.create<Boolean>({ emitter ->
            emitter.onNext(CameraAssetDecompress.unzip(zipPath, zipDic))
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Boolean>() {
                override fun onComplete() {}
                override fun onError(e: Throwable?) {
                    unzipLiveData.setValue(false)
                }

                override fun onNext(t: Boolean) {
                    unzipLiveData.setValue(t)
                }


            }))
    }


    companion object {
        /**
         * Tag used in the warning logs above.
         */
        const val TAG = "MetaPlazaViewModel"

        const val SOURCE = "NAWA POP"


    }


}
