/*
 * Fetches, checks, unpacks and plays per-resource like animations for posts. A resource id is
 * looked up through the dynamic resource manager, and the zip at the returned URL is saved in a
 * cache directory for that id. The zip is checked against the md5 in the resource's ext JSON, then
 * unzipped, and its top-level folder name, URL and MD5 are recorded in SKV multi storage.
 * hasResDownReady reads those records back to decide whether the files on disk can be used. The
 * play methods build paths inside the unpacked folder, pick night-mode variants, and return
 * without changing any view when a file is absent. loadingResId lets only one download run per id
 * at a time, while waitList and successList limit the freshness lookup in updateRes.
 */
package cn.syvefen.android.square.utils

import android.animation.Animator
import android.app.Activity
import android.graphics.BitmapFactory
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.utils.ThemeGrayUtil
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.ZipUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.basic.utils.MD5Utils
import com.airbnb.lottie.LottieAnimationView
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Collections
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object LikeLottiePlay {

    const val TAG: String = "LikeLottiePlay"
    @JvmStatic
    fun getResUrl(likeResId: String): String {
        // Returns the URL recorded after the last successful unpack, or "" when none is stored; a
        // null from storage is also turned into "".
        return SKV.multi().getString(getResUrlKey(likeResId), "") ?: ""
    }

    @JvmStatic
    fun getResUrlKey(likeResId: String): String {
        // All storage keys and the zip name come from this prefix; for id "abc" the key is
        // "postLikeLottieabc".
        return "postLikeLottie${likeResId}"
    }

    @Throws(IOException::class)
    @JvmStatic
    fun zipDirectoryName(file: File): String {
        // Entries are read in archive order and the scan stops at the first directory entry. Its
        // name is cut at the first slash, so "pack/" and "pack/anim/" both give "pack". An archive
        // with no directory entry, or one that fails to open or read, gives "", because every
        // exception is caught here.
        var entry: ZipEntry
        var result = ""
        var zis: ZipInputStream? = null
        try {
            zis = ZipInputStream(FileInputStream(file))
            while (zis.nextEntry.also { entry = it } != null) {
                if (entry.isDirectory) {
                    val zipEntryName = entry.name
                    val index: Int = zipEntryName.indexOf("/")
                    result = if (index != -1) zipEntryName.substring(0, index) else zipEntryName
                    break
                }
            }
            zis.close()
        } catch (e: Exception) {
            zis?.close()
        }
        return result
    }

    @JvmStatic
    fun hasResDownComplete(likeResId: String): Boolean {
        // Returns readiness as it was before any work starts. As a side effect it starts a
        // download when the resource is not ready, or a freshness check through updateRes when it
        // is.
        val hasResDownReady = hasResDownReady(likeResId)
        if (!hasResDownReady) {
            loadLikeLottie(likeResId)
        } else {
            updateRes(likeResId)
        }
        return hasResDownReady
    }

    /**
     * zip是否下载
     */
    @JvmStatic
    fun hasResDownReady(likeResId: String): Boolean {
        // Readiness needs three things: the zip exists, its current MD5 equals the recorded one,
        // and the unpacked folder exists as a directory. The default "-1" stands for a missing MD5
        // record.
        val zipFile = File(cacheFilePath(likeResId), saveZipName(likeResId))
        val zipDirectoryName = SKV.multi().getString(likeResId, "") //zip包源文件的一级目录名称
        val unZipFile = File(cacheFilePath(likeResId), zipDirectoryName) //zip包解压后的文件夹
        return (zipFile.exists() && SKV.multi().getString(
            zipMD5Key(likeResId),
            "-1"
        ) == MD5Utils.getFileMD5(zipFile)) && unZipFile.exists()
                && unZipFile.isDirectory
    }


    @JvmStatic
    fun loadLikeLottie(post: Post) {
        // A post without a like resource starts nothing.
        if (!post.hasLikeRes()) {
            return
        }
        val likeResId: String = post.likeResId
        loadLikeLottie(likeResId)
    }

    @JvmStatic
    val loadingResId: MutableList<String> = Collections.synchronizedList(ArrayList())
    @JvmStatic
    fun loadLikeLottie(likeResId: String) {
        val saveDir = File(cacheFilePath(likeResId))
        val builder = RingResourcesManager.dynamic()
            .setGroupId("108")
            .setSubTypeId("348")
            .setSourceId(likeResId)
        // The lookup is asynchronous, so everything below runs in its callback; a missing bean or
        // URL ends the attempt silently.
        builder.getAsync { bean ->
            if (bean == null || bean.sourceUrl == null) {
                return@getAsync
            }
            val url = bean.sourceUrl ?: ""
            // No download when the server URL equals the recorded one and the files still pass the
            // readiness check.
            if (url == getResUrl(likeResId) && hasResDownReady(likeResId)) {
                Log.i(TAG, "load success  $likeResId   url = $url")
                return@getAsync
            }
            // The check and the add happen under one lock, so two concurrent callbacks for the
            // same id cannot both start a download.
            synchronized(loadingResId) {
                if (loadingResId.contains(likeResId)) {
                    return@getAsync
                } else {
                    loadingResId.add(likeResId)
                }
            }

            // The id's cache directory is cleared first so an old zip or unpacked folder does not
            // mix with the new download; savePathFile and saveDir point at the same path.
            val savePathFile = File(cacheFilePath(likeResId))
            if (savePathFile.exists()) {
                deleteFile(savePathFile)
            }
            if (!saveDir.exists() || !saveDir.isDirectory) {
                // mkdir creates only the last path level, so this relies on the shared cache root
                // already existing.
                saveDir.mkdir()
            }
            val mateBuilder = MateDownload.builder().url(url)
            mateBuilder.config(DownloadOption().apply {
                saveDir(cacheFilePath(likeResId))
                fileName = saveZipName(likeResId)
                // Callbacks are not delivered on the UI thread, and the success handler also moves
                // its work onto the IO dispatcher.
                callbackOnUIThread = false
            }).listener(object : DownloadListener {
                override fun onDownloadSuccess(file: File) {
                    GlobalScope.launch {
                        withContext(Dispatchers.IO) {
                            try {
                                Log.i(TAG, "load end  $likeResId   url = $url  ")
                                // A mismatch between the md5 in ext and the downloaded file frees
                                // the id and records nothing new, so the URL and MD5 records are
                                // not updated.
                                if (JSONObject(bean.ext).get("md5") != MD5Utils.getFileMD5(file)) {
                                    loadingResId.remove(likeResId)
                                    return@withContext
                                }
                                // The archive is unpacked into the same directory that holds the
                                // zip.
                                ZipUtils.upZipFileForce(file, cacheFilePath(likeResId))
                                // The folder name is stored under the bare likeResId.
                                // hasResDownReady and unZipPathWithSeparator read it back to
                                // locate the unpacked files.
                                if (!zipDirectoryName(file).isNullOrBlank()) {
                                    SKV.multi()
                                        .putString(likeResId, zipDirectoryName(file)) //记录包名
                                }
                                // The URL and MD5 are written only after unpacking. Any exception
                                // in this block goes to the catch, which only frees the id.
                                SKV.multi().putString(getResUrlKey(likeResId), url)
                                SKV.multi().putString(
                                    zipMD5Key(likeResId),
                                    JSONObject(bean.ext).get("md5").toString()
                                ) //记录zip包md5
                                loadingResId.remove(likeResId)
                            } catch (e: Exception) {
                                loadingResId.remove(likeResId)
                            }
                        }
                    }
                }

                // A failed download frees the id so a later call can try again.
                override fun onDownloadFailed(p0: Int, msg: String) {
                    loadingResId.remove(likeResId)
                }

                override fun onDownloadStart(p0: Long) {
                    Log.i(TAG, "onDownloadStart   $likeResId")
                }

                override fun onDownloading(progress: Float, total: Long) {
                    Log.i(
                        TAG,
                        "load ing  $likeResId   url = $url   progress = $progress"
                    )
                }

                override fun downloadUrl(url: String) {
                }
            }).build().start()
        }
    }


    /**
     * Ids whose freshness lookup is in flight or has finished. An id stays here unless its lookup
     * returned no URL.
     */
    private val waitList: MutableList<String> = mutableListOf()
    /**
     * Ids whose lookup returned a URL; once an id is here, updateRes does nothing more for it.
     */
    private val successList: MutableList<String> = mutableListOf()
    /**
     * Runs only when local files are ready. It asks the server for the current URL and, if that
     * differs from the recorded one or the files stopped passing the check, clears the records
     * through resetRes. It downloads nothing itself; the next hasResDownComplete sees "not ready"
     * and calls loadLikeLottie.
     */
    private fun updateRes(likeResId: String) {
        if (successList.contains(likeResId) || waitList.contains(likeResId)) {
            return
        }
        waitList.add(likeResId)
        val builder = RingResourcesManager.dynamic()
            .setGroupId("108")
            .setSubTypeId("348")
            .setSourceId(likeResId)
        builder.getAsync { bean ->
            if (bean == null || bean.sourceUrl == null) {
                // Removing the id on a failed lookup allows a later retry.
                waitList.remove(likeResId)
                return@getAsync
            }
            successList.add(likeResId)
            val url = bean.sourceUrl ?: ""
            if (url == getResUrl(likeResId) && hasResDownReady(likeResId)) {
                return@getAsync
            }
            resetRes(likeResId)
        }
    }

    /**
     * Writing "" as the URL stops loadLikeLottie's early return for any non-empty server URL. "-1"
     * is the same value hasResDownReady uses as its missing-record default.
     */
    private fun resetRes(likeResId: String) {
        SKV.multi().putString(getResUrlKey(likeResId), "")
        SKV.multi().putString(zipMD5Key(likeResId), "-1")
    }

    /**
     * 播放点赞动画
     */
    @JvmStatic
    fun playLikeLottie(
        post: Post,
        prologueLot: LottieAnimationView,
        likeLot: View,
        ivLike: ImageView,
        likeParent: View? = null
    ) {
        PrologueLottiePlay.prologueGuideTime()
        // The night theme selects a separate animation file.
        val lotFileName = if (RingSettings.isNightMode()) "like_night.zip" else "like.zip"
        val lotFilePath = unZipPathWithSeparator(post.likeResId) + lotFileName
        // With no file, every view keeps its current visibility.
        if (!File(lotFilePath).exists()) {
            return
        }
        // The static icon and the like views are hidden while the animation plays. At the start
        // the icon bitmap is swapped to the liked image, so the icon shows the new state when the
        // end callback makes it visible again.
        prologueLot.setAnimation(File(lotFilePath))
        prologueLot.visibility = View.VISIBLE
        likeLot.visibility = View.GONE
        ivLike.visibility = View.GONE
        likeParent?.visibility = View.GONE
        // Earlier listeners are cleared before a new one is added, so repeated plays on the same
        // view keep a single callback.
        prologueLot.removeAllAnimatorListeners()
        prologueLot.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                setPrologueLike(post, ivLike)
            }
            override fun onAnimationEnd(p0: Animator) {
                prologueLot.visibility = View.GONE
                likeLot.visibility = View.GONE
                ivLike.visibility = View.VISIBLE
                likeParent?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        prologueLot.playAnimation()
    }

    /**
     * 播放不喜欢动画
     */
    @JvmStatic
    fun playDisLikeLottie(
        post: Post,
        prologueLot: LottieAnimationView,
        likeLot: LottieAnimationView,
        ivLike: ImageView,
        likeParent: View? = null
    ) {
        // Unlike playLikeLottie, this animation plays on likeLot and leaves likeParent visible
        // during playback.
        val lotFileName = if (RingSettings.isNightMode()) "disLike_night.zip" else "dis_like.zip"
        val lotFilePath = unZipPathWithSeparator(post.likeResId) + lotFileName
        if (!File(lotFilePath).exists()) {
            return
        }
        likeLot.setAnimation(File(lotFilePath))
        likeLot.visibility = View.VISIBLE
        prologueLot.visibility = View.GONE
        ivLike.visibility = View.GONE
        likeParent?.visibility = View.VISIBLE
        // As in playLikeLottie, old listeners are cleared so that only one callback stays on
        // likeLot.
        likeLot.removeAllAnimatorListeners()
        likeLot.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                setPrologueDisLike(post, ivLike)
            }
            override fun onAnimationEnd(p0: Animator) {
                prologueLot.visibility = View.GONE
                likeLot.visibility = View.GONE
                ivLike.visibility = View.VISIBLE
                likeParent?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        likeLot.playAnimation()
    }

    /**
     * 双击时动画
     */
    @JvmStatic
    fun playWithMotionEvent(
        post: Post,
        context: Activity,
        ev: MotionEvent
    ) {
        // This call also starts a download or freshness check, so a later double tap may take the
        // first branch.
        if (hasResDownComplete(post.likeResId)) {
            PrologueLottiePlay.prologueGuideTime()
            // The overlay is placed in window coordinates from rawX and rawY. Offsetting by
            // dp(50), half of its dp(100) size, centres it on the touch point.
            val tips = LottieAnimationView(context).apply {
                // A grey filter is applied when the grey theme flag is set.
                if (PrologueLottiePlay.themeGray) ThemeGrayUtil.view2Gray(this)
                visibility = View.VISIBLE
                x = ev.rawX - dp(50)
                y = ev.rawY - dp(50)
                context.window?.addContentView(
                    this,
                    ViewGroup.LayoutParams(dp(100), dp(100))
                )
            }
            val lotFilePath = unZipPathWithSeparator(post.likeResId) + "double_like.zip"
            // The view is added to the window before this existence check, so a missing file
            // detaches the overlay again.
            if (!File(lotFilePath).exists()) {
                (tips.parent as? ViewGroup)?.removeView(tips)
                return
            }
            tips.setAnimation(File(lotFilePath))
            // The end listener removes the overlay after one play, so every double tap adds and
            // then removes its own view.
            tips.playAnimation()
            tips.addAnimatorListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(p0: Animator) {
                    // The overlay is removed from its parent, the content frame, when the
                    // animation ends.
                    (tips.parent as? ViewGroup)?.removeView(tips)
                }
            })
        } else {
            // No resource is ready, so a view with no animation set is added and played. It is
            // removed when its end callback fires, or at once when it has no composition.
            val tips = LottieAnimationView(context).apply {
                visibility = View.VISIBLE
                x = ev.rawX - dp(50)
                y = ev.rawY - dp(50)
                if (PrologueLottiePlay.themeGray) ThemeGrayUtil.view2Gray(this)
                context.window?.addContentView(
                    this,
                    ViewGroup.LayoutParams(dp(90), dp(90))
                )
            }
            tips.playAnimation()
            tips.addAnimatorListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(p0: Animator) {
                    (tips.parent as? ViewGroup)?.removeView(tips)
                }
            })
            if (tips.composition == null) {
                (tips.parent as? ViewGroup)?.removeView(tips)
            }
        }
    }

    @JvmStatic
    fun prologueDoubleClickAnimation(post: Post, prologueLot: LottieAnimationView) {
        // Listeners are added without clearing earlier ones, so repeated calls stack listeners;
        // each one only hides the view.
        val lotFilePath = unZipPathWithSeparator(post.likeResId) + "double_like.zip"
        if (!File(lotFilePath).exists()) {
            return
        }
        prologueLot.setAnimation(File(lotFilePath))
        prologueLot.playAnimation()
        prologueLot.visibility = View.VISIBLE
        prologueLot.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(p0: Animator) {
                prologueLot.visibility = View.GONE
            }
        })
    }

    fun showPrologueGuide(post: Post, lotLike: LottieAnimationView, ivLike: ImageView) {
        val prologueLotFile = if (RingSettings.isNightMode()) "like_guide_night.zip";
        else "like_guide.zip"
        val lotFilePath: String = unZipPathWithSeparator(post.likeResId) + prologueLotFile
        if (!File(lotFilePath).exists()) {
            return
        }
        // The guide plays once over the hidden icon. Its end callback brings the icon back, but
        // the listener is added without clearing earlier ones.
        lotLike.setAnimation(File(lotFilePath))
        lotLike.visibility = View.VISIBLE
        ivLike.visibility = View.GONE
        lotLike.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(p0: Animator?) {
                lotLike.visibility = View.GONE
                ivLike.visibility = View.VISIBLE
            }
        })
        lotLike.playAnimation()
    }

    @JvmStatic
    fun setPrologueLike(post: Post, ivLike: ImageView) {
        // The liked icon image is decoded from the unpacked folder; a missing file leaves the
        // current image unchanged.
        val prologueLikePath = if (RingSettings.isNightMode()) "like_night.png"; else "like.png"
        val lotFilePath: String = unZipPathWithSeparator(post.likeResId) + prologueLikePath
        if (File(lotFilePath).exists()) {
            ivLike.setImageBitmap(BitmapFactory.decodeFile(lotFilePath))
        }
    }

    @JvmStatic
    fun setPrologueDisLike(post: Post, ivLike: ImageView) {
        // Same as setPrologueLike, using the dislike image names.
        val disLikePath = if (RingSettings.isNightMode()) "disLike_night.png"; else "disLike.png"
        val lotFilePath = unZipPathWithSeparator(post.likeResId) + disLikePath
        if (File(lotFilePath).exists()) {
            ivLike.setImageBitmap(BitmapFactory.decodeFile(lotFilePath))
        }
    }

    @JvmStatic
    fun zipMD5Key(likeResId: String): String {
        // For id "abc" this gives "postLikeLottieabcmd5", and saveZipName gives
        // "postLikeLottieabc.zip".
        return "${getResUrlKey(likeResId)}md5"
    }

    @JvmStatic
    fun saveZipName(likeResId: String): String {
        return "${getResUrlKey(likeResId)}.zip"
    }

    @JvmStatic
    private fun unZipPathWithSeparator(likeResId: String): String {
        // Uses the folder name recorded at download time. The trailing separator lets callers
        // append a file name such as "like.zip" directly.
        val unZipDir = SKV.multi().getString(likeResId, "") //zip包解压后的文件夹
        val unZipFile = File(cacheFilePath(likeResId), unZipDir)
        return unZipFile.path + File.separator
    }


    fun cacheFilePath(likeResId: String): String {
        // Each id gets its own subdirectory under the shared cache root, for example root + "/" +
        // "abc".
        return "${PrologueLottiePlay.cacheFilePath}${File.separator}$likeResId"
    }

    private fun deleteFile(file: File) {
        // Files are deleted and directories are walked recursively, so every file under the path
        // is removed.
        if (file.isFile) {
            file.delete()
        } else {
            file.listFiles()?.forEach { deleteFile(it) }
        }
    }


}
