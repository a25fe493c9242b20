/*
 * Implements IUserService for the home component, mostly by passing each request and its callback
 * unchanged to UserService, or to IUserApi through ApiConstants. A few methods add their own
 * logic. chatWarning caches server warnings as JSON on an IO thread. checkBackFlowUser sends a
 * returning user to one of two screens, chosen by UserABTestUtils. getUserLogin picks a proto or a
 * JSON login endpoint from an ABConsts value. Methods that take a fragment act only when it has
 * the expected type. The class holds no fields, so anything stored goes through SPUtils or SKV.
 */
package cn.syvefen.android.component.home.api.user.user

import android.content.Context

import androidx.fragment.app.Fragment

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.bean.AgeCheck
import cn.syvefen.android.client.component.middle.platform.bean.BlackUserResult
import cn.syvefen.android.client.component.middle.platform.bean.BlockedUserList
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser
import cn.syvefen.android.client.component.middle.platform.bean.Feedback
import cn.syvefen.android.client.component.middle.platform.bean.ModifySignLimitBean
import cn.syvefen.android.client.component.middle.platform.bean.RegisterAvatarList
import cn.syvefen.android.client.component.middle.platform.bean.SsrSignResponse
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.home.api.user.user.bean.ChatWarning
import cn.syvefen.android.component.home.config.ABConsts
import cn.syvefen.android.component.home.me.MeFragment
import cn.syvefen.android.component.home.proto.utils.ProtoConvertUtil
import cn.syvefen.android.component.home.util.MeSceneUtils
import cn.syvefen.android.component.home.util.UserABTestUtils
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.post.bean.UserSelectTags
import cn.syvefen.android.user.api.bean.CheckBackFlowBean
import cn.syvefen.android.user.service.IMeService
import cn.syvefen.android.user.service.IUserService
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable

import com.google.gson.Gson
import com.ishumei.smantifraud.SmAntiFraud
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import io.reactivex.Observable

import kotlin.jvm.functions.Function1

/**
 * The Router annotation registers this class under the service path /service/UserService.
 */
@Router(path = "/service/UserService")
class UserServiceImpl : IUserService {
    override fun conversationList(simpleHttpCallback: SimpleHttpCallback<List<ChatUser>>) {
        UserService.conversationList(simpleHttpCallback)
    }

    override fun init(context: Context?) {

    }

    override fun updatePassword(
        onePwd: String,
        twoPwd: String,
        iHttpCallback: IHttpCallback<Any>
    ) {
        // onePwd is sent under the key password and twoPwd under newPassword, so callers must pass
        // them in that order.
        val map = HashMap<String, String>(3)
        map["password"] = onePwd
        map["newPassword"] = twoPwd
        UserService.updatePassword(map, iHttpCallback)
    }

    override fun updateUserInfo(map: Map<String, String>, iHttpCallback: IHttpCallback<UpdateResponse>) {
        UserService.updateUserInfo(map, iHttpCallback)
    }

    override fun chatWarning() {
        UserService.chatWarning(object : SimpleHttpCallback<List<ChatWarning>>() {
            override fun onNext(t: List<ChatWarning>?) {
                // Building the map, serializing it to JSON and writing it to SPUtils all happen on
                // the IO executor rather than on the thread that delivers the callback.
                LightExecutor.executeIO(object : MateRunnable("chatWarn") {
                    override fun execute() {
                        // When the list is empty, the previously stored warnings value is left
                        // unchanged rather than cleared.
                        if (!ListUtils.isEmpty(t)) {
                            val warnings = HashMap<String, String>()
                            // The !! relies on the isEmpty guard above having excluded null.
                            t!!.forEach {
                                val chatWord = it.chatWord
                                val warnContent = it.warnContent
                                // If two entries share a chatWord, the later entry's warnContent
                                // overwrites the earlier one. For example, [(a,x),(a,y)] is stored
                                // as {a:y}.
                                warnings[chatWord] = warnContent
                            }
                            // The whole map is stored as a single JSON object string under the key
                            // warnings.
                            SPUtils.put("warnings", Gson().toJson(warnings))
                        }
                    }
                })
            }
        })
    }

    override fun feedback(feedback: Feedback, callback: SimpleHttpCallback<Any>) {
        UserService.feedback(feedback, callback)
    }

    override fun listBlocks(
        map: Map<String, Any>,
        callback: SimpleHttpCallback<BlockedUserList>
    ) {
        UserService.listBlocks(map, callback)
    }

    override fun searchBlockedUserList(
        type: String,
        keyWord: String,
        id: String,
        callback: SimpleHttpCallback<BlackUserResult>
    ) {
        UserService.searchBlockedUserList(type, keyWord, id, callback)
    }

    override fun getMeFragment(): Fragment {
        // The navigate result is cast to Fragment. If the route yields null or a non-Fragment,
        // this throws instead of returning.
        return RingRouter.instance()
            .build("/user/MeFragment")
            .navigate() as Fragment
    }

    override fun isMetaUserFragment(userIdEcpt: String, callback: (Boolean) -> Unit) {

    }

    override fun loadMeetingRedDotScene() {
        MeSceneUtils.loadMeetingRedDotScene()
    }

    override fun isMetaMeFragment(): Boolean {
        return false
    }

    override fun resetMeFragment(meFragment: Fragment) {

    }

    override fun onBackPressed(meFragment: Fragment): Boolean {
        return false
    }

    override fun requestMetaMe() {

    }

    override fun goNielian(meFragment: Fragment) {
        // Fragments of any other type are ignored silently.
        if (meFragment is MeFragment) {
            meFragment.goNielian(null)
        }
    }

    override fun onMeTabClicked(meFragment: Fragment?, isSelected: Boolean) {
        // This checks for the IMeService interface rather than MeFragment, so any fragment that
        // implements it receives the tab click.
        if (meFragment is IMeService) {
            meFragment.onMeTabClicked(isSelected)
        }
    }

    override fun onMeTabClick(meFragment: Fragment) {
        if (meFragment is MeFragment) {
            meFragment.onMeTabClick()
        }
    }

    override fun checkAge(birthday: String, simpleHttpCallback: SimpleHttpCallback<AgeCheck>) {
        UserService.checkAge(birthday, simpleHttpCallback)
    }

    override fun checkBackFlowUser() {
        UserService.checkUserBackFlow(object : SimpleHttpCallback<CheckBackFlowBean>() {
            override fun onNext(t: CheckBackFlowBean?) {
                // Navigation happens only for a non-null response with returnUser true. Any other
                // response does nothing.
                if (t != null && t.returnUser) {
                    // The V2 flag chooses between the H5 page, which also sets a stored flag, and
                    // the native BackFlowActivity.
                    if (UserABTestUtils.isBackFlowV2) {
                        showBackFlowV2()
                    } else {
                        RingRouter.instance()
                            .route("/square/BackFlowActivity")
                            .navigate()
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
            }
        })
    }

    private fun showBackFlowV2() {
        val map = HashMap<String, String>()
        map["viewport"] = "cover" // 自适应全面屏
        // The page URL is built from Const.BASE_H5_URL plus the regression path, with the map
        // entries passed to H5Helper.buildUrl as parameters.
        RingRouter.instance().build("/H5/H5Activity")
            .withString(
                "url",
                H5Helper.buildUrl(
                    Const.BASE_H5_URL + "/activity/#/regressionV2",
                    map
                )
            )
            .navigate()
        // The key begins with the current user's id, so the flag is kept per user. It is set right
        // after navigation is requested.
        SKV.single().putBoolean(DataCenter.getUserIdEcpt() + "isFlowBackUserAndJumpToPlanet", true)
    }

    override fun getRegisterAvatars(simpleHttpCallback: SimpleHttpCallback<RegisterAvatarList>) {
        UserService.getRegisterAvatars(simpleHttpCallback)
    }

    override fun getModifySignLimit(simpleHttpCallback: SimpleHttpCallback<ModifySignLimitBean>) {
        UserService.getModifySignLimit(simpleHttpCallback)
    }

    override fun modifySsrSignature(
        signature: String,
        simpleHttpCallback: SimpleHttpCallback<SsrSignResponse>
    ) {
        UserService.modifySsrSignature(signature, simpleHttpCallback)
    }

    override fun getTopics(userId: String?): Observable<HttpResult<UserSelectTags>> {
        // The call returns a cold Observable, so no request is made until the caller subscribes.
        return ApiConstants.NEW_APIA.service(IUserApi::class.java).getUserTopics(userId)
    }

    override fun getUserLogin(): Observable<Mine> {
        // Both branches send the SmAntiFraud device id. With value "b", the proto response's data
        // goes through ProtoConvertUtil to become a Mine. With any other value, the JSON result's
        // data is emitted as it is.
        return if (ABConsts.getStringValue("210490", "b") == "b") {
            ApiConstants.USER.service(IUserApi::class.java)
                .getUserLoginByProto(SmAntiFraud.getDeviceId())
                .map { response -> ProtoConvertUtil.protoConvertToMine(response.data) }
        } else {
            ApiConstants.USER.service(IUserApi::class.java).getUserLogin(SmAntiFraud.getDeviceId())
                .map { result ->
                    result.data
                }
        }

    }
}
