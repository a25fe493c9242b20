/*
 * Makes sure the scene assets listed in a bundled JSON config are present in the avatar bundle
 * directory, along with the avatar and bubble bundles of the users shown in a scene, and downloads
 * and unpacks any that are missing. getModel parses the config once and caches it. getResource and
 * check() walk the same scene assets: the first collects url-to-md5 entries that fail
 * AvatarCommon.check, and the second returns 2 at the first failure or 3 when all pass. load runs
 * on a worker scheduler, claims the loading state and skips the work when check(arg) reports 3.
 * Otherwise it merges scene and per-user downloads into one map, fetches each entry in turn with
 * progress posted through handler, unzips archives and ends in loadFinish, which sets the font
 * path and rebuilds the action list that randomActionFile draws from.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils
import android.util.Log
import androidx.annotation.WorkerThread
import cn.quarolor.android.nawa.model.MetaPlazaModelConfigMo
import cn.quarolor.android.nawa.model.MetaPlazaMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.util.MetaHumanUtil
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.utils.FileUtils
import cn.syvefen.media.EngineDataCenter
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import kotlin.random.Random
import app.schedulers.RxSchedulers2

/**
 * As a singleton object, the cached config and actionFileList are shared by every caller in the
 * process.
 */
object MetaPlazaSceneService : MetaService() {

    private const val META_PLAZA_RES = "meta_plaza/meta_plaza_res.json"

    /**
     * Filled lazily by getModel; it stays null while the asset is missing or empty, so the parse
     * is tried again on the next getModel call.
     */
    var metaPlazaModelConfigMo: MetaPlazaModelConfigMo? = null

    /**
     * Holds the unzip directories of the dressUpActions entries; loadFinish rebuilds it and
     * randomActionFile reads it.
     */
    var actionFileList: ArrayList<String> = ArrayList()


    /**
     * Returns url to md5 for every scene asset that fails AvatarCommon.check against the avatar
     * bundle directory, and an empty map means no scene asset needs fetching. The URL is the key,
     * so two assets with the same URL give one entry and the later md5 wins. A null config leaves
     * every field null, so the map comes back empty.
     */
    private fun getResource(): MutableMap<String, String?> {

        val downloadUrl: MutableMap<String, String?> = mutableMapOf()

        val meta = getModel()

        val dressUpActions = meta?.dressUpActions
        val userInfoText = meta?.userInfoText
        val ringSceneFont = meta?.ringSceneFont
        val ringSceneGround = meta?.ringSceneGround
        val ringSceneSkybox = meta?.ringSceneSkybox
        val mainUserInfoText = meta?.mainUserInfoText
        val groupInfoText = meta?.groupInfoText
        val groupUserInfoText = meta?.groupUserInfoText
        val bubbleText = meta?.bubbleText
        val otherBubbleText = meta?.otherBubbleText
        val sceneLight = meta?.sceneLight
        val dressUpLight = meta?.dressUpLight
        val ringBubbleAnimation = meta?.ringBubbleAnimation
        val ringMomentBubble = meta?.ringMomentBubble
        val messageBubbleAnimation = meta?.ringMessageBubbleAnimation

        val avatarBundleDir = NawaResourceUtil.getAvatarBundleDir()

        //动捕zip文件列表
        if (dressUpActions != null && dressUpActions.isNotEmpty()) {
            // Each motion-capture zip is checked on its own, so only the missing ones are queued.
            dressUpActions.forEach {
                if (!AvatarCommon.check(it, avatarBundleDir)) {
                    downloadUrl[it.url] = it.md5
                }
            }
        }

        // A null single asset is skipped here rather than queued, so it never reaches the download
        // loop.
        if (userInfoText != null && !AvatarCommon.check(userInfoText, avatarBundleDir)) {
            downloadUrl[userInfoText.url] = userInfoText.md5
        }

        if (ringSceneFont != null && !AvatarCommon.check(ringSceneFont, avatarBundleDir)) {
            downloadUrl[ringSceneFont.url] = ringSceneFont.md5
        }

        if (ringSceneGround != null && !AvatarCommon.check(ringSceneGround, avatarBundleDir)) {
            downloadUrl[ringSceneGround.url] = ringSceneGround.md5
        }

        if (ringSceneSkybox != null && !AvatarCommon.check(ringSceneSkybox, avatarBundleDir)) {
            downloadUrl[ringSceneSkybox.url] = ringSceneSkybox.md5
        }

        if (mainUserInfoText != null && !AvatarCommon.check(mainUserInfoText, avatarBundleDir)) {
            downloadUrl[mainUserInfoText.url] = mainUserInfoText.md5
        }

        if (groupInfoText != null && !AvatarCommon.check(groupInfoText, avatarBundleDir)) {
            downloadUrl[groupInfoText.url] = groupInfoText.md5
        }

        if (groupUserInfoText != null && !AvatarCommon.check(groupUserInfoText, avatarBundleDir)) {
            downloadUrl[groupUserInfoText.url] = groupUserInfoText.md5
        }

        if (bubbleText != null && !AvatarCommon.check(bubbleText, avatarBundleDir)) {
            downloadUrl[bubbleText.url] = bubbleText.md5
        }

        if (otherBubbleText != null && !AvatarCommon.check(otherBubbleText, avatarBundleDir)) {
            downloadUrl[otherBubbleText.url] = otherBubbleText.md5
        }

        if (sceneLight != null && !AvatarCommon.check(sceneLight, avatarBundleDir)) {
            downloadUrl[sceneLight.url] = sceneLight.md5
        }

        if (dressUpLight != null && !AvatarCommon.check(dressUpLight, avatarBundleDir)) {
            downloadUrl[dressUpLight.url] = dressUpLight.md5
        }

        if (ringBubbleAnimation != null && !AvatarCommon.check(ringBubbleAnimation, avatarBundleDir)) {
            downloadUrl[ringBubbleAnimation.url] = ringBubbleAnimation.md5
        }

        if (ringMomentBubble != null && !AvatarCommon.check(ringMomentBubble, avatarBundleDir)) {
            downloadUrl[ringMomentBubble.url] = ringMomentBubble.md5
        }

        if (messageBubbleAnimation != null && !AvatarCommon.check(messageBubbleAnimation, avatarBundleDir)) {
            downloadUrl[messageBubbleAnimation.url] = messageBubbleAnimation.md5
        }

        return downloadUrl
    }

    /**
     * Returns 2 as soon as any scene asset fails AvatarCommon.check and 3 when all pass;
     * check(arg) needs 3 from here before it looks at users.
     */
    override fun check(): Int {
        val meta = getModel()
        val dressUpActions = meta?.dressUpActions
        val userInfoText = meta?.userInfoText
        val ringSceneFont = meta?.ringSceneFont
        val ringSceneGround = meta?.ringSceneGround
        val ringSceneSkybox = meta?.ringSceneSkybox
        val mainUserInfoText = meta?.mainUserInfoText
        val groupInfoText = meta?.groupInfoText
        val groupUserInfoText = meta?.groupUserInfoText
        val bubbleText = meta?.bubbleText
        val otherBubbleText = meta?.otherBubbleText
        val sceneLight = meta?.sceneLight
        val dressUpLight = meta?.dressUpLight
        val ringBubbleAnimation = meta?.ringBubbleAnimation
        val ringMomentBubble = meta?.ringMomentBubble
        val messageBubbleAnimation = meta?.ringMessageBubbleAnimation

        val avatarBundleDir = NawaResourceUtil.getAvatarBundleDir()

        //动捕zip文件列表
        if (dressUpActions != null && dressUpActions.isNotEmpty()) {
            dressUpActions.forEach {
                if (!AvatarCommon.check(it, avatarBundleDir)) {
                    return 2
                }
            }
        }

        // Unlike getResource, single assets are passed to AvatarCommon.check without a null test,
        // so how a null entry counts is decided inside AvatarCommon.check.
        if (!AvatarCommon.check(userInfoText, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(ringSceneFont, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(ringSceneGround, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(ringSceneSkybox, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(mainUserInfoText, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(groupInfoText, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(groupUserInfoText, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(bubbleText, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(otherBubbleText, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(sceneLight, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(dressUpLight, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(ringBubbleAnimation, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(ringMomentBubble, avatarBundleDir)) {
            return 2
        }

        if (!AvatarCommon.check(messageBubbleAnimation, avatarBundleDir)) {
            return 2
        }

        return 3
    }

    /**
     * Synchronized so two threads never parse the asset at once; WorkerThread marks that the asset
     * read belongs off the main thread.
     */
    @WorkerThread
    @Synchronized
    fun getModel(): MetaPlazaModelConfigMo? {
        if (metaPlazaModelConfigMo == null) {
            val meta = NetWorkUtils.getAssetsFileJson(META_PLAZA_RES)
            // An empty or missing asset leaves the cache null, and callers then see a null config.
            if (!TextUtils.isEmpty(meta)) {
                metaPlazaModelConfigMo = JsonUtils.fromJson(
                    meta,
                    MetaPlazaModelConfigMo::class.java
                )
            }
        }
        return metaPlazaModelConfigMo
    }

    /**
     * 下载场景资源及形象资源，zip 文件下载后解压
     */
    @Synchronized
    override fun <T> load(arg: T): Flowable<T> {
        // The Single emits arg to the subscriber even when loading is skipped, whether another
        // load is running or the data is already finished; an exception thrown inside doOnSuccess
        // turns into an error after doOnError runs.
        return Single.just(arg)
            .subscribeOn(RxSchedulers2.workerScheduler())
            .doOnSuccess {

                // The status test and the move to loadStatus 1 sit in one block locked on this
                // object, so they happen as one step with respect to other threads entering it.
                synchronized(this) {
                if (isLoading()) {
                    return@doOnSuccess
                }

                // When already finished, loadFinish runs again, which resets the font path and
                // rebuilds actionFileList.
                if (isLoadFinish()) {
                    loadFinish()
                    return@doOnSuccess
                }

                loadStatus = 1
                }
                handler.post { loadListener?.onLoadStart() }
                handler.post { loadListener?.onProgress(0) }

                // If the scene and user bundles already pass check(arg), nothing is downloaded.
                if (check(arg) == 3) {
                    loadFinish()
                    return@doOnSuccess
                }

                // Scene assets come first, and the user bundles below are merged into the same
                // map, so a URL shared by several users is downloaded once.
                val map = getResource()

                val avatarBundleDir = NawaResourceUtil.getAvatarBundleDir()

                //下载mma资源

                if (arg is MetaPlazaMo) {
                    // Each user's head avatar model goes through genRingHeadBundle before that
                    // user's bundle list is collected.
                    if (arg.metaPlazaSelf?.userMeta != null) {
                        if (arg.metaPlazaSelf?.userMeta?.headAvatarModel != null) {
                            MetaHumanUtil.genRingHeadBundle(arg.metaPlazaSelf?.userMeta?.headAvatarModel!!)
                        }
                        map.putAll(MetaHumanBundleService.getDownloadBundle(arg.metaPlazaSelf?.userMeta!!))
                    }

                    if (arg.metaPlazaSelf?.userBubble?.actionStatus != null) {
                        map.putAll(
                            MetaBubblePropService.getDownloadBundle(
                                arg.metaPlazaSelf?.userBubble?.actionStatus!!
                            )
                        )
                    }
                    // Friends in this list and in the active group chat get the same treatment; a
                    // null list counts as empty.
                    for (friendsMeta in arg.friendsMetaList.orEmpty()) {
                        if (friendsMeta.userMeta != null) {
                            if (friendsMeta.userMeta?.headAvatarModel != null) {
                                MetaHumanUtil.genRingHeadBundle(friendsMeta.userMeta?.headAvatarModel!!)
                            }
                            map.putAll(
                                MetaHumanBundleService.getDownloadBundle(
                                    friendsMeta.userMeta!!
                                )
                            )
                        }
                        if (friendsMeta.userBubble?.actionStatus != null) {
                            map.putAll(
                                MetaBubblePropService.getDownloadBundle(
                                    friendsMeta.userBubble?.actionStatus!!
                                )
                            )
                        }
                    }

                    for (friendsMeta in arg.activeGroupChat?.friendsMetaList.orEmpty()) {
                        if (friendsMeta.userMeta != null) {
                            if (friendsMeta.userMeta?.headAvatarModel != null) {
                                MetaHumanUtil.genRingHeadBundle(friendsMeta.userMeta?.headAvatarModel!!)
                            }
                            map.putAll(
                                MetaHumanBundleService.getDownloadBundle(
                                    friendsMeta.userMeta!!
                                )
                            )
                        }
                        if (friendsMeta.userBubble?.actionStatus != null) {
                            map.putAll(
                                MetaBubblePropService.getDownloadBundle(
                                    friendsMeta.userBubble?.actionStatus!!
                                )
                            )
                        }
                    }
                } else if (arg is MetaPlazaUserMo) {
                    if (arg.userMeta != null) {
                        if (arg.userMeta?.headAvatarModel != null) {
                            MetaHumanUtil.genRingHeadBundle(arg.userMeta?.headAvatarModel!!)
                        }
                        map.putAll(MetaHumanBundleService.getDownloadBundle(arg.userMeta!!))
                    }
                    if (arg.userBubble?.actionStatus != null) {
                        map.putAll(
                            MetaBubblePropService.getDownloadBundle(
                                arg.userBubble?.actionStatus!!
                            )
                        )
                    }
                    // The billboard resource is queued only when its file with the given md5 is
                    // not already in the bundle directory.
                    val billboard = arg.sceneBillboard
                    if (null != billboard) {
                        // 广告预热
                        val metaResourceBundle = billboard.metaResourceBundle
                        if (null != metaResourceBundle
                            && !NawaResourceUtil.isFileExist(
                                avatarBundleDir,
                                metaResourceBundle.url,
                                metaResourceBundle.md5
                            )
                        ) {
                            map[metaResourceBundle.url] = metaResourceBundle.md5
                        }
                    }
                }


                // percentNum counts finished files as a share of 100, each file worth 100 /
                // map.size. With percent taken as the fraction of the current file, 4 entries and
                // the second file half done give 25 + 0.5 * 100 / 4 = 37.5, shown as 37.
                var percentNum = 0f
                // Files download one after another on the worker thread, and the first failure
                // throws and leaves the remaining entries untouched. An empty map skips the loop,
                // so map.size is never used as a divisor when it is zero.
                map.keys.forEach { url ->

                    val md5 = map[url]
                    val filePath = NawaResourceUtil.getFilePath(avatarBundleDir, url)
                    var downloadResult = CameraDownloadUtils().download(
                        url,
                        filePath,
                        object : ProgressUIListener() {
                            override fun onUIProgressChanged(
                                numBytes: Long,
                                totalBytes: Long,
                                percent: Float,
                                speed: Float,
                            ) {
                                // percentNum is read and written only inside handler posts, so
                                // each progress value sees the finished count in post order.
                                handler.post {
                                    loadListener?.onProgress(
                                        (percentNum + percent * 100f / map.size).toInt()
                                    )
                                }
                            }
                        })
                    // A successful download is not enough: the file must also exist with the
                    // expected md5, and a missing md5 is passed as an empty string.
                    val isFileExist = NawaResourceUtil.isFileExist(avatarBundleDir, url, md5 ?: "")

                    if (!downloadResult || !isFileExist) {
                        loadStatus = 2
                        // The throw turns the Single into an error, which doOnError below handles.
                        throw IllegalStateException("网络异常，请稍候重试: $url,${md5}")
                    }
                    // The earlier unpacked copy is deleted first, so the unzip directory holds
                    // only what this archive extracts.
                    if (url.endsWith(".zip")) {
                        val outPutDir =
                            NawaResourceUtil.getUnzipDir(avatarBundleDir, url)
                        val dir = File(outPutDir)
                        if (dir.exists()) {
                            FileUtils.forceDelete(dir)
                        }
                        // unzip2 extracts into the bundle directory itself, and its result reuses
                        // downloadResult to detect failure.
                        downloadResult = CameraAssetDecompress.unzip2(
                            filePath,
                            avatarBundleDir
                        )
                        if (!downloadResult) {
                            throw IllegalStateException("解压失败，请稍候重试: $url")
                        }
                    }
                    // The finished file's share is added on the handler thread, after any progress
                    // posts already queued for that file.
                    handler.post {
                        loadListener?.let {
                            percentNum += 100f / map.size
                            it.onProgress(percentNum.toInt())
                        }
                    }
                }
                // Reached only when every entry has been downloaded, verified and, for zips,
                // unpacked.
                loadFinish()
            }
            .doOnError {
                // Marks the failed state and reports the error to the listener on the handler
                // thread; the error still reaches the subscriber.
                loadStatus = 2
                handler.post { loadListener?.onError(it) }
                SLogApi.e("NawaAvatarModelService", "load:${Log.getStackTraceString(it)}")
            }
            .toFlowable()
    }

    /**
     * After the base bookkeeping, points the engine at the renderFont folder and refreshes the
     * action list.
     */
    override fun loadFinish() {
        super.loadFinish()

        //设置字体资源路径
        EngineDataCenter.setRingFontPath(NawaResourceUtil.getAvatarBundleDir() + "renderFont/")

        // actionFileList is rebuilt on every loadFinish call, so repeated finishes do not add
        // duplicate entries and randomActionFile picks each path with equal weight.
        actionFileList.clear()
        // Reads the cached field rather than calling getModel, so the list stays empty until the
        // config has been parsed.
        metaPlazaModelConfigMo?.dressUpActions?.forEach {
            actionFileList.add(
                NawaResourceUtil.getUnzipDir(
                    NawaResourceUtil.getAvatarBundleDir(),
                    it.url
                )
            )
        }
    }

    /**
     * Picks a uniform index from 0 until size, and returns an empty string when no action
     * directory is known.
     */
    fun randomActionFile(): String {
        if (actionFileList.isEmpty()) {
            return ""
        }
        return actionFileList[Random.nextInt(actionFileList.size)]
    }

    /**
     * Returns 3 only when the scene assets pass check() and every user bundle in arg is ready,
     * otherwise 2. Any other arg type, including null, is judged on the scene alone.
     */
    fun <T> check(arg: T?): Int {

        if (check() != 3) {
            return 2
        }

        if (arg is MetaPlazaMo) {
            if (arg.metaPlazaSelf?.userMeta != null) {
                if (!MetaHumanBundleService.checkBundleStatus(arg.metaPlazaSelf?.userMeta!!)) {
                    return 2
                }
            }

            if (arg.metaPlazaSelf?.userBubble?.actionStatus != null) {
                if (!MetaBubblePropService.checkStatus(
                        arg.metaPlazaSelf?.userBubble?.actionStatus!!
                    )
                ) {
                    return 2
                }
            }
            // Unlike the self entry, a friend whose userMeta is null makes the result 2, while a
            // null bubble status is skipped.
            for (friendsMeta in arg.friendsMetaList.orEmpty()) {
                if (!(friendsMeta.userMeta != null && MetaHumanBundleService.checkBundleStatus(
                        friendsMeta.userMeta!!
                    ))
                ) {
                    return 2
                }
                if (friendsMeta.userBubble?.actionStatus != null && !MetaBubblePropService.checkStatus(
                        friendsMeta.userBubble?.actionStatus!!
                    )
                ) {
                    return 2
                }
            }

            for (friendsMeta in arg.activeGroupChat?.friendsMetaList.orEmpty()) {
                if (!(friendsMeta.userMeta != null && MetaHumanBundleService.checkBundleStatus(
                        friendsMeta.userMeta!!
                    ))
                ) {
                    return 2
                }
                if (friendsMeta.userBubble?.actionStatus != null && !MetaBubblePropService.checkStatus(
                        friendsMeta.userBubble?.actionStatus!!
                    )
                ) {
                    return 2
                }
            }
        } else if (arg is MetaPlazaUserMo) {
            if (arg.userMeta != null) {
                if (!MetaHumanBundleService.checkBundleStatus(arg.userMeta!!)) {
                    return 2
                }
            }
            if (arg.userBubble?.actionStatus != null) {
                if (!MetaBubblePropService.checkStatus(arg.userBubble?.actionStatus!!)) {
                    return 2
                }
            }
            // The billboard resource must exist with its md5 in the bundle directory; a billboard
            // without a resource bundle is ignored.
            val billboard = arg.sceneBillboard
            if (null != billboard) {
                // 广告预热
                val metaResourceBundle = billboard.metaResourceBundle
                if (null != metaResourceBundle) {
                    if (!NawaResourceUtil.isFileExist(
                            NawaResourceUtil.getAvatarBundleDir(),
                            metaResourceBundle.url,
                            metaResourceBundle.md5
                        )
                    ) {
                        return 2
                    }
                }
            }
        }

        return 3
    }
}
