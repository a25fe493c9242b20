/*
 * Shows the dialog in which the user answers another user's request to lift a chat restriction
 * and, after a refusal, a second dialog that offers to block that user. Both dialogs are built
 * with RingDialogConfig, added to the activity's fragment manager and run at once, and each one's
 * dismiss listener may finish the activity. The shouldCloseActivity flag is the state the two
 * paths share. A button tap clears it, so closing the first dialog leaves the activity open, for
 * example while the block dialog takes over.
 */
package cn.syvefen.android.component.chat.unban;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.quarolor.lib_dialog.base.ClosePos;
import cn.syvefen.android.chat.ChatServiceApi;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.client.component.middle.platform.event.EventMessageUserBlack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.helper.ChatAnalyticsUtils;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.square.net.FuncSwitchNet;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class RingChatUnban {
    Conversation conversation;

    /**
     * 目标用户idEcpt
     */
    String targetUserIdEcpt;
    /**
     * Starts true so that closing the request dialog without choosing (close button or a touch
     * outside) finishes the activity. Each button clears it, and a failed agree request sets it
     * back.
     */
    boolean shouldCloseActivity = true;

    public RingChatUnban(Conversation conversation, String targetUserIdEcpt) {
        this.targetUserIdEcpt = targetUserIdEcpt;
        this.conversation = conversation;
    }

    /**
     * 显示是否恢复处理弹框
     */
    public void showHandleUnbanDialog(FuncSwitchNet funcSwitchNet, FragmentActivity activity) {
        // Returns without showing anything when the activity is already finishing, so no dialog is
        // attached to it.
        if (GlideUtils.isActivityFinished(activity)) {
            return;
        }
        if (funcSwitchNet != null) {
            funcSwitchNet.dissmissDialog(false);
        }
        RingDialogConfig config = new RingDialogConfig();
        RingDialogFragment dialogFragment = RingDialogFragment.newInstance(config);
        config.image(R.drawable.empty_head_img_h234, "https://img.cdn.example/app-source-prod/app-1/38/c_ct_guide_unban.webp", null);
        config.title("对方向你申请恢复本对话");
        config.verticalMargin(12, 12);
        config.text("请确定是否同意，同意后该对话将解除限制，可正常私聊。");
        config.verticalMargin(0, 24);
        // The block dialog is shown before this dialog is dismissed, and because the flag is
        // already false the dismissal does not finish the activity. When the chat is masked no
        // block dialog appears, so the activity stays open.
        config.button(true, "不同意", R.style.No_Button_1, view -> {
            //不同意，弹出加入黑名单弹框
            shouldCloseActivity = false;
            //打马赛克状态不弹框
            if (!ChatMaskUtil.isMaskFlag(activity)) {
                showJoinBlackDialog(activity);
            }
            dialogFragment.dismiss();
            // Clears the pending request marker on the conversation, as the agree button also
            // does.
            conversation.removeExtInfo("unban_punish_apply");
        });
        config.verticalMargin(0, 24);
        config.button(true, "同意", R.style.Yes_Button_1, view -> {
            // 同意
            shouldCloseActivity = false;
            // Sends 1 for the agree button, and the dialog is dismissed only on success. On error
            // the dialog stays open with the flag restored to true, so a later close finishes the
            // activity.
            ChatServiceApi.handleUnban(targetUserIdEcpt, 1, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    shouldCloseActivity = true;
                }

                @Override
                public void onNext(Object o) {
                    dialogFragment.dismiss();
                }
            });
            // Runs straight after the request is sent, without waiting for its result.
            conversation.removeExtInfo("unban_punish_apply");
            ChatAnalyticsUtils.onClickEvent("AgreeRecovery_clk");
        });
        config.setDismissListener(() -> {
            if (!shouldCloseActivity) {
                return null;
            }
            if (!GlideUtils.isActivityFinished(activity)) {
                activity.finish();
            }
            return null;
        });
        config.close(ClosePos.BOTTOM);
        config.canceledOnTouchOutside();

        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // commitAllowingStateLoss lets the add go through even after the activity state is
            // saved, and executePendingTransactions runs it at once. Any failure is only printed,
            // and the exposure event below is still reported.
            ft.add(dialogFragment, "handleUnban");
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        ChatAnalyticsUtils.onExposureEvent("RecoveryNotification_exp");
    }

    /**
     * 弹出加入黑名单弹框
     */
    public void showJoinBlackDialog(FragmentActivity activity) {
        if (GlideUtils.isActivityFinished(activity)) {
            return;
        }
        RingDialogConfig config = new RingDialogConfig();
        RingDialogFragment dialogFragment = RingDialogFragment.newInstance(config);
        config.title("是否拉黑该用户，拉黑后将不再收到对方向您发起的恢复申请");
        config.verticalMargin(24, 24);
        config.button(true, "暂不", R.style.No_Button_1, view -> {
            dialogFragment.dismiss();
        });
        config.verticalMargin(0, 24);
        config.button(true, "拉黑并删除", R.style.Yes_Button_1, view -> {
            RingRouter.instance().service(IUserComponentService.class).addBlock(new BlockPost(targetUserIdEcpt), new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    // Dismisses on failure too, which finishes the activity through the listener
                    // below.
                    dialogFragment.dismiss();
                }

                @Override
                public void onNext(Object o) {
                    ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.square_defriend_suc));
                    // The conversation is deleted by the plain user id, so the encrypted id is
                    // converted first.
                    String userId = DataCenter.genUserIdFromEcpt(targetUserIdEcpt);
                    //删除会话和消息
                    ChatManager.getInstance().deleteConversationByTo(userId);
                    MartianEvent.post(new EventMessageUserBlack(true, targetUserIdEcpt));
                    dialogFragment.dismiss();
                }
            });

            ChatAnalyticsUtils.onClickEvent("PullblackandDelete_clk");
        });

        // Unlike the request dialog, this listener has no flag check: every dismissal, whether
        // from either button or a finished request, finishes the activity.
        config.setDismissListener(() -> {
            if (!GlideUtils.isActivityFinished(activity)) {
                activity.finish();

            }
            return null;
        });
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialogFragment, "joinBlack");
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
