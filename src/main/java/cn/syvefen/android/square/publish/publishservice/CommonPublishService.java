/*
 * Runs the publishing of a post: it checks media files, gets upload tokens, uploads images and
 * video covers, then sends the post to the server and reacts to the result. Control flows
 * processVideo → optional uploadImage for the cover → requestUploadToken → uploadFile;
 * handleUploadResult calls publishPost once isAllFileUploaded reports true. publishSimplePost
 * skips uploads and drives a timed progress animation instead. publishPost gathers local image
 * metadata asynchronously before doPost sends the request. The inherited post, mediaChainList,
 * from and fromTagSquareActivity fields are shared by every step. The failure branches here call
 * setCanPublish(true), sendPostFailed, trackEvent(false, ...) and stopSelf, and most failure
 * branches also fire EventPostTagPublish(post, 0) when fromTagSquareActivity is set.
 */
package cn.syvefen.android.square.publish.publishservice;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.animation.LinearInterpolator;
import android.webkit.URLUtil;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.lib.publish.R;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.event.CommonEventMessage;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.square.bean.PostResendCash;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.PostSuccessBean;
import cn.syvefen.android.square.publish.api.PublishApiService;
import cn.syvefen.android.square.publish.bean.PublishGuideSp;
import cn.syvefen.android.square.publish.event.EventPostPublish;
import cn.syvefen.android.square.publish.event.EventPostTagPublish;
import cn.syvefen.android.square.publish.event.EventRingmatePostPublish;
import cn.syvefen.android.square.publish.event.MediaPostState;
import cn.syvefen.android.square.publish.event.MediaUploadEvent;
import cn.syvefen.android.square.task.PublishUploadManager;
import cn.syvefen.android.square.task.PublishUploadTask;
import cn.syvefen.android.square.track.PublishEventUtilsV2;
import cn.syvefen.android.square.track.MusicStoryTrackEvent;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.android.square.utils.SPFPublishUtils;
import cn.syvefen.android.square.utils.SquarePostUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.SystemUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib.utils.util.ImageInfo;
import cn.syvefen.lib.utils.util.ImageInfoUtil;
import cn.syvefen.lib.utils.util.MobileDeviceInfo;

import com.quarolor.slplayer.player.ResultEvent;
import com.quarolor.slplayer.utils.Assists;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import logging.Logger2;


/**
 * Subclasses supply setCanPublish; prePublishPost turns it off before work starts, and the success
 * and failure branches in this class turn it back on.
 */
public abstract class CommonPublishService extends PublishService {
    /**
     * Created lazily once and then reused; its update listener stays bound to the task passed when
     * it was first created.
     */
    private ValueAnimator simpleAnimator;
    private final String mPublishTag = "PublishService";

    /**
     * Sends the assembled post through PublishApiService and handles both outcomes in the
     * callback. Both branches cancel the progress animator only when running on the main looper,
     * post a MediaPostState for the task (1 for failure, 0 for success), call
     * resetPostTypeOnVote(true) to pair with the false call in publishPost, and re-enable
     * publishing.
     */
    private void doPost(PublishUploadTask publishUploadTask) {
        PublishApiService.INSTANCE.publishPost(post, new SimpleHttpCallback<PostSuccessBean>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);

                SLogKt.SLogApi.e(mPublishTag, "publishPost OnError code = " + code + "  message = " + message);
                SWarner.warnForNet(code, 100503002, "publishPost OnError code = " + code + "  message = " + message);
                // Scene "7" marks a failed publish request; the other scenes tracked in this class
                // are "-1", "6", "5", "4" and "2".
                PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "7"));
                //网络异常 100010
                if (code == 100010) {
                    ToastUtils.show("网络异常导致瞬间发布失败，已为您保存草稿");
                }
                resetPostTypeOnVote(true);
                trackEvent(false, post);
                setCanPublish(true);
                // The override of sendPostFailed in this class also tells an H5 caller the result
                // "-100".
                sendPostFailed(publishUploadTask);
                HashMap<String,Object> values = new HashMap<>();
                values.put("code",code);
                values.put("msg",message);
                values.put("from",from);
                RingAnalyticsV2.getInstance().onEvent("pef","PbMediaPublishFailed",values);
                // Tag-square launches get an extra error log, a "-1" scene track and a state-0
                // EventPostTagPublish.
                if (fromTagSquareActivity) {
                    SLogKt.SLogApi.e(mPublishTag, "onError fromTagSquareActivity = true &&code = " + code);
                    SWarner.warnForNet(code, 100503002, "onError fromTagSquareActivity = true &&code = " + code);
                    PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "-1"));
                    MartianEvent.post(new EventPostTagPublish(post, 0));
                }
                //处理服务的停止
                stopSelf();
                if (publishUploadTask != null) {
                    // The animator is cancelled only on the main thread; off it the animation runs
                    // on and only the MediaPostState event reports the outcome.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        getSimpleAnimator(publishUploadTask).cancel();
                    }
                    MartianEvent.post(new MediaPostState(publishUploadTask, 1));
                }
            }

            @Override
            public void onNext(PostSuccessBean value) {
                if (publishUploadTask != null) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        getSimpleAnimator(publishUploadTask).cancel();
                    }
                    MartianEvent.post(new MediaPostState(publishUploadTask, 0));
                }
                // Music-story tracking uses -100 as the post id when the response body is null;
                // musicQuickSource values other than 0 and 1 are not tracked.
                if (post.isFromMusicQuick && post.songInfoResModel != null) {
                    Long id = value != null ? value.getNewPostId() : -100L;
                    int musicQuickSource = post.musicQuickSource;
                    if (musicQuickSource == 1) {
                        MusicStoryTrackEvent.trackClickMusicStoryList_SendPost(id, post.songInfoResModel.songMId);
                    } else if (musicQuickSource == 0) {
                        MusicStoryTrackEvent.trackClickPostMusicStory_SendPost(id, post.songInfoResModel.songMId);
                    }
                }
                ToastUtils.show("发布成功");
                resetPostTypeOnVote(true);
                // A successful publish clears both the normal and the ringmate saved draft.
                SPFPublishUtils.updateDraftPost(null);
                SPFPublishUtils.updateRingMateDraftPost(null);
                setCanPublish(true);
                // sendStatus 1 marks success; requestUploadToken sets 2 while files are uploading.
                post.sendStatus = 1;
                if (value != null) {
                    // The server's post id and location string replace the local values; this
                    // dereferences geoPositionInfo without a null check.
                    post.id = value.getNewPostId();
                    post.geoPositionInfo.locationStr = value.getLocationStr();
                    // A non-empty answer URL replaces every attachment with a single image
                    // attachment pointing at that URL, e.g. three photos become one IMAGE
                    // attachment.
                    if (!TextUtils.isEmpty(value.getAnswerUrl())) {
                        String url = value.getAnswerUrl();
                        if (post.attachments == null) {
                            post.attachments = new ArrayList<>();
                        } else {
                            post.attachments.clear();
                        }
                        Attachment attachment = new Attachment();
                        attachment.fileUrl = url;
                        attachment.type = Media.IMAGE;
                        post.attachments.add(attachment);
                    }
                }

                // For post types 3 and 5, one entry is built per media chain: the source path for
                // .mp4 files and "" otherwise, so positions line up with mediaChainList. For
                // example, chains [a.mp4, b.jpg] give ["a.mp4", ""].
                if ((post.postType == 3 || post.postType == 5) && !ListUtils.isEmpty(mediaChainList)) {
                    List<String> localVideoPaths = null;
                    for (PublishChain.MediaChain chain : mediaChainList) {
                        if (localVideoPaths == null) {
                            localVideoPaths = new ArrayList<>();
                        }
                        if (!TextUtils.isEmpty(chain.srcFile) && chain.srcFile.endsWith(".mp4")) {
                            localVideoPaths.add(chain.srcFile);
                        } else {
                            localVideoPaths.add("");
                        }
                    }
                    if (!ListUtils.isEmpty(localVideoPaths)) {
                        // The local video paths are saved together with the new post id, so they
                        // are stored only after post.id has been updated from the response.
                        SKV.single().putLong("key_publish_recent_post_id", post.id);
                        SKV.single().putString("key_publish_video_local_path", GsonTool.entityToJson(localVideoPaths));
                        SquarePostUtil.userPostAttachment();
                    }
                }
                // Bumps the cached user's post count locally instead of refetching it.
                DataCenter.getUser().postCount++;
                PostPublishUtil.updateDraftPost(post, 1);
                // The last published post id is stored under a key that includes the current user
                // id.
                SKV.single().putLong("key_publish_edit_post_id_" + DataCenter.getUserId(), post.id);
                // value is checked for null here and in handlePublishResult below, as earlier.
                if (value != null) {
                    post.firstPost = value.getFirstPost();
                }
                //统计，内容信息上报
                covertMaterial(post);
                MartianEvent.post(new EventPostPublish(post, 1, type));
                if (fromTagSquareActivity) {
                    MartianEvent.post(new EventPostTagPublish(post, 1, Constant.anonymousPublishCount));
                }
                MartianEvent.post(new EventRingmatePostPublish());
                SystemUtils.checkNotificationPermission(getString(R.string.c_pb_tip_two));
                // The source code starts as "0", becomes "2" for a resend, or "1"/"3" for camera
                // or dialog launches. Later checks override it in order: music quick "4",
                // publishSource 5 or 6, then publishSource 7 appends ",7", and a non-empty
                // pageFrom replaces everything. For example, a resend with publishSource 7 gives
                // "2,7".
                String source = "0";
                if (resend) {
                    source = "2";
                } else {
                    if (TextUtils.equals("CAMERA", PublishService.source)) {
                        source = "1";
                    } else if (TextUtils.equals("PUBLISH_DIALOG", PublishService.source)) {
                        source = "3";
                    }
                }
                // The dialog-success track runs before the later overrides, so it depends only on
                // the resend and launch-source value.
                if ("3".equals(source)) {
                    PublishGuideSp spEntity = GsonTool.jsonToEntity(SPUtils.getString(R.string.c_pb_sp_new_publish_guide), PublishGuideSp.class);
                    if (spEntity != null) {
                        PublishEventUtilsV2.trackPublishDialogPostSuccess(spEntity.showTimes, String.valueOf(post.id));
                    }
                }
                if (post.isFromMusicQuick) {
                    source = "4";
                }
                if (post.publishSource == 5) {
                    source = "5";
                }
                if (post.publishSource == 6) {
                    source = "6";
                }

                if (post.publishSource == 7) {
                    source = source + "," + "7";
                }
                if (!TextUtils.isEmpty(post.pageFrom)) {
                    source = post.pageFrom;
                }
                // reach_strategy_id falls back to "-100" when the post has none.
                PlatformUBTRecorder.onEvent("exp",
                        "PostPublish_SubmitSuccess",
                        "pId",
                        String.valueOf(post.id),
                        "source",
                        source,
                        "post_type",
                        post.postType + "",
                        "from",
                        from,
                        "template_id",
                        post.templateIds,
                        "reach_strategy_id",
                        !TextUtils.isEmpty(post.reachStrategyId) ? post.reachStrategyId : "-100");
                trackEvent(true, post);
                //处理服务的停止
                stopSelf();
                showSettingDialog();
                MartianEvent.post(new CommonEventMessage(1103, post.id));
                MartianEvent.post(new EventMessage(EventAction.ACTION_ME_REFRESH));
                // Notifies an H5 caller with the server's new id, or with post.id when the
                // response body was null.
                handlePublishResult(String.valueOf(value != null ? value.getNewPostId() : post.id));
            }

        });

    }

    /**
     * Fills in only the dimensions that are zero, and only when a local path is present. A
     * positive fileWidth or fileHeight from the attachment wins over the decoded size. For
     * example, a 0x1080 info with fileWidth 0 takes its width from the decoded bounds and keeps
     * 1080.
     */
    private void fixOriginImageSize(String originImagePath, ImageInfo pictureInfo, int fileWidth, int fileHeight) {
        if (pictureInfo == null) {
            return;
        }
        if (pictureInfo.getWidth() == 0 || pictureInfo.getHeight() == 0) {
            if (!TextUtils.isEmpty(originImagePath)) {
                //先取文件宽高
                int[] wh = getImageWithAndHeight(originImagePath);
                if (pictureInfo.getWidth() == 0) {
                    if (fileWidth > 0) {
                        pictureInfo.setWidth(fileWidth);
                    } else {
                        pictureInfo.setWidth(wh[0]);
                    }
                }
                if (pictureInfo.getHeight() == 0) {
                    if (fileHeight > 0) {
                        pictureInfo.setHeight(fileHeight);
                    } else {
                        pictureInfo.setHeight(wh[1]);
                    }
                }
            }
        }

    }

    /**
     * Decodes only the image bounds, so no pixels are allocated; BitmapFactory leaves -1 in
     * outWidth and outHeight when the file cannot be decoded.
     */
    private int[] getImageWithAndHeight(String filePath) {
        int[] imageHW = new int[2];
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        imageHW[0] = options.outWidth;
        imageHW[1] = options.outHeight;
        return imageHW;
    }

    protected abstract void setCanPublish(boolean bl);

    /**
     * Runs from 0 to 0.99 linearly over one second and posts a MediaUploadEvent every frame, so a
     * simple post never shows 100% from the animation alone. Completion is reported through
     * MediaPostState.
     */
    private ValueAnimator getSimpleAnimator(PublishUploadTask task) {
        if (simpleAnimator == null) {
            simpleAnimator = ValueAnimator.ofFloat(0f, 0.99f);
            simpleAnimator.setDuration(1000);
            simpleAnimator.setInterpolator(new LinearInterpolator());
            simpleAnimator.addUpdateListener(animation -> {
                task.simplePercent = (float) animation.getAnimatedValue();
                Logger2.debug("simpleAnimatorValue == " + task.simplePercent);
                MartianEvent.post(new MediaUploadEvent(task, true));
            });
        }
        return simpleAnimator;
    }

    /**
     * 打点
     */
    private Map<String, Object> getSubmitTrackMap(Post post, String scene) {
        Map<String, Object> pageParams = new HashMap<>();
        if (post == null) {
            return pageParams;
        }
        pageParams.put("scene", scene);
        pageParams.put("post_type", post.postType);
        pageParams.put("pId", post.id);
        if (!ListUtils.isEmpty(post.attachments)) {
            String path = "";
            for (Attachment a : post.attachments) {
                if (!TextUtils.isEmpty(a.getFileUrl())) {
                    path += " & " + a.getFileUrl();
                }
            }
            pageParams.put("path", path);
        }
        return pageParams;
    }

    /**
     * 通知h5发布结果
     */
    private void handlePublishResult(String pId) {
        if ("h5RegisterPublish".equals(from)) {
            IWebService service = RingRouter.instance().service(IWebService.class);
            if (service != null) {
                service.handlePublishResult(pId);
            }
        }
    }

    /**
     * Runs black-frame detection on a video and captures a frame into a timestamped JPEG under the
     * app's files directory. When the capture result is 0, that JPEG becomes the chain's video
     * cover. Each result callback ends by calling actionFinish(""), so the caller continues
     * whether or not a cover was produced.
     */
    @Override
    protected void checkBlackFrame(PublishChain.MediaChain chain, CallBackAction callBackAction) {
        String target = CornerStone.getContext().getFilesDir().getAbsolutePath() + File.separator + "/ring/publish/frame/";
        File f = new File(target);
        if (!f.exists()) {
            f.mkdirs();
        }
        final String cropPath = target + System.currentTimeMillis() + ".jpg";
        // Sources that look like URLs, such as content URIs, on Android Q and later are read
        // through a file descriptor from the content resolver; plain paths go straight to the
        // detector.
        boolean isUrl = Patterns.WEB_URL.matcher(chain.srcFile).matches() || URLUtil.isValidUrl(chain.srcFile);
        if (MediaHelper.checkAndroid_Q() && isUrl) {
            try {
                final ParcelFileDescriptor fileDescriptor = CornerStone.getContext().getContentResolver()
                        .openFileDescriptor(Uri.parse(chain.srcFile), "r");
                Assists.blackDetect(fileDescriptor.getFd(), cropPath, new ResultEvent() {
                    @Override
                    public void onResult(int i, long l) {
                        try {
                            // The descriptor is closed here once detection finishes. It is not
                            // closed if opening or detection throws.
                            fileDescriptor.close();//通过uri返回时，需手动去关闭文件流
                            callBackAction.actionFinish("");
                            PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "2"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCapResult(int i, int i1) {
                        // The capture result is handled on the UI thread before the chain is
                        // changed and the caller is resumed.
                        LightExecutor.ui(() -> {
                            // A result of 0 means the frame was written to cropPath; any other
                            // value is tracked as scene "2" and leaves the cover unchanged.
                            if (i == 0) {
                                chain.videoCoverUrl = cropPath;
                            } else {
                                PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "2"));
                            }
                            callBackAction.actionFinish("");
                            return null;
                        });
                    }
                });
            } catch (Exception e) {
                // If the descriptor cannot be opened or detection throws, publishing continues
                // without a captured cover.
                e.printStackTrace();
                callBackAction.actionFinish("");
            }
        } else {
            Assists.blackDetect(chain.srcFile, cropPath, new ResultEvent() {
                @Override
                public void onResult(int i, long l) {
                    callBackAction.actionFinish("");
                    PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "2"));
                }

                @Override
                public void onCapResult(int i, int i1) {
                    LightExecutor.ui(() -> {
                        if (i == 0) {
                            chain.videoCoverUrl = cropPath;
                        } else {
                            PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "2"));
                        }
                        callBackAction.actionFinish("");
                        return null;
                    });
                }
            });
        }
    }

    /**
     * Builds two outputs from the attachments' materials. templateIds lists the ids of every
     * type-1004 material across all attachments, duplicates included, e.g. ids 7 and 9 give
     * "[7,9]" and none gives "[]". postMaterialsInfo keeps the first material seen of each listed
     * type. A post with no attachments returns early and leaves both fields unchanged.
     */
    protected void covertMaterial(Post post) {
        if (post == null || ListUtils.isEmpty(post.attachments)) {
            return;
        }
        //防止多张图都有同样的模板
        Map<Integer,MaterialsInfo> postMaterialsInfo = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (Attachment attachment : post.attachments) {
            if (attachment == null || attachment.materialsInfo == null) {
                continue;
            }
            for (MaterialsInfo materialsInfo : attachment.materialsInfo) {
                // Type 0 is skipped, and types other than 10086, 1003, 1008, 2004, 4002, 1005 and
                // 1006 are never collected.
                if (materialsInfo.type != 0) {
                    if (!postMaterialsInfo.containsKey(materialsInfo.type)) {
                        if(materialsInfo.type==10086){
                            postMaterialsInfo.put(materialsInfo.type,materialsInfo);
                        }
                        if (materialsInfo.type == 1003
                                || materialsInfo.type == 1008
                                || materialsInfo.type == 2004
                                || materialsInfo.type == 4002
                                || materialsInfo.type == 1005
                                || materialsInfo.type == 1006) {
                            postMaterialsInfo.put(materialsInfo.type, materialsInfo);
                        }
                    }
                }
            }
            for (MaterialsInfo materialsInfo : attachment.materialsInfo) {
                if (materialsInfo.type == 1004) {
                    sb.append(materialsInfo.id);
                    sb.append(",");
                }
            }
        }
        int length = sb.length();
        // A length above 1 means at least one id and its trailing comma were appended, so the last
        // comma is removed.
        if (length > 1) {
            sb.deleteCharAt(length - 1);
        }
        sb.append("]");
        post.templateIds = sb.toString();
        if (postMaterialsInfo.size() > 0) {
            // Some types exclude others: 1005 drops 1008, and 2004 drops 1003. For example,
            // materials {1003, 1008, 1005, 2004} leave {1005, 2004}.
            if (postMaterialsInfo.containsKey(1005)) {
                postMaterialsInfo.remove(1008);
            }
            if (postMaterialsInfo.containsKey(2004)) {
                postMaterialsInfo.remove(1003);
            }
            // postMaterialsInfo is set only when something was collected; otherwise the post keeps
            // its earlier value.
            post.postMaterialsInfo = new ArrayList<>(postMaterialsInfo.values());
        }
    }

    @Override
    protected void handleUploadResult(boolean success, PublishChain publishChain, PublishUploadTask task) {
        if (success) {
            //上传成功，按存储类型取文件地址
            if (publishChain.uploadToken.aliOss) {
                publishChain.url = publishChain.uploadToken.getFileUrl();
            } else {
                publishChain.url = publishChain.uploadToken.getKey();
            }
            if (isAllFileUploaded()) {
                publishPost(task);
            }

        } else {
            // 上传失败 -> 上传文件存在问题
            SLogKt.SLogApi.e(mPublishTag, "UploadFail");
            PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "6"));
            if (task != null) {
                MartianEvent.post(new MediaPostState(task, 1));
                PublishUploadManager.getInstance().addFailTask(task);
            }
            setCanPublish(true);
            sendPostFailed(task);
            if (fromTagSquareActivity) {
                SLogKt.SLogApi.e(mPublishTag, "handleUploadResult fromTagSquareActivity = true");
                SLogKt.SLogApi.writeClientError(100503002, "handleUploadResult fromTagSquareActivity = true");
                PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "-1"));
                MartianEvent.post(new EventPostTagPublish(post, 0));
            }
            trackEvent(false, post);
            stopSelf();
        }
    }

    @Override
    protected void prePublishPost() {
        setCanPublish(false);
        super.prePublishPost();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void processVideo(PublishChain.MediaChain chain, UploadCallBack uploadCallBack, PublishUploadTask task) {
        if (chain.srcFile == null) {
            chain.srcFile = "";
        }
        FileHelper.isFileExistsAsync(CornerStone.getContext(), chain.srcFile, isFileExist -> {
            if (isFileExist) {
                if (!TextUtils.isEmpty(chain.videoCoverUrl)) {
                    uploadImage(chain.videoCoverUrl, new CallBackAction() {
                        @Override
                        public <T> void actionFinish(T value) {
                            // A non-String result ends the publish as a failure. uploadImage
                            // calls back with null on failure.
                            if (value instanceof String) {
                                chain.videoCoverUrl = (String) value;
                                requestUploadToken(chain, uploadCallBack, task);
                            } else {
                                setCanPublish(true);
                                sendPostFailed(task);
                                trackEvent(false, post);
                                stopSelf();
                            }
                        }

                    });
                } else {
                    requestUploadToken(chain, uploadCallBack, task);
                }
            } else {
                // A missing file reports the path, the URI and, when present, the media chain
                // count to analytics before the service stops.
                ToastUtils.show("文件不存在");
                setCanPublish(true);
                sendPostFailed(task);
                HashMap<String,Object> values = new HashMap<>();
                values.put("file",chain.srcFile);
                values.put("uri",chain.fileUri);
                if (mediaChainList != null) {
                    values.put("size",mediaChainList.size());
                }
                RingAnalyticsV2.getInstance().onEvent("pef","PbMediaFileNotExist",values);
                if (fromTagSquareActivity) {
                    SLogKt.SLogApi.e(mPublishTag, "Publish Fail");
                    SLogKt.SLogApi.writeClientError(100503002, "Publish Fail");
                    MartianEvent.post(new EventPostTagPublish(post, 0));
                    PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "4"));
                }
                trackEvent(false, post);
                stopSelf();
            }
            return null;
        });
    }

    @Override
    protected void publishPost(PublishUploadTask task) {
        addAttachments();
        resetPostTypeOnVote(false);
        // 清除滤镜ID= 0 || -1
        if (post.postFilterBean != null) {
            if ("-1".equals(post.postFilterBean.id)) {
                post.postFilterBean.id = null;
            }
            if ("0".equals(post.postFilterBean.id)) {
                post.postFilterBean.id = null;
            }
        }
        if (!ListUtils.isEmpty(post.attachments)) {
            // The counter is atomic because the loop and the asynchronous info callbacks both
            // increment it.
            final AtomicInteger atomicInteger = new AtomicInteger(0);
            for (Attachment attachment : post.attachments) {
                if (attachment.originImagePath != null
                        && !attachment.originImagePath.startsWith("http") && !attachment.originImagePath.startsWith("https")) {
                    ImageInfoUtil.getOriginImageInfoAsync(CornerStone.getContext(), attachment.originImagePath, pair -> {
                        if (pair != null) {
                            attachment.pictureInfo = pair.getFirst();
                            attachment.cameraInfo = pair.getSecond();
                            fixOriginImageSize(attachment.originImagePath, attachment.pictureInfo, attachment.fileWidth, attachment.fileHeight);
                        }
                        //#region post相关打点兼容
                        attachment.deviceInfo = new MobileDeviceInfo();
                        attachment.deviceInfo.setDeviceBrand(Build.BRAND);
                        attachment.deviceInfo.setDeviceModel(Build.MODEL);
                        //#endregion
                        attachment.originImagePath = null;
                        // Only the increment that reaches the attachment count triggers doPost, so
                        // the request waits for every metadata read.
                        if (atomicInteger.incrementAndGet() == post.attachments.size()) {
                            doPost(task);
                        }
                        return null;
                    });

                } else {
                    if (atomicInteger.incrementAndGet() == post.attachments.size()) {
                        doPost(task);
                    }
                }
            }
        } else {
            doPost(task);
        }
    }

    @Override
    protected void publishSimplePost() {
        PublishUploadTask task = resendTask;
        if (task == null) {
            task = new PublishUploadTask();
        }
        if (post.publishId != 0L) {
            task.setPublishId(post.publishId);
        }
        task.setPostResendCash(new PostResendCash(post, mediaChainList, postType, resend, from, fromTagSquareActivity));
        MartianEvent.post(new MediaUploadEvent(task, true));
        getSimpleAnimator(task).start();
        publishPost(task);
    }

    @Override
    protected void requestUploadToken(PublishChain publishChain, UploadCallBack uploadCallBack, PublishUploadTask task) {
        publishChain.uploadToken = null;
        post.sendStatus = 2;
        if (fromTagSquareActivity) {
            MartianEvent.post(new EventPostTagPublish(post, 2));
        }
        final String publishFile = publishChain.getTargetFile();
        if (TextUtils.isEmpty(publishFile)) {
            setCanPublish(true);
            sendPostFailed(task);
            if (fromTagSquareActivity) {
                SLogKt.SLogApi.e(mPublishTag, "requestUploadToken1 fromTagSquareActivity = true");
                SLogKt.SLogApi.writeClientError(100503002, "requestUploadToken1 fromTagSquareActivity = true");
                MartianEvent.post(new EventPostTagPublish(post, 0));
                PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "-1"));
            }
            trackEvent(false, post);
            ToastUtils.show(getString(R.string.c_pb_tip_three));
            stopSelf();
            return;
        }

        String ext;
        // A null extension result is treated as "", so the gif check below falls through to .png.
        if (FileUtil.getInternalExtensionImgQ(publishFile) == null) {
            ext = "";
        } else {
            ext = FileUtil.getInternalExtensionImgQ(publishFile);
        }
        String fileName = "";
        if (ext != null && ext.contains("gif")) {
            fileName = System.currentTimeMillis() + ".gif";
        } else {
            fileName = System.currentTimeMillis() + ".png";
        }

        if (postType != 1 && postType != 1555) {
            if (PathHelper.isContentUri(publishFile)) {
                String mediaType = MediaHelper.queryMediaType(CornerStone.getContext(), Uri.parse(publishFile));
                if (mediaType.endsWith("mp4") || mediaType.endsWith("wmv")) {
                    fileName = System.currentTimeMillis() + ".mp4";
                }
            } else {
                String tail = "";
                // A path with no dot gets a name made of the timestamp alone, with no extension.
                if (publishFile.lastIndexOf(".") >= 0) {
                    tail = publishFile.substring(publishFile.lastIndexOf("."));
                }
                if (tail.equals(".wmv")) {
                    tail = ".mp4";
                }
                fileName = System.currentTimeMillis() + tail;
            }
        }
        if (postType == 2) {
            fileName = System.currentTimeMillis() + ".m4a";
        }
        if (TextUtils.isEmpty(fileName)) {
            setCanPublish(true);
            sendPostFailed(task);
            if (fromTagSquareActivity) {
                SLogKt.SLogApi.e(mPublishTag, "requestUploadToken2 fromTagSquareActivity = true");
                SLogKt.SLogApi.writeClientError(100503002, "requestUploadToken2 fromTagSquareActivity = true");
                PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "-1"));
                MartianEvent.post(new EventPostTagPublish(post, 0));
            }
            trackEvent(false, post);
            ToastUtils.show(getString(R.string.c_pb_tip_three));
            stopSelf();
            return;
        }
        // isMedias is 1 when the source path appears in the global mediaPaths list and 0
        // otherwise, including when that list is null.
        String type = publishChain.getType().name();
        List<String> mediaPaths = cn.syvefen.android.client.component.middle.platform.utils.Constant.mediaPaths;
        int isMedias = mediaPaths != null && mediaPaths.contains(publishChain.srcFile) ? 1 : 0;
        QiNiuHelper.getPublishUploadToken(fileName, type, isMedias, (success, result, code, msg) -> {
            if (success) {
                // The token is stored on the chain before uploadFile, and handleUploadResult later
                // reads the file URL or key from it.
                publishChain.uploadToken = result;
                uploadFile(publishChain, uploadCallBack, task);
            } else {
                setCanPublish(true);
                sendPostFailed(task);
                HashMap<String,Object> values = new HashMap<>();
                values.put("msg",msg);
                values.put("code",code);
                RingAnalyticsV2.getInstance().onEvent("pef","PbMediaTokenFailed",values);
                if (fromTagSquareActivity) {
                    SLogKt.SLogApi.e(mPublishTag, "getPublishUploadToken fromTagSquareActivity = true");
                    SWarner.warnForNet(code, 100503002, "getPublishUploadToken fromTagSquareActivity = true");
                    PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "5"));
                    MartianEvent.post(new EventPostTagPublish(post, 0));
                }
                trackEvent(false, post);
                // The service is stopped whether or not an error message is present.
                //处理服务的停止
                stopSelf();
            }
        });
    }


    @Override
    protected void sendPostFailed(PublishUploadTask task) {
        super.sendPostFailed(task);
        handlePublishResult("-100");
    }


    /**
     * 上传图片
     */
    protected void uploadImage(String file, CallBackAction callBackAction) {
        QiNiuHelper.getImageUploadToken(file, (success, result, msg) -> {
            if (success) {
                callBackAction.actionFinish(result);
            } else {
                PublishEventUtilsV2.trackPostPublish_SubmitStatus(getSubmitTrackMap(post, "5"));
                String content = TextUtils.isEmpty(msg) ? "图片上传失败，请稍后重试～" : msg;
                ToastUtils.show("图片上传失败，请稍后重试～");
                HashMap<String,Object> values = new HashMap<>();
                values.put("msg",content);
                values.put("url",result);
                RingAnalyticsV2.getInstance().onEvent("pef","PbMediaImageTokenFailed",values);
                callBackAction.actionFinish(null);
            }
        });
    }

}
