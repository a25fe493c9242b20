/*
 * Router interceptor that, for the two group-create routes, makes sure GroupChatGlobalDriver holds
 * a GroupConfigLimitModel before letting the route continue. A model already held lets the route
 * pass at once. Otherwise the model is fetched: a result is stored, while an error or a null body
 * calls GroupBizUtil.setDefaultGroupConfigData. Either way, the route then continues.
 */
package cn.syvefen.android.component.interceptor

import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class ClassifySelectFriendInterceptor: IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        // The match ignores case. A null path matches neither string.
        if ("/im/GroupCreateActivity".equals(node?.path, true) || "/chat/groupCreatePage".equals(node?.path, true)) {
            // If getInstance() returns null, configLimitModel is null as well, so the limits are
            // fetched.
            val configLimitModel = GroupChatGlobalDriver.getInstance()
                ?.get(GroupConfigLimitModel::class.java)
            if (configLimitModel == null) {
                GroupChatApiService.getGroupConfigLimit(object :
                    SimpleHttpCallback<GroupConfigLimitModel?>() {
                    override fun onError(i: Int, s: String) {
                        // On an error the defaults are set and the route still continues, so a
                        // failed fetch never blocks group creation.
                        GroupBizUtil.setDefaultGroupConfigData()
                        callback?.onContinue(node)
                    }

                    override fun onNext(groupConfigLimitModel: GroupConfigLimitModel?) {
                        // A null body falls back to the default limits, as a failed fetch does.
                        if (groupConfigLimitModel != null) {
                            GroupChatGlobalDriver.getInstance()
                                ?.provide(groupConfigLimitModel)
                            callback?.onContinue(node)
                        } else {
                            GroupBizUtil.setDefaultGroupConfigData()
                            callback?.onContinue(node)
                        }
                    }
                })
            } else {
                // The model is already present, so the route continues without a request.
                callback?.onContinue(node)
            }
        }
    }
}
