/*
 * Declares the hooks that a permission request drives: which permissions to ask for, the granted
 * and denied outcomes, and two optional interception points.
 */
package cn.syvefen.lib.permissions.callback

import cn.syvefen.lib.permissions.bean.PermResult

/**
 * 权限回调抽象基类
 */
abstract class BasePermCallback {

    abstract fun preparePermissions(): Array<String>

    abstract fun onGranted(result: PermResult)//true

    abstract fun onDenied(result: PermResult)//false

    open fun onAlreadyGranted() {
        // Unless overridden, both already-hooks fall through to onGranted or onDenied. Here the
        // PermResult carries a null name and a false rationale flag.
        onGranted(PermResult(true))
    }

    open fun onAlreadyDenied(result: PermResult) {
        onDenied(result)
    }

    /**
     * 在检查权限之前，先判断是否需要拦截检查逻辑
     * 在拦截的情况下，需要自行唤起请求权限，并显示回调。
     */
    open fun isInterceptBeforeCheck() = false

    /**
     * 在声明权限之前，拦截权限声明，
     * 做一些前置处理
     */
    open fun isInterceptBeforeApply() = false
}
