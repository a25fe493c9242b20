/*
 * Unpacks a zip archive into a target directory and flattens it. Directory entries become folders,
 * but each file's bytes are written to extPath under the last segment of its entry name. An entry
 * is skipped when its nested destination already exists, so a rerun does not rewrite those
 * entries. The archive and open streams are closed in the finally block, and a ZipException is
 * printed and then rethrown to the caller.
 */
package cn.syvefen.android.component.startup.tabbarskin;

import cn.quarolor.insight.log.core.SLogKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

public class Tools {

    /**
     * Size in bytes of the copy buffer allocated for each file entry.
     */
    private static final int BUFFER_LEN = 4096;

    /**
     * @param file：zip文件
     * @param extPath：存放路径
     * @descript:解压zip文件, 只能处理单个压缩文件。
     */
    public static void upZipFile(File file, final String extPath) throws IOException {
        // A missing archive is not treated as an error: the method returns quietly without
        // creating extPath.
        if (!file.exists()) {
            return;
        }

        File pathFile = new File(extPath);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }

        java.util.zip.ZipFile zipFile = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            zipFile = new java.util.zip.ZipFile(file);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                java.util.zip.ZipEntry entry = (java.util.zip.ZipEntry) entries.nextElement();
                in = zipFile.getInputStream(entry);
                // The nested path is built first for the existence check. For example, entry
                // "skin/home.png" under "/data/x" checks "/data/x/skin/home.png".
                String str = extPath + File.separator + entry.getName();
                // ZipFile already decodes entry names, so the path is used as it is.
                File desFile = new File(str);

                // Anything already present at the nested path is skipped. Otherwise its parent
                // folders are created, and directory entries stop here after being made.
                if (!desFile.exists()) {
                    File fileParentDir = desFile.getParentFile();
                    if (!fileParentDir.exists()) {
                        fileParentDir.mkdirs();
                    }
                    if (entry.isDirectory()) {
                        desFile.mkdirs();
                        continue;
                    }
                } else {
                    continue;
                }

                // Files are written flat into extPath, named by the last path segment of the entry
                String[] arrayOfString = entry.toString().split("/");
                // Takes the final segment: "skin/home.png" splits into ["skin", "home.png"], so
                // the file is written as extPath/home.png.
                str = arrayOfString[(-1 + arrayOfString.length)];
                desFile = new File(extPath + File.separator + str);
                // A folder already sitting at the flat name is left alone instead of being opened
                // for writing.
                if (desFile.isDirectory()) {
                    continue;
                }

                // createNewFile only reports whether the file was new, which decides the log line.
                // An existing file is still truncated and overwritten by the stream below.
                if (desFile.createNewFile()) {
                    SLogKt.SLogApi.dOnlyPrint("ZipUtils", desFile.getAbsolutePath());
                }
                out = new FileOutputStream(desFile);
                byte buffer[] = new byte[BUFFER_LEN];
                int realLength = -1;
                // Copies in 4096-byte chunks until read returns -1 at end of stream. Closing and
                // nulling out after each entry keeps the finally block from closing it a second
                // time.
                while ((realLength = in.read(buffer)) > 0) {
                    out.write(buffer, 0, realLength);
                }
                out.close();
                out = null;
            }
        } catch (java.util.zip.ZipException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // This cleanup runs after both success and failure.
            if (zipFile != null) {
                zipFile.close();
            }
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        }
    }
}
