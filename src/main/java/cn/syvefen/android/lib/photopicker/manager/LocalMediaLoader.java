/*
 * Queries the device MediaStore for the newest images and videos and turns at most 20 rows into
 * Photo objects. The selection pairs the two media-type arguments with a duration range. That
 * range is built from the AlbumConfig that PhotoPickerManager held when this loader was
 * constructed. Rows come back by descending ID. getInstance caches one loader built with the
 * application context. On Android Q and later, each item's path is a content URI built from its
 * row ID rather than the file path column.
 */
package cn.syvefen.android.lib.photopicker.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.bean.VideoEntity;
import cn.syvefen.android.lib.photopicker.utils.PictureMimeType;
import cn.syvefen.android.lib.photopicker.utils.SdkVersionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalMediaLoader {

    private static LocalMediaLoader instance;
    private Context mContext;
    private boolean isAndroidQ;
    /**
     * The external Files table covers both images and videos, so a single query returns both
     * kinds.
     */
    private final static Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    private final static String ORDER_BY = MediaStore.Files.FileColumns._ID + " DESC";
    private final static String NOT_GIF = "!='image/gif'";
    /**
     * getRecentMedia looks up columns by their position in this array (PROJECTION[0] to
     * PROJECTION[6]), so reordering entries changes which column each field reads.
     */
    private final static String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.BUCKET_ID,
    };
    /**
     * Binds the two placeholders in getSelection in order: the image type goes to the first and
     * the video type to the second, and only the second carries the duration clause.
     */
    private final static String[] SELECTION_ALL_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
    };


    private final AlbumConfig photoPickerConfig;
    /**
     * A max of 0 means no bound, and a config max caps it further. Example: with query 0/0 and
     * config min 0 and max 15000, the result is "0 < duration and duration <= 15000". With config
     * min 3000, the lower bound becomes inclusive: "3000 <= duration and duration <= 15000".
     */
    private String getDurationCondition(long queryMaxDuration, long queryMinDuration) {
        long maxS = queryMaxDuration == 0 ? Long.MAX_VALUE : queryMaxDuration;
        if (photoPickerConfig.getVideoMaxDuration()!= 0) {
            maxS = Math.min(maxS, photoPickerConfig.getVideoMaxDuration());
        }
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d",
                Math.max(queryMinDuration, photoPickerConfig.getVideoMinDuration()),
                Math.max(queryMinDuration, photoPickerConfig.getVideoMinDuration()) == 0 ? "" : "=",
                maxS);
    }

    public LocalMediaLoader(Context context) {
        this.mContext = context;
        isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
        // The config reference is read once here. A later setPhotoPickerConfig on the manager does
        // not reach a loader that already exists.
        photoPickerConfig = PhotoPickerManager.instance().getPhotoPickerConfig();
    }


    public static LocalMediaLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalMediaLoader.class) {
                if (instance == null) {
                    instance = new LocalMediaLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    private String getSelection() {
        String durationCondition = getDurationCondition(0, 0);
        // AND binds tighter than OR in SQL, so this reads as "image, or (video within the duration
        // range)", and then every row also needs a positive size.
        return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
                + durationCondition + ")"
                + " AND " + MediaStore.MediaColumns.SIZE + ">0";
    }

    /**
     * 获取Android Q及以上的content路径
     */
    private String getRealPathAndroid_Q(long id) {
        // Appends the row ID as the last path segment of the external Files URI. For example, id
        // 42 gives that URI followed by "/42".
        return QUERY_URI
                .buildUpon()
                .appendPath(String.valueOf(id))
                .build().toString();
    }

    /**
     * Returns up to 20 items, newest first. It returns an empty list when the cursor has no rows,
     * and null when the query returns no cursor or any step throws.
     */
    public List<Photo> getRecentMedia() {
        Cursor data = this.mContext.getContentResolver().query(QUERY_URI, PROJECTION,
                getSelection(),
                SELECTION_ALL_ARGS, ORDER_BY);
        try {
            if (data !=null) {
                List<Photo> photos = new ArrayList<>();
                if (data.getCount() > 0) {
                    int idIndex = data.getColumnIndexOrThrow(PROJECTION[0]);
                    int pathIndex = data.getColumnIndexOrThrow(PROJECTION[1]);
                    int mimeTypeIndex = data.getColumnIndexOrThrow(PROJECTION[2]);
                    int widthIndex = data.getColumnIndexOrThrow(PROJECTION[3]);
                    int heightIndex = data.getColumnIndexOrThrow(PROJECTION[4]);
                    int durationIndex = data.getColumnIndexOrThrow(PROJECTION[5]);
                    int sizeIndex = data.getColumnIndexOrThrow(PROJECTION[6]);

                    data.moveToFirst();
                    do {
                        // The cap is checked before each row is read, so skipped rows never count
                        // toward the 20.
                        if (photos.size() >= 20) {
                            return photos;
                        }
                        long id = data.getLong(idIndex);
                        String absolutePath = data.getString(pathIndex);
                        // On Q and later the content URI replaces the file path, but the raw path
                        // is still kept below for MIME lookup.
                        String path = isAndroidQ ? getRealPathAndroid_Q(id) : absolutePath;
                        String mineType = data.getString(mimeTypeIndex);
                        // An empty MIME type is treated as a JPEG image.
                        mineType = TextUtils.isEmpty(mineType) ? "image/jpeg" : mineType;
                        // A wildcard image type is resolved from the file name. A content URI has
                        // no usable extension, so the absolute path is used in that case.
                        if (mineType.endsWith("image/*")) {
                            if (PictureMimeType.isContent(path)) {
                                mineType = PictureMimeType.getImageMimeType(absolutePath);
                            } else {
                                mineType = PictureMimeType.getImageMimeType(path);
                            }
                        }
                        int width = data.getInt(widthIndex);
                        int height = data.getInt(heightIndex);

                        long duration = data.getLong(durationIndex); //ms
                        long size = data.getLong(sizeIndex);
                        // Integer division makes the limit 16 whole seconds. For example, 15999 ms
                        // gives 15 and is kept, while 16000 ms gives 16 and is skipped.
                        // Zero-length or empty videos are dropped too, on top of the SQL duration
                        // filter.
                        if (PictureMimeType.isHasVideo(mineType) && (duration == 0 || duration / 1000L > 15 || size<=0)) {
                            continue;
                        }
                        // A row whose type is neither image nor video is neither added nor
                        // counted.
                        if (PictureMimeType.isHasImage(mineType)) {
                            Photo photo = new Photo(path);
                            photo.setType(MediaType.IMAGE);
                            photo.setSize(size);
                            photo.setMineType(mineType);
                            photo.setWidth(width);
                            photo.setHeight(height);
                            photos.add(photo);
                        } else if (PictureMimeType.isHasVideo(mineType)) {
                            VideoEntity videoEntity = new VideoEntity();
                            videoEntity.ID = (int) id;
                            videoEntity.filePath = path;
                            videoEntity.duration = (int) duration;
                            videoEntity.size = (int) size;
                            Photo photo = new Photo(path);
                            photo.setType(MediaType.VIDEO);
                            photo.setVideoEntity(videoEntity);
                            photos.add(photo);
                        }
                    } while (data.moveToNext());
                }
                return photos;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs on every exit, including the early return at the 20-item cap, so the cursor is
            // closed on each path.
            if (data != null){
                if (!data.isClosed()){
                    data.close();
                }
            }
        }
        return null;
    }

}
