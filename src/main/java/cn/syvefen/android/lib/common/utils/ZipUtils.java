/*
 * Extracts ZIP archives into a folder. unzipFileByKeyword walks the entries, optionally keeping
 * only names that contain a substring, writes each one through unzipChildFile and returns the list
 * of target files. upZipFile and upZipFileForce rebuild and re-decode each entry path and use
 * isInsideFolder to skip entries whose canonical path leaves the target folder. They differ in
 * that the forced variant skips __MACOSX entries and replaces existing files instead of keeping
 * them.
 */
package cn.syvefen.android.lib.common.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Description: 压缩工具类
 *
 */
public class ZipUtils {
    /**
     * Chunk size for every copy loop; it bounds memory per read, not the size of a file.
     */
    private static final int BUFFER_LEN = 4096;

    private static boolean unzipChildFile(String path, List<File> tarGetZipFilterName, ZipFile tarGetZipFile, ZipEntry zipChildFile) throws IOException {
        // Plain concatenation, so path must end with a separator: "/data/out" plus "a.txt" gives
        // "/data/outa.txt". The target is listed before anything is written, so directories and
        // files that later fail are in the list too.
        File targetFile = new File(path + zipChildFile.getName());
        tarGetZipFilterName.add(targetFile);
        if (zipChildFile.isDirectory())
            return targetFile.mkdirs();

        InputStream in = null;
        OutputStream out = null;

        try {
            in = new BufferedInputStream(tarGetZipFile.getInputStream(zipChildFile));
            out = new BufferedOutputStream(new FileOutputStream(targetFile));

            byte[] buffer = new byte[BUFFER_LEN];
            int readLen = 0;

            // Copies until read returns -1; the closes after the loop flush the output, and the
            // finally block closes the streams when copying throws.
            while ((readLen = in.read(buffer)) != -1) {
                out.write(buffer, 0, readLen);
            }

            in.close();
            out.close();
            return true;
        } finally {
            if (in != null)
                in.close();
            if (out != null)
                out.close();
        }
    }

    private static boolean isInsideFolder(String folder, File file) throws IOException {
        // Canonical paths resolve "..", "." and symbolic links before the comparison.
        String base = new File(folder).getCanonicalPath();
        String target = file.getCanonicalPath();
        // Appending the separator keeps "/data/app" from matching "/data/app2/x"; only the folder
        // itself or paths below it pass.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    public static List<File> unzipFileByKeyword(File sourceZipFile, String path, String keyWord) throws IOException {
        // A null archive or target path returns null, as does any exception caught below; an empty
        // keyword means every entry is extracted.
        if (sourceZipFile == null || path == null)
            return null;

        List<File> listFiles = new ArrayList<>();
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(sourceZipFile);
            Enumeration<?> zipEntries = zipFile.entries();
            ZipEntry zipChildFile = null;

            if (TextUtils.isEmpty(keyWord)) {
                // 把所有文件解压到指定文件夹
                while (zipEntries.hasMoreElements()) {
                    zipChildFile = (ZipEntry) zipEntries.nextElement();
                    // An entry name containing "../" stops the whole extraction and returns only
                    // the files handled so far.
                    if (zipChildFile.getName().contains("../")) {
                        return listFiles;
                    }
                    // In this mode the result of unzipChildFile is not checked, so an existing
                    // directory does not stop the loop.
                    unzipChildFile(path, listFiles, zipFile, zipChildFile);
                }
            } else {
                // 把按关键字的文件解压到指定文件夹
                while (zipEntries.hasMoreElements()) {
                    zipChildFile = (ZipEntry) zipEntries.nextElement();
                    String name = zipChildFile.getName();
                    if (name.contains("../")) {
                        return listFiles;
                    }
                    // The keyword is a plain substring test on the full entry name, directories
                    // included; the first entry that unzipChildFile reports as false ends the
                    // extraction early.
                    if (name.contains(keyWord)) {
                        if (!unzipChildFile(path, listFiles, zipFile, zipChildFile))
                            return listFiles;
                    }
                }
            }

            zipFile.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Caught failures return null rather than a partial list, so callers cannot tell which
            // entries were written.
            return null;
        } finally {
            if (zipFile != null)
                zipFile.close();
        }
        return listFiles;
    }

    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }

        // The target folder is created first, but a file is written under it only if
        // isInsideFolder accepts its path.
        ZipFile zf = new ZipFile(zipFile);
        try {

        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            String str = folderPath + File.separator + entry.getName();
            // The joined path is turned into ISO-8859-1 bytes and read back as GB2312; the base
            // folder gets the same conversion, so the containment check compares paths built the
            // same way.
            str = new String(str.getBytes("8859_1"), "GB2312");
            File desFile = new File(str);
            String baseFolder = new String((folderPath + File.separator).getBytes("8859_1"), "GB2312");
            // Entries that resolve outside the folder are skipped silently rather than ending the
            // extraction.
            if (!isInsideFolder(baseFolder, desFile)) {
                continue;
            }
            InputStream in = zf.getInputStream(entry);
            try {
            // An existing target is left untouched, so a second run keeps the first copy of every
            // file.
            if (!desFile.exists()) {
                File fileParentDir = desFile.getParentFile();
                if (!fileParentDir.exists()) {
                    fileParentDir.mkdirs();
                }
                if (entry.isDirectory()) {
                    desFile.mkdirs();
                    // continue inside the try still runs the finally, so the entry stream opened
                    // above is closed for directory entries too.
                    continue;
                }
                desFile.createNewFile();
                OutputStream out = new FileOutputStream(desFile);
                try {
                byte buffer[] = new byte[BUFFER_LEN];
                int realLength;
                // Stops when read returns 0 or -1.
                while ((realLength = in.read(buffer)) > 0) {
                    out.write(buffer, 0, realLength);
                }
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

    public static void upZipFileForce(File zipFile, String folderPath) throws IOException {
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }

        ZipFile zf = new ZipFile(zipFile);
        try {

        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            // Any entry whose name contains __MACOSX, at any depth, is skipped.
            if (entry.getName().contains("__MACOSX"))
                continue;
            String str = folderPath + File.separator + entry.getName();
            str = new String(str.getBytes("8859_1"), "GB2312");
            File desFile = new File(str);
            String baseFolder = new String((folderPath + File.separator).getBytes("8859_1"), "GB2312");
            if (!isInsideFolder(baseFolder, desFile)) {
                continue;
            }
            InputStream in = zf.getInputStream(entry);
            try {
            if (desFile.exists()) {
                // Existing targets are deleted and written again, so the archive's contents win
                // over what is on disk.
                desFile.delete();
            }
            File fileParentDir = desFile.getParentFile();
            if (!fileParentDir.exists()) {
                fileParentDir.mkdirs();
            }
            if (entry.isDirectory()) {
                desFile.mkdirs();
                continue;
            }
            desFile.createNewFile();
            OutputStream out = new FileOutputStream(desFile);
            try {
            byte buffer[] = new byte[BUFFER_LEN];
            int realLength;
            while ((realLength = in.read(buffer)) > 0) {
                out.write(buffer, 0, realLength);
            }
            } finally {
            out.close();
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
