/*
 * Renders a chat card from a message's JSON content, picking the sender's or the friend's section
 * and filling a foldable list of tip lines, with avatar and homepage taps opening the other user's
 * homepage. Fold state (1 expanded, 2 collapsed) and measured expanded height are kept per message
 * id in two maps shared by every holder this instance binds, so a recycled view gets its message's
 * state back. bindView1 calls bind, which calls addTipMessage; a posted task then measures the
 * container and applies the stored state. Tapping the fold icon runs switchState, which reloads
 * the stored height and calls retract or unfold, each animating the container height.
 */
package cn.syvefen.android.component.chat.widget;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowUserCardInfoBean;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowUserChatCardInfoBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.SpannableTextView;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.mediaedit.utils.GsonUtils;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 唤醒流失好友的聊天卡片
 */
public class RowChatBackFlowCard extends AbsChatSingleItem<RowChatBackFlowCard.ViewHolder> {

    /**
     * Expand target shared by all cards of this instance; overwritten by each posted measure and
     * by switchState from heights, so it holds the most recently measured or toggled message's
     * height.
     */
    private int maxHeight;
    /**
     * Collapsed height; the shown code only ever sets it to 0.
     */
    private int minHeight;

    /**
     * Fold state per message id: 1 expanded, 2 collapsed; every reader treats a missing entry as
     * 1.
     */
    private final HashMap<String, Integer> states = new HashMap<>();

    /**
     * Measured expanded height per message id, filled only once addTipMessage's posted measure has
     * run.
     */
    private final HashMap<String, Integer> heights = new HashMap<>();

    public String userId;

    /**
     * Markers around the part of a tip line that RingSmileUtils turns into a styled span.
     */
    private final String TAG_START = "<i>";
    private final String TAG_END = "</i>";
    private boolean isNight; //夜间模式
    private ImUserBean toUser;

    public RowChatBackFlowCard(ImUserBean toUser) {
        super();
        // Read once here, so the tip colour chosen in addTipMessage follows the mode at
        // construction, not later changes.
        isNight = SPUtils.getBoolean(R.string.sp_night_mode);
        // With a null user userId stays null, and bind then skips the other avatar.
        if (toUser == null) {
            return;
        }
        this.toUser = toUser;
        userId = DataCenter.genUserIdFromEcpt(toUser.userIdEcpt);
    }

    /**
     * Rebuilds the container with one inflated row per cardText string; a null or empty array
     * leaves the container, its rows and its height as they were.
     */
    private void addTipMessage(@NonNull ViewHolder holder, BackFlowUserCardInfoBean userCardInfoBean, final String msgId) {
        if (userCardInfoBean.cardText != null && userCardInfoBean.cardText.length != 0) {
            holder.textContainer.removeAllViews();
            // Height goes back to WRAP_CONTENT so the later measure gives the full content height,
            // not a collapsed 0 or a height left by an animation.
            ViewGroup.LayoutParams wrapLp = holder.textContainer.getLayoutParams();
            wrapLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.textContainer.setLayoutParams(wrapLp);
            int height = 0;
            for (String itemTip : userCardInfoBean.cardText) {
                View itemRoot = LayoutInflater.from(context).inflate(R.layout.c_ct_layout_uer_card_text, null);
                TextView textTip = (SpannableTextView) itemRoot.findViewById(R.id.text_tip);
                textTip.setTextColor(Color.parseColor(isNight ? "#686881" : "#474747"));
                textTip.setText(itemTip);
                if (height == 0) {
                    Paint.FontMetrics fm = textTip.getPaint().getFontMetrics();
                    height = (int) (fm.bottom - fm.top);
                }
                // Plain text is set first; when the line holds the start marker it is replaced by
                // the spannable, and any exception keeps the plain text.
                if (itemTip.contains(TAG_START)) {
                    try {
                        textTip.setText(RingSmileUtils.getRowChatCardSpannable(new SpannableStringBuilder(itemTip), null, TAG_START, TAG_END));
                    } catch (Exception ignore) {
                    }
                }
                holder.textContainer.addView(itemRoot);
            }
            // Posted so the measurement runs after the new rows have been laid out.
            holder.textContainer.post(() -> {
                // Each card's measured height is kept per message and used as its expand target.
                maxHeight = holder.textContainer.getMeasuredHeight();
                heights.put(msgId, maxHeight);
                minHeight = 0;
                // Example: a message folded earlier (state 2) gets height 0 and the unfold icon;
                // one with no entry shows at full measured height.
                int state = states.get(msgId) == null ? 1 : states.get(msgId);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.textContainer.getLayoutParams();
                lp.height = state == 2 ? minHeight : maxHeight;
                holder.textContainer.setLayoutParams(lp);
                holder.ivFold.setImageResource(state == 2 ? R.drawable.c_ct_chatcard_icon_unfold : R.drawable.c_ct_chatcard_icon_fold);
            });
        }
    }

    /**
     * Runs on every bind, so click listeners are replaced each time and capture the current
     * message and holder.
     */
    private void bind(ImMessage imMessage, final @NonNull ViewHolder holder) {
        String msgId = imMessage.msgId;
        // A message seen for the first time starts expanded (1); a rebound card keeps its state.
        if (!states.containsKey(msgId)) {
            states.put(msgId, 1);
        }

        // toUser comes from the constructor, so every message bound by this instance shows the
        // same other avatar.
        if (toUser != null) {
            setAvatar(toUser.avatarName, toUser.avatarColor, holder.userAvatar);
        }
        Mine mine = DataCenter.getUser();
        if (mine != null) {
            setAvatar(mine.avatarName, mine.avatarBgColor, holder.myAvatar);
        }

        // Scaled to an 18dp square; the bounds must be set because setCompoundDrawables draws with
        // the drawable's own bounds.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.c_ct_icon_homepage);
        if (drawable != null) {
            int size = cn.daldedex.android.utils.MateScreenUtil.INSTANCE.dp2px(18f);
            drawable.setBounds(0, 0, size, size);
        }
        holder.homeVisitButton.setCompoundDrawables(drawable, null, null, null);
        holder.homeVisitButton.setOnClickListener(v -> AnimUtil.clickAnim(holder.homeVisitButton, () -> {
            // When the current user sent the message the other party is the recipient, so getTo is
            // opened; otherwise getFrom. This button reports SESSION_LIST as its source.
            if (!TextUtils.isEmpty(imMessage.getFrom()) && imMessage.getFrom().equals(DataCenter.getUserId())) {
                RingRouter.instance().build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(imMessage.getTo()))
                        .withString("KEY_SOURCE", "SESSION_LIST")
                        .navigate();
            } else {
                RingRouter.instance().build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(imMessage.getFrom()))
                        .withString("KEY_SOURCE", "SESSION_LIST")
                        .navigate();
            }
            SquarePostEventUtilsV2.trackChatDetail_CardTaMain();
        }));
        // Same target choice as the homepage button but with CHAT_DETAIL as source; any exception
        // is caught and printed so the tap cannot crash the list.
        holder.userAvatar.setOnClickListener(v -> {
            try {
                if (!TextUtils.isEmpty(imMessage.getFrom()) && imMessage.getFrom().equals(DataCenter.getUserId())) {
                    RingRouter.instance().build("/account/userHomepage")
                            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(imMessage.getTo()))
                            .withString("KEY_SOURCE", "CHAT_DETAIL")
                            .navigate();
                } else {
                    RingRouter.instance().build("/account/userHomepage")
                            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(imMessage.getFrom()))
                            .withString("KEY_SOURCE", "CHAT_DETAIL")
                            .navigate();
                }
                PlatformUBTRecorder.onEvent("clk", "ChatDetail_CardAvatar");
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // The content string is parsed into a bean holding myCard, shown to the sender, and
        // friendCard, shown otherwise.
        JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        if (jsonMsg != null && !TextUtils.isEmpty(jsonMsg.content)) {
            BackFlowUserChatCardInfoBean backFlowUserCardInfoBean = GsonUtils.jsonToEntity(jsonMsg.content, BackFlowUserChatCardInfoBean.class);
            // A sender whose myCard is null falls through to friendCard; if that is null too, text
            // and tips are left untouched.
            if (!TextUtils.isEmpty(imMessage.getFrom()) && imMessage.getFrom().equals(DataCenter.getUserId())
                    && backFlowUserCardInfoBean.myCard != null) {
                holder.tvContent.setText(backFlowUserCardInfoBean.myCard.chatText);
                addTipMessage(holder, backFlowUserCardInfoBean.myCard, imMessage.getMsgId());
            } else {
                if (backFlowUserCardInfoBean.friendCard != null) {
                    holder.tvContent.setText(backFlowUserCardInfoBean.friendCard.chatText);
                    addTipMessage(holder, backFlowUserCardInfoBean.friendCard, imMessage.getMsgId());
                }
            }
            // The fold toggle is wired only when the message has JSON content. Cards without it
            // have the toggle cleared.
            holder.ivFold.setOnClickListener(v -> switchState(holder, imMessage.getMsgId()));
        } else {
            holder.ivFold.setOnClickListener(null);
        }
    }

    /**
     * 创建拉开、关闭卡片 Animator
     *
     * @param start     开始高度
     * @param end       结束高度
     * @return  ValueAnimator
     */
    private ValueAnimator createDropAnimator(final RowChatBackFlowCard.ViewHolder holder, int start, int end) {
        // Each frame writes the animated value straight into the container's layout height; no end
        // listener is needed because the state map is updated before start.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = holder.textContainer
                    .getLayoutParams();
            layoutParams.height = value;
            holder.textContainer.setLayoutParams(layoutParams);
        });
        return animator;
    }

    /**
     * 缩回卡片
     */
    private void retract(@NonNull final RowChatBackFlowCard.ViewHolder holder, String msgId) {
        // Already collapsed means nothing to do; the state is stored as 2 before the animation so
        // a quick second tap sees the new state and unfolds.
        int state = states.get(msgId) == null ? 1 : states.get(msgId);
        if (state == 2) {
            return;
        }
        states.put(msgId, 2);
        // Shrinks from the shared maxHeight, which switchState has just loaded for this message,
        // down to 0.
        createDropAnimator(holder, maxHeight, minHeight).start();
        holder.ivFold.setImageResource(R.drawable.c_ct_chatcard_icon_unfold);
    }

    private void setAvatar(String avatarName, String avatarColor, ImageView avatar) {
        HeadHelper.setUserAvatar(avatarName, avatarColor, avatar);
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_chat_backflow_card;
    }

    /**
     * 切换卡片展开、缩回
     */
    private void switchState(@NonNull final RowChatBackFlowCard.ViewHolder holder, String msgId) {
        // maxHeight may hold another card's measurement, so this message's stored height is loaded
        // first; before the first measure the previous value is kept.
        int state = states.get(msgId) == null ? 1 : states.get(msgId);
        if (heights.get(msgId) != null) {
            maxHeight = heights.get(msgId);
        }
        if (state == 1) {
            retract(holder, msgId);
        } else {
            unfold(holder, msgId);
        }
    }

    /**
     * 展开卡片
     */
    private void unfold(@NonNull final RowChatBackFlowCard.ViewHolder holder, String msgId) {
        // Mirror of retract: skipped when already expanded, otherwise marked 1 and grown from 0
        // back to the stored height.
        final int state = states.get(msgId) == null ? 1 : states.get(msgId);
        if (state == 1) {
            return;
        }
        states.put(msgId, 1);
        createDropAnimator(holder, minHeight, maxHeight).start();
        holder.ivFold.setImageResource(R.drawable.c_ct_chatcard_icon_fold);
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull ImMessage bean, int position, @NonNull List<Object> payloads) {
        bind(bean, holder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Field initializers run after super(itemView) returns, so obtainView can already search the
     * item view.
     */
    class ViewHolder extends AbsScreenshotItem.ViewHolder {
        CircleImageView userAvatar = obtainView(R.id.otherAvatar);
        CircleImageView myAvatar = obtainView(R.id.myAvatar);
        LinearLayout textContainer = obtainView(R.id.textContainer);

        ImageView ivFold = obtainView(R.id.iv_fold);

        TextView tvContent = obtainView(R.id.tv_content);

        TextView homeVisitButton = obtainView(R.id.tv_visit_homepage);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
