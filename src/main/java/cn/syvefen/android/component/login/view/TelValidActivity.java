/*
 * Checks by SMS that the user controls a given phone number and returns RESULT_OK to the caller
 * once the code is accepted. The static launch methods require a phone and area, pass them as
 * "Phone" and "Area" extras and start the activity for a result; init reads them into prePhone and
 * preArea. Tapping get-code disables the button and calls doCallCode, whose success starts the
 * one-second countDownRunnable that re-enables it, and whose error code 10100 leads to a retry
 * through CaptchaManager. doValidPhone sends the typed code and finishes with RESULT_OK on
 * success.
 */
package cn.syvefen.android.component.login.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.account.api.IAccountApi;
import cn.syvefen.android.component.login.util.H5Const;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.syvefen.lib.widget.toast.MateToast;

import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class TelValidActivity extends BaseActivity implements IPageParams {
    /**
     * Created with the activity on the main thread; it drives countDownRunnable one tick per
     * second.
     */
    private Handler handler = new Handler();

    EditText etCode;
    EditText etPhone;
    TextView tvGetCode;
    TextView tvCountryCode;
    /**
     * Seconds left on the resend countdown; each get-code tap resets it to 60 before the request
     * is sent.
     */
    private int time = 60;
    /**
     * Phone and area from the launching intent; every SMS and validation request uses these rather
     * than the disabled phone field.
     */
    private String prePhone;
    private String preArea;

    /**
     * Each run decrements time first, so starting from 60 the button shows 59 down to 1 and is
     * re-enabled on the 60th run, when time reaches 0. Once the activity is destroyed it stops
     * rescheduling and leaves the views alone.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed()) {
                return;
            }
            time--;
            if (time > 0) {
                tvGetCode.setText(getString(R.string.c_lg_resent) + "(" + time + ")");
                handler.postDelayed(this, 1000);
            } else {
                tvGetCode.setEnabled(true);
                tvGetCode.setText(getString(R.string.c_lg_get_vercode));
            }
        }
    };

    /**
     * Requests an SMS code of type "DOLOGIN" for prePhone, passed through DataCenter.getEcptPhone,
     * in preArea, with callbacks on the main thread. The first call passes empty validateCode and
     * validateToken; a retry after verification passes errMsg and the token. Loading shows before
     * the call and is dismissed on either outcome.
     */
    @SuppressLint("AutoDispose")
    private void doCallCode(String validateCode, String validateToken) {
        showLoading();
        ApiConstants.ACCOUNT.service(IAccountApi.class).smsCode(preArea, DataCenter.getEcptPhone(prePhone), "DOLOGIN", validateCode, validateToken)
                .compose(RxSchedulers.observableToMain())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void error(int errCode, String errMsg) {
                        dismissLoading();
                        // Any failure re-enables the button so the user can ask again; the
                        // countdown starts only on success.
                        tvGetCode.setEnabled(true);
                        switch (errCode) {
                            case 10099:
                                showP1Message("验证提示", errMsg, "我知道了");
                                break;
                            case 10100:
                                // Starts CaptchaManager verification with errMsg; its callback
                                // calls doCallCode again with errMsg as validateCode and the
                                // returned token, which shows loading again.
                                CaptchaManager.startVerify(TelValidActivity.this, errMsg, token -> {
                                    doCallCode(errMsg, token);
                                    return null;
                                });
                                break;
                            default:
                                MateToast.showToast(errMsg);
                                break;
                        }

                    }

                    @Override
                    public void success(Object o) {
                        dismissLoading();
                        MateToast.showToast(getString(R.string.c_lg_vercode_send_success));
                        // Starts the countdown at once; its first tick shows 59 and the button
                        // stays disabled until it reaches 0.
                        handler.post(countDownRunnable);
                    }
                });

    }

    /**
     * Empty or whitespace-only input shows a prompt and sends nothing; the trimmed code is sent
     * with the same "DOLOGIN" type used when requesting it.
     */
    private void doValidPhone() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            DialogUtils.y(this, getString(R.string.c_lg_please_input_vercode));
            return;
        }
        showLoading();
        AccountService.validateCode(preArea, prePhone, code, "DOLOGIN", new SimpleHttpCallback<Boolean>() {
            @Override
            public void onError(int errCode, String errorMsg) {
                // Errors show the server message and keep the activity open for another attempt.
                super.onError(errCode, errorMsg);
                ToastUtils.show(errorMsg);
                dismissLoading();
            }

            @Override
            public void onNext(Boolean data) {
                ToastUtils.show(getString(R.string.c_lg_phonenum_check_success));
                dismissLoading();
                Intent intent = new Intent();
                // The caller gets RESULT_OK with an empty intent; no other data is returned.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    /**
     * An empty phone or area shows a toast and starts nothing, so when started through these
     * methods both extras are non-empty.
     */
    public static void launch(Activity activity, String phone, String area, int requestCode) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(CornerStone.getContext().getString(R.string.c_lg_phonenum_is_empty));
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastUtils.show(CornerStone.getContext().getString(R.string.c_lg_area_is_empty));
            return;
        }

        Intent intent = new Intent(activity, TelValidActivity.class);
        intent.putExtra("Phone", phone);
        intent.putExtra("Area", area);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same checks as the Activity overload; starting from the fragment delivers the result to that
     * fragment's onActivityResult.
     */
    public static void launch(Fragment fragment, String phone, String area, int requestCode) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(CornerStone.getContext().getString(R.string.c_lg_phonenum_is_empty));
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastUtils.show(CornerStone.getContext().getString(R.string.c_lg_area_is_empty));
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), TelValidActivity.class);
        intent.putExtra("Phone", phone);
        intent.putExtra("Area", area);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void bindEvent() {
        $clicks(R.id.rlBack, v -> {
            finish();
        });
        // Disabling first blocks repeated taps while the request is in flight; time is reset so
        // the next countdown starts again from 60.
        $clicks(R.id.tvGetCode, v -> {
            tvGetCode.setEnabled(false);
            time = 60;
            doCallCode("", "");
        });
        ViewExtKt.singleClick(vh.getView(R.id.tvTip), view -> {
            Login.quickJumpH5(H5Const.AUTO_BIND_STEP1, null);
            return null;
        });
        $clicks(R.id.ivValid, v -> {
            doValidPhone();
        });
        // Opens the feedback page with "VERIFY_CODE" as its type parameter.
        $clicks(R.id.tvFeedBack, v -> {
            Map<String, String> params = new HashMap<>();
            params.put("type", "VERIFY_CODE");
            Login.quickJumpH5(Const.H5URL.FEEDBACK_NEW, params);
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_act_telephone_valid);
        prePhone = getIntent().getStringExtra("Phone");
        preArea = getIntent().getStringExtra("Area");
        tvGetCode = vh.getView(R.id.tvGetCode);
        etPhone = vh.getView(R.id.etPhone);
        // The number appears only as a hint and the field is disabled, so the user cannot change
        // which phone is checked.
        etPhone.setHint(prePhone);
        etPhone.setEnabled(false);
        etCode = vh.getView(R.id.etCode);
        tvCountryCode = vh.getView(R.id.tvCountryCode);
        // Normalizes the shown country code so that "44" and "+44" both display as "+44"; an empty
        // or missing area leaves the view untouched.
        if (!TextUtils.isEmpty(preArea)) {
            if (preArea.startsWith("+")) {
                tvCountryCode.setText(preArea);
            } else {
                tvCountryCode.setText("+" + preArea);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        RingRouter.instance().service(OriMusicService.class).hideLevitateWhenConflict(this, true);
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "RegeisterLogin_SafetyVerification";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    /**
     * Skipped once the activity is destroyed, since the error callback that calls this can arrive
     * after that. The dialog has one confirm button and does not close on an outside touch.
     */
    public void showP1Message(String title, String msg, String buttonRight) {
        if (isDestroyed()) {
            return;
        }
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setTitle(title);
        config.setContent(msg);
        config.setConfirmText(buttonRight);
        config.setCancelOnTouchOutside(false);
        config.setDialogType(RingDialogType.P1);
        RingDialog.build(config).showDialog(getSupportFragmentManager());
    }


}
