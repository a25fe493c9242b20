package cn.syvefen.lib.storage.operator.permission

/**
 * Implementations report the permission outcome through the callback; startSyn relies on it being
 * invoked before applyPermissions returns.
 */
interface IPermissionOperator {
    /**
     * 申请权限
     * @param callback 回调
     */
    fun applyPermissions(callback: (isGranted: Boolean) -> Unit)
}
