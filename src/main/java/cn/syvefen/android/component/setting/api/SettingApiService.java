/*
 * Static entry points that pick a RingApiFactory, get an ISettingApi proxy from it, and pass the
 * chosen endpoint's Observable together with the caller's SimpleHttpCallback to that factory's
 * toSubscribe. Every method returns void and keeps no state, so callers see results only through
 * the callback. The factory a method uses decides which backend it reaches: USER for customization
 * and visibility, APIA for privacy, INCREASE for SMS.
 */
package cn.syvefen.android.component.setting.api;

import cn.syvefen.android.component.setting.bean.SecretSmsBody;
import cn.syvefen.android.component.setting.bean.SendSecretSms;
import cn.syvefen.android.component.setting.bean.SettingBean;
import cn.syvefen.android.component.setting.bean.UserPrivateBean;
import cn.syvefen.android.component.setting.bean.UserVisibleStatusBean;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiFactory;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;

public class SettingApiService {

    /**
     * 获取换装状态
     */
    public static void getCustomizationState(SimpleHttpCallback<SettingBean> httpCallback) {
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(ISettingApi.class).getCustomization(), httpCallback);
    }

    /**
     * 设置换装状态
     */
    public static void setCustomizationState(int newState, SimpleHttpCallback<Boolean> httpCallback) {
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(ISettingApi.class).setCustomization(newState), httpCallback);
    }

    /**
     * 获取个人隐私设置
     */
    public static void getUserPrivate(SimpleHttpCallback<UserPrivateBean> httpCallback) {
        // Privacy reads and writes go through APIA, unlike the USER factory used by the
        // customization methods above.
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(ISettingApi.class).getUserPrivate(), httpCallback);
    }

    /**
     * 设置个人私密设置
     */
    public static void updateUserPrivate(String settingKey, int settingValue, SimpleHttpCallback<Boolean> httpCallback) {
        RingApiFactory factory = ApiConstants.APIA;
        factory.toSubscribe(factory.service(ISettingApi.class).updateUserPrivate(settingKey, settingValue), httpCallback);
    }

    /**
     * 设置在线状态
     */
    public static void setUserOnlineStatus(boolean enable, SimpleHttpCallback<Object> httpCallback) {
        // The enable flag becomes the isVisible query parameter, and the Object result type means
        // callers receive whatever payload the response carries.
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(ISettingApi.class).setUserOnlineStatus(enable), httpCallback);
    }

    /**
     * 获取在线状态
     */
    public static void getUserVisibleSetting(SimpleHttpCallback<UserVisibleStatusBean> httpCallback) {
        RingApiFactory factory = ApiConstants.USER;
        factory.toSubscribe(factory.service(ISettingApi.class).getUserVisibleSetting(), httpCallback);
    }

    /**
     * 获取可发短信的次数
     */
    public static void getSmsRemainTimes(SimpleHttpCallback<Integer> httpCallback) {
        RingApiFactory factory = ApiConstants.INCREASE;
        factory.toSubscribe(factory.service(ISettingApi.class).getSmsRemainTimes(), httpCallback);
    }

    /**
     * 发送短信
     */
    public static void sendSms(SimpleHttpCallback<SendSecretSms> httpCallback, ArrayList<String> userId) {
        // The id list is handed straight to SecretSmsBody and posted as the request body; the
        // callback is the first parameter here, unlike every other method in this class.
        SecretSmsBody body = new SecretSmsBody(userId);
        RingApiFactory factory = ApiConstants.INCREASE;
        factory.toSubscribe(factory.service(ISettingApi.class).sendSms(body), httpCallback);
    }

}
