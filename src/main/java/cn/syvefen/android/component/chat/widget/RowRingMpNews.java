/*
 * Renders a received news card from a JSON chat message, using only the first entry of the parsed
 * list. That entry drives an optional header, a title line, an image or video thumbnail, a
 * look-more link with an optional report button, and a recommended-people panel. bind runs the
 * process steps in a fixed order, so processTuiRen, which runs after the others, can hide and
 * restyle what they showed. Pixel sizes are computed in onViewHolderCreated and shared with every
 * bind through instance fields. Clicks go through startRingRouterByUrl or the preview service, and
 * long presses go to the row listener.
 */
package cn.syvefen.android.component.chat.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.service.IPreViewService;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.api.ImApiService;
import cn.syvefen.android.component.chat.bean.ExtendData;
import cn.syvefen.android.component.chat.bean.RingMpNewsBean;
import cn.syvefen.android.component.chat.view.PushPeopleView;
import cn.syvefen.android.component.helper.BubbleHelper;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.square.R;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class RowRingMpNews extends SimpleRowChatDualLayoutItem {
    /**
     * Image box sizes in dp. 180 is the long side. 101 and 135 are 180 scaled by 9/16 (101.25,
     * truncated) and by 3/4, which gives the short sides of the 16:9 and 4:3 boxes in loadImage.
     */
    private static final int PLACE_HOLDER_HEIGHT = 101;
    private static final int PLACE_HOLDER_WIDTH = 135;
    private static final int MAX_LENGTH = 180;
    /**
     * Read once in the constructor, so only rows built after a night-mode change pick it up for
     * the bubble.
     */
    private final boolean isNight;
    /**
     * Shared by every image load: a center-crop followed by 8dp rounded corners, with the 8dp
     * converted to pixels.
     */
    private final MultiTransformation transformation;
    /**
     * Pixel values of the dp constants and of 12dp padding. They are filled in onViewHolderCreated
     * and stay 0 until a holder has been created.
     */
    private int measure101;
    private int measure12;
    private int measure135;
    private int measure180;
    /**
     * Kept so long presses on parts of the card can be forwarded to onBubbleLongClick. It may be
     * null.
     */
    OnRowChatItemClickListener listener;

    public RowRingMpNews(@Constraint int type, ImUserBean user, OnRowChatItemClickListener listener) {
        super(type, user, listener);
        this.listener = listener;
        isNight = SPUtils.getBoolean(R.string.sp_night_mode);
        transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Dp2pxUtils.dip2px(8)));
    }

    /**
     * Outgoing rows are left unbound; only the receive path fills the card.
     */
    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        // A new wrapper is built on each bind to look up the card's child views inside the
        // recycled holder.
        bind(message, new RowRingMpNews.ViewHolder(holder), position);
    }

    private void bind(ImMessage message, ViewHolder viewHolder, int position) {
        // A message without chat content returns early, so it gets neither card content nor
        // long-press listeners.
        if (message.getChatMessage() == null) {
            return;
        }
        // The content is cast to JsonMsg without a check, so this row must only receive JSON
        // messages. Their content holds a JSON array of cards, and only the first card is shown.
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        if (!TextUtils.isEmpty(jsonMsg.content)) {
            List<RingMpNewsBean> list = GsonUtils.jsonToArrayEntity(jsonMsg.content, RingMpNewsBean.class);
            if (list.size() > 0) {
                RingMpNewsBean ringMpNewsBean = list.get(0);
                // The exposure source is "1" when the hosting activity was opened with KEY_SOURCE
                // equal to NOTICE, and "2" otherwise. The item's context must be an Activity for
                // this cast.
                PlatformUBTRecorder.onExposureEvent("ringjun_message_card_show", "source", "NOTICE".equals(((Activity)
                                viewHolder.itemView.getContext()).getIntent().getStringExtra("KEY_SOURCE")) ? "1" : "2", "type",
                        "card", "content", ringMpNewsBean.getTitle(), "trackid", ringMpNewsBean.getTrackId());

                // 初始化 title
                processTitle(ringMpNewsBean, viewHolder);
                // 初始化内容
                processContent(ringMpNewsBean, viewHolder);
                // 查看更多
                processLookMore(ringMpNewsBean, viewHolder, message, position);
                // 判断是否有标题 进行边距和背景气泡绘制
                if (!TextUtils.isEmpty(ringMpNewsBean.getTitle())) {
                    // A card with a title gets the bubble background and 12dp inner padding.
                    // Without a title the content sits flush with no background. processTuiRen may
                    // still clear both afterwards.
                    BubbleHelper.setBubble(viewHolder.clMain, null, false, isNight);
                    viewHolder.clMain.setPadding(measure12, measure12, measure12, measure12);
                } else {
                    viewHolder.clMain.setBackground(null);
                    viewHolder.clMain.setPadding(0, 0, 0, 0);
                }

                // 处理推人
                processTuiRen(ringMpNewsBean, viewHolder);

                // 处理图片
                if (!TextUtils.isEmpty(ringMpNewsBean.getPicUrl())) {
                    // The play icon shows only when a media URL exists and the type is video. That
                    // same case sets isPicture, so loadImage uses the fixed square and a click
                    // previews the media URL.
                    viewHolder.imgMedia.setVisibility(View.VISIBLE);
                    boolean isPicture = false;
                    if (!TextUtils.isEmpty(ringMpNewsBean.getMediaUrl()) && "video".equals(ringMpNewsBean.getMediaType())) {
                        viewHolder.imgPlay.setVisibility(View.VISIBLE);
                        isPicture = true;
                    } else {
                        viewHolder.imgPlay.setVisibility(View.GONE);
                    }
                    loadImage(ringMpNewsBean.getImageWidth(), ringMpNewsBean.getImageHeight(), viewHolder, isPicture, ringMpNewsBean.getPicUrl());
                    // An effectively final copy, so the click lambda can capture it.
                    boolean finalIsPicture = isPicture;
                    // With a link URL, the image opens it and records a click at position 1.
                    // Otherwise it opens a one-item preview: the video URL with type 1, or the
                    // picture URL with type 0. If no preview service is registered, nothing
                    // happens.
                    viewHolder.imgMedia.setOnClickListener((view) -> {
                        if (!TextUtils.isEmpty(ringMpNewsBean.getUrl())) {
                            startRingRouterByUrl(ringMpNewsBean.getUrl());
                            PlatformUBTRecorder.onClickEvent("ringjun_message_card_click", "source", ringMpNewsBean.getShowTypeCn(), "tuid",
                                    DataCenter.getUserId(), "type", "card", "content", ringMpNewsBean.getTitle(),
                                    "position", "1", "trackid", ringMpNewsBean.getTrackId());
                        } else {
                            List<PreviewMedia> preViewList = new ArrayList<>();
                            String mediaUrl;
                            if (finalIsPicture) {
                                mediaUrl = ringMpNewsBean.getMediaUrl();
                            } else {
                                mediaUrl = ringMpNewsBean.getPicUrl();
                            }
                            preViewList.add(new PreviewMedia(mediaUrl, finalIsPicture ? 1 : 0, message.getFrom()));
                            IPreViewService previewService = RingRouter.instance().service(IPreViewService.class);
                            if (previewService != null) {
                                previewService.preViewSingle(view, mediaUrl, "chat", preViewList, message);
                            }
                        }
                    });
                } else {
                    // With no picture URL, both the image and the play icon are hidden, so a
                    // recycled holder does not keep the previous card's image.
                    viewHolder.imgMedia.setVisibility(View.GONE);
                    viewHolder.imgPlay.setVisibility(View.GONE);
                }
            }
        }
        // These listeners are set on every bind and replace those left from a recycled row. The
        // image returns true to consume the long press, so its click handler does not also fire on
        // release. The other two return false.
        viewHolder.clMain.setOnLongClickListener((v) -> {
            dealLongClick(v, message, position);
            return false;
        });
        viewHolder.imgMedia.setOnLongClickListener((v) -> {
            dealLongClick(v, message, position);
            return true;
        });
        viewHolder.tvContent.setOnLongClickListener((v) -> {
            dealLongClick(v, message, position);
            return false;
        });
    }

    private void dealLongClick(View v, ImMessage message, int position) {
        if (null != listener) {
            listener.onBubbleLongClick(v, message, position);
        }
    }

    /**
     * True when the card carries at least one recommended person. A null list and an empty list
     * both count as none.
     */
    private boolean isTuiRen(RingMpNewsBean ringMpNewsBean) {
        return null != ringMpNewsBean.getTuiRenList() && ringMpNewsBean.getTuiRenList().size() > 0;
    }

    /**
     * 动态调整图片大小
     */
    private void loadImage(int realWidth, int realHeight, RowRingMpNews.ViewHolder viewHolder, boolean isPicture, String realUrl) {
        // realLength is the box height and realLenWidth the box width, both in pixels.
        int realLength = 0;
        int realLenWidth = 0;
        // A video card always gets a 180dp square whatever its reported size, since isPicture is
        // true only for video. A card with a missing or zero size gets the same square.
        if (isPicture || realWidth <= 0 || realHeight <= 0) {
            realLength = measure180;
            realLenWidth = realLength;
        } else {
            // Both sizes are positive here, so the ratio is finite.
            float reAllRatio = realWidth / (float) realHeight;
            // Fixed ratios are matched by exact float equality. For example, 1920x1080 gives
            // 1.7777778, which equals 16f/9f, so the box is 180dp wide and 101dp tall. 1920x1081
            // misses every fixed ratio and falls through to proportional scaling.
            if (reAllRatio == 1) {
                realLength = measure180;
                realLenWidth = realLength;
            } else if (reAllRatio == 16f / 9f) {
                realLenWidth = measure180;
                realLength = measure101;
            } else if (reAllRatio == 9f / 16f) {
                realLength = measure180;
                realLenWidth = measure101;
            } else if (reAllRatio == 4f / 3f) {
                realLenWidth = measure180;
                realLength = measure135;
            } else if (reAllRatio == 3f / 4f) {
                realLength = measure180;
                realLenWidth = measure135;

            } else {
                // 非固定比例图片 按图片原始比例缩放
                if (realHeight > realWidth) {
                    // 高图则高为180
                    realLength = realHeight > measure180 ? measure180 : realHeight;
                    // Equal sides never reach here, because ratio 1 matched earlier, and a side
                    // shorter than 180dp keeps its pixel size. Example with measure180 at 540px: a
                    // 300x600 image gets height 540 and width 300*540/600 = 270.
                    realLenWidth = (int) (realWidth * realLength / (float) realHeight);
                    // Example: a 600x30 image gets width 540 and height 30*540/600 = 27, which is
                    // then raised to the 50dp floor. The box then no longer matches the image
                    // ratio, and centerCrop trims the excess.
                    realLenWidth = realLenWidth <= ScreenUtils.dpToPx(50) ? (int) ScreenUtils.dpToPx(50) : realLenWidth;

                } else if (realHeight < realWidth) {
                    // 宽图则宽为180
                    realLenWidth = realWidth > measure180 ? measure180 : realWidth;
                    realLength = (int) (realHeight * realLenWidth / (float) realWidth);
                    realLength = realLength <= ScreenUtils.dpToPx(50) ? (int) ScreenUtils.dpToPx(50) : realLength;
                }
            }
        }
        // The image's parent must be a FrameLayout for this cast. The view is sized to the
        // computed box and Glide is asked for exactly that size, so the decoded bitmap matches the
        // view.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.imgMedia.getLayoutParams();
        layoutParams.height = realLength;
        layoutParams.width = realLenWidth;
        viewHolder.imgMedia.setLayoutParams(layoutParams);
        //加载图片
        Glide.with(context)
                .load(realUrl)
                .centerCrop()
                .override(realLenWidth, realLength)
                .transform(transformation)
                .into(viewHolder.imgMedia);
    }

    /**
     * 内容展示
     */
    private void processContent(RingMpNewsBean ringMpNewsBean, RowRingMpNews.ViewHolder viewHolder) {
        // Shows the card's title as the body text, while processTitle uses the separate header
        // field.
        if (!TextUtils.isEmpty(ringMpNewsBean.getTitle())) {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(ringMpNewsBean.getTitle());
        } else {
            viewHolder.tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * 查看更多
     */
    private void processLookMore(RingMpNewsBean ringMpNewsBean, RowRingMpNews.ViewHolder viewHolder, ImMessage message, int position) {
        // Look-more needs both the link text and the URL. The report button and its divider are
        // set up only inside this branch and are hidden when it is skipped.
        if (!TextUtils.isEmpty(ringMpNewsBean.getUrlText()) && !TextUtils.isEmpty(ringMpNewsBean.getUrl())) {
            viewHolder.tvLookMore.setVisibility(View.VISIBLE);
            viewHolder.tvLookMore.setText(ringMpNewsBean.getUrlText());
            // The click records position 2, using the same NOTICE-based source rule as the
            // exposure event.
            viewHolder.tvLookMore.setOnClickListener(v -> {
                startRingRouterByUrl(ringMpNewsBean.getUrl());
                PlatformUBTRecorder.onClickEvent("ringjun_message_card_click", "source", "NOTICE".equals(((Activity)
                                viewHolder.itemView.getContext()).getIntent().getStringExtra("KEY_SOURCE")) ? "1" : "2", "tuid",
                        DataCenter.getUserId(), "type", "card", "content", ringMpNewsBean.getTitle(),
                        "position", "2", "trackid", ringMpNewsBean.getTrackId());
            });
            // The report button needs extra JSON that parses to valid ExtendData. Otherwise the
            // button and its divider are hidden.
            ExtendData extendData = GsonTool.jsonToEntity(ringMpNewsBean.getExtJson(), ExtendData.class);
            if (extendData != null && extendData.isVaildData()) {
                viewHolder.lineButtonDivider.setVisibility(View.VISIBLE);
                viewHolder.tvReportUser.setVisibility(View.VISIBLE);
                viewHolder.tvReportUser.setOnClickListener(v -> ImApiService.reportChatMsgV2(extendData.getUserIdEcpt(),
                        extendData.getReportReasonCode(),
                        extendData.getContent(),
                        new IHttpCallback<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // On success, the reported message is removed from the
                                // conversation with the other party, and a refresh event is posted
                                // so the chat redraws. If that conversation is not found, the
                                // message stays.
                                ToastUtils.show("举报成功");
                                ImManager im = ImManager.getInstance();
                                Conversation conversation = im.getChatManager().getConversation(message.getOtherId());
                                if (conversation != null) {
                                    conversation.removeMessage(message.msgId);
                                    MartianEvent.post(new EventRefreshChat());
                                }
                            }

                            @Override
                            public void onError(int errCode, String message) {
                                ToastUtils.show("举报失败");
                            }
                        }));
            } else {
                viewHolder.tvReportUser.setVisibility(View.GONE);
                viewHolder.lineButtonDivider.setVisibility(View.GONE);
            }
            // With recommended people, the top divider is dropped and the link gets 2dp of top
            // padding. processTuiRen later hides tvLookMore but leaves the report button as set
            // here.
            if (isTuiRen(ringMpNewsBean)) {
                viewHolder.tvLookMore.setPadding(0, (int) ScreenUtils.dpToPx(2), 0, 0);
                viewHolder.lineDivider.setVisibility(View.GONE);
            } else {
                viewHolder.lineDivider.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.lineDivider.setVisibility(View.GONE);
            viewHolder.tvLookMore.setVisibility(View.GONE);
            viewHolder.tvReportUser.setVisibility(View.GONE);
            viewHolder.lineButtonDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 标题展示
     */
    private void processTitle(RingMpNewsBean ringMpNewsBean, RowRingMpNews.ViewHolder viewHolder) {
        // The header field, not the title, fills tvTitle; an empty header hides it.
        if (!TextUtils.isEmpty(ringMpNewsBean.getHeader())) {
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(ringMpNewsBean.getHeader());
        } else {
            viewHolder.tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 推人
     */
    private void processTuiRen(RingMpNewsBean ringMpNewsBean, RowRingMpNews.ViewHolder viewHolder) {
        // Recommended-people mode replaces the card. The avatar, header, title and link are
        // hidden, the bubble and paddings are cleared, and the contents are centered. The old
        // panel is emptied before one new PushPeopleView is added, so a recycled row does not
        // stack panels.
        if (null != ringMpNewsBean.getTuiRenList() && ringMpNewsBean.getTuiRenList().size() > 0) {
            viewHolder.chatAvatarTouchAnimatorView.setVisibility(View.GONE);
            viewHolder.llPushPeople.setVisibility(View.VISIBLE);
            viewHolder.llPushPeople.removeAllViews();
            viewHolder.tvTitle.setVisibility(View.GONE);
            viewHolder.tvContent.setVisibility(View.GONE);
            viewHolder.tvLookMore.setVisibility(View.GONE);
            viewHolder.clMain.setBackground(null);
            viewHolder.clMain.setPadding(0, 0, 0, 0);
            viewHolder.clMain.setGravity(Gravity.CENTER);
            viewHolder.baseContainer.setPadding(0, 0, 0, 0);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.baseContainer.getLayoutParams();
            // setMargins takes pixels, so these margins are 10px, not 10dp.
            layoutParams.setMargins(10, 0, 10, 0);
            viewHolder.baseContainer.setLayoutParams(layoutParams);
            viewHolder.topContainer.setPadding(0, 0, 0, 0);
            viewHolder.topContainer.setGravity(Gravity.CENTER);
            PushPeopleView pushPeopleView = new PushPeopleView(ringMpNewsBean, context);
            viewHolder.llPushPeople.addView(pushPeopleView);
        } else {
            // Without people, the avatar comes back and the panel is hidden, so a recycled row
            // drops a previous card's panel.
            viewHolder.chatAvatarTouchAnimatorView.setVisibility(View.VISIBLE);
            viewHolder.llPushPeople.setVisibility(View.GONE);
        }
    }

    private void startRingRouterByUrl(String url) {
        try {
            // Homepage URLs are opened from the current top activity with SINGLE_TOP and
            // CLEAR_TOP, so an existing instance in the task is brought forward instead of a new
            // one being stacked. Other URLs use the router's default navigation. Any routing
            // exception is printed and dropped.
            if (url.contains("common/homepage")) {
                RingRouter.instance().build(url)
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate(AppListenerHelper.getTopActivity());
            } else {
                RingRouter.instance().build(url).navigate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadAvatarView(ChatAvatarTouchAnimatorView avatarImageView, String gender, String avatarColor, String url, boolean bg) {
        super.loadAvatarView(avatarImageView, gender, avatarColor, url, bg);
    }

    @Override
    protected int getReceiveContentLayout() {
        // Send and receive share one layout, though only the receive side is bound.
        return cn.syvefen.android.component.chat.R.layout.c_ct_layout_row_ring_mp_news;
    }

    @Override
    protected int getSendContentLayout() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_layout_row_ring_mp_news;
    }

    /**
     * Runs for each created holder and recomputes the same pixel sizes from the application's
     * display metrics. bind reads them later.
     */
    @Override
    public void onViewHolderCreated(AbsChatDualItem.ViewHolder holder, ViewGroup viewGroup, int viewType) {
        super.onViewHolderCreated(holder, viewGroup, viewType);
        measure135 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PLACE_HOLDER_WIDTH,
                CornerStone.getContext().getResources().getDisplayMetrics());
        measure101 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PLACE_HOLDER_HEIGHT,
                CornerStone.getContext().getResources().getDisplayMetrics());
        measure180 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_LENGTH,
                CornerStone.getContext().getResources().getDisplayMetrics());
        measure12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                CornerStone.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Finds the card's child views inside a row holder.
     */
    static class ViewHolder extends AbsChatDualItem.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvLookMore;
        View lineButtonDivider;
        TextView tvReportUser;
        ImageView imgMedia;
        ImageView imgPlay;
        LinearLayout clMain;
        ChatAvatarTouchAnimatorView chatAvatarTouchAnimatorView;
        FrameLayout baseContainer;
        LinearLayout llPushPeople;
        View lineDivider;

        ViewHolder(@NonNull RecyclerView.ViewHolder holder) {
            super(holder.itemView);
            // The avatar and outer container come only from a receive holder. For any other holder
            // they stay null, so processTuiRen needs a receive holder.
            if (holder instanceof ReceiveViewHolder) {
                ReceiveViewHolder receiveViewHolder = (ReceiveViewHolder) holder;
                chatAvatarTouchAnimatorView = receiveViewHolder.chatAvatarTouchAnimatorView;
                baseContainer = receiveViewHolder.mContainer;
            }
            tvTitle = obtainView(cn.syvefen.android.component.chat.R.id.tv_title);
            tvContent = obtainView(cn.syvefen.android.component.chat.R.id.tv_content);
            tvLookMore = obtainView(cn.syvefen.android.component.chat.R.id.tv_look_more);
            lineButtonDivider = obtainView(cn.syvefen.android.component.chat.R.id.c_ct_button_line_divider);
            tvReportUser = obtainView(cn.syvefen.android.component.chat.R.id.c_ct_button_tv_report_user);
            clMain = obtainView(cn.syvefen.android.component.chat.R.id.cl_main);
            imgMedia = obtainView(cn.syvefen.android.component.chat.R.id.img_media);
            imgPlay = obtainView(cn.syvefen.android.component.chat.R.id.img_play);
            llPushPeople = obtainView(cn.syvefen.android.component.chat.R.id.ll_push_people);
            lineDivider = obtainView(cn.syvefen.android.component.chat.R.id.line_divider);
        }
    }
}
