/*
 * Phone-number login screen: it reads a country code and phone number, plus a password in password
 * mode, and enables the confirm button only when the input passes length checks. Login goes to
 * NewLoginPresenter, which calls back into the ILoginView methods here to show dialogs or stop the
 * loading animation. On view creation a one-key login check runs: the AB config, the activity's
 * "needFastLogin" extra, a server check and the SDK's masked-number fetch must all succeed before
 * it routes to the fast login page; otherwise it hides the loading cover and prefills the last
 * saved number. pwdLogin is shared state toggled by the switch link and read by checkConfirm,
 * doLogin and onActivityResult.
 */
package cn.syvefen.android.component.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.ABTestHelper;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.LoginEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.LoginTrace;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.dialog.AgreementPopupWindow;
import cn.syvefen.android.component.login.dialog.BanDialog;
import cn.syvefen.android.component.login.dialog.LoginAgreementDialog;
import cn.syvefen.android.component.login.util.AnimationUtils;
import cn.syvefen.android.component.login.util.FastLoginHelper;
import cn.syvefen.android.component.login.util.H5Const;
import cn.syvefen.android.component.login.util.LoginFlowControl;
import cn.syvefen.android.component.login.util.LoginFlowTrack;
import cn.syvefen.android.component.login.util.WxLoginHelper;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.CityHelper;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABTestSDK;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.Tools;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.sinping.iosdialog.dialog.widget.ActionSheetDialog;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import kotlin.Unit;


/**
 * 登入
 */
@Router(path = "/login/loginFragment")
public class LoginFragment extends BaseFragment<NewLoginPresenter> implements ILoginView, IPageParams {
    /**
     * When a result with this request code comes back RESULT_OK, onActivityResult retries the
     * login with whatever is currently typed.
     */
    public static final int TEL_VALID_REQUEST_CODE = 20002;
    /**
     * Country picker request code; a result of 200 carrying an "area" extra replaces the country
     * code and clears the phone field.
     */
    public static final int COUNTRY_REQUEST_CODE = 20001;
    /**
     * Assigned only in initFastLoginSdk; onDestroy clears its pre-get listener through this field.
     */
    FastLoginHelper fastLoginHelper;
    /**
     * False means code login, with the password row hidden. The tv_login click flips it.
     */
    private boolean pwdLogin = false;
    private View pswLayout;
    private TextView tvCountryCode;
    private PhoneEditText etPhone;
    private LinearLayout agreementRoot;
    private ImageView ivAgree;
    private ImageView ivWxLogin;
    private EditText etPwd;
    private TextView tvPwdLogin;
    private TextView tvConfirm;
    private LottieAnimationView lotLoading;
    private FrameLayout flLoading;
    private ImageView imDeleteEditPhone;
    protected InputMethodManager inputMethodManager;
    private View tvFeedback;
    private AgreementPopupWindow popupWindow;
    /**
     * Set by fastLogin and passed with the failure time to trackSDKReqMaskcode, so the report
     * covers the masked-number request duration.
     */
    private long loadingStartTime;
    private boolean checkUser;
    public LoginFragment(){
        LoginTrace.record("LoginFragment()",true);
    }
    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_lg_frag_old_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents(View rootView) {

    }

    /**
     * The && tests bind tighter than the ||, so the number is rejected when it is "+86" with fewer
     * than 11 digits, "+1" with fewer than 10, or any code with fewer than 4. Example: "+44" with
     * "1234" passes, while "+86" with "1381234567" (10 digits) fails.
     */
    private void checkConfirm() {
        String phone = etPhone.getPhone();
        String code = tvCountryCode.getText().toString().trim();
        View rlConfirm = ((RelativeLayout) vh.getView(R.id.rlConfirm));
        boolean phoneValid, passwordValid;
        if (TextUtils.equals("+86", code) && phone.length() < 11 ||
                TextUtils.equals("+1", code) && phone.length() < 10 ||
                phone.length() < 4) {
            phoneValid = false;
        } else {
            phoneValid = true;
        }
        // The password length matters only in password mode. In code mode passwordValid is always true, so
        // the phone check alone decides.
        if (pwdLogin && etPwd.getText().toString().trim().length() < 6) {
            passwordValid = false;
        } else {
            passwordValid = true;
        }
        // Enabling the button and fading the rlConfirmUp overlay to alpha 1 or 0 over 300 ms
        // always happen together, so its look matches whether it can be clicked.
        if (phoneValid && passwordValid) {
            rlConfirm.setClickable(true);
            rlConfirm.setEnabled(true);
            vh.getView(R.id.rlConfirmUp).animate().alpha(1f).setDuration(300).start();
        } else {
            rlConfirm.setClickable(false);
            rlConfirm.setEnabled(false);
            vh.getView(R.id.rlConfirmUp).animate().alpha(0f).setDuration(300).start();
        }
    }

    @Override
    protected NewLoginPresenter createPresenter() {
        return new NewLoginPresenter(this);
    }

    /**
     * Returns early when the activity is null or destroyed, so no dialog is attached to a dead
     * host. The button lambda captures the fragment created above it to dismiss itself.
     */
    @Override
    public void showMessage(@Nonnull String msg) {
        if (activity == null || activity.isDestroyed())
            return;
        final RingDialogConfig config = new RingDialogConfig();
        final RingDialogFragment fragment = RingDialogFragment.newInstance(config);
        config.title(msg);
        config.verticalMargin(26, 32);
        config.button(getString(R.string.c_lg_confirm), v -> fragment.dismiss());
        config.verticalMargin(0, 24);
        fragment.show(getChildFragmentManager(), "");
    }

    /**
     * A P1-type dialog that touching outside cannot cancel, so the user has to press the confirm
     * text.
     */
    @Override
    public void showP1Message(String title, String content, String confirm){
        if (activity == null || activity.isDestroyed())
            return;
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setTitle(title);
        config.setContent(content);
        config.setConfirmText(confirm);
        config.setCancelOnTouchOutside(false);
        config.setDialogType(RingDialogType.P1);
        RingDialog.build(config).showDialog(getChildFragmentManager());
    }

    /**
     * Confirming performs a click on the switch link, which flips pwdLogin. From password mode
     * this moves the screen to code login, as the title asks.
     */
    @Override
    public void showUnRegisterDialog(String code, String phone) {
        if (activity == null || activity.isDestroyed())
            return;
        final RingDialogConfig config = new RingDialogConfig();
        final RingDialogFragment fragment = RingDialogFragment.newInstance(config);
        config.title("该账号尚未设置密码，请通过验证码登录");
        config.verticalMargin(26, 24);
        config.button(getString(R.string.c_lg_confirm), v -> {
            tvPwdLogin.performClick();
            fragment.dismiss();
        });
        config.verticalMargin(0, 24);
        fragment.show(getChildFragmentManager(), "");
    }

    /**
     * When the server sends no message, the ban text falls back to a string read through the top
     * activity.
     */
    @Override
    public void showBanDialog(String country, String phone, String message) {
        if (activity == null || activity.isDestroyed())
            return;
        BanDialog dialog = new BanDialog(activity,
                TextUtils.isEmpty(message) ? AppListenerHelper.getTopActivity().getString(R.string.c_lg_account_ban_to_appeal) : message,
                new BanDialog.OnClickListener() {
                    @Override
                    public void onYes() {
                        // Yes asks the server for a complaint page for this country and phone. The
                        // page opens in H5 only when the bean and its url are non-empty; errors
                        // are ignored.
                        AccountService.getComplainUrl(country, phone, new IHttpCallback<ComplainUrlBean>() {
                            @Override
                            public void onNext(ComplainUrlBean complainUrlBean) {
                                if (complainUrlBean == null || TextUtils.isEmpty(complainUrlBean.url)) return;
                                Login.quickJumpH5(complainUrlBean.url, null);
                            }

                            @Override
                            public void onError(int code, String message) {
                            }
                        });
                    }

                    @Override
                    public void onNo() {
                    }
                });
        dialog.show();
    }

    /**
     * Undoes the loading state that doLogin sets up: it pauses the Lottie view and shows the
     * confirm text again.
     */
    @Override
    public void cancelAnim() {
        lotLoading.pauseAnimation();
        vh.setVisible(R.id.tvConfirm, true);
        vh.setVisible(R.id.lotLoading, false);
    }

    /**
     * Switches the confirm button to its loading look before any checks, then strips one leading
     * "+" from the code ("+86" becomes "86").
     */
    private void doLogin() {
        vh.setVisible(R.id.tvConfirm, false);
        vh.setVisible(R.id.lotLoading, true);
        String phone = etPhone.getPhone();
        String code = tvCountryCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        lotLoading.playAnimation();
        if (code.startsWith("+")) {
            code = code.substring(1);
        }
        // An empty phone shows a dialog and returns before the presenter is called.
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.y(activity, getString(R.string.please_input_phone));
            return;
        }
        hideSoftKeyboard();
        presenter.doLogin(code, phone, pwd, pwdLogin);
        // Stores the phone under "history_phone" after the login request is handed to the
        // presenter.
        SKV.single().putString("history_phone", phone);
    }

    /**
     * Hides the keyboard only when the activity is not finishing, its window's soft input mode is
     * not SOFT_INPUT_STATE_HIDDEN and some view holds focus. The focused view's window token is
     * passed to the input method manager.
     */
    @Override
    public void hideSoftKeyboard() {
        if (!GlideUtils.isActivityFinished(activity)) {
            if (activity.getWindow() != null && activity.getWindow().getAttributes() != null && activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (activity.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code ends here. A cancel or other result does nothing, so
        // the user stays on this screen.
        if (requestCode == TEL_VALID_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String code = tvCountryCode.getText().toString().trim();
                if (code.startsWith("+")) {
                    code = code.substring(1);
                }
                presenter.doLogin(code, etPhone.getPhone(), etPwd.getText().toString().trim(), pwdLogin);
                return;
            }
            return;
        }
        if (requestCode == COUNTRY_REQUEST_CODE) {
            // The country picker answers with result code 200 rather than RESULT_OK. A null intent
            // is ignored, and the phone is cleared because its length rule depends on the code.
            if (resultCode == 200) {
                if (null == data) {
                    return;
                }
                String zipCode = data.getStringExtra("area");
                tvCountryCode.setText(String.format("+%s", zipCode));
                etPhone.setText("");
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LoginTrace.record("LoginFragment_onAttach",true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView, vh and activity are read only after super.onCreateView has run.
        super.onCreateView(inflater, container, savedInstanceState);
        getArguments();

        inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // A tap on the root layout hides the keyboard.
        $clicks(R.id.llRoot, o -> Tools.showSoftInput(activity, false));
        VoiceRtcEngine.getInstance().leaveChannel(-1);
        tvCountryCode = rootView.findViewById(R.id.tvCountryCode);
        etPhone = rootView.findViewById(R.id.etPhone);
        flLoading = rootView.findViewById(R.id.fl_loading);
        imDeleteEditPhone = rootView.findViewById(R.id.img_close);
        agreementRoot = rootView.findViewById(R.id.login_new_agreement_root);

        imDeleteEditPhone.setOnClickListener(v -> etPhone.setText(null));
        ivAgree = rootView.findViewById(R.id.iv_agree);
        // The "selected" extra presets the agreement icon, except on the "huawei" channel, where
        // it always starts unselected.
        boolean selected = getActivity() != null && getActivity().getIntent().getBooleanExtra("selected", false);
        if ("huawei".equals(DataCenter.getChannel())) {
            ivAgree.setSelected(false);
        } else {
            ivAgree.setSelected(selected);
        }
        ivAgree.setOnClickListener(v -> ivAgree.setSelected(!ivAgree.isSelected()));

        ivWxLogin = rootView.findViewById(R.id.iv_wx_login);
        // Without agreement, the WeChat flow runs only from the agreement dialog's confirm
        // callback. The tracking, flag and info request are the same in both branches.
        ivWxLogin.setOnClickListener(v -> {
            if (!ivAgree.isSelected()) {
                processAgreeBVersion(v1 -> {
                    LoginFlowTrack.INSTANCE.trackClick("LoginRegeister_PhoneNum_WechatLogin", null);
                    WxLoginHelper.INSTANCE.setWeChatFlag(WxLoginHelper.WeChatFlag.LOGIN);
                    WxLoginHelper.INSTANCE.wxLoginGetInfo();
                });
            } else {
                LoginFlowTrack.INSTANCE.trackClick("LoginRegeister_PhoneNum_WechatLogin", null);
                WxLoginHelper.INSTANCE.setWeChatFlag(WxLoginHelper.WeChatFlag.LOGIN);
                WxLoginHelper.INSTANCE.wxLoginGetInfo();
            }
        });
        tvPwdLogin = rootView.findViewById(R.id.tv_login);
        pswLayout = rootView.findViewById(R.id.rl_pswLayout);
        tvFeedback = rootView.findViewById(R.id.tvFeedback);
        tvConfirm = rootView.findViewById(R.id.tvConfirm);
        etPwd = rootView.findViewById(R.id.etPwd);

        lotLoading = (LottieAnimationView) vh.getView(R.id.lotLoading);


        // Spaces are removed only to decide whether the clear button shows; the confirm check then
        // runs on every edit.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().replace(" ", "");
                imDeleteEditPhone.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
                checkConfirm();
            }
        });

        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkConfirm();
            }
        });
        $clicks(R.id.login_new_agreement, v -> Login.quickJumpH5(Const.H5URL.AGREEMENT, null));
        $clicks(R.id.tv_privacy_policy, v -> Login.quickJumpH5(Const.H5URL.PRIVACY_POLICY, null));

        // Action sheet positions: 0 opens the cannot-log-in page, 1 starts password reset and 2
        // opens the phone rebinding page. The sheet is dismissed before any branch runs.
        $clicks(R.id.tvFeedback, v -> {
            KeyboardHelper.showKeyboard(activity, false);
            ActionSheetDialog dialog = new ActionSheetDialog(
                    activity, new String[]{
                    getString(R.string.c_lg_cant_login),
                    getString(R.string.c_lg_find_pword),
                    getString(R.string.c_lg_phone_no_longer_use)
            }, null);
            dialog.setTitle(null);
            dialog.setOnItemClickListener((parent, view2, position, id) -> {
                dialog.dismiss();
                switch (position) {
                    case 0:
                        Login.quickJumpH5(H5Const.LOGIN_DISABLE, null);
                        break;
                    case 1:
                        // Reset needs a phone number, so an empty field shows a toast and returns
                        // from the listener. Otherwise CodeValidActivity opens with
                        // "RESET_PASSWORD" and the code without its "+".
                        String finalCode = tvCountryCode.getText().toString().trim();
                        if (finalCode.startsWith("+")) {
                            finalCode = finalCode.substring(1);
                        }
                        String finalPhone = etPhone.getPhone();
                        if (TextUtils.isEmpty(finalPhone)) {
                            ToastUtils.show(R.string.c_lg_input_phone_error);
                            return;
                        }
                        CodeValidActivity.launch(activity, finalCode, finalPhone, "RESET_PASSWORD", "", "");
                        break;
                    case 2:
                        Login.quickJumpH5(H5Const.AUTO_BIND_STEP1, null);
                        break;
                    default:
                        break;
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        });
        //点击密码前百目图标
        final ImageView ivPwdVisible = (ImageView) vh.getView(R.id.ivPwdVisible);
        ivPwdVisible.setSelected(false);
        // Each tap flips the icon's selected state and the input type between visible and masked
        // text. setSelection then puts the cursor back at the end of the password.
        $clicks(R.id.ivPwdVisible, v -> {
            ivPwdVisible.setSelected(!ivPwdVisible.isSelected());
            if (ivPwdVisible.isSelected()) {
                etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                        InputType.TYPE_CLASS_TEXT);
                etPwd.setSelection(etPwd.getText().toString().length());
                ivPwdVisible.setImageResource(R.drawable.c_lg_pwd_visiable);
            } else {
                etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                        InputType.TYPE_CLASS_TEXT);
                etPwd.setSelection(etPwd.getText().toString().length());
                ivPwdVisible.setImageResource(R.drawable.c_lg_pwd_invisiable);
            }
        });
        //点击了下一步
        $clicks(R.id.rlConfirm, v -> {
            // Without agreement, the keyboard is hidden and the agreement dialog opens; doLogin
            // runs only when the user confirms it.
            if (!ivAgree.isSelected()) {
                hideSoftKeyboard();
                processAgreeBVersion(v1 -> doLogin());
            } else {
                doLogin();
            }
        });
        //点击了切换登录方式
        $clicks(R.id.tv_login, v -> {
            // LoginState is logged as "1" for password mode and "2" for code mode. checkConfirm
            // runs again because the 6-character password rule applies only in password mode.
            pwdLogin = !pwdLogin;
            PlatformUBTRecorder.onEvent("clk", "LoginRegeister_SwitchLogin", "LoginState", pwdLogin ? "1" : "2");
            RelativeLayout tvConfirmView = ((RelativeLayout) vh.getView(R.id.rlConfirm));
            if (!pwdLogin) {
                tvPwdLogin.setText(R.string.c_lg_code_login);
                pswLayout.setVisibility(View.GONE);
                tvConfirm.setText(R.string.c_lg_get_code);
                tvConfirmView.setContentDescription(getString(R.string.c_lg_get_code));
            } else {
                tvPwdLogin.setText(getString(R.string.c_lg_message_login));
                pswLayout.setVisibility(View.VISIBLE);
                tvConfirm.setText(R.string.c_lg_login);
                tvConfirmView.setContentDescription(getString(R.string.c_lg_login));
            }
            checkConfirm();
        });
        // The default country code comes from CityHelper; when it is empty, the layout's own text
        // stays.
        String selectedCountry = CityHelper.getCountryZipCode(activity);
        if (!TextUtils.isEmpty(selectedCountry)) {
            tvCountryCode.setText(selectedCountry);
        }
        // Only super-prod or debug builds get the logo tap that opens the environment switch page.
        if (AppBuildConfig.SUPER_PROD || AppBuildConfig.DEBUG) {
            $clicks(R.id.img_logo, v -> RingRouter.instance()
                    .build("/debug/envSwitch").navigate());
        }
        // getUserState is posted to the UI thread because its callbacks change the loading cover
        // and the input fields.
        RxUtils.runOnUiThread(integer -> getUserState());
        ScreenUtils.getScreenRealHeight();
        ScreenUtils.dpToPx(402);
        // Prefills the saved number right away; getUserState may prefill again later when one-key
        // login is not used.
        setEditContent();
        ImageView closeView = (ImageView) vh.getView(R.id.imv_close);
        closeView.setOnClickListener(v -> {
            LoginFlowControl.closeToVisitModel();
        });
        // The close button shows only when LoginFlowControl allows the visitor entry; tapping it
        // goes to visitor mode.
        if (LoginFlowControl.showVisitCloseEntry()){
            closeView.setVisibility(View.VISIBLE);
        }else {
            closeView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // FastLoginHelper.getInstance() hands out the helper, so clearing its listener here stops
        // it calling toFastLogin from a destroyed fragment.
        presenter.onDestroy();
        if (fastLoginHelper != null) {
            fastLoginHelper.setPreGetPhoneListener(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LoginTrace.record("LoginFragment_onDetach",true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loading cover is hidden 200 ms after pausing, not at once.
        RxUtils.runOnUiThreadDelay(integer -> flLoading.setVisibility(View.GONE), 200, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onResume() {
        // Floating music is hidden before super.onResume. pswLayout is then reset to full opacity
        // with no vertical offset each time the page resumes.
        RingRouter.instance().service(OriMusicService.class).hideLevitateWhenConflict(activity, true);
        super.onResume();
        vh.getView(R.id.pswLayout).setAlpha(1f);
        vh.getView(R.id.pswLayout).setTranslationY(0f);
        // This fragment is passed as the page, so analytics reads id() and params() from it.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }
    @Override
    public Map<String, Object> params() {
        // Every page event from this screen carries source "0".
        HashMap<String, Object> map = new HashMap<>();
        map.put("source", "0");
        return map;
    }


    /**
     * 直接联网检测是否支持一键登录
     */
    private void getUserState() {
        // Clears the fast-login flag first, so an earlier attempt does not carry over into this
        // check.
        FastLoginHelper.getInstance().setLoginByFast(false);
        // Each step can fall back to normal login: SDK unusable, AB config error, no
        // "needFastLogin" extra, server error or a false answer. Each of these hides the cover and
        // calls setEditContent; only a true answer reaches fastLogin.
        if (!FastLoginHelper.getInstance().isOneKeyLoginUsable()){
            flLoading.setVisibility(View.GONE);
            setEditContent();
            return ;
        }

        flLoading.setVisibility(View.VISIBLE);
        ABTestSDK.getConfigV2(new SimpleHttpCallback<ABResult>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                flLoading.setVisibility(View.GONE);
                setEditContent();
            }

            @Override
            public void onNext(ABResult result) {
                // The AB result is stored before the intent extra is checked, so it is kept even
                // when fast login is not wanted.
                ABTestHelper.tempAbV2String(result);
                boolean needFastLogin = getActivity()!= null && getActivity()
                        .getIntent().getBooleanExtra("needFastLogin", false);
                if (!needFastLogin){
                    flLoading.setVisibility(View.GONE);
                    setEditContent();
                    return ;
                }
                AccountService.validateUserNew(new SimpleHttpCallback<Boolean>() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        flLoading.setVisibility(View.GONE);
                        LoginFlowTrack.INSTANCE.trackLoginFlow("NET_FAIL_ONE_LOGIN", "一键登录接口调用失败，普通登录: " + code + message);
                        setEditContent();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        boolean canLoginFast = aBoolean;
                        if (canLoginFast) {
                            LoginFlowTrack.INSTANCE.trackLoginFlow("NET_SUCCESS_ONE_LOGIN", "接口调用支持一键登录，初始化一键登录");
                            fastLogin();
                        } else {
                            LoginFlowTrack.INSTANCE.trackLoginFlow("NET_FAIL_ONE_LOGIN", "接口调用不支持一键登录，普通登录");
                            flLoading.setVisibility(View.GONE);
                            setEditContent();
                        }
                    }
                });
            }
        });

    }

    /**
     * 快捷登录，初始化 SDK 获取号码
     */
    private void fastLogin() {
        loadingStartTime = System.currentTimeMillis();
        initFastLoginSdk();
    }

    /**
     * Set when the pre-get listener has already delivered a number. onSuccess then skips its own
     * navigation, so the fast login page opens only once.
     */
    boolean hasGoneToFastLogin;

    /**
     * The pre-get listener is registered before getMastPhone starts, so a number delivered early
     * still reaches toFastLogin.
     */
    private void initFastLoginSdk() {

        fastLoginHelper = FastLoginHelper.getInstance();
        fastLoginHelper.setPreGetPhoneListener(loginPhoneInfo -> {
            hasGoneToFastLogin = true;
            toFastLogin(loginPhoneInfo);
        });

        fastLoginHelper.getMastPhone(new FastLoginHelper.OnMaskCodeListener() {
            @Override
            public void onFailed(String msg) {
                flLoading.setVisibility(View.GONE);
                LoginEventUtilsV2.trackSDKReqMaskcode(loadingStartTime,System.currentTimeMillis(),msg);
                setEditContent();

            }

            @Override
            public void onSuccess(LoginPhoneInfo loginPhoneInfo) {
                if (!hasGoneToFastLogin) toFastLogin(loginPhoneInfo);
            }
        });
    }

    //获取到号码后跳转一键登录页
    private void toFastLogin(LoginPhoneInfo info) {
        // The fast login page gets the number, vendor and protocol name and URL from the SDK. The
        // cover is hidden one second later through a post on the phone field.
        RingRouter.instance()
                .route("/login/FastLogin")
                .withSerializable("param", new FastLoginActivity.Params(info.getPhoneNumber(), info.getVendor(), info.getProtocolName(), info
                        .getProtocolUrl())).navigate();
        etPhone.postDelayed(() -> flLoading.setVisibility(View.GONE), 1000);
    }

    /**
     * Prefills only when both saved area and saved phone are non-empty. The focus request is
     * posted so it runs after the text change. checkConfirm runs in every case, so the button
     * state matches the fields.
     */
    public void setEditContent() {
        String preArea = SPUtils.getString("preArea", "");
        String prePhone = SPUtils.getString("prePhone", "");
        if (!TextUtils.isEmpty(prePhone)
                && !TextUtils.isEmpty(preArea)) {
            setEditContent(preArea, prePhone);
            etPhone.post(() ->etPhone.requestFocus());
        }
        checkConfirm();
    }

    private void setEditContent(String area, String phone) {
        etPhone.setText(phone);
        // The area is stored with or without "+": "86" is shown as "+86" and "+86" stays as it is.
        // A non-empty phone moves the cursor to the end.
        if (area.startsWith("+")) {
            tvCountryCode.setText(area);
        } else {
            tvCountryCode.setText(String.format("+%s", area));
        }

        if (!StringUtils.isEmpty(phone)) {
            etPhone.setSelection(etPhone.getText().length());
        }
    }

    //协议区域抖动并弹出协议提示
    private void processAgreeAVersion() {
        // Shakes the agreement row, then 200 ms later on the UI thread checks that the activity is
        // still alive. The popup is created once and reused, and is shown anchored to the
        // agreement icon unless it is already showing.
        AnimationUtils.processShiverAnimation(agreementRoot);
        if (GlideUtils.isActivityFinished(getActivity())) {
            return;
        }

        LightExecutor.ui(200, () -> {
            if (GlideUtils.isActivityFinished(getActivity())) {
                return;
            }
            if (null == popupWindow) popupWindow = new AgreementPopupWindow(getActivity());
            if (!popupWindow.isShowing()) popupWindow.show(ivAgree);
        });
    }

    //同意协议弹窗
    private void processAgreeBVersion(View.OnClickListener listener) {
        // Logs an exposure event, then shows the agreement dialog. Tapping inside the contract
        // text flips the icon. Confirming also flips it (callers reach this only while it is
        // unselected, so it becomes selected), runs the caller's action with a null view and logs
        // the click.
        RingAnalyticsV2.getInstance().onEvent(
                "exp",
                "LoginRegeister_Policy_Window_Imp",
                id(),
                new HashMap<>(),
                new HashMap<>());
        LoginAgreementDialog.newInstance(LoginFlowControl.INSTANCE.getContractContent(() -> {
                    ivAgree.setSelected(!ivAgree.isSelected());
                    return null;
                }),
                () -> {
                    ivAgree.setSelected(!ivAgree.isSelected());
                    listener.onClick(null);
                    RingAnalyticsV2.getInstance().onEvent(
                            "clk",
                            "LoginRegeister_Policy_Window_Confirm_Click",
                            id(),
                            new HashMap<>(),
                            new HashMap<>());
                    return Unit.INSTANCE;
                }).show(getParentFragmentManager(), "LoginAgreementDialog");
    }
    @Override
    public String id() {
        // Page id used by onPageStart and by the agreement dialog events.
        return "LoginRegeister_PhoneNumEnter";
    }
}
