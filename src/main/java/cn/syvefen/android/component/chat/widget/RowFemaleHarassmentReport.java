package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.chat.utils.ConversationRecordUtil;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RowFemaleHarassmentReport extends AbsChatSingleItem<RowFemaleHarassmentReport.ViewHolder> {
    private ImUserBean mToUser;
    private RingDialogFragment dialogFragment;

    public RowFemaleHarassmentReport(ImUserBean user) {
        this.mToUser = user;
    }

    /**
     * Listeners are set after the null check, so each bind replaces the lambdas that captured the
     * previously bound message.
     */
    private void bind(ImMessage bean, RowFemaleHarassmentReport.ViewHolder holder, int position) {
        JsonMsg message = (JsonMsg) bean.getChatMessage().getMsgContent();
        if (message != null) {
            holder.tvTitle.setText(message.notice);
            holder.tvDesc.setText(message.content);
            // The layout is shared with the reminder row, so the button label is overwritten here.
            holder.tvDelete.setText("Ta冒犯到我了");
            setTimeStamp(position, bean, holder.tvTime);
        }

        holder.tvDelete.setOnClickListener(v -> {
            //会话轮数达到20时，不再弹举报框，直接删除这条消息
            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt));
            // For example, 20 rounds toasts and deletes the prompt, while 19 opens the report
            // dialog.
            int count = ConversationRecordUtil.getRoundCount(conversation);
            if (count >= 20) {
                ToastUtils.show("操作失败，如果他冒犯到你可以进行举报哦");
                deleteThisMessage(bean);
            } else {
                // The row's context must be an AppCompatActivity; a null context passes the cast
                // and is stopped by the dialog's guard.
                showReportDialog((AppCompatActivity) context, bean);
            }
            // Recorded on both branches, after the toast or dialog.
            Map<String, Object> param = new HashMap<>();
            param.put("GuardPopup_ButtonContent", "Ta冒犯到我了");
            PlatformUBTRecorder.onEvent("clk", "GuardPopup_ButtonClk", param);
        });
        holder.tvCancel.setOnClickListener(v -> {
            deleteThisMessage(bean);
            Map<String, Object> param = new HashMap<>();
            param.put("GuardPopup_ButtonContent", "我没事");
            PlatformUBTRecorder.onEvent("clk", "GuardPopup_ButtonClk", param);

        });
        // Sent on every bind, including rebinds of the same message; targetUserId is left out when
        // there is no user.
        Map<String, Object> param = new HashMap<>();
        if (mToUser != null) {
            param.put("targetUserId", mToUser.userId);
        }
        PlatformUBTRecorder.onExposureEvent("GuardPopup_Exp", param);
    }

    /**
     * Removes the prompt by msgId and posts a refresh so the chat redraws; with no conversation
     * found, nothing happens.
     */
    private void deleteThisMessage(ImMessage bean) {
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt), 0);
        if (conversation != null) {
            conversation.removeMessage(bean.msgId);
            MartianEvent.post(new EventRefreshChat());
        }
    }

    private void showReportDialog(AppCompatActivity activity, ImMessage message) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Unlike the reminder row, a new fragment is built on each call once the previous one is
        // no longer visible.
        if (dialogFragment != null && dialogFragment.isVisible()) {
            return;
        }
        RingDialogConfig config = new RingDialogConfig();
        dialogFragment = RingDialogFragment.newInstance(config);
        config.title("确认举报");
        config.verticalMargin(24, 0);
        config.text("匿名举报Ta，我们将以官方名义立即对Ta进行处理");
        config.verticalMargin(12, 24);
        config.button(true, "算了", R.style.report_Button_1, v -> {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }

            // Cancelling the report still clears the prompt from the chat.
            deleteThisMessage(message);

            Map<String, Object> param = new HashMap<>();
            param.put("GuardPopup_ButtonContent", "算了");
            PlatformUBTRecorder.onEvent("clk", "GuardPopup_ButtonClk", param);
        });
        config.verticalMargin(0, 24);
        config.button(true, "确认", cn.syvefen.android.square.R.style.Yes_Button_1, v -> {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }

            // The prompt is removed before the request is sent, whatever its outcome; both
            // callbacks ignore the result.
            deleteThisMessage(message);

            //举报请求
            ChatUserService.INSTANCE.femaleConfirmFriendly(mToUser.userIdEcpt, new SimpleHttpCallback<Boolean>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    super.onError(errorCode, errorMessage);
                }

                @Override
                public void onNext(Boolean aBoolean) {

                }
            });

            Map<String, Object> param = new HashMap<>();
            param.put("GuardPopup_ButtonContent", "确认");
            PlatformUBTRecorder.onEvent("clk", "GuardPopup_ButtonClk", param);

        });
        dialogFragment.show(activity.getSupportFragmentManager(), "material_dialog");
    }

    /**
     * Same layout as the reminder row, which is why bind sets the tvDelete text.
     */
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
