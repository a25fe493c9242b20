/*
 * Builds avatar images and delivers them by type: upload, save to the gallery, or share.
 * saveSvgStringToPng sends imageData to the server for compositing and decodes the base64 result.
 * It then watermarks the image for saving, or center-crops it to 500×500 and also writes a 650×650
 * original for uploading. The two uploads share the static count, cropUrl and originUrl. Only when
 * both succeed are the names stored, either in preferences for visitors or on the server. The
 * OnFinishCallBack gets true only after the avatar has been stored that way, and false on failure,
 * share or save.
 */
package cn.syvefen.android.h5.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.BitmapUtil;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.bean.StorageResult;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib.storage.request.callback.CallbackAdapter;

import com.syvefen.android.share.utils.ShareUtil;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AvatarUtil {
    /**
     * Shared by both upload callbacks of one pair. Being static, overlapping pairs would mix their
     * counts and URLs.
     */
    private static int count;
    private static String originUrl;
    private static String cropUrl;

    /**
     * 下载3D资源包
     */
    public static void goDownLoadBundle(VideoChatAvatarBean filterOptionBean, boolean isPreview,
                                        CallBackObject callBackObject) {
        // Without a bean, only the preview flag is passed on and callBackObject is not used.
        if (filterOptionBean == null) {
            Avatar3DUtils.goDownLoadBundle(isPreview);
        } else {
            Avatar3DUtils.goDownLoadBundle(filterOptionBean, isPreview, callBackObject);
        }
    }

    /**
     * Draws the image at imagePath, scaled to 520×520, onto a copy of the share background and
     * writes the result as a PNG named by the current time in the "avatar" directory. The path is
     * returned whatever happens when writing.
     */
    public static String mergeBitmap(Activity activity, String imagePath) {
        Bitmap bg1 = null;
        Bitmap bg2 = null;
        bg1 = BitmapFactory.decodeFile(imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = (int) (1334 * 0.75);
        options.outWidth = (int) (1000 * 0.75);
        options.inScaled = false;//防止图片放大

        Bitmap scaled = BitmapUtils.scaledBitmap(bg1, 520, 520);
        bg2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.c_h5_img_avatar_share_bg, options);
        //复制为可绘制的位图

        bg2 = bg2.copy(Bitmap.Config.ARGB_8888, true);
        // Canvas needs a mutable bitmap, which is why the decoded background is copied first.
        Canvas cans = new Canvas(bg2);
        // 663−143 and 631−111 are both 520, so the 520×520 avatar is drawn at its own size.
        Rect dstRect = new Rect(143, 111, 663, 631);
        cans.drawBitmap(scaled, null, dstRect, null);
        String path = PathHelper.getExternalFileDir(activity, "avatar") + File.separator + System.currentTimeMillis() + ".png";
        try {
            FileOutputStream out = new FileOutputStream(path);
            bg2.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            // Recycling happens only after a successful write. An exception is swallowed, the
            // bitmaps are left alone and the path is still returned.
            if (!bg1.isRecycled()) {
                bg1.recycle();
            }
            if (!bg2.isRecycled()) {
                bg2.recycle();
            }
            if (!scaled.isRecycled()) {
                scaled.recycle();
            }
        } catch (Exception e) {

        }
        return path;
    }

    /**
     * Copies the file into the public image directory under a generated name. Both outcomes report
     * false because nothing reached the server.
     */
    private static void save(String path, OnFinishCallBack onFinishCallBack) {
        String imageName = FileHelper.getDefaultImageFileName(".png");
        Storage.storeImgPublishDir(CornerStone.getContext(), new File(path), imageName, new CallbackAdapter() {
            @Override
            public void onSuccess(@NotNull Context context, @NotNull StorageResult result) {
                ToastUtils.show("已保存到本地");
                onFinishCallBack.onFinish(false);
            }

            @Override
            public void onFailed(@NotNull Context context, @NotNull StorageResult result) {
                ToastUtils.show("保存失败");
                onFinishCallBack.onFinish(false);
            }
        });
    }

    private static int giveKneadFaceImageCount;
    private static String giveKneadFaceImageOriginUrl;
    private static String giveKneadFaceImageCropUrl;

    /**
     * 合成头像图片，并按type上传、保存或分享
     */
    public static void saveSvgStringToPng(Activity activity, String defaultInfo, String imageData, int type,
                                          OnFinishCallBack onFinishCallBack) {
        // The server composites imageData and answers with the image as a base64 string.
        UserApiService.avatarComposite(imageData, new SimpleHttpCallback<String>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                ToastUtils.show("保存失败");
                onFinishCallBack.onFinish(false);
            }

            @Override
            public void onNext(String data) {
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.show("保存失败");
                    onFinishCallBack.onFinish(false);
                    return;
                }

                try {
                    // One timestamp names both files, for example 123.png and 123_orign.png, so
                    // the pair can be matched.
                    long timeStamp = System.currentTimeMillis();
                    String path = PathHelper.getExternalFileDir(activity, "avatar") + File.separator + timeStamp + ".png";
                    String oriPath = PathHelper.getExternalFileDir(activity, "avatar") + File.separator + timeStamp + "_orign.png";
                    File f = new File(path);
                    File oriFile = new File(oriPath);

                    Bitmap dstBmp = BitmapUtil.base64ToBitmap(data);

                    // Only saved images get the logo watermark.
                    if (type == Type.TYPE_SAVE) {
                        dstBmp = BitmapUtils.addAvatarImageWatermark(CornerStone.getContext(), dstBmp, BitmapFactory.decodeResource(CornerStone.getContext().getResources(), R.drawable.c_h5_icon_water_logo));
                    } else if (type == Type.TYPE_UPLOAD || type == Type.TYPE_HELP_KNEAD_FACE_IMAGE) {
                        // Upload types crop to a centered square and then scale it to 500×500. The
                        // original is decoded again from the same data and written at 650×650, so
                        // oriFile exists only for these types.
                        dstBmp = BitmapUtil.cropCenter(dstBmp);
                        dstBmp = BitmapUtils.scaledBitmap(dstBmp, 500, 500);

                        Bitmap oriDstBmp = BitmapUtil.base64ToBitmap(data);
                        oriDstBmp = BitmapUtils.scaledBitmap(oriDstBmp, 650, 650);

                        FileOutputStream oriFileOut = new FileOutputStream(oriFile);
                        oriDstBmp.compress(Bitmap.CompressFormat.PNG, 100, oriFileOut);
                        oriFileOut.close();
                    }
                    FileOutputStream out = new FileOutputStream(f);
                    dstBmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    if (type == Type.TYPE_UPLOAD || type == Type.TYPE_HELP_KNEAD_FACE_IMAGE) {
                        // Reset before the pair starts because each successful upload increments
                        // it and the second one triggers completion.
                        count = 0;
                        // The cropped file uploads under the plain timestamp id, and the original
                        // under the id with "_origin" and isOrigin set.
                        upload(path,
                                timeStamp + "", defaultInfo, false, onFinishCallBack);
                        upload(oriPath,
                                timeStamp + "_origin", defaultInfo, true, onFinishCallBack);
                    } else if (type == Type.TYPE_SHARE) {
                        share(activity, path, onFinishCallBack);
                    } else if (type == Type.TYPE_SAVE) {
                        save(path, onFinishCallBack);
                    }
                } catch (Exception e) {
                    ToastUtils.show("保存失败");
                    onFinishCallBack.onFinish(false);
                }
            }
        });
    }

    /**
     * Merging runs off the UI thread. Back on it, onFinish(false) fires before the share is opened
     * with both the plain file and the merged card.
     */
    private static void share(Activity activity, String path, OnFinishCallBack onFinishCallBack) {
        RxUtils.runThread(o -> {
            String longLogo = mergeBitmap(activity, path);
            RxUtils.runOnUiThread(o1 -> {
                onFinishCallBack.onFinish(false);
                new ShareUtil(activity).shareAvatarImage(activity, path, longLogo);
            });
        });
    }

    /**
     * Asks QiNiuHelper for a token and uploads path. The lambda runs when the upload reports back,
     * and isOrigin decides which URL field it fills.
     */
    private static void upload(String path, String id, String defaultInfo, boolean isOrigin,
                               OnFinishCallBack onFinishCallBack) {
        QiNiuHelper.getAvatarUploadToken(path, id,
                isOrigin, (isSuccess, url, progress) -> {
                    // Each failed half calls onFinish(false), so a double failure reports twice.
                    // count is reset when a new pair of uploads starts.
                    if (StringUtils.isEmpty(url) || !isSuccess) {
                        ToastUtils.show("上传失败");
                        if (new File(path).exists()) {
                            new File(path).delete();
                        }
                        onFinishCallBack.onFinish(false);
                        return;
                    }
                    if (isOrigin) {
                        originUrl = url;
                    } else {
                        cropUrl = url;
                    }

                    count++;
                    // Example: the crop upload succeeds (count 1), then the original succeeds
                    // (count 2), so both URLs are set and completion runs once. If one half fails,
                    // count stays at 1 until the next reset.
                    if (count == 2) {
                        count = 0;
                        // Visitors keep the names locally. A name is the part after "/heads/"
                        // without ".png", so ".../heads/abc.png" gives "abc"; a URL without
                        // "/heads/" throws here.
                        if (DataCenter.isVisitor()) {
                            SPUtils.put("sp_visitor_avatarParams", defaultInfo);
                            SPUtils.put("sp_visitor_avatarName", cropUrl.split("/heads/")[1].replace(".png", ""));
                            SPUtils.put("sp_visitor_oriAvatarName", originUrl.split("/heads/")[1].replace(".png", ""));
                            MartianEvent.post(new EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR));
                            onFinishCallBack.onFinish(true);
                        } else {
                            // path belongs to whichever upload finished second, so only that local
                            // file is deleted later.
                            uploadParamToServer(cropUrl, originUrl, defaultInfo, path,
                                    onFinishCallBack);
                        }
                    }
                });
    }

    /**
     * 上传保存 名字和参数
     */
    public static void uploadParamToServer(String cropUrl, String originUrl, String defaultInfo, String path,
                                           OnFinishCallBack onFinishCallBack) {
        // An empty URL returns without calling onFinishCallBack.
        if (TextUtils.isEmpty(cropUrl) || TextUtils.isEmpty(originUrl)) {
            return;
        }
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("avatarParams", defaultInfo);
        String avatarName = cropUrl.split("/heads/")[1].replace(".png", "");
        String originAvatarName = originUrl.split("/heads/")[1].replace(".png", "");
        infoMap.put("avatarName", avatarName);
        infoMap.put("oriAvatarName", originAvatarName);
        // Saves the parameters and both names on the server as the user's avatar.
        UserApiService.updateUserInfo(infoMap, new IHttpCallback<UpdateResponse>() {
            @Override
            public void onNext(UpdateResponse data) {
                // On success the local file is removed and the cached user gets the same three
                // values. The event then tells listeners the avatar changed.
                if (new File(path).exists()) {
                    new File(path).delete();
                }
                Mine user = DataCenter.getUser();
                user.avatarParams = defaultInfo;
                user.avatarName = avatarName;
                user.oriAvatarName = originAvatarName;
                DataCenter.update(user);
                MartianEvent.post(new EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR));
                onFinishCallBack.onFinish(true);
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the local file is removed as well, and false is reported.
                ToastUtils.show("上传失败");
                if (new File(path).exists()) {
                    new File(path).delete();
                }
                onFinishCallBack.onFinish(false);
            }
        });
    }

    /**
     * Source-retained, so it exists only at compile time. The int values 1–4 are compared directly
     * against type in saveSvgStringToPng.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        //上传
        int TYPE_UPLOAD = 1;
        //保存到本地
        int TYPE_SAVE = 2;
        //分享
        int TYPE_SHARE = 3;
        //帮捏脸
        int TYPE_HELP_KNEAD_FACE_IMAGE = 4;
    }

    /**
     * uploadServer is true only when the avatar names were stored, locally for a visitor or on the
     * server.
     */
    public interface OnFinishCallBack {
        void onFinish(boolean uploadServer);
    }

    public interface GiveKneadFaceImageCallback {
        void onSuccess(long timeStamp, String cropPath, String path);

        void onFailed();

        void onFinished();
    }

    public static int source = 0;
}
