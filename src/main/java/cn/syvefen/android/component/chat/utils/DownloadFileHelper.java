package cn.syvefen.android.component.chat.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads back files that were downloaded to local storage.
 */
public class DownloadFileHelper {

    /**
     * The whole text of the file at filePath (UTF-8). A missing or unreadable file gives an empty
     * builder, which callers treat as "nothing downloaded".
     */
    public static StringBuilder getFileContent(String filePath) {
        StringBuilder content = new StringBuilder();
        if (filePath == null) {
            return content;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return content;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                content.append(buffer, 0, read);
            }
        } catch (IOException e) {
            content.setLength(0);
        }
        return content;
    }
}
