/*
 * Downloads, checks and unpacks a zip of like animations and icons into app storage, then plays
 * those files on a post's like controls. loadPrologueLottie looks up the resource description,
 * downloads the archive only when the URL changed or the local copy fails its checks, compares the
 * file's MD5 with the value in the resource's ext JSON, unzips it into cacheFilePath and stores
 * the URL and MD5 in SKV. The play and icon methods read files under UNZIP_FILE_PATH, but a post
 * whose own like resource is already downloaded is handed to LikeLottiePlay instead. The flags
 * success and loading live in this singleton and stop repeated downloads, while guideShow records
 * that a like animation has been shown.
 */
package cn.syvefen.android.square.utils

import android.animation.Animator
import android.app.Activity
import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.ThemeGrayUtil
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.ZipUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.basic.utils.MD5Utils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.zip.ZipInputStream

object PrologueLottiePlay {
    /**
     * Used as the SKV key for the downloaded URL, as the folder name under filesDir and as the
     * prefix of the MD5 key.
     */
    const val POST_LIKE_LOTTIE = "postLikeLottie"

    private const val UNZIP_DIRECTORY_NAME = "likeLottie"

    private const val FILE_NAME = "prologueLottie.zip"

    /**
     * Holds the MD5 of the verified zip; "-1" is written on reset and is the default read back
     * when nothing is stored.
     */
    private const val POST_LIKE_MD5_KEY = POST_LIKE_LOTTIE + "md5"

    /**
     * Evaluated once when the object is first used. UNZIP_FILE_PATH is built from it at that
     * moment, so assigning a new value later does not move the unzip path.
     */
    var cacheFilePath: String = CornerStone.getApplication().filesDir.absolutePath +
            File.separator + POST_LIKE_LOTTIE

    /**
     * Set once the local files pass their checks or a new download is verified. While true,
     * loadPrologueLottie returns at once.
     */
    private var success = false

    /**
     * True while the resource lookup or the download is in flight. Every exit path of
     * loadPrologueLottie clears it.
     */
    private var loading = false

    /**
     * When true, the views created in playWithMotionEvent are turned gray with ThemeGrayUtil.
     */
    @JvmStatic
    var themeGray = false

    /**
     * Set by prologueGuideTime and read by hasShow. It is never cleared here.
     */
    private var guideShow = false

    /**
     * The archive is unzipped into cacheFilePath, so the assets are expected in its likeLottie
     * folder. The trailing separator lets names be appended directly, giving for example
     * ".../postLikeLottie/likeLottie/like.zip".
     */
    private var UNZIP_FILE_PATH = cacheFilePath + File.separator + UNZIP_DIRECTORY_NAME + File.separator

    /**
     * Recurses into folders but deletes only regular files. saveDir therefore survives, and the
     * mkdir check below skips creating it.
     */
    private fun deleteFile(file: File) {
        if (file.isFile) {
            file.delete()
        } else {
            file.listFiles()?.forEach {
                deleteFile(it)
            }
        }
    }

    @JvmStatic
    fun hasShow(): Boolean {
        return guideShow
    }

    /**
     * 开场动画下载
     */
    @JvmStatic
    fun loadPrologueLottie() {
        // With the experiment off, nothing is fetched.
        if (!SquareABUtils.prologueInteractive()) {
            return
        }
        if (success) {
            return
        }
        // Prevents a second lookup or download from starting while one is still running.
        if (loading) return
        loading = true
        val saveDir = File(cacheFilePath)
        // If the config value equals the default "9888", the first group/subtype pair is used with
        // that id. Any other value selects the second pair and becomes the source id.
        val resId = SConfiger.getString("ugc_prologue_resId", "9888")
        var groupId = "19"
        var subTypeId = "170"
        var res: String = "9888"
        if (resId != "9888") {
            groupId = "108"
            subTypeId = "348"
            res = resId.toString()
        }
        RingResourcesManager.dynamic().setGroupId(groupId).setSubTypeId(subTypeId).setSourceId(res).getAsync {
            // Cleared before the result is checked. A null result or a null sourceUrl leaves the
            // object idle, so a later call retries.
            loading = false
            it?.run {
                val url = it.sourceUrl ?: return@run
                // If the URL matches and the files on disk still verify, the download is skipped.
                // If the URL matches but verification fails, control falls through to a fresh
                // download.
                if (url == SKV.multi().getString(POST_LIKE_LOTTIE, "")) {
                    if (prologueLottieComplete()) {
                        success = true
                        return@getAsync
                    }
                }
                loading = true
                // 删除原先的
                resetPrologue()
                deleteFile(saveDir)
                if (!saveDir.exists() || !saveDir.isDirectory) {
                    // mkdir creates only the last folder level, so it relies on filesDir already
                    // existing.
                    saveDir.mkdir()
                }
                // The archive is saved as cacheFilePath/prologueLottie.zip, which is the path
                // prologueLottieComplete checks.
                MateDownload.builder().url(url).config(
                    DownloadOption().apply {
                        saveDir(cacheFilePath)
                        fileName = FILE_NAME
                    }
                ).listener(object : DownloadListener {
                    override fun onDownloadStart(total: Long) {}

                    override fun onDownloading(progress: Float, total: Long) {}
                    override fun onDownloadSuccess(file: File) {
                        GlobalScope.launch {
                            // Hashing and unzipping run on the IO dispatcher, away from the
                            // caller's thread.
                            withContext(Dispatchers.IO) {
                                try {
                                    // The JSON value is compared to the digest string with equals,
                                    // so it must be a string that matches MD5Utils' output
                                    // exactly. A missing "md5" key throws and lands in the catch
                                    // below.
                                    if (JSONObject(it.ext).get("md5") == MD5Utils.getFileMD5(
                                            file
                                        )
                                    ) {
                                        // The URL and MD5 are written only after the unzip
                                        // returns. If unzipping throws, the keys stay reset and
                                        // the next call downloads again.
                                        ZipUtils.upZipFileForce(file, cacheFilePath)
                                        SKV.multi().putString(POST_LIKE_LOTTIE, url)
                                        SKV.multi().putString(
                                            POST_LIKE_MD5_KEY,
                                            (JSONObject(it.ext).get("md5").toString())
                                        )
                                        success = true
                                        loading = false
                                    } else {
                                        // On an MD5 mismatch the files are left on disk, but the
                                        // keys stay reset. prologueLottieComplete therefore keeps
                                        // failing until a good download arrives.
                                        loading = false
                                    }
                                } catch (e: Exception) {
                                    loading = false
                                }
                            }
                        }
                    }

                    override fun onDownloadFailed(code: Int, msg: String) {
                        // A failed download only clears loading. The keys were already reset
                        // above, so the next call tries again.
                        loading = false
                    }

                    override fun downloadUrl(url: String) {}

                }).build().start()
            }
        }
    }

    /**
     * 点赞常态动画
     * 喜欢 点赞成功切图片
     */
    @JvmStatic
    fun playLikeLottie(
        prologueLot: LottieAnimationView,
        likeLot: View,
        ivLike: ImageView,
        likeParent: View? = null
    ) {
        // Marks the guide as shown before the file check, so the flag is set even when no
        // animation plays.
        prologueGuideTime()
        val fileName: String = if (RingSettings.isNightMode()) {
            "like_night.zip"
        } else {
            "like.zip"
        }
        // When the asset is missing, all views keep their current visibility.
        if (!File(UNZIP_FILE_PATH + fileName).exists()) return
        prologueLot.run {
            setAnimation(File(UNZIP_FILE_PATH + fileName))
            visibility = View.VISIBLE
        }
        // The static icon and the other views are hidden for the duration of the animation.
        // onAnimationEnd shows the icon and likeParent again.
        likeLot.visibility = View.GONE
        ivLike.visibility = View.GONE
        likeParent?.visibility = View.GONE
        // A new listener is added on every call and removes itself when the animation ends or
        // is cancelled.
        prologueLot.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                // The liked bitmap is loaded into the hidden icon when playback starts, so the
                // icon is ready when it reappears at the end.
                setPrologueLike(ivLike)
            }

            override fun onAnimationEnd(animation: Animator?) {
                prologueLot.removeAnimatorListener(this)
                prologueLot.visibility = View.GONE
                likeLot.visibility = View.GONE
                ivLike.visibility = View.VISIBLE
                likeParent?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {
                // Cancelling only detaches the listener, so the visibility changes in
                // onAnimationEnd do not run.
                prologueLot.removeAnimatorListener(this)
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        prologueLot.playAnimation()
    }

    /**
     * 点赞常态动画
     * 取消点赞
     */
    @JvmStatic
    fun playDisLikeLottie(
        prologueLot: LottieAnimationView,
        likeLot: LottieAnimationView,
        ivLike: ImageView,
        likeParent: View? = null
    ) {
        // Unlike playLikeLottie, this path does not call prologueGuideTime.
        val fileName: String =
            if (RingSettings.isNightMode()) {
                "disLike_night.zip"
            } else {
                "dis_like.zip"
            }
        if (!File(UNZIP_FILE_PATH + fileName).exists()) return
        likeLot.run {
            setAnimation(File(UNZIP_FILE_PATH + fileName))
            visibility = View.VISIBLE
        }
        prologueLot.visibility = View.GONE
        ivLike.visibility = View.GONE
        // likeParent stays visible during the unlike animation, whereas the like path hides it.
        likeParent?.visibility = View.VISIBLE
        likeLot.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                setPrologueDisLike(ivLike)
            }

            override fun onAnimationEnd(animation: Animator?) {
                likeLot.removeAnimatorListener(this)
                prologueLot.visibility = View.GONE
                likeLot.visibility = View.GONE
                ivLike.visibility = View.VISIBLE
                likeParent?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {
                likeLot.removeAnimatorListener(this)
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        likeLot.playAnimation()
    }

    /**
     * [playLikeLottie]，[playDisLikeLottie]
     */
    @JvmStatic
    fun playPrologueLottie(
        post: Post?,
        prologueLot: LottieAnimationView,
        likeLot: LottieAnimationView,
        ivLike: ImageView,
        likeParent: View? = null
    ) {
        // A post's own downloaded like resource takes precedence. A null post falls to the unlike
        // branch below, because post?.liked == true is false.
        if (post != null && LikeLottiePlay.hasResDownComplete(post.likeResId)) {
            if (post.liked) {
                LikeLottiePlay.playLikeLottie(post, prologueLot, likeLot, ivLike, likeParent)
            } else {
                LikeLottiePlay.playDisLikeLottie(post, prologueLot, likeLot, ivLike, likeParent)
            }
        } else {
            if (post?.liked == true) {
                playLikeLottie(prologueLot, likeLot, ivLike, likeParent)
            } else {
                playDisLikeLottie(prologueLot, likeLot, ivLike, likeParent)
            }
        }

    }

    @JvmStatic
    fun playWithMotionEvent(post: Post?, context: Activity, ev: MotionEvent) {
        // The touch is routed the same way as playPrologueLottie: to LikeLottiePlay when the
        // post's resource is ready, otherwise to the shared double-tap animation.
        if (post != null && LikeLottiePlay.hasResDownComplete(post.likeResId)) {
            LikeLottiePlay.playWithMotionEvent(post, context, ev)
        } else {
            playWithMotionEvent(context, ev)
        }
    }

    /**
     * 页面首次点赞引导动画
     */
    @JvmStatic
    fun showPrologueGuide(post: Post?, lotLike: LottieAnimationView, ivLike: ImageView) {
        // With no post nothing is shown, not even the shared guide.
        if (post == null) return
        if (LikeLottiePlay.hasResDownComplete(post.likeResId)) {
            LikeLottiePlay.showPrologueGuide(post, lotLike, ivLike)
        } else {
            val fileName: String =
                if (RingSettings.isNightMode()) {
                    "like_guide_night.zip"
                } else {
                    "like_guide.zip"
                }
            if (!File(UNZIP_FILE_PATH + fileName).exists()) return
            lotLike.setAnimation(File(UNZIP_FILE_PATH + fileName))
            lotLike.visibility = View.VISIBLE
            ivLike.visibility = View.GONE
            // When the guide finishes, the animation view is hidden and the static icon is shown
            // again.
            lotLike.addAnimatorListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    lotLike.visibility = View.GONE
                    ivLike.visibility = View.VISIBLE
                }
            })
            lotLike.playAnimation()
        }
    }

    /**
     * 双击点赞开场动画
     */
    @JvmStatic
    fun prologueDoubleClickAnimation(
        post: Post,
        prologueLot: LottieAnimationView
    ) {
        // Marks the guide as shown before either branch runs, so the flag is set even if the asset
        // is missing.
        prologueGuideTime()
        if (LikeLottiePlay.hasResDownComplete(post.likeResId)) {
            LikeLottiePlay.prologueDoubleClickAnimation(post, prologueLot)
        } else {
            if (!File(UNZIP_FILE_PATH + "double_like.zip").exists()) {
                return
            }
            prologueLot.setAnimation(File(UNZIP_FILE_PATH + "double_like.zip"))
            prologueLot.playAnimation()
            // Shown only for the length of the animation; the listener below hides it again at the
            // end.
            prologueLot.visibility = View.VISIBLE
            prologueLot.addAnimatorListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    prologueLot.visibility = View.GONE
                }
            })
        }
    }

    @JvmStatic
    fun prologueGuideTime() {
        guideShow = true
    }

    @JvmStatic
    fun prologueLottieComplete(): Boolean {
        val zipFile = File(cacheFilePath, FILE_NAME)
        val dirFile = File(cacheFilePath, UNZIP_DIRECTORY_NAME)
        return zipFile.exists() &&
                SKV.multi().getString(POST_LIKE_MD5_KEY, "-1") == MD5Utils.getFileMD5(zipFile) &&
                dirFile.exists() && dirFile.isDirectory
    }

    private fun resetPrologue() {
        // Clears the stored URL so the next loadPrologueLottie does not skip the download.
        SKV.multi().putString(POST_LIKE_LOTTIE, "")
        SKV.multi().putString(POST_LIKE_MD5_KEY, "-1")
        if (success) {
            success = false
        }
    }

    @JvmStatic
    fun setPrologueLike(post: Post?, ivLike: ImageView) {
        // Chooses the icon source by the same rule as playPrologueLottie, and the icon state
        // follows post.liked.
        if (post != null && LikeLottiePlay.hasResDownComplete(post.likeResId)) {
            if (post.liked) {
                LikeLottiePlay.setPrologueLike(post, ivLike)
            } else {
                LikeLottiePlay.setPrologueDisLike(post, ivLike)
            }
        } else {
            if (post?.liked == true) {
                setPrologueLike(ivLike)
            } else {
                setPrologueDisLike(ivLike)
            }
        }
    }

    @JvmStatic
    fun stopLikeLottie(post: Post, ivLike: ImageView?, lotLike: LottieAnimationView?) {
        // Pauses rather than cancels, then shows the static icon that matches the post's like
        // state.
        lotLike?.pauseAnimation()
        lotLike?.visibility = View.GONE
        ivLike?.visibility = View.VISIBLE
        ivLike?.let {
            setPrologueLike(post, it)
        }
    }

    @JvmStatic
    fun setPrologueLike(ivLike: ImageView) {
        // The bitmap is decoded on the calling thread. A missing file leaves the current image
        // unchanged.
        val fileName: String = if (RingSettings.isNightMode()) {
            "like_night.png"
        } else {
            "like.png"
        }
        val filePath = UNZIP_FILE_PATH + fileName
        if (!File(filePath).exists()) return
        ivLike.setImageBitmap(
            BitmapFactory.decodeFile(filePath)
        )
    }

    @JvmStatic
    fun setPrologueDisLike(ivLike: ImageView) {
        // The night and day file names differ only by the suffix and follow the names inside the
        // unzipped folder.
        val fileName: String = if (RingSettings.isNightMode()) {
            "disLike_night.png"
        } else {
            "disLike.png"
        }
        val filePath = UNZIP_FILE_PATH + fileName
        if (!File(filePath).exists()) return
        ivLike.setImageBitmap(
            BitmapFactory.decodeFile(filePath)
        )
    }

    /**
     * 是否展示开场动画
     */
    @JvmStatic
    fun showPrologueLottie(): Boolean {
        // True only when the experiment is on and the downloaded files pass
        // prologueLottieComplete.
        return SquareABUtils.prologueInteractive() && prologueLottieComplete()
    }

    /**
     * 是否展示开场动画
     */
    @JvmStatic
    fun showPrologueLottie(post: Post?): Boolean {
        // A post whose own like resource is downloaded always yields true. Otherwise, and for a
        // null post, the result depends on the experiment and the local files.
        val showEgg = SquareABUtils.prologueInteractive() && prologueLottieComplete()
        return post?.run {
            if (LikeLottiePlay.hasResDownComplete(likeResId)) {
                true
            } else {
                showEgg
            }
        } ?: showEgg
    }

    @JvmStatic
    fun playWithMotionEvent(context: Activity, ev: MotionEvent) {
        // With the experiment off, a view with no animation set is still added at the touch point;
        // with no composition it never plays, so it is removed again at once.
        if (!SquareABUtils.prologueInteractive()) {
            val rivDoubleCLick = LottieAnimationView(context)
            rivDoubleCLick.visibility = View.VISIBLE
            // Offsetting the raw touch point by 50dp puts the view's top-left corner up and to the
            // left of the touch.
            rivDoubleCLick.x = ev.rawX - dp(50)
            rivDoubleCLick.y = ev.rawY - dp(50)
            if (themeGray) {
                ThemeGrayUtil.view2Gray(rivDoubleCLick)
            }
            context.window?.addContentView(rivDoubleCLick, ViewGroup.LayoutParams(dp(90), dp(90)))
            rivDoubleCLick.playAnimation()
            rivDoubleCLick.addAnimatorListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    //播放完毕后，删除这个动画view
                    val parent = rivDoubleCLick.parent
                    if (parent is ViewGroup) {
                        parent.removeView(rivDoubleCLick)
                    }
                }
            })
            if (rivDoubleCLick.composition == null) {
                (rivDoubleCLick.parent as? ViewGroup)?.removeView(rivDoubleCLick)
            }
            return
        }
        // Marks the guide as shown even if the asset check below then returns early.
        prologueGuideTime()
        val rivDoubleCLick = LottieAnimationView(context)
        if (themeGray) {
            ThemeGrayUtil.view2Gray(rivDoubleCLick)
        }
        rivDoubleCLick.visibility = View.VISIBLE
        rivDoubleCLick.x = ev.rawX - dp(50)
        rivDoubleCLick.y = ev.rawY - dp(50)
        // Checked before the view is attached, so a missing asset leaves nothing added to the
        // window.
        if (!File(UNZIP_FILE_PATH + "double_like.zip").exists()) {
            return
        }
        // The 100dp view centred by the 50dp offsets sits over the touch point. For example, at 3x
        // density a touch at rawX 500 gives x = 350 and width 300. The end listener removes the
        // view again.
        context.window?.addContentView(rivDoubleCLick, ViewGroup.LayoutParams(dp(100), dp(100)))
        rivDoubleCLick.setAnimation(File(UNZIP_FILE_PATH + "double_like.zip"))
        rivDoubleCLick.playAnimation()
        rivDoubleCLick.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                //播放完毕后，删除这个动画view
                val parent = rivDoubleCLick.parent
                if (parent is ViewGroup) {
                    parent.removeView(rivDoubleCLick)
                }
            }
        })
    }
}

/**
 * Loads an unzipped animation file from disk into the view: a .zip (json plus images) or a plain
 * json file. The view shows nothing new when the file is null or cannot be parsed.
 */
fun LottieAnimationView.setAnimation(file: File?) {
    // A null file leaves the view's current composition unchanged.
    file ?: return
    // The file is chosen by extension: a .zip is read as json plus images, anything else as plain
    // json. Parsing is synchronous on the calling thread, and the absolute path serves as the
    // cache key.
    val result = if (file.name.endsWith(".zip")) {
        LottieCompositionFactory.fromZipStreamSync(ZipInputStream(FileInputStream(file)), file.absolutePath)
    } else {
        LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file), file.absolutePath)
    }
    // If parsing fails, value is null and nothing is set, so the view keeps its previous
    // composition.
    result.value?.let { setComposition(it) }
}
