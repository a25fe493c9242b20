package cn.syvefen.lib.storage.operator.media

import android.net.Uri
import cn.syvefen.lib.storage.request.BaseRequest

/** Adds a request's output to the system media store. */
interface IMediaOperator {

    /** Android 10+: creates the media entry the file is then written into. */
    fun insertMedia_Q(request: BaseRequest<*>): Uri?

    /** Before Android 10: registers the written file with the media store. */
    fun insertMedia(request: BaseRequest<*>)
}
