/*
 * Serves image requests from the mini-program page: preview through a router-provided service,
 * saving a file into the photo album, and launching the photo picker. saveImageToPhotosAlbum maps
 * the page's path to a real file and checks that it lies in an allowed directory before handing it
 * to MediaHelper. chooseImage only launches the picker. It parks its handler in a static field
 * that all instances share, so each call replaces any handler still waiting.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.android.client.component.middle.platform.service.IPreViewService;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.lib.storage.helper.MediaHelper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资源类API
 */
public class MediaApi {

    /**
     * Used only as the starting activity for the photo picker navigation.
     */
    Activity activity;

    public MediaApi(Activity activity) {
        this.activity = activity;
    }

    public static CompletionHandler imageChooseHandler;

    @JavascriptInterface
    public void previewImage(Object data, final CompletionHandler handler) {
        // The service lookup may yield null; the url list is still built, but no preview opens in
        // that case.
        IPreViewService preViewService = RingRouter.instance().service(IPreViewService.class);
        JSONObject json = (JSONObject) data;
        JSONArray urls = json.optJSONArray("urls");
        if (urls == null) {
            handler.complete();
            return;
        }
        List<PreviewMedia> mediaList = new ArrayList<>();
        for (int i = 0; i< urls.length(); i++){
            // Each url becomes one PreviewMedia tagged with the current user's encrypted id.
            mediaList.add(new PreviewMedia(urls.optString(i), 0, DataCenter.getUserIdEcpt()));
        }
        if(preViewService != null){
            preViewService.preViewHistory(json.optString("current"), DataCenter.getUserIdEcpt(), "applets", mediaList);
        }
    }

    @JavascriptInterface
    public void compressImage(Object data, final CompletionHandler handler) {
    }

    @JavascriptInterface
    public void getImageInfo(Object data, final CompletionHandler handler) {
    }

    @JavascriptInterface
    public void saveImageToPhotosAlbum(Object data, final CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) data;
        String filePath = jsonObject.optString("filePath");
        String newFilePath;
        // Resource-scheme paths are rewritten into the app's dest folder. For example, the scheme
        // followed by img/a.png becomes <filesDir>/ring/smp/<APPID>/dest/img/a.png.
        if (filePath.startsWith(Constants.RESOURCE_FILE_SCHEME)){
            newFilePath = CornerStone.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/" + Constants.APPID + File.separator +
                    "dest" + "/" + filePath.replace(Constants.RESOURCE_FILE_SCHEME, "");
        } else {
            newFilePath = filePath;
        }
        // Strips the asset URL prefix that NetworkApi.downloadFile puts in front of temp paths,
        // which turns such a URL back into an absolute file path.
        File imageFile = new File(newFilePath.replace("https://smp.developer.example/assert/", ""));
        File appDir = new File(CornerStone.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/" + Constants.APPID);
        File dataDir = CornerStone.getContext().getFilesDir().getParentFile();
        // Temp files of this mini program (canvas, downloads) and Glide's cache (getFileToTempPath)
        // stay allowed.
        boolean allowed = filePath.startsWith(Constants.RESOURCE_FILE_SCHEME)
                ? isUnder(imageFile, new File(appDir, "dest"))
                : (dataDir == null || !isUnder(imageFile, dataDir) || isUnder(imageFile, appDir)
                        || isUnder(imageFile, Glide.getPhotoCacheDir(CornerStone.getContext())));
        // A refused path completes the handler just as a saved one does, so the page cannot tell
        // the two outcomes apart.
        if (!allowed) {
            handler.complete();
            return;
        }
        MediaHelper.insertImage(CornerStone.getContext(), imageFile);
        handler.complete();
    }

    /**
     * Compares canonical paths, so ../ segments and symlinks are resolved first. The appended
     * separator means the directory itself does not count as inside it, and neither does a sibling
     * such as dest2 for dest. A null directory or an IOException gives false.
     */
    private static boolean isUnder(File file, File dir) {
        try {
            return dir != null && file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public void chooseImage(Object data, final CompletionHandler handler) {
        JSONObject json = (JSONObject) data;
        // A missing count reads as 0, which selects mode 0 just as 1 does; only counts above 1
        // select mode 1.
        final int maxCount = json.optInt("count");
        RingRouter.instance()
                .route("/photopicker/PhotoPickerActivity")
                .withBoolean("is_show_camera", false)
                .withInt("max_num", maxCount)
                .withInt("select_mode",  maxCount > 1 ? 1 : 0)
                .navigate(320, activity);
        // The handler is not completed here; it stays pending in the static field until other code
        // completes it.
        imageChooseHandler = handler;
    }
}
