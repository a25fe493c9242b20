package cn.syvefen.android.user

import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser
import cn.syvefen.android.net.HttpResult
import com.quarolor.component.componentlib.service.user.bean.User
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import io.reactivex.Observable
import retrofit2.http.Field

/**
 * 用户组件服务接口
 */
interface IUserComponentService : IComponentService {

    /**
     * 更新会话列表
     */
    fun updateConversationList(list: List<String>, update: Boolean, reload: Boolean)

    /**
     * 添加屏蔽
     * @param blockPost 屏蔽参数
     * @param callback  屏蔽回调
     */
    fun addBlock(blockPost: BlockPost, callback: IHttpCallback<Any>)

    /**
     * 删除屏蔽
     * @param userId   用户id
     * @param callback 屏蔽回调
     */
    fun deleteBlock(userId: String?, callback: IHttpCallback<Any>?)

    /**
     * 关注单个用户
     */
    fun ringmate(@Field("targetIdEcpt") userId: String?, @Field("type") followWay: Int, callback: IHttpCallback<Any>?)

    /**
     * 取消关注单个用户
     */
    fun unFollowUser(userId: String, callback: IHttpCallback<Any>)

    /**
     * 查询用户信息
     */
    fun getUser(userId: String?): Observable<HttpResult<User>>?

    fun getUsers(ids: Array<String>?): Observable<HttpResult<List<ChatUser>>>?
}
