/*
 * Builds follow-guidance tips for several chat message types inside one TextView, with a close
 * button. bind picks a text builder by message type. Each builder returns a span whose clickable
 * part routes a follow, opens a profile, post or praise-wall page, or reports to the listener. A
 * null result clears the row. Close clicks and follow clicks are both forwarded to the
 * OnFollowCardClickListener given at construction.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 关注引导
 */
public class RowToastFollow extends AbsChatSingleItem<RowToastFollow.ViewHolder> {
    /**
     * These keys are passed as route extras when opening a post detail page from a push tip.
     */
    public static final String KEY_POST_ID = "KEY_POST_ID";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SOURCE_TYPE = "sourceType";

    /**
     * mToUser may be null. getGenerByGenderelation handles null, but the praise-wall click reads
     * userIdEcpt from it directly.
     */
    private ImUserBean mToUser;
    private OnFollowCardClickListener onFollowCardClickListener;


    public RowToastFollow(ImUserBean toUser, OnFollowCardClickListener listener) {
        this.mToUser = toUser;
        this.onFollowCardClickListener = listener;
    }

    /**
     * The host implements this interface to act on close taps and on the "点此关注" links.
     */
    public interface OnFollowCardClickListener {

        void onCloseClick(ImMessage follwoMessage);

        void onFollowClick(ImMessage follwoMessage);

    }

    /**
     * Close starts hidden on every bind; only the praise-wall tip shows it again. Unknown message
     * types clear the text.
     */
    private void bind(final ImMessage message, ViewHolder holder) {
        holder.close.setVisibility(View.GONE);
        CharSequence str = null;
        // Types 16, 35 and 38 map to the follow toast, the JSON follow or gift tip, and the
        // praise-wall tip. Types 42 and 41 map to push tips about a moment or a signature. Any
        // other type leaves str null.
        switch (message.getChatMessage().getMsgType()) {
            case 16:
                str = followToast(message);
                break;
            case 35:
                str = followJson(message);
                break;
            case 38:
                str = followVauntWallTip(message, holder);
                break;
            case 42:
                // chatPushMsg makes the last four characters clickable, so each fixed string must
                // end with its four-character link text.
                str = chatPushMsg(message, "对方更新了瞬间哦，找ta聊聊吧？ 查看瞬间");
                break;
            case 41:
                str = chatPushMsg(message, "对方更新了签名哦，找ta聊聊吧？ 查看签名");
                break;
            default:
                break;
        }

        // A null result, such as JSON of an unknown messageType, clears the text and the close
        // listener.
        if (str == null) {
            holder.text.setText("");
            holder.close.setOnClickListener(null);
            return;
        }
        holder.text.setText(str);
        // This is needed so the ClickableSpans in the built text receive taps.
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());

        holder.close.setOnClickListener(view -> {
            if (onFollowCardClickListener != null) {
                onFollowCardClickListener.onCloseClick(message);
            }
        });
    }


    /**
     * chatPushMsg makes the last four characters of content a link. Type 41 opens the sender's
     * homepage unless the sender is "admin". Any other type opens the post whose id is the
     * message's ext string, and does nothing when that string is empty.
     */
    private SpannableString chatPushMsg(ImMessage chatMessage, String content) {
        SpannableString span = new SpannableString(content);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                // The type is read again at click time rather than passed in, so a single span
                // class serves both push kinds.
                if (chatMessage.getChatMessage().getMsgType() == 41) {
                    if ("admin".equals(chatMessage.getFrom())) {
                        return;
                    }
                    RingRouter.instance().build("/account/userHomepage")
                            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(chatMessage.getFrom()))
                            .withString("KEY_SOURCE", "CHAT_DETAIL")
                            .navigate();
                    PlatformUBTRecorder.onEvent("clk", "ChatDetail_TargetNews", "type", "name");
                } else if (chatMessage.getChatMessage() != null && !TextUtils.isEmpty(chatMessage.getChatMessage().getExtString())) {
                    // The ext string is converted to a long by NumberUtils.string2Long before
                    // being passed as the post id.
                    RingRouter.instance().route("/post/postDetailActivity")
                            .withLong(KEY_POST_ID, NumberUtils.string2Long(chatMessage.getChatMessage().getExtString()))
                            .withString(KEY_SOURCE_TYPE, "squareRecommend")
                            .withString(KEY_SOURCE, "CHAT")
                            .navigate(context);
                    PlatformUBTRecorder.onEvent("clk", "ChatDetail_TargetNews", "type", "post");

                }
            }
        }, span.length() - 4, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }


    /**
     * Returns null when messageType is neither "invite_follow" nor "limit_gift_remind", which
     * makes bind clear the row.
     */
    private SpannableString followJson(final ImMessage message) {
        final JsonMsg chatMessage = (JsonMsg) message.getChatMessage().getMsgContent();
        SpannableString span = null;
        // For "invite_follow", only the final "点此关注" (the last four characters) is clickable.
        // Tapping it forwards the message to onFollowClick.
        if ("invite_follow".equals(chatMessage.messageType)) {
            span = new SpannableString("对方已经关注了你，快去关注他吧!  点此关注");
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NotNull View widget) {
                    if (onFollowCardClickListener != null) {
                        onFollowCardClickListener.onFollowClick(message);
                    }
                }
            }, span.length() - 4, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ("limit_gift_remind".equals(chatMessage.messageType)) {
            // A result of 0 from the gender check selects "小哥哥", and 1 selects "小姐姐". The chosen
            // word fills the format placeholder of the gift-remind string.
            String guardName = getGenerByGenderelation() == 0 ? "小哥哥" : "小姐姐";
            span = new SpannableString(String.format(context.getString(R.string.c_ct_limit_gift_remind_str), guardName));
        }
        return span;

    }


    private SpannableString followToast(final ImMessage message) {
        // Type 16 always produces this fixed text, and its last four characters form the follow
        // link.
        SpannableString span = new SpannableString("关注对方还可以打电话，发视频哟!  点此关注");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                if (onFollowCardClickListener != null) {
                    onFollowCardClickListener.onFollowClick(message);
                }
            }
        }, span.length() - 4, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private CharSequence followVauntWallTip(final ImMessage message, ViewHolder holder) {
        SpannableStringBuilder resultTip = new SpannableStringBuilder();
        // Style 0 and unknown styles leave both strings empty. In that case the click span covers
        // the range 0 to 0, the row shows no text, and close still becomes visible.
        int style = message.getChatMessage().getIntTransExt("style");
        String tip = "";
        String clickTip = "";
        switch (style) {
            case 0:
                break;
            case 1:
                tip = "哇塞 第一颗爱心是美好的开始耶\n";
                clickTip = "看看别人怎样夸我～";
                break;
            case 2:
                tip = "第一颗字母来之不易哦～\n";
                clickTip = "是时候来夸夸我啦～";
                break;
            default:
                break;
        }

        SpannableStringBuilder tipStyle = new SpannableStringBuilder(tip);
        SpannableStringBuilder clickTipStyle = new SpannableStringBuilder(clickTip);
        clickTipStyle.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //点击进入赞美墙
                Map<String, String> params = new HashMap<>();
                // The target's encrypted id is read when tapped, not when bound.
                params.put("targetUserIdEcpt", mToUser.userIdEcpt);
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(Const.H5URL.PRAISE_WALL_OTHER, params))
                        .withBoolean("isShare", false).navigate();
            }
        }, 0, clickTipStyle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultTip.append(tipStyle).append(clickTipStyle);
        // This is the only place that shows close again after bind hides it.
        holder.close.setVisibility(View.VISIBLE);
        return resultTip;
    }

    /**
     * Returns 0 or 1 from the current user's gender and mToUser.genderelation, and returns 0 when
     * mToUser is null. A male user with genderelation 0 gives 0, and a male user with
     * genderelation 2 gives 1. A non-male user with genderelation 0 gives 1, and with any other
     * value gives 0.
     */
    public int getGenerByGenderelation() {
        if (mToUser == null) {
            return 0;
        }
        return DataCenter.getUser().gender == Gender.MALE ? (mToUser.genderelation == 0 ? 0 : 1) : (mToUser.genderelation == 0 ? 1 : 0);
    }


    @Override
    protected int getSingleItemLayout() {
        return R.layout.item_view_app_guide;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull final ImMessage chatMessage, final int position, @NonNull List<Object> payloads) {
        bind(chatMessage, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        ImageView close;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
            close = obtainView(R.id.close);
        }
    }
}
