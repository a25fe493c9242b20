/*
 * Loads an operation configuration from the server and turns a loaded configuration into a
 * navigation action. getOperationConfig builds the nested IOperationConfig interface through the
 * APIA helper and subscribes the callback. operationJumpAction reads the config's type and target
 * to choose a RingRouter route and its extras. The two methods share no state, so the caller
 * fetches the config first and passes it in.
 */
package cn.syvefen.android.component.startup.commonservice;

import android.content.Context;
import android.content.Intent;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.bean.OperationConfig;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.SPUtilsKeyName;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.startup.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.StorageCallback;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class CommonService {

    /**
     * giftScene is sent only when location is 4; otherwise the boxed argument is null, which
     * Retrofit leaves out of the query, so location 1 with giftScene 7 requests only location=1.
     */
    public static void getOperationConfig(int location, int giftScene, SimpleHttpCallback<OperationConfig> callback) {
        ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IOperationConfig.class).getOperationConfig(location, location == 4 ? giftScene : null), callback);
    }

    /**
     * Only types 2 and 3 read target, as a page URL and a topic name. Unknown types reach default
     * and do nothing. A null operationConfig throws on the first field read.
     */
    public static void operationJumpAction(Context context, OperationConfig operationConfig) {
        String target = operationConfig.target;
        switch (operationConfig.type) {
            //H5
            case 2:
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(target, null))
                        .navigate();
                break;
            //话题
            case 3:
                // Prefixes the target with '#', so a target of music opens the topic square for
                // #music.
                RingRouter.instance().route("/square/tagSquareActivity")
                        .withString("topic", "#" + target)
                        .navigate();
                break;
            case 4:
                // Uses build and navigates from the current top activity. SINGLE_TOP with
                // CLEAR_TOP reuses an existing home page and drops the activities above it, rather
                // than stacking a new one on tab 0.
                RingRouter.instance().build("/common/homepage")
                        .withString("tabType", String.valueOf(0))
                        .withBoolean("isLogin", false)
                        .withBoolean("isSignIn", false)
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigate(AppListenerHelper.getTopActivity());
                break;
            case 5:
                RingRouter.instance().route("/square/PostSearchActivity")
                        .withString("key_word", "")
                        .withBoolean("search", false)
                        .navigate(context);
                break;
            case 6:
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl("https://test-app.example/brarilio-star-meeting/#/entry", null))
                        .withBoolean("isShare", false).navigate();
                break;
            case 7:
                // Opens the same page as case 6, but buildUrl also receives the user's payment
                // mode as a String paymentMode parameter.
                Map<String, String> map = new HashMap<>(5);
                map.put("paymentMode", String.valueOf(DataCenter.getPaymentMode()));
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl("https://test-app.example/brarilio-star-meeting/#/entry", map))
                        .withBoolean("isShare", false).navigate();
                break;
            //自定义形象
            case 8:
                // Everything below runs only inside onGranted, so without storage permission no
                // page opens and no preference is written.
                Permissions.applyPermissions(context, new StorageCallback(true,"请开启内存卡权限") {
                    @Override
                    public void onGranted(@NotNull PermResult granted) {
                        SPUtils.put(R.string.sp_setting_custom_avatar_red_pot, true);
                        // The custom avatar address carries sex=0 for a female user and 1
                        // otherwise, plus the app version name.
                        RingRouter.instance().route("/H5/H5Activity")
                                .withString("url", H5Helper.buildUrl("https://test-app.example/brarilio-star-meeting/#/entry", null))
                                .withBoolean("isShare", false)
                                .withString("url", H5Helper.buildUrl(Const.H5URL.CUSTOM_AVATAR +
                                        "?sex=" + (DataCenter.getUser().gender == Gender.FEMALE ? 0 : 1) +
                                        "&viewport=cover&version=" + AppBuildConfig.VERSION_NAME, null)).navigate();
                        // Records avatar source 2 in the web service. The next line stores a true
                        // flag under getUserIdEcpt() followed by Face_DB, so the flag is kept per
                        // user.
                        RingRouter.instance().service(IWebService.class).setAvatarSource(2);
                        SPUtils.put(DataCenter.getUserIdEcpt() + SPUtilsKeyName.Face_DB, true);
                    }
                });
                break;
            case 9:
                // Opens the SUPER_STAR page with sourceCode fixed to 1704.
                Map<String, String> starFireMap = new HashMap<>();
                starFireMap.put("sourceCode", "1704");
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(Const.H5URL.SUPER_STAR, starFireMap))
                        .withBoolean("isShare", false).navigate();
                break;
            case 10:
                // CLEAR_TOP removes the activities above an existing chat room list instead of
                // stacking a second list.
                RingRouter.instance().route("/chatroom/ChatRoomListActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withBoolean("isShowContinue", true)
                        .withBoolean("isFloat", true)
                        .navigate(context);
                break;
            default:
                break;
        }
    }

    /**
     * giftScene is a nullable Integer so that it can be dropped from the request.
     */
    interface IOperationConfig {
        @GET("app/config/fetch")
        Observable<HttpResult<OperationConfig>> getOperationConfig(@Query("location") int location, @Query("giftScene") Integer giftScene);
    }
}
