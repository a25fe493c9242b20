/*
 * Sends a batch of picked images to a group chat as one message. sendImages reuses or builds a
 * placeholder message and shows it locally. An IO task then resolves each Uri to a path and,
 * unless originals are requested, compresses non-GIF images before each one reaches
 * handleImageMessage. When every image has been counted, it requests upload tokens for generated
 * file names and uploads each path. After all uploads succeed, the joined URLs are posted to the
 * server, and the first returned image fills the placeholder before it is sent through the IM chat
 * manager. Failures along the way remove the placeholder and report status 2.
 */
package cn.syvefen.android.component.group.helper;

import top.zibin.luban.OnCompressListener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import cn.syvefen.android.apiservice.file.FileApiService;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.api.ResponseCallback;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.ApiResult;
import cn.syvefen.android.client.component.middle.platform.model.MultiImage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.group.constants.GroupConstant;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.MiUiShareUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.mediaedit.utils.GsonUtils;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import logging.Logger2;


import top.zibin.luban.Luban;

public class ImageGroupSendHandler {

    /**
     * Host that owns the conversation list; it may be null, so every use checks it first.
     */
    private final OnImageSend imageSend;
    /**
     * Number of images passed to handleImageMessage in the current batch; reaching totalCount
     * starts the upload.
     */
    private int currentCount = 0;
    /**
     * Number of finished upload callbacks, successful or not, in the current batch.
     */
    private int upLoadCount = 0;
    /**
     * Starts as the selection size and drops by one for each selected file found missing in the IO
     * task.
     */
    private int totalCount = 0;
    /**
     * Local paths in handling order; at upload, the token at index i uploads the path at the same
     * index.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Generated remote file names that upload tokens are requested for, unique within the batch.
     */
    private List<String> uploadQiNiuPaths = new ArrayList<>();
    /**
     * URLs from successful uploads, joined in arrival order for the server call.
     */
    private final List<String> urls = new ArrayList<>();
    /**
     * Tokens from the last token response; sendMessage uses them to pick the server images of this
     * batch.
     */
    private List<UploadToken.Token> tokens = new ArrayList<>();
    private final String toGroupId;
    /**
     * The single message that is shown locally, filled with image data and finally sent.
     */
    private ImMessage tempMsg;
    /**
     * Set once the server returns images; from then on addLocalMessage and its pending bitmap
     * callbacks do nothing.
     */
    private boolean uploadSuccess;
    private final ImGroupBean imGroupUser;
    /**
     * Chooses the local message status and whether any upload happens at all.
     */
    private boolean inGroup;
    /**
     * Set only by the second constructor, so every status callback is null-checked.
     */
    private ImageSendStatus imageSendStatus;

    public interface ImageSendStatus {
        // 0发送开始 1.发送成功 2.发送失败
        void onImageSendStatus(int type, ImMessage msg);
    }

    public interface OnImageSend {
        void updateListViewScrollToLast();

        Conversation getConversation();
    }

    /**
     * Without a status listener, start, success and failure statuses are not reported.
     */
    public ImageGroupSendHandler(OnImageSend listener, String toGroupId, ImGroupBean imGroupUser) {
        this.imageSend = listener;
        this.toGroupId = toGroupId;
        this.imGroupUser = imGroupUser;
    }

    public ImageGroupSendHandler(OnImageSend listener, ImageSendStatus imageSendStatus, String toGroupId, ImGroupBean imGroupUser) {
        this.imageSend = listener;
        this.toGroupId = toGroupId;
        this.imGroupUser = imGroupUser;
        this.imageSendStatus = imageSendStatus;
    }

    /**
     * Loads each selected image as a bitmap and, when it is ready, writes its size and path into
     * tempMsg, then adds tempMsg to the in-memory conversation.
     */
    private void addLocalMessage(List<Uri> imageList, boolean isFlashPhoto) {
        if (uploadSuccess) return;
        if (inGroup) {
            tempMsg.setMsgStatus(1);//默认本地的消息发送中，等后台返回在修改
        } else {
            tempMsg.setMsgStatus(5);
        }
        for (Uri uri : imageList) {
            // On Android Q and later a content Uri is kept as its full string so Glide can open
            // it; otherwise only the path part is used.
            final String localPath = MediaHelper.checkAndroid_Q() && uri.getScheme().startsWith("content") ? uri.toString() : uri.getPath();
            Glide.with(CornerStone.getContext()).asBitmap().load(localPath).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Checked again because the bitmap loads asynchronously and can finish after
                    // sendMessage has already run.
                    if (uploadSuccess) return;
                    ImgMsg imgMsg = new ImgMsg();
                    imgMsg.imageW = resource.getWidth();
                    imgMsg.imageH = resource.getHeight();
                    imgMsg.imageLocalPath = localPath;
                    // Every selected image writes into the same tempMsg and adds it again, so the
                    // bitmap that finishes last decides the size and path shown.
                    GroupMsg groupMsg = tempMsg.getGroupMsg();
                    groupMsg.type = 2;
                    groupMsg.dataMap.put("imageW", String.valueOf(imgMsg.imageW));
                    groupMsg.dataMap.put("imageH", String.valueOf(imgMsg.imageH));
                    groupMsg.dataMap.put("url", imgMsg.imageUrl);
                    groupMsg.dataMap.put("localPath", imgMsg.imageLocalPath);
                    groupMsg.dataMap.put("imgMsg", GsonUtils.entityToJson(imgMsg));
                    SoundManager.getInstance().playSendMessage();
                    if (imageSendStatus != null) imageSendStatus.onImageSendStatus(0, tempMsg);
                    if (imageSend != null && imageSend.getConversation() != null) {
                        imageSend.getConversation().addMemoryMessage(tempMsg);
                        imageSend.updateListViewScrollToLast();
                    }
                }
            });
        }
    }

    /**
     * Passes an image to handleImageMessage, either as is when isOrigin is set or after Luban
     * compression; a file that does not exist is dropped here and never counted.
     */
    private void compressImg(String uri, boolean isFlashPhoto, boolean isOrigin) {
        if (!FileHelper.isFileExists(CornerStone.getContext(), uri)) return;
        //如果是原图则不需要进行压缩传递
        if (isOrigin) {
            handleImageMessage(uri, isFlashPhoto);
            return;
        }
        if (PathHelper.isContentUri(uri)) {
            // Luban's ignoreBy(300) leaves files under 300 KB uncompressed.
            Luban.with(CornerStone.getContext()).load(Uri.parse(uri)).ignoreBy(300).setCompressListener(new OnCompressListener() {
                @Override
                public void onError(Throwable e) {
                    // Unlike the file-path branch, a failed compression of a content Uri is
                    // reported as a failure and the image is not passed on.
                    ToastUtils.show("图片发送失败");
                    if (imageSendStatus != null) imageSendStatus.onImageSendStatus(2, tempMsg);
                }

                @Override
                public void onSuccess(File file) {
                    handleImageMessage(file.getAbsolutePath(), isFlashPhoto);
                }
            }).launch();
        } else {
            Luban.with(CornerStone.getContext()).load(uri).ignoreBy(300).setCompressListener(new OnCompressListener() {
                @Override
                public void onSuccess(File file) {
                    handleImageMessage(file.getAbsolutePath(), isFlashPhoto);
                }

                @Override
                public void onError(Throwable e) {
                    // Falls back to the uncompressed file so the image is still counted and
                    // uploaded.
                    handleImageMessage(uri, isFlashPhoto);
                }
            }).launch();
        }
    }

    /**
     * Posts failure handling to the UI thread, since it is reached from network callbacks; it
     * drops the placeholder from the conversation and hides the loading dialog. msg can be null
     * when the server call errors.
     */
    private void dealUploadFailed(String msg) {
        LightExecutor.ui(() -> {
            ToastUtils.show(msg);
            if (imageSendStatus != null) imageSendStatus.onImageSendStatus(2, tempMsg);
            LoadingDialog.getInstance().dismiss();
            if (imageSend != null && imageSend.getConversation() != null) {
                imageSend.getConversation().removeMemoryMessage(tempMsg.getMsgId());
                imageSend.updateListViewScrollToLast();
            }
            return null;
        });
    }

    /**
     * Returns the image subtype taken from the decoded MIME type, or an empty string when decoding
     * fails or finds no type.
     */
    private String getImageType(String imgPath) {
        InputStream is = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Only the bounds and type are read, so no pixel memory is allocated.
            opts.inJustDecodeBounds = true;
            if (MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(imgPath)) {
                is = CornerStone.getContext().getContentResolver().openInputStream(Uri.parse(imgPath));
                Rect r = new Rect();
                BitmapFactory.decodeStream(is, r, opts);
            } else {
                BitmapFactory.decodeFile(imgPath, opts);
            }
            String mimeType = opts.outMimeType;
            if (TextUtils.isEmpty(mimeType)) {
                return "";
            } else {
                // Drops the six characters of "image/", so "image/jpeg" gives "jpeg" and
                // "image/png" gives "png".
                return mimeType.substring(6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                FileHelper.close(is);
            }
        }
        return "";
    }

    /**
     * Builds the sender info stored in a group message from the current user and, when present,
     * the user's relation to the group.
     */
    public static HashMap<String, String> getUserMap(Mine me, ImGroupUserRelationBean imGroupUserRelationBean) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("avatar", me.avatarName);
        userMap.put("avatarbg", me.avatarBgColor);
        // nickname and signature both start from me.signature; the group relation below may
        // replace signature.
        userMap.put("nickname", me.signature);
        userMap.put("signature", me.signature);

        if (imGroupUserRelationBean != null && imGroupUserRelationBean.imUserBean != null) {
            userMap.put("guadianUrl", imGroupUserRelationBean.imUserBean.commodityUrl);
            // Precedence is group nickname, then the user's own signature, then an empty string.
            userMap.put("signature", TextUtils.isEmpty(imGroupUserRelationBean.groupNickName)
                    ? (TextUtils.isEmpty(imGroupUserRelationBean.imUserBean.signature) ? "" : imGroupUserRelationBean.imUserBean.signature)
                    : imGroupUserRelationBean.groupNickName);
        }
        return userMap;
    }

    /**
     * Synchronized so calls from the IO loop and from compression callbacks update the counters
     * and lists one at a time.
     */
    private synchronized void handleImageMessage(String realFilePath, Boolean isFlashPhoto) {
        Logger2.d("path" + realFilePath);
        // Each image overwrites the same "md5" key, so the value from the last image handled is
        // the one kept.
        tempMsg.getGroupMsg().dataMap.put("md5", MD5Utils.getFileMD5(realFilePath));
        // A repeated path is stored once but still raises currentCount.
        if (!this.imagePaths.contains(realFilePath)) {
            this.imagePaths.add(realFilePath);
        }

        // The file name is based on the current millisecond. If that name is already taken in this
        // batch, the time is stepped forward until the name is unique, so every path gets a name.
        String imageType = getImageType(realFilePath);
        long nameTime = System.currentTimeMillis();
        // With nameTime 1000 and type png the name is 1000.png; an empty type gives 1000. with
        // nothing after the dot.
        String realFileName = nameTime + "." + imageType;
        while (this.uploadQiNiuPaths.contains(realFileName)) {
            nameTime++;
            realFileName = nameTime + "." + imageType;
        }
        if (!this.uploadQiNiuPaths.contains(realFileName)) {
            this.uploadQiNiuPaths.add(realFileName);
        }

        currentCount++;
        // Only the call that brings currentCount up to totalCount requests tokens and starts the
        // uploads.
        if (currentCount >= totalCount) {
            if (imageSend != null) imageSend.updateListViewScrollToLast();
            // Clears URLs left from an earlier batch before new upload callbacks add to it.
            urls.clear();

            // Outside the group the placeholder keeps status 5 from addLocalMessage and nothing is
            // uploaded.
            if (!inGroup) return;//不在群内则不上传
            // 开始上传图片至七牛云，最后生成一条消息
            QiNiuHelper.getNewUploadTokens("chatNew",
                    Media.IMAGE.name(), uploadQiNiuPaths, (isSuccess, uploadToken, errorCode, tokenErrorMsg) -> {
                        if (!isSuccess) {
                            dealUploadFailed("上传失败，请检查网络后再试。");
                            return;
                        }
                        tokens = uploadToken.getTokens();
                        // Tokens and paths are paired by index, which relies on the token list
                        // following the order of uploadQiNiuPaths, built in step with imagePaths.
                        if (ListUtils.isEmpty(imagePaths)) return;
                        for (int i = 0; i < tokens.size(); i++) {
                            UploadToken.Token token = tokens.get(i);
                            QiNiuHelper.uploadFile(uploadToken.aliOss, token, imagePaths.get(i), (upSuccess, url, uploadErrorMsg) -> handleUploadCallBack(url, isFlashPhoto, upSuccess));
                        }
                    });
        }
    }

    /**
     * Counts every finished upload, failed or not. A failure aborts the send; later successful
     * callbacks still count toward totalCount, but the server call needs every upload to succeed.
     */
    private void handleUploadCallBack(String url, boolean isFlashPhoto, boolean upSuccess) {
        upLoadCount++;
        if (!upSuccess) {
            dealUploadFailed("上传失败，请检查网络后再试。");
            return;
        }
        urls.add(url);

        // 当上传到七牛的数量和图片个数相同时，发消息
        if (upLoadCount >= totalCount && urls.size() >= totalCount) {
            FileApiService service = RRetrofit.create(FileApiService.class);
            StringBuilder imageString = new StringBuilder();
            // For urls a, b and c the loop builds "a,b,c" with no trailing comma.
            for (int i = 0; i < urls.size(); i++) {
                if (i == urls.size() - 1) {
                    imageString.append(urls.get(i));
                } else {
                    imageString.append(urls.get(i)).append(",");
                }
            }
            service.postGroupChatImage(imageString.toString(), DataCenter.getUserIdEcpt(), toGroupId)
                    .enqueue(new ResponseCallback<List<MultiImage>>() {
                        @Override
                        public void onError(Call<ApiResult<List<MultiImage>>> call, Throwable t) {
                            // Passing null shows no specific text in the toast.
                            dealUploadFailed(null);
                        }

                        @Override
                        public void onSuccess(Call<ApiResult<List<MultiImage>>> call, ApiResult<List<MultiImage>> data) {
                            if (data != null && data.data != null) {
                                sendMessage(data.data, isFlashPhoto);
                            } else {
                                dealUploadFailed(CornerStone.getContext().getResources().getString(cn.syvefen.android.component.chat.R.string.c_ct_group_image_send_fail));
                            }
                        }
                    });
        }
    }

    /**
     * On the UI thread, copies the first prepared image into tempMsg and sends it; an empty list
     * only dismisses the loading dialog.
     */
    private void sendDealMessage(List<ImgMsg> imgMsgList, boolean isFirstUse) {
        LightExecutor.ui(() -> {
            LoadingDialog.getInstance().dismiss();
            if (ListUtils.isEmpty(imgMsgList)) return null;

            GroupMsg groupMsg = tempMsg.getGroupMsg();
            groupMsg.type = 2;

            // Only the first image's data goes into the message, whatever the list size.
            ImgMsg imgMsg = imgMsgList.get(0);
            groupMsg.dataMap.put("imageH", String.valueOf(imgMsg.imageH));
            groupMsg.dataMap.put("imageW", String.valueOf(imgMsg.imageW));
            groupMsg.dataMap.put("url", imgMsg.imageUrl);
            groupMsg.dataMap.put("localPath", imgMsg.imageLocalPath);
            groupMsg.dataMap.put("imgMsg", GsonUtils.entityToJson(imgMsg));
            sendImMsg(tempMsg);
            return null;
        });
    }

    /**
     * Sends through the IM chat manager, then reports status 1 and scrolls the list.
     */
    private void sendImMsg(ImMessage imMessage) {
        ImManager.getInstance().getChatManager().sendMessage(imMessage);
        if (imageSendStatus != null) imageSendStatus.onImageSendStatus(1, imMessage);
        if (imageSend != null) imageSend.updateListViewScrollToLast();
    }

    /**
     * Measures each image returned by the server and sends once as many have loaded as there are
     * images matching this batch's tokens.
     */
    private void sendMessage(final List<MultiImage> data, final boolean isFlashPhoto) {
        uploadSuccess = true;
        if (ListUtils.isEmpty(data)) return;

        final List<MultiImage> resultList = new ArrayList<>();
        // An image counts when its URL contains a token's fileUrl; the nested loop adds an image
        // once for each token it matches.
        for (UploadToken.Token token : tokens) {
            for (MultiImage image : data) {
                if (image.imageUrl.contains(token.fileUrl)) {
                    resultList.add(image);
                }
            }
        }

        final List<ImgMsg> withParamsList = new ArrayList<>();
        // Every returned image is loaded, but only the size of resultList decides when sending
        // starts.
        for (final MultiImage image : data) {
            Glide.with(CornerStone.getContext()).asBitmap().load(image.imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    image.imageW = resource.getWidth();
                    image.imageH = resource.getHeight();
                    withParamsList.add(image.convertToImgMsg());
                    // Equality is checked after each load, so sendDealMessage runs at the moment
                    // the counts first match.
                    if (withParamsList.size() == resultList.size()) {
                        sendDealMessage(withParamsList, isFlashPhoto);
                    }
                }
            });
        }
    }

    /**
     * Entry point for one batch. Returns at once on an empty selection; otherwise it resets the
     * per-batch state and hands path resolution and compression to an IO thread.
     */
    public void sendImages(final List<Uri> selected, boolean isFlashPhoto, ImMessage tempMsg, boolean isOrigin, boolean inGroup) {
        Mine me;
        String userIdE;
        GroupMsg imgGroupMsgP;
        if (ListUtils.isEmpty(selected)) return;
        this.inGroup = inGroup;
        // A supplied tempMsg is used unchanged; otherwise a new group image message is built for
        // the current user.
        if (tempMsg != null) {
            this.tempMsg = tempMsg;
        } else {
            me = DataCenter.getUser();
            userIdE = DataCenter.genUserIdFromEcpt(me.userIdEcpt);
            imgGroupMsgP = new GroupMsg();
            imgGroupMsgP.type = 2;
            imgGroupMsgP.userId = userIdE;
            imgGroupMsgP.groupId = toGroupId;
            imgGroupMsgP.userInfoMap = getUserMap(me, imGroupUser.meGroupUserRelationBean);
            imgGroupMsgP.dataMap = new HashMap<>();
            imgGroupMsgP.text = GroupConstant.getMessageDigest(2, "");
            this.tempMsg = ImMessage.createGroupSendMsg(imgGroupMsgP, toGroupId);
        }

        // Fresh lists and counters keep a new batch from mixing with the previous one.
        imagePaths = new ArrayList<>();
        uploadQiNiuPaths = new ArrayList<>();
        this.totalCount = selected.size();
        currentCount = 0;
        upLoadCount = 0;

        // Runs before the IO task so that displaying the placeholder is started while paths are
        // still being resolved.
        addLocalMessage(selected, isFlashPhoto);
        LightExecutor.executeIO(new MateRunnable("ImageSendHandler") {
            @Override
            public void execute() {
                final List<String> readyPaths = new ArrayList<>();
                final List<Boolean> gifFlags = new ArrayList<>();
                for (Uri uri : selected) {
                    //兼容系统分享
                    String filePath = FileUtil.getFilePath(CornerStone.getContext(), uri);
                    // When no file path is found, or a MIUI safe-share path is returned, the Uri
                    // string is used instead.
                    if (MiUiShareUtils.isMiUiSafeShareFromSystem(filePath) || TextUtils.isEmpty(filePath)) {
                        filePath = uri.toString();
                    }
                    // An empty path is skipped without lowering totalCount.
                    if (StringUtils.isEmpty(filePath)) continue;
                    if (!FileHelper.isFileExists(CornerStone.getContext(), filePath)) {
                        totalCount--;
                        continue;
                    }
                    // On Android Q and later a content path is replaced by the Uri string, which
                    // the content resolver can open.
                    String realFilePath = MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(filePath) ? uri.toString() : filePath;
                    readyPaths.add(realFilePath);
                    // The GIF check uses the resolved path, not the replacement string.
                    gifFlags.add("gif".equals(MediaHelper.queryMediaTypeSync(CornerStone.getContext(), filePath)));
                }
                // Images are handled only after every missing file has lowered totalCount.
                for (int i = 0; i < readyPaths.size(); i++) {
                    String realFilePath = readyPaths.get(i);
                    // GIFs skip compressImg, including its existence check and the isOrigin
                    // choice.
                    if (gifFlags.get(i)) {
                        handleImageMessage(realFilePath, isFlashPhoto);
                    } else {
                        compressImg(realFilePath, isFlashPhoto, isOrigin);
                    }

                }
                // When every selected file was missing, the user is told on the UI thread and the
                // loading dialog is closed.
                if (totalCount < 1) {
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
