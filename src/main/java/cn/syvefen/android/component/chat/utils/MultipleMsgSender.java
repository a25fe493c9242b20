/*
 * Forwards one picture or video to several chats. Media is first uploaded through QiNiuHelper (or,
 * for a picture that is already online, its URL is used). Its size is then read locally, and a
 * picture is registered with the file service. After that, each recipient is sent a chat message,
 * or a group send is handed to ImageGroupSendHandler. Callers learn the outcome through
 * MsgCallback. The static md5 is shared state between the upload step and doSendImgMsg.
 */
package cn.syvefen.android.component.chat.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import cn.syvefen.android.apiservice.file.FileApiService;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.api.ResponseCallback;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.ApiResult;
import cn.syvefen.android.client.component.middle.platform.model.MultiImage;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.group.helper.ImageGroupSendHandler;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.storage.helper.MediaHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class MultipleMsgSender {
    /**
     * Written just before each send loop and read by doSendImgMsg. It therefore holds the MD5 of
     * the file from the most recent successful picture share and is shared by all calls.
     */
    private static String md5 = "";

    /**
     * Only the ImgMsg converted from the last entry of data is sent, because each pass of the loop
     * replaces imgMsg. Each entry gets the same size and local path.
     */
    private static void doSendImgMsg(List<MultiImage> data, String toUserIdEcpt, int imageW, int imageH, String localPath) {
        if (ListUtils.isEmpty(data)) {
            return;
        }
        ImgMsg imgMsg = null;
        for (MultiImage image : data) {
            imgMsg = image.convertToImgMsg();
            imgMsg.imageH = imageH;
            imgMsg.imageW = imageW;
            imgMsg.imageLocalPath = localPath;
        }
        ChatMessage chat = ChatMessage.create(toUserIdEcpt);
        chat.setMsgContent(imgMsg);
        chat.setMsgType(2);
        // The MD5 of the local file goes with the message as a trans ext.
        chat.putTransExt("md5", md5);
        sendMessage(ImMessage.createChatSendMsg(chat, toUserIdEcpt));
    }

    /**
     * Steps in order: get a token and upload, decode the bitmap for its pixel size, register the
     * uploaded URL with postChatImage, then send to each recipient. The callback gets false on
     * upload, decode or register failure, or true once registration succeeds.
     */
    public static void sendImg(String localPath, List<String> toUserIdEcpts, Map<String, UserConversation> conversionMap, MsgCallback callback) {
        try {
            // When MediaHelper.checkAndroid_Q() is false the original path is passed to the
            // upload. Otherwise a media path built from the image's extension is used.
            String absolutePath = PathUtil.getMediaPath(FileUtil.getExtensionName("." + FileUtil.getInternalExtensionImgQ(localPath)));
            QiNiuHelper.getChatUploadToken("chatNew", !MediaHelper.checkAndroid_Q() ? localPath : absolutePath, localPath, Media.IMAGE.name(), (success, url, msg) -> {
                if (!success) {
                    ToastUtils.show(msg);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                // The picture is decoded only to read its pixel width and height for the message.
                Glide.with(CornerStone.getContext())
                        .asBitmap().load(localPath)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NotNull Bitmap resource, Transition<? super Bitmap> transition) {
                                int w = resource.getWidth();
                                int h = resource.getHeight();
                                RRetrofit.create(FileApiService.class).postChatImage(url, DataCenter.getUserIdEcpt()).enqueue(new ResponseCallback<List<MultiImage>>() {
                                    @Override
                                    public void onError(Call<ApiResult<List<MultiImage>>> call, Throwable t) {
                                        LoadingDialog.getInstance().dismiss();
                                        ToastUtils.show("发送失败");
                                        if (callback != null) {
                                            callback.onResult(false);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Call<ApiResult<List<MultiImage>>> call, ApiResult<List<MultiImage>> result) {
                                        LoadingDialog.getInstance().dismiss();
                                        // A missing body or data counts as failure. The server's
                                        // message is shown when present, otherwise a generic one.
                                        if (result == null || result.data == null) {
                                            ToastUtils.show(result != null && !TextUtils.isEmpty(result.message) ? result.message : "发送失败");
                                            if (callback != null) {
                                                callback.onResult(false);
                                            }
                                            return;
                                        }
                                        // Success is reported before any message is sent, so it
                                        // means the server accepted the image, not that every
                                        // recipient received it.
                                        ToastUtils.show("分享成功");
                                        if (callback != null) {
                                            callback.onResult(true);
                                        }
                                        md5 = MD5Utils.getFileMD5(localPath);
                                        for (String toUserIdEcpt : toUserIdEcpts) {
                                            UserConversation uc = conversionMap.get(toUserIdEcpt);
                                            // Group conversations get the local file through
                                            // ImageGroupSendHandler and do not use the server's
                                            // image list.
                                            if (uc != null && uc.imGroup != null) {
                                                new ImageGroupSendHandler(null, String.valueOf(uc.imGroup.groupId), uc.imGroup).sendImages(Collections.singletonList(Uri.fromFile(new File(localPath))),
                                                        false, null, true, true);
                                                continue;
                                            }
                                            doSendImgMsg(result.data, toUserIdEcpt, w, h, localPath);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                LoadingDialog.getInstance().dismiss();
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }
                        });
            });

        } catch (Exception ignored) {
        }
    }

    /**
     * Null messages are dropped. Everything else goes to the IM chat manager.
     */
    private static void sendMessage(ImMessage chat) {
        if (chat == null) {
            return;
        }
        ImManager.getInstance().getChatManager().sendMessage(chat);
    }

    /**
     * Like sendImg, but for a picture that is already at url. Glide downloads it to a file, and no
     * QiNiu upload takes place. The remote URL itself is registered with postChatImage.
     */
    public static void sendPostImg(String url, List<String> toUserIdEcpts, Map<String, UserConversation> conversionMap, MsgCallback callback) {
        try {
            Glide.with(CornerStone.getContext())
                    .asFile().load(url)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transitionF) {
                            // p holds the width in p[0] and the height in p[1]. The EXIF rotation
                            // in degree decides whether they are swapped.
                            int[] p = BitmapUtils.getImageInfo(Uri.fromFile(resource).toString());
                            int degree = BitmapUtils.getImageDegree(resource.getAbsolutePath());
                            RRetrofit.create(FileApiService.class).postChatImage(url, DataCenter.getUserIdEcpt()).enqueue(new ResponseCallback<List<MultiImage>>() {
                                @Override
                                public void onError(Call<ApiResult<List<MultiImage>>> call, Throwable t) {
                                    LoadingDialog.getInstance().dismiss();
                                    ToastUtils.show("发送失败");
                                    if (callback != null) {
                                        callback.onResult(false);
                                    }
                                }

                                @Override
                                public void onSuccess(Call<ApiResult<List<MultiImage>>> call, ApiResult<List<MultiImage>> result) {
                                    LoadingDialog.getInstance().dismiss();
                                    if (result == null || result.data == null) {
                                        ToastUtils.show(result != null && !TextUtils.isEmpty(result.message) ? result.message : "发送失败");
                                        if (callback != null) {
                                            callback.onResult(false);
                                        }
                                        return;
                                    }
                                    ToastUtils.show("分享成功");
                                    if (callback != null) {
                                        callback.onResult(true);
                                    }
                                    // The MD5 comes from the file Glide downloaded, not from the
                                    // URL.
                                    md5 = MD5Utils.getFileMD5(resource.getAbsolutePath());
                                    for (String toUserIdEcpt : toUserIdEcpts) {
                                        UserConversation uc = conversionMap.get(toUserIdEcpt);
                                        if (uc != null && uc.imGroup != null) {
                                            new ImageGroupSendHandler(null, String.valueOf(uc.imGroup.groupId), uc.imGroup).sendImages(Collections.singletonList(Uri.fromFile(resource)),
                                                    false, null, true, true);
                                            continue;
                                        }
                                        // 图片旋转90/270度时宽高互换
                                        doSendImgMsg(result.data, toUserIdEcpt, degree == 0 || degree == 180 ? p[0] : p[1],
                                                degree == 0 || degree == 180 ? p[1] : p[0],
                                                resource.getAbsolutePath());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A download failure dismisses the dialog and reports false. Any
                            // exception from the setup is swallowed below and reports nothing.
                            LoadingDialog.getInstance().dismiss();
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Uploads the local video and reports success as soon as the upload succeeds. There is no
     * registration call for video, and the dialog is only dismissed on that success path.
     */
    public static void sendVideo(String localPath, List<String> toUserIdEcpts, Map<String, UserConversation> conversionMap, MsgCallback callback) {
        try {
            String absolutePath = PathUtil.getMediaPath(FileUtil.getExtensionName(".mp4"));
            QiNiuHelper.getChatUploadToken("chatNew", !MediaHelper.checkAndroid_Q() ? localPath : absolutePath, localPath, Media.VIDEO.name(), (success, url, msg) -> {
                if (!success) {
                    ToastUtils.show(msg);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResult(true);
                }
                ToastUtils.show("分享成功");
                LoadingDialog.getInstance().dismiss();

                int[] wh;
                // The size is read once from the local file and reused for every recipient.
                wh = VideoUtils.getWH_Q(CornerStone.getContext(), localPath);
                for (String toUserIdEcpt : toUserIdEcpts) {
                    UserConversation uc = conversionMap.get(toUserIdEcpt);
                    if (uc != null && uc.imGroup != null) {
                        // Group recipients are skipped, so a video is only sent to single chats.
                        continue;
                    }

                    ChatMessage message = ChatMessage.create(toUserIdEcpt);
                    message.setMsgContent(new VideoMsg(url, localPath, wh[0], wh[1]));
                    // Type 4 marks a video chat message. The content carries both the uploaded URL
                    // and the local path.
                    message.setMsgType(4);
                    sendMessage(ImMessage.createChatSendMsg(message, toUserIdEcpt));
                }
            });

        } catch (Exception ignored) {
        }
    }

    /**
     * Called at most once per send, with false on the failure paths and true once the media is
     * accepted. An exception caught in the senders' outer try means no call at all.
     */
    public interface MsgCallback {
        void onResult(boolean success);
    }
}
