/*
 * Exposes the account list and unread push counts as cached ObjectBox live queries, and runs the
 * remote logout for one account. Each live query is built on first read of its property and reused
 * afterwards, so every observer shares one instance per ViewModel. logoutUser reads the stored
 * token for the account, calls the logout API and reports the outcome on logoutLiveData instead of
 * returning it.
 */
package cn.syvefen.android.component.home.api.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.MineCompat
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbManager
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.PushUnReadCountEntity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.home.user.account.api.IAccountApi
import cn.syvefen.android.component.home.user.account.api.bean.CommonBean
import cn.syvefen.android.component.home.user.account.handler.TokenHandler
import cn.syvefen.android.lib.common.api.ApiConstants
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.query.Query

class AccountViewModel : ViewModel() {
    private var accountListLiveDataField: ObjectBoxLiveData<MineCompat>? = null
    private var accountUnreadMessageLiveData: ObjectBoxLiveData<PushUnReadCountEntity>? = null

    /**
     * The query has no conditions, so it tracks every MineCompat in the box and re-emits whenever
     * that box changes.
     */
    val accountListLiveData: ObjectBoxLiveData<MineCompat>
        get() {
            if (accountListLiveDataField == null) {
                val boxStore: Box<MineCompat>? = AccountDbManager.getBoxStore()
                val query: Query<MineCompat>? = boxStore?.query()?.build()
                accountListLiveDataField = ObjectBoxLiveData(query)
            }
            // After the assignment above the field is set, so this elvis branch only satisfies the
            // non-null return type.
            return accountListLiveDataField
                ?: throw NullPointerException("null cannot be cast to non-null type io.objectbox.android.ObjectBoxLiveData<cn.syvefen.android.client.component.middle.platform.model.api.user.MineCompat>")
        }

    val accountUnReadMsgLiveData: ObjectBoxLiveData<PushUnReadCountEntity>
        get() {
            if (accountUnreadMessageLiveData == null) {
                val pushBoxStore: Box<PushUnReadCountEntity>? = AccountDbManager.getPushBoxStore()
                val query: Query<PushUnReadCountEntity>? = pushBoxStore?.query()?.build()
                accountUnreadMessageLiveData = ObjectBoxLiveData(query)
            }
            return accountUnreadMessageLiveData
                ?: throw NullPointerException("null cannot be cast to non-null type io.objectbox.android.ObjectBoxLiveData<cn.syvefen.android.client.component.middle.platform.model.api.user.push.PushUnReadCountEntity>")
        }

    /**
     * Carries "true" or "false" as a string flag, together with the account it refers to.
     */
    val logoutLiveData = MutableLiveData<Pair<String, Mine>>()

    /**
     * 退出登陆
     */
    @SuppressLint("CheckResult")
    fun logoutUser(mine: Mine?) {
        // A missing account or an empty encrypted user id makes this a silent no-op: no request is
        // sent and logoutLiveData is not touched.
        if (mine == null || mine.userIdEcpt.isNullOrEmpty()) return


        val token = DataCenter.getToken(mine.userIdEcpt)
        ApiConstants.ACCOUNT.service(IAccountApi::class.java)
            .logout(token)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<CommonBean>() {
                override fun error(code: Int, message: String?) {
                    // An invalid-token error counts as logged out, since the server session is
                    // already gone. For example, an error whose code equals INVALID_TOKEN_CODE
                    // emits ("true", mine), and any other code emits ("false", mine).
                    if (code == TokenHandler.INVALID_TOKEN_CODE) {
                        // LiveData value assignment must happen on the main thread, which is why
                        // these callbacks assign value directly only after the observable is
                        // composed for the main thread.
                        logoutLiveData.value = Pair("true", mine)
                    } else {
                        logoutLiveData.value = Pair("false", mine)
                    }
                }

                override fun success(bean: CommonBean?) {
                    logoutLiveData.value = Pair("true", mine)
                }
            })
    }

}
