/*
 * Static wrappers over the account HTTP API. Each method builds a call on the IAccountApi service
 * from a RingApiFactory, mostly ApiConstants.ACCOUNT and APIA for the complain-URL lookups. It
 * passes that call to toSubscribe with either the caller's IHttpCallback or an internal
 * SimpleHttpCallback. Phone numbers go through DataCenter.getEcptPhone, and passwords are
 * MD5-hashed and hex-encoded before they are sent. The SmAntiFraud device id is attached to
 * activation, login and registration. getToken links the token fetch to the IM login and schedules
 * refreshToken ten seconds after a fresh token arrives.
 */
package cn.syvefen.android.square;

import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.URLUtil;
import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.square.bean.UnregisterInfo;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.HexUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.quadavan.baseutility.Utility;

import com.ishumei.smantifraud.SmAntiFraud;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Map;

import retrofit2.http.FieldMap;
import logging.Logger2;


public class AccountService {
    /**
     * Android id, MAC address and web UA may be null; each null is replaced by an empty string so
     * the request carries no null fields.
     */
    public static void activate() {
        MartianApp martianApp = MartianApp.getInstance();
        String androidId = DeviceUtils.getAndroidId(martianApp);
        String macAddress = DeviceUtils.getMacAddress(martianApp);
        String webUa = DeviceUtils.getWebUa(martianApp);
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).activate(DeviceUtils.getDeviceId(), "android", "", androidId == null ? "" : androidId, macAddress == null ? "" : macAddress, webUa == null ? "" : webUa, "", SmAntiFraud.getDeviceId()), new SimpleHttpCallback<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                // Boolean.TRUE.equals also covers a null response. Only an explicit true stores
                // the activated flag in SP, and any other result leaves the flag untouched.
                if (Boolean.TRUE.equals(success)) {
                    SPUtils.put(R.string.sp_device_activate, Boolean.TRUE);
                }
            }
        }, false);
    }

    /**
     * The type is forwarded unchanged, and the server's answer is ignored by the empty onNext.
     */
    public static void activateIMEI(int type) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).activateIMEI(DeviceUtils.getDeviceId(), DeviceUtils.getIMEI(CornerStone.getContext()), type, "", "", ""), new SimpleHttpCallback<Boolean>() {
            @Override
            public void onNext(Boolean success) {
            }
        }, false);
    }

    public static void affirmCancel(String code, IHttpCallback<UnregisterInfo> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).affirmCancel1(), iHttpCallback);
    }

    /**
     * Inputs are checked in order area code, then phone, and only the first empty one is reported.
     * The error goes to onError(-1, ...) on the calling thread and no request is made. The login
     * type is sent as the literal "PHONE_NUMBER".
     */
    public static void fastLogin(String areaCode, String phone, IHttpCallback<LoginResp> iHttpCallback) {
        if (TextUtils.isEmpty(areaCode)) {
            iHttpCallback.onError(-1, "区号为空");
        } else if (TextUtils.isEmpty(phone)) {
            iHttpCallback.onError(-1, "手机号为空");
        } else {
            String ecptPhone = DataCenter.getEcptPhone(phone);
            RingApiFactory apiFactory = ApiConstants.ACCOUNT;
            apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).oneKeylogin(areaCode, ecptPhone, SmAntiFraud.getDeviceId(), "PHONE_NUMBER"), iHttpCallback, false);
        }
    }

    /**
     * This overload always sends an empty type; the four-argument overload at the end forwards the
     * caller's type instead.
     */
    public static void getComplainUrl(String areaCode, String phone, IHttpCallback<ComplainUrlBean> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.APIA;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).getComplainUrl(areaCode, DataCenter.getEcptPhone(phone), ""), iHttpCallback, false);
    }

    public static void getMobile(String token, IHttpCallback<String> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).getMobile(token), iHttpCallback, false);
    }

    public static void getTeenagerConfig(IHttpCallback<FuncSetting> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).getTeenagerConfig(), iHttpCallback, false);
    }

    /**
     * Every path ends in ImHelper.login(). DataCenter.hasGetToken is set before any request, so
     * only the first call fetches a token and later calls go straight to login. Setting it early
     * also means a second call made while the first request is still running does not fetch again.
     * With no stored token, nothing is fetched and login runs directly.
     */
    public static void getToken() {
        ImHelper.hasGetTokenLogin = false;
        if (DataCenter.hasGetToken) {
            ImHelper.getInstance().login();
            return;
        }
        DataCenter.hasGetToken = true;
        if (TextUtils.isEmpty(DataCenter.getToken())) {
            ImHelper.getInstance().login();
            return;
        }
        // Example: on the first call with a stored token, the flag is set and getToken is
        // requested. A reply "abc" is stored, then login runs, and ten seconds later refreshToken
        // fires.
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).getToken(), new SimpleHttpCallback<String>() {
            @Override
            public void onError(int code, String message) {
                // On failure the IM login still proceeds, using whatever token was already stored.
                super.onError(code, message);
                ImHelper.getInstance().login();
            }

            @Override
            public void onNext(String token) {
                // An empty token is not stored; login proceeds with the previous one.
                if (TextUtils.isEmpty(token)) {
                    ImHelper.getInstance().login();
                    return;
                }
                DataCenter.putToken(token);
                ImHelper.getInstance().login();
                // Total time and interval are both 10 000 ms, so this acts as a one-shot
                // ten-second delay. onTick does nothing and only onFinish matters.
                new CountDownTimer(10000L, 10000L) {
                    @Override
                    public void onFinish() {
                        AccountService.refreshToken();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                }.start();
            }
        });
    }

    /**
     * The area code is sent as given; only the phone is passed through getEcptPhone.
     */
    public static void isRegistered(String areaCode, String phone, IHttpCallback<Map<String, Object>> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).isRegistered(areaCode, DataCenter.getEcptPhone(phone)), iHttpCallback);
    }

    /**
     * Same validation order as fastLogin, with the code checked last. The login type is sent as
     * the literal "CODE".
     */
    public static void loginByCode(String areaCode, String phone, String code, IHttpCallback<LoginResp> iHttpCallback) {
        if (TextUtils.isEmpty(areaCode)) {
            iHttpCallback.onError(-1, "区号为空");
        } else if (TextUtils.isEmpty(phone)) {
            iHttpCallback.onError(-1, "手机号为空");
        } else if (TextUtils.isEmpty(code)) {
            iHttpCallback.onError(-1, "验证码为空");
        } else {
            String ecptPhone = DataCenter.getEcptPhone(phone);
            RingApiFactory apiFactory = ApiConstants.ACCOUNT;
            apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).loginByCode(areaCode, ecptPhone, code, SmAntiFraud.getDeviceId(), "CODE"), iHttpCallback, false);
        }
    }

    /**
     * The password is never sent as typed. It is MD5-hashed, which gives a 16-byte digest, and
     * HexUtils turns that digest into a string.
     */
    public static void loginByPwd(String areaCode, String phone, String password, IHttpCallback<LoginResp> iHttpCallback) {
        if (TextUtils.isEmpty(areaCode)) {
            iHttpCallback.onError(-1, "区号为空");
        } else if (TextUtils.isEmpty(phone)) {
            iHttpCallback.onError(-1, "手机号为空");
        } else if (TextUtils.isEmpty(password)) {
            iHttpCallback.onError(-1, "密码为空");
        } else {
            String encodeHexStr = HexUtils.encodeHexStr(MD5Utils.md5(password));
            String ecptPhone = DataCenter.getEcptPhone(phone);
            RingApiFactory apiFactory = ApiConstants.ACCOUNT;
            apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).loginByPwd(areaCode, ecptPhone, encodeHexStr, SmAntiFraud.getDeviceId()), iHttpCallback, false);
        }
    }

    public static void logout(IHttpCallback<Object> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).logout(), iHttpCallback, false);
    }

    /**
     * The login check happens when the timer fires, not when it was scheduled. A user who logged
     * out in the meantime therefore triggers no refresh. The result is only logged.
     */
    private static void refreshToken() {
        if (!DataCenter.isLogin()) {
            return;
        }
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).refurbishToken(), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object result) {
                Logger2.log(result);
            }
        });
    }

    /**
     * Validation and password hashing match loginByPwd. extra is forwarded unchanged.
     */
    public static void register(String areaCode, String phone, String password, String extra, IHttpCallback<LoginResp> iHttpCallback) {
        if (TextUtils.isEmpty(areaCode)) {
            iHttpCallback.onError(-1, "区号为空");
        } else if (TextUtils.isEmpty(phone)) {
            iHttpCallback.onError(-1, "手机号为空");
        } else if (TextUtils.isEmpty(password)) {
            iHttpCallback.onError(-1, "密码为空");
        } else {
            String encodeHexStr = HexUtils.encodeHexStr(MD5Utils.md5(password));
            String ecptPhone = DataCenter.getEcptPhone(phone);
            RingApiFactory apiFactory = ApiConstants.ACCOUNT;
            apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).register(areaCode, ecptPhone, encodeHexStr, SmAntiFraud.getDeviceId(), extra), iHttpCallback);
        }
    }

    /**
     * No input checks are made here: empty values go to the server as they are, apart from the
     * phone passing through getEcptPhone.
     */
    public static void smsCode(String areaCode, String phone, String type, IHttpCallback<Object> iHttpCallback, String extra, String extraType) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).smsCode(areaCode, DataCenter.getEcptPhone(phone), type, extra, extraType), iHttpCallback, false);
    }

    public static void smsEmailCode(String email, IHttpCallback<Object> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).smsEmailCode(email), iHttpCallback);
    }

    /**
     * Unlike the login methods, this does not check for empty inputs. The password is hashed the
     * same way as in loginByPwd and register.
     */
    public static void updatePassword(String areaCode, String phone, String password, IHttpCallback<Boolean> iHttpCallback) {
        String encodeHexStr = HexUtils.encodeHexStr(MD5Utils.md5(password));
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).updatePassword(areaCode, DataCenter.getEcptPhone(phone), encodeHexStr), iHttpCallback, false);
    }

    /**
     * The map is forwarded to the API unchanged.
     */
    public static void updateUserInfoV2(@FieldMap Map<String, String> map, IHttpCallback<UpdateResponse> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).updateUserInfoV2(map), iHttpCallback);
    }

    /**
     * Runs only for a logged-in user who is not a visitor. The Utility device id is UTF-8
     * URL-encoded before sending, and the response is ignored.
     */
    public static void uploadDeviceInfo() {
        if (!DataCenter.isLogin() || DataCenter.isVisitor()) {
            return;
        }
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).deviceInfo(URLUtil.encodeUtf8(Utility.getInstance().getDeviceId())), new SimpleHttpCallback<Boolean>() {
            @Override
            public void onNext(Boolean success) {
            }
        }, false);
    }

    public static void validateAliCode(String code, IHttpCallback<Boolean> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).validateAliCode(code), iHttpCallback);
    }

    /**
     * The phone goes through getEcptPhone; code and type are forwarded unchanged.
     */
    public static void validateCode(String areaCode, String phone, String code, String type, IHttpCallback<Boolean> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).validateCode(areaCode, DataCenter.getEcptPhone(phone), code, type), iHttpCallback, false);
    }

    public static void validateEmailCode(String email, String code, IHttpCallback<Boolean> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).validateEmailCode(email, code), iHttpCallback, false);
    }

    public static void validateInviteCode(String inviteCode, IHttpCallback<Object> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).validateInviteCode(inviteCode), iHttpCallback, false);
    }

    public static void validateUserNew(IHttpCallback<Boolean> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).validateUserNew(), iHttpCallback, false);
    }

    public static void withDrawCancel(IHttpCallback<Boolean> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.ACCOUNT;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).withdrawCancel(), iHttpCallback);
    }

    /**
     * Same request as the three-argument overload, except that the caller chooses the type.
     */
    public static void getComplainUrl(String areaCode, String phone, String type, IHttpCallback<ComplainUrlBean> iHttpCallback) {
        RingApiFactory apiFactory = ApiConstants.APIA;
        apiFactory.toSubscribe(apiFactory.service(IAccountApi.class).getComplainUrl(areaCode, DataCenter.getEcptPhone(phone), type), iHttpCallback, false);
    }
}
