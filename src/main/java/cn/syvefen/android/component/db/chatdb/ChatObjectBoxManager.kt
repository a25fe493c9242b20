/*
 * Keeps one process-wide ObjectBox store for chat data, opened lazily and opened again after
 * destroy. getBoxStore builds the store on demand from the platform context. init names the
 * database after the current user's ECPT id, so each id gets its own store, and falls back to the
 * previous commit when the file is corrupt. getBoxStore and init are synchronized on this object.
 */
package cn.syvefen.android.component.db.chatdb

import android.annotation.SuppressLint
import android.content.Context

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.bean.MyObjectBox

import io.objectbox.BoxStore
import io.objectbox.exception.FileCorruptException

import kotlin.jvm.JvmStatic

@SuppressLint("StaticFieldLeak")
object ChatObjectBoxManager {

    @Volatile
    private var isInit: Boolean = false
    private var mBoxStore: BoxStore? = null
    private var applicationContext: Context? = null


    @JvmStatic
    fun destroy() {
        // Clearing both the reference and the flag makes the next getBoxStore call build a new
        // store, for example under a different user id.
        if (mBoxStore != null && !mBoxStore!!.isClosed) {
            mBoxStore?.close()
            mBoxStore = null
            isInit = false
        }
    }

    @JvmStatic
    @Synchronized
    fun getBoxStore(): BoxStore? {
        if (null == mBoxStore) {
            val context = CornerStone.getContext()
            init(context)
        }
        return mBoxStore
    }

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        // The flag is set only after a successful build, so a failed build lets later calls
        // retry.
        if (isInit) {
            return
        }
        applicationContext = context.applicationContext
        val builder = MyObjectBox.builder()
            .name("${DataCenter.getUserIdEcpt()}chat_box_db")
            .validateOnOpen(3)
            .validateOnOpenPageLimit(20L)
            .androidContext(context.applicationContext)

        try {
            mBoxStore = builder.build()
        } catch (e: FileCorruptException) {
            // When the latest commit is corrupt, the builder opens the commit before it instead;
            // if that build also throws, the exception leaves init with isInit still false.
            builder.usePreviousCommit()
            mBoxStore = builder.build()
        }
        isInit = true
    }

}
