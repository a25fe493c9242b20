/*
 * Lets the user pick device media and returns the chosen paths to the caller. init turns the
 * launch extras into mode fields and fills photos from MediaStore through loadPhotos and query. It
 * then gives the same photos and selected lists to PhotoAdapter, so each change to selected is
 * followed by a grid redraw and updateCount. When the camera cell is shown, grid positions run one
 * ahead of photo indexes, and the click handlers subtract it back out. Results leave through
 * returnResult, except a finished crop, which returns the cropper's intent; captures, crops and
 * preview returns all arrive in onActivityResult.
 */
package cn.syvefen.android.square.photopicker;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.square.databinding.ActivityPhotoPickerBinding;
import cn.syvefen.android.square.photopicker.adapter.PhotoAdapter;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.storage.helper.MediaHelper;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker: a grid of the device's images (and videos when asked), newest first, with a
 * camera cell first when is_show_camera is set (a taken photo counts as picked). In
 * single mode a tap picks the photo; in multi mode taps toggle up to max_num photos, a long press
 * previews them all, and the commit button returns the selection. With is_only_crop the picked
 * photo goes through the cropper first. The paths come back as RESULT_OK with the string list
 * "picker_result"; a crop also carries the cropper's own result extras.
 */
@Router(path = "/photopicker/PhotoPickerActivity")
public class PhotoPickerActivity extends BaseActivity {

    public static final String KEY_RESULT = "picker_result";
    public static final String KEY_SELECTED = "selectedPhoto";
    public static final String KEY_SHOW_CAMERA = "is_show_camera";
    public static final String KEY_SELECT_MODE = "select_mode";
    public static final String KEY_MAX_NUM = "max_num";
    public static final String KEY_ONLY_CROP = "is_only_crop";
    public static final String KEY_SHOW_VIDEO = "is_show_video";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    /**
     * The default request code for callers; REQUEST_CAMERA is kept private because only this
     * activity starts the capture.
     */
    public static final int REQUEST_CODE = 1101;
    private static final int REQUEST_CAMERA = 1102;

    private ActivityPhotoPickerBinding binding;
    private final List<Photo> photos = new ArrayList<>();
    /**
     * Runs parallel to photos: dates.get(i) is the modified time of photos.get(i), and the list
     * stays in descending order so that query can merge a second table into it.
     */
    private final List<Long> dates = new ArrayList<>();
    /**
     * Seeded from KEY_SELECTED and shared by reference with the adapter. It is replaced as a whole
     * when the preview screen returns a list.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private PhotoAdapter adapter;
    private int maxNum;
    private boolean multi;
    private boolean onlyCrop;
    private boolean showVideo;
    private boolean showCamera;
    private Uri cameraUri;
    /**
     * Non-null only before Android Q, where the capture writes to a cache file. On Q and later it
     * stays null and cameraUri is a MediaStore row, and onActivityResult uses this difference to
     * choose a path and decide on cleanup.
     */
    private File cameraFile;

    /**
     * Uses the default request code, no crop and images only. Any maxNum above 1 turns on
     * multi-select.
     */
    public static void launchForResult(Activity activity, ArrayList<String> selected, boolean showCamera, int maxNum) {
        launchForResult(activity, selected, showCamera, maxNum, REQUEST_CODE, false, false);
    }

    public static void launchForResult(Activity activity, ArrayList<String> selected, boolean showCamera, int maxNum,
                                       int requestCode, boolean onlyCrop, boolean showVideo) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        // A null list becomes an empty one, so init always finds a list to copy from.
        intent.putStringArrayListExtra(KEY_SELECTED, selected == null ? new ArrayList<>() : selected);
        intent.putExtra(KEY_SHOW_CAMERA, showCamera);
        // The mode follows the count, so maxNum 1 gives single mode and maxNum 9 gives multi mode.
        intent.putExtra(KEY_SELECT_MODE, maxNum > 1 ? MODE_MULTI : MODE_SINGLE);
        intent.putExtra(KEY_MAX_NUM, maxNum);
        intent.putExtra(KEY_ONLY_CROP, onlyCrop);
        intent.putExtra(KEY_SHOW_VIDEO, showVideo);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Picks photos and sends the pick through the cropper when onlyCrop is set. */
    public static void launchButJumpPreViewActivity(Activity activity, ArrayList<String> selected, boolean showCamera,
                                                    int maxNum, boolean onlyCrop) {
        launchForResult(activity, selected, showCamera, maxNum, REQUEST_CODE, onlyCrop, false);
    }

    /** The camera module's entry: requestCode, crop, count, videos, multi-select. */
    public static void stLaunch(Activity activity, int requestCode, boolean isCrop, int maxCount, boolean isVideo, boolean isMulti) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putStringArrayListExtra(KEY_SELECTED, new ArrayList<>());
        intent.putExtra(KEY_SELECT_MODE, isMulti ? MODE_MULTI : MODE_SINGLE);
        intent.putExtra(KEY_MAX_NUM, maxCount);
        intent.putExtra(KEY_ONLY_CROP, isCrop);
        intent.putExtra(KEY_SHOW_VIDEO, isVideo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle bundle) {
        binding = ActivityPhotoPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        ArrayList<String> initial = intent.getStringArrayListExtra(KEY_SELECTED);
        if (initial != null) selected.addAll(initial);
        // A missing, zero or negative count becomes 1.
        maxNum = Math.max(1, intent.getIntExtra(KEY_MAX_NUM, 1));
        // Both conditions must hold, so stLaunch with isMulti true and maxCount 1 still runs in
        // single mode.
        multi = intent.getIntExtra(KEY_SELECT_MODE, MODE_SINGLE) == MODE_MULTI && maxNum > 1;
        onlyCrop = intent.getBooleanExtra(KEY_ONLY_CROP, false);
        showVideo = intent.getBooleanExtra(KEY_SHOW_VIDEO, false);
        showCamera = intent.getBooleanExtra(KEY_SHOW_CAMERA, false);

        binding.titleBar.btnBack.setOnClickListener(v -> finish());
        binding.titleBar.commit.setVisibility(multi ? View.VISIBLE : View.GONE);
        binding.titleBar.commit.setOnClickListener(v -> returnResult(selected));
        binding.bottomTabBar.setVisibility(multi ? View.VISIBLE : View.GONE);

        // Must run before the adapter is built, because the adapter is given this same photos
        // list.
        loadPhotos();
        adapter = new PhotoAdapter(this, photos, selected, multi, showCamera);
        binding.photoGridview.setAdapter(adapter);
        binding.photoGridview.setOnItemClickListener((parent, view, position, id) -> onPhotoClick(position));
        binding.photoGridview.setOnItemLongClickListener((parent, view, position, id) -> {
            // Subtracts the camera cell. A long press on the camera cell returns false, so the
            // press is not consumed.
            int index = showCamera ? position - 1 : position;
            if (index < 0) return false;
            // The index counts photos only. The preview works on a copy of selected, and its
            // answer is handled under PreviewActivity.RQ_CODE in onActivityResult.
            PreviewActivity.launchForResult(this, 0, true, new ArrayList<>(selected), index, maxNum);
            return true;
        });
        // Shows the count of any preselected paths and enables commit only if there are some.
        updateCount();
    }

    @Override
    protected void bindEvent() {
    }

    /**
     * Both lists are cleared together to keep them parallel. Images load first, and videos are
     * merged into them by date.
     */
    private void loadPhotos() {
        photos.clear();
        dates.clear();
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaType.IMAGE);
        if (showVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaType.VIDEO);
        }
    }

    /**
     * Reads non-empty rows of one MediaStore table, newest first, and merges them into photos by
     * date. Because the cursor is descending, the insert point only moves forward. For example,
     * images dated 9, 5, 2 plus videos dated 7, 3 give the order 9, 7, 5, 3, 2. On equal dates the
     * new row goes after the existing one, so an image comes before a video with the same date.
     */
    private void query(Uri table, MediaType type) {
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_MODIFIED};
        try (Cursor cursor = getContentResolver().query(table, projection, MediaStore.MediaColumns.SIZE + ">?",
                new String[]{"0"}, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) return;
            boolean contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            int at = 0;
            while (cursor.moveToNext()) {
                // Column indexes 0 to 3 follow the order of the projection.
                long id = cursor.getLong(0);
                String path = contentUri ? ContentUris.withAppendedId(table, id).toString() : cursor.getString(1);
                Photo photo = new Photo(path);
                photo.setType(type);
                photo.setMimeType(cursor.getString(2));
                long date = cursor.getLong(3);
                while (at < dates.size() && dates.get(at) >= date) at++;
                dates.add(at, date);
                photos.add(at, photo);
                // The next row is no newer than this one, so the search resumes just past the item
                // that was inserted.
                at++;
            }
        } catch (SecurityException e) {
            // No storage permission: the grid stays empty.
            e.printStackTrace();
        }
    }

    /**
     * In single mode the camera cell always opens the camera. In multi mode it is refused once the
     * selection is full.
     */
    private void onPhotoClick(int position) {
        int index = showCamera ? position - 1 : position;
        if (index < 0) {
            if (multi && selected.size() >= maxNum) {
                ToastUtils.show("最多只能选择" + maxNum + "张");
                return;
            }
            takePhoto();
            return;
        }
        String path = photos.get(index).getPath();
        if (!multi) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            if (onlyCrop) {
                // The crop result comes back as UCrop.REQUEST_CROP in onActivityResult.
                crop(path);
            } else {
                returnResult(one);
            }
            return;
        }
        // Removing a photo is always allowed; adding one is refused when full. For example, with
        // maxNum 3 and three paths picked, only a tap on a selected photo does anything.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxNum) {
            ToastUtils.show("最多只能选择" + maxNum + "张");
            return;
        } else {
            selected.add(path);
        }
        // The adapter reads selected by reference, so it must be told to redraw.
        adapter.notifyDataSetChanged();
        updateCount();
    }

    private void takePhoto() {
        Permissions.applyPermissions(this, new CameraCallback(true, "开启相机权限后，才能使用相机功能哦") {
            @Override
            public void onGranted(@NonNull PermResult result) {
                // The name comes from the current time, so each capture gets a new file.
                String fileName = "picker_" + System.currentTimeMillis() + ".jpg";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cameraFile = null;
                    // Creates the MediaStore row before capture. If the capture is cancelled,
                    // onActivityResult deletes the row.
                    cameraUri = MediaHelper.insertImageQ(PhotoPickerActivity.this, fileName, Environment.DIRECTORY_DCIM);
                } else {
                    // Shared through the app's file provider (the one the update download uses).
                    cameraFile = new File(getExternalCacheDir(), fileName);
                    cameraUri = FileProvider.getUriForFile(PhotoPickerActivity.this, getPackageName() + ".fileprovider", cameraFile);
                }
                // With no target uri the camera is not started and nothing is shown to the user.
                if (cameraUri == null) return;
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(capture, REQUEST_CAMERA);
            }
        });
    }

    private void updateCount() {
        binding.photoNumNum.setText(String.valueOf(selected.size()));
        // Commit is disabled while nothing is selected.
        binding.titleBar.commit.setEnabled(!selected.isEmpty());
    }

    private void crop(String path) {
        // Content uri strings are parsed as they are; plain paths become file uris. The output
        // goes to a time-named file in the app's cache.
        Uri source = path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        UCrop.of(source, Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")))
                .start(this);
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // Only on Q and later, where the row was created before the capture, does a cancelled
            // capture leave something to delete.
            if (resultCode != RESULT_OK && cameraFile == null && cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
            }
            if (resultCode != RESULT_OK || cameraUri == null) return;
            // A file path before Q and a content uri string from Q on, matching the two forms that
            // query produces.
            String path = cameraFile != null ? cameraFile.getAbsolutePath() : cameraUri.toString();
            if (onlyCrop) {
                crop(path);
            } else {
                // In multi mode the capture is appended to the current selection, so two picked
                // plus one capture returns three paths. The guard in onPhotoClick keeps this
                // within maxNum.
                ArrayList<String> one = multi ? new ArrayList<>(selected) : new ArrayList<>();
                one.add(path);
                returnResult(one);
            }
            return;
        }
        // Crop and preview results without data are ignored, so the selection stays as it was.
        if (data == null) return;
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri output = UCrop.getOutput(data);
            if (output == null) return;
            ArrayList<String> paths = new ArrayList<>();
            // The path of the cropped cache file, not a content uri.
            paths.add(output.getPath());
            // The cropper's extras (its output uri) go back along with the path list.
            data.putStringArrayListExtra(KEY_RESULT, paths);
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == PreviewActivity.RQ_CODE) {
            ArrayList<String> previewed = data.getStringArrayListExtra(PreviewActivity.KEY_PHOTO);
            // The returned list replaces the selection even when the preview did not end with
            // RESULT_OK. Only RESULT_OK returns the result at once.
            if (previewed != null) {
                selected.clear();
                selected.addAll(previewed);
                adapter.notifyDataSetChanged();
                updateCount();
            }
            if (resultCode == RESULT_OK) {
                returnResult(selected);
            }
        }
    }
}
