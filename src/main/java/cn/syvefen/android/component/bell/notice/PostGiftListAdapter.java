/*
 * Binds gift notices into rows of a load-more list and handles what the user can do with each row.
 * Each bind rebuilds the whole row from the notice: avatar and pendant, time, read or unread
 * colours, any attachment preview, and either a thank button or a short excerpt of the post. Row
 * clicks open the post, and avatar clicks open the actor's profile or the user's own home tab.
 * Thanking, deleting and marking rows as read each change the in-memory list or views first. The
 * matching write to the notice gift table then runs on a background thread through RxUtils.
 */
package cn.syvefen.android.component.bell.notice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeGift;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.util.BellHelper;
import cn.syvefen.android.component.bell.util.NewNoticeABUtils;
import cn.syvefen.android.lib.common.adapter.LoadMoreAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

class PostGiftListAdapter extends LoadMoreAdapter<NoticeGift> {
    /**
     * Used to build the delete dialog and inflate the toast. The thank callback also checks it for
     * null before touching the row.
     */
    private Context context;
    /**
     * Taken once from the notice database singleton when the adapter is built. Every call on it
     * here is wrapped in RxUtils.runThread, so database writes stay off the main thread.
     */
    private NoticeGiftDao noticeGiftDao;

    /**
     * Most characters of post text shown in a thanked row before "..." is added.
     */
    private final int TextLength = 7;
    /**
     * Pendant size is 54dp scaled up by 1.2, e.g. 54dp at density 3 is 162px, times 1.2 is 194.4,
     * stored as 194.
     */
    private int pendantSize = (int) (ScreenUtils.dpToPx(54f) * 1.2f);
    /**
     * Requested width and height for image previews: 50dp in pixels from the app context's display
     * metrics, e.g. 150px at density 3.
     */
    private int imgWidth;

    PostGiftListAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener onLoadMoreListener) {
        super(context, onLoadMoreListener);
        this.context = context;
        noticeGiftDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeGiftDao();
        imgWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, CornerStone.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Builds "head" plus two spaces, then the gift name and the count, and bolds only the gift
     * name. With head "Amy", str is "Amy  " (length 5), start is 4 and startPos 5, so the bold
     * span covers index 5 up to 5 plus the name's length.
     */
    private SpannableString getProcessGiftContent(String head, String giftName, String count) {
        String str = head + "  ";
        SpannableString spanString = new SpannableString(str + giftName + count);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        int start = str.length() - 1 < 0 ? 0 : str.length() - 1;
        int startPos = start + 1;
        int endPos = startPos + giftName.length();
        spanString.setSpan(styleSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are reused, so setData sets the visibility of every view on each bind rather
        // than relying on earlier state.
        return new MartianAdapterViewHolder<NoticeGift>(parent, R.layout.c_bl_item_notice_comment) {
            @Override
            public void setData(NoticeGift noticeGift) {
                super.setData(noticeGift);
                Notice notice = noticeGift.notice;
                // Clicking a row greys its title, then opens the post detail screen. For a liked
                // post comment it passes targetPostId and the actor with AT true. For a comment
                // mention it passes targetPostId and the target user with AT true. Every other
                // type passes targetId and the actor with AT false.
                itemView.setOnClickListener(v -> {
                    setTextColorRes(R.id.notice_comment_title, R.color.color_4);
                    if (notice.type == NoticeType.LIKE_POST_COMMENT) {
                        RingRouter.instance()
                                .route("/post/postDetailActivity")
                                .withLong("KEY_POST_ID", notice.targetPostId)
                                .withString("targetUserIdEcpt", notice.actorIdEcpt)
                                .withString("source", "MESSAGE_TIP")
                                .withBoolean("commentAnonymous", notice.type == NoticeType.COMMENT_ANONYMOUS_POST)
                                .withBoolean("AT", true)
                                .navigate();
                    } else if (notice.type == NoticeType.COMMENT_AT) {
                        RingRouter.instance()
                                .route("/post/postDetailActivity")
                                .withLong("KEY_POST_ID", notice.targetPostId)
                                .withString("targetUserIdEcpt", notice.targetIdEcpt)
                                .withString("source", "MESSAGE_TIP")
                                .withBoolean("commentAnonymous", notice.type == NoticeType.COMMENT_ANONYMOUS_POST)
                                .withBoolean("AT", true)
                                .navigate();
                    } else {
                        RingRouter.instance()
                                .route("/post/postDetailActivity")
                                .withLong("KEY_POST_ID", notice.targetId)
                                .withString("targetUserIdEcpt", notice.actorIdEcpt)
                                .withString("source", "MESSAGE_TIP")
                                .withBoolean("commentAnonymous", notice.type == NoticeType.COMMENT_ANONYMOUS_POST)
                                .withBoolean("AT", false)
                                .navigate();
                    }
                });

                RingAvatarView expressionView = (RingAvatarView) getView(R.id.notice_comment_avatar);
                // If the actor is the signed-in user, this goes back to the home screen on tab
                // index 3, from the top activity, with single-top and clear-top flags. Any other
                // actor opens that user's profile page, tagged with the notice list as its source.
                expressionView.setOnClickListener(v -> {
                    if (DataCenter.getUserIdEcpt().equals(notice.actorIdEcpt)) {
                        RingRouter.instance().route("/common/homepage").withInt("home_idex", 3).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate(AppListenerHelper.getTopActivity());
                    } else {
                        RingRouter.instance().route("/user/userHomeActivity")
                                .withString("KEY_USER_ID_ECPT", notice.actorIdEcpt)
                                .withString("KEY_SOURCE", "NOTICE_LIST")
                                .navigate();
                    }
                });

                // The notice-state icon shows only when all three checks pass: the new-notice
                // experiment is on, BellHelper allows it for this notice, and neverNotice equals
                // 1.
                if (NewNoticeABUtils.inNewNotice() && BellHelper.showMsgNoticeState(notice) && notice.neverNotice == 1) {
                    getView(R.id.ivNoticeState).setVisibility(View.VISIBLE);
                } else {
                    getView(R.id.ivNoticeState).setVisibility(View.GONE);
                }

                TextView tvNoticeTime = (TextView) getView(R.id.tv_notice_time);
                tvNoticeTime.setVisibility(View.VISIBLE);
                tvNoticeTime.setText(DateUtils.getNoticeTimeStampString(notice.createTime));
                TextView titleView = (TextView) getView(R.id.notice_comment_title);
                TextView descView = (TextView) getView(R.id.notice_comment_content);
                TextView content = (TextView) this.getView(R.id.tv_content);
                FrameLayout attachmentsView = (FrameLayout) getView(R.id.notice_comment_attachment);
                ImageView imgView = (ImageView) getView(R.id.notice_comment_cover);
                ImageView videoBtn = (ImageView) getView(R.id.notice_comment_play);
                TextView tvDuration = (TextView) getView(R.id.tv_duration);
                TextView tvBusinessType = (TextView) getView(R.id.ivChat);
                HeadKtHelper.loadAvatarPendant(notice.defendUrl, expressionView, pendantSize, null);
                HeadHelper.setNewAvatar(expressionView, notice.targetUserAvatarName, notice.targetUserAvatarColor);
                // Read rows get the colour_s_18 text colour and unread rows colour_s_03. Both
                // branches set both views, so a reused holder never keeps the previous row's
                // colour.
                if (notice.read) {
                    titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_18));
                    descView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_18));
                } else {
                    titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_03));
                    descView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_03));
                }
                // Stores the notice on the avatar under key_data, so code holding only the view
                // can get the notice back.
                expressionView.setTag(R.id.key_data, notice);
                if (StringUtils.isEmpty(notice.content)) {
                    descView.setVisibility(View.GONE);
                } else {
                    descView.setVisibility(View.VISIBLE);
                    // Turns emoticon codes in the notice text into images sized to the
                    // description's text size.
                    Spannable sequence = RingSmileUtils.getSmiledText(parent.getContext(), notice.content, (int) descView.getTextSize());
                    descView.setText(sequence);
                }
                String data = null;
                // With no title text, the description may wrap to two lines and the title is
                // hidden. Otherwise the description is one line under a visible title.
                if (StringUtils.isEmpty(data)) {
                    descView.setMaxLines(2);
                    descView.setSingleLine(false);
                    titleView.setVisibility(View.GONE);
                } else {
                    descView.setMaxLines(1);
                    descView.setSingleLine(true);
                    titleView.setVisibility(View.VISIBLE);
                    Spannable sequence = RingSmileUtils.getSmiledText(parent.getContext(), data, (int) titleView.getTextSize());
                    titleView.setText(sequence);
                }
                // The attachment preview depends on the attachment type. A missing model or null
                // type hides the frame, and so do types other than image, video and audio.
                if (notice.attachmentsModel != null && notice.attachmentsModel.type != null) {
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(imgView).asBitmap();
                    if (!notice.read) {
                        imgView.setAlpha(1f);
                    }
                    switch (notice.attachmentsModel.type) {
                        case IMAGE:
                            attachmentsView.setVisibility(View.VISIBLE);
                            attachmentsView.setBackgroundColor(CornerStone.getContext().getResources().getColor(R.color.transparent));
                            videoBtn.setVisibility(View.GONE);
                            // Image previews load a URL sized to imgWidth square and are drawn
                            // with rounded corners of radius 5.
                            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(5);
                            imgView.setVisibility(View.VISIBLE);
                            if (notice.read) {
                                requestBuilder
                                        .load(notice.attachmentsModel.getImageUrl(imgWidth, imgWidth))
                                        .transforms(glideRoundTransform)
                                        .into(imgView);
                            } else {
                                requestBuilder
                                        .load(notice.attachmentsModel.getImageUrl(imgWidth, imgWidth))
                                        .transform(glideRoundTransform)
                                        .into(imgView);
                                imgView.setAlpha(1f);
                            }
                            videoBtn.setVisibility(View.GONE);
                            tvDuration.setVisibility(View.GONE);
                            break;
                        case VIDEO:
                            attachmentsView.setVisibility(View.VISIBLE);
                            // Video previews show the first preview frame on the video background
                            // shape, with the play button visible.
                            attachmentsView.setBackground(CornerStone.getContext().getResources().getDrawable(R.drawable.c_bl_shape_video_bg));
                            requestBuilder
                                    .load(notice.attachmentsModel.getVideoFstPreviewImg())
                                    .into(imgView);
                            imgView.setVisibility(View.VISIBLE);
                            videoBtn.setVisibility(View.VISIBLE);
                            tvDuration.setVisibility(View.GONE);
                            break;
                        case AUDIO:
                            attachmentsView.setVisibility(View.VISIBLE);
                            attachmentsView.setBackgroundColor(CornerStone.getContext().getResources().getColor(R.color.transparent));
                            videoBtn.setVisibility(View.GONE);
                            tvDuration.setVisibility(View.VISIBLE);
                            // Audio previews show a fixed voice icon and the file duration in
                            // seconds, e.g. a duration of 12 shows "12s".
                            tvDuration.setText(notice.attachmentsModel.fileDuration + "s");

                            imgView.setVisibility(View.VISIBLE);

                            requestBuilder.load(R.drawable.c_bl_icon_small_voice)
                                    .into(imgView);

                            break;
                        default:
                            attachmentsView.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    attachmentsView.setVisibility(View.GONE);
                }
                // The thank state decides what the attachment area finally shows, and it overrides
                // the preview set above. An unthanked gift shows only the thank button there, with
                // the image, play button, duration and excerpt hidden.
                if (!noticeGift.thank) {
                    attachmentsView.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                    imgView.setVisibility(View.GONE);
                    videoBtn.setVisibility(View.GONE);
                    tvDuration.setVisibility(View.GONE);
                    tvBusinessType.setVisibility(View.VISIBLE);
                    tvBusinessType.setText(R.string.c_bl_thank_str);
                    tvBusinessType.setOnClickListener(view1 -> {
                        // Sends the thanks with a user id derived from the actor's encrypted id
                        // and the post id as a string. An error shows the server's message as a
                        // toast and leaves the row unchanged.
                        NoticeService.thankPostiftNotice(DataCenter.genUserIdFromEcpt(notice.actorIdEcpt),
                                String.valueOf(notice.targetPostId),
                                new IHttpCallback<Object>() {
                                    @Override
                                    public void onError(int errCode, String errMsg) {
                                        ToastUtils.show(errMsg);
                                    }

                                    @Override
                                    public void onNext(Object object) {
                                        // Stops if the adapter's context is null, so no toast is
                                        // shown and no row is updated.
                                        if (context == null) {
                                            return;
                                        }
                                        showSendSuccessToast();
                                        // The in-memory flags must change before
                                        // notifyItemChanged. The rebind then takes the thanked
                                        // branch, which hides the button. After that, the read and
                                        // thanked state is saved to the database in the
                                        // background.
                                        notice.read = true;
                                        noticeGift.thank = true;
                                        notifyItemChanged(getAdapterPosition());
                                        RxUtils.runThread(aBoolean -> noticeGiftDao.setReadAndThankNotice(noticeGift.id, notice, true));
                                    }
                                });
                    });
                } else {
                    // A thanked gift with post text shows a short excerpt instead of media or the
                    // button. With no post text, the excerpt and button are both hidden.
                    if (!TextUtils.isEmpty(notice.postContent)) {
                        attachmentsView.setVisibility(View.VISIBLE);
                        content.setVisibility(View.VISIBLE);
                        imgView.setVisibility(View.GONE);
                        videoBtn.setVisibility(View.GONE);
                        tvDuration.setVisibility(View.GONE);
                        tvBusinessType.setVisibility(View.GONE);

                        // Text longer than TextLength is cut. If an emoticon code in brackets
                        // starts early enough to fit whole, the cut keeps it whole; otherwise the
                        // cut falls before the bracket.
                        if (notice.postContent.length() > 7) {
                            if (notice.postContent.contains("[")) {
                                int emotionIndex = notice.postContent.indexOf("[");
                                // emotionLength uses the first "]" in the whole text, so a missing
                                // "]" or one before the "[" gives zero or less. In that case the
                                // code falls through to a plain 7-character cut.
                                int emotionLength = notice.postContent.indexOf("]") - emotionIndex;
                                if (emotionLength > 0) {
                                    emotionLength = emotionLength + 1;
                                    // Example: "ab[smile]cd" gives index 2, length 6+1=7, and 2 >
                                    // 0, so it shows "ab...". Another: "[ok]abcdefg" gives index
                                    // 0, length 4, and 0 > 3 is false, so it shows "[ok]...".
                                    if (emotionIndex > (TextLength - emotionLength)) {//剩余不够表情的位置
                                        String str = notice.postContent.substring(0, Math.min(emotionIndex, TextLength)) + "...";
                                        content.setText(str);
                                    } else {
                                        String str = notice.postContent.substring(0,
                                                Math.min((emotionIndex + emotionLength), TextLength)) + "...";//防止超出文本长度
                                        content.setText(str);
                                    }
                                    // Leaves setData once the excerpt is set. Nothing follows in
                                    // the method, so no later binding is skipped.
                                    return;
                                }
                            }
                            // Plain cut to the first TextLength characters, e.g. "abcdefghij"
                            // becomes "abcdefg...".
                            content.setText(notice.postContent.substring(0, TextLength) + "...");
                        } else {
                            content.setText(notice.postContent);
                        }

                    } else {
                        content.setVisibility(View.GONE);
                        tvBusinessType.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * Asks for confirmation in a dialog that can't be cancelled by tapping outside. On confirm,
     * the loading dialog is shown and dismissed around the in-memory remove on the same thread,
     * then a success dialog appears. Only after that is the notice deleted from the table in the
     * background. The negative button just closes the dialog.
     */
    void deleteItem(NoticeGift noticeGift) {
        new AlertDialog.Builder(context).setCancelable(false)
                .setPositiveButton(CornerStone.getContext().getString(R.string.c_bl_has_delete_confirm), (dialogInterface, i) -> {
                    LoadingDialog.getInstance().show(CornerStone.getContext().getString(R.string.c_bl_has_deleting) + "...");
                    remove(noticeGift);
                    LoadingDialog.getInstance().dismiss();
                    DialogUtils.y(context, CornerStone.getContext().getString(R.string.c_bl_has_delete_suc));
                    RxUtils.runThread(aBoolean -> noticeGiftDao.deleteNotice(noticeGift.id));
                })
                .setNegativeButton(CornerStone.getContext().getString(R.string.c_bl_has_nodelete_pause), (dialog, which) -> dialog.dismiss())
                .setTitle(CornerStone.getContext().getString(R.string.c_bl_square_is_delete_inform))
                .show();
    }

    /**
     * Passes every item now held by the adapter to the DAO in the background. Items and views in
     * memory keep their read flags, so rows change colour only after they are bound again.
     */
    public void setReaded() {
        RxUtils.runThread(aBoolean -> noticeGiftDao.setNoticesState(getAllData()));
    }

    /**
     * Builds the toast shown after a successful thank from a custom layout.
     */
    private void showSendSuccessToast() {
        View toastView = LayoutInflater.from(context).inflate(R.layout.c_bl_layout_view_toast_send_gift_success, null);

        LinearLayout llWhole = (LinearLayout) toastView.findViewById(R.id.llWhole);
        // The layout is inflated with no parent, so its root has no layout params yet. The width
        // of 204dp is applied in a posted task, which runs once the view is attached and has
        // params.
        llWhole.post(() -> {
            ViewGroup.LayoutParams layoutParams = llWhole.getLayoutParams();
            layoutParams.width = Dp2pxUtils.dip2px(204f);
            llWhole.setLayoutParams(layoutParams);
        });

        TextView tvMessage = (TextView) toastView.findViewById(R.id.tvMessage);
        // Fixed message confirming that thanks were sent to the other user. The toast is shown
        // centred on screen.
        tvMessage.setText("已向对方表达感谢");

        ToastUtils.show(context, toastView, Gravity.CENTER);
    }
}
