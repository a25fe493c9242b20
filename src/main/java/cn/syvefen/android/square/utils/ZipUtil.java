package cn.syvefen.android.square.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Extracts zip archives, skipping entries that would resolve outside the target folder.
 */
public class ZipUtil {
    /**
     * 解压缩。
     */
    public static void upZipFile(File zipfile, String folderPath) throws IOException {
        // A missing archive is a silent no-op, and the target folder is not created.
        if (!zipfile.exists()) {
            return;
        }
        File desFile = new File(folderPath);
        if (!desFile.exists()) {
            desFile.mkdirs();
        }
        ZipFile zf = null;
        InputStream in = null;
        FileOutputStream outStream = null;
        try {
            zf = new ZipFile(zipfile);

            for (Enumeration entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String zipEntryName = entry.getName();
                if (entry.isDirectory()) {
                    // 处理压缩文件内包含的文件夹
                    String name = zipEntryName.substring(0, zipEntryName.length() - 1);
                    File folder = new File(folderPath + File.separator + name);
                    // Canonical paths resolve ".." and links; an entry landing outside the folder
                    // is skipped instead of written.
                    if (!isInsideDir(desFile, folder)) {
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    File desFile2 = new File(folderPath + File.separator + zipEntryName);
                    // 跳过指向目标目录之外的条目
                    if (!isInsideDir(desFile, desFile2)) {
                        continue;
                    }
                    // Parent directories are created for files whose directory entries are absent
                    // or come later.
                    if (!desFile2.exists()) {
                        StringBuilder tempBuf = new StringBuilder();
                        tempBuf.append("Create the file:");
                        tempBuf.append(folderPath + File.separator + zipEntryName);
                        if (!(desFile2.getParentFile()).exists()) {
                            (desFile2.getParentFile()).mkdirs();
                            desFile2.createNewFile();
                        } else {
                            desFile2.createNewFile();
                        }
                    }
                    // 写入文件
                    outStream = new FileOutputStream(desFile2);
                    in = zf.getInputStream(entry);
                    byte[] buffer = new byte[2048];
                    int nNumber;
                    while ((nNumber = in.read(buffer)) != -1) {
                        outStream.write(buffer, 0, nNumber);
                        outStream.flush();
                    }
                    outStream.close();
                    outStream = null;
                    in.close();
                    in = null;
                }
            }
        } catch (ZipException zipException) {
            // A malformed archive is logged and swallowed; other IO errors still reach the caller.
            zipException.printStackTrace();
        } finally {
            if (outStream != null) {
                outStream.close();
            }
            if (in != null) {
                in.close();
            }
            if (zf != null) {
                zf.close();
            }
        }
    }

    private static boolean isInsideDir(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // A bare prefix match would accept "/a/bc" for "/a/b", so the separator is appended.
        return targetPath.equals(dirPath) || targetPath.startsWith(dirPath + File.separator);
    }
}
