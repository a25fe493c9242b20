/*
 * Static helpers for local files: deleting files and directory trees, testing existence,
 * downloading a font only when it is not already on disk, turning an Android Uri into a filesystem
 * path, copying streams, saving bitmaps, trimming extensions, measuring file or folder sizes and
 * searching a tree by name. The Uri helpers read the path from a content query. getFilePathByUri
 * can also copy the content into a folder the caller gives, through contentUriToPath and
 * copyFileStream. Size queries go from getFileOrFilesSize to getFileSize or the recursive
 * getFileSizes, then into the unit conversion. Every member is static and the only fields are
 * constants, so no state is shared between calls.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import cn.syvefen.android.utils.NetWorkUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

/**
 * 关于文件的帮助工具类
 *
 */
public class FileUtils {
    public static final String TEXT_DATE_FONT = "https://china-img.example/ttf/date-number.ttf";
    public static final String TEXT_CONTENT_FONT = "https://img.example/app-source-prod/app-1/5/FZLanTYJW.TTF";

    /**
     * Unit selectors for FormatFileSize(long, int); any other value makes that method return 0.
     */
    public static final int SIZETYPE_B = 1;// 获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;// 获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;// 获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;// 获取文件大小单位为GB的double值


    // 删除文件或目录
    public static boolean deleteFile(String filePath) {
        // Returns false for an empty path or a missing file; otherwise it returns File.delete's
        // result, which is also false for a directory that still has entries.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        return file.delete();
    }

    //递归删除目录下的所有文件及子目录下所有文件
    public static void deleteDirWihtFile(File dir) {
        // Children are removed before the directory itself because File.delete refuses a non-empty
        // directory; single failed deletes are ignored and nothing is reported back.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    /**
     * 下载字体文件
     *
     * @param url      url路径
     * @param floder   文件存放文件夹
     * @param fileNmae 文件名称
     */
    public static void downloadFontFile(String url, String floder, String fileNmae) {
        // The download starts only when folder/fileName does not exist yet, so an existing file is
        // never refreshed whatever its contents; progress callbacks are ignored.
        File fontFile = new File(floder, fileNmae);
        if (!fontFile.exists()) {
            NetWorkUtils.downloadFile(url, floder, fileNmae, new ProgressUIListener() {
                @Override
                public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                }
            });
        }
    }

    /**
     * 判断文件文件是否存在
     */
    public static boolean isFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File f = new File(filePath);
        if (f.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 由uri获取文件路径，查不到路径列时将内容复制到指定目录
     */
    public static String getFilePathByUri(Context context, Uri uri, String mediaColumn, String fileName) {
        // A null scheme or the file scheme gives the Uri's own path, a content Uri is queried for
        // mediaColumn, and any other scheme returns null.
        String path = null;
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(uri, new String[]{mediaColumn}, null, null, null);
            if (cursor != null) {
                // Only the first row is read; an empty cursor leaves path null, and the cursor is
                // closed in both cases.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(mediaColumn);
                    // If the provider has no mediaColumn, the content is copied into the directory
                    // given by fileName (passed as outFile). The copy is named after the
                    // provider's display name when the provider reports one.
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    } else {
                        String displayName = null;
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (nameIndex != -1) {
                            displayName = cursor.getString(nameIndex);
                        }
                        path = contentUriToPath(cr, uri, displayName, fileName);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     *
     * @param uri     uri
     * @param mediaUri {@link MediaStore.Images.ImageColumns#DATA} or {@link MediaStore.Audio.Media#DATA} ...
     * @return
     */
    public static String getFilePathFromUri(Context context, Uri uri, String mediaUri) {
        // Resolves the Uri like getFilePathByUri but never copies: a content Uri whose provider
        // lacks the mediaUri column or returns no rows gives null.
        String path = null;
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(uri, new String[]{mediaUri}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(mediaUri);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    private static String contentUriToPath(ContentResolver cr, Uri uri, String displayName, String outFile) {
        if (cr == null) {
            return null;
        }
        if (uri == null) {
            return null;
        }
        // Returns the absolute path of the copy, or null when the resolver, Uri or stream is
        // missing, when the copy fails, or when any step throws.
        InputStream inputStream = null;
        try {
            inputStream = cr.openInputStream(uri);
            if (inputStream == null) {
                return null;
            }

            // Only the last path segment of the display name is kept, and . or .. are dropped, so
            // the copy lands directly inside outFile.
            if (displayName != null) {
                displayName = new File(displayName).getName();
                if (".".equals(displayName) || "..".equals(displayName)) {
                    displayName = null;
                }
            }
            // The fallback name is the current millis, then _share_file, then the Uri path's
            // extension: a path ending in photo.jpg gives <millis>_share_file.jpg. A path with no
            // dot makes substring throw, and the catch turns that into null.
            if (TextUtils.isEmpty(displayName)) {
                String path = uri.getPath();
                displayName = System.currentTimeMillis() + "_share_file" + path.substring(path.lastIndexOf("."));
            }
            File dir = new File(outFile);
            if (!dir.exists()) {
                // mkdirs also creates missing parents; its result is not checked, so a failure
                // shows up when the output stream is opened and the catch returns null.
                dir.mkdirs();
            }
            File file = new File(dir, displayName);
            FileOutputStream fos = new FileOutputStream(file);
            // copyFileStream closes both streams itself; the catch below only has to close the
            // input when something throws before the copy runs.
            boolean succeed = copyFileStream(inputStream, fos);
            String path = null;
            if (succeed) {
                path = file.getAbsolutePath();
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Copies in 1 KB chunks until read returns -1. It returns true only when the whole copy and
     * the flush finish; if either stream is null it copies nothing and returns false. Both streams
     * are closed on every path, so callers must not reuse them.
     */
    public static boolean copyFileStream(InputStream inputStream, FileOutputStream outputStream) {
        boolean succeed = false;

        try {
            if (inputStream != null && outputStream != null) {
                byte[] buffer = new byte[1024];
                int byteread;
                while ((byteread = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, byteread);
                }
                outputStream.flush();
                succeed = true;
            }
        } catch (Exception e) {
            // 复制失败，返回false，流在下面关闭
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return succeed;
    }

    /**
     * @param filePath 文件夹路径
     * @descriptor 文件夹不存在时创建
     */
    public static void isExist(String filePath) {

        // mkdir creates only the last level, so nothing is created when the parent folder is
        // missing; the result is not checked.
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();//不存在则创建目录
        }
    }

    /**
     * @param bitmap
     * @param filePath
     * @param format
     * @descriptor 把bitmap保存至指定文件
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        // Any existing file is deleted first, then the bitmap is written at quality 100, which
        // lossless formats such as PNG ignore. The flush happens only when compress reports
        // success, but the stream is always closed. Errors are printed, not thrown, so callers get
        // no sign of failure.
        File image = new File(filePath);
        if (image.exists()) {
            image.delete();
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(image);
            try {
                if (bitmap.compress(format, 100, outputStream)) {
                    outputStream.flush();
                }
            } finally {
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getFileNameNoEx(String filename) {
        // Cuts at the last dot: a.b.txt gives a.b, .nomedia gives an empty string, and a name
        // without a dot comes back unchanged, as do null and empty input. A dot in a folder part
        // of a path counts too: dir.v2/readme gives dir.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    private static String FormatFileSize(long fileS) {// 转换文件大小,截取2位小数点
        // Picks the largest unit the size reaches, in steps of 1024, and always prints two
        // decimals: 1536 gives 1.50KB and 500 gives 500.00B. The decimal separator follows the
        // device locale.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * The stream is opened so an unreadable file still throws; the length is a long. A missing
     * file is created empty and counted as 0.
     */
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            try (FileInputStream fis = new FileInputStream(f)) {
                size = f.length();
            }
        } else {
            f.createNewFile();
        }
        return size;
    }

    private static long getFileSizes(File f) throws Exception {// 取得文件夹大小
        // Adds up file lengths depth-first through every subdirectory; an exception from any
        // nested getFileSize aborts the whole sum and propagates to the caller.
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    private static double FormatFileSize(long fileS, int sizeType) {// 按照指定sizeType转换文件大小
        // The decimal separator is fixed to '.' so Double.valueOf can parse the formatted text in
        // locales that use a comma.
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');// 设置成指定的格式所需要的小数点
        df.setDecimalFormatSymbols(dfs);
        // Formatting and then parsing rounds to two decimals (DecimalFormat defaults to
        // half-even): 1536000 bytes in MB is 1.46484375, which is formatted as 1.46 and returned
        // as 1.46. An unknown sizeType leaves 0.
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    public static double getFileOrFilesSize(String filePath, int sizeType) {// 获取文件或文件夹指定单位的大小
        // Directories are summed recursively and anything else is measured as one file, so asking
        // about a path that does not exist leaves an empty file there. Any exception is printed
        // and the size stays 0 before conversion.
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FormatFileSize(blockSize, sizeType);
    }

    /**
     * 寻找某文件夹下对应的某个文件
     */
    public static void findFiles(String baseDirName, String targetFileName, List<File> result) {
        // Returns quietly when the base path is missing, is not a directory, or has no entries.
        File baseDir = new File(baseDirName);

        if (!baseDir.exists() || !baseDir.isDirectory()) {
            return;
        }
        File[] files = baseDir.listFiles();
        if (files.length == 0) {
            return;
        }
        // Depth-first, adding matches to result. Within one directory the loop stops at the first
        // matching file, but subdirectories listed before it have already been searched, so result
        // can hold one match per directory visited. The order comes from listFiles unsorted.
        for (File temp : files) {
            if (temp.isDirectory()) {
                findFiles(temp.getAbsolutePath(), targetFileName, result);
            } else {
                if (temp.getName().equals(targetFileName)) {
                    result.add(temp);
                    break;
                }
            }
        }
    }

    /**
     * 判断字符串是否是网址
     *
     * @param uri
     * @return
     */
    public static boolean isUri(String uri) {
        // True when either Android's WEB_URL pattern or URLUtil.isValidUrl accepts the text, so
        // the accepted set is the union of both checks.
        return Patterns.WEB_URL.matcher(uri).matches() || URLUtil.isValidUrl(uri);
    }





}
