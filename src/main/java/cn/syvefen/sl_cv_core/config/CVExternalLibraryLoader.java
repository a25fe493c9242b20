/*
 * Loads two native libraries, c++_shared and then effect, from a directory given at run time, and
 * can check whether both files are there. loadLib stores the directory and walks the names in
 * order. load records each name in a static list shared by every instance, so a name is handled at
 * most once per process. The first failure stops the walk.
 */
package cn.syvefen.sl_cv_core.config;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 动态加载内部库类
 */
public class CVExternalLibraryLoader {
    static String TAG = "beauty";
    /**
     * Shared across all instances; holds every name already handled, including names whose file
     * was absent.
     */
    private static ArrayList<String> loadedLibraryNames = new ArrayList();
    private String parentDir;

    public void loadLib(Context context, String parentDir) {
        this.parentDir = parentDir;
        List<String> libNames = Arrays.asList("c++_shared", "effect");//要加载的so文件
        onLoadNativeLibs(libNames, context);
    }

    /**
     * 判断目录下 cv so文件是否存在
     *
     * @param dir cv so文件所在目录
     * @return true 存在 ; false 不存在
     */
    public boolean checkCVSoFile(String dir) {
        try {
            for (String libName : Arrays.asList("c++_shared", "effect")) {
                String fileName = String.format(Locale.US, "lib%s.so", libName);
                // The directory is joined by plain concatenation, so it must end with a separator:
                // "/data/libs/" gives "/data/libs/libeffect.so".
                if (!new File(dir + fileName).exists()) {
                    return false;
                }
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        } finally {
        }
        return true;
    }


    private boolean onLoadNativeLibs(List<String> list, Context context) {
        for (int i = 0; i < list.size(); i++) {
            if (!load(list.get(i), context)) {
                return false;
            }
        }
        return true;
    }

    private boolean load(String libName, Context context) {
        if (loadedLibraryNames.contains(libName)) {
            return true;
        }
        try {
            try {
                String fileName = String.format(Locale.US, "lib%s.so", libName);
                File file = new File(this.parentDir + fileName);
                // A missing file is skipped without error and the name is still recorded below, so
                // the call returns true.
                if (file.exists()) {
                    StringBuilder loadLog = new StringBuilder("so 加载： ");
                    loadLog.append(libName);
                    System.load(file.getAbsolutePath());
                }
                loadedLibraryNames.add(libName);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                StringBuilder errorLog = new StringBuilder("dynamically load library failed!");
                errorLog.append(e.toString());
                return false;
            }
            return true;
        } finally {
        }
    }
}
