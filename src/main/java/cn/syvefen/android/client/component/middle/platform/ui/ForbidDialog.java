/*
 * Shows a blocking dialog that tells the user they are restricted. It can show a live countdown to
 * when the restriction lifts, and for one restriction kind it offers a link that asks the other
 * party to restore a conversation. The constructors apply window styling, then onCreate inflates
 * the layout and runs initView, which fills text, image and listeners from the optional
 * FuncSwitch. The countdown either shows a preformatted string or ticks a seconds value on a
 * Handler once per second until it reaches zero. Overridden dismiss and cancel remove the pending
 * tick.
 */
package cn.syvefen.android.client.component.middle.platform.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.quarolor.insight.log.core.SLogKt;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.chat.ChatServiceApi;
import cn.syvefen.android.client.component.middle.platform.bean.FuncSwitch;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.widget.toast.MateToast;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.syvefen.android.client.component.middle.platform.R;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import logging.Logger2;


/**
 * Description: 封印时间对话框
 */
public class ForbidDialog extends Dialog {
    private TextView countdown;
    /**
     * Remaining seconds for the local countdown, set by show(long) and decremented once per tick
     * by updateCountdown.
     */
    private long unbanTime;
    /**
     * Created lazily in startCountDown and reused along with runnable, so dismiss and cancel can
     * remove the exact callback that keeps reposting itself.
     */
    private Handler handler;
    private Runnable runnable;
    private View.OnClickListener confirmListener;
    private View.OnClickListener closeActivityListener;
    /**
     * Optional switch data; when null, initView shows only forbidContent and hides the countdown
     * row.
     */
    private FuncSwitch funcSwitch;
    /**
     * Preformatted remaining-time text from show(String, String); when non-empty it is shown
     * instead of the ticking local countdown.
     */
    private String timeStr;
    private String forbidContent;

    /**
     * Set to true by the confirm and close buttons and to false only on the restore-conversation
     * path just before dismissing, so code holding the dialog can tell the two exits apart.
     */
    public boolean dismissShouldFinish = true;
    /**
     * Passed to ChatServiceApi.applyUnban; the countdown link does nothing while this is empty.
     */
    public String targetUserIdEcpt = "";


    public ForbidDialog(@NonNull Context context) {
        super(context);
        // Styling must run here, before onCreate calls setContentView, because Android rejects
        // requestWindowFeature once content is set.
        setDialogTheme();
    }

    public ForbidDialog(@NonNull Context context, FuncSwitch funcSwitch) {
        super(context);
        this.funcSwitch = funcSwitch;
        setDialogTheme();
    }

    public ForbidDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setDialogTheme();
    }

    public ForbidDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setDialogTheme();
    }

    /**
     * Runs once from onCreate, so every field it reads (funcSwitch, timeStr, forbidContent,
     * unbanTime) must be set before the first show.
     */
    private void initView() {
        if (funcSwitch != null) {
            // Maps funcSwitch.code to the exposure event's box type: 3 gives "2", 1 gives "1", 7
            // and 5 pass through unchanged, and 2 or any other code reports "0".
            String boxType = "0";
            switch (funcSwitch.code) {
                case 3:
                    boxType = "2";
                    break;
                case 1:
                    boxType = "1";
                    break;
                case 2:
                    boxType = "0";
                    break;
                case 7:
                    boxType = "7";
                    break;
                case 5:
                    boxType = "5";
                    break;

                default:
            }
            UserEventV2Utils.trackExpoChatDetail_BlockedPopup(boxType);
        }
        SLogKt.SLogApi.i("ForbidDialog", "initView");
        countdown = findViewById(R.id.text_countdown);

        if (funcSwitch != null) {

            if (!TextUtils.isEmpty(funcSwitch.context)) {
                ((TextView) findViewById(R.id.text_tip)).setText(funcSwitch.context);
            }

            if (!TextUtils.isEmpty(funcSwitch.buttonText)) {
                ((TextView) findViewById(R.id.confirm)).setText(funcSwitch.buttonText);
            }
            boolean isFlexPunish = isFlexPunish();
            // The flex punish check wins over sign-on when choosing the top image, and the image
            // is only replaced in these two cases; otherwise the layout's own image stays.
            if (isTypeSignon() || isFlexPunish) {
                String url;
                if (isFlexPunish) {
                    url = "https://img.cdn.example/app-source-prod/app-1/38/c_ct_guide_unban.webp";
                } else {
                    url = "https://img.cdn.example/app-source-prod/app-1/38/img_guide_signon.webp";
                }

                GlideRoundTransform transform = new GlideRoundTransform(16, true, true, false, false);
                Glide
                        .with(getContext())
                        .load(url)
                        .transform(transform)
                        .into((ImageView) findViewById(R.id.img_top));
            }

            // The title view is hidden when no title is supplied, so an empty title leaves no
            // blank gap.
            if (!TextUtils.isEmpty(funcSwitch.title)) {
                ((TextView) findViewById(R.id.textTitle)).setText(funcSwitch.title);
                findViewById(R.id.textTitle).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.textTitle).setVisibility(View.GONE);
            }

        } else if (!TextUtils.isEmpty(forbidContent)) {
            ((TextView) findViewById(R.id.text_tip)).setText(forbidContent);
        }


        // Confirm does not dismiss on its own; closing is left to confirmListener, which
        // newInstanceShow sets to dismiss.
        findViewById(R.id.confirm).setOnClickListener(view -> {
            dismissShouldFinish = true;
            if (confirmListener != null) {
                confirmListener.onClick(view);
            }
        });

        // Dismisses first, then only for the sign-on type also calls closeActivityListener.
        findViewById(R.id.img_close).setOnClickListener(view -> {
            dismissShouldFinish = true;
            dismiss();
            if (isTypeSignon() && closeActivityListener != null) {
                closeActivityListener.onClick(view);
            }
        });

        // Flex punish turns the row into an apply link with a green arrow. A funcSwitch.unbanTime
        // other than -1 shows time, and anything else hides the row. The ticking itself reads the
        // unbanTime field set by show(long), not funcSwitch.unbanTime.
        if (funcSwitch != null) {
            countdown.setVisibility(View.VISIBLE);
            if (isFlexPunish()) {
                Drawable rightDrawable = getContext().getDrawable(R.drawable.c_mid_arrow_green);
                //设置图片宽高必须设置setBounds，否者display图片不显示
                int margin = Dp2pxUtils.dip2px(8);
                rightDrawable.setBounds(0, 0, margin, margin);

                countdown.setCompoundDrawables(null, null, rightDrawable, null);
                countdown.setText("若您想要恢复对话，可点击申请");

                RingAnalyticsV2.getInstance().onEvent("exp", "ApplicationButton_exp", new HashMap<>());

            } else if (funcSwitch.unbanTime != -1) {

                // 处理后端的倒计时逻辑
                if (!TextUtils.isEmpty(timeStr)) {
                    updateCountdownStr(timeStr);
                } else {
                    startCountDown();
                }
            } else {
                countdown.setVisibility(View.GONE);
            }
        } else {
            countdown.setVisibility(View.GONE);
        }

        // Acts only in flex punish mode with a target id. It opens the confirmation fragment, then
        // dismisses this dialog with dismissShouldFinish cleared.
        countdown.setOnClickListener(view -> {
            if (isFlexPunish() && !TextUtils.isEmpty(targetUserIdEcpt)) {
                showRestoreConversationDialog();
                RingAnalyticsV2.getInstance().onEvent("clk", "ApplicationButton_clk", new HashMap<>());
                dismissShouldFinish = false;
                this.dismiss();
            }
        });

    }

    /**
     * True only for code 5 when the switch also allows applying for unban.
     */
    private boolean isFlexPunish() {
        return funcSwitch != null && funcSwitch.code == 5 &&
                funcSwitch.enableApplyUnban;
    }

    private boolean isTypeSignon() {
        return funcSwitch != null && funcSwitch.code == 7;
    }

    /**
     * Convenience overload with empty forbidContent.
     */
    public static final void newInstanceShow(Context context, String time) {
        newInstanceShow(context, time, "");
    }

    /**
     * Builds a dialog with no FuncSwitch whose confirm button simply dismisses it.
     */
    public static final void newInstanceShow(Context context, String time, String forbidContent) {
        ForbidDialog dialog = new ForbidDialog(context);
        dialog.setConfirmListener(v -> dialog.dismiss());
        dialog.show(time, forbidContent);
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.dialog_animation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Asks the user to confirm an unban request and sends it for targetUserIdEcpt.
     */
    private void showRestoreConversationDialog() {
    Activity topResumedActivity = AppListenerHelper.getTopResumedActivity();
        // A live FragmentActivity must be on top to host the fragment; otherwise nothing is shown.
        if (!GlideUtils.isActivityFinished(topResumedActivity) && topResumedActivity instanceof FragmentActivity) {
            RingDialogConfig config = new RingDialogConfig();
            RingDialogFragment dialog = RingDialogFragment.newInstance(config);
            config.title("请确认是否向对方恢复本对话框，对方同意后可正常私聊");
            config.verticalMargin(24, 24);
            config.button(true, "取消", R.style.No_Button_1, v -> dialog.dismiss());
            config.button(true, "确定", R.style.Yes_Button_1, v -> {
                // Both the error and the success callbacks close the confirmation. Only success
                // shows a toast.
                ChatServiceApi.applyUnban(targetUserIdEcpt, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        super.onError(errCode, errMsg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(Object result) {
                        String toastMsg = "申请已发送，请等待对方回复";
                        // Uses the server's resultMsg when the response parses to a map with a
                        // non-empty value; otherwise the default toast text stays.
                        if (result != null && result instanceof LinkedTreeMap) {
                            Object resultMsg = ((LinkedTreeMap<?, ?>) result).get("resultMsg");
                            if (!TextUtils.isEmpty((String) resultMsg)) {
                                toastMsg = (String) resultMsg;
                            }
                        }
                        MateToast.showToast(toastMsg);
                        dialog.dismiss();

                    }
                });
                RingAnalyticsV2.getInstance().onEvent("clk", "ConfirmSending_clk", new HashMap<>());
            });

            // Whenever the confirmation closes, the activity captured as top when it opened is
            // finished if it is still alive.
            config.setDismissListener(() -> {
                if (!GlideUtils.isActivityFinished(topResumedActivity)) {
                    topResumedActivity.finish();
                }
                return null;
            });

            config.verticalMargin(0, 24);
            FragmentManager manager = ((FragmentActivity) AppListenerHelper.getTopResumedActivity()).getSupportFragmentManager();
            dialog.show(manager, "restoreConversation");
        }

    }

    /**
     * Draws the first value immediately, then schedules one tick a second later; each tick
     * reschedules itself.
     */
    private void startCountDown() {
        if(funcSwitch == null) return;
        if (funcSwitch.unbanTime != -1) {
            updateCountdown();
            if (handler == null) {
                handler = new Handler();
            }
            if (runnable == null) {
                runnable = () -> {
                    // Stops rescheduling once the dialog is no longer showing, which also ends the
                    // loop after updateCountdown dismisses at zero.
                    if (isShowing()) {
                        updateCountdown();
                        handler.postDelayed(runnable, 1000);
                    }
                };
            }
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Formats unbanTime as zero-padded h:m:s plus a suffix, then decrements it. For example, 3725
     * gives hours 1, minutes 2 and seconds 5, so it shows "01:02:05" and leaves 3724. Hours are
     * not wrapped, so 90000 shows "25:00:00". At zero or below it dismisses instead.
     */
    private void updateCountdown() {
        String unbanStr = isTypeSignon() ? "后解除" : "后解封";

        Logger2.log("updateCountdown() called");

        int hours = (int) (unbanTime / 3600);
        int minutes = (int) (unbanTime % 3600 / 60);
        int seconds = (int) (unbanTime % 3600 % 60);
        if (hours > 0 || minutes > 0 || seconds > 0) {
            String formatHour = String.valueOf(hours);
            String formatMinute = String.valueOf(minutes);
            String formatSecond = String.valueOf(seconds);
            if (hours < 10) {
                formatHour = "0" + formatHour;
            }
            if (minutes < 10) {
                formatMinute = "0" + formatMinute;
            }
            if (seconds < 10) {
                formatSecond = "0" + formatSecond;
            }
            countdown.setText(formatHour + ":" + formatMinute + ":" + formatSecond  + unbanStr);
            unbanTime--;
        } else {
            dismiss();
        }
    }

    /**
     * Appends the same suffix as the ticking countdown. It is skipped if the view is not yet
     * inflated or the text is empty.
     */
    private void updateCountdownStr(String timeStr) {
        String unbanStr = isTypeSignon() ? "后解除" : "后解封";
        SLogKt.SLogApi.i("ForbidDialog", "updateCountdownStr,timeStr = " + timeStr);

        if (countdown != null && !TextUtils.isEmpty(timeStr)) {
            SLogKt.SLogApi.i("ForbidDialog", "updateCountdownStr,setText = " + timeStr);
            countdown.setText(timeStr + unbanStr);
        }
    }


    /**
     * Removing the callback stops the self-reposting tick; exceptions thrown while cancelling are
     * caught and printed.
     */
    @Override
    public void cancel() {
        try {
            super.cancel();
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cleanup as cancel, since updateCountdown and the buttons close the dialog through
     * dismiss.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ban_with_time);
        // Back press and outside taps cannot close it; only the buttons, the countdown link or
        // reaching zero do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    public void setCloseActivityListener(View.OnClickListener closeActivityListener) {
        this.closeActivityListener = closeActivityListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * unbanTime must be set before show because onCreate reads it on first show. Exceptions from
     * show are logged, not thrown.
     */
    public void show(long unbanTime) {
        this.unbanTime = unbanTime;
        try {
            show();
        } catch (Exception e) {
            SLogKt.SLogApi.e("ForbidDialog", "show unbanTime exception :" + e.getMessage());
        }
    }

    /**
     * Stores the texts before show for the same reason, and logs rather than throws on failure.
     */
    public void show(String timeStr, String forbidContent) {
        this.timeStr = timeStr;
        this.forbidContent = forbidContent;
        try {
            show();
        } catch (Exception e) {
            SLogKt.SLogApi.e("ForbidDialog", "show exception :" + e.getMessage());
        }
    }
}
