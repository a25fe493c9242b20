/*
 * Saves and loads bitmaps as files, and asks for the camera and storage permissions an activity
 * lacks. The answer to that request arrives in the activity's permission result callback with
 * request code 1001.
 */
package com.quarolor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 杂项工具：位图存取、相机与存储权限
 */
public class MiscUtil {

    /**
     * The activity compares this code in its permission result callback to recognise this request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * 以 PNG 存到 dir/name
     *
     * @return 文件路径，失败时为 null
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // Missing folders are created; if that fails, opening the stream throws and null is
            // returned.
            folder.mkdirs();
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getBitmapFromPath(String path) {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /** 申请尚未授予的相机和存储权限 */
    public static void checkPermission(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are collected; when all are granted, no request is
            // made.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
}
