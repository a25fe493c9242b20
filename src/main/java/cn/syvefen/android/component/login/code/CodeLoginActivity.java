/*
 * Screen where the user types the SMS code sent to a phone number. launch checks the area and
 * phone, then passes them as the "Area" and "Phone" extras. init reads them back, starts a
 * 60-second resend countdown on the main-thread handler, and watches the input until at least four
 * characters are entered. At that point it calls presenter.login, and the presenter answers
 * through the IView methods: tips, clearing the code, the ban dialog, the complaint page, loading
 * state and the jump to the main screen. Resending goes through AccountService.smsCode, and error
 * 10100 loops through CaptchaManager before retrying. Counters kept on the screen are reported
 * when it is destroyed.
 */
package cn.syvefen.android.component.login.code;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvono.lib.ring_entity.SchedulerEvent;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.dialog.BanDialog;
import cn.syvefen.android.component.login.util.CodeInputHelper;
import cn.syvefen.android.component.login.util.H5Const;
import cn.syvefen.android.component.login.util.LoginFlowTrack;
import cn.syvefen.android.component.login.view.CaptchaManager;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.Tools;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.widget.toast.MateToast;

import com.airbnb.lottie.LottieAnimationView;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码登录
 */
@StatusBar(show = false)
public class CodeLoginActivity extends BaseActivity<CodeLoginPresenter> implements IView, IPageParams {

    /**
     * Static, so it outlives any one instance; init resets it to 0 and onDestroy reports it as
     * CODE_ERROR_COUNT.
     */
    static int verifyCodeErrorCount = 0;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, the main thread, so
     * the countdown ticks run where the views live.
     */
    private Handler handler = new Handler();
    TextView tvConfirm;
    EditText etCode;
    private String phone;
    private String area;

    /**
     * Counts how many times the watcher started a login; onDestroy reports it as INPUT_CODE_COUNT.
     */
    int inputCodeCount = 0;


    /**
     * Seconds left before resending is allowed; it is set back to 60 before every new countdown
     * starts.
     */
    private int time = 60;
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick posted before destruction can still fire afterwards; this check ends the
            // chain without touching views.
            if (isDestroyed()) {
                return;
            }
            // Decrement comes first. With time at 60, the immediate first tick shows "(59)", and
            // later ticks one second apart count down to "(1)". About 59 seconds after the start,
            // time reaches 0 and the else branch re-enables resending.
            time--;
            if (time > 0) {
                tvConfirm.setEnabled(false);
                tvConfirm.setText(getString(R.string.c_lg_repeat_send) + "(" + time + ")");
                vh.setEnabled(R.id.rlConfirm, false);
                handler.postDelayed(this, 1000);
            } else {
                tvConfirm.setEnabled(true);
                tvConfirm.setText(getString(R.string.c_lg_repeat_send));
                vh.setEnabled(R.id.rlConfirm, true);
                // Drops any pending copy of the runnable so that no stray tick restarts the label.
                handler.removeCallbacks(countDownRunnable);
            }
        }
    };

    @Override
    protected void bindEvent() {
        // Back asks for confirmation through showback rather than finishing directly.
        $clicks(R.id.rlBack, view -> {
            showback();
            PlatformUBTRecorder.onEvent("clk", "LoginRegeister_CodeNumClose");
        });
        // Resending starts with empty slider values; they are only filled in on the captcha retry
        // inside doSendCode.
        $clicks(R.id.tvConfirm, view -> {
            doSendCode("", "");
            PlatformUBTRecorder.onEvent("clk", "LoginRegeister_SentAgain");
        });

        $clicks(R.id.tvFeedBack, view -> {
            Login.quickJumpH5(H5Const.CODE_VALID_DISABLE, null);
            PlatformUBTRecorder.onEvent("clk", "LoginRegeister_NoCode");
        });
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Reset here because the static counter would otherwise carry counts over from a previous
        // screen.
        verifyCodeErrorCount = 0;
        setContentView(R.layout.c_lg_act_code_valid);
        // The keys "Phone" and "Area" must match the ones launch writes.
        phone = getIntent().getStringExtra("Phone");
        area = getIntent().getStringExtra("Area");

        vh.setText(R.id.tvPhoneTip, getString(R.string.c_lg_send_to_only) + phone);
        tvConfirm = (TextView) vh.getView(R.id.tvConfirm);
        // Disabled before the first tick so the resend button cannot be tapped during the post
        // delay.
        tvConfirm.setEnabled(false);
        time = 60;
        // Posted rather than run inline, so the first tick happens after init returns.
        handler.post(countDownRunnable);

        etCode = (EditText) vh.getView(R.id.etCode);
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit once the length is 4 or more, so a fifth character or any
                // further edit starts another login and raises inputCodeCount again. clearCode's
                // empty text does not qualify.
                if (s.length() >= 4) {
                    LoginFlowTrack.INSTANCE.trackLoginFlow("FINISH_INPUT_CODE", "4位验证码输入完成准备登录");
                    CodeInputHelper instance = CodeInputHelper.INSTANCE;
                    // hasSendCode makes the first-input metrics fire once per sent code. Example:
                    // a code sent at 10,000 ms and a fourth character at 25,500 ms give costTime
                    // 15, since integer division truncates.
                    if (instance.getHasSendCode()) {
                        instance.setHasSendCode(false);
                        instance.trackIndicator("FIRST_INPUT_CODE", null);
                        int costSeconds = (int) ((System.currentTimeMillis() - instance.getSendCodeTime()) / 1000);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("costTime", costSeconds);
                        instance.trackIndicator("INPUT_CODE_COST_TIME", params);
                    }
                    inputCodeCount += 1;
                    doValidPhone();
                }
            }
        });
        // Tapping anywhere on the root hides the soft keyboard.
        $clicks(R.id.rlRoot, view -> {
            Tools.showSoftInput(CodeLoginActivity.this, false);
        });
        // Posted so that focus is requested once the field is attached and laid out.
        etCode.post(() -> {
            etCode.requestFocus();
        });
    }


    /**
     * 获取验证码
     */
    private void doSendCode(String sliderType, String sliderExtJson) {
        // Strips a leading "+", so "+86" becomes "86". This rewrites the field, so later sends,
        // logins and complaint lookups all use the stripped form.
        if (area.startsWith("+")) {
            area = area.substring(1);
        }
        // An empty phone shows a dialog and sends no request.
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.y(this,getString(R.string.c_lg_please_input_phone));
            return;
        }
        AccountService.smsCode(area, phone, "DOLOGIN", new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // For error code 10100, CaptchaManager runs its verify flow. Its result s comes
                // back, and doSendCode is called again with errorMsg as sliderType and s as
                // sliderExtJson. Any other error only shows a toast.
                if (errorCode == 10100) {
                    CaptchaManager.startVerify(CodeLoginActivity.this, errorMsg, s -> {
                        doSendCode(errorMsg, s);
                        // The callback must return a value, so it returns null.
                        return null;
                    });
                } else {
                    MateToast.showToast(errorMsg);
                }
            }

            @Override
            public void onNext(Object data) {
                // A successful send restarts the countdown from 60 and rewrites the tip, which
                // also resets its color.
                tvConfirm.setEnabled(false);
                time = 60;
                handler.post(countDownRunnable);
                setTip(getString(R.string.c_lg_send_to_only) + phone);
            }
        }, sliderType, sliderExtJson);
    }

    /**
     * 校验验证码
     */
    private void doValidPhone() {
        // Trimmed, so four spaces pass the watcher's length check but end up empty below.
        String code = etCode.getText().toString().trim();

        if (area.startsWith("+")) {
            area = area.substring(1);
        }

        if (TextUtils.isEmpty(code)) {
            DialogUtils.y(this,getString(R.string.c_lg_please_input_vercode));
            return;
        }
        // Hides the keyboard before handing off; the presenter reports the outcome back through
        // this activity's IView methods.
        KeyboardUtil.hideKeyboard(etCode);
        presenter.login(area, phone, code);
    }

    @Override
    protected CodeLoginPresenter createPresenter() {
        return new CodeLoginPresenter(this);
    }

    /**
     * Checks both values before starting; an empty phone or area shows a toast through the
     * application context and opens nothing.
     */
    public static void launch(String area, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(CornerStone.getContext().getString(R.string.c_lg_phonenum_is_empty));
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastUtils.show(CornerStone.getContext().getString(R.string.c_lg_area_is_empty));
            return;
        }
        ActivityUtils.jump(CodeLoginActivity.class,
                intent -> {
                    intent.putExtra("Area", area);
                    intent.putExtra("Phone", phone);
                }
        );

    }


    /**
     * Only "sure" finishes the screen; cancel leaves it open.
     */
    private void showback() {
        DialogUtils.A(this, getString(R.string.c_lg_login_can_use_continue_quit), new DialogUtils.OnBtnClick() {
            @Override
            public void cancel() {

            }

            @Override
            public void sure() {
                CodeLoginActivity.this.finish();
            }
        });
    }

    /**
     * 跳转默认申诉页
     */
    private void toDefaultComplain(String area, String phone) {
        // The phone goes through DataCenter.getEcptPhone before being added, and the area goes in
        // as given. The map becomes the parameters of the Const.H5URL.REPORT page.
        HashMap<String, String> map = new HashMap<>();
        map.put("area", area);
        map.put("phone", DataCenter.getEcptPhone(phone));
        Login.quickJumpH5(Const.H5URL.REPORT, map);
    }

    /**
     * super is not called, so the system back never finishes the screen without the dialog.
     */
    @Override
    public void onBackPressed() {
        showback();
    }


    @Override
    public void go2Complain(String failCode) {
        // The failCode goes into the lookup. On error the default complaint page opens, but a
        // success with a null or empty URL opens nothing.
        AccountService.getComplainUrl(area, phone, failCode, new IHttpCallback<ComplainUrlBean>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                toDefaultComplain(area, phone);
            }

            @Override
            public void onNext(ComplainUrlBean data) {
                if (data != null && !TextUtils.isEmpty(data.url)) {
                    Login.quickJumpH5(data.url,null);
                }
            }
        });
    }

    @Override
    public void goPlanet() {
        // The event is posted first. The preference key joins "is_default_measure_" with the
        // encrypted user id; true leads to quickJumpMain(1, …), and false or a missing key leads
        // to quickJumpMain(0, …).
        MartianEvent.post(new SchedulerEvent(0));
        if (SPUtils.getBoolean("is_default_measure_" + DataCenter.getUserIdEcpt(), false)) {
            Login.quickJumpMain(1, true, "codeLogin");
        } else {
            Login.quickJumpMain(0, true, "codeLogin");
        }
    }

    @Override
    public void setTip(String tip) {
        // Every tip, including the one from a resend, is drawn with color_4.
        vh.setText(R.id.tvPhoneTip, tip);
        vh.setTextColorRes(R.id.tvPhoneTip, R.color.color_4);
    }

    @Override
    public void clearCode() {
        // The empty text fires the watcher, but a length of 0 starts no login.
        etCode.setText("");
    }

    @Override
    public void showBanDialog(String content) {
        new BanDialog(this, content, new BanDialog.OnClickListener() {
            @Override
            public void onYes() {
                // This overload takes no failCode; the fallback on error and the silence on an
                // empty URL match go2Complain.
                AccountService.getComplainUrl(area, phone, new IHttpCallback<ComplainUrlBean>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        toDefaultComplain(area, phone);
                    }

                    @Override
                    public void onNext(ComplainUrlBean data) {
                        if (data != null && !TextUtils.isEmpty(data.url)) {
                            Login.quickJumpH5(data.url,null);
                        }
                    }
                });
            }

            @Override
            public void onNo() {

            }
        }).show();
    }

    @Override
    public void showTipLoading(boolean show) {
        // The loading animation and the resend button are shown alternately, never together.
        vh.setVisible(R.id.lotLoading, show);
        vh.setVisible(R.id.tvConfirm, !show);

        LottieAnimationView animationView = (LottieAnimationView) vh.getView(R.id.lotLoading);
        if (show) {
            animationView.playAnimation();
        } else {
            // Pausing keeps the current frame, so the next show resumes from there.
            animationView.pauseAnimation();
        }
    }

    /**
     * 页面id
     */
    @Override
    public String id() {
        // Page id under which RingAnalyticsV2 records this screen.
        return "RegeisterLogin_AuthCodeEnter";
    }

    /**
     * 参数, 可以为空
     */
    @Override
    public Map<String, Object> params() {
        // Null means the page reports no extra parameters.
        return null;
    }

    /**
     * 在onResume中记录PageStart
     */
    @Override
    protected void onResume() {
        // Runs before super.onResume; the page start is recorded after it.
        RingRouter.instance().service(OriMusicService.class).hideLevitateWhenConflict(this, true);
        super.onResume();

        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The input count is per instance, while the error count is
        // the static one that init reset.
        HashMap<String, Object> param = new HashMap<>();
        param.put("count", inputCodeCount);
        CodeInputHelper.INSTANCE.trackIndicator("INPUT_CODE_COUNT", param);

        HashMap<String, Object> params = new HashMap<>();
        params.put("count", verifyCodeErrorCount);
        CodeInputHelper.INSTANCE.trackIndicator("CODE_ERROR_COUNT", params);
    }

}
