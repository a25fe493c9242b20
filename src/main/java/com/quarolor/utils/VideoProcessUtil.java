/*
 * Static media helpers: they read a video's duration from its first video track, pass a file
 * through the native mp4Stream conversion, and extract a zip archive into a folder. The duration
 * and zip helpers share no state. The watermark download code also uses the zip extraction, which
 * relies on two behaviours: existing files are overwritten, and extraction stops at any entry that
 * resolves outside the target folder.
 */
package com.quarolor.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.text.TextUtils;

import cn.syvefen.anymedialib.Utility;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class VideoProcessUtil {
    /**
     * Returns -1 for an empty path and 0 if the source can't be opened, has no video track, or any
     * step throws. Otherwise it returns KEY_DURATION of the first track whose MIME type starts
     * with "video/", which MediaFormat gives in microseconds.
     */
    public static long getDuration(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) return -1;

        MediaExtractor mediaExtractor = new MediaExtractor();
        long duration = 0;
        try {
            // When this check holds and the string is a content URI, the source is opened through
            // the Context and Uri overload, because the plain string overload expects a file path
            // or URL.
            if (MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(videoPath)) {
                mediaExtractor.setDataSource(MartianApp.getInstance().getApplicationContext(), Uri.parse(videoPath), new HashMap<String, String>());
            } else {
                mediaExtractor.setDataSource(videoPath);
            }
            int trackCount = mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    duration = mediaFormat.getLong(MediaFormat.KEY_DURATION);
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            // Released in finally so the native extractor is freed on both the success path and
            // the exception path.
            mediaExtractor.release();
        }
        return duration;
    }

    /**
     * Returns the status code from mp4Stream unchanged.
     */
    public static int processVideo(String inputPath, String outputPath) {
        Utility utility = new Utility();
        return utility.mp4Stream(inputPath, outputPath);
    }

    /**
     * Extracts each entry of zipFile under folderPath, creating folders as needed and replacing
     * existing files. It throws IOException at the first entry that would land outside folderPath,
     * and entries extracted before it stay on disk.
     */
    public static void upZipFileForce(File zipFile, String folderPath) throws IOException {
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        ZipFile zf = new ZipFile(zipFile);
        try {
        // The canonical form resolves symlinks and ".." segments, so the containment check below
        // compares real locations rather than spellings.
        String canonicalDesDir = desDir.getCanonicalPath();

        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());

            // Skips any entry with __MACOSX anywhere in its name, the metadata folder that macOS
            // archivers add.
            if (entry.getName().contains("__MACOSX")) {
                continue;
            }
            InputStream in = zf.getInputStream(entry);
            try {

            String str = folderPath + File.separator + entry.getName();
            // Re-decode the entry name so that GB2312-encoded names come out readable
            str = new String(str.getBytes("8859_1"), "GB2312");

            File desFile = new File(str);

            String canonicalDesFile = desFile.getCanonicalPath();
            // Example: with target /data/res, an entry named ../x.png resolves to /data/x.png,
            // which neither equals /data/res nor starts with /data/res/, so extraction stops. The
            // appended separator also rejects a sibling such as /data/res2.
            if (!canonicalDesFile.equals(canonicalDesDir)
                    && !canonicalDesFile.startsWith(canonicalDesDir + File.separator)) {
                in.close();
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }

            if (desFile.exists()) {
                desFile.delete();
            }

            File fileParentDir = desFile.getParentFile();
            if (!fileParentDir.exists()) {
                fileParentDir.mkdirs();
            }

            if (entry.isDirectory()) {
                desFile.mkdirs();
            } else {
                desFile.createNewFile();
                OutputStream out = new FileOutputStream(desFile);
                try {
                byte buffer[] = new byte[4096];
                int realLength;
                // Copies in 4 KB chunks until read stops returning bytes.
                while ((realLength = in.read(buffer)) > 0) {
                    out.write(buffer, 0, realLength);
                }
                in.close();
                } finally {
                out.close();
                }
            }
            } finally {
                in.close();
            }
        }
        } finally {
            zf.close();
        }

    }
}
