package cn.syvefen.android.miniprogram.core.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GetJsonDataUtil {
    /** The text of the file at path (UTF-8), or "" when it cannot be read. */
    public static String getJson(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
