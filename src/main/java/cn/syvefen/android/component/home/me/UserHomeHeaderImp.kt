/*
 * Registered under a router path so that other components can get user-home header behaviour. init
 * does nothing, and each userHomeHeader call returns a new UserHomeHeaderHelper.
 */
package cn.syvefen.android.component.home.me

import android.content.Context
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.component.square.post.UserHomeHeaderService
import cn.syvefen.android.component.square.post.UserHomeService

@Router(path = "/userHome/headerHelper")
class UserHomeHeaderImp : UserHomeService {
    override fun init(context: Context?) {
    }

    override fun userHomeHeader(): UserHomeHeaderService {
        return UserHomeHeaderHelper()
    }
}
