/*
 * Runs a storage write request, using a file path below Android 10 and a media uri from Android 10
 * on. Both start and startSyn validate the destination, decide whether a permission check is
 * needed, and then call startInternal. start runs that work off the calling thread and posts the
 * outcome to Storage.mainExecutor, while startSyn returns it directly. setExtPublishDir fills
 * mOutputFilePath and mRelativePath, which the checks and startInternal both read. The shared
 * permissionSwitch flag changes which SDK levels ask permissionOperator.
 */
package cn.syvefen.lib.storage.request

import android.content.Context
import android.os.Build
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.bean.StorageResult
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.MimeTypeHelper
import cn.syvefen.lib.storage.helper.PathHelper
import cn.syvefen.lib.storage.request.callback.Callback

open class AndroidQRequest<T>(application: Context) : BaseRequest<T>(application) {

    companion object{
        /**
         * When true, targets outside the app cache parents ask permissionOperator on every SDK
         * level; when false, they ask only below Android 10. The flag is shared by all instances.
         */
        var permissionSwitch: Boolean = false
    }

    /**
     * Returns a failure with media type 0, or null when the request may proceed.
     */
    private fun checkParamsNull(): StorageResult? {

        if (null == mInputModel) {
            return StorageResult.buildFailed("mInputModel is null", 0)
        }

        // A destination needs a non-blank relative path, or both a directory and a non-blank file
        // name. For example, relative path "Pictures/app" with no directory passes, while a blank
        // relative path with a directory but no name fails.
        if (mRelativePath.isNullOrBlank() && (null == mOutputFilePath || mOutputFileName.isNullOrBlank())
        ) {
            return StorageResult.buildFailed("mRelativePath, mOutputFilePath or mOutputFileName is null", 0)
        }

        return null
    }

    /**
     * 异步执行操作
     */
    private fun startAsync(callback: Callback?) {
        // The callback fires through Storage.mainExecutor, not on the thread that called start.
        runOnIOThread {
            val result = startInternal()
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
     * 统一内部执行操作
     */
    internal fun startInternal(): StorageResult {
        // Zero means unset, so the type is derived from mOutputFileName and is then reported in
        // every result below.
        if (mMediaType == 0) {
            mMediaType = MimeTypeHelper.getMediaType(mOutputFileName!!)
        }
        // android 10 以下的处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Only mOutputFilePath matters here; mRelativePath is not read in this branch.
            mOutputFilePath?.let { destFileDir ->
                FileHelper.mkdirs(destFileDir)
                val destFile = destFileDir.resolve(mOutputFileName!!)
                // An existing file with the same name is deleted first, so operateFile starts with
                // no file in place.
                FileHelper.deleteFile(destFile)
                try {
                    // A false return and a thrown exception both become failures; the exception's
                    // message becomes the error text.
                    val result = fileOperator.operateFile(this, destFile)
                    if (!result) {
                        return StorageResult.buildFailed(
                            "IFileOperator.operateFile() is failed",
                            mMediaType
                        )
                    }
                } catch (e: Exception) {
                    return StorageResult.buildFailed(e.message, mMediaType)
                }
                // Both result fields get the absolute path, whereas the uri branch reports mTag in
                // the second field.
                return StorageResult.buildSuccess(
                    destFile.absolutePath,
                    destFile.absolutePath,
                    mMediaType
                )
            } ?: return StorageResult.buildFailed("filePath is null", mMediaType)
        }

        // android 10 以上的处理
        val uri = mediaOperator.insertMedia_Q(this)
        // No uri means nothing was inserted, so there is nothing to delete.
        if (uri == null) {
            return StorageResult.buildFailed("uri is null", mMediaType)
        }
        try {
            val result = fileOperator.operateFile_Q(this, uri)
            if (!result) {
                //如果操作失败，需要删除这个文件
                FileHelper.deleteFile_Q(context, uri)
                return StorageResult.buildFailed("IFileOperator.operateFile_Q is failed", mMediaType)
            }
        } catch (e: Exception) {
            return StorageResult.buildFailed(e.message, mMediaType)
        }
        return StorageResult.buildSuccess(uri.toString(), mTag, mMediaType)
    }

    open override fun setExtPublishDir(filePath: String?, filePath_Q: String?): BaseRequest<T> {
        // Only the legacy path is converted by PathHelper; filePath_Q is stored unchanged for the
        // uri branch.
        mOutputFilePath = PathHelper.getLegacyExternalRootDir(filePath)
        mRelativePath = filePath_Q
        return this
    }


    open override fun start(callback: Callback?) {
        val checkResult = checkParamsNull()
        // Validation errors reach the callback on the calling thread, before any background work
        // starts.
        if (null != checkResult && checkResult.isFailed) {
            callback?.onFailed(context, checkResult)
            return
        }
        // Targets under the app's own cache parent directories skip the permission check;
        // a null mOutputFilePath, allowed by checkParamsNull when a relative path is set, is
        // treated as outside them.
        if (mOutputFilePath?.absolutePath?.startsWith(context.cacheDir.parent) != true
            && context.externalCacheDir?.parent?.let { mOutputFilePath?.absolutePath?.startsWith(it) } != true
        ) {
            if (permissionSwitch) {
                permissionOperator.applyPermissions { isGranted ->
                    if (!isGranted) {
                        callback?.onFailed(
                            context,
                            StorageResult.buildFailed(
                                "No external storage permission.", mMediaType
                            )
                        )
                    } else {
                        startAsync(callback)
                    }
                }
            } else {
                // android 10 + 不检查外部存储权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissionOperator.applyPermissions { isGranted ->
                        if (!isGranted) {
                            callback?.onFailed(
                                context,
                                StorageResult.buildFailed(
                                    "No external storage permission.", mMediaType
                                )
                            )
                        } else {
                            startAsync(callback)
                        }
                    }
                } else {
                    // Android 10 and above write through the media uri, so no permission is
                    // requested here.
                    startAsync(callback)
                }
            }
            return
        }
        startAsync(callback)
    }

    open override fun startSyn(): StorageResult {
        val checkResult = checkParamsNull()
        // Any non-null check result is returned as is, whereas start also tests isFailed.
        if (null != checkResult) {
            return checkResult
        }
        // Set inside the branches below; with a permission operator that answers synchronously,
        // such as DefaultPermissionOperator, it is assigned before the final return.
        var result: StorageResult? = null
        if (mOutputFilePath?.absolutePath?.startsWith(context.cacheDir.parent) != true
            && context.externalCacheDir?.parent?.let { mOutputFilePath?.absolutePath?.startsWith(it) } != true
        ) {
            if (permissionSwitch) {
                permissionOperator.applyPermissions { isGranted ->
                    result = if (isGranted) {
                        startInternal()
                    } else {
                        StorageResult.buildFailed("No external storage permission.", mMediaType)
                    }
                }
            } else {
                // android 10 + 不检查外部存储权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissionOperator.applyPermissions { isGranted ->
                        result = if (isGranted) {
                            startInternal()
                        } else {
                            StorageResult.buildFailed("No external storage permission.", mMediaType)
                        }
                    }
                }else{
                    result = startInternal()
                }
            }
        } else {
            result = startInternal()
        }
        return result!!
    }

}
