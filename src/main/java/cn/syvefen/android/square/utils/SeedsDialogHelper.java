/*
 * Builds the action-sheet dialogs shown for feed posts and ads, and carries out the report,
 * dislike tracking, tag-host and video-save actions those sheets lead to. Each dialog factory
 * takes a SparseArray of operates keyed by integer. Before passing the array to the fragment with
 * setOperates, it attaches report reasons to key 4 and the post's dislike reasons to key 2 when
 * those keys are present. Most newSeedsDialog overloads end in one of two builders, which differ
 * in the SeedsShareDialogFragment constructor they call. Every method is static and the class
 * keeps no fields, so calls share no state.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.util.SparseArray;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.net.RingNetListener;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.SeedsShareDialogFragment;
import cn.syvefen.android.square.api.tag.ITagNewApi;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.android.square.bean.tag.PostExtState;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.complaint.ComplaintService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.track.PostEventV2;
import cn.syvefen.android.square.ui.SeedsDialogFragment;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.quarolor.component.componentlib.service.user.cons.ProtectBigVChatBoxShowMark;
import com.syvefen.android.share.R;
import com.syvefen.android.share.shareApi.IShareApi;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SeedsDialogHelper {
    /**
     * Returns a new list rather than the post's own, so reasons set on an operate do not alias the
     * post field. A null post or null dislikeEntries gives an empty list.
     */
    private static List<ReasonEntry> dislikeEntries(Post post) {
        List<ReasonEntry> list = new ArrayList<>();
        if (post != null && post.dislikeEntries != null) {
            list.addAll(post.dislikeEntries);
        }
        return list;
    }

    /**
     * Same as the four-argument form with null page params, so the report click is still tracked.
     */
    public static void doReport(Post post, ReasonEntry entry, String reason) {
        doReport(post, entry, reason, null);
    }

    /**
     * Both chat and follow tracking pass the fixed value "2" in the same argument slot.
     */
    public static void chatTrack(Post post, IPageParams params) {
        PostEventV2.trackClickPost_Chat_clk(post, "2", params);
    }

    public static void followTrack(Post post, IPageParams params) {
        PostEventV2.trackClickPost_Follow_clk(post, "2", params);
    }

    /**
     * Each of the two fixed reason texts is sent with "-100" in the reason slot and a code in the
     * next slot: "2" for the first, "1" for the second. Any other reason is passed through as is,
     * with "-100" in that next slot instead.
     */
    public static void dislikeTrack(Post post, String reason, IPageParams params) {
        if ("不喜欢该作者".equals(reason)) {
            PostEventV2.trackClickPost_Dislike_clk(post, "1", "-100", "2", params);
        } else if ("不喜欢该内容".equals(reason)) {
            PostEventV2.trackClickPost_Dislike_clk(post, "1", "-100", "1", params);
        } else {
            PostEventV2.trackClickPost_Dislike_clk(post, "1", reason, "-100", params);
        }
    }

    /**
     * Does nothing unless source is "TAG_SQUARE" and post is non-null. In that case the listener
     * is never called. The numeric post id and the flag go to the highlight endpoint in one map.
     */
    public static void doOperateHighLight(String tagName, Post post, int operationFlag, String source,
                                          RingNetListener<HttpResult<Object>> listener) {
        if ("TAG_SQUARE".equals(source) && post != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("tagName", tagName);
            map.put("postId", post.id);
            map.put("operationFlag", operationFlag);
            RingNet.request(RingNet.obtain(ITagNewApi.class).tagHostHighlightPost(map), listener);
        }
    }

    /**
     * Same source and null guard as highlight, but sends the tag name and the post's postIdEcpt as
     * separate arguments instead of a map with the numeric id.
     */
    public static void doOperateRemove(String tagName, Post post, String source,
                                       RingNetListener<HttpResult<Object>> listener) {
        if ("TAG_SQUARE".equals(source) && post != null) {
            RingNet.request(RingNet.obtain(ITagNewApi.class).tagHostRelationPost(tagName, post.postIdEcpt), listener);
        }
    }

    /**
     * Same guard and map layout as doOperateHighLight. Only the endpoint differs.
     */
    public static void doOperateTop(String tagName, Post post, int operationFlag, String source,
                                    RingNetListener<HttpResult<Object>> listener) {
        if ("TAG_SQUARE".equals(source) && post != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("tagName", tagName);
            map.put("postId", post.id);
            map.put("operationFlag", operationFlag);
            RingNet.request(RingNet.obtain(ITagNewApi.class).tagHostTopPost(map), listener);
        }
    }

    /**
     * entry must be non-null because its fields are read right away. The post is dereferenced in
     * the report-page branch and passed on in the other branch.
     */
    public static void doReport(Post post, ReasonEntry entry, String reason, IPageParams params) {
        // Reasons that need user-written detail open the H5 report page with source "704" and the
        // reason text. All other reasons submit the complaint directly and show a toast only when
        // a result arrives.
        if (entry.fillInReason) {
            Map<String, String> params1 = new HashMap<>(3);
            params1.put("targetUserIdEcpt", post.authorIdEcpt);
            params1.put("source", "704");
            params1.put("postId", String.valueOf(post.id));
            params1.put("reason", entry.content);
            RingRouter.instance().route("/H5/H5Activity").withString("url",
                    H5Helper.buildUrl(Const.H5URL.REPORT_H5, params1)).withBoolean("isShare", false).navigate();
        } else {
            ComplaintService.report(post, entry.content,
                    new SimpleHttpCallback<Object>() {
                        @Override
                        public void onNext(Object o) {
                            ToastUtils.show(MartianApp.getInstance().getString(R.string.square_report_suc));
                        }
                    });
        }
        // Runs after either branch, so a report click is tracked even before the H5 page or the
        // network call finishes.
        PostEventV2.trackClickPost_Report_clk(post, "1", entry.content, params);
    }

    /**
     * Opens the same H5 report page as doReport, but with source "806". Both targetCommentId and
     * targetId carry the comment id.
     */
    public static void reportComment(Post post, CommentInfo child) {
        Map<String, String> params = new HashMap<>(3);
        params.put("targetUserIdEcpt", child.authorIdEcpt);
        params.put("source", "806");
        params.put("targetPostId", String.valueOf(post.id));
        params.put("targetCommentId", child.id + "");
        params.put("targetId", child.id + "");
        RingRouter.instance().route("/H5/H5Activity").withString("url",
                H5Helper.buildUrl(Const.H5URL.REPORT_H5, params)).withBoolean("isShare", false).navigate();
    }

    /**
     * Builds a fresh list on each call, so callers may change it. The first eight entries pass
     * false, and the last two pass true with an icon resource.
     */
    public static List<ReasonEntry> reportEntries() {
        List<ReasonEntry> reportEntries = new ArrayList<>();
        reportEntries.add(new ReasonEntry("政治敏感", false));
        reportEntries.add(new ReasonEntry("低俗色情", false));
        reportEntries.add(new ReasonEntry("攻击辱骂", false));
        reportEntries.add(new ReasonEntry("血腥暴力", false));
        reportEntries.add(new ReasonEntry("广告引流", false));
        reportEntries.add(new ReasonEntry("涉嫌诈骗", false));
        reportEntries.add(new ReasonEntry("违法信息", false));
        reportEntries.add(new ReasonEntry("搬运抄袭", false));
        reportEntries.add(new ReasonEntry("内容非原创", true, R.drawable.gc_feed_icon_tag_into));
        reportEntries.add(new ReasonEntry("侵犯本人著作权", true, R.drawable.gc_feed_icon_tag_into));
        return reportEntries;
    }

    /**
     * Picks the attachment at attachmentTargetIndex when it is in range, otherwise the first one.
     * For example, with 3 attachments and index 5 it uses index 0. With no attachments the URL
     * stays empty and the duration 0.
     */
    public static void saveVideo(Post item, Context context) {
        String url = "";
        int dura = 0;
        if (item != null && !ListUtils.isEmpty(item.attachments) && item.attachmentTargetIndex >= 0 && item.attachmentTargetIndex < item.attachments.size()) {
            url = item.attachments.get(item.attachmentTargetIndex).fileUrl;
            dura = item.attachments.get(item.attachmentTargetIndex).fileDuration;
        } else if (item != null && !ListUtils.isEmpty(item.attachments)) {
            url = item.attachments.get(0).fileUrl;
            dura = item.attachments.get(0).fileDuration;
        }
        // Copies into new locals so the anonymous callback can capture them as effectively final.
        String finalUrl = url;
        int finalDura = dura;
        // Asks the server for the post's extra state before downloading. On error the download
        // still runs with watermark false; on success it uses the returned withWatermark value.
        ApiConstants.NEW_APIA.toSubscribe(ApiConstants.NEW_APIA.service(IShareApi.class).postExtStatus(item.authorIdEcpt, item.id), new SimpleHttpCallback<PostExtState>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                VideoDownloader.downloadVideo(finalUrl, context, finalDura, false);
            }

            @Override
            public void onNext(PostExtState postExtState) {
                // A null state ends the callback without starting any download.
                if (postExtState == null) {
                    return;
                }
                VideoDownloader.downloadVideo(finalUrl, context, finalDura, postExtState.withWatermark);
            }
        });
    }

    /**
     * Converts the int keys into operates, uses the default report reasons, and ends in the
     * builder with shareSquare true.
     */
    @NotNull
    public static BaseSeedsDialogFragment newSeedsDialog(Post post, int... operates) {
        return newSeedsDialog(post, BaseSeedsDialogFragment.newOperates(operates), reportEntries());
    }

    /**
     * Builds operates with flag false, then goes through the four-argument list overload, which
     * ends with shareSquare true.
     */
    @NotNull
    public static BaseSeedsDialogFragment newSeedsDialog(Post post, List<Integer> operates) {
        return newSeedsDialog(post, operates, reportEntries(), false);
    }

    /**
     * flag only shapes the operates built from the key list. The dialog itself is created with
     * shareSquare true.
     */
    @NotNull
    public static BaseSeedsDialogFragment newSeedsDialog(Post post, List<Integer> operates, List<ReasonEntry> reportEntries,
                                                         boolean flag) {
        return newSeedsDialog(post, BaseSeedsDialogFragment.newOperates(operates, flag), reportEntries);
    }

    /**
     * The boolean is handed to newOperates as its first argument, with false as its third.
     */
    @NotNull
    public static BaseSeedsDialogFragment newSeedsDialog(Post post, boolean flag, List<Integer> operates) {
        return newSeedsDialog(post, BaseSeedsDialogFragment.newOperates(flag, operates, false), reportEntries());
    }

    /**
     * The two booleans go to different places: shareSquare1 shapes the operates, while shareSquare
     * is passed to the dialog constructor.
     */
    @NotNull
    public static BaseSeedsDialogFragment newSeedsDialog(boolean shareSquare, Post post, List<Integer> operates,
                                                         List<ReasonEntry> reportEntries, boolean shareSquare1) {
        return newSeedsDialog(post, BaseSeedsDialogFragment.newOperates(operates, shareSquare1), reportEntries, shareSquare);
    }

    /**
     * Defaults shareSquare to true.
     */
    @NotNull
    public static BaseSeedsDialogFragment newSeedsDialog(Post post, SparseArray<BaseSeedsDialogFragment.Operate> operates,
                                                         List<ReasonEntry> reportEntries) {
        return newSeedsDialog(post, operates, reportEntries, true);
    }

    /**
     * The post constructor is used only when a post exists. A null post still gets a dialog, and
     * its dislike list is then empty.
     */
    @NotNull
    public static BaseSeedsDialogFragment newSeedsDialog(Post post, SparseArray<BaseSeedsDialogFragment.Operate> operates,
                                                         List<ReasonEntry> reportEntries, boolean shareSquare) {
        BaseSeedsDialogFragment dialog;
        if (post != null) {
            dialog = new SeedsShareDialogFragment(shareSquare, post);
        } else {
            dialog = new SeedsShareDialogFragment(shareSquare);
        }
        // SparseArray.get returns null for an absent key, so dialogs built without key 4 or key 2
        // skip the matching reasons.
        BaseSeedsDialogFragment.Operate reportOperate = operates.get(4);
        if (reportOperate != null) {
            reportOperate.setReasons(reportEntries);
        }
        BaseSeedsDialogFragment.Operate operate = operates.get(2);
        if (operate != null) {
            operate.setReasons(dislikeEntries(post));
        }
        dialog.setOperates(operates);
        return dialog;
    }

    /**
     * Builds through the single-argument or no-argument SeedsShareDialogFragment constructor, then
     * fills keys 4 and 2 in the same way as the builder above.
     */
    @NotNull
    public static BaseSeedsDialogFragment newSeedsDialog(boolean shareSquare, Post post,
                                                         SparseArray<BaseSeedsDialogFragment.Operate> operates, List<ReasonEntry> reportEntries) {
        BaseSeedsDialogFragment dialog;
        if (post != null) {
            dialog = new SeedsShareDialogFragment(post);
        } else {
            dialog = new SeedsShareDialogFragment();
        }
        BaseSeedsDialogFragment.Operate reportOperate = operates.get(4);
        if (reportOperate != null) {
            reportOperate.setReasons(reportEntries);
        }
        BaseSeedsDialogFragment.Operate operate = operates.get(2);
        if (operate != null) {
            operate.setReasons(dislikeEntries(post));
        }
        dialog.setOperates(operates);
        return dialog;
    }

    /**
     * The casts hold because the dialog is always created as a SeedsShareDialogFragment just
     * above. This variant hides the ringer and platform views and uses the user-settings title.
     */
    @NotNull
    public static BaseSeedsDialogFragment newUserSeedsDialog(Post post, SparseArray<BaseSeedsDialogFragment.Operate> operates,
                                                             List<ReasonEntry> reportEntries) {
        BaseSeedsDialogFragment dialog;
        if (post != null) {
            dialog = new SeedsShareDialogFragment(post);
        } else {
            dialog = new SeedsShareDialogFragment();
        }
        ((SeedsShareDialogFragment) dialog).setShowRingers(false);
        ((SeedsShareDialogFragment) dialog).setShowPlatformView(false);
        ((SeedsShareDialogFragment) dialog).setTitleTextResId(R.string.dialog_user_settings);
        BaseSeedsDialogFragment.Operate reportOperate = operates.get(4);
        if (reportOperate != null) {
            reportOperate.setReasons(reportEntries);
        }
        BaseSeedsDialogFragment.Operate operate = operates.get(2);
        if (operate != null) {
            operate.setReasons(dislikeEntries(post));
        }
        dialog.setOperates(operates);
        return dialog;
    }

    /**
     * post must be non-null. Removing a key that is absent or already removed has no effect. For
     * example, with officialTag 1, not followed and showNoRelation false, keys 0, 1 and 3 are
     * removed, leaving 2 and 4.
     */
    @NotNull
    public static BaseSeedsDialogFragment newSeedsDialogByPost(Post post, SparseArray<BaseSeedsDialogFragment.Operate> operates) {
        BaseSeedsDialogFragment dialog;
        dialog = new SeedsShareDialogFragment(true, post);
        // Key 0 is dropped when the post's chatOpt disallows chat, or, below, when the author is a
        // superstar or officialTag is 1.
        if (!ProtectBigVChatBoxShowMark.showChat(post.chatOpt)) {
            operates.remove(0);
        }
        if (post.superstar || post.officialTag == 1) {
            operates.remove(0);
        }
        if (post.officialTag == 1) {
            operates.remove(1);

        }
        if (!post.showNoRelation) {
            operates.remove(3);
        }
        if (post.followed) {
            operates.remove(1);
        }
        // Copies the post's dislike reasons in the same way as dislikeEntries, but without a
        // null-post check, since post was already dereferenced above.
        List<ReasonEntry> reasonEntries = new ArrayList<>();
        if (post.dislikeEntries != null) {
            reasonEntries.addAll(post.dislikeEntries);
        }
        BaseSeedsDialogFragment.Operate operate = operates.get(2);
        if (operate != null) {
            operate.setReasons(reasonEntries);
        }
        BaseSeedsDialogFragment.Operate reportOperate = operates.get(4);
        if (reportOperate != null) {
            reportOperate.setReasons(reportEntries());
        }
        dialog.setOperates(operates);
        return dialog;
    }

    /**
     * 详情页的 SeedsDialog
     */
    @NotNull
    public static BaseSeedsDialogFragment newSeedsDialogByDetailPost(Post post) {
        // Follow state picks the requested keys. Neither set includes 2 or 4, so no reasons are
        // attached, and newSeedsDialogByPost may still remove keys 0, 1 or 3.
        BaseSeedsDialogFragment dialog;
        if (post.followed) {
            dialog = newSeedsDialogByPost(post, BaseSeedsDialogFragment.newOperates(0, 3));
        } else {
            dialog = newSeedsDialogByPost(post, BaseSeedsDialogFragment.newOperates(0, 1, 3));
        }
        return dialog;
    }

    /**
     * Requests all five keys, 0 to 4, and leaves the post-based filtering to newSeedsDialogByPost.
     */
    @NotNull
    public static BaseSeedsDialogFragment newSeedsDialogByPost(Post post) {
        BaseSeedsDialogFragment dialog;
        dialog = newSeedsDialogByPost(post, BaseSeedsDialogFragment.newOperates(0, 1, 2, 3, 4));
        return dialog;
    }

    /**
     * Ad sheets use SeedsDialogFragment rather than the share fragment. showMute adds keys 0 and 1
     * to the report key 4.
     */
    @NotNull
    public static BaseSeedsDialogFragment newAdSeedsDialog(boolean showMute) {
        SparseArray<BaseSeedsDialogFragment.Operate> operates;
        if (showMute) {
            operates = BaseSeedsDialogFragment.newAdOperates(0, 1, 4);
        } else {
            operates = BaseSeedsDialogFragment.newAdOperates(4);
        }
        List<ReasonEntry> dislikeReasons = new ArrayList<>();
        dislikeReasons.add(new ReasonEntry("直接关闭", "不喜欢内容"));
        dislikeReasons.add(new ReasonEntry("不喜欢该作者", "不喜欢该Ringer"));
        dislikeReasons.add(new ReasonEntry("不喜欢该内容", "不喜欢内容"));
        List<ReasonEntry> reportReasons = new ArrayList<>();
        reportReasons.add(new ReasonEntry("政治敏感", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("低俗色情", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("攻击辱骂", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("血腥暴力", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("涉嫌诈骗", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("违法信息", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("内容非原创", "不喜欢内容"));
        reportReasons.add(new ReasonEntry("侵犯本人著作权", "不喜欢内容"));
        // The dislike operate is created here, outside the SparseArray that newAdOperates returns.
        BaseSeedsDialogFragment.Operate dislikeAd = new BaseSeedsDialogFragment.Operate(2);
        dislikeAd.setReasons(dislikeReasons);
        // Both branches request key 4, so this lookup has a report operate to fill.
        BaseSeedsDialogFragment.Operate operate = operates.get(4);
        operate.setReasons(reportReasons);
        BaseSeedsDialogFragment dialog = new SeedsDialogFragment();
        dialog.setOperates(operates);
        // Must run after setOperates, so the dislike operate is inserted at index 0 of the
        // collection the dialog now holds instead of being replaced by it.
        dialog.getOperates().add(0, dislikeAd);
        return dialog;
    }
    /**
     * Builds a single-operate ad sheet: report only, key 4, when isReport is true; otherwise
     * dislike only, key 2, with four reasons.
     */
    @NotNull
    public static BaseSeedsDialogFragment newAdSeedsSingleDialog(boolean isReport) {
        SparseArray<BaseSeedsDialogFragment.Operate> operates;
        if (isReport) {
            operates = BaseSeedsDialogFragment.newAdOperates(4);
            List<ReasonEntry> reportReasons = new ArrayList<>();
            reportReasons.add(new ReasonEntry("政治敏感", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("低俗色情", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("攻击辱骂", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("血腥暴力", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("涉嫌诈骗", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("违法信息", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("内容非原创", "不喜欢内容"));
            reportReasons.add(new ReasonEntry("侵犯本人著作权", "不喜欢内容"));
            BaseSeedsDialogFragment.Operate report = operates.get(4);
            report.setReasons(reportReasons);
        } else {
            operates = BaseSeedsDialogFragment.newAdOperates(2);
            List<ReasonEntry> dislikeReasons = new ArrayList<>();
            dislikeReasons.add(new ReasonEntry("直接关闭", "不喜欢内容"));
            dislikeReasons.add(new ReasonEntry("不喜欢该品牌", "不喜欢该Ringer"));
            dislikeReasons.add(new ReasonEntry("不喜欢该内容", "不喜欢内容"));
            dislikeReasons.add(new ReasonEntry("收到重复内容", "不喜欢内容"));
            BaseSeedsDialogFragment.Operate dislike = operates.get(2);
            dislike.setReasons(dislikeReasons);
        }
        // setSupportSingle(true) is set on every dialog this method returns, whichever branch ran.
        BaseSeedsDialogFragment dialog = new SeedsDialogFragment();
        ((SeedsDialogFragment) dialog).setSupportSingle(true);
        dialog.setOperates(operates);
        return dialog;
    }

}
