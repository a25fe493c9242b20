package cn.syvefen.android.utils

/** Logs the text at info level with the calling line. */
fun String.logI() {
    LogWithLine.i("Ring", this)
}

/** Logs the text at debug level under the given tag, with the calling line. */
fun String.logD(tag: String) {
    LogWithLine.d(tag, this)
}
