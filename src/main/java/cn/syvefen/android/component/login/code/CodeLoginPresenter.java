/*
 * Drives a phone-plus-verification-code login: login() calls the account service, then on success
 * saves the session, refreshes A/B test config and chooses the next screen, or on failure routes
 * the error to a dialog, a web page or a complaint flow. The view passed in is also cast to
 * CodeLoginActivity, BaseActivity, Activity and Context, so it must be that activity. A delayed
 * warning is armed when the request starts and cancelled with the same code on the failure paths
 * and in each branch of validInfoComplete(), so a login that never reaches one of those points
 * lets it fire.
 */
package cn.syvefen.android.component.login.code;

import android.app.Activity;
import android.content.Context;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.push.PushUtils;
import cn.syvefen.android.client.component.middle.platform.utils.ABTestHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.TableUser;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.util.LoginFlowControl;
import cn.syvefen.android.component.login.util.LoginFlowTrack;
import cn.syvefen.android.component.login.util.LoginWarn;
import cn.syvefen.android.component.login.util.MeasureRequired;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABTestSDK;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.utils.SPHelper;
import cn.syvefen.lib.abtest.Exp;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.quadavan.baseutility.Utility;

import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

@SuppressWarnings("ALL")
class CodeLoginPresenter extends MartianPresenter<IView, Model> {
    /**
     * The view is stored by the base presenter as iView; later methods cast it to several activity
     * types.
     */
    CodeLoginPresenter(IView iView) {
        super(iView);
    }

    @Override
    protected Model createModel() {
        return new Model();
    }

    /**
     * Shows the loading tip and arms the delayed CODE_LOGIN warning before issuing the request;
     * the callbacks below undo both depending on the outcome.
     */
    void login(String areaCode, String phone, String code) {
        CodeLoginActivity activity = (CodeLoginActivity) iView;
        iView.showTipLoading(true);
        SWarner.errorDelay(LoginWarn.CODE_LOGIN.getCode(), LoginWarn.CODE_LOGIN.getDesc(), LoginWarn.CODE_LOGIN.getDelayMillis());
        AccountService.loginByCode(areaCode, phone, code, new SimpleHttpCallback<LoginResp>() {
            @Override
            public void onNext(LoginResp loginResp) {
                SLogKt.SLogApi.d("login_flow", "验证码登录成功");
                LoginFlowTrack.INSTANCE.trackLoginFlow("NET_SUCCESS_CODE_LOGIN", "验证码登录接口调用成功");
                // The tip text is set before the response is inspected, so it changes for both
                // successful and failed results.
                iView.setTip(CornerStone.getContext().getString(R.string.c_lg_send_to_only) + phone);
                if (loginResp != null) {
                    // Counts as success when the server flags it or sends no failure info at all;
                    // only a non-null loginFailInfo with loginSuccess false takes the error
                    // branch.
                    if (loginResp.loginSuccess || loginResp.loginFailInfo == null) {
                        loginSuccess(loginResp, areaCode, phone);
                        Utility.getInstance().uploadDeviceId();
                    } else {
                        SWarner.cancel(LoginWarn.CODE_LOGIN.getCode());
                        iView.showTipLoading(false);
                        handleError(loginResp.loginFailInfo, phone, areaCode);
                        LoginFlowTrack.INSTANCE.trackLoginFlow("CODE_LOGIN_FAIL", "验证码登录结果失败"+loginResp.loginFailInfo.failCode);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                SWarner.cancel(LoginWarn.CODE_LOGIN.getCode());
                // A network or server error clears the entered code so the user must type it
                // again.
                iView.clearCode();
                iView.showTipLoading(false);
                SLogKt.SLogApi.d("login_flow", "验证码登录失败");
                LoginFlowTrack.INSTANCE.trackLoginFlow("NET_FAIL_CODE_LOGIN", "验证码登录接口调用失败"+code+" "+error);
                SWarner.warnForNet(code, 101103001, "code:" + code + " " + error);
                // 10003 shows a ban dialog with the server message, 10005 treats the error text as
                // a page address and opens it, and any other code bumps the activity's
                // verifyCodeErrorCount and shows the message in a dialog.
                switch (code) {
                    case 10003:
                        iView.showBanDialog(error);
                        break;
                    case 10005:
                        Login.quickJumpH5(error, null);
                        break;
                    default:
                        activity.verifyCodeErrorCount++;
                        DialogUtils.y(activity, error);
                }
            }
        });
    }

    /**
     * Returns silently when the view or failure info is null, and stops when
     * Login.handleLoginFailed reports it handled the failure; otherwise promptWay "POPUP" shows a
     * dialog and "OPEN_URL" opens visitUrl, and any other value does nothing.
     */
    private void handleError(LoginResp.LoginFailInfo loginFailInfo, String phone, String areaCode) {
        if (null == iView ||
                null == loginFailInfo) {
            return;
        }
        if (Login.handleLoginFailed(loginFailInfo, phone, areaCode)) {
            return;
        }
        if ("POPUP".equals(loginFailInfo.promptWay)) {
            RingDialogConfig config = new RingDialogConfig();
            // The fragment is created before the config is filled in so the button lambdas can
            // capture it to dismiss themselves.
            RingDialogFragment fragment = RingDialogFragment.newInstance(config);
            config.title(loginFailInfo.popupTitle);
            config.verticalMargin(24, 0);
            config.text(loginFailInfo.popupTxt);
            config.verticalMargin(12, 24);
            config.button(true, CornerStone.getContext().getString(R.string.c_lg_close), R.style.No_Button_1, v -> fragment.dismiss());
            config.verticalMargin(0, 24);
            // Confirming forwards the server's failCode to the complaint screen through
            // handleComplain().
            config.button(true, CornerStone.getContext().getString(R.string.c_lg_confirm), R.style.Yes_Button_1, v -> {
                handleComplain(loginFailInfo.failCode);
                fragment.dismiss();
            });
            fragment.show(((BaseActivity) iView).getSupportFragmentManager(), "");
        } else if ("OPEN_URL".equals(loginFailInfo.promptWay)) {
            Login.quickJumpH5(loginFailInfo.visitUrl, null);
        }
    }

    private void handleComplain(String code) {
        if (null != iView) {
            iView.go2Complain(code);
        }
    }


    /**
     * Records the success event, persists the session, then hands the encrypted user id, phone and
     * area code to the shared login flow.
     */
    private void loginSuccess(LoginResp resp, String areaCode, String phone) {
        LYBTrack.onPerfEvent("LoginRegeister_LoginSuccess", "from", "codeLogin");
        saveLoginData(resp.token, resp.mapUser(), areaCode, phone);
        LoginFlowControl.INSTANCE.loginFinishCallBack(resp.userIdEcpt, phone, areaCode);
    }


    /**
     * 保存登录相关信息
     */
    private void saveLoginData(String token, Mine mine, String areaCode, String phone) {
        DataCenter.updateWhenUserLogin(mine, token);
        TableUser.putUser(mine);
        PushUtils.reportImInfo(true);
        PushUtils.setNotifySettingType(mine.pushReceiveScope);
        Exp.resync();
        // Screen routing waits for this request: validInfoComplete() runs from both onError and
        // onNext, so a failed A/B fetch still lets login continue, just without the new config.
        ABTestSDK.getConfigV2(new SimpleHttpCallback<ABResult>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                LoginFlowTrack.INSTANCE.trackLoginFlow("NET_FAIL_ABTEST", "ABTest接口调用失败: "+errorCode+errorMessage);
                validInfoComplete();
            }
            @Override
            public void onNext(ABResult result) {
                LoginFlowTrack.INSTANCE.trackLoginFlow("NET_SUCCESS_ABTEST", "ABTest接口调用成功");
                ABTestHelper.tempAbV2String(result);
                ABTestHelper.handleABTestNew(result);
                validInfoComplete();
            }
        });
        // Runs right after the A/B request is issued, not inside its callbacks.
        SPHelper.cacheLoginData(areaCode, phone, token);

    }

    /**
     * Picks the post-login screen from the stored user. Any missing profile field (null signature,
     * gender or avatarName, or birthday 0) sends the user to sex choice; a complete profile goes
     * to the main screen when the camera permissions are all granted or the permission flag was
     * already set, and to goPlanet() otherwise.
     */
    private void validInfoComplete() {
        Mine user = DataCenter.getUser();
        boolean validInfoComplete = user.signature == null || user.birthday == 0L
                || user.gender == null || user.avatarName == null;
        if (validInfoComplete) {
            LoginFlowTrack.INSTANCE.trackLoginFlow("SKIP_PAGE_SEX_CHOOSE", "进入性别选择页");
            // Setting the flag here means a later login with a complete profile takes the
            // main-screen branch even without camera permissions.
            SPUtils.put(R.string.c_lg_sp_set_permissions, true);
            RingRouter.instance().route("/login/SexChoice").navigate();
            iView.finish();
            SWarner.cancel(LoginWarn.CODE_LOGIN.getCode());
        } else if (Permissions.hasAllPermissions((Context) iView, CameraCallback.PERMISSIONS) || SPUtils.getBoolean(R.string.c_lg_sp_set_permissions)) {
            SPUtils.put(R.string.c_lg_sp_set_permissions, true);
            SWarner.cancel(LoginWarn.CODE_LOGIN.getCode());
            Activity activity = (Activity) iView;
            // Navigation waits for the MeasureRequired callback; if the activity was destroyed
            // meanwhile, the jump and finish are skipped.
            new MeasureRequired().isMeasureRequired(result -> {
                if (activity.isDestroyed()) {
                    return;
                }
                Login.quickJumpMain(0, true, "codeLogin");
                iView.finish();
            });
        } else {
            SWarner.cancel(LoginWarn.CODE_LOGIN.getCode());
            iView.goPlanet();
        }
    }
}
