/*
 * Defines a fluent builder for one storage request. Chained setters record the input model, output
 * directory and name, media metadata and bitmap options, and each setter returns the same
 * instance. The directory setters resolve a File through PathHelper, and getOutputFile joins it
 * with the name only when both are set. File, media and permission operators can be injected;
 * otherwise the getters create defaults on first access and keep them. Subclasses supply the
 * public-directory setter and the start and startSyn entry points, and can use runOnIOThread to
 * move work off the main thread.
 */
package cn.syvefen.lib.storage.request

import android.content.Context
import android.graphics.Bitmap.CompressFormat
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.bean.StorageResult
import cn.syvefen.lib.storage.helper.PathHelper
import cn.syvefen.lib.storage.operator.file.DefaultFileOperator
import cn.syvefen.lib.storage.operator.file.IFileOperator
import cn.syvefen.lib.storage.operator.media.IMediaOperator
import cn.syvefen.lib.storage.operator.media.MultiTypeMediaOperator
import cn.syvefen.lib.storage.operator.media.factory.MediaOperatorFactory
import cn.syvefen.lib.storage.operator.permission.DefaultPermissionOperator
import cn.syvefen.lib.storage.operator.permission.IPermissionOperator
import cn.syvefen.lib.storage.request.callback.Callback
import cn.syvefen.lib.storage.request.callback.DefaultCallback
import java.io.File

/**
 * Holds mutable request state that subclasses and operators read through the internal fields;
 * every setter returns this, so calls can be chained in any order before start.
 */
abstract class BaseRequest<T>(var context: Context) {
    internal var mInputModel: T? = null
    internal var mOutputFileName: String? = null
    internal var mOutputFilePath: File? = null
    internal var mBitmapFormat: CompressFormat = CompressFormat.JPEG
    internal var mRelativePath: String? = null
    internal var mDuration: Long = 0
    internal var mWidth = 0
    internal var mHeight = 0
    internal var mTag: String = ""
    /**
     * Set together with mBitmapFormat in setBitmapFormat and false unless that method is called.
     */
    internal var isRecycleBitmap = false
    protected var isScanFile = false
    /**
     * Zero means no type has been chosen yet; LegacyRequest then derives it from the output file
     * name in startInternal.
     */
    internal var mMediaType = 0
    /**
     * These three stay null until injected or until the matching getter below first reads them and
     * stores a default.
     */
    protected var mFileOperator: IFileOperator<*>? = null
    protected var mMediaOperator: IMediaOperator? = null
    protected var mPermissionOperator: IPermissionOperator? = null

    val inputModel: T?
        get() = mInputModel


    /**
     * setFileDir("${Environment.DIRECTORY_PICTURES} / camera /")
     */
    fun setFileDir(filePath: String? = null): BaseRequest<T> {
        // All directory setters write the same field, so only the last one called takes effect.
        mOutputFilePath = PathHelper.getFileDir(context, filePath)
        return this
    }

    fun setCacheDir(filePath: String? = null): BaseRequest<T> {
        mOutputFilePath = PathHelper.getCacheDir(context, filePath)
        return this
    }

    /**
     * setExtAppCacheDir <路径不带"/"开头>
     * 默认路径：/sdcard/Android/data/YourAppPackageName/cache/filePath
     *
     * @param filePath <路径不带"/"开头>
     * setExtAppCacheDir("test")
     */
    fun setExtAppCacheDir(filePath: String? = null): BaseRequest<T> {
        mOutputFilePath = PathHelper.getExternalCacheDir(context, filePath)
        return this
    }

    /**
     * setExtAppFileDir <路径不带"/"开头>
     * 默认路径：/sdcard/Android/data/YourAppPackageName/files/filePath
     *
     * @param filePath <路径不带"/"开头>
     * setExtAppFileDir("test")
     */
    fun setExtAppFileDir(filePath: String? = null): BaseRequest<T> {
        mOutputFilePath = PathHelper.getExternalFileDir(context, filePath)
        return this
    }

    /**
     *  setExtPublishDir <路径不带"/"开头>
     * 默认路径：
     * Unity < /sdcard/filePath>
     * Android10 <".. 公共目录/filePath_Q">
     * setExtPublishDir(filePath = Environment.DIRECTORY_DCIM) Unity
     * setExtPublishDir(filePath= Environment.DIRECTORY_PICTURES, filePath_Q = Environment.DIRECTORY_PICTURES)
     *
     * @param filePath  无分区存储(Android 10) <路径不带"/"开头>
     * @param filePath_Q 分区存储(Android 10) <路径不带"/"开头>
     */
    abstract fun setExtPublishDir(filePath: String? = null, filePath_Q: String? = null): BaseRequest<T>

    /**
     * 1:图片
     * 2:视频
     * 3:音频
     * 4:文件
     *
     * See [MediaOperatorFactory]
     */
    fun addMediaOperator(operator: IMediaOperator): BaseRequest<T> {
        mMediaOperator = operator
        return this
    }

    /**
     * Accepts IFileOperator<T> so the operator matches the input model type, while the field keeps
     * it as IFileOperator<*>.
     */
    fun addFileOperator(operator: IFileOperator<T>): BaseRequest<T> {
        mFileOperator = operator
        return this
    }

    fun addPermissionOperator(operator: IPermissionOperator): BaseRequest<T> {
        mPermissionOperator = operator
        return this
    }

    fun asImage(): BaseRequest<T> {
        // Replaces any operator given to addMediaOperator; the codes 1 to 4 used by these four
        // methods follow the list documented on addMediaOperator.
        mMediaOperator = MediaOperatorFactory.createOperator(1)
        return this
    }

    fun asVideo(): BaseRequest<T> {
        mMediaOperator = MediaOperatorFactory.createOperator(2)
        return this
    }

    fun asAudio(): BaseRequest<T> {
        mMediaOperator = MediaOperatorFactory.createOperator(3)
        return this
    }

    fun asDownload(): BaseRequest<T> {
        mMediaOperator = MediaOperatorFactory.createOperator(4)
        return this
    }

    fun setOutputFileName(fileName: String?): BaseRequest<T> {
        mOutputFileName = fileName
        return this
    }

    /**
     * setMediaSize by width and height
     */
    fun setMediaSize(width: Int = 0, height: Int = 0): BaseRequest<T> {
        mWidth = width
        mHeight = height
        return this
    }

    /**
     * @param millisecondDuration 时间
     */
    fun setMediaDuration(millisecondDuration: Long = 0): BaseRequest<T> {
        mDuration = millisecondDuration
        return this
    }

    /**
     * 设置bitmap 保存的格式
     *
     */
    fun setBitmapFormat(format: CompressFormat, isRecycle: Boolean): BaseRequest<T> {
        mBitmapFormat = format
        isRecycleBitmap = isRecycle
        return this
    }

    /**
     * Makes LegacyRequest call insertMedia on the media operator after a successful write;
     * synSystemMedia sets the same flag.
     */
    fun scanFile(): BaseRequest<T> {
        this.isScanFile = true
        return this
    }

    /**
     * 是否添加到系统媒体库
     */
    @Deprecated("请使用scanFile")
    fun synSystemMedia(): BaseRequest<T> {
        this.isScanFile = true
        return this
    }

    val fileOperator: IFileOperator<*>
        get() {
            // The default is created once and reused, and a later addFileOperator call still
            // replaces it.
            if (mFileOperator == null) {
                mFileOperator = DefaultFileOperator()
            }
            return mFileOperator!!
        }

    protected val mediaOperator: IMediaOperator
        get() {
            if (mMediaOperator == null) {
                mMediaOperator = MultiTypeMediaOperator()
            }
            return mMediaOperator!!
        }

    protected val permissionOperator: IPermissionOperator
        get() {
            if (mPermissionOperator == null) {
                mPermissionOperator = DefaultPermissionOperator(context)
            }
            return mPermissionOperator!!
        }

    protected fun runOnIOThread(call: () -> Unit) {
        // Off the main thread the call runs inline and blocks the caller; on the main thread it is
        // queued on Storage.executorService and this method returns at once.
        if (!Storage.isMainThread()) {
            call()
        } else {
            Storage.executorService.execute(call)
        }
    }

    fun getOutputFile(): File? {
        val filePath = mOutputFilePath
        val fileName = mOutputFileName
        // Returns null unless both a directory and a name are set; for example, directory /x/cache
        // and name a.jpg give /x/cache/a.jpg.
        if (filePath != null && fileName != null) {
            return filePath.resolve(fileName)
        }
        return null
    }

    val tag: String
        get() = if (mTag == null) "" else mTag

    fun start() {
        // Passes a DefaultCallback rather than null, so the subclass start always has a callback
        // to report to.
        start(DefaultCallback())
    }

    abstract fun start(callback: Callback?)

    abstract fun startSyn(): StorageResult
}
