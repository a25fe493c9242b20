package cn.quarolor.lib_dialog.base

/**
 * dp 转 px（同 Int.dp）：getDp(12)、12.getDp()、12.getDp 三种写法。
 */
fun getDp(dp: Int): Int = dp.dp

@JvmName("intGetDp")
fun Int.getDp(): Int = this.dp

val Int.getDp: Int
    get() = this.dp
