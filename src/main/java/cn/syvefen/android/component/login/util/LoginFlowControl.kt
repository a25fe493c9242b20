/*
 * Handles what happens around a phone-number login: after the server accepts a login or
 * registration it stores the user and login markers, resyncs experiments and push settings, and
 * routes to sex choice or the main screen. On failure it shows a popup, a ban dialog, a phone
 * check screen or an H5 page. getMobile starts one-tap login: it turns a token into a phone, asks
 * whether that phone is registered, then calls fastLogin or register, and both call
 * handleLoginRegisterSuccess on success. Callbacks that may arrive off the main thread are posted
 * to the UI handler before they touch UI. The object also builds agreement text with clickable
 * spans, loads guide text into ApiConstants and opens visitor and complaint H5 pages.
 */
package cn.syvefen.android.component.login.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.fragment.app.FragmentActivity

import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.api.BrarilioApiService
import cn.syvefen.android.client.component.middle.platform.business.LoginObservable
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.push.PushUtils
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.LoginEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.SockPuppetHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.TableUser
import cn.syvefen.android.component.login.quickJumpH5
import cn.syvefen.android.component.login.quickJumpMain1
import cn.syvefen.android.component.login.showGiveUpLogoutDialog
import cn.syvefen.android.component.login.R
import cn.syvefen.android.component.login.account.api.IAccountApi
import cn.syvefen.android.component.login.account.api.LoginService
import cn.syvefen.android.component.login.dialog.BanDialog
import cn.syvefen.android.component.login.view.FastLoginActivity
import cn.syvefen.android.component.login.view.TelValidActivity
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.utils.log.SWarner
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.AccountService
import cn.syvefen.android.square.bean.api.ComplainUrlBean
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.input.span.ClickSpan
import cn.syvefen.android.square.utils.SPHelper
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.permissions.Permissions
import cn.quadavan.baseutility.Utility

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

import java.util.Calendar
import java.util.HashMap

import kotlin.jvm.JvmStatic

/**
 * Singleton with no state of its own besides REGISTER_CHANNEL, which handleLoginRegisterSuccess
 * rewrites on every successful login, so readers see the channel of the latest login only.
 */
object LoginFlowControl {

    // 注册来源 1-微信登录注册 0-非微信登录注册
    var REGISTER_CHANNEL = 0
    // 登录流程使用的日志Log标识
    const val LOGIN_FLOW_TAG = "login_flow"

    @JvmStatic
    fun closeToVisitModel() {
        // The group is the AB value's code minus 97 plus 1, so a code of 98 gives group=2; the
        // device id is appended so the guest page gets it as a query parameter.
        val url = "activity-v3/guest-page/?group=" + (LoginABTestUtils.getVisitorModelABValue().code - 97 + 1)+"&deviceId=${DeviceUtils.getNewDeviceId()}&viewport=cover"
        // Empty map: buildUrl gets no extra parameters beyond those already in the url.
        val params = HashMap<String, String>()
        RingRouter.instance().build("/H5/H5Activity")
            .withString("url", Const.BASE_H5_URL + H5Helper.buildUrl(url, params))
            .navigate()
    }

    // 游客模式实验组 a、b、c 展示关闭入口
    @JvmStatic
    fun showVisitCloseEntry(): Boolean {
        // Only values in the list 'a', 'b' and 'c' turn the close entry on; any other value
        // returns false.
        val visitorModelABValue = LoginABTestUtils.getVisitorModelABValue()
        return listOf('a', 'b', 'c').contains(visitorModelABValue)
    }


    /**
     * 登录成功后的通用处理
     * @param token 登陆成功后的token
     * @param mine 登陆后返回的用户信息
     * @param from 登录来源，可空
     */
    fun handleLoginRegisterSuccess(token: String, mine: Mine, area: String, phone: String, from: String? = "") {
        // Set before anything else so later steps in this login already see the channel; only the
        // exact string "WeChatLogin" gives 1, a null or empty from gives 0.
        REGISTER_CHANNEL = if ("WeChatLogin" == from) {
            1
        } else
            0
        PlatformUBTRecorder.onEvent("exp", "LoginRegeister_LoginSuccess", "from", from)
        //上传注册设备Id
        Utility.getInstance().uploadDeviceId()
        //缓存用户信息
        DataCenter.updateWhenUserLogin(mine, token)
        // The user's encrypted id keys every per-user value written in loginFinishCallBack.
        val userIdEcpt = mine.userIdEcpt
        // DataCenter is updated first, so launchNewActivity below reads this user when it checks
        // the profile fields and the measure flag.
        loginFinishCallBack(userIdEcpt, phone, area)

        TableUser.putUser(mine)
        //获取AB实验数据
        Exp.resync()
        // Routing happens after Exp.resync has been called and before push info is reported;
        // routing itself does not wait for the resync.
        launchNewActivity(from)
        PushUtils.reportImInfo(true)
        // Push receive scope comes straight from the server's user model.
        PushUtils.setNotifySettingType(mine.pushReceiveScope)
        //登录成功，缓存地区号和手机号
        SPHelper.cacheLoginData(area, phone, token)
    }

    fun loginFinishCallBack(userIdEcpt: String, phone: String, area: String) {
        // Called first, before the per-user values are written and listeners are notified.
        BrarilioApiService.appFront()

        //记录登录过的用户Id
        val loginUserId = SKV.single().getString("loginUserId", "")
        // The stored value is all ids seen so far joined with no separator.
        loginUserId?.let {
            // The check is a substring match on that joined string: with stored "u1u2", an id "u2"
            // is found and not appended again, and the first-login flag stays untouched.
            if (!it.contains(userIdEcpt)) {
                SKV.single().putString("loginUserId", "${SKV.single().getString("loginUserId", "")}$userIdEcpt")
                // Marks this as the first login of this id on the device.
                SockPuppetHelper.setFirstLogin(true)
            }
        }

        //缓存用户手机号、地区号信息
        SKV.single().putString("phone$userIdEcpt", phone)
        // Phone and area are kept per user by suffixing the key with the encrypted id.
        SKV.single().putString("area$userIdEcpt", area)
        // Key is the id, the current year, the day of the year and "loginDate" with no separators,
        // e.g. day 5 gives id+year+"5loginDate", so one entry is written per user per day.
        SKV.multi().putBoolean(userIdEcpt + Calendar.getInstance().get(Calendar.YEAR) + Calendar
                .getInstance().get(Calendar.DAY_OF_YEAR) + "loginDate", true)

        // Listeners are notified only after all per-user values above are stored.
        LoginObservable.notifyLoginListener()
    }


    /**
     * 去性选 或 measure 或 首页
     */
    fun launchNewActivity(from: String?, function: (() -> Unit)? = null) {
        // Sets the choice-page flag in SPFUtil before the route is chosen.
        SPFUtil.setShowChoiceUserPage()
        try {
            // Tracking only; a failure to serialize the user is printed and must not stop the
            // routing below.
            LoginEventUtilsV2.trackLoginRegeister_LoginDataHandle(GsonUtils.entityToJson(DataCenter.getUser()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // True when signature, gender or avatarName is null or birthday is 0, i.e. the profile is
        // missing a field, which sends the user to sex choice.
        if (checkUserInfoComplete()) {
            LoginEventUtilsV2.trackLoginRegeister_LoginDataHandle("checkUserInfo=null")
            SLogApi.d(LOGIN_FLOW_TAG, "进入性别选择页")
            LoginFlowTrack.trackLoginFlow("SKIP_PAGE_SEX_CHOOSE", "进入性别选择页")
            // 去性别选择
            SPUtils.put(R.string.sp_set_permissions, true) //是否设置了展示权限弹框
            RingRouter.instance().route("/login/SexChoice").navigate()
            // The callback runs only on this branch; the home branches below never invoke it.
            function?.invoke()
        } else {
            // Users with a complete profile also have their IM info reported here.
            PushUtils.reportImInfo(true)
            // 去首页
            if (Permissions.hasAllPermissions(
                    CornerStone.getContext(),
                    arrayOf(Manifest.permission.CAMERA)) || SPUtils.getBoolean(R.string.sp_set_permissions)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Any of camera granted, the flag already set, or an SDK below M (no runtime
                // permissions) leads to the measure check, and the flag is saved so the next login
                // skips the permission test.
                SPUtils.put(R.string.sp_set_permissions, true) //是否设置了展示权限弹框
                checkMeasureRequired(from)
            } else {
                // Only reached when camera is not granted on M or above and the flag was never
                // set.
                goHomePage(from)
            }
        }
    }

    //去首页
    fun goHomePage(from: String?, function: (() -> Unit)? = null) {
        // 判断之前是否进入过匹配首页 进入过 走正常流程 未进入 走全新流程
        if (SPUtils.getBoolean("is_default_measure_" + DataCenter.getUserIdEcpt(), false)) { // sp里没有key 返回默认值 false
            // The per-user flag is read with default false, so a user without the key takes the
            // measure path.
            quickJumpMain1(1, false, from)
            function?.invoke()
        } else {
            // First visit for this user: the measure check opens the main page with the second
            // argument true.
            checkMeasureRequired(from)
        }
    }

    private fun checkMeasureRequired(from: String?, function: (()-> Unit)? = null) {
        // The main page is opened from inside the callback, so navigation waits until
        // MeasureRequired reports back.
        MeasureRequired().isMeasureRequired { required: Boolean ->
            quickJumpMain1(1, true, from)
            // The optional callback runs after the jump.
            function?.invoke()
        }
    }

    /**
     * 检测注册用户的基本信息，根据返回情况跳转相应页面
     */
    private fun checkUserInfoComplete(): Boolean {
        val user = DataCenter.getUser()
        // Returns true for an incomplete profile: any one null field or a zero birthday is enough.
        return user.signature == null || user.birthday == 0L || user.gender == null || user.avatarName == null
    }

    /**.
     * 处理登陆失败的情况
     * @param loginFailInfo 登陆失败的信息
     * 1.hover 走普通流程
     * 2.popup 弹出提示信息dialog. 静默注销 弹出不同的提示语
     * 3.open url 跳转到H5页面
     * @param area
     * @param phone
     */
    fun handleError(loginFailInfo: LoginResp.LoginFailInfo, area: String = "", phone: String = "") {
        when {
            // Reject code 10006 is checked first and wins over any promptWay; a promptWay other
            // than POPUP or OPEN_URL, such as HOVER, does nothing.
            loginFailInfo.rejectCode == 10006 -> showGiveUpLogoutDialog(loginFailInfo)
            "POPUP" == loginFailInfo.promptWay -> {
                // The fragment is made from the config before the title, text and buttons are
                // added, so the button lambdas can dismiss it.
                val builder = RingDialogConfig()
                val fragment = RingDialogFragment.newInstance(builder)
                // Null title or text is skipped, leaving only the margins and buttons.
                loginFailInfo.popupTitle?.let { builder.title(it) }
                builder.verticalMargin(24, 0)
                loginFailInfo.popupTxt?.let { builder.text(it) }
                builder.verticalMargin(12, 24)
                builder.button(true, CornerStone.getContext().getString(R.string.c_lg_close), R.style.No_Button_1
                ) { fragment.dismiss() }
                builder.verticalMargin(0, 24)
                builder.button(true, CornerStone.getContext().getString(R.string.c_lg_confirm), R.style.Yes_Button_1) {
                    // Confirm asks the server for a complaint url using the fail info plus the
                    // area and phone passed in, which default to empty strings.
                    go2Complain(loginFailInfo.failCode, loginFailInfo.userIdEcpt, area, phone)
                    fragment.dismiss()
                }
                (AppListenerHelper.getTopActivity() as FragmentActivity).supportFragmentManager.let {
                    fragment.show(it, "")
                }
            }
            "OPEN_URL" == loginFailInfo.promptWay -> quickJumpH5(loginFailInfo.visitUrl)
        }// HOVER;
    }

    fun go2Complain(failCode: String?, userIdEcet: String?, area: String, phone: String) {
        // The result is delivered on the main thread by RxSchedulers.observableToMain, so
        // quickJumpH5 runs there.
        ApiConstants.APIA.service(IAccountApi::class.java)
            .complainUrl(userIdEcet, area, phone, failCode)
            .compose(RxSchedulers.observableToMain())
            .subscribe(object : HttpSubscriber<ComplainUrlBean?>() {
                override fun success(data: ComplainUrlBean?) {
                    data?.let {
                        // 跳转到H5页面
                        val url = data.url
                        // A null body or an empty url opens nothing.
                        if (!TextUtils.isEmpty(url)) {
                            quickJumpH5(url, null)
                        }
                    }
                }

                // Request errors are dropped silently.
                override fun error(errCode: Int, msg: String?) {}
            })
    }

    /**
     * 手机号校验
     */
    fun getMobile(token: String, failCallback: (() -> Unit)? = null, loadingCallback: ((Boolean) -> Unit)? = null) {
        // An empty token returns at once without calling either callback.
        if (StringUtils.isEmpty(token)) {
            return
        }
        // Loading is turned on here; it is turned off by fastLogin or by register on success.
        loadingCallback?.invoke(true)
        AccountService.getMobile(token, object : SimpleHttpCallback<String>() {
            override fun onError(errCode: Int, msg: String) {
                super.onError(errCode, msg)

                // Service failure: the toast is shown and the caller is told to fall back to
                // another login.
                ToastUtils.show(cn.syvefen.android.component.login.R.string.c_lg_service_error_to_code_login)
                failCallback?.invoke()
            }

            override fun onNext(realPhone: String?) {
                // A response without a phone is handled like a failure.
                if (StringUtils.isEmpty(realPhone) ) {
                    ToastUtils.show(cn.syvefen.android.component.login.R.string.c_lg_service_error_to_code_login)
                    failCallback?.invoke()
                    return
                }
                // The area "86" is fixed for this flow; the phone is taken from
                // DataCenter.getRealPhone.
                val phone = DataCenter.getRealPhone(realPhone)
                AccountService.isRegistered("86", phone, object : SimpleHttpCallback<Map<String, Any?>
                        ?>() {
                    override fun onNext(dataMap: Map<String, Any?>?) {
                        // A null map ends the flow here with neither callback called.
                        if (dataMap == null) {
                            return
                        }
                        // A registered phone logs in; any other value registers with type
                        // PHONE_NUMBER.
                        if (dataMap["register"] as Boolean)
                            fastLogin(phone, failCallback, loadingCallback)
                        else
                            register("86", phone, "PHONE_NUMBER", failCallback, loadingCallback)
                    }
                })
            }
        })
    }


    /**
     * 一键登录
     */
    fun register(area: String?, phone: String?, type: String?, failCallback: (() -> Unit)?, loadingCallback: ((Boolean) -> Unit)?) {
        // Area and phone are forced non-null with !! on success, so callers must pass both.
        LoginService.phoneRegister(area, phone, type, object : SimpleHttpCallback<LoginResp>() {
            override fun onError(errCode: Int, msg: String) {
                super.onError(errCode, msg)
                SLogApi.d(LOGIN_FLOW_TAG, "一键登录注册失败：$errCode$msg")
                LoginFlowTrack.trackLoginFlow("NET_FAIL_PHONE_REGISTER", "一键登录注册失败：$errCode$msg")
                // Errors are logged and tracked before the caller's fail callback runs; loading is
                // not reset here.
                failCallback?.invoke()
            }

            override fun onNext(resp: LoginResp?) {
                // A null response does nothing, and no callback is called.
                resp?.let {
                    SLogApi.d(LOGIN_FLOW_TAG, "一键登录注册成功")
                    LoginFlowTrack.trackLoginFlow("NET_SUCCESS_PHONE_REGISTER","一键登录注册成功")
                    // Marked as new both process-wide and in SP under is_new_ plus the encrypted
                    // id.
                    ApiConstants.isNewUser = true
                    // 标记该用户为新注册用户
                    SPUtils.put("is_new_" + resp.userIdEcpt, true)

                    // from is left at its default, so REGISTER_CHANNEL becomes 0.
                    handleLoginRegisterSuccess(it.token, it.mapUser(), area!!, phone!!)
                    // The guide flag and device id upload come after the shared success handling.
                    SPUtils.put("should_pop_guide", true)
                    Utility.getInstance().uploadDeviceId()
                    loadingCallback?.invoke(false)
                }
            }
        })
    }

    /**
     * 快速登录
     */
    fun fastLogin(realPhone: String, failCallback: (() -> Unit)?, loadingCallback: ((Boolean) -> Unit)?) {
        // Both callbacks are built for a response that may come off the main thread.
        AccountService.fastLogin("86", realPhone, object : SimpleHttpCallback<LoginResp>() {
            override fun onError(errCode: Int, msg: String) {
                super.onError(errCode, msg)
                // Loading is turned off before any error branch runs.
                loadingCallback?.invoke(false)
                // Reports the error code together with the fixed value 101101001 and the message.
                SWarner.warnForNet(errCode, 101101001, "code:$errCode $msg")
                // Copies are taken for the posted lambda.
                val phone = realPhone
                val fail = failCallback
                // Off the main thread the same branching is posted to the UI handler, because both
                // branches show UI.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getUIHandler().post {
                        // Code 10003 shows the ban dialog; code 10004 calls the fail callback and
                        // opens the phone check screen with area "86" and 20002; any other code
                        // has no further handling.
                        if (errCode == 10003) banDialog(msg, phone)
                        else if (errCode == 10004) {
                            fail?.invoke()
                            TelValidActivity.launch(AppListenerHelper.getTopActivity(), phone, "86", 20002)
                        }
                    }
                } else {
                    // On the main thread the same branches run directly.
                    if (errCode == 10003) banDialog(msg, phone)
                    else if (errCode == 10004) {
                        failCallback?.invoke()
                        TelValidActivity.launch(AppListenerHelper.getTopActivity(), phone, "86", 20002)
                    }
                }
            }

            override fun onNext(resp: LoginResp?) {
                // Loading is turned off before the response is checked.
                loadingCallback?.invoke(false)
                if (resp != null) {
                    // A missing token only logs; neither callback is called.
                    if (resp.token == null) {
                        SLogApi.d(LOGIN_FLOW_TAG, "一键登录token为空")
                        return
                    }
                    val phone = realPhone
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        // Success handling starts activities, so it is moved onto the UI handler
                        // when the callback runs off the main thread.
                        LightExecutor.getUIHandler().post { handleLoginRegisterSuccess(resp.token, resp.mapUser(), "86", phone, "fastLogin") }
                    } else {
                        // from is "fastLogin", so REGISTER_CHANNEL becomes 0.
                        handleLoginRegisterSuccess(resp.token, resp.mapUser(), "86", phone, "fastLogin")
                    }
                }
            }

        })
    }

    /**
     * 封号页
     */
    fun banDialog(message: String, realPhone: String) {

        // An empty server message falls back to the local appeal text.
        BanDialog(AppListenerHelper.getTopActivity(),
                if (TextUtils.isEmpty(message)) CornerStone.getContext().getString(cn.syvefen.android.component.login.R.string.c_lg_account_ban_to_appeal) else message
        ,object : BanDialog.OnClickListener {
            override fun onYes() {
                // Yes asks for a complaint url by area "86" and phone.
                AccountService.getComplainUrl("86", realPhone, object : IHttpCallback<ComplainUrlBean?> {
                    override fun onNext(data: ComplainUrlBean?) {
                        // A null response body or an empty url does nothing.
                        if (data != null && !TextUtils.isEmpty(data.url)) {
                            quickJumpH5(data.url, null)
                        }
                    }
                    // Errors fetching the url are ignored.
                    override fun onError(errCode: Int, msg: String?) {}
                })
            }

            // No does nothing beyond what the dialog does on its own.
            override fun onNo() {

            }
        }).show()
    }

    /**
     * 协议
     * @param clickSpanCallback
     * @return
     */
    fun getContractContent(clickSpanCallback: () -> Unit): SpannableStringBuilder {
        // Both texts come from resources, so the spans below are placed by searching for them
        // rather than by fixed offsets.
        val protocolText = CornerStone.getContext().getString(cn.syvefen.android.component.login.R.string.ring_protocol)
        val privacyText = CornerStone.getContext().getString(cn.syvefen.android.component.login.R.string.privacy_policy)
        // The text is a prefix, the protocol name, "和" and the privacy name.
        val str = "我已阅读并同意$protocolText" + "和$privacyText"
        val protocolContent =  SpannableStringBuilder(str)
        // indexOf finds the first occurrence: with the 7-character prefix, ring is 7 unless the
        // protocol text also appears inside the prefix.
        val ring = str.indexOf(protocolText)
        // Everything before the protocol name is clickable and calls the caller's callback.
        protocolContent.setSpan(object : ClickSpan() {
            override fun onClick(widget: View) {
                clickSpanCallback()
            }
        },0,ring,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocolContent.setSpan(ForegroundColorSpan(Color.parseColor("#bababa")),0,ring,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The protocol name spans ring to ring+length, e.g. 7..13 for a 6-character name, and
        // opens the agreement page.
        protocolContent.setSpan(object : ClickSpan() {
            override fun onClick(widget: View) {
                quickJumpH5(Const.H5URL.AGREEMENT, null)
            }
        },ring,ring + protocolText.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocolContent.setSpan(ForegroundColorSpan(CornerStone.getContext().getResources().getColor(R.color.brarilio_main_color)),ring,ring + protocolText.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // With the example above, the privacy name starts at 14, one character after the "和" at
        // 13.
        val privacy = str.indexOf(privacyText)
        protocolContent.setSpan(object : ClickSpan(){
            override fun onClick(widget: View) {
                quickJumpH5(Const.H5URL.PRIVACY_POLICY, null)
            }
        },privacy,privacy + privacyText.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Both document names share the main color; the prefix alone is grey.
        protocolContent.setSpan(ForegroundColorSpan(CornerStone.getContext().getResources().getColor(R.color.brarilio_main_color)),privacy,privacy + privacyText.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return protocolContent
    }

    //新用户协议
    fun getContractContent(content : String?, loginPhoneInfo : FastLoginActivity.Params, clickSpanCallback: () ->Unit):SpannableStringBuilder?{
        // The offsets below are fixed, so content must be at least 21 characters or setSpan throws
        // IndexOutOfBoundsException.
        var protocolContent = SpannableStringBuilder(content)
        protocolContent?.let {
            // Characters 0 to 5 are clickable, call the callback and are grey.
            it.setSpan(object : ClickSpan() {
                override fun onClick(widget: View) {
                    clickSpanCallback()
                }
            },0,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(Color.parseColor("#bababa")),0,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Characters 7 to 14 open the agreement and 16 to 20 the privacy policy; characters 6
            // and 15 stay unstyled.
            it.setSpan(ForegroundColorSpan(Color.parseColor("#130000")),7,15,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(object : ClickSpan() {
                override fun onClick(widget: View) {
                    quickJumpH5(Const.H5URL.AGREEMENT, null)
                }
            },7,15,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(Color.parseColor("#130000")),16,21,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(object : ClickSpan() {
                override fun onClick(widget: View) {
                    quickJumpH5(Const.H5URL.PRIVACY_POLICY, null)
                }
            },16,21,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The extra protocol name from the params is appended after the content with its own
            // link to protocolUrl.
            val addContract = SpannableStringBuilder(loginPhoneInfo.protocolName)
            addContract.setSpan(ForegroundColorSpan(Color.parseColor("#130000")),0,addContract.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            addContract.setSpan(object : ClickSpan() {
                override fun onClick(widget: View) {
                    quickJumpH5(loginPhoneInfo.protocolUrl, null)
                }
            },0,addContract.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // append changes and returns the same builder, so the result is the content with the
            // extra link at its end.
            return it.append(addContract)
        }
        return protocolContent
    }

    //新用户协议
    fun getContractContent(context: Activity, content: String?, loginPhoneInfo: FastLoginActivity.Params): SpannableStringBuilder {
        // Here the content is left unstyled; only the appended protocol name is a link.
        val protocolContent = SpannableStringBuilder(content)

        val addContract = SpannableStringBuilder(loginPhoneInfo.protocolName)
        val color = CornerStone.getContext().resources.getColor(cn.syvefen.android.component.login.R.color.brarilio_main_color)
        // The main color is passed into ClickSpan instead of a separate color span.
        addContract.setSpan(object : ClickSpan( color) {
            override fun onClick(widget: View) {
                quickJumpH5(loginPhoneInfo.protocolUrl, null)
            }
        }, 0, addContract.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Returns the content followed by the linked protocol name.
        return protocolContent.append(addContract)
    }

    //引导帖
    @SuppressLint("CheckResult")
    fun getGuideText() {
        // Runs on whatever scheduler getGuideText delivers on; the subscription is not kept.
        PostApiService.getGuideText().subscribe { hashMap: Map<*, *> ->
            try {
                // A missing or non-string key ends the try block: the casts or !! throw, the
                // exception is printed, and a value stored before it stays set.
                val noobGuide = hashMap["NOOB_GUIDE"] as String?
                val loveBell = hashMap["LOVE_BELL"] as String?
                if (noobGuide!!.contains("\"")) {
                    // Every double quote is removed, e.g. "\"hi\"" becomes "hi"; text without
                    // quotes is stored as it is.
                    ApiConstants.guide_content = noobGuide.replace("\"".toRegex(), "")
                } else {
                    ApiConstants.guide_content = noobGuide
                }
                // Processed only if NOOB_GUIDE did not throw first.
                if (loveBell!!.contains("\"")) {
                    ApiConstants.love_bell_content = loveBell.replace("\"".toRegex(), "")
                } else {
                    ApiConstants.love_bell_content = loveBell
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun toDefaultComplain(area: String, phone: String, userIdEcpt: String = "") {
        // The keys area, phone and userIdEcpt are passed to the report page.
        val params = HashMap<String?, String?>()
        params["area"] = area
        // The phone is passed through DataCenter.getEcptPhone before it is sent.
        params["phone"] = DataCenter.getEcptPhone(phone)
        // Without an id the value is an empty string.
        params["userIdEcpt"] = userIdEcpt
        quickJumpH5(Const.H5URL.REPORT, params)
    }
}
