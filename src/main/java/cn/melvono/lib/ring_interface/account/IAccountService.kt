/*
 * Declares the account component service for switching the active user and adding or removing a
 * user from the block list. Results come back through callbacks.
 */
package cn.melvono.lib.ring_interface.account

import android.content.Context
import cn.quarolor.android.component.IComponentService
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 账户操作相关
 */
interface IAccountService : IComponentService {

    /**
     * Empty default, so implementations need not handle component init. switchUser below also has
     * an empty default body, so an implementation that does not override it never calls onResult.
     */
    override fun init(context: Context?) {}

    /* 用户切换 */
    fun switchUser(userId: String?, onResult: ((Int) -> Unit)?) {}

    /* 添加黑名单 */
    fun addBlock(userId: String, callback: SimpleHttpCallback<Any>)

    /* 移除黑名单 */
    fun deleteBlock(userId: String, callback: SimpleHttpCallback<Any>)
}
