/*
 * Draws a chat guide item: the message text plus an optional action button chosen by the message's
 * "type" extension. "face" records an exposure event and, once storage permission is granted,
 * opens a mini program. "backup" opens a guide dialog, and "post" routes to the publish screen.
 * Any other or missing type hides the button. Holders are reused, so each bind sets the button's
 * visibility, text and listener again.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.track.AppEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.android.component.helper.ChatMessageManager;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 聊天详情 - 引导文字
 *
 */
public class FewPostsText extends AbsChatSingleItem<FewPostsText.ViewHolder
        > {

    /**
     * The item layout must contain R.id.text and R.id.tv_redit, which the ViewHolder looks up.
     */
    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_guide_warnning;
    }

    /**
     * Payloads are ignored, so every bind redraws the whole item.
     */
    @Override
    protected void bindView1(ViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        bind(imMessage, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }


    /**
     * The content is cast to TextMsg, so this item must only be bound to text messages or the cast
     * throws ClassCastException. Each branch checks getExt("type") for null before comparing it.
     */
    @SuppressLint("CheckResult")
    private void bind(ImMessage message, ViewHolder holder) {
        TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
        if (message.getChatMessage().getExt("type") != null && message.getChatMessage().getExt("type").equals("face")) {
            // The exposure event is recorded on every bind, so it is counted again each time the
            // item is bound.
            PlatformUBTRecorder.onEvent("exp", "ChatDetail_AvatarTipExpo");
            // 去捏脸
            holder.tvRedit.setVisibility(View.VISIBLE);
            holder.tvRedit.setText("去捏脸");
            holder.tvRedit.setOnClickListener((view) -> {
                // The permission request needs an Activity, so the tap does nothing when no
                // activity is on top.
                if (MartianApp.getInstance().getTopActivity() == null) {
                    return;
                }
                AppEventUtilsV2.trackChatDetail_AvatarTipClick();
                // The first click is tracked before the request. The second click event, the
                // preference flag and the mini program all run only in onGranted, so a denial
                // opens nothing.
                Permissions.applyPermissions(MartianApp.getInstance().getTopActivity(), new StorageCallback() {
                    @Override
                    public void onGranted(@NotNull PermResult permResult) {
                        SPUtils.put(R.string.sp_setting_custom_avatar_red_pot, true);
                        PlatformUBTRecorder.onEvent("clk", "ChatDetail_AvatarTipClick");
                        Map<String, String> params = new HashMap<>();
                        // "sex" is "0" for a female user and "1" for any other gender value.
                        params.put("sex", DataCenter.getUser().gender == Gender.FEMALE ? "0" : "1");
                        SMPManager.getInstance().loadMiniProgram(DataCenter.getUserId(), 4, null, params);
                        RingRouter.instance().service(IWebService.class).setAvatarSource(2);
                    }
                });
        });
        } else if (message.getChatMessage().getExt("type") != null && message.getChatMessage().getExt("type").equals("backup")) {
            // 聊天记录备份
            holder.tvRedit.setVisibility(View.VISIBLE);
            holder.tvRedit.setText(MartianApp.getInstance().getString(R.string.c_ct_backup_chat_try));
            holder.tvRedit.setOnClickListener((view) -> {
                if (MartianApp.getInstance().getTopActivity() == null) {
                    return;
                }
                CommonGuideDialog commonGuideDialog = new CommonGuideDialog(MartianApp.getInstance().getTopActivity(), R.layout.c_ct_dialog_no_vip_backup);
                commonGuideDialog.setBgTransparent();
                commonGuideDialog.setConfig(dialog -> {
                    dialog.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
                    dialog.findViewById(R.id.fl_goIntroduce).setOnClickListener(v -> {
                        ConcernAlertUtils.goSuperStar("backup");
                        dialog.dismiss();
                    });
                }, true);
                commonGuideDialog.show();
            });
        }
        else if (message.getChatMessage().getExt("type") != null && message.getChatMessage().getExt("type").equals("post")) {
            holder.tvRedit.setVisibility(View.VISIBLE);
            holder.tvRedit.setText(MartianApp.getInstance().getString(R.string.c_ct_to_publish_post));
            holder.tvRedit.setOnClickListener((view) -> {
                // Role 2 from ChatMessageManager ignores the tap completely, with no tracking.
                if (ChatMessageManager.Companion.getInstance().getCurrentUserRole() == 2) {
                    return;
                }
                AppEventUtilsV2.trackChatDetail_PostTipClick();
                // initTab 1 picks the publish screen's starting tab.
                RingRouter.instance().route("/publish/NewPublishActivity").withInt("initTab", 1).navigate();
            });
        }
        else {
            // Hiding the button is enough on a reused holder, since an old listener cannot fire
            // while the view is GONE.
            holder.tvRedit.setVisibility(View.GONE);
        }

        // Empty text clears the previous text on the reused holder.
        if (textMsg!= null) {
            // A null textMsg skips this block, so the reused holder keeps its earlier text.
            if (!TextUtils.isEmpty(textMsg.text))
                holder.text.setText(textMsg.text);
            else
                holder.text.setText("");
        }
    }

    /**
     * The views are looked up once per holder through obtainView and reused on every bind.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        TextView tvRedit;
        ViewHolder(@NonNull View v) {
            super(v);
            text = obtainView(R.id.text);
            tvRedit = obtainView(R.id.tv_redit);
        }
    }

}
