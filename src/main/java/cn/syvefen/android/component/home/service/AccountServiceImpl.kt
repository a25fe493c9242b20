/*
 * Serves account requests reached through the router path: block and unblock calls go straight to
 * UserService with the caller's callback, and a user switch loads the stored user and hands it to
 * AccountSwitchHelper. init does nothing, so the other calls need no setup first.
 */
package cn.syvefen.android.component.home.service

import android.content.Context
import android.os.Handler
import android.os.Looper

import cn.melvono.lib.ring_interface.account.IAccountService
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbManager
import cn.syvefen.android.component.home.api.user.user.UserService
import cn.syvefen.android.component.home.user.account.AccountSwitchHelper

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

@Router(path = "/service/accountService")
class AccountServiceImpl : IAccountService {

    override fun init(context: Context?) {
    }

    /**
     * Wraps the id in a BlockPost, the body UserService.addBlock takes; the callback receives the
     * result unchanged.
     */
    override fun addBlock(blockPostId: String, objectSimpleHttpCallback: SimpleHttpCallback<Any>) {
        UserService.addBlock(
            BlockPost(
                blockPostId
            ), objectSimpleHttpCallback
        )

    }

    override fun deleteBlock(userIdEcpt: String, objectSimpleHttpCallback: SimpleHttpCallback<Any>) {
        UserService.deleteBlock(userIdEcpt, objectSimpleHttpCallback)
    }

    /**
     * A null or empty id returns at once without calling back. The account database is opened
     * first if needed, then lookup and switch run on the main thread 30 ms later; the helper must
     * report a non-null Int, as !! throws otherwise.
     */
    override fun switchUser(userId: String?, function: ((Int) -> Unit)?) {
        if (userId.isNullOrEmpty())
            return
        if (!AccountDbManager.isInit) {
            AccountDbManager.initNewUserAccountDb(CornerStone.getContext())
        }
        Handler(Looper.getMainLooper()).postDelayed({
            val user = AccountDbHelper.getUser(userId)
            val switchHelper = AccountSwitchHelper()
            switchHelper.switchUser(user, {
                function?.invoke(it!!)
            }, null)
        }, 30)


    }

}
