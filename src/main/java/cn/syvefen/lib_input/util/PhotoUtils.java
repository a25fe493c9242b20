/*
 * Builds an in-memory gallery index from MediaStore. getAllPhotoFolder scans images into a map
 * keyed by parent directory path, also adding every accepted item to a shared 相机胶卷 entry, then can
 * hand the map to getVideoFile, which adds mp4 videos the same way and re-sorts every list newest
 * first. getAllVideoFile returns a flat sorted video list instead. When a flag read once at class
 * load is set, stored paths become content URI strings, while folder keys still come from file
 * system paths. The remaining methods are small checks on a Photo or an image file.
 */
package cn.syvefen.lib_input.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.bean.VideoEntity;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.lib.basic.utils.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import logging.Logger2;


public class PhotoUtils {
    /**
     * Set once in the static block below; when true, each Photo and VideoEntity gets a content URI
     * string built from the row id in place of its file path.
     */
    private static boolean isQMore = false;
    private static final String imageSelections = MediaStore.Images.Media.SIZE + ">0  and ";
    /**
     * Prefix for video queries; with "mime_type=?" appended it reads "_size>0  and mime_type=?",
     * bound to video/mp4 below.
     */
    private static final String videoSelections = MediaStore.Video.Media.SIZE + ">0  and ";
    /**
     * Minimum size in bytes; images are measured on disk with File.length(), videos by the
     * MediaStore SIZE column, and anything smaller is skipped.
     */
    private static final int sMinSize = 2048;
    static{
        isQMore = MediaUtils.checkAndroidQ();
    }
    /**
     * Returns a map from directory absolute path to folder plus the 相机胶卷 entry; each Photo object
     * is shared by its directory list and that entry. With needVideo false the lists keep the
     * query's newest-first order; with true, getVideoFile adds videos and may re-sort.
     */
    public static Map<String, PhotoFolder> getAllPhotoFolder(Context context, boolean needVideo) {
        // 扫描图片
        Map<String, PhotoFolder> photoFolderMap = new HashMap<>();
        // 获取所有图片
        PhotoFolder cameraFolder = new PhotoFolder();
        cameraFolder.setName("相机胶卷");
        cameraFolder.setDirPath("相机胶卷");
        cameraFolder.setPhotoList(new ArrayList<Photo>());
        // Put in first so the later get("相机胶卷") calls find it; directory keys are absolute paths
        // starting with a slash, so they cannot collide with this key.
        photoFolderMap.put("相机胶卷", cameraFolder);
        String[] columns = {"_id", "bucket_display_name", "_data", "date_modified", "orientation", "_size",
                "datetaken", "mime_type", "width", "height"};
        Cursor mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, MediaStore.Images.Media.SIZE + ">0 ", null, Build.VERSION.SDK_INT>28 ? MediaStore.Images.Media.DATE_MODIFIED+" DESC": MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (mCursor != null) {
            // Indices are resolved once before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if the provider lacks a requested column.
            int indexAlbum = mCursor.getColumnIndexOrThrow(columns[1]);
            int dataDate = mCursor.getColumnIndexOrThrow(columns[3]);
            int size = mCursor.getColumnIndexOrThrow(columns[5]);
            int indexId = mCursor.getColumnIndexOrThrow(columns[0]);
            int pathIndex = mCursor.getColumnIndexOrThrow(columns[2]);
            int mineType = mCursor.getColumnIndexOrThrow(columns[7]);
            int widthIndex = mCursor.getColumnIndexOrThrow(columns[8]);
            int heightIndex = mCursor.getColumnIndexOrThrow(columns[9]);
            while (mCursor.moveToNext()) {
                String name = mCursor.getString(indexAlbum);
                long data = mCursor.getLong(dataDate);
                String path = mCursor.getString(pathIndex);
                long imageSize = mCursor.getLong(size);
                long id = mCursor.getLong(indexId);
                String minType = mCursor.getString(mineType);
                int width = mCursor.getInt(widthIndex);
                int height = mCursor.getInt(heightIndex);
                // Rows with no path, or whose file on disk is missing or under 2048 bytes, are
                // dropped; File.length() returns 0 for a missing file.
                if (path == null || new File(path).length() < sMinSize) continue;
                if (path.length() < 1) continue;
                File file1 = new File(path);
                File parent = file1.getParentFile();
                if (parent == null) continue;
                // The key is taken from the real path before the swap below, so photos still group
                // by directory, e.g. /storage/emulated/0/DCIM/Camera, even when they store a URI.
                String key = parent.getAbsolutePath();
                if (isQMore){
                    path = getRealImagePath(id+"");
                }
                // A known directory just gains the photo; otherwise a new folder is created and
                // named from bucket_display_name. Either way the photo also goes into 相机胶卷.
                if (photoFolderMap.containsKey(key)) {
                    Photo photo = new Photo(path);
                    photo.setType(MediaType.IMAGE);
                    photo.setData(data);
                    photo.setSize(imageSize);
                    photo.setMineType(minType);
                    photo.setWidth(width);
                    photo.setHeight(height);
                    photoFolderMap.get(key).getPhotoList().add(photo);
                    photoFolderMap.get("相机胶卷").getPhotoList().add(photo);
                } else {
                    PhotoFolder photoFolder = new PhotoFolder();
                    List<Photo> photoList = new ArrayList<>();
                    Photo photo = new Photo(path);
                    photo.setMineType(minType);
                    photo.setType(MediaType.IMAGE);
                    photo.setData(data);
                    photo.setSize(imageSize);
                    photo.setWidth(width);
                    photo.setHeight(height);
                    photoList.add(photo);
                    photoFolder.setPhotoList(photoList);
                    photoFolder.setDirPath(key);
                    photoFolder.setName(name);
                    photoFolderMap.put(key, photoFolder);
                    photoFolderMap.get("相机胶卷").getPhotoList().add(photo);
                }
            }
        }
        // Closed before the video pass, which opens its own cursor.
        if (mCursor != null){
            mCursor.close();
        }
        if (!needVideo){
            return photoFolderMap;
        }else{
            return getVideoFile(context, photoFolderMap);
        }
    }

    private static String getRealImagePath(String split) {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                .buildUpon().appendPath(String.valueOf(split)).build().toString();
    }
    private static String getRealVideoPath(String split) {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                .buildUpon().appendPath(String.valueOf(split)).build().toString();
    }
    /**
     * Adds mp4 videos of at least 2048 bytes into the given map, grouping by the parent of the
     * DATA path, naming new folders by bucket name, and returns the same map instance. Lists are
     * re-sorted only when the query returns at least one row.
     */
    private static Map<String, PhotoFolder> getVideoFile(Context context, Map<String, PhotoFolder> allPhotoMap){
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                videoSelections+"mime_type=?", new String[]{"video/mp4"}, MediaStore.Video.Media.DISPLAY_NAME);
        // moveToFirst is false for an empty cursor, which skips both the loop and the sort,
        // leaving image lists in query order.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // 视频ID:MediaStore.Video.Media._ID
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                // 视频名称：MediaStore.Video.Media.TITLE
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                // 视频路径：MediaStore.Video.Media.DATA
                String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // 添加时间：MediaStore.Video.Media.DATE_ADDED
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                // 视频时长：MediaStore.Video.Media.DURATION
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // 视频大小：MediaStore.Video.Media.SIZE
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                // The size is read as a long, so files over 2 GB do not wrap around.
                if (size < sMinSize) continue;
                // 视频所在相册名：MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                String albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                // The File is built from the real path before the URI swap on Q and later, so its
                // parent is the video's directory.
                File file = new File(url != null ? url : getRealVideoPath(id + ""));
                if (isQMore){
                    url = getRealVideoPath(id+"");
                }

                VideoEntity info = new VideoEntity();
                info.ID = id;
                info.title = title;
                info.filePath = url;
                info.duration = duration;
                info.size = (int) size;
                info.date = date;
                info.buckName = albumName;
                if (!TextUtils.isEmpty(albumName) && albumName.contains("SenseMeEffects")) {
                    Logger2.d("path : " + date + " duration : " + duration);
                }
                if (url.contains("20190422")) {
                    Logger2.d("date : " + date + " duration : " + duration);
                }

                // A video in a directory that already holds images joins that folder, so one
                // folder can mix both types.
                File parent = file.getParentFile();
                if (parent == null) continue;
                String key = parent.getAbsolutePath();
                if (allPhotoMap.containsKey(key)) {
                    Photo photo1 = new Photo(url);
                    photo1.setType(MediaType.VIDEO);
                    photo1.setData(date);
                    photo1.setVideoEntity(info);
                    allPhotoMap.get(key).getPhotoList().add(photo1);
                    allPhotoMap.get("相机胶卷").getPhotoList().add(photo1);
                } else {
                    PhotoFolder photoFolder = new PhotoFolder();
                    List<Photo> photoList = new ArrayList<>();
                    Photo photo1 = new Photo(url);
                    photo1.setType(MediaType.VIDEO);
                    photo1.setVideoEntity(info);
                    photo1.setData(date);
                    photoList.add(photo1);
                    photoFolder.setPhotoList(photoList);
                    photoFolder.setDirPath(key);
                    photoFolder.setName(info.buckName);
                    allPhotoMap.put(key, photoFolder);
                    allPhotoMap.get("相机胶卷").getPhotoList().add(photo1);
                }
            } while (cursor.moveToNext());
            // Every list, 相机胶卷 included, is sorted newest first by getData, so images
            // (date_modified) and videos (date_added) interleave by time; above API 25 List.sort
            // with a reversed comparator is used, otherwise FileComparator, giving the same order.
            // Any exception from sorting is swallowed and leaves lists in insertion order.
            try {
                if (Build.VERSION.SDK_INT > 25) {
                    for (String key : allPhotoMap.keySet()) {
                        allPhotoMap.get(key).getPhotoList().sort(Comparator.comparingLong(Photo::getData).reversed());
                    }
                }else{
                    for (String key : allPhotoMap.keySet()) {
                        Collections.sort(allPhotoMap.get(key).getPhotoList(), new FileComparator());
                    }
                }

            } catch (Exception e) {
            }

        }
        if (cursor != null){
            cursor.close();
        }
        return allPhotoMap;
    }

    /**
     * True only for a VIDEO with a VideoEntity whose duration exceeds 15999; MediaStore durations
     * are milliseconds, so 16000 (16 s) counts as long and 15999 does not.
     */
    public static boolean isLongVideo(Photo photo){
        return photo.getType()== MediaType.VIDEO && photo.getVideoEntity()!=null
                && photo.getVideoEntity().duration>15999;
    }

    /**
     * Flat list of mp4 videos of at least 2048 bytes, with the same filters and URI swap as
     * getVideoFile but no folders; the query's DISPLAY_NAME order is replaced by newest-first
     * DATE_ADDED order. A null or empty cursor yields an empty list.
     */
    public static List<Photo> getAllVideoFile(Context context) {
        List<Photo> all = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                videoSelections + "mime_type=?", new String[]{"video/mp4"}, MediaStore.Video.Media.DISPLAY_NAME);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // 视频ID:MediaStore.Video.Media._ID
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                // 视频名称：MediaStore.Video.Media.TITLE
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                // 视频路径：MediaStore.Video.Media.DATA
                String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // 视频大小：MediaStore.Video.Media.SIZE
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                if (size < sMinSize) {
                    continue;
                }
                // 视频所在相册名：MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                String albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                if (isQMore) {
                    url = getRealVideoPath(id + "");
                }
                VideoEntity info = new VideoEntity();
                info.ID = id;
                info.title = title;
                info.filePath = url;
                info.duration = duration;
                info.size = (int) size;
                info.date = date;
                info.buckName = albumName;
                Photo photo = new Photo(url);
                photo.setType(MediaType.VIDEO);
                photo.setData(date);
                // Unlike getVideoFile, the Photo here also carries the byte size.
                photo.setSize(size);

                photo.setVideoEntity(info);
                all.add(photo);
            } while (cursor.moveToNext());
            try {
                Collections.sort(all, new FileComparator());
            } catch (Exception e) {
            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return all;
    }
    /**
     * Sorts in descending order of getData. Equal dates compare as 0.
     */
    public static class FileComparator implements java.util.Comparator<Photo> {
        /**
         * Uses explicit comparisons rather than subtraction; e.g. dates 200 and 100 give -1, so
         * 200 sorts first.
         */
        @Override
        public int compare(Photo o1, Photo o2) {
            if (o1.getData() > o2.getData()) {
                return -1;
            } else if (o1.getData() < o2.getData()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Case-insensitive substring match on the MIME type, so image/GIF matches too; a null MIME
     * type gives false.
     */
    public static boolean isGif(Photo data) {
        return data.getMineType() != null && data.getMineType().toLowerCase().contains("gif");
    }
    
    /**
     * Same match as isGif, for heic.
     */
    public static boolean isHeic(Photo data) {
        return data.getMineType() != null && data.getMineType().toLowerCase().contains("heic");
    }
    
    /**
     * inJustDecodeBounds makes BitmapFactory read only the image header, so no pixel memory is
     * allocated and decodeFile returns null; if the file cannot be decoded the returned width and
     * height are -1.
     */
    public static int[] getImageWidthHeight(String path){
    	BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
