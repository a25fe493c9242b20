/*
 * Turns a request's inputModel into bytes on a file or on a resolver URI stream. Both entry points
 * open the output and share write, which dispatches on the input's runtime type and returns false
 * for any other type.
 */
package cn.syvefen.lib.storage.operator.file

import android.graphics.Bitmap
import android.net.Uri
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.request.BaseRequest
import okio.Okio
import okio.Source
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Writes the request's input model (a File, Bitmap, okio Source, InputStream or ByteArray) into
 * the target file or URI.
 */
class DefaultFileOperator : IFileOperator<Any?> {

    override fun operateFile(request: BaseRequest<*>, file: File): Boolean {
        FileHelper.mkdirs(file.parentFile)
        // The output is closed after write even on exceptions, which propagate to the caller.
        return file.outputStream().use { write(request, it) }
    }

    override fun operateFile_Q(request: BaseRequest<*>, uri: Uri): Boolean {
        // A URI the resolver can't open gives false.
        val output = request.context.contentResolver.openOutputStream(uri) ?: return false
        return output.use { write(request, it) }
    }

    private fun write(request: BaseRequest<*>, output: OutputStream): Boolean {
        return when (val input = request.inputModel) {
            is File -> FileInputStream(input).use { it.copyTo(output); true }
            is Bitmap -> {
                val ok = input.compress(request.mBitmapFormat, 100, output)
                // The bitmap is recycled only after compress, and only when the request asks for
                // it.
                if (request.isRecycleBitmap && !input.isRecycled) {
                    input.recycle()
                }
                ok
            }
            is Source -> {
                try {
                    // flush pushes buffered bytes into output before the caller closes it, and the
                    // finally closes the source even if writing fails.
                    val sink = Okio.buffer(Okio.sink(output))
                    sink.writeAll(input)
                    sink.flush()
                } finally {
                    input.close()
                }
                true
            }
            is InputStream -> input.use { it.copyTo(output); true }
            is ByteArray -> {
                output.write(input)
                true
            }
            else -> false
        }
    }
}
