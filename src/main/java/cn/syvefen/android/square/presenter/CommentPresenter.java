/*
 * Drives a comment screen: it loads a post, its comments, hot comments, the remaining
 * anonymous-comment count and local photo folders, and hands each result to the view. Posting
 * enters through sendComment and sendReplay, which use the first attached item to choose between
 * compressing and uploading an image first or sending at once; both routes end in the private
 * senders that call CommentApiService. anonymousCount is shared state: getAnonymousTimes sets it,
 * and each successful anonymous reply lowers it by one. Certain failure codes put the request into
 * CommentCache.
 */
package cn.syvefen.android.square.presenter;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.comment.api.CommentApiService;
import cn.syvefen.android.square.comment.bean.Anonymous;
import cn.syvefen.android.square.comment.bean.CommentFile;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.HotComment;
import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.android.square.post.PostHelper;
import cn.syvefen.android.square.post.bean.CommentCache;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionsManager;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.syvefen.lib_input.util.PhotoUtils;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CommentPresenter<V extends ICommentView, M extends CommentModel> extends MartianPresenter<V, M> {
    /**
     * Holds the count last loaded by getAnonymousTimes and is then lowered locally instead of
     * being reloaded. For example, if 3 is loaded and two anonymous replies succeed, the view is
     * shown 2 and then 1. It starts at 0, so a success before loading drives it negative.
     */
    protected int anonymousCount;
    /**
     * Set by getPhotos, which stores an empty map when the storage read permission is missing.
     */
    protected Map<String, PhotoFolder> folderMap;
    /**
     * Used only as a prefix of the client error log text; it stays null with the one-argument
     * constructor.
     */
    private String scene;

    public CommentPresenter(V view) {
        super(view);
    }

    public CommentPresenter(V view, String scene) {
        this(view);
        this.scene = scene;
    }

    /**
     * The MD5 of the local file is set before the success check, so a cached request carries it
     * too. On success the single CommentFile gets the uploaded path and the comment is sent. On
     * failure only errCode 10005 caches the request, every failure shows its message, and the view
     * gets no failure callback.
     */
    private void compressImgAndSendComment(String path, final RequestComment comment, final CommentInfo newComment) {
        PostHelper.compressImg(path, (success, netPath, message, errCode, commentFile) -> {
            comment.md5 = MD5Utils.getFileMD5(path);
            if (success) {
                commentFile.url = netPath;
                comment.fileModels = Collections.singletonList(commentFile);
                sendComment(comment, newComment);
            } else {
                if (errCode == 10005) {
                    putCommentCache(comment);
                }
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Mirrors compressImgAndSendComment for replies: success forwards the request's own state to
     * sendReply, and the cache branch records the target comment id first.
     */
    private void compressReplyImg(final long commentId, String path, final RequestComment comment, final CommentInfo newComment) {
        PostHelper.compressImg(path, (success, netPath, message, errCode, commentFile) -> {
            comment.md5 = MD5Utils.getFileMD5(path);
            if (success) {
                commentFile.url = netPath;
                comment.fileModels = Collections.singletonList(commentFile);
                sendReply(commentId, comment, comment.state, newComment);
            } else {
                if (errCode == 10005) {
                    putReplyCommentCache(commentId, comment);
                }
                ToastUtils.show(message);
            }
        });
    }

    private void putCommentCache(RequestComment comment) {
        CommentCache.getInstance().put(comment);
    }

    private void putReplyCommentCache(long commentId, RequestComment comment) {
        // The target id is written into the request itself, so the cached object alone carries
        // which comment it replies to.
        comment.commentId = commentId;
        CommentCache.getInstance().put(comment);
    }

    private void sendComment(final RequestComment newComment, CommentInfo parentComment) {
        // Any state set by the caller is overwritten with NORMAL before the request goes out.
        newComment.state = "NORMAL";
        CommentApiService.addComment(newComment, "", new IHttpCallback<CommentInfo>() {
            @Override
            public void onError(int errCode, String error) {
                boolean canReplyCache = false;
                // Only -104, 10005 and -100 cache the request; canReplyCache tells the view
                // whether that happened.
                if (errCode == -104 || errCode == 10005 || errCode == -100) {
                    canReplyCache = true;
                    putCommentCache(newComment);
                }
                // Code 10011 still reaches the view and the log, but shows no toast.
                if (errCode != 10011) {
                    MateToast.showToast(error);
                }
                if (iView != null) {
                    iView.onCommendFail(errCode, error, canReplyCache);
                }
                SLogKt.SLogApi.writeClientError("square", 100403003, scene + "评论失败。code：" + errCode + "。message：" + error);
            }

            @Override
            public void onNext(CommentInfo comment) {
                // Any exception in success handling, including a null iView, is caught and only
                // printed, so the success toast may then be skipped.
                try {
                    if (newComment.state.equals("ANONYMOUS")) {
                        anonymousCount--;
                        iView.setAnonymousTimes(anonymousCount);
                    }
                    // parentComment may be null here; when it is given, the returned comment takes
                    // its ownerId.
                    if (parentComment != null) {
                        comment.ownerId = parentComment.ownerId;
                    }
                    iView.updateComment(comment);
                    ToastUtils.show("评论成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void sendReply(final long commentId, final RequestComment newComment, String state, final CommentInfo parentComment) {
        CommentApiService.addReply(commentId, newComment, new IHttpCallback<CommentInfo>() {
            @Override
            public void onNext(CommentInfo comment) {
                // The state comes from the caller rather than being reset, so an ANONYMOUS reply
                // lowers the shared counter and refreshes the view.
                if (state.equals("ANONYMOUS")) {
                    anonymousCount--;
                    iView.setAnonymousTimes(anonymousCount);
                }
                // parentComment must be non-null on this path, since its ownerId is read without a
                // check.
                comment.ownerId = parentComment.ownerId;
                ToastUtils.show("评论成功");
                iView.updateComment(comment);
            }

            @Override
            public void onError(int errCode, String error) {
                boolean canReplyCache = false;
                // Same three cacheable codes as sendComment, but the request is cached with its
                // target comment id.
                if (errCode == -104 || errCode == 10005 || errCode == -100) {
                    canReplyCache = true;
                    putReplyCommentCache(commentId, newComment);
                }
                if (errCode != 10011) {
                    MateToast.showToast(error);
                }
                if (iView != null) {
                    iView.onReplyFail(errCode, error, canReplyCache);
                }
                SLogKt.SLogApi.writeClientError("square", 100403003, scene + "评论失败。code：" + errCode + "。message：" + error);
            }
        });
    }

    /**
     * Must complete before anonymous sends for anonymousCount to hold the server value; errors go
     * only to SimpleObserver's default handling.
     */
    public void getAnonymousTimes() {
        $subscribe(model.getAnonymousTimes(), new SimpleObserver<Anonymous>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Anonymous anonymous) {
                super.onNext(anonymous);
                anonymousCount = anonymous.anonymousCount;
                iView.setAnonymousTimes(anonymous.anonymousCount);
            }
        });
    }


    /**
     * Passes the paging values straight to the model and hands the list to the view unchanged.
     */
    public void getComment(long postId, int pageIndex, int pageSize) {
        $subscribe(model.getComments(postId, pageIndex, pageSize), new SimpleObserver<List<CommentInfo>>() {
            @Override
            public void onNext(List<CommentInfo> commentList) {
                super.onNext(commentList);
                iView.loadComments(commentList);
            }
        });

    }

    /**
     * lastIndex is passed to the model together with the page values; the HotComment result goes
     * to the view as is.
     */
    public void getHotComment(long postId, int pageIndex, int pageSize, int lastIndex) {
        $subscribe(model.getHotComment(postId, pageIndex, pageSize, lastIndex), new SimpleObserver<HotComment>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(HotComment result) {
                super.onNext(result);
                iView.loadHotComments(result);
            }
        });

    }

    /**
     * Without the read permission the view gets an empty map at once and no scan runs.
     */
    public void getPhotos() {
        if (!PermissionsManager.getInstance().hasPermission(CornerStone.getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            folderMap = new HashMap<>();
            iView.getPhotosSuccess(folderMap);
            return;
        }
        // The folder scan and the view callback both run inside the block given to
        // RxUtils.runThread, and folderMap is replaced as a whole.
        RxUtils.runThread(subscriber -> {
            folderMap = PhotoUtils.getAllPhotoFolder(CornerStone.getContext(), false);
            iView.getPhotosSuccess(folderMap);
        });
    }

    public void getPost(long postId, String pageId) {
        // An empty string is passed as the second model argument, and a null post is ignored
        // rather than sent to the view.
        $subscribe(model.getPost(postId, "", pageId), new SimpleObserver<Post>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Post post) {
                super.onNext(post);
                if (post == null) {
                    return;
                }
                iView.setPost(post);
            }
        });
    }

    public void listenKeyBoard() {
        // Visitors get no keyboard listener, so the view never receives keyboardChange for them.
        if (DataCenter.isVisitor()) {
            return;
        }
        KeyboardUtil soft = new KeyboardUtil();
        // Only show and hide are forwarded, each with the height the listener reports;
        // onViewChanged is ignored.
        soft.setListener1(iView.getActivity(), new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                iView.keyboardChange(true, height);
            }

            @Override
            public void keyBoardHide(int height) {
                iView.keyboardChange(false, height);
            }

            @Override
            public void onViewChanged() {
            }
        });
    }

    /**
     * Only the first item of data is used. An empty list sends text only; an image is compressed
     * and uploaded first; any other type becomes a CommentFile built from the local path and size
     * and is sent without upload.
     */
    public void sendComment(ArrayList<Photo> data, final RequestComment newComment, CommentInfo parentComment) {
        if (ListUtils.isEmpty(data)) {
            sendComment(newComment, parentComment);
        } else {
            if (data.get(0).getType() == MediaType.IMAGE) {
                compressImgAndSendComment(data.get(0).getPath(), newComment, parentComment);
            } else {
                CommentFile videoBean = new CommentFile();
                videoBean.width = data.get(0).getWidth();
                videoBean.height = data.get(0).getHeight();
                videoBean.type = Media.IMAGE.name();
                videoBean.url = data.get(0).getPath();
                newComment.fileModels = Collections.singletonList(videoBean);
                sendComment(newComment, parentComment);
            }
        }

    }

    /**
     * Same dispatch as sendComment for replies; the request's own state is passed along so
     * anonymous replies are counted.
     */
    public void sendReplay(ArrayList<Photo> data, long commentId, final RequestComment newComment, CommentInfo parentComment) {
        if (ListUtils.isEmpty(data)) {
            sendReply(commentId, newComment, newComment.state, parentComment);
        } else {
            if (data.get(0).getType() == MediaType.IMAGE) {
                compressReplyImg(commentId, data.get(0).getPath(), newComment, parentComment);
            } else {
                CommentFile videoBean = new CommentFile();
                videoBean.width = data.get(0).getWidth();
                videoBean.height = data.get(0).getHeight();
                videoBean.type = Media.IMAGE.name();
                videoBean.url = data.get(0).getPath();
                newComment.fileModels = Collections.singletonList(videoBean);
                sendReply(commentId, newComment, newComment.state, parentComment);
            }
        }

    }
}
