/*
 * Sends one chat message that holds one or more images. sendImages shows a local preview, then on
 * an IO thread resolves each URI, compresses it unless it is a GIF or the original is wanted, and
 * counts it in handleImageMessage. Once every image is counted, upload tokens are fetched for
 * generated file names and each file is uploaded. When every upload succeeds, asyncSendImageMsg
 * reads each uploaded image's size, has the server validate the message, and then sets the final
 * status. tempMsg, the counters and the urls list carry state across these asynchronous steps, and
 * failures, logout or an account switch mark the message failed; sendImage resends content that
 * already holds uploaded URLs.
 */
package cn.syvefen.android.component.chat.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.melvono.lib.ring_interface.setting.LogoutListener;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.api.LibChatApiService;
import cn.syvefen.android.chat.bean.PreCheckData;
import cn.syvefen.android.chat.bean.ValidateMsgBean;
import cn.syvefen.android.chat.utils.ChatControl;
import cn.syvefen.android.chat.utils.ConversationRecordUtil;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.api.Callback;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ConversationFragment;
import cn.syvefen.android.component.chat.helper.BuzzHelper;
import cn.syvefen.android.component.chat.widget.AbsChatDualItem;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.MiUiShareUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.middle.compress.MateCompressHelper;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.handler.MsgDbHandler;
import cn.syvefen.imlib.listener.ImMessageSendStatusListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.msg.chat.TopChatMsg;
import cn.syvefen.imlib.utils.IMCrashHelper;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib.widget.toast.MateToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.rx.MainThreadScheduler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import logging.Logger2;


/**
 * 统一发图处理
 */
public class ImageSendHandler {
    /**
     * Host fragment whose conversation receives the local preview and every later status update.
     */
    private final ConversationFragment conversationFragment;
    /**
     * Receiver id, used to create a new message and to request upload tokens.
     */
    private final String toChatUserId;
    /**
     * Message being sent; every callback reads it, so sendImages or the caller of sendImage must
     * set it first.
     */
    public ImMessage tempMsg;
    /**
     * Images that have reached handleImageMessage; the token request starts when this reaches
     * totalCount.
     */
    private int currentCount = 0;
    /**
     * Upload results received, success or failure; it is only written to the log.
     */
    private int upLoadCount = 0;
    /**
     * Number of images expected, set from the URI count and lowered for each file found missing.
     */
    private int totalCount = 0;
    /**
     * Local files to upload; entry i is paired with token i in processUploadFiles.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Generated remote file names sent with the token request.
     */
    private List<String> uploadQiNiuPaths = new ArrayList<>();
    private List<UploadToken.Token> tokens = new ArrayList<>();
    private final long startTime = System.currentTimeMillis();
    /**
     * Uploaded URLs in completion order; sending starts once its size reaches totalCount.
     */
    private final List<String> urls = new ArrayList<>();
    /**
     * Stores the message on logout or account switch; set to null by release.
     */
    private MsgDbHandler chatDbHandler;
    /**
     * Kept so unRegisterLoginListener can remove the same instances that were registered.
     */
    private LogoutListener logoutListener;
    private Callback switchUserListener;

    /**
     * Registers the logout and account-switch listeners right away, so they stay active until
     * release runs at the end of a send.
     */
    public ImageSendHandler(BaseConversationFragment baseConversationFragment, String to_user) {
        // Unchecked cast: any BaseConversationFragment that is not a ConversationFragment makes
        // the constructor throw ClassCastException.
        this.conversationFragment = (ConversationFragment) baseConversationFragment;
        this.toChatUserId = to_user;
        registerLoginListener();
        chatDbHandler = ChatDbManager.getInstance().getChatDbHandler();
    }

    /**
     * Loads each image with Glide to read its size. After every load has returned, it sets the
     * preview content on tempMsg and adds the message to the conversation.
     */
    private void addLocalMessage(List<Uri> pathList, boolean isFlashPhoto) {
        List<ImgMsg> withParamsList = new ArrayList<>();
        // Status 1 is set before the preview is shown; the success and failure paths later change
        // it to 4 or 5.
        tempMsg.setMsgStatus(1);
        for (Uri photoPath : pathList) {
            final String localPath = PathHelper.isContentUri(photoPath.toString()) ? photoPath.toString() : photoPath.getPath();
            Glide.with(CornerStone.getContext())
                    .asBitmap()
                    .load(localPath)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ImgMsg imgMsg = new ImgMsg();
                            imgMsg.imageW = resource.getWidth();
                            imgMsg.imageH = resource.getHeight();
                            imgMsg.imageLocalPath = localPath;
                            // Entries are appended in the order the loads finish, which need not
                            // match the order of pathList.
                            withParamsList.add(imgMsg);
                            ChatMessage localMessage = tempMsg.getChatMessage();
                            // Only the callback that completes the list builds the message; with
                            // three images, the first two callbacks only append.
                            if (withParamsList.size() == pathList.size()) {
                                // The flash flag is applied only when exactly one image is sent.
                                if (pathList.size() == 1 && isFlashPhoto) {
                                    localMessage.setSnapChat(1);
                                }
                                // Type 2 holds a single ImgMsg and type 3 an ImgMsgs wrapping all
                                // of them; sendAsyncDealMessage uses the same mapping and
                                // dealImgMessageToValidate reads it back.
                                localMessage.setMsgType(pathList.size() == 1 ? 2 : 3);
                                localMessage.setMsgContent(pathList.size() == 1 ? (TopChatMsg) withParamsList.get(0) : new ImgMsgs(withParamsList));
                                SoundManager.getInstance().playSendMessage();
                                conversationFragment.getConversation().addLocalMessage(tempMsg);
                                conversationFragment.updateListViewScrollToLast();
                            }
                        }
                    });
        }

    }

    /**
     * Loads each uploaded URL with Glide to learn its width and height. After the last load, it
     * validates the message with the server and sends it.
     */
    private void asyncSendImageMsg() {
        // Shared by all load callbacks and filled in load completion order, so the image order
        // follows whichever load finishes first.
        ArrayList<ValidateMsgBean> validateMsgBeanList = new ArrayList<>();
        for (String url : urls) {
            LogUtil.log("异步发图：asyncSendImageMsg 图片组装url:" + url);
            Glide.with(CornerStone.getContext())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            LogUtil.log("asyncValidateImage 异步发图：发给" + (tempMsg != null ? tempMsg.to : "空用户") + " 图片张数：" + urls.size() + " 图片加载失败");
                            // A single failed load fails the whole message, and the count check
                            // below can then never pass for the remaining loads.
                            dealUploadFailed();
                            MateToast.showToast("发送失败");
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (tempMsg == null) {
                                LogUtil.log("异步发图：asyncSendImageMsg blocked: tempMsg == null");
                                return;
                            }
                            validateMsgBeanList.add(new ValidateMsgBean(tempMsg.msgId, url, resource.getHeight() + "", resource.getWidth() + "", "", null));
                            // Waits until a bean exists for every URL; with two URLs, the first
                            // callback returns here.
                            if (validateMsgBeanList.size() < urls.size()) {
                                LogUtil.log("异步发图：asyncSendImageMsg blocked: tempMsg == null");
                                return;
                            }

                            // Only a message from the logged-in user is sent; after an account
                            // switch the sender no longer matches, and the callback stops without
                            // changing the status.
                            if (!tempMsg.from.equals(DataCenter.getUserId())) {
                                LogUtil.log("异步发图：asyncSendImageMsg blocked: 发送者不是当前用户，消息发送方：" + tempMsg.from + " 当前登录用户：" + DataCenter.getUserId());
                                return;
                            }

                            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(tempMsg.to);
                            // When the conversation's roundCount ext is zero or below and
                            // chat_limit_time is positive, that time is copied into the message as
                            // countDownTime before extMap is serialized.
                            if (conversation != null && conversation.getIntExt("roundCount") <= 0) {
                                if (conversation.getLongExt("chat_limit_time") > 0) {
                                    tempMsg.getChatMessage().putTransExt("countDownTime", conversation.getLongExt("chat_limit_time"));
                                }
                            }

                            // extMap is sent to the server as JSON, or as an empty string when the
                            // map is empty or the chat message is null.
                            String extStr = tempMsg.getChatMessage() != null && !tempMsg.getChatMessage().extMap.isEmpty() ? JsonUtils.toJson(tempMsg.getChatMessage().extMap) : "";
                            // 先校验上传的图片，再发消息
                            LogUtil.log("asyncValidateImage 异步发图：发给" + tempMsg.to + " 图片张数：" + validateMsgBeanList.size() + " 开始请求接口");
                            // Only the first bean goes to the validation request; on success, all
                            // beans still become the message content.
                            LibChatApiService.asyncValidateMessage(0, DataCenter.genUserIdEcpt(tempMsg.to), validateMsgBeanList.get(0), extStr, 1, new SimpleHttpCallback<PreCheckData>() {
                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    LogUtil.log("asyncValidateImage 异步发图：发给" + tempMsg.to + " 图片张数：" + validateMsgBeanList.size() + " 接口请求失败");
                                    MateToast.showToast(errorMsg);
                                    dealUploadFailed();
                                }

                                @Override
                                public void onNext(PreCheckData data) {
                                    // ChatControl.validate decides from the response whether
                                    // msg_img may be sent; a refusal fails the message without a
                                    // toast.
                                    if (ChatControl.validate(data, "msg_img")) {
                                        LogUtil.log("asyncValidateImage 异步发图：发给" + tempMsg.to + " 图片张数：" + validateMsgBeanList.size() + " 接口请求成功");
                                        List<ImgMsg> imgMsgs = new ArrayList<>();
                                        dealImgMessage(imgMsgs, validateMsgBeanList);
                                        sendAsyncDealMessage(imgMsgs);
                                        MsgSendSuccessProcess.processMsgSendSuccess(tempMsg.to);
                                    }
                                    else {
                                        dealUploadFailed();
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Passes one image to handleImageMessage, either as it is when the original is wanted or as
     * the first compressed output file. A path that no longer exists ends here.
     */
    private void compressImg(String path, boolean localNeedOriginalImage) {
        if (!FileHelper.isFileExists(CornerStone.getContext(), path)) {
            return;
        }
        // 使用原图
        if (localNeedOriginalImage) {
            handleImageMessage(path);
            return;
        }

        // Start time for the ChatImgSendCompress trace durations.
        long curTime = System.currentTimeMillis();
        // Content URIs are compressed from a parsed Uri and other paths from the path string; both
        // branches handle results identically.
        if (PathHelper.isContentUri(path)) {
            new MateCompressHelper().compress(Uri.parse(path))
                    .observeOn(MainThreadScheduler.mainThread())
                    .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe((files) -> {
                        // An empty compression result is treated as a failure of the whole
                        // message.
                        if (ListUtils.isEmpty(files)) {
                            ChatTraceUtils.traceData("ChatImgSendCompress", System.currentTimeMillis() - curTime, 0);
                            dealUploadFailed();
                            MateToast.showToast("图片发送失败");
                            return;
                        }
                        ChatTraceUtils.traceData("ChatImgSendCompress", System.currentTimeMillis() - curTime, 1);
                        handleImageMessage(files.get(0).getAbsolutePath());
                    }, (e) -> {
                        ChatTraceUtils.traceData("ChatImgSendCompress", System.currentTimeMillis() - curTime, 0, (long) -1, e);
                        dealUploadFailed();
                        MateToast.showToast("图片发送失败");
                    });
        } else {
            new MateCompressHelper().compress(path)
                    .observeOn(MainThreadScheduler.mainThread())
                    .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe((files) -> {
                        if (ListUtils.isEmpty(files)) {
                            ChatTraceUtils.traceData("ChatImgSendCompress", System.currentTimeMillis() - curTime, 0);
                            dealUploadFailed();
                            MateToast.showToast("图片发送失败");
                            return;
                        }
                        ChatTraceUtils.traceData("ChatImgSendCompress", System.currentTimeMillis() - curTime, 1);
                        handleImageMessage(files.get(0).getAbsolutePath());
                    }, (e) -> {
                        ChatTraceUtils.traceData("ChatImgSendCompress", System.currentTimeMillis() - curTime, 0, (long) -1, e);
                        dealUploadFailed();
                        MateToast.showToast("图片发送失败");
                    });
        }
    }

    /**
     * Turns each validated bean into an ImgMsg with its remote URL and size, keeping the list
     * order.
     */
    private void dealImgMessage(List<ImgMsg> imgMsgs, List<ValidateMsgBean> validateMsgBeanList) {
        for (ValidateMsgBean validateMsgBean : validateMsgBeanList) {
            ImgMsg imgMsg = new ImgMsg();
            imgMsg.imageW = validateMsgBean.getW();
            imgMsg.imageH = validateMsgBean.getH();
            imgMsg.imageUrl = validateMsgBean.getUrl();
            imgMsgs.add(imgMsg);
        }
    }

    /**
     * Reads the images already stored in the message content. Message types other than 2 and 3
     * leave the list empty, which sendImage treats as a failure.
     */
    private void dealImgMessageToValidate(ImMessage tempMessage, List<ValidateMsgBean> validateMsgBeanList) {
        List<ImgMsg> imgs = new ArrayList<>();
        if (tempMessage.getChatMessage().msgType == 2) {
            imgs.add((ImgMsg) tempMessage.getChatMessage().getMsgContent());
        } else if (tempMessage.getChatMessage().msgType == 3) {
            imgs.addAll(((ImgMsgs) tempMessage.getChatMessage().getMsgContent()).imgMsgList);
        }
        for (ImgMsg img : imgs) {
            // Height is passed before width, the same argument order used in asyncSendImageMsg.
            validateMsgBeanList.add(new ValidateMsgBean(tempMessage.msgId, img.imageUrl, img.imageH + "", img.imageW + "", "", null));
        }
    }

    /**
     * Posts to the UI thread because it is called from Glide, RxJava, upload and HTTP callbacks.
     * It sets failure status 5, reports the failure to ChatManager, refreshes the list and
     * releases the listeners.
     */
    private void dealUploadFailed() {
        LightExecutor.ui(() -> {
            LoadingDialog.getInstance().dismiss();
            tempMsg.setMsgStatus(5);
            uploadSendStatus(false, "");
            conversationFragment.conversation.updateMessage(tempMsg);
            conversationFragment.updateListViewScrollToLast();
            release();
            return null;
        });
    }

    /**
     * Returns the clockwise rotation from the EXIF orientation tag: 90, 180 or 270 for the rotate
     * values, and 0 when the file cannot be read, has no tag, or holds any other value.
     */
    public static int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            // An unreadable file leaves exif null, so the method returns 0.
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                // We only recognize a subset of orientation tag values.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            }
        }
        return degree;
    }

    /**
     * Returns the image subtype, which becomes the extension of the upload file name.
     */
    private String getImageType(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so outMimeType is filled in without allocating pixels.
            options.inJustDecodeBounds = true;
            // A content URI is not a file path, so on Android Q and later it is read through the
            // ContentResolver.
            if (MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(path)) {
                try (InputStream in = CornerStone.getContext().getContentResolver().openInputStream(Uri.parse(path))) {
                    BitmapFactory.decodeStream(in, new Rect(), options);
                }
            } else {
                BitmapFactory.decodeFile(path, options);
            }
            String mimeType = options.outMimeType;
            if (TextUtils.isEmpty(mimeType)) {
                return "";
            } else {
                // Drops the six characters of the image/ prefix, so image/jpeg gives jpeg.
                return mimeType.substring(6);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any decode or stream error yields an empty type, which gives a file name ending in a
            // bare dot.
            return "";
        }
    }

    /**
     * Synchronized because it is entered from the IO task for GIFs and original images and from
     * the main thread after compression, and it changes the shared counters and lists.
     */
    private synchronized void handleImageMessage(String imagePath) {
        Logger2.debug("path" + imagePath);
        // md5 is written on every call, so with several images the last one handled overwrites the
        // earlier values.
        tempMsg.getChatMessage().putTransExt("md5", MD5Utils.getFileMD5(imagePath));
        // The contains check keeps each path only once if the same file arrives twice.
        if (!imagePaths.contains(imagePath)) {
            imagePaths.add(imagePath);
        }
        // The name is the current time in milliseconds, a dot and the type, so a PNG handled when
        // the clock reads 123 is named 123.png.
        String fileName = System.currentTimeMillis() + "." + getImageType(imagePath);
        if (!uploadQiNiuPaths.contains(fileName)) {
            uploadQiNiuPaths.add(fileName);
        }
        currentCount++;
        // Only the call that brings currentCount up to totalCount requests tokens; with three
        // images the third call does, and the first two only record their paths.
        if (currentCount >= totalCount) {
            long currentTimeMillis = System.currentTimeMillis();
            conversationFragment.updateListViewScrollToLast();

            // urls is emptied before any upload of this batch can report back.
            urls.clear();
            QiNiuHelper.getNewUploadTokens(DataCenter.genUserIdEcpt(toChatUserId), "chatNew", Media.IMAGE.name(), uploadQiNiuPaths, (success, uploadTokens, errorCode, errorMsg) -> {
                // Requires a non-empty imagePaths; on failure a toast and trace happen and the
                // message is marked failed.
                if (success && uploadTokens != null && !ListUtils.isEmpty(imagePaths)) {
                    // tokens replaces any earlier list; processUploadFiles pairs its entries by
                    // index with imagePaths.
                    tokens = uploadTokens.getTokens();

                    ChatTraceUtils.traceData("ChatImgSendGetToken", System.currentTimeMillis() - currentTimeMillis, 1);
                    processUploadFiles(uploadTokens);
                } else {
                    MateToast.showToast("上传失败，请检查网络后再试");

                    Throwable changeableException = new Throwable(errorCode + "==>" + errorMsg);
                    ChatTraceUtils.traceData("ChatImgSendGetToken", System.currentTimeMillis() - currentTimeMillis, 0, (long) -1, changeableException);
                    dealUploadFailed();
                }
            });
        }
    }

    /**
     * Counts every upload result, success or not; sending starts only once every image has
     * uploaded successfully, and any failure marks the message failed.
     */
    private void handleUploadCallBack(String url, boolean success) {
        upLoadCount++;
        if (success) {
            urls.add(url);
            // Compares the number of successes, not upLoadCount, so with totalCount 2, one success
            // and one failure never reach sending.
            if (urls.size() >= totalCount) {
                asyncSendImageMsg();
                LogUtil.log("handleUploadCallBack -> asyncSendImageMsg:" + upLoadCount + "====" + totalCount + " url:" + url);
            } else {
                LogUtil.log("handleUploadCallBack blocked:" + upLoadCount + "====" + totalCount + " url:" + url);
            }
        } else {
            MateToast.showToast("上传失败，请检查网络后再试");
            dealUploadFailed();
        }
    }

    /**
     * On Android Q and later, a content path is replaced by the URI string so that later reads go
     * through the ContentResolver. GIFs skip compression; other images go to compressImg.
     */
    private void processImage(String path, Uri uri, boolean localNeedOriginalImage) {
        String sendPath = MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(path) ? uri.toString() : path;
        // The type lookup uses the resolved path, not sendPath.
        if ("gif".equals(MediaHelper.queryMediaTypeSync(CornerStone.getContext(), path))) {
            handleImageMessage(sendPath);
        } else {
            compressImg(sendPath, localNeedOriginalImage);
        }
    }

    /**
     * Uploads one file with its token, traces the result, and passes the URL and outcome to
     * handleUploadCallBack, which counts it.
     */
    private void processUploadFile(UploadToken uploadTokens, UploadToken.Token imageToken, String filePath) {
        long curTime = System.currentTimeMillis();
        QiNiuHelper.uploadFileWithPercentCallBack(uploadTokens.aliOss, imageToken, filePath, (success, url, msg) -> {
            if (!success) {
                SWarner.warnForNet(10001, 100604002, "私聊发送语音上传文件失败 filePath：" + filePath + " ，msg： " + msg);
                ChatTraceUtils.traceData("ChatImgSendUpload", System.currentTimeMillis() - curTime, 0);
            } else {
                ChatTraceUtils.traceData("ChatImgSendUpload", System.currentTimeMillis() - curTime, 1);
            }

            handleUploadCallBack(url, success);
        }, new UploadCallBack() {
            @Override
            public void onProgress(float percent) {
                // Progress is forwarded only while a callback is registered under the message id
                // in AbsChatDualItem.uploadCallBackMap; every image of the message reports to that
                // same entry.
                Map<String, UploadCallBack> uploadCallBackMap = AbsChatDualItem.uploadCallBackMap;
                if (uploadCallBackMap.get(tempMsg.getMsgId()) != null) {
                    uploadCallBackMap.get(tempMsg.getMsgId()).onProgress(percent);
                }
            }
        });
    }

    /**
     * Expects no more tokens than imagePaths entries, since token i is matched with path i.
     */
    private void processUploadFiles(UploadToken uploadTokens) {
        for (int i = 0; i < tokens.size(); i++) {
            UploadToken.Token imageToken = tokens.get(i);
            processUploadFile(uploadTokens, imageToken, imagePaths.get(i));
        }
    }

    /**
     * Creates each listener once and registers both when the login service is found; either event
     * fails the current message through updateLastUserMsgStatus.
     */
    private void registerLoginListener() {
        ILoginService loginService = RingRouter.instance().service(ILoginService.class);
        if (switchUserListener == null) {
            switchUserListener = () -> {
                updateLastUserMsgStatus();
                SLogKt.SLogApi.w("Chat-Log", "切换账号，图片发送失败");
            };
        }
        if (logoutListener == null) {
            logoutListener = () -> {
                updateLastUserMsgStatus();
                SLogKt.SLogApi.w("Chat-Log", "退出登录，图片发送失败");
            };
        }
        if (loginService != null) {
            loginService.registerLogoutListener(logoutListener);
            loginService.registerSwitchUserListener(switchUserListener);
        }
    }

    /**
     * Ends a send. It unregisters the listeners and drops the database handler, so a later logout
     * or switch no longer stores this message.
     */
    private void release() {
        unRegisterLoginListener();
        chatDbHandler = null;
    }

    /**
     * Switches to the UI thread, sets the validated images as the message content and hands the
     * message to sendAsyncImMsg; an empty list only dismisses the loading dialog.
     */
    private void sendAsyncDealMessage(List<ImgMsg> imgMsgs) {
        LightExecutor.ui(() -> {
            LoadingDialog.getInstance().dismiss();
            if (ListUtils.isEmpty(imgMsgs)) {
                return null;
            }
            ChatMessage chatMessage = tempMsg.getChatMessage();
            // hookSendMessage runs before the content is replaced with the remote images.
            BuzzHelper.INSTANCE.hookSendMessage(tempMsg, conversationFragment.getConversation());
            chatMessage.setMsgType(imgMsgs.size() == 1 ? 2
                    : 3);
            chatMessage.setMsgContent(imgMsgs.size() == 1 ? (TopChatMsg) imgMsgs.get(0) : new ImgMsgs(imgMsgs));

            sendAsyncImMsg(tempMsg);
            return null;
        });
    }

    /**
     * Lets each registered send-status listener veto the message. The first listener that returns
     * true stops the loop, and a listener that throws is reported and skipped.
     */
    private void sendAsyncImMsg(ImMessage msg) {
        boolean interceptSendAndFail = false;
        for (ImMessageSendStatusListener imMsgSendStatusListener : ImManager.getInstance().getImMsgSendStatusListeners()) {
            if (imMsgSendStatusListener == null) {
                continue;
            }
            try {
                interceptSendAndFail = imMsgSendStatusListener.onInterceptSendAndFail(msg);
            } catch (Throwable e) {
                IMCrashHelper.processCrashException(e);
            }
            if (interceptSendAndFail) {
                SLogKt.SLogApi.w("Chat-Log", "异步发图被前置拦截：" + imMsgSendStatusListener.toString());
                break;
            }
        }

        // Status 4 and a success notice are given only to the current user's own message that no
        // listener vetoed; anything else gets status 5 and an errorMsg ext.
        if (msg.from.equals(DataCenter.getUserId()) && !interceptSendAndFail) {
            msg.setMsgStatus(4);
            uploadSendStatus(true, "");
            conversationFragment.getConversation().updateMessage(msg);
        }else {
            msg.setMsgStatus(5);
            if (tempMsg != null) {
                tempMsg.putExt("errorMsg","异步发图被前置拦截或者不是自己发的消息");
            }
            uploadSendStatus(false, "");
            conversationFragment.getConversation().updateMessage(msg);
        }

        conversationFragment.updateListViewScrollToLast();
        // The send is finished on both branches, so the login listeners are removed here.
        release();
    }

    /**
     * Each listener is set to null after it is removed, so a second call does nothing. When no
     * login service is found, the listeners stay set.
     */
    private void unRegisterLoginListener() {
        ILoginService loginService = RingRouter.instance().service(ILoginService.class);
        if (loginService != null) {
            if (logoutListener != null) {
                loginService.unRegisterLogoutListener(logoutListener);
                logoutListener = null;
            }

            if (switchUserListener != null) {
                loginService.unRegisterSwitchListener(switchUserListener);
                switchUserListener = null;
            }
        }
    }

    /**
     * Marks the message failed on the UI thread. While chatDbHandler is still set, it stores the
     * message in the database rather than updating the conversation view.
     */
    private void updateLastUserMsgStatus() {
        LightExecutor.ui(() -> {
            LoadingDialog.getInstance().dismiss();
            tempMsg.setMsgStatus(5);
            uploadSendStatus(false, "切换账号或者发送账号导致图片发送失败");
            if (chatDbHandler != null) {
                chatDbHandler.put(tempMsg);
            }
            release();
            return null;
        });
    }

    /**
     * Reports the outcome for tempMsg to ChatManager, with an optional error text.
     */
    private void uploadSendStatus(boolean success, String errorMsg) {
        ChatManager.getInstance().notifyMsgSendResult(success, tempMsg, errorMsg);
    }

    /**
     * Resends tempMsg using the remote URLs and sizes already in its content, so tempMsg must hold
     * type 2 or 3 content before the call. When it holds no images, the message gets status 5 and
     * no request is made.
     */
    public void sendImage() {
        ArrayList<ValidateMsgBean> validateMsgBeanList = new ArrayList<>();
        dealImgMessageToValidate(tempMsg, validateMsgBeanList);
        if (validateMsgBeanList.isEmpty()) {
            tempMsg.setMsgStatus(5);
            conversationFragment.getConversation().updateMessage(tempMsg);
            conversationFragment.updateListViewScrollToLast();
            return;
        }

        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(tempMsg.to);
        // Same countDownTime rule as in asyncSendImageMsg: applied only when roundCount is zero or
        // below and chat_limit_time is positive.
        if (conversation != null && conversation.getIntExt("roundCount") <= 0) {
            if (conversation.getLongExt("chat_limit_time") > 0) {
                tempMsg.getChatMessage().putTransExt("countDownTime", conversation.getLongExt("chat_limit_time"));
            }
        }

        String extStr = tempMsg.getChatMessage() != null && !tempMsg.getChatMessage().extMap.isEmpty() ? JsonUtils.toJson(tempMsg.getChatMessage().extMap) : "";
        // 先校验上传的图片，再发消息
        LibChatApiService.asyncValidateMessage(0, DataCenter.genUserIdEcpt(tempMsg.to), validateMsgBeanList.get(0), extStr, 1, new SimpleHttpCallback<PreCheckData>() {
            @Override
            public void onError(int i, String s) {
                // Any HTTP error fails the message without showing a toast.
                dealUploadFailed();
            }

            @Override
            public void onNext(PreCheckData data) {
                if (ChatControl.validate(data, "msg_img")) {
                    List<ImgMsg> imgMsgs = new ArrayList<>();
                    dealImgMessage(imgMsgs, validateMsgBeanList);
                    sendAsyncDealMessage(imgMsgs);
                    MsgSendSuccessProcess.processMsgSendSuccess(tempMsg.to);
                } else {
                    dealUploadFailed();
                }
            }
        });
    }

    /**
     * Starts a new send. It reuses tempMessage or creates and records a new message, resets the
     * per-send state, shows the preview and continues processing on an IO thread.
     */
    @SuppressLint("CheckResult")
    void sendImages(List<Uri> uris, boolean isFlashPhoto, ImMessage tempMessage, boolean localNeedOriginalImage) {
        // An empty list returns before any state changes.
        if (ListUtils.isEmpty(uris)) return;

        if (tempMessage != null) {
            this.tempMsg = tempMessage;
        } else {
            ChatMessage chatMsg = ChatMessage.create(toChatUserId);
            this.tempMsg = ImMessage.createChatSendMsg(chatMsg, toChatUserId);
            // A newly created message is recorded in the conversation before the preview is added
            // to it.
            ConversationRecordUtil.putImMessage(tempMsg, conversationFragment.getConversation());
        }

        LYBTrack.onPerfEvent("im_sendMsg", "tUid", tempMsg.to, "type", "img", "source", "1V1MSG");

        // Lists and counters are reset for each send; urls is cleared later, in
        // handleImageMessage.
        this.imagePaths = new ArrayList<>();
        this.uploadQiNiuPaths = new ArrayList<>();
        // totalCount starts at the URI count and is lowered in the IO task for each missing file.
        this.totalCount = uris.size();
        this.currentCount = 0;
        this.upLoadCount = 0;
        // 1、显示图片
        addLocalMessage(uris, isFlashPhoto);

        // 2、压缩图片
        LightExecutor.executeIO(new MateRunnable("ImageSender") {
            @Override
            public void execute() {
                // All URIs are filtered before any is processed, so totalCount is final before
                // handleImageMessage compares currentCount with it.
                List<Uri> validUris = new ArrayList<>();
                List<String> validPaths = new ArrayList<>();
                for (Uri uri : uris) {
                    String filePath = FileUtil.getFilePath(CornerStone.getContext(), uri);
                    // When no file path can be resolved, or MiUiShareUtils flags the path as a
                    // system safe share, the URI string is used instead.
                    if (MiUiShareUtils.isMiUiSafeShareFromSystem(filePath) || TextUtils.isEmpty(filePath)) {
                        filePath = uri.toString();
                    }

                    if (StringUtils.isEmpty(filePath)) continue;

                    // A file that no longer exists lowers totalCount, so three URIs with one
                    // missing file wait for two images.
                    if (!FileHelper.isFileExists(CornerStone.getContext(), filePath)) {
                        totalCount--;
                        continue;
                    }

                    validUris.add(uri);
                    validPaths.add(filePath);
                }

                for (int i = 0; i < validUris.size(); i++) {
                    processImage(validPaths.get(i), validUris.get(i), localNeedOriginalImage);
                }

                // 所有图片都删除了
                if (totalCount < 1) {
                    // This block runs on the IO thread, so the toast and the dialog are handled on
                    // the UI thread.
                    LightExecutor.ui(() -> {
                        ToastUtils.show("选择的图片已不存在");
                        LoadingDialog.getInstance().dismiss();
                        return null;
                    });
                }
            }
        });
    }
}
