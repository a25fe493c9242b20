/*
 * Turns each "someone liked my post" notice into a list row. The row shows the actor's avatar and
 * pendant, a like line with an inline icon, the time, read-state colours and a preview of the
 * liked post: an image, a video cover, an audio length or shortened text. Tapping the row opens
 * the post detail screen with extras chosen by notice type, and tapping the avatar opens either
 * the user's own home tab or the actor's page. getProcessLikeContent and likeType build the
 * spanned like text. deleteItem and setReaded both write back to the local notice store through
 * the DAO fetched in the constructor, off the UI thread.
 */
package cn.syvefen.android.component.bell.notice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeLikeDao;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeLike;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.adapter.NoticeTextFactory;
import cn.syvefen.android.component.bell.util.BellHelper;
import cn.syvefen.android.component.bell.util.NewNoticeABUtils;
import cn.syvefen.android.lib.common.adapter.LoadMoreAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

/**
 * 类说明 帖子点赞列表
 *
 */
public class PostLikeListAdapter extends LoadMoreAdapter<NoticeLike> {

    private Context context;
    /**
     * Resolved once per adapter from the application context and passed as the tail text of every
     * like line.
     */
    private final String strPost = CornerStone.getContext().getString(R.string.c_bl_do_in_mypost);
    private final int TextLength = 7;
    /**
     * Obtained in the constructor and shared by deleteItem and setReaded, which both call it from
     * a background thread.
     */
    private NoticeLikeDao noticeLikeDao;
    /**
     * The 54 dp avatar size converted to pixels, scaled by 1.2 and truncated, so the pendant draws
     * larger than the avatar; for example, if the conversion gives 162 px, the pendant size is
     * 194.
     */
    private int pendantSize = (int) (ScreenUtils.dpToPx(54) * 1.2f);
    /**
     * The attachment thumbnail edge in pixels, used as both width and height when asking the
     * attachment for an image URL.
     */
    private int imgWidth;

    /**
     * The listener is passed to LoadMoreAdapter, which calls it when the list needs another page.
     */
    PostLikeListAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener listener) {
        super(context, listener);
        this.context = context;
        noticeLikeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeLikeDao();
        // COMPLEX_UNIT_DIP multiplies 50 by the display density; at density 2.75 this gives 137.5,
        // truncated to 137.
        imgWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, CornerStone.getContext().getResources().getDisplayMetrics());
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are recycled, so setData rebinds every view on each call and sets each
        // visibility explicitly rather than relying on the layout's defaults.
        return new MartianAdapterViewHolder<NoticeLike>(parent, R.layout.c_bl_item_notice_comment) {
            @Override
            public void setData(NoticeLike noticeLike) {
                super.setData(noticeLike);
                final Notice notice = noticeLike.notice;
                // The listener is replaced on every bind so it captures this row's notice. Setting
                // the title to color_4 on tap matches the colour used for read rows.
                itemView.setOnClickListener(v -> {
                    setTextColorRes(R.id.notice_comment_title, R.color.color_4);
                    // A like on a comment opens the post by targetPostId, scrolled to
                    // targetCommentId, with the actor as the target user.
                    if (notice.type == NoticeType.LIKE_POST_COMMENT) {
                        RingRouter.instance().route("/post/postDetailActivity")
                                .withLong("KEY_POST_ID", notice.targetPostId)
                                .withString("targetUserIdEcpt", notice.actorIdEcpt)
                                .withLong("targetCommentId", notice.targetCommentId)
                                .withString("source", "MESSAGE_TIP")
                                .withBoolean("commentAnonymous", (notice.type == NoticeType.COMMENT_ANONYMOUS_POST))
                                .withString("key_chatsource", "NOTICE_LIST")
                                .withBoolean("key_comment_bell", true)
                                .withBoolean("AT", true)
                                .navigate();
                    } else if (notice.type == NoticeType.COMMENT_AT) {
                        // Same extras as the comment-like branch, but the target user is
                        // targetIdEcpt instead of the actor.
                        RingRouter.instance().route("/post/postDetailActivity")
                                .withLong("KEY_POST_ID", notice.targetPostId)
                                .withString("targetUserIdEcpt", notice.targetIdEcpt)
                                .withLong("targetCommentId", notice.targetCommentId)
                                .withString("source", "MESSAGE_TIP")
                                .withBoolean("commentAnonymous", (notice.type == NoticeType.COMMENT_ANONYMOUS_POST))
                                .withString("key_chatsource", "NOTICE_LIST")
                                .withBoolean("key_comment_bell", true)
                                .withBoolean("AT", true)
                                .navigate();
                    } else if (notice.type == NoticeType.LIKE_POST) {
                        // A like on the post itself opens the post by targetId, with no target
                        // user or comment and AT set to false.
                        RingRouter.instance().route("/post/postDetailActivity")
                                .withLong("KEY_POST_ID", notice.targetId)
                                .withString("source", "MESSAGE_TIP")
                                .withBoolean("commentAnonymous", (notice.type == NoticeType.COMMENT_ANONYMOUS_POST))
                                .withString("key_chatsource", "NOTICE_LIST")
                                .withBoolean("key_comment_bell", true)
                                .withBoolean("AT", false)
                                .navigate();
                    } else {
                        // Any other type opens the post by targetId with the actor as the target
                        // user.
                        RingRouter.instance().route("/post/postDetailActivity")
                                .withLong("KEY_POST_ID", notice.targetId)
                                .withString("targetUserIdEcpt", notice.actorIdEcpt)
                                .withString("source", "MESSAGE_TIP")
                                .withBoolean("commentAnonymous", (notice.type == NoticeType.COMMENT_ANONYMOUS_POST))
                                .withString("key_chatsource", "NOTICE_LIST")
                                .withBoolean("key_comment_bell", true)
                                .withBoolean("AT", false)
                                .navigate();
                    }
                });
                final RingAvatarView avatarView = (RingAvatarView) getView(R.id.notice_comment_avatar);
                avatarView.setOnClickListener(v -> {
                    // The current user's id is the receiver of equals, so a null actor id compares
                    // false and opens the user page. The user's own avatar routes to home tab 3,
                    // with CLEAR_TOP and SINGLE_TOP so an existing home activity is brought
                    // forward instead of stacking a new one.
                    if (DataCenter.getUserIdEcpt().equals(notice.actorIdEcpt)) {
                        RingRouter.instance().route("/common/homepage")
                                .withInt("home_idex", 3)
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigate(AppListenerHelper.getTopActivity());
                    } else {
                        RingRouter.instance().route("/user/userHomeActivity")
                                .withString("KEY_USER_ID_ECPT", notice.actorIdEcpt)
                                .withString("KEY_SOURCE", "NOTICE_LIST")
                                .navigate();
                    }
                });
                // The state icon needs all three conditions: the new-notice experiment,
                // BellHelper's check and neverNotice equal to 1. Otherwise it is hidden, so a
                // recycled row never keeps an old icon.
                if (NewNoticeABUtils.inNewNotice() && BellHelper.showMsgNoticeState(notice) && notice.neverNotice == 1) {
                    getView(R.id.ivNoticeState).setVisibility(View.VISIBLE);
                } else {
                    getView(R.id.ivNoticeState).setVisibility(View.GONE);
                }
                TextView noticeTime = (TextView) getView(R.id.tv_notice_time);//设置时间
                noticeTime.setVisibility(View.VISIBLE);
                noticeTime.setText(DateUtils.getNoticeTimeStampString(notice.createTime));
                final TextView noticeTitle = (TextView) getView(R.id.notice_comment_title);
                final TextView noticeContent = (TextView) getView(R.id.notice_comment_content);//赞我的
                final TextView tv_content = (TextView) getView(R.id.tv_content);//帖子内容
                // A single watcher is kept per view, so recycled rows do not accumulate watchers.
                if (tv_content.getTag(R.id.tv_content) == null) {
                    EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(tv_content, (int) ScreenUtils.dpToPx(1.5f), 255);
                    tv_content.addTextChangedListener(emojiTextWatcher);
                    tv_content.setTag(R.id.tv_content, emojiTextWatcher);
                }
                final FrameLayout fl_attachment = (FrameLayout) getView(R.id.notice_comment_attachment);//图片、视频、音频
                final ImageView noticeCover = (ImageView) getView(R.id.notice_comment_cover);
                final ImageView noticePlay = (ImageView) getView(R.id.notice_comment_play);
                final TextView tvDuration = (TextView) getView(R.id.tv_duration);
                // The pendant is loaded before the avatar image is set on the same view.
                HeadKtHelper.loadAvatarPendant(notice.defendUrl, avatarView, pendantSize, null);
                HeadHelper.setNewAvatar(avatarView, notice.targetUserAvatarName, notice.targetUserAvatarColor);
                // Read rows use color_4 and unread rows use color_3. Both views are set in each
                // branch so that a recycled row does not keep the previous notice's colour.
                if (notice.read) {
                    noticeTitle.setTextColor(parent.getContext().getResources().getColor(R.color.color_4));
                    noticeContent.setTextColor(parent.getContext().getResources().getColor(R.color.color_4));
                } else {
                    noticeTitle.setTextColor(parent.getContext().getResources().getColor(R.color.color_3));
                    noticeContent.setTextColor(parent.getContext().getResources().getColor(R.color.color_3));
                }

                // The notice is stored on the avatar under key_data so other code holding the view
                // can read which notice it shows.
                avatarView.setTag(R.id.key_data, notice);
                // The praise string plus two spaces becomes the center part, which the generic
                // path bolds.
                String title = CornerStone.getContext().getString(R.string.c_bl_praise_only) + "  ";
                // A null prefix becomes "", so getProcessLikeContent substitutes the default
                // "somebody" name.
                SpannableString ss = getProcessLikeContent(notice.likeType, notice.prefix == null ? "" : notice.prefix, title, strPost);
                if (StringUtils.isEmpty(ss)) {
                    noticeContent.setVisibility(View.GONE);
                } else {
                    noticeContent.setVisibility(View.VISIBLE);
                    // Emoticon codes in the spanned text are replaced by images sized to the
                    // content view's text size.
                    noticeContent.setText(RingSmileUtils.getSmiledText(parent.getContext(), ss, (int) noticeContent.getTextSize()));
                }
                // the title has no text, so it stays hidden
                CharSequence name = null;
                if (StringUtils.isEmpty(name)) {
                    noticeTitle.setVisibility(View.GONE);
                } else {
                    noticeTitle.setVisibility(View.VISIBLE);
                    noticeTitle.setText(RingSmileUtils.getSmiledText(parent.getContext(), name, (int) noticeTitle.getTextSize()));
                }
                Attachment attachment = notice.attachmentsModel;
                if (attachment != null && attachment.type != null) {//展示帖子内容
                    // A single bitmap request, bound to the cover view, is reused by whichever
                    // attachment branch runs.
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(noticeCover).asBitmap();
                    if (!notice.read) {
                        noticeCover.setAlpha(1.0f);
                    }
                    // Each branch sets the play icon, duration text and cover visibility itself,
                    // because the same views serve all attachment types.
                    switch (notice.attachmentsModel.type) {
                        case IMAGE:
                            fl_attachment.setVisibility(View.VISIBLE);
                            fl_attachment.setBackgroundColor(CornerStone.getContext().getResources().getColor(R.color.transparent));
                            noticePlay.setVisibility(View.GONE);
                            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(5);
                            noticeCover.setVisibility(View.VISIBLE);
                            if (notice.read) {
                                // Read and unread rows load the same square URL of imgWidth by
                                // imgWidth. Both branches apply the rounding transform.
                                requestBuilder.load(notice.attachmentsModel.getImageUrl(imgWidth, imgWidth)).transforms(glideRoundTransform).into(noticeCover);
                            } else {
                                requestBuilder.load(notice.attachmentsModel.getImageUrl(imgWidth, imgWidth)).transform(glideRoundTransform).into(noticeCover);
                                noticeCover.setAlpha(1.0f);
                            }
                            noticePlay.setVisibility(View.GONE);
                            tvDuration.setVisibility(View.GONE);
                            break;
                        case VIDEO:
                            fl_attachment.setVisibility(View.VISIBLE);
                            fl_attachment.setBackground(CornerStone.getContext().getResources().getDrawable(R.drawable.c_bl_shape_video_bg));
                            // Video shows the first preview frame over the video background
                            // drawable, with the play icon on top.
                            requestBuilder.load(notice.attachmentsModel.getVideoFstPreviewImg()).into(noticeCover);
                            noticeCover.setVisibility(View.VISIBLE);
                            noticePlay.setVisibility(View.VISIBLE);
                            tvDuration.setVisibility(View.GONE);
                            break;
                        case AUDIO:
                            fl_attachment.setVisibility(View.VISIBLE);
                            fl_attachment.setBackgroundColor(CornerStone.getContext().getResources().getColor(R.color.transparent));
                            noticePlay.setVisibility(View.GONE);
                            tvDuration.setVisibility(View.VISIBLE);
                            // The length is the raw fileDuration followed by "s"; for example, 12
                            // becomes "12s".
                            tvDuration.setText(notice.attachmentsModel.fileDuration + "s");
                            noticeCover.setVisibility(View.VISIBLE);
                            // Audio has no cover, so a static voice icon is loaded through the
                            // same request.
                            requestBuilder.load(R.drawable.c_bl_icon_small_voice).into(noticeCover);
                            break;
                        default:
                            // Unknown attachment types hide the whole preview frame.
                            fl_attachment.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    fl_attachment.setVisibility(View.GONE);
                }
                // A text preview takes priority over media. If postContent is non-empty, the frame
                // is shown with text only, and the cover, play icon and duration are hidden even
                // if the switch above turned them on.
                if (!TextUtils.isEmpty(notice.postContent)) {
                    fl_attachment.setVisibility(View.VISIBLE);
                    tv_content.setVisibility(View.VISIBLE);
                    noticeCover.setVisibility(View.GONE);
                    noticePlay.setVisibility(View.GONE);
                    tvDuration.setVisibility(View.GONE);
                    // Text longer than 7 characters is cut to 7 plus "...". When a "[...]"
                    // emoticon code is present, the cut avoids splitting it.
                    if (notice.postContent.length() > 7) {
                        if (!notice.postContent.contains("[")) {
                            tv_content.setText(notice.postContent.substring(0, 7) + "...");
                        } else {
                            StringBuffer stringBuffer = new StringBuffer();
                            // minLength is the distance from the first "[" to the first "]", so
                            // the code occupies minLength + 1 characters.
                            int first = notice.postContent.indexOf("[");
                            int minLength = notice.postContent.indexOf("]") - first;
                            // When "]" is missing or comes before "[", minLength <= 0 and
                            // the plain 7-char cut is used.
                            if (minLength > 0) {
                                // The code does not fit within 7 characters, so the cut goes just
                                // before "[". For "hello[smile]x", first is 5, "]" is at 11 and
                                // minLength is 6; 5 > 0, so the result is "hello...".
                                if (first > 7 - (minLength + 1)) {
                                    tv_content.setText(notice.postContent.substring(0, Math.min(first, 7)) + "...");
                                } else {
                                    // The code fits, so the cut goes just after "]". For
                                    // "a[ok]bcdefg", first is 1 and minLength is 3; 1 is not
                                    // greater than 3, so second is min(5, 7) = 5 and the result is
                                    // "a[ok]...".
                                    int second = Math.min((first + (minLength + 1)), 7);
                                    stringBuffer.append(notice.postContent.substring(0, second) + "...");
                                    tv_content.setText(stringBuffer.toString());
                                }
                            } else {
                                tv_content.setText(notice.postContent.substring(0, 7) + "...");
                            }
                        }
                    } else {
                        // Text of 7 characters or fewer is shown whole.
                        tv_content.setText(notice.postContent);
                    }
                } else {
                    // Without post text, only the text view is hidden; the frame keeps the
                    // visibility chosen by the attachment branch.
                    tv_content.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Builds the "someone liked my post" line. With a positive likeType and experiment "1019" set
     * to 'a', it uses the reaction wording from likeType; otherwise it builds a generic line where
     * the "*" placeholder becomes an icon and center is bolded.
     */
    private SpannableString getProcessLikeContent(int likeType, String head, String center, String tail) {
        // The experiment value is read as a char; only 'a' selects the reaction wording, and a
        // likeType of 0 or less always uses the generic line.
        if (likeType > 0 && ExpCompact.getValue("1019", char.class) == 'a') {
            return likeType(likeType, head, tail);
        } else {
            head = (TextUtils.isEmpty(head) ? CornerStone.getContext().getString(R.string.c_bl_somebody_only) : head) + "  ";
            SpannableString spannableString = new SpannableString(head + "*" + center + tail);
            // start is the index of the second trailing space, so start + 1 is the "*" and start +
            // 2 begins center. For example, with head "Amy  " (length 5), start is 4, the icon
            // covers index 5 and the bold run begins at 6. The clamp to 0 cannot trigger once two
            // spaces are appended.
            int start = head.length() - 1 < 0 ? 0 : head.length() - 1;
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start + 2, start + 2 + center.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Icon 0 is the generic like icon. Bounds must be set to the intrinsic size, or the
            // ImageSpan has no size to draw and measure with.
            Drawable drawable = NoticeTextFactory.declareDrawable(CornerStone.getContext(), 0);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // The ImageSpan replaces exactly the one "*" character. Changing the separator or the
            // spacing in head shifts every offset here.
            spannableString.setSpan(span, start + 1, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }


    /**
     * Public and static, so it can be called without an adapter. head gets a fixed suffix ending
     * in two spaces, and the text becomes head, "*", a space, then the reaction.
     */
    public static SpannableString likeType(int likeType, String head, String reaction) {
        // A positive likeType outside 1 to 4 keeps reaction as the caller's text. That is strPost when
        // called from getProcessLikeContent.
        head = (TextUtils.isEmpty(head) ? CornerStone.getContext().getString(R.string.c_bl_somebody_only) : head) + "对我的瞬间表示  ";
        // Values 1 to 4 map to fixed reaction words, and the same likeType selects the icon
        // drawable below.
        switch (likeType) {
            case 1:
                reaction = "爱了";
                break;
            case 2:
                reaction = "围观";
                break;
            case 3:
                reaction = "吃瓜";
                break;
            case 4:
                reaction = "酸了";
                break;
        }
        // For example, with head "Amy", the suffixed head is 3 + 7 + 2 = 12 characters, start is
        // 11, the icon replaces the "*" at index 12, and index 13 is the space before the
        // reaction.
        SpannableString spannableString = new SpannableString(head + "* " + reaction);
        int start = head.length() - 1 < 0 ? 0 : head.length() - 1;
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start + 2, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The icon drawable is chosen by likeType, so each reaction shows its own image in place
        // of "*".
        Drawable drawable = NoticeTextFactory.declareDrawable(CornerStone.getContext(), likeType);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, start + 1, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //删除帖子点赞消息
    void deleteItem(NoticeLike noticeLike) {
        // The dialog cannot be dismissed by tapping outside; only the two buttons close it.
        new AlertDialog.Builder(context).setCancelable(false)
                .setPositiveButton(CornerStone.getContext().getString(R.string.c_bl_has_delete_confirm), (dialog, which) -> {
                    LoadingDialog.getInstance().show(CornerStone.getContext().getString(R.string.c_bl_has_deleting) + "...");
                    // The row is removed from the adapter on the UI thread before the database
                    // delete starts. The loading dialog is shown and dismissed around this
                    // synchronous removal.
                    remove(noticeLike);
                    LoadingDialog.getInstance().dismiss();
                    DialogUtils.y(context, CornerStone.getContext().getString(R.string.c_bl_has_delete_suc));
                    // The stored notice is deleted by id on a worker thread after the success
                    // message is shown.
                    RxUtils.runThread(cancel -> noticeLikeDao.deleteNotice(noticeLike.id));
                })
                .setNegativeButton(CornerStone.getContext().getString(R.string.c_bl_has_nodelete_pause), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setTitle(CornerStone.getContext().getString(R.string.c_bl_square_is_delete_inform)).show();
    }

    /**
     * Hands every item currently loaded in the adapter to setNoticesState on a worker thread; rows
     * not yet paged in are not included.
     */
    public void setReaded() {
        RxUtils.runThread(cancel -> noticeLikeDao.setNoticesState(getAllData()));
    }
}
