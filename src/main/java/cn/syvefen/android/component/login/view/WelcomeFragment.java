/*
 * Renders a welcome screen with a one-tap phone login, a code-login button, a third-party login
 * through WxLoginHelper and an agreement checkbox, over two auto-scrolling image columns.
 * initViewsAndEvents wires the views once. onResume starts a self-reposting Runnable on mHandler
 * that drives both columns, and onPause removes it. Every login action first reads ivAgree's
 * selected state; if it is unchecked, LoginAgreementDialog is shown and its confirm callback
 * re-runs the action. One-tap login runs fastLogin, getMobile, isRegistered, then register or
 * AccountService.fastLogin, and both successful branches end in handleLoginRegisterSuccess; most
 * failures fall back to toLoginPage.
 */
package cn.syvefen.android.component.login.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrador.android.utils.PermissionProvider;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.widget.image.MateImageView;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.PushManager;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.push.PushUtils;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.TableUser;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.account.api.LoginService;
import cn.syvefen.android.component.login.dialog.LoginAgreementDialog;
import cn.syvefen.android.component.login.event.LoginFinishEvent;
import cn.syvefen.android.component.login.util.FastLoginHelper;
import cn.syvefen.android.component.login.util.LoginFlowControl;
import cn.syvefen.android.component.login.util.LoginFlowTrack;
import cn.syvefen.android.component.login.util.LoginWarn;
import cn.syvefen.android.component.login.util.MeasureRequired;
import cn.syvefen.android.component.login.util.WxLoginHelper;
import cn.syvefen.android.component.login.view.adapter.LogInLoopAdapter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.utils.SPHelper;
import cn.syvefen.lib.abtest.Exp;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.PermissionText;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.BasePermCallback;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.quadavan.baseutility.Utility;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.zx.sdk.api.ZXManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

@Router(path = "/common/welcomeFragment")
public class WelcomeFragment extends BaseFragment implements IPageParams {

    /**
     * The selected state of this view records whether the agreement was accepted; the login
     * actions read it, processAgreeBVersion toggles it, and toLoginPage forwards it.
     */
    ImageView ivAgree;
    RelativeLayout rlFastLogin;
    TextView tvCodeLogin;
    MateImageView ivWxLogin;
    /**
     * Stays null until initRecycleView runs, which is why onPause and onResume check it before
     * use; once started it reposts itself every 10 ms until removed.
     */
    private Runnable mScrollRunnableRight;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment; the
     * scroll runnable touches views, so that thread has to be the main thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_lg_activity_welcome;
    }
    @Override
    protected void initData() {
    }

    /**
     * Order matters: preFastLoginView assigns tvCodeLogin before its listener is set below, and
     * initAgreeView must assign ivAgree before any login click can read it.
     */
    @Override
    protected void initViewsAndEvents(View contentView) {
        initSdk();
        preFastLoginView(contentView);
        initAgreeView();
        initWeChatLogin();
        initRecycleView();
        // Passes false because the user chose code login directly, not after a one-tap failure.
        tvCodeLogin.setOnClickListener(v -> toLoginPage(false));
        // The two links open the agreement and privacy policy pages through Login.quickJumpH5 with
        // no extra arguments.
        final TextView agreement= contentView.findViewById(R.id.login_new_agreement);
        agreement.setOnClickListener(v -> Login.quickJumpH5(Const.H5URL.AGREEMENT, null));
        final TextView privacyPolicy = contentView.findViewById(R.id.tv_privacy_policy);
        privacyPolicy.setOnClickListener(v -> Login.quickJumpH5(Const.H5URL.PRIVACY_POLICY, null));
    }

    private void initSdk() {
        initPush();
    }

    /**
     * Fills each column with ten drawables, gives both a vertical LinearLayoutManager and starts
     * them far from the list edges so the constant downward scroll has a long way to travel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecycleView() {
        RecyclerView rvLeft = rootView.findViewById(R.id.rv_left);
        RecyclerView rvRight = rootView.findViewById(R.id.rv_right);

        LogInLoopAdapter mLeftAdapter = new LogInLoopAdapter();
        LogInLoopAdapter mRightAdapter = new LogInLoopAdapter();

        List<Integer> dataLeft = new ArrayList<>();
        List<Integer> dataRight = new ArrayList<>();
        dataLeft.add(R.drawable.c_lg_in_bg_boys1);
        dataLeft.add(R.drawable.c_lg_in_bg_boys2);
        dataLeft.add(R.drawable.c_lg_in_bg_boys3);
        dataLeft.add(R.drawable.c_lg_in_bg_boys4);
        dataLeft.add(R.drawable.c_lg_in_bg_boys5);
        dataLeft.add(R.drawable.c_lg_in_bg_boys6);
        dataLeft.add(R.drawable.c_lg_in_bg_boys7);
        dataLeft.add(R.drawable.c_lg_in_bg_boys8);
        dataLeft.add(R.drawable.c_lg_in_bg_boys9);
        dataLeft.add(R.drawable.c_lg_in_bg_boys10);
        dataRight.add(R.drawable.c_lg_in_bg_girls1);
        dataRight.add(R.drawable.c_lg_in_bg_girls2);
        dataRight.add(R.drawable.c_lg_in_bg_girls3);
        dataRight.add(R.drawable.c_lg_in_bg_girls4);
        dataRight.add(R.drawable.c_lg_in_bg_girls5);
        dataRight.add(R.drawable.c_lg_in_bg_girls6);
        dataRight.add(R.drawable.c_lg_in_bg_girls7);
        dataRight.add(R.drawable.c_lg_in_bg_girls8);
        dataRight.add(R.drawable.c_lg_in_bg_girls9);
        dataRight.add(R.drawable.c_lg_in_bg_girls10);

        // 设置布局管理器
        rvLeft.setLayoutManager(new LinearLayoutManager(rvLeft.getContext(), LinearLayoutManager.VERTICAL, false));
        rvRight.setLayoutManager(new LinearLayoutManager(rvRight.getContext(), LinearLayoutManager.VERTICAL, false));

        mLeftAdapter.setData(dataLeft);
        mRightAdapter.setData(dataRight);
        rvLeft.setAdapter(mLeftAdapter);
        // Integer.MAX_VALUE / 2 is 1073741823; how such a position maps onto one of the ten
        // drawables is decided by LogInLoopAdapter.
        int centerPosition = Integer.MAX_VALUE / 2;
        rvLeft.scrollToPosition(centerPosition);
        rvRight.scrollToPosition(centerPosition);

        rvRight.setAdapter(mRightAdapter);
        // Each run scrolls both columns down 5 px and reposts after 10 ms, a nominal 500 px per
        // second; actual speed also depends on frame timing.
        mScrollRunnableRight = new Runnable() {
            @Override
            public void run() {
                rvRight.smoothScrollBy(0, 5);
                rvLeft.smoothScrollBy(0, 5);
                mHandler.postDelayed(this, 10);
            }
        };

        // Returning true consumes every touch event, so users cannot drag or fling the columns and
        // the runnable is the only thing that moves them.
        rvLeft.setOnTouchListener((v, event) -> true);
        rvRight.setOnTouchListener((v, event) -> true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initAgreeView() {
        ivAgree = rootView.findViewById(R.id.iv_agree_to_login);
        // The box starts unchecked each time the view is built, so every visit needs fresh
        // acceptance.
        ivAgree.setSelected(false);
        ivAgree.setOnClickListener(v -> ivAgree.setSelected(!ivAgree.isSelected()));
    }

    private void initWeChatLogin() {
        ivWxLogin = rootView.findViewById(R.id.miv_wechat_login);
        ivWxLogin.setOnClickListener(v -> {
            // While unchecked, the action is deferred to the agreement dialog; its confirm
            // callback checks the box and then repeats the same two helper calls.
            if (!ivAgree.isSelected()) {
                processAgreeBVersion(v1 -> {
                    WxLoginHelper.INSTANCE.setWeChatFlag(WxLoginHelper.WeChatFlag.LOGIN);
                    WxLoginHelper.INSTANCE.wxLoginGetInfo();
                });
                return;
            }
            // The LOGIN flag is set before wxLoginGetInfo so it is already in place when the
            // request starts.
            WxLoginHelper.INSTANCE.setWeChatFlag(WxLoginHelper.WeChatFlag.LOGIN);
            WxLoginHelper.INSTANCE.wxLoginGetInfo();
        });


    }

    /**
     * Logs an impression event, builds the agreement dialog and shows it only while the fragment
     * is attached, since getParentFragmentManager needs an attached fragment. Both callbacks
     * toggle ivAgree rather than set it; because callers open the dialog only while the box is
     * unchecked, the confirm toggle checks it. The listener is invoked with a null View, so
     * listeners passed here must not use their argument.
     */
    private void processAgreeBVersion(View.OnClickListener listener) {
        RingAnalyticsV2.getInstance().onEvent("exp", "LoginRegeister_Policy_Window_Imp", id(), new HashMap<>(), new HashMap<>());
        BaseKotlinDialogFragment dialog = LoginAgreementDialog
                .newInstance(
                        LoginFlowControl.INSTANCE.getContractContent(() -> {
                            // When this callback fires is decided by
                            // LoginFlowControl.getContractContent; it flips the checkbox like the
                            // confirm callback does.
                            ivAgree.setSelected(!ivAgree.isSelected());
                            return null;
                        }), () -> {
                            ivAgree.setSelected(!ivAgree.isSelected());
                            // The caller's action runs only after the box has been toggled, so
                            // fastLogin's retry passes its own agreement check.
                            listener.onClick(null);
                            RingAnalyticsV2.getInstance().onEvent("clk", "LoginRegeister_Policy_Window_Confirm_Click", id(), new HashMap<>(), new HashMap<>());
                            return Unit.INSTANCE;
                        });
        if (isAdded()) {
            dialog.show(getParentFragmentManager(), "LoginAgreementDialog");
        }
    }

    @Override
    public void onPause() {
        // removeCallbacks drops the pending post, which stops the loop; otherwise it would keep
        // scrolling hidden views.
        if(mScrollRunnableRight != null) {
            mHandler.removeCallbacks(mScrollRunnableRight);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Starts page analytics under the id returned by id().
        RingAnalyticsV2.getInstance().onPageStart(this);
        if (mScrollRunnableRight != null) {
            // A zero delay starts the loop on the next Handler turn; removing it in onPause keeps
            // pause and resume cycles from stacking extra loops.
            mHandler.postDelayed(mScrollRunnableRight, 0);
        }
        super.onResume();
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used by this fragment.
        return null;
    }

    /**
     * 初始化推送并申请通知权限
     */
    private void initPush() {
        PushManager.getInstance().oppoRequestNotificationPermission();
        // Both SDK initialisations run on LightExecutor's IO pool so view setup does not wait for
        // them.
        LightExecutor.executeIO(new MateRunnable("push_init") {
            @SuppressLint("ServiceCast")
            @Override
            public void execute() {
                ZXManager.init(CornerStone.getApplication());
                PushUtils.init(CornerStone.getApplication(), true);
            }
        });

        // Casting getContext() to FragmentActivity requires the host activity to be a
        // FragmentActivity, otherwise the cast throws. The callbacks are empty, so the grant
        // result does not affect the login flow.
        if (PermissionProvider.useAndroidTNotice(CornerStone.getContext())) {
            //判断是否android13
            PermissionDialog dialog = PermissionDialog.Builder.Companion.instance()
                    .activity((FragmentActivity) getContext())
                    .fragmentManager(((FragmentActivity) getContext()).getSupportFragmentManager())
                    .title(new PermissionText().getTitleNotice())
                    .content(new PermissionText().getContentNotice())
                    .addPermCallback(new BasePermCallback() {
                        @NotNull
                        @Override
                        public String[] preparePermissions() {
                            // POST_NOTIFICATIONS is the only permission requested.
                            return new String[]{Manifest.permission.POST_NOTIFICATIONS};
                        }

                        @Override
                        public void onDenied(@NotNull PermResult result) {
                        }

                        @Override
                        public void onGranted(@NonNull PermResult result) {
                        }
                    })
                    .build();

            dialog.show();
        }

    }

    @Override
    public String id() {
        return "welcome_login";
    }

    @Nullable
    @Override
    public Map<String, Object> params() {
        // No extra page parameters are reported.
        return null;
    }


    /**
     * If the box is unchecked, the dialog's confirm callback calls fastLogin again after checking
     * it, so the second call goes straight to the token request.
     */
    private void fastLogin() {
        if (!ivAgree.isSelected()) {
            processAgreeBVersion(v -> fastLogin());
            return;
        }
        FastLoginHelper.getInstance().getLoginToken(new FastLoginHelper.OnTokenListener() {
            @Override
            public void onFailed(String msg) {
                toLoginPage(false);
            }

            @Override
            public void onSuccess(String token) {
                // The token arrives as a JSON string; only the token field of the parsed TokenRet
                // is passed on.
                TokenRet tokenRet = JSON.parseObject(token, TokenRet.class);
                String accessToken = tokenRet.getToken();
                getMobile(accessToken);
            }
        });
    }

    /**
     * 实际获取手机号
     */
    private void getMobile(String token) {
        // An empty token ends the one-tap attempt and opens code login.
        if (StringUtils.isEmpty(token)) {
            toLoginPage(false);
            return;
        }
        // Exchanges the token for an encrypted phone number; an error or empty result shows a
        // toast and falls back to code login.
        AccountService.getMobile(token, new SimpleHttpCallback<String>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                ToastUtils.show(R.string.c_lg_service_error_to_code_login);
                toLoginPage(false);
            }

            @Override
            public void onNext(String encryptionPhone) {
                if (StringUtils.isEmpty(encryptionPhone)) {
                    ToastUtils.show(R.string.c_lg_service_error_to_code_login);
                    toLoginPage(false);
                    return;
                }
                // The decrypted phone from DataCenter.getRealPhone is what registration and login
                // use below.
                final String phone = DataCenter.getRealPhone(encryptionPhone);
                // This path always uses area code 86.
                final String areaCode = "86";
                AccountService.isRegistered(areaCode, phone, new SimpleHttpCallback<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> objectMap) {
                        // A null map ends the flow silently; the user stays on this screen.
                        if (objectMap == null) {
                            return;
                        }
                        // A false "register" flag sends the number to register with source
                        // "PHONE_NUMBER"; otherwise the existing account is logged in.
                        if (!(boolean) objectMap.get("register")) {
                            register(areaCode, phone, "PHONE_NUMBER");
                        } else {
                            // Arms a delayed warning under LoginWarn.ONE_LOGIN's code; the error,
                            // null-response and failed-login branches below cancel it by that
                            // code, while the success branch does not.
                            SWarner.errorDelay(LoginWarn.ONE_LOGIN.getCode(), LoginWarn.ONE_LOGIN.getDesc(), LoginWarn.ONE_LOGIN.getDelayMillis());
                            AccountService.fastLogin(areaCode, phone, new SimpleHttpCallback<LoginResp>() {
                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    SWarner.cancel(LoginWarn.ONE_LOGIN.getCode());
                                    super.onError(errorCode, errorMessage);
                                    SWarner.warnForNet(errorCode, 101101001, "code:" + errorCode + " " + errorMessage);
                                    // UI work is posted to the main thread; only code 10003 shows
                                    // the ban dialog with the server message, and any other code
                                    // falls back to code login.
                                    RxUtils.runOnUiThread(d -> {
                                        // 10003: 账号被封禁
                                        if (errorCode != 10003) {
                                            toLoginPage(false);
                                        } else {
                                            Login.showBanDialog(errorMessage, phone, areaCode);
                                        }
                                    });
                                }

                                @Override
                                public void onNext(LoginResp data) {
                                    if (data == null) {
                                        SWarner.cancel(LoginWarn.ONE_LOGIN.getCode());
                                        // A null response is routed through onError with -1, which
                                        // is not 10003, so it ends on the code login page.
                                        onError(-1, "");
                                        return;
                                    }
                                    // On success the user is stored and navigation starts under
                                    // source "fastLogin"; otherwise Login.handleLoginFailed
                                    // receives the server's failure info.
                                    if (data.loginSuccess) {
                                        RxUtils.runOnUiThread(defer -> {
                                            handleLoginRegisterSuccess(data.token, data.mapUser(), areaCode, phone, "fastLogin");
                                        });
                                    } else {
                                        SWarner.cancel(LoginWarn.ONE_LOGIN.getCode());
                                        Login.handleLoginFailed(data.loginFailInfo, phone, areaCode);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });

    }

    /**
     * 预取脱敏手机号，展示一键登录入口
     */
    private void preFastLoginView(View contentView) {
        rlFastLogin = contentView.findViewById(R.id.rl_fast_login);
        tvCodeLogin = contentView.findViewById(R.id.tv_code_login);
        // Prefetches the masked phone number: on failure the one-tap entry is hidden and the code
        // button is restyled as the primary button, on success the entry is shown with the masked
        // number.
        FastLoginHelper.getInstance().getMastPhone(new FastLoginHelper.OnMaskCodeListener() {
            @Override
            public void onFailed(String errorMs) {
                rlFastLogin.setVisibility(View.GONE);
                tvCodeLogin.setBackgroundResource(R.drawable.c_lg_login_btn_bg);
                tvCodeLogin.setText("手机号登录");
                tvCodeLogin.setTextColor(getResources().getColor(R.color.color_s_00));
            }

            @Override
            public void onSuccess(LoginPhoneInfo info) {
                SLogKt.SLogApi.d("fastlogin", "getMastPhone onSuccess");
                rlFastLogin.setOnClickListener(v -> {
                    fastLogin();

                });
                rlFastLogin.setVisibility(View.VISIBLE);
                TextView tvMastPhone = contentView.findViewById(R.id.tv_fast_login);
                // The label is the masked number followed by " 一键登录".
                tvMastPhone.setText(info.getPhoneNumber() + " 一键登录");


            }
        });
    }


    /**
     * Shows loading while registering. On error it only logs, tracks and dismisses loading, so the
     * user stays here with no navigation. On success it marks the user as new and then hands off
     * to handleLoginRegisterSuccess.
     */
    void register(String areaCode, String phone, String from) {

        showLoading();
        LoginService.phoneRegister(areaCode, phone, from, new SimpleHttpCallback<LoginResp>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                SLogKt.SLogApi.d("fastLogIn", "一键登录注册失败：" + errorCode + errorMessage);
                LoginFlowTrack.INSTANCE.trackLoginFlow("fastLogIn", "一键登录注册失败：" + errorCode + errorMessage);
                dismissLoading();
            }

            @Override
            public void onNext(LoginResp resp) {
                // A null response is treated as an error with code -1.
                if (resp == null) {
                    onError(-1, "");
                    return;
                }
                SLogKt.SLogApi.d("fastLogIn", "一键登录注册成功");
                LoginFlowTrack.INSTANCE.trackLoginFlow("fastLogIn", "一键登录注册成功");
                // The new-user flags are written before handleLoginRegisterSuccess starts
                // navigation.
                LoginFlowControl.INSTANCE.setREGISTER_CHANNEL(0);
                ApiConstants.isNewUser = true;
                // The key is per user, "is_new_" followed by the encrypted user id from the
                // response.
                SPUtils.put("is_new_" + resp.userIdEcpt, true);
                // The source here is "fastLogIn", unlike "fastLogin" in the login branch, so the
                // success event can tell registration from login.
                handleLoginRegisterSuccess(resp.token, resp.mapUser(), areaCode, phone, "fastLogIn");
                SPUtils.put("should_pop_guide", true);
                Utility.getInstance().uploadDeviceId();
                // Loading is dismissed only after navigation has been started.
                dismissLoading();

            }
        });
    }

    /**
     * Records the success event, then updates DataCenter and TableUser before launchNewActivity,
     * because launchNewActivity reads the user back through DataCenter.getUser(). IM reporting,
     * push settings and the cached login data are written after navigation has started.
     */
    private void handleLoginRegisterSuccess(String token, Mine mine, String areaCode, String phone, String from) {

        PlatformUBTRecorder.onEvent("exp", "LoginRegeister_LoginSuccess", "from", from);
        LoginFlowControl.INSTANCE.loginFinishCallBack(mine.userIdEcpt, phone, areaCode);
        DataCenter.updateWhenUserLogin(mine, token);
        TableUser.putUser(mine);
        //重新拉取一次ab实验
        Exp.resync();
        //登录后跳转
        launchNewActivity();
        //上报IM信息
        PushUtils.reportImInfo(true);
        PushUtils.setNotifySettingType(mine.pushReceiveScope);
        // Caches the area code, phone and token through SPHelper.
        SPHelper.cacheLoginData(areaCode, phone, token);
    }

    //注册/登录成功后 入口
    private void launchNewActivity() {
        //判断是否填写资料
        if (checkUserInfoComplete()) {
            //未填写资料，进入性别选择页
            LoginFlowTrack.INSTANCE.trackLoginFlow("SKIP_PAGE_SEX_CHOOSE", "进入性别选择页");
            // Storing this flag means later logins take the checkMeasureRequired branch below even
            // without camera permissions.
            SPUtils.put(R.string.c_lg_sp_set_permissions, true);
            RingRouter.instance().route("/login/SexChoice").navigate();
            MartianEvent.post(new LoginFinishEvent());
            return;
        }
        // Either all CameraCallback.PERMISSIONS are granted or the flag was stored earlier; both
        // cases store the flag and use the first measure check.
        if (Permissions.hasAllPermissions(getActivity(), CameraCallback.PERMISSIONS) || SPUtils.getBoolean(R.string.c_lg_sp_set_permissions)) {
            SPUtils.put(R.string.c_lg_sp_set_permissions, true);
            checkMeasureRequired();
        } else {
            checkMeasureRequiredV2();
            // Here LoginFinishEvent is posted right after the async check starts;
            // checkMeasureRequired posts it from inside its callback instead.
            MartianEvent.post(new LoginFinishEvent());
        }
    }

    //检查用户信息是否填写完毕，任何一项未填写时返回true
    private boolean checkUserInfoComplete() {
        Mine mine = DataCenter.getUser();
        // Only null counts as missing for the string fields, so an empty signature counts as
        // filled; birthday uses 0 as its unset value.
        return mine.signature == null || mine.birthday == 0 || mine.gender == null || mine.avatarName == null;
    }

    private void checkMeasureRequired() {
        // Asks MeasureRequired asynchronously; if the activity has been destroyed by the time the
        // answer arrives, neither navigation nor the event happens.
        new MeasureRequired().isMeasureRequired(measureRequired -> {
            if (getActivity().isDestroyed()) {
                return;
            }
            if (measureRequired) {
                MeasureGuideActivity.launch();
            } else {
                // Opens main with first argument 1 when no measure is needed.
                Login.quickJumpMain(1, true, "fastLogin");
            }
            MartianEvent.post(new LoginFinishEvent());
        });
    }

    private void checkMeasureRequiredV2() {
        // A stored true under "is_default_measure_" plus the encrypted user id skips the async
        // check and opens main with 1; if the key is absent, the default is false.
        if (SPUtils.getBoolean("is_default_measure_" + DataCenter.getUserIdEcpt(), false)) {
            Login.quickJumpMain(1, true, "fastLogin");
            return;
        }
        //进入主页前需要检测是否需要测试
        new MeasureRequired().isMeasureRequired(measureRequired -> {
            if (getActivity().isDestroyed()) {
                return;
            }
            // Loading is dismissed only after the answer arrives and the activity is still alive;
            // this path opens main with 0 instead of 1.
            dismissLoading();
            if (measureRequired) {
                LoginFlowTrack.INSTANCE.trackLoginFlow("SKIP_PAGE_MEASURE_GUIDE", "进入测试引导页");
                MeasureGuideActivity.launch();
            } else {
                Login.quickJumpMain(0, true, "fastLogin");
            }
        });
    }



    /**
     * Sets the SPFUtil flag and opens the code-login page, passing whether one-tap failed and
     * ivAgree's current state; every call in this fragment passes false for the first argument.
     */
    private void toLoginPage(boolean fastLoginFailed) {
        SPFUtil.setShowChoiceUserPage();
        LoginServiceImpl.launchFromWelcome(true, fastLoginFailed, ivAgree.isSelected());

    }
}
