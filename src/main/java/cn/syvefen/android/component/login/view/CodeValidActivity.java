/*
 * Runs the screen where the user enters an SMS verification code after the static launch() has
 * already sent one. A shared Handler runs a 60-second countdown that blocks resending. Four typed
 * characters trigger server validation. On success, the "REGISTER" type registers the phone and
 * then goes through handleLoginRegisterSuccess, which stores the user, fetches AB config and only
 * then opens the next screen. Any other type opens password reset instead.
 */
package cn.syvefen.android.component.login.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SharedElementCallback;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.transition.TransitionSet;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.report.AccountRelationReporter;
import cn.syvefen.android.client.component.middle.platform.push.PushUtils;
import cn.syvefen.android.client.component.middle.platform.utils.ABTestHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.TableUser;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.account.api.LoginService;
import cn.syvefen.android.component.login.password.ResetPasswordActivity;
import cn.syvefen.android.component.login.util.H5Const;
import cn.syvefen.android.component.login.util.LoginFlowControl;
import cn.syvefen.android.component.login.util.LoginFlowTrack;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABTestSDK;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.utils.SPHelper;
import cn.syvefen.lib.abtest.Exp;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.Tools;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.quadavan.baseutility.Utility;

import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;
import java.util.Map;

@Router(path = "/login/codeValidActivity")
@ClassExposed
@StatusBar(show = false)
public class CodeValidActivity extends BaseActivity implements IPageParams {
    /**
     * area, phone and validCodeType come from the intent extras in init. area is overwritten in
     * place without its leading "+", so later calls see the stripped value.
     */
    private String area, phone, validCodeType, email;
    TextView tvConfirm;
    EditText etCode;
    private boolean hasInit = false;
    private Handler handler = new Handler();
    /**
     * Seconds left before resend is allowed. It is reset to 60 before every post of
     * countDownRunnable.
     */
    private int time = 60;
    /**
     * Each run decrements before checking, so a start at 60 first shows (59). It reposts itself
     * every 1000 ms until the run that takes time from 1 to 0 re-enables resending.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Posts can outlive the activity. Returning here without reposting ends the chain
            // without touching destroyed views.
            if (CodeValidActivity.this.isDestroyed()){
                return;
            }
            time--;
            if (time > 0) {
                tvConfirm.setEnabled(false);
                tvConfirm.setText(getString(R.string.c_lg_repeat_send) + "(" + time + ")");
                vh.setEnabled(R.id.rlConfirm,false);
                handler.postDelayed(this, 1000);
            } else {
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.c_lg_repeat_send));
                vh.setEnabled(R.id.rlConfirm,true);
                // Drops any still-queued copy of this runnable so no further tick follows.
                handler.removeCallbacks(countDownRunnable);
            }
        }
    };

    /**
     * Resends the code. The button passes empty captcha values. After a captcha, the 10100 branch
     * calls back in with the error message as captchaCode and the captcha token.
     */
    private void doSendCode(String captchaCode, String captchaToken) {
        // Without area or phone there is nothing to send, so the screen closes instead of
        // retrying.
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.c_lg_please_repeat_confirm_phone));
            finish();
            return;
        }
        //去掉区号的加号
        if (area.startsWith("+")) {
            // Only one leading "+" is removed, so "+86" becomes "86".
            area = area.substring(1);
        }
        AccountService.smsCode(area, phone, validCodeType, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errCode, String msg) {
                        // Error 10100 starts a captcha and retries with its result. Any other
                        // error is shown as a toast, as in launch().
                        if (errCode == 10100) {
                            CaptchaManager.startVerify(CodeValidActivity.this, msg, token -> {
                                doSendCode(msg, token);
                                return null;
                            });
                        } else {
                            MateToast.showToast(msg);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        //重新发送验证码
                        tvConfirm.setEnabled(false);
                        time = 60;
                        handler.post(countDownRunnable);
                        setTip(getString(R.string.c_lg_send_to_only) + phone, false);
                    }
                }, captchaCode,
                captchaToken);
    }

    //校验验证码
    private void doValidPhone() {
        // Trimmed so surrounding spaces neither count toward the four-character trigger nor reach
        // the server.
        final String code = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.c_lg_please_repeat_confirm_phone));
            finish();
            return;
        }

        //删除area的加号
        if (area.startsWith("+")) {
            area = area.substring(1);
        }

        // An empty code shows a toast and returns before showLoading, so no spinner is left open.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getString(R.string.c_lg_please_input_vercode));
            return;
        }

        // On the REGISTER path the spinner stays up until register's callback dismisses it.
        showLoading();
        AccountService.validateCode(area, phone, code, validCodeType, new SimpleHttpCallback<Boolean>() {
            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
                SLogKt.SLogApi.d("login_flow", "验证码校验失败");
                SWarner.warnForNet(i, 101105001, "code:" + i + " " + s);
                LoginFlowTrack.INSTANCE.trackLoginFlow("NET_FAIL_CODE_VALID", "验证码校验失败" + s + " " + i);
                setTip(s,true);
                // Clearing the field lets the user type a fresh code. The resulting
                // afterTextChanged sees length 0 and does not revalidate.
                etCode.setText("");
                dismissLoading();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                etCode.setText("");
                setTip(getString(R.string.c_lg_vercode_check_success),false);
                ToastUtils.show(getString(R.string.c_lg_phonenum_check_success));
                // Only the exact value "REGISTER" registers. Any other value, including null,
                // takes the reset-password branch and closes this screen.
                if ("REGISTER".equals(validCodeType)) {
                    SLogKt.SLogApi.d("login_flow", "验证码校验成功，进入注册流程");
                    LoginFlowTrack.INSTANCE.trackLoginFlow("NET_SUCCESS_CODE_VALID", "验证码校验成功，进入注册流程");
                    register(area, phone, validCodeType);
                } else {
                    SLogKt.SLogApi.d("login_flow", "验证码校验成功，进入重置密码流程");
                    LoginFlowTrack.INSTANCE.trackLoginFlow("NET_SUCCESS_CODE_VALID", "验证码校验成功，进入重置密码流程");
                    ResetPasswordActivity.launch(area, phone);
                    finish();
                }
            }
        });

    }

    //登录注册成功后的处理
    private void handleLoginRegisterSuccess(String token, Mine mine, String area, String phone) {
        PlatformUBTRecorder.onEvent("exp", "LoginRegeister_LoginSuccess", "from", "codeLogin");
        LoginFlowControl.INSTANCE.loginFinishCallBack(mine.userIdEcpt, phone, area);
        DataCenter.updateWhenUserLogin(mine, token);
        TableUser.putUser(mine);
        PushUtils.setNotifySettingType(mine.pushReceiveScope);

        Exp.resync();

        ABTestSDK.getConfigV2(new SimpleHttpCallback<ABResult>() {
            @Override
            public void onError(int i, String s) {
                super.onError(i, s);

                // A failed AB fetch still launches the next screen, so login is not blocked by
                // config.
                LoginFlowControl.INSTANCE.launchNewActivity(null,()->{
                    finish();
                    return null;
                });
            }

            @Override
            public void onNext(ABResult abResult) {
                // The result is stored and applied before navigation, so the next screen starts
                // with the new config.
                ABTestHelper.tempAbV2String(abResult);
                ABTestHelper.handleABTestNew(abResult);

                LoginFlowControl.INSTANCE.launchNewActivity(null,()->{
                    finish();
                    return null;
                });
            }
        });

        //登录上报关系
        AccountRelationReporter.reportRelation();

        //保存登录手机、地区
        SPHelper.cacheLoginData(area,phone,token);
    }

    /**
     * Sends the code first and opens this activity only on success. The extras use the keys
     * "Phone", "Area" and "validCodeType" that init reads back. The captcha retry recurses with
     * the error message and token, and every failure, including 10100, is logged and tracked.
     */
    public static void launch(Activity act, String area, String phone, String validCodeType, String captchaCode, String captchaToken) {
        AccountService.smsCode(area, phone, validCodeType, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                SLogKt.SLogApi.d("login_flow", "发送验证码成功，进入验证码页面");
                LoginFlowTrack.INSTANCE.trackLoginFlow("NET_SUCCESS_SEND_CODE", "发送验证码成功，进入验证码页面");
                ActivityUtils.jump(CodeValidActivity.class, intent -> {
                    intent.putExtra("Phone", phone);
                    intent.putExtra("Area", area);
                    intent.putExtra("validCodeType", validCodeType);
                });
            }

            @Override
            public void onError(int errCode, String msg) {
                if (errCode == 10100) {
                    CaptchaManager.startVerify(act, msg, token -> {
                        launch(act, area, phone, validCodeType, msg, token);
                        return null;
                    });
                } else {
                    MateToast.showToast(msg);
                }
                SLogKt.SLogApi.d("login_flow", "发送验证码失败" + errCode + msg);
                LoginFlowTrack.INSTANCE.trackLoginFlow("NET_FAIL_SEND_CODE", "发送验证码失败" + errCode + msg);
            }
        }, captchaCode, captchaToken);
    }

    /**
     * Hides pswLayout when the shared-element transition starts and animates it in when it ends.
     * hasInit limits this to the first transition, so later transitions do not hide the layout
     * again.
     */
    @TargetApi(21)
    private void setupWindowAnimations() {
        final TransitionSet set = new TransitionSet();
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementStart(List<String> names, List<View> sharedElements, List<View> sharedSnapshots) {
                super.onSharedElementStart(names, sharedElements, sharedSnapshots);
                if (hasInit) {
                    return;
                }
                vh.getView(R.id.pswLayout).setAlpha(0);

            }

            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedSnapshots);
                if (hasInit) {
                    return;
                }
                hasInit = true;
                // Fades to full opacity while moving up 30 px over 300 ms.
                vh.getView(R.id.pswLayout).animate().alpha(1).translationY(-30).setDuration(300).start();
            }
        });
        // The TransitionSet is empty, so only the shared-element callbacks above change how the
        // window enters.
        getWindow().setEnterTransition(set);
    }


    /**
     * Closes only when the user confirms. Cancel leaves the screen as it is.
     */
    private void showback() {
        DialogUtils.A(this, getString(R.string.c_lg_login_can_use_continue_quit), new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    protected void bindEvent() {
        $clicks(R.id.rlBack, v -> {
            // The back button leaves reset-password flows at once, while other types ask first.
            // System back always asks, through onBackPressed.
            if ("RESET_PASSWORD".equals(validCodeType)) {
                finish();
            } else {
                showback();
            }
        });

        $clicks(R.id.tvConfirm, v -> {
            // Empty captcha values mark a first attempt. doSendCode fills them only after a
            // captcha.
            doSendCode("", "");
        });

        $clicks(R.id.tvFeedBack, v -> {
            Login.quickJumpH5(H5Const.CODE_VALID_DISABLE, null);
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_act_code_valid);

        setupWindowAnimations();

        // These keys must match the ones launch() writes.
        phone = getIntent().getStringExtra("Phone");
        area = getIntent().getStringExtra("Area");
        validCodeType = getIntent().getStringExtra("validCodeType");

        vh.setText(R.id.tvPhoneTip, getString(R.string.c_lg_send_to_only) + phone);

        tvConfirm = (TextView) vh.getView(R.id.tvConfirm);
        // launch() only opens this screen after a code was sent, so the countdown starts at once
        // and resending is disabled until it ends.
        tvConfirm.setEnabled(false);
        //倒计时
        time = 60;
        handler.post(countDownRunnable);
        etCode = ((EditText) vh.getView(R.id.etCode));
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Validation fires on each change that leaves four or more characters. Typing a
                // fifth character sends another request, and pasting six characters sends one.
                if (s.length() >= 4) {
                    doValidPhone();
                }
            }
        });

        $clicks(R.id.rlRoot, v -> Tools.showSoftInput(this, false));

        // Posting defers the focus request until the view is attached and laid out.
        etCode.post(() -> {
            etCode.requestFocus();
        });
    }

    @Override
    protected MartianPresenter createPresenter() {
        // There is no presenter. All network calls go through the services directly.
        return null;
    }

    @Override
    public String id() {
        // Page identifier reported by the analytics page tracking in onResume.
        return "RegeisterLogin_AuthCodeEnter";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    public void onBackPressed() {
        showback();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The feature must be requested before super.onCreate, so it is in place before any
        // content is set. The strict comparison means API 21 itself skips it.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS); //允许使用transitions
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The service call happens before super.onResume. Page analytics start after it.
        RingRouter.instance().service(OriMusicService.class).hideLevitateWhenConflict(this,true);
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * 注册
     *
     */
    void register(final String area, final String phone, String validCodeType) {
        // The loading shown by doValidPhone is dismissed in both callbacks below.
        LoginService.phoneRegister(area, phone, validCodeType, new SimpleHttpCallback<LoginResp>() {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                SLogKt.SLogApi.d("login_flow", "手机注册失败：" + errCode + msg);
                LoginFlowTrack.INSTANCE.trackLoginFlow("NET_FAIL_PHONE_REGISTER", "手机注册失败：" + errCode + msg);
                SWarner.warnForNet(errCode, 101106001, "code:" + errCode + " " + msg);
                dismissLoading();
            }

            @Override
            public void onNext(LoginResp resp) {
                // A null response is treated as error -1 with an empty message, so logging,
                // warning and dismissing still happen.
                if (resp == null) {
                    onError(-1, "");
                    return;
                }
                SLogKt.SLogApi.d("login_flow", "手机验证码注册成功");
                LoginFlowTrack.INSTANCE.trackLoginFlow("NET_SUCCESS_PHONE_REGISTER", "手机验证码注册成功");
                // The per-user "is_new_" key is written before handleLoginRegisterSuccess, so it
                // exists by the time the next screen is launched from the AB callbacks.
                LoginFlowControl.INSTANCE.setREGISTER_CHANNEL(0);
                ApiConstants.isNewUser = true;
                //注册成功之后才保存新用户key
                SPUtils.put("is_new_" + resp.userIdEcpt, true);
                handleLoginRegisterSuccess(resp.token, resp.mapUser(), area, phone);
                // Written after handleLoginRegisterSuccess returns. That method's AB request is
                // asynchronous, so this still happens before navigation.
                SPUtils.put("should_pop_guide", true);
                Utility.getInstance().uploadDeviceId();//登录成功后再上报一次deviceid
                dismissLoading();
            }
        });
    }

    /**
     * isFail picks the failure colour. Success and resend messages pass false to restore the
     * normal colour.
     */
    public void setTip(String tip,boolean isFail) {
        vh.setText(R.id.tvPhoneTip, tip);
        vh.setTextColorRes(R.id.tvPhoneTip, isFail?R.color.color_s_16:R.color.color_4);
    }
}
