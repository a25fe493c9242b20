/*
 * Declares the user component service: account and profile requests, plus hooks for the me page
 * fragment. Network calls either report through a SimpleHttpCallback or IHttpCallback that is
 * passed in, or return an RxJava Observable that the caller must subscribe to, as getUserLogin and
 * getTopics do. The fragment hooks, such as resetMeFragment and onBackPressed, take the fragment
 * as an argument rather than reaching for it themselves.
 */
package cn.syvefen.android.user.service

import androidx.fragment.app.Fragment

import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.client.component.middle.platform.bean.AgeCheck
import cn.syvefen.android.client.component.middle.platform.bean.BlackUserResult
import cn.syvefen.android.client.component.middle.platform.bean.BlockedUserList
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser
import cn.syvefen.android.client.component.middle.platform.bean.Feedback
import cn.syvefen.android.client.component.middle.platform.bean.ModifySignLimitBean
import cn.syvefen.android.client.component.middle.platform.bean.RegisterAvatarList
import cn.syvefen.android.client.component.middle.platform.bean.SsrSignResponse
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.post.bean.UserSelectTags

import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import io.reactivex.Observable

interface IUserService : IComponentService {
    /**
     * Delivers the chat user list asynchronously through the callback rather than as a return
     * value.
     */
    fun conversationList(callback: SimpleHttpCallback<List<ChatUser>>)

    /**
     * 获取用户本人信息
     */
    fun getUserLogin(): Observable<Mine>

    /**
     * 拉取黑名单列表
     */
    fun listBlocks(params: Map<String, Any>, callback: SimpleHttpCallback<BlockedUserList>)

    /**
     * Searches the block list by str. Paging is given as lastId and pageSizeStr, both passed as
     * strings, and the result arrives in the callback.
     */
    fun searchBlockedUserList(
        str: String,
        lastId: String,
        pageSizeStr: String,
        callback: SimpleHttpCallback<BlackUserResult>
    )

    /**
     * The birthday is sent as a string, and the age check result comes back through the callback.
     */
    fun checkAge(birthday: String, callback: SimpleHttpCallback<AgeCheck>)
    /**
     * Sends str as the new signature and reports the SsrSignResponse through the callback.
     */
    fun modifySsrSignature(str: String, callback: SimpleHttpCallback<SsrSignResponse>)
    fun chatWarning()


    /**
     * 检查最近回流的用户并进行一些界面状态处理
     */
    fun checkBackFlowUser()
    /**
     * This call and the next are fetches whose only input is the callback.
     */
    fun getModifySignLimit(callback: SimpleHttpCallback<ModifySignLimitBean>)
    fun getRegisterAvatars(callback: SimpleHttpCallback<RegisterAvatarList>)

    /**
     * 建议反馈
     * @param bean 反馈内容
     */
    fun feedback(bean: Feedback, callback: SimpleHttpCallback<Any>)
    /**
     * Profile fields are sent as string key-value pairs. Like updatePassword, the result comes
     * through IHttpCallback, whereas the other callback-based calls here use SimpleHttpCallback.
     */
    fun updateUserInfo(hashMap: Map<String, String>, callback: IHttpCallback<UpdateResponse>)
    /**
     * The current password comes first, then the new one.
     */
    fun updatePassword(password: String, newPassword: String, callback: IHttpCallback<Any>)

    /**
     * 获取我的页面用户可选话题
     */
    fun getTopics(userId: String?): Observable<HttpResult<UserSelectTags>>

    /**
     * 判断目前页面是否为 meta 个人主页，我的页面
     * @return 是否是 meta
     */
    fun isMetaMeFragment(): Boolean
    /**
     * Unlike isMetaMeFragment, the answer for the given userId comes back asynchronously through
     * the callback lambda.
     */
    fun isMetaUserFragment(userId: String, callback: (Boolean) -> Unit)

    /**
     * 获取我的页面 fragment
     * @return 个人主页 fragment
     */
    fun getMeFragment(): Fragment

    /**
     * 请求元宇宙用户信息
     */
    fun requestMetaMe()

    /**
     * 重置元宇宙头部信息
     * @param fragment 我的页面 fragment
     */
    fun resetMeFragment(fragment: Fragment)

    /**
     * 处理回退事件
     * @param meFragment 我的页面 fragment
     * @return 是否处理了回退事件
     */
    fun onBackPressed(meFragment: Fragment): Boolean

    /**
     * Takes only a non-null fragment. onMeTabClicked below also accepts a null fragment and an
     * isMainPage flag.
     */
    fun onMeTabClick(fragment: Fragment)

    /**
     * 处理我的 fragment tab 点击事件
     * @param isMainPage 是否是主页
     */
    fun onMeTabClicked(fragment: Fragment?, isMainPage: Boolean)

    /**
     * 跳转到奶炼
     */
    fun goNielian(fragment: Fragment)

    /**
     * 加载约见icon
     */
    fun loadMeetingRedDotScene()

}
