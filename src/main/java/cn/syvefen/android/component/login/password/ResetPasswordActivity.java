/*
 * Lets a user set a password for an area code and phone number passed in the launching intent,
 * then logs them in with it. init reads the extras and prepares the views, bindEvent wires the
 * clicks and the length watcher, and the confirm click sends the password through
 * AccountService.updatePassword before asking the presenter to log in. The presenter reports back
 * through the IView methods: goHomePage picks the next screen, showTipLoading swaps the button
 * label for an animation, and showBanDialog offers an appeal. The area, phone and toRegister
 * fields set in init are read by these later callbacks.
 */
package cn.syvefen.android.component.login.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.utils.view.PasswordTipDialog;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.dialog.BanDialog;
import cn.syvefen.android.component.login.util.MeasureRequired;
import cn.syvefen.android.component.login.view.MeasureGuideActivity;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.Tools;

import com.airbnb.lottie.LottieAnimationView;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import com.sinping.iosdialog.dialog.widget.ActionSheetDialog;

/**
 * 重置密码，注册密码，
 */
public class ResetPasswordActivity extends BaseActivity<PassWordPresenter> implements IView {
    /**
     * Set in init. bindEvent declares a local of the same name after the clear-button click, so
     * that click and onActivityResult use this field, while the later lambdas capture the local.
     */
    EditText etPwd;
    String area;
    String phone;
    /**
     * When false, the code-login entry is shown and a successful result for request 20002 logs in
     * again; it defaults to true when the intent has no "toRegister" extra.
     */
    boolean toRegister;

    /**
     * Puts only the area and phone extras, so a screen opened this way reads toRegister as true.
     */
    public static void launch(String area, String phone) {
        ActivityUtils.jump(ResetPasswordActivity.class, intent -> {
            intent.putExtra("Area", area);
            intent.putExtra("Phone", phone);
        });
    }

    @Override
    protected void bindEvent() {
        $clicks(R.id.rlBack, v -> {
            finish();
        });

        $clicks(R.id.login_new_agreement, v -> {
            Login.quickJumpH5(Const.H5URL.AGREEMENT, null);
        });

        $clicks(R.id.tvCodeLogin, v -> {
            presenter.codeLogin(area, phone, "", "");
        });

        $clicks(R.id.pswClean, v -> {
            etPwd.setText("");
        });

        // 密码可见
        ImageView ivPwd = vh.getView(R.id.ivPwdVisible);
        EditText etPwd = vh.getView(R.id.etPwd);
        ivPwd.setSelected(false);
        // Starts unselected, so the password begins masked; each tap flips the selected state and
        // switches between visible and masked password input with the matching eye icon.
        $clicks(R.id.ivPwdVisible, (v) -> {
            ivPwd.setSelected(!ivPwd.isSelected());
            if(ivPwd.isSelected()){
                etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivPwd.setImageResource(R.drawable.c_lg_pwd_visiable);
            }else {
                etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivPwd.setImageResource(R.drawable.c_lg_pwd_invisiable);
            }
        });

        // 登录异常
        $clicks(R.id.tvFeedback, v -> {
            final ActionSheetDialog sheetDialog = new ActionSheetDialog(this, new String[]{getString(R.string.c_lg_cant_login), getString(R.string.c_lg_cant_register)}, null);
            sheetDialog.setTitle(null);
            sheetDialog.show();
            // Index 0 is the cannot-login item and index 1 the cannot-register item, so any
            // position other than 1 sends type LOGIN to the feedback page.
            sheetDialog.setOnItemClickListener((parent, view, position, id) -> {
                sheetDialog.dismiss();
                Map<String, String> params = new HashMap<>();
                if (position != 1) {
                    params.put("type", "LOGIN");
                } else {
                    params.put("type", "REGISTER");
                }
                Login.quickJumpH5(Const.H5URL.FEEDBACK, params);
            });

        });

        //设置新密码
        RelativeLayout rlConfirm = vh.getView(R.id.rlConfirm);
        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters, so eight characters enable confirm and seven disable it;
                // trimming and the complexity rule are applied only on click, by
                // PasswordTipDialog.checkPassword.
                if (s.length() >= 8) {
                    //按钮enable
                    rlConfirm.setClickable(true);
                    rlConfirm.setEnabled(true);
                } else {
                    rlConfirm.setClickable(false);
                    rlConfirm.setEnabled(false);
                }
            }
        });

        $clicks(R.id.rlConfirm, v -> {
            String pwd = etPwd.getText().toString().trim();
            // Returns before showing loading or sending any request when checkPassword returns
            // false.
            if (!PasswordTipDialog.checkPassword(this, pwd, getString(R.string.password_compliex_require))) {
                return;
            }
            showTipLoading(true);
            AccountService.updatePassword(area, phone, pwd, new SimpleHttpCallback<Boolean>() {
                @Override
                public void onError(int errCode, String errMsg) {
                    super.onError(errCode, errMsg);
                    showTipLoading(false);
                    // Error code 10003 opens the ban dialog with the server message; other errors
                    // show the message as a toast only when it is non-empty. Loading is hidden
                    // first in both cases.
                    if (errCode == 10003) {
                        showBanDialog(errMsg);
                    } else if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.show(errMsg);
                    }
                }

                @Override
                public void onNext(Boolean response) {
                    //更改密码成功后直接登录
                    presenter.login(area, phone, pwd);
                }
            });
        });
    }

    @Override
    public void goHomePage() {
        // A stored flag, keyed by a fixed prefix plus the encrypted user id, skips the measure
        // check and opens main with 1; otherwise MeasureRequired decides asynchronously between
        // the measure guide and main with 0.
        if(SPUtils.getBoolean("is_default_measure_"+ DataCenter.getUserIdEcpt(),false)){
            Login.quickJumpMain(1,true);
            finish();
        }else{
            new MeasureRequired().isMeasureRequired(isRequired -> {
                // The answer arrives later, so nothing is done if the activity was destroyed
                // meanwhile; otherwise loading is dismissed and the screen closes after
                // navigating.
                if(isDestroyed()) return;
                dismissLoading();
                if(isRequired){
                    MeasureGuideActivity.launch();
                }else{
                    Login.quickJumpMain(0,true);
                }
                finish();
            });
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_act_new_pwd);
        phone = getIntent().getStringExtra("Phone");
        area = getIntent().getStringExtra("Area");
        toRegister = getIntent().getBooleanExtra("toRegister", true);
        vh.setVisible(R.id.tvCodeLogin, !toRegister);
        vh.setVisible(R.id.pswLayout, true);
        // Confirm starts disabled until the watcher sees eight characters.
        vh.setEnabled(R.id.rlConfirm, false);
        TextView tvPwd = vh.getView(R.id.tvPwd);
        tvPwd.setText(getResources().getString(R.string.c_lg_set_password_only));
        etPwd = vh.getView(R.id.etPwd);

        // Tapping the root hides the keyboard; the call after it opens the keyboard on the
        // password field.
        $clicks(R.id.rlRoot, v -> {
            Tools.showSoftInput(this, false);
        });
        Tools.showSoftInput(this, etPwd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            default:
                // Only request code 20002 with RESULT_OK is handled, and only when toRegister is
                // false, by logging in with the current trimmed field text.
                if (requestCode == 20002) {
                    if (!toRegister) {
                        presenter.login(area, phone, etPwd.getText().toString().trim());
                    }
                }
        }
    }

    @Override
    protected PassWordPresenter createPresenter() {
        return new PassWordPresenter(this);
    }

    @Override
    protected void onResume() {
        // Asks the music service to hide its floating view for this screen before the base
        // onResume runs.
        RingRouter.instance().service(OriMusicService.class).hideLevitateWhenConflict(this, true);
        super.onResume();
    }

    @Override
    public void showBanDialog(String content) {
        // An empty message falls back to a default appeal string. Yes asks the server for a
        // complaint URL; No does nothing.
        BanDialog banDialog = new BanDialog(this, TextUtils.isEmpty(content) ? CornerStone.getContext().getString(R.string.c_lg_account_ban_to_appeal) : content, new BanDialog.OnClickListener() {
            @Override
            public void onYes() {
                AccountService.getComplainUrl(area, phone, new IHttpCallback<ComplainUrlBean>() {
                    @Override
                    public void onNext(ComplainUrlBean response) {
                        // Opens the complaint page only for a non-empty URL. If the request
                        // fails, the default appeal page opens.
                        if (response != null && !TextUtils.isEmpty(response.url)) {
                            Login.quickJumpH5(response.url, null);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // A failed URL request falls back to toDefaultComplain with this screen's
                        // area and phone.
                        toDefaultComplain(area, phone);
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
    public void showTipLoading(final boolean loadingShow) {
        // The animation and the confirm label never show together: true shows and plays the
        // animation in place of the label, and false hides and pauses it.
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
    public void go2Complain(final String navigateMethod) {
    }

    /**
     * Opens the report page with the area and the phone as converted by DataCenter.getEcptPhone.
     */
    void toDefaultComplain(String area, String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("area", area);
        params.put("phone", DataCenter.getEcptPhone(phone));
        Login.quickJumpH5(Const.H5URL.REPORT, params);
    }
}
