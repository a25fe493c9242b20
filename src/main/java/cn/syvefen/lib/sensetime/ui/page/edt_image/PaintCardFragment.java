/*
 * Sets up a card editing screen on top of SquareEditFragment and publishes the finished card.
 * During setup it hides editor controls that do not apply, overlays an optional text image and
 * prefills tags, all read from the arguments bundle. It plays a background track while the screen
 * is resumed. On publish it branches on the media kind held in the field `type`: gif sources go
 * straight to the publish service, and plain stills are saved as a PNG and published after a 300
 * ms delay. Video or animated stills instead get a sticker and filter chain and a transcoder, the
 * capture screens are told to close, and a merge task is queued after 100 ms.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melvono.lib.ring_entity.publish.CardQuestionBean;
import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.service.SquareService;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.CameraPublish;
import cn.syvefen.android.lib.common.location.bean.Poi;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.mediaedit.entity.ImageObject;
import cn.syvefen.android.mediaedit.utils.GsonUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CloseCameraEvent;
import cn.syvefen.lib.sensetime.bean.ClosePhotoPickEvent;
import cn.syvefen.lib.sensetime.bean.RestCameraUiEvent;
import cn.syvefen.lib.sensetime.bean.SquareCameraPublishEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.MergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.QuickVideoInfoCash;
import cn.syvefen.lib.sensetime.utils.CameraEventUtilsV2;
import cn.syvefen.lib.sensetime.utils.StoragePathTool;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlDynamicStickerFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOverlayFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder.MusicCardTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * Description: 卡片制作
 */

public class PaintCardFragment extends SquareEditFragment implements IPageParams {

    @Override
    protected void init() {
        // The parent setup runs first, before any of the inherited views below are touched.
        super.init();
        rootView.findViewById(R.id.textLayout).setVisibility(View.GONE);
        tvProcessText.setVisibility(View.GONE);
        tvChangeVoice.setVisibility(View.GONE);
        tvProcessMosaic.setVisibility(View.GONE);
        tvDownload.setVisibility(View.GONE);
        llAiFilter.setVisibility(View.GONE);
        bgmTitleLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_Template).setVisibility(View.GONE);
        // The cast requires tvProcessPoint to sit inside a LinearLayout; any other parent throws
        // ClassCastException here.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvProcessPoint.getLayoutParams();
        layoutParams.topMargin = 0;
        tvProcessPoint.setLayoutParams(layoutParams);
        addUserInputTextView();
        fillTag();
    }

    /**
     * Reads an image file path from the "userInputTextImage" argument and lays it over the whole
     * content area. It returns quietly when there are no arguments or the path is empty.
     */
    private void addUserInputTextView() {
        if (getArguments() == null) {
            return;
        }
        String userInputTextImage = getArguments().getString("userInputTextImage");
        if (TextUtils.isEmpty(userInputTextImage)) {
            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // BitmapFactory.decodeFile returns null for an unreadable file, which leaves an empty
        // ImageView in place.
        imageView.setImageBitmap(BitmapFactory.decodeFile(userInputTextImage));
        // The overlay index depends on the media kind: index 1 for "image", index 0 for every
        // other kind.
        if ("image".equals(type)) {
            addCustomView(1, imageView);
        } else {
            addCustomView(0, imageView);
        }
    }

    /**
     * Prefills tags from the "tags" argument, and only when ListUtils reports the list as
     * non-empty.
     */
    private void fillTag() {
        if (getArguments() == null) {
            return;
        }
        ArrayList<String> tags = getArguments().getStringArrayList("tags");
        if (!ListUtils.isEmpty(tags)) {
            this.setTags(tags);
        }
    }

    /**
     * The bundle becomes the fragment's arguments, which every later getArguments() read in this
     * class depends on.
     */
    public static PaintCardFragment newInstance(Bundle args) {

        PaintCardFragment fragment = new PaintCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the background track once the parent has torn down.
        getPlayer().releaseBgm();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Resets the track on pause; onResume builds it again from "bgmPath", so the music
        // restarts on each return to the screen.
        getPlayer().resetBgm();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start under the id returned by id().
        RingAnalyticsV2.getInstance().onPageStart(this);
        playerBackgroundMusic();
    }


    /**
     * Starts background music only when a non-empty "bgmPath" argument is present.
     */
    private void playerBackgroundMusic() {
        if (getArguments() == null) {
            return;
        }
        String bgmPath = getArguments().getString("bgmPath");
        if (!TextUtils.isEmpty(bgmPath)) {
            getPlayer().initBgm(bgmPath);
        }
    }

    @Override
    protected void toPublishPost(final Bitmap drawBitmap, Poi poi, List<String> tags) {
        CameraEventUtilsV2.trackSquarePaintCardPublish(getArguments().getInt("cardResId"));

        // Stores the chosen location as JSON, or clears the stored value with an empty string when
        // no location was chosen.
        if (poi != null) {
            SPUtils.put("sp_square_camera_select_location", GsonUtils.entityToJson(poi));
        } else {
            SPUtils.put("sp_square_camera_select_location", "");
        }
        // This local `type` hides the field: the local is 1 for animated output and 0 for static
        // output, while this.type holds the media kind string.
        int type;
        Constant.cameraCount = 2;
        //动图
        if ("gif".equals(this.type)) {
            CameraPublish cameraPublish = new CameraPublish();
            // The original gif is published as is, with no drawn bitmap saved.
            cameraPublish.mediaPath = getOriginPath();
            cameraPublish.type = 0;
            cameraPublish.tags = tags;
            cameraPublish.poi = poi;
            cameraPublish.materialsInfos = materialsInfos;
            addFilterInfo(cameraPublish);
            RingRouter.instance().service(SquareSearchService.class).startPublishService(MartianApp.getInstance(), cameraPublish);
            return;
        }
        String outputPath;
        // On Q with scoped storage this is a MediaStore URI string for a millisecond-named PNG
        // under DCIM/Png; otherwise it is a plain file path. Later steps must accept either form.
        if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outputPath = MediaHelper.insertImageQ(CornerStone.getContext(), System.currentTimeMillis() + ".png", Environment.DIRECTORY_DCIM + "/Png").toString();
        } else {
            outputPath = cn.syvefen.lib.sensetime.utils.FileUtils.getOutputMediaFile("png").getAbsolutePath();
        }
        // When drawBitmap is null nothing is written, yet outputPath is still passed on below.
        if (drawBitmap != null) {
            //缩放图片
            Bitmap scaleBitmap = scaleBitmap(drawBitmap);
            if (MediaHelper.checkAndroid_Q()) {
                FileHelper.saveBitmap2ExternalDir(this.getActivity(), scaleBitmap, Uri.parse(outputPath));
            } else {
                // Writes the PNG at quality 100. Only still images without gif stickers are
                // registered with the media library.
                FileUtil.writeImage(scaleBitmap, outputPath, 100);
                //不是gif图
                if ("image".equals(this.type) && !haveGifPaster()) {
                    MediaUtils.insertImage(outputPath);
                }
            }
        }

        // The output is tracked only when the source path was already in Constant.mediaPaths.
        if (Constant.mediaPaths.contains(getOriginPath())) {
            Constant.mediaPaths.add(outputPath);
        }

        // 视频类型时重置渲染器和播放器
        if ("video".equals(this.type)) {
            RingRenderFacade.initRenderer();
            getPlayer().resetPlayer();
        }

        // Output is animated (1) when a gif sticker exists or the chosen filter has dynamic == 1.
        // Otherwise it is static (0).
        if (haveGifPaster() || (getFilter() != null && getFilter().dynamic == 1)) {
            type = 1;
        } else {
            type = 0;
        }

        // Video sources and animated stills take the transcoding route; plain stills take the else
        // branch.
        if ("video".equals(this.type) || type == 1) {
            String filePath;
            if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                filePath = MediaHelper.insertVideoQ(CornerStone.getContext(), System.currentTimeMillis() + ".mp4", 0L, Environment.DIRECTORY_DCIM + "/Video").toString();
            } else {
                filePath = cn.syvefen.lib.sensetime.utils.FileUtils.getOutputVideoFile().getAbsolutePath();
            }
            // 初始化滤镜
            List<GlFilter> filterGroup = new ArrayList<>();
            GlDynamicStickerFilter stickerFilter = new GlDynamicStickerFilter();
            stickerFilter.setRotation(rotation);
            List<DynamicStickerData> dynamicStickerDataList = new ArrayList<>();

            // graffitiPath 即为涂鸦覆盖的大张图片
            DynamicStickerData dynamicStickerData = new DynamicStickerData();
            dynamicStickerData.setPath(getGraffitiPath());
            // The graffiti layer fills the content view. For example, a 1080x1920 view gives
            // offset (540, 960) and an image size of 1080x1920.
            dynamicStickerData.setViewWidth(getContentViewSize()[0]);
            dynamicStickerData.setViewHeight(getContentViewSize()[1]);
            dynamicStickerData.setOffsetX(getContentViewSize()[0] / 2);
            dynamicStickerData.setOffsetY(getContentViewSize()[1] / 2);
            dynamicStickerData.setImageWidth(getContentViewSize()[0]);
            dynamicStickerData.setImageHeight(getContentViewSize()[1]);
            dynamicStickerData.setGif(false);
            dynamicStickerData.setYFlip(false);
            dynamicStickerData.setLoop(true);
            dynamicStickerDataList.add(dynamicStickerData);

            // Each poster is added after the graffiti layer, in getPosters() order. Its offset is
            // half the view size minus its center offset; for example, width 1080 and
            // centerOffsetX 100 give offsetX 440. Text objects also subtract poster.y on the
            // vertical axis.
            for (ImageObject poster : getPosters()) {
                DynamicStickerData posterSticker = new DynamicStickerData();
                posterSticker.setPath(poster.getPath());
                posterSticker.setViewWidth(getContentViewSize()[0]);
                posterSticker.setViewHeight(getContentViewSize()[1]);
                posterSticker.setOffsetX(getContentViewSize()[0] / 2 - poster.getCenterOffsetX());
                if (!poster.isTextObject) {
                    posterSticker.setOffsetY(getContentViewSize()[1] / 2 - poster.getCenterOffsetY());
                } else {
                    posterSticker.setOffsetY(getContentViewSize()[1] / 2 - poster.getCenterOffsetY() - poster.y);
                }
                posterSticker.setImageWidth(poster.getRealWidth());
                posterSticker.setImageHeight(poster.getRealHeight());
                posterSticker.setAngle(poster.getAngle());
                posterSticker.setGif(poster.isGif());
                posterSticker.setYFlip(poster.isRotate180);
                posterSticker.setLoop(true);
                dynamicStickerDataList.add(posterSticker);
            }
            stickerFilter.setStickerDataList(dynamicStickerDataList);
            filterGroup.add(stickerFilter);

            // A LUT URL takes precedence over a resource URL. Without a filter, only the sticker
            // layer is used.
            if (getFilter() != null) {
                if (!StringUtils.isEmpty(getFilter().filterLutUrl)) {
                    String url = getFilter().filterLutUrl;
                    String fileSavePath = StoragePathTool.filterLutPath;
                    String[] split = url.split("\\.");
                    String fileFullName;
                    if (split.length > 1) {
                        // The LUT file name is the MD5 of the URL plus the text after its last
                        // dot. For example, ".../lut.png" gives md5 + ".png". A URL with no dot
                        // falls back to ".jpg".
                        fileFullName = MD5Utils.md5String(url) + "." + split[split.length - 1];
                    } else {
                        fileFullName = MD5Utils.md5String(url) + ".jpg";
                    }
                    String lutFilePath = fileSavePath + fileFullName;
                    GlLookupFilter lookupGlFilter = new GlLookupFilter(lutFilePath);
                    filterGroup.add(lookupGlFilter);
                } else if (!StringUtils.isEmpty(getFilter().filterResourceUrl)) {
                    String url = getFilter().filterResourceUrl;
                    // The effect directory is named after the part of the last path segment that
                    // comes before its first dot. For example, ".../foo.zip" gives filterSrcPath +
                    // "foo/".
                    String fileName = url.substring(getFilter().filterResourceUrl.lastIndexOf("/") + 1);
                    String filterSrcDirPath = StoragePathTool.filterSrcPath;
                    String[] split = fileName.split("\\.");
                    filterSrcDirPath = filterSrcDirPath + split[0] + "/";
                    GlEffectFilter filter = new GlEffectFilter(filterSrcDirPath);
                    filterGroup.add(filter);
                }
            }
            GlFilterGroup glFilterGroup = new GlFilterGroup(filterGroup);
            // 创建转码任务
            Transcoder transcoder;
            // Video sources use the music card transcoder; animated stills use the picture
            // transcoder.
            if ("video".equals(this.type)) {
                // 判断是否存在输入的文字框
                if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("userInputTextImage"))) {
                    String userInputImage = getArguments().getString("userInputTextImage");
                    filterGroup.add(new GlOverlayFilter(userInputImage));
                }
                transcoder = transcoderPaintCardFromVideo(glFilterGroup, filePath);
            } else {
                transcoder = transcoderPaintCardFromPicture(glFilterGroup, filePath);
            }
            // This timestamp serves as the shared task id for toVideoPost, QuickVideoInfoCash, the
            // merge info and MergingFile.
            long endTime = System.currentTimeMillis();


            CameraPublish cameraPublish = new CameraPublish();
            cameraPublish.mediaPath = getOriginPath();
            // The post carries the source path with type 1, because the final file is produced
            // later by the transcoder.
            cameraPublish.type = 1;
            cameraPublish.tags = tags;
            cameraPublish.poi = poi;
            cameraPublish.postContent = etContent.getText().toString();
            cameraPublish.materialsInfos = materialsInfos;
            addFilterInfo(cameraPublish);
            //通知拍照页面关闭
            MartianEvent.post(new CloseCameraEvent());
            MartianEvent.post(new ClosePhotoPickEvent());
            MartianEvent.post(new RestCameraUiEvent());
            // The hosting activity is finished only when it is a SquareCameraEditActivity.
            if (getActivity() instanceof SquareCameraEditActivity) {
                getActivity().finish();
            }
            final String finalOutputPath = filePath;
            final long tempTime = endTime;
            final String finalOutputImage = outputPath;
            final Transcoder finalTranscoder = transcoder;

            // A no-argument Handler posts to the calling thread's Looper. After 100 ms it
            // announces the post, builds the merge task and registers it with the search service.
            new android.os.Handler().postDelayed(() -> {
                RingRouter.instance().service(SquareService.class).toVideoPost(tempTime, cameraPublish);

                MediaProcessTasks mediaProcessTasks = new MediaProcessTasks();
                QuickVideoInfoCash quickVideoInfoCash = new QuickVideoInfoCash(tempTime, finalTranscoder, getOriginPath(), finalOutputPath, finalOutputImage, startPercent, endPercent);
                // When a merge finishes, the callback asks the service to schedule the next queued
                // merge.
                mediaProcessTasks.setMergeInfo(tempTime, getOriginPath(), quickVideoInfoCash, (taskID, taskPath) -> RingRouter.instance().service(SquareSearchService.class).sceduleMergeTasks(mediaProcessTasks, taskID, taskPath));
                // The merge starts at once only when the service reports no merge tasks. This
                // immediate run passes 0f for both percents, while the cache keeps startPercent
                // and endPercent.
                if (RingRouter.instance().service(SquareSearchService.class).getMergeTasks() == 0) {
                    mediaProcessTasks.quickDoMergeVideo(
                            tempTime, finalTranscoder, getOriginPath(), finalOutputPath, finalOutputImage, 0f, 0f);
                }
                MediaProcessTasks.mergingPathlist.add(new MergingFile(tempTime, getOriginPath()));
                RingRouter.instance().service(SquareSearchService.class).addMediaProcessTask(mediaProcessTasks);
            }, 100);


            if ("video".equals(this.type)) {
                super.onDestroy();
            }

        } else {

            // From here on, the origin path points at the saved PNG.
            setOriginPath(outputPath);

            CameraPublish cameraPublish = new CameraPublish();
            cameraPublish.mediaPath = outputPath;
            cameraPublish.postContent = etContent.getText().toString();
            cameraPublish.type = 0;
            cameraPublish.tags = tags;
            cameraPublish.poi = poi;
            cameraPublish.materialsInfos = materialsInfos;
            // A card question id is attached only when a "cardQuestion" bean was passed in.
            if (getArguments() != null) {
                CardQuestionBean questionBean = (CardQuestionBean) getArguments().getSerializable("cardQuestion");
                if (questionBean != null) {
                    cameraPublish.cardQuestionId = String.valueOf(questionBean.getId());
                }
            }
            addFilterInfo(cameraPublish);
            //通知拍照页面关闭
            MartianEvent.post(new SquareCameraPublishEvent());
            MartianEvent.post(new RestCameraUiEvent());
            // The close events are posted first. After 300 ms on the main thread, the top activity
            // is finished and then the publish service is started.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (MartianApp.getInstance().getTopActivity() != null) {
                    MartianApp.getInstance().getTopActivity().finish();
                }
                RingRouter.instance().service(SquareSearchService.class).startPublishService(MartianApp.getInstance(), cameraPublish);
            }, 300);
        }
    }


    /**
     * On Q with scoped storage, input and output are content URIs, the input coming from
     * getOriginPathUri(). Otherwise both are plain file paths.
     */
    private Transcoder transcoderPaintCardFromPicture(GlFilter filterGroup, String outputPath) {
        PictureTranscoder transcoder;
        if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = Uri.parse(getOriginPathUri());
            transcoder = new PictureTranscoder(getContext(), uri, Uri.parse(outputPath));
        } else {
            transcoder = new PictureTranscoder(getOriginPath(), outputPath);
        }
        transcoder.filter(filterGroup);
        return transcoder;
    }


    /**
     * Chooses the input and output forms. On Q, a URI source gives URI in and URI out, and a path
     * source gives path in and URI out. Before Q, the source is parsed as a URI and the output
     * stays a file path.
     */
    private Transcoder transcoderPaintCardFromVideo(GlFilter filterGroup, String outputPath) {
        MusicCardTranscoder musicCardTranscoder = new MusicCardTranscoder(getContext());

        if (MediaHelper.checkAndroid_Q() && FileUtils.isUri(getOriginPath())) {
            musicCardTranscoder.setInput(Uri.parse(getOriginPath())).setOutput(Uri.parse(outputPath));
        } else if (MediaHelper.checkAndroid_Q() && !FileUtils.isUri(getOriginPath())) {
            musicCardTranscoder.setInput(getOriginPath()).setOutput(Uri.parse(outputPath));
        } else {
            musicCardTranscoder.setInput(Uri.parse(getOriginPath())).setOutput(outputPath);
        }

        // Background music is mixed in only when "bgmPath" is present, parsed as a Uri.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("bgmPath"))) {
            musicCardTranscoder.setMusic(Uri.parse(getArguments().getString("bgmPath")));
        }
        // The output size is fixed at 1080x1920, whatever the source size.
        musicCardTranscoder.filter(filterGroup).size(1080, 1920);
        return musicCardTranscoder;
    }

    @Override
    public String id() {
        // Page id used by the analytics call in onResume.
        return "Camera_CardPreview";
    }

    @Override
    public Map<String, Object> params() {
        // No extra analytics parameters are supplied for this page.
        return null;
    }
}
