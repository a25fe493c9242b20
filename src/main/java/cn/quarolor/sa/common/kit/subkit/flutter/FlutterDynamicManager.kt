/*
 * Downloads a Flutter AOT library with Glide's file loading, saves the local file path in SKV, and
 * turns that saved path into engine launch arguments. setPreLoadData sets the remote loadPath and
 * starts a download, and onPreLoad starts one with a callback. loadPath and isLoadSuccess are
 * process-wide state on this object, while the saved path stays in SKV across restarts.
 */
package cn.quarolor.sa.common.kit.subkit.flutter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

object FlutterDynamicManager {

    const val FLUTTER_DYNAMIC_PATH = "FLUTTER_DYNAMIC_PATH"

    var isLoadSuccess = false

    var loadPath: String = ""

    /**
     * Returns a single --aot-shared-library-name argument that names the saved file, or null when
     * nothing is saved. For example, a saved path p yields ["--aot-shared-library-name=p"].
     */
    fun getPreLoadArgs(): Array<String>? {
        val path = SKV.single().getString(FLUTTER_DYNAMIC_PATH, "")
        return if (TextUtils.isEmpty(path)) {
            null
        } else {
            arrayOf("--aot-shared-library-name=${path}")
        }
    }

    fun onPreLoad(context: Context?, callback: FlutterDynamicPreLoad) {
        if (isLoadSuccess) {
            callback.onPreloadSuccess()
        }
        loadPreLoadData(context, callback)
    }


    fun setPreLoadData(context: Context?, loadPath: String?) {
        // A null or empty path clears the saved library, so getPreLoadArgs returns null, but
        // loadPath and isLoadSuccess are left as they are.
        if (loadPath.isNullOrEmpty()) {
            SKV.single().putString(FLUTTER_DYNAMIC_PATH, "")
            return
        }
        FlutterDynamicManager.loadPath = loadPath
        loadPreLoadData(context, null)
    }

    /**
     * The callback is called on every outcome, including no context, no loadPath and a failed
     * download, so callers get onPreloadSuccess whether or not a file was cached.
     */
    private fun loadPreLoadData(context: Context?, load: FlutterDynamicPreLoad?) {
        if (context == null) {
            load?.onPreloadSuccess()
            return
        }
        if(TextUtils.isEmpty(loadPath)){
            load?.onPreloadSuccess()
            return
        }
        Glide.with(context)
            .asFile()
            .load(loadPath)
            .into(object : SimpleTarget<File>() {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    // Only a successful load replaces the saved path and sets isLoadSuccess.
                    SKV.single().putString(FLUTTER_DYNAMIC_PATH, resource.path)
                    isLoadSuccess = true
                    load?.onPreloadSuccess()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    load?.onPreloadSuccess()
                }
            })

    }

    interface FlutterDynamicPreLoad {
        fun onPreloadSuccess()
    }
}
