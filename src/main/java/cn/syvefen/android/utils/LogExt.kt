package cn.syvefen.android.utils

/** Logs the text at info level with the calling line. */
fun String.logI() {
    LogWithLine.i("Ring", this)
}
