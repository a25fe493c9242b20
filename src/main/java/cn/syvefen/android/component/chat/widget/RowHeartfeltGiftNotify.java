/*
 * Renders gift-notice chat rows and tracks whether the gift has been thanked. bindNoCharm and
 * bindHasCharm override hooks of RowMessageNoticeWithReply. The first fills the plain gift card
 * with its thank or version hint and charm badge. The second fills the charm card and opens the
 * gift effect dialog on a bubble tap. The thanked flag lives in the message's trans ext under
 * "thank". putThankStatusByImMessage sets it and saves it through the peer's conversation, and
 * every bind and tap reads it back. onBubbleClick sends a tap to an H5 page, the charm store or
 * the gift effect dialog.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.daldedex.android.utils.MateActivityUtil;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.VersionUtils;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.bumptech.glide.Glide;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.bean.GiftThankBean;
import com.syvefen.ringgift.dialog.GiftDynamicEffectDialog;
import com.syvefen.ringgift.track.GiftTrack;

import java.util.HashMap;

import kotlin.Unit;

public class RowHeartfeltGiftNotify extends RowMessageNoticeWithReply {

    public RowHeartfeltGiftNotify(int layoutType, ImUserBean user, OnRowChatItemClickListener chatItemClickListener) {
        super(layoutType, user, chatItemClickListener);
    }

    /**
     * Marks the message thanked and persists it when a conversation exists for the peer. The saved
     * flag is what later binds and taps read.
     */
    private void putThankStatusByImMessage(ImMessage msg) {
        msg.getChatMessage().putTransExt("thank", true);
        Conversation mvpConversation = ChatManager.getInstance()
                .getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt));
        if (mvpConversation != null) {
            mvpConversation.updateMessage(msg);
        }
    }

    /**
     * Switches the thank button between two looks. Thanked drops the leading icon and uses the
     * thanked colors; unthanked restores the icon and the "感谢" label.
     */
    private void setThankStatus(TextView thankView, boolean isThanked) {
        if (isThanked) {
            thankView.setText("已感谢");
            thankView.setTextColor(ContextCompat.getColor(context, R.color.color_s_19));
            thankView.setBackgroundResource(R.drawable.c_ct_bg_s_14_corner_12);
            thankView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            thankView.setTextColor(ContextCompat.getColor(context, R.color.color_s_00));
            thankView.setBackgroundResource(R.drawable.bg_s01_corner_12);
            thankView.setText("感谢");
            thankView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.c_ct_icon_row_thank, 0, 0, 0);
        }
    }

    @Override
    void bindNoCharm(EasyViewHolder viewHolder, final GiftInfo giftInfo, RoundImageView icon, TextView title, TextView yetOpenTV, TextView thankTV, final ImMessage msg, int position) {
        String giftName = giftInfo.commodityName;
        // Read again on every bind, so a row rebuilt after thanking shows the thanked style.
        boolean isThanked = msg.getChatMessage().getBooleanTransExt("thank");
        int charm = giftInfo.chatGiftPoint;
        // A null thank view means this layout has no thank button, so only the hint text is set.
        if (thankTV != null) {
            //提示版本过低
            if (VersionUtils.giftVersionHighCurrent(giftInfo.appVersion)) {
                // The gift needs a newer app. The hint shows, and the thank button becomes
                // INVISIBLE so it keeps its space.
                yetOpenTV.setText(R.string.c_ct_gift_high_version_3);
                yetOpenTV.setVisibility(View.VISIBLE);
                thankTV.setVisibility(View.INVISIBLE);
            } else {
                yetOpenTV.setText(R.string.c_ct_open_for_surprise);
                // Otherwise the hint is hidden, and the thank button follows the stored flag.
                yetOpenTV.setVisibility(View.GONE);
                thankTV.setVisibility(View.VISIBLE);
                setThankStatus(thankTV, isThanked);
            }
        } else {
            yetOpenTV.setText(R.string.c_ct_open_for_query);
        }

        // Layout type 1 picks the sent-gift wording, and any other value picks the received
        // wording. An empty name falls back to the default label.
        if (mLayoutType == 1) {
            title.setText(MartianApp.getInstance().getString(R.string.c_ct_chat_gift_send, TextUtils.isEmpty(giftName) ? "礼物" : giftName));
        } else {
            title.setText(MartianApp.getInstance().getString(R.string.c_ct_chat_gift_receive, TextUtils.isEmpty(giftName) ? "礼物" : giftName));
        }

        ViewGroup.MarginLayoutParams textLayout1Params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        // Sets a 7dp top margin on the title. The hint's 7dp bottom margin is applied only when
        // there is no thank button.
        textLayout1Params.topMargin = dpToPx(7);
        if (thankTV == null) {
            ViewGroup.MarginLayoutParams textLayout2Params = (ViewGroup.MarginLayoutParams) yetOpenTV.getLayoutParams();
            textLayout2Params.bottomMargin = dpToPx(7);
        } else {
            // The flag is captured when the row is bound, and each click compares against that
            // captured value. A click restyles the button at once and saves the flag, and the next
            // bind reads it as true.
            final boolean finalIsThanked = isThanked;
            thankTV.setOnClickListener(view -> {
                if (!finalIsThanked) {
                    MartianEvent.post(new GiftThankBean());
                    setThankStatus(thankTV, true);
                    putThankStatusByImMessage(msg);
                    GiftTrack.limitGiftThanksClick("1");
                }
            });
        }
        // Skips the Glide load when the host activity is finishing.
        if (!GlideUtils.isActivityFinished(context)) {
            Glide.with(context).load(giftInfo.commodityUrl).into(icon);
        }

        // Example: a charm of 5 with the thank button visible shows the badge as "+" plus the
        // formatted 5. A gift that needs a newer app leaves the thank button INVISIBLE, so the
        // badge is gone even with a charm of 5. A charm of 0 always hides it.
        boolean isVisibleTextOpenOrThank = thankTV != null ? ViewExtKt.isVisiable(thankTV) : ViewExtKt.isVisiable(yetOpenTV);

        View charmLayout = viewHolder.obtainView(R.id.ll_charm);
        TextView charmImageView = (TextView) viewHolder.obtainView(R.id.tv_charm);

        boolean isVisibleCharm = charm > 0 && isVisibleTextOpenOrThank;
        ViewExtKt.showOrGone(charmLayout, isVisibleCharm);

        charmImageView.setText("+" + NumberUtils.getUserhomeNumCount(charm));
    }

    @Override
    void bindHasCharm(EasyViewHolder viewHolder, final GiftInfo giftInfo, final ImMessage msg, int position) {
        // Views of the charm card. If any of the three ids is missing, the bind stops and leaves
        // the card untouched.
        final TextView textLayout1 = (TextView) viewHolder.obtainView(R.id.title3);
        final ImageView imageLayout3 = (ImageView) viewHolder.obtainView(R.id.image3);
        final TextView tvCharm = (TextView) viewHolder.obtainView(R.id.tv_charm3);

        if (null == textLayout1 || null == imageLayout3 || null == tvCharm) {
            return;
        }
        String giftName = giftInfo.commodityName;
        String giftUrl = giftInfo.commodityUrl;
        int charm = giftInfo.chatGiftPoint;

        if (mLayoutType == 1) {
            textLayout1.setText(MartianApp.getInstance().getString(R.string.c_ct_chat_gift_send, TextUtils.isEmpty(giftName) ? "礼物" : giftName));
        } else {
            textLayout1.setText(MartianApp.getInstance().getString(R.string.c_ct_chat_gift_receive, TextUtils.isEmpty(giftName) ? "礼物" : giftName));
        }
        if (!MateActivityUtil.INSTANCE.isActivityFinished(context)) {
            Glide.with(context).load(giftUrl).into(imageLayout3);
        }
        tvCharm.setText("+" + NumberUtils.getUserhomeNumCount(charm));

        View view = viewHolder.obtainView(R.id.bubble);
        // The bubble gets its own single-click handler here. The dialog's second argument is true
        // only for a message with status 2 that has no stored thank flag. The thank callback saves
        // the flag but does not refresh the row.
        ViewExtKt.singleClick(view, v -> {
            GiftDynamicEffectDialog dialog = GiftDynamicEffectDialog.newInstance(giftInfo, msg.getMsgStatus() == 2 && !msg.getChatMessage().getBooleanTransExt("thank"), true);
            // The dialog is shown only when the context is an AppCompatActivity, because it needs
            // that activity's fragment manager.
            if (context instanceof AppCompatActivity) {
                dialog.setOnThankListener(() -> {
                    MartianEvent.post(new GiftThankBean());
                    putThankStatusByImMessage(msg);
                });
                dialog.show((((AppCompatActivity) context).getSupportFragmentManager()), "");
            }
            return Unit.INSTANCE;
        });

    }

    @Override
    protected boolean onBubbleClick(View v, ImMessage msg, int position) {
        // A failed parse or empty content gives null, and the tap is then reported as not handled.
        GiftInfo giftInfo = GsonUtils.jsonToEntity(((JsonMsg) msg.getChatMessage().getMsgContent()).content, GiftInfo.class);
        boolean isThanked;
        if (giftInfo == null) {
            return false;
        } else {
            // Order matters here. A gift that needs a newer app opens the H5 page before the charm
            // check runs, so such a charm gift never reaches the store.
            if (VersionUtils.giftVersionHighCurrent(giftInfo.appVersion)) {
                RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl("https://m.chatapp.example", new HashMap<>())).navigate();
                return true;
            }
            if (hasCharm(giftInfo)) {
                PlatformUBTRecorder.onClickEvent("ChatDetail_GoRedeem");
                RingRouter.instance().build(Const.H5URL.CHARM_STORE).navigate();
                return true;
            }

            // True only for a message with status 2 that has no stored thank flag. It is passed as
            // the dialog's second argument.
            isThanked = msg.getMsgStatus() == 2 && !msg.getChatMessage().getBooleanTransExt("thank");
        }
        GiftDynamicEffectDialog dialog = GiftDynamicEffectDialog.newInstance(giftInfo, isThanked, true);
        if (context instanceof AppCompatActivity) {
            dialog.setOnThankListener(() -> {
                MartianEvent.post(new GiftThankBean());
                putThankStatusByImMessage(msg);
                // Rebinding the item lets the thank button be restyled from the flag that was just
                // saved.
                notifyItemChanged(position);
            });
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "");

        }
        // Returns true even when no dialog was shown because the context is not an
        // AppCompatActivity.
        return true;
    }


}
