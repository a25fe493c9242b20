/*
 * Binds one notice row of a list adapter and reacts to taps on it. Each row can show a single
 * avatar or a pair of avatars, a title and content built by NoticeTextFactory, a time, an optional
 * attachment preview, and a button whose look depends on the notice type. A tap marks the notice
 * read in memory and in NoticeDao, then routes by link type or notice type. The binder and every
 * VHolder share one NewNoticeHandler, which receives deletes, thanks, half-card requests,
 * read-marking and chat room jumps. VHolder.setData draws the row, and handView runs last, so its
 * visibility choices win.
 */
package cn.syvefen.android.component.bell.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeExtJson;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.MatchNoticeDialogFragment;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.TrackHelper;
import cn.syvefen.android.component.bell.event.ConversationFinishEvent;
import cn.syvefen.android.component.bell.newnotice.NewNoticeHandler;
import cn.syvefen.android.component.bell.newnotice.NoticeJumpHelper;
import cn.syvefen.android.component.bell.newnotice.VideoPartyJumpHelper;
import cn.syvefen.android.component.bell.notice.LikePostListActivity;
import cn.syvefen.android.component.bell.notice.NoticeFoldListActivity;
import cn.syvefen.android.component.bell.notice.PostGiftListActivity;
import cn.syvefen.android.component.bell.notice.PostVoteListActivity;
import cn.syvefen.android.component.bell.notice.WipeDustListActivity;
import cn.syvefen.android.component.bell.util.BellHelper;
import cn.syvefen.android.component.bell.util.NewNoticeABUtils;
import cn.syvefen.android.component.bell.util.NoticeTextUtils;
import cn.syvefen.android.component.bell.util.UserHelper;
import cn.syvefen.android.component.homelike.HomeLikeData;
import cn.syvefen.android.component.homelike.HomeLikeDialogFragment;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.track.PostEventUtils;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.utils.ext.StringExtKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * One instance serves every row. Per-row state therefore lives on each Notice object, not in
 * binder fields: its read flag and the noticeExtJson parsed from extJson. Handlers set in
 * bindItemClickListener keep the data and position they were bound with.
 */
class OldNoticeItemBinder extends BaseTypeAdapter.AdapterBinder<Notice, OldNoticeItemBinder.VHolder> {
    /**
     * Computed once when the class loads: 54dp in pixels, scaled by 1.2, then truncated. At a
     * density of 3 this is 162px times 1.2, which is 194.4, cast to 194. It is passed to
     * loadAvatarPendant as the pendant size for single-avatar rows.
     */
    private static final int pendantSize = (int) (ScreenUtils.dpToPx(54f) * 1.2f);
    /**
     * Shared with every VHolder built in onCreateViewHolder. The binder calls it for deletes,
     * marking a user's notices read and opening chat rooms. The holders call it for half cards,
     * thanks and the tab type.
     */
    private NewNoticeHandler mOperate;
    private NoticeDao noticeDao;

    public OldNoticeItemBinder(NewNoticeHandler operate) {
        mOperate = operate;
        // Taken once from the singleton database manager. Every write through it in this class is
        // wrapped in RxUtils.runThread, so database updates run off the thread that handles
        // clicks.
        noticeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao();
    }

    @Override
    public int getItemLayout() {
        // Every notice type uses this one layout. Rows differ only by which child views each bind
        // shows or hides.
        return R.layout.c_bl_item_notice_comment;
    }


    /**
     * Installs a long-click handler for deleting and a click handler for read-marking and
     * navigation. The lambdas capture data and position from this bind. notifyItemChanged and
     * goToConversationRoom are given that bound position.
     */
    @Override
    public void bindItemClickListener(VHolder holder, Notice data, int position) {
        super.bindItemClickListener(holder, data, position);
        Context context = holder.getContext();
        // Comment and reply notices go to deleteCommentItem, and every other type goes to
        // deleteItem. Returning true consumes the long press, so the click handler does not also
        // run.
        holder.itemView.setOnLongClickListener(view -> {
            if (NoticeType.REPLY_COMMENT.equals(data.type) || NoticeType.COMMENT_POST.equals(data.type)) {
                mOperate.deleteCommentItem(data);
            } else {
                mOperate.deleteItem(data);
            }
            return true;
        });
        holder.itemView.setOnClickListener(v -> {
            // The read flag is set in memory and the row is refreshed at once, so its colors
            // change before the database write. The write picks its key by targetPostId: 0 means
            // the single notice is updated by its id, and any other value goes to setReadNotice
            // with that post id.
            if (!data.read) {
                data.read = true;
                notifyItemChanged(position);
                RxUtils.runThread(b -> {
                    if (data.targetPostId == 0) {
                        noticeDao.setIdNotice(data.id, true);
                    } else {
                        noticeDao.setReadNotice(data.targetPostId, true);
                    }
                });
            }

            NoticeExtJson noticeExtJson = data.noticeExtJson;
            // A non-empty link type is checked before the type switch. "chatRoom" opens the room
            // and stops. Otherwise NoticeJumpHelper may return a launch intent, which is started
            // with CLEAR_TOP and ends the click. When it returns null, control falls to the type
            // switch below.
            if (noticeExtJson != null && !TextUtils.isEmpty(noticeExtJson.linkType)){
                if ("chatRoom".equals(data.noticeExtJson.linkType)) {
                    goToConversationRoom(data, position, getDataList().size(), true, null);
                    return;
                }
                Intent intent = NoticeJumpHelper.getInstance().getJumpLaunchIntent(data, data.noticeExtJson.linkType);
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    return;
                }
            }
            // Switching on a null enum throws NullPointerException, so a notice without a type
            // stops here, after it has been marked read.
            if (data.type == null) {
                return;
            }
            // Several groups fall through with no break. For example, COMMENT_POST runs
            // markNoticeReadByUserId, then the like, vote and gift count checks, then the
            // POST_DETAIL block, which navigates and breaks. In the same way USER_PUBLIC_IDENTITY
            // runs into the profile group, which ends at the break after the
            // FOLLOWEE_CHANGE_SIGNATURE block.
            switch (data.type) {
                case COMMENT_POST:
                case REPLY_COMMENT:
                    mOperate.markNoticeReadByUserId(data);
                case LIKE_POST:
                    // On tap, an aggregated like switches the row to the double-avatar group. The
                    // vote and gift checks below do the same for their counts, and all of them are
                    // reached through fall-through.
                    if (data.likeNum > 1) {
                        holder.obtainView(R.id.rl_double).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.notice_comment_avatar).setVisibility(View.GONE);
                    }
                case COMMENT_ANONYMOUS_POST:
                case REPLY_COMMENT_ANONYMOUS_POST:
                case FOLLOWEE_PUBLISH_POST:
                case LIKE_POST_COMMENT:
                case AT_POST:
                case COMMENT_AT:
                case SHARE_POST:
                case THANK_POST_GIFT_NOTICE:
                case ADDPOST_SP_CONCERN_NOTICE:
                case VOTE_POST:
                    if (data.voteNum > 1) {
                        holder.obtainView(R.id.rl_double).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.notice_comment_avatar).setVisibility(View.GONE);
                    }
                case POST_GIFT_NOTICE:
                    if (data.giftNum > 1) {
                        holder.obtainView(R.id.rl_double).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.notice_comment_avatar).setVisibility(View.GONE);
                    }
                case POST_DETAIL: {
                    // The title is greyed and the avatar is set again before leaving the screen,
                    // so the row looks read on return even before it is rebound.
                    onPostBizNoticeClick(data, holder);
                    // Aggregated notices open a list for the post rather than the post itself, in
                    // the order like, vote, gift. For example, likeNum 3 with giftNum 2 opens only
                    // LikePostListActivity, passing targetPostId.
                    if (data.likeNum > 1) {
                        ActivityUtils.jump(LikePostListActivity.class, intent -> intent.putExtra("KEY_POST_ID", data.targetPostId));
                    } else if (data.voteNum > 1) {
                        ActivityUtils.jump(PostVoteListActivity.class, intent -> intent.putExtra("KEY_POST_ID", data.targetPostId));
                    } else if (data.giftNum > 1) {
                        ActivityUtils.jump(PostGiftListActivity.class, intent -> intent.putExtra("KEY_POST_ID", data.targetPostId));
                    } else {
                        // A single notice opens post detail. Comment and reply notices use
                        // targetId as the post id and pass subTargetId as commentId, so the detail
                        // screen can locate that comment.
                        if (data.type == NoticeType.COMMENT_POST || data.type == NoticeType.REPLY_COMMENT) {
                            RingRouter.instance().route("/post/postDetailActivity")
                                    .withLong("KEY_POST_ID", data.targetId)
                                    .withString("targetUserIdEcpt", data.actorIdEcpt)
                                    .withString("source", "MESSAGE_TIP")
                                    .withBoolean("commentAnonymous", data.type == NoticeType.COMMENT_ANONYMOUS_POST)
                                    .withString("key_chatsource", "NOTICE_LIST")
                                    .withBoolean("key_comment_bell", true)
                                    .withLong("commentId", data.subTargetId).navigate();
                        } else if (data.type == NoticeType.LIKE_POST_COMMENT) {
                            // A liked comment adds targetCommentId and sets AT to true. The post
                            // id comes from targetPostId here, not from targetId.
                            RingRouter.instance().route("/post/postDetailActivity")
                                    .withLong("KEY_POST_ID", data.targetPostId)
                                    .withString("targetUserIdEcpt", data.actorIdEcpt)
                                    .withLong("targetCommentId", data.targetCommentId)
                                    .withString("source", "MESSAGE_TIP")
                                    .withBoolean("commentAnonymous", data.type == NoticeType.COMMENT_ANONYMOUS_POST)
                                    .withString("key_chatsource", "NOTICE_LIST")
                                    .withBoolean("AT", true)
                                    .withLong("commentId", data.subTargetId)
                                    .navigate();
                        } else if (data.type == NoticeType.COMMENT_AT) {
                            // An @ in a comment differs from the like case only in the target
                            // user, which comes from targetIdEcpt instead of actorIdEcpt.
                            RingRouter.instance().route("/post/postDetailActivity")
                                    .withLong("KEY_POST_ID", data.targetPostId)
                                    .withString("targetUserIdEcpt", data.targetIdEcpt)
                                    .withLong("targetCommentId", data.targetCommentId)
                                    .withString("source", "MESSAGE_TIP")
                                    .withBoolean("commentAnonymous", data.type == NoticeType.COMMENT_ANONYMOUS_POST)
                                    .withString("key_chatsource", "NOTICE_LIST")
                                    .withBoolean("AT", true)
                                    .withLong("commentId", data.subTargetId)
                                    .navigate();
                        } else if (data.type == NoticeType.ADDPOST_SP_CONCERN_NOTICE) {
                            // This route passes no commentId or targetCommentId, so only the post
                            // itself is opened.
                            RingRouter.instance().route("/post/postDetailActivity")
                                    .withLong("KEY_POST_ID", data.targetPostId)
                                    .withString("targetUserIdEcpt", data.actorIdEcpt)
                                    .withString("source", "MESSAGE_TIP")
                                    .withBoolean("commentAnonymous", data.type == NoticeType.COMMENT_ANONYMOUS_POST)
                                    .withString("key_chatsource", "NOTICE_LIST")
                                    .withBoolean("AT", false)
                                    .navigate();
                        } else {
                            // Every other type in the post group, including POST_DETAIL and the
                            // anonymous types, opens detail by targetId with AT set to false.
                            RingRouter.instance().route("/post/postDetailActivity")
                                    .withLong("KEY_POST_ID", data.targetId)
                                    .withString("targetUserIdEcpt", data.actorIdEcpt)
                                    .withString("source", "MESSAGE_TIP")
                                    .withBoolean("commentAnonymous", data.type == NoticeType.COMMENT_ANONYMOUS_POST)
                                    .withString("key_chatsource", "NOTICE_LIST")
                                    .withBoolean("AT", false)
                                    .navigate();
                        }
                    }
                    break;
                }
                case USER_PUBLIC_IDENTITY: {
                    // The read flag is written by notice id, then execution falls into the profile
                    // group below, because this block has no break.
                    RxUtils.runThread(b -> noticeDao.setIdNotice(data.id, true));
                }
                case USER_INVITATION:
                case FOLLOW_YOU:
                case SP_CONCERN_EACH_OTHER:
                case HOMEPAGE:
                case ONLINE_CALL_PUBLIC:
                case PRICK_BUBBLING_PUSH:
                case LIKE_TAG_INTRO:
                case BG_IMG_CLEAN:
                    // Aggregated dust-wipe or fold notices switch to the double-avatar group, then
                    // fall through to the shared navigation block.
                    if (data.wipeDustNum > 1 || data.foldNum > 1) {
                        holder.obtainView(R.id.rl_double).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.notice_comment_avatar).setVisibility(View.GONE);
                    }
                case PRIVATE_ONLINE_CALL_LIKE:
                case BG_IMG_CLEAN_ONLINE:
                case PUBLIC_ONLINE_CALL_LIKE:
                case ANONYMOUS_ASSISTANT:
                case ANSWER_ASSISTANT:
                case MD_SIGNATURE_SP_CONCERN_NOTICE:
                case MOST_MATCH_USER:
                case FOLLOWEE_CHANGE_SIGNATURE: {
                    TextView tvTitle = (TextView) holder.obtainView(R.id.notice_comment_title);
                    // The title is set to the read color here, the same color setData uses for
                    // read rows, so the row matches its next rebind.
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_s_18));
                    // For PRIVATE_ONLINE_CALL_LIKE, navigation happens only when push equals the
                    // fixed text. For every other type in this group the first test is already
                    // true, so navigation always runs.
                    if (!data.type.equals(NoticeType.PRIVATE_ONLINE_CALL_LIKE) || "\uf9eb名小助手关注\uf9ba你，快去升级版本看看ta是谁吧".equals(data.push)) {
                        if (data.type == NoticeType.ANSWER_ASSISTANT) {
                            RingRouter.instance().route("/square/AnswerActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate();
                        } else if (data.type == NoticeType.ANONYMOUS_ASSISTANT || data.type == NoticeType.PRIVATE_ONLINE_CALL_LIKE) {
                            // A visitor gets the login dialog, but the route to the official tag
                            // square still runs right after it.
                            if (DataCenter.isVisitor()) {
                                VisitorUtils.showLoginDialog("登录即可查看详情");
                            }
                            RingRouter.instance().route("/square/officialTagSquareActivity").withInt("officialTag", 1).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate();
                        } else {
                            if (data.type == NoticeType.COMMENT_ANONYMOUS_POST || data.type == NoticeType.REPLY_COMMENT_ANONYMOUS_POST) {
                                HeadHelper.setNewAvatar((RingAvatarView) holder.obtainView(R.id.notice_comment_avatar), "Avatar_V3_anonymous", "HeaderColor_ni");
                            } else {
                                HeadHelper.setNewAvatar((RingAvatarView) holder.obtainView(R.id.notice_comment_avatar), data.targetUserAvatarName, data.targetUserAvatarColor);
                            }
                            // Tracking is separate for the two dust-wipe types. Both then share
                            // the list, fold and profile routing below.
                            if (data.type == NoticeType.BG_IMG_CLEAN) {
                                PostEventUtils.trackClickMyMessage_DustWipeMsg();
                            }
                            if (data.type == NoticeType.BG_IMG_CLEAN_ONLINE) {
                                PostEventUtils.trackClickMyMessage_DustWipeBackMsg();
                            }
                            // A dust-wipe count above 1 opens the dust list. A fold count above 1
                            // opens the fold list, with fold_type set to the enum name. The list
                            // also gets a fold_key: targetId for LIKE_TAG_INTRO, subTargetId for
                            // PRICK_BUBBLING_PUSH, and none for other types.
                            if (data.wipeDustNum > 1) {
                                ActivityUtils.jump(WipeDustListActivity.class);
                            } else if (data.foldNum > 1) {
                                ActivityUtils.jump(NoticeFoldListActivity.class, intent -> {
                                    intent.putExtra("fold_type", data.type.name());
                                    if (data.type == NoticeType.LIKE_TAG_INTRO) {
                                        intent.putExtra("fold_key", data.targetId);
                                    } else if (data.type == NoticeType.PRICK_BUBBLING_PUSH) {
                                        intent.putExtra("fold_key", data.subTargetId);
                                    }
                                });
                            } else {
                                // extJson is parsed again on every tap and replaces any earlier
                                // noticeExtJson. The tag page opens only when the parse gives a
                                // tagName; otherwise the tap does nothing more.
                                if (data.type == NoticeType.LIKE_TAG_INTRO) {
                                    if (!TextUtils.isEmpty(data.extJson)) {
                                        data.noticeExtJson = GsonUtils.jsonToEntity(data.extJson, NoticeExtJson.class);
                                    }
                                    if (data.noticeExtJson != null && data.noticeExtJson.tagName != null) {
                                        RingRouter.instance().build("/tag/totalEntry")
                                                .withLong("currentIntroId", data.targetId)
                                                .withString("tagName", data.noticeExtJson == null ? "" : data.noticeExtJson.tagName)
                                                .navigate();
                                    }
                                } else {
                                    // If the actor is the current user, the app's home page opens
                                    // with home_idex 3, using CLEAR_TOP and SINGLE_TOP on the top
                                    // activity. Any other actor's profile opens with source
                                    // NOTICE_LIST. This requires DataCenter.getUser() to return a
                                    // user.
                                    if (DataCenter.getUser().userIdEcpt.equals(data.actorIdEcpt)) {
                                        RingRouter.instance().build("/common/homepage").withString("home_idex", String.valueOf(3)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
                                    } else {
                                        RingRouter.instance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", data.actorIdEcpt).withString("KEY_SOURCE", "NOTICE_LIST").navigate();
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case PRAISE_WALL:
                case PRAISE_HELP: {
                    // With the praise wall switch off, the tap only shows a toast. The in-memory
                    // read flag set above stays, but the database write and the title color change
                    // are skipped.
                    if (!NoticeJumpHelper.getInstance().enablePraiseWall) {
                        ToastUtils.show("打开夸夸墙开关后才能查看哦");
                        break;
                    }
                    RxUtils.runThread(b -> noticeDao.setIdNotice(data.id, true));
                    TextView tvTitle = (TextView) holder.obtainView(R.id.notice_comment_title);
                    tvTitle.setTextColor(ContextCompat.getColor(CornerStone.getContext(), R.color.color_s_18));

                    // Only paymentMode is added to the H5 query, even though the map is sized for
                    // five entries.
                    Map<String, String> params = new HashMap<>(5);
                    params.put("paymentMode", String.valueOf(DataCenter.getPaymentMode()));
                    RingRouter.instance().route("/H5/H5Activity")
                            .withString("url", H5Helper.buildUrl(Const.H5URL.PRAISE_WALL, params))
                            .withBoolean("isShare", false).navigate();
                    break;
                }
                case CONTRIBUTION_ASSISTANT:
                    // Opens the post composer preset with the ManType value. The contribution
                    // button in handView uses the same route.
                    RingRouter.instance().build("/post/postMoment").withString("ManType", "@投稿小助手").navigate();
                    break;
                case CHAT_ROOM_RING_POWER_REWARD: {
                    // The notice is persisted as read by id, then the bill H5 page opens with no
                    // extra query parameters.
                    RxUtils.runThread(b -> noticeDao.setIdNotice(data.id, true));
                    RingRouter.instance().route("/H5/H5Activity")
                            .withString("url", H5Helper.buildUrl(Const.H5URL.PROFILE_BILL, null))
                            .withBoolean("isShare", false).navigate();
                    break;
                }
                case CHAT_ROOM_REMIND:
                    // The current list size is passed so goToConversationRoom refreshes the row
                    // only when the bound position is still in range. The source string tells
                    // which entry point opened the room.
                    goToConversationRoom(data, position, getDataList().size(), true, "MY_MESSAGE:REMINDER");
                    break;
                case FOLLOW_CREATE_GROUP_ROOM:
                    goToConversationRoom(data, position, getDataList().size(), true, "MY_MESSAGE:FOLLOW");
                    break;
                case FOLLOW_VIDEO_PARTY_CREATE_REMIND:
                case VIDEO_PARTY_CREATE_REMIND: {
                    // The actor's plain user id is derived from the encrypted id, and the room id
                    // is subTargetId as text. VideoPartyJumpHelper checks the room state before
                    // going, and is given TYPE_BELL and 4 as its source arguments.
                    String targetUserId = DataCenter.genUserIdFromEcpt(data.actorIdEcpt);
                    String roomId = String.valueOf(data.subTargetId);
                    VideoPartyJumpHelper.getInstance().checkVideoRoomStateAndGo(null, targetUserId, roomId,
                            VideoPartyJumpHelper.TYPE_BELL, 4);
                    break;
                }
                case INVITE_ADD_POST:
                    // The avatar and title are refreshed like the other post notices, then the
                    // publish screen opens on tab index 1.
                    onPostBizNoticeClick(data, holder);
                    RingRouter.instance().route("/publish/NewPublishActivity").withInt("initTab", 1).navigate();
                    break;
                case FOLLOW_USER_POST:
                    // Goes to the home page with tabType 1 and squareIndex 0, reusing the existing
                    // instance through CLEAR_TOP and SINGLE_TOP on the top activity.
                    RingRouter.instance().build("/common/homepage").withString("tabType", String.valueOf(1))
                            .withInt("squareIndex", 0).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigate(AppListenerHelper.getTopActivity());
                    break;
                // All other types, such as HOME_PAGE_LIKED, do nothing on a row tap beyond the
                // read-marking above.
                default:
                    //do nothing
            }
        });
    }

    @Override
    public void bindView(@NonNull VHolder holder, @NonNull Notice data, int position, @NonNull List<Object> payloads) {
        holder.setData(data, position);
    }

    @Override
    public VHolder onCreateViewHolder(View view) {
        // Each holder keeps the binder's handler, because handView's buttons call back into it.
        return new VHolder(view, mOperate);
    }

    private void setNoticeRead() {
    }

    /**
     * Holds the row's views. It caches values that depend only on the context, because recycled
     * holders are bound many times. Any view state set for one notice must be reset on later
     * binds, which is why most branches set visibility on every view explicitly.
     */
    static class VHolder extends EasyViewHolder {

        /**
         * 50dp converted to pixels, for example 100px at a density of 2. It is used as both sides
         * of the requested image thumbnail.
         */
        private final int imgWidth;
        //字符串长度
        private final int TextLength = 7;
        /**
         * Read once from resources and passed to every NoticeTextFactory.decode call.
         */
        private final String strPost;
        private NewNoticeHandler mIOperate;
        /**
         * Set on the first bind, so the three emoji watchers are attached once per holder instead
         * of stacking on every rebind.
         */
        private boolean emojiWatchersAdded;

        public VHolder(@NonNull View itemView, NewNoticeHandler operate) {
            super(itemView);
            imgWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    getContext().getResources().getDisplayMetrics());
            strPost = getContext().getString(R.string.c_bl_do_in_mypost);
            mIOperate = operate;
        }

        private Context getContext() {
            return itemView.getContext();
        }

        /**
         * Chooses what the attachment area shows: content snippet, more icon or action button. The
         * first matching branch wins. It runs after setData's attachment switch, so branches here
         * can hide a cover or play icon set there. For example, FOLLOW_YOU always hides the cover.
         */
        private void handView(Notice data, int position) {
            TextView tv_content = (TextView) obtainView(R.id.tv_content);
            FrameLayout notice_comment_layout = (FrameLayout) obtainView(R.id.notice_comment_attachment);
            ImageView notice_comment_image = obtainImageView(R.id.notice_comment_cover);
            ImageView notice_comment_play = obtainImageView(R.id.notice_comment_play);
            ImageView notice_more = obtainImageView(R.id.notice_more);
            TextView tv_duration = (TextView) obtainView(R.id.tv_duration);
            TextView tvChat = (TextView) obtainView(R.id.ivChat);
            // Follow notices show only the more icon over a transparent attachment area. Tapping
            // it asks the handler for this notice's half card.
            if (data.type != null && (data.type.equals(NoticeType.FOLLOW_YOU) || NoticeType.SP_CONCERN_EACH_OTHER.equals(data.type))) {
                notice_comment_layout.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
                notice_comment_layout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                notice_comment_image.setVisibility(View.GONE);
                notice_comment_play.setVisibility(View.GONE);
                tv_duration.setVisibility(View.GONE);
                notice_more.setVisibility(View.VISIBLE);
                tvChat.setVisibility(View.GONE);
                notice_more.setOnClickListener(v -> {
                    mIOperate.showHalfCard(data);
                });
            } else if (data.type != null && (data.type.equals(NoticeType.CHAT_ROOM_REMIND) || data.type.equals(NoticeType.VIDEO_PARTY_CREATE_REMIND) || data.type.equals(NoticeType.MOST_MATCH_USER))) {
                notice_comment_layout.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
                notice_comment_layout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                notice_comment_image.setVisibility(View.GONE);
                notice_comment_play.setVisibility(View.GONE);
                tv_duration.setVisibility(View.GONE);
                notice_more.setVisibility(View.VISIBLE);
                tvChat.setVisibility(View.GONE);

                notice_more.setOnClickListener(v -> {
                    if (getContext() instanceof AppCompatActivity) {
                        if (data.type.equals(NoticeType.CHAT_ROOM_REMIND)) {
                            DialogFragment dialog = (DialogFragment) RingRouter.instance().build("/voice/voiceparty")
                                    .withSerializable("key", data).navigate();
                            dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
                        } else if (data.type.equals(NoticeType.VIDEO_PARTY_CREATE_REMIND)) {
                            DialogFragment dialog = (DialogFragment) RingRouter.instance().build("/chat/videoUserRemindInfo")
                                    .withString("targetUserIdEcpt", data.actorIdEcpt)
                                    .withString("roomId", String.valueOf(data.subTargetId))
                                    .withInt("scene", 2)
                                    .navigate();
                            dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
                        } else {
                            MatchNoticeDialogFragment dialog = MatchNoticeDialogFragment.newInstance(data);
                            dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
                        }
                    }
                });
            } else if ((data.type == NoticeType.POST_GIFT_NOTICE && !data.thank && data.giftNum <= 1)) {
                notice_comment_layout.setVisibility(View.VISIBLE);
                notice_comment_image.setVisibility(View.GONE);
                notice_comment_play.setVisibility(View.GONE);
                tv_duration.setVisibility(View.GONE);
                notice_more.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);

                tvChat.setVisibility(View.VISIBLE);
                tvChat.setText(R.string.c_bl_thank_str);
                tvChat.setOnClickListener(v -> {
                    mIOperate.noticeThank(data, position);
                });
            } else if (data.type != null && data.type.equals(NoticeType.CHAT_ROOM_RING_POWER_REWARD)) {
                notice_comment_layout.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
                notice_comment_layout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                notice_comment_image.setVisibility(View.GONE);
                notice_comment_play.setVisibility(View.GONE);
                tv_duration.setVisibility(View.GONE);
                notice_more.setVisibility(View.GONE);
                tvChat.setVisibility(View.GONE);
            } else if (NoticeType.CONTRIBUTION_ASSISTANT == data.type) {
                notice_comment_layout.setVisibility(View.VISIBLE);
                notice_comment_image.setVisibility(View.GONE);
                notice_comment_play.setVisibility(View.GONE);
                tv_duration.setVisibility(View.GONE);
                notice_more.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);

                tvChat.setVisibility(View.VISIBLE);
                tvChat.setText(R.string.c_bl_publish_only);
                tvChat.setOnClickListener(v -> {
                    RingRouter.instance().build("/post/postMoment").withString("ManType", "@投稿小助手").navigate();
                });
            } else if (data.noticeExtJson != null && !TextUtils.isEmpty(data.noticeExtJson.buttonText)) {
                notice_comment_layout.setVisibility(View.VISIBLE);
                notice_comment_image.setVisibility(View.GONE);
                notice_comment_play.setVisibility(View.GONE);
                tv_duration.setVisibility(View.GONE);
                notice_more.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);

                tvChat.setVisibility(View.VISIBLE);
                tvChat.setText(data.noticeExtJson.buttonText);
                tvChat.setOnClickListener(v -> {
                    if (data.type.equals(NoticeType.HOME_PAGE_LIKED)) {
                        homeLikeClick(data, tvChat);
                    } else {
                        if (StringExtKt.isNotBlank(data.noticeExtJson.buttonLinkType)) {
                            RingRouter.instance().build(data.noticeExtJson.buttonLinkType).navigate();
                        }
                    }
                });
            } else {
                // Fallback branch: dust-wipe types get their own button, and every other type
                // clears the button. The postContent check below can still replace either with a
                // text snippet.
                if (data.type != null && (data.type.equals(NoticeType.BG_IMG_CLEAN) || data.type.equals(NoticeType.BG_IMG_CLEAN_ONLINE))) {
                    notice_comment_layout.setVisibility(View.VISIBLE);
                    notice_comment_image.setVisibility(View.GONE);
                    notice_comment_play.setVisibility(View.GONE);
                    tv_duration.setVisibility(View.GONE);
                    notice_more.setVisibility(View.GONE);
                    tv_content.setVisibility(View.GONE);
                    tvChat.setVisibility(View.VISIBLE);
                    // An aggregated dust wipe shows a light "see" button. A single one shows a
                    // filled chat button. Colors and background are set in both cases, because
                    // setData's reset is not enough for the light style.
                    if (data.wipeDustNum > 1) {
                        tvChat.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_01));
                        tvChat.setBackgroundResource(R.drawable.c_bl_shape_rect_blue_no_stroke);
                        tvChat.setText(R.string.c_bl_see_only);
                    } else {
                        tvChat.setTextColor(Color.WHITE);
                        tvChat.setBackgroundResource(R.drawable.shape_rect_blue_no_night);
                        tvChat.setText(R.string.c_bl_chat_secret_only);
                    }
                    tvChat.setOnClickListener(v -> {
                        if (data.wipeDustNum > 1) {
                            PostEventUtils.trackClickMyMessage_DustWipeLook();
                            ActivityUtils.jump(WipeDustListActivity.class);
                        } else {
                            if (data.type == NoticeType.BG_IMG_CLEAN) {
                                PostEventUtils.trackClickMyMessage_DustWipeChat();
                            } else {
                                PostEventUtils.trackClickMyMessage_DustWipeBackChat();
                            }
                            // ConversationFinishEvent is posted before the chat opens, whether or
                            // not the user is a visitor. Visitors are sent to login instead of
                            // chat.
                            MartianEvent.post(new ConversationFinishEvent());
                            if (DataCenter.isVisitor()) {
                                VisitorUtils.jumpLogin("登录即可私聊");
                            } else {
                                // Opens a one-to-one chat with the actor for request code -1. The
                                // row's context is cast to Activity for this, so the list must be
                                // hosted in an Activity context.
                                RingRouter.instance().route("/im/conversationActivity")
                                        .withInt("chatType", 1)
                                        .withString("userIdEcpt", data.actorIdEcpt)
                                        .withInt("unread_msg_count", 0)
                                        .withInt("position", 0).navigate(-1, (Activity) getContext());
                            }
                        }
                    });
                } else {
                    // The listener is cleared so a recycled holder cannot keep a previous row's
                    // button action.
                    tvChat.setVisibility(View.GONE);
                    tvChat.setOnClickListener(null);
                }

                notice_more.setVisibility(View.GONE);

                // Non-empty post text replaces any button from the branch above with a text
                // snippet in the attachment area.
                if (!TextUtils.isEmpty(data.postContent)) {
                    tvChat.setVisibility(View.GONE);
                    notice_comment_layout.setVisibility(View.VISIBLE);
                    notice_comment_layout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                    tv_content.setVisibility(View.VISIBLE);
                    notice_comment_image.setVisibility(View.GONE);
                    notice_comment_play.setVisibility(View.GONE);
                    tv_duration.setVisibility(View.GONE);
                    notice_more.setVisibility(View.GONE);
                    // Content longer than 7 characters is cut, and the cut avoids splitting a
                    // "[...]" emoji tag. Only the first '[' and first ']' are looked at. Example:
                    // "ab[xy]cdefgh" gives startIndex 2 and EmojiLength 3. Since 2 is not above
                    // 7-3-1 = 3, addLength is 7 (because 7-2 = 5 is not above 4), and "ab[xy]c..."
                    // is shown. When ']' comes before '[' or is missing, EmojiLength is not
                    // positive and the plain 7-character cut is used.
                    if (data.postContent.length() > 7) {
                        if (!data.postContent.contains("[")) {
                            tv_content.setText(data.postContent.substring(0, 7) + "...");
                        } else {
                            int startIndex = data.postContent.indexOf("[");
                            int EmojiLength = data.postContent.indexOf("]") - startIndex;
                            if (EmojiLength > 0) {
                                if (startIndex > 7 - EmojiLength - 1) {
                                    // Here the tag would not fit, so the text is cut before the
                                    // tag. For "abcde[x]fghi", startIndex is 5 and EmojiLength is
                                    // 2; 5 > 7-2-1 = 4, so "abcde..." is shown and the tag is
                                    // dropped.
                                    tv_content.setText(data.postContent.substring(0, Math.min(startIndex, 7)) + "...");
                                } else {
                                    // Here the tag fits. For "a[x]bcdefgh", startIndex is 1 and
                                    // EmojiLength is 2; 7-1 = 6 > 3, so addLength is 1+2+1 = 4 and
                                    // "a[x]..." is shown. The cut ends just after the tag, not at
                                    // 7.
                                    int addLength = 7 - startIndex > EmojiLength + 1 ? startIndex + EmojiLength + 1 : 7;
                                    tv_content.setText(data.postContent.substring(0, addLength) + "...");
                                }
                            } else {
                                tv_content.setText(data.postContent.substring(0, 7) + "...");
                            }
                        }
                    } else {
                        tv_content.setText(data.postContent);
                    }
                }
            }
        }

        /**
         * Draws the row in a fixed order: avatar mode, time, bell icon, avatar click, emoji
         * watchers, per-type avatar, read colors, content and title text, attachment preview, then
         * handView. Every step sets visibility both ways, because the holder may have shown
         * another notice before.
         */
        public void setData(Notice data, int position) {
            // Same aggregate test the click handler uses. Both outcomes are set so a recycled
            // holder never keeps the other mode.
            if (data.likeNum > 1 || data.voteNum > 1 || data.giftNum > 1 || data.wipeDustNum > 1 || data.foldNum > 1) {
                obtainView(R.id.rl_double).setVisibility(View.VISIBLE);
                obtainView(R.id.notice_comment_avatar).setVisibility(View.GONE);
            } else {
                obtainView(R.id.rl_double).setVisibility(View.GONE);
                obtainView(R.id.notice_comment_avatar).setVisibility(View.VISIBLE);
            }

            TextView tvTime = (TextView) obtainView(R.id.tv_notice_time);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(DateUtils.getNoticeTimeStampString(data.createTime));

            // 选择ab test来决定小铃铛是否要显示
            if (NewNoticeABUtils.inNewNotice() && BellHelper.showMsgNoticeState(data) && (data.neverNotice == 1)) {
                obtainView(R.id.ivNoticeState).setVisibility(View.VISIBLE);
            } else {
                obtainView(R.id.ivNoticeState).setVisibility(View.GONE);
            }

            RingAvatarView notice_comment_avatar = (RingAvatarView) obtainView(R.id.notice_comment_avatar);
            // The avatar tap does nothing when officialTag is 1 or the type is one of the
            // anonymous or assistant types. Rows with a tab, or of type BELL_NOTICE_PAGE, jump
            // only when noticeExtJson allows avatar jumps. PRICK_BUBBLING_PUSH skips that check.
            notice_comment_avatar.setOnClickListener(v -> {
                //官方标签(匿名)
                if (1 != data.officialTag) {
                    if (data.type == NoticeType.COMMENT_ANONYMOUS_POST ||
                            data.type == NoticeType.ANONYMOUS_ASSISTANT ||
                            data.type == NoticeType.REPLY_COMMENT_ANONYMOUS_POST
                            || data.type == NoticeType.SINGLE_INVITATION
                            || data.type == NoticeType.PRIVATE_ONLINE_CALL_LIKE
                            || data.type == NoticeType.PRAISE_WALL
                            || data.type == NoticeType.PRAISE_HELP
                            || data.type == NoticeType.ANSWER_ASSISTANT) {
                    } else {
                        if (data.type != NoticeType.PRICK_BUBBLING_PUSH) {
                            if (!TextUtils.isEmpty(data.tab) || data.type == NoticeType.BELL_NOTICE_PAGE) {
                                if (data.noticeExtJson == null) {
                                    return;
                                } else if (!data.noticeExtJson.enableAvatarJump) {
                                    return;
                                }
                            }
                        }
                        // The current user's own avatar leads to the app's home page with index 3.
                        // Anyone else's leads to their profile. This compares against
                        // DataCenter.getUserIdEcpt().
                        if (DataCenter.getUserIdEcpt().equals(data.actorIdEcpt)) {
                            RingRouter.instance().build("/common/homepage").withString("home_idex", String.valueOf(3)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
                        } else {
                            RingRouter.instance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", data.actorIdEcpt).withString("KEY_SOURCE", "NOTICE_LIST").navigate();
                        }
                    }

                }
            });
            TextView notice_comment_title = (TextView) obtainView(R.id.notice_comment_title);

            TextView tv_content = (TextView) obtainView(R.id.tv_content);
            TextView notice_comment_content = (TextView) obtainView(R.id.notice_comment_content);
            if (!emojiWatchersAdded) {
                emojiWatchersAdded = true;
                // The same three arguments are used for title, snippet and content, so emoji
                // rendering matches across the row.
                notice_comment_title.addTextChangedListener(new EmojiTextWatcher(notice_comment_title, (int) ScreenUtils.dpToPx(1.5f), 255));
                tv_content.addTextChangedListener(new EmojiTextWatcher(tv_content, (int) ScreenUtils.dpToPx(1.5f), 255));
                notice_comment_content.addTextChangedListener(new EmojiTextWatcher(notice_comment_content, (int) ScreenUtils.dpToPx(1.5f), 255));
            }

            FrameLayout notice_comment_attachment = (FrameLayout) obtainView(R.id.notice_comment_attachment);
            ImageView notice_comment_image = obtainImageView(R.id.notice_comment_cover);
            ImageView notice_comment_play = obtainImageView(R.id.notice_comment_play);
            ImageView notice_more = obtainImageView(R.id.notice_more);
            TextView tv_duration = (TextView) obtainView(R.id.tv_duration);
            ImageView iv_title_left = (ImageView) obtainView(R.id.iv_title_left);
            TextView tvChat = (TextView) obtainView(R.id.ivChat);
            // The button's default style is restored on every bind, because HOME_PAGE_LIKED and
            // the dust-wipe branch in handView change it.
            tvChat.setBackgroundResource(R.drawable.shape_rect_blue_no_night);
            tvChat.setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_s_00));
            // officialTag 1 skips all per-type logic and uses the anonymous-user avatar with the
            // pendant cleared. Other values choose by type. A null type takes the aggregate or
            // single path, the same as the default case.
            if (1 != data.officialTag) {
                if (data.type != null) {
                    switch (data.type) {
                        case COMMENT_ANONYMOUS_POST:
                        case REPLY_COMMENT_ANONYMOUS_POST:
                            // The pendant is cleared before the fixed anonymous avatar is set, so
                            // a pendant from an earlier notice on this holder does not remain.
                            HeadHelper.setAvatarGuardianPendant(null, notice_comment_avatar);
                            HeadHelper.setNewAvatar(notice_comment_avatar, "Avatar_V3_anonymous", "HeaderColor_ni");
                            break;
                        case PRIVATE_ONLINE_CALL_LIKE:
                            HeadHelper.setAvatarGuardianPendant(null, notice_comment_avatar);
                            // Only a push equal to this fixed text uses the read-aware user
                            // avatar. Any other push gets the fixed anonymous avatar.
                            if ("隐身小助手关注\uf9ba你，快去看看Ta是谁吧".equals(data.push)) {
                                HeadHelper.setUserAvatar(obtainImageView(R.id.notice_comment_avatar), data.read);
                            } else {
                                HeadHelper.setNewAvatar(notice_comment_avatar, "Avatar_V3_anonymous", "HeaderColor_ni");
                            }
                            break;
                        case PRAISE_WALL:
                        case PRAISE_HELP:
                            HeadHelper.setAvatarGuardianPendant(null, notice_comment_avatar);
                            HeadHelper.setNewAnonymousUserAvatar(notice_comment_avatar, data.targetUserAvatarName, data.targetUserAvatarColor);
                            break;
                        case CONTRIBUTION_REVIEW_PASS:
                        case CONTRIBUTION_ASSISTANT: {
                            HeadHelper.setAvatarGuardianPendant(null, notice_comment_avatar);
                            ImageView imageView = obtainImageView(R.id.notice_comment_avatar);
                            // A fixed drawable is loaded into a custom target that sets it
                            // directly on the avatar. onLoadCleared does nothing, so clearing the
                            // request leaves the drawable in place.
                            Glide.with(imageView).
                                    load(R.drawable.c_bl_img_ringavatar_contribution).
                                    into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            imageView.setImageDrawable(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                            break;
                        }
                        case HOME_PAGE_LIKED:
                            //匹配成功跟已经点赞的时候的状态
                            if (UserHelper.isClickedLike(data)) {
                                tvChat.setBackgroundResource(R.drawable.shape_rect_s4_border_bg_grey);
                                tvChat.setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_s_06));
                            } else {
                                tvChat.setBackgroundResource(R.drawable.shape_rect_s1_border_bg_white);
                                tvChat.setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_s_01));
                            }
                            if (DataCenter.getVIP()) {
                                HeadHelper.setNewAvatar(notice_comment_avatar, data.targetUserAvatarName, data.targetUserAvatarColor);
                            } else {
                                if (!TextUtils.isEmpty(data.extJson)) {
                                    data.noticeExtJson = GsonUtils.jsonToEntity(data.extJson, NoticeExtJson.class);
                                    if (!TextUtils.isEmpty(data.noticeExtJson.avatarImgUrl)) {
                                        Glide.with(notice_comment_avatar).load(data.noticeExtJson.avatarImgUrl).into(notice_comment_avatar);
                                    }
                                }
                            }
                            break;
                        default:
                            // Assistant types use read-aware helper avatars. Video party reminders
                            // prefer the party cover. Every other type uses the aggregate or
                            // single avatar path.
                            if (data.type == NoticeType.ANSWER_ASSISTANT) {
                                HeadHelper.setAnswerUserAvatar((ImageView) obtainView(R.id.notice_comment_avatar), data.read);
                            } else if (data.type == NoticeType.ANONYMOUS_ASSISTANT) {
                                HeadHelper.setUserAvatar((ImageView) obtainView(R.id.notice_comment_avatar), data.read);
                            } else if (data.type == NoticeType.VIDEO_PARTY_CREATE_REMIND || data.type == NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND) {
                                if (data.noticeExtJson != null && !TextUtils.isEmpty(data.noticeExtJson.partyCoverUrl)) {
                                    // The cover URL is resized to the avatar view's width at bind
                                    // time. It loads at high priority with a placeholder, after
                                    // the pendant is cleared.
                                    String headImage = QiNiuImageUtils.getAvatarUrlByWidth(data.noticeExtJson.partyCoverUrl, "", notice_comment_avatar.getWidth());
                                    notice_comment_avatar.setGuardianPendant(null);
                                    Glide.with(notice_comment_avatar).asDrawable().priority(Priority.HIGH)
                                            .placeholder(R.drawable.explore_img_portrait_normal).load(headImage).into(notice_comment_avatar);
                                } else {
                                    notice_comment_avatar.setGuardianPendant(null);
                                    HeadHelper.setNewAvatar(notice_comment_avatar, data.targetUserAvatarName, data.targetUserAvatarColor);
                                }
                            } else {
                                if (data.likeNum > 1 || data.voteNum > 1 || data.giftNum > 1 || data.wipeDustNum > 1 || data.foldNum > 1) {
                                    // Aggregated rows fill both avatars. avatar_1 takes the
                                    // primary user's name and color, and avatar_2 takes the second
                                    // user's fields with the 1 suffix.
                                    String defendUrl1 = data.targetUserAvatarName1;
                                    String targetAvatarColor1 = data.targetUserAvatarColor1;
                                    HeadHelper.setNewAvatar((RingAvatarView) obtainView(R.id.notice_comment_avatar_2), defendUrl1, targetAvatarColor1);
                                    HeadHelper.setNewAvatar((RingAvatarView) obtainView(R.id.notice_comment_avatar_1), data.targetUserAvatarName, data.targetUserAvatarColor);
                                } else {
                                    String defendUrl = data.defendUrl;
                                    // The pendant from defendUrl is loaded at pendantSize before
                                    // the avatar itself is set.
                                    HeadKtHelper.loadAvatarPendant(defendUrl, notice_comment_avatar, pendantSize, null);
                                    HeadHelper.setNewAvatar(notice_comment_avatar, data.targetUserAvatarName, data.targetUserAvatarColor);
                                }
                            }
                            break;
                    }
                } else if (data.likeNum > 1 || data.voteNum > 1 || data.giftNum > 1 || data.wipeDustNum > 1 || data.foldNum > 1) {
                    String defendUrl1 = data.targetUserAvatarName1;
                    String targetAvatarColor1 = data.targetUserAvatarColor1;
                    HeadHelper.setNewAvatar((RingAvatarView) obtainView(R.id.notice_comment_avatar_2), defendUrl1, targetAvatarColor1);
                    HeadHelper.setNewAvatar((RingAvatarView) obtainView(R.id.notice_comment_avatar_1), data.targetUserAvatarName, data.targetUserAvatarColor);
                } else {
                    String defendUrl = data.defendUrl;
                    HeadKtHelper.loadAvatarPendant(defendUrl, notice_comment_avatar, pendantSize, null);
                    HeadHelper.setNewAvatar(notice_comment_avatar, data.targetUserAvatarName, data.targetUserAvatarColor);
                }
            } else {
                HeadHelper.setAvatarGuardianPendant(null, notice_comment_avatar);
                HeadHelper.setNewAnonymousUserAvatar(notice_comment_avatar, data.targetUserAvatarName, data.targetUserAvatarColor);
            }

            // Read rows use color_s_18 for title and content, and unread rows use color_s_03. The
            // tap handler uses the same read color, so a tap and a later rebind agree.
            if (data.read) {
                notice_comment_title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_18));
                notice_comment_content.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_18));
            } else {
                notice_comment_title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_03));
                notice_comment_content.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_03));
            }
            // The avatar view is tagged with the bound notice under key_data.
            notice_comment_avatar.setTag(R.id.key_data, data);

            // decode is given the post label from strPost. Title and content are read right after
            // it, before any other decode call.
            NoticeTextFactory factory = NoticeTextFactory.getInstance().decode(data, strPost);
            CharSequence content = factory.getContent();
            CharSequence title = factory.getTitle();
            if (StringUtils.isEmpty(content)) {
                notice_comment_content.setVisibility(View.GONE);
            } else {
                notice_comment_content.setVisibility(View.VISIBLE);
                // A content ending in a half emoji tag is trimmed. If the last four characters
                // hold '[' but no ']', the text is cut at the last '['. For example, "hello[sm"
                // ends in "o[sm" and becomes "hello". Text shorter than four characters is left as
                // is.
                if (content.length() >= 4) {
                    String lastStr = content.toString().substring(content.length() - 4, content.length());
                    if (lastStr.contains("[") && !lastStr.contains("]")) {
                        content = content.subSequence(0, content.toString().lastIndexOf("["));
                    }
                }

                // Emoji codes are turned into images sized to the content view's text size.
                notice_comment_content.setText(RingSmileUtils.getSmiledText(MartianApp.getInstance(),
                        content, (int) notice_comment_content.getTextSize()));
            }
            // Called after the content is set, because processTitle changes the content's maximum
            // lines depending on whether a title exists.
            processTitle(data, notice_comment_title, notice_comment_content, title, iv_title_left);
            // The preview depends on the attachment type. A missing model or type hides the
            // attachment area, and handView may show it again for its own branches.
            if (data.attachmentsModel != null && data.attachmentsModel.type != null) {
                RequestBuilder<Bitmap> builder = Glide.with(notice_comment_image).asBitmap();
                // Unread rows reset the cover's alpha to 1. Read rows keep whatever alpha the view
                // already had.
                if (!data.read) {
                    notice_comment_image.setAlpha(1f);
                }
                switch (data.attachmentsModel.type) {
                    case AUDIO:
                        notice_comment_attachment.setVisibility(View.VISIBLE);
                        notice_comment_attachment.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                        notice_comment_play.setVisibility(View.GONE);
                        tv_content.setVisibility(View.GONE);
                        tv_duration.setVisibility(View.VISIBLE);
                        // The duration is shown with an "s" suffix, for example 12 becomes "12s".
                        tv_duration.setText(data.attachmentsModel.fileDuration + "s");
                        notice_comment_image.setVisibility(View.VISIBLE);
                        // The voice icon is loaded unless the notice is a followee post whose push
                        // contains the fixed marker text.
                        if (!data.type.equals(NoticeType.FOLLOWEE_PUBLISH_POST) ||
                                data.push == null || !data.push.contains("共创")) {
                            builder.load(R.drawable.c_bl_icon_small_voice).into(notice_comment_image);
                        }
                        notice_more.setVisibility(View.GONE);
                        break;
                    case VIDEO:
                        notice_comment_attachment.setVisibility(View.VISIBLE);
                        notice_comment_attachment.setBackground(getContext().getResources().getDrawable(R.drawable.c_bl_shape_video_bg));
                        notice_comment_image.setVisibility(View.VISIBLE);
                        notice_comment_play.setVisibility(View.VISIBLE);
                        tv_content.setVisibility(View.GONE);
                        // 视频默认为第一个截图
                        builder.load(data.attachmentsModel.getVideoFstPreviewImg()).into(notice_comment_image);
                        tv_duration.setVisibility(View.GONE);
                        notice_more.setVisibility(View.GONE);
                        break;
                    case IMAGE:
                        notice_comment_attachment.setVisibility(View.VISIBLE);
                        notice_comment_attachment.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                        notice_comment_play.setVisibility(View.GONE);
                        tv_content.setVisibility(View.GONE);
                        // A rounding transform of 5 is applied to the square thumbnail requested
                        // at imgWidth by imgWidth.
                        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(5);
                        notice_comment_image.setVisibility(View.VISIBLE);
                        if (data.read) {
                            builder.load(data.attachmentsModel.getImageUrl(imgWidth, imgWidth))
                                    .transforms(glideRoundTransform).into(notice_comment_image);
                        } else {
                            builder.load(data.attachmentsModel.getImageUrl(imgWidth, imgWidth))
                                    .transform(glideRoundTransform).into(notice_comment_image);
                            notice_comment_image.setAlpha(1.0f);
                        }
                        notice_comment_play.setVisibility(View.GONE);
                        tv_duration.setVisibility(View.GONE);
                        notice_more.setVisibility(View.GONE);
                        break;
                    default:
                        // Other attachment types hide the preview area.
                        notice_comment_attachment.setVisibility(View.GONE);
                }
            } else {
                notice_comment_attachment.setVisibility(View.GONE);
            }
            // Runs last, so its per-type choices override the attachment visibility set above.
            handView(data, position);
        }

        /**
         * Sets the title and the content's line limits. The title is tagged with the bound notice,
         * so the image callback below can tell whether the holder has since been rebound.
         */
        private void processTitle(Notice data, TextView notice_comment_title, TextView notice_comment_content, CharSequence title, ImageView iv_title_left) {
            iv_title_left.setVisibility(View.GONE);
            notice_comment_title.setTag(R.id.key_data, data);
            if (data.type == NoticeType.HOME_PAGE_LIKED) {
                // For VIP users, the title text is chosen by likeType: 1 gets the matched text,
                // and any other value the plain like text. Both are prefixed with data.prefix and
                // allowed two lines.
                if (DataCenter.getVIP()) {
                    if (data.noticeExtJson != null && data.noticeExtJson.likeType == 1) {
                        notice_comment_title.setText(data.prefix + " 也喜欢了你的主页，恭喜配对成功，快去私聊Ta吧");
                    } else {
                        notice_comment_title.setText(data.prefix + " 很喜欢你的主页，给你送出了一个大大的赞");
                    }
                    iv_title_left.setVisibility(View.GONE);
                    notice_comment_title.setVisibility(View.VISIBLE);
                    notice_comment_title.setSingleLine(false);
                    notice_comment_title.setMaxLines(2);
                } else {
                    // For non-VIP users, a signature image from extJson replaces the name. The
                    // title stays hidden until the image arrives, and the text is then built
                    // around that drawable.
                    if (!TextUtils.isEmpty(data.extJson)) {
                        data.noticeExtJson = GsonUtils.jsonToEntity(data.extJson, NoticeExtJson.class);
                        if (data.noticeExtJson != null && !TextUtils.isEmpty(data.noticeExtJson.signatureImgUrl)) {
                            notice_comment_title.setVisibility(View.GONE);
                            Glide.with(iv_title_left).load(data.noticeExtJson.signatureImgUrl).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull @NotNull Drawable drawable, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Drawable> transition) {
                                    // If the holder was rebound to another notice before the image
                                    // loaded, the tag no longer matches and the result is dropped.
                                    if (notice_comment_title.getTag(R.id.key_data) != data) {
                                        return;
                                    }
                                    notice_comment_title.setVisibility(View.GONE);
                                    // likeType 0 gets the one-way like text, and any other value
                                    // the matched text. Both then use two lines and become
                                    // visible.
                                    if (data.noticeExtJson.likeType == 0) {
                                        notice_comment_title.setText(NoticeTextUtils.getLikeText(" 很喜欢你的主页，快去私聊Ta吧", drawable));
                                    } else {
                                        notice_comment_title.setText(NoticeTextUtils.getLikeText(" 也喜欢了你的主页，恭喜配对成功，快去私聊Ta吧", drawable));
                                    }
                                    notice_comment_title.setSingleLine(false);
                                    notice_comment_title.setMaxLines(2);
                                    notice_comment_title.setVisibility(View.VISIBLE);

                                }
                            });
                            return;
                        }
                    }
                }
            } else {
                // With no title, the title is hidden. The content gets unlimited lines in tab type
                // 2, otherwise two lines. With a title, the content is limited to one line, and
                // the title's trailing half emoji tag is trimmed the same way as in setData.
                if (StringUtils.isEmpty(title)) {
                    if (mIOperate.getNoticeTabType() == 2) {
                        notice_comment_content.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        notice_comment_content.setMaxLines(2);
                    }
                    notice_comment_title.setVisibility(View.GONE);
                } else {
                    notice_comment_content.setMaxLines(1);
                    notice_comment_title.setVisibility(View.VISIBLE);
                    if (title.length() >= 4) {
                        String lastStr = title.toString().substring(title.length() - 4, title.length());
                        if (lastStr.contains("[") && !lastStr.contains("]")) {
                            title = title.subSequence(0, title.toString().lastIndexOf("["));
                        }
                    }
                    notice_comment_title.setText(RingSmileUtils.getSmiledText(MartianApp.getInstance(),
                            title, (int) notice_comment_title.getTextSize()));
                }
            }
        }
    }

    /**
     * 公告内跳转到房间公共方法
     */
    private void goToConversationRoom(Notice data, int pos, int listSize, boolean isAddSessionList, String source) {
        // The read flag is written by notice id first, so it is saved even when the room id check
        // below stops the jump.
        RxUtils.runThread(b -> noticeDao.setIdNotice(data.id, true));
        // subTargetId is the room id. Zero or a negative value ends the call before navigating,
        // tracking or the in-memory read flag.
        if (data.subTargetId <= 0) {
            return;
        }
        String userId;
        // A positive numeric actorId is used directly. Otherwise the user id is derived from the
        // encrypted id.
        if (data.actorId > 0) {
            userId = String.valueOf(data.actorId);
        } else {
            userId = DataCenter.genUserIdFromEcpt(data.actorIdEcpt);
        }
        mOperate.goChatRoom(String.valueOf(data.subTargetId), userId, isAddSessionList, source);
        //埋点
        if (data.type == NoticeType.FOLLOW_CREATE_GROUP_ROOM) {
            // Follow-created rooms have their own tracking event. Every other caller is tracked as
            // a created-room message.
            RoomChatEventUtilsV2.trackClickPostSquare_MyMessage_FollowCreateInfo(data.subTargetId);
        } else {
            RoomChatEventUtilsV2.trackClickPostSquare_MyMessage_CreateRoomMsg(data.subTargetId);
        }
        // The in-memory read flag is set after navigation starts. The row is refreshed only when
        // the position is below the list size given by the caller, which keeps notifyItemChanged
        // within the adapter's range.
        data.read = true;
        if (pos < listSize) {
            notifyItemChanged(pos);
        }
    }

    /**
     * Makes a post-type row look read right away: the title is greyed and the avatar is set again.
     * Anonymous types get the fixed anonymous avatar, and officialTag 1 gets the anonymous-user
     * avatar with its pendant cleared.
     */
    private void onPostBizNoticeClick(Notice data, EasyViewHolder holder) {
        TextView tvTitle = (TextView) holder.obtainView(R.id.notice_comment_title);
        tvTitle.setTextColor(ContextCompat.getColor(CornerStone.getContext(), R.color.color_s_18));
        RingAvatarView notice_comment_avatar = (RingAvatarView) holder.obtainView(R.id.notice_comment_avatar);
        //官方标签(匿名)
        if (1 != data.officialTag) {
            if (data.type == NoticeType.COMMENT_ANONYMOUS_POST
                    || data.type == NoticeType.REPLY_COMMENT_ANONYMOUS_POST) {
                HeadHelper.setNewAvatar(notice_comment_avatar, "Avatar_V3_anonymous", "HeaderColor_ni");
            } else {
                HeadHelper.setNewAvatar(notice_comment_avatar, data.targetUserAvatarName, data.targetUserAvatarColor);
            }
        } else {
            HeadHelper.setAvatarGuardianPendant(null, notice_comment_avatar);
            HeadHelper.setNewAnonymousUserAvatar(notice_comment_avatar, data.targetUserAvatarName, data.targetUserAvatarColor);
        }

    }

    /**
     * Handles the server-defined button for HOME_PAGE_LIKED. likeType 0 likes the user back if the
     * user is VIP and has not liked yet; otherwise it shows the upgrade dialog. Any other likeType
     * opens a dialog, which shows the identity to VIP users and is locked for others. Each path
     * reports tracking with 0 or 1.
     */
    private static void homeLikeClick(Notice data, TextView tvChat) {
        // Without parsed ext data, the tap does nothing and nothing is tracked.
        if (data.noticeExtJson == null) {
            return;
        }
        if (data.noticeExtJson.likeType == 0) {
            //如果VIP用户
            if (DataCenter.getVIP()) {
                //判断是否已经点赞
                if (UserHelper.isClickedLike(data)) {
                    return;
                }
                //点赞方法
                UserHelper.likeUser(data.actorIdEcpt, data.targetUserAvatarColor, data.targetUserAvatarName, () -> {
                    tvChat.setBackgroundResource(R.drawable.shape_rect_s4_border_bg_grey);
                    tvChat.setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_s_06));
                    UserHelper.updateNotice(data);
                    return Unit.INSTANCE;
                });
            } else {
                showDialog(tvChat);
            }
            TrackHelper.INSTANCE.trackClickHomeTAMain_LikeReturnVisit(0);
        } else {
            TrackHelper.INSTANCE.trackClickHomeTAMain_LikeReturnVisit(1);
            if (DataCenter.getVIP()) {
                HomeLikeData homeLikeData = new HomeLikeData();
                homeLikeData.setTitle("点赞之交");
                homeLikeData.setContent(data.prefix + "回赞了你的主页");
                homeLikeData.setButtonName("私聊不错过");
                homeLikeData.setAvatarBgColor(data.targetUserAvatarColor);
                homeLikeData.setAvatarName(data.targetUserAvatarName);
                homeLikeData.setUserIdEcpt(data.actorIdEcpt);
                homeLikeData.setSingleLike(false);
                homeLikeData.setHasUnlock(true);
                homeLikeData.setClickType(1);
                HomeLikeDialogFragment homeLikeDialogFragment = HomeLikeDialogFragment.Companion.newInstance(homeLikeData);
                // The dialog is shown on the button context's fragment manager, so that context
                // must be a FragmentActivity.
                homeLikeDialogFragment.show(((FragmentActivity) tvChat.getContext()).getSupportFragmentManager());
            } else {
                HomeLikeData homeLikeData = new HomeLikeData();
                homeLikeData.setTitle("点赞之交");
                homeLikeData.setContent("Ta回赞了你的主页\n开通超级星人，解锁Ta的身份吧");
                homeLikeData.setButtonName("立即解锁");
                homeLikeData.setUserIdEcpt(data.actorIdEcpt);
                homeLikeData.setSingleLike(false);
                homeLikeData.setHasUnlock(false);
                homeLikeData.setClickType(2);
                // extJson is parsed again here. The locked dialog gets the avatar image only when
                // the parse gives a non-empty avatarImgUrl.
                if (!TextUtils.isEmpty(data.extJson)) {
                    data.noticeExtJson = GsonUtils.jsonToEntity(data.extJson, NoticeExtJson.class);
                    if (!TextUtils.isEmpty(data.noticeExtJson.avatarImgUrl)) {
                        homeLikeData.setTargetImgUrl(data.noticeExtJson.avatarImgUrl);
                    }
                }
                HomeLikeDialogFragment homeLikeDialogFragment = HomeLikeDialogFragment.Companion.newInstance(homeLikeData);
                homeLikeDialogFragment.show(((FragmentActivity) tvChat.getContext()).getSupportFragmentManager());
            }
        }
    }

    /**
     * Builds and shows the upgrade dialog with a close icon. Confirming reports tracking and opens
     * the H5 purchase page with the fixed sourceCode parameter. The view's context must be a
     * FragmentActivity.
     */
    private static void showDialog(View view) {
        RingDialog.AttributeConfig attributeConfig = new RingDialog.AttributeConfig();
        attributeConfig.setDialogType(RingDialogType.P9);
        attributeConfig.setTitle("超级星人特权");
        attributeConfig.setContent("是谁点赞了你的主页？\n是谁一次又一次的访问你的主页？\n开通超级星人，让社交元宇宙无界限");
        attributeConfig.setConfirmText("立即开通");
        attributeConfig.setShowCloseIcon(true);
        attributeConfig.setConfirmListener(() -> {
            TrackHelper.INSTANCE.trackClickHomeTAMain_LikeSuperPay();
            Map<String, String> params = new HashMap<>();
            params.put("sourceCode", "0600031");
            RingRouter.instance().route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(Const.H5URL.SUPER_STAR_LIKE, params))
                    .withBoolean("isShare", false)
                    .navigate();
            return null;
        });
        // The dialog is shown with an empty tag on the view's FragmentActivity fragment manager.
        RingDialog.build(attributeConfig)
                .show(((FragmentActivity) view.getContext()).getSupportFragmentManager(), "");
    }
}
