/*
 * Shows one screen where the user turns special concern on or off for a single target user, named
 * by the TO_USER extra, and sets that concern's notification switches and alert sound. init reads
 * the intent and finishes at once if no target is given. Otherwise it fills the switches from
 * ConcernAlertUtils.specialConcernList and wires the click listeners. Turning concern on sends the
 * state through setConcernState straight away, which routes the server reply through
 * showOpenPermissionDialog before calling back. Turning it off, or toggling any sub-switch, only
 * changes view state; onDestroy sends whatever the views then hold, and finish returns
 * hasConcernSpecial as the activity result.
 */
package cn.syvefen.android.component.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.chat.utils.SuperStarUtils;
import cn.syvefen.android.client.component.middle.platform.api.superstar.StarVipManager;
import cn.syvefen.android.client.component.middle.platform.api.superstar.SuperApiService;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.SetConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.event.RefreshLoadUserEvent;
import cn.syvefen.android.client.component.middle.platform.event.RefreshSettingState;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.utils.SuperStarEventUtilsV2;
import cn.syvefen.android.component.chat.api.VideoChatApiService;
import cn.syvefen.android.component.chat.bean.SpConcernRightsModel;
import cn.syvefen.android.component.chat.dialog.AlertBeepDialog;
import cn.syvefen.android.component.chat.dialog.ConcernGuideDialog;
import cn.syvefen.android.component.chat.event.QueryConversationEvent;
import cn.syvefen.android.component.chat.event.RefreshAddressListEvent;
import cn.syvefen.android.component.chat.event.ToppedConversationEvent;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.OSUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 特别关心页面
 */
@Router(path = "/im/concernSpecialActivity")
@ClassExposed
public class ConcernSpecialActivity extends BaseActivity implements IPageParams {
    /**
     * Intent extra key for the target user id; processIntent finishes the page when this extra is
     * missing.
     */
    public static final String TO_USER = "TO_USER";
    public static final String FROM_USER_HOME = "fromUserHome";
    public static final String IS_CLOSE_FRIEND = "IS_CLOSE_FRIEND";
    /**
     * The selected flags of these switch views are the page's only copy of the settings, and
     * setConcernState reads them directly to build the request.
     */
    ImageView imgConcern;
    ImageView imgSpecialAlert;
    ImageView imgPostAlert;
    ImageView imgSigAlert;
    TextView tvAlert;
    ImageView imgOnlineQuestion;
    private View mOnlineNoticeSwitch;
    private TextView mEndTimeView;
    /**
     * Target user id, used to match list entries, in every request and as the analytics tUid; null
     * only when the page is already finishing.
     */
    private String userIdEcpt;
    /**
     * Expiry string from the server, shown as "有效期至%s" when it is not empty.
     */
    private String endTime;
    private TextView mConcernSpecialTips;

    /**
     * Returned to the caller in finish; it becomes true only after an enable request succeeds on
     * this page.
     */
    private boolean hasConcernSpecial;

    /**
     * Picks the source string passed to goSuperStar: "concern2" when true, "concern" otherwise.
     */
    private boolean fromUserHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_activity_concern_special);
        mOnlineNoticeSwitch = findViewById(R.id.online_switch);
        imgConcern = findViewById(R.id.img_concern);
        imgSpecialAlert = findViewById(R.id.img_special_alert);
        imgPostAlert = findViewById(R.id.img_post_alert);
        imgSigAlert = findViewById(R.id.img_sig_alert);
        tvAlert = findViewById(R.id.tv_alert);
        imgOnlineQuestion = findViewById(R.id.online_switch_question);
        mEndTimeView = findViewById(R.id.end_time);
        mConcernSpecialTips = findViewById(R.id.tv_setting_concern_special);
        SuperStarUtils.updateVipState();
        // Must run before initViewState, which calls equals on userIdEcpt; the null check below
        // guards the case where processIntent has already called finish.
        processIntent(getIntent());
        // Page is already finishing without a target user
        if (userIdEcpt == null) {
            return;
        }
        initViewState();
        initListeners();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }

    private void processIntent(Intent intent) {
        userIdEcpt = intent.getStringExtra(TO_USER);
        fromUserHome = intent.getBooleanExtra(FROM_USER_HOME, false);

        if (userIdEcpt == null) {
            // finish does not stop init from continuing, so init checks userIdEcpt itself and
            // returns.
            finish();
        }
    }

    /**
     * Scans the shared cached list for entries whose concerned id matches userIdEcpt and copies
     * each match's flags into the switches, requesting the end time once per match. If nothing
     * matches, it resets to the off layout with the alert label "默认".
     */
    public void initViewState() {
        boolean hasSpecial = false;
        for (SpecialConcern care : ConcernAlertUtils.specialConcernList) {
            if (userIdEcpt.equals(care.getConcernedUserIdEcpt())) {
                hasSpecial = true;
                setViewVisible(true);
                imgConcern.setSelected(true);
                mConcernSpecialTips.setText(Html.fromHtml(getString(R.string.c_ct_after_open_concern_introduce_new)));
                imgSpecialAlert.setSelected(care.isNoticeSpVoice());
                imgPostAlert.setSelected(care.isAddPostNotice());
                imgSigAlert.setSelected(care.isUpdateSigNotice());
                mOnlineNoticeSwitch.setSelected(care.onlineNotice);
                // An empty stored sound name keeps the label as laid out; a non-empty one is
                // mapped for display by enToAlertName, the reverse of the alertNameToEn mapping
                // that setConcernState uses.
                if (!TextUtils.isEmpty(care.getNoticeVoiceName())) {
                    tvAlert.setText(ConcernAlertUtils.enToAlertName(care.getNoticeVoiceName()));
                }
                getSpecialCareEndTime();
            }
        }
        if (!hasSpecial) {
            setViewVisible(false);
            imgConcern.setSelected(false);
            mConcernSpecialTips.setText(Html.fromHtml(getString(R.string.c_ct_before_open_concern_introduce_new)));
            vh.setText(R.id.tv_alert, "默认");
        }
    }

    /**
     * Shows or hides the five sub-setting rows together, so they appear only while concern is on.
     */
    public void setViewVisible(boolean visible) {
        vh.setVisible(R.id.ll_special_alert, visible);
        vh.setVisible(R.id.ll_post_alert, visible);
        vh.setVisible(R.id.ll_sig_alert, visible);
        vh.setVisible(R.id.online_notice, visible);
        vh.setVisible(R.id.tv_setting_concern_special_notice, visible);
    }

    /**
     * Asynchronous: a null model leaves the label untouched, an empty endTime hides it, and any
     * other value shows it with the "有效期至" prefix.
     */
    private void getSpecialCareEndTime() {
        VideoChatApiService.getSpecialCareEndTime(userIdEcpt, new RingNetCallback<SpConcernRightsModel>() {
            @Override
            public void onNext(SpConcernRightsModel model) {
                if (model != null) {
                    endTime = model.endTime;
                    if (!TextUtils.isEmpty(endTime)) {
                        mEndTimeView.setText(String.format("有效期至%s", endTime));
                        mEndTimeView.setVisibility(View.VISIBLE);
                    } else mEndTimeView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initListeners() {
        // Only flips the view; the choice reaches the server the next time setConcernState runs.
        mOnlineNoticeSwitch.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        imgConcern.setOnClickListener(v -> {
            MartianEvent.post(new RefreshLoadUserEvent());
            // An unselected icon means this tap enables concern; a selected one means it disables
            // it.
            if (!imgConcern.isSelected()) {
                SuperStarEventUtilsV2.trackChatFavoriteSetup_ChooseButton(userIdEcpt, "0");
                // Sends the current switch states with concern forced on, before the icon itself
                // is toggled; the success path then turns every sub-switch on locally.
                setConcernState(true, new CallBackObject() {
                    @Override
                    public <T> void callSuc(T obj) {
                        setViewVisible(true);
                        vh.setText(R.id.tv_alert, "默认");
                        hasConcernSpecial = true;
                        imgSpecialAlert.setSelected(true);
                        imgPostAlert.setSelected(true);
                        imgSigAlert.setSelected(true);
                        mOnlineNoticeSwitch.setSelected(true);
                        mConcernSpecialTips.setText(Html.fromHtml(getString(R.string.c_ct_after_open_concern_introduce_new)));
                        // The icon turns selected only here, after the server accepted the
                        // request, so a rejected request leaves it off.
                        imgConcern.setSelected(!imgConcern.isSelected());
                        getSpecialCareEndTime();
                        ToastUtils.showCenter(R.layout.c_ct_special_care_toast_layout);
                        MartianEvent.post(new QueryConversationEvent(userIdEcpt));
                        MartianEvent.post(new ToppedConversationEvent(userIdEcpt, true, false));
                    }

                    @Override
                    public <T> void callFailure(T obj) {
                        // The cast holds because setConcernState passes the SetConcern reply
                        // object into callFailure.
                        SetConcern setConcern = (SetConcern) obj;
                        int code = setConcern.getCode();
                        // Only these two codes open a dialog, each with its own layout; any other
                        // failure code shows nothing.
                        if (code == 1001) {
                            showInfoDialog(R.layout.c_ct_dialog_vip_concern_limited, dialog -> {
                                dialog.findViewById(R.id.fl_ok).setOnClickListener(v -> dialog.dismiss());

                                dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
                            });
                        } else if (code == 1002) {
                            SuperStarEventUtilsV2.trackChatFavoriteSetup_SuperMemberPopup(userIdEcpt);
                            showInfoDialog(R.layout.c_ct_dialog_no_vip_concern, dialog -> {
                                dialog.findViewById(R.id.fl_goIntroduce).setOnClickListener(v -> {
                                    SuperStarEventUtilsV2.trackChatFavoriteSetup_SeeSuperMember(userIdEcpt);
                                    ConcernAlertUtils.goSuperStar(fromUserHome ? "concern2" : "concern");
                                    ChatEventUtilsV2.trackClickChatFavoriteSetup_GoToMemberButton(ConcernSpecialActivity.this);
                                    dialog.dismiss();
                                });
                                FuncSetting funcSetting = Constant.funcSetting;
                                boolean openTeen = false;
                                if (funcSetting != null) {
                                    openTeen = funcSetting.isTeenageMode;
                                }
                                // The buy button is hidden in this dialog whatever the state of
                                // openTeen.
                                dialog.findViewById(R.id.buy).setVisibility(View.GONE);
                                dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
                            });
                        }
                    }
                });
            } else {
                // 取消特别关心
                SuperStarEventUtilsV2.trackChatFavoriteSetup_ChooseButton(userIdEcpt, "1");
                // Disabling sends no request; only the views are reset here, and the off state is
                // saved by the setConcernState call in onDestroy.
                imgConcern.setSelected(!imgConcern.isSelected());
                setViewVisible(false);
                mConcernSpecialTips.setText(Html.fromHtml(getString(R.string.c_ct_before_open_concern_introduce_new)));
                imgSpecialAlert.setSelected(false);
                imgPostAlert.setSelected(false);
                imgSigAlert.setSelected(false);
                mOnlineNoticeSwitch.setSelected(false);
                mEndTimeView.setVisibility(View.GONE);
            }
        });

        // Turning the voice alert off also resets the sound label to "默认"; turning it back on
        // keeps whatever label is showing.
        imgSpecialAlert.setOnClickListener(v -> {
            imgSpecialAlert.setSelected(!imgSpecialAlert.isSelected());
            if (!imgSpecialAlert.isSelected()) {
                vh.setText(R.id.tv_alert, "默认");
            }
        });

        imgPostAlert.setOnClickListener(v -> imgPostAlert.setSelected(!imgPostAlert.isSelected()));
        imgSigAlert.setOnClickListener(v -> imgSigAlert.setSelected(!imgSigAlert.isSelected()));
        findViewById(R.id.rl_alert).setOnClickListener(v -> {
            // The sound picker opens only while the voice alert is on. The current label is passed
            // in, and the chosen name is written back into tvAlert, which setConcernState converts
            // before sending.
            if (!imgSpecialAlert.isSelected()) {
                return;
            }
            AlertBeepDialog alertBeepDialog = new AlertBeepDialog(ConcernSpecialActivity.this, tvAlert.getText().toString());
            alertBeepDialog.setOnItemClickListener((holder, item) -> vh.setText(R.id.tv_alert, item.getAlertName()));
            alertBeepDialog.show();
        });

        imgOnlineQuestion.setOnClickListener(v -> new ConcernGuideDialog(ConcernSpecialActivity.this).show());

        // Under night mode the question icon gets a fixed tint.
        if (SPUtils.getBoolean(R.string.sp_night_mode)) {
            imgOnlineQuestion.setColorFilter(Color.parseColor("#686881"));
        }

        CommonNavigateBar titleBar = findViewById(R.id.title_bar);
        // The back button goes through the finish override, so the result extra is always set.
        titleBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    /**
     * Builds a SpecialConcern snapshot from the view states. With concern true, spConcern is
     * forced on even though imgConcern is still unselected during the enable path; with false,
     * imgConcern's own state is sent as it stands.
     */
    private void setConcernState(boolean concern, CallBackObject callBackObject) {
        SpecialConcern specialConcern = new SpecialConcern();
        specialConcern.setSpConcern(imgConcern.isSelected());
        if (concern) {
            specialConcern.setSpConcern(true);
        }
        specialConcern.setNoticeSpVoice(imgSpecialAlert.isSelected());
        specialConcern.setAddPostNotice(imgPostAlert.isSelected());
        specialConcern.setUpdateSigNotice(imgSigAlert.isSelected());
        specialConcern.setConcernedUserIdEcpt(userIdEcpt);
        specialConcern.onlineNotice = mOnlineNoticeSwitch.isSelected();
        String alertName = tvAlert.getText().toString();
        specialConcern.setNoticeVoiceName(ConcernAlertUtils.alertNameToEn(alertName));
        // Every reply updates the StarVipManager cache with the sent snapshot and posts an
        // address-list refresh before success is checked.
        SuperApiService.setConcernState(specialConcern, new SimpleHttpCallback<SetConcern>() {
            @Override
            public void onNext(SetConcern setConcern) {
                StarVipManager.instance().updateSpecialConcernUser(specialConcern);
                MartianEvent.post(new RefreshAddressListEvent());
                // callFailure on a rejected reply and callSuc on success run whether the
                // permission dialog was confirmed or refused, since the server's answer stands
                // either way.
                if (!setConcern.isSuccess()) {
                    showOpenPermissionDialog(new CallBackAction() {
                        @Override
                        public <T> void actionFinish(T obj) {
                            if (callBackObject != null) {
                                callBackObject.callFailure(setConcern);
                            }
                        }
                    });
                } else {
                    showOpenPermissionDialog(new CallBackAction() {
                        @Override
                        public <T> void actionFinish(T obj) {
                            if (callBackObject != null) {
                                callBackObject.callSuc(setConcern);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The caller's viewClick receives the dialog so it can wire the buttons in the given layout.
     */
    private void showInfoDialog(final int layoutRes, OnDialogViewClick viewClick) {
        CommonGuideDialog dialog = new CommonGuideDialog(this, layoutRes);
        dialog.setBgTransparent();
        dialog.setConfig(viewClick, true);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Routed through finish so the hasConcernSpecial result is attached on back presses too.
        finish();
    }

    @Override
    public void finish() {
        // Runs on every finish, including the early one from processIntent, in which case
        // hasConcernSpecial is still false.
        ActivityUtils.setResult(this, RESULT_OK, intent -> intent.putExtra("hasConcernSpecial", hasConcernSpecial));
        super.finish();
    }


    /**
     * Persistent flag that limits the notification prompt to a single showing on this storage, and
     * only on vivo or EMUI devices.
     */
    private static final String KEY_IS_SHOW_PERMISSION_DIALOG = "is_show_permission_dialog";

    /**
     * Calls actionFinish once in every path: with true straight away when no prompt is due, and
     * otherwise with true on confirm or false on cancel. Outside taps cannot dismiss the prompt,
     * and the flag is stored as soon as it is shown, before the user answers.
     */
    private void showOpenPermissionDialog(CallBackAction callBackAction) {
        boolean isShow = SKV.single().getBoolean(KEY_IS_SHOW_PERMISSION_DIALOG, false);
        if ((OSUtils.isVivo() || OSUtils.isEmui()) && !isShow) {
            RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
            config.setCancelOnTouchOutside(false);
            config.setDialogType(RingDialogType.P12);
            config.setTitle("开启消息通知");
            config.setContent("开启通知权限，第一时间接收ta的消息");
            config.setConfirmText("开启");
            config.setCancelText("拒绝");
            config.setConfirmListener(() -> {
                callBackAction.actionFinish(true);
                return null;
            });
            config.setCancelListener(() -> {
                callBackAction.actionFinish(false);
                return null;
            });
            RingDialog.build(config).showDialog(getSupportFragmentManager());
            SKV.single().putBoolean(KEY_IS_SHOW_PERMISSION_DIALOG, true);
        } else {
            callBackAction.actionFinish(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page start on every resume; the tracker can read id and params from this page.
        RingAnalyticsV2.getInstance().onPageStart(this);

    }


    @Override
    public void onDestroy() {
        // Saves the views' final state with concern not forced, so spConcern follows imgConcern.
        // On success it refreshes the concern list and posts a settings refresh; any exception
        // thrown while sending is swallowed so super.onDestroy still runs.
        try {
            setConcernState(false, new CallBackObject() {
                @Override
                public <T> void callSuc(T obj) {
                    ConcernAlertUtils.updateConcernList();
                    MartianEvent.post(new RefreshSettingState());
                }

                @Override
                public <T> void callFailure(T obj) {
                }
            });
        } catch (Exception e) {
        }
        super.onDestroy();
    }


    @Override
    public String id() {
        // Page identifier returned through IPageParams for analytics.
        return "Chat_FavoriteSetup";
    }

    @Override
    public Map<String, Object> params() {
        // Analytics parameters carry only the target user id, under the key tUid.
        Map<String, Object> args = new HashMap<>();
        args.put("tUid", userIdEcpt);
        return args;
    }
}
