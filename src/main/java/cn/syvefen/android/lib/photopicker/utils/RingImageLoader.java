/*
 * Loads bitmaps for image files and video first frames off the main thread and keeps them in two
 * byte-bounded LRU caches, one for images and one for video frames, keyed by path plus requested
 * width and height. A caller gets a cached bitmap back at once; otherwise it gets null, and a pool
 * task decodes the bitmap, stores it and posts it to the callback on the UI thread. Pool work is
 * done only for paths first registered with addPathToActivelist. Bitmaps dropped by either cache
 * are kept as weak references in a shared map, so lookups can still return them until they are
 * garbage collected. One process-wide instance comes from getInstance; release tears everything
 * down and clears it, so the next getInstance builds a new loader.
 */
package cn.syvefen.android.lib.photopicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.LruCache;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib.utils.util.MD5Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RingImageLoader {
    private final String mTag = "RingImageLoader";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built loader.
     */
    private static volatile RingImageLoader instance = null;
    private int mRadius = -1;
    /**
     * Paths allowed to be loaded; guarded by locking the list itself, not the loader, and
     * duplicates are stored as given.
     */
    private ArrayList<String> mActivePathList;

    private ThreadPoolExecutor mThreadPool;
    /**
     * Image bitmaps keyed "path_width_height", with a budget counted in bytes rather than entries.
     */
    private LruCache<String, Bitmap> mImageCache;
    /**
     * Video first frames, keyed the same way as the image cache but with a separate, larger byte
     * budget.
     */
    private LruCache<String, Bitmap> mVideoCash;
    /**
     * Weak references to bitmaps that left either cache, shared by both caches and read by
     * getBitmapFromCache; it is guarded by the loader's monitor.
     */
    private HashMap<String, WeakReference<Bitmap>> mRemovedHm = new HashMap<>();

    private RingImageLoader(){
        // With sizeOf returning bytes, the 16,777,216-byte limit holds, for example, 69 bitmaps of
        // 400x300 in RGB_565 at 240,000 bytes each.
        mImageCache = new LruCache<String, Bitmap>(16 * 1024 * 1024){
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                // Runs on eviction and also when a put replaces or removes a key; only the first
                // bitmap dropped under a key is kept, and the null check covers release, which
                // nulls the map before evicting.
                super.entryRemoved(evicted, key, oldValue, newValue);
                synchronized (RingImageLoader.this) {
                    if(mRemovedHm != null && !mRemovedHm.containsKey(key)){
                        mRemovedHm.put(key, new WeakReference<>(oldValue));
                    }
                }
            }
        };

        // Frames are measured as rowBytes times height, so a 200x200 ARGB_8888 frame costs 160,000
        // bytes of the 32 MiB budget.
        mVideoCash = new LruCache<String, Bitmap>(32 * 1024 * 1024){

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return (value.getRowBytes() * value.getHeight());
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                synchronized (RingImageLoader.this) {
                    if(mRemovedHm != null && !mRemovedHm.containsKey(key)){
                        mRemovedHm.put(key, new WeakReference<>(oldValue));
                    }
                }
            }
        };

        mRadius = -1;
        mActivePathList = new ArrayList<>();
        // The work queue is unbounded, so once 10 threads are busy new tasks wait in the queue and
        // the pool does not grow toward 24.
        mThreadPool = new ThreadPoolExecutor(10, 24,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());

    }

    /**
     * Must run before getImageBitmap or getVideoBitmap for that path, or the load task returns
     * early and the callback never fires.
     */
    public void addPathToActivelist(String path){
        synchronized (mActivePathList) {
            mActivePathList.add(path);
        }
    }

    public void removePathFromActivelist(String path){
    }

    private boolean isActivePath(String path){
        // Read into a local because release may null the field from another thread; after release
        // every path counts as inactive, so queued tasks stop early.
        ArrayList<String> list = mActivePathList;
        if(list == null){
            return false;
        }
        synchronized (list) {
            return list.contains(path);
        }
    }


    /**
     * Returns only a cached bitmap; on a miss it returns null at once and the decoded bitmap
     * arrives later through imageCallback, which is not called on a hit.
     */
    public Bitmap getImageBitmap(String path, int width, int height, OnLoadImageCallback imageCallback) {
        Bitmap bitmap = getBitmapFromCache(path, width, height, false);
        if (bitmap == null) {

            decodeBitmapFromPath(path, width, height, imageCallback);

        }
        return bitmap;
    }

    /**
     * Same contract as getImageBitmap but looks in the video cache and, on a miss, extracts a
     * frame from the video.
     */
    public Bitmap getVideoBitmap(String path, int type, int width, int height, OnLoadImageCallback imageCallback) {
        Bitmap bitmap = getBitmapFromCache(path, width, height, true);

        if (bitmap == null) {
            getVideoFrameBitmap(path, type, width, height, imageCallback);
        }

        return bitmap;
    }



    private String getHashMd5(String path, int width, int height) {
        String md5 = path + "_" + width + "_" + height;
        md5 = MD5Util.getFileMD5(md5);
        return md5;
    }

    /**
     * Builds the app's files directory path and makes sure it ends with a slash.
     */
    private String getDataPath() {
        String path = CornerStone.getContext().getFilesDir().getPath();
        if (!path.endsWith("/")) {
            path += "/";
        }
        return path;
    }

    private void copyBmp2Temp(File f, Bitmap bmp, String tmpPath) {

        try {
            File tmp = new File(tmpPath);
            if (!tmp.exists()) {
                tmp.createNewFile();
            } else {
                tmp.delete();
                tmp.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(tmp);
            ByteArrayOutputStream byos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, byos);
            fos.write(byos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Bitmap compressBitmap(Bitmap mBitmap, BitmapFactory.Options opt) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

        opt.inMutable = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inJustDecodeBounds = true;
        opt.inSampleSize = 4;
        BitmapFactory.decodeStream(bais, null, opt);

        opt.inBitmap = mBitmap;
        opt.inJustDecodeBounds = false;

        bais.reset();
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(bais, null, opt);
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        return bitmap;
    }


    /**
     * Looks in the LRU cache first, then in the weak map; a weak entry whose bitmap was already
     * collected yields null, which callers treat as a miss. Synchronized so reads of the weak map
     * share the lock used by entryRemoved.
     */
    private synchronized Bitmap getBitmapFromCache(String path, int width, int height, boolean isVideo) {
        // For example "/a/b.jpg", 200, 150 gives the key "/a/b.jpg_200_150"; it must match the key
        // built in putBitmapToCash.
        String hash = path + "_" + width + "_" + height;
        if(isVideo) {
            if(mVideoCash.get(hash) == null){
                if(mRemovedHm.get(hash) == null ){
                    return null;
                }else {
                    return mRemovedHm.get(hash).get();
                }
            }else {
                return mVideoCash.get(hash);
            }

        }else{
            if(mImageCache.get(hash) == null ){
                if(mRemovedHm.get(hash) == null ) {
                    return null;
                }else {
                    return mRemovedHm.get(hash).get();
                }
            }else {
                return mImageCache.get(hash);
            }
        }
    }
    /**
     * Computed once when the loader is built; it decides whether content URIs are opened through
     * the ContentResolver.
     */
    private final boolean isMoreQ = MediaHelper.checkAndroid_Q();

    private void decodeBitmapFromPath(String p, int width, int height, OnLoadImageCallback callback){

        mThreadPool.execute(() -> {
            // Checked when the task runs, not when it is queued, so a path registered late still
            // loads and a release in between cancels the work; zero sizes are rejected here.
            if(!isActivePath(p) || mImageCache == null || width == 0 || height == 0){
                return;
            }
            File file = new File(getDataPath());
            if (!file.exists()) {
                file.mkdirs();
            }
            //设置BitmapFactory的相关参数用于指向特定的大小或压缩比例
            BitmapFactory.Options ps = new BitmapFactory.Options();
            ps.inMutable = true;//设置为可修改
            ps.inPreferredConfig = Bitmap.Config.RGB_565;//这里设置为16色位图,默认ARGB_8888是32色位图
            // BitmapFactory rounds this down to a power of two, so a 4000x3000 file decodes at
            // 2000x1500.
            ps.inSampleSize = 3;//设置为1/3 可根据情况设置
            ps.outWidth = width;
            ps.outHeight = height;

            Bitmap bitmap = null;
            try {
                // On Android Q and later a content URI is read through the ContentResolver; any
                // other string is decoded as a file path.
                if(isMoreQ && PathHelper.isContentUri( p)){

                    Uri uri = Uri.parse( p);
                    try (InputStream in = CornerStone.getContext().getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in,new Rect(),ps);
                    }
                }else {
                    bitmap = BitmapFactory.decodeFile( p, ps);
                }
            } catch (OutOfMemoryError e) {
                SLogKt.SLogApi.writeClientError(100502003, "OutOfMemoryError path = " + p);
            } catch (IOException e) {
                SLogKt.SLogApi.writeClientError(100502003, "IOException path = " + p);
                e.printStackTrace();
            }

            // The cache is checked again because release may have run while the decode was in
            // progress.
            if(bitmap != null && mImageCache != null){
                putBitmapToCash(bitmap, p, width, height, false);
                Bitmap finalBitmap = bitmap;
                // The callback runs on the UI thread and gets the original path so the receiver
                // can match the bitmap to its request.
                LightExecutor.ui(() -> {
                    callback.onLoadImageCallBack(finalBitmap, p);
                    return null;
                });

            }
        });
    }

    private void getVideoFrameBitmap(String p, int type, int width, int height, OnLoadImageCallback callback){
        // Unlike the image path, these checks run on the calling thread before the task is queued.
        if (!isActivePath(p) || mVideoCash == null || width == 0 || height == 0) {
            return;
        }
        mThreadPool.execute(() -> {
            try {
                Bitmap frameAtTime = null;
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    if(PathHelper.isContentUri( p)){
                        mediaMetadataRetriever.setDataSource(CornerStone.getContext(), Uri.parse( p));
                    }else {
                        mediaMetadataRetriever.setDataSource( p);
                    }
                    // The time is in microseconds, so this asks for the frame at the very start of
                    // the video.
                    frameAtTime = mediaMetadataRetriever.getFrameAtTime(1);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                    frameAtTime = null;
                } finally {
                    // The retriever is released on both success and failure paths.
                    mediaMetadataRetriever.release();
                }

                // When no frame was obtained, this dereference throws and the outer catch swallows
                // it, so nothing is cached and no callback fires. For example, a 1920x1080 frame
                // with a 200x150 request gives scales of about 0.104 and 0.139.
                float scaleWidth = ((float) width) / frameAtTime.getWidth();
                float scaleHeight = ((float) height) / frameAtTime.getHeight();
                frameAtTime = onScaleBitmap(frameAtTime, scaleWidth, scaleHeight);
                if (frameAtTime != null) {
                    // Stored under the requested size, not the frame's scaled size, so later
                    // lookups with the same width and height hit.
                    putBitmapToCash(frameAtTime, p, width, height, true);
                    Bitmap finalFrameAtTime = frameAtTime;
                    LightExecutor.ui(() -> {
                        callback.onLoadImageCallBack(finalFrameAtTime, p);
                        return null;
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        });
    }

    /**
     * Scales uniformly by the smaller factor so the result fits inside the requested box with its
     * aspect ratio kept; for example, 1920x1080 at 0.104 becomes about 200 by 113.
     */
    private Bitmap onScaleBitmap(Bitmap bitmap, float scaleWidth, float scaleHeight){
        if(bitmap == null){
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scale = Math.min(scaleWidth, scaleHeight);
        matrix.preScale(scale, scale);
        Bitmap newbm;
        try {
            newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        }catch (Exception e){
            // If scaling fails, the unscaled source is returned unchanged.
            return bitmap;
        }
        try {
            // createBitmap can hand back the source itself when no scaling is needed, so the
            // source must not be recycled in that case.
            if(newbm.equals(bitmap)){
                return newbm;
            }
            recycleBitmap(bitmap);
            return newbm;
        }catch (Exception e){
            return newbm;
        }
    }

    private void putBitmapToCash(Bitmap bitmap, String path, int width, int height, boolean isVideo){
        String hash = path + "_" + width + "_" + height;
        if(isVideo){
            // Putting an existing key replaces the old bitmap and triggers entryRemoved for it.
            mVideoCash.put(hash, bitmap);
        }else {
            mImageCache.put(hash, bitmap);
        }
    }

    private Bitmap getRoundCornerBitmap(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, paint);
        return output;
    }

    private int computeScale(BitmapFactory.Options ps, int targetWidth, int targetHeight) {
        if (null == ps) {
            return 1;
        }

        int initialScale = 1;
        int ws = (int) ((float) ps.outWidth / targetWidth);
        int hs = (int) ((float) ps.outHeight / targetHeight);

        initialScale = ws > hs ? ws : hs;

        if (1 > initialScale) {
            initialScale = 1;
        } else if (4 < initialScale) {
            initialScale = 4;
        }

        return initialScale;
    }

    private void recycleBitmap(Bitmap bitmap){
        if(bitmap != null){
            if(!bitmap.isRecycled()){
                bitmap.recycle();
            }
        }
    }

    public void setRadius(int radius){
        mRadius = radius;
    }

    /**
     * The unsynchronized first check skips locking once the instance exists; the second check
     * stops two racing threads from each building a loader.
     */
    public static RingImageLoader getInstance() {
        if (instance == null) {
            synchronized (RingImageLoader.class) {
                if (instance == null) {
                    instance = new RingImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * The weak map is nulled before evictAll, so the entryRemoved calls it triggers store nothing.
     * shutdown lets queued tasks run, but they find the active list gone and return early.
     */
    public void release(){
        if(mRemovedHm != null){
            mRemovedHm.clear();
            mRemovedHm = null;
        }
        if(mImageCache != null){
            mImageCache.evictAll();
            mImageCache = null;
        }

        if(mVideoCash != null){
            mVideoCash.evictAll();
            mVideoCash = null;
        }

        if(mThreadPool != null){
            mThreadPool.shutdown();
            mThreadPool = null;
        }
        mActivePathList = null;
        mRadius = -1;
        instance = null;
    }
    /**
     * Called on the UI thread with the loaded bitmap and the path it was requested for.
     */
    public interface OnLoadImageCallback {
        void onLoadImageCallBack(Bitmap bitmap, String path);
    }
}
