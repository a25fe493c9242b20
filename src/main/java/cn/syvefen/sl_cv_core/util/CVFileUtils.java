/*
 * Extracts a zip archive into a folder. unzipFile walks the entries in order and creates folders
 * for directory entries and for missing parents. Each file entry is streamed out through copy,
 * which reuses one shared 8 KiB buffer.
 */
package cn.syvefen.sl_cv_core.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the CV SDK resources (CVLicense unpacks the downloaded model, quality and beauty
 * packages with it).
 */
public class CVFileUtils {

    /** Unpacks the zip at zipPath into destDir (made when missing), keeping the entries' folders. */
    public static void unzipFile(String zipPath, File destDir) throws IOException {
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        byte[] buffer = new byte[8192];
        String destCanon = destDir.getCanonicalPath();
        try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                String outCanon = out.getCanonicalPath();
                // Rejects any entry whose resolved path lies outside destDir, such as one named
                // ../x; the separator is appended so that a sibling like /a/res2 does not pass as
                // a prefix match of /a/res.
                if (!outCanon.equals(destCanon) && !outCanon.startsWith(destCanon + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A file entry may come without entries for its folders, so its parent is made
                // here.
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(zis, os, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        // On a ZipInputStream, -1 marks the end of the current entry, not of the archive, so the
        // next getNextEntry call continues.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
