/*
 * Backs a full-screen image preview opened from a post, a post comment or a chat. One of
 * setPostData, setCommentData or setChatData stores the context, including the image list and
 * current index. showOperaDialog then rebuilds the menu items from that context and attaches a
 * click handler that maps each menu position to saving the image, adding it as an emoticon,
 * reporting, collecting or forwarding. The same context feeds like, which plays the animation and
 * sends a like for the post or comment only when it is not already liked. Results go out as
 * event-bus events or toasts rather than back to the view.
 */
package cn.syvefen.android.square.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.comment.api.CommentApiService;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.complaint.bean.Complaint;
import cn.syvefen.android.square.constant.ComplaintType;
import cn.syvefen.android.square.event.CommentChangeEvent;
import cn.syvefen.android.square.event.CommentDeleteEvent;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.square.imgpreview.iview.ICommonImgPreView;
import cn.syvefen.android.square.net.ComplaintNet;
import cn.syvefen.android.square.net.LikePostNet;
import cn.syvefen.android.square.post.PostHelper;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.widget.toast.MateToast;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;

import com.sinping.iosdialog.dialog.widget.ActionSheetDialog;

/**
 * 通用图片预览presenter
 */
public class CommonImgPrePresenter extends MartianPresenter<ICommonImgPreView, IModel> {
    private Post post;
    private String source;
    private int idx;
    private ArrayList<String> photoList;
    private int type;
    /**
     * These three values pick the menu layout in setOperaData and the click mapping in
     * showOperaDialog; the same values are also matched against the type arguments of dealReport,
     * showOperaDialog and like.
     */
    private final int TYPE_CHAT = 3;
    private final int TYPE_POST_COMMENT = 2;
    private final int TYPE_POST_DETAIL = 1;
    private CommentInfo commentInfo;
    private long postId;
    /**
     * Only setPostData changes this, so a comment or chat preview keeps true unless an earlier
     * setPostData call on this instance set it false.
     */
    private boolean downable = true;
    /**
     * Set only by setChatData; setOperaData calls equals on it for chat previews, so setChatData
     * must run before a chat menu is shown.
     */
    private String userIdEcpt;

    /**
     * Rebuilt on every showOperaDialog call; the order of entries is what the click handlers'
     * position numbers refer to.
     */
    private ArrayList<String> operaItems = new ArrayList<>();

    public CommonImgPrePresenter(ICommonImgPreView iView) {
        super(iView);
    }

    /**
     * Files a chat complaint with the chat partner as both target and target user and the current
     * user as author; the image URL is attached only when non-empty, and passing a null callback
     * means the result is not handled here.
     */
    public static void doChatComplaint(String userIdEcpt, String url) {
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.CHAT;
        complaint.targetIdEcpt = userIdEcpt;
        complaint.targetUserIdEcpt = userIdEcpt;
        complaint.authorIdEcpt = DataCenter.getUserIdEcpt();
        if (!StringUtils.isEmpty(url)) complaint.imageUrl = url;
        new ComplaintNet().complaint(complaint, null);
    }

    private boolean isMine() {
        // Stays false whenever no post is set, which is the case for comment and chat previews
        // unless an earlier setPostData left one behind.
        return post != null && DataCenter.getUserIdEcpt().equals(post.authorIdEcpt);
    }

    private void sendToRinger(Activity activity, String url) {
        // Empty or null URLs open nothing; otherwise the conversation picker is opened with the
        // URL, and any exception thrown while routing is printed and swallowed so the preview
        // stays open.
        if (TextUtils.isEmpty(url)) return;
        ChatShareInfo info = new ChatShareInfo();
        info.shareType = 2;
        info.url = url;
        info.type = MediaType.IMAGE;
        info.isFlash = false;
        try {
            RingRouter.instance().route("/message/selectConversationActivity")
                    .withString("url", url)
                    .withBoolean("isChoice", true)
                    .withBoolean("isFromPreview", true).navigate(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context for a post-detail preview; downable controls whether the save-to-device item
     * appears.
     */
    public void setPostData(Post post, String source, int idx, ArrayList<String> photoList, int type, boolean downable) {
        this.post = post;
        this.source = source;
        this.idx = idx;
        this.photoList = photoList;
        this.type = type;
        this.downable = downable;
    }

    /**
     * Context for a comment preview; it leaves post and downable as they were, and postId is sent
     * with comment likes and complaints.
     */
    public void setCommentData(CommentInfo commentInfo, long postId, int idx, ArrayList<String> photoList, int type) {
        this.commentInfo = commentInfo;
        this.postId = postId;
        this.idx = idx;
        this.photoList = photoList;
        this.type = type;
    }

    /**
     * Called when the user swipes to another image so that menu actions use the image now on
     * screen.
     */
    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setChatData(int idx, ArrayList<String> photoList, int type, String userIdEcpt) {
        this.idx = idx;
        this.photoList = photoList;
        this.type = type;
        this.userIdEcpt = userIdEcpt;
    }

    private void setOperaData() {
        // Example for a post detail by someone else with downable true and post not collected:
        // native and emotion are added, report is inserted at 0, then store is inserted at 0,
        // giving store, report, native, emotion.
        operaItems.clear();
        if (downable || isMine()) {
            operaItems.add(CornerStone.getContext().getString(R.string.square_store_native));
        }
        operaItems.add(CornerStone.getContext().getString(R.string.square_store_emotion));
        // The owner of the post only gets the save and emoticon items, with no report, collect or
        // forward.
        if (isMine()) return;
        switch (type) {
            case TYPE_POST_COMMENT:
                operaItems.add(0, CornerStone.getContext().getString(R.string.square_report));
                operaItems.add("转发图片给ringer");
                break;
            case TYPE_POST_DETAIL:
                operaItems.add(0, CornerStone.getContext().getString(R.string.square_report));
                operaItems.add(0, post.collected ? CornerStone.getContext().getString(R.string.square_cancel_store) : CornerStone.getContext().getString(R.string.square_store));
                break;
            case TYPE_CHAT:
                // The report item is added only when the chat partner is not the current user, and
                // is placed after the native item when present (index 2) or after the emotion item
                // alone (index 1).
                if (!userIdEcpt.equals(String.valueOf(DataCenter.getUserIdEcpt())))
                    operaItems.add(downable ? 2 : 1, CornerStone.getContext().getString(R.string.square_report));
                break;
        }

    }

    /**
     * 举报
     */
    public void dealReport(Activity activity, int type) {
        // Branches on the type argument, not the stored type field.
        if (type == TYPE_POST_DETAIL) {
            PostHelper.dealReport(source, activity, post);
        } else if (type == TYPE_POST_COMMENT) {
            PostHelper.doCommentComplaint(commentInfo, postId, result -> {
                // A false result posts a deletion event for the comment; a true result shows the
                // success toast.
                if (!result) {
                    MartianEvent.post(new CommentDeleteEvent(commentInfo));
                } else {
                    MateToast.showToast("举报成功");
                }
            });
        } else if (type == TYPE_CHAT) {
            // Reports the image at the current index, so idx must be inside photoList.
            doChatComplaint(userIdEcpt, photoList.get(idx));
        }
    }

    //操作弹框内容
    public void showOperaDialog(Activity activity, int type) {
        // The items must be rebuilt before the dialog is built because they depend on the current
        // post, downable and chat partner.
        setOperaData();
        ActionSheetDialog dialog = new ActionSheetDialog(activity, operaItems, null);
        if (type == TYPE_POST_COMMENT) {
            // For a comment by someone else with downable true the items are report, native,
            // emotion, forward, so 0 reports, 1 saves, 2 adds an emoticon and 3 forwards; when
            // isMine holds they are native, emotion.
            dialog.setOnItemClickListener((parent, view12, position, id) -> {
                switch (position) {
                    case 0:
                        if (isMine()) {
                            // Returning here skips dialog.dismiss(), so the dialog stays open when
                            // the index is outside the list.
                            if (idx < 0 || photoList == null || photoList.size() <= idx)
                                return;
                            if (downable || isMine()) {
                                ImageDownloader.downloadPathFile(QiNiuImageUtils.appendWatermark(photoList.get(idx)), false);
                            } else {
                                ImagePreviewHelper.uploadExpression(activity.getApplicationContext(), photoList.get(idx), iView);
                            }

                        } else {
                            dealReport(activity, type);
                        }
                        break;
                    case 1:
                        if (isMine()) {
                            if (idx < 0 || photoList == null || photoList.size() <= idx)
                                return;
                            ImagePreviewHelper.uploadExpression(activity.getApplicationContext(), photoList.get(idx), iView);

                        } else {
                            if (idx < 0 || photoList == null || photoList.size() <= idx)
                                return;
                            if (downable) {
                                ImageDownloader.downloadPathFile(QiNiuImageUtils.appendWatermark(photoList.get(idx)), false);
                            } else {
                                ImagePreviewHelper.uploadExpression(activity.getApplicationContext(), photoList.get(idx), iView);
                            }

                        }
                        break;
                    case 2:
                        if (idx < 0 || photoList == null || photoList.size() <= idx) return;
                        ImagePreviewHelper.uploadExpression(activity.getApplicationContext(), photoList.get(idx), iView);


                        break;
                    case 3:
                        sendToRinger(activity, photoList.get(idx));
                        break;
                }
                dialog.dismiss();
            });
        } else if (type == TYPE_POST_DETAIL) {
            // For someone else's post with downable true the items are collect, report, native,
            // emotion, so 0 collects, 1 reports, 2 saves and 3 adds an emoticon; without downable,
            // position 2 is the emotion item, which the else branch handles.
            dialog.setOnItemClickListener((parent, view13, position, id) -> {
                switch (position) {
                    case 0:
                        if (isMine()) {
                            if (idx < 0 || photoList == null || photoList.size() <= idx)
                                return;
                            if (downable || isMine()) {
                                ImageDownloader.downloadPathFile(QiNiuImageUtils.appendWatermark(photoList.get(idx)), false);
                            } else {
                                ImagePreviewHelper.uploadExpression(activity.getApplicationContext(), photoList.get(idx), iView);
                            }
                        } else {
                            // Collect or uncollect depends on the post's current collected flag,
                            // matching the label chosen in setOperaData.
                            PostHelper.collectPost(post, source);
                        }
                        break;
                    case 1:
                        if (isMine()) {
                            if (idx < 0 || photoList == null || photoList.size() <= idx)
                                return;
                            ImagePreviewHelper.uploadExpression(activity.getApplicationContext(), photoList.get(idx), iView);
                        } else {
                            dealReport(activity, type);
                        }
                        break;
                    case 2:
                        if (idx < 0 || photoList == null || photoList.size() <= idx) return;
                        if (downable) {
                            ImageDownloader.downloadPathFile(QiNiuImageUtils.appendWatermark(photoList.get(idx)), false);
                        } else {
                            ImagePreviewHelper.uploadExpression(activity.getApplicationContext(), photoList.get(idx), iView);
                        }
                        break;
                    case 3:
                        if (idx < 0 || photoList == null || photoList.size() <= idx) return;
                        ImagePreviewHelper.uploadExpression(activity.getApplicationContext(), photoList.get(idx), iView);
                        break;
                }
                dialog.dismiss();
            });
        } else if (type == TYPE_CHAT) {
            // With downable true the items are native, emotion and then report when the partner is
            // someone else, matching positions 0, 1 and 2.
            dialog.setOnItemClickListener((parent, view14, position, id) -> {
                switch (position) {
                    case 0:
                        if (idx < 0) return;
                        if (photoList == null || photoList.size() <= idx) {
                            return;
                        }
                        if (downable || isMine()) {
                            ImageDownloader.downloadPathFile(QiNiuImageUtils.appendWatermark(photoList.get(idx)), false);
                        } else {
                            ImagePreviewHelper.uploadExpression(activity.getApplicationContext(), photoList.get(idx), iView);
                        }
                        break;
                    case 1:
                        if (idx < 0) return;
                        if (photoList == null || photoList.size() <= idx) return;
                        ImagePreviewHelper.uploadExpression(activity.getApplicationContext(), photoList.get(idx), iView);
                        break;
                    case 2:
                        dealReport(activity, type);
                        break;
                }
                dialog.dismiss();
            });
        }
        // The cancel listener is cleared before showing, so cancelling only closes the dialog.
        dialog.setCancelListener(null).show();
    }

    @Override
    protected IModel createModel() {
        // The presenter works through static helpers and network classes, so it has no model.
        return null;
    }

    /**
     * 点赞
     */
    public void like(int type, ImageView commentLike, int x, int y) {
        // The animation plays on every call, but a like request goes out only when the target is
        // not yet liked, so this path never unlikes; comment and post previews need commentInfo
        // and post set respectively.
        if (type == TYPE_POST_COMMENT) {
            ImagePreviewHelper.likeAnimation(commentLike, x, y);
            if (!commentInfo.liked) {
                likeComment();
            }
        } else if (type == TYPE_POST_DETAIL) {
            ImagePreviewHelper.likeAnimation(commentLike, x, y);
            if (!post.liked) {
                likePost();
            }
        }

    }

    /**
     * 评论点赞、取消点赞
     */
    public void likeComment() {
        if (commentInfo == null || commentInfo.id == 0) {
            return;
        }
        // The request asks for the opposite of the current state; for example liked false with 5
        // likes targets true, and on success becomes liked true with 6 likes.
        final boolean targetLiked = !commentInfo.liked;
        CommentApiService.likeComment(postId, commentInfo.id, targetLiked, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object id) {
                // If the local state already matches the target, the count is left alone so it is
                // not changed twice.
                if (commentInfo.liked == targetLiked) return;
                if (commentInfo.liked) {
                    commentInfo.likes -= 1;
                    commentInfo.liked = false;
                } else {
                    commentInfo.likes += 1;
                    commentInfo.liked = true;
                }
                MartianEvent.post(new CommentChangeEvent(commentInfo));
            }
        });

    }

    public Post getPost() {
        return post;
    }

    public void likePost() {
        // Visitors get a login prompt and no request is sent.
        if (DataCenter.isVisitor()) {
            VisitorUtils.showLoginDialog("登录即可点赞");
            return;
        }
        // The current liked state is passed along, and the callback posts the post as a
        // collect-change event whatever its arguments say.
        LikePostNet.likePost(post.liked, post.id, post.likeType, "commonImg", (liked, targetExt) -> MartianEvent.post(new EventMessage(EventAction.ACTION_COLLECT_CHANGE, post)));
    }
}
