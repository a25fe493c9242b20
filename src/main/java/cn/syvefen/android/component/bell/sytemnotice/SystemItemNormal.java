/*
 * Shows each official system notice as a list row, either as text or as an image banner, depending
 * on the notice type. Each bind logs an exposure event and sets the time and icon. For text
 * notices, the appended extendTxt becomes a coloured clickable span. Its handler routes by
 * jumpType and then by extendLink to in-app pages, H5 pages or H5 games, and logs a click event.
 * The bound notice is stored as a view tag, where the text long-click callback and the image click
 * listener in NormalViewHolder read it back. The long-click callback must be supplied through
 * setOnTextLongClick before the user long-presses a text row.
 */
package cn.syvefen.android.component.bell.sytemnotice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.widget.image.MateRequestOptions;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.intent.H5IntentOther;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.util.BellHelper;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.square.photopicker.PreviewTagActivity;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.DateFormatUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.sensetime.StApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belnonor.lightadapter.multiType.ItemProvider;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统通知
 */
public class SystemItemNormal extends ItemProvider<SystemNotice, SystemItemNormal.NormalViewHolder> {
    /**
     * Extra key for the boolean that the chat room list receives when the span link contains
     * "verifySuc".
     */
    private String CREATE_ROOM = "CREATE_ROOM";
    /**
     * Receives long presses on a text notice. It is called with the TextView, whose key_data tag
     * holds the bound notice.
     */
    private onTextLongClick onTextLongClick;
    private final String SUPPORT_BACK = "support_back";

    @Override
    public void onBindViewHolder(Context adapterContext, @NonNull SystemNotice systemNotice, @NonNull NormalViewHolder viewHolder, int position) {
        // Logs the exposure event on every bind, so a row that is scrolled away and rebound is
        // counted again.
        Map<String, Object> data = new HashMap<>();
        data.put("OfficialAccount_TrackID", systemNotice.noticeId);
        RingAnalyticsV2.getInstance().onEvent("exp", "OfficialAccount_Message_Exp", data);
        viewHolder.textTime.setText(DateFormatUtils.formatTimeString(systemNotice.time, ""));
        // Resets the icon to the default first because holders are recycled. The TEXT branch
        // overrides it only when the notice has a non-empty iconUrl.
        viewHolder.iconSystemNotice.setImageResource(R.drawable.logo_ring_circle);
        // Any exception thrown while binding is caught below, so binding for this row stops at
        // that step and does not reach the adapter. Views already set keep their new values.
        try {
            // Only TEXT and IMAGE are handled. Any other type gets just the time and the default
            // icon from above.
            switch (systemNotice.type) {
                case TEXT:
                    if (!TextUtils.isEmpty(systemNotice.iconUrl)) {
                        Glide.with(viewHolder.iconSystemNotice)
                                .load(systemNotice.iconUrl)
                                .placeholder(R.drawable.logo_ring_circle)
                                .error(R.drawable.logo_ring_circle)
                                .into(viewHolder.iconSystemNotice);
                    }

                    // Plain notice text with no link. It is replaced below only when both
                    // extendTxt and extendLink are present.
                    SpannableString mNoticeSpannableString = new SpannableString(systemNotice.txt);
                    if (!TextUtils.isEmpty(systemNotice.extendTxt) && !TextUtils.isEmpty(systemNotice.extendLink)) {
                        // The link text is appended to txt, so the clickable range starts at
                        // txt.length().
                        mNoticeSpannableString = new SpannableString(systemNotice.txt + systemNotice.extendTxt);
                        ClickableSpan clickSpanTx = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // 完成跳转逻辑
                                if (systemNotice.jumpType > 100) {
                                    // Any jumpType above 100 goes to newNoticeClick, which acts
                                    // only on 101. Other values above 100 navigate nowhere but are
                                    // still logged below.
                                    newNoticeClick(systemNotice);
                                } else if (2 == systemNotice.jumpType) {
                                    // jumpType 2 opens the tag preview, using extendLink as its
                                    // image or link argument.
                                    PreviewTagActivity.launch(systemNotice.tagName, systemNotice.extendLink, systemNotice.activityType, systemNotice.metadata, String.valueOf(systemNotice.id));
                                } else if (systemNotice.jumpType == 11) {
                                    // jumpType 11 opens the post detail only for a positive
                                    // postId. Otherwise the tap only logs the click event.
                                    if (systemNotice.postId > 0) {
                                        RingRouter
                                                .instance()
                                                .build("/post/postDetailActivity")
                                                .withLong("KEY_POST_ID", systemNotice.postId)
                                                .withString("source", "PUSH")
                                                .withString("sourceType", "squareRecommend")
                                                .navigate();
                                    }
                                } else if (systemNotice.extendLink.contains("verifySuc")) {
                                    // The extendLink substring checks run only when jumpType
                                    // matched none of the cases above. The first matching
                                    // substring wins. CLEAR_TOP reuses an existing chat room list
                                    // instead of stacking a new one.
                                    RingRouter.instance().build("/chat/chatRoomList")
                                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .withBoolean(CREATE_ROOM, true)
                                            .withBoolean("isFloat", true)
                                            .navigate(getContext());
                                } else if (systemNotice.extendLink.contains("verifyFail")) {
                                    // A failed verification opens the chat room owner verification
                                    // page, with type=chatroom added to its URL.
                                    Map<String, String> args = new HashMap<>();
                                    args.put("type", "chatroom");
                                    RingRouter.instance().build("/H5/H5Activity")
                                            .withString("url", H5Helper.buildUrl(Const.H5URL.VERIFY_CHATROOM_OWNER, args))
                                            .withBoolean("isShare", false)
                                            .navigate();
                                } else if (systemNotice.extendLink.contains("chat/auctionRelation")) {
                                    //参与拍卖相关系统通知跳转
                                    BellHelper.jumpAuctionDetail(systemNotice.extendLink);
                                } else {
                                    // Fallback for all remaining links. The link click is tracked
                                    // here before the game id is extracted from the link.
                                    SquarePostEventUtilsV2.trackClickPostSquare_OfficialNoticeLink(systemNotice.noticeId + "");

                                    IWebService webService = RingRouter.instance().service(IWebService.class);
                                    String gameId = webService.drawGameIdOfUrl(systemNotice.extendLink);
                                    String finalUrl = webService.createQuery(null, systemNotice.extendLink);

                                    // A game id made only of whitespace counts as absent, so such
                                    // links take the plain navigation path below.
                                    if (!TextUtils.isEmpty(gameId) && gameId.trim().length() > 0) {
                                        // Only the game with id 1000001 gets launch params: a
                                        // GameParamsBean with source 10, serialized to JSON. Other
                                        // games launch with null params.
                                        if (gameId.equals(String.valueOf(1000001))) {
                                            GameParamsBean paramsBean = new GameParamsBean();
                                            paramsBean.source = 10;
                                            webService.launchH5Game(CornerStone.getContext(), gameId, webService.gameName(gameId), GsonUtils.entityToJson(paramsBean), finalUrl);
                                        } else {
                                            webService.launchH5Game(CornerStone.getContext(), gameId, webService.gameName(gameId), null, finalUrl);
                                        }
                                    } else {
                                        // A non-empty link without an http prefix is treated as an
                                        // in-app router path. Web links, and an empty link, go
                                        // through jump().
                                        if (!TextUtils.isEmpty(systemNotice.extendLink) && !systemNotice.extendLink.startsWith("http")) {
                                            RingRouter.instance().build(systemNotice.extendLink).navigate();
                                        } else {
                                            jump(systemNotice);
                                        }
                                    }
                                }

                                // Logged after every branch, including the ones that navigate
                                // nowhere.
                                Map<String, Object> data = new HashMap<>();
                                data.put("OfficialAccount_TrackID", systemNotice.noticeId);
                                RingAnalyticsV2.getInstance().onEvent("clk", "OfficialAccount_Message_Clk", data);
                            }
                        };
                        // The night-mode preference picks one of two link colours.
                        int colorId = SPUtils.getBoolean(R.string.sp_night_mode) ? Color.parseColor("#20A6AF") : Color.parseColor("#25D4D0");
                        ForegroundColorSpan txColor = new ForegroundColorSpan(colorId);
                        // The click and colour spans cover only the appended extendTxt. For
                        // example, txt "Done. " (6 chars) plus extendTxt "View" gives the range 6
                        // to 10.
                        mNoticeSpannableString.setSpan(clickSpanTx, systemNotice.txt.length(), mNoticeSpannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mNoticeSpannableString.setSpan(txColor, systemNotice.txt.length(), mNoticeSpannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // A ClickableSpan gets taps only when the TextView uses
                        // LinkMovementMethod.
                        viewHolder.textContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                    //标签申请通过，添加跳转路由
                    if ("APPLY_TAG_PASS".equals(systemNotice.txtType) && !TextUtils.isEmpty(systemNotice.txt) && !TextUtils.isEmpty(systemNotice.extendTxt) && systemNotice.txt.contains(systemNotice.extendTxt)) {
                        // extendTxt is known to be inside txt here, so indexOf returns the start
                        // of its first occurrence; otherwise this block is skipped and the text
                        // is shown without the link.
                        int startIndex = systemNotice.txt.indexOf(systemNotice.extendTxt);
                        // If the first block already appended extendTxt, this second span still
                        // targets its occurrence inside txt, not the appended copy.
                        int textColor = getContext().getResources().getColor(R.color.colorPrimary);
                        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(textColor);
                        mNoticeSpannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Map<String, Object> data = new HashMap<>();
                                data.put("OfficialAccount_TrackID", systemNotice.noticeId);
                                RingAnalyticsV2.getInstance().onEvent("clk", "OfficialAccount_Message_Clk", data);
                                // Opens the tag page route after logging the same click event used
                                // by the extendTxt link.
                                RingRouter.instance().build(Const.H5URL.GRAVITY_TAG).navigate();
                            }
                        }, startIndex, startIndex + systemNotice.extendTxt.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mNoticeSpannableString.setSpan(textColorSpan, startIndex, startIndex + systemNotice.extendTxt.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.textContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    // Both span blocks may have modified the same SpannableString. It is set only
                    // after both have run.
                    viewHolder.textContent.setText(mNoticeSpannableString);
                    // Recycled holders may still show the image layout, so the visibility of both
                    // containers is set explicitly.
                    viewHolder.containerText.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout.setVisibility(View.GONE);
                    // The long-click listener reads this tag to find which notice was pressed.
                    viewHolder.textContent.setTag(R.id.key_data, systemNotice);
                    // Returning true consumes the long press, so no click fires afterwards.
                    viewHolder.textContent.setOnLongClickListener(v -> {
                        onTextLongClick.onLongClick(v);
                        return true;
                    });
                    break;
                case IMAGE:
                    viewHolder.containerText.setVisibility(View.GONE);
                    viewHolder.imageLayout.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = viewHolder.imgNotice.getLayoutParams();
                    // The banner spans the screen width minus 42dp, with height in a 750:355
                    // ratio. For example, a width of 1038px gives 1038 * 355 / 750 = 491px after
                    // integer division.
                    layoutParams.width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(42));
                    layoutParams.height = layoutParams.width * 355 / 750;
                    viewHolder.imgNotice.setLayoutParams(layoutParams);
                    RequestOptions options = new MateRequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.c_bl_placeholder_loading_corner)
                            .transform(new GlideRoundTransform(10));
                    // The cross-fade transition is added only when device info is known and its
                    // memory level is above 3.
                    if (DataCenter.deviceInfo != null && DataCenter.deviceInfo.getMemoryLevel() > 3) {
                        Glide.with(getContext()).asDrawable()
                                .apply(options)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .load(QiNiuImageUtils.getUrlByWidth(systemNotice.url, layoutParams.width))
                                .into(viewHolder.imgNotice);
                    } else {
                        Glide.with(getContext()).asDrawable()
                                .apply(options)
                                .load(QiNiuImageUtils.getUrlByWidth(systemNotice.url, layoutParams.width))
                                .into(viewHolder.imgNotice);
                    }
                    Glide.with(getContext()).asDrawable()
                            .apply(options)
                            .load(QiNiuImageUtils.getUrlByWidth(systemNotice.url, layoutParams.width))
                            .into(viewHolder.imgNotice);
                    // NormalViewHolder's image click listener reads this tag to decide where to
                    // go.
                    viewHolder.imgNotice.setTag(R.id.key_data, systemNotice);
                    break;
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @NonNull
    @Override
    public NormalViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new NormalViewHolder(inflater.inflate(R.layout.c_bl_item_system_notice, parent, false));
    }

    /**
     * Finds the row's views once and installs a single image click listener, which reads the
     * current notice from the view tag, so it stays correct across rebinds.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {

        TextView textTime;
        TextView textContent;
        RelativeLayout containerText;
        ImageView imgNotice;
        FrameLayout imageLayout;
        ImageView iconSystemNotice;


        NormalViewHolder(View itemView) {
            super(itemView);
            textTime = itemView.findViewById(R.id.text_time);
            textContent = itemView.findViewById(R.id.text_content);
            containerText = itemView.findViewById(R.id.container_text);
            imgNotice = itemView.findViewById(R.id.img_notice);
            imageLayout = itemView.findViewById(R.id.imageLayout);
            iconSystemNotice = itemView.findViewById(R.id.icon_system_notice);

            imgNotice.setOnClickListener(v -> {
                SystemNotice systemNotice = (SystemNotice) v.getTag(R.id.key_data);
                // Normalizes a null txtType to an empty string on the notice itself, so the suffix
                // checks below cannot throw. An empty type matches no branch.
                if (systemNotice.txtType == null) {
                    systemNotice.txtType = "";
                }
                // Routes by the suffix of txtType. A "tag" notice uses txt as the tag name, and
                // opens the tag preview when imageDetail is set or the tag square otherwise.
                if (systemNotice.txtType.endsWith("tag")) {
                    if (!TextUtils.isEmpty(systemNotice.txt)) {
                        if (!TextUtils.isEmpty(systemNotice.imageDetail)) {
                            PreviewTagActivity.launch(systemNotice.txt, systemNotice.imageDetail, systemNotice.activityType, systemNotice.metadata, String.valueOf(systemNotice.id));
                        } else {
                            RingRouter
                                    .instance()
                                    .build("/square/tagSquareActivity")
                                    .withString("topic", "#" + systemNotice.txt)
                                    .withString("activityMetaData", systemNotice.metadata)
                                    .withString("activityType", systemNotice.activityType)
                                    .navigate();
                        }
                    }
                } else if (systemNotice.txtType.endsWith("test")) {
                    RingRouter
                            .instance()
                            .build("/measure/MeasureHomeActivity")
                            .withBoolean("isFromPlant", true)
                            .navigate();

                } else if (systemNotice.txtType.endsWith("question")) {
                    // While a video match is running, a "question" notice only shows a toast
                    // instead of opening the video preview.
                    if (StApp.getInstance().getCall().isVideoMatchAlive()) {
                        ToastUtils.show("正在脸基尼匹配中");
                    } else {
                        RingRouter
                                .instance()
                                .build("/square/videoPlayPreviewActivity")
                                .withLong("postId", 0)
                                .withString("pageFrom", "QUESTION")
                                .withString("target", "")
                                .navigate();
                    }

                } else if (systemNotice.txtType.endsWith("url")) {
                    // A "url" notice carries its web address in txt. The page is opened with
                    // sharing and back support, and its id is passed as the banner id.
                    if (!TextUtils.isEmpty(systemNotice.txt)) {
                        H5IntentOther intentOther = new H5IntentOther();
                        intentOther.bannerId = String.valueOf(systemNotice.id);
                        intentOther.from = "off_txt";
                        RingRouter
                                .instance().build("/H5/H5Activity")
                                .withString("url", H5Helper.buildUrl(systemNotice.txt, null))
                                .withBoolean("isShare", true)
                                .withBoolean("support_back", true)
                                .withSerializable("key_intent_other", intentOther)
                                .navigate();
                    }
                }

                // Recorded for every image tap, including taps where no branch navigated.
                PlatformUBTRecorder.onEvent("clk", "RingOfficial_ActivityBanner", "reach_strategy_id", String.valueOf(systemNotice.reachStrategyId));
            });
        }
    }

    /**
     * Implemented by the host to handle long presses on text notices.
     */
    public interface onTextLongClick {
        void onLongClick(View view);
    }

    /**
     * Opens extendLink as a web page. Links containing "adwebstate=1" go to the ad H5 page; all
     * others go to the regular one, with sharing off.
     */
    private void jump(@NonNull SystemNotice systemNotice) {
        if (systemNotice.extendLink.contains("adwebstate=1")) {
            RingRouter
                    .instance()
                    .route("/H5/AdH5Activity")
                    .withString("url", H5Helper.buildUrl(systemNotice.extendLink, null))
                    .withBoolean("isShare", false)
                    .navigate();
        } else {
            RingRouter
                    .instance()
                    .build("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(systemNotice.extendLink, null))
                    .withBoolean("isShare", false)
                    .navigate();
        }
    }


    /**
     * jumpType 大于 100 的通知点击
     */
    private void newNoticeClick(SystemNotice item) {
        // Only jumpType 101 is handled: it opens the post detail with the publish tip shown.
        if (item.jumpType == 101) {
            RingRouter
                    .instance()
                    .build("/post/postDetailActivity")
                    .withLong("KEY_POST_ID", item.postId)
                    .withBoolean("show_publish_tip", true)
                    .withString("source", "")
                    .navigate();
        }
    }

    /**
     * Must be called before a text row can be long-pressed, since the long-click handler calls
     * this listener.
     */
    public void setOnTextLongClick(SystemItemNormal.onTextLongClick onTextLongClick) {
        this.onTextLongClick = onTextLongClick;
    }
}
