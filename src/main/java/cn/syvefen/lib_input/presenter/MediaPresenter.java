/*
 * Asks for media-read permission through a PermissionDialog, then loads album folders and reports
 * them to the IMediaKeyBoard view through getPhotoSuccess. When permission is granted, loadMedia
 * fetches folders and videos through the IPhotoPicker service. If the launching intent carries a
 * "path" extra, that file is first added to the front of the loaded media. When permission is
 * denied, the view still gets getPhotoSuccess, with an empty map and list, before permissionDeny,
 * so it can clear its grid.
 */
package cn.syvefen.lib_input.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.belrador.android.utils.PermissionProvider;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.bean.VideoEntity;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.lib.basic.interfaces.IPhotoPicker;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.BasePermCallback;
import cn.syvefen.lib_input.view.IMediaKeyBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class MediaPresenter {

    private IMediaKeyBoard mediaMenu;

    public MediaPresenter(IMediaKeyBoard mediaMenu) {
        this.mediaMenu = mediaMenu;
    }

    /**
     * 获取相册图片/视频
     */
    public void getPhotos(final Context context, boolean isVideo) {
        // mediaMenu's context must be a FragmentActivity, because the dialog needs its support
        // fragment manager.
        FragmentActivity activity = (FragmentActivity) (Activity) mediaMenu.getMediaContext();
        PermissionDialog.Builder.Companion.instance()
                .activity(activity)
                .fragmentManager(activity.getSupportFragmentManager())
                .content("为了你能正常体验【保存图片】等功能，星音需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                .title("星音想访问你的媒体文件")
                .addPermCallback(new BasePermCallback() {
                    @Override
                    public void onGranted(@NotNull PermResult permResult) {
                        loadMedia(context, isVideo);
                    }

                    @Override
                    public void onDenied(@NotNull PermResult permResult) {
                        // An empty result is delivered before the denial notice, so the view still
                        // gets a getPhotoSuccess call.
                        HashMap<String, PhotoFolder> map = new HashMap<>();
                        mediaMenu.getPhotoSuccess(map, new ArrayList<>());
                        mediaMenu.permissionDeny();
                    }

                    @NotNull
                    @Override
                    public String[] preparePermissions() {
                        return PermissionProvider.getReadImgVideoPermi(context);
                    }
                })
                .build()
                .show();
    }

    public void loadMedia(Context context, boolean isVideo) {
        // All lookups and the view callback run inside RxUtils.runThread.
        RxUtils.runThread(result -> {
            Activity self = (Activity) mediaMenu.getMediaContext();
            Intent intent = self.getIntent();
            // A "path" extra names a file the launching screen wants shown first; a postType of 3
            // marks it as a video.
            String portraitPath = intent.getStringExtra("path");
            int postType = intent.getIntExtra("postType", 0);
            Map<String, PhotoFolder> photoFolderMap = RingRouter.instance().service(IPhotoPicker.class).getAllPhotoFolder(context, isVideo, true);
            List<Photo> list = RingRouter.instance().service(IPhotoPicker.class).getAllVideoFile(context);
            if (!StringUtils.isEmpty(portraitPath)) {
                Photo photo = new Photo(portraitPath);
                if (postType == 3) {
                    photo.setType(MediaType.VIDEO);
                    VideoEntity videoEntity = new VideoEntity();
                    videoEntity.filePath = portraitPath;
                    // The "videoDur" extra is read as a long and narrowed to int for VideoEntity.
                    videoEntity.duration = (int) intent.getLongExtra("videoDur", 0);
                    photo.setVideoEntity(videoEntity);
                    list.add(0, photo);
                } else {
                    photo.setType(MediaType.IMAGE);
                    try {
                        // Prepends the image to the "相机胶卷" folder unless the list already holds an
                        // equal Photo, so repeated loads don't duplicate it. If that folder is
                        // missing, the lookup fails inside the try, and the error is logged and
                        // skipped.
                        if (!photoFolderMap.get("相机胶卷").getPhotoList().contains(photo)) {
                            photoFolderMap.get("相机胶卷").getPhotoList().add(0, photo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SLogKt.SLogApi.i("MediaPresenter", "exception:" + Log.getStackTraceString(e));
                    }
                }
            }
            PhotoFolder cameraRoll = photoFolderMap.get("相机胶卷");
            // Without a "相机胶卷" folder the view gets an empty list rather than null.
            mediaMenu.getPhotoSuccess(photoFolderMap, cameraRoll == null ? new ArrayList<Photo>() : cameraRoll.getPhotoList());
        });
    }
}
