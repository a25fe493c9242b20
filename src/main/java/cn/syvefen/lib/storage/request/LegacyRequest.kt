/*
 * Runs a request on the pre-scoped-storage path. It checks that input, directory and name are set,
 * asks for storage permission only when the target lies outside the app's own internal and
 * external folders, and then writes the file through the file operator. start hands the work to
 * runOnIOThread and posts the outcome to Storage.mainExecutor for the callback, while startSyn
 * returns the StorageResult directly. When scanFile was requested, a successful write is followed
 * by a media-store insert.
 */
package cn.syvefen.lib.storage.request

import android.content.Context
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.bean.StorageResult
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.MimeTypeHelper
import cn.syvefen.lib.storage.helper.PathHelper
import cn.syvefen.lib.storage.request.callback.Callback

class LegacyRequest<T>(application: Context) : BaseRequest<T>(application) {

    private fun checkParamsNull(): StorageResult? {
        // Validation failures carry media type 0 because mMediaType may not have been derived yet.
        if (mInputModel == null) return StorageResult.buildFailed("mInputModel is null.", 0)
        if (mOutputFilePath == null || mOutputFileName.isNullOrBlank()) return StorageResult.buildFailed("mOutputFilePath or mOutputFileName is null.", 0)
        return null
    }

    private fun startAsync(callback: Callback?) {
        runOnIOThread {
            val result = startInternal()
            // The result is posted to the main executor, so the callbacks run there whichever
            // thread did the work.
            Storage.mainExecutor.execute {
                if (result.isSuccess) {
                    callback?.onSuccess(context, result)
                } else {
                    callback?.onFailed(context, result)
                }
            }
        }
    }

    /**
     * Relies on checkParamsNull having passed, so mOutputFileName is non-null here.
     */
    internal fun startInternal(): StorageResult {
        // Derived only when no type was set, so a nonzero mMediaType already on the request is
        // kept.
        if (mMediaType == 0) {
            mMediaType = MimeTypeHelper.getMediaType(mOutputFileName!!)
        }
        val filePath = mOutputFilePath
        var result: StorageResult? = null
        if (filePath != null) {
            FileHelper.mkdirs(filePath)
            val resolve = filePath.resolve(mOutputFileName!!)
            // Any existing file with the same name is removed first, so the operator writes a
            // fresh file.
            FileHelper.deleteFile(resolve)
            try {
                val success = fileOperator.operateFile(this, resolve)
                if (success) {
                    result = StorageResult.buildSuccess(resolve.absolutePath, resolve.absolutePath)
                } else {
                    result = StorageResult.buildFailed("IFileOperator.operateFile() is failed.", mMediaType)
                }
                // The insert runs only after a successful write and only when scanFile or
                // synSystemMedia was called; an exception it throws is caught below and turns the
                // result into a failure even though the file exists.
                if (success && isScanFile) {
                    mediaOperator.insertMedia(this)
                }
            } catch (e: Exception) {
                // Any exception from the operator or the insert becomes a failed result that
                // carries the exception message.
                result = StorageResult.buildFailed(e.message, mMediaType)
            }
        }
        return result!!
    }

    override fun setExtPublishDir(filePath: String?, filePath_Q: String?): BaseRequest<T> {
        // filePath_Q is not used here; only the legacy root-based path is applied.
        mOutputFilePath = PathHelper.getLegacyExternalRootDir(filePath)
        return this
    }

    override fun start(callback: Callback?) {
        val invalidResult = checkParamsNull()
        if (invalidResult != null && invalidResult.isFailed) {
            // Invalid parameters are reported on the caller's thread, not through mainExecutor.
            callback?.onFailed(context, invalidResult)
            return
        }
        // Permission is skipped when the directory lies under the parent of the internal or
        // external cache dir; for example, cache /data/user/0/pkg/cache gives parent
        // /data/user/0/pkg, so /data/user/0/pkg/files/out proceeds without a prompt.
        if (!(mOutputFilePath!!.absolutePath.startsWith(
                context.getCacheDir().getParent()
            ) || context.externalCacheDir?.parent?.let {
                mOutputFilePath!!.absolutePath.startsWith(it)
            } == true)
        ) {
            permissionOperator.applyPermissions { success ->
                if (success) {
                    startAsync(callback)
                } else {
                    val failed =
                        StorageResult.buildFailed("No external storage permission.", mMediaType)
                    callback?.onFailed(context, failed)
                }
            }
        } else {
            startAsync(callback)
        }
    }

    override fun startSyn(): StorageResult {
        val invalidResult = checkParamsNull()
        if (invalidResult != null) return invalidResult
        return if (!(mOutputFilePath!!.absolutePath.startsWith(
                context.getCacheDir().getParent()
            ) || context.externalCacheDir?.parent?.let {
                mOutputFilePath!!.absolutePath.startsWith(it)
            } == true)
        ) {
            var result: StorageResult? = null
            // result is read as soon as applyPermissions returns, so this branch yields a value
            // only if the permission callback runs before that return.
            permissionOperator.applyPermissions { success ->
                result = if (success) {
                    startInternal()
                } else {
                    StorageResult.buildFailed("No external storage permission.", mMediaType)
                }
            }
            result!!
        } else {
            startInternal()
        }
    }
}
