/*
 * Queries the device MediaStore for images, videos and audio and turns each accepted row into a
 * Photo bean, either as flat lists or grouped into PhotoFolder entries keyed by absolute parent
 * directory path. Each grouping method seeds its map with one aggregate entry under a fixed key,
 * then adds every accepted item both to its directory folder and to that aggregate, so the two
 * lists share the same Photo objects. getAllPhotoFolder passes its image map on to getVideoFile,
 * and getRecentPhotos passes its partial list on to getRecentVideoFile, so videos land after
 * images in the same container. Three small helpers build content URIs from row ids, and the
 * static predicates classify Photo objects that already exist.
 */
package cn.syvefen.android.lib.photopicker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.AudioEntity;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.bean.VideoEntity;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于获取本地读取图片及视频的工具类
 */
public class PhotoUtils {

    /**
     * Minimum byte size for items kept by getAllPhotoFolder and getVideoFile. The checks use size
     * < sMinSize, so a 2047-byte file is dropped and a 2048-byte file is kept.
     */
    private static final int sMinSize = 2048;
    /**
     * Selection prefix that ends in " and ", so a further condition must be appended before it
     * forms a complete WHERE clause.
     */
    private static final String imageSelections = MediaStore.MediaColumns.SIZE + ">0 " + " and ";
    /**
     * Same text as imageSelections. getAllVideoFile appends a MIME_TYPE=? test to it, so the query
     * keeps only rows with a positive size and the bound MIME type.
     */
    private static final String videoSelections = MediaStore.MediaColumns.SIZE + ">0 " + " and ";

    /**
     * 获取最近 20 图
     *
     * @param context
     * @return
     */
    public static List<Photo> getRecentPhotos(Context context) {
        // Collects at most 20 items. Images come first, and getRecentVideoFile appends videos only
        // when fewer than 20 images were accepted.
        List<Photo> imageList = new ArrayList<>();
        String[] projImage = {MediaStore.Images.Media._ID
                , MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                , MediaStore.Images.Media.DATA
                , MediaStore.Images.Media.DATE_MODIFIED
                , MediaStore.Images.Media.ORIENTATION
                , MediaStore.Images.Media.SIZE
                , MediaStore.Images.Media.DATE_TAKEN
                , MediaStore.Images.Media.MIME_TYPE
                , MediaStore.Images.Media.WIDTH
                , MediaStore.Images.Media.HEIGHT};
        // Only rows with a positive size are returned, newest first: by DATE_MODIFIED above API 28
        // and by DATE_TAKEN otherwise. The date stored on each Photo is still DATE_MODIFIED, so on
        // older levels the stored dates need not be in order.
        Cursor mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                , projImage
                , MediaStore.Images.Media.SIZE + " > 0"
                , null
                ,  Build.VERSION.SDK_INT > 28 ? MediaStore.Images.Media.DATE_MODIFIED + " DESC" : MediaStore.Images.Media.DATE_TAKEN + " DESC");

        if (mCursor != null) {
            // Indexes are resolved once from positions in projImage, and getColumnIndexOrThrow
            // throws IllegalArgumentException for an absent column. The array order and these
            // positional lookups must therefore change together.
            int mDateModifiedIndex = mCursor.getColumnIndexOrThrow(projImage[3]);
            int mSizeIndex = mCursor.getColumnIndexOrThrow(projImage[5]);
            int idColumn = mCursor.getColumnIndexOrThrow(projImage[0]);
            int mColumnIndex = mCursor.getColumnIndexOrThrow(projImage[2]);
            int mimeTypeIndex = mCursor.getColumnIndexOrThrow(projImage[7]);
            int widthIndex = mCursor.getColumnIndexOrThrow(projImage[8]);
            int heightIndex = mCursor.getColumnIndexOrThrow(projImage[9]);
            while (mCursor.moveToNext()) {
                // The cap is checked before a row is read, so the loop stops right after the 20th
                // accepted image. Rows skipped below do not count toward the cap.
                if (imageList.size() >= 20){
                    break;
                }
                long date = mCursor.getLong(mDateModifiedIndex);
                String filePath = mCursor.getString(mColumnIndex);
                long size = mCursor.getLong(mSizeIndex);
                long id = mCursor.getLong(idColumn);
                String mimeType = mCursor.getString(mimeTypeIndex);
                int width = mCursor.getInt(widthIndex);
                int height = mCursor.getInt(heightIndex);
                // Rows with a null or empty path are skipped. So are paths with no parent
                // directory, such as a bare file name. Neither kind uses up a slot.
                if (filePath == null || filePath.length() < 1) {
                    continue;
                }
                File parentFile = new File(filePath).getParentFile();
                if (parentFile == null){
                    continue;
                }
                // The content URI comes from the row id: id 42 gives the images external content
                // URI with /42 appended. The Photo keeps both the file path and this URI.
                String uri = getRealImagePath(id + "");
                Photo photo = new Photo(filePath, uri);
                // Item type 0 marks images. The video paths in this class use 1 and the audio path
                // uses 2.
                photo.setItemType(0);
                photo.setType(MediaType.IMAGE);
                photo.setDate(date);
                photo.setSize(size);
                photo.setMineType(mimeType);
                photo.setWidth(width);
                photo.setHeight(height);
                imageList.add(photo);
            }
        }
        if (mCursor != null){
            mCursor.close();
        }

        // With 20 images already collected, the video query never runs.
        if (imageList.size() >= 20){
            return imageList;
        }

        // getRecentVideoFile appends to this same list and returns it, so its 20-item cap counts
        // the images already present.
        imageList = getRecentVideoFile(context, imageList);
        return imageList;
    }


    /**
     * 获取所有相册
     *
     * @param context
     * @param showVideo 是否显示视频
     * @return
     */
    public static Map<String, PhotoFolder> getAllPhotoFolder(Context context, boolean showVideo, boolean filterGif) {
        //扫描图片
        Map<String, PhotoFolder> photoFolderMap = new HashMap<>();
        // The aggregate is put in the map before the scan, so the get("相机胶卷") calls below always
        // find a folder. Its key and display name are the same literal.
        PhotoFolder cameraVolume = new PhotoFolder();
        cameraVolume.setName("相机胶卷");
        cameraVolume.setDirPath("相机胶卷");
        cameraVolume.setPhotoList(new ArrayList<>());
        photoFolderMap.put("相机胶卷", cameraVolume);
        String[] projImage = {MediaStore.Images.Media._ID
                , MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                , MediaStore.Images.Media.DATA
                , MediaStore.Images.Media.DATE_MODIFIED
                , MediaStore.Images.Media.ORIENTATION
                , MediaStore.Images.Media.SIZE
                , MediaStore.Images.Media.DATE_TAKEN
                , MediaStore.Images.Media.MIME_TYPE
                , MediaStore.Images.Media.WIDTH
                , MediaStore.Images.Media.HEIGHT};
        // Rows are ordered the same way as in getRecentPhotos, so folder lists fill in
        // newest-first order. Any later re-sort happens only inside getVideoFile.
        Cursor mCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                , projImage
                , MediaStore.Images.Media.SIZE + ">0 "
                , null
                ,  Build.VERSION.SDK_INT > 28 ? MediaStore.Images.Media.DATE_MODIFIED + " DESC" : MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (mCursor != null) {
            int nameIndex = mCursor.getColumnIndexOrThrow(projImage[1]);
            int mDateModifiedIndex = mCursor.getColumnIndexOrThrow(projImage[3]);
            int mColumnIndex = mCursor.getColumnIndexOrThrow(projImage[2]);
            int mSizeIndex = mCursor.getColumnIndexOrThrow(projImage[5]);
            int idColumn = mCursor.getColumnIndexOrThrow(projImage[0]);
            int mimeTypeIndex = mCursor.getColumnIndexOrThrow(projImage[7]);
            int widthIndex = mCursor.getColumnIndexOrThrow(projImage[8]);
            int heightIndex = mCursor.getColumnIndexOrThrow(projImage[9]);
            while (mCursor.moveToNext()) {
                String name = mCursor.getString(nameIndex);
                long date = mCursor.getLong(mDateModifiedIndex);
                String filePath = mCursor.getString(mColumnIndex);
                long size = mCursor.getLong(mSizeIndex);
                long id = mCursor.getLong(idColumn);
                String mimeType = mCursor.getString(mimeTypeIndex);
                int width = mCursor.getInt(widthIndex);
                int height = mCursor.getInt(heightIndex);
                // Rows without a bucket name are dropped before any other check, so they are not
                // reported to analytics even when their path is empty.
                if (TextUtils.isEmpty(name))continue;
                // GIFs are skipped when filterGif is false and kept when it is true. isGif matches
                // any MIME type containing "gif", ignoring case.
                if (!filterGif && isGif(mimeType)) {
                    continue;
                }
                // A null or empty path is reported as a "PhotoPath" event on RingAnalyticsV2,
                // carrying that value, before the row is skipped.
                if (TextUtils.isEmpty(filePath)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("path", filePath);
                    RingAnalyticsV2.getInstance().onEvent("pef", "PhotoPath", map);
                    continue;
                }
                File parentFile = new File(filePath).getParentFile();
                if (parentFile == null){
                    continue;
                }
                // Folders are keyed by absolute parent path, so two directories with the same
                // bucket name get separate entries. Each entry takes the bucket name of the first
                // image found in it.
                String dirPath = parentFile.getAbsolutePath();
                String uri = getRealImagePath(id + "");
                // Small files never reach any folder. For example, a 1500-byte image is dropped
                // here even though the query accepted its positive size.
                if (size< sMinSize){
                    continue;
                }
                // An existing directory gets the new Photo appended; otherwise a folder is created
                // with this row's bucket name and path. In both branches the same Photo object is
                // also added to the aggregate list.
                if (photoFolderMap.containsKey(dirPath)) {
                    Photo photo = new Photo(filePath, uri);
                    photo.setItemType(0);
                    photo.setType(MediaType.IMAGE);
                    photo.setDate(date);
                    photo.setSize(size);
                    photo.setMineType(mimeType);
                    photo.setWidth(width);
                    photo.setHeight(height);
                    photoFolderMap.get(dirPath).getPhotoList().add(photo);
                    photoFolderMap.get("相机胶卷").getPhotoList().add(photo);
                } else {
                    PhotoFolder photoFolder = new PhotoFolder();
                    List<Photo> photoList = new ArrayList<>();
                    Photo photo = new Photo(filePath, uri);
                    photo.setItemType(0);
                    photo.setMineType(mimeType);
                    photo.setType(MediaType.IMAGE);
                    photo.setDate(date);
                    photo.setSize(size);
                    photo.setWidth(width);
                    photo.setHeight(height);
                    photoList.add(photo);
                    photoFolder.setPhotoList(photoList);
                    photoFolder.setDirPath(dirPath);
                    photoFolder.setName(name);
                    photoFolderMap.put(dirPath, photoFolder);
                    photoFolderMap.get("相机胶卷").getPhotoList().add(photo);
                }
            }
        }
        if (mCursor != null) {
            mCursor.close();
        }

        // getVideoFile merges videos into this same map, adding to existing directory folders and
        // to the aggregate. When it finds any video rows, it also re-sorts every list in the map
        // by date.
        if (showVideo) {
            photoFolderMap = getVideoFile(context, photoFolderMap);
        }

        return photoFolderMap;
    }

    /**
     * 获取所有视频文件
     *
     * @param context
     * @return
     */
    public static List<Photo> getAllVideoFile(Context context) {
        //扫描视频
        List<Photo> mVideoFileList = new ArrayList<>();
        // A null projection returns all columns. The selection keeps mp4 rows with a positive
        // size, ordered by display name until the date sort below.
        Cursor mCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                , null
                , videoSelections + MediaStore.MediaColumns.MIME_TYPE + "=?"
                , new String[]{"video/mp4"}
                , MediaStore.Video.VideoColumns.DISPLAY_NAME);

        // moveToFirst returns false for an empty cursor, so an empty result skips the loop and
        // returns an empty list.
        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                int id = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String BucketName = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                //视频的文件地址
                String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // DATE_ADDED, not DATE_MODIFIED, is the date stored here, so it drives the
                // FileComparator sort below.
                long date = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                // The long size is narrowed to int. A value above Integer.MAX_VALUE wraps, so
                // 3,000,000,000 becomes -1,294,967,296 in both the VideoEntity and the Photo.
                int size = (int) mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                //视频名字
                String name = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                //视频时长
                int duration = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                String uri = getRealVideoPath(id + "");

                // VideoEntity repeats the row's fields, including the bucket name and the duration
                // in milliseconds. It is attached to the Photo so later checks such as isLongVideo
                // can read the duration.
                VideoEntity video = new VideoEntity();
                video.ID = id;
                video.title = name;
                video.filePath = path;
                video.fileUri = uri;
                video.duration = duration;
                video.size = size;
                video.date = date;
                video.buckName = BucketName;

                Photo photo = new Photo(path, uri);
                photo.setItemType(1);
                photo.setType(MediaType.VIDEO);
                photo.setDate(date);
                photo.setSize(size);
                photo.setVideoEntity(video);
                mVideoFileList.add(photo);
            } while (mCursor.moveToNext());
            try {
                // FileComparator reorders the list newest first. Any exception from the sort is
                // swallowed, and the list keeps whatever order it had reached.
                Collections.sort(mVideoFileList, new FileComparator());
            } catch (Exception e) {
            }
        }
        if (mCursor != null) mCursor.close();
        return mVideoFileList;
    }


    /**
     * This passes a fresh map holding only an empty "相机胶卷" entry. getVideoFile appends to that
     * key for each accepted video.
     */
    public static Map<String, PhotoFolder> getAllVideoFolder(Context context) {
        Map<String, PhotoFolder> photoFolderMap = new HashMap<>();
        PhotoFolder cameraVolume = new PhotoFolder();
        cameraVolume.setName("相机胶卷");
        cameraVolume.setDirPath("相机胶卷");
        cameraVolume.setPhotoList(new ArrayList<>());
        photoFolderMap.put("相机胶卷", cameraVolume);
        // The result holds only video folders plus the aggregate. With no qualifying videos it
        // holds just the empty aggregate, and no sort runs.
        return getVideoFile(context, photoFolderMap);
    }

    /**
     * 获取最近 20 条视频
     *
     * @param context
     * @param imageList
     * @return
     */
    private static List<Photo> getRecentVideoFile(Context context, List<Photo> imageList) {
        // Unlike getAllVideoFile, no MIME filter is applied, so any video with a positive size
        // qualifies. Rows come in display-name order, not date order.
        Cursor mCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                , null
                , MediaStore.MediaColumns.SIZE + " >0"
                , null
                , MediaStore.Video.VideoColumns.DISPLAY_NAME);

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                // The cap counts the images passed in plus the videos added so far. The isEmpty
                // guard lets an empty list skip the size test, which it would pass anyway.
                if (!ListUtils.isEmpty(imageList) && imageList.size() >= 20){
                    break;
                }
                int id = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                //视频名字
                String name = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                //视频的文件地址
                String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long date = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                int duration = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                int size = (int) mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                String BucketName = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                // Integer division truncates, so 15999 ms gives 15 and is kept, while 16000 ms
                // gives 16 and is skipped. In a do-while, continue jumps to the moveToNext
                // condition, so skipping still advances the cursor.
                int imageTime = (duration / 1000);
                if (imageTime > 15) {
                    continue;
                }

                String uri = getRealVideoPath(id + "");
                VideoEntity video = new VideoEntity();
                video.ID = id;
                video.title = name;
                video.filePath = path;
                video.fileUri = uri;
                video.duration = duration;
                video.size = size;
                video.date = date;
                video.buckName = BucketName;

                // A path without a parent directory is skipped after its VideoEntity is built, so
                // that entity is discarded along with the row.
                if (new File(path).getParentFile() == null){
                    continue;
                }
                Photo photo = new Photo(path, uri);
                photo.setItemType(1);
                photo.setType(MediaType.VIDEO);
                photo.setVideoEntity(video);
                photo.setDate(date);
                photo.setSize(size);
                imageList.add(photo);
            } while (mCursor.moveToNext());
        }
        if (mCursor != null) mCursor.close();
        return imageList;
    }

    /**
     * The aggregate must already exist under "相机胶卷", or the get calls throw NullPointerException.
     * After appending, every list in the map is re-sorted newest first, including image folders
     * passed in by getAllPhotoFolder.
     */
    private static Map<String, PhotoFolder> getVideoFile(Context context, Map<String, PhotoFolder> photoFolderMap) {
        ContentResolver resolver = context.getContentResolver();
        // Projection names come from Images.Media but are read back below by Video.Media names.
        // getColumnIndexOrThrow throws IllegalArgumentException for any name the cursor lacks.
        String[] proj = {MediaStore.Images.Media._ID
                , MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                , MediaStore.Images.Media.DATA
                , MediaStore.Images.Media.DATE_MODIFIED
                , MediaStore.Images.Media.DURATION
                , MediaStore.Images.Media.SIZE
                , MediaStore.Images.Media.DATE_TAKEN
                , MediaStore.Images.Media.MIME_TYPE
                , MediaStore.Images.Media.WIDTH
                , MediaStore.Images.Media.HEIGHT
                , MediaStore.Video.Media.TITLE};
        // Same filter as getAllVideoFile: a positive size and a MIME type equal to video/mp4.
        Cursor mCursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj
                , MediaStore.MediaColumns.SIZE + ">0 " + " and " + MediaStore.MediaColumns.MIME_TYPE + "=?"
                , new String[]{"video/mp4"}
                , MediaStore.Video.VideoColumns.DISPLAY_NAME);
        // The finally block closes the cursor even when reading a row or sorting throws.
        try {
        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                int id = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String name = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String filePath = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // DATE_MODIFIED is used here, while getAllVideoFile and getRangeVideoFiles use
                // DATE_ADDED, so a given video can sort differently depending on which path loaded
                // it.
                long date = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                long size = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                //视频名字
                String title = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                //视频时长
                int duration = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                int width = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                int height = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));

                String uri = getRealVideoPath(id + "");
                VideoEntity video = new VideoEntity();
                video.ID = id;
                video.title = title;
                video.filePath = filePath;
                video.fileUri = uri;
                video.duration = duration;
                video.size = (int) size;
                video.date = date;
                video.buckName = name;

                // The checks run in this order: size below sMinSize, empty bucket name, empty path
                // (reported to analytics), then missing parent directory. Each check discards the
                // VideoEntity built above.
                if (size< sMinSize){
                    continue;
                }
                if (TextUtils.isEmpty(name))continue;
                if (TextUtils.isEmpty(filePath)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("path", filePath);
                    RingAnalyticsV2.getInstance().onEvent("pef", "PhotoPath", map);
                    continue;
                }
                File parentFile = new File(filePath).getParentFile();
                if (parentFile == null){
                    continue;
                }
                String parentPath = parentFile.getAbsolutePath();
                // The map may already hold an image folder keyed by the same absolute path. A
                // video in that directory joins the existing folder and keeps its image-derived
                // name.
                if (photoFolderMap.containsKey(parentPath)) {
                    Photo photo = new Photo(filePath, uri);
                    photo.setItemType(1);
                    photo.setType(MediaType.VIDEO);
                    photo.setDate(date);
                    photo.setSize(size);
                    photo.setWidth(width);
                    photo.setHeight(height);
                    photo.setVideoEntity(video);
                    photoFolderMap.get(parentPath).getPhotoList().add(photo);
                    photoFolderMap.get("相机胶卷").getPhotoList().add(photo);
                } else {
                    PhotoFolder photoFolder = new PhotoFolder();
                    List<Photo> photoList = new ArrayList<>();
                    Photo photo = new Photo(filePath, uri);
                    photo.setItemType(1);
                    photo.setType(MediaType.VIDEO);
                    photo.setVideoEntity(video);
                    photo.setDate(date);
                    photo.setSize(size);
                    photo.setWidth(width);
                    photo.setHeight(height);
                    photoList.add(photo);
                    photoFolder.setPhotoList(photoList);
                    photoFolder.setDirPath(parentPath);
                    photoFolder.setName(name);
                    photoFolderMap.put(parentPath, photoFolder);
                    photoFolderMap.get("相机胶卷").getPhotoList().add(photo);
                }
            } while (mCursor.moveToNext());
            try {
                // Above API 25, List.sort with a reversed comparingLong gives newest first; older
                // levels get the same order from FileComparator. This block runs only when the
                // cursor had rows, so with no videos the image lists keep their query order.
                if (Build.VERSION.SDK_INT > 25){
                    for (String s : photoFolderMap.keySet()) {
                        photoFolderMap.get(s).getPhotoList().sort(Comparator.comparingLong(Photo::getDate).reversed());
                    }
                }else{
                    for (String s : photoFolderMap.keySet()) {
                        Collections.sort(photoFolderMap.get(s).getPhotoList(),new FileComparator());
                    }
                }
            } catch (Exception e) {
            }
        }
        } finally {
        if (mCursor != null) {
            mCursor.close();
        }
        }
        return photoFolderMap;
    }

    /**
     * Builds folders of mp4 videos that fit the duration and size bounds and whose extension
     * matches extNames. They sit under an aggregate keyed "视频", and each list is then sorted
     * newest first.
     */
    public static Map<String, PhotoFolder> getRangeVideoFiles(Context context, long durationMin, long durationMax, List<String> extNames, long maxSize) {
        //扫描视频
        Map<String, PhotoFolder> photoFolderMap = new HashMap<>();
        PhotoFolder cameraVolume = new PhotoFolder();
        cameraVolume.setName("视频");
        cameraVolume.setDirPath("视频");
        cameraVolume.setPhotoList(new ArrayList<>());
        photoFolderMap.put("视频", cameraVolume);
        // A null projection returns every column. The selection keeps mp4 rows with a positive
        // size, in display-name order until the sort below.
        Cursor mCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                , null
                , MediaStore.MediaColumns.SIZE + ">0 " + " and " + MediaStore.MediaColumns.MIME_TYPE + "=?"
                , new String[]{"video/mp4"}
                , MediaStore.Video.VideoColumns.DISPLAY_NAME);

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                int id = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                //视频名字
                String name = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                //视频的文件地址
                String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long date = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                int duration = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long size = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                String BucketName = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String mineType = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                int width = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                int height = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));

                // Every rejection happens before a folder is touched, so a skipped row leaves the
                // map unchanged.
                if (TextUtils.isEmpty(path)) continue;
                // maxSize is compared with the full size. Duration bounds are inclusive on both
                // ends.
                if (size> maxSize){
                    continue;
                }
                if (duration>durationMax || duration<durationMin){
                    continue;
                }
                // lastIndexOf returns -1 when there is no dot and 0 when the only dot leads, so
                // names like "clip" and ".mp4" are both skipped.
                int indexOf = path.lastIndexOf(".");
                if (indexOf<=0){
                    continue;
                }
                // The extension is everything after the last dot, even when that dot belongs to a
                // directory name: "/dir.v1/clip" gives "v1/clip".
                String ext = path.substring(indexOf + 1);
                boolean isInc = false;
                // Matching is a case-insensitive substring test, so "MP4" matches "mp4" and would
                // also match "mp". An empty extNames list accepts nothing.
                for (String extName : extNames) {
                    if (ext.toLowerCase().contains(extName.toLowerCase())){
                        isInc = true;
                        break;
                    }
                }
                if (!isInc) continue;

                String uri = getRealVideoPath(id + "");
                VideoEntity video = new VideoEntity();
                video.ID = id;
                video.title = name;
                video.filePath = path;
                video.fileUri = uri;
                video.duration = duration;
                video.buckName = BucketName;
                video.size = (int) size;
                video.date = date;

                File parentFile = new File(path).getParentFile();
                if (parentFile == null){
                    continue;
                }
                String parentPath = parentFile.getAbsolutePath();
                if (photoFolderMap.containsKey(parentPath)) {
                    Photo photo = new Photo(path, uri);
                    photo.setItemType(1);
                    photo.setType(MediaType.VIDEO);
                    photo.setDate(date);
                    photo.setSize(size);
                    photo.setWidth(width);
                    photo.setHeight(height);
                    photo.setVideoEntity(video);
                    // The folder and its list are null-checked before adding, so a folder without
                    // a list silently skips this Photo.
                    PhotoFolder photoFolder = photoFolderMap.get(parentPath);
                    if (photoFolder != null && photoFolder.getPhotoList() != null){
                        photoFolder.getPhotoList().add(photo);
                    }
                    PhotoFolder photoFolder1 = photoFolderMap.get("视频");
                    if (photoFolder1 != null && photoFolder1.getPhotoList() != null){
                        photoFolder1.getPhotoList().add(photo);
                    }
                } else {
                    PhotoFolder mPhotoFolder = new PhotoFolder();
                    List<Photo> photoList = new ArrayList<>();
                    Photo photo = new Photo(path, uri);
                    photo.setItemType(1);
                    photo.setType(MediaType.VIDEO);
                    photo.setVideoEntity(video);
                    photo.setDate(date);
                    photo.setSize(size);
                    photo.setWidth(width);
                    photo.setHeight(height);
                    photoList.add(photo);
                    mPhotoFolder.setPhotoList(photoList);
                    mPhotoFolder.setDirPath(parentPath);
                    // New folders take the bucket name as their display name, and the absolute
                    // parent path serves as both key and dirPath.
                    mPhotoFolder.setName(BucketName);
                    photoFolderMap.put(parentPath, mPhotoFolder);
                    PhotoFolder photoFolder = photoFolderMap.get("视频");
                    if (photoFolder != null && photoFolder.getPhotoList() != null){
                        photoFolder.getPhotoList().add(photo);
                    }
                }
            } while (mCursor.moveToNext());
            // Same ordering as in getVideoFile: newest first by the DATE_ADDED value, with
            // exceptions swallowed.
            try {
                if (Build.VERSION.SDK_INT > 25){
                    for (String s : photoFolderMap.keySet()) {
                        photoFolderMap.get(s).getPhotoList().sort(Comparator.comparingLong(Photo::getDate).reversed());
                    }
                }else{
                    for (String s : photoFolderMap.keySet()) {
                        Collections.sort(photoFolderMap.get(s).getPhotoList(),new FileComparator());
                    }
                }
            } catch (Exception e) {
            }
        }
        if (mCursor != null) {
            mCursor.close();
        }
        return photoFolderMap;
    }

    /**
     * Appends the id as a path segment to the external images content URI, e.g. "7" becomes that
     * URI with /7 appended.
     */
    private static String getRealImagePath(String id) {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build().toString();
    }

    /**
     * Same construction as getRealImagePath, using the external video content URI as the base.
     */
    private static String getRealVideoPath(String id) {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build().toString();
    }

    /**
     * 判断是否是gif
     *
     * @param photo
     * @return
     */
    public static boolean isGif(Photo photo) {
        // A null MIME type returns false. The test is a case-insensitive substring match.
        return photo.getMineType() != null && photo.getMineType().toLowerCase().contains("gif");
    }

    public static boolean isGif(String mineType) {
        // A null or empty string returns false. For example, "image/GIF" matches after
        // lowercasing.
        return !TextUtils.isEmpty(mineType) && mineType.toLowerCase().contains("gif");
    }

    /**
     * This is a substring match, so any MIME type containing "heic", such as
     * "image/heic-sequence", counts.
     */
    public static boolean isHeic(Photo photo){
        return photo.getMineType() != null && photo.getMineType().toLowerCase().contains("heic");
    }

    /**
     * Sorts by date descending. Equal dates compare as 0.
     */
    public static class FileComparator implements Comparator<Photo> {
        @Override
        public int compare(Photo lhs, Photo rhs) {
            // For example, dates 200 and 100 return -1, which puts the item dated 200 first.
            if (lhs.getDate() > rhs.getDate()) {
                return -1;
            } else if (lhs.getDate() < rhs.getDate()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * 判断是否是超长图
     *
     * @param photo
     * @return 宽高比超过 20:9
     */
    public static boolean isLargePhoto(Photo photo) {
        // Tests both orientations against 20:9 (about 2.22). 1000x2300 gives 2.3 and returns true;
        // 1080x2340 gives about 2.17 and returns false. A zero dimension skips only the ratio that
        // would divide by it, and a null photo returns false.
        if (photo != null){
            int width = photo.getWidth();
            int height = photo.getHeight();
            if (width != 0 && height / (width * 1f) > 20f / 9f){
                return true;
            }
            if (height != 0 && width / (height * 1f) > 20f / 9f){
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是超长视频 10分钟
     * @param photo
     * @return
     */
    public static boolean isLongVideo(Photo photo){
        // The limit is 600*1000+999 = 600999 ms, so 600999 is not long and 601000 is. Non-video
        // types and a missing VideoEntity return false.
        return photo != null && photo.getType() == MediaType.VIDEO && photo.getVideoEntity() != null && photo.getVideoEntity().duration > 600*1000 + 999;
    }

    /**
     * Groups audio files by parent directory under a "LocalAudio" aggregate. Rows are filtered by
     * MIME type, by duration bounds and, optionally, by a directory substring.
     */
    public static Map<String, PhotoFolder> getRangeAudioFiles(Context context, String dir, int durationMin, int durationMax) {
        //扫描音频
        Map<String, PhotoFolder> photoFolderMap = new HashMap<>();
        PhotoFolder cameraVolume = new PhotoFolder();
        cameraVolume.setName("LocalAudio");
        cameraVolume.setDirPath("LocalAudio");
        cameraVolume.setPhotoList(new ArrayList<>());
        photoFolderMap.put("LocalAudio", cameraVolume);
        // No selection is applied, and rows come in ascending DATE_MODIFIED order. No sort runs
        // afterwards, so every list keeps that order.
        Cursor mCursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.DATE_MODIFIED);

        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                int audioId = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                //音频名字
                String name = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                //音频的文件地址
                String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                //音频的修改时间
                Long modifyTime = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));
                int duration = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                int size = (int) mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                //如果不是支持的音频格式
                String mime = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                // A null MIME type passes. Any other value must contain one of the listed
                // substrings: "audio/mpeg" and "audio/x-wav" pass, while "audio/ogg" is skipped.
                if (mime != null && !mime.contains("mp3") && !mime.contains("wav") && !mime.contains("audio/mp4") && !mime.contains("m4a") && !mime.contains("aac") && !mime.contains("audio/mpeg")) {
                    continue;
                }

                //如果时长不在范围内，或小于等于1秒
                String uri = getRealAudioPath(audioId + "");
                // The upper bound applies only when both bounds are non-negative; the lower bound
                // always applies. With min 0 and max 60000, 61000 ms is dropped. With both at -1
                // the range test passes everything, leaving only the rule that drops clips of 1000
                // ms or less.
                if ((durationMax >= 0 && durationMin >= 0 && duration > durationMax) || duration < durationMin) {
                    continue;
                } else if (duration <= 1000) {
                    continue;
                }
                AudioEntity audioEntity = new AudioEntity();
                audioEntity.ID = audioId;
                audioEntity.title = name;
                audioEntity.filePath = path;
                audioEntity.fileUri = uri;
                audioEntity.duration = duration;
                audioEntity.size = size;
                // Rows with an empty path produce no entry in any folder.
                if (!TextUtils.isEmpty(path)){
                    File file = new File(path);
                    // The entity's date comes from the file's lastModified, in milliseconds and 0
                    // for a missing file. The Photo gets the MediaStore DATE_MODIFIED value, which
                    // is in seconds.
                    audioEntity.date = file.lastModified();
                    // When dir is non-empty, only paths containing it as a plain substring are
                    // kept.
                    if (!TextUtils.isEmpty(dir) && !path.contains(dir)) {
                        continue;
                    }
                    File parentFile = file.getParentFile();
                    if (parentFile == null){
                        continue;
                    }
                    String parentPath = parentFile.getAbsolutePath();
                    if (photoFolderMap.containsKey(parentPath)) {
                        Photo photo = new Photo(path, uri);
                        photo.setItemType(2);
                        photo.setType(MediaType.AUDIO);
                        photo.setDate(modifyTime);
                        photo.setAudioEntity(audioEntity);
                        photoFolderMap.get(parentPath).getPhotoList().add(photo);
                        photoFolderMap.get("LocalAudio").getPhotoList().add(photo);
                    } else {
                        // New audio folders get a directory path but no display name.
                        PhotoFolder mPhotoFolder = new PhotoFolder();
                        List<Photo> photoList = new ArrayList<>();
                        Photo photo = new Photo(path, uri);
                        photo.setItemType(2);
                        photo.setType(MediaType.AUDIO);
                        photo.setDate(modifyTime);
                        photoList.add(photo);
                        photo.setAudioEntity(audioEntity);
                        mPhotoFolder.setPhotoList(photoList);
                        mPhotoFolder.setDirPath(parentPath);
                        photoFolderMap.put(parentPath, mPhotoFolder);
                        photoFolderMap.get("LocalAudio").getPhotoList().add(photo);
                    }
                }
            } while (mCursor.moveToNext());
        }
        if (mCursor != null) {
            mCursor.close();
        }
        return photoFolderMap;
    }

    /**
     * Same construction as getRealImagePath, using the external audio content URI as the base.
     */
    private static String getRealAudioPath(String id) {
        return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build().toString();
    }



    /**
     * 获取图片宽高
     *
     * @param path
     * @return int[0]:宽度
     * int[1]:高度
     */
    public static int[] getImageWidthHeight(String path) {
        // inJustDecodeBounds makes decodeFile read only the image header and fill outWidth and
        // outHeight without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        /*
         * 此时返回的bitmap为null
         * options.outHeight为原始图片的高
         */
        BitmapFactory.decodeFile(path, options);

        // When the file cannot be decoded, both fields are left at -1, so callers should expect
        // {-1, -1} for unreadable paths.
        return new int[]{options.outWidth, options.outHeight};
    }
}
