/*
 * Shows wipe-dust notices as a load-more list, binding each NoticeWipeDust and the Notice it wraps
 * into the comment-notice row layout. Tapping the row or the avatar opens the actor's home page,
 * and the chat button opens a one-to-one conversation with the actor. deleteItem asks for
 * confirmation, drops the row from the list, then deletes the stored record on a background
 * thread. setReaded passes every loaded item to the same DAO, which the constructor obtains once.
 */
package cn.syvefen.android.component.bell.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeWipeDustDao;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.event.ConversationFinishEvent;
import cn.syvefen.android.lib.common.adapter.LoadMoreAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.post.track.PostEventUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

class WipeDustListAdapter extends LoadMoreAdapter<NoticeWipeDust> {
    /**
     * Avatar pendant size is 54 dp scaled by 1.2 and truncated to an int; for example, if 54 dp
     * maps to 108 px, the size is 129.
     */
    private static final int pendantSize = (int) (ScreenUtils.dpToPx(54.0F) * 1.2F);

    private Context context;

    private NoticeWipeDustDao noticeWipeDustDao;

    WipeDustListAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener moreListener) {
        super(context, moreListener);
        this.context = context;
        // This DAO is fetched once and is used only from background threads, by deleteItem and
        // setReaded.
        noticeWipeDustDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeWipeDustDao();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<NoticeWipeDust>(parent, R.layout.c_bl_item_notice_comment) {
            @Override
            public void setData(final NoticeWipeDust data) {
                super.setData(data);
                final Notice item = data.notice;
                // Tapping anywhere on the row always opens the actor's home page, even when the
                // actor is the current user; only the avatar branches on that.
                itemView.setOnClickListener(v -> {
                    RingRouter.instance().route("/user/userHomeActivity")
                            .withString("KEY_USER_ID_ECPT", item.actorIdEcpt)
                            .withString("KEY_SOURCE", "NOTICE_LIST")
                            .navigate();
                    PostEventUtils.trackClickWipeDustList_Message();
                });

                RingAvatarView avatarView = getView(R.id.notice_comment_avatar);
                avatarView.setOnClickListener(v -> {
                    PostEventUtils.trackClickWipeDustList_Message();
                    // The comparison is called on the current user's id, so a null actorIdEcpt
                    // simply compares unequal and takes the other-user branch.
                    if (DataCenter.getUserIdEcpt().equals(item.actorIdEcpt)) {
                        // For the user's own avatar, the main homepage is opened at tab index 3.
                        // CLEAR_TOP with SINGLE_TOP brings an existing homepage instance forward
                        // instead of stacking a new one.
                        RingRouter.instance()
                                .build("/common/homepage")
                                .withInt("home_idex", 3)
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigate(AppListenerHelper.getTopActivity());
                    } else {
                        RingRouter.instance().route("/user/userHomeActivity")
                                .withString("KEY_USER_ID_ECPT", item.actorIdEcpt)
                                .withString("KEY_SOURCE", "NOTICE_LIST")
                                .navigate();
                    }
                });

                final TextView timeView = getView(R.id.tv_notice_time);
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(DateUtils.getNoticeTimeStampString(item.createTime));

                TextView title = getView(R.id.notice_comment_title);
                TextView content = getView(R.id.notice_comment_content);
                TextView tvContent = getView(R.id.tv_content);
                FrameLayout attachment = getView(R.id.notice_comment_attachment);
                ImageView cover = getView(R.id.notice_comment_cover);
                ImageView play = getView(R.id.notice_comment_play);
                TextView tvDuration = getView(R.id.tv_duration);
                TextView ivChat = getView(R.id.ivChat);

                // Every view below is set on each bind because holders are recycled, so a value
                // left over from an earlier row must always be overwritten.
                content.setMaxLines(2);
                title.setVisibility(View.GONE);

                HeadKtHelper.loadAvatarPendant(item.defendUrl, avatarView,
                        pendantSize, null);
                HeadHelper.setNewAvatar(avatarView, item.targetUserAvatarName, item.targetUserAvatarColor);

                // Read notices take color_4 and unread ones take color_3. Both branches set both
                // views, so a recycled holder never keeps the previous row's color.
                if (item.read) {
                    title.setTextColor(parent.getContext().getResources().getColor(R.color.color_4));
                    content.setTextColor(parent.getContext().getResources().getColor(R.color.color_4));
                } else {
                    title.setTextColor(parent.getContext().getResources().getColor(R.color.color_3));
                    content.setTextColor(parent.getContext().getResources().getColor(R.color.color_3));
                }
                // Stores the notice on the avatar view under key_data, so code that holds only the
                // view can get the notice back.
                avatarView.setTag(R.id.key_data, item);
                // The middle part is a fixed string padded with two spaces on each side, and
                // getProcessContent bolds exactly that padded part. An empty prefix is passed as
                // "" and then replaced with the fallback name there.
                SpannableString processContent = getProcessContent(TextUtils.isEmpty(item.prefix) ? "" : item.prefix, "  " + getContext().getString(R.string.c_bl_cashi_only) + "  ", getContext().getString(R.string.c_bl_le_my_bg));
                if (StringUtils.isEmpty(processContent)) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setText(processContent);
                }

                // The attachment frame stays visible, but its cover, play icon, duration and text
                // are hidden, so the chat button is the only thing shown in it.
                attachment.setVisibility(View.VISIBLE);
                cover.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                tvDuration.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                ivChat.setVisibility(View.VISIBLE);
                ivChat.setOnClickListener(v -> {
                    // ConversationFinishEvent is posted before the new conversation is routed, so
                    // its listeners receive it before that screen starts.
                    MartianEvent.post(new ConversationFinishEvent());

                    RingRouter.instance().route("/im/conversationActivity")
                            .withInt("chatType", 1)
                            .withString("userIdEcpt", item.actorIdEcpt)
                            .withInt("unread_msg_count", 0)
                            .navigate(-1, (Activity) getContext());
                    PostEventUtils.trackClickWipeDustList_ChatButton();
                });

            }
        };
    }

    void deleteItem(NoticeWipeDust item) {
        // The dialog cannot be dismissed by tapping outside it or pressing back; only the two
        // buttons close it.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setPositiveButton(CornerStone.getContext().getString(R.string.c_bl_has_delete_confirm), (dialog, which) -> {
                    LoadingDialog.getInstance().show(CornerStone.getContext().getString(R.string.c_bl_has_deleting) + "...");
                    // The row leaves the adapter and the success message shows on the UI thread.
                    // The database delete by id then runs on a background thread, so the UI does
                    // not wait for it.
                    remove(item);
                    LoadingDialog.getInstance().dismiss();
                    DialogUtils.y(context, CornerStone.getContext().getString(R.string.c_bl_has_delete_suc));
                    RxUtils.runThread(observableOnSubscribe -> noticeWipeDustDao.deleteNotice(item.id));
                })
                .setNegativeButton(CornerStone.getContext().getString(R.string.c_bl_has_nodelete_pause), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setTitle(CornerStone.getContext().getString(R.string.c_bl_square_is_delete_inform))
                .show();
    }

    // Builds prefix + msg + suffix with the msg part in bold
    private SpannableString getProcessContent(String prefix, String msg, String suffix) {
        if (TextUtils.isEmpty(prefix)) {
            // An empty prefix is replaced by the fallback string, so the bold message always
            // follows some leading text.
            prefix = CornerStone.getContext().getString(R.string.c_bl_somebody_only);
        }
        SpannableString result = new SpannableString(prefix + msg + (suffix == null ? "" : suffix));

        // Bold starts right after the prefix. For example, prefix "Ann" (3) with msg "  X  " (5)
        // bolds offsets 3 to 8. If the prefix is empty, start stays 0.
        int start = 0;
        if (prefix.length() - 1 >= 0) {
            start = prefix.length();
        }
        int end = start + msg.length();
        result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Puts two spaces after the prefix, then bolds msg alone. The spaces are never empty, so start
     * ends up as mMessage.length(). For example, prefix "Bo" gives "Bo  " (4), and msg "Yes" is
     * bolded from 4 to 7.
     */
    private SpannableString getProcessVoteContent(String prefix, String msg, String suffix) {
        String mMessage = prefix + "  ";
        SpannableString result = new SpannableString(mMessage + msg + suffix);

        int start = 0;
        if (mMessage.length() - 1 >= 0) {
            start = mMessage.length() - 1;
        }
        start++;
        int end = start + msg.length();
        result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }


    /**
     * Hands every item currently loaded in the adapter to the DAO on a background thread. This
     * method does not rebind or refresh the visible rows.
     */
    public void setReaded() {
        RxUtils.runThread(observableOnSubscribe -> noticeWipeDustDao.setNoticesState(getAllData()));
    }
}
