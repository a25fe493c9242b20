package cn.syvefen.android.lib.common.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks zip files (downloaded resource packs) into a folder. */
public class AssetDecompress {

    /**
     * Extracts every entry of the zip into destDir, keeping its folders. Entries that would land
     * outside destDir are refused. A read or write failure is thrown as a RuntimeException.
     */
    public static void unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            String destCanonical = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new RuntimeException("unzip failed: " + zipPath, e);
        }
    }
}
