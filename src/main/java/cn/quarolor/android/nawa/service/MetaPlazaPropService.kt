/*
 * Checks and fetches the on-disk resources a plaza scene needs: a user's meta-human bundles and
 * bubble action bundles, plus the room's atmosphere bundle for a group chat. check and
 * checkChatRoom return 2 when something is missing and 3 when everything is present.
 * loadPlazaChatRoom and loadPlazaUser gather missing URL-to-md5 pairs from MetaHumanBundleService,
 * MetaBubblePropService and the scene model. They then download the pairs in sequence on a
 * background scheduler, with the same progress and unzip steps as
 * MetaHumanBundleService.loadAvatarBundle. Both loaders hold this object's lock while working, so
 * one load's downloads never overlap another's.
 */
package cn.quarolor.android.nawa.service

import cn.quarolor.android.nawa.model.MetaGroupChatMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.util.MetaHumanUtil
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import kotlin.math.min
import app.schedulers.RxSchedulers2

/**
 * Des 广场道具数据service
 */
object MetaPlazaPropService {

    /**
     * Returns the room atmosphere bundle as a one-entry map when AvatarCommon.check rejects it
     * under the bundle directory; otherwise it returns an empty map. A scene with no model or no
     * room bundle adds nothing.
     */
    private fun getChatRoomResource(): MutableMap<String, String?> {
        val resourceMap = mutableMapOf<String, String?>()
        val data = MetaPlazaSceneService.getModel()
        val metaRoomMo = data?.ringAtmosphereBundle
        val parentPath = NawaResourceUtil.getAvatarBundleDir()
        if(metaRoomMo != null && !AvatarCommon.check(metaRoomMo, parentPath)) {
            resourceMap[metaRoomMo.url!!] = metaRoomMo.md5
        }
        return resourceMap
    }

    /**
     * 校验模型加载状态
     * @param model 模型数据
     * @return 2：加载失败 3：加载完成
     */
    fun <T> check(model: T?): Int {
        // Any other type, including null, falls through to 3.
        if(model is MetaPlazaUserMo) {
            //捏脸
            val metaMo = model.userMeta
            // A user without userMeta is not a failure in this branch, unlike in the group-chat
            // branch below.
            if(metaMo != null && !MetaHumanBundleService.checkBundleStatus(metaMo)) {
                return 2
            }
            val userBubble = model.userBubble
            if(userBubble != null) {
                val actionData = userBubble.actionStatus
                if(actionData != null && !MetaBubblePropService.checkStatus(actionData)) {
                    return 2
                }
            }
        } else if(model is MetaGroupChatMo) {
            //模型&群聊环境
            if(checkChatRoom() != 3) {
                return 2
            }
            // forEachIndexed is inline, so each return 2 inside the lambda leaves check itself at
            // the first friend that fails. A null friend list passes, but every listed friend must
            // have userMeta with all of its bundles present.
            val userList = model.friendsMetaList
            userList?.forEachIndexed { index, bean ->
                //捏脸
                val metaMo = bean.userMeta
                val metaStatus = metaMo != null && MetaHumanBundleService.checkBundleStatus(metaMo)
                if(!metaStatus) {
                    return 2
                }
                val userBubble = bean.userBubble
                if(userBubble != null) {
                    val actionData = userBubble.actionStatus
                    if(actionData != null && !MetaBubblePropService.checkStatus(actionData)) {
                        return 2
                    }
                }
            }
        }
        return 3
    }

    /**
     * 校验群聊加载状态
     * @return 2：加载失败 3：加载完成
     */
    fun checkChatRoom(): Int {
        // Unlike getChatRoomResource, a missing scene model or room bundle is passed to
        // AvatarCommon.check as null, so that method decides whether the room counts as loaded.
        val data = MetaPlazaSceneService.getModel()
        val metaRoomMo = data?.ringAtmosphereBundle
        val parentPath = NawaResourceUtil.getAvatarBundleDir()
        if(!AvatarCommon.check(metaRoomMo, parentPath)) {
            return 2
        }
        return 3
    }

    /**
     * 拼装群聊数据并下载所需资源
     * @param data MetaGroupChatMo
     * @return Flowable<MetaGroupChatMo>
     */
    @Synchronized
    fun loadPlazaChatRoom(data: MetaGroupChatMo): Flowable<MetaGroupChatMo> {
        // Emits data on the background scheduler once subscribed. The block below works on data
        // directly, which is the same object as the emitted item.
        val result = Flowable
            .just(data)
            .observeOn(RxSchedulers2.background())
            .doOnNext {
                // @Synchronized only covers building the Flowable. This block holds the object's
                // lock during the downloads themselves, so chat-room loads and single-user loads
                // never run at the same time.
                synchronized(this) {
                // The room bundle goes in first, and each friend's entries are added with putAll.
                // A URL shared by several users is therefore downloaded once, with the last md5
                // seen for it.
                val resourceMap = getChatRoomResource()
                //头像拼装
                val userList = data.friendsMetaList
                val userIterator = userList?.iterator()
                while (userIterator != null && userIterator.hasNext()) {
                    val bean = userIterator.next()
                    val metaMo = bean.userMeta
                    if(metaMo != null) {
                        val metaHeadData = metaMo.headAvatarModel
                        // genRingHeadBundle runs before getDownloadBundle reads the same model, so
                        // the missing-bundle scan sees whatever it changed.
                        if(metaHeadData != null) {
                            //合并头数据
                            MetaHumanUtil.genRingHeadBundle(metaHeadData)
                        }
                        //资源
                        resourceMap.putAll(MetaHumanBundleService.getDownloadBundle(data = metaMo))
                    }
                    val userBubble  = bean.userBubble
                    if(userBubble != null) {
                        val actionData = userBubble.actionStatus
                        if(actionData != null) {
                            resourceMap.putAll(MetaBubblePropService.getDownloadBundle(data = actionData))
                        }
                    }
                }
                if(resourceMap.isEmpty()) {
                    data.percent = 100
                    data.isExist = true
                } else {
                    data.percent = 2
                    val iterator = resourceMap.keys.iterator()
                    val size = resourceMap.size
                    // Same stepping as loadAvatarBundle. For example, four resources give 25 each,
                    // so percent goes 2, 27, 52, 77, then 99 (capped), then 100 after the loop.
                    val progress = 100 / size
                    val parentPath = NawaResourceUtil.getAvatarBundleDir()
                    var key: String? = null
                    var value: String? = null
                    var savePath: String? = null
                    while (iterator.hasNext()) {
                        key = iterator.next()
                        value = resourceMap[key]
                        savePath = NawaResourceUtil.getFilePath(parentPath, key)
                        // A synchronous download inside the lock. The empty listener means no
                        // per-byte progress reaches data.percent.
                        val downloadStatus = CameraDownloadUtils().download(key, savePath, object : ProgressUIListener() {
                            override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {

                            }
                        })
                        val fileStatus = downloadStatus && NawaResourceUtil.isFileExist(parentPath, key, value ?: "")
                        // If the download failed or the file is still missing afterwards, the
                        // method throws, which skips the remaining resources and triggers
                        // doOnError.
                        if (!(downloadStatus && fileStatus)) {
                            data.percent = 0
                            throw IllegalStateException("网络异常，请稍候重试:$key,$value ")
                        } else if(key.endsWith(".zip")) {
                            //解压
                            val result = CameraAssetDecompress.unzip2(savePath, parentPath)
                            // A failed extraction throws too, so a zip adds to percent only after
                            // it has been unpacked.
                            if(!result) {
                                throw IllegalStateException("解压失败，请稍候重试")
                            }
                        }
                        //进度
                        data.percent = min(data.percent + progress, 99)
                    }
                    // Reached only when every resource has downloaded and, for zips, unpacked.
                    data.percent = 100
                    data.isExist = true
                }
                }
            }
            .doOnError {
                // Any exception from the block, including one from genRingHeadBundle or a
                // getDownloadBundle call, leaves the shared model at 0 percent with isExist false.
                data.percent = 0
                data.isExist = false
            }
        return result
    }

    /**
     * 获取单个用户的资源
     * @param data MetaPlazaUserMo
     * @return Flowable<MetaPlazaUserMo>
     */
    @Synchronized
    fun loadPlazaUser(data: MetaPlazaUserMo): Flowable<MetaPlazaUserMo> {
        val result = Flowable
            .just(data)
            .observeOn(RxSchedulers2.background())
            .doOnNext {
                synchronized(this) {
                    // A HashMap, unlike the insertion-ordered map built for chat rooms, gives no
                    // fixed download order. No room bundle is fetched for a single user.
                    val resourceMap = HashMap<String, String?>()
                    //头像拼装
                    val metaMo = data.userMeta
                    // A missing userMeta or bubble simply contributes nothing, so a user with
                    // neither completes at 100 immediately.
                    if(metaMo != null) {
                        val metaHeadData = metaMo.headAvatarModel
                        if(metaHeadData != null) {
                            //合并头数据
                            MetaHumanUtil.genRingHeadBundle(metaHeadData)
                        }
                        //资源
                        resourceMap.putAll(MetaHumanBundleService.getDownloadBundle(data = metaMo))
                    }
                    val userBubble  = data.userBubble
                    if(userBubble != null) {
                        val actionData = userBubble.actionStatus
                        if(actionData != null) {
                            resourceMap.putAll(MetaBubblePropService.getDownloadBundle(data = actionData))
                        }
                    }
                    if(resourceMap.isEmpty()) {
                        data.percent = 100
                        data.isExist = true
                    } else {
                        //下载资源
                        data.percent = 2
                        val iterator = resourceMap.keys.iterator()
                        val size = resourceMap.size
                        // For example, two resources give 50 each, so percent goes 2, 52, then 99
                        // (capped), then 100.
                        val progress = 100 / size
                        val parentPath = NawaResourceUtil.getAvatarBundleDir()
                        var key: String? = null
                        var value: String? = null
                        var savePath: String? = null
                        while (iterator.hasNext()) {
                            key = iterator.next()
                            value = resourceMap[key]
                            savePath = NawaResourceUtil.getFilePath(parentPath, key)
                            val downloadStatus = CameraDownloadUtils().download(key, savePath, object : ProgressUIListener() {
                                override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {

                                }
                            })
                            // Any download or existence failure throws and stops the remaining
                            // downloads.
                            val fileStatus = downloadStatus && NawaResourceUtil.isFileExist(parentPath, key, value ?: "")
                            if (!(downloadStatus && fileStatus)) {
                                data.percent = 0
                                throw IllegalStateException("网络异常，请稍候重试:$key,$value ")
                            } else if(key.endsWith(".zip")) {
                                //解压
                                val result = CameraAssetDecompress.unzip2(savePath, parentPath)
                                if(!result) {
                                    throw IllegalStateException("解压失败，请稍候重试")
                                }
                            }
                            //进度
                            data.percent = min((data.percent + progress), 99)
                        }
                        // Set only after every resource in the map has succeeded.
                        data.percent = 100
                        data.isExist = true
                    }
                }
            }
            .doOnError {
                // Resets the same model the caller holds, so observers see 0 percent and isExist
                // false after any failure.
                data.percent = 0
                data.isExist = false
            }
        return result
    }

}
