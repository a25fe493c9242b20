/*
 * Runs a one-click phone login screen, with WeChat login as a second option, and both are gated on
 * the agreement checkbox ivAgree being selected. One-click login flows from fastLogin (carrier
 * token) to getMobile (token to phone number), then to a registration check. That check leads to
 * register, to the password screen in register mode, or to AccountService.fastLogin. A successful
 * login or registration goes through handleLoginRegisterSuccess, which stores the user and calls
 * launchNewActivity to pick the next screen. mParams, filled by field injection, supplies the
 * masked number and the carrier protocol name and link. loadingView is the spinner handed to every
 * quitAuthActivity call.
 */
package cn.syvefen.android.component.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Inject;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.component.facade.template.IInjectable;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.push.PushUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.TableUser;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.account.api.LoginService;
import cn.syvefen.android.component.login.dialog.AgreementPopupWindow;
import cn.syvefen.android.component.login.dialog.LoginAgreementDialog;
import cn.syvefen.android.component.login.event.LoginFinishEvent;
import cn.syvefen.android.component.login.password.PasswordLoginActivity;
import cn.syvefen.android.component.login.util.AnimationUtils;
import cn.syvefen.android.component.login.util.FastLoginHelper;
import cn.syvefen.android.component.login.util.LoginABTestUtils;
import cn.syvefen.android.component.login.util.LoginFlowControl;
import cn.syvefen.android.component.login.util.LoginFlowTrack;
import cn.syvefen.android.component.login.util.LoginWarn;
import cn.syvefen.android.component.login.util.MeasureRequired;
import cn.syvefen.android.component.login.util.WxLoginHelper;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.post.input.span.ClickSpan;
import cn.syvefen.android.square.utils.SPHelper;
import cn.syvefen.lib.abtest.Exp;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.quadavan.baseutility.Utility;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * Reachable at the router path below; as IInjectable it gets mParams from
 * autoSynthetic$FieldInjectRingComponent, which RingRouter.inject in init is expected to drive.
 */
@Router(path = "/login/FastLogin")
public class FastLoginActivity extends BaseActivity implements IInjectable {
    /**
     * Request code passed to TelValidActivity.launch when the login call fails with error 10004.
     */
    public static final int TEL_VALID_REQUEST_CODE = 20002;
    /**
     * getContractContent places spans on this text at fixed character offsets (7 to 15 is the
     * eight characters of Ring用户协议, 16 onward the privacy policy), so editing the wording means
     * moving those offsets too.
     */
    private final String contract = "我已阅读并同意Ring用户协议、隐私政策\n及";
    private TextView tvLogin;
    /**
     * Its selected state is the agreement flag that both the one-click and the WeChat handlers
     * check before acting.
     */
    private ImageView ivAgree;

    /**
     * Serializable because it travels as the intent extra "param" and is read back with
     * getSerializableExtra.
     */
    public static class Params implements Serializable {
        private String phoneNumber;
        private String vendor;
        private String protocolName;
        private String protocolUrl;

        public Params(String phoneNumber, String vendor, String protocolName, String protocolUrl) {
            this.phoneNumber = phoneNumber;
            this.vendor = vendor;
            this.protocolName = protocolName;
            this.protocolUrl = protocolUrl;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getProtocolName() {
            return protocolName;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public String getVendor() {
            return vendor;
        }
    }

    /**
     * The name matches the extra key read in the injection hook at the end of this class.
     */
    @Inject(name = "param")
    private Params mParams;

    private TextView tvYunying;
    private TextView tvOther;
    private TextView tvContract;
    private TextView tvMobile;
    /**
     * Assigned in init after the null-params check and passed to quitAuthActivity on nearly every
     * exit path.
     */
    private LoadingView loadingView;
    private View ivWxLogin;
    private ConstraintLayout agreementRoot;
    private ImageView imvClose;

    /**
     * 检查检测过了没有
     */
    private void checkMeasureRequired() {
        new MeasureRequired().isMeasureRequired(measureRequired -> {
            // The measure check answers asynchronously; if the activity is gone by then, nothing
            // is routed and no LoginFinishEvent is posted.
            if (isDestroyed()) {
                return;
            }
            if (measureRequired) {
                MeasureGuideActivity.launch();
            } else {
                Login.quickJumpMain(1, true, "fastLogin");
            }
            // Posted after routing in both branches; unlike the V2 variant, this path does not
            // call quitAuthActivity.
            MartianEvent.post(new LoginFinishEvent());
        });

    }

    /**
     * 检查检测过了没有
     */
    private void checkMeasureRequiredV2() {
        // The key embeds the encrypted user id, so the flag is per user; a missing flag defaults
        // to false and falls through to the asynchronous check.
        boolean checked = SPUtils.getBoolean("is_default_measure_" + DataCenter.getUserIdEcpt(), false);
        if (checked) {
            // Fast path with no network check; note it passes 1 as the first argument where the
            // asynchronous branch passes 0.
            Login.quickJumpMain(1, true, "fastLogin");
            FastLoginHelper.getInstance().quitAuthActivity(this, loadingView);
            return;
        }
        new MeasureRequired().isMeasureRequired(measureRequired -> {
            if (isDestroyed()) {
                return;
            }
            // Loading is dismissed before routing, and only when the activity still exists.
            dismissLoading();
            if (measureRequired) {
                LoginFlowTrack.INSTANCE.trackLoginFlow("SKIP_PAGE_MEASURE_GUIDE", "进入测试引导页");
                MeasureGuideActivity.launch();
            } else {
                Login.quickJumpMain(0, true, "fastLogin");
            }
            FastLoginHelper.getInstance().quitAuthActivity(this, loadingView);
        });
    }

    /**
     * Returns true when the profile is missing something: a null signature, gender or avatarName,
     * or a birthday of 0. For example, a user with everything set but birthday 0 yields true and
     * is sent to sex choice. It needs DataCenter to hold a user, which handleLoginRegisterSuccess
     * ensures by updating it first.
     */
    private boolean checkUserInfoComplete() {
        Mine user = DataCenter.getUser();
        return user.signature == null || user.birthday == 0 || user.gender == null || user.avatarName == null;
    }

    private void fastLogin() {
        // Shown here; hidden by quitAuthActivity on failure or by the later login callbacks.
        loadingView.setVisibility(View.VISIBLE);
        LoginFlowTrack.INSTANCE.trackLoginFlow("CLICK_ONE_LOGIN", "一键登录按钮点击");
        FastLoginHelper.getInstance().getLoginToken(new FastLoginHelper.OnTokenListener() {
            @Override
            public void onSuccess(String tokenStr) {
                // The listener delivers the token result as JSON; fastjson maps it onto TokenRet
                // to pull out the login token.
                TokenRet tokenRet = JSON.parseObject(tokenStr, TokenRet.class);
                String loginToken = tokenRet.getToken();
                getMobile(loginToken);
            }

            @Override
            public void onFailed(String tokenStr) {
                FastLoginHelper.getInstance().quitAuthActivity(FastLoginActivity.this, loadingView);
            }
        });
    }

    private void getMobile(String loginKey) {
        // An empty key returns without hiding loadingView or leaving the screen.
        if (StringUtils.isEmpty(loginKey)) {
            return;
        }
        AccountService.getMobile(loginKey, new SimpleHttpCallback<String>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                ToastUtils.show(R.string.c_lg_service_error_to_code_login);
                FastLoginHelper.getInstance().quitAuthActivity(FastLoginActivity.this, loadingView);
            }

            @Override
            public void onNext(String phone) {
                if (!StringUtils.isEmpty(phone)) {
                    // phone is reassigned, so it is no longer effectively final; finalPhone is the
                    // copy the nested callbacks capture.
                    phone = DataCenter.getRealPhone(phone);
                    final String finalPhone = phone;
                    // The country code is fixed at "86" for every call in this flow.
                    AccountService.isRegistered("86", phone, new SimpleHttpCallback<Map<String, Object>>() {
                        @Override
                        public void onError(int errCode, String errMsg) {
                            super.onError(errCode, errMsg);
                            ToastUtils.show(R.string.c_lg_service_error_to_code_login);
                            FastLoginHelper.getInstance().quitAuthActivity(FastLoginActivity.this, loadingView);
                        }

                        @Override
                        public void onNext(Map<String, Object> stringObjectMap) {
                            // A null result stops here and leaves the loading view as is.
                            if (stringObjectMap == null) {
                                return;
                            }
                            // The map must hold a Boolean under "register"; a missing key would
                            // unbox null and throw.
                            boolean register = (boolean) stringObjectMap.get("register");
                            if (!register) {
                                // When the experiment value is true, an unregistered number is
                                // registered directly; otherwise the auth screen closes and the
                                // password screen opens in REGISTER mode.
                                boolean registerV2 = ExpCompact.getValue("210145", Boolean.class);
                                if (registerV2) {
                                    register("86", finalPhone, "PHONE_NUMBER");
                                } else {
                                    // Posted to the UI thread because it navigates; the lambda
                                    // returns null to satisfy the callback's return type.
                                    LightExecutor.ui(() -> {
                                        FastLoginHelper.getInstance().quitAuthActivity(FastLoginActivity.this, loadingView);
                                        PasswordLoginActivity.launchFromOneKeyLogin("86", finalPhone, "REGISTER");
                                        return null;
                                    });
                                }
                            } else {
                                LoginWarn loginWarn = LoginWarn.ONE_LOGIN;
                                // Arms a delayed warning for the one-click login. The error,
                                // null-response and failed-login branches cancel it by the same
                                // code; the success branch leaves it as is.
                                SWarner.errorDelay(loginWarn.getCode(), loginWarn.getDesc(),
                                        loginWarn.getDelayMillis());
                                AccountService.fastLogin("86", finalPhone, new SimpleHttpCallback<LoginResp>() {
                                    @Override
                                    public void onError(int errCode, String errMsg) {
                                        SWarner.cancel(LoginWarn.ONE_LOGIN.getCode());
                                        super.onError(errCode, errMsg);
                                        SWarner.warnForNet(errCode, 101101001, "code:" + errCode + " " + errMsg);
                                        loadingView.setVisibility(View.GONE);
                                        RxUtils.runOnUiThread(v -> {
                                            // Code 10003 shows the ban dialog and stays on this
                                            // screen. Code 10004 closes it and opens phone
                                            // verification. Any other code, including the -1 used
                                            // for a null response, only hides loadingView.
                                            if (errCode == 10003) {
                                                Login.showBanDialog(errMsg, finalPhone, "86");
                                            } else if (errCode == 10004) {
                                                FastLoginHelper.getInstance().quitAuthActivity(FastLoginActivity.this, loadingView);
                                                TelValidActivity.launch(FastLoginActivity.this, finalPhone, "86", TEL_VALID_REQUEST_CODE);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNext(LoginResp loginResp) {
                                        if (loginResp == null) {
                                            SWarner.cancel(LoginWarn.ONE_LOGIN.getCode());
                                            // A null response is cancelled and then routed through
                                            // onError with -1 and an empty message, so it ends as
                                            // the "other code" case.
                                            onError(-1, "");
                                        } else if (loginResp.loginSuccess) {
                                            // Moved to the UI thread because the success handler
                                            // starts activities.
                                            RxUtils.runOnUiThread(v -> handleLoginRegisterSuccess(loginResp.token, loginResp.mapUser(),
                                                    "86", finalPhone));
                                        } else {
                                            SWarner.cancel(LoginWarn.ONE_LOGIN.getCode());
                                            // A response that arrived but reports loginSuccess
                                            // false is handed to Login.handleLoginFailed with the
                                            // server's failure info.
                                            Login.handleLoginFailed(loginResp.loginFailInfo, finalPhone, "86");
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // An empty phone from the server is treated like a service error: toast and
                    // close.
                    ToastUtils.show(R.string.c_lg_service_error_to_code_login);
                    FastLoginHelper.getInstance().quitAuthActivity(FastLoginActivity.this, loadingView);
                }
            }
        });
    }

    private void handleLoginRegisterSuccess(String loginToken, Mine mine, String phoneCode, String phoneNumber) {
        PlatformUBTRecorder.onEvent(
                "exp",
                "LoginRegeister_LoginSuccess",
                "from", "fastLogin");
        // Order matters: DataCenter must hold the new user and token before launchNewActivity,
        // because checkUserInfoComplete reads DataCenter.getUser and checkMeasureRequiredV2 reads
        // DataCenter.getUserIdEcpt.
        LoginFlowControl.INSTANCE.loginFinishCallBack(mine.userIdEcpt, phoneNumber, phoneCode);
        DataCenter.updateWhenUserLogin(mine, loginToken);
        TableUser.putUser(mine);
        // Re-syncs experiments once the new user is stored.
        Exp.resync();

        launchNewActivity();

        // Push reporting and login caching run after navigation has been started.
        PushUtils.reportImInfo(true);
        PushUtils.setNotifySettingType(mine.pushReceiveScope);
        SPHelper.cacheLoginData(phoneCode, phoneNumber, loginToken);
    }

    private void launchNewActivity() {
        // There are three routes. An incomplete profile goes to sex choice. Missing camera
        // permissions with the flag unset goes to the V2 measure check. Anything else goes to the
        // plain check. The flag is set in the first and third routes, so the second runs only
        // while it is still false; a user with a full profile, no camera permission and no flag
        // takes that route.
        if (checkUserInfoComplete()) {
            LoginFlowTrack.INSTANCE.trackLoginFlow("SKIP_PAGE_SEX_CHOOSE", "进入性别选择页");
            SPUtils.put(R.string.c_lg_sp_set_permissions, true);
            RingRouter.instance().route("/login/SexChoice").navigate();
            MartianEvent.post(new LoginFinishEvent());
            FastLoginHelper.getInstance().quitAuthActivity(this, loadingView);
        } else if (!Permissions.hasAllPermissions(this, CameraCallback.PERMISSIONS) && !SPUtils.getBoolean(R.string.c_lg_sp_set_permissions)) {
            // checkMeasureRequiredV2 also calls quitAuthActivity itself, so on this path it can
            // run twice.
            checkMeasureRequiredV2();
            MartianEvent.post(new LoginFinishEvent());
            FastLoginHelper.getInstance().quitAuthActivity(this, loadingView);
        } else {
            SPUtils.put(R.string.c_lg_sp_set_permissions, true);
            checkMeasureRequired();
        }
    }

    private void processAgreeAVersion() {
        // Shakes the agreement row and then, 200 ms later, shows a hint popup anchored to the
        // checkbox.
        AnimationUtils.processShiverAnimation(agreementRoot);
        if (GlideUtils.isActivityFinished(this)) {
            return;
        }
        LightExecutor.ui(200, () -> {
            // Checked again inside the delayed task because the activity can finish during the 200
            // ms wait.
            if (GlideUtils.isActivityFinished(this)) {
                return;
            }
            // Created lazily once and reused; the isShowing check stops repeated taps from
            // stacking popups.
            if (popupWindow == null) {
                popupWindow = new AgreementPopupWindow(this);
            }
            if (!popupWindow.isShowing()) {
                popupWindow.show(ivAgree);
            }
        });
    }

    private AgreementPopupWindow popupWindow;

    private void processAgreeBVersion(View.OnClickListener onClickListener) {
        // Version B shows a dialog with the same agreement text. Confirming toggles ivAgree, which
        // was unselected to reach this path and so becomes selected. It then runs onClickListener
        // with a null view; both listeners passed in ignore that argument.
        RingAnalyticsV2.getInstance().onEvent("exp", "LoginRegeister_Policy_Window_Imp", new HashMap<>());
        LoginAgreementDialog.newInstance(getContractContent(contract),
                () -> {
                    ivAgree.setSelected(!ivAgree.isSelected());
                    onClickListener.onClick(null);
                    RingAnalyticsV2.getInstance().onEvent("clk", "LoginRegeister_Policy_Window_Confirm_Click", new HashMap<>());
                    return Unit.INSTANCE;
                })
                .show(getSupportFragmentManager(), "LoginAgreementDialog");
    }

    /**
     * Builds the agreement text with spans and reads mParams.protocolName, so mParams must be
     * non-null. init only calls it after checking that.
     */
    public SpannableStringBuilder getContractContent(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ClickSpan agree = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                ivAgree.setSelected(!ivAgree.isSelected());
            }
        };
        // The leading characters toggle the checkbox and are drawn grey.
        builder.setSpan(agree, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#bababa"));
        builder.setSpan(colorSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickSpan agreement = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                Login.quickJumpH5(Const.H5URL.AGREEMENT, null);
            }
        };
        // The offsets 7 to 15 make the user agreement text a link to its H5 page.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#130000")),
                7,
                15,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(agreement, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickSpan privacy = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                Login.quickJumpH5(Const.H5URL.PRIVACY_POLICY, null);
            }
        };
        // The offsets 16 to 21 make the privacy policy text a link to its H5 page.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#130000")),
                16,
                21,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacy,
                16,
                21,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Built as a separate builder so its color and click spans cover the carrier protocol name
        // exactly, whatever its length.
        SpannableStringBuilder builder2 = new SpannableStringBuilder(mParams.protocolName);//运营商协议
        builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#130000")),
                0,
                builder2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickSpan kefuAgreement = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the carrier's own protocol URL from mParams, not a fixed H5 constant.
                Login.quickJumpH5(mParams.protocolUrl, null);
            }
        };
        builder2.setSpan(kefuAgreement, 0, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending a Spanned keeps builder2's spans, now shifted to sit after the fixed text.
        builder.append(builder2);
        return builder;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_activity_fast_login);
        // Injection must run after setContentView and before mParams is read below.
        RingRouter.inject(this);
        if (mParams == null) {
            // loadingView is not assigned yet, so null is passed here. init carries on wiring
            // views, but the number and contract text are filled only when mParams is present.
            FastLoginHelper.getInstance().quitAuthActivity(this, loadingView);
        }
        tvLogin = findViewById(R.id.tv_login);
        ivAgree = findViewById(R.id.iv_agree);
        // Starts unselected on each creation, so the user must tick agreement before either login
        // path proceeds.
        ivAgree.setSelected(false);
        ivAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAgree.setSelected(!ivAgree.isSelected());
            }
        });
        ivWxLogin = findViewById(R.id.iv_wx_login);
        ivWxLogin.setVisibility(View.VISIBLE);
        agreementRoot = findViewById(R.id.root_agree_layout);
        ivWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ivAgree.isSelected()) {
                    // Without agreement, the experiment picks the reaction: version A shakes and
                    // hints, version B asks in a dialog and then continues the WeChat login, and
                    // neither shows a toast.
                    if (LoginABTestUtils.isShowContractA()) {
                        processAgreeAVersion();
                    } else if (LoginABTestUtils.isShowContractB()) {
                        processAgreeBVersion(v1 -> {
                            WxLoginHelper.INSTANCE.setWeChatFlag(WxLoginHelper.WeChatFlag.FASTLOGIN);
                            LoginFlowTrack.INSTANCE.trackClick("LoginRegeister_AutoNum_WechatLogin", null);
                            WxLoginHelper.INSTANCE.wxLoginGetInfo();
                        });
                    } else {
                        ToastUtils.show(R.string.c_lg_agree_contact_then_login);
                    }
                } else {
                    // With agreement given, the WeChat flag is set to FASTLOGIN before login
                    // starts, the same steps the version B dialog runs.
                    WxLoginHelper.INSTANCE.setWeChatFlag(WxLoginHelper.WeChatFlag.FASTLOGIN);
                    LoginFlowTrack.INSTANCE.trackClick("LoginRegeister_AutoNum_WechatLogin", null);
                    WxLoginHelper.INSTANCE.wxLoginGetInfo();
                }
            }
        });

        // Same agreement gate as the WeChat button; in version B, confirming the dialog continues
        // straight into fastLogin.
        ViewExtKt.singleClick(tvLogin, view -> {
            if (!ivAgree.isSelected()) {
                if (LoginABTestUtils.isShowContractA()) {
                    processAgreeAVersion();
                } else if (LoginABTestUtils.isShowContractB()) {
                    processAgreeBVersion(v -> fastLogin());
                } else {
                    ToastUtils.show(R.string.c_lg_agree_contact_then_login);
                }
            } else {
                fastLogin();
            }
            return null;
        });
        tvMobile = findViewById(R.id.tv_mask_no);
        loadingView = findViewById(R.id.v_loading);
        tvYunying = findViewById(R.id.tv_yunying);
        tvOther = findViewById(R.id.tv_other_login);
        tvOther.setOnClickListener(v -> {
            // Leaves for the main flow with false as the second argument and no source tag, unlike
            // the post-login jumps.
            Login.quickJumpMain(1, false, null);
        });
        tvLogin.setSelected(true);
        tvContract = findViewById(R.id.tv_contract);
        // LinkMovementMethod routes taps on the text to its click spans; the transparent highlight
        // hides the tap background.
        tvContract.setMovementMethod(new LinkMovementMethod());
        tvContract.setHighlightColor(Color.TRANSPARENT);
        if (mParams != null) {
            tvMobile.setText(mParams.getPhoneNumber());
            tvYunying.setText(mParams.getProtocolName());
            tvContract.setText(getContractContent(contract));
        }
        imvClose = findViewById(R.id.imv_close);
        imvClose.setOnClickListener(v -> LoginFlowControl.closeToVisitModel());
        // The close entry is shown only when LoginFlowControl allows it; tapping it switches to
        // the visitor mode.
        if (LoginFlowControl.showVisitCloseEntry()) {
            imvClose.setVisibility(View.VISIBLE);
        } else {
            imvClose.setVisibility(View.GONE);
        }
    }

    @Override
    protected IPresenter createPresenter() {
        // The screen uses no presenter; the flow talks to services directly.
        return null;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 账号注册
     *
     * @param phoneCode   区号
     * @param phoneNumber 手机号码
     * @param tokenType   登陆形式code码接口传参
     */
    void register(String phoneCode, String phoneNumber, String tokenType) {
        // Loading is shown here. The error path only logs, tracks and dismisses it, leaving the
        // user on this screen.
        showLoading();
        LoginService.phoneRegister(phoneCode, phoneNumber, tokenType, new SimpleHttpCallback<LoginResp>() {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                SLogKt.SLogApi.d("login_flow", "一键登录注册失败：" + errCode + msg);
                LoginFlowTrack.INSTANCE.trackLoginFlow("NET_FAIL_PHONE_REGISTER", "一键登录注册失败：" + errCode + msg);
                dismissLoading();
            }

            @Override
            public void onNext(LoginResp loginResp) {
                if (loginResp == null) {
                    // A null response is handled as an error with -1 and an empty message.
                    onError(-1, "");
                    return;
                }
                SLogKt.SLogApi.d("login_flow", "一键登录注册成功");
                LoginFlowTrack.INSTANCE.trackLoginFlow("NET_SUCCESS_PHONE_REGISTER", "一键登录注册成功");
                LoginFlowControl.INSTANCE.setREGISTER_CHANNEL(0);
                // The new-user flags are set before handleLoginRegisterSuccess, so they are in
                // place when its navigation runs; should_pop_guide is written only afterwards.
                ApiConstants.isNewUser = true;
                // Keyed by the encrypted user id from the response, so the flag is per account.
                SPUtils.put("is_new_" + loginResp.userIdEcpt, true);
                handleLoginRegisterSuccess(loginResp.token, loginResp.mapUser(), phoneCode, phoneNumber);
                SPUtils.put("should_pop_guide", true);
                Utility.getInstance().uploadDeviceId();
                dismissLoading();
            }
        });
    }

    @Override
    public void autoSynthetic$FieldInjectRingComponent() {
        // The injection hook reads the "param" extra. A null intent or a missing extra leaves
        // mParams null, which init handles, and an extra of another type would fail the cast.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mParams = (Params) intent.getSerializableExtra("param");

    }
}
