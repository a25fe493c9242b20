/*
 * Keeps a keyword-to-emoji catalogue and turns bracketed names in text into inline image spans
 * drawn from files under the app's private emoji directory. downloadEmojiZip checks the local
 * zip's MD5 and how many files are unpacked, and downloads and unzips the bundle only when needed.
 * It then hands the catalogue to storeEmojiData for persistence and to initEmojiMap for memory.
 * Lookups such as getEmojiText, getEmojiDrawable and getEmojiNameList read mEmojiList and
 * mKeyEmojiMap, so they find nothing until initEmojiMap has run. Per-keyword usage lives in
 * mKeyEmojiIdMap, loaded by getEmojiIdMap and written by saveUsedId.
 */
package cn.syvefen.android.chat.utils

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.bean.EmojiAllDto4UserBean
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.ZipUtils
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.MD5Utils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import cn.syvefen.android.square.post.input.span.CenteredImageSpan
import cn.syvefen.android.square.post.input.span.CenteredImageSpanWithExtraSpace
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2
import org.apache.commons.lang3.math.NumberUtils
import java.io.File

class ReflectEmojiManager private constructor() {


    /**
     * Catalogue entries, scanned linearly by name or id and replaced wholesale by initEmojiMap.
     */
    var mEmojiList = ArrayList<EmojiDto4UserBean>()

    /**
     * Maps a keyword to its candidate emoji ids in display order; getEmojiNameList reorders these
     * lists in place.
     */
    var mKeyEmojiMap = HashMap<String, ArrayList<Long>>()

    /**
     * Maps a keyword to the last emoji id picked for it, persisted per user as JSON.
     */
    var mKeyEmojiIdMap = HashMap<String, Long>()

    /**
     * File name of the downloaded bundle inside sEmojiUDir; the MD5 check reads the same path that
     * the download writes.
     */
    var mEmojiZipName: String = "emojiBundle.zip"


    companion object {
        /**
         * Single shared instance, created on first access under a lock so concurrent first callers
         * get the same object.
         */
        val mInstance: ReflectEmojiManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ReflectEmojiManager()
        }

        /**
         * Computed once when the companion initializes, so the context from CornerStone must be
         * available at that point.
         */
        private val sEmojiUDir =
            CornerStone.getContext().filesDir.absolutePath + File.separator + "/ring/conversation/emoji/zip/"
    }


    /**
     * Runs the check on the io scheduler and stops without downloading when the local bundle is
     * current. Otherwise it starts the download from the main thread, unzips on an IO executor and
     * only then records the version and catalogue. Errors from the chain go to the empty consumer
     * and are dropped.
     */
    @SuppressLint("CheckResult")
    fun downloadEmojiZip(data: EmojiAllDto4UserBean, version: Long) {
        val zipUrl = data.zipUrl
        val zipMd5 = data.zipMd5
        Observable.just(1)
            .subscribeOn(RxSchedulers2.io())
            .map { File(sEmojiUDir + mEmojiZipName) }
            .filter { file ->
                val fileMd5 = File(sEmojiUDir)
                // Counts every entry in the directory, the zip included; a missing directory
                // counts as 0.
                val rootFilesLen = fileMd5.list()?.size ?: 0
                // More than 10 entries counts as unpacked: a zip plus 10 images gives 11 and
                // passes, while a zip plus 9 gives 10 and fails, which triggers a download even
                // when the MD5 matches.
                val isEmojiFilesFull = fileMd5.exists() && rootFilesLen > 10
                val fileMD5 = MD5Utils.getFileMD5(file)
                SLogApi.i("Emoji", "remote md5:$zipMd5,local md5:$fileMD5")
                // Skip the download when the local zip matches and its files are already unpacked
                val iStop = (file.exists() && zipMd5 == fileMD5 && isEmojiFilesFull)
                if (iStop) {
                    SLogApi.i("Emoji", "filter true,remote md5:$zipMd5,local md5:$fileMD5")
                    // Even without a download, the version is saved and the catalogue is stored
                    // and loaded, so callers reach the same end state as after an unzip.
                    SPUtils.put(DataBaseName.EmojiVersionV2, version)
                    storeEmojiData(data.keyWordEmojiMap, data.emojiList)
                    initEmojiMap(data.keyWordEmojiMap, data.emojiList)
                }
                // Inverted: a current bundle yields false, which drops the item so subscribe never
                // starts a download.
                !iStop
            }
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(Consumer { file: File? ->
                NetWorkUtils.downloadFileWhitFail2(zipUrl, sEmojiUDir, mEmojiZipName,
                    object : ProgressUIListener() {
                        override fun onUIProgressChanged(
                            numBytes: Long,
                            totalBytes: Long,
                            speed: Float,
                            percent: Float
                        ) {
                        }

                        override fun onUIProgressFinish() {
                            super.onUIProgressFinish()
                        }

                    }, object : NetWorkUtils.OnDownloadStatus {
                        override fun onError() {
                            SLogApi.e("Emoji", "download fail")
                        }

                        override fun onFinish() {
                            LightExecutor.executeIO(object : MateRunnable("unzipEmoji") {
                                override fun execute() {
                                    // Unzips the downloaded bundle into the same directory; file
                                    // is the path produced by the map step above.
                                    val fileList = ZipUtils.unzipFileByKeyword(file, sEmojiUDir, "")
                                    // A null or empty result leaves the saved version and the
                                    // in-memory catalogue unchanged.
                                    if (fileList != null && fileList.size != 0) {
                                        SPUtils.put(DataBaseName.EmojiVersionV2, version)
                                        // Drops the older per-user version key once the shared V2
                                        // key is written.
                                        SPUtils.remove(DataBaseName.EmojiVersion + DataCenter.getUserIdEcpt())
                                        SLogApi.i("Emoji", "unzip finish,version:$version")
                                        storeEmojiData(data.keyWordEmojiMap, data.emojiList)
                                        initEmojiMap(data.keyWordEmojiMap, data.emojiList)
                                    }
                                }
                            })
                        }
                    })
            }, Consumer { })
    }

    fun getEMojiRootDir(): String {
        return sEmojiUDir
    }

    /**
     * Null or empty names return null without touching the catalogue.
     */
    fun getEmojiDrawable(symbol: String?): Drawable? {
        if (symbol.isNullOrEmpty()) {
            return null
        } else {
            return getDrawableFromAssets(symbol)
        }
    }

    /**
     * Resolves the name to its resource file through the catalogue, then decodes that file from
     * sEmojiUDir; an unknown name, a missing file, an undecodable bitmap or an exception all give
     * null.
     */
    private fun getDrawableFromAssets(name: String): Drawable? {
        try {
            val emojiResFile = getEmojiResFile(name)
            if (emojiResFile.isNullOrEmpty()) return null
            val file = File(sEmojiUDir, emojiResFile)
            if (file.exists()) {
                val decodeFile = BitmapFactory.decodeFile(file.absolutePath)
                if (decodeFile != null) {
                    return BitmapDrawable(CornerStone.getContext().resources, decodeFile)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Keeps the order of list and takes the first bean found for each id, skipping ids with no
     * bean; for example, ids [7, 3] where only 3 exists give a one-element list.
     */
    private fun getEmojiPathList(list: ArrayList<Long>): ArrayList<EmojiDto4UserBean> {
        val arrayList = ArrayList<EmojiDto4UserBean>()
        for (id in list) {
            for (emojiDto4UserBean in mEmojiList) {
                if (emojiDto4UserBean.id!=null && emojiDto4UserBean.id == id) {
                    arrayList.add(emojiDto4UserBean)
                    break
                }
            }
        }
        return arrayList
    }

    /**
     * Replaces mKeyEmojiIdMap with the stored per-user map; an empty or absent string leaves the
     * current map in place.
     */
    fun getEmojiIdMap() {
        val str = SPUtils.getString(DataCenter.getUserIdEcpt() + DataBaseName.UsedImageId)
        if (!TextUtils.isEmpty(str)) {
            val idMap =
                JsonUtils.fromJson(str, HashMap::class.java) as HashMap<String, Long>
            mKeyEmojiIdMap = idMap
        }
    }

    /**
     * Returns the candidates for a keyword with its last-used emoji first, so ids [5, 9, 12] with
     * used id 12 become [12, 5, 9]; an unknown or empty keyword gives null.
     */
    fun getEmojiNameList(key: String): ArrayList<EmojiDto4UserBean>? {
        val arrayList = mKeyEmojiMap[key]
        if (arrayList != null && arrayList.size != 0) {
            // A missing entry becomes the text "null", which isDigits rejects, so the order is
            // kept.
            val usedId = mKeyEmojiIdMap[key].toString()
            for (id in arrayList) {
                if (NumberUtils.isDigits(usedId) && id == usedId.toLong()) {
                    // Mutates the list held in mKeyEmojiMap, so the new order stays for later
                    // calls; the break right after stops iteration over the changed list.
                    arrayList.remove(id)
                    arrayList.add(0, usedId.toLong())
                    break
                }
            }
            return getEmojiPathList(arrayList)
        }
        return null
    }

    /**
     * Returns the first matching entry's file name, or "" rather than null when no entry has this
     * name.
     */
    fun getEmojiResFile(name: String): String? {
        for (emojiDto4UserBean in mEmojiList) {
            val emojiOriginName = emojiDto4UserBean.emojiOriginName
            if (emojiOriginName != null && emojiOriginName == name) {
                return emojiDto4UserBean.emojiResourceFile
            }
        }
        return ""
    }

    /**
     * Same as the four-argument form with 0 passed as the span's second argument.
     */
    fun getEmojiText(charSequence: CharSequence?, textSize: Int, addSpaceCharacterEmojis: Boolean): SpannableString? {
        return getEmojiText(charSequence, textSize, addSpaceCharacterEmojis, 0)
    }



    /**
     * Scans for [name] pairs and covers each recognized one, brackets included, with a centered
     * image span; text with no match comes back unchanged as a SpannableString.
     */
    fun getEmojiText(
        charSequence: CharSequence?,
        textSize: Int,
        addSpaceCharacterEmojis: Boolean,
        replacementSpanReplis:Int
    ): SpannableString? {
        val spannableString = SpannableString(charSequence)
        var i: Int
        val length: Int = spannableString.length
        var start = -1
        i = 0
        while (i < length) {
            val charAt: Char = spannableString[i]
            // A later '[' moves start, so in "[[smile]" only "[smile]" is considered.
            if (charAt == '[') {
                start = i
            } else if (start != -1 && charAt == ']') {
                // The text between the brackets: "a[smile]b" gives start 1, i 7 and the name
                // "smile".
                val subSequence: CharSequence = spannableString.subSequence(start + 1, i)
                val emojiDto4UserBean = getEmojiDrawable(subSequence.toString())
                if (emojiDto4UserBean != null) {
                    // Square bounds 10 px larger than textSize, so a textSize of 40 gives 50 by
                    // 50.
                    emojiDto4UserBean.setBounds(0, 0, textSize+10, textSize+10)
                    if (addSpaceCharacterEmojis){
                        val emojiSpan = CenteredImageSpanWithExtraSpace(
                            emojiDto4UserBean, replacementSpanReplis, 255
                        )
                        // The span runs from start to i + 1 exclusive, which is indices 1 to 8 for
                        // "a[smile]b", the whole "[smile]".
                        spannableString.setSpan(
                            emojiSpan,
                            start, i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }else{
                        val emojiSpan =
                            CenteredImageSpan(
                                emojiDto4UserBean, replacementSpanReplis, 255
                            )
                        spannableString.setSpan(
                            emojiSpan,
                            start, i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // Reset only after a match; an unknown name keeps start, so a later ']'
                    // retries from the same '[', and "[x] y]" next tries "x] y".
                    start = -1
                }
            }
            i++
        }
        return spannableString
    }

    /**
     * Decodes the bean's resource file when it exists. When it is absent, this starts a download
     * to the same directory and file name and returns null for this call.
     */
    fun getEmojiDrawable(emojiDto4UserBean: EmojiDto4UserBean?): Drawable? {
        if (emojiDto4UserBean == null) {
            return null
        } else {
            try {
                val dir = sEmojiUDir
                val file = File(dir, emojiDto4UserBean.emojiResourceFile)
                if (file.exists()) {
                    val decodeFile = BitmapFactory.decodeFile(file.absolutePath)
                    if (decodeFile != null) {
                        return BitmapDrawable(CornerStone.getContext().resources, decodeFile)
                    }
                } else {
                    NetWorkUtils.downloadFileWhitFail2(emojiDto4UserBean.emojiResourceUrl, dir,
                        emojiDto4UserBean.emojiResourceFile,
                        object : ProgressUIListener() {
                            override fun onUIProgressChanged(
                                numBytes: Long,
                                totalBytes: Long,
                                speed: Float,
                                percent: Float
                            ) {
                            }
                        }, object : NetWorkUtils.OnDownloadStatus {
                            override fun onError() {
                            }

                            override fun onFinish() {
                            }
                        })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }


    /**
     * Same name scan as getEmojiResFile, reporting only whether a match exists.
     */
    fun hasEmoji(name: String): Boolean {
        for (emojiDto4UserBean in mEmojiList) {
            val emojiOriginName = emojiDto4UserBean.emojiOriginName
            if (emojiOriginName != null && emojiOriginName == name) {
                return true
            }
        }
        return false
    }

    /**
     * Stores the passed collections themselves, not copies, so later reorders in getEmojiNameList
     * also show in the caller's map.
     */
    fun initEmojiMap(
        map: HashMap<String, ArrayList<Long>>,
        emojiMap: ArrayList<EmojiDto4UserBean>
    ) {
        mKeyEmojiMap = map
        mEmojiList = emojiMap
    }

    /**
     * Updates memory, then writes the whole map as JSON under the user-prefixed key on the calling
     * thread.
     */
    fun saveUsedId(key: String, id: Long) {
        mKeyEmojiIdMap[key] = id
        val json = JsonUtils.toJson(mKeyEmojiIdMap)
        SPUtils.put(DataCenter.getUserIdEcpt() + DataBaseName.UsedImageId, json)
    }

    /**
     * Serializes on the calling thread, then writes the shared V2 keys and deletes the older
     * per-user keys on the io scheduler. The unbound scope means nothing disposes the write early,
     * and failures are ignored.
     */
    fun storeEmojiData(
        map: HashMap<String, ArrayList<Long>>,
        emojiMap: ArrayList<EmojiDto4UserBean>
    ) {
        val mapJson = JsonUtils.toJson(map)
        val emojiListJson = JsonUtils.toJson(emojiMap)
        Observable.just(1)
            .subscribeOn(RxSchedulers2.io())
            .map {
                SPUtils.put(DataBaseName.WordEmojiMapV2, mapJson)
                SPUtils.put(DataBaseName.EmojiListV2, emojiListJson)
                SPUtils.remove(DataCenter.getUserIdEcpt() + DataBaseName.WordEmojiMap)
                SPUtils.remove(DataCenter.getUserIdEcpt() + DataBaseName.EmojiList)

            }
            .`as`(
                AutoDispose.autoDisposable(
                    ScopeProvider.UNBOUND
                )
            )
            .subscribe(Consumer { }, Consumer { })
    }

}
