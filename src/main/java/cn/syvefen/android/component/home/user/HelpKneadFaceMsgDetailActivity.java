/*
 * Shows the detail of a gifted knead-face avatar message and lets the viewer act on it. init reads
 * a HelpKneadFaceMsgDetailJumpParcel from the launching intent, then initView squares and loads
 * the head image and picks which hint, title and button to show. That choice depends on the used
 * status, the give type and whether the signed-in user is the parcel's target. Tapping the operate
 * button either closes the screen, opens a mini program, or calls one of two APIs to apply the
 * avatar. After a successful apply, the local user record is updated, events are posted, an IM
 * message goes back to the sender, and the screen fades out. initView dereferences the view
 * fields, so bindEvent must assign them before it runs.
 */
package cn.syvefen.android.component.home.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.gift.api.KneadFaceUseApi;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.services.IMiddlePrivateChatService;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.user.GiveKneadFaceEvents;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.bean.PersonalizeShopStateBean;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.user.model.HelpKneadFaceMsgDetailJumpParcel;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Reachable both through the router path and through launch(); the status bar is hidden for this
 * screen.
 */
@Router(path = "/user/HelpKneadFaceMsg")
@StatusBar(show = false)
@ClassExposed
public class HelpKneadFaceMsgDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key that launch() writes the parcel under and processIntent reads it back from.
     */
    public static final String EXTRA_JUMP_PARAMS = "extra_jump_params";

    /**
     * onActivityResult treats RESULT_OK on this request code as the avatar having been applied
     * elsewhere, and closes the screen after notifying.
     */
    public static final int REQ_CODE_IMMEDIATE_USE = 1001;

    /**
     * Stays null when the intent lacks the extra. In that case initView hides the hint, title and
     * button, and onClick ignores the operate button.
     */
    private HelpKneadFaceMsgDetailJumpParcel parcel;
    private ImageView imgHead;
    private TextView hintTv;
    private LinearLayout titleLayout;
    private TextView autographTv;
    private TextView autographHintTv;
    private TextView operateBtnTv;

    /**
     * Starts this screen through ActivityUtils, putting the parcel into the intent under
     * EXTRA_JUMP_PARAMS.
     */
    public static void launch(HelpKneadFaceMsgDetailJumpParcel parcel) {
        ActivityUtils.jump(HelpKneadFaceMsgDetailActivity.class, (intent -> {
            intent.putExtra(EXTRA_JUMP_PARAMS, parcel);
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected MartianPresenter createPresenter() {
        // Returns no presenter; this screen talks to its APIs directly from onClick.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_usr_layout_activity_user_help_knead_face_msg_detail);
        // Uses the same fade pair that finishCurrentWithAlphaAnim uses on exit, so entry and exit
        // match.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        // The parcel must be read before initView, because every branch there depends on it.
        processIntent(getIntent());
        initView();
    }

    private void processIntent(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_JUMP_PARAMS)) {
            parcel = intent.getParcelableExtra(EXTRA_JUMP_PARAMS);
        }
    }

    private void initView() {
        if (parcel != null) {
            // Posting defers the work until after layout, so getWidth returns the real width
            // instead of 0.
            imgHead.post(() -> {
                int imgWidth = imgHead.getWidth();
                // A width of 0 means the view is not laid out yet; the height is left as set in
                // the layout rather than forced to 0.
                if (imgWidth > 0) {
                    ViewGroup.LayoutParams params = imgHead.getLayoutParams();
                    // Height is set equal to width, making the avatar square, for example 720 by
                    // 720 when the view is 720 wide.
                    params.height = imgWidth;
                    imgHead.setLayoutParams(params);
                }
                // Picks oriAvatarName when it has text and falls back to avatarName otherwise; if
                // both are empty, nothing is loaded.
                String showAvatarName = EmptyUtils.textIsEmpty(parcel.getOriAvatarName()) ? parcel.getAvatarName() : parcel.getOriAvatarName();// 优先使用原图
                if (!EmptyUtils.textIsEmpty(showAvatarName)) {
                    // Binding the load to this activity's lifecycle cancels it when the screen
                    // closes.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(HelpKneadFaceMsgDetailActivity.this)
                            .asDrawable();
                    // Rounded-corner transform with an argument of 8, applied to the loaded image.
                    GlideRoundTransform roundTransform = new GlideRoundTransform(8);
                    // The URL is built from the avatar name by HeadHelper and then passed through
                    // CDNSwitchUtils before loading.
                    requestBuilder.load(CDNSwitchUtils.preHandleUrl(HeadHelper.getAvatarUrl(showAvatarName)))
                            .transform(roundTransform).into(imgHead);
                }
            });
            int usedStatus = parcel.getKneadFaceImageUsedStatus();
            // A used status of 1 shows the title row with the used text and an acknowledge button;
            // onClick then just closes the screen.
            if (usedStatus == 1) {
                // 已经使用
                ViewTools.viewShowHideSwitch(hintTv, false);
                ViewTools.viewShowHideSwitch(titleLayout, true);
                ViewTools.viewShowHideSwitch(operateBtnTv, true);
                ViewTools.viewShowHideSwitch(autographHintTv, false);
                autographTv.setText(R.string.c_usr_alert_title_give_knead_face_image_used);
                operateBtnTv.setText(R.string.c_usr_i_know_it);
            } else {
                int giveType = parcel.getGiveType();
                // Each known give type branches on whether the signed-in user's encrypted id
                // equals the parcel's target id. TextUtils.equals counts two nulls as equal.
                switch (giveType) {
                    case 1: {
                        // Viewer is not the target: only the hint is shown, with no button, so
                        // there is nothing to act on.
                        if (!TextUtils.equals(DataCenter.getUserIdEcpt(), parcel.getTargetUserIdEcpt())) {
                            ViewTools.viewShowHideSwitch(hintTv, true);
                            ViewTools.viewShowHideSwitch(titleLayout, false);
                            ViewTools.viewShowHideSwitch(operateBtnTv, false);
                            hintTv.setText(R.string.c_usr_alert_title_give_knead_face_image_me);
                        } else {
                            ViewTools.viewShowHideSwitch(hintTv, false);
                            ViewTools.viewShowHideSwitch(titleLayout, true);
                            ViewTools.viewShowHideSwitch(operateBtnTv, true);
                            autographTv.setText(EmptyUtils.getTextIfNull(parcel.getGifterAutograph()));
                            autographHintTv.setText(R.string.c_usr_alert_title_give_knead_face_image_target);
                            operateBtnTv.setText(R.string.planet_use);
                            // Runs after both texts are set, because it measures their content to
                            // decide the autograph width.
                            autographWidthTooLongDeal();
                        }
                        break;
                    }
                    case 2: {
                        // Give types 2 and 3 show identical strings here; they differ only in the
                        // request onClick makes.
                        if (!TextUtils.equals(DataCenter.getUserIdEcpt(), parcel.getTargetUserIdEcpt())) {
                            ViewTools.viewShowHideSwitch(hintTv, true);
                            ViewTools.viewShowHideSwitch(titleLayout, false);
                            ViewTools.viewShowHideSwitch(operateBtnTv, false);
                            hintTv.setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_me);
                        } else {
                            ViewTools.viewShowHideSwitch(hintTv, false);
                            ViewTools.viewShowHideSwitch(titleLayout, true);
                            ViewTools.viewShowHideSwitch(operateBtnTv, true);
                            autographTv.setText(EmptyUtils.getTextIfNull(parcel.getGifterAutograph()));
                            autographHintTv.setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_target);
                            operateBtnTv.setText(R.string.planet_use);
                            autographWidthTooLongDeal();
                        }
                        break;
                    }
                    case 3: {
                        if (!TextUtils.equals(DataCenter.getUserIdEcpt(), parcel.getTargetUserIdEcpt())) {
                            ViewTools.viewShowHideSwitch(hintTv, true);
                            ViewTools.viewShowHideSwitch(titleLayout, false);
                            ViewTools.viewShowHideSwitch(operateBtnTv, false);
                            hintTv.setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_me);
                        } else {
                            ViewTools.viewShowHideSwitch(hintTv, false);
                            ViewTools.viewShowHideSwitch(titleLayout, true);
                            ViewTools.viewShowHideSwitch(operateBtnTv, true);
                            autographTv.setText(EmptyUtils.getTextIfNull(parcel.getGifterAutograph()));
                            autographHintTv.setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_target);
                            operateBtnTv.setText(R.string.planet_use);
                            autographWidthTooLongDeal();
                        }
                        break;
                    }

                    // Unknown give types hide the hint, title and button, leaving only the image.
                    default: {
                        ViewTools.viewShowHideSwitch(hintTv, false);
                        ViewTools.viewShowHideSwitch(titleLayout, false);
                        ViewTools.viewShowHideSwitch(operateBtnTv, false);
                    }
                        break;
                }
            }
        } else {
            // Without a parcel there is nothing to describe, so every optional view is hidden.
            ViewTools.viewShowHideSwitch(hintTv, false);
            ViewTools.viewShowHideSwitch(titleLayout, false);
            ViewTools.viewShowHideSwitch(operateBtnTv, false);
        }
    }

    @Override
    protected void bindEvent() {
        // Assigns every view field used by initView and onClick; those methods would throw if the
        // fields were still null.
        imgHead = findViewById(R.id.img_head);
        hintTv = findViewById(R.id.tv_hint);
        titleLayout = findViewById(R.id.ll_title);
        autographTv = findViewById(R.id.tv_autograph);
        autographHintTv = findViewById(R.id.tv_autograph_hint);
        operateBtnTv = findViewById(R.id.tv_operate_btn);
        // Tapping the outer container closes the screen, as onClick's last branch shows.
        findViewById(R.id.rl_container).setOnClickListener(this);
        operateBtnTv.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and non-OK results, leave the screen open.
        if (requestCode == REQ_CODE_IMMEDIATE_USE && resultCode == Activity.RESULT_OK) {
            // 已直接使用捏脸图片
            notifyUsedGiveKneadFaceSuccess();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // With a null parcel, operate-button taps do nothing.
        if (view.getId() == R.id.tv_operate_btn && parcel != null) {
            int usedStatus = parcel.getKneadFaceImageUsedStatus();
            if (usedStatus == 1) {
                // 已经使用
                finishCurrentWithAlphaAnim();
            } else {
                int giveType = parcel.getGiveType();
                switch (giveType) {
                    // Give type 1 makes no API call and leaves the screen open. It opens the pay
                    // page of a mini program as receiver, passing the target id, gender and gift
                    // id as strings.
                    case 1: {
                        // 立即购买
                        Map<String, String> params = new HashMap<>();
                        params.put("targetUserIdEcpt", parcel.getTargetUserIdEcpt());
                        params.put("sex", String.valueOf(parcel.getUserGender()));
                        params.put("giftId", String.valueOf(parcel.getGiftId()));
                        params.put("type", "receiver");
                        SMPManager smpManager = SMPManager.getInstance();
                        // The arguments are the current user id, the page route, the number 4 and
                        // null, followed by the parameter map built above.
                        smpManager.loadMiniProgram(DataCenter.getUserId(),"/index.html#/ta/pay", 4, null, params);
                        // 埋点
                        UserEventV2Utils.trackHelpKneadFaceLink(0);
                        break;
                    }
                    case 2: {
                        // 立即使用
                        showLoading();
                        // Applies the gift by its id (as a string) and the parcel's avatarName.
                        KneadFaceUseApi.useKneadFaceImage(
                                String.valueOf(parcel.getGiftId()),
                                parcel.getAvatarName(),
                                new SimpleHttpCallback<Object>() {
                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                        dismissLoading();
                                        super.onError(errorCode, errorMsg);
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        dismissLoading();
                                        // On success the cached user is updated: avatarParams is
                                        // cleared and both avatar names are taken from the parcel.
                                        // The copy is then saved and a modify-avatar event is
                                        // posted so other screens refresh.
                                        ToastUtils.show("使用成功");
                                        Mine mine = DataCenter.getUser();
                                        mine.avatarParams = "";
                                        mine.avatarName = parcel.getAvatarName();
                                        mine.oriAvatarName = parcel.getOriAvatarName();
                                        DataCenter.update(mine); // 更新用户信息
                                        MartianEvent.post(new EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR));

                                        // Notifying must happen before finishing, since it reads
                                        // the parcel's ids.
                                        notifyUsedGiveKneadFaceSuccess();
                                        finishCurrentWithAlphaAnim();
                                    }
                                });
                        // This tracking call runs as soon as the request is sent, whether or not
                        // it later succeeds.
                        UserEventV2Utils.trackHelpKneadFaceLink(1);
                        break;
                    }
                    case 3: {
                        // 立即使用，个性化商店
                        showLoading();
                        // Like the give type 2 call, this callback overrides onError so the
                        // loading dialog is dismissed on failure too.
                        UserService.personalizeShopChangeUseState(parcel.getUserPrivilegeId(), parcel.getCommodityIdentity(), new SimpleHttpCallback<PersonalizeShopStateBean>() {
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                dismissLoading();
                                super.onError(errorCode, errorMsg);
                            }

                            @Override
                            public void onNext(PersonalizeShopStateBean shopStateBean) {
                                dismissLoading();
                                // Only result code 1001 counts as applied. Any other code shows
                                // the server's resultDesc and keeps the screen open, so the user
                                // can retry.
                                if (shopStateBean.getResultCode() == 1001) {
                                    ToastUtils.show("使用成功");
                                    Mine mine = DataCenter.getUser();
                                    mine.avatarParams = "";
                                    mine.avatarName = parcel.getAvatarName();
                                    mine.oriAvatarName = parcel.getOriAvatarName();
                                    DataCenter.update(mine); // 更新用户信息
                                    MartianEvent.post(new EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR));

                                    notifyUsedGiveKneadFaceSuccess();
                                    finishCurrentWithAlphaAnim();
                                } else {
                                    ToastUtils.show(shopStateBean.getResultDesc());
                                }
                            }
                        });
                        // 埋点
                        UserEventV2Utils.trackHelpKneadFaceLink(1);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        } else if (view.getId() == R.id.rl_container) {
            // Closing through the container skips any notification; the gift stays unused.
            finishCurrentWithAlphaAnim();
        }
    }

    /**
     * 发送一条消息到IM服务器
     */
    private void notifyUsedGiveKneadFaceSuccess() {
        // 通知更新“捏脸图片获取“列表信息用户信息
        GiveKneadFaceEvents.UsedGiveKneadFaceEvent event = new GiveKneadFaceEvents.UsedGiveKneadFaceEvent();
        // Posts a local used-gift event, then asks the private chat service from RingRouter to
        // send a used message. The message goes to the sender, whose encrypted id is converted to
        // a plain id by DataCenter.
        event.setGiftId(parcel.getImMessageId());
        event.setImMsgId(parcel.getImMessageId());
        event.setToUserIdEcpt(parcel.getFromUserIdEcpt());
        MartianEvent.post(event);

        // 发送信令至IM服务器
        IMiddlePrivateChatService privateChatService = RingRouter.instance().service(IMiddlePrivateChatService.class);
        privateChatService.sendKneadFaceImageUsedMsg(
                DataCenter.genUserIdFromEcpt(parcel.getFromUserIdEcpt()), parcel.getAvatarName());
    }

    /**
     * Measures both texts with measure(0, 0), which leaves width and height unconstrained, so each
     * measured width is the full text width. After layout, the autograph is switched to
     * WRAP_CONTENT only when the title row is wider than the two widths combined. For example, a
     * 300 wide row with texts of 120 and 150 (270) switches to wrap; texts of 200 and 150 (350)
     * keep the layout's own params.
     */
    private void autographWidthTooLongDeal() {
        if (ViewTools.viewIsShowing(autographTv) && ViewTools.viewIsShowing(autographHintTv)) {
            autographTv.measure(0, 0);
            int autographTitleWidth = autographTv.getMeasuredWidth();
            autographHintTv.measure(0, 0);
            int autographWidth = autographHintTv.getMeasuredWidth();

            // Posting waits for titleLayout to be laid out; before that getWidth would be 0 and
            // the check would never pass.
            titleLayout.post(() -> {
                int defaultAutographLayoutWidth = titleLayout.getWidth();
                if (defaultAutographLayoutWidth > autographWidth + autographTitleWidth) {
                    // 宽度足够时签名改为自适应宽度
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    autographTv.setLayoutParams(params);
                }
            });
        }
    }

    private void finishCurrentWithAlphaAnim() {
        // The transition is overridden right after finish so the exit uses the fade pair instead
        // of the default animation.
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
