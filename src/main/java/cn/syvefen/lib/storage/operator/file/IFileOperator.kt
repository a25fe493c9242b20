package cn.syvefen.lib.storage.operator.file

import android.net.Uri
import cn.syvefen.lib.storage.request.BaseRequest
import java.io.File

/** Writes a request's input into its target: a file (before Android 10) or a media URI. */
interface IFileOperator<T> {

    fun operateFile(request: BaseRequest<*>, file: File): Boolean

    fun operateFile_Q(request: BaseRequest<*>, uri: Uri): Boolean
}
