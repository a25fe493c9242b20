/*
 * Renders a chat row that shows another user's profile card, parsed from the JSON text of a
 * TextMsg into a CardInfo. bind drives everything. It parses the card and stores it and the holder
 * in fields. It then fills the nickname and badge bar, the online line, the purpose and
 * personality tag flows, the signature, the voice clip, the photo strip and the notification
 * banner, and wires clicks that open the target user's home page. Several parts rebuild their
 * containers on every bind because holders are recycled. updateNotify acts on the most recently
 * bound holder, and the voice toggle's isPlaying flag is shared by all rows bound by this item.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.JumpUtil;
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.AuthTags;
import cn.syvefen.android.component.chat.bean.CardInfo;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.utils.NotificationsUtils;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.platform.view.FlowLayoutWithMaxLine;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import cn.brarilio.android.app.color.ColorStr;

import java.util.List;
import java.util.Objects;


/**
 * The fields below belong to the item instance, not to a row: toUserId, mCardContent and
 * mViewHolder are overwritten on each bind.
 */
public class RowChatCardNew extends AbsChatSingleItem<RowChatCardNew.ViewHolder> {
    public String userId;
    private String toUserId;
    private ImUserBean toUser;
    private ViewHolder mViewHolder = null;
    private CardInfo mCardContent = null;
    /**
     * Tracks whether the voice signature is playing. The player callbacks set it and the pause
     * click clears it, and the next click reads it to choose between play and pause.
     */
    private boolean isPlaying = false;

    /**
     * A null toUser leaves all three fields null. userId comes from toUser.userId, and when that
     * string is empty it falls back to DataCenter.genUserIdFromEcpt on toUser.userIdEcpt.
     */
    public RowChatCardNew(ImUserBean toUser) {
        if (toUser == null) return;
        this.toUser = toUser;
        userId = String.valueOf(toUser.userId);
        if (TextUtils.isEmpty(userId)) userId = DataCenter.genUserIdFromEcpt(toUser.userIdEcpt);
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_chat_card_new;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull ImMessage data, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so a partial rebind redoes the whole card.
        bind(data, holder, position);
    }


    @Override
    public RowChatCardNew.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(inflater, parent, viewType);
    }


    @SuppressLint("DefaultLocale")
    private void bind(ImMessage data, ViewHolder holder, int position) {
        // The click lambdas at the end of bind read this field when clicked, so it must be set on
        // every bind.
        toUserId = data.getTo();
        // The message body is cast to TextMsg and its text is parsed as CardInfo JSON; any other
        // content type throws ClassCastException here.
        CardInfo cardInfo = GsonTool.jsonToEntity(((TextMsg) data.getChatMessage().getMsgContent()).text, CardInfo.class);
        // On null the method returns before touching the holder, so nothing from this message is
        // shown or wired.
        if (cardInfo == null) {
            return;
        }
        // setNickNameLabel reads the nickname text from this field rather than from its parameter,
        // so the field must be assigned first.
        this.mCardContent = cardInfo;

        holder.avatar.load(cardInfo.getTargetAvatarName());

        // Must come before setPermission, which reaches the holder only through this field.
        this.mViewHolder = holder;

        setNickNameLabel(holder, cardInfo);
        setOnlineLine(holder, cardInfo);
        setChattingPurpose(holder, cardInfo);
        setPersonalityLabel(holder, cardInfo);
        setPermission();

        // An empty or null note hides the line; otherwise a fixed label prefix is put in front of
        // the note.
        if (!TextUtils.isEmpty(cardInfo.getNote())) {
            holder.tv_signature.setVisibility(View.VISIBLE);
            holder.tv_signature.setText("个性签名：" + cardInfo.getNote());
        } else {
            holder.tv_signature.setVisibility(View.GONE);
        }

        setVoiceSignature(holder, position, cardInfo);
        setPictureLine(holder, cardInfo);

        // All three listeners read the toUserId field when clicked, not its value at bind time,
        // and convert it with DataCenter.genUserIdEcpt before opening the home page.
        holder.llMore.setOnClickListener(v1 -> JumpUtil.jumpUserHomePage(DataCenter.genUserIdEcpt(toUserId)));
        holder.ll_photos.setOnClickListener(v1 -> JumpUtil.jumpUserHomePage(DataCenter.genUserIdEcpt(toUserId)));
        holder.avatar.setOnClickListener(v -> {
            JumpUtil.jumpUserHomePage(DataCenter.genUserIdEcpt(toUserId));
        });

    }

    /**
     * Rebuilds the purpose flow for recycled holders: child 0 from the layout is kept and
     * everything added by earlier binds is dropped. Each purpose string becomes a single-line,
     * end-ellipsized orange chip with 10dip text, followed by an 8dp-wide empty View, so n
     * purposes add 2n children. A null or empty list hides the flow.
     */
    private void setChattingPurpose(ViewHolder holder, CardInfo cardInfo) {
        if (!ListUtils.isEmpty(cardInfo.getDatingInfoList())) {
            holder.fl_purpose.setVisibility(View.VISIBLE);
            // Saved before removeAllViews so the first layout child survives the rebuild.
            View defaultView = holder.fl_purpose.getChildAt(0);
            holder.fl_purpose.removeAllViews();
            holder.fl_purpose.addView(defaultView);
            for (String s : cardInfo.getDatingInfoList()) {
                TextView textView = new TextView(holder.fl_purpose.getContext());
                textView.setText(s);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                textView.setTextColor(Color.parseColor("#FF7A00"));
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.c_ct_bg_border_ff7a00_corner);
                textView.setPadding(MateScreenUtil.INSTANCE.dp2px(8f), MateScreenUtil.INSTANCE.dp2px(3f), MateScreenUtil.INSTANCE.dp2px(8f), MateScreenUtil.INSTANCE.dp2px(3f));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                holder.fl_purpose.addView(textView);
                // Spacer after each chip; the horizontal gap comes from this 8dp View rather than
                // from margins.
                View emptyView = new View(holder.fl_purpose.getContext());
                emptyView.setLayoutParams(new LinearLayout.LayoutParams(MateScreenUtil.INSTANCE.dp2px(8f), ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.fl_purpose.addView(emptyView);
            }
        } else {
            holder.fl_purpose.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the nickname line. Child 0 is kept, then one chip per auth tag and an optional
     * consumption-level badge are appended, and the nickname's maximum width shrinks by the width
     * they take. Tags are measured as they are added. The first tag that brings the total to or
     * past the limit is still shown, and then the loop stops. The badge is added after the tags
     * even when that break happened.
     */
    private void setNickNameLabel(ViewHolder holder, CardInfo cardInfo) {
        holder.tvNickName.setText(mCardContent.getTargetSignature());
        MateScreenUtil screenUtil = MateScreenUtil.INSTANCE;
        // Width available for the nickname plus badges is the screen minus 80dp and 95dp of fixed
        // space; for example, a 1080px screen at density 3 gives 1080 - 240 - 285 = 555px.
        int barWidth = screenUtil.getScreenWidth() - screenUtil.dp2px(80) - screenUtil.dp2px(95);
        int usedWidth = 0;

        View defaultView = holder.mLlNicknameLine.getChildAt(0);
        holder.mLlNicknameLine.removeAllViews();
        holder.mLlNicknameLine.addView(defaultView);
        // Entered when there are auth tags or a positive consumption level; a null level counts as
        // none.
        if (!ListUtils.isEmpty(cardInfo.getAuthTags()) || (cardInfo.getConsumptionLevel() != null && cardInfo.getConsumptionLevel() > 0)) {
            for (AuthTags authTags : cardInfo.getAuthTags()) {
                // Each tag is a ConstraintLayout with 4dp left padding that holds a 16dp icon and
                // a label, both pinned to the parent's start, top and bottom. The label's 8dp left
                // margin starts its pill halfway across the icon, and its 8dp left padding keeps
                // the text clear of that overlap.
                ConstraintLayout clItem = new ConstraintLayout(holder.mLlNicknameLine.getContext());
                clItem.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                clItem.setPadding(MateScreenUtil.INSTANCE.dp2px(4f), 0, 0, 0);
                MateImageView iconView = new MateImageView(holder.mLlNicknameLine.getContext());
                // Generated ids let ConstraintLayout resolve the constraints of views created in
                // code.
                iconView.setId(View.generateViewId());
                iconView.setLayoutParams(new ConstraintLayout.LayoutParams(MateScreenUtil.INSTANCE.dp2px(16f), MateScreenUtil.INSTANCE.dp2px(16f)));
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iconView.load(authTags.getIcon());
                ConstraintLayout.LayoutParams iconLayoutParams = ((ConstraintLayout.LayoutParams) iconView.getLayoutParams());
                iconLayoutParams.topToTop = ConstraintSet.PARENT_ID;
                iconLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                iconLayoutParams.startToStart = ConstraintSet.PARENT_ID;
                iconView.setLayoutParams(iconLayoutParams);
                clItem.addView(iconView);

                TextView textView = new TextView(holder.mLlNicknameLine.getContext());
                textView.setId(View.generateViewId());
                ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = MateScreenUtil.INSTANCE.dp2px(8f);
                layoutParams.topMargin = MateScreenUtil.INSTANCE.dp2px(1f);
                layoutParams.bottomMargin = MateScreenUtil.INSTANCE.dp2px(1f);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(MateScreenUtil.INSTANCE.dp2px(8f), 0, MateScreenUtil.INSTANCE.dp2px(5f), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                // '#' is prepended here, so getShadowColor must be bare hex digits;
                // Color.parseColor throws IllegalArgumentException on anything it cannot parse.
                textView.setTextColor(Color.parseColor("#" + authTags.getShadowColor()));
                textView.setText(authTags.getText());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                int color = Color.parseColor("#" + authTags.getShadowColor());
                // Keeps the RGB of the tag color and forces alpha to 0x19 (25 of 255, about 10%):
                // FF7A00 becomes 0x19FF7A00, a faint tint of the text color.
                int tran = (color & 0xffffff) | 0x19000000;
                shape.setColor(tran);
                // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the right end is rounded.
                shape.setCornerRadii(new float[]{0, 0, 50, 50, 50, 50, 0, 0});
                textView.setBackground(shape);
                ConstraintLayout.LayoutParams textViewLayoutParams = ((ConstraintLayout.LayoutParams) textView.getLayoutParams());
                textViewLayoutParams.topToTop = ConstraintSet.PARENT_ID;
                textViewLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                textViewLayoutParams.startToStart = ConstraintSet.PARENT_ID;
                textView.setLayoutParams(textViewLayoutParams);
                clItem.addView(textView);
                holder.mLlNicknameLine.addView(clItem);

                // measure(0, 0) passes UNSPECIFIED specs, giving the chip's natural wrap-content
                // width before layout.
                clItem.measure(0, 0);
                usedWidth = usedWidth + clItem.getMeasuredWidth();
                // The chip that crosses the limit is already added, so the badges can exceed
                // barWidth by up to one chip.
                if (usedWidth >= barWidth) {
                    break;
                }
            }
            // The consumption badge is a 28x16dp image in its own padded ConstraintLayout. It is
            // appended after any tags and added to usedWidth without a limit check.
            if (cardInfo.getConsumptionLevel() != null && cardInfo.getConsumptionLevel() > 0) {
                ConstraintLayout rlImage = new ConstraintLayout(holder.mLlNicknameLine.getContext());
                rlImage.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rlImage.setPadding(MateScreenUtil.INSTANCE.dp2px(4f), 0, 0, 0);

                MateImageView imageView = new MateImageView(holder.mLlNicknameLine.getContext());
                imageView.setId(View.generateViewId());
                imageView.setLayoutParams(new ConstraintLayout.LayoutParams(MateScreenUtil.INSTANCE.dp2px(28f), MateScreenUtil.INSTANCE.dp2px(16f)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.load(cardInfo.getConsumptionLevelIcon());

                ConstraintLayout.LayoutParams iconLayoutParams = ((ConstraintLayout.LayoutParams) imageView.getLayoutParams());
                iconLayoutParams.topToTop = ConstraintSet.PARENT_ID;
                iconLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                iconLayoutParams.startToStart = ConstraintSet.PARENT_ID;
                imageView.setLayoutParams(iconLayoutParams);
                rlImage.addView(imageView);
                holder.mLlNicknameLine.addView(rlImage);

                rlImage.measure(0, 0);
                usedWidth = usedWidth + rlImage.getMeasuredWidth();
            }
        }

        // The width the badges used is taken from the nickname's budget: with 555px available and
        // 200px of badges, the nickname is capped at 355px and ellipsized at the end.
        barWidth = barWidth - usedWidth;
        holder.tvNickName.setMaxWidth(barWidth);
        holder.tvNickName.setEllipsize(TextUtils.TruncateAt.END);
        holder.tvNickName.setSingleLine(true);

    }

    /**
     * Shows the online icon and description only when the user is online. If attribute tags exist
     * they replace that description: the tags are joined with a full-width bar, and when online a
     * fixed online label and a bar go in front.
     */
    private void setOnlineLine(ViewHolder holder, CardInfo cardInfo) {
        if (cardInfo.getOnlineStatus()) {
            holder.onlineStatus.setVisibility(View.VISIBLE);
            holder.tvOnline.setText(cardInfo.getOnlineDesc());
        } else {
            holder.onlineStatus.setVisibility(View.GONE);
        }

        if (!ListUtils.isEmpty(cardInfo.getAttributeTags())) {
            StringBuilder tagsStr = new StringBuilder();
            for (String s : cardInfo.getAttributeTags()) {
                tagsStr.append(s).append("｜");
            }
            String str = tagsStr.toString();
            // Strips the separator added after the last tag, so the tags A and B give "A｜B".
            if (str.endsWith("｜")) {
                str = str.substring(0, str.length() - 1);
            }
            if (cardInfo.getOnlineStatus()) {
                holder.tvOnline.setText("在线｜" + str);
            } else {
                holder.tvOnline.setText(str);
            }
        }
    }


    /**
     * Refreshes the notification banner, then wires its buttons. The open button goes to the
     * system notification settings, and the close button hides the banner only until the next
     * updateNotify.
     */
    private void setPermission() {
        updateNotify();
        mViewHolder.fl_go_open.setOnClickListener(v -> NotifierUtils.goNotificationSetting(mViewHolder.fl_go_open.getContext()));
        mViewHolder.close_notify_tip.setOnClickListener(v -> mViewHolder.rl_notify_permission.setVisibility(View.GONE));
    }

    /**
     * Same rebuild as setChattingPurpose, applied to the attribute-tag flow, with chips in the
     * app's main color from ColorStr and the main-color border drawable. It is static because it
     * touches only the holder.
     */
    private static void setPersonalityLabel(ViewHolder holder, CardInfo cardInfo) {
        if (!ListUtils.isEmpty(cardInfo.getPersonalityInfoList())) {
            holder.fl_attributeTags.setVisibility(View.VISIBLE);

            View defaultView = holder.fl_attributeTags.getChildAt(0);
            holder.fl_attributeTags.removeAllViews();
            holder.fl_attributeTags.addView(defaultView);
            for (String s : cardInfo.getPersonalityInfoList()) {
                TextView textView = new TextView(holder.fl_attributeTags.getContext());
                textView.setText(s);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                textView.setTextColor(Color.parseColor(ColorStr.getAPPMainColor()));
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.c_ct_bg_border_main_corner);
                textView.setPadding(MateScreenUtil.INSTANCE.dp2px(8f), MateScreenUtil.INSTANCE.dp2px(3f), MateScreenUtil.INSTANCE.dp2px(8f), MateScreenUtil.INSTANCE.dp2px(3f));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                holder.fl_attributeTags.addView(textView);
                View emptyView = new View(holder.fl_attributeTags.getContext());
                emptyView.setLayoutParams(new LinearLayout.LayoutParams(MateScreenUtil.INSTANCE.dp2px(8f), ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.fl_attributeTags.addView(emptyView);
            }
        } else {
            holder.fl_attributeTags.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most five square album thumbnails. With exactly five, all are plain images. With
     * more, the fifth is overlaid by a dark tile showing the hidden count plus '+', so eight
     * photos show four images and a fifth marked 3+.
     */
    private void setPictureLine(ViewHolder holder, CardInfo cardInfo) {
        if (ListUtils.isEmpty(cardInfo.getAlbumsAvatarList())) {
            holder.ll_photos.setVisibility(View.GONE);
        } else {
            holder.ll_photos.setVisibility(View.VISIBLE);
            // Every child is dropped here, unlike the tag flows, which keep child 0.
            holder.ll_photos.removeAllViews();
            for (int i = 0; i < cardInfo.getAlbumsAvatarList().size(); i++) {
                if (i >= 5) {
                    break;
                }
                MateImageView imageView = new MateImageView(holder.ll_photos.getContext());
                // Five tiles share the width left after 32dp on each side and four 8dp gaps; a
                // 1080px screen at density 3 gives (1080 - 192 - 96) / 5 = 158px, with integer
                // division truncating 158.4.
                int width = (MateScreenUtil.INSTANCE.getScreenWidth() - MateScreenUtil.INSTANCE.dp2px(32f) * 2 - MateScreenUtil.INSTANCE.dp2px(8f) * 4) / 5;
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setRadius(4);
                imageView.load(cardInfo.getAlbumsAvatarList().get(i).getAvatarName());
                // Only the first four tiles get the 8dp right margin, which matches the four gaps
                // subtracted in the width.
                if (i < 4) {
                    ((LinearLayout.LayoutParams) imageView.getLayoutParams()).rightMargin = MateScreenUtil.INSTANCE.dp2px(8f);
                    holder.ll_photos.addView(imageView);
                } else {
                    // 第五张
                    if (cardInfo.getAlbumsAvatarList().size() == 5) {
                        holder.ll_photos.addView(imageView);
                    } else {
                        TextView textView = new TextView(holder.ll_photos.getContext());
                        // Number of photos beyond the five slots; a size of 8 shows 3+.
                        textView.setText((cardInfo.getAlbumsAvatarList().size() - 5) + "+");
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        textView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.c_ct_bg_black_60_corner_4);
                        // The FrameLayout stacks the count label over the fifth image, both at
                        // tile size.
                        FrameLayout frameLayout = new FrameLayout(holder.ll_photos.getContext());
                        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                        frameLayout.addView(imageView);
                        frameLayout.addView(textView);
                        holder.ll_photos.addView(frameLayout);
                    }
                }
            }
        }
    }


    /**
     * Play and pause toggle the shared isPlaying flag. Other music is paused on start and resumed
     * on completion or stop. onStop clears isPlaying as well.
     */
    private void setVoiceSignature(ViewHolder holder, int position, CardInfo cardInfo) {
        // A null voice info hides the row; otherwise the duration is shown in seconds, so 12
        // becomes 12s.
        if (cardInfo.getVoiceSignatureInfo() != null) {
            holder.ll_voice_signature.setVisibility(View.VISIBLE);
            holder.tv_voice_duration.setText(cardInfo.getVoiceSignatureInfo().getVoiceDuration() + "s");
            holder.ll_voice_signature.setOnClickListener(v -> {
                // The pause branch does not touch OriMusicService; only the listener callbacks
                // pause or resume it.
                if (isPlaying) {
                    VoiceManager.getInstance().systemPause();
                    isPlaying = false;
                    holder.playVoiceIcon.setSelected(false);
                } else {
                    // Passes getDataList().get(0) and the row position along with the URL;
                    // requireNonNull throws at click time if the URL is null.
                    VoiceManager.getInstance().startPlayOtherAudio(getDataList().get(0), position, Objects.requireNonNull(cardInfo.getVoiceSignatureInfo().getVoiceUrl()), new IAudioPlayListener() {
                        @Override
                        public void onComplete(MediaPlayer mp) {
                            isPlaying = false;
                            holder.playVoiceIcon.setSelected(false);
                            // OriMusicService is looked up in each callback, and requireNonNull
                            // throws if the router returns none.
                            Objects.requireNonNull(RingRouter.instance().service(OriMusicService.class)).resumeWithStatus();
                        }

                        @Override
                        public void onStart(MediaPlayer mp) {
                            isPlaying = true;
                            holder.playVoiceIcon.setSelected(true);
                            Objects.requireNonNull(RingRouter.instance().service(OriMusicService.class)).pauseWithStatus();
                        }

                        @Override
                        public void onStop(MediaPlayer mp) {
                            isPlaying = false;
                            holder.playVoiceIcon.setSelected(false);
                            Objects.requireNonNull(RingRouter.instance().service(OriMusicService.class)).resumeWithStatus();
                        }
                    });
                }
            });
        } else {
            holder.ll_voice_signature.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RowChatCardNew.ViewHolder onCreateViewHolder(@NonNull View itemView1) {
        // Wraps the inflated row view in this item's holder, whose fields look up their views
        // during construction.
        return new RowChatCardNew.ViewHolder(itemView1);
    }


    /**
     * An inner class rather than a static one, so it can call the outer updateNotify. Field
     * initializers run after super(itemView), so obtainView can already find views in the row.
     */
    public class ViewHolder extends AbsScreenshotItem.ViewHolder {
        View rootView = obtainView(R.id.rootview);
        MateImageView avatar = obtainView(R.id.iv_avatar);
        LinearLayout mLlNicknameLine = obtainView(R.id.ll_nickname_line);// 标签栏
        TextView tvNickName = obtainView(R.id.tv_nickname);
        LinearLayout llMore = obtainView(R.id.ll_more);
        MateImageView onlineStatus = obtainView(R.id.miv_online_icon);
        TextView tvOnline = obtainView(R.id.tv_online_desc);
        FlowLayoutWithMaxLine fl_purpose = obtainView(R.id.fl_purpose);// 聊天目的
        FlowLayoutWithMaxLine fl_attributeTags = obtainView(R.id.fl_attributeTags);
        TextView tv_signature = obtainView(R.id.tv_signature);
        LinearLayout ll_voice_signature = obtainView(R.id.ll_voice_signature);
        TextView tv_voice_duration = obtainView(R.id.tv_voice_duration);
        MateImageView playVoiceIcon = obtainView(R.id.iv_voice_to_play);
        LinearLayout ll_photos = obtainView(R.id.ll_photos);
        RelativeLayout rl_notify_permission = obtainView(R.id.rl_notify_tip);
        FrameLayout fl_go_open = obtainView(R.id.iv_open_notify);
        FrameLayout close_notify_tip = obtainView(R.id.close_notify_tip);


        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Calls the outer updateNotify, which changes mViewHolder's banner: that is the last
         * holder bound, which need not be this one.
         */
        public void refreshUserPermission() {
            updateNotify();
        }

    }


    /**
     * Shows the banner when notifications are disabled for CornerStone's context and hides it when
     * they are enabled. Needs a prior bind, because mViewHolder starts as null.
     */
    public void updateNotify() {
        if (NotificationsUtils.isNotificationEnabled(CornerStone.getContext())) {
            mViewHolder.rl_notify_permission.setVisibility(View.GONE);
        } else {
            mViewHolder.rl_notify_permission.setVisibility(View.VISIBLE);
        }
    }

}
