/*
 * Names the three environments, each carrying its lowercase string value.
 */
package cn.syvefen.android.miniprogram.api

/**
 * 当前环境区分
 */
enum class Env(val value: String) {
    QA("qa"),
    PRE("pre"),
    PROD("prod")//生产环境
}
