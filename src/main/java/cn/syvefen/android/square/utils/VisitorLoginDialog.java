/*
 * A full-width dialog that collects a country code and phone number from a visitor. It routes to
 * password login or to registration code validation, depending on whether the server reports the
 * number as registered. It registers with MartianEvent in setUiBeforeShow and unregisters in
 * dismiss, so handleEvent receives SelectCountryEvent only while the dialog is up. The login
 * button is enabled only for exactly 11 characters when the code is 86, and for at least 4
 * characters otherwise. This rule is rechecked on every text change and on every country change.
 * The agreement and privacy links open H5 pages.
 */
package cn.syvefen.android.square.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.sinping.iosdialog.dialog.widget.base.BaseDialog;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录弹框
 */

public class VisitorLoginDialog extends BaseDialog implements EventHandler<SelectCountryEvent> {

    private TextView tvCountryCode;
    private TextView tvLogin;
    private TextView agreeMent;
    private LinearLayout payLayout;
    private EditText etPhone;
    /**
     * Used for inflation, system services and navigation. The country picker casts it to Activity,
     * so it must be one when that link is tapped.
     */
    private Context context;
    private TextView tvTitle;
    /**
     * Optional heading; when null or empty, the layout's own title text stays.
     */
    private String title;
    private TextView tvPrivacyPolicy;

    public VisitorLoginDialog(Context context) {
        super(context);
        widthScale(1f);
        this.context = context;
    }

    public VisitorLoginDialog(Context context, String title) {
        super(context);
        widthScale(1f);
        this.context = context;
        this.title = title;
    }
    /**
     * 登录注册
     */
    private void doLoginSubmit() {
        // The current user data is logged out before the input is even checked.
        DataCenter.logout();
        String phone = etPhone.getText().toString().trim();
        String areaCode = tvCountryCode.getText().toString().trim();
        // Strips a leading plus, so "+86" is sent and cached as "86".
        if (areaCode.startsWith("+")) {
            areaCode = areaCode.substring(1);
        }
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showMessage(context, context.getString(R.string.please_input_phone));
            return;
        }
        PlatformUBTRecorder.onEvent("clk", "LoginRegeister_BottomLogin");
        // The area and phone are cached, with an empty third value, before the registration check
        // runs.
        SPHelper.cacheLoginData(areaCode, phone, "");

        hideSoftKeyboard();
        // areaCode is reassigned above, so an effectively final copy is needed for the anonymous
        // callback.
        String finalArea = areaCode;
        AccountService.isRegistered(areaCode, phone, new SimpleHttpCallback<Map<String, Object>>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
            }

            @Override
            public void onNext(Map<String, Object> map) {
                // A true "register" value routes to password login; otherwise the code-validation
                // page opens with type REGISTER. Both branches dismiss first.
                if ((Boolean) map.get("register")) {
                    dismiss();
                    RingRouter.instance().route("/login/passwordLoginActivity")
                            .withString("Area", finalArea)
                            .withString("Phone", phone)
                            .withBoolean("toRegister", false)
                            .navigate(context);
                } else {
                    dismiss();
                    RingRouter.instance().route("/login/codeValidActivity")
                            .withString("Area", finalArea)
                            .withString("Phone", phone)
                            .withString("validCodeType", "REGISTER")
                            .navigate(context);
                }
            }

        });

    }

    @Override
    public void dismiss() {
        // Unregistering here pairs with the registration in setUiBeforeShow, so a dismissed dialog
        // stops receiving country events.
        super.dismiss();
        MartianEvent.unregister(this);
    }

    protected void hideSoftKeyboard() {
        // The keyboard is hidden only when the window's soft input mode is not already HIDDEN and
        // some view holds focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public View onCreateView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_visitor_login, null);
        etPhone = contentView.findViewById(R.id.etPhone);
        tvCountryCode = contentView.findViewById(R.id.tvCountryCode);
        payLayout = contentView.findViewById(R.id.payLayout);
        tvLogin = contentView.findViewById(R.id.tv_login);
        agreeMent = contentView.findViewById(R.id.login_new_agreement);
        tvTitle = contentView.findViewById(R.id.title);
        tvPrivacyPolicy = contentView.findViewById(R.id.tv_privacy_policy);
        contentView.findViewById(R.id.cancel).setOnClickListener((v) -> {
            dismiss();
        });
        // Opens the country picker for a result with request code 20001, which requires the
        // context to be an Activity.
        RxUtils.clicks(o -> RingRouter.instance().route("/login/countryActivity").navigate(20001, (Activity) context), tvCountryCode);
        RxUtils.clicks(o -> RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.AGREEMENT, null)).withBoolean("isShare", false).navigate(), agreeMent);
        // Clicks on payLayout are taken with no action.
        RxUtils.clicks(o -> {
        }, payLayout);
        RxUtils.clicks(o -> RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.PRIVACY_POLICY, null)).withBoolean("isShare", false).navigate(), tvPrivacyPolicy);
        // The raw Editable is stored under "prePhone". The dialog is dismissed, which unregisters
        // it, and doLoginSubmit still reads the retained views afterwards.
        RxUtils.clicks(o -> {
            SPUtils.put("prePhone", etPhone.getText());
            dismiss();
            doLoginSubmit();
        }, tvLogin);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both "86" and "+86" are accepted because the label may carry a plus. For
                // example, "+86" with 10 characters stays disabled, while "+1" with 4 characters
                // is enabled.
                if (tvCountryCode.getText().toString().trim().equals("86") || tvCountryCode.getText().toString().trim().equals("+86")) {
                    tvLogin.setEnabled(editable.toString().length() == 11);
                } else {
                    tvLogin.setEnabled(editable.toString().length() >= 4);
                }
            }
        });
        if (!StringUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        return contentView;
    }

    @Override
    public void setUiBeforeShow() {
        MartianEvent.register(this);
    }

    @Override
    public void show() {
        super.show();
        // The animation is set after super.show, once the window is showing.
        getWindow().setWindowAnimations(com.sinping.iosdialog.R.style.myDialogAnimIn);
        // Simulates a click on the phone field as the dialog appears.
        etPhone.performClick();

    }

    @Override
    @Subscribe
    public void handleEvent(SelectCountryEvent selectCountryEvent) {
        // The new code is saved as "preArea". The button state is recomputed with the same rule,
        // since the digits already typed may now pass or fail.
        SPUtils.put("preArea", selectCountryEvent.number);
        tvCountryCode.setText(selectCountryEvent.number);
        if (tvCountryCode.getText().toString().trim().equals("86") || tvCountryCode.getText().toString().trim().equals("+86")) {
            tvLogin.setEnabled(etPhone.getText().toString().length() == 11);
        } else {
            tvLogin.setEnabled(etPhone.getText().toString().length() >= 4);
        }
    }
}
