/*
 * Backs the chat conversation settings menu: each public method starts one user action or status
 * lookup and reports the outcome back through the view's callbacks. Actions go either through the
 * model via $subscribe or straight to service singletons with HTTP callbacks. The view is cast to
 * Context, Activity, FragmentActivity and BaseActivity, so it must be an activity of all those
 * kinds. The speed-up flow chains calls: openSpeedState fetches the price category, opens
 * speed-up, then calls getSpeedState with isOpen true. getSpeedStatus decides between closing
 * speed-up, showing a toast and showing a dialog through showInfoDialog.
 */
package cn.syvefen.android.component.chat.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.chatroom.event.UserReportEvent;
import cn.syvefen.android.client.component.middle.platform.api.superstar.SuperApiService;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.SettingState;
import cn.syvefen.android.client.component.middle.platform.bean.SpeedState;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatPayService;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.component.chat.bean.CloseSpeedBean;
import cn.syvefen.android.component.chat.model.ConversationMenuModel;
import cn.syvefen.android.component.chat.model.VipStatusModel;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.view.IConversationMenuView;
import cn.syvefen.android.component.utils.SceneType;
import cn.syvefen.android.libpay.pay.PayApiService;
import cn.syvefen.android.libpay.pay.bean.Category;
import cn.syvefen.android.middle.scene.SceneApiService;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.square.SquareMenuDialog;
import cn.syvefen.android.square.complaint.bean.Complaint;
import cn.syvefen.android.square.constant.ComplaintType;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.RingmateInviteMsg;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;
import cn.syvefen.lib.widget.toast.MateToast;

import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话-菜单
 */
public class ConversationMenuPresenter extends MartianPresenter<IConversationMenuView, ConversationMenuModel> {

    /**
     * Request codes passed to the photo picker by setBg; the activity's result handling has to use
     * the same values to tell a per-chat background pick from an all-chats pick.
     */
    public static final int REQUEST_CODE_CHOICE_BG = 15;
    public static final int REQUEST_CODE_CHOICE_ALL_BG = 17;
    public final static int REQUEST_CODE_CONCERNSPECIAL = 0;

    /**
     * Mode tags sent to showSpeedDialog together with a layout; showInfoDialog picks one of them
     * from the speed state.
     */
    public final String NO_VIP ="NO_VIP";
    public final String VIP_NO_SPEED ="VIP_NO_SPEED";
    public final String VIP_HAS_SPEED ="VIP_HAS_SPEED";

    public ConversationMenuPresenter(IConversationMenuView view) {
        super(view);
    }

    /**
     * 解除 ringmate关系
     */
    public void cancelRingmateRelation(String toUserIdEcpt) {
        // iView is cast to Context here, so the view must be one; the request is only made from
        // sure(), and cancel() leaves everything unchanged.
        DialogUtils.C((Context) iView, "", "确认解除Ringmate关系吗？", new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                $subscribe(
                        model.cancelRingmateRelation(toUserIdEcpt),
                        new SimpleObserver<Boolean>() {
                            @Override
                            public void onNext(@androidx.annotation.NonNull Boolean aBoolean) {
                                super.onNext(aBoolean);
                                // A toast is shown on both outcomes, but the view is only told to
                                // drop the relation when the server returns true.
                                ToastUtils.show(aBoolean ? "取消成功" : "取消失败");
                                if (aBoolean) {
                                    iView.cancelRingmateSuccess();
                                }
                            }
                        }
                );
            }

            @Override
            public void cancel() {

            }
        });


    }

    /**
     * 關閉加速
     * @param userIdEcpt
     */
    public void closeSpeedState(String userIdEcpt, SpeedState speedState) {
        // When the result is false, a toast is shown only if the server sent a non-empty failure
        // text; on success the view gets speed off, no click flag, and the state that led to the
        // close.
        ChatUserService.INSTANCE.closeSpeedState(userIdEcpt, new SimpleHttpCallback<CloseSpeedBean>() {
            @Override
            public void onNext(CloseSpeedBean closeSpeedBean) {
                if (closeSpeedBean.getResult()){
                    iView.setSpeedState(false,false,speedState);
                }else {
                    if (!TextUtils.isEmpty(closeSpeedBean.getFailedDesc())){
                        MateToast.showToast(closeSpeedBean.getFailedDesc());
                    }
                }
            }
        });
    }

    /**
     * 拉黑
     */
    public void doBlock(String userIdEcpt, boolean isBlock) {
        // Any engine status other than -1 rejects the block before a request is sent, so blocking
        // waits until the call is hung up.
        if (VoiceRtcEngine.getInstance().getCurrentStatus() != -1) {
            ToastUtils.show("请挂断后，再操作");
            return;
        }
        $subscribe(
                model.doBlock(userIdEcpt, isBlock),
                new SimpleObserver<Boolean>() {
                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(@androidx.annotation.NonNull Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The view gets the boolean the server returned rather than the requested
                        // isBlock value.
                        iView.updateBlock(aBoolean);
                    }
                }
        );
    }

    /**
     * 关注
     *
     * @param userIdEcpt
     * @param isFollow        关注/取消
     * @param isSpecialFollow 特别关注/普通关注
     */
    public void doFollow(String userIdEcpt, boolean isFollow, boolean isSpecialFollow) {
        // The model takes the flags first and the user id last, a different order from this
        // method's parameters.
        $subscribe(
                model.doFollow(isFollow, isSpecialFollow, userIdEcpt),
                new SimpleObserver<Boolean>() {
                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(@androidx.annotation.NonNull Boolean aBoolean) {
                        super.onNext(aBoolean);
                        iView.updateFollow(aBoolean);
                    }
                }
        );
    }

    /**
     * 举报用户
     *
     * @param userIdEcpt
     */
    public void doReport(String userIdEcpt) {
        // The reported user is set as both target user and target id; the author is the signed-in
        // user.
        Complaint complaint = new Complaint();
        complaint.targetUserIdEcpt = userIdEcpt;
        complaint.targetIdEcpt = userIdEcpt;
        complaint.authorIdEcpt = DataCenter.getUserIdEcpt();
        complaint.targetType = ComplaintType.CHAT_USER;

        $subscribe(
                model.doReport(complaint),
                new SimpleObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object aBoolean) {
                        super.onNext(aBoolean);
                        // The response body is ignored; a successful report posts an event
                        // carrying the reported user id, so other screens can react.
                        MartianEvent.post(new UserReportEvent(userIdEcpt));
                    }
                }
        );
    }

    /**
     * 初始化呼吸瓶入口
     */
    public void getBubbleActivity() {
        // setBubbleInfo runs for every non-null result in order, so with several results the last
        // one's image and link are the final values applied; an empty list or an error changes
        // nothing.
        SceneApiService.loadSceneModuleConfig(SceneType.BUBBLE_ENTRANCE.getSceneCode(), new HttpSubscriber<List<SceneResult>>() {
            @Override
            public void success(List<SceneResult> sceneResults) {
                if (ListUtils.isEmpty(sceneResults)){
                    return;
                }
                for (SceneResult sceneResult : sceneResults) {
                    if (null!=sceneResult){
                        iView.setBubbleInfo(sceneResult.getShowImage(),sceneResult.getJumpUrl());
                    }
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }


    /**
     * Fetches the light VIP status and passes its has flag and end time to the view; a null
     * response is ignored.
     */
    public void getLightVipStatus() {
        ChatPayService.INSTANCE.lightSelectVipStatus(new SimpleHttpCallback<VipStatusModel>() {
            @Override
            public void onNext(VipStatusModel vipStatusModel) {
                if (null != vipStatusModel){
                    iView.setVipInfo(vipStatusModel.has,vipStatusModel.endTime);
                }
            }
        });
    }

    /**
     * 更新会话设置状态
     */
    public void getSettingState(String userIdEcpt) {
        ChatUserService.INSTANCE.getSettingState(userIdEcpt, new SimpleHttpCallback<SettingState>() {
            @Override
            public void onNext(SettingState settingState) {
                // The state goes to the view without a null check.
                iView.setSettingState(settingState);
            }
        });
    }

    /**
     * 获取加速价格信息
     */
    public void getSpeedInfo() {
        // Fetches the speed-up price with the same fixed category pair that openSpeedState uses to
        // buy it.
        PayApiService.getByCategory("110", "110001", new SimpleHttpCallback<Category>() {
            @Override
            public void onNext(Category category) {
                iView.setSpeedInfo(category);
            }
        });
    }

    /**
     * 获取加速状态并绑定到view
     * @param toUser
     * @param isCLickEvent
     * @param isOpen 是否开启了加速
     */
    public void getSpeedState(ImUserBean toUser,boolean isCLickEvent,boolean isOpen) {
        // onCache forwards to onNext, so the view can be updated twice, first from the cached
        // state and then from the fresh one; with isOpen true the peer message can also be sent
        // once per pass.
        SuperApiService.getSpeedState(toUser.userIdEcpt,new RingNetCallback<SpeedState>() {
            @Override
            public void onCache(SpeedState speedState) {
                onNext(speedState);
            }

            @Override
            public void onNext(SpeedState speedState) {
                // Example: isOpen true, peer not sped up, own speed-up on: a speed ext message
                // goes to the peer's plain id, turned from the encrypted id; any other combination
                // sends nothing.
                if (isOpen){
                    if (!speedState.isTargetSpeedUpStatus()){
                        if (speedState.isSpeedUpStatus()){
                            MessageSender.sendRingMateSpeedExtMsg(DataCenter.genUserIdFromEcpt(toUser.userIdEcpt));
                        }
                    }
                }
                iView.setSpeedState(speedState.isSpeedUpStatus(),isCLickEvent,speedState);
            }
        });
    }
    /**
     * Handles a tap on the speed-up entry; a null user returns at once, and cached states are
     * ignored so only the fresh state decides.
     */
    public void getSpeedStatus(ImUserBean toUser, boolean isCanClose){
        if (toUser==null){
            return;
        }
        String userIdEcpt= toUser.userIdEcpt;
        SuperApiService.getSpeedState(userIdEcpt,new RingNetCallback<SpeedState>() {
            @Override
            public void onCache(SpeedState speedState) {
            }

            @Override
            public void onNext(SpeedState speedState) {
                // With isCanClose true and speed-up on, speed-up is closed and mode 1 recorded;
                // otherwise a letter value as long as the eight-letter literal gives a toast and
                // no dialog, and every other case shows the info dialog and records mode 0.
                if (isCanClose && speedState.isSpeedUpStatus()){
                    closeSpeedState(userIdEcpt,speedState);
                    PlatformUBTRecorder.onClickEvent( "ChatSetup_RingmateSpeedup", "mode","1" );
                }else {
                    if (toUser != null && toUser.intimacy != null && toUser.intimacy.letterValue != null && "abcdefgh".length() == toUser.intimacy.letterValue.length()){
                        ToastUtils.show("已经与TA点亮全部字母啦，无需再加速了哦");
                    }else{
                        showInfoDialog(speedState);
                        PlatformUBTRecorder.onClickEvent( "ChatSetup_RingmateSpeedup", "mode","0" );
                    }
                }
            }
        });
    }



    /**
     * Two chained requests: the category's itemIdentity is needed to open speed-up; toUser is read
     * without a null check, unlike in getSpeedStatus.
     */
    public void openSpeedState(ImUserBean toUser) {
        PayApiService.getByCategory("110", "110001", new SimpleHttpCallback<Category>() {
            @Override
            public void onNext(Category category) {
                SuperApiService.openSpeedState(toUser.userIdEcpt, category.itemIdentity, new SimpleHttpCallback<SpeedState>() {
                    @Override
                    public void onNext(SpeedState o) {
                        // Re-reads the state with isOpen true so the peer message logic in
                        // getSpeedState can run.
                        getSpeedState(toUser,false,true);
                    }
                });
            }
        });
    }

    public void sendRingmateInvite(String userIdEcpt) {
        // The invite is only sent when a local conversation with this user already exists; the
        // encrypted id is converted to the plain id at each use.
        if (ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(userIdEcpt)) == null) {
            return;
        }
        ChatMessage message = ChatMessage.create(DataCenter.genUserIdFromEcpt(userIdEcpt));

        // Type 15 with a RingmateInviteMsg(0) body is sent as a command message; the toast is
        // shown right after the send call, without waiting for a result.
        message.setMsgType(15);
        message.setMsgContent(new RingmateInviteMsg(0));

        ImMessage imMessage = ImMessage.createChatSendMsg(message, DataCenter.genUserIdFromEcpt(userIdEcpt));
        ImManager.getInstance().getChatManager().sendCmdMessage(imMessage);
        ToastUtils.show("您已邀请对方成为Ringmate");
    }

    public void setBg(String bgUrl) {
        // The third menu label depends on whether an all-chats background is stored for the
        // signed-in user: if one is set, the item clears it; if not, the item picks one.
        String bgAllUserUrl = SPFUtil.getChatBackgroundAllUser(DataCenter.getUserIdEcpt());
        boolean isChatAllUserBgSet = !TextUtils.isEmpty(bgAllUserUrl);

        ArrayList<String> list = new ArrayList<>();
        list.add("设置聊天背景");
        list.add("恢复默认背景");
        list.add(isChatAllUserBgSet ? "恢复全部默认背景" : "设置全部聊天框背景");

        SquareMenuDialog squareMenuDialog = SquareMenuDialog.newInstance(list);
        squareMenuDialog.show(((FragmentActivity) iView).getSupportFragmentManager(), "");

        // Positions follow the list order above; returning false is the listener's result for
        // every position.
        squareMenuDialog.setItemClickListener((t, v, position) -> {
            if (position == 0) {
                PhotoPickerActivity.launchForResult((BaseActivity) iView, null, true, 1, REQUEST_CODE_CHOICE_BG, false, false);
                squareMenuDialog.dismiss();
            } else if (position == 1) {
                // Clears the stored per-chat background by writing an empty string under the
                // signed-in user and bgUrl, then returns result 0 and closes the screen.
                SPFUtil.putChatBackgroudByUser(DataCenter.getUserIdEcpt(), bgUrl, "");
                squareMenuDialog.dismiss();
                ActivityUtils.setResult((Activity) iView, 0);
                iView.finish();
            } else if (position == 2) {
                // The choice made when the menu was built decides this branch, so the picker only
                // opens when no all-chats background was stored at that time.
                if (isChatAllUserBgSet) {
                    SPFUtil.putChatBackgroudAllUser(DataCenter.getUserIdEcpt(), "");
                    ActivityUtils.setResult((Activity) iView, 0);
                    iView.finish();
                } else {
                    PhotoPickerActivity.launchForResult((BaseActivity) iView, null, true, 1, REQUEST_CODE_CHOICE_ALL_BG, false, false);
                }
                squareMenuDialog.dismiss();
            }
            return false;
        });
    }

    /**
     *
     * @param speedState
     *  speedState->isSuperUser()     // 超级用户
     *  speedState->isFreeSpeedUp()     // 超级用户免费领取
     */
    public void showInfoDialog(SpeedState speedState ) {
        // Super user with free speed-up gives the confirm layout and VIP_HAS_SPEED, super user
        // without it gives VIP_NO_SPEED, and any other user gives NO_VIP.
        if (speedState.isSuperUser()){
            if (speedState.isFreeSpeedUp()) {
                iView.showSpeedDialog(R.layout.c_ct_dialog_vip_jiasu_confirm, VIP_HAS_SPEED);
            } else {
                iView.showSpeedDialog(R.layout.c_ct_dialog_vip_jiasu, VIP_NO_SPEED);
            }
        }else {
            iView.showSpeedDialog(R.layout.c_ct_dialog_no_vip, NO_VIP);
        }
    }



    /**
     * Supplies the model behind the $subscribe calls for relation, block, follow and report.
     */
    @Override
    protected ConversationMenuModel createModel() {
        return new ConversationMenuModel();
    }
}
