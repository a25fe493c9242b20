package cn.syvefen.lib.storage

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Looper
import cn.syvefen.lib.storage.config.Config
import cn.syvefen.lib.storage.executor.Dispatcher
import cn.syvefen.lib.storage.executor.MainHandlerExecutor
import cn.syvefen.lib.storage.operator.permission.IPermissionOperator
import cn.syvefen.lib.storage.request.RequestManager
import cn.syvefen.lib.storage.request.callback.Callback
import okio.Source
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Entry of the storage library: its configuration and executors, request building
 * (with(context).load(...)) and the shortcuts that save images and videos to the shared folders.
 */
object Storage {

    @JvmStatic
    var config: Config = Config()
        private set

    @JvmStatic
    var mainExecutor: Executor = MainHandlerExecutor()
        private set

    @JvmStatic
    var executorService: Executor = Dispatcher(5, Executors.newCachedThreadPool())
        private set

    private var uiHandler: IUIHandler = DefaultUIHandler()

    @JvmStatic
    fun init(config: Config) {
        this.config = config
        config.mainExecutor?.let { mainExecutor = it }
        config.ioExecutorService?.let { executorService = Dispatcher(5, it) }
        config.uiHandler?.let { uiHandler = it }
    }

    @JvmStatic
    fun with(context: Context): RequestManager = RequestManager(context)

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun showToast(context: Context, msg: String?) {
        uiHandler.showToast(context, msg)
    }

    @JvmStatic
    fun logE(tag: String, msg: String?) {
        uiHandler.logE(tag, msg)
    }

    /** Makes the media scanner pick up the file. */
    @JvmStatic
    fun scanFile(context: Context, file: File) {
        MediaScannerConnection.scanFile(context.applicationContext, arrayOf(file.absolutePath), null, null)
    }

    /** Copies the image file to the shared image folder. */
    @JvmStatic
    fun storeImgPublishDir(context: Context, file: File?, fileName: String, callback: Callback?) {
        with(context).load(file)
            .setExtPublishDir(config.imageDir, config.imageDir)
            .setOutputFileName(fileName)
            .asImage()
            .scanFile()
            .start(callback)
    }

    /** Writes the downloaded image to the shared image folder. */
    @JvmStatic
    fun storeImgPublishDir(context: Context, source: Source?, fileName: String, callback: Callback?) {
        with(context).load(source)
            .setExtPublishDir(config.imageDir, config.imageDir)
            .setOutputFileName(fileName)
            .asImage()
            .scanFile()
            .start(callback)
    }

    /** Writes the bitmap to the shared image folder. */
    @JvmStatic
    fun storeImgPublishDir(context: Context, bitmap: Bitmap?, fileName: String, callback: Callback?) {
        with(context).load(bitmap)
            .setExtPublishDir(config.imageDir, config.imageDir)
            .setOutputFileName(fileName)
            .asImage()
            .scanFile()
            .start(callback)
    }

    /** Writes the bitmap to the shared folder filePath (filePath_Q on Android 10+). */
    @JvmStatic
    fun storeImgPublishDir(
        context: Context, bitmap: Bitmap?, filePath: String?, filePath_Q: String?,
        fileName: String, callback: Callback?
    ) {
        with(context).load(bitmap)
            .setExtPublishDir(filePath, filePath_Q)
            .setOutputFileName(fileName)
            .asImage()
            .scanFile()
            .start(callback)
    }

    /**
     * As storeImgPublishDir for a download, with the storage permission asked through
     * applyPermission, which hands the granted permissions to its callback.
     */
    @JvmStatic
    fun storeImgPublishDirApplyPermi(
        context: Context, source: Source?, fileName: String, callback: Callback?,
        applyPermission: ((Boolean) -> Unit) -> Unit
    ) {
        with(context).load(source)
            .setExtPublishDir(config.imageDir, config.imageDir)
            .setOutputFileName(fileName)
            .asImage()
            .scanFile()
            .addPermissionOperator(object : IPermissionOperator {
                override fun applyPermissions(callback: (isGranted: Boolean) -> Unit) {
                    applyPermission { granted -> callback(granted) }
                }
            })
            .start(callback)
    }

    /** Writes the bitmap into the app's external files folder dir. */
    @JvmStatic
    fun storeImgExtAppDir(context: Context, bitmap: Bitmap?, fileName: String, dir: String?, callback: Callback?) {
        with(context).load(bitmap)
            .setExtAppFileDir(dir)
            .setOutputFileName(fileName)
            .asImage()
            .start(callback)
    }

    /** Copies the image file into the app's external files folder dir. */
    @JvmStatic
    fun storeImgExtAppDir(context: Context, file: File?, fileName: String, dir: String?, callback: Callback?) {
        with(context).load(file)
            .setExtAppFileDir(dir)
            .setOutputFileName(fileName)
            .asImage()
            .start(callback)
    }

    /** Writes the downloaded video to the shared video folder. */
    @JvmStatic
    fun storeVideoPublishDir(context: Context, source: Source?, fileName: String, duration: Long, callback: Callback?) {
        with(context).load(source)
            .setExtPublishDir(config.videoDir, config.videoDir)
            .setOutputFileName(fileName)
            .setMediaDuration(duration)
            .asVideo()
            .scanFile()
            .start(callback)
    }
}
