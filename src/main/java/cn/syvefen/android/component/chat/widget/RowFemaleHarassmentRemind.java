/*
 * Renders a reminder row in a chat with another user, showing the message's notice, content and
 * time, with two actions. The delete action blocks the other user through the user component
 * service. On success it deletes the conversation when one is found, refreshes the conversation
 * list and finishes the hosting activity. The cancel action removes this reminder message and
 * posts a chat refresh. It then asks the chat service whether the other user can be unbanned, and
 * on a true answer shows a dialog whose confirm button sends the unban request.
 */
package cn.syvefen.android.component.chat.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Collections;
import java.util.List;

public class RowFemaleHarassmentRemind extends AbsChatSingleItem<RowFemaleHarassmentRemind.ViewHolder> {
    /**
     * Every action reads this user's userIdEcpt, both directly and through
     * DataCenter.genUserIdFromEcpt, so it must be set before any click.
     */
    private ImUserBean mToUser;
    /**
     * Built on the first showUnBan call and kept, so later calls reuse it instead of building a
     * second dialog.
     */
    private RingDialogFragment dialogFragment;

    public RowFemaleHarassmentRemind(ImUserBean user) {
        this.mToUser = user;
    }

    /**
     * Listeners are installed after the null check, so they are set even when the content is null,
     * and each bind replaces the lambdas that captured the previously bound message.
     */
    private void bind(ImMessage bean, RowFemaleHarassmentRemind.ViewHolder holder, int position) {
        JsonMsg message = (JsonMsg) bean.getChatMessage().getMsgContent();
        if (message != null) {
            holder.tvTitle.setText(message.notice);
            // An empty content clears tvDesc, so a recycled row does not keep the previous
            // message's description.
            if (!TextUtils.isEmpty(message.content)) {
                holder.tvDesc.setText(message.content);
            } else {
                holder.tvDesc.setText("");
            }
            setTimeStamp(position, bean, holder.tvTime);
        }

        holder.tvDelete.setOnClickListener(v -> {
            IUserComponentService userComponentService = RingRouter.instance()
                    .service(IUserComponentService.class);
            // With no user service available from the router, the click does nothing.
            if (userComponentService == null) {
                return;
            }
            // On failure, the server's message is toasted only when it is non-empty.
            userComponentService.addBlock(new BlockPost(mToUser.userIdEcpt), new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    super.onError(errorCode, errorMessage);
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.show(errorMessage);
                    }
                }

                @Override
                public void onNext(Object o) {
                    // Runs only after the block succeeds; if no conversation is found nothing is
                    // deleted, no toast appears and the screen stays open, but the click is still
                    // recorded.
                    Conversation conversation = ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt), 0);
                    if (conversation != null) {
                        ImManager.getInstance().getChatManager().deleteConversationById(conversation.getSessionId());
                        //删除后刷新会话列表
                        userComponentService.updateConversationList(Collections.singletonList(mToUser.userIdEcpt), false, true);
                        ToastUtils.show("已拉黑并删除聊天");

                        // Closes the chat screen whose conversation was just deleted; this applies
                        // only when the row's context is an Activity.
                        if (context != null && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                    PlatformUBTRecorder.onClickEvent("ChatDetail_Black&Delete");
                }
            });
        });
        holder.tvCancel.setOnClickListener(v -> {
            // Only this reminder message is removed; the unban check below runs whether or not a
            // conversation was found.
            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt), 0);
            if (conversation != null) {
                conversation.removeMessage(bean.msgId);
                MartianEvent.post(new EventRefreshChat());
            }
            ChatUserService.INSTANCE.canBeUnBan(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt),  new SimpleHttpCallback<Boolean>() {
                @Override
                public void onNext(Boolean mCanBeUnBan) {
                    // The dialog needs an AppCompatActivity for its support fragment manager, and
                    // it opens only when the server answers true.
                    if (context != null && context instanceof AppCompatActivity &&
                            mCanBeUnBan) {
                        showUnBan((AppCompatActivity) context);
                    }
                }
            });
            PlatformUBTRecorder.onClickEvent("ChatDetail_IamOK");
        });


    }

    private void showUnBan(AppCompatActivity activity) {
        // Showing a fragment on a finishing or destroyed activity would fail, so the call stops
        // here.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A second tap while the dialog is on screen must not show it again.
        if (dialogFragment != null && dialogFragment.isVisible()) {
            return;
        }
        // The kept fragment already holds its title, text and button handlers from the first
        // build, so it is shown as is.
        if (dialogFragment != null) {
            dialogFragment.show(activity.getSupportFragmentManager(), "material_dialog");
            return;
        }

        RingDialogConfig config = new RingDialogConfig();
        dialogFragment = RingDialogFragment.newInstance(config);
        config.title("是否继续和Ta聊天");
        config.verticalMargin(24, 0);
        config.text("如果Ta没有骚扰到你，可以帮Ta解封，并继续聊天");
        config.verticalMargin(12, 24);
        config.button(true, activity.getString(R.string.c_ct_cancel), cn.syvefen.android.square.R.style.No_Button_2, v -> {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
            PlatformUBTRecorder.onClickEvent("ChatDetail_ForgetIt");

        });
        config.verticalMargin(0, 24);
        config.button(true, activity.getString(R.string.confirm), cn.syvefen.android.square.R.style.Yes_Button_1, v -> {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
            // The confirm button dismisses first, then sends the unban request; success only
            // toasts, and errors fall to the default callback handling.
            ChatUserService.INSTANCE.unFriendly(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt), "100003", new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    ToastUtils.show("已解封，继续愉快地聊天吧");
                }
            });
            PlatformUBTRecorder.onClickEvent("ChatDetail_HelpRomoveBan");

        });
        dialogFragment.show(activity.getSupportFragmentManager(), "material_dialog");
        // Exposure is recorded only when the dialog is built, not when a kept fragment is shown
        // again.
        PlatformUBTRecorder.onExposureEvent("ChatDetail_ContinueChat");
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_view_female_harassment_remind;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Looks up the five text views once per inflated view so bind does no searching.
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView tvTitle;
        TextView tvDesc;
        TextView tvCancel;
        TextView tvDelete;
        TextView tvTime;

        ViewHolder(@NonNull View v) {
            super(v);
            this.tvTitle = v.findViewById(R.id.tvTitle);
            this.tvDesc = v.findViewById(R.id.tvDesc);
            this.tvCancel = v.findViewById(R.id.tvCancel);
            this.tvDelete = v.findViewById(R.id.tvDelete);
            this.tvTime = v.findViewById(R.id.tvTime);

        }
    }

}
