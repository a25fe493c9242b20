package cn.syvefen.android.miniprogram.utils;

public class FileUtil {
    /** The suffix of a file name or url path with its dot (".png"), without query; "" if none. */
    public static String getFileSuffix(String name) {
        if (name == null) {
            return "";
        }
        int query = name.indexOf('?');
        String path = query >= 0 ? name.substring(0, query) : name;
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot) : "";
    }
}
