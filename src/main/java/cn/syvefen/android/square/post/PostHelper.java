/*
 * Static helpers for square posts: toggling a collect, preparing reply images for upload,
 * reporting posts and comments, reading attachment metadata, and building local CommentInfo
 * objects for a just-sent comment. Collect and report actions first check DataCenter.isVisitor and
 * show a login dialog instead of calling the network. Image preparation copies content URIs into
 * the app cache, compresses non-GIF images off the main thread, then asks QiNiuHelper for an
 * upload token and hands the result to a CompressReplyImgCallBack. Posting-entry configuration is
 * shared through two static PostConfig fields, filled from a local SKV cache by
 * requestModuleConfig, which also refreshes that cache from the server.
 */
package cn.syvefen.android.square.post;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.comment.bean.CommentFile;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.CommentReq;
import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.android.square.complaint.ComplaintService;
import cn.syvefen.android.square.complaint.bean.Complaint;
import cn.syvefen.android.square.constant.ComplaintType;
import cn.syvefen.android.square.net.CollectPostNet;
import cn.syvefen.android.square.net.ComplaintNet;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.PostConfig;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib_input.util.PhotoUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.rx.MainThreadScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.sinping.iosdialog.dialog.widget.ActionSheetDialog;
import app.schedulers.RxSchedulers2;
import id.zelory.compressor.Compressor;

public class PostHelper {
    /**
     * Avatar name used for comments sent anonymously by genCommentInfo.
     */
    private static final String DEFAULT_AVATAR = "Avatar_V3_anonymous";
    /**
     * Prefix of the SKV key; the module number is appended, so module 0 is stored under
     * "post_module_config0".
     */
    private static final String POST_MODULE_CONFIG = "post_module_config";

    /**
     * The server call receives the current collected flag and reports the new state; the local
     * follow count then moves by one, so 10 follows with a fresh collect becomes 11, and an
     * ACTION_COLLECT_CHANGE event carries the updated post to listeners.
     */
    public static void collectPost(final Post post, String scene) {
        if (DataCenter.isVisitor()) {
            VisitorUtils.showLoginDialog("登录即可收藏");
            return;
        }
        new CollectPostNet().collectPost(post.collected, post.id, collected -> {
            if (collected) {
                post.follows++;
            } else {
                post.follows--;
            }
            post.collected = collected;
            MartianEvent.post(new EventMessage(EventAction.ACTION_COLLECT_CHANGE, post));
        });
    }


    /**
     * Returns without calling the callback if a content URI cannot be copied or the local file
     * does not exist, so callers get no result in those cases.
     */
    public static void compressImg(String localPath, CompressReplyImgCallBack compressReplyImgCallBack) {
        if (PathHelper.isContentUri(localPath)) {
            //复制到沙盒目录
            String mimeType = MediaHelper.queryMediaType(CornerStone.getContext(), Uri.parse(localPath));
            // The cache copy is named .gif when the queried MIME type contains "gif" and .jpeg
            // otherwise, so the suffix check below can detect GIFs that arrived as content URIs.
            String fileName = FileHelper.getDefaultImageFileName(mimeType != null && mimeType.contains("gif") ? ".gif":".jpeg");
            File toFile = FileHelper.createAppCacheFile(CornerStone.getContext(), fileName);
            boolean result = FileHelper.saveFile2ExternalAppDir(CornerStone.getContext(), Uri.parse(localPath), toFile);
            if (!result) {
                return;
            }
            localPath = toFile.getAbsolutePath();
        }
        File file = new File(localPath);
        if (!file.exists()) {
            return;
        }
        //gif 不压缩，直接上传
        if (localPath.endsWith("gif")) {
            int[] widthHeight = PhotoUtils.getImageWidthHeight(localPath);
            CommentFile commentFile = new CommentFile();
            commentFile.width = widthHeight[0];
            commentFile.height = widthHeight[1];
            commentFile.type = Media.IMAGE.name();
            commentFile.url = localPath;
            QiNiuHelper.getUploadToken(localPath, Media.IMAGE.name(), (b, token, filePath, index) -> {
                if (compressReplyImgCallBack != null) {
                    compressReplyImgCallBack.onResult(b, token, filePath, index, commentFile);
                }
            });
        } else {
            Compressor imageCompressor = new Compressor(CornerStone.getContext());
            // Compression runs on the IO scheduler and delivers on the main thread; the output is
            // capped at 220 by 143 dp, JPEG at quality 75, and the CommentFile takes its width and
            // height from the compressed file, not the source.
            imageCompressor.setMaxWidth(Dp2pxUtils.dip2px(220.0F)).setMaxHeight(Dp2pxUtils.dip2px(143.0F)).setQuality(75).setCompressFormat(Bitmap.CompressFormat.JPEG).compressToFileAsFlowable(file).subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(compressedFile -> {
                int[] widthHeight = PhotoUtils.getImageWidthHeight(compressedFile.getAbsolutePath());
                CommentFile commentFile = new CommentFile();
                commentFile.width = widthHeight[0];
                commentFile.height = widthHeight[1];
                commentFile.type = Media.IMAGE.name();
                commentFile.url = compressedFile.getAbsolutePath();
                // The callback receives the upload token result together with the CommentFile
                // built before the token request, so its url is the local compressed path.
                QiNiuHelper.getUploadToken(compressedFile.getAbsolutePath(), Media.IMAGE.name(), (b, token, filePath, index) -> {
                    if (compressReplyImgCallBack != null) {
                        compressReplyImgCallBack.onResult(b, token, filePath, index, commentFile);
                    }
                });
            }, Throwable::printStackTrace);
        }
    }

    /**
     * Convenience overload with no "where" value.
     */
    public static void dealReport(String reason, Activity activity, final Post post) {
        PostHelper.dealReport(activity, post, null, reason);
    }

    /**
     * items and mTypes are parallel arrays: the selected sheet row indexes both, so a new report
     * option must be added at the same index in each.
     */
    public static void dealReport(Activity activity, final Post post, String where, String reason) {
        String[] items = {"色情暴力", "人身攻击", "广告骚扰", "非法内容", "侵犯著作权"};
        String[] mTypes = {"PORN", "INSULT", "SPAM", "VIOLATION_LOW", "INFRINGEMENT"};
        ActionSheetDialog dialog = new ActionSheetDialog(activity, items, null);
        dialog.setTitle(null);
        dialog.show();
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            // Index 4 is the last row; instead of a direct complaint it opens the feedback screen
            // with that row's label as the reason and the post attached.
            if (position == 4) {
                //侵犯版权
                dialog.dismiss();
                RingRouter.instance().route("/setting/feedbackActivity")
                        .withString("reason", "侵犯著作权")
                        .withBoolean("isReport", true)
                        .withSerializable("post", post)
                        .navigate();
            } else {
                // Rows 0 to 3 send the matching mTypes code; a toast appears only when the request
                // reports success, while the dialog is dismissed immediately.
                ComplaintService.report(post, mTypes[position], new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_report_suc));
                    }
                });
                dialog.dismiss();
            }
        });
    }

    public static boolean isVideo(Post post) {
        // Only the first attachment decides; a post with no attachments is not a video.
        return post.getFirstAttachment() != null && post.getFirstAttachment().type == Media.VIDEO;
    }

    /**
     * Returns the duration of the first attachment when it is a video or audio, and 0 for a null
     * post, no attachments, an untyped attachment or any other media type.
     */
    public static int getPostMediaDuration(Post post) {
        if (post == null) {
            return 0;
        }
        List<Attachment> attachments = post.attachments;
        if (attachments == null || attachments.size() <= 0) {
            return 0;
        } else {
            Attachment attachment = attachments.get(0);
            Media type = attachment.type;
            if (type == null) {
                return 0;
            }
            switch (type) {
                case VIDEO:
                    return attachment.fileDuration;
                case AUDIO:
                    return attachment.fileDuration;
                default:
                    return 0;
            }
        }
    }

    /**
     * Chooses a display label from the first attachment's type; no attachments, a null type or an
     * unlisted type all fall back to the text label.
     */
    public static String getPostType(Post post) {
        List<Attachment> attachments = post.attachments;
        if (attachments == null || attachments.size() <= 0) {
            return CornerStone.getContext().getString(R.string.square_text);
        } else {
            Attachment attachment = attachments.get(0);
            Media type = attachment.type;
            if (type == null) {
                return CornerStone.getContext().getString(R.string.square_text);
            }
            switch (type) {
                case VIDEO:
                    return CornerStone.getContext().getString(R.string.square_video);
                case AUDIO:
                    return CornerStone.getContext().getString(R.string.square_voi);
                case IMAGE:
                    return CornerStone.getContext().getString(R.string.square_pic);
            }
            return CornerStone.getContext().getString(R.string.square_text);
        }
    }

    /**
     * Collects the URL of every attachment regardless of media type; post.attachments must be
     * non-null.
     */
    public static ArrayList<String> getVideoUrls(Post post) {
        ArrayList<String> photos = new ArrayList<String>();
        for (int i = 0; i < post.attachments.size(); i++) {
            photos.add(post.attachments.get(i).getUrl());
        }
        return photos;
    }

    /**
     * Skips non-image attachments, so the result can be shorter than the attachment list; when
     * isSend is true the full file URL is used, otherwise the slim image URL.
     */
    public static ArrayList<String> getImgUrls(Post post) {
        ArrayList<String> imgsUrls = new ArrayList<String>(post.attachments.size());
        for (int i = 0; i < post.attachments.size(); i++) {
            Attachment attachment = post.attachments.get(i);
            if (attachment.type == Media.IMAGE) {
                if (!post.isSend) {
                    imgsUrls.add(attachment.getSlimImageUrl());
                } else {
                    imgsUrls.add(attachment.getFileUrl());
                }
            }
        }
        return imgsUrls;
    }

    /**
     * Returns the raw fileUrl of the first attachment, or null for a null post, an empty list or a
     * null first entry.
     */
    public static String getAttachUrl(Post post) {
        if (post == null) {
            return null;
        }
        String attachUrl = null;
        List<Attachment> attachments = post.attachments;
        if (attachments != null && attachments.size() > 0) {
            Attachment attachment = attachments.get(0);
            if (attachment == null) {
                return null;
            }
            attachUrl = attachment.fileUrl;
        }
        return attachUrl;
    }

    /**
     * Builds a CommentInfo to show a freshly sent comment before the server returns it;
     * commentReq.state and photoList must be non-null, and state "ANONYMOUS" swaps in the
     * anonymous nickname and DEFAULT_AVATAR while the avatar colour stays the user's own.
     */
    public static CommentInfo genCommentInfo(String content, String replyToNickName,
                                             String replyToAuthorIdEcpt, long replyTo,
                                             RequestComment commentReq, ArrayList<Photo> photoList) {
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.isAdd = true;
        commentInfo.authorIdEcpt = DataCenter.getUserIdEcpt();
        commentInfo.authorNickName = commentReq.state.equals("ANONYMOUS") ? "隐身ringer" : DataCenter.getUser().signature;
        commentInfo.authorAvatarName = commentReq.state.equals("ANONYMOUS") ? DEFAULT_AVATAR : DataCenter.getUser().avatarName;
        commentInfo.authorAvatarColor = DataCenter.getUser().avatarBgColor;
        commentInfo.content = content;
        commentInfo.replyToNickName = replyToNickName;
        commentInfo.replyToAuthorIdEcpt = replyToAuthorIdEcpt;
        commentInfo.replyToId = replyTo;
        // The @-mention list is copied into a new ArrayList, so later edits to the request's list
        // do not change the displayed comment.
        commentInfo.atInfoModels = new ArrayList<>(commentReq.atInfoModels);
        commentInfo.state = commentReq.state;
        commentInfo.createTime = System.currentTimeMillis();
        ArrayList<CommentFile> files = new ArrayList<>();
        for (Photo photo : photoList) {
            CommentFile commentFile = new CommentFile();
            commentFile.url = photo.getPath();
            commentFile.type = Media.IMAGE.name();

            // Local paths are measured by reading the image file, while http or https paths use
            // the width and height already stored on the Photo.
            if (!photo.getPath().startsWith("http://") && !photo.getPath().startsWith("https://")) {
                int[] wh = PhotoUtils.getImageWidthHeight(photo.getPath());
                commentFile.width = wh[0];
                commentFile.height = wh[1];
            } else {
                commentFile.width = photo.getWidth();
                commentFile.height = photo.getHeight();
            }

            files.add(commentFile);
        }
        commentInfo.fileModels = files;
        return commentInfo;
    }

    /**
     * Same as the RequestComment overload, but driven by a numeric visibility: 2 gives the
     * anonymous name and avatar, and only 1 gives state NORMAL.
     */
    public static CommentInfo genCommentInfo(String content, String replyToNickName,
                                             String replyToAuthorIdEcpt, long replyTo,
                                             CommentReq commentReq, ArrayList<Photo> photoList) {
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.isAdd = true;
        commentInfo.authorIdEcpt = DataCenter.getUserIdEcpt();
        commentInfo.authorNickName = commentReq.getVisibility() == 2 ? "隐身ringer" : DataCenter.getUser().signature;
        commentInfo.authorAvatarName = commentReq.getVisibility() == 2 ? DEFAULT_AVATAR : DataCenter.getUser().avatarName;
        commentInfo.authorAvatarColor = DataCenter.getUser().avatarBgColor;
        commentInfo.content = content;
        commentInfo.replyToNickName = replyToNickName;
        commentInfo.replyToAuthorIdEcpt = replyToAuthorIdEcpt;
        commentInfo.replyToId = replyTo;
        commentInfo.atInfoModels = new ArrayList<>(commentReq.getAtInfoModels());
        // Any visibility other than 1 is stored as ANONYMOUS; for example visibility 3 yields
        // state ANONYMOUS but keeps the user's real nickname and avatar, since those check only
        // for 2.
        commentInfo.state = commentReq.getVisibility() == 1 ? "NORMAL" : "ANONYMOUS";
        commentInfo.createTime = System.currentTimeMillis();
        ArrayList<CommentFile> files = new ArrayList<>();
        for (Photo photo : photoList) {
            CommentFile commentFile = new CommentFile();
            commentFile.url = photo.getPath();
            commentFile.type = Media.IMAGE.name();

            if (!photo.getPath().startsWith("http://") && !photo.getPath().startsWith("https://")) {
                int[] wh = PhotoUtils.getImageWidthHeight(photo.getPath());
                commentFile.width = wh[0];
                commentFile.height = wh[1];
            } else {
                commentFile.width = photo.getWidth();
                commentFile.height = photo.getHeight();
            }

            files.add(commentFile);
        }
        commentInfo.fileModels = files;
        return commentInfo;
    }

    /**
     * Visitors get a login prompt and a null comment is ignored; in both cases the callback is
     * never invoked.
     */
    public static void doCommentComplaint(CommentInfo commentInfo, long postId, final ComplaintNet.NetCallback callback) {
        if (DataCenter.isVisitor()) {
            VisitorUtils.showLoginDialog("登录即可举报");
            return;
        }
        if (commentInfo == null) {
            return;
        }
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.COMMENT;
        // The comment id fills both targetId and targetCommentId, and the post id locates the
        // comment's parent post.
        complaint.targetId = commentInfo.id;
        complaint.targetCommentId = commentInfo.id;
        complaint.targetUserIdEcpt = commentInfo.authorIdEcpt;
        complaint.targetPostId = postId;
        complaint.authorIdEcpt = DataCenter.getUserIdEcpt();
        complaint.content = commentInfo.content;
        new ComplaintNet().complaint(complaint, callback);
    }

    /**
     * Filled only by requestModuleConfig for module 0; null until a cached value has been loaded.
     */
    public static PostConfig squareFeedPostConfig;
    /**
     * Filled only by requestModuleConfig for module 2.
     */
    public static PostConfig userFeedPostConfig;

    /**
     * 判断发布入口是否完善
     */
    public static boolean useConfig() {
        return squareFeedPostConfig != null && squareFeedPostConfig.isComplete();
    }

    /**
     * Counterpart of useConfig for the user feed configuration.
     */
    public static boolean userFeedConfig() {
        return userFeedPostConfig != null && userFeedPostConfig.isComplete();
    }

    /**
     * The cached config is parsed into the static fields on an IO task, but only for modules 0 and
     * 2; the network response is written to the cache only, so a fresh server value takes effect
     * on the next call.
     */
    public static void requestModuleConfig(int module) {
        try {
            LightExecutor.executeIO(new MateRunnable("SquareConfig") {
                @Override
                public void execute() {
                    // An empty cached string leaves the matching static field unchanged.
                    String s = SKV.single().getString(POST_MODULE_CONFIG + module, "");
                    if (!TextUtils.isEmpty(s)) {
                        switch (module) {
                            case 0:
                                squareFeedPostConfig = JSON.parseObject(s, PostConfig.class);
                                break;
                            case 2:
                                userFeedPostConfig = JSON.parseObject(s, PostConfig.class);
                                break;
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
        PostApiService.postModuleConfig(module).subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread()).
                subscribe(httpResult -> {
                    if (httpResult.success()) {
                        // Stored with Gson but read back with fastjson, so both must map
                        // PostConfig to the same JSON shape.
                        SKV.single().putString(POST_MODULE_CONFIG + module, new Gson().toJson(httpResult.getData()));
                    }

                }, Throwable::printStackTrace);
    }

    /**
     * Receives the upload-token outcome for a prepared reply image together with its CommentFile
     * carrying the size and local path.
     */
    public interface CompressReplyImgCallBack {
        /**
         * 图片压缩
         */
        void onResult(boolean b, String token, String filePath, int index, CommentFile commentFile);
    }



}
