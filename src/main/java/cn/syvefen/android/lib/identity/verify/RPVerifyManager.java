/*
 * Starts face-verification sessions through ZIMFacade and passes each non-null result to an
 * RPVerifyCallBack. One shared instance is reached through getInstance. startVerify calls verify
 * with no config map. The three-argument startVerifyByNative fills in getDefaultConfig and hands
 * off to the overload that takes a config. install and getMetaInfos call the SDK's static methods
 * directly.
 */
package cn.syvefen.android.lib.identity.verify;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;

import java.util.HashMap;

/**
 * Description : 认证
 */
public class RPVerifyManager {

    private static final String WAVES_DETECTING_COLOR = "#25D4D0"; //进度条和提示文字颜色
    private static final String ERROR_TEXT_COLOR = "#282828";  //错误提示框内字体颜色
    private static final String WAVES_BG_COLOR = "#EDEDED";  //进度条底色

    private RPVerifyManager(){

    }

    /**
     * The JVM initializes SingletonHolder only when this method first touches it, so the instance
     * is created lazily and only once.
     */
    public static RPVerifyManager getInstance(){
        return SingletonHolder.instance;
    }

    private static class SingletonHolder{
        private static RPVerifyManager instance = new RPVerifyManager();
    }

    /**
     * A new facade is built on every call. The listener returns true after every response, and it
     * drops the response when either the response or callBack is null.
     */
    public void startVerify(Context context, String certifyId, boolean certifyCallbackByCertifyForResult, RPVerifyCallBack callBack){
        ZIMFacade zimFacade = ZIMFacadeBuilder.create(context);
        zimFacade.verify(certifyId, certifyCallbackByCertifyForResult, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse zimResponse) {
                if (zimResponse != null && callBack != null) {
                    callBack.onVerifyFinish(zimResponse);
                }
                return true;
            }
        });
    }

    /**
     * SDK默认配置参数
     */
    public HashMap getDefaultConfig() {
        // Every value stored here is a string, so the map can be passed on where the other
        // overload expects HashMap<String, String>.
        HashMap config = new HashMap<String, Object>();

        //竖屏设置
        config.put("ext_params_key_screen_orientation", "ext_params_val_screen_port");

        //开启视频
        config.put("ext_params_key_use_video", "true");

        config.put("ext_params_key_ocr_bottom_button_color", "#FF0000");

        //自定义进度条颜色
        config.put("ext_params_key_face_progress_color", WAVES_DETECTING_COLOR);
        return config;
    }

    /**
     * 安装
     * @param context
     */
    public void install(Context context){
        ZIMFacade.install(context);
    }

    /**
     * 获取metaInfos参数
     * @param context
     */
    public String getMetaInfos(Context context) {
        // The SDK is queried twice. A null or empty first result becomes the empty string;
        // otherwise the value of the second call is returned.
        return TextUtils.isEmpty(ZIMFacade.getMetaInfos(context)) ? "" : ZIMFacade.getMetaInfos(context);
    }

    /**
     * 以SDK内部方式接入
     * @param context
     * @param certifyId 认证ID
     * @param certifyCallbackByCertifyForResult 设置SDK回调方式，设置为true为采用SDK内部定义的回调返回方式，建议使用此方式；若设置为false则采用ZIMCallback方式。
     * @param callBack
     */
    public void startVerifyByNative(Context context, String certifyId, boolean certifyCallbackByCertifyForResult, RPVerifyCallBack callBack){
        // The default config map is passed in unchecked as the typed config parameter.
        startVerifyByNative(context, certifyId, certifyCallbackByCertifyForResult, getDefaultConfig(), callBack);
    }

    /**
     * 以SDK内部方式接入
     * @param context
     * @param certifyId
     * @param certifyCallbackByCertifyForResult 设置SDK回调方式，设置为true为采用SDK内部定义的回调返回方式，建议使用此方式；若设置为false则采用ZIMCallback方式。
     * @param callBack
     */
    public void startVerifyByNative(Context context, String certifyId, boolean certifyCallbackByCertifyForResult, HashMap<String, String> config, RPVerifyCallBack callBack){
        ZIMFacade zimFacade = ZIMFacadeBuilder.create(context);
        // Same flow as startVerify, except that the caller's config map goes to verify as well.
        zimFacade.verify(certifyId, certifyCallbackByCertifyForResult, config, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse zimResponse) {
                if (zimResponse != null && callBack != null) {
                    callBack.onVerifyFinish(zimResponse);
                }
                return true;
            }
        });
    }
}
