/*
 * Reads area, phone and validCodeType from the launching intent and sets the page up in one of two
 * modes, which isRegister decides from validCodeType alone. In password mode the confirm button is
 * enabled only while the trimmed password is non-empty, and a tap passes area, phone and password
 * to PassWordPresenter. The presenter answers through the IView callbacks goHomePage,
 * showTipLoading and showBanDialog. In register mode the password row and the code-login link are
 * hidden, and confirm goes straight to CodeValidActivity. A delayed warning is armed before each
 * login request and cancelled when loading is turned off.
 */
package cn.syvefen.android.component.login.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.dialog.BanDialog;
import cn.syvefen.android.component.login.util.LoginFlowControl;
import cn.syvefen.android.component.login.util.LoginFlowTrack;
import cn.syvefen.android.component.login.util.LoginWarn;
import cn.syvefen.android.component.login.util.MeasureRequired;
import cn.syvefen.android.component.login.view.CodeValidActivity;
import cn.syvefen.android.component.login.view.MeasureGuideActivity;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.Tools;

import com.airbnb.lottie.LottieAnimationView;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

/**
 * Login with the password of a registered phone number ("Area", "Phone"). Opened from one-tap
 * login for a number that is not registered yet ("validCodeType" REGISTER), it instead sends a
 * verification code to register the number.
 */
@Router(path = "/login/passwordLoginActivity")
public class PasswordLoginActivity extends BaseActivity<PassWordPresenter> implements IView {

    public static final String KEY_AREA = "Area";
    public static final String KEY_PHONE = "Phone";
    public static final String KEY_VALID_CODE_TYPE = "validCodeType";

    /**
     * etPwd is looked up in bindEvent; the three strings are filled from the intent in init.
     */
    EditText etPwd;
    String area;
    String phone;
    String validCodeType;

    /**
     * validCodeType "REGISTER" selects register mode, and any other value, null included, selects
     * password mode.
     */
    public static void launchFromOneKeyLogin(String area, String phone, String validCodeType) {
        ActivityUtils.jump(PasswordLoginActivity.class, intent -> {
            intent.putExtra(KEY_AREA, area);
            intent.putExtra(KEY_PHONE, phone);
            intent.putExtra(KEY_VALID_CODE_TYPE, validCodeType);
        });
    }

    /**
     * The constant is compared first, so a missing extra (null) gives password mode instead of
     * throwing.
     */
    private boolean isRegister() {
        return "REGISTER".equals(validCodeType);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_act_new_pwd);
        phone = getIntent().getStringExtra(KEY_PHONE);
        area = getIntent().getStringExtra(KEY_AREA);
        validCodeType = getIntent().getStringExtra(KEY_VALID_CODE_TYPE);
        TextView tvPwd = vh.getView(R.id.tvPwd);
        if (isRegister()) {
            // A new number has no password yet: the page only sends the code to register it.
            tvPwd.setText(getString(R.string.c_lg_send_to_only) + phone);
            vh.setVisible(R.id.pswLayout, false);
            vh.setVisible(R.id.tvCodeLogin, false);
            // Register mode needs no input, so confirm starts enabled; password mode starts it
            // disabled until the watcher sees text.
            vh.setEnabled(R.id.rlConfirm, true);
        } else {
            tvPwd.setText(getString(R.string.c_lg_input_password));
            vh.setVisible(R.id.pswLayout, true);
            vh.setVisible(R.id.tvCodeLogin, true);
            vh.setEnabled(R.id.rlConfirm, false);
            Tools.showSoftInput(this, etPwd);
        }
        $clicks(R.id.rlRoot, v -> Tools.showSoftInput(this, false));
    }

    @Override
    protected void bindEvent() {
        etPwd = vh.getView(R.id.etPwd);
        $clicks(R.id.rlBack, v -> finish());
        $clicks(R.id.login_new_agreement, v -> Login.quickJumpH5(Const.H5URL.AGREEMENT, null));
        // Code login reuses the number from the intent, so no password is needed on this path.
        $clicks(R.id.tvCodeLogin, v -> presenter.codeLogin(area, phone, "", ""));
        $clicks(R.id.pswClean, v -> etPwd.setText(""));

        ImageView ivPwd = vh.getView(R.id.ivPwdVisible);
        ivPwd.setSelected(false);
        // The icon's selected state records whether the password is shown. Each tap flips it, and
        // the input type and icon follow, so selected means plain text.
        $clicks(R.id.ivPwdVisible, v -> {
            ivPwd.setSelected(!ivPwd.isSelected());
            if (ivPwd.isSelected()) {
                etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivPwd.setImageResource(R.drawable.c_lg_pwd_visiable);
            } else {
                etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivPwd.setImageResource(R.drawable.c_lg_pwd_invisiable);
            }
        });

        $clicks(R.id.tvFeedback, v -> Login.quickJumpH5(Const.H5URL.FEEDBACK, null));

        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Skipped in register mode, where confirm stays enabled. Whitespace-only input
                // keeps it disabled, because "  " trims to length 0.
                if (!isRegister()) {
                    vh.setEnabled(R.id.rlConfirm, s.toString().trim().length() > 0);
                }
            }
        });

        $clicks(R.id.rlConfirm, v -> {
            // Register mode only forwards to code validation and closes itself, so going back from
            // the code page skips this page.
            if (isRegister()) {
                LoginFlowTrack.INSTANCE.trackLoginFlow("SKIP_PAGE_CODE_VALID", "未注册跳转验证码页面");
                CodeValidActivity.launch(this, area, phone, validCodeType, "", "");
                finish();
                return;
            }
            String pwd = etPwd.getText().toString().trim();
            // Also stops a tap that arrives while the trimmed text is empty.
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            LoginFlowTrack.INSTANCE.trackLoginFlow("CLICK_PASSWORD_LOGIN", "密码登录点击");
            LoginWarn warn = LoginWarn.PASSWORD_LOGIN;
            // The warning is cancelled by showTipLoading(false) under the same code, so it fires
            // only if loading is not turned off within its delay.
            SWarner.errorDelay(warn.getCode(), warn.getDesc(), warn.getDelayMillis());
            presenter.login(area, phone, pwd);
        });
    }

    @Override
    protected PassWordPresenter createPresenter() {
        return new PassWordPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20002: the phone was validated (login error 10004), so the login is tried again.
        if (resultCode == RESULT_OK && requestCode == 20002 && !isRegister()) {
            // Retries with the field's current text, so any edit made meanwhile is what gets sent.
            presenter.login(area, phone, etPwd.getText().toString().trim());
        }
    }

    @Override
    public void goHomePage() {
        new MeasureRequired().isMeasureRequired(isRequired -> {
            // The check answers asynchronously and the page may be gone by then; otherwise the
            // next page is launched and this one always closes.
            if (isDestroyed()) return;
            dismissLoading();
            if (isRequired) {
                MeasureGuideActivity.launch();
            } else {
                Login.quickJumpMain(0, true);
            }
            finish();
        });
    }

    @Override
    public void showTipLoading(final boolean loadingShow) {
        // Turning loading off cancels the delayed PASSWORD_LOGIN warning armed by the confirm
        // click.
        if (!loadingShow) {
            SWarner.cancel(LoginWarn.PASSWORD_LOGIN.getCode());
        }
        vh.setVisible(R.id.lotLoading, loadingShow);
        vh.setVisible(R.id.tvConfirm, !loadingShow);
        LottieAnimationView lotLoading = vh.getView(R.id.lotLoading);
        if (loadingShow) {
            lotLoading.playAnimation();
        } else {
            lotLoading.pauseAnimation();
        }
    }

    @Override
    public void showBanDialog(String content) {
        // An empty server message falls back to the default appeal text.
        BanDialog banDialog = new BanDialog(this, TextUtils.isEmpty(content)
                ? CornerStone.getContext().getString(R.string.c_lg_account_ban_to_appeal) : content,
                new BanDialog.OnClickListener() {
                    @Override
                    public void onYes() {
                        // Yes fetches the appeal page for this number. A reply without a URL does
                        // nothing, while an error falls back to the default appeal for the same
                        // area and phone.
                        AccountService.getComplainUrl(area, phone, new IHttpCallback<ComplainUrlBean>() {
                            @Override
                            public void onNext(ComplainUrlBean response) {
                                if (response != null && !TextUtils.isEmpty(response.url)) {
                                    Login.quickJumpH5(response.url, null);
                                }
                            }

                            @Override
                            public void onError(int i, String s) {
                                LoginFlowControl.INSTANCE.toDefaultComplain(area, phone, "");
                            }
                        });
                    }

                    @Override
                    public void onNo() {
                    }
                });
        banDialog.show();
    }

    @Override
    public void go2Complain(final String failCode) {
    }
}
