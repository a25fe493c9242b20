/*
 * Keeps a queue of comment and reply requests, saved through SPFPostUtils after every change, and
 * sends them one at a time from the head. put adds an item and starts sending when idle. run sends
 * the head item. Each network or upload callback posts a message to the handler, and the handler
 * calls run again, so the loop continues until the list is empty. status tracks whether the queue
 * is idle, has a request in flight or is waiting for a delayed retry.
 */
package cn.syvefen.android.square.post.bean;

import android.os.Message;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.square.comment.api.CommentApiService;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.android.square.utils.SPFPostUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.TaskHandler;
import cn.syvefen.lib.widget.toast.MateToast;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 帖子评论上传管理
 */
public class CommentCache {
    private List<RequestComment> cacheBeans = new ArrayList<>();
    //重试间隔
    private int retryTime = 30000;
    //0:初始状态 1:请求中 2:待重试
    private int status = 0;

    /**
     * Starts from the saved list when it is not empty, so items saved earlier are sent again.
     * Construction does not start sending; that waits for put or run.
     */
    private CommentCache() {
        if (!ListUtils.isEmpty(SPFPostUtils.getFailComments()))
            cacheBeans = SPFPostUtils.getFailComments();
    }

    /**
     * Every message reaching this handler ends in run(). An immediate message moves on to the next
     * item; a delayed one retries the current head.
     */
    private Handler handler = new Handler(this);

    private static class SingletonHolder {
        static CommentCache instance = new CommentCache();
    }

    public static CommentCache getInstance() {
        return SingletonHolder.instance;
    }

    private static class Handler extends TaskHandler<CommentCache> {

        public Handler(CommentCache outClass) {
            super(outClass);
        }

        @Override
        public void onHandleMessage(CommentCache outClass, Message msg) {
            super.onHandleMessage(outClass, msg);
            outClass.run();
        }
    }


    /**
     * 保存进缓存
     */
    public void put(RequestComment bean) {
        cacheBeans.add(bean);
        SPFPostUtils.putFailComments(cacheBeans);
        // Sending starts only from the idle state. While a request is in flight or waiting, the
        // new item just waits in the list until it reaches the head.
        if(status==0){
            run();
        }
    }

    private void uploadAttachments(RequestComment cacheBean) {
        // Any outcome other than a failure with code 10005 writes the returned url into the first
        // file and saves the list. It then re-runs, and the request is rebuilt from that url. Code
        // 10005 waits retryTime (30000 ms) and tries the same item again.
        QiNiuHelper.getUploadToken(cacheBean.fileModels.get(0).url, MediaType.IMAGE.name(), (isSuccess, url, desc, errCode) -> {
            if (isSuccess || errCode != 10005) {
                cacheBean.fileModels.get(0).url = url;
                SPFPostUtils.putFailComments(cacheBeans);
                handler.sendEmptyMessage(0);
            } else {
                status = 2;
                handler.sendMessageDelayed(new Message(), retryTime);
            }
        });
    }

    public void request(RequestComment cacheBean) {
        if(!ListUtils.isEmpty(cacheBean.fileModels)&&!cacheBean.fileModels.get(0).url.startsWith("http://")&&!cacheBean.fileModels.get(0).url.startsWith("https://")){
            status = 1;
            uploadAttachments(cacheBean);
            return;
        }
        // A null or 0 commentId posts a new top-level comment. Any other value posts a reply to
        // that comment.
        if (cacheBean.commentId == null || cacheBean.commentId == 0L) {
            cacheBean.state = "NORMAL";
            CommentApiService.addComment(cacheBean, "", new IHttpCallback<CommentInfo>() {

                @Override
                public void onError(int errorCode, String error) {
                    status = 2;
                    MateToast.showToast(error);
                    // Codes -104, 10005 and -100 keep the item at the head and retry it after 30
                    // s. Any other error drops the item and moves on. The error toast shows in
                    // both cases.
                    if (errorCode == -104 || errorCode == 10005 || errorCode == -100)
                        handler.sendMessageDelayed(new Message(), retryTime);
                    else {
                        cacheBeans.remove(cacheBean);
                        SPFPostUtils.putFailComments(cacheBeans);
                        handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onNext(CommentInfo commentInfo) {
                    // Removal must be saved before the next run, or a restart would send this
                    // comment again.
                    cacheBeans.remove(cacheBean);
                    SPFPostUtils.putFailComments(cacheBeans);
                    handler.sendEmptyMessage(0);
                }
            });
        } else {
            CommentApiService.addReply(cacheBean.commentId, cacheBean, new IHttpCallback<CommentInfo>() {

                @Override
                public void onError(int errorCode, String error) {
                    status = 2;
                    MateToast.showToast(error);
                    if (errorCode == -104 || errorCode == 10005 || errorCode == -100)
                        handler.sendMessageDelayed(new Message(), retryTime);
                    else {
                        cacheBeans.remove(cacheBean);
                        SPFPostUtils.putFailComments(cacheBeans);
                        handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onNext(CommentInfo commentInfo) {
                    cacheBeans.remove(cacheBean);
                    SPFPostUtils.putFailComments(cacheBeans);
                    handler.sendEmptyMessage(0);
                }
            });
        }
        status = 1;

    }

    /**
     * run always takes index 0, and failed items are not removed before a retry. As a result, a
     * retry resends the same item, and items go out in the order they were added.
     */
    public void run() {
        if (ListUtils.isEmpty(cacheBeans)) {
            status = 0;
            return;
        }
        request(cacheBeans.get(0));
    }
}
