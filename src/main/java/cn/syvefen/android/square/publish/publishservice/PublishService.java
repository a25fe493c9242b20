/*
 * Runs a post publication as a background Android service. onStartCommand fills the shared fields
 * (post, postType, mediaChainList or audioChain, resendTask) from the intent through
 * getDataFromIntent, then calls prePublishPost, which reads those fields. prePublishPost notifies
 * other screens, then either publishes at once when every file already has a URL or starts the
 * upload path. Media posts go through processMedia and checkVideoUrl: each chain reuses a CDN URL,
 * is compressed, or gets an upload token, and progress is reported as MediaUploadEvent throttled
 * through lastPercents. Audio posts may first upload a cover image or video and convert a WAV
 * recording to m4a before processAudioMedia. The token, upload-result, video and publish hooks
 * have empty bodies here, so the network publish step comes from a subclass override.
 */
package cn.syvefen.android.square.publish.publishservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.lib.publish.R;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.FileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.CameraPublish;
import cn.syvefen.android.lib.common.bean.MediaExt;
import cn.syvefen.android.lib.common.bean.PostFilterBean;
import cn.syvefen.android.lib.common.bean.PostStickerBean;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.commonbean.AddUserClockInRecordRequestBody;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.location.bean.Poi;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.middle.compress.MateCompressHelper;
import cn.syvefen.android.square.bean.PostResendCash;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.android.square.publish.event.EventPostTagPublish;
import cn.syvefen.android.square.publish.event.MediaPostState;
import cn.syvefen.android.square.publish.event.MediaUploadEvent;
import cn.syvefen.android.square.publish.record.AudioEncoder;
import cn.syvefen.android.square.publish.record.AudioMuxer;
import cn.syvefen.android.square.publish.record.WavFileReader;
import cn.syvefen.android.square.task.PublishUploadManager;
import cn.syvefen.android.square.task.PublishUploadTask;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import app.rx.MainThreadScheduler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import logging.Logger2;


/**
 * 后台发布操作类 基类
 */
public abstract class PublishService extends Service {

    /**
     * The post being published; getDataFromIntent rebuilds it on each start, and prePublishPost
     * and addAttachments then change it (uuid, avatar, sendStatus, attachments).
     */
    protected Post post;
    /**
     * 标记从哪个页面过来需要发送EventBus事件
     */
    protected boolean fromTagSquareActivity;
    /**
     * Set only when the intent carries "resend", so without that extra it keeps the value from an
     * earlier start; it is stored in each PostResendCash.
     */
    protected boolean resend;
    /**
     * checkVideoUrl uploads a chain whose srcFile equals this path uncompressed; it is reset to ""
     * when the intent lacks the extra.
     */
    protected String imagePath = "";
    /**
     * Chooses the branch in getDataFromIntent, prePublishPost, isAllFileUploaded and
     * addAttachments: 2 uses audioChain, while 1, 3, 4, 1555, 1556 and 1557 use mediaChainList;
     * any other value uploads nothing, because isAllFileUploaded returns false for it.
     */
    protected int postType;
    protected String from = "";
    /**
     * Used only when postType is 2; read from the "chain_audio" extra.
     */
    protected PublishChain.AudioChain audioChain;
    /**
     * Parsed from the "publishUploadTask" JSON extra; when present, processMedia and
     * processAudioMedia reuse it instead of a new task, so progress and publishId land on the
     * existing task.
     */
    protected PublishUploadTask resendTask;
    /**
     * Taken from the static Constant.recordRequestBody in prePublishPost, which then clears the
     * static, so each stored value is consumed by a single publish.
     */
    protected AddUserClockInRecordRequestBody addUserClockInRecordRequestBody;
    /**
     * Set true only when prePublishPost starts media processing for a non-empty chain list.
     */
    protected boolean isUploadPost;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is driven only through onStartCommand.
        Logger2.log("onBind() called with: intent = [" + intent + "]");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //新建通道,针对8.0系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, a channel is required before a notification can be posted; on older
            // versions no foreground notification is started.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).build();
            // Puts the service in the foreground with a blank notification under the fixed id 1,
            // so it keeps running while uploads proceed.
            startForeground(1, notification);
        }

    }

    /**
     * One entry per image or video; its index lines up with lastPercents, the task's percent map
     * keys and, for postType 1555, the vote items.
     */
    protected List<PublishChain.MediaChain> mediaChainList;
    /**
     * The last progress fraction reported for each chain. It is reallocated by processMedia and
     * processAudioMedia, and events are posted only after a rise of at least PERCENT_DELTA
     * percentage points.
     */
    private Float[] lastPercents;
    /**
     * 发布的来源：本地
     */
    public static String source = "local";

    private final int TYPE_SELECT = 1;

    protected String type;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Must run before prePublishPost, which reads the fields it sets; with a null intent it
        // returns early and the previous start's fields are reused.
        getDataFromIntent(intent);
        prePublishPost();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Handles two intent shapes: a CameraPublish under "mediaData" becomes a new single-chain post
     * built here, with attachments added at once; otherwise the post arrives as the Serializable
     * "post" extra and the chains are read according to "post_type".
     */
    protected void getDataFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("imagePath")) {
            imagePath = intent.getStringExtra("imagePath");
        } else {
            imagePath = "";
        }
        if (intent.hasExtra("resend")) {
            resend = intent.getBooleanExtra("resend", false);
        }
        // May be null; prePublishPost compares it with literal.equals, so null falls through to
        // the homepage route.
        from = intent.getStringExtra("from");
        String publishUploadTask = intent.getStringExtra("publishUploadTask");
        if (!TextUtils.isEmpty(publishUploadTask)) {
            resendTask = JsonUtils.fromJson(publishUploadTask, PublishUploadTask.class);
        }
        fromTagSquareActivity = intent.getBooleanExtra("fromTagSquareActivity", false);

        Serializable serializableExtra = intent.getSerializableExtra("mediaData");
        type = intent.getStringExtra("type");
        if (serializableExtra != null && serializableExtra instanceof CameraPublish) {
            CameraPublish cameraPublish = (CameraPublish) serializableExtra;
            post = new Post();
            //加入标签
            if ("label".equals(type)) {
                post.privacyTag = "1";
            }
            post.postStickerBean = new PostStickerBean(cameraPublish.stickerId + "", cameraPublish.stickerImgUrl);
            post.postFilterBean = new PostFilterBean(cameraPublish.filterId + "", cameraPublish.filterImgUrl);
            post.createTime = post.createTime == 0 ? System.currentTimeMillis() : post.createTime;
            mediaChainList = new ArrayList<>();
            PublishChain.MediaChain chain = new PublishChain.MediaChain(cameraPublish.mediaPath);
            chain.materialsInfoList = cameraPublish.materialsInfos;
            // A CameraPublish type of 1 is treated as video, giving postType 3; any other value is
            // treated as an image with postType 1.
            chain.type = cameraPublish.type == 1 ? Media.VIDEO : Media.IMAGE;
            chain.isFromRingCamera = cameraPublish.isFromRingCamera;
            chain.videoCoverUrl = cameraPublish.videoCoverUrl;

            //拍摄发布其实只有单图和视频
            postType = cameraPublish.type == 1 ? 3 : 1;
            post.type = cameraPublish.type == 1 ? Media.VIDEO : Media.IMAGE;

            if (cameraPublish.type == 1) {
                // The duration is divided by 1000 and truncated, e.g. 15800 becomes 15.
                chain.duration = (int) (cameraPublish.dutation / 1000);
            }
            post.visibility = PostVisibility.PUBLIC;
            post.content = cameraPublish.postContent;
            if (cameraPublish.poi != null) {
                Poi poi = cameraPublish.poi;
                if (poi.location != null) {
                    post.longitude = poi.location.lng;
                    post.latitude = poi.location.lat;
                }
                // Only updated when the Post already holds a geoPositionInfo object; none is
                // created here.
                if (post.geoPositionInfo != null) {
                    post.geoPositionInfo.position = poi.title;
                    post.geoPositionInfo.cityName = poi.city;
                }
                post.position = poi.title;
            }
            mediaChainList.add(chain);
            if (!ListUtils.isEmpty(cameraPublish.tags)) {
                post.tags = new ArrayList<>();
                for (String s : cameraPublish.tags) {
                    Tag tag = new Tag();
                    tag.name = s;
                    post.tags.add(tag);
                }
            }
            if (!TextUtils.isEmpty(cameraPublish.cardQuestionId)) {
                post.cardQuestionId = cameraPublish.cardQuestionId;
            }
            // Runs after postType and mediaChainList are set because addAttachments switches on
            // them; a chain with an empty url gets its srcFile as the attachment URL.
            addAttachments();
            post.isSend = true;
        } else {
            post = (Post) intent.getSerializableExtra("post");

            if (post == null) {
                post = new Post();
            }

            //加入标签
            if ("label".equals(type)) {
                post.privacyTag = "1";
            }
            // Keeps the createTime of a stored draft and stamps the current time only when it is
            // 0.
            post.createTime = post.createTime == 0 ? System.currentTimeMillis() : post.createTime;
            // Defaults to 1 when the extra is missing.
            postType = intent.getIntExtra("post_type", 1);
            // Type 2 reads one Parcelable audio chain and the listed media types read a chain
            // list; for other types neither field is replaced, so values from an earlier start
            // remain.
            switch (postType) {
                case 2:
                    audioChain = intent.getParcelableExtra("chain_audio");
                    break;
                case 1:
                case 3:
                case 4:
                case 1555:
                case 1556:
                case 1557:
                    mediaChainList = intent.getParcelableArrayListExtra("chain_media_list");
                    break;
            }
        }
    }

    /**
     * 正式发布之前准备，有图片的要先上传图片
     */
    protected void prePublishPost() {
        // The static is read and cleared before the null-post return, so it is consumed even when
        // nothing gets published.
        addUserClockInRecordRequestBody = Constant.recordRequestBody;
        Constant.recordRequestBody = null;
        if (post == null) {
            return;
        }
        // The random UUID is used only when the post has none, so a resent draft keeps its
        // existing uuid.
        String uuid = UUID.randomUUID().toString();
        if (DataCenter.getAvatar() != null && post != null) {
            post.avatarColor = DataCenter.getAvatar().color;
            post.avatarName = DataCenter.getAvatar().name;
        }
        if (StringUtils.isEmpty(post.uuid)) {
            post.uuid = uuid;
        }
        post.authorIdEcpt = DataCenter.getUserIdEcpt();
        post.isSend = true;
        // The tag square screen gets an EventPostTagPublish (with 2) before any upload starts.
        if (fromTagSquareActivity) {
            MartianEvent.post(new EventPostTagPublish(post, 2));
        }
        // When from is "from3Share", no navigation happens. "publish" posts a
        // PublishPostCompleteEvent, and "h5RegisterPublish" calls the web service if one is
        // registered. Any other value, null included, routes to the homepage with tabType "1" and
        // clears the activities above it.
        if (!"from3Share".equals(from)) {
            if ("publish".equals(from)) {
                MartianEvent.post(new PublishPostCompleteEvent(fromTagSquareActivity, post));
            } else if ("h5RegisterPublish".equals(from)) {
                IWebService iWebService = RingRouter.instance().service(IWebService.class);
                if (iWebService != null) {
                    iWebService.handlePublishing();
                }
            } else {
                RingRouter.instance().route("/common/homepage")
                        .withString("tabType", "1")
                        .withBoolean("isLogin", false)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigate(AppListenerHelper.getTopActivity());
            }
        }

        MartianEvent.post(new EventMessage(EventAction.ACTION_TO_SQUARE));
        // Marks the post as sending; sendPostFailed resets it to 0.
        post.sendStatus = 2;
        // Skips uploading when nothing is left to upload, e.g. a media type with a null chain
        // list, or a resend whose chains all have URLs; the draft is saved before
        // publishSimplePost.
        if (isAllFileUploaded()) {
            PostPublishUtil.updateDraftPost(post);
            publishSimplePost();
            return;
        }
        switch (postType) {
            case 1:
            case 3:
            case 4:
            case 1555:
            case 1556:
            case 1557:
                // An empty chain list publishes as a simple post without starting an upload task.
                if (!ListUtils.isEmpty(mediaChainList)) {
                    isUploadPost = true;
                    processMedia();
                } else {
                    publishSimplePost();
                }
                break;
            case 2:    // 声音
                // Audio checks run in this order: cover image, then cover video, then an m4a file
                // uploaded as is, otherwise a WAV conversion through processAudio. Each path ends
                // in processAudioMedia on success, and a null chain does nothing.
                if (audioChain != null) {
                    if (!TextUtils.isEmpty(audioChain.imagePath)) {
                        uploadAudioPhoto(audioChain);
                    } else if (!TextUtils.isEmpty(audioChain.videoPath)) {
                        uploadAudioVideo(audioChain);
                    } else if (audioChain.getTargetFile().endsWith(".m4a")) {
                        processAudioMedia(audioChain);
                    } else {
                        processAudio();
                    }
                }
                break;
            default:
                break;
        }
        // Saves the draft after the asynchronous upload has been started, so it is stored with
        // sendStatus 2 and its uuid.
        PostPublishUtil.updateDraftPost(post);
    }

    /**
     * Returns true when any entry in the at-list has userIdEcpt equal to "2"; a null or empty list
     * gives false. addAttachments uses this to add an empty image attachment when there is no
     * media.
     */
    private boolean containAnswerTag(ArrayList<AtInfo> atList) {
        if (!ListUtils.isEmpty(atList)) {
            for (AtInfo atInfo : atList) {
                if ("2".equals(atInfo.userIdEcpt)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The channel id and name used by onCreate for the upload notification channel.
     */
    private final static String CHANNEL_ID = "channel_id_upload";
    private final static String CHANNEL_NAME = "channel_name_upload";


    /**
     * 处理图片或视频
     *
     **/
    protected void processMedia() {
        // Reuses the resend task when one was given, and copies the post's publishId onto the task
        // only when it is non-zero.
        PublishUploadTask publishUploadTask = resendTask != null ? resendTask : new PublishUploadTask();
        if (post.publishId != 0) {
            publishUploadTask.setPublishId(post.publishId);
        }
        // Attaches the post, chains, type and origin to the task so it can be rebuilt for a
        // resend, e.g. after sendPostFailed saves it.
        publishUploadTask.setPostResendCash(new PostResendCash(post, mediaChainList, postType, resend, from, fromTagSquareActivity));
        if (!ListUtils.isEmpty(mediaChainList)) {
            // Vote posts get no preview path; other types show the first chain's source file.
            if (postType != 1555) {
                publishUploadTask.setIvPath(mediaChainList.get(0).srcFile);
            }
            publishUploadTask.setMediaSize(mediaChainList.size());
        }
        // Posted before any upload so the task appears in the UI before progress arrives.
        MartianEvent.post(new MediaUploadEvent(publishUploadTask));
        // Sized here, before the IO runnable starts; checkVideoUrl sets every slot to 0 as it
        // walks the list.
        lastPercents = new Float[mediaChainList.size()];

        // checkVideoUrl runs on an IO executor thread because it may decode files and start
        // compression.
        LightExecutor.executeIO(new MateRunnable("checkBlackFrame") {
            @Override
            public void execute() {
                checkVideoUrl(publishUploadTask);
            }
        });

    }

    @SuppressLint("CheckResult")
    private void checkVideoUrl(PublishUploadTask publishUploadTask) {
        for (int i = 0; i < mediaChainList.size(); i++) {
            lastPercents[i] = 0f;
            final int index = i;
            // Each chain gets its own callback that captures its index, so progress is stored
            // under that key in the task's percent map.
            UploadCallBack uploadCallBack = percent -> {
                // Compares in percentage points against PERCENT_DELTA (6). For example, with last
                // 0.10, a callback at 0.15 differs by 5 and is dropped, while 0.17 differs by 7,
                // posts an event and becomes the new last value.
                if (percent * 100 - lastPercents[index] * 100 >= PERCENT_DELTA) {
                    publishUploadTask.getPercentMap().put(index, percent);
                    MartianEvent.post(new MediaUploadEvent(publishUploadTask));
                    lastPercents[index] = percent;
                }
            };
            PublishChain.MediaChain chain = mediaChainList.get(i);
            if (chain.getType() == Media.VIDEO) {
                if (TextUtils.isEmpty(chain.videoCoverUrl)) {
                    checkBlackFrame(chain, new CallBackAction() {
                        @Override
                        public <T> void actionFinish(T t) {
                            processVideo(chain, uploadCallBack, publishUploadTask);
                        }
                    });
                } else {
                    processVideo(chain, uploadCallBack, publishUploadTask);
                }
            } else {
                // The remote flag "publish_online_url_check", true by default, requires srcFile to
                // start with an http or https form of each domain. When the flag is false, the
                // chat and video domains only need to appear anywhere in srcFile.
                if (RingConfigCenter.INSTANCE.getBoolean("publish_online_url_check", true)) {
                    if (chain.srcFile.startsWith(CDNSwitchUtils.getQiniuImgDomainHttp())
                            || chain.srcFile.startsWith(CDNSwitchUtils.getQiniuImgDomainHttps())
                            || chain.srcFile.startsWith(CDNSwitchUtils.getAliImgDomainHttp())
                            || chain.srcFile.startsWith(CDNSwitchUtils.getAliImgDomainHttps())
                            || chain.srcFile.startsWith(CDNSwitchUtils.getHttpUrl(CDNSwitchUtils.aliChatImgDomain))
                            || chain.srcFile.startsWith(CDNSwitchUtils.getHttpsUrl(CDNSwitchUtils.aliChatImgDomain))
                            || chain.srcFile.startsWith(CDNSwitchUtils.getHttpUrl(CDNSwitchUtils.qiniuChatImgDomain))
                            || chain.srcFile.startsWith(CDNSwitchUtils.getHttpsUrl(CDNSwitchUtils.qiniuChatImgDomain))
                            || chain.srcFile.startsWith(CDNSwitchUtils.getHttpUrl(CDNSwitchUtils.aliVideoDomain))
                            || chain.srcFile.startsWith(CDNSwitchUtils.getHttpsUrl(CDNSwitchUtils.aliVideoDomain))
                            || chain.srcFile.startsWith(CDNSwitchUtils.getHttpUrl(CDNSwitchUtils.aliChatVideoDomain))
                            || chain.srcFile.startsWith(CDNSwitchUtils.getHttpsUrl(CDNSwitchUtils.aliChatVideoDomain))) { //添加图片域名的判断，图片以URL地址发送的，以此处的URL地址为准
                        // An already-hosted image keeps its URL as is. If that leaves every chain
                        // with a url, the post is published and the loop ends; otherwise the loop
                        // moves on without uploading this chain.
                        mediaChainList.get(i).url = chain.srcFile;
                        if (isAllFileUploaded()) {
                            publishPost(publishUploadTask);
                            return;
                        } else {
                            continue;
                        }
                    }
                } else {
                    if (chain.srcFile.startsWith(CDNSwitchUtils.getQiniuImgDomainHttp())
                            || chain.srcFile.startsWith(CDNSwitchUtils.getQiniuImgDomainHttps())
                            || chain.srcFile.startsWith(CDNSwitchUtils.getAliImgDomainHttp())
                            || chain.srcFile.startsWith(CDNSwitchUtils.getAliImgDomainHttps())
                            || chain.srcFile.contains(CDNSwitchUtils.aliChatImgDomain)
                            || chain.srcFile.contains(CDNSwitchUtils.qiniuChatImgDomain)
                            || chain.srcFile.contains(CDNSwitchUtils.aliVideoDomain)
                            || chain.srcFile.contains(CDNSwitchUtils.aliChatVideoDomain)) { //添加图片域名的判断，图片以URL地址发送的，以此处的URL地址为准
                        mediaChainList.get(i).url = chain.srcFile;
                        if (isAllFileUploaded()) {
                            publishPost(publishUploadTask);
                            return;
                        } else {
                            continue;
                        }
                    }
                }

                // A processFile left from an earlier run, e.g. on resend, skips compression and
                // goes straight to the token request.
                if (chain.processFile != null) {
                    requestUploadToken(chain, uploadCallBack, publishUploadTask);
                } else {
                    // A path without a recognised extension is treated as "jpg" and therefore
                    // compressed.
                    String extension = FileUtil.getInternalExtensionImgQ(chain.srcFile);
                    if (StringUtils.isEmpty(extension)) {
                        extension = "jpg";
                    }
                    // GIFs and the image matching imagePath are uploaded in their original form.
                    if (extension.equals("gif") || imagePath.equals(chain.srcFile)) {
                        chain.processFile = chain.srcFile;
                        requestUploadToken(chain, uploadCallBack, publishUploadTask);
                    } else {
                        MateCompressHelper mateCompressHelper = new MateCompressHelper();
                        // The compression result is handled on the main thread. On success, the
                        // first output path becomes processFile. On an empty result or an error,
                        // processFile stays unset and uploadFile falls back to
                        // chain.getTargetFile().
                        mateCompressHelper.compress(chain.srcFile).observeOn(MainThreadScheduler.mainThread()).subscribe(file -> {
                            if (file.size() > 0 && !TextUtils.isEmpty(file.get(0).getAbsolutePath())) {
                                chain.processFile = file.get(0).getAbsolutePath();
                            }

                            requestUploadToken(chain, uploadCallBack, publishUploadTask);
                        }, throwable -> {
                            requestUploadToken(chain, uploadCallBack, publishUploadTask);
                        });
                    }
                }
            }
        }
    }

    /**
     * On a background thread, reads the WAV target file in blocks, encodes it into a new m4a named
     * after the current time, sets audioChain.srcFile to that path and hands the chain to
     * processAudioMedia. An empty output path returns silently and nothing is uploaded.
     */
    protected void processAudio() {
        RxUtils.runThread(task -> {
            String audioPath = FileUtils.getM4aFileAbsolutePath(String.valueOf(System.currentTimeMillis()));
            if (TextUtils.isEmpty(audioPath)) {
                return;
            }
            WavFileReader wavFileReader = new WavFileReader();
            wavFileReader.openFile(audioChain.getTargetFile());

            AudioEncoder audioEncoder = new AudioEncoder();
            AudioMuxer audioMuxer = new AudioMuxer(audioPath);

            audioEncoder.init(16000, 1, 64000);

            byte[] wavData = new byte[4096];
            // Reads in 4096-byte blocks until readData returns 0 or less; only the bytes read are
            // encoded.
            int readSize;
            while ((readSize = wavFileReader.readData(wavData, 0, 4096)) > 0) {
                audioEncoder.encodeData(readSize < 4096 ? Arrays.copyOf(wavData, readSize) : wavData, audioMuxer);
            }

            // Reader, encoder and muxer are all released before the path is used, so the m4a is
            // written out before its upload starts.
            wavFileReader.closeFile();
            audioEncoder.deInit();
            audioMuxer.release();
            audioChain.srcFile = audioPath;
            processAudioMedia(audioChain);
        });
    }

    /**
     * An imagePath starting with "http" counts as already uploaded and goes straight to the audio
     * step. Otherwise the image is uploaded, and on success with a non-empty key the key replaces
     * imagePath, which addAttachments later copies to audioCoverUrl.
     */
    private void uploadAudioPhoto(PublishChain.AudioChain audioChain) {
        if (!TextUtils.isEmpty(audioChain.imagePath)) {
            if (audioChain.imagePath.startsWith("http")) {
                if (audioChain.getTargetFile().endsWith(".m4a")) {
                    processAudioMedia(audioChain);
                } else {
                    processAudio();
                }
                return;
            }

            QiNiuHelper.getImageUploadToken(audioChain.imagePath, (isSuccess, key, errorWhat) -> {
                if (isSuccess && !TextUtils.isEmpty(key)) {
                    audioChain.imagePath = key;
                    if (audioChain.getTargetFile().endsWith(".m4a")) {
                        processAudioMedia(audioChain);
                    } else {
                        processAudio();
                    }
                } else {
                    // The analytics event records errorWhat or the default text, while the toast
                    // always shows the fixed text. On failure the audio is never uploaded and
                    // sendStatus stays 2.
                    String msg = TextUtils.isEmpty(errorWhat) ? "图片上传失败，请稍后重试～" : errorWhat;
                    ToastUtils.show("图片上传失败，请稍后重试～");

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("msg", msg);
                    map.put("url", key);
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaAudioImageTokenFailed", map);
                }
            });
        }
    }

    private void uploadAudioVideo(PublishChain.AudioChain audioChain) {
        if (!TextUtils.isEmpty(audioChain.videoPath)) {
            // Uploads the cover video as a VIDEO type. On success the returned key replaces
            // videoPath, which addAttachments copies to audioMojiUrl; on failure the flow stops
            // after a toast and an analytics event.
            QiNiuHelper.getUploadToken(audioChain.videoPath, Media.VIDEO.name(), (isSuccess, key, errorWhat) -> {
                if (isSuccess) {
                    audioChain.videoPath = key;
                    if (audioChain.getTargetFile().endsWith(".m4a")) {
                        processAudioMedia(audioChain);
                    } else {
                        processAudio();
                    }
                } else {
                    String msg = TextUtils.isEmpty(errorWhat) ? "视频上传失败，请稍后重试～" : errorWhat;
                    ToastUtils.show("视频上传失败，请稍后重试～");

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("msg", msg);
                    map.put("url", key);
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaVideoTokenFailed", map);
                }
            });
        }
    }

    /**
     * Same task setup as processMedia, but for one audio chain, so progress is tracked under index
     * 0 in a one-slot lastPercents.
     */
    protected void processAudioMedia(PublishChain.AudioChain chain) {
        PublishUploadTask publishUploadTask = resendTask != null ? resendTask : new PublishUploadTask();
        if (post.publishId != 0) {
            publishUploadTask.setPublishId(post.publishId);
        }
        publishUploadTask.setPostResendCash(new PostResendCash(post, chain, postType, resend, from, fromTagSquareActivity));
        //上传前发送事件,用来显示
        MartianEvent.post(new MediaUploadEvent(publishUploadTask));
        // Reset so the first callback compares against 0 and any reading of 0.06 or more posts an
        // event.
        lastPercents = new Float[1];
        lastPercents[0] = 0f;
        requestUploadToken(chain, percent -> {
            if (percent * 100 - lastPercents[0] * 100 >= PERCENT_DELTA) {
                publishUploadTask.getPercentMap().put(0, percent);
                MartianEvent.post(new MediaUploadEvent(publishUploadTask));
                lastPercents[0] = percent;
            }
        }, publishUploadTask);
    }

    /**
     * 判断是否图片或视频都已经上传好
     *
     */
    protected boolean isAllFileUploaded() {
        // For media types, returns false as soon as one chain lacks a url, e.g. three chains with
        // two URLs give false. A null or empty list gives true. Audio needs both the chain and its
        // url; any other type gives false.
        switch (postType) {
            case 1:
            case 3:
            case 4:
            case 1555:
            case 1556:
            case 1557:
                if (mediaChainList == null) {
                    return true;
                }
                for (PublishChain.MediaChain chain : mediaChainList) {
                    if (chain.url == null) {
                        return false;
                    }
                }
                return true;
            case 2:
                return audioChain != null && audioChain.url != null;
            default:
                return false;
        }
    }

    /**
     * Rebuilds post.attachments from the current chains by type, reusing the existing list when
     * there is one. Type 1556 is not listed and returns without touching the attachments.
     */
    protected void addAttachments() {
        switch (postType) {
            case 1:
            case 3:
            case 4:
            case 1557:
                if (mediaChainList != null) {
                    // Camera marks are read from the old attachments by position before the list
                    // is cleared. For example, old ext values {camIcon "ring"} and none give pics
                    // ["ring", ""], so the new first attachment keeps the "ring" mark and the
                    // second gets none.
                    List<String> pics = new ArrayList<>();
                    if (post.attachments != null) {
                        for (Attachment attachment : post.attachments) {
                            MediaExt mediaExt = JsonUtils.fromJson(attachment.ext, MediaExt.class);
                            if (mediaExt != null) {
                                pics.add(mediaExt.camIcon);
                            } else {
                                pics.add("");
                            }
                        }
                    }
                    if (post.attachments == null) {
                        post.attachments = new ArrayList<>(mediaChainList.size());
                    } else {
                        post.attachments.clear();
                    }

                    SPFUtil.putGetLocationPermissionTime();
                    if (mediaChainList.size() > 0) {
                        for (PublishChain.MediaChain chain : mediaChainList) {
                            // The chain's position, found by indexOf, aligns it with pics.
                            int index = mediaChainList.indexOf(chain);
                            Attachment attachment = new Attachment();
                            attachment.type = chain.getType();
                            attachment.materialsInfo = chain.materialsInfoList;
                            //ring相机的相片
                            if (chain.isFromRingCamera) {
                                MediaExt mediaExt = new MediaExt();
                                mediaExt.camIcon = "ring";
                                attachment.ext = JsonUtils.toJson(mediaExt);
                            } else if (index != -1 && index < pics.size() && !TextUtils.isEmpty(pics.get(index)) && ("ring".equals(pics.get(index)) || "ringtuya".equals(pics.get(index)))) { //ring和ring相机处相片界面
                                MediaExt mediaExt = new MediaExt();
                                mediaExt.camIcon = pics.get(index);
                                attachment.ext = JsonUtils.toJson(mediaExt);
                            }

                            // Before upload, the url is empty, so the local source path stands in
                            // and the domain is parsed from that path.
                            if (StringUtils.isEmpty(chain.url)) {
                                attachment.setUrl(chain.srcFile);
                            } else {
                                attachment.setUrl(chain.url);
                            }
                            attachment.originImagePath = chain.originImagePath;
                            setAttachmentAttr(attachment, chain);
                            // Expression posts always record 1000 as the duration instead of the
                            // chain's value.
                            if (post.isExpressionPublish) {
                                attachment.fileDuration = 1000;
                            } else {
                                attachment.fileDuration = chain.duration;
                            }
                            attachment.videoCoverUrl = chain.videoCoverUrl;
                            // Any chain with a cover URL sets the whole post's sceneType to 4.
                            if (!TextUtils.isEmpty(attachment.videoCoverUrl)) {
                                post.sceneType = 4;
                            }
                            // "1" when srcFile is listed in Constant.mediaPaths, otherwise "0".
                            if (Constant.mediaPaths.contains(chain.srcFile)) {
                                attachment.fileSource = "1"; //从自己相册上传
                            } else {
                                attachment.fileSource = "0"; //从相机
                            }
                            // The host is parsed from whichever URL was set just above.
                            attachment.domain = StringUtils.getHost(attachment.getUrl());
                            post.attachments.add(attachment);
                        }
                    } else if (containAnswerTag(post.atList)) {
                        Attachment attachment = new Attachment();
                        attachment.type = Media.IMAGE;
                        attachment.fileUrl = "";
                        post.attachments.add(attachment);
                    }
                }
                break;
            case 2:    // 声音
                // Builds exactly one attachment, whose URL is audioChain.url and may still be null
                // before upload; its size comes from the chain's source file.
                if (audioChain != null) {
                    if (post.attachments == null) {
                        post.attachments = new ArrayList<>(1);
                    } else {
                        post.attachments.clear();
                    }
                    Attachment attachment = new Attachment();
                    attachment.type = audioChain.getType();
                    attachment.fileDuration = audioChain.duration;
                    attachment.materialsInfo = audioChain.materialsInfoList;
                    attachment.setUrl(audioChain.url);
                    if (!TextUtils.isEmpty(audioChain.imagePath)) {
                        attachment.audioCoverUrl = audioChain.imagePath;
                    }

                    if (!TextUtils.isEmpty(audioChain.videoPath)) {
                        attachment.audioMojiUrl = audioChain.videoPath;
                    }
                    attachment.originImagePath = audioChain.originImagePath;
                    setAttachmentSize(attachment, audioChain);
                    attachment.domain = StringUtils.getHost(attachment.getUrl());
                    post.attachments.add(attachment);
                }
                break;
            case 1555:// 投票
                // Runs only when the chain count equals the number of vote items; otherwise the
                // attachments are left unchanged. Chain i writes its url into vote item i and into
                // an IMAGE attachment at the same position.
                if (mediaChainList != null && mediaChainList.size() == post.voteItemListModel.getVoteItemModels().size()) {
                    if (post.attachments == null) {
                        post.attachments = new ArrayList<>(mediaChainList.size());
                    } else {
                        post.attachments.clear();
                    }

                    for (int i = 0; i < mediaChainList.size(); i++) {
                        PublishChain.MediaChain chain = mediaChainList.get(i);
                        VoteOptionShowItem voteOptionItem = post.voteItemListModel.getVoteItemModels().get(i);
                        voteOptionItem.setContent(chain.url);

                        Attachment attachment = new Attachment();
                        //都当做单图处理
                        attachment.type = Media.IMAGE;
                        attachment.setUrl(chain.url);
                        attachment.fileDuration = chain.duration;

                        if (Constant.mediaPaths.contains(chain.srcFile)) {
                            attachment.fileSource = "1"; //从自己相册上传
                        } else {
                            attachment.fileSource = "0"; //从相机
                        }
                        attachment.originImagePath = chain.originImagePath;
                        attachment.domain = StringUtils.getHost(attachment.getUrl());
                        post.attachments.add(attachment);
                    }
                }
                break;
            default:
                return;
        }
    }


    /**
     * Videos take their width and height from VideoUtils.getWH_Q, and images from a bounds-only
     * decode of the source file. A zero width or height is reported to analytics, and the file
     * size is then added through setAttachmentSize.
     */
    private void setAttachmentAttr(Attachment attachment, PublishChain.MediaChain chain) {
        File file = new File(chain.srcFile);
        if (chain.type == Media.VIDEO) {
            int[] wh_q = VideoUtils.getWH_Q(CornerStone.getContext(), chain.srcFile);
            if (wh_q[0] == 0 || wh_q[1] == 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("path", chain.srcFile);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbVideoSize0",
                        map);
            }
            attachment.fileWidth = wh_q[0];
            attachment.fileHeight = wh_q[1];
        } else if (chain.type == Media.IMAGE) {
            if (!TextUtils.isEmpty(chain.srcFile) && file.exists()) {
                // A missing or empty srcFile skips decoding, leaves the size fields unchanged and,
                // if they are 0, triggers the analytics report below.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
                BitmapFactory.decodeFile(chain.srcFile, options);
                int width = options.outWidth;
                int height = options.outHeight;
                attachment.fileWidth = width;
                attachment.fileHeight = height;
            }
            if (attachment.fileWidth == 0 || attachment.fileHeight == 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("path", chain.srcFile);
                RingAnalyticsV2.getInstance().onEvent("pef",
                        "PbImageSize0", map);
            }
        }
        setAttachmentSize(attachment, chain);
    }

    /**
     * Sets fileSize from available() on a freshly opened stream; a missing file leaves fileSize
     * unset, and an IOException is reported to analytics with its stack trace.
     */
    private void setAttachmentSize(Attachment attachment, PublishChain chain) {
        File file = new File(chain.srcFile);
        if (file.exists()) {
            // The stream is closed once the size is read.
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                attachment.fileSize = fileInputStream.available();
            } catch (IOException e) {
                e.printStackTrace();
                HashMap<String, Object> map = new HashMap<>();
                map.put("msg", Log.getStackTraceString(e));
                RingAnalyticsV2.getInstance().onEvent("pef",
                        "PbMediaFileSizeFailed", map);
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }


    /**
     * 设置投票posttype
     */
    protected void resetPostTypeOnVote(boolean uploadFirst) {
        // Applies only to vote posts: the post type becomes TEXT when uploadFirst is true and
        // IMAGE otherwise.
        if (postType == 1555) {
            post.type = uploadFirst ? Media.TEXT : Media.IMAGE;
        }
    }


    /**
     * The minimum rise, in percentage points (percent times 100), between two progress events for
     * the same chain.
     */
    private final int PERCENT_DELTA = 6;



    protected void trackEvent(boolean isAdd, Post post) {
    }

    /**
     * 显示设置提醒弹窗
     */
    protected void showSettingDialog() {
        // Shown only for audio posts. It is skipped when the coauthor type is 2 or the never-show
        // preference is set.
        if (postType != 2) {
            return;
        }
        if (post.coauthor != null) {
            if ((post.coauthor.type == 2)) {
                return;
            }
        }
        boolean isNeverShow = SPUtils.getBoolean(R.string.c_pb_sp_voice_create_is_never_showdialog);
        if (isNeverShow) {
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service context.
        RingRouter.instance().route("/dialog/dialogActivity")
                .withInt("type", 1)
                .withLong("postId", post.id)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigate();
    }

    /**
     * For a chain without a url, uploads its file with the token already stored in
     * chain.uploadToken, so that token must be set first. The result goes to handleUploadResult,
     * and failures are also logged to analytics and the client error log. A chain that already has
     * a url only triggers publishPost once every chain is done.
     */
    protected void uploadFile(PublishChain chain, UploadCallBack callBack, PublishUploadTask publishUploadTask) {
        if (chain.url == null) {
            UploadToken token = chain.uploadToken;
            // A non-empty processFile, the compressed output, is uploaded in place of the target
            // file.
            boolean isCompressed = !StringUtils.isEmpty(chain.processFile);
            String file = isCompressed ? chain.processFile : chain.getTargetFile();
            QiNiuHelper.uploadFileWithPercentCallBack(token, file, (isSuccess, key, errorWhat) -> {
                handleUploadResult(isSuccess, chain, publishUploadTask);
                if (!isSuccess) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("msg", errorWhat);
                    map.put("url", key);
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaAliUploadFailed", map);
                    SLogKt.SLogApi.writeClientError(100503001, errorWhat);
                }
            }, callBack);
        } else if (isAllFileUploaded()) {
            publishPost(publishUploadTask);
        }
    }

    /**
     * 正式进行发布操作
     */
    protected void publishPost(PublishUploadTask publishUploadTask) {

    }

    /**
     * Empty body here, so publishing without uploads, the branch prePublishPost takes when
     * everything is uploaded or there is no media, sends nothing without a subclass override.
     */
    protected void publishSimplePost() {

    }

    /**
     * Empty body here; checkVideoUrl relies on it for every video chain.
     */
    protected void processVideo(PublishChain.MediaChain chain, UploadCallBack callBack, PublishUploadTask publishUploadTask) {
    }

    /**
     * Empty body here, so the callback passed in is never invoked and processVideo is not reached
     * through this path without an override.
     */
    protected void checkBlackFrame(PublishChain.MediaChain chain, CallBackAction action) {
    }

    /**
     * Empty body here; uploadFile reads the token this step is expected to place in
     * chain.uploadToken.
     */
    protected void requestUploadToken(PublishChain chain, UploadCallBack callBack, PublishUploadTask publishUploadTask) {
    }

    /**
     * Empty body here; uploadFile calls it for both successful and failed uploads.
     */
    protected void handleUploadResult(boolean isSuccess, PublishChain chain, PublishUploadTask publishUploadTask) {
    }
    /**
     * Posts a MediaPostState with 1 and stores the task in the failed-task list only when the task
     * is non-null; sendStatus is reset to 0 in every case.
     */
    protected void sendPostFailed(PublishUploadTask task) {
        if (task != null) {
            MartianEvent.post(new MediaPostState(task, 1));
            //保存失败的上传稿件
            PublishUploadManager.getInstance().addFailTask(task);
        }
        // Undoes the sending state of 2 set in prePublishPost.
        post.sendStatus = 0;
    }
    /**
     * Posted by prePublishPost when from is "publish", carrying the post and whether it came from
     * the tag square screen.
     */
    public static class PublishPostCompleteEvent {
        public Post post;
        public boolean fromTagSquareActivity;

        public PublishPostCompleteEvent(boolean fromTagSquareActivity, Post post) {
            this.fromTagSquareActivity = fromTagSquareActivity;
            this.post = post;
        }
    }
}
