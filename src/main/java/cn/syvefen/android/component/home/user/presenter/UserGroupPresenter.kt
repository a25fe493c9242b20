/*
 * Fetches a user's followed-group list through ChatGroupApiService and passes the result to the
 * bound IUserGroupView, which receives either getUserGroupSuccess with the list or showError.
 */
package cn.syvefen.android.component.home.user.presenter

import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.android.component.home.api.group.ChatGroupApiService
import cn.syvefen.android.component.home.user.view.IUserGroupView
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.mvp.IModel
import cn.syvefen.lib.basic.mvp.MartianPresenter
import cn.syvefen.lib.basic.utils.NetUtils

class UserGroupPresenter(parentView: IUserGroupView?) : MartianPresenter<IUserGroupView, IModel>(parentView) {

    /**
     * currentIndex is passed through unchanged as the paging position; each call starts a new
     * request whose outcome reaches iView only through the callback below.
     */
    fun getFollowGroupList(userIdEcpt: Long, currentIndex: Int) {
        ChatGroupApiService.myGroupFollows(userIdEcpt, currentIndex,
                object : RingNetCallback<ArrayList<FollowGroupModel>>(false) {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        super.onError(errorCode, errorMsg)
                        iView.showError()
                    }

                    override fun onCache(t: ArrayList<FollowGroupModel>?) {
                        super.onCache(t)
                        // Cached data reaches the view only when there is no network connection;
                        // while online, only the list delivered to onNext is shown.
                        if (!NetUtils.isNetworkConnected()) {
                            iView.getUserGroupSuccess(t)
                        }
                    }

                    override fun onNext(t: ArrayList<FollowGroupModel>?) {
                        // The list is forwarded as received, which may be null, so the view must
                        // handle a null list.
                        iView.getUserGroupSuccess(t)
                    }
                }

        )
    }

    override fun createModel(): IModel? {
        return null
    }
}
