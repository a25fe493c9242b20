/*
 * Shows the settings page of a one-to-one chat and returns the user's choices to the screen that
 * opened it. launch packs the other user's data into the Intent. bindEvent reads it back, fills
 * the rows and wires each click to the ConversationMenuPresenter, to routes or to dialogs. The
 * presenter reports back through the IConversationMenuView setters such as setSettingState,
 * setSpeedState and setVipInfo, while event bus subscribers keep the alias, ringmate state and
 * setting rows current. Fields such as isTopped, hasClickTopped, shareBg, imagePath and chatBgType
 * collect state that finish writes into a RESULT_OK result on every close.
 */
package cn.syvefen.android.component.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.daldedex.android.config.SConfiger;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.widget.image.MateImageView;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.utils.SuperStarUtils;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.api.superstar.SuperApiService;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.RightInfo;
import cn.syvefen.android.client.component.middle.platform.bean.SettingState;
import cn.syvefen.android.client.component.middle.platform.bean.SpeedState;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.RefreshSettingState;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.client.component.middle.platform.utils.SuperStarEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.event.ConversationFinishEvent;
import cn.syvefen.android.component.chat.event.QueryConversationEvent;
import cn.syvefen.android.component.chat.event.ToppedConversationEvent;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.presenter.ConversationMenuPresenter;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.android.component.chat.utils.ConversationBackupUtils;
import cn.syvefen.android.component.chat.view.IConversationMenuView;
import cn.syvefen.android.component.group.api.GroupChatApiService;
import cn.syvefen.android.component.group.bean.CommonResult;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.component.group.callback.ISimpleCreateGroupCallBack;
import cn.syvefen.android.component.group.helper.GroupUtil;
import cn.syvefen.android.component.helper.ChatMessageManager;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.android.libpay.pay.PayApiService;
import cn.syvefen.android.libpay.pay.bean.Category;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.DateFormatUtils;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.syvefen.lib_input.util.AvatarHeadHelper;

import com.bumptech.glide.Glide;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;
import logging.Logger2;


@RegisterEventBus
public class ConversationMenuActivity extends BaseActivity<ConversationMenuPresenter> implements IConversationMenuView, EventHandler<EventMessage>, IPageParams {
    private static final String TAG = "ConversationMenuActivity";
    CommonNavigateBar titleBar;
    RingAvatarView avatar;
    TextView sign;
    ImageView toppedSwitch;
    TextView tvSpeedState;
    ImageView imgSpeedSwitch;
    ImageView imgSpeedArrow;
    TextView tvBackupState;
    TextView tvBubbleState;
    MateImageView imgBubbleActivity;
    TextView tvSetVip;
    TextView itemFollow, itemBlock, itemRingmate;
    /**
     * Key of the other user in every request, event filter and preference lookup on this page; an
     * empty value makes bindEvent finish at once.
     */
    private String toUserIdEcpt;
    /**
     * Set from the ConcernSpecialActivity result under request code 0; setSettingState uses it to
     * force isTopped to true when special concern is on.
     */
    private boolean hasConcernSpecial;
    private boolean followed;
    private boolean blocked;
    private boolean isRingmate;
    private boolean canInvite;
    /**
     * Starts from the saved topped list, flips on each click of the topped row, may be forced true
     * by setSettingState, and is returned to the caller by finish.
     */
    private boolean isTopped;
    public final static String SOURCE_CODE = "sourceCode";
    /**
     * shareBg, imagePath and chatBgType are only filled by a picker result in onActivityResult and
     * are then handed back through finish.
     */
    private boolean shareBg;
    private String imagePath;
    private ImUserBean toUser;
    private Conversation conversation;
    private int chatBgType;
    /**
     * Tells the caller the topped row was clicked at least once, even when two clicks left
     * isTopped at its starting value.
     */
    private boolean hasClickTopped;
    /**
     * Count of backed-up chats from the last setSettingState; doVipBackup switches to the manager
     * dialog once it reaches 10.
     */
    private int backupNum;
    public final static String KEY_USER_ID_ECPT = "userIdEcpt";
    LinearLayout llAddGroup;
    public final static String KEY_REMARK = "c_ct_remark";

    @Override
    public void setSpeedState(boolean canSpeed, boolean openSpeed, SpeedState speedState) {
        // Only canSpeed decides the row text; the two speed values are stored on the page.
        singleSpeed = speedState.getSingleSpeed();
        doubleSpeed = speedState.getDoubleSpeed();
        if (canSpeed) {
            vh.setText(R.id.tv_speed_state, getString(R.string.c_ct_has_open));
        } else {
            vh.setText(R.id.tv_speed_state, getString(R.string.c_ct_go_open));
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void setSpeedInfo(Category category) {
        // SPEED_PRICE stays 0 until this runs; it is shown in the VIP_NO_SPEED dialog title and
        // compared with the coin balance there.
        SPEED_PRICE = category.price;
    }

    @Override
    public void closeSpeed() {
    }

    private Double singleSpeed;
    private Double doubleSpeed;
    private int SPEED_PRICE;

    @Override
    protected void bindEvent() {
        // Views are looked up by id here, so the layout set in onCreate must already be in place
        // when this method runs.
        itemFollow = findViewById(R.id.item_follow);
        itemBlock = findViewById(R.id.item_block);
        titleBar = findViewById(R.id.title_bar);
        itemRingmate = findViewById(R.id.item_ringmate);
        avatar = findViewById(R.id.avatar);
        sign = findViewById(R.id.sign);
        toppedSwitch = findViewById(R.id.topped_switch);
        tvSpeedState = findViewById(R.id.tv_speed_state);
        imgSpeedSwitch = findViewById(R.id.img_speed_switch);
        imgSpeedArrow = findViewById(R.id.img_speed_arrow);
        tvBackupState = findViewById(R.id.tv_backup_state);
        tvBubbleState = findViewById(R.id.tv_bubble_state);
        imgBubbleActivity = findViewById(R.id.iv_bubble_activity);
        tvSetVip = findViewById(R.id.tv_set_vip);
        llAddGroup = findViewById(R.id.llAddGroup);
        SuperStarUtils.updateVipState();
        ConcernAlertUtils.updateConcernList();
        // The deadline text only appears when a number of left days is known.
        if (DataCenter.getLeftDay() != null) {
            vh.setText(R.id.tv_deadline, getString(R.string.c_ct_vip_deadline_alert, DataCenter.getLeftDay().toString()));
        }
        // All page state comes from extras written by launch under the same keys; followed falls
        // back to its current field value, which is false on a new instance.
        toUserIdEcpt = getIntent().getStringExtra("userIdEcpt");
        blocked = getIntent().getBooleanExtra("blocked", false);
        followed = getIntent().getBooleanExtra("followed", followed);
        canInvite = getIntent().getBooleanExtra("canInvite", false);
        isRingmate = getIntent().getBooleanExtra("isRingmate", false);
        toUser = (ImUserBean) getIntent().getSerializableExtra("toUser");
        // The conversation may be null; the topped row click and correctConversationDates then do
        // nothing.
        conversation = ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(toUserIdEcpt));

        // Without a user key the page closes before any click is wired; finish still returns a
        // result.
        if (StringUtils.isEmpty(toUserIdEcpt)) {
            finish();
            return;
        }
        // The create-group row shows only when the entrance flag is on, teenage mode is off and
        // registerOverSomeDay(7) holds; the limit check at the end of bindEvent can still hide it
        // afterwards.
        if (LoginABTestUtils.isChatGroupEntrance) {
            if (Constant.funcSetting != null && Constant.funcSetting.isTeenageMode == true) {
                llAddGroup.setVisibility(View.GONE);
            } else {
                if (GroupUtil.INSTANCE.registerOverSomeDay(7)) {
                    llAddGroup.setVisibility(View.VISIBLE);
                } else {
                    llAddGroup.setVisibility(View.GONE);
                }
            }
        } else {
            llAddGroup.setVisibility(View.GONE);
        }
        // The ringmate row is clickable only when an invite is allowed. Example: isRingmate false
        // and canInvite false give the invite label, a disabled row, color_010 and the build tip;
        // if either flag is true the tip is emptied and color_03 is used.
        vh.getView(R.id.item_ringmate).setEnabled(canInvite);
        vh.setText(R.id.item_ringmate, isRingmate ? getString(R.string.c_ct_square_deringmate) : getString(R.string.c_ct_square_ringmate));
        vh.setText(R.id.tv_tip, isRingmate || canInvite ? "" : getResources().getString(R.string.c_ct_build_ringmate_tip));
        vh.setTextColorRes(R.id.item_ringmate, (isRingmate || canInvite) ? R.color.color_03 : R.color.color_010);
        isTopped = isTopped();
        // Both back paths go through finish, so the result intent is set however the page is left.
        titleBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        $clicks(R.id.set_conversation_bg, (v) -> {
            presenter.setBg(toUserIdEcpt);
            SuperStarEventUtilsV2.trackChatSetup_Background();
        });

        $clicks(R.id.search_conversation_history, v -> {
            // The history screen takes the user id as a long, so the key is converted and then
            // parsed.
            SearchConversationHistoryActivity.launch(ConversationMenuActivity.this, Long.parseLong(DataCenter.genUserIdFromEcpt(toUserIdEcpt)));
            SuperStarEventUtilsV2.trackChatSetup_SearchRecord();
        });

        $clicks(R.id.item_follow, v -> {
            // When the current user role is 2 this row does nothing, as do the block,
            // special-concern, home, remark and create-group rows.
            if (ChatMessageManager.Companion.getInstance().getCurrentUserRole() == 2) return;
            // Whether the click unfollows is read from the label that updateFollow wrote, so the
            // label and the followed field must stay in step; unfollowing asks for confirmation,
            // following does not.
            if (getString(R.string.c_ct_square_cancel_follow).equals(itemFollow.getText().toString())) {
                DialogUtils.D(this, "确认不再关注？", "取消", "确认", "",
                        new DialogUtils.OnBtnClick() {
                            @Override
                            public void sure() {
                                // toUser.followed is cleared before the request, while the
                                // presenter still receives the followed field with its old value.
                                toUser.followed = false;
                                presenter.doFollow(toUserIdEcpt, followed, toUser.follow);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            } else {
                presenter.doFollow(toUserIdEcpt, followed, toUser.follow);
            }
            SuperStarEventUtilsV2.trackChatSetup_Follow();
        });
        $clicks(R.id.item_block, v -> {
            if (ChatMessageManager.Companion.getInstance().getCurrentUserRole() == 2) return;
            // Unblocking goes straight to the presenter; blocking needs confirmation first and is
            // the only branch that is tracked.
            if (blocked) {
                presenter.doBlock(toUserIdEcpt, blocked);
            } else {
                DialogUtils.C(this, getString(R.string.c_ct_square_defriend_confirm), "", new DialogUtils.OnBtnClick() {
                    @Override
                    public void sure() {
                        presenter.doBlock(toUserIdEcpt, blocked);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                SuperStarEventUtilsV2.trackChatSetup_Block();
            }
        });

        $clicks(R.id.item_report, v -> {
            SuperStarEventUtilsV2.trackChatSetup_Report();
            // The report page URL carries the target key, the type "chat" and an empty content
            // value.
            Map<String, String> params = new HashMap<>(3);
            params.put("targetUserIdEcpt", toUserIdEcpt);
            params.put("type", "chat");
            params.put("content", "");
            RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.ACCUSATION_POP, params)).withBoolean("isShare", false)
                    .navigate();
        });

        $clicks(R.id.item_ringmate, v -> {
            SuperStarEventUtilsV2.trackChatSetup_ChatSetup_BuildRingmate();
            // The same row sends an invite or cancels the relation depending on isRingmate;
            // cancelRingmateSuccess and the invite-accept event change that flag.
            if (!isRingmate) {
                presenter.sendRingmateInvite(toUserIdEcpt);
            } else {
                presenter.cancelRingmateRelation(toUserIdEcpt);
            }
        });
        $clicks(R.id.search_conversation_media_history, v -> {
            ActivityUtils.jump(MediaHistoryActivity.class, intent -> {
                intent.putExtra("toUserId", DataCenter.genUserIdFromEcpt(toUserIdEcpt));
            });
            SuperStarEventUtilsV2.trackChatSetup_Image();
        });

        $clicks(R.id.set_topped_chat, v -> {
            // Topping needs a loaded conversation. The flag flips locally, then a query event and
            // a ToppedConversationEvent with the new value are posted on the event bus, in that
            // order.
            if (conversation == null) return;
            SuperStarEventUtilsV2.trackChatSetup_StickDialog();
            hasClickTopped = true;
            isTopped = !isTopped;
            MartianEvent.post(new QueryConversationEvent(toUserIdEcpt));
            MartianEvent.post(new ToppedConversationEvent(toUserIdEcpt, isTopped, true));
        });

        $clicks(R.id.rl_care_special, v -> {
            if (ChatMessageManager.Companion.getInstance().getCurrentUserRole() == 2) return;
            SuperStarEventUtilsV2.trackChatSetup_Favorite();
            // Request code 0 is what onActivityResult uses to read hasConcernSpecial back from
            // this page.
            ActivityUtils.jumpForResult(this, ConcernSpecialActivity.class, 0, intent -> {
                intent.putExtra("TO_USER", toUser.userIdEcpt);
            });
        });

        $clicks(R.id.rl_info_cloud, v -> {
            SuperStarEventUtilsV2.trackChatSetup_MessageCloudSyn();
            // setSettingState fills this text with the open label, a deadline or the go-open
            // label. Any non-empty text other than go-open opens the backup page directly; empty
            // or go-open text runs the rights check instead.
            if (!TextUtils.isEmpty(tvBackupState.getText().toString()) && !tvBackupState.getText().toString().equals(getString(R.string.c_ct_go_open))) {
                ActivityUtils.jump(ConversationBackupActivity.class, intent -> {
                    intent.putExtra("TO_CHAT_USER", toUser);
                });
                return;
            }
            SuperApiService.checkUserRight(new SimpleHttpCallback<RightInfo>() {
                @Override
                public void onNext(RightInfo rightInfo) {
                    // Super VIP or the package right both lead to the VIP flow; everyone else sees
                    // the upsell dialog.
                    if (rightInfo.isSuperVIP() || rightInfo.isHasFlyPackage()) {
                        doVipBackup();
                    } else {
                        doNoVipBackup();
                    }
                }
            });
        });
        $clicks(R.id.rl_info_bubble, v -> {
            PlatformUBTRecorder.onClickEvent("ChatSetup_Bubble");
            // An activity URL delivered by setBubbleInfo takes priority over the default
            // bubble-setting page.
            if (!TextUtils.isEmpty(bubbleActivityUrl)) {
                RingRouter.instance().build(bubbleActivityUrl).navigate();
                return;
            }
            RingRouter.instance().route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(Const.H5URL.BUBBLE_SETTING, null))
                    .withBoolean("isShare", false)
                    .navigate();
        });

        $clicks(R.id.to_user_home, v -> {
            if (ChatMessageManager.Companion.getInstance().getCurrentUserRole() == 2) return;
            RingRouter.instance().build("/account/userHomepage")
                    .withString("KEY_USER_ID_ECPT", toUserIdEcpt)
                    .withString("KEY_SOURCE", "")
                    .navigate();
            SuperStarEventUtilsV2.trackChatSetup_Avatar();
        });

        $clicks(R.id.set_nick_name, v -> {
            if (ChatMessageManager.Companion.getInstance().getCurrentUserRole() == 2) return;
            // Opened with request code 104, with the current alias prefilled from toUser.
            RingRouter.instance().route("/im/RemarkActivity")
                    .withString("userIdEcpt", toUser.userIdEcpt)
                    .withString(KEY_REMARK, toUser.alias)
                    .navigate(104, this);
            SuperStarEventUtilsV2.trackChatSetup_Remark();
        });

        $clicks(R.id.rl_renew, v -> {
            // Passes the SOURCE_CODE key itself as the first argument, together with the code.
            SuperStarUtils.goSuperStar(SOURCE_CODE, "080001");
        });
        $clicks(R.id.rl_set_vip, v -> {
            // isVip is only set by setVipInfo; until that runs it is false and the click opens the
            // subscribe page with its source code in the parameters.
            if (isVip) {
                return;
            }
            HashMap<String, String> maps = new HashMap<>();
            maps.put(SOURCE_CODE, "130003");
            RingRouter.instance().build("/H5/H5Activity").withString("url",
                    H5Helper.buildUrl(Const.BASE_H5_URL + "account/#/vip/subscribe?viewport=cover&scene=profile&pageAlpha=0&invisibleLoad=1", maps)).withBoolean("isShare", false).navigate();
        });

        // Speed state and price are only requested when the user object arrived in the Intent.
        if (toUser != null) {
            presenter.getSpeedState(toUser, false, false);
            presenter.getSpeedInfo();
        }
        // Rows are first drawn from the Intent values; these two methods are also the view
        // callbacks that redraw them later.
        updateFollow(followed);
        updateBlock(blocked);

        setTitleText();
        if (ChatMessageManager.Companion.getInstance().getCurrentUserRole() == 2) {
            // 0x99FFFFFF is ARGB white at alpha 0x99 (153 of 255, about 60%), laid over an
            // anonymous avatar; other roles get the normal avatar without a mask.
            avatar.setMaskColor(0x99FFFFFF);
            avatar.showMask(true);
            AvatarHeadHelper.INSTANCE.setAnonymousRingAvatar(toUser.avatarName, toUser.avatarColor, avatar);
        } else {
            avatar.showMask(false);
            HeadHelper.setUserAvatar(toUser.avatarName, toUser.avatarColor, avatar);
        }
        // The speed row always shows the switch, and the arrow and state text stay hidden, so the
        // text set by setSpeedState is not visible here.
        imgSpeedSwitch.setVisibility(View.VISIBLE);
        imgSpeedArrow.setVisibility(View.GONE);
        tvSpeedState.setVisibility(View.GONE);
        $clicks(R.id.img_speed_switch, v -> {
            SuperStarEventUtilsV2.trackChatSetup_RingmateAccelerate(toUser.userIdEcpt);
            if (toUser == null) {
                return;
            }
            presenter.getSpeedStatus(toUser, true);
        });

        // initListeners also runs the date correction, so it happens once per bindEvent.
        initListeners();
        //隐藏群入口
        int senderLimitType = ChatMKVUtil.getInt(DataCenter.getUserIdEcpt() + "_user_limit_type", LimitCheckModel.getNORMAL());
        // Limit types are read from local storage under the key plus "_user_limit_type" for both
        // the current user and the other user, defaulting to NORMAL. If either is not NORMAL the
        // group row is hidden, overriding the visibility chosen earlier.
        int receiverLimitType = ChatMKVUtil.getInt(toUserIdEcpt + "_user_limit_type", LimitCheckModel.getNORMAL());
        if (!(senderLimitType == LimitCheckModel.getNORMAL() && receiverLimitType == LimitCheckModel.getNORMAL())) {
            llAddGroup.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        // singleClick hands the callback to Kotlin code that expects a return value, so the lambda
        // returns null on both paths.
        ViewExtKt.singleClick(llAddGroup, layout -> {
            if (ChatMessageManager.Companion.getInstance().getCurrentUserRole() == 2) {
                return null;
            }
            ChatEventUtilsV2.trackClickChatSetup_CreateChatGroup(this);
            checkCanCreateGroup();
            return null;
        });
        //校正当前会话消息的时间
        correctConversationDates();
    }

    private void correctConversationDates() {
        if (conversation != null) {
            // Page size comes from remote config with 5000 as default; nothing runs without a
            // conversation.
            int pagesize = SConfiger.getInt("chat_correct_msg_page_size", 5000);
            conversation.correctConversationDates(pagesize);
        }
    }

    private void checkCanCreateGroup() {
        // The server decides: an error shows its message if there is one, a false result shows the
        // description if present, and only a true result continues to doCreateGroup.
        GroupChatApiService.privateChatCheck(toUserIdEcpt, new SimpleHttpCallback<CommonResult>() {
            @Override
            public void onError(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg))
                    ToastUtils.show(errMsg);
            }

            @Override
            public void onNext(CommonResult data) {
                if (data == null) {
                    return;
                }
                if (data.getData()) {
                    doCreateGroup();
                } else {
                    if (!TextUtils.isEmpty(data.getDesc())) {
                        ToastUtils.show(data.getDesc());
                    }
                }
            }
        });
    }

    private void doCreateGroup() {
        // A non-null config limit continues to member selection; a null model stops without any
        // message.
        GroupUtil.INSTANCE.groupMessageOnClose(true, new ISimpleCreateGroupCallBack() {
            @Override
            public void getGroupConfigLimitEnd(@Nullable GroupConfigLimitModel model) {
                if (model != null) {
                    getGroupConfigLimitSuccess(model);
                }
            }
        });
    }

    public void getGroupConfigLimitSuccess(GroupConfigLimitModel model) {
        // Member selection is seeded with the other user and is skipped when toUser is null.
        if (toUser != null) {
            GroupUtil.INSTANCE.jumpToSelectUser(model, toUser);
        }
    }

    /**
     * Shown when neither super VIP nor the package right is present; tracking passes "0" for this
     * popup, while the speed dialog passes "1".
     */
    private void doNoVipBackup() {
        showInfoDialog(R.layout.c_ct_dialog_no_vip_backup, dialog -> {
            dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
            SuperStarEventUtilsV2.trackChatSetup_SuperMemberPopup(toUser.userIdEcpt, "0");
            dialog.findViewById(R.id.fl_goIntroduce).setOnClickListener(vv -> {
                ConcernAlertUtils.goSuperStar("backup");
                SuperStarEventUtilsV2.trackChatSetup_SeeSuperMember(toUser.userIdEcpt, "0");
                dialog.dismiss();
            });
        });
    }

    private void doVipBackup() {
        // Example: backupNum 10 opens the manager dialog, while 9 starts enabling backup for this
        // chat; the count comes from the last setSettingState.
        if (backupNum >= 10) {
            showInfoDialog(R.layout.c_ct_dialog_vip_backup_manager, dialog -> {
                dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
                dialog.findViewById(R.id.fl_manager).setOnClickListener(view -> {
                    ActivityUtils.jump(BackupManagerActivity.class, intent -> {
                        intent.putExtra("TO_CHAT_USER", toUser);
                    });
                    dialog.dismiss();
                });
            });
        } else {
            showInfoDialog(R.layout.c_ct_dialog_vip_backup_alert, dialog -> {
                dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
                dialog.findViewById(R.id.fl_confirm).setOnClickListener(view -> {
                    // The password dialog replaces the alert, which is dismissed right after it is
                    // opened.
                    showInfoDialog(R.layout.c_ct_dialog_vip_backup_open_input, dialog1 -> {
                        dialog1.findViewById(R.id.img_close).setOnClickListener(v1 -> {
                            dialog1.dismiss();
                            KeyboardHelper.showKeyboard(this, false);
                        });
                        dialog1.findViewById(R.id.ll_forget).setOnClickListener(v1 -> {
                            dialog1.dismiss();
                            KeyboardHelper.showKeyboard(this, false);
                            ConversationBackupUtils.goFindPass(this);
                        });
                        dialog1.findViewById(R.id.fl_open_backup).setOnClickListener(v1 -> {
                            // Each tap shows the keyboard for the field. An empty password does
                            // nothing else; otherwise the entry is checked, and only after it
                            // passes is this user added to backup and the backup page opened.
                            EditText password = dialog1.findViewById(R.id.et_pass);
                            KeyboardUtil.autoShowKeyboard(password);
                            if (!TextUtils.isEmpty(password.getText().toString())) {
                                ConversationBackupUtils.checkPassMd5(password.getText().toString(), new CallBackObject() {
                                    @Override
                                    public <T> void callSuc(T obj) {
                                        ConversationBackupUtils.addBackupUser(toUser.userIdEcpt, new CallBackObject() {
                                            @Override
                                            public <T> void callSuc(T obj) {
                                                ActivityUtils.jump(ConversationBackupActivity.class, intent -> {
                                                    intent.putExtra("TO_CHAT_USER", toUser);
                                                });
                                            }

                                            @Override
                                            public <T> void callFailure(T obj) {

                                            }
                                        });
                                    }

                                    @Override
                                    public <T> void callFailure(T obj) {
                                        dialog1.dismiss();
                                    }
                                });
                                // The input dialog closes as soon as the check starts, without
                                // waiting for its callback.
                                dialog1.dismiss();
                            }
                        });
                    });
                    dialog.dismiss();
                });
            });
        }
    }

    private void showInfoDialog(int resId, OnDialogViewClick viewClick) {
        // Shared by the backup dialogs: a transparent background plus the layout-specific setup
        // passed in viewClick.
        CommonGuideDialog dialog = new CommonGuideDialog(this, resId);
        dialog.setBgTransparent();
        dialog.setConfig(viewClick, true);
        dialog.show();
    }

    private void setTitleText() {
        // A non-empty alias wins over the signature.
        if (!StringUtils.isEmpty(toUser.alias)) {
            sign.setText(toUser.alias);
        } else {
            sign.setText(toUser.signature);
        }
    }

    @Subscribe
    public void handleFinishEvent(ConversationFinishEvent event) {
        finish();
    }

    @Subscribe
    public void handleRemark(EventMessage eventMessage) {
        if (eventMessage != null) {
            // Action 1001 is only a recharge toast. Any other action carrying an ImUserBean in
            // obj with a matching id updates the shown alias.
            if (eventMessage.action == 1001) {
                ToastUtils.show(getString(R.string.c_ct_recharge_success));
            } else if (eventMessage.obj instanceof ImUserBean) {
                ImUserBean user = (ImUserBean) eventMessage.obj;
                if (toUserIdEcpt != null && toUserIdEcpt.equals(user.userIdEcpt)) {
                    // The alias is kept on toUser so setTitleText and the remark screen see it; an
                    // empty alias falls back to the signature.
                    toUser.alias = user.alias;
                    if (!StringUtils.isEmpty(user.alias)) {
                        Logger2.log("handleEvent() called with: alias = [" + user.alias + "]");
                        sign.setText(user.alias);
                    } else {
                        setTitleText();
                    }
                }
            }
        }
    }

    public static void launch(Activity activity, ImUserBean user, String showName, boolean canInvite, boolean isRingmate) {
        // Request code 15. Every value bindEvent reads is written here under the same key, and
        // toUser travels as a Serializable extra.
        ActivityUtils.jumpForResult(activity, ConversationMenuActivity.class, 15, intent -> {
            intent.putExtra("userIdEcpt", user.userIdEcpt);
            intent.putExtra("blocked", user.blocked);
            intent.putExtra("followed", user.followed);
            intent.putExtra("showName", showName);
            intent.putExtra("canInvite", canInvite);
            intent.putExtra("isRingmate", isRingmate);
            intent.putExtra("toUser", user);
        });
    }

    @Override
    public void updateBlock(boolean isBlock) {
        blocked = isBlock;
        // Also stores the flag that the block click reads next time.
        itemBlock.setText(isBlock ? getString(R.string.c_ct_square_cancel_defriend) : getString(R.string.c_ct_square_defriend));
    }

    @Override
    public void updateFollow(boolean isFollow) {
        followed = isFollow;
        // Followed shows the cancel label; otherwise toUser.follow picks between follow_back and
        // follow_msg, so toUser must be non-null here.
        String txt = isFollow ? getString(R.string.c_ct_square_cancel_follow) : getString(toUser.follow ? R.string.follow_back : R.string.follow_msg);
        itemFollow.setText(txt);
    }

    @Override
    public void cancelRingmateSuccess() {
        // After cancelling, an invite is possible again, so the row is re-enabled with the invite
        // label.
        isRingmate = false;
        canInvite = true;
        itemRingmate.setText(getString(R.string.c_ct_square_ringmate));
        itemRingmate.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data counts. Request code 0 is the special-concern page; every other
        // code is treated as a picker result. Example: code 3 with paths [a, b] keeps a, sets
        // shareBg, stores 3 as chatBgType and closes the page to hand them back.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            if (requestCode == 0) hasConcernSpecial = data.getBooleanExtra("hasConcernSpecial", false);
            else {
                ArrayList<String> paths = data.getStringArrayListExtra("picker_result");
                if (paths != null && paths.size() > 0) {
                    imagePath = paths.get(0);
                }
                shareBg = true;
                chatBgType = requestCode;
                finish();
            }
        }
    }

    private boolean isTopped() {
        // A null or empty stored list means the chat is not topped.
        List<String> topList = SPFUtil.getToppedConversationIds();
        return !ListUtils.isEmpty(topList) && topList.contains(toUserIdEcpt);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        // Always RESULT_OK, whatever path closed the page, so the caller relies on hasClickTopped
        // and shareBg to tell whether anything changed.
        ActivityUtils.setResult(this, RESULT_OK, intent -> {
            intent.putExtra("hasClickTopped", hasClickTopped);
            intent.putExtra("shareBg", shareBg);
            intent.putExtra("isTopped", isTopped);
            intent.putExtra("imagePath", imagePath);
            intent.putExtra("chatBgType", chatBgType);
        });
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_ct_act_conversation_menu);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the page, so the bubble, setting, VIP and bubble-activity rows
        // reflect changes made in pages opened from here.
        super.onResume();
        initBubble();
        if (toUser != null) {
            presenter.getSettingState(toUser.userIdEcpt);
        }
        presenter.getLightVipStatus();
        presenter.getBubbleActivity();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * Page id and the tUid parameter supplied to RingAnalyticsV2 after onPageStart.
     */
    @Override
    public String id() {
        return "Chat_Setup";
    }

    @Override
    public Map<String, Object> params() {
        Map<String, Object> p = new HashMap<>();
        p.put("tUid", toUserIdEcpt);
        return p;
    }

    private void initBubble() {
        // The bubble row shows the set or not-set label based on the locally held bubble value.
        if (!TextUtils.isEmpty(MsgFragHelper.getInstance().getChatBubble())) {
            tvBubbleState.setText(R.string.c_ct_has_setting);
        } else {
            tvBubbleState.setText(R.string.c_ct_go_setting);
        }
    }

    @Override
    protected ConversationMenuPresenter createPresenter() {
        return new ConversationMenuPresenter(this);
    }

    @Override
    @Subscribe
    public void handleEvent(EventMessage messageEvent) {
        // EventBus passes each EventMessage to both this method and handleRemark. Only an
        // invite-accept whose str matches this user switches the row to the cancel label;
        // runOnUiThread covers delivery off the main thread.
        if (messageEvent.action == EventAction.ACTION_RINGMATE_INVITE_ACCEPT) {
            if (toUserIdEcpt != null && toUserIdEcpt.equals(messageEvent.str)) {
                isRingmate = true;
                runOnUiThread(() -> itemRingmate.setText(getString(R.string.c_ct_square_deringmate)));
            }
        }
    }

    @Subscribe
    public void handleEvent(RefreshSettingState event) {
        // Re-queries settings whenever a RefreshSettingState event arrives and the user is known.
        if (toUser != null) {
            presenter.getSettingState(toUser.userIdEcpt);
        }
    }

    @Override
    public void setSettingState(SettingState settingState) {
        if (settingState == null) return;
        // Both rows use the open or go-open labels; backup shows a deadline instead when it is on,
        // the user is VIP and left days are known.
        vh.setText(R.id.tv_concern_state, settingState.isSpConcern() ? getString(R.string.c_ct_has_open) : getString(R.string.c_ct_go_open));
        vh.setText(R.id.tv_backup_state, settingState.isChatHisSetting() ? getString(R.string.c_ct_has_open) : getString(R.string.c_ct_go_open));
        if (settingState.isChatHisSetting() && DataCenter.getVIP() && DataCenter.getLeftDay() != null) {
            vh.setText(R.id.tv_backup_state, getString(R.string.c_ct_info_deadline, DataCenter.getLeftDay().toString()));
        }
        backupNum = settingState.getChatHisSettingCount();
        // Special concern being on after a return from its page also marks the chat as topped for
        // the caller.
        if (hasConcernSpecial && settingState.isSpConcern()) {
            isTopped = true;
        }
    }

    private boolean isVip = false;

    @Override
    public void setVipInfo(boolean isVip, long vipExpireTime) {
        this.isVip = isVip;
        SLogKt.SLogApi.d(TAG, "setVipInfo:" + this.isVip + "======>" + vipExpireTime);
        // Example: isVip true with expire time 0 still takes the second branch and shows the
        // upsell text, but isVip stays true, so the VIP row click still does nothing.
        if (this.isVip && vipExpireTime > 0) {
            String endTime = DateFormatUtils.formatTimeString(vipExpireTime, "yyyy.MM.dd HH:mm");
            findViewById(R.id.iv_set_vip_arrow).setVisibility(View.GONE);
            //开通spVip
            tvSetVip.setText("有效期至" + endTime);
            tvSetVip.setTextSize(13);
            ((RelativeLayout.LayoutParams) tvSetVip.getLayoutParams()).rightMargin = Dp2pxUtils.dip2px(3);
        } else {
            findViewById(R.id.iv_set_vip_arrow).setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) tvSetVip.getLayoutParams()).rightMargin = Dp2pxUtils.dip2px(18);
            tvSetVip.setText("开通超星享专属特权");
            tvSetVip.setTextSize(14);
        }
    }

    /**
     * Instance final Strings with constant initializers are compile-time constants, which lets
     * showSpeedDialog use them as case labels.
     */
    public final String NO_VIP = "NO_VIP";
    public final String VIP_NO_SPEED = "VIP_NO_SPEED";
    public final String VIP_HAS_SPEED = "VIP_HAS_SPEED";


    @Override
    public void showSpeedDialog(int resId, final String type) {
        CommonGuideDialog dialog = new CommonGuideDialog(this, resId);
        dialog.setBgTransparent();
        // The switch fills the layout for the given type, and every type gets the close button at
        // the end.
        dialog.setConfig(dialogLayout -> {
            switch (type) {
                case VIP_NO_SPEED:
                    TextView tvTitle = dialogLayout.findViewById(R.id.tv_title);
                    tvTitle.setText(getString(R.string.c_ct_super_buy_jiasu, SPEED_PRICE + ""));
                    TextView tvIntro = dialogLayout.findViewById(R.id.tv_intro);
                    tvIntro.setText(getString(R.string.c_ct_super_buy_privilege_introduce));
                    dialogLayout.findViewById(R.id.fl_buy).setOnClickListener(view -> {
                        dialogLayout.dismiss();
                        // Example: price 30 and balance 20 open the pay page with payStatus 5; a
                        // balance of 30 or more opens speed directly.
                        PayApiService.ringCoin(new SimpleHttpCallback<Integer>() {
                            @Override
                            public void onNext(Integer balance) {
                                if (balance < SPEED_PRICE) {
                                    Map<String, String> params = new HashMap<>(10);
                                    params.put("sourceCode", "9801");
                                    params.put("paymentMode", String.valueOf(DataCenter.getPaymentMode()));
                                    RingRouter.instance().route("/H5/H5Activity")
                                            .withString("url", H5Helper.buildUrl(Const.H5URL.NEW_PAY, params))
                                            .withBoolean("isShare", false)
                                            .withInt("payStatus", 5)
                                            .navigate();
                                } else {
                                    if (toUser == null) {
                                        return;
                                    }
                                    presenter.openSpeedState(toUser);
                                    SuperStarEventUtilsV2.trackChatSetup_ComfirmRingCoin(toUser.userIdEcpt);
                                }
                            }
                        });
                    });
                    break;
                case VIP_HAS_SPEED: {
                    TextView tvTitleConfirm = dialogLayout.findViewById(R.id.tv_title);
                    tvTitleConfirm.setText(getString(R.string.c_ct_super_confirm_privilege_introduce));
                    // Confirming opens speed with the right already held, and the dialog closes
                    // either way.
                    dialogLayout.findViewById(R.id.fl_confirm_speed).setOnClickListener(view -> {
                        if (toUser != null) {
                            presenter.openSpeedState(toUser);
                            SuperStarEventUtilsV2.trackChatSetup_RingCoinAccelerate(toUser.userIdEcpt);
                        }
                        dialogLayout.dismiss();
                    });
                    break;
                }
                case NO_VIP:
                    TextView tvNoContent = dialogLayout.findViewById(R.id.tv_no_content);
                    tvNoContent.setText(R.string.c_ct_super_privilege_right_introduce);
                    TextView tvGoIntroduce = dialogLayout.findViewById(R.id.tv_goIntroduce);
                    tvGoIntroduce.setText("立即加速");
                    TextView tvVipTitle = dialogLayout.findViewById(R.id.tv_vip_title);
                    tvVipTitle.setText("Ringmate加速");
                    dialogLayout.findViewById(R.id.fl_goIntroduce).setOnClickListener(view -> {
                        ConcernAlertUtils.goSuperStar("ringmate");
                        PlatformUBTRecorder.onClickEvent("ChatSetup_SpeedupNow");
                        dialogLayout.dismiss();
                    });
                    break;
                default:
                    break;
            }
            dialogLayout.findViewById(R.id.img_close).setOnClickListener(view -> dialogLayout.dismiss());
        }, true);
        // Only the NO_VIP popup is tracked when shown, with "1".
        if (TextUtils.equals(NO_VIP, type)) {
            SuperStarEventUtilsV2.trackChatSetup_SuperMemberPopup(toUser.userIdEcpt, "1");
        }
        dialog.show();
    }

    /**
     * Empty until setBubbleInfo delivers an activity URL; the bubble row click checks it first.
     */
    private String bubbleActivityUrl = "";

    @Override
    public void setBubbleInfo(String picUrl, String activityUrl) {
        this.bubbleActivityUrl = activityUrl;
        // With no picture the text label shows; otherwise the image takes its place, loaded by
        // Glide.
        if (TextUtils.isEmpty(picUrl)) {
            tvBubbleState.setVisibility(View.VISIBLE);
            imgBubbleActivity.setVisibility(View.GONE);
        } else {
            SLogKt.SLogApi.d(TAG, "setBubbleInfo:" + picUrl + "======>" + activityUrl);
            tvBubbleState.setVisibility(View.GONE);
            imgBubbleActivity.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(picUrl).into(imgBubbleActivity);
        }
    }
}
