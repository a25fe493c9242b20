/*
 * Implements the user component service by forwarding each call to UserService with the same
 * arguments and callbacks, so request building and result delivery happen there. Only getUser
 * changes its input; init does nothing.
 */
package cn.syvefen.android.component.home.service

import android.content.Context

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser
import cn.syvefen.android.component.home.api.user.user.UserService
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.user.IUserComponentService

import com.quarolor.component.componentlib.service.user.bean.User
import com.talnodor.rxretrofit.interfaces.IHttpCallback

import io.reactivex.Observable

@Router(path = "/user/componentService")
class UserComponentServiceImpl : IUserComponentService {
    override fun init(context: Context?) {
    }

    override fun addBlock(target: BlockPost, listener: IHttpCallback<Any>) {
        UserService.addBlock(target, listener)
    }

    override fun deleteBlock(userId: String?, callback: IHttpCallback<Any>?) {
        UserService.deleteBlock(userId, callback)
    }

    /**
     * A null id becomes an empty string before the request, and false is always passed as
     * UserService.getUser's second argument; the Observable from UserService is returned as is for
     * the caller to subscribe to.
     */
    override fun getUser(userId: String?): Observable<HttpResult<User>>? {
        return UserService.getUser(userId.orEmpty(), false)
    }

    override fun getUsers(userIds: Array<String>?): Observable<HttpResult<List<ChatUser>>>? {
        return UserService.getUsers(userIds)
    }

    override fun ringmate(userId: String?, type: Int, callback: IHttpCallback<Any>?) {
        UserService.ringmate(userId, type, callback)
    }

    override fun unFollowUser(userIdEcpt: String, listener: IHttpCallback<Any>) {
        UserService.unFollowUser(userIdEcpt, listener)
    }

    /**
     * The id list and both flags pass through unchanged; their meaning is decided by UserService.
     */
    override fun updateConversationList(idEcpts: List<String>, forceUpdate: Boolean, isConVerted: Boolean) {
        UserService.updateConversationList(idEcpts, forceUpdate, isConVerted)
    }
}
