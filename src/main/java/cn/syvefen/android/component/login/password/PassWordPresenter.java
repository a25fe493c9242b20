/*
 * Drives password login, registration and SMS-code login requests for a screen implementing IView,
 * then routes the user onward from the server's answer. A successful login or registration goes
 * through handleLoginRegisterSuccess. That method stores the user and token, refreshes the A/B
 * test config and, once that request ends either way, calls launchNewActivity to pick the next
 * screen: profile setup, the measure check, or the home page. Failures arrive either as numeric
 * codes in onError or as a fail info object in onNext. The view is cast to Activity, BaseActivity
 * and Context, so any other kind of view fails with a ClassCastException.
 */
package cn.syvefen.android.component.login.password;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.report.AccountRelationReporter;
import cn.syvefen.android.client.component.middle.platform.push.PushUtils;
import cn.syvefen.android.client.component.middle.platform.utils.ABTestHelper;
import cn.syvefen.android.client.component.middle.platform.utils.LoginEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.TableUser;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.code.CodeLoginActivity;
import cn.syvefen.android.component.login.util.LoginFlowControl;
import cn.syvefen.android.component.login.util.MeasureRequired;
import cn.syvefen.android.component.login.view.CaptchaManager;
import cn.syvefen.android.component.login.view.MeasureGuideActivity;
import cn.syvefen.android.component.login.view.TelValidActivity;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABTestSDK;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.utils.SPHelper;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.abtest.Exp;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.quadavan.baseutility.Utility;

import com.tencent.mm.opensdk.utils.Log;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

class PassWordPresenter extends MartianPresenter<IView, Model> {

    PassWordPresenter(IView iView) {
        super(iView);
    }

    void login(final String areaCode, final String phone, String password) {
        // The loading tip is hidden in both callbacks before any branching.
        iView.showTipLoading(true);
        AccountService.loginByPwd(areaCode, phone, password, new SimpleHttpCallback<LoginResp>() {
            @Override
            public void onNext(LoginResp loginResp) {
                try {
                    LoginEventUtilsV2.trackLoginRegeister_LoginDataGet(GsonUtils.entityToJson(loginResp));
                } catch (Exception e) {
                    Log.e("trackError", e.toString());
                }

                iView.showTipLoading(false);
                // A response counts as success when loginSuccess is set or no fail info came back,
                // so a response with neither still takes the success path. A null response only
                // hides the tip.
                if (loginResp != null && (loginResp.loginSuccess || loginResp.loginFailInfo == null)) {
                    loginSuccess(loginResp, areaCode, phone);
                    Utility.getInstance().uploadDeviceId();
                } else if (loginResp != null) {
                    handleError(loginResp.loginFailInfo, phone, areaCode);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                iView.showTipLoading(false);
                // Codes choose the follow-up: 10004 opens phone validation with request code
                // 20002, 10003 shows the ban dialog with the server message, and 10005 passes the
                // message to the H5 jump. Any other non-empty message is toasted, and an empty one
                // shows nothing.
                if (code == 10004) {
                    TelValidActivity.launch((Activity) iView, phone, areaCode, 20002);
                } else if (code == 10003) {
                    iView.showBanDialog(msg);
                } else if (code == 10005) {
                    Login.quickJumpH5(msg, null);
                } else if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    /**
     * 校验账号是否允许复测
     */
    private void checkMeasureRequired() {
        // The activity is captured so the asynchronous callback can drop its work if the screen
        // was destroyed in the meantime.
        Activity activity = (Activity) iView;
        new MeasureRequired().isMeasureRequired(isMeasureRequired -> {
            if (activity.isDestroyed()) {
                return;
            }
            // Both branches end by finishing the login screen.
            if (isMeasureRequired) {
                MeasureGuideActivity.launch();
            } else {
                Login.quickJumpMain1(1, true, "passwordLogin");
            }
            iView.finish();
        });
    }
    void codeLogin(String areaCode, String phone, String captchaCode, String captchaToken) {
        AccountService.smsCode(areaCode, phone, "DOLOGIN", new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String msg) {
                // Error 10100 starts captcha verification. On success it calls codeLogin again,
                // with the error message as captchaCode and the verify token, so the SMS request
                // is repeated with the captcha result. Any other error is toasted.
                if (errorCode == 10100) {
                    CaptchaManager.startVerify((Activity) iView.getContext(), msg, verifyToken -> {
                        codeLogin(areaCode, phone, msg, verifyToken);
                        return null;
                    });
                } else {
                    MateToast.showToast(msg);
                }
            }

            @Override
            public void onNext(Object resp) {
                // The code entry screen opens only after the SMS request succeeds.
                CodeLoginActivity.launch(areaCode, phone);
            }
        }, captchaCode, captchaToken);
    }

    private void handleError(LoginResp.LoginFailInfo failInfo, final String phone, final String areaCode) {
        if (iView == null || failInfo == null) {
            return;
        }
        // Login.handleLoginFailed gets the first chance. When it returns true, the failure counts
        // as handled and nothing more is shown here.
        if (Login.handleLoginFailed(failInfo, phone, areaCode)) {
            return;
        }
        if ("POPUP".equals(failInfo.promptWay)) {
            RingDialogConfig config = new RingDialogConfig();
            // The fragment is created before the buttons are configured so that the button lambdas
            // can capture it and dismiss it.
            RingDialogFragment dialogFragment = RingDialogFragment.newInstance(config);
            config.title(failInfo.popupTitle);
            config.verticalMargin(24, 0);
            config.text(failInfo.popupTxt);
            config.verticalMargin(12, 24);
            config.button(true, CornerStone.getContext().getString(R.string.c_lg_close), R.style.No_Button_1,
                    v -> {
                        dialogFragment.dismiss();
                    });
            config.verticalMargin(0, 24);
            // The confirm button opens the complaint flow with the server's fail code, then
            // dismisses the dialog.
            config.button(true, CornerStone.getContext().getString(R.string.c_lg_confirm), R.style.Yes_Button_1,
                    v -> {
                        handleComplain(failInfo.failCode);
                        dialogFragment.dismiss();
                    });
            dialogFragment.show(((BaseActivity)iView).getSupportFragmentManager(), "");
        } else if ("OPEN_URL".equals(failInfo.promptWay)) {
            Login.quickJumpH5(failInfo.visitUrl, null);
        }
    }

    private void loginSuccess(LoginResp resp, String areaCode, String phone) {
        handleLoginRegisterSuccess(resp.token, resp.mapUser(), areaCode, phone);
    }

    void register(String areaCode, String phone, String password, String code) {
        iView.showTipLoading(true);
        AccountService.register(areaCode, phone, password, code, new SimpleHttpCallback<LoginResp>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                iView.showTipLoading(false);
            }

            @Override
            public void onNext(LoginResp resp) {
                iView.showTipLoading(false);
                // Registration marks the user as new, both in the global flag and under a key
                // built from userIdEcpt. It then takes the same success path as login and sets the
                // guide flag.
                ApiConstants.isNewUser = true;
                SPUtils.put("is_new_" + resp.userIdEcpt, true);
                handleLoginRegisterSuccess(resp.token, resp.mapUser(), areaCode, phone);
                SPUtils.put("should_pop_guide", true);
                Utility.getInstance().uploadDeviceId();
            }
        });
    }

    private void handleComplain(String failCode) {
        if (iView != null) {
            iView.go2Complain(failCode);
        }
    }

    Model getModel() {
        return model;
    }

    /**
     * Returns true when the stored profile is missing data, meaning signature, gender or avatar
     * name is null or birthday is 0.
     */
    private boolean checkUserInfoComplete() {
        Mine mine = DataCenter.getUser();
        return mine.signature == null
                || mine.birthday == 0
                || mine.gender == null
                || mine.avatarName == null;
    }

    private void handleLoginRegisterSuccess(String token, Mine user, String areaCode, String phone) {
        SLogKt.SLogApi.d("PassWordPresenter", "handleLoginRegisterSuccess: ");
        // 记录登录成功UBT埋点
        PlatformUBTRecorder.onEvent("exp", "LoginRegeister_LoginSuccess");
        // The user must be stored in DataCenter here, because launchNewActivity, reached from the
        // A/B callback, reads it back through DataCenter.getUser.
        DataCenter.updateWhenUserLogin(user, token);
        TableUser.putUser(user);
        PushUtils.setNotifySettingType(user.pushReceiveScope);
        // 首页引导语
        LoginFlowControl.INSTANCE.getGuideText();

        // 更新实验
        Exp.resync();
        iView.showTipLoading(true);
        // Both callbacks hide the tip and call launchNewActivity, so navigation waits for the A/B
        // config request to finish but does not depend on it succeeding.
        ABTestSDK.getConfigV2(new SimpleHttpCallback<ABResult>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                iView.showTipLoading(false);
                launchNewActivity();
            }

            @Override
            public void onNext(ABResult result) {
                iView.showTipLoading(false);
                ABTestHelper.tempAbV2String(result);
                ABTestHelper.handleABTestNew(result);
                launchNewActivity();
            }
        });

        // These run right after the A/B request is sent, not after it completes.
        AccountRelationReporter.reportRelation();
        SPHelper.cacheLoginData(areaCode, phone, token);
    }

    private void launchNewActivity() {
        try {//登录链路上报
            LoginEventUtilsV2.trackLoginRegeister_LoginDataHandle(GsonUtils.entityToJson(DataCenter.getUser()));
        } catch (Exception e) {
            Log.e("trackError", e.toString());
        }

        // An incomplete profile goes to sex choice setup and sets the permissions flag. Because of
        // that flag, later logins reach the measure check even without camera permissions.
        if (checkUserInfoComplete()) {
            //登录链路上报
            LoginEventUtilsV2.trackLoginRegeister_LoginDataHandle("checkUserInfo=null");

            SPUtils.put(R.string.sp_set_permissions,true);
            RingRouter.instance()
                    .route("/login/SexChoice")
                    .navigate();

            iView.finish();
        } else {
            PushUtils.reportImInfo(true);
            // The measure check runs when all camera permissions are granted or the flag was set
            // earlier, and the flag is then written for later logins. Otherwise the view goes to
            // the home page without the check.
            if (Permissions.hasAllPermissions((Context) iView, CameraCallback.PERMISSIONS) || SPUtils.getBoolean(R.string.sp_set_permissions)) {
                SPUtils.put(R.string.sp_set_permissions,true);
                checkMeasureRequired();
            } else {
                iView.goHomePage();
            }
        }
    }

    @Override
    protected Model createModel() {
        return new Model();
    }
}
