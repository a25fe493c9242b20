/*
 * Binds folded notices into list rows and acts on them. For each row, the view holder picks a
 * click destination by notice type, loads the avatar and pendant, and colours text by read state.
 * It also builds a styled summary through getFoldBubbleContent or getProcessLikeContent, and shows
 * a post excerpt cut to about seven characters. deleteItem removes a row from the list as soon as
 * the user confirms, then deletes it from the fold table on a background thread. setReaded hands
 * every loaded item to that same table off the main thread, through the DAO fetched once in the
 * constructor.
 */
package cn.syvefen.android.component.bell.notice;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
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
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJson;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeFold;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.lib.common.adapter.LoadMoreAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.post.track.PostEventUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

/**
 * 消息折叠列表 的适配器
 */
class NoticeFoldListAdapter extends LoadMoreAdapter<NoticeFold> {
    private NoticeFoldDao noticeFoldDao;
    /**
     * The pendant is drawn at 54 dp scaled by 1.2 and truncated to an int, so it is a little
     * larger than a 54 dp avatar.
     */
    private static final int pendantSize = (int) (ScreenUtils.dpToPx(54.0F) * 1.2f);
    private Context context;

    NoticeFoldListAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener loadMoreListener) {
        super(context, loadMoreListener);
        this.context = context;
        // Used only from background threads, by deleteItem and setReaded.
        noticeFoldDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeFoldDao();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<NoticeFold>(parent, R.layout.c_bl_item_notice_comment) {


            @SuppressLint("SetTextI18n")
            @Override
            public void setData(final NoticeFold noticeFold) {
                super.setData(noticeFold);
                final Notice notice = noticeFold.notice;
                // The click target depends on notice.type: the bubble screen, the tag entry for
                // liked tag intros, or the actor's home page for every other type.
                itemView.setOnClickListener(v -> {
                    if (notice.type == NoticeType.PRICK_BUBBLING_PUSH) {
                        RingRouter.instance().build("/chat/bubbling").navigate();
                    } else if (notice.type == NoticeType.LIKE_TAG_INTRO) {
                        // extJson is parsed again on each click and overwrites noticeExtJson; when
                        // extJson is empty, any previously set noticeExtJson is kept.
                        if (!TextUtils.isEmpty(notice.extJson)) {
                            notice.noticeExtJson = GsonUtils.jsonToEntity(notice.extJson, NoticeExtJson.class);
                        }
                        // Without a tag name the click does nothing for this type.
                        if (notice.noticeExtJson != null && notice.noticeExtJson.tagName != null) {
                            RingRouter.instance().build("/tag/totalEntry")
                                    .withLong("currentIntroId", notice.targetId)
                                    .withString("tagName", notice.noticeExtJson == null ? "" : notice.noticeExtJson.tagName)
                                    .navigate();
                        }
                    } else {
                        RingRouter.instance().route("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", notice.actorIdEcpt).withString("KEY_SOURCE", "NOTICE_LIST").navigate();
                    }
                });
                RingAvatarView ivHeader = getView(R.id.notice_comment_avatar);

                ivHeader.setOnClickListener(v -> {
                    PostEventUtils.trackClickWipeDustList_Message();
                    // A tap on your own avatar opens tab 3 of the homepage instead of a profile.
                    // CLEAR_TOP with SINGLE_TOP reuses an existing homepage instance and closes
                    // the activities above it.
                    if (DataCenter.getUserIdEcpt().equals(notice.actorIdEcpt)) { // 是自己
                        RingRouter.instance().build("/common/homepage").withInt("home_idex", 3)
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
                    } else {
                        RingRouter.instance().route("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", notice.actorIdEcpt).withString("KEY_SOURCE", "NOTICE_LIST").navigate();
                    }
                });
                TextView tvTime = getView(R.id.tv_notice_time);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(DateUtils.getNoticeTimeStampString(notice.createTime));
                TextView title = getView(R.id.notice_comment_title);
                TextView content = getView(R.id.notice_comment_content);
                TextView tvContent = getView(R.id.tv_content);
                FrameLayout attachment = getView(R.id.notice_comment_attachment);
                ImageView cover = getView(R.id.notice_comment_cover);
                ImageView playImg = getView(R.id.notice_comment_play);
                TextView tvDuration = getView(R.id.tv_duration);
                TextView ivChat = getView(R.id.ivChat);
                // Views are recycled, so max lines and title visibility are reset on every bind;
                // the title is always hidden in this row.
                content.setMaxLines(2);
                title.setVisibility(View.GONE);

                HeadKtHelper.loadAvatarPendant(notice.defendUrl, ivHeader, pendantSize, null);
                HeadHelper.setNewAvatar(ivHeader, notice.targetUserAvatarName, notice.targetUserAvatarColor);

                // Read notices use color_4 and unread ones color_3, for both title and content.
                if (notice.read) {
                    title.setTextColor(parent.getContext().getResources().getColor(R.color.color_4));
                    content.setTextColor(parent.getContext().getResources().getColor(R.color.color_4));
                } else {
                    title.setTextColor(parent.getContext().getResources().getColor(R.color.color_3));
                    content.setTextColor(parent.getContext().getResources().getColor(R.color.color_3));
                }
                ivHeader.setTag(R.id.key_data, notice);

                // Only the bubble and tag-like types produce a summary; any other type leaves it
                // empty, and the content view is hidden.
                SpannableString spannableString = new SpannableString("");
                if (notice.type == NoticeType.PRICK_BUBBLING_PUSH) {
                    spannableString = getFoldBubbleContent(notice.prefix != null ? notice.prefix : "", notice.push);
                } else if (notice.type == NoticeType.LIKE_TAG_INTRO) {
                    // The like summary is the prefix, a like icon, the bold praise word padded
                    // with two spaces, and a fixed suffix.
                    spannableString = getProcessLikeContent(notice.prefix != null ? notice.prefix : "", CornerStone.getContext().getString(R.string.c_bl_praise_only) + "  ", "了我的词条哦");
                }
                if (StringUtils.isEmpty(spannableString)) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setText(spannableString);
                }

                // The attachment frame stays visible, but its cover, play icon, duration and chat
                // views are all hidden on each bind so recycled rows show no stale media.
                attachment.setVisibility(View.VISIBLE);
                cover.setVisibility(View.GONE);
                playImg.setVisibility(View.GONE);
                tvDuration.setVisibility(View.GONE);
                ivChat.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(notice.postContent)) {
                    tvContent.setVisibility(View.VISIBLE);
                    // Texts of seven characters or fewer are shown whole, with no ellipsis.
                    if (notice.postContent.length() > 7) {
                        if (!notice.postContent.contains("[")) {
                            tvContent.setText(notice.postContent.substring(0, 7) + "...");
                        } else {
                            // length is the distance from "[" to the first "]"; when it is 0 or
                            // less, there is no token and the text is cut to 7 characters.
                            int start = notice.postContent.indexOf("[");
                            int length = notice.postContent.indexOf("]") - start;
                            if (length > 0) {
                                // If the whole "[...]" token would not fit in 7 characters, cut
                                // just before "[", or at 7 characters if that comes first. For
                                // "ab[xy]cdefg", start=2 and length=3, and 2
                                // is not greater than 3, so it keeps "ab[xy]" plus "...".
                                if (start > 7 - (length + 1)) {
                                    // For "abcde[xyz]fg", start=5 and length=4; 5 is greater than
                                    // 7-5=2, so the text is cut before "[" and shows "abcde...".
                                    tvContent.setText(notice.postContent.substring(0, Math.min(start, 7)) + "...");
                                } else {
                                    tvContent.setText(notice.postContent.substring(0, Math.min(start + length + 1, 7)) + "...");
                                }
                            } else {
                                tvContent.setText(notice.postContent.substring(0, 7) + "...");
                            }
                        }
                    } else {
                        tvContent.setText(notice.postContent);
                    }
                } else {
                    tvContent.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Builds "<prefix>  " plus a fixed bubble phrase; when a message is present, it is appended
     * after a longer phrase and shown in bold. An empty prefix falls back to the somebody string.
     */
    private SpannableString getFoldBubbleContent(String prefix, String content) {

        /*储存所要显示的字符串*/
        String spanString = "";
        if (TextUtils.isEmpty(prefix)) {
            spanString += (getContext().getString(R.string.c_bl_somebody_only) + "  ");

        } else {
            spanString += prefix + "  ";
        }
        SpannableString sp = null;
        if (TextUtils.isEmpty(content)) {
            spanString += "戳破了我的泡泡";
            sp = new SpannableString(spanString);
        } else {
            spanString += "戳破了我的泡泡，并对我说 ";
            sp = new SpannableString(spanString + content);
            int len = sp.length(); //获取控件上显示的字符串长度
            // The bold span starts at total length minus message length, so it covers exactly the
            // appended message. With prefix "Al" (4 chars with spaces), the 13-char phrase and
            // message "hi", len=19, so the span runs from 17 to 19.
            int start = len - content.length();
            int end = sp.length();
            sp.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
        }
        return sp;
    }

    /**
     * Shows a confirmation dialog that cannot be dismissed by back or an outside touch.
     */
    void deleteItem(NoticeFold noticeFold) {

        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setPositiveButton(CornerStone.getContext().getString(R.string.c_bl_has_delete_confirm), (dialog, which) -> {
                    LoadingDialog.getInstance().show(CornerStone.getContext().getString(R.string.c_bl_has_deleting) + "...");
                    // The row leaves the adapter before the database delete runs, so the list
                    // updates even if the later delete by id has not finished.
                    remove(noticeFold);
                    LoadingDialog.getInstance().dismiss();
                    DialogUtils.y(context, CornerStone.getContext().getString(R.string.c_bl_has_delete_suc));
                    // The fold row is deleted by id on a background thread after the dialog work
                    // is done.
                    RxUtils.runThread(e -> {
                        noticeFoldDao.deleteNotice(noticeFold.id);
                    });
                })
                .setNegativeButton(CornerStone.getContext().getString(R.string.c_bl_has_nodelete_pause), (dialog, which) -> dialog.dismiss())
                .setTitle(CornerStone.getContext().getString(R.string.c_bl_square_is_delete_inform))
                .show();

    }

    /**
     * Lays out "<prefix>  *<content><after>". The "*" is a placeholder covered by the like icon,
     * and content is bold.
     */
    private SpannableString getProcessLikeContent(String prefix, String content, String after) {
        String spanString = "";
        if (TextUtils.isEmpty(prefix)) {
            spanString += CornerStone.getContext().getString(R.string.c_bl_somebody_only) + "  ";
        } else {
            spanString += prefix + "  ";
        }

        /*星标的图标的位置标志*/
        int moodStart = spanString.length() - 1 < 0 ? 0 : spanString.length() - 1;
        spanString += "*";
        /*储存所要显示的字符串*/
        String spanStr = spanString + content;
        spanStr += after;
        SpannableString sp = new SpannableString(spanStr);
        int start = moodStart + 2;
        int end = start + content.length();
        sp.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable = CornerStone.getContext().getResources().getDrawable(R.drawable.c_bl_ic_post_like);
        // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image span covers only the "*" character, from moodStart+1 to start, replacing it
        // with the like icon.
        sp.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), moodStart + 1, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;

    }

    /**
     * Passes every item currently loaded in the adapter to the DAO state update, off the main
     * thread; rows not yet paged in are not included.
     */
    public void setReaded() {
        RxUtils.runThread(e -> {
            noticeFoldDao.setNoticesState(getAllData());
        });
    }
}
