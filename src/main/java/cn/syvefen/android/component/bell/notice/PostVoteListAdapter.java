/*
 * Binds vote notices to list rows and handles actions on a row. OnCreateViewHolder returns a
 * holder whose setData reads the wrapped Notice. It sets the text colours for read or unread, the
 * time, the status icon, an attachment thumbnail chosen by type and a shortened post preview, and
 * it routes taps on the row and the avatar to other screens. deleteItem asks for confirmation,
 * removes the item from the adapter and then deletes its database row on a background thread.
 * setReaded hands every loaded item to the DAO on a background thread, and the DAO and pixel sizes
 * are set once in the constructor and shared by every row.
 */
package cn.syvefen.android.component.bell.notice;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeVoteDao;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeVote;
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
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

/**
 * Extends the load-more adapter so the list can ask its listener for further pages; each item is a
 * NoticeVote whose notice field holds the data that is shown.
 */
class PostVoteListAdapter extends LoadMoreAdapter<NoticeVote> {
    /**
     * DAO for vote notices, taken once from the shared notice database and used off the UI thread
     * by deleteItem and setReaded.
     */
    private NoticeVoteDao noticeVoteDao;
    private Context context;
    /**
     * Avatar pendant size in pixels, which is 54dp scaled by 1.2; for example, when 54dp is 162 px
     * the result is 194 px.
     */
    private int pendantSize;
    /**
     * Side of the square image requested for picture attachments, which is 50dp in pixels, for
     * example 150 px at a display density of 3.
     */
    private int imgWidth;
    /**
     * Number of leading characters of the post text kept before "..." is added in the row preview.
     */
    private final int TextLength = 7;


    /**
     * These strings are static final, so they are resolved once when the class loads and keep that
     * value afterwards.
     */
    private static final String TEXT_ITEM_CONTENT_PREFIX = ViewTools.getResourceStr(R.string.c_bl_app_give_it_to_me);
    private static final String TEXT_ITEM_CONTENT_SUFFIX = ViewTools.getResourceStr(R.string.c_bl_app_le);
    private static final String TEXT_SOMEBODY_ONLY = ViewTools.getResourceStr(R.string.c_bl_somebody_only);

    /**
     * Sizes are converted to pixels once here, so each bind reuses them instead of recomputing.
     */
    PostVoteListAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener loadMoreListener){
        super(context,loadMoreListener);
        pendantSize = (int) (ScreenUtils.dpToPx(54) * 1.2f);
        this.context = context;
        noticeVoteDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeVoteDao();
        imgWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, CornerStone.getContext().getResources().getDisplayMetrics());
    }


    /**
     * Joins pre, two spaces, noticeContent and suffix, and makes only the noticeContent part bold.
     * startIndex is the index of the second space, so the span runs from startIndex+1 to
     * startIndex+1+noticeContent.length(). For example, with pre "ab" and content "xyz" the text
     * starts "ab  xyz", startIndex is 3 and indices 4 to 7 are bold. noticeContent must not be
     * null, because its length is read.
     */
    private SpannableString getProcessVoteContent(String pre,String noticeContent, String suffix) {
        StringBuilder stringBuilder  = new StringBuilder();
        stringBuilder.append(pre).append("  ");
        int startIndex = (stringBuilder.length() - 1 ) < 0  ? 0 : stringBuilder.length() - 1;
        stringBuilder.append(noticeContent).append(suffix);
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),startIndex+ 1, ( startIndex+ noticeContent.length() +1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses the comment-notice layout, and setData runs on every bind of a recycled
        // row, so visibility and colours are assigned again each time rather than taken from the
        // layout.
        return new MartianAdapterViewHolder<NoticeVote>(parent, R.layout.c_bl_item_notice_comment){
            @SuppressLint("SetTextI18n")
            @Override
            public void setData(NoticeVote noticeTemp  ) {
                super.setData(noticeTemp);
                // The lambdas below capture the notice bound at this moment, and a later rebind
                // installs new listeners for the new item.
                final Notice notice = noticeTemp.notice;
                // A tap gives the title the read colour at once and opens the post detail. Comment
                // likes and comment mentions open targetPostId with AT true, passing the actor and
                // the target respectively as targetUserIdEcpt; every other type opens targetId
                // with the actor and AT false.
                itemView.setOnClickListener(v -> {
                    setTextColorRes(R.id.notice_comment_title, R.color.color_4);
                    if (notice.type == NoticeType.LIKE_POST_COMMENT){
                        RingRouter.instance().route("/post/postDetailActivity")
                                .withLong("KEY_POST_ID", notice.targetPostId)
                                .withString("targetUserIdEcpt", notice.actorIdEcpt)
                                .withString("source", "MESSAGE_TIP")
                                .withBoolean("commentAnonymous", notice.type == NoticeType.COMMENT_ANONYMOUS_POST)
                                .withBoolean("AT", true)
                                .navigate();
                    } else if (notice.type == NoticeType.COMMENT_AT) {
                        RingRouter.instance().route("/post/postDetailActivity")
                                .withLong("KEY_POST_ID", notice.targetPostId)
                                .withString("targetUserIdEcpt", notice.targetIdEcpt)
                                .withString("source", "MESSAGE_TIP")
                                .withBoolean("commentAnonymous", notice.type == NoticeType.COMMENT_ANONYMOUS_POST)
                                .withBoolean("AT", true)
                                .navigate();
                    } else {
                        RingRouter.instance().route("/post/postDetailActivity")
                                .withLong("KEY_POST_ID", notice.targetId)
                                .withString("targetUserIdEcpt", notice.actorIdEcpt)
                                .withString("source", "MESSAGE_TIP")
                                .withBoolean("commentAnonymous", notice.type == NoticeType.COMMENT_ANONYMOUS_POST)
                                .withBoolean("AT", false)
                                .navigate();
                    }
                });
                RingAvatarView avatar = getView(R.id.notice_comment_avatar);
                // When the actor is the current user, tapping the avatar opens the home page at
                // tab index 3 from the top activity with CLEAR_TOP and SINGLE_TOP. Otherwise it
                // opens the actor's profile with NOTICE_LIST as the source.
                avatar.setOnClickListener( v -> {
                    if(DataCenter.getUserIdEcpt().equals(notice.actorIdEcpt)){
                        RingRouter.instance().route("/common/homepage")
                                .withInt("home_idex", 3)
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigate(AppListenerHelper.getTopActivity());
                    }else {
                        RingRouter.instance().route("/user/userHomeActivity")
                                .withString("KEY_USER_ID_ECPT", notice.actorIdEcpt)
                                .withString("KEY_SOURCE", "NOTICE_LIST")
                                .navigate();
                    }
                });
                // The status icon shows only when the new-notice check passes, BellHelper allows a
                // state for this notice and neverNotice equals 1; every other case hides it, so a
                // recycled row does not keep it.
                if(NewNoticeABUtils.inNewNotice() && BellHelper.showMsgNoticeState(notice) && notice.neverNotice == 1){
                    getView(R.id.ivNoticeState).setVisibility(View.VISIBLE);
                }else{
                    getView(R.id.ivNoticeState).setVisibility(View.GONE);
                }
                // The time view is made visible on each bind and shows createTime formatted by
                // DateUtils for notices.
                TextView readStatus = getView(R.id.tv_notice_time);
                readStatus.setVisibility(View.VISIBLE);
                readStatus.setText(DateUtils.getNoticeTimeStampString(notice.createTime));
                TextView noticeTitle = getView(R.id.notice_comment_title);
                TextView noticeContent = getView(R.id.notice_comment_content);
                TextView tvContent = getView(R.id.tv_content);
                FrameLayout fraAttachmentContainer = getView(R.id.notice_comment_attachment);
                ImageView imgAttachmentCover = getView(R.id.notice_comment_cover);
                ImageView imgPostSquareVideoPlay = getView(R.id.notice_comment_play);
                TextView duration = getView(R.id.tv_duration);
                // The pendant is loaded first, then the avatar name and colour from the notice are
                // applied to the same view.
                HeadKtHelper.loadAvatarPendant(notice.defendUrl, avatar, pendantSize, null);
                HeadHelper.setNewAvatar(avatar, notice.targetUserAvatarName, notice.targetUserAvatarColor);
                // Read notices use color_4 and unread ones color_3 for both title and content;
                // color_4 is the same colour the click handler applies.
                if (notice.read) {
                    noticeTitle.setTextColor(parent.getContext().getResources().getColor(R.color.color_4));
                    noticeContent.setTextColor(parent.getContext().getResources().getColor(R.color.color_4));

                } else {
                    noticeTitle.setTextColor(parent.getContext().getResources().getColor(R.color.color_3));
                    noticeContent.setTextColor(parent.getContext().getResources().getColor(R.color.color_3));

                }
                // Stores the notice on the avatar view under key_data, so code that holds only the
                // view can get back to the notice.
                avatar.setTag(R.id.key_data, notice);
                // Empty content hides the line; otherwise emoji tags in it are rendered at the
                // view's current text size.
                if (StringUtils.isEmpty(notice.content)) {
                    noticeContent.setVisibility(View.GONE);
                } else {
                    noticeContent.setVisibility(View.VISIBLE);
                    noticeContent.setText(RingSmileUtils.getSmiledText(parent.getContext(), notice.content, (int) noticeContent.getTextSize()));
                }

                if (StringUtils.isEmpty(null)) {
                    noticeTitle.setVisibility(View.GONE);
                } else {
                    noticeTitle.setVisibility(View.VISIBLE);
                    noticeTitle.setText(RingSmileUtils.getSmiledText(parent.getContext(), null, (int) noticeTitle.getTextSize()));
                }

                // The attachment box depends on the attachment type, and it is hidden when there
                // is no model or no type, though the post preview below can show it again.
                if(notice.attachmentsModel!=null && notice.attachmentsModel.type!=null){
                    // One bitmap request is built on the cover view and shared by the branches;
                    // Glide ties the request to that view, so a reused row replaces its earlier
                    // load.
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(imgAttachmentCover).asBitmap();
                    // Unread rows always get full opacity on the cover.
                    if(!notice.read){
                        imgAttachmentCover.setAlpha(1.0f);
                    }
                    switch (notice.attachmentsModel.type) {
                        // Pictures get a transparent box, a square URL of imgWidth pixels, 5-unit
                        // rounded corners, and no play icon or duration.
                        case IMAGE:
                            fraAttachmentContainer.setVisibility(View.VISIBLE);
                            fraAttachmentContainer.setBackgroundColor(CornerStone.getContext().getResources().getColor(R.color.transparent));

                            imgPostSquareVideoPlay.setVisibility(View.GONE);
                            GlideRoundTransform roundTransform=new GlideRoundTransform(5);
                            imgAttachmentCover.setVisibility(View.VISIBLE);
                            if(notice.read){
                                requestBuilder
                                        .load(notice.attachmentsModel.getImageUrl(imgWidth, imgWidth))
                                        .transforms(roundTransform)
                                        .into(imgAttachmentCover);
                            }else{
                                requestBuilder
                                        .load(notice.attachmentsModel.getImageUrl(imgWidth, imgWidth))
                                        .transform(roundTransform)
                                        .into(imgAttachmentCover);
                                imgAttachmentCover.setAlpha(1.0f);
                            }

                            imgPostSquareVideoPlay.setVisibility(View.GONE);

                            duration.setVisibility(View.GONE);
                            break;
                        // Videos show the first preview frame on the video background shape with
                        // the play icon visible.
                        case VIDEO:
                            fraAttachmentContainer.setVisibility(View.VISIBLE);
                            fraAttachmentContainer.setBackground(CornerStone.getContext().getResources().getDrawable(R.drawable.c_bl_shape_video_bg));
                            requestBuilder.load(notice.attachmentsModel.getVideoFstPreviewImg()).into(imgAttachmentCover);

                            imgAttachmentCover.setVisibility(View.VISIBLE);
                            imgPostSquareVideoPlay.setVisibility(View.VISIBLE);
                            duration.setVisibility(View.GONE);
                            break;
                        // Audio shows a fixed voice icon and the length in seconds; for example, a
                        // fileDuration of 12 shows "12s".
                        case AUDIO:
                            fraAttachmentContainer.setVisibility(View.VISIBLE);
                            fraAttachmentContainer.setBackgroundColor(CornerStone.getContext().getResources().getColor(R.color.transparent));

                            imgPostSquareVideoPlay.setVisibility(View.GONE);
                            duration.setVisibility(View.VISIBLE);
                            duration.setText(notice.attachmentsModel.fileDuration + "s");

                            imgAttachmentCover.setVisibility(View.VISIBLE);
                            requestBuilder.load(R.drawable.c_bl_icon_small_voice).into(imgAttachmentCover);
                            break;
                        // Any other attachment type hides the box.
                        default:
                            fraAttachmentContainer.setVisibility(View.GONE);
                    }
                }else{
                    fraAttachmentContainer.setVisibility(View.GONE);
                }

                // A post text preview takes over the box: the box is made visible and the cover,
                // play icon and duration are hidden, which overrides what the attachment switch
                // set.
                if(!TextUtils.isEmpty(notice.postContent)){
                    fraAttachmentContainer.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.VISIBLE);
                    imgAttachmentCover.setVisibility(View.GONE);
                    imgPostSquareVideoPlay.setVisibility(View.GONE);
                    duration.setVisibility(View.GONE);

                    // Shorten the post preview without cutting through a "[...]" emoji tag
                    if(notice.postContent.length()>TextLength){
                        // Without any "[", the first 7 characters are kept; for example,
                        // "abcdefghij" becomes "abcdefg...".
                        if(!notice.postContent.contains("[")){
                            tvContent.setText(notice.postContent.substring(0,TextLength)+"...");
                        }else {
                            int start=notice.postContent.indexOf("[");
                            // zoomLen is the distance from the first "[" to the first "]"; when it
                            // is zero or negative (no "]" after the first "["), the text is cut at
                            // 7 characters.
                            int zoomLen=notice.postContent.indexOf("]")-start;
                            if(zoomLen>0){
                                // When the first tag would end past TextLength, that is when
                                // start+zoomLen+1 > 7, the cut falls just before the "[", and
                                // otherwise it ends right after the "]". For "ab[smile]cdefg",
                                // start is 2 and zoomLen is 6, so "ab..." is shown. For
                                // "[ok]abcdefgh", start is 0 and zoomLen is 3, so "[ok]..." is
                                // shown. Only the first tag is checked.
                                if(start>TextLength-zoomLen-1){
                                    tvContent.setText(notice.postContent.substring(0, Math.min(start, TextLength))+"...");
                                }else {
                                    tvContent.setText(notice.postContent.substring(0,Math.min(start+zoomLen+1,TextLength))+"...");
                                }
                            }else {
                                tvContent.setText(notice.postContent.substring(0,TextLength)+"...");
                            }
                        }
                    }else {
                        // Text of 7 characters or fewer is shown whole, as plain text without
                        // emoji rendering.
                        tvContent.setText(notice.postContent);
                    }
                }else{
                    // With no post text, only the preview line is hidden, and the attachment box
                    // keeps the state set above.
                    tvContent.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Shows a confirmation dialog that back and outside taps cannot dismiss. On confirm, the item
     * leaves the adapter and a success message appears at once, and afterwards the row with the
     * same id is deleted on a background thread. Cancel only closes the dialog.
     */
    void deleteItem(NoticeVote noticeTemp) {
        new AlertDialog.Builder(context).setCancelable(false)
                .setPositiveButton(CornerStone.getContext().getString(R.string.c_bl_has_delete_confirm), (dialog, which) -> {
                    LoadingDialog.getInstance().show(CornerStone.getContext().getString(R.string.c_bl_has_deleting) + "...");
                    remove(noticeTemp);
                    LoadingDialog.getInstance().dismiss();
                    DialogUtils.y(context, CornerStone.getContext().getString(R.string.c_bl_has_delete_suc));
                    RxUtils.runThread(o -> noticeVoteDao.deleteNotice(noticeTemp.id));
                })
                .setNegativeButton(CornerStone.getContext().getString(R.string.c_bl_has_nodelete_pause), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setTitle(CornerStone.getContext().getString(R.string.c_bl_square_is_delete_inform)).show();
    }

    /**
     * Passes every item currently in the adapter to setNoticesState on a background thread; pages
     * not yet loaded are not included.
     */
    public void setReaded(){
        RxUtils.runThread(o -> noticeVoteDao.setNoticesState(getAllData()));
    }
}
