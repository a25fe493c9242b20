/*
 * Keeps a set of strings, stored in SKV, and reports whether a text contains any of them, ignoring
 * case. isInWhiteList loads the stored set the first time it is used. handleEmojiData checks for
 * updates at most once per process, unless the version request fails. It only checks if more than
 * a day of server time has passed since the last successful version fetch. When the server version
 * differs from the stored one, the list is paged into a temporary set. That set is then swapped
 * into the live set, and both the list and the version are saved.
 */
package cn.syvefen.android.component.chat.helper

import android.text.TextUtils

import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.bean.EmojiDataSetBean
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.imlib.GlobalParams
import cn.syvefen.lib.basic.utils.ListUtils

import kotlin.jvm.JvmStatic

object EmojiWhiteDataManager {
    private const val MMKV_KEY = "ChatEmojiWhiteData"
    private const val MMKV_VERSION_KEY = "ChatEmojiWhiteDataVersion"
    private const val MMKV_DATA_KEY = "ChatEmojiWhiteDataSet"
    /**
     * One day in milliseconds, 86,400,000.
     */
    private const val DAY = 24 * 60 * 60 * 1000L

    private val mWhiteDataSet: HashSet<String> = HashSet()
    /**
     * Pages collect here, so the live set stays unchanged until the last page arrives.
     */
    private val mTempDataSet: HashSet<String> = HashSet()

    var pageCount: Int = 1
    var hasInitDataSet = false
    var hasRequestVersion = false

    private fun getWhiteList() {
        hasInitDataSet = true
        // The flag is set before the read, so an empty stored set is not read again on every
        // check.
        val whiteList = SKV.single().getStringSet(MMKV_DATA_KEY, HashSet()) ?: return
        whiteList.forEach { mWhiteDataSet.add(it) }
    }

    @JvmStatic
    fun handleEmojiData() {
        if (hasRequestVersion) return
        hasRequestVersion = true
        val lastUpdateTime = SKV.single().getLong(MMKV_KEY, 0L)
        // refresh at most once a day
        if (GlobalParams.getServerTime() - lastUpdateTime > DAY) {
            pageCount = 1
            requestVersion()
        }
    }

    @JvmStatic
    fun isInWhiteList(text: String): Boolean {
        if (mWhiteDataSet.isEmpty() && !hasInitDataSet) {
            getWhiteList()
        }
        // Example: an entry "abc" matches the text "xABCy". An empty set always returns false.
        return mWhiteDataSet.any { text.contains(it, true) }
    }

    private fun processDataSet(saveDataSet: ArrayList<String>?) {
        saveDataSet?.forEach {
            mTempDataSet.add(it)
        }
    }

    private fun requestVersion() {
        ChatUserService.getDataVersion(object : RingNetCallback<String?>() {
            override fun onNext(version: String?) {
                // The timestamp is saved on every successful response, even when the version is
                // unchanged, so the daily gate restarts.
                SKV.single().putLong(MMKV_KEY, GlobalParams.getServerTime())
                val localVersion = SKV.single().getString(MMKV_VERSION_KEY, "")
                // An empty version, or one equal to the stored version, skips the download.
                if (!TextUtils.isEmpty(version) && version != localVersion) {
                    mTempDataSet.clear()
                    version?.let {
                        requestWhiteDataSet(it)
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // The flag is reset only on error, so the next handleEmojiData call can try again.
                hasRequestVersion = false
            }
        })
    }

    private fun requestWhiteDataSet(version: String) {
        ChatUserService.getWhiteListData(pageCount, object : RingNetCallback<EmojiDataSetBean?>() {
            override fun onNext(data: EmojiDataSetBean?) {
                processDataSet(data?.list)
                // Paging continues while the server reports another page and the current page is
                // not empty; pageCount is raised before the next request.
                if (data != null && data.hasNextPage && !ListUtils.isEmpty(data.list)) {
                    pageCount++
                    requestWhiteDataSet(version)
                } else {
                    // The version is stored only after the final page, so it is never marked
                    // current ahead of the data.
                    saveWhiteList()
                    SKV.single().putString(MMKV_VERSION_KEY, version)
                }
            }
        })
    }

    private fun saveWhiteList() {
        mWhiteDataSet.clear()
        mWhiteDataSet.addAll(mTempDataSet)
        SKV.single().putStringSet(MMKV_DATA_KEY, mWhiteDataSet)
    }
}
